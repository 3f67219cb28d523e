/*
 * Runs the complaints and votes activity against a LocalGameServer. The server is started with
 * port argument 0, and its real port goes into the app.net.base system property before the
 * activity is built. The lists load and posts are sent off the main thread, so waitFor sleeps and
 * drains the main looper until a condition holds. Rows, dialogs and toasts are read through the
 * Robolectric shadows and compared with the votes, complaints and sessions that the server
 * recorded.
 */
package com.brivodor.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.FullScreenAdDialogs;
import app.data.local.LocalDatabase;
import server.LocalGameServer;

/** The complaints and votes screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CompActTest {
    private LocalGameServer server;
    private Activity act;

    @Before
    public void open() throws Exception {
        // The property is set before buildActivity, so anything the activity reads from it during
        // setup sees this server.
        server = LocalGameServer.start(0);
        System.setProperty("app.net.base", "http://127.0.0.1:" + server.port());
        act = Robolectric.buildActivity(CompAct.class).setup().get();
        // Each test starts only after both lists are filled: two question rows and three vote
        // rows.
        waitFor(() -> list(R.id.listView).getChildCount() == 2 && list(R.id.listVoteView).getChildCount() == 3);
    }

    @After
    public void close() {
        // Clears the property and stops the server, so the next test's setup starts a new server
        // on a new port.
        System.clearProperty("app.net.base");
        server.stop();
    }

    @Test
    public void listsLoadQuestionOpensAnswerHomeLeaves() throws Exception {
        assertEquals("How do I get gold?", text(R.id.listView, 0, R.id.groTitle));
        assertEquals("Open the gold shop and take the free gold.", text(R.id.listView, 0, R.id.groDesc));
        assertEquals("Next character", text(R.id.listVoteView, 0, R.id.groTitle));
        assertEquals("Cat 4 Dog 7", text(R.id.listVoteView, 0, R.id.groLeftName) + " " + text(R.id.listVoteView, 0, R.id.groLeftCount)
                + " " + text(R.id.listVoteView, 0, R.id.groRightName) + " " + text(R.id.listVoteView, 0, R.id.groRightCount));

        // The second question opens a message that joins question and answer, marked "Q: " and "A:
        // " and separated by a blank line.
        click(R.id.listView, 1);
        assertEquals("Q: The game is too fast\nThe mother looks too quickly.\n\nA: Use the Speed hint: it slows the round.",
                dialogText(R.id.kitMessage));

        act.findViewById(R.id.groBarHome).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void voteRaisesCountEveryFifthShowsAdClosedOnlyToasts() throws Exception {
        // Each pass votes for the right side of the first poll. The right count starts at 7, so
        // pass n waits for 7 + n.
        for (int n = 1; n <= 5; n++) {
            click(R.id.listVoteView, 0);
            assertEquals("Cat", dialogText(R.id.kitLeft));
            ShadowDialog.getLatestDialog().findViewById(R.id.kitRight).performClick();
            // The waiting toast shows at once, before the new count arrives from the server.
            assertEquals("잠시만 기다려주세요", ShadowToast.getTextOfLatestToast());
            String count = String.valueOf(7 + n);
            waitFor(() -> count.equals(text(R.id.listVoteView, 0, R.id.groRightCount)));
            // Only the fifth vote brings up the full-screen ad dialog.
            assertEquals(n == 5, ShadowDialog.getLatestDialog() instanceof FullScreenAdDialogs.FullScreenAdDialog);
            // The vote history stored on the device follows n modulo 5: it reads 1 to 4, then 0
            // after the ad on the fifth vote.
            assertEquals(n % 5, LocalDatabase.get(act).votes().getList().get(0).getHistoryCount());
        }
        // The server recorded five right votes (7 up to 12) and no left votes, so the left count
        // is still 4.
        assertEquals(4, server.votes.get(0).leftCount);
        assertEquals(12, server.votes.get(0).rightCount);
        assertEquals("4", text(R.id.listVoteView, 0, R.id.groLeftCount));
        // Closes the ad so the closed-poll check below starts from a known latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        Dialog before = ShadowDialog.getLatestDialog();
        // The third poll is closed. Tapping it only shows a toast and opens no dialog, so the
        // latest dialog is still the same object.
        click(R.id.listVoteView, 2);
        assertEquals("선택하신 투표는 이미 마감되었습니다. 감사합니다", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void complaintSentRefusedOrEmptyNotSent() throws Exception {
        complain("Too many ads");
        waitFor(() -> "반영 되었습니다. 감사합니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Too many ads", server.complaints.get(0));

        // An empty message sends nothing. After a fixed ten rounds of about 20 ms each, the server
        // still holds one session and one complaint.
        complain("");
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.sessions.size());
        assertEquals(1, server.complaints.size());

        // A 201-character message comes back as a failure toast, and the server stores nothing
        // more.
        complain("x".repeat(201));
        waitFor(() -> "저장에 실패했습니다. 잠시 후 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.complaints.size());
    }

    private void complain(String message) {
        // groBar1 opens the complaint dialog, and its title must not be empty before the message
        // is typed.
        act.findViewById(R.id.groBar1).performClick();
        assertFalse(dialogText(R.id.kitTitle).isEmpty());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.kitInput)).setText(message);
        ShadowDialog.getLatestDialog().findViewById(R.id.kitRight).performClick();
    }

    private ListView list(int id) {
        return (ListView) act.findViewById(id);
    }

    private void click(int listId, int position) {
        ListView list = list(listId);
        // Passes the row view and uses the position as the id as well, then drains the looper so
        // work posted by the click handler runs.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the first child TextView of a group inside one row. A position with no row on screen
     * gives null and throws.
     */
    private String text(int listId, int position, int groId) {
        ViewGroup group = list(listId).getChildAt(position).findViewById(groId);
        return ((TextView) group.getChildAt(0)).getText().toString();
    }

    private static String dialogText(int id) {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), then asserts once more, so a timeout fails
     * with the condition still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
