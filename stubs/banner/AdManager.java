// Stand-in for an ad SDK's banner widget (its manager of the shown banner).
package banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * A banner ad view in its container, and whether it is showing.
 */
public class AdManager {
    public final ViewGroup container;
    public final View adView;
    public boolean showing;

    public AdManager(ViewGroup container, View adView) {
        this.container = container;
        this.adView = adView;
    }
}
