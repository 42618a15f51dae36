/*
 * Each createFilterN passes the input bitmap and one rule string to the filter library's native
 * call at intensity 1.0, the rule's full strength. A rule can chain several @adjust steps, which
 * are applied one after another. createOriginalFilter skips the library and returns the very
 * bitmap it was given. Because the result and the input are then one object, recycling either one
 * recycles both.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The editor's 17 photo filters, as rule strings of the filter library, plus the original
 * (index 17). Thumbnail i and filter tap i give the same effect.
 */
public final class FilterFactory {
    public FilterFactory(int id) {
    }

    public Bitmap createFilter1(Context context, Bitmap bitmap) {
        // Filters 1 and 8 are mirror brightness steps, +0.2 and -0.2.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust brightness 0.2", 1.0f);
    }

    public Bitmap createFilter2(Context context, Bitmap bitmap) {
        // A contrast above 1 raises contrast, while filter 9's 0.6 lowers it.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust contrast 1.5", 1.0f);
    }

    public Bitmap createFilter3(Context context, Bitmap bitmap) {
        // Saturation 0 drains all colour and gives a grey image; filter 14 adds contrast 1.4 on
        // top of that.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust saturation 0", 1.0f);
    }

    public Bitmap createFilter4(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust saturation 1.8", 1.0f);
    }

    public Bitmap createFilter5(Context context, Bitmap bitmap) {
        // Filters 5, 6 and 11 turn the hue by 90, 180 and 270 respectively, each a larger step
        // around the colour wheel.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust hue 90", 1.0f);
    }

    public Bitmap createFilter6(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust hue 180", 1.0f);
    }

    public Bitmap createFilter7(Context context, Bitmap bitmap) {
        // Exposure 0.5 brightens the image, while filter 12's -0.4 darkens it.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust exposure 0.5", 1.0f);
    }

    public Bitmap createFilter8(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust brightness -0.2", 1.0f);
    }

    public Bitmap createFilter9(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust contrast 0.6", 1.0f);
    }

    public Bitmap createFilter10(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust saturation 0.4", 1.0f);
    }

    public Bitmap createFilter11(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust hue 270", 1.0f);
    }

    public Bitmap createFilter12(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust exposure -0.4", 1.0f);
    }

    public Bitmap createFilter13(Context context, Bitmap bitmap) {
        // From here on, each rule chains two steps in the order written.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust brightness 0.1 @adjust contrast 1.3", 1.0f);
    }

    public Bitmap createFilter14(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust saturation 0 @adjust contrast 1.4", 1.0f);
    }

    public Bitmap createFilter15(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust hue 30 @adjust saturation 1.3", 1.0f);
    }

    public Bitmap createFilter16(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust brightness 0.15 @adjust saturation 0.6", 1.0f);
    }

    public Bitmap createFilter17(Context context, Bitmap bitmap) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, "@adjust contrast 1.2 @adjust hue 330", 1.0f);
    }

    /**
     * Static, unlike the others, so it can be called without an instance.
     */
    public static Bitmap createOriginalFilter(Context context, Bitmap bitmap) {
        return bitmap;
    }
}
