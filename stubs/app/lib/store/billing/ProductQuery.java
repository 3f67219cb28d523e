package app.lib.store.billing;

import android.content.Context;

/**
 * Stand-in for the billing host's product details query: no price is known here, so a query
 * answers null.
 */
public class ProductQuery {

    public interface Callback {
        void onResult(String sku, String price);
    }

    private ProductQuery() {
    }

    public static ProductQuery with(Context context, String publicKey) {
        return new ProductQuery();
    }

    public void query(String sku, Callback callback) {
        if (callback != null) {
            callback.onResult(sku, null);
        }
    }
}
