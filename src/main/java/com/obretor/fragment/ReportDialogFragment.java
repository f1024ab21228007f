/*
 * Shows a bottom-anchored report dialog in which the user picks one reason, types a description
 * and attaches up to two images, then sends all of it with the source identifiers given to
 * setParms. The reason list starts with one local entry and is replaced by the server's list when
 * that arrives, and the chosen row is tracked by index. Picked images arrive as an EventBus
 * UploadImgEvent. Their local paths go into mListPath, which the two-column grid shows with an
 * empty entry as the add tile, while each uploaded URL is appended to mListUrl and its source path
 * to mListUrlPath at the same position. Submitting joins mListUrl with commas, and the EventBus
 * registration made in onViewCreated is undone in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.dialogFragment.BaseDialogFragment;
import com.obretor.event.UploadImgEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDialogFragment extends BaseDialogFragment {

    /**
     * Set in onAttach and used for every toast, drawable, image load and request in this class.
     */
    private Context mContext;
    private static String MESSAGE_HINT = "";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_img_cancle)
    ImageView mIvImgCancle;
    @BindView(R.id.tv_report_text)
    TextView mTvReportText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.view_point)
    View mViewPoint;
    @BindView(R.id.recycler_view_grid)
    RecyclerView mRecyclerViewGrid;
    @BindView(R.id.iv_img_ju_bao)
    ImageView mIvImgJuBao;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;

    /**
     * These three values are passed unchanged to insertAccusation, so setParms has to be called
     * before the user submits.
     */
    private String stateType;
    private String sourceType;
    private String sourceId;
    /**
     * Reason texts shown in mRecyclerView; index points into this list, and the list is replaced
     * whole when the server reply arrives.
     */
    private List<String> mList;
    /**
     * URLs from successful uploads, in the order their success messages arrive; it stays null
     * until the first success reaches mHandler.
     */
    private List<String> mListUrl;
    /**
     * Local path each entry of mListUrl was uploaded from, at the same position.
     */
    private List<String> mListUrlPath = new ArrayList<>();
    /**
     * Paths shown in the grid, always in one of the shapes [""], [p, ""] or [p1, p2], where the
     * empty entry is the add tile.
     */
    private List<String> mListPath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Leaves stateType as it was, so it stays null unless the three-argument form ran earlier.
     */
    public void setParms(String sourceType, String sourceId) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    public void setParms(String stateType, String sourceType, String sourceId) {
        this.sourceType = sourceType;
        this.stateType = stateType;
        this.sourceId = sourceId;
    }

    /**
     * The message goes only into the arguments Bundle, so callers still need setParms to supply
     * the report target.
     */
    public static ReportDialogFragment newInstance(String message) {
        ReportDialogFragment dialogFragment = new ReportDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_HINT, message);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            //去掉dialog的标题，需要在setContentView()之前
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        //触摸dialog之外的地方取消dialog
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_private_chat_report, container, false);
        // Fills the @BindView fields, which are null until this call returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in onViewCreated, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle_2);
    }

    //View已经初始化完毕了
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here means onUploadImgEvent receives picked images only while the dialog's
        // views exist.
        EventBus.getDefault().register(this);

        mRlLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 20, 20, 20, 20, 0, 0, 0, 0));

        mEtContent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFCCCCCC", "FFF5F5F5", 1, 5));

        mViewPoint.setBackground(YeWuBaseUtil.getInstance().setCustomStyleCircleBg(mContext, "FFFEE721", 11));

        //点击X，关闭对话框
        mIvImgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // Submit: the URLs are joined in upload order, for example [u1, u2] gives "u1,u2", and a
        // null or empty list gives an empty string.
        mIvImgJuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilderUrl = new StringBuilder();
                if (mListUrl != null && mListUrl.size() > 0) {
                    for (int i = 0; i < mListUrl.size(); i++) {
                        if (i == 0) {
                            stringBuilderUrl.append(mListUrl.get(i));
                        } else {
                            stringBuilderUrl.append(",");
                            stringBuilderUrl.append(mListUrl.get(i));
                        }
                    }
                }
                // Sends the reason at index, the trimmed text and the joined URLs. On success it
                // shows a toast and dismisses, on error it shows a toast and stays open, and the
                // getDialog check skips both once the dialog is gone.
                Model2120Version.getInstance().insertAccusation(mContext, stateType, sourceType, sourceId, mList.get(index), mEtContent.getText().toString().trim(), stringBuilderUrl.toString(), new OkGoCallback() {
                    @Override
                    public void success(String data) throws Exception {
                        if (getDialog() != null) {
                            Utils.showToast(mContext, "举报成功");
                            getDialog().dismiss();
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMsg) {
                        if (getDialog() != null) {
                            Utils.showToast(mContext, "举报失败");
                        }
                    }
                });
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Seeds one fallback reason so that index 0 points at a real entry before the server list
        // arrives.
        mList = new ArrayList<>();
        mList.add("其他");
        mBaseQuickAdapter.setNewData(mList);

        // The server list replaces the fallback only when its "data" array has at least one item,
        // and index keeps its current position rather than resetting.
        Model2120Version.getInstance().selectChatAccusationList(mContext, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    mList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mList.add(jsonArray.getJSONObject(i).getString("content"));
                    }
                    mBaseQuickAdapter.setNewData(mList);
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {

            }
        });

        mRecyclerViewGrid.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerViewGrid.setAdapter(gridBaseAdapter);
        // The grid starts with only the add tile.
        mListPath = new ArrayList<>();
        mListPath.add("");
        gridBaseAdapter.setNewData(mListPath);

        // Posts a "closeKeyboard" AllSearchEvent on every dismissal, whether from X, outside touch
        // or a successful submit.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new AllSearchEvent("closeKeyboard", ""));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImgEvent(UploadImgEvent event) {
        // For each picked item, a GIF keeps its original path. An image that was only cut uses the
        // cut path, and any compressed image, cut or not, uses the compressed path.
        if ("uploadImg".equals(event.type)) {
            for (LocalMedia mLocalMedia : event.mMediaList) {
                String cPath = "";
                if (PictureMimeType.isGif(mLocalMedia.getPictureType())) {
                    cPath = mLocalMedia.getPath();
                } else {
                    if (mLocalMedia.isCut() && !mLocalMedia.isCompressed()) {
                        // 裁剪过
                        cPath = mLocalMedia.getCutPath();
                    }else{
                        if (mLocalMedia.isCompressed() || (mLocalMedia.isCut() && mLocalMedia.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            cPath = mLocalMedia.getCompressPath();
                        } else {
                            // 原图
                            cPath = mLocalMedia.getPath();
                        }
                    }
                }

                // The list is full only in the [p1, p2] shape; every further picked item is
                // skipped with a toast instead of being uploaded.
                if (mListPath != null && !Utils.isNullAndEmpty(mListPath.get(mListPath.size() - 1))) {
                    Utils.showToast(mContext, "最多上传2张");
                    continue;
                }

                // Captured so the per-upload handler records the exact path that produced each
                // URL, which the delete button later uses to find that URL.
                final String uploadPath = cPath;
                YeWuBaseUtil.getInstance().ossUpload(cPath, new Handler() {
                    public void handleMessage(Message msg) {
                        // Forwarding first lets mHandler append the URL before the path is
                        // appended, so both lists grow in step on each success (what == 1).
                        mHandler.handleMessage(msg);
                        if (1 == msg.what) {
                            mListUrlPath.add(uploadPath);
                        }
                    }
                });
                // The grid is updated at once, before the upload finishes: [""] becomes [p, ""],
                // and [p1, ""] becomes [p1, p2] by replacing the add tile.
                if (mListPath.size() == 1) {
                    mListPath = new ArrayList<>();
                    mListPath.add(cPath);
                    mListPath.add("");
                } else {
                    mListPath.remove(mListPath.size() - 1);
                    mListPath.add(cPath);
                }

                gridBaseAdapter.setNewData(mListPath);
            }
        }
    }

    /**
     * Handles upload results: what 1 carries the URL in obj and is appended to mListUrl, what 0
     * shows a failure toast, and any other value is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                //上传图片时，图片信息集合不为空时将上传成功后的url信息添加到集合中
                if (mListUrl != null) {
                    mListUrl.add(((String) msg.obj));
                } else {
                    mListUrl = new ArrayList<>();
                    mListUrl.add(((String) msg.obj));
                }
                Utils.showToast(mContext, "上传成功");
            } else {
                if (msg.what == 0) {
                    Utils.showToast(mContext, "上传失败");
                }
            }
        }
    };

    /**
     * An empty item draws the upload icon with the delete button hidden; a path draws that image
     * with delete visible.
     */
    private BaseQuickAdapter gridBaseAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_img) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.iv_img);
            RelativeLayout iv_img_delete = helper.getView(R.id.iv_img_delete);
            if (Utils.isNullAndEmpty(item)) {
                YeWuBaseUtil.getInstance().loadPic(mContext, R.mipmap.icon_report_upload, img, 12);
                iv_img_delete.setVisibility(View.GONE);
            } else {
                YeWuBaseUtil.getInstance().loadPic(mContext, item, img, 12);
                iv_img_delete.setVisibility(View.VISIBLE);
            }
            //删除
            iv_img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With [p1, p2], the tapped path and the URL uploaded from it are removed
                    // and a placeholder is re-added at 1. With [p, ""], both lists are reset. A
                    // single entry is only reset when it is not the placeholder.
                    if (mListPath != null && mListPath.size() > 0) {
                        if (mListPath.size() == 2 && !Utils.isNullAndEmpty(mListPath.get(mListPath.size() - 1))) {
                            String removedPath = mListPath.remove(helper.getAdapterPosition());
                            // The URL is found through mListUrlPath. For example, in [a, b]
                            // tapping b removes b, finds b at 1, drops mListUrl[1] and
                            // mListUrlPath[1], and leaves [a, ""]. If that upload has not reported
                            // success, the lookup gives -1 and the URL lists stay unchanged.
                            int urlIndex = mListUrlPath.indexOf(removedPath);
                            if (mListUrl != null && urlIndex >= 0 && urlIndex < mListUrl.size()) {
                                mListUrl.remove(urlIndex);
                                mListUrlPath.remove(urlIndex);
                            }
                            mListPath.add(1, "");
                            gridBaseAdapter.setNewData(mListPath);
                        } else if (mListPath.size() == 2 && Utils.isNullAndEmpty(mListPath.get(mListPath.size() - 1))) {
                            mListPath = new ArrayList<>();
                            mListUrl = new ArrayList<>();
                            mListUrlPath = new ArrayList<>();
                            mListPath.add("");
                            gridBaseAdapter.setNewData(mListPath);
                        } else {
                            if (!Utils.isNullAndEmpty(mListPath.get(helper.getAdapterPosition()))) {
                                mListPath = new ArrayList<>();
                                mListUrl = new ArrayList<>();
                                mListUrlPath = new ArrayList<>();
                                mListPath.add("");
                                gridBaseAdapter.setNewData(mListPath);
                            }
                        }
                    }

                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add tile at position 0 opens the picker with 2, and any other tile,
                    // filled ones included, opens it with 1.
                    if (helper.getAdapterPosition() == 0 && Utils.isNullAndEmpty(item)) {
                        YeWuBaseUtil.getInstance().startUploadImg(mContext, 2);
                    } else {
                        YeWuBaseUtil.getInstance().startUploadImg(mContext, 1);
                    }
                }
            });
        }
    };

    /**
     * Position of the selected reason in mList, 0 by default, which is the first row.
     */
    private int index = 0;

    /**
     * Each row shows the selected icon only when its position equals index; tapping a row moves
     * the selection there.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_reason) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_img_select = helper.getView(R.id.iv_img_select);
            TextView tv_report_reason = helper.getView(R.id.tv_report_reason);

            tv_report_reason.setText(item);
            if (index == helper.getAdapterPosition()) {
                iv_img_select.setImageResource(R.mipmap.icon_report_reason_selected);
            } else {
                iv_img_select.setImageResource(R.mipmap.icon_report_reason_select);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIndex(helper.getAdapterPosition());
                }
            });

        }
    };

    private void setIndex(int position) {
        this.index = position;
        // A full refresh re-runs convert for every visible row, so the old row loses its mark and
        // the new one gains it.
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start after the view exists: the window sits at the bottom, fills the
        // width, wraps the height and gets a transparent background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//显示在底部
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);//window背景透明
        }
    }

}
