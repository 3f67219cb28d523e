/*
 * Tests the settings menu opened from MainAct's groSetting button and the sound panel reached from
 * it. clickRow opens a new menu each time and checks that one press on a row's button closes it,
 * so each action is checked on its own through the next started activity, the latest toast or the
 * latest dialog. The tests also cover the setting button's timed background change, the striped
 * row colours, the refused ad-removal purchase, and sound switches that are stored in
 * SettingsHolder and followed by SoundManager.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivodor.comp.CompAct;
import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

import game.progress.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

/** The settings menu (MenuDialogs) and its sound settings (SoundPanel), opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest {

    private Activity activity;

    private void start() {
        activity = Robolectric.buildActivity(MainAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu with the settings button and clicks one row's left or right button. */
    private void clickRow(int row, int button) {
        activity.findViewById(R.id.groSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.listView);
        // getChildCount counts only laid-out rows, so all three rows must fit on screen.
        assertEquals(3, list.getChildCount());
        list.getChildAt(row).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
    }

    @Test
    public void eachRowReachesItsTarget() {
        start();
        View setting = activity.findViewById(R.id.groSetting);
        // The background starts as menu_color1 and changes to menu_color2 after 5 s of looper
        // time.
        assertEquals(R.drawable.menu_color1, shadowOf(setting.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.drawable.menu_color2, shadowOf(setting.getBackground()).getCreatedFromResId());
        setting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(activity.getString(R.string.opinion), GoldPanelTest.text(list.getChildAt(0).findViewById(R.id.groLes)));
        // Rows 0 and 2 share a colour and row 1 differs, so the rows alternate.
        int even = ((ColorDrawable) list.getChildAt(0).getBackground()).getColor();
        assertNotEquals(even, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        assertEquals(even, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        assertEquals("₩2,990", GoldPanelTest.text(list.getChildAt(2).findViewById(R.id.groRight)));
        // The menu is dismissed so that the next clickRow finds a newly opened menu as the latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        clickRow(0, R.id.groLeft);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // Review opens a VIEW intent whose data ends with the details path for this package.
        assertTrue(review.getDataString().endsWith("details?id=" + activity.getPackageName()));

        clickRow(0, R.id.groRight);
        assertEquals(CompAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickRow(1, R.id.groLeft);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("search?q="));
        // With another installer package recorded, the same button shows a toast and starts
        // nothing.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.other.market");
        clickRow(1, R.id.groLeft);
        assertEquals("추천 앱을 준비중입니다. 감사합니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickRow(1, R.id.groRight);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent inside a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        // no ads: the unpaid billing stand-in refuses and the banner stays
        clickRow(2, R.id.groRight);
        assertEquals("구매에 실패했습니다. 잠시 후 다시 시도해주세요.", ShadowToast.getTextOfLatestToast());
        // After the failed purchase, adsRemoved stays false and the banner fragment stays
        // attached.
        assertFalse(app.core.config.AppConfig.adsRemoved);
        assertNotNull(activity.getFragmentManager().findFragmentById(R.id.frameAdview));
    }

    @Test
    public void soundSwitchesAreStoredAndShown() {
        start();
        clickRow(2, R.id.groLeft);
        Dialog sound = ShadowDialog.getLatestDialog();
        assertTrue(sound.isShowing());
        // Music starts off and sound starts on, and each click toggles its switch.
        assertEquals(R.drawable.onoff_off, icon(sound, R.id.groMusic));
        assertEquals(R.drawable.onoff_on, icon(sound, R.id.groSound));

        sound.findViewById(R.id.groMusic).performClick();
        sound.findViewById(R.id.groSound).performClick();
        // Each toggle is stored immediately, without closing the panel.
        assertTrue(SettingsHolder.getSettingsStore(activity).isMusicOn());
        assertFalse(SettingsHolder.getSettingsStore(activity).isSoundOn());
        assertEquals(R.drawable.onoff_on, icon(sound, R.id.groMusic));
        assertEquals(R.drawable.onoff_off, icon(sound, R.id.groSound));
        // the sound manager follows the switches: no effect tone, the music loop plays
        SoundManager.of(activity).play(1);
        // With effects off, play(1) produces no tone.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        SoundManager.of(activity).playMusic();
        shadowOf(Looper.getMainLooper()).idle();
        SoundManager.of(activity).pauseMusic();
        // With music on, playMusic followed by an idle records exactly one tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        sound.findViewById(R.id.groHelp2).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sound_set), ((TextView) help.findViewById(R.id.kitMessage)).getText().toString());
        sound.findViewById(R.id.groClose).performClick();
        assertFalse(sound.isShowing());
    }

    private static int icon(Dialog dialog, int group) {
        // The first child of the group must be an ImageView.
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(group)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
