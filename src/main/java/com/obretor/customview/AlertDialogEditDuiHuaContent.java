/*
 * Shows a centered full-screen dialog where the user types text for a mood record and saves it to
 * the server. builder inflates the layout, opens the keyboard after a short delay, keeps a live
 * character counter, and on confirm sends the text with the record id through the mood model. A
 * successful save closes the dialog and broadcasts the same record-mood event the other dialogs
 * use; a failure only shows the server message. show and cancle reuse the dialog that builder
 * creates, so builder must run first.
 */
package com.obretor.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.MoodDetailBean;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.Utils;

/**
 * description:编辑对话框内容
 */
public class AlertDialogEditDuiHuaContent implements View.OnClickListener{
    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;
    /**
     * The record being edited; only its id is sent along with the new text.
     */
    private MoodDetailBean.DataEntity mDataEntity;
    public AlertDialogEditDuiHuaContent(Context context,MoodDetailBean.DataEntity dataEntity){
        this.context=context;
        this.mDataEntity=dataEntity;
    }
    public AlertDialogEditDuiHuaContent builder(){
        alertDialog=new AlertDialog.Builder(context,R.style.DialogStyle_1).create();
        alertDialog.show();
        Window window=alertDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_edit_dui_hua_content);
        TextView tvConfirm=window.findViewById(R.id.tv_confirm);
        TextView tv_count=window.findViewById(R.id.tv_count);
        EditText et_content=window.findViewById(R.id.et_content);
        // The keyboard request is delayed 200 ms so the dialog window is up before focus is
        // requested. It is posted to the text box, so it runs on the UI thread.
        et_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示软键盘
                showKeyboard(et_content);
            }
        }, 200);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 150, so typing 12 characters reads 12/150.
                // Every character counts, spaces included.
                tv_count.setText((s.length()+"/150"));
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check trims, so input made only of spaces is rejected, but the
                // untrimmed text is what gets saved.
                if(Utils.isNullAndEmpty(et_content.getText().toString().trim())){
                    Utils.showToast(context,"请输入内容");
                }else{
                    // The dialog stays up with the typed text until the save succeeds, so a failed
                    // save toasts its message and can be sent again. Only success broadcasts.
                    NewMoodDetailModel.getInstance().mood_record_saveMoodRecord(context, mDataEntity.getId(), null,
                            et_content.getText().toString(), new OkGoCallback() {
                                @Override
                                public void success(String result) {
                                    alertDialog.dismiss();
                                    context.sendBroadcast(new Intent().setAction("com.obretor.record_mood")
                                            .putExtra("result","addEmotion"));
                                }

                                @Override
                                public void error(String code, String msg) {
                                    Utils.showToast(context,msg);
                                }
                            });
                }
            }
        });
        return this;
    }
    /**
     * Focus is enabled and requested before the soft input is asked for, because the input method
     * is shown for a focused view. A null view does nothing.
     */
    private void showKeyboard(EditText editText) {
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
    public void show(){
        alertDialog.show();
    }
    public void cancle(){
        // Cancels the dialog built by builder; calling it before builder throws
        // NullPointerException.
        alertDialog.cancel();
    }
    @Override
    public void onClick(View v) {
        // Only a view with the tv_cancle id closes the dialog; any other id is ignored.
        switch (v.getId()){
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }
    public interface ZhanDuiClickListener{
        void zhanDui(String tag);
    }
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener){
        this.zhanDuiClickListener=zhanDuiClickListener;
    }
}
