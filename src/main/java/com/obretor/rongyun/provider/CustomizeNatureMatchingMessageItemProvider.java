/*
 * Renders a chat bubble for a nature-matching message in the RongCloud conversation list. newView
 * inflates the layout once, caches its child views in a ViewHolder stored as the view tag, and
 * keeps the context in a field. bindView later reads that holder to fill in both profiles, the
 * percentage, the HTML body and an optional test card, so newView must run on a view before
 * bindView. The summary shown outside the chat comes from a fixed string resource.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.rongyun.message.CustomizeRongYunNatureMatchingMessage;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeRongYunNatureMatchingMessage.class) // 自定义消息类不能为空
public class CustomizeNatureMatchingMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeRongYunNatureMatchingMessage> {
    /**
     * Set by each newView call; bindView and the test-card click listener use whichever context
     * was stored last.
     */
    private Context mContext;
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_nature_matching_provider, null);

        ViewHolder holder = new ViewHolder();
        holder.leftImg = view.findViewById(R.id.iv_img_left);
        holder.rightImg = view.findViewById(R.id.iv_img_right);

        holder.leftClvImg = view.findViewById(R.id.clv_img_left);
        holder.rightClvImg = view.findViewById(R.id.clv_img_right);
        holder.testImg = view.findViewById(R.id.iv_test_img);

        holder.leftName = view.findViewById(R.id.tv_name_left);
        holder.rightName = view.findViewById(R.id.tv_name_right);

        holder.percentage = view.findViewById(R.id.tv_percentage);
        holder.content = view.findViewById(R.id.tv_content);
        holder.title = view.findViewById(R.id.tv_title);
        holder.summary = view.findViewById(R.id.tv_content_more);
        holder.mRlTest = view.findViewById(R.id.rl_layout_test);

        // bindView reads the holder back from this tag with a cast, so it only works on views
        // produced by newView.
        view.setTag(holder);
        return view;
    }
    @Override
    public void bindView(View view, int position, final CustomizeRongYunNatureMatchingMessage customizeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Outgoing messages mirror the pair: the message's left image, badge image and name go to
        // the right-hand views, and its right data goes to the left. Incoming messages map left to
        // left and right to right.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            YeWuBaseUtil.getInstance().loadPic(customizeMessage.leftImg, holder.rightImg);
            YeWuBaseUtil.getInstance().loadPic(customizeMessage.leftClvImg, holder.rightClvImg);
            holder.leftName.setText(customizeMessage.rightName);

            YeWuBaseUtil.getInstance().loadPic(customizeMessage.rightClvImg, holder.leftClvImg);
            YeWuBaseUtil.getInstance().loadPic(customizeMessage.rightImg, holder.leftImg);
            holder.rightName.setText(customizeMessage.leftName);
        } else {
            YeWuBaseUtil.getInstance().loadPic(customizeMessage.leftImg, holder.leftImg);
            YeWuBaseUtil.getInstance().loadPic(customizeMessage.leftClvImg, holder.leftClvImg);
            holder.leftName.setText(customizeMessage.leftName);

            YeWuBaseUtil.getInstance().loadPic(customizeMessage.rightClvImg, holder.rightClvImg);
            YeWuBaseUtil.getInstance().loadPic(customizeMessage.rightImg, holder.rightImg);
            holder.rightName.setText(customizeMessage.rightName);
        }
        holder.percentage.setText(customizeMessage.percentage);

        // JavaScript stays disabled and text decodes as UTF-8 for the HTML loaded below.
        WebSettings webSettings = holder.content.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        // A transparent colour plus zero background alpha lets whatever is behind the WebView show
        // through.
        holder.content.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        holder.content.getBackground().setAlpha(0);

        holder.content.loadDataWithBaseURL(null, "加载中。。", "text/html", "utf-8", null);
        holder.content.setVisibility(View.VISIBLE);
        holder.content.loadDataWithBaseURL(null, getHtmlData(customizeMessage.content), "text/html", "utf-8", null);
        holder.content.loadDataWithBaseURL(null, customizeMessage.content, "text/html", "UTF-8", null);

        holder.leftName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30E5E5E5", 12));
        holder.rightName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30E5E5E5", 12));
        // A non-empty sclId turns the test card on. Otherwise the card is hidden explicitly,
        // because a recycled view may still show the card from an earlier message.
        if (!Utils.isNullAndEmpty(customizeMessage.sclId)) {
            holder.mRlTest.setVisibility(View.VISIBLE);
            holder.title.setText(customizeMessage.title);
            holder.summary.setText(customizeMessage.summary);
            YeWuBaseUtil.getInstance().loadPic(mContext, customizeMessage.testImg, holder.testImg, 12);
            // A new listener is set on every bind so it captures this message's sclId rather than
            // one from a previous binding. The id is passed under the extra key testId.
            holder.mRlTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, EnterpriseDetailActivity.class)
                            .putExtra("testId", customizeMessage.sclId));
                }
            });
        } else {
            holder.mRlTest.setVisibility(View.GONE);
        }
    }
    /**
     * Wraps a body fragment in a page with a fixed device-width viewport and a style rule capping
     * images at 100% width. For example, "<p>hi</p>" becomes the head string, then "<p>hi</p>",
     * then "</body></html>". A null body is concatenated as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }
    @Override
    public Spannable getContentSummary(Context context, CustomizeRongYunNatureMatchingMessage data) {
        // The summary ignores the message data and is always the same localized resource string.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.rong_yun_rc_message_nature_matching));
        return new SpannableString(builder);
    }

    @Override
    public Spannable getContentSummary(CustomizeRongYunNatureMatchingMessage data) {
        // Only the Context overload above supplies summary text; this overload returns null.
        return null;
    }

    @Override
    public void onItemClick(View view, int i, CustomizeRongYunNatureMatchingMessage customizeMessage, UIMessage uiMessage) {

    }

    /**
     * 长按消息的事件响应方法
     **/
    @Override
    public void onItemLongClick(View view, int i, CustomizeRongYunNatureMatchingMessage customizeMessage, UIMessage uiMessage) {

    }

    // 提高复用view的性能 减少findViewById的次数
    class ViewHolder {
        ImageView leftImg, rightImg;
        ImageView leftClvImg, rightClvImg, testImg;
        TextView leftName, rightName, percentage;
        WebView content;
        TextView title, summary;
        /**
         * Container of the test card, shown only when the message carries an sclId.
         */
        RelativeLayout mRlTest;
    }

}
