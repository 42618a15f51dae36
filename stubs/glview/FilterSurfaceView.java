// Stand-in for the native filter library (org.wysaid.view.ImageGLSurfaceView).
package glview;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * A GL view that renders an image through a filter handler at an intensity.
 */
public class FilterSurfaceView extends GLSurfaceView {
    public CGEImageHandler imageHandler;
    public float filterIntensity = 1.0f;
    public final Object renderLock = new Object();
    public int renderCount;

    public FilterSurfaceView(Context context) {
        super(context);
    }
}
