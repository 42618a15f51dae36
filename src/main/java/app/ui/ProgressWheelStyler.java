/*
 * Reads bar width, bar color and circle radius from resources once in the constructor; apply()
 * then pushes them onto the ProgressWheel in the public field, together with a fixed spin speed of
 * 0.75, zero rim width and color, and progress -1. apply() does nothing until progressWheel is
 * assigned, starts spinning only when the wheel is idle, and calls each setter only when the
 * wheel's current value differs.
 */
package app.ui;

import android.content.Context;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.vk.santaclauscallgreetings.R;

/**
 * Applies a fixed spinning style to the attached ProgressWheel.
 */
public final class ProgressWheelStyler
{

  public final float progress;
  public final int barWidth;
  public int barColor;
  public final int circleRadius;
  public ProgressWheel progressWheel;

  public ProgressWheelStyler(Context context)
  {
    // One pixel wider than the dimension; a 4 px dimension gives a bar width of 5.
    this.barWidth = (1 + context.getResources().getDimensionPixelSize(R.dimen.common_circle_width));
    this.barColor = context.getResources().getColor(R.color.success_stroke_color);
    this.progress = -1.0F;
    this.circleRadius = context.getResources().getDimensionPixelOffset(R.dimen.progress_circle_radius);
  }

  /**
   * Safe to repeat: a second call on an unchanged wheel makes no setter calls.
   */
  public final void apply()
  {
    if (this.progressWheel != null)
    {
      // start spinning if the wheel is not spinning yet
      if (!this.progressWheel.isSpinning())
      {
        this.progressWheel.spin();
        this.progressWheel.invalidate();
      }
      // Uses an exact float comparison, so any other speed is replaced with 0.75.
      if (0.75F != this.progressWheel.getSpinSpeed()) {
        this.progressWheel.setSpinSpeed(0.75F);
      }
      if (this.barWidth != this.progressWheel.getBarWidth()) {
        this.progressWheel.setBarWidth(this.barWidth);
      }
      if (this.barColor != this.progressWheel.getBarColor()) {
        this.progressWheel.setBarColor(this.barColor);
      }
      if (this.progressWheel.getRimWidth() != 0) {
        this.progressWheel.setRimWidth(0);
      }
      if (this.progressWheel.getRimColor() != 0) {
        this.progressWheel.setRimColor(0);
      }
      if (this.progress != this.progressWheel.getProgress()) {
        this.progressWheel.setProgress(this.progress);
      }
      if (this.circleRadius != this.progressWheel.getCircleRadius()) {
        this.progressWheel.setCircleRadius(this.circleRadius);
      }
    }
  }
}
