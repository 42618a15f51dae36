package app.ui;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's alert dialog: the SweetAlert library's dialog under the app's name. The type is one
 * of SweetAlertDialog's, e.g. 3 (warning) for the update prompt and 5 (progress) for loading.
 */
public class LoadingDialog extends SweetAlertDialog {

    public LoadingDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
