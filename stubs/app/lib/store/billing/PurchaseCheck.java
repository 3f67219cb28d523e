package app.lib.store.billing;

import android.content.Context;

/**
 * Stand-in for the billing host's ownership check: 3 when the product was bought through
 * Purchases, 1 (not bought) otherwise.
 */
public class PurchaseCheck {

    private PurchaseCheck() {
    }

    public static Checker with(Context context, String publicKey) {
        return new Checker();
    }

    public static class Checker {

        public interface Callback {
            void onResult(int status);
        }

        private Checker() {
        }

        public void check(String sku, Callback callback) {
            callback.onResult(Purchases.isOwned(sku) ? 3 : 1);
        }
    }
}
