/*
 * All fields are static, so every screen reads and writes the same values.
 */
package editor;

import java.util.ArrayList;

/**
 * The frame shape chosen on the select screen (exactly one flag is true after a choice) and the
 * editor's sticker categories. A picture shared straight to the editor gets the horizontal frame
 * of the plain editor layout.
 */
public final class FrameConfig {
    public static boolean isVertical;
    /**
     * Starts true, so horizontal is the shape whenever nothing has been chosen.
     */
    public static boolean isHorizontal = true;
    public static boolean isVerticalMirror;
    public static boolean isHorizontalMirror;
    /**
     * Raw list that is null until assigned.
     */
    public static ArrayList stickerCategories;
}
