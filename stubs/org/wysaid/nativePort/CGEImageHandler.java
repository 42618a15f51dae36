// Stand-in for the native filter library (org.wysaid.nativePort.CGEImageHandler).
package org.wysaid.nativePort;

/**
 * Holds a filter handler; nativeAddress is its handle. The stand-in has no native code, so
 * setting the intensity changes nothing.
 */
public class CGEImageHandler {
    public long nativeAddress;

    public void nativeSetFilterIntensity(long holder, float value, boolean shouldProcess) {
    }
}
