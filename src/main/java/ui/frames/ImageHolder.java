/*
 * Plain container for one ImageView reference that callers set directly.
 */
package ui.frames;

import android.widget.ImageView;

public final class ImageHolder {
    public ImageView imageView;
}
