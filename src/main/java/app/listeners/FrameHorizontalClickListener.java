/*
 * Handles the horizontal frame button: it disables the button, sets the static FrameConfig flags
 * so that only isHorizontal is true, and opens the activity's frame type dialog.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import app.delayed.DelayedClickRunnable;
import editor.FrameConfig;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageSelectActivity;
import com.vk.santaclauscallgreetings.R;

public final class FrameHorizontalClickListener implements View.OnClickListener {

    public final ImageSelectActivity activity;

    public FrameHorizontalClickListener(ImageSelectActivity imageSelectActivity) {
        this.activity = imageSelectActivity;
    }

    @Override
    public void onClick(View v) {

        final ImageSelectActivity activity = this.activity;
        final LinearLayout frameButton = activity.findViewById(R.id.btn_frame_horizonatal);
        frameButton.setEnabled(false);
        // All four flags are written on every click, so exactly one is true whatever an earlier
        // click left behind.
        FrameConfig.isVertical = false;
        FrameConfig.isHorizontal = true;
        FrameConfig.isHorizontalMirror = false;
        FrameConfig.isVerticalMirror = false;
        activity.showFrameTypeDialog();

        // The button was disabled above, so repeat taps are ignored; this DelayedClickRunnable,
        // given code 19 and the button, runs one second later.
        new Handler().postDelayed(new DelayedClickRunnable(this,19, frameButton), 1000);
    }
}
