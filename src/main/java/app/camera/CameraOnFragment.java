/*
 * The camera's life follows the preview surface. When the surface is created, the first
 * front-facing camera is opened and previewed on it. When the surface is destroyed, the camera is
 * stopped and released. Size changes in between leave the preview as it was.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vk.santaclauscallgreetings.R;

import java.io.IOException;

/**
 * The caller's own picture during a video call: a live preview of the front camera. The screens
 * that show it have checked the CAMERA permission before. Without a front camera, or when the
 * camera cannot be opened, the tile stays empty.
 */
public class CameraOnFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Non-null only while a front camera is open; surfaceDestroyed sets it back to null so a later
     * surface opens it again.
     */
    public Camera camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_on, container, false);
        SurfaceView surfaceView = view.findViewById(R.id.camera_surface);
        surfaceView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                continue;
            }
            try {
                camera = Camera.open(id);
                // The front camera is mirrored, so its rotation is turned the other way.
                camera.setDisplayOrientation((360 - info.orientation % 360) % 360);
                // With the mirroring formula just before, a sensor orientation of 270 gives
                // display orientation 90, and 90 gives 270.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            // Returns after the first front camera whether or not opening it worked, so a second
            // front camera is never tried.
            return;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Null when there is no front camera or opening failed, and then there is nothing to
        // release.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
