/*
 * Checks the seek bars, players and ads of the launcher activity. Each test opens it afresh
 * through Launch.start(), so track durations are registered. The helpers click views, advance the
 * paused main looper and read bar progress. They count interstitials as log entries under "Ads",
 * which InterstitialAd.show() writes. Posted bar updates and ad loads run only inside waitMs, so
 * every timing assertion follows one.
 */
package lorvitix.yesiopedwz;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TebomertoActivityTest {
    TebomertoActivity activity;

    @Before
    public void open() throws Exception {
        activity = Launch.start();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    void waitMs(long ms) {
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    int bar(int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    int interstitialsShown() {
        // Includes the interstitial shown when the screen opens.
        return ShadowLog.getLogsForTag("Ads").size();
    }

    @Test
    public void eachBarSpansItsTrack() {
        int[] bars = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5};
        // Max equals track duration: 3000 ms for track 1, then 1000 more per track, up to 7000.
        for (int i = 0; i < 5; i++) assertEquals(3000 + 1000 * i, ((SeekBar) activity.findViewById(bars[i])).getMax());
    }

    @Test
    public void playMovesItsBar() {
        tap(R.id.play2);
        waitMs(2000);
        assertTrue(activity.player2.isPlaying());
        assertTrue(bar(R.id.seekBar2) > 1000);
        // Bar 1 stays at 0 because only player 2 was started.
        assertEquals(0, bar(R.id.seekBar1));
    }

    @Test
    public void stopPausesAndPlayResumes() {
        tap(R.id.play4);
        waitMs(1500);
        tap(R.id.stop4);
        // Captured at the pause, so the bar must hold this value for the next two seconds, and
        // play must resume from it rather than from 0.
        int paused = activity.player4.getCurrentPosition();
        waitMs(2000);
        assertFalse(activity.player4.isPlaying());
        assertEquals(paused, bar(R.id.seekBar4));
        tap(R.id.play4);
        assertTrue(activity.player4.isPlaying());
        assertEquals(paused, activity.player4.getCurrentPosition());
    }

    @Test
    public void recreationReleasesTheOldPlayersAndStopsTheirBars() {
        TebomertoActivity old = activity;
        tap(R.id.play1);
        old.recreate();
        waitMs(100);
        // END means release() was called on the old instance's players.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old.player5).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old.player1).getState());
        // No pending update runnables may remain on the old handlers, or they would keep touching
        // the destroyed screen's bars.
        assertFalse(old.seekHandler1.hasCallbacks(old.run) || old.seekHandler5.hasCallbacks(old.run5));
    }

    @Test
    public void interstitialsShowOnOpenAndOnTheirTaps() {
        assertEquals(1, interstitialsShown());
        tap(R.id.stop4);
        waitMs(100);
        assertEquals(1, interstitialsShown());
        tap(R.id.play5);
        waitMs(100);
        // One shown at open plus one for play5, while stop4 showed none.
        assertEquals(2, interstitialsShown());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.endsWith("ca-app-pub-1111111111111111/1111111111"));
    }

    @Test
    public void twoRequestsBeforeALoadShowOneInterstitial() {
        tap(R.id.stop1);
        tap(R.id.stop2);
        waitMs(100);
        // Both taps come before any load completes, and the expected total of 2 is the open plus a
        // single one for the two taps.
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void bannerGetsItsRequest() {
        // AdView.loadAd sets the text "Ad", so this proves the banner was given a request.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }
}
