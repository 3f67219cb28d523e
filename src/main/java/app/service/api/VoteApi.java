/*
 * Fetches the server's votes and stores them in LocalDatabase, then reports success and status;
 * vote posts one vote's new counts. Both go through ServerCall and call back on the main Looper,
 * so the database write in load runs on the main thread.
 */
package app.service.api;

import android.content.Context;

import app.data.local.LocalDatabase;
import app.data.model.Votes;
import app.lib.util.JsonTree;

import java.util.ArrayList;

/** The game's server's votes: load stores them in LocalDatabase (GET /votes); vote sends both new counts (POST /vote). */
public class VoteApi {
    private final Context context;

    private VoteApi(Context context) {
        this.context = context;
    }

    public static VoteApi get(Context context) {
        return new VoteApi(context);
    }

    public void load(final Callbacks.ResultListener listener) {
        new ServerCall("/votes", null).send(call -> {
            if (call.success) {
                ArrayList<Votes.Vote> list = new ArrayList<>();
                for (JsonTree.Node n : call.getItems()) {
                    list.add(new Votes.Vote(n.getInt("id"), n.getString("title"), n.getString("question"),
                            n.getString("leftName"), n.getString("rightName"), n.getInt("leftCount"),
                            n.getInt("rightCount"), n.getInt("closed"), 0));
                }
                // Votes are saved only on success, so a failed load leaves the table as it was.
                LocalDatabase.get(context).votes().save(list);
            }
            listener.onResult(call.success, call.status);
        });
    }

    public void vote(int id, int rightCount, int leftCount, final Callbacks.ResultListener listener) {
        // The parameters come in right-then-left order, but the body names each field. For
        // example, vote(7, 3, 5, l) sends id=7&leftCount=5&rightCount=3.
        new ServerCall("/vote", "id=" + id + "&leftCount=" + leftCount + "&rightCount=" + rightCount)
                .send(call -> listener.onResult(call.success, call.status));
    }


    //==================================================
    public interface Callbacks {
        interface ResultListener {
            void onResult(boolean success, int resultCode);
        }
    }
}
