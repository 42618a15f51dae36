/*
 * Opens AudioPlayActivity when a wish-list row is clicked. It passes the file's absolute path as
 * "URL" and the row index as "pos", then applies a slide transition.
 */
package app.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.AudioPlayActivity;
import com.vk.santaclauscallgreetings.R;

import java.io.File;

public final class OpenAudioPlayerListener implements View.OnClickListener {
    public final WishListAdapter adapter;
    public final int position;

    public OpenAudioPlayerListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Logs the call and starts the activity, ignoring a null intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        // The log line is written even when the intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        WishListAdapter wishListAdapter = this.adapter;
        Intent intent = new Intent(wishListAdapter.activity, AudioPlayActivity.class);
        intent.putExtra("URL", ((File) wishListAdapter.files.get(this.position)).getAbsolutePath());
        // putExtra returns the same intent, so "pos" is added inline before the launch.
        safeStartActivity(wishListAdapter.activity, intent.putExtra("pos", this.position));
        // Called right after the launch, so the slide animations apply to this transition.
        wishListAdapter.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
