package app.lib.net;

import app.lib.util.JsonTree;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fetches {@code url} over HTTP (a POST of {@code postData} when set) and hands the reply to
 * parseStream, which fills {@code items} and sets {@code loaded}. The system property
 * "app.net.base" (e.g. http://127.0.0.1:8080), when set, replaces the scheme and host of the url.
 */
public abstract class HttpFetcher {
    protected String url;
    protected String postData;
    protected int connectTimeout = 10000;
    protected int readTimeout = 10000;
    protected ArrayList<JsonTree.Node> items = new ArrayList<>();
    protected boolean loaded;

    /** Fetches the url on the calling thread (on Android, not the main one); returns loaded. */
    public boolean fetch() {
        String base = System.getProperty("app.net.base");
        String target = base == null ? url : url.replaceFirst("^[a-z]+://[^/]+", base);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (postData != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(postData.getBytes("UTF-8"));
                }
            }
            try (InputStream is = conn.getInputStream()) {
                parseStream(is);
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return loaded;
    }

    public ArrayList<JsonTree.Node> getItems() {
        return items;
    }

    /** The reply as one object, for fetchers that keep one rather than items. */
    public abstract JSONObject parseResult();

    public abstract void parseStream(InputStream is);

    protected static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = is.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
