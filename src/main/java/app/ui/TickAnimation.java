package app.ui;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SuccessTickView;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Mode 0 animates the success tick; other modes fade out a {@link SweetAlertDialog}.
 */
public final class TickAnimation
        extends Animation
{
  public final KeyEvent.Callback target;
  public final int               mode;


  /**
   * Mode decides the cast of target. 0 needs a SuccessTickView and any other value needs a
   * SweetAlertDialog; a mismatch throws ClassCastException on the first frame.
   */
  public TickAnimation(KeyEvent.Callback target, int mode)
  {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void applyTransformation(float time, Transformation transformation)
  {
    switch (mode) {
      case 0:
        super.applyTransformation(time, transformation);
        if ((time > 0.54D) && (time <= 0.7D))
        {
          ((SuccessTickView) target).invalidate();
        }
        else if ((time > 0.7D) && (time <= 0.84D))
        {
          ((SuccessTickView) target).invalidate();
        }
        else if ((time > 0.84D) && (time <= 1.0F))
        {
          ((SuccessTickView) target).invalidate();
        }break;

      default:
        WindowManager.LayoutParams attributes = ( ( SweetAlertDialog ) target ).getWindow().getAttributes();
        // Fades the window linearly, e.g. time 0.25 gives alpha 0.75, and it is fully transparent
        // at the end.
        attributes.alpha = (1.0F - time);
        ( ( SweetAlertDialog ) target ).getWindow().setAttributes(attributes);
    }

  }
}
