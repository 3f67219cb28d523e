/*
 * Posts a complaint as a form body through ServerCall. On the main thread it turns the reply's
 * list into Complaint objects and then calls the listener. Each get returns a new instance that
 * holds no state.
 */
package app.service.api;

import android.content.Context;

import app.data.model.Complaints;
import app.lib.util.JsonTree;
import app.lib.util.UrlEncoding;

import java.util.ArrayList;

/** Sends a complaint to the game's server (POST /complaint); the reply has its id and the stored complaints. */
public class ComplaintApi {
    private ComplaintApi() {
    }

    public static ComplaintApi get(Context context) {
        return new ComplaintApi();
    }

    /** A null userID is left out. */
    public void submit(String msg, String userID, final Callbacks.SubmitListener listener) {
        // Both values are percent-encoded, so message "a b" with user "x" gives
        // message=a%20b&user=x.
        String data = "message=" + UrlEncoding.of(msg).encoded()
                + (userID == null ? "" : "&user=" + UrlEncoding.of(userID).encoded());
        new ServerCall("/complaint", data).send(call -> {
            ArrayList<Complaints.Complaint> list = new ArrayList<>();
            for (JsonTree.Node n : call.getItems()) {
                list.add(new Complaints.Complaint(n.getString("message")));
            }
            // The id is read only on success, where root is set; a failed call reports -1. The
            // items go out as they stand, which is an empty list when parsing never reached the
            // list.
            listener.onSubmitted(call.success, call.success ? call.root.getInt("id") : -1, list);
        });
    }


    //==================================================
    public interface Callbacks {
        interface SubmitListener {
            void onSubmitted(boolean accepted, int resultItemID, ArrayList<Complaints.Complaint> todoItems);
        }
    }
}
