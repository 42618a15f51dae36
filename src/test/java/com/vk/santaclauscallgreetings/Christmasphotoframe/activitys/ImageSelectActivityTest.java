/*
 * Drives ImageSelectActivity through its four frame buttons, the picture-source dialog and the
 * media and camera permission checks. It uses the DecodingMedia shadow from
 * ImageEditorActivityTest so that picked content URIs decode. The chosen frame travels to the
 * editor through static flags on FrameConfig. The editor reads those flags to pick its frame
 * drawable and the shape of its picture view. Every pass of the frame loop builds a fresh select
 * screen, so its dialog and flags come from that pass alone. Permissions are granted on the
 * application shadow before the click that needs them.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import com.vk.santaclauscallgreetings.LookupHost;
import com.vk.santaclauscallgreetings.R;
import editor.FrameConfig;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J19: the four frame shapes, the Gallery pick into the editor, and the permission request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageEditorActivityTest.DecodingMedia.class)
public class ImageSelectActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();

    @Test
    public void eachFrameButtonSetsItsFlagAndTheGalleryPickOpensTheEditorInItsLayout() {
        // Granting this first makes the Gallery click go straight to ACTION_PICK instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The URI comes from the editor test's helper. The last assertion in the loop expects this
        // colour at pixel (5, 5) once the editor has loaded it.
        Uri picked = ImageEditorActivityTest.photo(0xff336699, 0xff336699);
        // These arrays are indexed together. Button i must open frame drawable i, and tall[i] says
        // whether the picture view ends up taller than it is wide.
        int[] buttons = {R.id.btn_frame_vertical, R.id.btn_frame_horizonatal, R.id.btn_vmframe, R.id.btn_hmframe};
        int[] frames = {R.drawable.img_vframe, R.drawable.img_hframe, R.drawable.img_vmframe, R.drawable.img_hmframe};
        boolean[] tall = {true, false, true, false};
        for (int i = 0; i < 4; i++) {
            ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
            View button = select.findViewById(buttons[i]);
            button.performClick();
            // The flags are read after the click. Only the flag at the button's own index may be
            // true. For example, at i = 2 only isVerticalMirror is set, so each button also clears
            // the other three.
            boolean[] flags = {FrameConfig.isVertical, FrameConfig.isHorizontal, FrameConfig.isVerticalMirror, FrameConfig.isHorizontalMirror};
            for (int f = 0; f < 4; f++) {
                assertEquals("button " + i + " flag " + f, f == i, flags[f]);
            }
            // The click disables the button. Idling the main looper for one second runs whatever
            // re-enables it.
            assertFalse(button.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(button.isEnabled());

            // The same frame click showed the source dialog. It is the latest dialog because each
            // pass builds a new activity.
            Dialog chooser = ShadowDialog.getLatestDialog();
            chooser.findViewById(R.id.btn_gallay).performClick();
            assertFalse(chooser.isShowing());
            ShadowActivity shadow = shadowOf(select);
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // receiveResult hands the pick back to the activity's result handling, with the photo
            // URI as its data. That handling starts the editor.
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            Intent open = shadow.getNextStartedActivity();
            assertEquals(ImageEditorActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("gallery", open.getStringExtra("check"));
            assertTrue(select.isFinishing());

            // The editor is built from the very intent that select started, so it sees check =
            // "gallery".
            ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, open).setup().get();
            // Running posted work lets the frame drawable be set and the picture view be laid out
            // before they are measured.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(frames[i], shadowOf(ImageEditorActivity.frameImageView.getDrawable()).getCreatedFromResId());
            View picture = ImageEditorActivity.stickerView;
            // Vertical frames (i = 0 and 2) give a picture view with height greater than width.
            // Horizontal ones (i = 1 and 3) give the reverse.
            assertEquals("button " + i, tall[i], picture.getHeight() > picture.getWidth());
            assertEquals(0xff336699, editor.sourceBitmap.getPixel(5, 5));
        }
    }

    @Test
    public void withoutMediaPermissionGalleryAndMyCreationsOnlyAsk() {
        // No permission is granted in this test, so READ_MEDIA_IMAGES is denied.
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(select);
        select.findViewById(R.id.btn_frame_vertical).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_gallay).performClick();
        // The dialog stays open because no pick was started, only the permission request.
        assertTrue(chooser.isShowing());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadow.getLastRequestedPermission().requestedPermissions[0]);
        select.findViewById(R.id.btn_my_creation).performClick();
        Intent started;
        // This drains every started intent. Each one must be a permission request, so My Creations
        // did not open while the permission was missing.
        while ((started = shadow.getNextStartedActivity()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Runs one second of posted work after the grant, before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        select.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** With the camera permission, Camera opens the camera and the chooser closes. */
    @Test
    public void cameraWithItsPermissionLaunchesTheCameraAndClosesTheChooser() {
        // The camera permission is granted before the screen is built, so the Camera click
        // launches the capture instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        select.findViewById(R.id.btn_frame_vertical).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(select).getNextStartedActivityForResult().intent.getAction());
        assertFalse(chooser.isShowing());
    }
}
