/*
 * Seeds two questions and three votes, then serves every path from one synchronized handler on the
 * loopback address. The handler merges query-string and form-body fields, with body values
 * replacing query values of the same name, and picks the reply by path. Each reply it sends,
 * refusals included, goes out with HTTP status 200; the JSON resultCode carries the outcome.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's own server (sessions, questions, votes, complaints) and for the public
 * air-quality API, on one local port. It keeps what it is sent in memory and answers from that.
 * Replies: {"header":{"resultCode":0,"resultMsg":"OK"}, ...}; a non-zero resultCode is a refusal.
 * Start: java stubs/server/LocalGameServer.java [port] (8080 by default); then point the app at
 * it with the system property app.net.base=http://127.0.0.1:8080.
 */
public class LocalGameServer {
    /** Measurement fields of the air-quality rows, in the order of the seed rows below. */
    private static final String[] FIELDS = {"dataTime", "pm10Value", "pm25Value", "o3Value", "no2Value", "coValue", "so2Value", "khaiValue"};
    private static final String[][] JONGNO = {
            {"2024-05-01 13:00", "32", "18", "0.031", "0.022", "0.4", "0.003", "61"},
            {"2024-05-01 12:00", "35", "20", "0.029", "0.024", "0.4", "0.003", "64"},
            {"2024-05-01 11:00", "38", "23", "0.026", "0.027", "0.5", "0.004", "68"}};
    /** Each known station's hourly measurements, newest first (Jongno-gu also under its Korean name); any other name is refused. */
    private static final Map<String, String[][]> STATIONS = Map.of("Jongno-gu", JONGNO, "\uC885\uB85C\uAD6C", JONGNO,
            "Jung-gu", new String[][] {
                    {"2024-05-01 13:00", "47", "26", "0.027", "0.031", "0.5", "0.004", "79"},
                    {"2024-05-01 12:00", "44", "25", "0.025", "0.033", "0.5", "0.004", "76"},
                    {"2024-05-01 11:00", "41", "22", "0.024", "0.035", "0.6", "0.005", "72"}});
    public final List<String> sessions = new ArrayList<>();
    public final List<String[]> questions = new ArrayList<>();
    public final List<Vote> votes = new ArrayList<>();
    public final List<String> complaints = new ArrayList<>();
    private final HttpServer http;

    public static class Vote {
        public int id, leftCount, rightCount, closed;
        public String title, question, leftName, rightName;

        Vote(int id, String title, String question, String leftName, String rightName, int left, int right, int closed) {
            this.id = id;
            this.title = title;
            this.question = question;
            this.leftName = leftName;
            this.rightName = rightName;
            this.leftCount = left;
            this.rightCount = right;
            this.closed = closed;
        }
    }

    private LocalGameServer(int port) throws IOException {
        questions.add(new String[] {"How do I get gold?", "Where does free gold come from?", "Open the gold shop and take the free gold."});
        questions.add(new String[] {"The game is too fast", "The mother looks too quickly.", "Use the Speed hint: it slows the round."});
        votes.add(new Vote(1, "Next character", "Who should join next?", "Cat", "Dog", 4, 7, 0));
        votes.add(new Vote(2, "Music", "Do you like the music?", "Yes", "No", 12, 3, 0));
        votes.add(new Vote(3, "Old vote", "Was the last update good?", "Good", "Bad", 20, 5, 1));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: any free port). */
    public static LocalGameServer start(int port) throws IOException {
        return new LocalGameServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LocalGameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LocalGameServer on http://127.0.0.1:" + server.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> in = form(ex.getRequestURI().getRawQuery());
        in.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String reply;
        if (path.equals("/session")) {
            sessions.add(in.get("app"));
            reply = ok(",\"session\":" + sessions.size());
        } else if (path.equals("/questions")) {
            StringBuilder list = new StringBuilder();
            for (String[] q : questions) {
                list.append(list.length() > 0 ? "," : "").append("{\"title\":").append(q(q[0]))
                        .append(",\"content\":").append(q(q[1])).append(",\"answer\":").append(q(q[2])).append('}');
            }
            reply = ok(",\"list\":[" + list + "]");
        } else if (path.equals("/votes")) {
            StringBuilder list = new StringBuilder();
            for (Vote v : votes) {
                list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(v.id)
                        .append(",\"title\":").append(q(v.title)).append(",\"question\":").append(q(v.question))
                        .append(",\"leftName\":").append(q(v.leftName)).append(",\"rightName\":").append(q(v.rightName))
                        .append(",\"leftCount\":").append(v.leftCount).append(",\"rightCount\":").append(v.rightCount)
                        .append(",\"closed\":").append(v.closed).append('}');
            }
            reply = ok(",\"list\":[" + list + "]");
        } else if (path.equals("/vote")) {
            reply = error(2, "no open vote with that id");
            for (Vote v : votes) {
                if (String.valueOf(v.id).equals(in.get("id")) && v.closed == 0) {
                    v.leftCount = Integer.parseInt(in.get("leftCount"));
                    v.rightCount = Integer.parseInt(in.get("rightCount"));
                    reply = ok("");
                }
            }
        } else if (path.equals("/complaint")) {
            String msg = in.getOrDefault("message", "");
            if (msg.isEmpty() || msg.length() > 200) {
                reply = error(3, "a complaint has 1 to 200 characters");
            } else {
                complaints.add(msg);
                StringBuilder list = new StringBuilder();
                for (String c : complaints) {
                    list.append(list.length() > 0 ? "," : "").append("{\"message\":").append(q(c)).append('}');
                }
                reply = ok(",\"id\":" + complaints.size() + ",\"list\":[" + list + "]");
            }
        } else if (path.endsWith("/getMsrstnAcctoRltmMesureDnsty")) {
            String station = in.getOrDefault("stationName", "");
            String[][] rows = STATIONS.get(station);
            reply = error(3, "unknown station");
            if (rows != null) {
                int size = Integer.parseInt(in.getOrDefault("numOfRows", "10"));
                int first = (Integer.parseInt(in.getOrDefault("pageNo", "1")) - 1) * size;
                StringBuilder list = new StringBuilder();
                for (int r = first; r < Math.min(first + size, rows.length); r++) {
                    list.append(list.length() > 0 ? "," : "").append('{');
                    for (int f = 0; f < FIELDS.length; f++) {
                        list.append(f > 0 ? "," : "").append(q(FIELDS[f])).append(':').append(q(rows[r][f]));
                    }
                    list.append('}');
                }
                reply = ok(",\"parm\":{\"stationName\":" + q(station) + "},\"list\":[" + list + "]");
            }
        } else {
            reply = error(404, "no such call");
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String ok(String rest) {
        return "{\"header\":{\"resultCode\":0,\"resultMsg\":\"OK\"}" + rest + "}";
    }

    private static String error(int code, String msg) {
        return "{\"header\":{\"resultCode\":" + code + ",\"resultMsg\":" + q(msg) + "}}";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }
}
