// Stand-in for the native filter library (org.wysaid.nativePort.CGEImageHandler).
package org.wysaid.nativePort;

/**
 * Holds a filter handler; a is its handle. The stand-in has no native code and keeps the last
 * intensity set.
 */
public class CGEImageHandler {
    public long a;
    public float intensity = 1.0f;

    public void nativeSetFilterIntensity(long holder, float value, boolean shouldProcess) {
        intensity = value;
    }
}
