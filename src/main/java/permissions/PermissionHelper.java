/*
 * Checks and asks for Android runtime permissions on behalf of one activity. hasPermissions
 * answers from the current grants alone. requestPermissions shows the system prompt under
 * REQUEST_CODE 100, and Android delivers the answer back to the activity's
 * onRequestPermissionsResult.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests runtime permissions for one activity.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 100;

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermissions(String[] permissions) {
        // Returns false at the first permission not granted; an empty array skips the loop and
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** The activities forward every result here; the screens check again when they next need a permission. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
