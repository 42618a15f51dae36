/*
 * Robolectric test of VideoScreenActivity's video, camera self-view fragment and hang-up.
 * preview() drains the main looper before reading the fragment in camera_preview_container, so
 * each toggle's fragment transaction is applied before it is checked.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import app.camera.CameraOffFragment;
import app.camera.CameraOnFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the answered video call, with the Santa video, the self-view and its on/off toggle. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();

    private static Fragment preview(VideoScreenActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container);
    }

    @Test
    public void playsTheVideoWithCameraPreviewTogglesItAndHangsUp() {
        VideoScreenActivity screen = Robolectric.buildActivity(VideoScreenActivity.class).setup().get();
        VideoView video = screen.findViewById(R.id.videoView);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/2131886098"));
        assertTrue(preview(screen) instanceof CameraOnFragment);

        // The toggle swaps the on and off fragments in the same container, and a second click
        // brings the on fragment back.
        screen.findViewById(R.id.iv_cam_toggle).performClick();
        assertTrue(preview(screen) instanceof CameraOffFragment);
        screen.findViewById(R.id.iv_cam_toggle).performClick();
        assertTrue(preview(screen) instanceof CameraOnFragment);

        // Hang-up finishes the activity.
        screen.findViewById(R.id.hangout).performClick();
        assertTrue(screen.isFinishing());
    }
}
