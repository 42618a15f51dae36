/*
 * Touches on the incoming call screen pass through onTouch and handleTouch to a GestureDetector,
 * whose SwipeGestureListener is given this object. endCall and openCallScreen both start the
 * animator, blink the two swipe hints, cancel the background gradient and stop the ringtone.
 * openCallScreen then starts the audio or video call screen chosen by callType and finishes.
 * endCall finishes, and when the app was already running it may show an interstitial once enough
 * time has passed since the last ad.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.AudiocallActivity;
import com.vk.santaclauscallgreetings.IncomingCallActivity;
import com.vk.santaclauscallgreetings.VideoScreenActivity;

import app.ads2.InterstitialManager;
import app.gesture.SwipeGestureListener;
import prefs.PrefsUtil;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final IncomingCallActivity activity;
    public final ObjectAnimator animator;
    public final GestureDetector gestureDetector;
    public final String callType;

    public SwipeTouchListener(IncomingCallActivity incomingCallActivity, Context context, ObjectAnimator objectAnimator, String type) {
        activity = incomingCallActivity;
        animator = objectAnimator;
        callType = type;
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent, as built for an unknown callType, is skipped rather than passed to
        // startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public final void endCall() {
        IncomingCallActivity incomingCallActivity = activity;
        // A NullPointerException here, such as from a null ringtone, skips the rest of this block
        // but not the exit logic below.
        try {
            animator.start();
            incomingCallActivity.swipeDownText.startAnimation(incomingCallActivity.blinkAnimation);
            incomingCallActivity.swipeUpText.startAnimation(incomingCallActivity.blinkAnimation);
            incomingCallActivity.gradientAnimator.cancel();
            incomingCallActivity.ringtone.stop();
        } catch (NullPointerException ignored) {
        }
        // If IS_APP_RUNNING is true, only this screen finishes and an ad may follow. Otherwise the
        // static finishAndRemove helper closes it.
        if (PrefsUtil.getBoolean(incomingCallActivity, "IS_APP_RUNNING")) {
            incomingCallActivity.finish();
            // AD_GAP is stored as seconds in a string, so "45" gives 45,000 ms. A value that fails
            // to parse keeps the 30,000 ms default.
            long adGap = 30000;
            try {
                adGap = Long.parseLong(PrefsUtil.getString(incomingCallActivity, "AD_GAP", "30")) * 1000;
            } catch (Exception ignored) {
            }
            // An ad needs a connection and more than adGap ms since LAST_AD_LOAD_TIME, and with
            // the default "0" the gap has always passed. The first interstitial flag wins. The
            // second is used only if its manager exists and reports ready.
            if (App.getInstance().hasInternet() && System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(incomingCallActivity, "LAST_AD_LOAD_TIME", "0")) > adGap) {
                if (PrefsUtil.getBoolean(incomingCallActivity, "IS_GOOGLE_INTERSTITIAL")) {
                    App.getInstance().adManager.showInterstitial(incomingCallActivity);
                } else if (PrefsUtil.getBoolean(incomingCallActivity, "IS_APPLOVIN_INTERSTITIAL")) {
                    InterstitialManager interstitialManager = incomingCallActivity.interstitialAd;
                    if (interstitialManager != null && interstitialManager.isReady()) {
                        incomingCallActivity.interstitialAd.show();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            IncomingCallActivity.finishAndRemove(incomingCallActivity);
        }
    }

    public final void openCallScreen() {
        animator.start();
        IncomingCallActivity incomingCallActivity = activity;
        incomingCallActivity.swipeDownText.startAnimation(incomingCallActivity.blinkAnimation);
        incomingCallActivity.swipeUpText.startAnimation(incomingCallActivity.blinkAnimation);
        // The accept button's touch listener is removed first, so further swipes on it cannot
        // start a second call screen.
        incomingCallActivity.acceptButton.setOnTouchListener(null);
        incomingCallActivity.gradientAnimator.cancel();
        try {
            incomingCallActivity.ringtone.stop();
        } catch (NullPointerException ignored) {
        }
        Intent intent = null;
        String type = this.callType;
        // Only "audio" and "video" build an intent. For any other type the intent stays null,
        // nothing starts, and the screen still finishes.
        if (type.equals("audio")) {
            intent = new Intent(incomingCallActivity.getApplicationContext(), AudiocallActivity.class);
        } else if (type.equals("video")) {
            intent = new Intent(incomingCallActivity.getApplicationContext(), VideoScreenActivity.class);
        }
        startActivitySafely(incomingCallActivity, intent);
        incomingCallActivity.finish();
    }

    public final boolean handleTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * This returns the detector's result, so the view consumes the event only when the detector
     * handles it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return handleTouch(view, motionEvent);
    }
}
