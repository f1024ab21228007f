/*
 * Renders the welcome message bubble. newView inflates the layout, caches its views in a
 * ViewHolder kept as the tag, underlines the modify link and stores the context. bindView then
 * shows the text on one side depending on the message direction. The stored context is used later
 * when a tap opens DayMyActivity.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.DayMyActivity;
import com.obretor.rongyun.message.CustomizeRongYunWelcomeMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeRongYunWelcomeMessage.class) // 自定义消息类不能为空
public class CustomizeWelcomeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeRongYunWelcomeMessage> {
    private Context mContext;
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_welcome_message, null);

        ViewHolder holder = new ViewHolder();
        holder.messageLeft = view.findViewById(R.id.tv_text_left);
        holder.messageRight = view.findViewById(R.id.tv_text_right);
        holder.tv_modify = view.findViewById(R.id.tv_modify);
        holder.ll_layout_modify = view.findViewById(R.id.ll_layout_modify);
        // Paint flags are set once here rather than in bindView because they stay on the reused
        // TextView.
        holder.tv_modify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        holder.tv_modify.getPaint().setAntiAlias(true);  //抗锯齿
        view.setTag(holder);
        return view;
    }
    @Override
    public void bindView(View view, int position, CustomizeRongYunWelcomeMessage customizeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Both sides are hidden first so a recycled view never shows text on both sides. Only the
        // side matching the direction is then made visible.
        holder.messageRight.setVisibility(View.GONE);
        holder.messageLeft.setVisibility(View.GONE);
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // The modify row appears only under sent messages and is hidden for received ones.
            holder.ll_layout_modify.setVisibility(View.VISIBLE);
            holder.messageRight.setText(customizeMessage.getContent());
            holder.messageRight.setVisibility(View.VISIBLE);
        } else {
            holder.messageLeft.setText(customizeMessage.getContent());
            holder.messageLeft.setVisibility(View.VISIBLE);
            holder.ll_layout_modify.setVisibility(View.GONE);
        }
    }


    @Override
    public Spannable getContentSummary(Context context, CustomizeRongYunWelcomeMessage data) {
        StringBuilder builder = new StringBuilder();
        // The summary is a fixed resource string, independent of the message content.
        builder.append(context.getString(R.string.rong_yun_rc_message_welcome));
        return new SpannableString(builder);
    }

    @Override
    public void onItemClick(View view, int i, CustomizeRongYunWelcomeMessage customizeMessage, UIMessage uiMessage) {
        // Any tap, on a sent or a received message, opens DayMyActivity with no extras, using the
        // context stored in newView.
        mContext.startActivity(new Intent(mContext, DayMyActivity.class));
    }

    @Override
    public Spannable getContentSummary(CustomizeRongYunWelcomeMessage data) {
        return null;
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeRongYunWelcomeMessage customizeMessage, UIMessage uiMessage) {

    }
    // 提高复用view的性能 减少findViewById的次数
    class ViewHolder {
        TextView messageLeft,messageRight;
        LinearLayout ll_layout_modify;
        TextView tv_modify;
    }

}
