/*
 * Wraps a view together with a public bounds rectangle and implements Clippable; draw leaves the
 * canvas untouched.
 */
package view.transform;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import view.clip.Clippable;

public final class ViewDrawDelegate implements Clippable {
  private static final Matrix tempMatrix = new Matrix();

  public final View view;

  public final RectF bounds = new RectF();

  private final RectF rectF = new RectF();

  public ViewDrawDelegate(View view) {
    this.view = view;
  }

  /**
   * Calling this has no effect on the canvas or on any field.
   */
  public void draw(final Canvas canvas) {
    // Nothing is drawn here.
  }
}
