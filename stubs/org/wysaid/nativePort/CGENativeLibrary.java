// Stand-in for the native GPU filter library org.wysaid (android-gpuimage-plus), which no registry here serves.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Filters a bitmap by a CGE rule string with a colour matrix instead of the GPU. Each "@" command
 * adds its colour change, in order: "adjust brightness v" (offset v*255), "adjust contrast v",
 * "adjust saturation v", "adjust hue degrees" and "adjust exposure v" (scale 2^v), the commands
 * the editor's filters use.
 */
public final class CGENativeLibrary {
    /**
     * The field the editor reads so that the library is loaded before use. Not final, so reading
     * it initialises the class; there is no native code to load, so it is 1.
     */
    public static int loaded = 1;

    private CGENativeLibrary() {
    }

    /** Answers a new bitmap: the rule's colour change, blended with the original by intensity (0-1). */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        ColorMatrix matrix = new ColorMatrix();
        for (String command : config.split("@")) {
            if (!command.trim().isEmpty()) {
                matrix.postConcat(commandMatrix(command.trim()));
            }
        }
        float[] m = matrix.getArray();
        float[] identity = new ColorMatrix().getArray();
        for (int i = 0; i < m.length; i++) {
            m[i] = identity[i] + (m[i] - identity[i]) * intensity;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            int[] out = new int[4];
            for (int row = 0; row < 4; row++) {
                float v = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * a + m[row * 5 + 4];
                out[row] = Math.max(0, Math.min(255, Math.round(v)));
            }
            pixels[i] = out[3] << 24 | out[0] << 16 | out[1] << 8 | out[2];
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static ColorMatrix commandMatrix(String command) {
        String[] words = command.split("[\\s,]+");
        ColorMatrix matrix = new ColorMatrix();
        float v = Float.parseFloat(words[2]);
        switch (words[1]) {
            case "brightness":
                return scaleAndOffset(1, 1, 1, v * 255);
            case "contrast":
                return scaleAndOffset(v, v, v, 128 * (1 - v));
            case "saturation":
                matrix.setSaturation(v);
                return matrix;
            case "hue":
                return hue(v);
            // Any command word not matched above is read as exposure here, while the real library
            // parses many more rule commands.
            default: // "exposure"
                float s = (float) Math.pow(2, v);
                return scaleAndOffset(s, s, s, 0);
        }
    }

    private static ColorMatrix scaleAndOffset(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[] {
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Hue turn that keeps luminance (the usual 0.213/0.715/0.072 weights). */
    private static ColorMatrix hue(float degrees) {
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[] {
                lr + c * (1 - lr) + s * -lr, lg + c * -lg + s * -lg, lb + c * -lb + s * (1 - lb), 0, 0,
                lr + c * -lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * -lb + s * -0.283f, 0, 0,
                lr + c * -lr + s * -(1 - lr), lg + c * -lg + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
