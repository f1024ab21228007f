/*
 * Shows a paged, load-more list of posted wishes under a header row of selectable templates, and
 * lets the user like a post or open a dialog for a chosen template. initView builds the main list
 * and its header, and building the header starts the template request, whose result fills
 * gridQuickAdapter, where each outer row hosts its own four-column grid. initData fetches the page
 * held in pageNo: onLoadMoreRequested raises pageNo first, and a failed later page lowers it again
 * so the next load-more asks for the same page. A matching string event on the main thread resets
 * to page 1 and reloads. mList is shared by the like handler and paging, and is replaced outright
 * by the first page.
 */
package com.obretor.activity.ui;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.bean269Version.QiFuBean;
import com.obretor.dialogFragment.QiFuXuYuanDialogFragment;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model269Version;
import com.obretor.utils.ToastUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.utils.RongDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

//发布祈福许愿
@BindEventBus
public class PublishQiFuActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    /**
     * Backing list of the main adapter; it is replaced by the first page's result and appended to
     * by later pages, so the like handler indexes into whichever list is current.
     */
    private List<QiFuBean> mList;
    /**
     * Binds one post with its user decoration, optional badge, content, like count and time, plus
     * a like control that only moves from not liked to liked.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<QiFuBean, BaseViewHolder>(R.layout.item_qi_fu) {
        @Override
        protected void convert(final BaseViewHolder helper, final QiFuBean item) {
            CircleImageView clvImgUserVipPray = helper.getView(R.id.clv_img_user_vip_pray);
            TextView tvNamePray = helper.getView(R.id.tv_name_pray);
            LinearLayout llLayout = helper.getView(R.id.ll_layout);
            // The alpha is zero, so the row's background is set fully transparent on each bind, as
            // rows are recycled.
            llLayout.setBackgroundColor(Color.parseColor("#00000000"));
            RelativeLayout includeVipGifTag = helper.getView(R.id.include_vip_gif_tag);
            ImageView ivImgVipGif = helper.getView(R.id.iv_img_vip_gif);
            ImageView ivImgVipMedal = helper.getView(R.id.iv_img_vip_medal);
            ImageView ivImgUserVipPray = helper.getView(R.id.iv_img_user_vip_pray);
            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tvNamePray, clvImgUserVipPray
                    , includeVipGifTag, ivImgVipGif, ivImgVipMedal, ivImgUserVipPray, item.vipHeadframe
                    , item.vipMedal, item.vipIdentity);
            ImageView ivImgBadgePray = helper.getView(R.id.iv_img_badge_pray);
            ImageView ivImgNuanTagPray = helper.getView(R.id.iv_img_nuan_tag_pray);
            // An empty badge hides the view, so a recycled row does not keep an earlier post's
            // badge.
            if (Utils.isNullAndEmpty(item.badge)) {
                ivImgBadgePray.setVisibility(View.GONE);
            }else {
                ivImgBadgePray.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().showBadge(mContext, item.badge, ivImgBadgePray);
            }
            YeWuBaseUtil.getInstance().showWarmTeacherTag(item.isHelper, item.examine, ivImgNuanTagPray);
            LinearLayout llLayoutPraise = helper.getView(R.id.ll_layout_praise);
            ImageView ivPraiseImg = helper.getView(R.id.iv_praise_img);
            TextView tvPrayContent = helper.getView(R.id.tv_pray_content);
            TextView tvPraiseNum = helper.getView(R.id.tv_praise_num);
            TextView tvPrayTime = helper.getView(R.id.tv_pray_time);
            ImageView ivPrayImg = helper.getView(R.id.iv_pray_img);
            final String extPraise = item.extPraise;
            final Integer praiseNum = item.praiseNum;
            String content = item.content;

            tvNamePray.setText(item.username);
            YeWuBaseUtil.getInstance().loadPic(item.roleHeadUrl, clvImgUserVipPray);
            YeWuBaseUtil.getInstance().loadPic(item.prayBrightImg, ivPrayImg);
            tvPrayContent.setText(""+content);
            // A null count shows as "0" instead of the text "null" that string concatenation would
            // give.
            tvPraiseNum.setText(praiseNum == null ? "0" :""+praiseNum);
            tvPrayTime.setText(""+ RongDateUtils.getConversationListFormatDate(item.createTime, mContext));

            // Only the value "1" counts as liked; null, empty or any other value gets the unliked
            // look.
            if (!Utils.isNullAndEmpty(extPraise) && extPraise.equals("1")) {
                ivPraiseImg.setImageResource(R.mipmap.item_qi_fu_zan_y);
                llLayoutPraise.setBackgroundResource(R.mipmap.item_qi_fu_zan_bg);
                tvPraiseNum.setTextColor(Color.parseColor("#F6F6F7"));
            }else {
                ivPraiseImg.setImageResource(R.mipmap.item_qi_fu_zan_n);
                llLayoutPraise.setBackgroundResource(R.mipmap.item_qi_fu_zan_bg_n);
                tvPraiseNum.setTextColor(Color.parseColor("#E07F5B"));
            }
            llLayoutPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, not the value captured at bind, so a second
                    // tap after a like is ignored.
                    String currentExtPraise = item.extPraise;
                    if (Utils.isNullAndEmpty(currentExtPraise) || currentExtPraise.equals("0")) {
                        ToastUtils.showInstanceToast(mContext, "点赞成功");
                        // Count and state change locally before the request, so the row shows the
                        // like at once; the success callback does nothing and an error only shows
                        // a toast, leaving the local change in place.
                        item.praiseNum = item.praiseNum == null ? 1 : item.praiseNum + 1;
                        item.extPraise = "1";
                        // header view occupies adapter position 0
                        mList.set(helper.getAdapterPosition() - 1, item);
                        // Redraws the whole list rather than the single row.
                        baseQuickAdapter.notifyDataSetChanged();
                        Model269Version.getInstance().prayPraise(mContext, item.contentId, new OkGoCallback() {

                            @Override
                            public void success(String json) throws Exception {

                            }

                            @Override
                            public void error(String code, String message) {
                                ToastUtils.showInstanceToast(mContext, message);
                            }
                        });
                    }

                }
            });
        }
    };
    /**
     * Page to request; starts at 1, is reset by the event, raised by load more and lowered again
     * when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Header template list; set empty when the header is built, then replaced by the parsed
     * response.
     */
    private List<QiFuBean> rcTypeList;
    /**
     * At most one template dialog is kept at a time.
     */
    private QiFuXuYuanDialogFragment qiFuXuYuanDialogFragment;
    /**
     * Each outer item carries a modelList of templates shown in its own inner grid.
     */
    private BaseQuickAdapter gridQuickAdapter = new BaseQuickAdapter<QiFuBean, BaseViewHolder>(R.layout.item_publish_qi_fu_list) {
        @Override
        protected void convert(BaseViewHolder helper, QiFuBean item) {
            RecyclerView rcGrid = helper.getView(R.id.rc_grid);
            // A new inner adapter is created on every bind of the outer row.
            BaseQuickAdapter gridAdapter = new BaseQuickAdapter<QiFuBean, BaseViewHolder>(R.layout.item_publish_qi_fu) {
                @Override
                protected void convert(BaseViewHolder helper, final QiFuBean item) {
                    ImageView ivImg = helper.getView(R.id.iv_img);
                    TextView tvName = helper.getView(R.id.tv_name);
                    TextView tvDouZi = helper.getView(R.id.tv_dou_zi);

                    YeWuBaseUtil.getInstance().loadPic(item.prayDarkImg, ivImg);
                    tvName.setText(item.prayName);
                    tvDouZi.setText(item.prayPrice);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancels the dialog from a previous tap if it is still showing, so
                            // two template dialogs never stack.
                            if (qiFuXuYuanDialogFragment != null) {
                                if (qiFuXuYuanDialogFragment.getDialog() != null) {
                                    qiFuXuYuanDialogFragment.getDialog().cancel();
                                }
                                qiFuXuYuanDialogFragment = null;
                            }
                            qiFuXuYuanDialogFragment = QiFuXuYuanDialogFragment
                                    .newInstance(item.prayId, item.prayPrice, item.prayBrightImg);
                            qiFuXuYuanDialogFragment.show(getSupportFragmentManager(), "qiFuXuYuanDialogFragment");
                        }
                    });
                }
            };
            // Four templates per row; for example, nine items in modelList give three rows of 4, 4
            // and 1.
            rcGrid.setLayoutManager(new GridLayoutManager(mContext, 4));
            rcGrid.setAdapter(gridAdapter);
            // Passes a new list built from modelList, so the inner adapter does not hold the
            // bean's own list.
            gridAdapter.setNewData(new ArrayList<>(item.modelList));
        }
    };

    @Override
    protected void initView() {
        tvCenter.setText("祈福许愿");
        rcList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load more is attached before the header and data; disableLoadMoreIfNotFullPage keeps it
        // from firing while the rows do not fill the list.
        baseQuickAdapter.setOnLoadMoreListener(this, rcList);
        baseQuickAdapter.disableLoadMoreIfNotFullPage(rcList);
        // The header takes adapter position 0, which the like handler subtracts when indexing
        // mList.
        baseQuickAdapter.setHeaderView(getHeadView());
        rcList.setAdapter(baseQuickAdapter);
        // Gives the adapter a non-null backing list before the first page arrives.
        mList = new ArrayList<>();
        baseQuickAdapter.setNewData(mList);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private View getHeadView() {
        // Inflated with no parent, so the layout root's layout params are not applied during
        // inflation.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_publish_qi_fu, null);
        RecyclerView rcTypeList = (RecyclerView) headView.findViewById(R.id.rc_type_list);
        rcTypeList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcTypeList.setAdapter(gridQuickAdapter);
        this.rcTypeList = new ArrayList<>();
        // The header request starts as soon as the header is built, so its result may arrive
        // before or after the first page.
        getHeadData();
        return headView;
    }

    private void getHeadData() {
        Model269Version.getInstance().pray_img_list(mContext, new OkGoCallback() {

            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                // getJSONArray throws when "data" is missing, and the error callback here does
                // nothing, so a failed request leaves the header empty.
                rcTypeList = GsonUtils.getListFromJSON(QiFuBean.class, jsonObject.getJSONArray("data").toString());
                gridQuickAdapter.setNewData(rcTypeList);
            }

            @Override
            public void error(String code, String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_qi_fu;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message){
        // Only this exact message reloads; any other String event is ignored, and a reload from
        // page 1 replaces the list.
        if (message.equals("发布祈福许愿")) {
            pageNo = 1;
            initData();
        }
    }

    @Override
    protected void initData() {
        // pageNo is read when the request is sent and read again in the callbacks when the
        // response arrives.
        Model269Version.getInstance().pray_list(mContext, null, pageNo, new OkGoCallback() {

            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray data = jsonObject.optJSONArray("data");
                // A response without the data array is handled as a failed page.
                if (data == null) {
                    // Passes the server's code and msg on, so a missing array takes the same path
                    // as a failed request.
                    error(jsonObject.optString("code"), jsonObject.optString("msg"));
                    return;
                }
                List<QiFuBean> listFromJSON = GsonUtils.getListFromJSON(QiFuBean.class, data.toString());
                // Page 1 replaces the list; later pages append, and an empty later page ends load
                // more, so pages of 10, 10 and 0 rows give 20 rows and then loadMoreEnd.
                if (pageNo == 1) {
                    mList = listFromJSON;
                    baseQuickAdapter.setNewData(mList);
                }else {
                    if (listFromJSON.size() > 0) {
                        mList.addAll(listFromJSON);
                        baseQuickAdapter.setNewData(mList);
                        baseQuickAdapter.loadMoreComplete();
                    }else {
                        baseQuickAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void error(String code, String message) {
                // A failed later page is asked for again on retry.
                if (pageNo > 1) {
                    // Example: load more raises pageNo from 2 to 3; if page 3 fails it drops back
                    // to 2, and the retry raises it to 3 again. A failed first page changes
                    // nothing.
                    pageNo--;
                    baseQuickAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so initData fetches the next page.
        pageNo++;
        initData();
    }
}
