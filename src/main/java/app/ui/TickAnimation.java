package app.ui;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SuccessTickView;

/**
 * Mode 0 animates the success tick; other modes fade out a {@link LoadingDialog}.
 */
public final class TickAnimation
        extends Animation
{
  public final KeyEvent.Callback target;
  public final int               mode;


  /**
   * Mode decides the cast of target. 0 needs a SuccessTickView and any other value needs a
   * LoadingDialog; a mismatch throws ClassCastException on the first frame.
   */
  public TickAnimation(KeyEvent.Callback paramObject, int mode)
  {
    this.mode = mode;
    this.target = paramObject;
  }

  @Override
  public final void applyTransformation(float time, Transformation paramTransformation)
  {
    switch (mode) {
      case 0:
        super.applyTransformation(time, paramTransformation);
        // Time runs from 0 to 1. Nothing changes up to 0.54, and the phases are 0.54–0.7, 0.7–0.84
        // and 0.84–1.0. In the middle phase l is clamped so it never drops below i.
        if ((time > 0.54D) && (time <= 0.7D))
        {
          ((SuccessTickView) target).n = true;
          ((SuccessTickView) target).l = (time - 0.54F) / 0.16F * ((SuccessTickView) target).k;
          // m starts growing only after 0.65, so at time 0.7 its factor is 0.05 / 0.19 ≈ 0.26.
          if (time > 0.65D) {
            ((SuccessTickView) target).m = (time - 0.65F) / 0.19F * ((SuccessTickView) target).j;
          }
          ((SuccessTickView) target).invalidate();
        }
        else if ((time > 0.7D) && (time <= 0.84D))
        {
          ((SuccessTickView) target).n = false;
          ((SuccessTickView) target).l = (((SuccessTickView) target).k * (1.0F - (time - 0.7F) / 0.14F));
          ((SuccessTickView) target).l = (((SuccessTickView) target).l <((SuccessTickView) target). i ? ((SuccessTickView) target).i : ((SuccessTickView) target).l);
          ((SuccessTickView) target).m = ((time - 0.65F) / 0.19F * ((SuccessTickView) target).j);
          ((SuccessTickView) target).invalidate();
        }
        else if ((time > 0.84D) && (time <= 1.0F))
        {
          ((SuccessTickView) target).n = false;
          ((SuccessTickView) target).l = (((SuccessTickView) target).g - ((SuccessTickView) target).i) * ((time - 0.84F) / 0.16F) + ((SuccessTickView) target).i;
          ((SuccessTickView) target).m = androidx.activity.result.a_2.a(1.0F, (time - 0.84F) / 0.16F, ((SuccessTickView) target).j - ((SuccessTickView) target).h, ((SuccessTickView) target).h);
          ((SuccessTickView) target).invalidate();
        }break;

      default:
        WindowManager.LayoutParams localLayoutParams = ( ( LoadingDialog ) target ).getWindow().getAttributes();
        // Fades the window linearly, e.g. time 0.25 gives alpha 0.75, and it is fully transparent
        // at the end.
        localLayoutParams.alpha = (1.0F - time);
        ( ( LoadingDialog ) target ).getWindow().setAttributes(localLayoutParams);
    }

  }
}
