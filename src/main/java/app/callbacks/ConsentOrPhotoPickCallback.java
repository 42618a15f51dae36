/*
 * Three callback interfaces share one class. Each method casts target to what its kind expects, so
 * only the method matching an instance's kind may be called. On the consent path a failed update
 * (kind 20) is forwarded to a kind-19 object, so a closed form and a failed update reach the same
 * ad-start check.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.vk.santaclauscallgreetings.SplashActivity;

/**
 * The app's callbacks that share one class; kind picks the body.
 * Kind 18 puts the photo picked in the editor's gallery tool into the editor.
 * Kind 19 ends the splash's consent step; kind 20 hands a failed consent update to a kind-19 one.
 */
public final class ConsentOrPhotoPickCallback implements ConsentForm.OnConsentFormDismissedListener, ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ConsentOrPhotoPickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 18 (target is the ImageEditorActivity): a picked photo replaces the edited one, as the
     * new source for filters and flips. A cancelled pick, or one that cannot be read, changes nothing.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        ImageEditorActivity activity = (ImageEditorActivity) target;
        // Any result other than RESULT_OK, or no returned Intent, counts as no pick; the cast
        // above runs first in every case.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        try {
            // getBitmap decodes the whole image from its content Uri before returning; an
            // unreadable Uri throws, and the catch turns that into a log line.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), result.getData().getData());
            // The view is updated first. Then both editor bitmaps point to the same decoded
            // object, so the flipped one starts equal to the source.
            ImageEditorActivity.gestureImageView.setImageBitmap(bitmap);
            activity.sourceBitmap = bitmap;
            activity.flippedBitmap = bitmap;
        } catch (Exception e) {
            Log.w("ImageEditor", e);
        }
    }

    /**
     * Kind 19 (target is the SplashActivity): the consent form was closed or not needed. Ads
     * start only when the stored consent allows ad requests.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SplashActivity splashActivity = (SplashActivity) target;
        // A form error is only logged; the flow still goes on to the consent check, so a failed
        // form does not by itself stop ads.
        if (formError != null) {
            Log.w("Splash", formError.getErrorCode() + ": " + formError.getMessage());
        }
        // The check reads the app-wide consent manager rather than the form result, so it also
        // decides the case where no form was shown.
        if (App.getInstance().consentManager.consentInfo.canRequestAds()) {
            splashActivity.initializeAds();
        }
    }

    /**
     * Kind 20 (target is the kind-19 object): the consent information could not be updated.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ((ConsentOrPhotoPickCallback) target).onConsentFormDismissed(formError);
    }
}
