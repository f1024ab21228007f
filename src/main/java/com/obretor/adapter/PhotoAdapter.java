/*
 * Shows the picked photo paths in a RecyclerView, followed by one add cell while there is room.
 * getItemCount and getItemViewType follow one rule: with n picks below MAX_PHOTO there are n + 1
 * cells, and cell n is TYPE_ADD. At MAX_PHOTO there are only photo cells. Both view types use the
 * same layout and holder, and onBindViewHolder chooses what image to show.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;

/**
 * 提问时已选图片的网格，末尾是“添加图片”格
 * Grid of the photos picked for a question. While fewer than MAX_PHOTO are picked, the last cell
 * is the "add photo" cell (view type TYPE_ADD).
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    /**
     * The pickers of the callers allow three photos.
     */
    public static final int MAX_PHOTO = 3;

    /**
     * Held by reference, not copied.
     */
    private ArrayList<String> photoPaths;
    private LayoutInflater inflater;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: two paths give a count of 3, and position 2 is TYPE_ADD. Three paths also give
        // a count of 3 but no add cell, since position 3 is never asked for.
        return (position == photoPaths.size() && position < MAX_PHOTO) ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        int count = photoPaths.size();
        // Example: zero paths give one cell, the add cell alone.
        return count < MAX_PHOTO ? count + 1 : count;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_ask_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell shows the platform's plus icon instead of a photo.
            holder.ivPhoto.setImageResource(android.R.drawable.ic_input_add);
        } else {
            YeWuBaseUtil.getInstance().loadPic(photoPaths.get(position), holder.ivPhoto);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
