/*
 * Click handler for the rate-app dialog. It closes the dialog and opens the Play Store listing
 * whose package id is read from the FAB_WEB_DIALOG_URL preference, aiming first at the Play Store
 * app.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.StartScreenActivity;

import prefs.PrefsUtil;

public final class RateAppClickListener implements View.OnClickListener {
    public final StartScreenActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(StartScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        StartScreenActivity activity = this.activity;
        // An unset preference leaves the id empty, which produces a listing address with nothing
        // after "id=".
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PrefsUtil.getString(activity, "FAB_WEB_DIALOG_URL", "")));
        // Restricts the intent to the Play Store app package. Without that app, the listing opens
        // wherever the address can be viewed.
        intent.setPackage("com.android.vending");
        try {
            startActivitySafely(activity, intent);
        } catch (ActivityNotFoundException e) {
            // setPackage returns the same intent, so the retry keeps the data. A second
            // ActivityNotFoundException is not caught and propagates.
            startActivitySafely(activity, intent.setPackage(null));
        }
    }

    /**
     * The same helper as in MenuItemClickListener: it skips a null intent and lets startActivity
     * errors reach the caller, which is what lets the catch above work.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
