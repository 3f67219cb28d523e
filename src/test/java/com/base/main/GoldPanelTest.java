/*
 * Tests the gold shop dialog that opens from MainAct's groScore2 and groGame2 rows. Each test
 * starts a fresh MainAct; going by the assertions, the player begins with 5,000 gold and three of
 * each hint. The tests buy a hint and are refused when short of gold, take free gold after the
 * rewarded ad, and check that the paid packs fail without changing the balance. The text helper, a
 * depth-first search for the first TextView, is also used by MenuDialogsTest.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import game.progress.CurrencyHolder;
import game.progress.HintHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gold shop (GoldPanel) opened from the main menu's gold rows. */
@RunWith(RobolectricTestRunner.class)
public class GoldPanelTest {

    private Activity activity;

    private Dialog openShop(int row) {
        // The activity is kept in a field so tests can reach the stores and the menu labels
        // afterwards.
        activity = Robolectric.buildActivity(MainAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(row).performClick();
        // This relies on the row click showing the shop synchronously, so the latest dialog is the
        // shop.
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a group's first TextView, as the Holder finds it. */
    static String text(View view) {
        // Search is depth-first in child order and returns null only when no TextView exists; a
        // TextView with empty text still ends the search.
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null)
                return text;
        }
        return null;
    }

    private static String text(Dialog dialog, int group) {
        return text(dialog.findViewById(group));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs posted label refreshes and dialog shows before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buysHintsWithGoldAndRefusesWhenShort() {
        Dialog shop = openShop(R.id.groScore2);
        assertEquals("5,000", text(shop, R.id.groTitle));
        assertEquals("Speed : 3", text(shop, R.id.groList1));
        assertEquals("Item : 3", text(shop, R.id.groList3));

        // A heart (hint index 1) costs 500: gold goes from 5,000 to 4,500 and the count from 3 to
        // 4, while hint index 0 stays at 3.
        click(shop, R.id.groAdd2);
        assertEquals("Heart : 4", text(shop, R.id.groList2));
        assertEquals("4,500", text(shop, R.id.groTitle));
        assertEquals(4, HintHolder.getHintStore(activity).getHintCount(1));
        assertEquals(3, HintHolder.getHintStore(activity).getHintCount(0));

        // 4,500 − 4,001 leaves 499, which is less than the price of a hint, so the next purchase
        // is refused.
        CurrencyHolder.getCurrencyStore(activity).addGold(-4001);
        click(shop, R.id.groAdd1);
        assertEquals(activity.getString(R.string.not_enough_gold), ShadowToast.getTextOfLatestToast());
        // The refusal changes neither the gold nor the hint count.
        assertEquals(499, CurrencyHolder.getCurrencyStore(activity).getGold());
        assertEquals(3, HintHolder.getHintStore(activity).getHintCount(0));

        // help opens its info dialog; closing the shop reports 3 and the menu's gold label redraws
        click(shop, R.id.groHelp1);
        Dialog help = ShadowDialog.getLatestDialog();
        assertNotSame(shop, help);
        assertEquals("Speed", ((TextView) help.findViewById(R.id.kitTitle)).getText().toString());
        click(shop, R.id.groClose);
        assertFalse(shop.isShowing());
        // Below 1,000 the main label has no grouping comma.
        assertEquals("499", text(activity.findViewById(R.id.groScore2)));
    }

    @Test
    public void freeGoldAfterTheRewardedAd() {
        Dialog shop = openShop(R.id.groGame2);
        click(shop, R.id.groGoldFree);
        // kitLeft turns down the offer, so the gold stays at 5,000.
        click(ShadowDialog.getLatestDialog(), R.id.kitLeft);
        assertEquals(5000, CurrencyHolder.getCurrencyStore(activity).getGold());

        click(shop, R.id.groGoldFree);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotSame(shop, confirm);
        // kitRight accepts: 5,000 + 3,000 = 8,000, a charged toast appears and the shop title
        // updates.
        click(confirm, R.id.kitRight);
        assertEquals(8000, CurrencyHolder.getCurrencyStore(activity).getGold());
        assertEquals(activity.getString(R.string.charged), ShadowToast.getTextOfLatestToast());
        assertEquals("8,000", text(shop, R.id.groTitle));
        // cancelling the shop reports 3 too: the menu's gold label redraws
        shop.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8,000", text(activity.findViewById(R.id.groScore2)));
    }

    @Test
    public void goldPackRefusedByUnpaidBilling() {
        Dialog shop = openShop(R.id.groScore2);
        // Prices are shown in won with a grouping comma.
        assertEquals("₩999", text(shop, R.id.groGoldPay1));
        assertEquals("₩1,990", text(shop, R.id.groGoldPay2));
        for (int pack : new int[]{R.id.groGoldPay1, R.id.groGoldPay2}) {
            click(shop, pack);
            // Confirming either pack shows the purchase-failed toast, and the balance stays at
            // 5,000.
            click(ShadowDialog.getLatestDialog(), R.id.kitRight);
            assertEquals("구매에 실패했습니다. 잠시 후 다시 시도해주세요.", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(5000, CurrencyHolder.getCurrencyStore(activity).getGold());
        assertEquals("5,000", text(shop, R.id.groTitle));
    }
}
