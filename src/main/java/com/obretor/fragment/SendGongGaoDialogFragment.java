/*
 * Implements a bottom-anchored dialog for entering text and, optionally, one image. When a picked
 * image comes back as a "com.obretor.photo" broadcast, ReceiveBroadCast adds its local path to
 * mListPath and starts ossUpload. Each finished upload appends its remote URL to mList and reports
 * through mHandler. A WebP file is fetched back from OSS as a JPG and uploaded again. Submit hands
 * the listener only the trimmed text, a null floorId and stateFlag. The receiver is registered in
 * onViewCreated and unregistered in onDestroy, both through mContext.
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

/**
 * setDialogListener must run before the dialog is shown: onViewCreated and onDestroy dereference
 * mContext, and submit calls mDialogListener without a null check.
 */
public class SendGongGaoDialogFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the hint and onViewCreated reads it back.
     */
    private static String MESSAGE_HINT = "";
    private CommentDialogSendListener mDialogListener;
    private Context mContext;
    CustomDialog customDialog;
    /**
     * Kept as a field because the submit listener and the deferred keyboard Runnable both read it
     * after onViewCreated returns.
     */
    EditText editComment;
    // 是否是匿名子
    private boolean stateFlag = false;
    /**
     * The grid shows mListPath. Tapping an item opens the viewer at that position over mListPath.
     * Delete removes the entry at that position from mListPath, and from mList when mList (which
     * holds only finished uploads) is that long, then redraws.
     */
    private BaseQuickAdapter gridAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_send_talk_img) {

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView IVImg = helper.getView(R.id.iv_img);
            RelativeLayout IVImgDelete = helper.getView(R.id.iv_img_delete);
            Glide.with(mContext).load(item).into(IVImg);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position indexes mListPath, the local paths, so the viewer opens on the
                    // tapped picture even if its upload has not finished.
                    YeWuBaseUtil.getInstance().LookBigPicture(getActivity(), helper.getAdapterPosition(), mListPath);
                }
            });
            IVImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = helper.getAdapterPosition();
                    // mList grows only when an upload completes, so it can be shorter than
                    // mListPath. For example, with one image still uploading, mList has size 0 and
                    // mListPath has size 1, so deleting position 0 removes only the path.
                    if (position < mList.size()) {
                        mList.remove(position);
                    }
                    mListPath.remove(position);
                    gridAdapter.notifyDataSetChanged();
                }
            });
        }
    };
    /**
     * Remote URL of the most recent non-WebP upload; it is built from the same time and extension
     * as the object key.
     */
    private String headUrl;
    /**
     * Local file paths in pick order; this list is what the grid displays.
     */
    private List<String> mListPath = new ArrayList<>();
    /**
     * Remote URLs in the order their uploads complete.
     */
    private List<String> mList = new ArrayList<>();
    private ReceiveBroadCast receiveBroadCast;
    /**
     * The upload callbacks report here instead of toasting directly. what 0 shows the success
     * toast. what 1 calls initOssStsToken and then shows the retry toast.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                Utils.showToast(mContext,"上传成功");
            } else if(1 == msg.what){
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext,"上传失败请稍后重试");
            }
        }
    };

    /**
     * mContext is later cast to Activity for the picker and used to register and unregister the
     * receiver, so it must be the hosting Activity.
     */
    public void setDialogListener(CommentDialogSendListener listener,Context context) {
        this.mDialogListener = listener;
        this.mContext = context;
    }

    /**
     * The flag is stored under "state" and sets the checkbox and stateFlag when the view is
     * created.
     */
    public static SendGongGaoDialogFragment newInstance(String hint,boolean flag) {
        SendGongGaoDialogFragment fragment = new SendGongGaoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_HINT, hint);
        bundle.putBoolean("state", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal must happen here, because requestFeature fails once the dialog has a
        // content view, and DialogFragment sets that only after onCreateView.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_comment_dialog_send_talk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customDialog = new CustomDialog(mContext,"正在上传...");
        editComment = (EditText) view.findViewById(R.id.et_content);
        final TextView mTVSubmit = (TextView) view.findViewById(R.id.tv_submit);
        ImageView IVImgPhoto = (ImageView) view.findViewById(R.id.iv_img_photo);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        CheckBox mCBNiMin = (CheckBox) view.findViewById(R.id.cb_ni_min);
        // Both the checkbox and the photo button stay invisible, so stateFlag follows the "state"
        // argument unless the checkbox is toggled in code.
        mCBNiMin.setVisibility(View.INVISIBLE);
        IVImgPhoto.setVisibility(View.INVISIBLE);
        // stateFlag is set by hand because the change listener is attached only further down, so
        // this setChecked does not reach it.
        if(getArguments().getBoolean("state")){
            mCBNiMin.setChecked(true);
            stateFlag = true;
        } else {
            stateFlag = false;
            mCBNiMin.setChecked(false);
        }
        Utils.openCameraPermission(mContext);
        IVImgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only while mList holds no finished upload. Otherwise the
                // one-image limit toast is shown.
                if(mList != null && mList.size() >= 0 && mList.size() < 1){
                    // mContext must be an Activity here. The result goes to that Activity's
                    // onActivityResult; ReceiveBroadCast expects it back as a
                    // "com.obretor.photo" broadcast.
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .synOrAsy(false)//同步true或异步false 压缩
                            .glideOverride(200,200)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .isGif(true)// 是否显示gif图片
                            .openClickSound(true)// 是否开启点击声音
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    Utils.showToast(mContext,"最多上传1张图片");
                }

            }
        });
        // Three thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 3));
        recyclerView.setAdapter(gridAdapter);
        mCBNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stateFlag = isChecked;
            }
        });
        editComment.setHint(getArguments().getString(MESSAGE_HINT) + "（限制150字）");
        editComment.requestFocus();
        // Showing the keyboard is deferred until the view has been posted to, so the EditText is
        // attached and focused when showSoftInput runs.
        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editComment, 0);
            }
        });
        // Submit starts disabled. afterTextChanged only ever enables it, so it stays enabled even
        // if the text is later cleared.
        mTVSubmit.setEnabled(false);
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length() > 0){
                    mTVSubmit.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                    mTVSubmit.setEnabled(true);
                }
            }
        });
        mTVSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check is still needed because the button remains enabled after the field is
                // emptied. It compares the trimmed text, so whitespace alone counts as empty.
                if(Utils.isNullAndEmpty(editComment.getText().toString().trim())){
                    Utils.showToast(MyApplication.getInstance(),"输入内容不能为空");
                } else {
                    // The listener runs before dismiss, while the fragment is still attached.
                    mDialogListener.sendComment(SendGongGaoDialogFragment.this, editComment.getText().toString().trim(),null,stateFlag);
                    getDialog().dismiss();
                }
            }
        });
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obretor.photo");
        // From Android 13 an export flag can be passed. RECEIVER_NOT_EXPORTED restricts delivery
        // to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiveBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    /**
     * 上传
     */
    public void ossUpload(final String strPath){
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/*");
        PutObjectRequest put = null;
        // The millisecond clock makes each object key distinct, e.g. objectKey + "12345" + ".png".
        final String time = System.currentTimeMillis()+"";
        if(".jpeg".contains(strPath) || ".JPEG".contains(strPath)){
            put = new PutObjectRequest(Constants.bucketName, Constants.objectKey+time+".jpg", strPath);
        } else {
            // The extension is everything after the last dot, so "/a.b/pic.png" yields "png".
            put = new PutObjectRequest(Constants.bucketName, Constants.objectKey+time+"."+strPath.substring(strPath.lastIndexOf(".")+1, strPath.length()), strPath);
        }
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only a non-WebP file yields a URL in mList. For WebP, OSS converts the stored
                // object to JPG via x-oss-process, and the downloaded file goes through ossUpload
                // again, so its URL reaches mList only if that re-upload passes this check.
                File fileCompress = new File(strPath);
                boolean flag = Webp2PngUtil.isWebpImage(fileCompress);
                if(flag == false){
                    // The URL reuses time and the extension, so it names exactly the object just
                    // put.
                    headUrl = Constants.oss_url+"/"+Constants.objectKey+time+"."+strPath.substring(strPath.lastIndexOf(".")+1, strPath.length());
                    mList.add(headUrl);
                    mHandler.sendEmptyMessage(0);
                } else {
                    OkGo.get(Constants.oss_url+"/"+Constants.objectKey+time+"."
                            +strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length())
                            +"?x-oss-process=image/format,jpg").execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // This recursive call creates a second object with a new timestamp;
                            // the WebP object stays in the bucket.
                            ossUpload(file.getPath());
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Posted through the handler so the toast and the token refresh run on the
                // handler's Looper rather than in the SDK callback.
                mHandler.sendEmptyMessage(1);
                // clientExcepion is null when the failure comes from the service side
                YeWuBaseUtil.getInstance().Loge((clientExcepion != null ? clientExcepion.getMessage() : null)+"=="+"ClientException");
            }
        });
    }

    @Override
    public void onDestroy() {
        // This uses the same mContext the receiver was registered on.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after the dialog has its content. It pins the window to the bottom at full
        // width with a transparent background, so only the inflated layout's own shape is visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no such id, and findViewById may find
        // nothing, so both checks guard the tint.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    /**
     * 广播接收者
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry "result" equal to "CHOOSE_REQUEST" and a "list" of
            // LocalMedia; anything else is ignored.
            if(intent.getExtras() != null){
                String type = intent.getExtras().getString("result");
                if(!Utils.isNullAndEmpty(type)){
                    String path = "";
                    if("CHOOSE_REQUEST".equals(type)){
                        List<LocalMedia> selectList = intent.getExtras().getParcelableArrayList("list");
                        // Path choice: a GIF always uses its original path, a cut but uncompressed
                        // image uses the cut path, and any compressed image uses the compressed
                        // path. For example, an image that is both cut and compressed uploads the
                        // compressed file.
                        for (LocalMedia media : selectList) {
                            if(PictureMimeType.isGif(media.getPictureType())){
                                path = media.getPath();
                            } else {
                                if (media.isCut() && !media.isCompressed()) {
                                    path = media.getCutPath();
                                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                                    path = media.getCompressPath();
                                } else {
                                    path = media.getPath();
                                }
                            }
                            // The upload is asynchronous, so the local path enters the grid at
                            // once while mList fills in later.
                            ossUpload(path);
                            mListPath.add(path);
                        }
                        gridAdapter.setNewData(mListPath);
                    }
                }
            }
        }
    }

    /**
     * This class always passes null as floorId.
     */
    public interface CommentDialogSendListener {
        void sendComment(SendGongGaoDialogFragment dialogFragment, String content, String floorId,boolean stateFlag);
    }
}
