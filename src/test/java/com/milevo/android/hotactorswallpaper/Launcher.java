/*
 * Starts the app in Robolectric as a phone's launcher would and prints what ends up on screen
 * instead of asserting anything. start() opens the launch activity and lets 1500 ms pass. It then
 * either shows the activity the splash started or prints the title and message of the latest
 * dialog. show() builds an activity from an intent by its class name and, when that activity has
 * the wallpaper grid, counts the cells that received a drawable.
 */
package com.milevo.android.hotactorswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Not a test: starts the app as the phone's launcher does and prints what is on screen (see README). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Running with -Doffline=true clears the active network, which leads to the dialog branch
        // below.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A null intent means the splash did not hand off, so the dialog it left open is read
        // instead.
        if (next != null) {
            show(next);
        } else {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("Dialog: " + title.getText() + " " + message.getText());
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so the intent must name an explicit
        // activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("On screen: " + type.getSimpleName());
        RecyclerView wallpapers = activity.findViewById(R.id.recyclerView);
        if (wallpapers != null) {
            // Only attached children are counted, so the first figure is the cells laid out on
            // screen, not the adapter's whole list; the cast expects each cell's root view to be
            // an ImageView.
            int bound = 0;
            for (int i = 0; i < wallpapers.getChildCount(); i++) {
                if (((ImageView) wallpapers.getChildAt(i)).getDrawable() != null) bound++;
            }
            System.out.println(bound + " of " + wallpapers.getAdapter().getItemCount() + " wallpapers bound on screen");
        }
        return activity;
    }
}
