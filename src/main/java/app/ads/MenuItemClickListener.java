/*
 * Handles a tap on one start-screen menu row. The row's StartItem key becomes an action number,
 * and that number picks which screen to open. Some actions first check a preference or the camera
 * permission and show a dialog instead. The wish list and messaging paths also try an interstitial
 * after launching. Every path ends with the slide transition, and every launch goes through
 * startActivitySafely.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.AudioDialCallScreen;
import com.vk.santaclauscallgreetings.CallScheduleActivity;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageSelectActivity;
import com.vk.santaclauscallgreetings.MessagingActivity;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.SettingActivity;
import com.vk.santaclauscallgreetings.StartScreenActivity;
import com.vk.santaclauscallgreetings.VideoCallActivity;
import com.vk.santaclauscallgreetings.WishListActivity;

import model.StartItem;
import prefs.PrefsUtil;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int position;
    public final StartScreenAdapter parent;

    public MenuItemClickListener(StartScreenAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StartScreenAdapter parent = this.parent;
        // position must be within parent.items.
        String key = ((StartItem) parent.items.get(this.position)).key;
        // map the item key to an action
        int action;
        // Matching is exact and case-sensitive, and "Photo Frame" contains a space. Any other key
        // yields -1, which opens nothing.
        switch (key) {
            case "voicemail":
                action = 0;
                break;
            case "wishlist":
                action = 1;
                break;
            case "getcall":
                action = 2;
                break;
            case "message":
                action = 3;
                break;
            case "Photo Frame":
                action = 4;
                break;
            case "videocall":
                action = 5;
                break;
            case "settings":
                action = 6;
                break;
            default:
                action = -1;
                break;
        }

        // Both values come from the adapter. Some intents are built from context and some from
        // activity, but every launch is made from the activity.
        Context context = parent.context;
        StartScreenActivity activity = parent.activity;
        switch (action) {
            case 0:
                startActivitySafely(activity, new Intent(context, AudioDialCallScreen.class));
                break;
            case 1: {
                // When the RECORDING preference is off, the dialog below is shown instead of the
                // wish list.
                if (PrefsUtil.getBoolean(activity, "RECORDING")) {
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_item));
                    startActivitySafely(activity, new Intent(context, WishListActivity.class));
                    StartScreenActivity.showInterstitialIfReady(activity);
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.drawable.ic_alert);
                builder.setTitle("Record Wish Disabled");
                builder.setMessage("Active this feature from app settings to use it.");
                builder.setCancelable(false);
                // RecordWishDialogListener is given this listener and the tapped view. The No
                // button passes null, which simply closes the dialog.
                builder.setPositiveButton("Yes", new RecordWishDialogListener(this, v));
                builder.setNegativeButton("No", null);
                builder.show();
                break;
            }
            case 2:
                startActivitySafely(activity, new Intent(context, CallScheduleActivity.class));
                break;
            case 3:
                startActivitySafely(activity, new Intent(context, MessagingActivity.class));
                StartScreenActivity.showInterstitialIfReady(activity);
                break;
            case 4:
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_item));
                startActivitySafely(activity, new Intent(context, ImageSelectActivity.class));
                break;
            case 5: {
                // The camera check uses the start screen's permissionHelper. Without the grant, a
                // dialog explains the need before any request is made.
                String[] permissions = {"android.permission.CAMERA"};
                if (!activity.permissionHelper.hasPermissions(permissions)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Please accept Camera Permission to use video call features.");
                    builder.setTitle("Permission Required");
                    builder.setCancelable(false);
                    // Kind 3 falls to the default branch of PermissionDialogListener, which
                    // requests the permission through StartScreenActivity's helper.
                    builder.setPositiveButton("Ok", new PermissionDialogListener(activity, permissions, 3));
                    builder.setNegativeButton("Cancel", new DismissDialogListener(3));
                    builder.show();
                    break;
                }
                startActivitySafely(activity, new Intent(activity, VideoCallActivity.class));
                break;
            }
            case 6:
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_item));
                startActivitySafely(activity, new Intent(activity, SettingActivity.class));
                break;
            default:
                break;
        }

        // This runs for every action, including the dialog paths and unknown keys, so the
        // transition is applied even when no activity was started.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * A null intent is ignored, and the Logger call writes a fixed debug line before each launch.
     * Errors from startActivity, such as no matching activity, propagate to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
