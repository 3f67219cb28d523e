/*
 * Opens a session by posting this app's package name, percent-encoded, as the app form field. It
 * reports success and the reply status on the main Looper.
 */
package app.service.api;

import android.content.Context;

import app.lib.util.UrlEncoding;

/** Opens a session on the game's server (POST /session). */
public class SessionApi {
    private final Context context;

    private SessionApi(Context context) {
        this.context = context;
    }

    public static SessionApi get(Context context) {
        return new SessionApi(context);
    }

    public void connect(final Callbacks.ConnectListener listener) {
        // When the request or parsing fails before a header is read, success is false and status
        // is -1. A header with a non-zero code gives false with that code.
        new ServerCall("/session", "app=" + UrlEncoding.of(context.getPackageName()).encoded())
                .send(call -> listener.onConnected(call.success, call.status));
    }


    //==================================================
    public interface Callbacks {
        interface ConnectListener {
            void onConnected(boolean success, int resultCode);
        }
    }
}
