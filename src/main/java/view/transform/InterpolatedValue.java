/*
 * Eases currentValue from startValue to endValue over duration milliseconds; callers set the
 * fields, clear finished, then call update on each frame.
 */
package view.transform;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class InterpolatedValue {
  public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

  public long startTime;

  public long duration = 250L;

  public float startValue;

  public float endValue;

  public float currentValue;

  public boolean finished = true;

  public void update() {
    if (finished) return;
    long elapsedTime = SystemClock.elapsedRealtime() - startTime;
    if (elapsedTime >= duration) {
      finished = true;
      currentValue = endValue;
    } else {
      // Example: 125 of 250 ms gives input 0.5, which this interpolator maps to 0.5, so easing
      // from 0 to 10 yields 5; a zero duration finishes in the branch above without dividing.
      float input = (float) elapsedTime / duration;
      float output = interpolator.getInterpolation(input);
      currentValue = startValue + output * (endValue - startValue);
    }
  }

}
