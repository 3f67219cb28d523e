/*
 * Drives the colour activity through clicks and touches, then checks each group's background and
 * title text colour against the palette that ThemeColors gives for the same context. The start
 * helper builds a fresh activity and drains the main looper, and the back and text helpers read
 * the current colours. When a test calls start a second time, it checks whether levels chosen on
 * the first screen are still there, so the tests depend on stored state carried over between start
 * calls.
 */
package com.brivodor.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import core.app.config.ThemeColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour screen cycles, stores and resets its colours. */
@RunWith(RobolectricTestRunner.class)
public class ColorActTest {

    /**
     * Creates, starts and resumes a new instance, then runs the tasks queued on the main looper,
     * so setup work posted there has finished before any assertion reads a view.
     */
    private static Activity start() {
        Activity act = Robolectric.buildActivity(ColorAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /**
     * Casts the background to ColorDrawable, so a group with any other kind of background drawable
     * makes this throw ClassCastException.
     */
    private static int back(Activity act, int id) {
        return ((ColorDrawable) act.findViewById(id).getBackground()).getColor();
    }

    private static int text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Reads the palette colour for level n from the activity's context, the same source the screen
     * colours come from.
     */
    private static int level(Activity act, int n) {
        return ThemeColors.of(act).colorAt(n);
    }

    @Test
    public void tapRecoloursStoresAndWrapsAfterEight() {
        Activity act = start();
        // One tap on groBot1 and one on its title move both to level 1, while the neighbouring
        // groBot2 stays at level 0.
        act.findViewById(R.id.groBot1).performClick();
        act.findViewById(R.id.groBotTitle1).performClick();
        assertEquals(level(act, 1), back(act, R.id.groBot1));
        assertEquals(level(act, 1), text(act, R.id.textBotTitle1));
        assertEquals(level(act, 0), back(act, R.id.groBot2));
        // The tap above plus these seven bring groBot1 to level 8. The next tap wraps it to level
        // 1, not 0, and one more tap leaves it at 2.
        for (int i = 2; i <= 8; i++)
            act.findViewById(R.id.groBot1).performClick();
        assertEquals(level(act, 8), back(act, R.id.groBot1));
        act.findViewById(R.id.groBot1).performClick();
        assertEquals(level(act, 1), back(act, R.id.groBot1));
        act.findViewById(R.id.groBot1).performClick();

        // A new instance reads the stored levels, so groBot1 shows level 2 and its title shows
        // level 1.
        Activity again = start();
        assertEquals(level(act, 2), back(again, R.id.groBot1));
        assertEquals(level(act, 1), text(again, R.id.textBotTitle1));
    }

    @Test
    public void homeResetsGroupsToZeroAndTitlesToOne() {
        Activity act = start();
        act.findViewById(R.id.groBar).performClick();
        act.findViewById(R.id.groBarTitle).performClick();
        act.findViewById(R.id.groBodyTitle).performClick();
        act.findViewById(R.id.groBodyTitle).performClick();
        // The home tap undoes the earlier taps on the bar group, its title and the body title:
        // groups go back to level 0 and titles to level 1.
        act.findViewById(R.id.groBarHome).performClick();
        assertEquals(level(act, 0), back(act, R.id.groBar));
        assertEquals(level(act, 1), text(act, R.id.textBarTitle));
        assertEquals(level(act, 1), text(act, R.id.textBodyTitle));
        // The reset is stored as well, so a new instance also shows the body title at level 1.
        assertEquals(level(act, 1), text(start(), R.id.textBodyTitle));
    }

    @Test
    public void mainSectionShowsAndTakesTapsAroundTheInnerGroups() {
        Activity act = start();
        View main = act.findViewById(R.id.groMain);
        int[] at = new int[2];
        main.getLocationInWindow(at);
        // x sits halfway into groMain's left padding and y at its vertical middle, so the touch
        // falls inside groMain but outside its inner groups.
        float x = at[0] + main.getPaddingLeft() / 2f, y = at[1] + main.getHeight() / 2f;
        // Sends a down and then an up at the same point through the decor view, so the window
        // routes them as one tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            act.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the outer section changes: groMain moves to level 1 and the inner groBody stays at
        // level 0.
        assertEquals(level(act, 1), back(act, R.id.groMain));
        assertEquals(level(act, 0), back(act, R.id.groBody));
    }
}
