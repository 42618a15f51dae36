/*
 * Returns a new mutable list on each call, holding fourteen #RRGGBB strings with white first and
 * black second.
 */
package palette;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The colour codes of the text dialog's swatches.
 */
public final class Palette {
    public static ArrayList getColorCodes() {
        return new ArrayList<>(Arrays.asList("#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
                "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#FFEB3B", "#FF9800", "#795548", "#607D8B"));
    }
}
