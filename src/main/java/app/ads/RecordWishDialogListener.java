/*
 * Links a dialog button back to the tile that raised the dialog. It plays the tile's tap animation
 * on view and starts the settings screen through MenuItemClickListener's shared launch helper,
 * reaching the activity through listener.parent.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.SettingActivity;
import com.vk.santaclauscallgreetings.StartScreenActivity;

/**
 * "Yes" of the "Record Wish Disabled" dialog: opens the settings, where recording is switched on,
 * as the Settings tile does.
 */
public final class RecordWishDialogListener implements DialogInterface.OnClickListener {
    public final MenuItemClickListener listener;
    public final View view;

    public RecordWishDialogListener(MenuItemClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StartScreenActivity activity = listener.parent.activity;
        // view is the tapped tile, so it gets the same anim_item feedback as a direct tap.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_item));
        MenuItemClickListener.startActivitySafely(activity, new Intent(activity, SettingActivity.class));
    }
}
