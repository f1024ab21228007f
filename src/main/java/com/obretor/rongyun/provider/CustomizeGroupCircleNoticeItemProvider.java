/*
 * Draws circle notice messages in a conversation and reacts to taps on them. newView inflates the
 * item layout and keeps its child views in a ViewHolder stored as the view's tag. bindView takes
 * that holder back, aligns the bubble to the end for sent messages and to the start for received
 * ones, sets the matching bubble and divider colour, and shows the notice text. A tap opens
 * CircleInformationActivity in "editNotice" mode for the conversation's target id. mContext is set
 * only in newView, so the click handler depends on newView having run first.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.ui.CircleInformationActivity;
import com.obretor.rongyun.message.CustomizeRongYunCircleNoticeMessage;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Ties this provider to CustomizeRongYunCircleNoticeMessage, so the conversation UI uses it for
 * every message of that type.
 */
@ProviderTag(messageContent = CustomizeRongYunCircleNoticeMessage.class)
public class CustomizeGroupCircleNoticeItemProvider extends IContainerItemProvider.MessageProvider<CustomizeRongYunCircleNoticeMessage> {
    /**
     * Caches the looked-up child views so bindView can avoid searching by id each time.
     */
    class ViewHolder {
        RelativeLayout ll_layout_circle_chat_notice;
        TextView tv_notice_content_circle_chat_notice;
        View view_line;
    }

    /**
     * Saved by newView and used later by onItemClick to start the activity.
     */
    private Context mContext;

    public View newView(Context context, ViewGroup group) {
        mContext = context;
        // Inflated without a parent; the list that receives the view supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_group_circle_notice, null);

        ViewHolder holder = new ViewHolder();

        holder.ll_layout_circle_chat_notice = (RelativeLayout) view.findViewById(R.id.ll_layout_circle_chat_notice);

        holder.tv_notice_content_circle_chat_notice = (TextView) view.findViewById(R.id.tv_notice_content_circle_chat_notice);
        holder.view_line = view.findViewById(R.id.view_line_circle_chat_notice);
        // bindView reads the holder back from this tag, so it only works on views made here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeRongYunCircleNoticeMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The cast requires the bubble's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) holder.ll_layout_circle_chat_notice.getLayoutParams();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            // Views are recycled, so the opposite alignment rule is cleared first; otherwise a
            // view last bound as received would keep ALIGN_PARENT_START alongside
            // ALIGN_PARENT_END.
            rll.removeRule(RelativeLayout.ALIGN_PARENT_START);
            rll.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.ll_layout_circle_chat_notice.setLayoutParams(rll);
            holder.ll_layout_circle_chat_notice.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            // The divider colour follows the bubble side: one colour for sent messages, another
            // for received ones.
            holder.view_line.setBackgroundColor(Color.parseColor("#ebbd1e"));
        } else {
            rll.removeRule(RelativeLayout.ALIGN_PARENT_END);
            rll.addRule(RelativeLayout.ALIGN_PARENT_START);
            holder.ll_layout_circle_chat_notice.setLayoutParams(rll);
            holder.ll_layout_circle_chat_notice.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            holder.view_line.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        // The bubble shows the raw notice text, while the list summary uses a fixed string.
        holder.tv_notice_content_circle_chat_notice.setText(content.getContent());

        YeWuBaseUtil.getInstance().Loge("CustomizeRongYunCircleNoticeMessage==" + content.getContent());
    }

    @Override
    public Spannable getContentSummary(CustomizeRongYunCircleNoticeMessage arg0) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomizeRongYunCircleNoticeMessage data) {
        StringBuilder builder = new StringBuilder();
        // Every notice has the same summary, taken from a string resource rather than from the
        // message text.
        builder.append(context.getString(R.string.rong_yun_rc_message_circle_notice));
        return new SpannableString(builder);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeRongYunCircleNoticeMessage content, UIMessage message) {
        // The id passed along is the conversation target id, not a value taken from the message
        // content.
        mContext.startActivity(new Intent(mContext, CircleInformationActivity.class)
                .putExtra("type", "editNotice").putExtra("id", message.getTargetId()));
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeRongYunCircleNoticeMessage content, UIMessage message) {

    }
}
