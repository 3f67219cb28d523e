/*
 * Starts in-app purchases through Purchases and turns their status codes into a callback result or
 * a toast message. purchase1990 and purchase999 buy consumable products and report 2 on status 7.
 * purchaseRemoveAds buys a managed product. On status 8 or 6 it removes the layout's fragment
 * through PurchaseManager and sets the global AppConfig.adsRemoved flag. Each purchase method
 * replaces the stored callback, so a result from an earlier purchase that is still pending goes to
 * the latest callback.
 */
package app.ads;

import android.content.Context;

import app.core.config.AppConfig;
import engine.kit.screen.base.layout.ScreenLayout;
import app.lib.store.billing.Purchases;
import engine.kit.util.widget.Toaster;

public class PurchaseFlow {
    private PurchaseFlow() {
    }

    public static PurchaseFlowBuilder create(Context context) {
        return new PurchaseFlowBuilder(context);
    }

    public static class PurchaseFlowBuilder {
        private PurchaseCallback callback;
        private Context context;

        private PurchaseFlowBuilder(Context context) {
            this.context = context;
        }

        public PurchaseFlowBuilder purchase1990(PurchaseCallback callback) {
            // Overwrites any earlier callback; notifyResult always reads the current field.
            this.callback = callback;

            Purchases.consumable(context,
                    "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .buy("inapp1990", new Purchases.Purchase.Callback() {
                        @Override
                        public void onResult(int subStatus) {
                            // Only status 7 counts as success; any other status shows the failure
                            // toast and the callback is not called.
                            if (subStatus == 7) {
                                notifyResult(2);
                            } else {
                                Toaster.make(context, "구매에 실패했습니다. 잠시 후 다시 시도해주세요.").show();
                            }
                        }
                    });
            return this;
        }

        public PurchaseFlowBuilder purchase999(PurchaseCallback callback) {
            this.callback = callback;

            Purchases.consumable(context,
                    "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .buy("inapp999", new Purchases.Purchase.Callback() {
                        @Override
                        public void onResult(int subStatus) {
                            if (subStatus == 7) {
                                notifyResult(2);
                            } else {
                                Toaster.make(context, "구매에 실패했습니다. 잠시 후 다시 시도해주세요.").show();
                            }
                        }
                    });
            return this;
        }

        public PurchaseFlowBuilder purchaseRemoveAds(ScreenLayout item, PurchaseCallback callback) {
            this.callback = callback;
            // Copied into a final local so the anonymous callback can use it.
            final ScreenLayout itemRef = item;

            Purchases.managed(context,
                    "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .buy("inapp2990", new Purchases.Purchase.Callback() {
                        @Override
                        public void onResult(int subStatus) {
                            // Status 8 and status 6 both take down the banner fragment and set
                            // adsRemoved, and status 6 also shows a toast. Status 3 ends silently,
                            // and every other status shows the failure toast.
                            if (subStatus == 8) {
                                PurchaseManager.get(context).consume(itemRef);
                                AppConfig.adsRemoved = true;
                            } else if (subStatus == 6) {
                                PurchaseManager.get(context).consume(itemRef);
                                AppConfig.adsRemoved = true;

                                Toaster.make(context, "이미 구매하셨습니다.").show();
                            } else if (subStatus == 3) {
                                return;
                            } else {
                                Toaster.make(context, "구매에 실패했습니다. 잠시 후 다시 시도해주세요.").show();
                                return;
                            }
                        }
                    });
            return this;
        }

        /**
         * Does nothing when no callback has been given yet.
         */
        private void notifyResult(int result) {
            if (callback != null) {
                callback.onResult(result);
            }
        }

        public interface PurchaseCallback {
            void onResult(int result);
        }
    }
}
