/*
 * Draws each Line in its list as a straight segment with its own colour and stroke width, reusing
 * one anti-aliased Paint. Callers set a list, change its Lines' coordinates, and call refresh to
 * redraw. clear swaps in an empty list and redraws.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A view that draws a list of straight lines (the game's gauge bar).
 */
public class ViewLine extends View {
    /**
     * One line: its colour, stroke width and end points in pixels.
     */
    public static class Line {
        private int color, width;
        /**
         * All four end points stay 0 until they are set.
         */
        private int startX, startY, endX, endY;

        public Line(int color, int width) {
            this.color = color;
            this.width = width;
        }

        public void setStartX(int x) {
            startX = x;
        }

        public void setStartY(int y) {
            startY = y;
        }

        public void setEndX(int x) {
            endX = x;
        }

        public void setEndY(int y) {
            endY = y;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<Line> lines = new ArrayList<>();

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLine setLines(ArrayList<Line> lines) {
        // The list is kept by reference, so later changes to it or to its Lines show up at the
        // next draw, for example after refresh.
        this.lines = lines;
        return this;
    }

    /**
     * Redraws the lines.
     */
    public void refresh() {
        invalidate();
    }

    public void clear() {
        // A new list is assigned rather than clearing the old one, so a list passed to setLines is
        // left intact.
        lines = new ArrayList<>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Line line : lines) {
            // The Paint is shared, so its colour and width are set again for every line before
            // that line is drawn.
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint);
        }
    }
}
