/*
 * A listener that only observes the promo dialog's two image requests and has no side effects.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener of the promo dialog's image loads (0 logo, 1 banner). Both kinds leave the outcome to
 * Glide: a loaded image is shown, and a failed load leaves the view empty.
 */
public final class PromoImageLoadListener implements RequestListener<Drawable> {
    public final int kind;

    public PromoImageLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, such as showing an error drawable if
        // the request set one.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide hand the drawable to the target as usual; true would mean
        // this listener had set it itself.
        return false;
    }
}
