/*
 * Shows a pull-to-refresh, paged list of letter responders, where each row carries a swipeable
 * deck of that responder's letter cards, plus header buttons for sharing, opening one's own
 * letters and writing a letter. initData loads page pageNo through
 * Model2016Version.selectWarmMailList and replaces the adapter's rows. onRefresh resets to page 1
 * before calling it, and onLoadMoreRequested appends the next page, stepping pageNo back if the
 * request fails. mBaseQuickAdapter.convert binds each row and gives its SwipeCardsView a fresh
 * MoodCardAdapter. The card tap handler and the card badge apply the same ownership and state
 * rules. The share fields are shared state: the header share click fills them, and
 * shareClickListener reads them when the user picks a target.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2016Version.LetterHotBoxBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.huxq17.swipecardsview.SwipeCardsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class NewHotMailBoxActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_write_letter)
    TextView mTvWriteLetter;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_img_write_letter)
    ImageView iv_img_write_letter;

    /**
     * Page number for the list request, starting at 1. onRefresh resets it to 1, and
     * onLoadMoreRequested raises it before each request and lowers it again when that request
     * fails.
     */
    private int pageNo = 1;

    private Context mContext;
    /**
     * Rows from the last first-page load. initData builds a new list on each successful non-empty
     * response instead of clearing the old one.
     */
    private List<LetterHotBoxBean.DataEntity.DataListEntity> mList;
    /**
     * Built once in initView and handed to the adapter as its empty view whenever a first-page
     * load returns no rows or fails.
     */
    private View noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_hot_mail_box;
    }

    @Override
    protected void initView() {
        mContext = this;
        // Read once here for the header share check. The card tap handler reads it again at tap
        // time, so a login made after this point is seen there.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;//获取用户id
        mTvCenter.setText("暖心信箱");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_img_write_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the letter-writing screen for a result under request code 100. The text
                // button further down starts the same screen without asking for a result.
                startActivityForResult(new Intent(mContext, LabelPlanetActivity.class)
                                .putExtra("writeLetter", "writeLetter")
                        , 100);
            }
        });
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mIvHeaderRightTwo.setVisibility(View.VISIBLE);
        mIvHeaderRightTwo.setImageResource(R.mipmap.icon_sb_my_letter);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses a three-way gate. An empty or "0" id counts as logged out and goes to
                // login. A logged-in user with an empty role goes to the profile completion
                // screen. Only a user with a role gets the share dialog.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    intent.setClass(mContext, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    //未完善个人信息时先去完善
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        //分享
                        title = "一个藏着很多青少年心事的秘密信箱";
                        // Fills the shared share fields before the dialog opens, because every
                        // shareClickListener callback reads them at click time. Fields this page
                        // does not use are set to empty strings rather than left null.
                        shareurl = AllUrl.DEBUG + "/jsp/fxf/share/mailBox.jsp";
                        imageUrl = "http://images.example/fxf/app/share.png";
                        uName = "";
                        content = "";
                        uId = "";
                        reportTitle = "";
                        sourceId = "";
                        sourceType = "";
                        pingBiInfo = "";
                        isSee = "";
                        text = "有些话不知道对谁说，就寄封信到秘密信箱吧！";
                        // Builds a new dialog on every tap and attaches the listener after show().
                        // The listener is only needed once the user taps a share target.
                        shareDiaog = new ShareUrlDiaog(mContext);
                        shareDiaog.builder().show();
                        shareDiaog.setShareClickListener(shareClickListener);
                    }
                }
            }
        });
        mIvHeaderRightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyLetterBoxActivity.class));
            }
        });
        mTvWriteLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks an urgent letter with getUserId "-1" and a fixed name, unlike the per-row
                // write button, which passes the row's real responder id and nickname.
                startActivity(new Intent(mContext, LabelPlanetActivity.class)
                        .putExtra("writeLetter", "writeLetter")
                        .putExtra("getUserId", "-1")
                        .putExtra("name", "紧急寄信")
                );
            }
        });
        // Builds the hint text through Utils.getMoodTextChangeColor from the highlight phrases,
        // the full sentence and a color list.
        mTvContent.setText(Utils.getMoodTextChangeColor("立刻领取,15凡豆", "紧急信件会被空闲的暖心师立刻领取，但需要支付额外15凡豆打赏给积极的暖心师哦~", "D94F44,D94F44"));
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Sets a vertical linear layout. The load-more listener is attached before setAdapter,
        // with the RecyclerView passed in so the adapter can detect scrolling to the bottom.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

    }


    @Override
    protected void initData() {
        // Shows a loading dialog that both callbacks dismiss, so success and error each also stop
        // the pull-to-refresh spinner.
        showDialog();
        Model2016Version.getInstance().selectWarmMailList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws JSONException {
                LetterHotBoxBean mFirstEntity = GsonUtils.fromJson(data, LetterHotBoxBean.class);
                // Treats a null data block, a null list or an empty list the same way: the adapter
                // gets an empty list and shows noDataView.
                if (mFirstEntity.getData() != null && mFirstEntity.getData().getDataList() != null && mFirstEntity.getData().getDataList().size() > 0) {
                    mList = new ArrayList<LetterHotBoxBean.DataEntity.DataListEntity>();
                    mList.addAll(mFirstEntity.getData().getDataList());
                    // Lets the adapter turn off load-more when the rows do not fill a page, so a
                    // short first page does not trigger onLoadMoreRequested.
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<LetterHotBoxBean.DataEntity.DataListEntity>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                dismissDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String data1, String data2) {
                // On a failed first-page load, pageNo is left as it is, and the list is cleared to
                // show noDataView.
                mBaseQuickAdapter.setNewData(new ArrayList<LetterHotBoxBean.DataEntity.DataListEntity>());
                mBaseQuickAdapter.setEmptyView(noDataView);
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity after super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Row adapter built in a field initializer, so it already exists when initView attaches it and
     * when the load callbacks feed it. Each row is bound from one DataListEntity and its mail
     * list.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<LetterHotBoxBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_letter_ji_he) {


        @Override
        protected void convert(BaseViewHolder helper, LetterHotBoxBean.DataEntity.DataListEntity item) {
            CircleImageView headHot = (CircleImageView) helper.getView(R.id.clv_img);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            TextView tvNum = (TextView) helper.getView(R.id.tv_num);
            ImageView img_write_ta_letter = (ImageView) helper.getView(R.id.iv_img_write_ta_letter);
            tvName.setText(item.getGetNickname() + "");
            tvNum.setText("已解忧/" + item.getMailNum());
            // Loads the row's avatar and makes tapping it open that responder's home page. The "1"
            // and the user id are passed through unchanged.
            YeWuBaseUtil.getInstance().loadPic(item.getGetHeadImg(), headHot);
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, headHot, "1", item.getGetUserId());

            img_write_ta_letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's write button addresses the new letter to this row's responder,
                    // passing their id and nickname to LabelPlanetActivity.
                    startActivity(new Intent(mContext, LabelPlanetActivity.class)
                                    .putExtra("writeLetter", "writeLetter")
                                    .putExtra("getUserId", item.getGetUserId())
                                    .putExtra("name", item.getGetNickname())
                    );
                }
            });
            SwipeCardsView swipeCardsView = (SwipeCardsView) helper.getView(R.id.swipe_cards_view);
            // A new listener and a new MoodCardAdapter are set on every bind, so a recycled row
            // view never keeps the previous row's letters.
            swipeCardsView.enableSwipe(true);
            swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                @Override
                public void onShow(int index) {

                }

                @Override
                public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                    if (item.getMailList() != null && item.getMailList().size() > 0) {
                        // Redraws the deck with notifyDatasetChanged(-1) only when the last card
                        // leaves. For example, with 3 letters this fires when the card at index 2
                        // vanishes, and never for an empty mail list.
                        if (index == item.getMailList().size() - 1) {
                            swipeCardsView.notifyDatasetChanged(-1);
                        }
                    }
                }

                @Override
                public void onItemClick(View cardImageView, int index) {
                    // Picks the tapped letter by the card index, which matches the list given to
                    // MoodCardAdapter in this same bind.
                    LetterHotBoxBean.DataEntity.DataListEntity.MainListEntity mMainBean = item.getMailList().get(index);
                    userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;//获取用户id
                    // An id that is null or empty counts as logged out here, so tapping any card
                    // sends the user to login first.
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        //未登录跳转登录页面
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        // A letter the user sent or received always opens the detail screen,
                        // whatever its state.
                        if (userBaseId.equals(mMainBean.getUserId()) ||
                                userBaseId.equals(mMainBean.getGetUserId())) {//自己
                            //查看
                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                    .putExtra("id", mMainBean.getId())
                            );
                        } else {
                            // Compares values as strings via + "", so the check works whether
                            // state and uState are numbers or text. State "0" means unanswered,
                            // and uState "1" means already claimed.
                            if ("0".equals(mMainBean.getState() + "")) {//未回复
                                // An unanswered letter that is already claimed opens the detail
                                // screen. An unclaimed one opens ApplyMailWindow, centered over
                                // the list, so the user can apply to answer it.
                                if ("1".equals(mMainBean.getuState() + "")) {//已被领取
                                    //查看
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                            .putExtra("id", mMainBean.getId())
                                    );
                                } else {//未被领取
                                    //申请
                                    new ApplyMailWindow((Activity) mContext, userBaseId,
                                            mMainBean.getUserId(), mMainBean.getId())
                                            .showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                }
                            } else {
                                //查看
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                        .putExtra("id", mMainBean.getId())
                                );
                            }
                        }
                    }
                }

                @Override
                public void openJinJiWriteLetter() {

                }

                @Override
                public void stopRecyclerViewScroll() {

                }

            });

            // A row with letters gets a card adapter for them; a row without letters gets an empty one.
            if (item.getMailList() != null && item.getMailList().size() > 0) {
                swipeCardsView.setAdapter(new MoodCardAdapter(mContext, item.getMailList()));
            } else {
                swipeCardsView.setAdapter(new MoodCardAdapter(mContext, new ArrayList<LetterHotBoxBean.DataEntity.DataListEntity.MainListEntity>()));
            }
            // Tapping anywhere else in the row opens the full letter list of this row's responder.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, AllLetterActivity.class)
                            .putExtra("id", item.getGetUserId())
                    );
                }
            });
        }
    };

    /**
     * 卡片适配器
     */
    private class MoodCardAdapter extends BaseCardAdapter {

        /**
         * The list handed in by convert. Both call sites pass a non-null list, so getCount can
         * return its size without a null check.
         */
        private List<LetterHotBoxBean.DataEntity.DataListEntity.MainListEntity> datas;
        private Context context;

        public MoodCardAdapter(Context mContext, List<LetterHotBoxBean.DataEntity.DataListEntity.MainListEntity> mList) {
            this.context = mContext;
            this.datas = mList;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getCardLayoutId() {
            // Every card in the deck is inflated from the same layout.
            return R.layout.include_new_mail;
        }

        @Override
        public void onBindData(int position, View cardview) {
            // Returns early so an empty deck never indexes into datas.
            if (datas == null || datas.size() == 0) {
                return;
            }
            LetterHotBoxBean.DataEntity.DataListEntity.MainListEntity mBean = datas.get(position);
            TextView tvName = (TextView) cardview.findViewById(R.id.tv_name_new_mail);
            TextView tvTitle = (TextView) cardview.findViewById(R.id.tv_title_new_mail);
            TextView tvContent = (TextView) cardview.findViewById(R.id.tv_content_new_mail);
            TextView tvTime = (TextView) cardview.findViewById(R.id.tv_date_new_mail);
            final CircleImageView headHot = (CircleImageView) cardview.findViewById(R.id.clv_img_new_mail);
            ImageView imgMi = (ImageView) cardview.findViewById(R.id.iv_img_mi_mail_new_mail);
            // Shows the badge image only when tapping the card would open ApplyMailWindow, meaning
            // the letter is not the user's own, is unanswered and is not yet claimed. It follows
            // the same rules as the tap handler in convert.
            if (userBaseId.equals(mBean.getUserId()) ||
                    userBaseId.equals(mBean.getGetUserId())) {//自己
                imgMi.setVisibility(View.GONE);
            } else {
                if ("0".equals(mBean.getState() + "")) {//未回复
                    if ("1".equals(mBean.getuState() + "")) {//已被领取
                        imgMi.setVisibility(View.GONE);
                    } else {//未被领取
                        imgMi.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgMi.setVisibility(View.GONE);
                }
            }

            // Shows the recipient nickname after a "TO:" prefix. The author line below shows
            // getDms as text.
            tvTitle.setText("TO:" + mBean.getNickname());
            tvContent.setText(mBean.getReContent());
            // Reads getReDate as milliseconds since the epoch and formats it in the device's
            // default time zone. For example, 0 becomes 1970-01-01 on a UTC device.
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(mBean.getReDate())));
            tvName.setText("" + mBean.getDms());
            Glide.with(context).load(mBean.getGetHeadImg())
                    .into(headHot);
            ImageView img_bg = (ImageView) cardview.findViewById(R.id.iv_img_bg_new_mail);
            ImageView img = (ImageView) cardview.findViewById(R.id.iv_img_new_mail);
            // Requests the stamp only when its URL is non-empty, and shows the default stamp if
            // loading fails. An empty URL leaves the ImageView as it is.
            if (!Utils.isNullAndEmpty(mBean.getStampImg())) {
                Glide.with(NewHotMailBoxActivity.this.mContext)
                        .load(mBean.getStampImg())
                        .apply(new RequestOptions()
                                .error(R.mipmap.mo_ren_you_piao)
                        )
                        .into(img);
            }
            // Requests the envelope background under the same rule, with the default letter
            // background used as the error image.
            if (!Utils.isNullAndEmpty(mBean.getEnvelopeImg())) {
                Glide.with(NewHotMailBoxActivity.this.mContext)
                        .load(mBean.getEnvelopeImg())
                        .apply(new RequestOptions()
                                .error(R.mipmap.icon_letter_bg)
                        )
                        .into(img_bg);
            }

        }
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page, and initData replaces all rows instead of appending.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises the page before the request. For example, after pages 1 and 2 have loaded, this
        // asks for page 3.
        pageNo++;
        Model2016Version.getInstance().selectWarmMailList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws JSONException {
                LetterHotBoxBean mBean = GsonUtils.fromJson(data, LetterHotBoxBean.class);
                // A non-empty page is appended and the load-more footer reset. An empty or missing
                // page calls loadMoreEnd, which ends paging until the next refresh.
                if (mBean.getData() != null && mBean.getData().getDataList() != null && mBean.getData().getDataList().size() > 0) {
                    mBaseQuickAdapter.addData(mBean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String data1, String data2) {
                // Rolls back the increment so a retry asks for the same page. A failed request for
                // page 3 leaves pageNo at 2, and the next attempt asks for 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The fields below are written by the header share click and read by shareClickListener. They
     * stay null until the first share tap.
     */
    private ShareUrlDiaog shareDiaog;
    private String shareurl;
    private String title;
    private String text;
    private String imageUrl;
    private String uId;
    private String sourceId;
    private String sourceType;
    private String uName;
    private String content;
    private String reportTitle;
    private String userBaseId;
    /**
     * Each target forwards the current share fields to ShareUtils. The social targets also pass
     * platformActionListener to report the result.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            // Forward, report, block and blacklist receive whatever source and user fields the
            // share click set, which are empty strings on this screen.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, sourceType, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share URL to the clipboard and confirms with a toast instead of saving a
            // file.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        //微博
        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

    };
    private String pingBiInfo;
    private String isSee;

    /**
     * Turns each share outcome into a toast for success, failure or cancellation, and ignores the
     * platform and the extra values it reports.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };
}
