/*
 * Shows a bottom comment input panel and passes the typed text to a listener on send. builder
 * creates and styles the window, sets the hint from the reply target and wires the send button.
 * showKeyboard focuses the same input and only has an effect once builder has run. The dialog does
 * not close itself after sending, so the listener decides what happens next.
 */
package com.obretor.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obretor.R;
import com.obretor.utils.Utils;

/**
 * description:评论dialog
 */
public class AllPingLunDiaog implements View.OnClickListener{
    private Context mContext;
    private AlertDialog alertDialog;
    private SendPingLunListener sendPingLunListener;
    private EditText et_comment_dialog_input;
    /**
     * Name of the comment being answered. Empty or null means a new comment; anything else turns
     * the hint into a reply prompt to that name.
     */
    private String text;
    public AllPingLunDiaog(Context mContext,String text) {
        this.mContext = mContext;
        this.text=text;
    }
    public AllPingLunDiaog builder(){
        alertDialog =new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.mycustom_dialog)).create();
        alertDialog.show();
        Window window= alertDialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        // Full width but only as tall as its content, and anchored to the bottom of the screen.
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setContentView(R.layout.fragment_comment_dialog);
        et_comment_dialog_input =window.findViewById(R.id.et_comment_dialog_input);
        if(Utils.isNullAndEmpty(text)){
            et_comment_dialog_input.setHint("请写下评论内容");
        }else{
            et_comment_dialog_input.setHint("回复："+text);
        }
        LinearLayout llSend=window.findViewById(R.id.ll_comment_dialog_send);
        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check does not trim, so text made only of spaces is sent.
                if(Utils.isNullAndEmpty(et_comment_dialog_input.getText().toString())){
                    Utils.showToast(mContext,"请输入内容");
                }else{
                    // Without a listener, a send tap does nothing; the dialog stays open in either
                    // case.
                    if(sendPingLunListener!=null){
                        sendPingLunListener.sendPingLun(et_comment_dialog_input.getText().toString());
                    }
                }
            }
        });
        return this;
    }
    public void show(){
        alertDialog.show();
    }
    public void cancle(){
        alertDialog.cancel();
    }
    public void showKeyboard() {
        // The field is set only in builder; before that it is null and this method does nothing.
        EditText editText= et_comment_dialog_input;
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }
    public interface SendPingLunListener{
        void sendPingLun(String txt);
    }
    public void setSendPingLunListener(SendPingLunListener sendPingLunListener){
        this.sendPingLunListener=sendPingLunListener;
    }
}
