/*
 * Launches one manifest activity with a LocalGameServer running, renders whatever is in front of
 * the user and prints the visible texts. It makes no assertions, so the test fails only when
 * something throws. The server is stopped in finally, even when the launch fails.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalGameServer;

/**
 * Starts one activity of the manifest as Android would (MainAct unless -Dactivity=... names another),
 * with the local server stand-in running, then writes target/screen.png and prints the texts shown.
 * Run: mvn test -Dtest=AppStart [-Dactivity=com.brivodor.color.ColorAct]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalGameServer server = LocalGameServer.start(0);
        System.setProperty("app.net.base", "http://127.0.0.1:" + server.port());
        try {
            // Class.forName throws if no class has that name, and asSubclass throws
            // ClassCastException if the class is not an Activity.
            Class<? extends Activity> type = Class.forName(System.getProperty("activity", "com.base.main.MainAct"))
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
            // Each of the 30 rounds sleeps 100 ms of real time so background threads can finish,
            // then advances the paused main looper by 100 ms so the results they posted run; that
            // is about 3 s in total.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is still showing has its own window, so its decor view is drawn; a
            // dismissed or missing dialog falls back to the activity's window.
            View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : activity.getWindow().getDecorView();
            // Math.max(1, …) avoids a zero width or height, which createBitmap rejects and which a
            // view that was never laid out would report.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
            printTexts(activity.getWindow().getDecorView());
            // The activity's texts are always printed, and the dialog's texts are printed only
            // when the dialog was the one captured, so no text is printed twice.
            if (screen != activity.getWindow().getDecorView())
                printTexts(screen);
            if (ShadowToast.getTextOfLatestToast() != null)
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
