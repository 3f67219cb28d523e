/*
 * Shows a dim, non-cancelable dialog while a rewarded ad request loads, then dismisses it when the
 * load reports a status. prepareRequest() must run before start(), because start calls load on the
 * request that prepareRequest creates. Statuses 0, 1 and 2 show a toast message, and status 3
 * reports 1 to the listener. Any other status closes the dialog without calling the listener.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import app.core.config.AppConfig;
import core.kit.util.tools.IntMatch;
import app.lib.ui.tools.RewardedAds;
import engine.kit.util.widget.Toaster;

import com.mcu.game.mom.play.game.free.R;

public class NetworkCheckDialogs {
    private NetworkCheckDialogs() {
    }

    public static NetworkCheckDialog create(Context context) {
        return new NetworkCheckDialog(context);
    }

    public static class NetworkCheckDialog extends Dialog {
        public NetworkCheckDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = 0.1f;
            getWindow().setAttributes(attributes);

            // Uses the same layout as the full-screen ad dialog.
            setContentView(R.layout.dia_adfull);

            this.context = context;

            setCancelable(false);
        }

        public interface NetworkCheckListener {
            void onResult(int checkState);
        }

        private Context context;
        private RewardedAds.Request request;
        private NetworkCheckListener listener;

        private void notifyResult(int result) {
            if (listener != null) {
                listener.onResult(result);
            }
        }

        public NetworkCheckDialog prepareRequest() {
            request = RewardedAds.create(
                    context,
                    AppConfig.get(context).getRewardedId(),
                    AppConfig.testMode
            );
            return this;
        }

        public NetworkCheckDialog start(NetworkCheckListener listener) {
            // The listener is stored before show and load so a fast load result still reaches it.
            this.listener = listener;
            show();
            request.load(new RewardedAds.Request.Listener() {
                @Override
                public void onResult(int networkStatus, int newServerSkip) {
                    // The dialog is dismissed first, so it closes whatever status comes back.
                    dismiss();
                    if (IntMatch
                            .of(networkStatus)
                            .isOneOf(
                                    0, 1, 2
                            )
                    ) {
                        // No listener call on these statuses, so the caller receives nothing and
                        // the user sees only the toast.
                        Toaster.make(context, "네트워크가 불안합니다. 잠시 후 다시 시도해 주세요").show();
                    } else if (networkStatus == 3) {
                        notifyResult(1);
                    }
                }
            });
            return this;
        }
    }
}
