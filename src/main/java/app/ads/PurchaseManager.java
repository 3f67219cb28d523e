/*
 * Keeps one process-wide PurchaseSession behind a lazily created singleton. get() returns that
 * session after pointing it at the caller's context, so later calls always use the most recent
 * context. attach checks whether the remove-ads product is owned. Status 3 sets
 * AppConfig.adsRemoved, and any other status adds a banner fragment into frameAdview on the given
 * layout. consume removes that layout's fragment, and the query methods start product lookups with
 * null callbacks.
 */
package app.ads;

import android.content.Context;

import app.core.config.AppConfig;
import app.lib.base.fragment.BannerFragment;
import engine.kit.screen.base.layout.ScreenLayout;
import app.lib.store.billing.ProductQuery;
import app.lib.store.billing.PurchaseCheck;

import com.mcu.game.mom.play.game.free.R;

public class PurchaseManager {
    /**
     * A non-static inner class, so building one needs a PurchaseManager instance; that is why
     * get() goes through instance.createSession.
     */
    public class PurchaseSession {
        private Context context;

        private PurchaseSession(Context context) {
            this.context = context;
        }

        public PurchaseSession queryMainProduct() {
            ProductQuery.with(context, "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .query("inapp2990", null);
            return this;
        }

        public PurchaseSession queryAllProducts() {
            ProductQuery.with(context, "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .query("inapp999", null);
            ProductQuery.with(context, "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .query("inapp1990", null);
            return this;
        }

        protected void setContext(Context context) {
            this.context = context;
        }

        public PurchaseSession attach(ScreenLayout item) {
            PurchaseCheck.with(context,
                    "BASE64_PUBLIC_KEY_PLACEHOLDER")
                    .check("inapp2990", new PurchaseCheck.Checker.Callback() {
                        @Override
                        public void onResult(int subStatus) {
                            // Status 3 means the product is owned, so no banner is added; the flag
                            // is only ever set to true here, never cleared.
                            if (subStatus == 3) {
                                AppConfig.adsRemoved = true;
                            } else {
                                AppConfig.adsRemoved = AppConfig.adsRemoved;
                                // The banner id comes from AppConfig and is added into frameAdview
                                // on the layout the caller passed.
                                item.addFragment(R.id.frameAdview, BannerFragment.newInstance(
                                        context,
                                        AppConfig.get(context).getBannerId()
                                ));
                            }
                        }
                    });
            return this;
        }

        public PurchaseSession consume(ScreenLayout item) {
            // Called by PurchaseFlow after a remove-ads purchase to drop the banner fragment added
            // by attach.
            item.removeFragment();
            return this;
        }
    }

    /**
     * Both fields are static, so every caller shares one manager and one session.
     */
    private static PurchaseSession session;
    private static PurchaseManager instance;

    private PurchaseManager() {
    }

    private PurchaseSession createSession(Context context) {
        return new PurchaseSession(context);
    }

    public static PurchaseSession get(Context context) {
        if (instance == null) {
            instance = new PurchaseManager();
        }

        if (session == null) {
            session = instance.createSession(context);
        }
        // Runs on every call, including the first, so the session always holds the caller's
        // context.
        session.setContext(context);
        return session;
    }
}
