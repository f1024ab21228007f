/*
 * A bottom-anchored dialog collects a comment, an anonymous flag, emoji and at most one image,
 * then hands them to a CommentDialogSendListener. The photo button opens an image picker, and the
 * picked media arrives through a "com.obretor.photo" broadcast. ReceiveBroadCast passes each
 * picked path to ossUpload and adds it to mListPath for the thumbnail grid. A successful upload
 * appends its URL to mList and the local path to mListUrlPath at the same index; a WebP file is
 * converted to JPG through OSS, downloaded and uploaded again. On send, mList is joined with
 * commas. A draft is kept in shared preferences under "ping_lun_content" and restored when the
 * view is created.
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
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obretor.tools.KeyBordStateUtil;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendQuestionAndTalkCommentDialogFragment extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the hint text and onViewCreated reads it back,
     * both for the tip check and for the EditText hint.
     */
    private static String MESSAGE_HINT = "";
    EditText editComment;
    /**
     * Receives the finished comment on send; it is dereferenced without a null check, so
     * setDialogListener must run before the user can press send.
     */
    private CommentDialogSendListener mDialogListener;
    private String headUrl;
    CustomDialog customDialog;
    /**
     * Set only by setDialogListener and used from onViewCreated onward; it is cast to Activity for
     * the picker and KeyBordStateUtil, so it must be the host Activity.
     */
    private Context mContext;
    /**
     * Anonymous choice passed to the listener; it starts from the "state" argument and then
     * follows the checkbox.
     */
    private boolean stateFlag = false;
    private List<String> strings;
    private KeyBordStateUtil keyBordStateUtil;
    ImageView mCbEmojKeyboard;
    LinearLayout mLlLayoutEmoj;
    /**
     * True after the soft keyboard reports shown, false after it reports hidden; both toggle
     * buttons branch on it.
     */
    private boolean isFlag = true;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private EmojFragment.EmojListener mEmojListener = new EmojFragment.EmojListener() {
        @Override
        public void delete() {
            // Sending a DEL key event, instead of editing the Editable directly, lets the
            // EditText's own key handling remove what sits before the cursor; nothing is sent when
            // the text is empty.
            if (editComment != null) {
                if (editComment.getText().toString().length() > 0) {
                    editComment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        }

        @Override
        public void sendEmoj(Integer emojData) {
            // Character.toChars turns the code point into one char, or into a surrogate pair for
            // code points above 0xFFFF, and inserts it at the cursor.
            int index = editComment.getSelectionStart();
            editComment.getText().insert(index, new String(Character.toChars(emojData)));
        }
    };
    /**
     * Thumbnail grid over the local paths in mListPath; tapping a cell opens the large-picture
     * viewer at that position.
     */
    private BaseQuickAdapter gridAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_send_talk_img) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView mIvImg = helper.getView(R.id.iv_img);
            RelativeLayout mIvImgDelete = helper.getView(R.id.iv_img_delete);
            Glide.with(mContext).load(item).into(mIvImg);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().LookBigPicture(getActivity(), helper.getAdapterPosition(), mListPath);
                }
            });
            mIvImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 按本地路径找这张图上传得到的地址，上传失败或未完成时没有
                    int urlIndex = mListUrlPath.indexOf(mListPath.remove(helper.getAdapterPosition()));
                    if (urlIndex >= 0) {
                        mList.remove(urlIndex);
                        mListUrlPath.remove(urlIndex);
                    }
                    gridAdapter.notifyDataSetChanged();
                }
            });
        }
    };
    /**
     * Local file paths of picked images in pick order; this is the list the grid shows after
     * setNewData.
     */
    private List<String> mListPath = new ArrayList<>();
    /**
     * Each entry is an uploaded URL; its local source path sits at the same index in mListUrlPath.
     */
    private List<String> mList = new ArrayList<>(); //上传给服务器的集合
    private List<String> mListUrlPath = new ArrayList<>(); //mList 中每个地址上传自的本地路径，下标相同
    /**
     * Moves upload results onto this Handler's Looper so toasts are not shown from the OSS
     * callback thread. 0 means success; 1 means failure, which also asks for a fresh STS token
     * before the toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                Utils.showToast(mContext,"上传成功");
            } else if (1 == msg.what){
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext,"上传失败请稍后重试");
            }
        }
    };
    ImageView mIvImgRetractKeyboard;
    RecyclerView mRecyclerViewTab;
    ViewPager mViewPagerEmoj;
    /**
     * Selected emoji tab position, written only by setIndex.
     */
    private int index = 0;//选中的下标

    public SendQuestionAndTalkCommentDialogFragment() {

    }

    /**
     * mContext is used as soon as the view is created, so this must be called before the dialog is
     * shown.
     */
    public void setDialogListener(CommentDialogSendListener listener, Context context) {
        this.mDialogListener = listener;
        this.mContext = context;
    }

    /**
     * Arguments are used so the hint and anonymous flag survive fragment recreation; both are read
     * in onViewCreated.
     */
    public static SendQuestionAndTalkCommentDialogFragment newInstance(String message, boolean aNiMing) {
        SendQuestionAndTalkCommentDialogFragment fragment = new SendQuestionAndTalkCommentDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, message);
        args.putBoolean("state", aNiMing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            //去掉Dialog的标题，一定要在setContentView之前调用
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The dialog closes on back and on a touch outside it; closing this way does not clear the
        // saved draft.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_comment_dialog_send_talk, container, false);
    }

    /**
     * Emoji tab strip; every item shows the same icon, and setIndex refreshes it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoj_tab) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView mIvImg = helper.getView(R.id.iv_img);
            mIvImg.setImageResource(R.mipmap.icon_emoj_tab);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customDialog = new CustomDialog(mContext,"正在上传...");
        editComment = (EditText) view.findViewById(R.id.et_content);
        TextView send = (TextView) view.findViewById(R.id.tv_submit);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img_photo);
        mCbEmojKeyboard = (ImageView) view.findViewById(R.id.cb_emoj_keyboard);
        mIvImgRetractKeyboard = (ImageView) view.findViewById(R.id.iv_img_retract_keyboard);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLlLayoutEmoj = (LinearLayout) view.findViewById(R.id.ll_layout_emoj);
        CheckBox cb_ni_min = (CheckBox) view.findViewById(R.id.cb_ni_min);
        mViewPagerEmoj = (ViewPager) view.findViewById(R.id.view_pager_emoj);
        mRecyclerViewTab = (RecyclerView) view.findViewById(R.id.recycler_view_tab);
        mIvImgRetractKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the keyboard is up, hides both the emoji panel and the keyboard; otherwise
                // only the panel is hidden and the icon reverts to the keyboard glyph.
                if (isFlag) {
                    mLlLayoutEmoj.setVisibility(View.GONE);
                    YeWuBaseUtil.getInstance().goneKeyboard(mContext);
                } else {
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                    mLlLayoutEmoj.setVisibility(View.GONE);
                }
            }
        });
        mCbEmojKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is always hidden first. If it was showing, the panel is made
                // visible 60 ms later rather than at once. The hide then sets isFlag to false, so
                // the next tap takes the else branch and closes the panel.
                YeWuBaseUtil.getInstance().goneKeyboard(mContext);
                if (isFlag) {
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_emoj);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLlLayoutEmoj.setVisibility(View.VISIBLE);
                        }
                    },60);
                } else {
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                    mLlLayoutEmoj.setVisibility(View.GONE);
                }
            }
        });
        // The checkbox and stateFlag both start from the "state" argument. Because the listener is
        // attached later, this setChecked call does not run it.
        if (getArguments().getBoolean("state")){
            cb_ni_min.setChecked(true);
            stateFlag = true;
        }else {
            stateFlag = false;
            cb_ni_min.setChecked(false);
        }
        Utils.openCameraPermission(mContext);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one image is allowed: the picker opens only while no upload has succeeded.
                // The selector is built from the Activity, so its result goes to the Activity;
                // this fragment reads picks only from the broadcast handled by ReceiveBroadCast.
                if(mList != null && mList.size()>=0 && mList.size() < 1){
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(1) // 单选
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .synOrAsy(false)
                            .glideOverride(200, 200)
                            .isGif(true)
                            .openClickSound(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }else {
                    Utils.showToast(mContext,"最多上传1张图片");
                }
            }
        });
        // Three-column grid for the picked-image thumbnails.
        mRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(),3));
        mRecyclerView.setAdapter(gridAdapter);
        cb_ni_min.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // stateFlag is read only when send is pressed, so the last checkbox state wins.
                stateFlag = isChecked;
                if (isChecked){
                    cb_ni_min.setText("");
                }else {
                    cb_ni_min.setText("");
                }
            }
        });
        // The tip text appears for 3 seconds only when the hint is exactly this string; any other
        // hint keeps it invisible.
        if ("有感而发，直抒胸臆....".equals(getArguments().getString(MESSAGE_HINT))) {
            tv_text.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_text.setVisibility(View.INVISIBLE);
                }
            }, 3000);
        } else {
            tv_text.setVisibility(View.INVISIBLE);
        }
        editComment.setHint(getArguments().getString(MESSAGE_HINT) + "（限制150字）");
        // Focus is requested now, and showSoftInput is posted so it runs once the EditText is
        // attached to a window; called earlier, the keyboard would not open.
        editComment.requestFocus();
        //  使软键盘一进去立马弹出
        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editComment, 0);
            }
        });
        // Send starts disabled. afterTextChanged enables it and turns it yellow once the text has
        // a non-blank character.
        send.setEnabled(false);
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    // The full, untrimmed text is saved as a draft on every change. Text that
                    // becomes blank clears the draft instead.
                    MyTools.putSharePre(mContext, "USER_DATE", "ping_lun_content", editComment.getText().toString());
                    send.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                    send.setEnabled(true);
                } else {
                    MyTools.putSharePre(mContext, "USER_DATE", "ping_lun_content", "");
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text is checked again here, since the button stays enabled after the text
                // is cleared.
                if (Utils.isNullAndEmpty(editComment.getText().toString().trim())) {
                    Utils.showToast(MyApplication.getInstance(), "输入内容不能为空");
                    return;
                }
                String comment = editComment.getText().toString();
                // Joins uploaded URLs with commas, for example [u1, u2] becomes "u1,u2"; with no
                // uploads the listener gets an empty string.
                StringBuilder content = new StringBuilder();
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == 0) {
                            content.append(mList.get(i));
                        } else {
                            content.append(",").append(mList.get(i));
                        }
                    }
                }
                // The listener gets this fragment, the untrimmed text, the joined URLs and the
                // anonymous flag. The draft is then cleared so the next dialog starts empty.
                mDialogListener.sendComment(SendQuestionAndTalkCommentDialogFragment.this, comment, content.toString(), stateFlag);
                MyTools.putSharePre(mContext, "USER_DATE", "ping_lun_content", "");
                //释放dialog

                getDialog().dismiss();
                Utils.showToast(mContext,"评论完成，你也获得了成长");
            }
        });
        mRecyclerViewTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTab.setAdapter(mBaseQuickAdapter);
        // Registered here and unregistered in onDestroy; the two must stay paired because
        // unregistering a receiver that was never registered throws.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.photo");
        // RECEIVER_NOT_EXPORTED exists only from API 33. From then on it limits delivery to
        // broadcasts from this app. Older versions take the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiveBroadCast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiveBroadCast, filter);
        }
        // Built from the host Activity; its listener is removed in onDestroy.
        keyBordStateUtil = new KeyBordStateUtil((Activity) mContext);
        keyBordStateUtil.addOnKeyBordStateListener(mOnKeyBordStateListener);
        // Restores the saved draft and puts the cursor at its end. setText also runs
        // afterTextChanged, which enables send and saves the same draft again.
        if (!Utils.isNullAndEmpty(MyTools.getSharePreStr(mContext, "USER_DATE", "ping_lun_content"))) {
            editComment.setText(MyTools.getSharePreStr(mContext, "USER_DATE", "ping_lun_content"));
            editComment.setSelection(editComment.getText().toString().length());
        }
    }

    private ReceiveBroadCast receiveBroadCast;

    /**
     * Implemented by the host to publish the comment; img is the comma-joined URL list, possibly
     * empty.
     */
    public interface CommentDialogSendListener {
        void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, String comment,String img,boolean stateFlag);
    }

    /**
     * Handles picks only when the extras carry "result" equal to "CHOOSE_REQUEST", taking the
     * media from the parcelable list under "list".
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String action = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(action)) {
                    if ("CHOOSE_REQUEST".equals(action)) {
                        List<LocalMedia> selectList = intent.getExtras().getParcelableArrayList("list");
                        for (LocalMedia media : selectList) {
                            String path;
                            // GIFs keep their original path. Otherwise a cropped but uncompressed
                            // image uses the crop path, an uncompressed one uses the original, and
                            // a compressed one uses the compressed path.
                            if (PictureMimeType.isGif(media.getPictureType())) {
                                //gif返回原图
                                path = media.getPath();
                            } else {
                                if (media.isCut() && !media.isCompressed()) {
                                    //裁剪过
                                    path = media.getCutPath();
                                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                                    //没有压缩, 那就原图
                                    path = media.getPath();
                                } else {
                                    //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = media.getCompressPath();
                                }
                            }
                            // The first argument is the file to upload and the second the local
                            // path recorded in mListUrlPath; they differ only when a WebP is
                            // uploaded again as JPG.
                            ossUpload(path, path);
                            mListPath.add(path);
                        }
                        // Thumbnails appear at once, before their uploads finish.
                        gridAdapter.setNewData(mListPath);
                    }
                }
            }
        }

    }
    /**
     * Uploads one file to OSS under Constants.objectKey + current millis + "." + suffix. For
     * "/d/img.png" at 123456 ms, the key is objectKey + "123456.png". A path with no dot gives
     * lastIndexOf -1, so the whole path becomes the suffix.
     */
    public void ossUpload(final String strPath, final String listPath) {
        //上传文件
        //00-1.初始化上传时需要文件类型是什么
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/*");
        //00-2.初始化上传时需要文件上传后的名称：当前时间毫秒数+当前的图片的后缀
        final String addrss = "" + System.currentTimeMillis();
        String suffix = strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
        String name = Constants.objectKey + addrss + "." + suffix;
        //0-3.构建上传的request
        final PutObjectRequest request = new PutObjectRequest(Constants.bucketName,
                name, strPath);
        // Returns at once; the result arrives later in one of the two callbacks.
        MyApplication.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                File files = new File(strPath);
                // A non-WebP file's public URL is oss_url + "/" + key. The URL and its local path
                // are appended at the same index, then the success toast is posted.
                if (!Webp2PngUtil.isWebpImage(files)){
                    headUrl = Constants.oss_url + "/" + Constants.objectKey + addrss + "." +
                            strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                    mList.add(headUrl);
                    mListUrlPath.add(listPath);
                    mHandler.sendEmptyMessage(0);
                } else {
                    // For WebP, the OSS processing parameter makes the server return the object as
                    // JPG. It is downloaded to a fixed file name, overwritten each time, and
                    // uploaded again with the original listPath. Because that file is JPG, the
                    // second pass takes the branch above and the recursion ends.
                    String urlGif = Constants.oss_url + "/" + Constants.objectKey + addrss + "." +
                            strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()) + "?x-oss-process=image/format,jpg";
                    OkGo.get(urlGif)
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {  //文件下载时，可以指定下载的文件目录和文件名

                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    ossUpload(file.getPath(), listPath);
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Nothing is added to mList, so the thumbnail stays in the grid without a URL and
                // is left out of the sent image list.
                mHandler.sendEmptyMessage(1);
                // clientExcepion can be null when only a service error occurred; the log then
                // reads "null==ClientException".
                YeWuBaseUtil.getInstance().Loge((clientExcepion != null ? clientExcepion.getMessage() : null) + "==ClientException");
            }
        });
    }
    @Override
    public void onDestroy() {
        // Releases what onViewCreated registered on the Activity context.
        mContext.unregisterReceiver(receiveBroadCast);
        keyBordStateUtil.removeOnKeyBordStateListener();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each restart begins in keyboard mode, with the emoji panel closed.
        mLlLayoutEmoj.setVisibility(View.GONE);
        mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and content height; together with bottom gravity and a transparent
        // background, this makes the dialog a bottom sheet.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final Window window = getDialog().getWindow();
        if (window != null) {
            //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
            window.setGravity(Gravity.BOTTOM); //可设置dialog的位置
            window.setLayout(width, height);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        //把标题分割线设为透明
        Resources resources = getResources();
        // getIdentifier returns 0 when no such id exists, so the divider is touched only when the
        // platform provides it.
        int divierId = resources.getIdentifier("titleDivider", "id", "android");
        if (divierId > 0) {
            View mDivier = getDialog().findViewById(divierId);
            if (mDivier != null) {
                mDivier.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }
    /**
     * Keeps isFlag in step with the keyboard. Showing the keyboard also closes the emoji panel, so
     * the two never share the bottom at once.
     */
    private KeyBordStateUtil.onKeyBordStateListener mOnKeyBordStateListener = new KeyBordStateUtil.onKeyBordStateListener() {
        @Override
        public void onSoftKeyBoardShow(int keyBoardHeight) {
            isFlag = true;
            mLlLayoutEmoj.setVisibility(View.GONE);
            mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
        }

        @Override
        public void onSoftKeyBoardHide() {
            isFlag = false;
        }
    };

    /**
     * Keeps the emoji ViewPager page and the tab strip in step; notifyDataSetChanged redraws the
     * tabs for the new index.
     */
    private void setIndex(int position) {
        index = position;
        mViewPagerEmoj.setCurrentItem(position);
        mBaseQuickAdapter.notifyDataSetChanged();
    }
}
