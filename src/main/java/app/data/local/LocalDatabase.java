/*
 * Keeps a local SQLite copy of the server's votes, one row per vote id, plus a per-vote
 * history_count that save never writes. get hands out one helper per application context, and
 * VoteTable reads and writes through it. save upserts the server's fields by id and leaves
 * history_count as it was, while setHistoryCount changes only that column. getList returns every
 * row, ordered by id.
 */
package app.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.model.Votes;

import java.util.ArrayList;

/** The app's SQLite database: the votes last loaded from the server, each with its history count. */
public class LocalDatabase extends SQLiteOpenHelper {
    private static LocalDatabase instance;
    private final Context context;
    private final VoteTable votes = new VoteTable();

    private LocalDatabase(Context context) {
        // Uses the database file local.db at schema version 1. onUpgrade is empty, so raising the
        // version alone does not change the table.
        super(context, "local.db", null, 1);
        this.context = context;
    }

    /** One database per application. */
    public static synchronized LocalDatabase get(Context context) {
        // Keeping the application context rather than the caller's context stops the helper from
        // holding on to an Activity.
        Context app = context.getApplicationContext();
        // Builds a new helper when the stored one was made for a different application context,
        // compared by identity.
        if (instance == null || instance.context != app) {
            instance = new LocalDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // history_count defaults to 0, so a row first inserted by save starts with a count of 0.
        db.execSQL("CREATE TABLE votes (id INTEGER PRIMARY KEY, title TEXT, question TEXT, left_name TEXT,"
                + " right_name TEXT, left_count INTEGER, right_count INTEGER, closed INTEGER,"
                + " history_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public VoteTable votes() {
        return votes;
    }


    //==================================================
    public class VoteTable {
        private VoteTable() {
        }

        public ArrayList<Votes.Vote> getList() {
            ArrayList<Votes.Vote> list = new ArrayList<>();
            // try-with-resources closes the cursor even if reading a row throws. Column indexes 0
            // to 8 follow this SELECT order, which is the same order as the Vote constructor's
            // parameters.
            try (Cursor c = getReadableDatabase().rawQuery("SELECT id, title, question, left_name, right_name,"
                    + " left_count, right_count, closed, history_count FROM votes ORDER BY id", null)) {
                while (c.moveToNext()) {
                    list.add(new Votes.Vote(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                            c.getString(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8)));
                }
            }
            // Returns an empty list when the table has no rows.
            return list;
        }

        /** Stores the server's votes, keeping each row's history count. */
        public void save(ArrayList<Votes.Vote> list) {
            SQLiteDatabase db = getWritableDatabase();
            for (Votes.Vote vote : list) {
                ContentValues values = new ContentValues();
                values.put("title", vote.getTitle());
                values.put("question", vote.getQuestion());
                values.put("left_name", vote.getLeftName());
                values.put("right_name", vote.getRightName());
                values.put("left_count", vote.getLeftCount());
                values.put("right_count", vote.getRightCount());
                values.put("closed", vote.getClosed());
                // Tries an update first. Only when no row has that id (0 rows changed) is the id
                // added and the row inserted. history_count is never put in values, so an existing
                // row keeps its count and a new row gets the column default.
                if (db.update("votes", values, "id = ?", new String[] {String.valueOf(vote.getId())}) == 0) {
                    values.put("id", vote.getId());
                    db.insert("votes", null, values);
                }
            }
        }

        public void setHistoryCount(int id, int count) {
            ContentValues values = new ContentValues();
            values.put("history_count", count);
            // Changes only history_count. An id with no row updates nothing and inserts nothing.
            getWritableDatabase().update("votes", values, "id = ?", new String[] {String.valueOf(id)});
        }
    }
}
