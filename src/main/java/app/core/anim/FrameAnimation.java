package app.core.anim;

import java.util.ArrayList;

/**
 * Frame animations: a Sequence is a list of (seconds, drawable) frames with a cursor. A key frame
 * marks the pose callers wait for (isFinished is true while the cursor is on one).
 */
public class FrameAnimation {
    private FrameAnimation() {
    }

    public static Sequence newSequence() {
        return new Sequence();
    }

    /** One frame: the drawable shown and how many seconds it stays. */
    public static class Frame {
        private final double seconds;
        private final int image;
        private final boolean key;

        private Frame(double seconds, int image, boolean key) {
            this.seconds = seconds;
            this.image = image;
            this.key = key;
        }

        public double seconds() {
            return seconds;
        }

        public int image() {
            return image;
        }
    }

    public static class Sequence {
        private final ArrayList<Frame> frames = new ArrayList<>();
        private int cursor;

        private Sequence() {
        }

        public Sequence add(double seconds, int image) {
            frames.add(new Frame(seconds, image, false));
            return this;
        }

        public void addKeyFrame(double seconds, int image) {
            frames.add(new Frame(seconds, image, true));
        }

        /** Removes all frames and puts the cursor back on the first. */
        public void clear() {
            frames.clear();
            cursor = 0;
        }

        public int size() {
            return frames.size();
        }

        public Frame get(int index) {
            return frames.get(index);
        }

        public boolean hasNext() {
            return cursor < frames.size();
        }

        public Frame current() {
            return frames.get(cursor);
        }

        /** Steps past the current frame. */
        public void next() {
            cursor++;
        }

        public boolean isFinished() {
            return hasNext() && current().key;
        }
    }
}
