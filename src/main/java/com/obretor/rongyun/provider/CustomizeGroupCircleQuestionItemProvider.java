/*
 * Draws circle question messages and opens the question's detail on tap. The message content is a
 * JSON string. bindView reads the question text and the poster's avatar, nickname, helper and
 * visibility fields from it, then hands the poster fields to YeWuBaseUtil.showIsSeeAndNickName to
 * fill the avatar and name views. onItemClick parses the same JSON for circleQuestionId and opens
 * the question detail screen. As with the other providers, newView sets mContext and stores a
 * ViewHolder tag that bindView and the click handler rely on.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.rongyun.message.CustomizeRongYunCircleQuestionMessage;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds this provider to CustomizeRongYunCircleQuestionMessage in the conversation UI.
 */
@ProviderTag(messageContent = CustomizeRongYunCircleQuestionMessage.class)
public class CustomizeGroupCircleQuestionItemProvider extends IContainerItemProvider.MessageProvider<CustomizeRongYunCircleQuestionMessage> {
    /**
     * Caches the bubble container, avatar, title, name and divider so recycled views skip lookups
     * by id.
     */
    class ViewHolder {
        RelativeLayout rl_layout_circle_chat_question;
        CircleImageView clv_img_circle_chat_question;
        TextView tv_title_circle_chat_question;
        TextView tv_name_circle_chat_question;
        View view_line;
    }

    /**
     * Captured in newView; both the name/avatar helper and the click handler need it.
     */
    private Context mContext;

    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_group_circle_question, null);

        ViewHolder holder = new ViewHolder();

        holder.rl_layout_circle_chat_question = (RelativeLayout) view.findViewById(R.id.rl_layout_circle_chat_question);
        holder.clv_img_circle_chat_question = (CircleImageView) view.findViewById(R.id.clv_img_circle_chat_question);
        holder.tv_title_circle_chat_question = (TextView) view.findViewById(R.id.tv_title_circle_chat_question);
        holder.tv_name_circle_chat_question = (TextView) view.findViewById(R.id.tv_name_circle_chat_question);
        // The divider is a plain View, recoloured per message direction in bindView.
        holder.view_line = view.findViewById(R.id.view_line_circle_chat_question);

        // bindView reads this holder back from the tag, so views must come from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeRongYunCircleQuestionMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) holder.rl_layout_circle_chat_question.getLayoutParams();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            // The opposite alignment rule is removed first because a recycled view may still hold
            // it from a previous message.
            rll.removeRule(RelativeLayout.ALIGN_PARENT_START);
            rll.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.rl_layout_circle_chat_question.setLayoutParams(rll);
            holder.rl_layout_circle_chat_question.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            holder.view_line.setBackgroundColor(Color.parseColor("#ebbd1e"));
        } else {
            rll.removeRule(RelativeLayout.ALIGN_PARENT_END);
            rll.addRule(RelativeLayout.ALIGN_PARENT_START);
            holder.rl_layout_circle_chat_question.setLayoutParams(rll);
            holder.rl_layout_circle_chat_question.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            holder.view_line.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        try {
            // The content must be a JSON object holding circleQuestionContent, headImg, nickName,
            // isHelper and extSee; getString throws on any missing key, leaving later views
            // unchanged from whatever message they last showed.
            JSONObject data = new JSONObject(content.getContent());
            holder.tv_title_circle_chat_question.setText(data.getString("circleQuestionContent"));

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("headImg", data.getString("headImg"));
            map.put("nickName", data.getString("nickName"));
            map.put("isHelper", data.getString("isHelper"));
            // The JSON key extSee is passed to the helper under the map key "see".
            map.put("see", data.getString("extSee"));

            YeWuBaseUtil.getInstance().showIsSeeAndNickName(mContext, holder.clv_img_circle_chat_question,
                    holder.tv_name_circle_chat_question, map);

        } catch (JSONException e) {
            // A parse failure only prints a stack trace, so the item can show partly filled or
            // stale views.
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeRongYunCircleQuestionMessage arg0) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomizeRongYunCircleQuestionMessage data) {
        StringBuilder builder = new StringBuilder();
        // The summary is a fixed string resource and does not include the question text.
        builder.append(context.getString(R.string.rong_yun_rc_message_circle_question));
        return new SpannableString(builder);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeRongYunCircleQuestionMessage content, UIMessage message) {
        try {
            // The content is parsed again on each tap; without circleQuestionId the exception is
            // printed and nothing opens.
            JSONObject data = new JSONObject(content.getContent());
            YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, data.getString("circleQuestionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeRongYunCircleQuestionMessage content, UIMessage message) {

    }
}
