/*
 * Builds one Intent in the intent field, then starts it with launch. link, review, moreApps and
 * share each replace that field, so the last one called wins, and launch needs one of them first.
 * Pages are built from the Play Store base plus the package name or the app label.
 */
package core.kit.util.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages and links, and shares the app's store page.
 */
public class StoreLinks {

    private static final String STORE = "https://play.google.com/store/";

    private final Context context;
    private Intent intent;

    private StoreLinks(Context context) {
        this.context = context;
    }

    public static StoreLinks of(Context context) {
        return new StoreLinks(context);
    }

    private String appPage() {
        return STORE + "apps/details?id=" + context.getPackageName();
    }

    public StoreLinks link(String url) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return this;
    }

    public StoreLinks review() {
        return link(appPage());
    }

    public StoreLinks moreApps() {
        // The app label is URL-encoded so spaces and symbols stay inside the query value.
        return link(STORE + "search?q=" + Uri.encode(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
    }

    /**
     * Shares text, or the app's store page when text is null.
     */
    public StoreLinks share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text != null ? text : appPage());
        // A chooser with no title lets the user pick the app that receives the text.
        intent = Intent.createChooser(send, null);
        return this;
    }

    public void launch() {
        // A non-activity context has no task to start into, and startActivity throws without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
