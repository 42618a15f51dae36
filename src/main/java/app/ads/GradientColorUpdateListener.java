/*
 * On each animation frame, this rotates a three-colour gradient. Each stop blends from one of the
 * three colours toward another at the animator's fraction. At fraction 0 the stops read first,
 * third, second; at fraction 1 they read second, first, third.
 */
package app.ads;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public final class GradientColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradientDrawable drawable;
    public final ArgbEvaluator evaluator;
    public final int firstColor;
    public final int secondColor;
    public final int thirdColor;

    public GradientColorUpdateListener(GradientDrawable gradientDrawable, ArgbEvaluator argbEvaluator, int first, int second, int third) {
        drawable = gradientDrawable;
        evaluator = argbEvaluator;
        firstColor = first;
        secondColor = second;
        thirdColor = third;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float fraction = Float.valueOf(valueAnimator.getAnimatedFraction());
        // setColors replaces the drawable's whole colour array on every frame. ArgbEvaluator
        // blends each channel, alpha included, at the interpolated fraction.
        this.drawable.setColors(new int[]{(Integer) evaluator.evaluate(fraction, Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor)), (Integer) this.evaluator.evaluate(fraction, Integer.valueOf(this.thirdColor), Integer.valueOf(this.firstColor)), (Integer) this.evaluator.evaluate(fraction, Integer.valueOf(this.secondColor), Integer.valueOf(this.thirdColor))});
    }
}
