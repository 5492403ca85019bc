/*
 * Fills a RecyclerView with bitmaps decoded from the app's bundled assets, one cell per file name.
 * The constructor keeps the name array and an AssetManager. onCreateViewHolder inflates the
 * image_holder layout, and onBindViewHolder opens "img/" plus the name at that position, decodes
 * it and sets it on the holder's image view.
 */
package com.milevo.android.hotactorswallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.milevo.android.hotactorswallpaper.holder.ImageHolder;

import java.io.IOException;
import java.io.InputStream;

/**
Recycler View Image View Adapter.

 */

public class ImageViewAdapter extends RecyclerView.Adapter<ImageHolder>{

    private Context ctx;
    private String[] imagesUrl;
    private AssetManager assetManager;
    private int[] images;

    public ImageViewAdapter(Context ctx, String[] imagesUrl) {

        this.ctx = ctx;
        this.imagesUrl = imagesUrl;

        assetManager = ctx.getAssets();

    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(ctx).inflate(R.layout.image_holder, parent,false);

        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {

        InputStream is = null;

        try {

            is = assetManager.open("img/"+imagesUrl[position]);

            // Each bind decodes the asset again with no cache, so a cell that scrolls back into
            // view reads its file a second time.
            Bitmap bitmap = BitmapFactory.decodeStream(is);

            is.close();

            holder.imageView.setImageBitmap(bitmap);

        } catch (IOException ex) {

            // A missing or unreadable asset shows a toast and leaves its cell empty.
            holder.imageView.setImageDrawable(null);

            Toast.makeText(ctx,"Ex : "+ex,Toast.LENGTH_SHORT).show();

            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One cell per name: for example, 12 names give 12 cells, bound at positions 0 to 11.
        return imagesUrl.length;


    }

}
