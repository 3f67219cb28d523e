package app.service.api;

import android.os.Handler;
import android.os.Looper;

import app.lib.net.HttpFetcher;
import app.lib.util.JsonTree;
import app.lib.util.ResultChecker;

import java.io.InputStream;

import org.json.JSONObject;

/** One request to the game's server, sent off the main thread; the reply is handed over on the main Looper. */
class ServerCall extends HttpFetcher {
    /** The game's server; the "app.net.base" setting points it at a real address (see HttpFetcher). */
    private static final String SERVER = "http://game-server.invalid";
    JsonTree.Node root;
    boolean success;
    int status = -1;

    ServerCall(String path, String postData) {
        url = SERVER + path;
        this.postData = postData;
    }

    void send(final Reply reply) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            success = fetch();
            main.post(() -> reply.onReply(this));
        }).start();
    }

    @Override
    public JSONObject parseResult() {
        return null;
    }

    @Override
    public synchronized void parseStream(InputStream is) {
        try {
            root = JsonTree.parse(readBytes(is), "UTF-8");
            status = root.getStatus();
            ResultChecker.check(status);
            items = root.getList("list");
            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //==================================================
    interface Reply {
        void onReply(ServerCall call);
    }
}
