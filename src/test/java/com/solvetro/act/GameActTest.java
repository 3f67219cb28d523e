/*
 * Drives the game activity, and a progress controller on its own, while the idle helper moves the
 * paused main-looper clock so that timed animations, the mother's looks and dialogs happen in test
 * time. The text helper walks a group's views to read its n-th TextView, the icon helper reads the
 * resource an ImageView's drawable came from, and the touch helper sends a single down event at a
 * given x. The tests check the round's typed intro, the score and reward dialog after a catch,
 * hint use, the gift cooldown and the back-press stop dialog against the stores reached through
 * the holder classes.
 */
package com.solvetro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.FullScreenAdDialogs;
import app.game.flow.EventHub;
import engine.kit.util.widget.ViewItem;
import game.progress.CurrencyHolder;
import game.progress.GameServiceHolder;
import game.progress.HintHolder;
import game.progress.ScoreHolder;
import game.progress.SpeedHolder;

@RunWith(RobolectricTestRunner.class)
public class GameActTest {

    /**
     * Moves the main looper's clock forward by ms and runs every task due in that span, delayed
     * posts included.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The n-th TextView (0 text, 1 sub text) of a "gro…" group, as the user reads it. */
    private static String text(View group, int n) {
        // Gives null when the group holds fewer TextViews than n + 1. Each child is searched with
        // the current n. A TextView child that is not the target returns null and then lowers n.
        // For children ["12", "3"] and n = 1, the first returns null and drops n to 0, so the
        // second returns "3".
        if (group instanceof TextView)
            return n == 0 ? ((TextView) group).getText().toString() : null;
        if (group instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                View child = ((ViewGroup) group).getChildAt(i);
                String s = text(child, n);
                if (s != null)
                    return s;
                if (child instanceof TextView)
                    n--;
            }
        return null;
    }

    private static int icon(View group) {
        // The group's first child must be an ImageView or the cast throws. getCreatedFromResId
        // gives the resource id its drawable was built from.
        View image = ((ViewGroup) group).getChildAt(0);
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, float x) {
        // Sends only a down event, with no up, at y = 10. The x value picks where on the view it
        // lands.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void roundTypesStartsAndEndsCaughtWithRewardDialog() {
        // Animation frames move the clock on their own: record the typed texts as they show.
        ActivityController<GameAct> controller = Robolectric.buildActivity(GameAct.class).create();
        // The watcher is attached after create but before start, so texts set during start and
        // resume are recorded too.
        final List<String> typed = new ArrayList<>();
        ((TextView) controller.get().findViewById(R.id.textTyping)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                typed.add(s.toString());
            }
        });
        // Finishes the lifecycle step by step, because setup would have run it before the watcher
        // could be attached.
        GameAct act = controller.start().postCreate(null).resume().visible().get();
        idle(1000);
        // Passes the recorded texts as the failure message, so a miss shows every text that was
        // typed.
        assertTrue(typed.toString(), typed.contains("엄마 몰래"));
        View time = act.findViewById(R.id.groTime);
        assertTrue(Integer.parseInt(text(time, 0)) > 0);
        // The speed item is looked up inside the items' parent, because the activity has a second
        // view with the id groSpeed that shows the speed label.
        View items = (View) act.findViewById(R.id.groItem).getParent();
        assertEquals("3", text(items.findViewById(R.id.groSpeed), 1));

        // Nobody touched: the son is on no side, so the mother's first look catches him.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof FullScreenAdDialogs.FullScreenAdDialog); i++)
            idle(100);
        // The loop above waits up to 100 steps of 100 ms for the ad dialog, and this fails if it
        // never showed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        int score = ScoreHolder.getScoreStore(act).getScore();
        assertTrue(score > 0);
        // Once the son is caught, the time group shows the score and stays frozen a second later.
        assertEquals("" + score, text(time, 0));
        idle(1000);
        assertEquals("" + score, text(time, 0));

        // Eight more seconds bring the reward dialog after the ad.
        idle(8000);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialogFactory.RewardDialog && reward.isShowing());
        assertEquals("0", text(reward.findViewById(R.id.groList1), 0));
        assertEquals("" + score, text(reward.findViewById(R.id.groList2), 0));
        // The rows show 0, the score and three times the score; for a score of 12 the third row
        // reads "36".
        assertEquals("" + 3 * score, text(reward.findViewById(R.id.groList3), 0));
        // Beside the full bars, both scores and the new-best mark show whole.
        ViewGroup best = reward.findViewById(R.id.groList1), now = reward.findViewById(R.id.groList2);
        // Each TextView checked must be visible and at least as wide as its measured text, so none
        // is clipped at 360×640 dp and xhdpi.
        for (TextView shown : new TextView[] {(TextView) best.getChildAt(0), (TextView) now.getChildAt(1)})
            assertTrue(shown.isShown() && shown.getWidth() >= shown.getPaint().measureText(shown.getText().toString()));
        assertTrue(now.getChildAt(0).isShown() && now.getChildAt(0).getWidth() > 0);
        // The first child of the current-score row holds the new-best image.
        assertEquals(R.drawable.new_score, icon(now));
        assertEquals(score, ScoreHolder.getScoreStore(act).getBestScore1());
        assertEquals(score, GameServiceHolder.getGameServiceClient(act).getStoredScore0());
        // Gold goes from 5000 up by three times the score, for example 5036 for a score of 12.
        assertEquals(5000 + 3 * score, CurrencyHolder.getCurrencyStore(act).getGold());
    }

    @Test
    public void collectingAgainWhileTheMotherWaitsKeepsOneLoop() {
        // A plain Activity only hosts the touch layout, so the progress controller runs without
        // the game screen.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        View touch = View.inflate(act, R.layout.gamebody_touch, null);
        ProgressControllerFactory.ProgressController mother = ProgressControllerFactory.create(act).bindLabels(
                ViewItem.find(act, touch, R.id.groMom1), ViewItem.find(act, touch, R.id.groMom2));
        List<Integer> results = new ArrayList<>();
        EventHub.EventBuilder model = EventHub.create(act);
        mother.setListener(model, results::add);
        // Collects twice in a row while the mother waits. Over 60 simulated seconds, the results
        // must hold exactly two zeros, and the list is printed if they do not.
        mother.collectBonus(model);
        mother.collectBonus(model);
        idle(60000);
        assertEquals(results.toString(), 2, Collections.frequency(results, 0));
    }

    @Test
    public void itemsUseOneHintEachAndGiftIsGivenOnce() {
        GameAct act = Robolectric.buildActivity(GameAct.class).setup().get();
        idle(1000);
        View items = (View) act.findViewById(R.id.groItem).getParent();
        View speed = items.findViewById(R.id.groSpeed);
        // One speed tap lowers the item count from 3 to 2, sets the stored speed to 2 and shows
        // the "1/2" label.
        speed.performClick();
        assertEquals("2", text(speed, 1));
        assertEquals(2, SpeedHolder.getSpeedStore(act).getSpeed());
        View speedLabel = act.findViewById(R.id.groSpeed);
        assertEquals(View.VISIBLE, speedLabel.getVisibility());
        assertEquals("1/2", text(speedLabel, 0));
        // A second speed tap uses no further hint, so hint count 0 stays at 2.
        speed.performClick();
        assertEquals(2, HintHolder.getHintStore(act).getHintCount(0));

        items.findViewById(R.id.groHeart).performClick();
        View son = act.findViewById(R.id.groSon);
        // The heart item, then a touch at x = 300 on the touch area, shows the son in one of three
        // hiding poses.
        touch(act.findViewById(R.id.groTouch), 300);
        assertTrue(Arrays.asList(R.drawable.son_h1_hide, R.drawable.son_h1_book, R.drawable.son_h1_bird)
                .contains(icon(son)));

        // The item tap puts one of three objects at the mother and lowers that item's count to 2.
        items.findViewById(R.id.groItem).performClick();
        assertTrue(Arrays.asList(R.drawable.mom_item_tv, R.drawable.mom_item_head1, R.drawable.mom_item_radio1)
                .contains(icon(act.findViewById(R.id.groMom1))));
        assertEquals("2", text(items.findViewById(R.id.groItem), 1));

        act.findViewById(R.id.groGift).performClick();
        // The gift dialog shows after about a second with a reward of 3, taking gold from 5000 to
        // 5003.
        idle(1100);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof GiftDialogFactory.GiftDialog && gift.isShowing());
        assertEquals("3", text(gift.findViewById(R.id.groList2), 0));
        assertEquals(5003, CurrencyHolder.getCurrencyStore(act).getGold());
        // A second gift tap opens no new dialog and only shows a toast whose text starts with the
        // remaining wait.
        act.findViewById(R.id.groGift).performClick();
        assertEquals(gift, ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("2시간 59분 후에"));
    }

    @Test
    public void backAsksToStopNoStaysYesStopsAndLeaves() {
        GameAct act = Robolectric.buildActivity(GameAct.class).setup().get();
        idle(1000);
        act.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("게임 종료", ((TextView) stop.findViewById(R.id.kitTitle)).getText().toString());
        // The left button closes the dialog and keeps the game running: the activity stays, and
        // the time changes over 500 ms.
        stop.findViewById(R.id.kitLeft).performClick();
        assertFalse(stop.isShowing() || act.isFinishing());
        View time = act.findViewById(R.id.groTime);
        String before = text(time, 0);
        idle(500);
        assertNotEquals(before, text(time, 0));

        act.onBackPressed();
        // The right button finishes the activity, and the time no longer changes.
        ShadowDialog.getLatestDialog().findViewById(R.id.kitRight).performClick();
        assertTrue(act.isFinishing());
        before = text(time, 0);
        idle(500);
        assertEquals(before, text(time, 0));
    }
}
