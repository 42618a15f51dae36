/*
 * Toggles the camera on the video call screen. Any fragment in camera_preview_container is removed
 * first. Then cameraEnabled flips, the camera icon's alpha changes, and the activity shows
 * CameraOffFragment or CameraOnFragment.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.VideoCallActivity;

import app.camera.CameraOffFragment;
import app.camera.CameraOnFragment;

public final class VideoCallCameraClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public VideoCallCameraClickListener(VideoCallActivity videoCallActivity) {
        activity = videoCallActivity;
    }

    @Override
    public void onClick(View view) {
        VideoCallActivity videoCallActivity = activity;
        Fragment fragment = videoCallActivity.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container);
        // The old fragment is removed in its own transaction before showFragment runs. Commits are
        // asynchronous, so both changes apply later in that order and the previous preview does
        // not stay.
        if (fragment != null) {
            FragmentTransaction transaction = videoCallActivity.getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        // cameraEnabled still holds the state before the click, so true means the camera is on and
        // is now being turned off.
        if (videoCallActivity.cameraEnabled) {
            videoCallActivity.camToggleImageView.setImageResource(R.drawable.camicon);
            // There is one camera icon; it is dimmed while the camera is off.
            videoCallActivity.camToggleImageView.setAlpha(0.5f);
            videoCallActivity.cameraEnabled = false;
            videoCallActivity.showFragment(new CameraOffFragment());
            return;
        }
        videoCallActivity.camToggleImageView.setImageResource(R.drawable.camicon);
        // Full alpha marks the camera as on.
        videoCallActivity.camToggleImageView.setAlpha(1f);
        videoCallActivity.cameraEnabled = true;
        videoCallActivity.showFragment(new CameraOnFragment());
    }
}
