package app.lib.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A JSON reply read as a tree of nodes; its "header" object carries the reply's status. */
public class JsonTree {
    private JsonTree() {
    }

    public static Node parse(byte[] data, String charset) throws JSONException, UnsupportedEncodingException {
        return new Node(new JSONObject(new String(data, charset)));
    }


    //==================================================
    public static class Node {
        private final JSONObject json;

        private Node(JSONObject json) {
            this.json = json;
        }

        /** header.resultCode: 0 is a good reply; -1 when the header is missing. */
        public int getStatus() {
            JSONObject header = json.optJSONObject("header");
            return header == null ? -1 : header.optInt("resultCode", -1);
        }

        public Node getNode(String key) throws JSONException {
            return new Node(json.getJSONObject(key));
        }

        /** The objects of an array; empty when there is none. */
        public ArrayList<Node> getList(String key) {
            ArrayList<Node> list = new ArrayList<>();
            JSONArray array = json.optJSONArray(key);
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new Node(array.optJSONObject(i)));
            }
            return list;
        }

        public String getString(String key) {
            return json.optString(key);
        }

        public int getInt(String key) {
            return json.optInt(key);
        }

        public Node put(String key, String value) throws JSONException {
            json.put(key, value);
            return this;
        }
    }
}
