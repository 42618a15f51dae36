/*
 * Reacts to the end of an animation by posting a follow-up ActionRunnable, so the change happens
 * after this callback returns. In mode 0 it hides the SweetAlertDialog's content view at once,
 * optionally hides the soft keyboard, then posts type 0 to dismiss the dialog. Any other mode
 * posts type 15 to the banner container, which removes the ad view and clears its showing flag.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Mode 0 expects a SweetAlertDialog target; any other mode expects a banner.AdManager.
 */
public final class AnimationEndListener
        implements Animation.AnimationListener
{
  public final     int    mode;
  public final Object target;

  public AnimationEndListener(Object target, int mode)
  {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    switch (this.mode) {

      default:
        ((banner.AdManager)this.target).container.post(new ActionRunnable(this, 15));
        break;
      case 0:
        SweetAlertDialog dialog = (SweetAlertDialog) this.target;
        dialog.getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(View.GONE);
        if (dialog.isHideKeyBoardOnDismiss())
        {
          Activity activity = dialog.getOwnerActivity();
          if (activity != null)
          {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null, so it is checked before asking for its window token.
            if ((inputMethodManager != null) && (activity.getCurrentFocus() != null))
              inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
          }
        }
        // Dismissal is posted on the content view so it runs after the view has been hidden.
        dialog.getWindow().getDecorView().findViewById(android.R.id.content).post(new ActionRunnable(this, 0));
        break;
    }

  }

  @Override
  public void onAnimationRepeat( Animation animation){}

  @Override
  public void onAnimationStart( Animation animation){}
}
