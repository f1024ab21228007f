/*
 * Shows a bottom-anchored comment dialog where the user types text, may insert emoji from a paging
 * panel, may attach one image uploaded to Alibaba Cloud OSS, and sets a checkbox flag, then hands
 * all of it to a CommentDialogSendListener. The host must call setDialogListener before the view
 * is created, because the stored Context is cast to Activity and used for the keyboard watcher,
 * picture picker and broadcast receiver. A picked image comes back through a "com.obretor.photo"
 * broadcast, is shown from mListPath and uploaded by ossUpload, whose success adds the public URL
 * to mList and the local path to mListUrlPath at the same index. The typed draft is kept in shared
 * preferences under "ping_lun_content", so reopening the dialog restores it, and sending clears
 * it.
 */
package com.obretor.activity.Activity2028Version;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.MotionEvent;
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
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.contants.Constants;
import com.obretor.dialogFragment.BaseDialogFragment;
import com.obretor.event.GroupCircleEvent;
import com.obretor.fragment.EmojFragment;
import com.obretor.globals.MyApplication;
import com.obretor.tools.KeyboardUtil;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.MyTools;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 发送留言弹出框
 */
public class SendCommentDialogFragment extends BaseDialogFragment {

    EditText editComment;
    /**
     * Used as the Bundle key for the hint text in both newInstance and onViewCreated, so the two
     * must keep using this same field.
     */
    private static String MESSAGE_HINT = "";
    private CommentDialogSendListener mDialogListener;
    //状态
    private boolean stateFlag = false;
    private String headUrl;
    private RecyclerView recycler_view;
    private ReceiveBroadCast receiveBroadCast;//广播
    private ImageView mCbEmojKeyboard;
    private KeyboardUtil keyboardUtil;
    /**
     * Tracks whether the soft keyboard is showing, as reported by KeyboardUtil; it starts true
     * because onViewCreated asks for the keyboard as soon as the dialog opens.
     */
    private boolean isFlag = true;
    private LinearLayout mLlLayoutEmoj;
    private ViewPager mViewPagerEmoj;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private RecyclerView mRecyclerViewTab;
    private Context mContext;
    private EmojFragment.EmojListener mEmojListener = new EmojFragment.EmojListener() {
        @Override
        public void delete() {
            //删除表情
            if (editComment != null && editComment.getText().toString().length() > 0) {
                // Sends a backspace key-down to the EditText, so it deletes at the cursor as the
                // keyboard's delete key would; the length check skips this when the field is
                // empty.
                editComment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }

        @Override
        public void sendEmoj(Integer emojCode) {
            //获取当前光标的位置
            int index = editComment.getSelectionStart();
            Editable edit = editComment.getText();//获取EditText的文字
            // Character.toChars turns the code point into one char, or two (a surrogate pair) for
            // code points above 0xFFFF, so most emoji insert as two chars; the text goes in at the
            // selection start without replacing any selected range.
            edit.insert(index, new String(Character.toChars(emojCode)));//光标所在位置插入文字
        }
    };
    /**
     * Renders the local paths in mListPath as thumbnails; tapping one opens the large-picture
     * viewer at that position over the whole path list.
     */
    private BaseQuickAdapter gridAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_send_talk_img) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_img);
            RelativeLayout mImgDelete = helper.getView(R.id.iv_img_delete);
            Glide.with(mContext).load(item).into(imageView);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().LookBigPicture(getActivity(), helper.getAdapterPosition(), mListPath);
                }
            });

            mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 按本地路径找这张图上传得到的地址，上传失败或未完成时没有
                    int urlIndex = mListUrlPath.indexOf(mListPath.remove(helper.getAdapterPosition()));
                    if (urlIndex >= 0) {
                        mList.remove(urlIndex);
                        mListUrlPath.remove(urlIndex);
                    }
                    gridAdapter.notifyDataSetChanged();
                    // The grid is hidden when no uploaded URL is left in mList.
                    if (mList == null || mList.size() == 0) {
                        recycler_view.setVisibility(View.GONE);
                    }
                }
            });
        }
    };
    private List<String> mListPath = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    /**
     * Kept index-aligned with mList: both lists are appended together on upload success and
     * removed together on delete.
     */
    private List<String> mListUrlPath = new ArrayList<>(); // mList 中每个地址上传自的本地路径，下标相同
    /**
     * Upload callbacks report through this handler: what 0 means an upload succeeded, what 1 means
     * it failed, in which case the OSS STS token is refreshed before telling the user to retry.
     * The handler is bound to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Utils.showToast(mContext, "上传成功");
            } else if (1 == msg.what) {
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext, "上传失败请稍后重试");
            }
        }
    };
    /**
     * Labels for the emoji tab strip, filled in initData.
     */
    private List<String> strings;

    public SendCommentDialogFragment() {
    }

    /**
     * Must run before onViewCreated: mContext is cast to Activity there and used to register the
     * receiver, and mDialogListener is called when the user sends.
     */
    public void setDialogListener(CommentDialogSendListener dialogListener, Context context) {
        this.mDialogListener = dialogListener;
        this.mContext = context;
    }

    //自定义构造函数传递参数出去设定文本提示
    public static SendCommentDialogFragment newInstance(String messageHint, boolean checkBox) {
        SendCommentDialogFragment sendCommentDialogFragment = new SendCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_HINT, messageHint);
        bundle.putBoolean("state", checkBox);
        sendCommentDialogFragment.setArguments(bundle);
        return sendCommentDialogFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        //去除dialogFragment标题栏
        Window titleWindow = getDialog().getWindow();
        if (titleWindow != null) {
            // Window.requestFeature must happen before the dialog's content is set, which is why
            // it is done here rather than in onViewCreated.
            titleWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fragment_comment_dialog_send_talk, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editComment = (EditText) view.findViewById(R.id.et_content);
        final TextView send = (TextView) view.findViewById(R.id.tv_submit);
        final TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_img_photo);
        mCbEmojKeyboard = (ImageView) view.findViewById(R.id.cb_emoj_keyboard);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLlLayoutEmoj = (LinearLayout) view.findViewById(R.id.ll_layout_emoj);
        final CheckBox cbNiMin = (CheckBox) view.findViewById(R.id.cb_ni_min);
        mViewPagerEmoj = (ViewPager) view.findViewById(R.id.view_pager_emoj);
        mRecyclerViewTab = (RecyclerView) view.findViewById(R.id.recycler_view_tab);

        // The listener keeps isFlag in step with the real keyboard state, which the emoji toggle
        // below relies on to choose its branch.
        keyboardUtil = new KeyboardUtil(((Activity) mContext));
        keyboardUtil.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                isFlag = true;
            }

            @Override
            public void onKeyboardHide() {
                isFlag = false;
            }
        });


        //点击输入框，如果当前为emoj 转换位keyboard状态
        editComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the text field closes the emoji panel and resets the toggle icon;
                // returning false lets the EditText still take the touch for focus and cursor
                // placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlLayoutEmoj.setVisibility(View.GONE);
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_emoj);
                }
                return false;
            }
        });

        mCbEmojKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the keyboard up, the toggle hides it and swaps the icon to the keyboard
                // picture; otherwise it hides the emoji panel and restores the emoji icon.
                if (isFlag) {
                    YeWuBaseUtil.getInstance().goneKeyboard(mContext);

                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);//切换为键盘
                    //软键盘消失后才显示表情
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLlLayoutEmoj.setVisibility(View.VISIBLE);
                        }
                    }, 60);
                } else {
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_emoj);
                    mLlLayoutEmoj.setVisibility(View.GONE);
                    //表情消失后才显示软键盘
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YeWuBaseUtil.getInstance().goneKeyboard(mContext);
                        }
                    }, 60);
                }
            }
        });


        // The checkbox and stateFlag are set from the "state" argument before the change listener
        // is attached below, so this initial setChecked does not go through that listener.
        if (getArguments().getBoolean("state")) {
            cbNiMin.setChecked(true);
            stateFlag = true;
        } else {
            stateFlag = false;
            cbNiMin.setChecked(false);
        }
        //运行时权限处理
        Utils.openCameraPermission(mContext);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit counts entries in mList, i.e. uploads that have succeeded, so a second
                // pick is refused once one image has been uploaded.
                if (mList != null && mList.size() >= 1) {
                    Utils.showToast(mContext, "最多上传1张图片");
                } else {
                    // forResult returns the selection to the host activity under
                    // PictureConfig.CHOOSE_REQUEST, not to this fragment; the receiver registered
                    // below takes it from a "com.obretor.photo" broadcast whose "result" extra is
                    // "CHOOSE_REQUEST".
                    PictureSelector.create(((Activity) mContext))
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .synOrAsy(false)//同步true或异步false 压缩 默认同步
                            .glideOverride(200, 200)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .isGif(true)// 是否显示gif图片

                            .openClickSound(true)// 是否开启点击声音
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        recycler_view.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 3));
        recycler_view.setAdapter(gridAdapter);

        cbNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stateFlag = isChecked;
            }
        });

        // The extra tip is shown only when the hint is exactly this string, and is hidden again
        // after 3000 ms on the main looper.
        if ("有感而发，直抒胸臆....".equals(getArguments().getString(MESSAGE_HINT))) {
            tv_text.setVisibility(View.VISIBLE);
            //public final boolean postDelayed (Runnable r, long delayMillis)是在指定的delayMillis时间过后，将Runnable压入消息队列里
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    tv_text.setVisibility(View.GONE);
                }
            }, 3000);
        } else {
            tv_text.setVisibility(View.GONE);
        }

        editComment.setHint(getArguments().getString(MESSAGE_HINT) + "（限制150字）");
        editComment.requestFocus();
        // Posting defers the keyboard request until the EditText is attached and laid out; a
        // showSoftInput call made before that can be ignored.
        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editComment, 0);
            }
        });
        // Send starts disabled and is enabled by the first non-blank text; the watcher never
        // disables it again, which is why onClick checks for blank text itself.
        send.setEnabled(false);
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    // Every edit saves the whole text as the draft, and blank text clears it. The
                    // restore at the end of onViewCreated also passes through here, so a restored
                    // draft enables the send button too.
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
                if (Utils.isNullAndEmpty(editComment.getText().toString().trim())) {
                    Utils.showToast(MyApplication.getInstance(), "输入内容不能为空");
                } else {
                    String textContent = editComment.getText().toString();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the uploaded URLs with commas: mList=[u1,u2] gives "u1,u2", an empty
                    // list gives "". The content itself is passed untrimmed.
                    if (mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == 0) {
                                stringBuilder.append(mList.get(i));
                            } else {
                                stringBuilder.append(",").append(mList.get(i));
                            }
                        }
                    }
                    mDialogListener.sendComment(SendCommentDialogFragment.this, textContent, stringBuilder.toString(), stateFlag);
                    // The draft is cleared only after the listener has taken the text, so a
                    // reopened dialog starts empty.
                    MyTools.putSharePre(mContext, "USER_DATE", "ping_lun_content", "");
                    getDialog().dismiss();
                    Utils.showToast(mContext, "评论完成，你也获得了成长");
                }
            }
        });

        // A horizontal strip of emoji tabs above the pager; initData supplies its single entry.
        mRecyclerViewTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTab.setAdapter(mBaseQuickAdapter);

        initData();

        //以下为广播机制  主要是选取图片结果返回时收到数据
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obretor.photo");
        // RECEIVER_NOT_EXPORTED exists only from API 33. From then on it limits delivery to
        // broadcasts from this app. Older versions take the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiveBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiveBroadCast, intentFilter);
        }
        // Restoring the draft happens after the TextWatcher is installed, so setText triggers it;
        // setSelection puts the cursor at the end of the restored text.
        if (!Utils.isNullAndEmpty(MyTools.getSharePreStr(mContext, "USER_DATE", "ping_lun_content"))) {
            editComment.setText(MyTools.getSharePreStr(mContext, "USER_DATE", "ping_lun_content"));
            editComment.setSelection(editComment.getText().toString().length());
        }
    }


    /**
     * Current emoji page; setIndex updates it from the pager.
     */
    private int index = 0;
    /**
     * Each tab item shows the same tab icon, and its click handler does nothing.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoj_tab) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView mImageView = helper.getView(R.id.iv_img);
            mImageView.setImageResource(R.mipmap.icon_emoj_tab);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    };

    /**
     * Builds one tab entry and one EmojFragment page wired to mEmojListener; the pager uses the
     * child fragment manager, so the page belongs to this dialog rather than to the host activity.
     */
    private void initData() {
        strings = new ArrayList<>();
        strings.add("emojTab");

        mBaseQuickAdapter.setNewData(strings);//setData

        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(EmojFragment.newInstance(mEmojListener, "emojTab"));

        AllFragmentVPAdapter mAllFragmentVPAdapter = new AllFragmentVPAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPagerEmoj.setAdapter(mAllFragmentVPAdapter);
        mViewPagerEmoj.setCurrentItem(index);
        mViewPagerEmoj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * strPath is the file to upload and listPath is the local path shown in the grid; they differ
     * only when a WebP is re-uploaded as JPG, which keeps listPath matching the grid entry for
     * deletion.
     */
    public void ossUpload(final String strPath, final String listPath) {
        final ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*");
        // The object key is objectKey + millis + "." + extension, where the extension is the text
        // after the last dot. Example: "/sd/a.jpg" at millis 12345 gives objectKey + "12345.jpg".
        // A path with no dot makes lastIndexOf return -1, so the whole path becomes the
        // "extension".
        final String time = System.currentTimeMillis() + "";
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(Constants.bucketName,
                Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()), strPath);
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // A non-WebP upload records its public URL (oss_url + "/" + key) in mList together
                // with listPath in mListUrlPath, then signals success.
                if (!Webp2PngUtil.isWebpImage(new File(strPath))) {
                    headUrl = Constants.oss_url + "/" + Constants.objectKey + time
                            + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                    mList.add(headUrl);
                    mListUrlPath.add(listPath);
                    mHandler.sendEmptyMessage(0);
                } else {//处于webp
                    // For WebP, the uploaded object is fetched back through OSS image processing
                    // converted to JPG, saved under a fixed local file name, and uploaded again
                    // with the same listPath. Only the second upload's success adds a URL and
                    // sends the success message.
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey + time
                            + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length())
                            + "?x-oss-process=image/format,jpg")
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    ossUpload(file.getPath(), listPath);
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure sends message 1 and logs the client exception's message, or "null" when
                // there is no client exception.
                mHandler.sendEmptyMessage(1);
                YeWuBaseUtil.getInstance().Loge((clientExcepion != null ? clientExcepion.getMessage() : null) + "==ClientException");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onViewCreated on the same mContext; the keyboard
        // listener is removed as well.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();

        keyboardUtil.removeOnKeyBordStateListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the dialog stops, the emoji panel is closed and the toggle shows the keyboard
        // icon.
        mLlLayoutEmoj.setVisibility(View.GONE);
        mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
    }

    /**
     * content is the raw EditText text, pictureLists the comma-joined uploaded URLs or "", and
     * showState the checkbox state.
     */
    public interface CommentDialogSendListener {
        void sendComment(SendCommentDialogFragment sendCommentDialogFragment, String content, String pictureLists, boolean showState);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取当前Dialog所在的窗体
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //窗口的宽度填充屏幕，窗口高度为包裹内容
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replacing the default dialog background with transparency leaves only the inflated
            // layout visible at the bottom of the screen.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        }
    }


    /**
     * Handles the picker result. Intents without extras, or whose "result" extra is not
     * "CHOOSE_REQUEST", are ignored.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String clickType = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(clickType) && "CHOOSE_REQUEST".equals(clickType)) {
                    List<LocalMedia> localMedia = intent.getExtras().getParcelableArrayList("list");
                    for (LocalMedia media : localMedia) {
                        String path;
                        // Chooses the path to upload: a GIF keeps its original path, a cropped but
                        // uncompressed image uses the crop path, any compressed image uses the
                        // compressed path, and anything else uses the original. Example: a
                        // compressed, uncropped JPEG uploads its compressPath.
                        if (PictureMimeType.isGif(media.getPictureType())) {//如果为GIF直接返回原路径
                            path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {// 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            path = media.getPath();
                        }
                        // The upload starts before the path is added to the grid list; the URL
                        // only joins mList later, when the asynchronous upload succeeds.
                        ossUpload(path, path);
                        mListPath.add(path);
                    }
                    recycler_view.setVisibility(View.VISIBLE);
                    gridAdapter.setNewData(mListPath);
                }
            }
        }
    }

    /**
     * Keeps the pager page and the tab strip in step with the selected index.
     */
    private void setIndex(int index) {
        this.index = index;
        mViewPagerEmoj.setCurrentItem(index);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts a "closeKeyboard" GroupCircleEvent on the default EventBus whenever the dialog's
        // view is destroyed, so subscribers elsewhere can react to the dialog closing.
        EventBus.getDefault().post(new GroupCircleEvent("closeKeyboard", ""));
    }
}
