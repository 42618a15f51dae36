/*
 * Opens the user's saved creations: it records btn_my_creation as the selected option, disables
 * the button and calls checkPermissions, ignoring its result. A DelayedClickRunnable with code 22
 * and the button is scheduled one second later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import app.delayed.DelayedClickRunnable;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageSelectActivity;
import com.vk.santaclauscallgreetings.R;

public final class MyCreationClickListener implements View.OnClickListener {

    public final ImageSelectActivity activity;

    public MyCreationClickListener( ImageSelectActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onClick(View v) {

        final ImageSelectActivity activity = this.activity;
        // selectedOption is set before checkPermissions runs, so that call already sees this value.
        activity.selectedOption = "btn_my_creation";
        final LinearLayout creationButton = activity.findViewById(R.id.btn_my_creation);
        // Disabling the button blocks repeat taps while permission handling runs.
        creationButton.setEnabled(false);
        activity.checkPermissions();
        new Handler().postDelayed(new DelayedClickRunnable(this, 22, creationButton), 1000);

    }
}
