/*
 * Draws styled text as a sticker. The style constructor sets up the paint from the TextStyle,
 * measures the text and lays it out in a StaticLayout. It then places that layout inside the
 * padding as textRect and covers text plus padding as realBounds. getWidth and getHeight report
 * realBounds unless the background has its own size, and draw paints the background and then the
 * text under the sticker's matrix.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import app.sticker.Sticker;
import model.TextStyle;
import utils.ViewUtils;

/**
 * A text sticker: text laid out in textRect over a background drawable. Built from a TextStyle
 * it takes the text, font, colour, alpha, alignment, shadow, padding and background of the style.
 */
public final class TextSticker extends Sticker {
    public Drawable drawable;
    public final Rect realBounds = new Rect();
    public final Rect textRect = new Rect();
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float maxTextSize;
    public float minTextSize;
    public float lineSpacingMultiplier = 1.0f;
    public StaticLayout staticLayout;
    public TextStyle style;

    public TextSticker(Context context) {
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        drawable = new GradientDrawable();
    }

    public TextSticker(Context context, TextStyle style) {
        this(context);
        this.style = style;
        text = style.text;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize, context.getResources().getDisplayMetrics()));
        textPaint.setColor(style.textColor);
        // Comes after setColor because setColor also replaces the paint's alpha with the colour's
        // own.
        textPaint.setAlpha(style.textAlpha);
        textPaint.setShader(style.textShader);
        if (style.fontName != null) {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + style.fontName));
        }
        if (style.shadow != null) {
            textPaint.setShadowLayer(style.shadow.radius, style.shadow.dx, style.shadow.dy, style.shadow.color);
        }
        alignment = style.textAlign == 2 ? Layout.Alignment.ALIGN_NORMAL
                : style.textAlign == 3 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        GradientDrawable background = new GradientDrawable();
        if (style.showBackground) {
            // Only the colour's red, green and blue are kept and backgroundAlpha replaces its
            // alpha, so red with backgroundAlpha 128 draws half-transparent red.
            background.setColor(Color.argb(style.backgroundAlpha, Color.red(style.backgroundColor), Color.green(style.backgroundColor), Color.blue(style.backgroundColor)));
            background.setCornerRadius(ViewUtils.dpToPx(context, style.backgroundRadius));
        }
        int padX = ViewUtils.dpToPx(context, style.paddingWidth);
        int padY = style.paddingHeight;
        // The width of the text on a single line, rounded up, so the layout breaks only at the
        // text's own line breaks; Math.max keeps the width at least 1 for empty text.
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint));
        staticLayout = new StaticLayout(text, textPaint, Math.max(width, 1), alignment, lineSpacingMultiplier, 0.0f, true);
        // Example: padX 10, padY 5, width 100 and a layout 40 high give textRect (10, 5, 110, 45).
        textRect.set(padX, padY, padX + Math.max(width, 1), padY + staticLayout.getHeight());
        drawable = background;
        // The padding is added again past textRect, so the example gives realBounds (0, 0, 120,
        // 50).
        realBounds.set(0, 0, textRect.right + padX, textRect.bottom + padY);
    }

    @Override
    public int getWidth() {
        // A GradientDrawable with no set size reports -1 here, so the sticker normally takes the
        // size of realBounds.
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : realBounds.width();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : realBounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        if (staticLayout != null) {
            // A StaticLayout draws from its own top-left corner, so the canvas is moved to the
            // corner of textRect first.
            canvas.translate(textRect.left, textRect.top);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }
}
