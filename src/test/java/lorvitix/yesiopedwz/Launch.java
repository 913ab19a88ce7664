/*
 * Drives the launcher screen under Robolectric from the command line. start() gives each of the
 * five raw tracks a duration in ShadowMediaPlayer, then builds the launcher activity and takes it
 * through setup. run() replays the space-separated entries of the "taps" system property. A number
 * advances the main looper by that many milliseconds, and any other entry is clicked as a view id
 * name. After each entry it prints every seek bar's progress and max and marks which players are
 * playing. Last, it saves the drawn window to target/screen.png.
 */
package lorvitix.yesiopedwz;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The start: opens the launcher screen, does each tap of -Dtaps and prints the tracks after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Registers each raw track (8 kHz 8-bit mono WAV) with Robolectric's media player, then opens the launcher activity. */
    static TebomertoActivity start() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 5; i++) {
            // getIdentifier returns 0 for a missing ms1..ms5 name, so openRawResourceFd fails on
            // the next line.
            int id = c.getResources().getIdentifier("ms" + i, "raw", c.getPackageName());
            long bytes = c.getResources().openRawResourceFd(id).getLength();
            // Duration is (bytes − 44) / 8 ms, which skips the 44-byte WAV header at 8 bytes per
            // millisecond (8000 one-byte samples per second). A 24,044-byte file gives 3000 ms.
            // The key is the android.resource URI with the numeric id, so the info applies only to
            // a player given that exact URI.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + c.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo((int) ((bytes - 44) / 8), 0));
        }
        Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // The cast throws ClassCastException if the launch intent names any other activity.
        return (TebomertoActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        TebomertoActivity a = start();
        MediaPlayer[] players = {a.player1, a.player2, a.player3, a.player4, a.player5};
        // The "open" prefix makes the first printed line show the untouched screen, and an unset
        // property yields only that line.
        for (String tap : ("open " + System.getProperty("taps", "")).trim().split(" +")) {
            // A name with no matching id resource fails here on the click.
            if (tap.matches("\\d+")) ShadowLooper.idleMainLooper(Long.parseLong(tap), MILLISECONDS);
            else if (!tap.equals("open")) a.findViewById(a.getResources().getIdentifier(tap, "id", a.getPackageName())).performClick();
            StringBuilder line = new StringBuilder(tap + ":");
            for (int i = 1; i <= 5; i++) {
                SeekBar bar = (SeekBar) a.findViewById(a.getResources().getIdentifier("seekBar" + i, "id", a.getPackageName()));
                // A line reads like "play2:  1 0/3000  2 1200/4000 playing …".
                line.append("  ").append(i).append(' ').append(bar.getProgress()).append('/').append(bar.getMax()).append(players[i - 1].isPlaying() ? " playing" : "");
            }
            System.out.println(line);
        }
        View screen = a.getWindow().getDecorView();
        // Drawing depends on NATIVE graphics mode. A zero-sized window makes createBitmap throw,
        // and target/ must already exist.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
