/*
 * Wraps one answered question as an immutable title, content and answer. The outer class only
 * groups it and cannot be created.
 */
package app.data.model;

/** Questions answered on the game's server (the complaints screen's Q&A list). */
public class Questions {
    private Questions() {
    }


    //==================================================
    public static class Question {
        private final String title;
        private final String content;
        private final String answer;

        /**
         * QuestionApi fills all three from the reply's string fields through optString, so a field
         * missing from the reply arrives as an empty string.
         */
        public Question(String title, String content, String answer) {
            this.title = title;
            this.content = content;
            this.answer = answer;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
