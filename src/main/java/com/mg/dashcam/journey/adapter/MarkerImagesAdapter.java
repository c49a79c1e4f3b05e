/*
 * Shows a fixed array of image paths in a RecyclerView, with one item_marker_image row per path.
 * onCreateViewHolder inflates the row and caches its image view in ListViewHolder.
 * onBindViewHolder then loads the path at that position into that view with Glide. The adapter
 * keeps the caller's array reference itself, so that array's length sets the item count.
 */
package com.mg.dashcam.journey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mg.dashcam.R;

public class MarkerImagesAdapter extends RecyclerView.Adapter<MarkerImagesAdapter.ListViewHolder> {

    private final String[] mImagePathList;
    private final Context mContext;

    public MarkerImagesAdapter(Context mContext, String[] mImagePathList) {
        this.mContext = mContext;
        this.mImagePathList = mImagePathList;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_marker_image, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        String imgPath = mImagePathList[position];

        // Glide skips its memory cache for these loads. fitCenter scales each image to fit inside
        // the view without cropping.
        Glide.with(mContext).load(imgPath).apply(new RequestOptions().skipMemoryCache(true)
                .fitCenter()).into(holder.img_markerImageList);

    }

    @Override
    public int getItemCount() {
        return mImagePathList.length;
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView img_markerImageList;

        ListViewHolder(View view) {
            super(view);
            // The view is looked up once per holder here, so binding can reuse it without
            // searching the row again.
            img_markerImageList = view.findViewById(R.id.img_markerImageList);

        }
    }
}
