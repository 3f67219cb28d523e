/*
 * Loads answered questions through ServerCall and keeps the latest good list in one shared
 * instance, so every caller of get sees the same cache. load replaces the cache only on success.
 * It then passes the reply status and the cached list to the listener on the main Looper.
 */
package app.service.api;

import android.content.Context;

import app.data.model.Questions;
import app.lib.util.JsonTree;

import java.util.ArrayList;

/** The game's server's answered questions (GET /questions), kept after the last load. */
public class QuestionApi {
    private static final QuestionApi instance = new QuestionApi();
    /**
     * Starts empty, so getQuestions before any successful load returns an empty list.
     */
    private ArrayList<Questions.Question> questions = new ArrayList<>();

    private QuestionApi() {
    }

    public static QuestionApi get(Context context) {
        return instance;
    }

    /** Calls back on the main Looper; a failed load keeps the previous questions. */
    public void load(final Callbacks.LoadListener listener) {
        new ServerCall("/questions", null).send(call -> {
            if (call.success) {
                ArrayList<Questions.Question> list = new ArrayList<>();
                for (JsonTree.Node n : call.getItems()) {
                    list.add(new Questions.Question(n.getString("title"), n.getString("content"), n.getString("answer")));
                }
                // The whole list is swapped in rather than filled in place, so a list handed to an
                // earlier listener does not change.
                questions = list;
            }
            // status stays -1 when no reply header could be read, for example after a network
            // error.
            listener.onLoaded(call.status, questions);
        });
    }

    public ArrayList<Questions.Question> getQuestions() {
        return questions;
    }


    //==================================================
    public interface Callbacks {
        interface LoadListener {
            void onLoaded(int resultCode, ArrayList<Questions.Question> qaItems);
        }
    }
}
