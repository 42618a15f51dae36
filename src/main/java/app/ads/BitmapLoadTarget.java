package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Load target that replaces a shimmer placeholder with the loaded image. Every mode takes the same
 * steps.
 */
public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final ImageView image;
    public final int mode;
    public final RelativeLayout container;
    public final ShimmerFrameLayout shimmer;

    public BitmapLoadTarget(RelativeLayout relativeLayout, ShimmerFrameLayout shimmerFrameLayout, ImageView imageView, int i) {
        mode = i;
        container = relativeLayout;
        shimmer = shimmerFrameLayout;
        image = imageView;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        switch (mode) {
            case 0:
            case 1:
            default:
                showBitmap((Bitmap) obj);
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public final void showBitmap(Bitmap bitmap) {
        int i = mode;
        ImageView imageView = image;
        ShimmerFrameLayout shimmerFrameLayout = shimmer;
        RelativeLayout relativeLayout = container;
        switch (i) {
            case 0:
                // The container is made visible and the shimmer hidden before the bitmap is set.
                relativeLayout.setVisibility(0);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                imageView.setImageBitmap(bitmap);
                return;
            case 1:
                relativeLayout.setVisibility(0);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                imageView.setImageBitmap(bitmap);
                return;
            default:
                relativeLayout.setVisibility(0);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(8);
                imageView.setImageBitmap(bitmap);
                return;
        }
    }
}
