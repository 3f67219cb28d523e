/*
 * Holds one app-wide PriceBook that asks the store for each product's price when it is created and
 * on refresh, and keeps every non-null answer keyed by product number. getPrice returns the stored
 * price, or, until one arrives, the given won amount in Korean currency format.
 */
package engine.kit.util.helper;

import android.content.Context;
import android.util.SparseArray;

import app.lib.store.billing.ProductQuery;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Prices of the store's products (1, 2: gold packs; 3: no ads): the store's price once its
 * product query answers, else the default won amount.
 */
public class PriceBook {

    private static final String KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER";
    /**
     * Index 0 is empty so that indexes match product numbers 1 to 3, and refresh starts at 1.
     */
    private static final String[] SKUS = {null, "inapp999", "inapp1990", "inapp2990"};

    private static PriceBook instance;

    private final Context context;
    private final SparseArray<String> prices = new SparseArray<>();

    private PriceBook(Context context) {
        this.context = context;
        refresh();
    }

    public static PriceBook get(Context context) {
        if (instance == null) {
            // The application context is kept so that the shared instance does not hold on to a
            // screen.
            instance = new PriceBook(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Asks the store again for the products' prices.
     */
    public void refresh() {
        for (int i = 1; i < SKUS.length; i++) {
            final int product = i;
            ProductQuery.with(context, KEY).query(SKUS[i], new ProductQuery.Callback() {
                @Override
                public void onResult(String sku, String price) {
                    if (price != null) {
                        prices.put(product, price);
                    }
                }
            });
        }
    }

    public String getPrice(int won, int product) {
        String price = prices.get(product);
        // With no answer yet, getPrice(9900, 1) formats 9900 as won, for example ₩9,900.
        return price != null ? price : NumberFormat.getCurrencyInstance(Locale.KOREA).format(won);
    }
}
