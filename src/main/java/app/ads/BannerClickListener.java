/*
 * Opens the stored banner address in whatever app handles ACTION_VIEW for it.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prefs.PrefsUtil;

/**
 * A tap on the app's own banner image opens its link, custom_banner_ads_url from the remote
 * config.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final Activity activity;

    public BannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The address is read at tap time, not in the constructor, so a value stored later still
        // takes effect.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsUtil.getString(activity, "custom_banner_ads_url", ""))));
    }
}
