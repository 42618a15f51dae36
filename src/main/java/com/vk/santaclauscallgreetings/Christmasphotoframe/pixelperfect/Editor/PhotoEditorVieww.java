/*
 * Stickers are kept in draw order with the last on top, and one handling sticker gets the border
 * and handles. A touch runs through down, move and up. Down picks a handle of the handling sticker
 * first, else the topmost sticker under the finger, and saves its matrix. Each move rebuilds the
 * matrix from that saved copy, so changes never pile up across events. Up runs the handle's
 * action, or reports the sticker after an unmoved tap. onDraw and findIcon place handles from the
 * same mapped box, so drawing and hit-testing agree.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.sticker.Sticker;
import app.sticker.StickerCallbacks;
import editor.ActionIcon;
import state.LayerState;

/**
 * The editor's text layer: draws its stickers over the photo, lets the user drag the tapped one,
 * and shows the handles (icons) around it. The "ROTATE" handle scales and turns the sticker while
 * dragged; the other handles act when released. Tapping a sticker tells onStickerOperationListener.
 * While locked, touches go through; constrained keeps a dragged sticker's centre inside the view.
 */
public final class PhotoEditorVieww extends View {
    /**
     * Half the side of each handle's drawn square, in pixels, and also the tap radius findIcon
     * uses.
     */
    private static final int ICON_RADIUS = 30;
    /**
     * Checked first in onTouchEvent and onDraw; while set, handles are hidden and touches are not
     * consumed.
     */
    public boolean locked;
    public boolean constrained;
    public boolean textEditing;
    public final LayerState layer = new LayerState();
    public StickerCallbacks onStickerOperationListener;
    public List<ActionIcon> icons = new ArrayList<>();
    /**
     * Index 0 is drawn first, so later entries cover earlier ones, which is why findSticker
     * searches from the end.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handling sticker's matrix as it was at ACTION_DOWN; every move starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * The sticker shown with border and handles, or null when none is selected.
     */
    private Sticker handlingSticker;
    /**
     * The last non-null handling sticker; it stays set after the selection is cleared.
     */
    private Sticker lastHandlingSticker;
    /**
     * The handle hit at ACTION_DOWN; it is cleared at ACTION_UP.
     */
    private ActionIcon currentIcon;
    private float downX, downY;
    /**
     * Set once the finger has moved more than 10 pixels from the down point, and it stays set for
     * the rest of the gesture.
     */
    private boolean moved;

    public PhotoEditorVieww(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    public void setIcons(List<ActionIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    /**
     * A null argument only clears the selection, and lastHandlingSticker keeps the previous one.
     */
    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    /**
     * Adds the sticker on top and selects it; position 1 centres it, shrunk to fit the view.
     */
    public void addStickerImmediately(Sticker sticker, int position) {
        sticker.matrix.reset();
        // Scale never goes above 1, so small stickers keep their size and larger ones shrink to
        // fit both sides, e.g. a 400x200 sticker in a 200x400 view gets min(0.5, 2) = 0.5.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.matrix.postScale(scale, scale);
        // Any other position leaves the scaled sticker at the top-left corner; with position 1, a
        // 200x100 sticker at scale 1 in a 400x400 view moves by (100, 150).
        if (position == 1) {
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        // Added last, so it is drawn on top and findSticker finds it first.
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    /**
     * Delegates straight to addStickerImmediately.
     */
    public void addStickerView(Sticker sticker, int position) {
        addStickerImmediately(sticker, position);
    }

    public void removeHandlingSticker() {
        // When nothing is selected, removing null finds no entry, because a null sticker is never
        // added.
        stickers.remove(handlingSticker);
        handlingSticker = null;
        invalidate();
    }

    public void flipHandlingSticker() {
        if (handlingSticker != null) {
            RectF bounds = handlingSticker.getMappedBounds();
            // Mirrors about the current box centre, so the sticker flips in place instead of
            // jumping across the origin.
            handlingSticker.matrix.postScale(-1f, 1f, bounds.centerX(), bounds.centerY());
            invalidate();
        }
    }

    /**
     * Opens the selected sticker for editing.
     */
    public void editHandlingSticker() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerSelected(handlingSticker);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // While locked, stickers still draw but the border and handles do not.
        if (handlingSticker != null && !locked) {
            RectF bounds = handlingSticker.getMappedBounds();
            canvas.drawRect(bounds, borderPaint);
            for (ActionIcon icon : icons) {
                // gravity picks the corner: even values use the left edge and odd values the
                // right, below 2 the top and otherwise the bottom, so 0 is top-left, 1 top-right,
                // 2 bottom-left and 3 bottom-right.
                float x = icon.gravity % 2 == 0 ? bounds.left : bounds.right;
                float y = icon.gravity < 2 ? bounds.top : bounds.bottom;
                // Each drawable gets a 60-pixel square centred on its corner.
                icon.drawable.setBounds((int) x - ICON_RADIUS, (int) y - ICON_RADIUS, (int) x + ICON_RADIUS, (int) y + ICON_RADIUS);
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked lets the touch go through to the views below.
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Handles are looked up before stickers, so a handle that overlaps another sticker
                // wins.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    Sticker touched = findSticker(x, y);
                    if (touched == null) {
                        // A tap on empty space clears the selection and declines the gesture, so
                        // its later move and up events are not sent here.
                        setHandlingSticker(null);
                        return false;
                    }
                    setHandlingSticker(touched);
                }
                // When a handle was hit, handlingSticker is the sticker it belongs to, so it is
                // non-null on both paths.
                downMatrix.set(handlingSticker.matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The 10-pixel threshold tells a tap from a drag; a move of (6, 8) is exactly 10
                // and still counts as a tap.
                moved |= Math.hypot(x - downX, y - downY) > 10;
                // With no sticker there is nothing to change, but the gesture is still consumed.
                if (handlingSticker == null) {
                    return true;
                }
                // Resetting to the saved copy makes each move relative to the start of the
                // gesture, not to the previous move.
                handlingSticker.matrix.set(downMatrix);
                if (currentIcon != null && "ROTATE".equals(currentIcon.tag)) {
                    // The centre is read after the reset, so it is the sticker's centre at the
                    // start of the gesture.
                    RectF bounds = handlingSticker.getMappedBounds();
                    float cx = bounds.centerX();
                    float cy = bounds.centerY();
                    // Scale is the finger's current distance from the centre over its distance at
                    // down, e.g. 50 then 100 gives 2; the max with 1 avoids dividing by zero when
                    // the down point is at the centre.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.max(1, Math.hypot(downX - cx, downY - cy)));
                    // The change in the finger's direction around the centre, converted to
                    // degrees.
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(downY - cy, downX - cx));
                    handlingSticker.matrix.postScale(scale, scale, cx, cy);
                    handlingSticker.matrix.postRotate(angle, cx, cy);
                } else if (currentIcon == null) {
                    // A plain drag happens only when no handle was hit; handles other than ROTATE
                    // leave the matrix at its down state.
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                    RectF bounds = handlingSticker.getMappedBounds();
                    if (constrained) {
                        // Clamps the centre into [0, width] by [0, height], e.g. a centre at x =
                        // -20 is moved right by 20.
                        handlingSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), bounds.centerX())) - bounds.centerX(),
                                Math.max(0, Math.min(getHeight(), bounds.centerY())) - bounds.centerY());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Handle actions run only on release, even if the finger moved.
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this);
                } else if (currentIcon == null && !moved) {
                    // An unmoved tap on a sticker reports it through editHandlingSticker; a drag
                    // does not.
                    editHandlingSticker();
                }
                // Cleared so the next gesture starts with fresh hit-testing.
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private ActionIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        RectF bounds = handlingSticker.getMappedBounds();
        for (ActionIcon icon : icons) {
            float ix = icon.gravity % 2 == 0 ? bounds.left : bounds.right;
            float iy = icon.gravity < 2 ? bounds.top : bounds.bottom;
            // The first handle within ICON_RADIUS of its corner wins, in the order of icons.
            if (Math.hypot(x - ix, y - iy) <= ICON_RADIUS) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the top of the stack, so the visible sticker is picked where stickers
        // overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            // The touch is mapped back into the sticker's own coordinates, so rotated or scaled
            // stickers are hit by their real shape rather than by their outer box.
            Matrix inverse = new Matrix();
            stickers.get(i).matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= stickers.get(i).getWidth() && point[1] <= stickers.get(i).getHeight()) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
