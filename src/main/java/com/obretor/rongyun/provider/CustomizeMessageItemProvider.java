/*
 * Draws image-style messages whose content string is a picture location, and opens a full-size
 * viewer on tap. newView inflates the layout, finds the image view and stores a ViewHolder as the
 * view's tag. bindView loads the picture through YeWuBaseUtil.loadPic. onItemClick passes a
 * one-picture list to LookBigPicture. The list summary is a fixed string resource, and mContext
 * comes from newView.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obretor.R;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

/**
 * Makes the conversation UI use this provider for CustomizeMessage content.
 */
@ProviderTag(messageContent = CustomizeMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {
    class ViewHolder {
        LinearLayout mLinearLayout;
        ImageView mImageView;
    }

    private Context mContext;

    public View newView(Context context, ViewGroup group) {
        mContext = context;
        // Inflated without a parent; the hosting list supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_custom_provider, null);

        ViewHolder holder = new ViewHolder();
        holder.mImageView = (ImageView) view.findViewById(R.id.imageView);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The content string goes straight to the picture loader with no check for empty values.
        YeWuBaseUtil.getInstance().loadPic(content.getContent(), holder.mImageView);
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage arg0) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomizeMessage data) {
        StringBuilder builder = new StringBuilder();
        // Every such message shows the same summary, whatever picture it holds.
        builder.append(context.getString(R.string.rong_yun_rc_message_content_emoj));
        return new SpannableString(builder);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
        // A one-picture list is passed with index 0, so the viewer opens on this message's
        // picture.
        ArrayList<String> path = new ArrayList<>();
        path.add(content.getContent());
        YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, path);
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeMessage content, UIMessage message) {

    }
}
