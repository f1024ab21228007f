/*
 * Renders a forwarded-content card in chat and sends taps to the screen for the content's type.
 * bindView copies the message's title, content, image URL, source id and type into a ForwardBean.
 * It then aligns the card to the end or start edge by direction and hands the bean to
 * Controller2025Version to fill the title, text and image. onItemClick switches on the type string
 * and opens a detail screen with sourceId, except for mail, which first fetches details over the
 * network. The context saved in newView backs both binding and taps, so newView must have run
 * first.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.HuaTiAndLeiTaiDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.bean2120Version.ForwardBean;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller221Version;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.rongyun.message.CustomizeRongYunWhereTypeMessage;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

@ProviderTag(messageContent = CustomizeRongYunWhereTypeMessage.class) // 自定义消息类不能为空
public class CustomizeWhereTypeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeRongYunWhereTypeMessage> {
    private Context mContext;
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.include_forward_where_type, null);

        ViewHolder holder = new ViewHolder();
        holder.rl_layout_forward = view.findViewById(R.id.rl_layout_forward);
        holder.iv_img_forward = view.findViewById(R.id.iv_img_forward);
        holder.tv_forward_title = view.findViewById(R.id.tv_forward_title);
        holder.tv_forward_content = view.findViewById(R.id.tv_forward_content);
        view.setTag(holder);
        return view;
    }
    @Override
    public void bindView(View view, int position, final CustomizeRongYunWhereTypeMessage customizeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A fresh bean is built on every bind, and its nickName field carries the message title.
        ForwardBean bean = new ForwardBean();
        bean.nickName = customizeMessage.title;
        bean.content = customizeMessage.content;
        bean.img = customizeMessage.imageUrl;
        bean.id = customizeMessage.sourceId;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_layout_forward.getLayoutParams();
        // The rule for the opposite edge and CENTER_HORIZONTAL are removed before the new rule is
        // added, because a recycled view keeps the rules of its last binding. Sent cards align to
        // the parent end and received cards to the start.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.rl_layout_forward.setLayoutParams(params);
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            holder.rl_layout_forward.setLayoutParams(params);
        }
        bean.type = customizeMessage.type;
        // setForwardTagAndImg receives the bean with all copied fields, including type, and fills
        // the title, content and image views from it.
        Controller2025Version.getInstance().setForwardTagAndImg(mContext, holder.tv_forward_title, holder.tv_forward_content, holder.iv_img_forward, bean);
    }
    @Override
    public Spannable getContentSummary(Context context, CustomizeRongYunWhereTypeMessage data) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.rong_yun_rc_message_where_type));
        return new SpannableString(builder);
    }
    @Override
    public void onItemClick(View view, int i, CustomizeRongYunWhereTypeMessage customizeMessage, UIMessage uiMessage) {
        // Types not listed match no case, so the tap does nothing. Most cases pass sourceId under
        // the key id; test uses testId and article uses infoId.
        switch (customizeMessage.type) {
            case "info":
                mContext.startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            // say, question and share all open QuestionAndTalkDetailActivity with the same id
            // extra.
            case "say":
                mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            case "question":
                mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            case "mail":
                // Mail first loads the record by sourceId and type. What happens next depends on
                // the lookup result rather than on the tap alone.
                Model2120Version.getInstance().selectDetailById(mContext, customizeMessage.sourceId,
                        customizeMessage.type, new OkGoCallback() {
                            @Override
                            public void success(String response) throws Exception {
                                // The response's data object is serialized again and parsed into a
                                // ForwardBean. The current user's id, the parsed user ids and both
                                // states then go to getLetterState, together with the tapped view
                                // and sourceId.
                                JSONObject object = new JSONObject(response);
                                String allData = object.getJSONObject("data").toString();
                                ForwardBean bean = GsonUtils.fromJson(allData, ForwardBean.class);
                                YeWuBaseUtil.getInstance().getLetterState(mContext, view, YeWuBaseUtil.getInstance().getUserInfo().id, bean.userId, bean.getUserId, bean.state, bean.uState, customizeMessage.sourceId);
                            }
                            @Override
                            public void error(String code, String msg) {

                            }
                        });
                break;
            case "helper":
                mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            // view and arena share HuaTiAndLeiTaiDetailActivity.
            case "view":
                mContext.startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            case "arena":
                mContext.startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            case "test":
                mContext.startActivity(new Intent(mContext, EnterpriseDetailActivity.class)
                        .putExtra("testId", customizeMessage.sourceId));
                break;
            case "video":
                mContext.startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            case "article":
                mContext.startActivity(new Intent(mContext, ActivityDetailsArticle.class)
                        .putExtra("infoId", customizeMessage.sourceId));
                break;
            // fm and audio open the same screen. chaos and chaosForward below likewise share one
            // launcher.
            case "fm":
            case "audio":
                mContext.startActivity(new Intent(mContext, PsychologyFmActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            case "chaos":
            case "chaosForward":
                YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, customizeMessage.sourceId);
                break;
            case "share":
                mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                        .putExtra("id", customizeMessage.sourceId));
                break;
            // circle is handed to Controller221Version.isJoinCircleGo with the id instead of
            // starting an activity directly.
            case "circle":
                Controller221Version.getInstance().isJoinCircleGo(mContext, customizeMessage.sourceId);
                break;
            case "circle_question":
                YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, customizeMessage.sourceId);
                break;
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeRongYunWhereTypeMessage data) {
        return null;
    }

    /**
     * 长按消息的事件响应方法
     **/
    @Override
    public void onItemLongClick(View view, int i, CustomizeRongYunWhereTypeMessage customizeMessage, UIMessage uiMessage) {

    }

    // 提高复用view的性能 减少findViewById的次数
    class ViewHolder {
        /**
         * The card container whose alignment rules bindView rewrites on each bind.
         */
        RelativeLayout rl_layout_forward;
        ImageView iv_img_forward;
        TextView tv_forward_title, tv_forward_content;
    }
}
