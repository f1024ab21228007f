/*
 * Shows a paged list of prayer posts in a RecyclerView, each row with the poster's avatar, VIP
 * marks, badge, text, photo, time and a praise button. initView sets up the list, adapter, empty
 * view and header buttons. initData asks the server for page pageNo, and onLoadMoreRequested
 * raises pageNo before calling initData again; pageNo is the state the two share, and the error
 * path steps it back. Page 1 replaces mList, while later pages append to it or end load-more.
 * Tapping praise updates the row at once and then sends the praise to the server.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import org.json.JSONObject;

public class QiFuActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    @BindView(R.id.iv_header_left)
    ImageView iv_header_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.civ_publish)
    ImageView civ_publish;


    /**
     * Rows shown by the adapter: replaced on a page-1 load, appended to on later pages, and edited
     * in place by the praise click at the row's adapter position.
     */
    private List<QiFuBean> mList;
    /**
     * 1-based page to request; onLoadMoreRequested raises it before initData runs, and initData's
     * error path lowers it again for pages above 1.
     */
    private int pageNo = 1;

    /**
     * Binds one QiFuBean per row; row views are reused, so the praise branches below set the icon,
     * background and text colour in both cases.
     */
    private BaseQuickAdapter qiFuAdapter = new BaseQuickAdapter<QiFuBean, BaseViewHolder>(R.layout.item_qi_fu) {
        @Override
        protected void convert(final BaseViewHolder helper, final QiFuBean item) {
            CircleImageView civ_img_user_vip = (CircleImageView) helper.getView(R.id.clv_img_user_vip);//头像
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);//名字
            RelativeLayout include_vip_gif_tag = (RelativeLayout) helper.getView(R.id.include_vip_gif_tag);
            ImageView iv_img_vip_gif = (ImageView) helper.getView(R.id.iv_img_vip_gif);//vip标识
            ImageView iv_img_vip_medal = (ImageView) helper.getView(R.id.iv_img_vip_medal);//vip勋章
            ImageView iv_img_user_vip = (ImageView) helper.getView(R.id.iv_img_user_vip);//用户头像框
            // The shared helper sets name styling, avatar, head frame, medal and GIF tag from the
            // item's three vip fields.
            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext
                    , tv_name
                    , civ_img_user_vip
                    , include_vip_gif_tag
                    , iv_img_vip_gif
                    , iv_img_vip_medal
                    , iv_img_user_vip
                    , item.vipHeadframe
                    , item.vipMedal
                    , item.vipIdentity);
            ImageView iv_img_badge = (ImageView) helper.getView(R.id.iv_img_badge);//用户徽章
            ImageView iv_img_nuan_tag = (ImageView) helper.getView(R.id.iv_img_nuan_tag);//暖心老师标签
            // The badge is hidden for a null or empty value and shown otherwise, because a reused
            // row may still carry the other state.
            if (!Utils.isNullAndEmpty(item.badge)) {
                iv_img_badge.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().showBadge(mContext, item.badge, iv_img_badge);
            } else {
                iv_img_badge.setVisibility(View.GONE);
            }
            YeWuBaseUtil.getInstance().showWarmTeacherTag(item.isHelper, item.examine, iv_img_nuan_tag);
            LinearLayout ll_layout_praise = (LinearLayout) helper.getView(R.id.ll_layout_praise);//祝福
            ImageView iv_praise_img = (ImageView) helper.getView(R.id.iv_praise_img);//祝福
            TextView tv_pray_content = (TextView) helper.getView(R.id.tv_pray_content);//祈福内容
            TextView tv_praise_num = (TextView) helper.getView(R.id.tv_praise_num);//祈福祝福数
            TextView tv_pray_time = (TextView) helper.getView(R.id.tv_pray_time);//祈福时间
            ImageView iv_pray_img = (ImageView) helper.getView(R.id.iv_pray_img);//祈福照片

            String extPraise = item.extPraise;//自己是否赞过
            Integer praiseNum = item.praiseNum;//赞数
            String content = item.content;//祈福内容

            tv_name.setText(item.username);
            YeWuBaseUtil.getInstance().loadPic(item.roleHeadUrl, civ_img_user_vip);
            YeWuBaseUtil.getInstance().loadPic(item.prayBrightImg, iv_pray_img);
            tv_pray_content.setText("" + content);
            // A null praise count is shown as 0.
            tv_praise_num.setText(String.valueOf(praiseNum == null ? 0 : praiseNum));
            // createTime is formatted with the chat library's conversation-list date format.
            tv_pray_time.setText("" + RongDateUtils.getConversationListFormatDate(item.createTime, mContext));
            // Only the exact value "1" counts as already praised and gets the filled icon and
            // light count text; null, empty or any other value gets the outline style.
            if (!Utils.isNullAndEmpty(extPraise) && extPraise.equals("1")){
                iv_praise_img.setImageResource(R.mipmap.item_qi_fu_zan_y);
                ll_layout_praise.setBackgroundResource(R.mipmap.item_qi_fu_zan_bg);
                tv_praise_num.setTextColor(Color.parseColor("#F6F6F7"));//赞数
            }else{
                iv_praise_img.setImageResource(R.mipmap.item_qi_fu_zan_n);
                ll_layout_praise.setBackgroundResource(R.mipmap.item_qi_fu_zan_bg_n);
                tv_praise_num.setTextColor(Color.parseColor("#E07F5B"));
            }
            ll_layout_praise.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Read again at click time rather than captured at bind time, so a second tap
                    // on the same row sees the "1" written by the first.
                    String extPraise = item.extPraise;//自己是否赞过
                    // Null, empty or "0" counts as not yet praised; any other value, including
                    // "1", makes the tap do nothing.
                    if (Utils.isNullAndEmpty(extPraise) || extPraise.equals("0")){
                        ToastUtils.showInstanceToast(mContext, "点赞成功");
                        // The count is raised locally before the server answers, e.g. null becomes
                        // 1 and 4 becomes 5.
                        item.praiseNum = (item.praiseNum == null ? 0 : item.praiseNum) + 1;//点赞数量自己加 1
                        item.extPraise = "1";//自己点过赞了
                        // The position is read from the holder when clicked, so it matches the row
                        // even if items moved after binding; notifyItemChanged then reruns convert
                        // to show the new count and style.
                        mList.set(helper.getAdapterPosition(), item);
                        qiFuAdapter.notifyItemChanged(helper.getAdapterPosition());
                        // The request is sent after the row is redrawn; its success callback does
                        // nothing more.
                        Model269Version.getInstance().prayPraise(mContext, item.contentId, new OkGoCallback(){
                            @Override
                            public void success(String result) throws Exception {

                            }

                            @Override
                            public void error(String code, String msg) {
                                ToastUtils.showInstanceToast(mContext, msg);
                            }
                        });
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qi_fu;
    }

    @Override
    protected void initView() {
        rc_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registers this activity as the load-more listener, which onLoadMoreRequested below
        // answers.
        qiFuAdapter.setOnLoadMoreListener(this, rc_list);//第一步
        qiFuAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        // Keeps load-more from firing when the loaded rows do not fill the screen, so a short
        // first page does not trigger a request for page 2.
        qiFuAdapter.disableLoadMoreIfNotFullPage(rc_list);
        rc_list.setAdapter(qiFuAdapter);
        // Starts with an empty list, so the empty view set above shows until the first page
        // arrives.
        mList = new ArrayList<>();
        qiFuAdapter.setNewData(mList);
        iv_header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("祈福");
        civ_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PublishQiFuActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // The same callback serves the first load and every later page; only pageNo tells them
        // apart.
        Model269Version.getInstance().pray_list(mContext, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                // A response without the "data" array is handled as a failed page: the list is left
                // unchanged, and a later page is asked for again on retry.
                JSONObject object = new JSONObject(result);
                // Routing through error() reuses its pageNo rollback and load-more failure for
                // pages above 1.
                if (object.optJSONArray("data") == null) {
                    error(object.optString("code"), object.optString("msg"));
                    return;
                }
                List<QiFuBean> listFromJSON = GsonUtils.getListFromJSON(QiFuBean.class, object.getJSONArray("data").toString());
                // Page 1 replaces whatever mList held with the new list and hands it to the
                // adapter; the load-more footer is not touched in this branch.
                if (pageNo == 1){
                    mList = listFromJSON;
                    qiFuAdapter.setNewData(mList);
                }else{
                    // A non-empty later page is appended and the footer reset for the next
                    // request. An empty page marks the end: with pages 1 and 2 full and page 3
                    // empty, pageNo stays at 3 and load-more stops.
                    if (listFromJSON.size() > 0){
                        mList.addAll(listFromJSON);
                        qiFuAdapter.setNewData(mList);
                        qiFuAdapter.loadMoreComplete();//第二步
                    }else{
                        qiFuAdapter.loadMoreEnd();//第三步
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                // A failed later page is asked for again on retry.
                if (pageNo > 1) {
                    // E.g. a failed request for page 3 sets pageNo back to 2, so the next
                    // load-more asks for page 3 again. A failed page 1 changes nothing and leaves
                    // the list as it was.
                    pageNo--;
                    qiFuAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request because initData reads pageNo; error() undoes this on failure.
        pageNo++;
        initData();
    }
}
