package engine.kit.util.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holders for the views of a layout. A "gro…" group keeps its text in its first TextView child
 * (a second one holds the sub text) and its icon in its first ImageView child.
 */
public class ViewItem {
    private ViewItem() {
    }

    /**
     * The group with this id, its text and icon children looked up.
     */
    public static Holder find(Context context, View parent, int id) {
        Holder holder = new Holder(context, parent.findViewById(id));
        holder.collect(holder.view);
        return holder;
    }

    /**
     * The view with this id alone: background, visibility and clicks.
     */
    public static Holder wrap(Context context, View parent, int id) {
        return new Holder(context, parent.findViewById(id));
    }

    public static class Holder {
        public interface ClickListener {
            void onClick();
        }

        public interface LongClickListener {
            boolean onLongClick();
        }

        private final Context context;
        private final View view;
        private TextView textView, subTextView;
        private ImageView imageView;
        private boolean enabled = true, textColored;
        private int index, clickAnim, corner;

        private Holder(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        private void collect(View v) {
            if (v instanceof TextView) {
                if (textView == null)
                    textView = (TextView) v;
                else if (subTextView == null)
                    subTextView = (TextView) v;
            } else if (v instanceof ImageView && imageView == null) {
                imageView = (ImageView) v;
            } else if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++)
                    collect(group.getChildAt(i));
            }
        }

        public View getView() {
            return view;
        }

        public Holder setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Holder setSubText(CharSequence text) {
            subTextView.setText(text);
            return this;
        }

        public Holder setTextColor(int color) {
            textView.setTextColor(color);
            return this;
        }

        public Holder setSubTextColor(int color) {
            subTextView.setTextColor(color);
            return this;
        }

        /**
         * Text size from a dimension resource.
         */
        public Holder setTextSizeRes(int dimenRes) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
            return this;
        }

        /**
         * The typeface of the text and the sub text.
         */
        public Holder setFont(Typeface font) {
            textView.setTypeface(font);
            if (subTextView != null)
                subTextView.setTypeface(font);
            return this;
        }

        public Holder setSubTextFont(Typeface font) {
            subTextView.setTypeface(font);
            return this;
        }

        /**
         * Bold title text.
         */
        public Holder setTitleStyle() {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            return this;
        }

        public Holder setIcon(int drawableRes) {
            imageView.setImageResource(drawableRes);
            return this;
        }

        /**
         * Removes the icon.
         */
        public Holder clear() {
            imageView.setImageDrawable(null);
            return this;
        }

        /**
         * A plain colour, with rounded corners when setCorner was called first.
         */
        public Holder setBackgroundColor(int color) {
            if (corner > 0) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(color);
                shape.setCornerRadius(corner * context.getResources().getDisplayMetrics().density);
                view.setBackground(shape);
            } else
                view.setBackgroundColor(color);
            return this;
        }

        public Holder setBackgroundImage(int drawableRes) {
            view.setBackgroundResource(drawableRes);
            return this;
        }

        /**
         * Background images for the normal and the pressed state.
         */
        public Holder setStateImages(int normalRes, int pressedRes) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, context.getDrawable(pressedRes));
            states.addState(new int[]{}, context.getDrawable(normalRes));
            view.setBackground(states);
            return this;
        }

        /**
         * Corner radius in dp for the background colours set after it.
         */
        public Holder setCorner(int dp) {
            corner = dp;
            return this;
        }

        /**
         * Each click bounces the view: it shrinks by type x 3 % and springs back.
         */
        public Holder setClickAnim(int type) {
            clickAnim = type;
            return this;
        }

        /**
         * Half transparent while pressed.
         */
        public Holder setPressFade() {
            return onPress(0.5f, 1f);
        }

        /**
         * Shrunk to 90 % while pressed.
         */
        public Holder setPressScale() {
            return onPress(1f, 0.9f);
        }

        private Holder onPress(final float alpha, final float scale) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
                    if (down || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setAlpha(down ? alpha : 1f);
                        v.setScaleX(down ? scale : 1f);
                        v.setScaleY(down ? scale : 1f);
                    }
                    return false;
                }
            });
            return this;
        }

        public Holder setOnClick(final ClickListener listener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickAnim > 0)
                        bounce();
                    listener.onClick();
                }
            });
            return this;
        }

        public Holder setOnLongClick(final LongClickListener listener) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onLongClick();
                }
            });
            return this;
        }

        private void bounce() {
            float scale = 1f - clickAnim * 0.03f;
            view.animate().scaleX(scale).scaleY(scale).setDuration(80).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(80);
                }
            });
        }

        /**
         * The holder's own enabled flag; clicks still arrive, the caller reads isEnabled.
         */
        public Holder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public Holder show() {
            view.setVisibility(View.VISIBLE);
            return this;
        }

        public Holder hide() {
            view.setVisibility(View.GONE);
            return this;
        }

        /**
         * A position the caller keeps with the holder.
         */
        public Holder setIndex(int index) {
            this.index = index;
            return this;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Marks the holder as one whose colour goes to its text rather than its background.
         */
        public Holder setTextColored(boolean textColored) {
            this.textColored = textColored;
            return this;
        }

        public boolean isTextColored() {
            return textColored;
        }
    }
}
