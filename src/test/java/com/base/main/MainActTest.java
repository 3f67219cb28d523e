/*
 * Tests MainAct's main menu: the labels, the service and the banner on start, the timed gift, the
 * leaderboard while signed out, logging out from the profile row, and starting the game for a
 * result. start() and click() both idle the main looper so posted work has run before the
 * assertions. GameServiceBase.setTestPlayer holds the signed-in player as static state, so signOut
 * resets it after every test to keep the tests independent of each other.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.comm.service.AlarmService;
import com.mcu.game.mom.play.game.free.R;
import com.solvetro.act.GameAct;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.lib.base.fragment.BannerFragment;
import common.games.GameServiceBase;
import game.progress.ScoreHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    private static MainAct start() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private static String label(View group) {
        // The first child of the group must be a TextView, or the cast fails.
        return ((TextView) ((ViewGroup) group).getChildAt(0)).getText().toString();
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        // The test player is static, so it would otherwise carry over into the next test.
        GameServiceBase.setTestPlayer(null);
    }

    @Test
    public void startShowsLabelsCartsBannerAndStartsService() {
        MainAct act = start();
        assertEquals("0", label(act.findViewById(R.id.groScore1)));
        assertEquals("5,000", label(act.findViewById(R.id.groScore2)));
        assertEquals("Google Play Game >", label(act.findViewById(R.id.groName)));
        assertEquals(View.GONE, act.findViewById(R.id.groIcon).getVisibility());
        // Setting up the activity starts AlarmService; this reads the first service start
        // recorded.
        assertEquals(AlarmService.class.getName(),
                shadowOf(act).getNextStartedService().getComponent().getClassName());
        assertTrue(act.getFragmentManager().findFragmentById(R.id.frameAdview) instanceof BannerFragment);

        ListView list = act.findViewById(R.id.listView);
        assertEquals(7, list.getAdapter().getCount());
        // getView with no recycled view builds the last row (index 6) directly, without waiting
        // for the list's layout.
        View row = list.getAdapter().getView(6, null, list);
        assertEquals(R.drawable.main_cart13, shadowOf(((ImageView) ((ViewGroup) row.findViewById(R.id.groImage1))
                .getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.main_cart14, shadowOf(((ImageView) ((ViewGroup) row.findViewById(R.id.groImage2))
                .getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void giftReadyGivesGoldThenToastsTimeLeft() {
        MainAct act = start();
        click(act, R.id.groGift);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        // After 2 s the dialog shows 6 gold and the menu label shows 5,000 + 6 = 5,006.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("6", label(gift.findViewById(R.id.groList2)));
        assertEquals("5,006", label(act.findViewById(R.id.groScore2)));

        click(act, R.id.groGift);
        // A second tap during the wait opens no new dialog; it shows the remaining time as a toast
        // and adds no gold.
        assertEquals(gift, ShadowDialog.getLatestDialog());
        assertEquals("5시간 59분" + act.getString(R.string.time_left), ShadowToast.getTextOfLatestToast());
        assertEquals("5,006", label(act.findViewById(R.id.groScore2)));
    }

    @Test
    public void leaderboardNotSignedInShowsLoginHint() {
        MainAct act = start();
        click(act, R.id.groScore1);
        // While signed out, tapping the best score shows a toast instead of the leaderboard.
        assertEquals("Google Play Game에 로그인 하시면, 랭킹을 볼 수 있습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInProfileAsksLogoutAndYesSignsOut() {
        // The player is set before start so that the activity already sees a signed-in player on
        // creation.
        GameServiceBase.setTestPlayer("Mina");
        MainAct act = start();
        assertEquals("Mina", label(act.findViewById(R.id.groName)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.groIcon).getVisibility());

        click(act, R.id.groName);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.logout_effect),
                ((TextView) confirm.findViewById(R.id.kitMessage)).getText().toString());
        // kitRight confirms the logout, which restores the signed-out label and hides the icon.
        confirm.findViewById(R.id.kitRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Google Play Game >", label(act.findViewById(R.id.groName)));
        assertEquals(View.GONE, act.findViewById(R.id.groIcon).getVisibility());
    }

    @Test
    public void playStartsGameForResultAndReturnRefreshesLabels() {
        MainAct act = start();
        click(act, R.id.groStart);
        ShadowActivity.IntentForResult game = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(GameAct.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(1, game.requestCode);

        // The best score is written to the store before the result arrives; handling the result
        // reloads the labels, so 42 appears.
        ScoreHolder.getScoreStore(act).setBestScore1(42);
        shadowOf(act).receiveResult(game.intent, Activity.RESULT_OK, null);
        assertEquals("42", label(act.findViewById(R.id.groScore1)));
    }
}
