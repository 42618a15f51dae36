package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.image.ImageLoadTarget;

/**
 * Load target that replaces a shimmer placeholder with the loaded image. Every mode takes the same
 * steps.
 */
public final class BitmapLoadTarget extends ImageLoadTarget {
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
    public final void onResourceReady(Object obj) {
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
                shimmerFrameLayout.c();
                shimmerFrameLayout.setVisibility(8);
                imageView.setImageBitmap(bitmap);
                return;
            case 1:
                relativeLayout.setVisibility(0);
                shimmerFrameLayout.c();
                shimmerFrameLayout.setVisibility(8);
                imageView.setImageBitmap(bitmap);
                return;
            default:
                relativeLayout.setVisibility(0);
                shimmerFrameLayout.c();
                shimmerFrameLayout.setVisibility(8);
                imageView.setImageBitmap(bitmap);
                return;
        }
    }
}
