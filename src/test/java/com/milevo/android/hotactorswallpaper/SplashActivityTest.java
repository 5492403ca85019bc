/*
 * Robolectric tests of the splash screen's look, timing and offline handling. Each test builds a
 * fresh SplashActivity in start() and notes the uptime first, so at() can run the main looper to
 * an offset measured from creation. assertHomeOpensAt1500 checks that nothing starts before 1500
 * ms and that at 1500 HomeActivity starts and the splash finishes. offlineDialog swaps the active
 * network and checks the dialog shown instead.
 */
package com.milevo.android.hotactorswallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private long start;
    private SplashActivity splash;
    private ConnectivityManager connectivity;

    @Before
    public void start() {
        start = SystemClock.uptimeMillis();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Runs the main looper until ms after start (showing the activity itself takes a few ms). */
    private void at(int ms) {
        // The duration is the remaining gap: with start 100 and the clock now at 104, at(1500)
        // idles for 1496 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + ms - SystemClock.uptimeMillis()));
    }

    private void assertHomeOpensAt1500() {
        // Checking 1499 and then 1500 pins the hand-off to the exact millisecond: one ms early
        // there must be no intent and no finish.
        at(1499);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        at(1500);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private AlertDialog offlineDialog(NetworkInfo active) {
        // The network is changed after setup and still produces the dialog at 1500, so the splash
        // checks connectivity after creation; null means there is no active network.
        shadowOf(connectivity).setActiveNetworkInfo(active);
        at(1500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection failed !", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Please check your device net connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        return dialog;
    }

    @Test
    public void startsWithoutActionBarAndBlursTheSplash() {
        assertFalse(splash.getSupportActionBar().isShowing());
        // The splash's yellow disc (red 250) meets its navy ground (red 20) at (12, 80): blurred, they mix.
        int red = Color.red(((BitmapDrawable) ((ImageView) splash.findViewById(R.id.blurImg)).getDrawable()).getBitmap().getPixel(12, 80));
        // Unblurred, this pixel would read 250 or 20, so a value strictly between 40 and 230 shows
        // the two colours mixed.
        assertTrue("red " + red, red > 40 && red < 230);
    }

    @Test
    public void opensHomeAfter1500msWhenOnline() {
        assertHomeOpensAt1500();
    }

    @Test
    public void waitOpensHomeOnceTheNetworkIsBack() {
        // Robolectric's default network is saved so it can be restored once the dialog is up.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        AlertDialog dialog = offlineDialog(null);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The clock origin is reset because the home check below expects a new 1500 ms wait
        // counted from the click.
        start = SystemClock.uptimeMillis();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertHomeOpensAt1500();
    }

    @Test
    public void exitFinishesTheSplashWhenTheNetworkIsNotConnected() {
        // A network that is present but disconnected must count as offline too, not only a null
        // one.
        offlineDialog(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
