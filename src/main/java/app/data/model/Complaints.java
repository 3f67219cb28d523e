/*
 * Holds the complaint model: a holder class that cannot be created, with one immutable nested type
 * that carries a message string.
 */
package app.data.model;

/** Complaints stored on the game's server. */
public class Complaints {
    private Complaints() {
    }


    //==================================================
    public static class Complaint {
        private final String message;

        /**
         * ComplaintApi builds one of these for each object in a submit reply, from its message
         * field.
         */
        public Complaint(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
