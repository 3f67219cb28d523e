/*
 * Shows a non-cancelable full-screen dialog with an ending animation, then hands off to an
 * interstitial ad and reports a result code. Callers run prepare() first, which creates the
 * interstitial and starts loading it. They then run display(), which either reports 0 at once or
 * shows the dialog and starts two count timers. The interstitial is shown and 1 is reported once
 * the first timer has finished and the interstitial has loaded. If the second timer finishes
 * first, the dialog closes and reports 0. Outside mode 9, the end of the zoom animation starts a
 * sprite sequence that one-shot timers step through.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.anim.sprite.MomSpriteFactory;
import app.core.config.AppConfig;
import core.game.anim.ZoomAnimator;
import app.core.anim.FrameAnimation;
import app.game.record.GameRecord;
import app.lib.ui.tools.Interstitials;
import core.base.kit.util.Timers;
import app.lib.ui.view.LayoutLoader;
import engine.kit.util.widget.ViewItem;

import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

public class FullScreenAdDialogs {
    private FullScreenAdDialogs() {
    }

    public static FullScreenAdDialog create(Context context) {
        return new FullScreenAdDialog(context);
    }

    public static class FullScreenAdDialog extends Dialog {
        public FullScreenAdDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // The window gets fresh params that carry only the dim flag and a near-zero dim
            // amount, so the content behind stays visible.
            attributes.dimAmount = 0.01f;
            getWindow().setAttributes(attributes);

            LinearLayout root = LayoutLoader.from(context).inflate(R.layout.dia_adfull);
            adSlot = ViewItem.find(context, root, R.id.groFull);

            setContentView(root);

            this.context = context;

            // Back presses cannot close the dialog, so it goes away through dismiss, which closeAd
            // calls.
            setCancelable(false);
        }

        public interface AdResultListener {
            public void onResult(int AdResult);
        }

        private FrameAnimation.Sequence pendingRequest;
        /**
         * These are static, so every dialog instance shares them; they are the counts given to
         * Timers.every for the second and first timers.
         */
        private static int secondSlotId = 7;
        private static int firstSlotId = 4;
        private Timers.CountTimer firstAd;
        private Timers.CountTimer secondAd;
        private Context context;
        private ViewItem.Holder adSlot;

        /**
         * Set when the first timer finishes; success needs both this and interstitialReady, and
         * prepare() clears both.
         */
        private boolean firstAdReady;
        private boolean interstitialReady;
        private Interstitials.Interstitial interstitialAd;
        private AdResultListener listener;
        private int mode;

        /**
         * The slot is cleared before dismiss, and any exception from dismiss, for example when the
         * window is already gone, is printed and swallowed.
         */
        private void closeAd() {
            adSlot.clear();
            try {
                dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void notifyResult(int result) {
            if (listener != null) {
                listener.onResult(result);
            }
        }

        /**
         * userConsented only decides whether the interstitial is actually shown; the timers,
         * closing and result 1 happen either way.
         */
        private void loadAds(final boolean userConsented) {
            try {
                showAd();
                firstAd = Timers.every(
                        1,
                        firstSlotId
                );
                secondAd = Timers.every(
                        1,
                        secondSlotId
                );

                // Closes once the first countdown has ended and the interstitial is loaded;
                // gives up with result 0 when the second countdown ends.
                firstAd.start(new Timers.CountTimer.CountListener() {
                    @Override
                    public void onFinish() {
                        firstAdReady = true;
                        // If the interstitial is still loading here, success is left to the second
                        // timer's tick handler.
                        if (interstitialReady) {
                            closeAd();
                            showInterstitial(userConsented);
                            // Cancelling the second timer keeps its onFinish from closing again
                            // and reporting 0 after a success.
                            secondAd.cancel();
                            notifyResult(1);
                        }
                    }

                    @Override
                    public void onTick(int adError) {
                    }
                });

                secondAd.start(new Timers.CountTimer.CountListener() {
                    @Override
                    public void onFinish() {
                        closeAd();
                        notifyResult(0);
                    }

                    @Override
                    public void onTick(int adError) {
                        // Each tick covers the case where the interstitial loads after the first
                        // timer has finished.
                        if (firstAdReady && interstitialReady) {
                            closeAd();
                            showInterstitial(userConsented);
                            secondAd.cancel();
                            notifyResult(1);
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Walks the sprite sequence recursively: it shows the current frame, waits that frame's
         * seconds, advances, and repeats until hasNext is false. pendingRequest must already be
         * set by showAd's animation end.
         */
        private void showNextAd() {
            if (pendingRequest.hasNext()) {
                adSlot.setIcon(pendingRequest.current().image());

                Timers.after(pendingRequest.current().seconds()).start(new Timers.TickTimer.TimerListener() {
                    @Override
                    public void onTick() {
                        pendingRequest.next();
                        showNextAd();
                    }
                });
            }
        }

        private void showInterstitial(boolean userConsented) {
            // interstitialAd comes from prepare(), so display() must not run before prepare().
            if (AppConfig.adsRemoved == false && userConsented) {
                interstitialAd.show();
            }
        }

        private void showAd() {
            try {
                show();

                SoundManager.of(context).play(5);
                // Mode 9 zooms a different image at scale 1.0 and replays sound 5 at the end.
                // Other modes zoom at 0.0, then build the ending sprite sequence and queue sound 6
                // after 1.8.
                if (mode == 9) {
                    ZoomAnimator.of(context).play(adSlot.setIcon(R.drawable.son_end_veg), 1.0, new ZoomAnimator.Runner.OnEnd() {
                        @Override
                        public void onEnd(int viewTag) {
                            SoundManager.of(context).play(5);
                        }
                    });
                } else {
                    ZoomAnimator.of(context).play(adSlot.setIcon(R.drawable.mom_end1), 0.0, new ZoomAnimator.Runner.OnEnd() {
                        @Override
                        public void onEnd(int viewTag) {
                            pendingRequest = MomSpriteFactory.getSprites(context).buildEnding();
                            showNextAd();
                            SoundManager.of(context).playAfter(1.8, 6);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Resets both readiness flags and picks a test or live interstitial from
         * AppConfig.testMode before loading it. It returns this so display() can be chained.
         */
        public FullScreenAdDialog prepare() {
            firstAdReady = false;

            String adId = AppConfig.get(context).getInterstitialId();

            if (AppConfig.testMode) {
                interstitialAd = Interstitials.createTest(context, adId);
            } else {
                interstitialAd = Interstitials.create(context, adId);
            }

            interstitialReady = false;
            interstitialAd.load(new Interstitials.Interstitial.OnLoadedListener() {
                @Override
                public void onLoaded() {
                    interstitialReady = true;
                }
            });
            return this;
        }

        public FullScreenAdDialog display(int adMode, boolean adOff, boolean adOn, AdResultListener listener) {
            this.listener = listener;
            this.mode = adMode;

            // adOff=true records an ad view and passes true, so the interstitial can show.
            // adOff=false with adOn=true passes false: the dialog and timers run, but the
            // interstitial never appears. Both false reports 0 without showing anything. Example:
            // display(1, false, true, l) shows the dialog, and l later gets 1 or 0 depending on
            // load timing.
            boolean isDpEnable = false;

            if (adOff) {
                GameRecord.get(context).recordAdView();
                isDpEnable = true;
            } else {
                if (adOn == false) {
                    notifyResult(0);
                    return this;
                }

                isDpEnable = false;
            }

            loadAds(isDpEnable);

            return this;
        }
    }
}
