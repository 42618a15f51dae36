/*
 * Glide hands a decoded bitmap to onResourceReady, which passes it to showBitmap. showBitmap
 * reveals the container, stops and hides the shimmer, and sets the bitmap on the ImageView. The
 * caller supplies all three views and the kind. The target keeps them for its whole lifetime and
 * never swaps them.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Load target that replaces a shimmer placeholder with the loaded image. Every kind takes the same
 * steps.
 */
public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final ImageView image;
    public final int kind;
    public final RelativeLayout container;
    public final ShimmerFrameLayout shimmer;

    public BitmapLoadTarget(RelativeLayout relativeLayout, ShimmerFrameLayout shimmerFrameLayout, ImageView imageView, int bannerKind) {
        kind = bannerKind;
        container = relativeLayout;
        shimmer = shimmerFrameLayout;
        image = imageView;
    }

    /**
     * Glide calls this on the main thread once the bitmap is ready. The transition argument is
     * ignored, so the image appears without any animation.
     */
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        switch (kind) {
            case 0:
            case 1:
            default:
                showBitmap(bitmap);
                return;
        }
    }

    /**
     * No view is changed when Glide clears this request.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public final void showBitmap(Bitmap bitmap) {
        ImageView imageView = image;
        ShimmerFrameLayout shimmerFrameLayout = shimmer;
        RelativeLayout relativeLayout = container;
        switch (kind) {
            case 0:
                // The container is shown before the shimmer is stopped and set to GONE, so the
                // placeholder no longer takes layout space when the bitmap lands.
                relativeLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                imageView.setImageBitmap(bitmap);
                return;
            case 1:
                relativeLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                imageView.setImageBitmap(bitmap);
                return;
            default:
                relativeLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                imageView.setImageBitmap(bitmap);
                return;
        }
    }
}
