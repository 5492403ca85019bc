/*
 * Stand-in for the BlurImageView library (com.jgabrielfreitas.core), which no registry here serves:
 * an ImageView whose setBlur(radius) box-blurs the bitmap that it shows and shows the result.
 * Only the members that the app calls.
 */
package com.jgabrielfreitas.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlur(int radius) {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each channel of a pixel becomes the mean of the square of radius around it.
                int[] sum = new int[4];
                int n = 0;
                for (int j = Math.max(0, y - radius); j <= Math.min(h - 1, y + radius); j++) {
                    for (int i = Math.max(0, x - radius); i <= Math.min(w - 1, x + radius); i++, n++) {
                        for (int k = 0; k < 4; k++) sum[k] += (in[j * w + i] >>> (8 * k)) & 0xff;
                    }
                }
                for (int k = 0; k < 4; k++) out[y * w + x] |= sum[k] / n << (8 * k);
            }
        }
        setImageBitmap(Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888));
    }
}
