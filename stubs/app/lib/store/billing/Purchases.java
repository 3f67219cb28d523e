package app.lib.store.billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the billing host's purchase flow. Unpaid: every purchase fails (status 1) unless
 * a test calls setPaid(true); then a consumable reports 7, a managed product 8 (6 once owned).
 */
public class Purchases {

    private static boolean paid;
    private static final Set<String> owned = new HashSet<>();

    private Purchases() {
    }

    /** For tests: whether the billing host takes the payment. */
    public static void setPaid(boolean paid) {
        Purchases.paid = paid;
    }

    static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    public static Purchase consumable(Context context, String publicKey) {
        return new Purchase(false);
    }

    public static Purchase managed(Context context, String publicKey) {
        return new Purchase(true);
    }

    public static class Purchase {

        public interface Callback {
            void onResult(int status);
        }

        private final boolean managed;

        private Purchase(boolean managed) {
            this.managed = managed;
        }

        public void buy(String sku, Callback callback) {
            if (!paid) {
                callback.onResult(1);
            } else if (!managed) {
                callback.onResult(7);
            } else if (owned.contains(sku)) {
                callback.onResult(6);
            } else {
                owned.add(sku);
                callback.onResult(8);
            }
        }
    }
}
