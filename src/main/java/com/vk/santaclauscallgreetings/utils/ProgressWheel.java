/*
 * Paints are set up once in the constructor from dimension and colour resources. The two setters
 * only store a value and call invalidate, so every change reaches the screen through the next
 * onDraw. onDraw paints three layers in order: the full rim, the progress arc over it, then the
 * centred text.
 */
package com.vk.santaclauscallgreetings.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vk.santaclauscallgreetings.R;

/**
 * One wheel of the home screen's countdown: a ring with an arc of the given number of degrees,
 * drawn clockwise from the top, and a text in its centre.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = getResources().getDimension(R.dimen.countdown_wheel_stroke);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(strokeWidth);
        rimPaint.setColor(getResources().getColor(R.color.countdown_rim));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setColor(getResources().getColor(R.color.countdown_bar));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.countdown_wheel_text));
        textPaint.setColor(getResources().getColor(R.color.countdown_text));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** The arc's length in degrees (360 is a full ring). */
    public void setProgress(int degrees) {
        this.progress = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke's outer edge inside the view. With a 10px
        // stroke the ring's path runs 5px in from each edge.
        float inset = rimPaint.getStrokeWidth() / 2;
        // Using the smaller side keeps the ring round; on a non-square view it sits in the
        // top-left square.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Angle 0 is three o'clock and sweeps run clockwise, so -90 starts at the top. A sweep of
        // 360 or more draws the whole ring.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically. For example, ascent -30 and descent 8 put the baseline 11px below the
        // centre.
        canvas.drawText(text, size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
