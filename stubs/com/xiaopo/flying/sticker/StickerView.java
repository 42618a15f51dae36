// Stand-in for the sticker view library com.xiaopo.flying.sticker (android-sticker-view), which no registry here serves.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that draws its stickers over its children. A touch on a sticker makes it current and
 * drags it; a touch on a handle of the current sticker runs the handle's event. While locked,
 * touches go through to the children; constrained keeps a dragged sticker's centre inside the
 * view. {@link #createBitmap()} renders children and stickers, without handles, for saving.
 */
public class StickerView extends FrameLayout {
    public static final int FLIP_HORIZONTALLY = 1;
    /** Flag of addSticker's position: at the top, else centred (position 1). */
    public static final int POSITION_TOP = 2;
    private static final float ICON_RADIUS = 30f;

    /** Told of what happens to the stickers; the app's listener takes no calls. */
    public interface OnStickerOperationListener {
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private boolean locked;
    private boolean constrained;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
        postInvalidate();
    }

    /**
     * The listener is dropped; the library keeps it and calls it as stickers are added, clicked,
     * dragged, zoomed, flipped or deleted.
     */
    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
    }

    /**
     * Adds the sticker over the others, shrunk to fit the view and placed by position, and makes
     * it current.
     */
    public void addSticker(Sticker sticker, int position) {
        sticker.matrix.reset();
        // Before layout getWidth() is 0, so the scale is 0 and the sticker is added with no size;
        // the library's addSticker waits for layout first.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.matrix.postScale(scale, scale);
        float x = (getWidth() - sticker.getWidth() * scale) / 2f;
        float y = (getHeight() - sticker.getHeight() * scale) / 2f;
        // Only the top bit is read, so the library's left, right and bottom position flags have no
        // effect here, and any other value centres the sticker.
        if ((position & POSITION_TOP) != 0) {
            y = 0;
        }
        sticker.matrix.postTranslate(x, y);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(handlingSticker);
        handlingSticker = null;
        invalidate();
    }

    /** Mirrors the current sticker about its centre: left to right for FLIP_HORIZONTALLY. */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null) {
            return;
        }
        RectF bound = handlingSticker.getMappedBound();
        handlingSticker.matrix.postScale((direction & FLIP_HORIZONTALLY) != 0 ? -1f : 1f, 1f, bound.centerX(), bound.centerY());
        invalidate();
    }

    /** Scales and turns the current sticker about its centre as the touch moves from where it went down. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.matrix.set(downMatrix);
        RectF bound = handlingSticker.getMappedBound();
        float cx = bound.centerX();
        float cy = bound.centerY();
        float x = event.getX();
        float y = event.getY();
        float scale = (float) (Math.hypot(x - cx, y - cy) / Math.max(1, Math.hypot(downX - cx, downY - cy)));
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(downY - cy, downX - cx));
        handlingSticker.matrix.postScale(scale, scale, cx, cy);
        handlingSticker.matrix.postRotate(angle, cx, cy);
        invalidate();
    }

    /** The children and the stickers, without the handles of the current sticker. */
    public Bitmap createBitmap() {
        handlingSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            RectF bound = handlingSticker.getMappedBound();
            canvas.drawRect(bound, borderPaint);
            for (BitmapStickerIcon icon : icons) {
                float[] corner = corner(icon, bound);
                int r = (int) ICON_RADIUS;
                icon.drawable.setBounds((int) corner[0] - r, (int) corner[1] - r, (int) corner[0] + r, (int) corner[1] + r);
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    handlingSticker = findSticker(x, y);
                    invalidate();
                    if (handlingSticker == null) {
                        return false;
                    }
                }
                downMatrix.set(handlingSticker.matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (handlingSticker != null) {
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        RectF bound = handlingSticker.getMappedBound();
                        handlingSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), bound.centerX())) - bound.centerX(),
                                Math.max(0, Math.min(getHeight(), bound.centerY())) - bound.centerY());
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                invalidate();
                return true;
            // Second-finger events are taken but ignored; the library zooms and rotates the
            // current sticker with a two-finger pinch.
            default:
                return true;
        }
    }

    private static float[] corner(BitmapStickerIcon icon, RectF bound) {
        return new float[] {icon.gravity % 2 == 0 ? bound.left : bound.right, icon.gravity < 2 ? bound.top : bound.bottom};
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || locked) {
            return null;
        }
        RectF bound = handlingSticker.getMappedBound();
        for (BitmapStickerIcon icon : icons) {
            float[] corner = corner(icon, bound);
            if (Math.hypot(x - corner[0], y - corner[1]) <= ICON_RADIUS) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
