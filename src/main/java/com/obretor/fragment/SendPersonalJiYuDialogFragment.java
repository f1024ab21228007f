/*
 * A bottom-anchored dialog for writing a short personal message, with an optional single image and
 * an anonymous flag, which hands the result to a listener. The host picks an image with
 * PictureSelector, and the selection returns to this dialog as a broadcast. Each chosen local path
 * is shown in a grid and uploaded to OSS. Once an upload succeeds, its public URL is stored. On
 * confirm, the trimmed text, the comma-joined uploaded URLs and the flag go to
 * PersonalJiYuSendListener, and the dialog is dismissed.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.contants.Constants;
import com.obretor.customview.CustomDialog;
import com.obretor.globals.MyApplication;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendPersonalJiYuDialogFragment extends DialogFragment {
    /**
     * Used only as the Bundle key under which newInstance stores the message and from which
     * onViewCreated reads it back.
     */
    private static String MESSAGE_HINT =  "";
    private PersonalJiYuSendListener mDialogListener;
    EditText editComment;
    private Context mContext;
    CustomDialog customDialog;
    private ReceiveBroadCast receiveBroadCast;
    private String headUrl;
    //0是非匿名  1是匿名
    private boolean stateFlag=false;

    /**
     * Must run before the dialog is shown. mContext is used by onViewCreated for the progress
     * dialog, the picker and receiver registration, by the grid adapter for Glide, by the Handler
     * toasts and by onDestroy.
     */
    public void setDialogListener(PersonalJiYuSendListener dialogListener, Context mContext) {
        this.mDialogListener = dialogListener;
        this.mContext = mContext;
    }

    /**
     * The same message is used either as a hint or as prefilled editable text; onViewCreated
     * decides which by comparing it with two fixed hint strings. The state argument seeds
     * stateFlag and the checkbox.
     */
    public static SendPersonalJiYuDialogFragment newInstance(String message, boolean state) {
        SendPersonalJiYuDialogFragment frag = new SendPersonalJiYuDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, message);
        args.putBoolean("state", state);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置Dialog没有title
        Window window = getDialog().getWindow();
        if (window != null) {
            // A window feature has to be requested before any content is added to the window, so
            // this runs before the layout is inflated and returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        // 点击空白区域取消弹窗
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_comment_dialog_personal_send_word, container, false);
    }

    /**
     * Displays mListPath, the local paths in selection order, not the uploaded URLs.
     */
    private BaseQuickAdapter gridAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_send_talk_img) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView ivImg=helper.getView(R.id.iv_img);
            RelativeLayout ivImgDelete=helper.getView(R.id.iv_img_delete);
            Glide.with(mContext).load(item).into(ivImg);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full-screen preview at the tapped position over the local paths.
                    YeWuBaseUtil.getInstance().LookBigPicture(getActivity(),helper.getAdapterPosition(),mListPath);
                }
            });
            ivImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = helper.getAdapterPosition();
                    // mList only gains an entry when an upload succeeds, so it can be shorter than
                    // mListPath while an upload is pending. The size check keeps a delete in that
                    // window from indexing past the end of mList.
                    if (position < mList.size()) {
                        mList.remove(position);
                    }
                    mListPath.remove(position);
                    // The adapter holds the same list instance as mListPath (see setNewData
                    // below), so removing from mListPath and refreshing is enough to update the
                    // grid.
                    gridAdapter.notifyDataSetChanged();
                }
            });
        }
    };
    /**
     * Local file paths of the selected images, added as soon as the broadcast arrives.
     */
    private List<String> mListPath = new ArrayList<>();
    /**
     * Public OSS URLs of the images whose upload finished; this is what gets sent on confirm.
     */
    private List<String> mList = new ArrayList<>();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from mContext, which setDialogListener must already have set.
        customDialog=new CustomDialog(mContext,"正在上传...");
        editComment = (EditText) view.findViewById(R.id.et_content);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_submit);
        ImageView ivImgPhoto=view.findViewById(R.id.iv_img_photo);
        ivImgPhoto.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView= view.findViewById(R.id.recycler_view);
        CheckBox cbNiMin=view.findViewById(R.id.cb_ni_min);
        cbNiMin.setVisibility(View.INVISIBLE);
        tvTitle.setText("确认");
        // getArguments() is assumed non-null, so the fragment must be created through newInstance.
        if(getArguments().getBoolean("state")){
            //传过来的是1为匿名
            cbNiMin.setChecked(true);
            stateFlag=true;
        }else{
            stateFlag=false;
            cbNiMin.setChecked(false);
        }
        ivImgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker only opens while mList is empty, meaning no upload has finished yet.
                // The one-image limit counts finished uploads, not pending selections.
                if (mList != null && mList.size() >= 0 && mList.size() < 1) {
                    // 进入相册 以下是例子：不需要的api可以不写
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选or单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(false)// 是否裁剪// 是否显示uCrop工具栏，默认不显示
                            .compress(true)// 是否压缩
                            .synOrAsy(false)//同步true或异步false 压缩 默认同步
                            .glideOverride(200, 200)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .isGif(true)// 是否显示gif图片
                            .openClickSound(true)// 是否开启点击声音
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    Utils.showToast(mContext, "最多上传1张图片");
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(),3));
        recyclerView.setAdapter(gridAdapter);
        cbNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                stateFlag=b;
            }
        });
        // For either fixed hint text, the message becomes a hint with a length note and confirm
        // starts disabled. Any other message is treated as existing text to edit, so confirm is
        // enabled and highlighted at once.
        if("编辑你的个人寄语...".equals(getArguments().getString(MESSAGE_HINT))){
            editComment.setHint(getArguments().getString(MESSAGE_HINT)+"（限制25字以内）");
            tvTitle.setEnabled(false);
        }else if("请输入您的私聊欢迎语".equals(getArguments().getString(MESSAGE_HINT))){
            editComment.setHint(getArguments().getString(MESSAGE_HINT)+"（限制25字以内）");
            tvTitle.setEnabled(false);
        }else{
            editComment.setText(getArguments().getString(MESSAGE_HINT));
            tvTitle.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
            tvTitle.setEnabled(true);
        }
        // 弹出键盘
        editComment.requestFocus();
        // Posting defers the call until the view is attached and focused, so the input method has
        // a target to show the keyboard for.
        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                inputManager.showSoftInput(editComment, 0);
            }
        });

        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only enables the button and never disables it again. Clearing the text after
                // typing leaves confirm active, which is why the click handler re-checks for blank
                // input.
                if(editable.toString().trim().length()>0){
                    tvTitle.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                    tvTitle.setEnabled(true);
                }
            }
        });
        // 监听决定按钮动作
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNullAndEmpty(editComment.getText().toString().trim())) {
                    Utils.showToast(MyApplication.getInstance(),"输入内容不能为空");
                } else {
                    // 回调传值
                    String content=editComment.getText().toString().trim();
                    StringBuilder image=new StringBuilder();
                    // Joins the URLs with commas and no trailing separator, e.g. ["u1","u2"] gives
                    // "u1,u2". An empty list sends "".
                    if(mList!=null&&mList.size()>0){
                        for (int i = 0; i < mList.size(); i++) {
                            if(i==0){
                                image.append(mList.get(i));
                            }else{
                                image.append(",").append(mList.get(i));
                            }
                        }
                    }
                    // mDialogListener must have been set via setDialogListener. The listener
                    // receives this dialog, so it can still act on it before the dismiss below.
                    mDialogListener.sendPersonalJiYu(SendPersonalJiYuDialogFragment.this, content,image.toString(),stateFlag);
                    getDialog().dismiss();
                }
            }
        });
        // A new receiver is registered on mContext every time the view is created. The matching
        // unregister is in onDestroy.
        receiveBroadCast=new ReceiveBroadCast();
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.obretor.photo");
        // RECEIVER_NOT_EXPORTED exists only from API 33. From then on it limits delivery to
        // broadcasts from this app. Older versions take the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiveBroadCast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiveBroadCast,filter);
        }
    }

    /**
     * Uploads one local file asynchronously and, on success, records its public URL in mList. The
     * object key is Constants.objectKey + current millis + the file's extension. For example, with
     * time "1234" and "/a/b.png", the key is objectKey + "1234.png".
     */
    public void ossUpload(final String strPath){

        ObjectMetadata meta = new ObjectMetadata();//new 一个ObjectMetadata
        // 指定上传的内容类型。
        meta.setContentType("image/*");//普通文件用setContentType("text/plain")
        // Captured once so that the key and the URL rebuilt in onSuccess name the same object.
        final String time=System.currentTimeMillis()+"";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName,
                Constants.objectKey +time+ "."+strPath.substring(strPath.lastIndexOf(".")+1,strPath.length()), strPath);

        //异步上传
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                File file = new File(strPath);
                //判断是否是webp图片
                if (!Webp2PngUtil.isWebpImage(file)) {
                    // The public URL is oss_url + "/" + the same key used for the upload.
                    headUrl=Constants.oss_url + "/" + Constants.objectKey +time+ "."+strPath.substring(strPath.lastIndexOf(".")+1,strPath.length());
                    mList.add(headUrl);
                    mHandler.sendEmptyMessage(0);
                }else {
                    // For WebP, OSS image processing is asked for a JPG rendering of the uploaded
                    // object. The result is downloaded as time + ".jpg", and that file goes
                    // through ossUpload again, whose non-WebP branch then records the URL.
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey +time+ "."+strPath.substring(strPath.lastIndexOf(".")+1,strPath.length())+"?x-oss-process=image/format,jpg")
                            .execute(new FileCallback(time+".jpg") {  //文件名
                                @Override
                                public void onSuccess(File files, Call call, Response response) {
                                    ossUpload(files.getPath());
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest requestt, ClientException e, ServiceException eee) {
                // OSS callbacks are not delivered on the UI thread, so the toast and token refresh
                // are routed through mHandler.
                mHandler.sendEmptyMessage(1);
                // 请求异常
                if (e != null) {
                    // 本地异常如网络异常等
                    YeWuBaseUtil.getInstance().Loge(e.getMessage()+"==ClientException");
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, where
     * the toasts are shown. what 0 means success and what 1 means failure.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                Utils.showToast(mContext,"上传成功");
            }else if(1==msg.what){
                // Requests a fresh STS token after a failure, so a later upload can use new
                // credentials.
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext,"上传失败请稍后重试");
            }
        }
    };

    /**
     * Receives image picker results sent with the "com.obretor.photo" action. The extras carry
     * "result" and a "list" of LocalMedia.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle=intent.getExtras();
            if(bundle!=null){
                String result=bundle.getString("result");
                if(!Utils.isNullAndEmpty(result)){
                    // Only picker results tagged CHOOSE_REQUEST are handled; any other result
                    // value is ignored.
                    if("CHOOSE_REQUEST".equals(result)){
                        // 图片选择结果回调
                        List<LocalMedia> selectList = bundle.getParcelableArrayList("list");
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                        for (LocalMedia media : selectList) {

                            String path;
                            // A GIF always uses its original path. Otherwise a compressed path
                            // wins over a cropped one, and a cropped path wins over the original.
                            if (PictureMimeType.isGif(media.getPictureType())) {
                                path = media.getPath();

                            } else if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();

                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();

                            } else {
                                // 原图
                                path = media.getPath();
                            }

                            // The upload starts before the path is listed, so mListPath grows at
                            // once while mList grows only when the upload succeeds.
                            ossUpload(path);
                            mListPath.add(path);
                        }
                        // Hands the adapter the mListPath instance itself, so later changes to
                        // that list are what the grid renders.
                        gridAdapter.setNewData(mListPath);
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated and uses the same mContext.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 设置宽度为屏宽、靠近屏幕底部。
        if (window != null) {
            // Places the dialog at the bottom at full width with a transparent window background,
            // so only the layout's own shape is visible.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // 一些Android版本和手机厂商对话框的标题下添加了橙色线条；
        //以下代码是为了将橙色线条效果去掉
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no such id, so the divider is only
        // recoloured where it exists.
        int dividerID = resources.getIdentifier("titleDivider", "id",
                "android");
        if (dividerID > 0) {
            View divider = getDialog().findViewById(dividerID);
            if (divider != null) {
                int color = resources.getColor(android.R.color.transparent);
                divider.setBackgroundColor(color);
            }
        }
    }

    /**
     * 自定义接口,回调传值
     */
    public interface PersonalJiYuSendListener {
        /**
         * image is the comma-joined URL string, possibly empty. state is the anonymous flag as
         * last set by the checkbox or the newInstance argument.
         */
        void sendPersonalJiYu(SendPersonalJiYuDialogFragment dialog, String comment,String image, boolean state);
    }
}
