/*
 * A static placeholder. It inflates fragment_camera_off without attaching it, because the fragment
 * manager adds the returned view to container itself.
 */
package app.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vk.santaclauscallgreetings.R;

/**
 * Shown in place of CameraOnFragment while the caller has turned the camera off.
 */
public class CameraOffFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_off, container, false);
    }
}
