/*
 * Plays five bundled audio clips, each paired with a SeekBar that shows its playback position, and
 * shows banner and interstitial ads around them. onCreate loads the ads, creates each MediaPlayer
 * from a raw resource, sizes each bar to its clip's duration and starts a once-a-second polling
 * loop per player on its own Handler. The playN and stopN methods take a View, the shape Android
 * uses for layout onClick handlers, and start or pause one player; some of them also build a new
 * interstitial that shows itself once loaded. onDestroy stops the loops before releasing the
 * players.
 */
package lorvitix.yesiopedwz;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TebomertoActivity extends ActionBarActivity {
    /**
     * Index-matched sets: playerN drives seek_barN through seekHandlerN and its runnable, all
     * created in onCreate and torn down in onDestroy.
     */
    MediaPlayer
    player1, player2, player3,player4,player5;
    SeekBar seek_bar1, seek_bar2, seek_bar3,seek_bar4,seek_bar5;
    /**
     * A no-argument Handler binds to the thread that builds the activity, the main thread, so the
     * runnables may touch the SeekBars.
     */
    Handler seekHandler1 = new Handler();
    Handler seekHandler2 = new Handler();
    Handler seekHandler3 = new Handler();
    Handler seekHandler4 = new Handler();
    Handler seekHandler5 = new Handler();
    /**
     * stop1, stop2, play3 and play5 replace this; displayInterstitial reads the field, so a load
     * callback acts on whichever ad it holds at that moment.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tebomerto);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it finishes loading, with no user action in between.
                displayInterstitial();
            }
        });
        // Инициализация SeekBar, MediaPlayer и Handler
        seek_bar1 = (SeekBar) findViewById(R.id.seekBar1);
        player1 = MediaPlayer.create(this, R.raw.ms1);
        // Duration is in milliseconds, the same unit as getCurrentPosition, so a 90 s clip gives a
        // max of 90000 and a position of 45000 puts the thumb halfway.
        seek_bar1.setMax(player1.getDuration());
        // A freshly created player is at position 0, so the bar starts empty.
        seek_bar1.setProgress(player1.getCurrentPosition());
        // The first tick comes after one second; each tick then reposts itself.
        seekHandler1.postDelayed(run, 1000);

        // Инициализация SeekBar, MediaPlayer и Handler
        seek_bar2 = (SeekBar) findViewById(R.id.seekBar2);
        player2 = MediaPlayer.create(this, R.raw.ms2);
        seek_bar2.setMax(player2.getDuration());
        seek_bar2.setProgress(player2.getCurrentPosition());
        seekHandler2.postDelayed(run2, 1000);

        // Инициализация SeekBar, MediaPlayer и Handler
        seek_bar3 = (SeekBar) findViewById(R.id.seekBar3);
        player3 = MediaPlayer.create(this, R.raw.ms3);
        seek_bar3.setMax(player3.getDuration());
        seek_bar3.setProgress(player3.getCurrentPosition());
        seekHandler3.postDelayed(run3, 1000);
        // Инициализация SeekBar, MediaPlayer и Handler
        seek_bar4 = (SeekBar) findViewById(R.id.seekBar4);
        player4 = MediaPlayer.create(this, R.raw.ms4);
        seek_bar4.setMax(player4.getDuration());
        seek_bar4.setProgress(player4.getCurrentPosition());
        seekHandler4.postDelayed(run4, 1000);
        // Инициализация SeekBar, MediaPlayer и Handler
        seek_bar5 = (SeekBar) findViewById(R.id.seekBar5);
        player5 = MediaPlayer.create(this, R.raw.ms5);
        seek_bar5.setMax(player5.getDuration());
        seek_bar5.setProgress(player5.getCurrentPosition());
        seekHandler5.postDelayed(run5, 1000);
    }

    /**
     * The loop runs until onDestroy removes it, including while the player is paused; no listener
     * is set on the bar, so dragging it does not seek the player.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // Обновляем SeekBar
            seek_bar1.setProgress(player1.getCurrentPosition());
            // Повторяем через 1000 миллисекунд
            seekHandler1.postDelayed(run, 1000);
        }
    };

    Runnable run2 = new Runnable() {
        @Override
        public void run() {
            // Обновляем SeekBar
            seek_bar2.setProgress(player2.getCurrentPosition());
            // Повторяем через 1000 миллисекунд
            seekHandler2.postDelayed(run2, 1000);
        }
    };

    Runnable run3 = new Runnable() {
        @Override
        public void run() {
            // Обновляем SeekBar
            seek_bar3.setProgress(player3.getCurrentPosition());
            // Повторяем через 1000 миллисекунд
            seekHandler3.postDelayed(run3, 1000);
        }
    };

    Runnable run4 = new Runnable() {
        @Override
        public void run() {
            // Обновляем SeekBar
            seek_bar4.setProgress(player4.getCurrentPosition());
            // Повторяем через 1000 миллисекунд
            seekHandler4.postDelayed(run4, 1000);
        }
    };

    Runnable run5 = new Runnable() {
        @Override
        public void run() {
            // Обновляем SeekBar
            seek_bar5.setProgress(player5.getCurrentPosition());
            // Повторяем через 1000 миллисекунд
            seekHandler5.postDelayed(run5, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the bars' polling and frees the players, so a closed or recreated screen keeps neither.
        seekHandler1.removeCallbacks(run);
        seekHandler2.removeCallbacks(run2);
        seekHandler3.removeCallbacks(run3);
        seekHandler4.removeCallbacks(run4);
        seekHandler5.removeCallbacks(run5);
        // The callbacks are removed first so that no queued tick reads a released player.
        player1.release();
        player2.release();
        player3.release();
        player4.release();
        player5.release();
        super.onDestroy();
    }
    /**
     * Does nothing if the ad has not loaded yet.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * Because the stop methods only pause, start continues from the paused position.
     */
    public void play1(View view) {
        player1.start();
    }
    /**
     * Pausing keeps the position; the new interstitial then loads and appears on its own.
     */
    public void stop1(View view) {
        player1.pause();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
    public void play2(View view) {
        player2.start();
    }
    /**
     * Same pause-then-ad sequence as stop1, for the second clip.
     */
    public void stop2(View view) {
        player2.pause();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * For this clip the ad comes with play rather than stop.
     */
    public void play3(View view) {
        player3.start();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
    /**
     * Pauses only; no ad is requested here.
     */
    public void stop3(View view) {
        player3.pause();
    }

    /**
     * The fourth clip's play and stop show no ads.
     */
    public void play4(View view) {
        player4.start();
        }
    public void stop4(View view) {
        player4.pause();
    }
    public void play5(View view) {
        player5.start();
        interstitial = new InterstitialAd(this);
        // Uses a different ad unit string from the other ad requests.
        interstitial.setAdUnitId("ca-app-pub-1111111111111111/1111111111");
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
    /**
     * Pauses only, keeping the position for the next play5.
     */
    public void stop5(View view) {
        player5.pause();
    }
}
