/*
 * Models one vote as an immutable record. It holds the server's fields (id, title, question, the
 * two side names with their counts, and the closed flag) plus a history count kept on the device.
 * Values come either from a votes reply in VoteApi, which always passes 0 for the history count,
 * or from a LocalDatabase row, which carries the stored count.
 */
package app.data.model;

/** Votes of the game's server: two sides with their counts, closed 1 when voting has ended. */
public class Votes {
    private Votes() {
    }


    //==================================================
    public static class Vote {
        private final int id;
        private final String title;
        private final String question;
        private final String leftName;
        private final String rightName;
        private final int leftCount;
        private final int rightCount;
        /**
         * closed is an int rather than a boolean, so it maps straight onto the INTEGER column of
         * the same name.
         */
        private final int closed;
        private final int historyCount;

        /**
         * The parameter order matches the SELECT column order in LocalDatabase.getList. Because
         * both counts are ints, swapping leftCount and rightCount at a call site would swap the
         * sides without any compile error.
         */
        public Vote(int id, String title, String question, String leftName, String rightName,
                    int leftCount, int rightCount, int closed, int historyCount) {
            this.id = id;
            this.title = title;
            this.question = question;
            this.leftName = leftName;
            this.rightName = rightName;
            this.leftCount = leftCount;
            this.rightCount = rightCount;
            this.closed = closed;
            this.historyCount = historyCount;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuestion() {
            return question;
        }

        public String getLeftName() {
            return leftName;
        }

        public String getRightName() {
            return rightName;
        }

        public int getLeftCount() {
            return leftCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getClosed() {
            return closed;
        }

        /** Votes cast on this device since the last full-screen ad (kept in LocalDatabase). */
        public int getHistoryCount() {
            return historyCount;
        }
    }
}
