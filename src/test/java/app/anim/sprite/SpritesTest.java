/*
 * Exercises four things under Robolectric with the application context: the game session's frame
 * stepping, the mother and cat frame builders, the full-screen ad dialog's ending animation, and
 * the SchoolType level lookup. The session tests call start, then read the active mode, the
 * current image and the frame duration, and call release to advance by one frame. The ad test
 * moves the main looper's virtual clock forward in steps and checks which drawable is shown and
 * when the result callback fires.
 */
package app.anim.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mcu.game.mom.play.game.free.R;

import app.ads.FullScreenAdDialogs;
import app.anim.sprite.GameSessionFactory.GameSession;
import game.progress.SpeedHolder;

import app.core.anim.FrameAnimation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The mother's frame sequences, the ending the full-screen ad plays, and SchoolType. */
@RunWith(RobolectricTestRunner.class)
public class SpritesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void motherLooksAtHerSideOnlyOnTheKeyFrame() {
        List<Integer> left = Arrays.asList(R.drawable.mom_l4, R.drawable.mom_lh4, R.drawable.mom_lb4);
        List<Integer> right = Arrays.asList(R.drawable.mom_r4, R.drawable.mom_rh4, R.drawable.mom_rb4);
        // The stored speed 2 doubles the key frame's duration, which is why the bounds below are 3
        // to 4 seconds.
        SpeedHolder.getSpeedStore(ctx).setSpeed(2);
        int ones = 0;
        // Running 400 sessions allows the left/right choice to be checked by counting.
        for (int n = 0; n < 400; n++) {
            GameSession session = GameSessionFactory.getSession(ctx);
            session.start(0);
            // Right after start(0), before any release, the mother slot holds the empty drawable.
            assertEquals(R.drawable.mom_empty, session.getMomValue());
            for (int frame = 0; frame < 6; frame++) {
                assertTrue(session.isActive());
                int side = session.activeMode();
                if (frame == 4) {
                    // Only the key frame (index 4) reports a side: for side 1 the mother image
                    // must come from the left list, and otherwise the cat image must come from the
                    // right list.
                    assertTrue(side == 1 ? left.contains(session.getMomValue()) : right.contains(session.getCatValue()));
                    // the sleep roll (1.5 to 2 s at speed type 0) times the stored speed 2
                    assertTrue(session.getFrameSeconds() >= 3.0 && session.getFrameSeconds() <= 4.0);
                    ones += side == 1 ? 1 : 0;
                } else {
                    assertEquals(0, side);
                }
                // Each release moves to the next frame, and after six of them the session is no
                // longer active.
                session.release();
            }
            assertFalse(session.isActive());
        }
        // If both sides are equally likely, the expected count is 200 of 400. Accepting 121 to 279
        // avoids failing by chance but still catches a side that is never or always chosen.
        assertTrue("mother on the left " + ones + " of 400", ones > 120 && ones < 280);
    }

    @Test
    public void itemLoopsNeverCatchTheSon() {
        GameSession session = GameSessionFactory.getSession(ctx);
        session.start(1);
        // Each item alternates between two images by frame parity; the TV loop lists the same
        // image twice.
        int[][] loops = {{R.drawable.mom_item_tv, R.drawable.mom_item_tv},
                {R.drawable.mom_item_head1, R.drawable.mom_item_head2},
                {R.drawable.mom_item_radio1, R.drawable.mom_item_radio2}};
        for (int item = 0; item < 3; item++) {
            // setFrames switches the running session to that item's loop.
            session.setFrames(item);
            // The loop runs 14 frames at 0.5 s each, 7 s in all, and the session is inactive after
            // the 14th release.
            for (int frame = 0; frame < 14; frame++) {
                assertTrue(session.isActive());
                assertEquals(0, session.activeMode());
                assertEquals(loops[item][frame % 2], session.getMomValue());
                assertEquals(0.5, session.getFrameSeconds(), 0);
                session.release();
            }
            assertFalse(session.isActive());
        }
    }

    @Test
    public void buildingAgainOnOneSpriteKeepsOnlyTheNewFrames() {
        ArrayList<Double> stats = new ArrayList<>(Arrays.asList(0.1, 0.2, 0.3, 0.4, 0.5, 0.6));
        MomSpriteFactory.MomSprites mom = MomSpriteFactory.getSprites(ctx);
        // buildTv and a first build on the same object come before the checked build, so a size of
        // 6 shows that earlier frames are replaced rather than appended.
        mom.buildTv();
        mom.build(0, 0, stats);
        FrameAnimation.Sequence frames = mom.build(1, 1, stats);
        assertEquals(6, frames.size());
        assertEquals(R.drawable.mom_rh1, frames.get(1).image());
        CatSpriteFactory.CatSprites cat = CatSpriteFactory.getSprites(ctx);
        cat.build(0, 0, stats);
        frames = cat.build(2, 1, stats);
        assertEquals(6, frames.size());
        assertEquals(R.drawable.cat_rb4, frames.get(4).image());
    }

    @Test
    public void fullScreenAdPlaysTheEndingAndClosesAfterFourTicks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        int[] result = {-1};
        FullScreenAdDialogs.FullScreenAdDialog dialog = FullScreenAdDialogs.create(act).prepare();
        dialog.display(0, true, false, r -> result[0] = r);
        ImageView slot = (ImageView) ((ViewGroup) dialog.findViewById(R.id.groFull)).getChildAt(0);
        // After 100 ms the slot shows mom_end1; at 500 ms in total it shows mom_end2.
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.mom_end1, shadowOf(slot.getDrawable()).getCreatedFromResId());
        looper.idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.mom_end2, shadowOf(slot.getDrawable()).getCreatedFromResId());
        // At 3,900 ms the callback has not fired and the dialog is still open; by 4,100 ms the
        // callback has reported 1 and the dialog is closed.
        looper.idleFor(Duration.ofMillis(3400));
        assertEquals(-1, result[0]);
        assertTrue(dialog.isShowing());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(1, result[0]);
        assertFalse(dialog.isShowing());
        // The result is reset, then 5 more seconds pass, to show that the callback fires only
        // once.
        result[0] = -1;
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(-1, result[0]);
    }

    @Test
    public void schoolTypeByLevel() {
        // Levels 1 to 11 map to an enum constant; 0 and 12, just outside that range, give null.
        assertEquals(SchoolType.School1, SchoolType.fromLevel(1));
        assertEquals(SchoolType.School11, SchoolType.fromLevel(11));
        assertNull(SchoolType.fromLevel(0));
        assertNull(SchoolType.fromLevel(12));
        assertEquals("", SchoolType.School5.randomMessage());
    }
}
