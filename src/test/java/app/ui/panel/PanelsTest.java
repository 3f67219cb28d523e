/*
 * Tests the panels under two hosting setups. The grid, list and select panels are inflated into a
 * vertical LinearLayout that is set as the content of a bare activity. The popup, rank and reward
 * panels open their own windows over it. Listeners append strings to got, so a test checks both
 * the content and the order of the reported events. idle() drains the main looper after each step
 * because adapter layout and showing a window are posted there.
 */
package app.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import core.app.config.ThemeColors;
import engine.kit.util.widget.ViewItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app.ui.panel panels, each hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    private Activity act;
    private LinearLayout host;
    /**
     * JUnit creates a new instance for each test, so got starts empty every time.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        host = new LinearLayout(act);
        host.setOrientation(LinearLayout.VERTICAL);
        act.setContentView(host);
        // Lets the activity's first layout finish before any panel is added.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row) {
        // Every row layout must contain a TextView with the id textTitle, or this cast and read
        // fail.
        return ((TextView) row.findViewById(R.id.textTitle)).getText().toString();
    }

    @Test
    public void gridTapReportsTheCellsRowAndColumnAndPopulateAppends() {
        GridFactory.GridPanel grid = GridFactory.create(act, host);
        grid.setListener((row, col) -> got.add(row + "," + col));
        // populate appends rows rather than replacing them: a second populate(5) brings the grid
        // to 10 cells, and numbering restarts at 1, so child 9 reads "5.".
        grid.populate(5);
        idle();
        GridView view = act.findViewById(R.id.gridView);
        // With three columns, the fifth cell (index 4) sits at row 4 / 3 = 1 and column 4 % 3 = 1,
        // which is why the click reports "1,1".
        assertEquals(3, view.getNumColumns());
        assertEquals(5, view.getChildCount());
        assertEquals("1.", text(view.getChildAt(0)));
        assertEquals("5.", text(view.getChildAt(4)));
        assertEquals(ThemeColors.of(act).cellTextColor(),
                ((TextView) view.getChildAt(4).findViewById(R.id.textTitle)).getCurrentTextColor());
        // The click goes to groMain inside the cell, not to the cell view itself.
        view.getChildAt(4).findViewById(R.id.groMain).performClick();
        assertEquals(List.of("1,1"), got);
        grid.populate(5);
        idle();
        assertEquals(10, view.getChildCount());
        assertEquals("5.", text(view.getChildAt(9)));
    }

    @Test
    public void listPopulateAppendsRowsAndSelectPanelInflates() {
        ListFactory.ListPanel list = ListFactory.create(act, host);
        list.populate(3);
        list.populate(3);
        idle();
        AbsListView view = act.findViewById(R.id.listView);
        assertEquals(6, view.getChildCount());
        // List labels end with a space, unlike grid labels such as "1.".
        assertEquals("1. ", text(view.getChildAt(0)));
        assertEquals("3. ", text(view.getChildAt(5)));
        // The select panel adds a second child to the host next to the list.
        PanelFactory.create(act, host);
        assertEquals(2, host.getChildCount());
    }

    @Test
    public void popupShowsFrameAndContentAtAnchorAndCloseDismisses() {
        ListFactory.create(act, host);
        idle();
        ViewItem.Holder anchor = ViewItem.wrap(act, host, R.id.listView);
        PopupFactory.PopupPanel popup = PopupFactory.create(act, anchor, Gravity.START);
        idle();
        assertTrue(popup.isShowing());
        assertEquals("골드 충전", text(popup.getContentView()));
        // isShown is true only when the popup window is attached and every ancestor is visible.
        assertTrue(popup.getContentView().findViewById(R.id.groRefill).isShown());
        popup.getContentView().findViewById(R.id.groClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void rankButtonsDismissAndReportAndEmptySmallHidesSecond() {
        // bind takes the title, then the texts of the first and second buttons.
        RankFactory.RankPanel rank = RankFactory.create(act).bind("순위", "확인", "닫기")
                .setListener((what, sub) -> got.add(what + "," + sub));
        idle();
        assertTrue(rank.isShowing());
        assertEquals(ShadowDialog.getLatestDialog(), rank);
        assertEquals(4, ((AbsListView) rank.findViewById(R.id.listView)).getCount());
        assertEquals("닫기", ((TextView) rank.findViewById(R.id.textBtn2)).getText().toString());
        // The second button reports (0,2) and also dismisses the dialog.
        rank.findViewById(R.id.groBtn2).performClick();
        assertFalse(rank.isShowing());

        RankFactory.RankPanel small = RankFactory.create(act).bind("순위", "확인", "")
                .setListener((what, sub) -> got.add(what + "," + sub));
        idle();
        // An empty text for the second button hides groBtn2 altogether.
        assertEquals(View.GONE, small.findViewById(R.id.groBtn2).getVisibility());
        small.findViewById(R.id.groBtn1).performClick();
        assertFalse(small.isShowing());
        // The order follows the clicks: the first dialog's 0,2, then the small dialog's 0,1.
        assertEquals(List.of("0,2", "0,1"), got);
    }

    @Test
    public void rewardShowsResultAndYesReportsWithoutDismissing() {
        RewardFactory.RewardPanel reward = RewardFactory.create(act).showResult()
                .showWith(what -> got.add("" + what));
        idle();
        assertTrue(reward.isShowing());
        assertEquals("멋진 게임이었어요", ((TextView) reward.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(View.GONE, reward.findViewById(R.id.groBody).getVisibility());
        reward.findViewById(R.id.groYes).performClick();
        assertEquals(List.of("1"), got);
        assertTrue(reward.isShowing());
    }

    @Test
    public void onlyFlaggedPanelsDimBehindAllCloseOnBackAndRankTitleReads() {
        // Even indices use plain create and odd indices use createFlagged. The dim flag is read
        // before show.
        Dialog[] panels = {RankFactory.create(act), RankFactory.createFlagged(act),
                RewardFactory.create(act), RewardFactory.createFlagged(act)};
        for (int i = 0; i < panels.length; i++) {
            int flags = panels[i].getWindow().getAttributes().flags;
            assertEquals(i % 2 == 1, (flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
            panels[i].show();
            idle();
            // Back closes each of the four panels; none of them consumes the key.
            panels[i].onBackPressed();
            idle();
            assertFalse(panels[i].isShowing());
        }
        float title = Color.luminance(((TextView) panels[0].findViewById(R.id.textTitle)).getCurrentTextColor());
        float bar = Color.luminance(((ColorDrawable) panels[0].findViewById(R.id.groBar).getBackground()).getColor());
        // This is the contrast ratio (lighter + 0.05) / (darker + 0.05), which must reach 4.5. For
        // example, white over black gives (1 + 0.05) / (0 + 0.05) = 21.
        assertTrue((Math.max(title, bar) + 0.05f) / (Math.min(title, bar) + 0.05f) >= 4.5f);
    }
}
