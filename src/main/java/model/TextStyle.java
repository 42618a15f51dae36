/*
 * Mutable bag of public fields with no checks of its own, so the stated ranges for alignment and
 * alpha hold only if callers keep them.
 */
package model;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;

/**
 * Everything the text dialog sets for one text sticker. textAlign takes View text-alignment
 * values (2 start, 3 end, 4 center); the alphas are 0-255.
 */
public final class TextStyle {
    public String text;
    public int textSize;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public Shader textShader;
    public int textAlign;
    public int textWidth;
    public int textHeight;
    public boolean showBackground;
    public int backgroundColor;
    public int backgroundAlpha;
    public int backgroundRadius;
    public int paddingWidth;
    public int paddingHeight;
    public int selectedIndex;
    public TextShadow shadow;

    /**
     * The shadow presets of the dialog's shadow list, the first one being no shadow.
     */
    public static ArrayList getShadows() {
        // Builds a fresh raw list on every call, so a caller may change it without affecting any
        // other caller.
        ArrayList shadows = new ArrayList<>();
        // A radius of 0 removes the shadow layer, which is why this entry means no shadow.
        shadows.add(new TextShadow(0f, 0f, 0f, Color.TRANSPARENT));
        shadows.add(new TextShadow(4f, 4f, 4f, Color.BLACK));
        shadows.add(new TextShadow(8f, 0f, 0f, Color.WHITE));
        // Positive dx moves the shadow right and positive dy moves it down, so this red one sits
        // 3px left of and 3px below the text.
        shadows.add(new TextShadow(6f, -3f, 3f, Color.RED));
        shadows.add(new TextShadow(6f, 3f, -3f, Color.BLUE));
        shadows.add(new TextShadow(10f, 0f, 0f, Color.YELLOW));
        return shadows;
    }
}
