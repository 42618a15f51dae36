/*
 * Acts as one shared callback object for several unrelated listener interfaces, and reuses the
 * single target field for all of them. Each constructor, or the caller's choice of target and
 * kind, decides which callbacks are meaningful. Every method casts target to the type it needs, so
 * calling a method on a holder built for another purpose fails with a ClassCastException. The
 * callbacks cover crash reports, editor redraws, a bottom banner ad, restore detection,
 * interstitial reload chains, task-completion waiting, store links, text stickers, dialog insets,
 * analytics and popup dismissal.
 */
package app.sidesheet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.AudioDialCallScreen;
import com.vk.santaclauscallgreetings.AudiocallActivity;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;
import com.vk.santaclauscallgreetings.IncomingCallActivity;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.StartScreenActivity;
import com.vk.santaclauscallgreetings.VideoCallActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;
import app.listeners.EditorCallbacks;
import app.ads2.InterstitialCallback;
import app.ads2.InterstitialManager;
import app.ads2.ShimmerBannerListener;

import sticker.TextSticker;
import model.TextStyle;

import app.runnables.StickerRunnable;

import state.LayerState;

import textedit.TextEditDialogFragment;
import textedit.TextSubmitListener;

import editor.EditorDirtyListener;

import crash.CrashReportController;
import crash.ReportTask;
import crash.TaskUtils;

import reporting.ExceptionContext;

import analytics.AnalyticsBridge;
import analytics.AnalyticsLogger;

import prefs.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

public final class CallbackHolder implements EditorDirtyListener, OnSuccessListener, OnFailureListener, OnCanceledListener, InterstitialCallback, TextSubmitListener, OnApplyWindowInsetsListener, SweetAlertDialog.OnSweetClickListener, com.orhanobut.dialogplus.OnClickListener {

    // Object this instance works on; its type depends on the constructor used and on kind.
    public final Object target;
    /**
     * Selects the branch in onAdDismissed. The constructors fix it at 13 for a banner, 5 for
     * preferences and 6 for a latch; otherwise the caller supplies it.
     */
    public int kind;

    /**
     * The caller must pass a target whose type matches the methods that will be invoked for this
     * kind.
     */
    public CallbackHolder(@NonNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void reportUncaughtException(ExceptionContext exceptionContext, Thread thread, Throwable th) {
        CrashReportController controller = (CrashReportController) target;
        // The controller's monitor is held for the whole wait, so uncaught exceptions from several
        // threads are reported one at a time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.worker.submitTask(new ReportTask(controller, currentTimeMillis, th, thread, exceptionContext));
            try {
                // Blocks the crashing thread until the report task finishes, so the report is
                // attempted before the thread dies.
                TaskUtils.awaitResult(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public final void setEditorDirty() {
        // Reads the editor view that ImageEditorActivity holds statically; it must already be set
        // when this runs.
        PhotoEditorVieww photoEditorView = ImageEditorActivity.photoEditorView;
        LayerState layer = photoEditorView.layer;
        // Only the first change after a clean state flips the flag and redraws; later calls and a
        // null layer do nothing.
        if (layer != null && !layer.dirty) {
            layer.dirty = true;
            photoEditorView.invalidate();
        }
    }

    /**
     * The target ends up as the created ad view, or null if no banner id is stored or the ad view
     * could not be built.
     */
    public CallbackHolder(@NonNull Context context, FrameLayout container, ShimmerFrameLayout shimmerFrameLayout) {
        kind = 13;
        MaxAdView adView = null;
        try {
            shimmerFrameLayout.startShimmer();
            // An empty stored id skips the ad entirely and leaves the shimmer running.
            if (!PrefsUtil.getString(context, "APPLOVIN_BANNER", "").equals("")) {
                adView = new MaxAdView(PrefsUtil.getString(context, "APPLOVIN_BANNER", ""), context);
                adView.setListener(new ShimmerBannerListener(shimmerFrameLayout));
                // Full width, height from the dimension resource, pinned to
                // the bottom of the container.
                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen._45sdp), Gravity.BOTTOM));
                container.addView(adView);
                adView.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        target = adView;
    }

    @Override
    public final void onAdLoaded() {
    }

    /**
     * Detects an app restore. The marker file sits in the no-backup directory, so after a restore
     * the file is missing while the restored preferences are not empty, and those preferences are
     * cleared. On a fresh install both are empty, and only the file is created.
     */
    public CallbackHolder(@NonNull Context context) {
        this.kind = 5;
        target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        File file = new File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // If createNewFile returns false, the file appeared meanwhile and the check is
                // skipped.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) target).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        // Remember the time and start loading the next interstitial.
        switch (kind) {
            // Any kind other than 7, 8 and 9 expects a VideoCallActivity target. The chained holder gets
            // kind 12, so its next dismissal also lands here.
            default -> {
                // The current time in milliseconds is stored as a decimal string.
                PrefsUtil.putString((VideoCallActivity) target, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
                // The new manager gets a fresh holder for the same activity, so its own dismissal
                // repeats this cycle.
                InterstitialManager interstitialManager = new InterstitialManager((VideoCallActivity) target, new CallbackHolder((VideoCallActivity) target, 12));
                ((VideoCallActivity) target).appLovinInterstitialAd = interstitialManager;
                interstitialManager.load();
            }
            case 7 -> {
                PrefsUtil.putString((AudioDialCallScreen) target, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
                InterstitialManager interstitialManager = new InterstitialManager((AudioDialCallScreen) target, new CallbackHolder((AudioDialCallScreen) target, 7));
                ((AudioDialCallScreen) target).interstitialAd = interstitialManager;
                interstitialManager.load();
            }
            // Kinds 8 and 9 do the same for AudiocallActivity and IncomingCallActivity.
            case 8 -> {
                PrefsUtil.putString((AudiocallActivity) target, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
                InterstitialManager interstitialManager = new InterstitialManager((AudiocallActivity) target, new CallbackHolder((AudiocallActivity) target, 8));
                ((AudiocallActivity) target).interstitialAd = interstitialManager;
                interstitialManager.load();
            }
            case 9 -> {
                PrefsUtil.putString((IncomingCallActivity) target, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
                InterstitialManager interstitialManager = new InterstitialManager((IncomingCallActivity) target, new CallbackHolder((IncomingCallActivity) target, 9));
                ((IncomingCallActivity) target).interstitialAd = interstitialManager;
                interstitialManager.load();
            }
        }
    }

    public CallbackHolder() {
        this.kind = 6;
        // A count of one means the first of onSuccess, onFailure or onCanceled releases any
        // waiter, and later calls leave the count at zero.
        target = new CountDownLatch(1);
    }

    public CallbackHolder(int i) {
        // The argument is not used; the result is the same latch holder as the no-argument
        // constructor.
        this();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onAdFailed() {
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        // Opens the store page for this app's package. If no activity handles the market URI, the
        // web URL is tried instead.
        StartScreenActivity startScreenActivity = (StartScreenActivity) target;
        try {
            startActivitySafely(startScreenActivity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + startScreenActivity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivitySafely(startScreenActivity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + startScreenActivity.getPackageName())));
        }
    }

    @Override
    public final void submitText(TextStyle textStyle) {
        // A null style shows a short toast and leaves the stickers untouched.
        if (textStyle != null) {
            // The sticker being edited is removed first, so submitting replaces it instead of
            // adding a duplicate.
            ImageEditorActivity.photoEditorView.getStickers().remove(ImageEditorActivity.photoEditorView.getLastHandlingSticker());
            PhotoEditorVieww editorView = ImageEditorActivity.photoEditorView;
            TextSticker textSticker = new TextSticker(((EditorCallbacks) target).activity, textStyle);
            // Before the view has been laid out, adding the sticker is posted so it runs after
            // layout.
            if (ViewCompat.isLaidOut(editorView)) {
                editorView.addStickerView(textSticker, 1);
            } else {
                editorView.post(new StickerRunnable(1, editorView, textSticker, 1));
            }
            PhotoEditorVieww currentView = ImageEditorActivity.photoEditorView;
            // Leaves text-editing mode and redraws with the new sticker.
            currentView.textEditing = false;
            currentView.invalidate();
            return;
        }
        Toast.makeText(((EditorCallbacks) target).activity, "Please Write Something...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Kind 8: the edited text was emptied; the sticker stays as it was.
     */
    @Override
    public final void onStickersEmpty() {
        submitText(null);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Zeroes only the top inset and keeps left, right and bottom, then dispatches the insets
        // to the dialog's decor view. The dialog must exist when this runs.
        return ViewCompat.onApplyWindowInsets(((TextEditDialogFragment) target).getDialog().getWindow().getDecorView(), windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), 0, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom()));
    }

    /**
     * Logs the bundle as event "_ae" with origin "clx".
     */
    public final void logEvent(Bundle bundle) {
        ((AnalyticsLogger) ((AnalyticsBridge) target)).logEvent("clx", bundle, "_ae");
    }

    /**
     * Kind 10: a tap on the About popup's content closes the popup.
     */
    @Override
    public final void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
        dialog.dismiss();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // This log line runs on every call, before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
