/*
 * Holds one grid cell and looks up its ImageView once, so the adapter can set the image without
 * searching the view again.
 */
package com.milevo.android.hotactorswallpaper.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.milevo.android.hotactorswallpaper.R;

/**
Recycler View Image Holder.

 */

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View itemView) {

        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);

    }

}
