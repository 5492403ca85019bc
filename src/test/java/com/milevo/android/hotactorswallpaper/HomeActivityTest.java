/*
 * Robolectric tests of the wallpaper grid. home() reaches HomeActivity the way the app does,
 * through the splash's timed hand-off. One test checks that every file under img/ is shown at its
 * own position, and the other drives ImageViewAdapter directly with one real name and one missing
 * name.
 */
package com.milevo.android.hotactorswallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.milevo.android.hotactorswallpaper.holder.ImageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1500 ms is the splash delay; idling that long lets the splash start HomeActivity, and
        // that same intent is then used to build it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsEachWallpaperOfAssetsImg() throws Exception {
        HomeActivity home = home();
        RecyclerView recyclerView = home.findViewById(R.id.recyclerView);
        String[] names = home.getAssets().list("img");
        // The asset folder must hold exactly 30 files, so changing img/ means changing this count.
        assertEquals(30, names.length);
        assertEquals(names.length, recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Cells off screen are not laid out, so scrolling and idling first binds position i
            // and makes its holder available.
            recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            ImageHolder holder = (ImageHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // sameAs compares size and pixels, so the bound bitmap must equal a plain decode of
            // the same file.
            assertTrue(names[i], ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap()
                    .sameAs(BitmapFactory.decodeStream(home.getAssets().open("img/" + names[i]))));
        }
    }

    @Test
    public void theAdapterCountsItsNamesAndLeavesAnUnreadableCellEmpty() throws Exception {
        HomeActivity home = home();
        ImageViewAdapter adapter = new ImageViewAdapter(home, new String[]{home.getAssets().list("img")[0], "missing.png"});
        assertEquals(2, adapter.getItemCount());
        // The same holder is bound twice, which shows that a failing name leaves no drawable from
        // the earlier successful bind.
        ImageHolder holder = adapter.createViewHolder(home.findViewById(R.id.recyclerView), 0);
        adapter.bindViewHolder(holder, 0);
        assertNotNull(holder.imageView.getDrawable());
        adapter.bindViewHolder(holder, 1);
        assertNull(holder.imageView.getDrawable());
        // A load failure is reported by a toast whose text starts with the exception.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ex : java.io.FileNotFoundException"));
    }
}
