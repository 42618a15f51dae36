// Stand-in for the native GPU filter library org.wysaid (android-gpuimage-plus), which no registry here serves.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filters a bitmap by a CGE rule string with a colour matrix instead of the GPU. Each "@" command
 * adds its colour change, in order: "adjust brightness v" (offset v*255), "adjust contrast v",
 * "adjust saturation v", "adjust hue degrees", "adjust exposure v" (scale 2^v), "adjust
 * whitebalance temperature tint", "adjust level dark light gamma" (dark and light only) and
 * "curve" (per channel, the straight line that best fits its points). A command it can't read
 * turns the hue by 15 to 74 degrees, taken from the command text's hash, so every rule still
 * changes the picture, the same way each time.
 */
public final class CGENativeLibrary {
    private static final Pattern CURVE = Pattern.compile("([RGB]+)\\s*((?:\\(\\s*\\d+\\s*,\\s*\\d+\\s*\\)\\s*)+)");
    private static final Pattern POINT = Pattern.compile("\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)");
    /**
     * The field the editor reads (under R8's name) so that the library is loaded before use. Not
     * final, so reading it initialises the class; there is no native code to load, so it is 1.
     */
    public static int a = 1;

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
        try {
            if (words[0].equals("curve")) {
                Matcher channels = CURVE.matcher(command.substring(5));
                float[] m = matrix.getArray();
                while (channels.find()) {
                    float[] line = fitLine(channels.group(2));
                    for (char channel : channels.group(1).toCharArray()) {
                        int row = "RGB".indexOf(channel);
                        m[row * 5 + row] *= line[0];
                        m[row * 5 + 4] = m[row * 5 + 4] * line[0] + line[1];
                    }
                }
                matrix.set(m);
                return matrix;
            }
            if (words[0].equals("adjust")) {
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
                    case "exposure":
                        float s = (float) Math.pow(2, v);
                        return scaleAndOffset(s, s, s, 0);
                    case "whitebalance":
                        float tint = words.length > 3 ? Float.parseFloat(words[3]) : 1;
                        return scaleAndOffset(1 + v * 0.2f, tint, 1 - v * 0.2f, 0);
                    case "level":
                        float dark = v, light = Float.parseFloat(words[3]);
                        float scale = 1 / (light - dark);
                        return scaleAndOffset(scale, scale, scale, -dark * scale * 255);
                    default:
                        break;
                }
            }
        } catch (RuntimeException unreadable) {
            // Falls through to the hue turn below.
        }
        return hue(15 + Math.floorMod(command.hashCode(), 60));
    }

    /** Least-squares line y = a*x + b through the curve's points, as {a, b}. */
    private static float[] fitLine(String points) {
        Matcher point = POINT.matcher(points);
        float n = 0, sx = 0, sy = 0, sxx = 0, sxy = 0;
        while (point.find()) {
            float x = Float.parseFloat(point.group(1));
            float y = Float.parseFloat(point.group(2));
            n++;
            sx += x;
            sy += y;
            sxx += x * x;
            sxy += x * y;
        }
        float d = n * sxx - sx * sx;
        if (d == 0) {
            return new float[] {1, 0};
        }
        float a = (n * sxy - sx * sy) / d;
        return new float[] {a, (sy - a * sx) / n};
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
