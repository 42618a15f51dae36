/*
 * Toggles the camera on the video screen. Any fragment already in camera_preview_container is
 * removed. Then cameraEnabled flips, the camera icon is dimmed or restored, and the activity is
 * asked to show CameraOffFragment or CameraOnFragment.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.VideoScreenActivity;

import app.camera.CameraOffFragment;
import app.camera.CameraOnFragment;

public final class VideoScreenCameraClickListener implements View.OnClickListener {
    public final VideoScreenActivity activity;

    public VideoScreenCameraClickListener(VideoScreenActivity videoScreenActivity) {
        activity = videoScreenActivity;
    }

    @Override
    public void onClick(View view) {
        VideoScreenActivity videoScreenActivity = activity;
        Fragment fragment = videoScreenActivity.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container);
        // The removal is committed on its own before showFragment. Commits apply asynchronously in
        // order, so the old preview is gone before the new fragment appears.
        if (fragment != null) {
            FragmentTransaction transaction = videoScreenActivity.getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        // cameraEnabled is the state before the click, so true here means the camera is being
        // switched off.
        if (videoScreenActivity.cameraEnabled) {
            videoScreenActivity.camToggleImageView.setImageResource(R.drawable.camicon);
            // There is one camera icon; it is dimmed while the camera is off.
            videoScreenActivity.camToggleImageView.setAlpha(0.5f);
            videoScreenActivity.cameraEnabled = false;
            videoScreenActivity.showFragment(new CameraOffFragment());
            return;
        }
        videoScreenActivity.camToggleImageView.setImageResource(R.drawable.camicon);
        // Full alpha marks the camera as on again.
        videoScreenActivity.camToggleImageView.setAlpha(1f);
        videoScreenActivity.cameraEnabled = true;
        videoScreenActivity.showFragment(new CameraOnFragment());
    }
}
