package game.account;

import android.content.Context;

import common.prefs.PreferenceStore;

import java.util.UUID;

/**
 * The player's account on this device.
 */
public class AccountHolder {

    private AccountHolder() {
    }

    public static AccountStore getAccountStore(Context context) {
        return new AccountStore(context);
    }

    public static class AccountStore extends PreferenceStore {

        private AccountStore(Context context) {
            super(context);
        }

        /**
         * A random seed for the player's ids, made once and kept.
         */
        public String getIdSeed() {
            String seed = getString("idSeed", "");
            if (seed.isEmpty()) {
                seed = UUID.randomUUID().toString();
                putString("idSeed", seed);
            }
            return seed;
        }
    }
}
