/*
 * Runs one of many deferred actions, chosen in run() by the integer type fixed at construction,
 * with the stored target cast to whatever that case expects. Instances are posted to handlers and
 * views: AnimationEndListener posts types 0 and 15 with itself as target, type 24 posts a type 23
 * instance wrapping itself back to the main looper, and type 21 wraps itself in a ShowAdCallback.
 * Nothing checks that target matches type, so a wrong pairing throws ClassCastException when run.
 * Every type without its own case falls into default, which treats target as a FilterSurfaceView.
 */
package app.ui;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import app.callbacks.DialogCancelOrRewardListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.AudioDialCallScreen;
import com.vk.santaclauscallgreetings.AudiocallActivity;
import com.vk.santaclauscallgreetings.IncomingCallActivity;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.SplashActivity;
import com.vk.santaclauscallgreetings.VideoCallActivity;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenContentCallback;
import app.ads.RecorderStopListener;
import app.ads.SendMessageClickListener;


import appset.AppSetIdStore;

import app.camera.CameraOnFragment;

import consent.ConsentAction;
import consent.ConsentError;
import consent.ConsentFormLoader;
import consent.FormLoadCallback;
import prefs.PrefsUtil;

import di.ShowAdCallback;

import permissions.PermissionHelper;




import wakelock.WakeLockWrapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.wysaid.nativePort.CGEImageHandler;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ActionRunnable
        implements Runnable
{
  /**
   * Selects the branch in run(); being final, every run of one instance repeats the same action.
   */
  public final int    type;
  public final Object target;

  /**
   * General constructor; the caller must pass a target of the class the chosen type casts to.
   */
  public ActionRunnable(Object target, int type)
  {
    this.type = type;
    this.target = target;
  }

  /**
   * Fixes type 5, the stale app set ID check.
   */
  public ActionRunnable(AppSetIdStore store)
  {
    type = 5;
    target = store;
  }

  @Override
  public final void run()
  {
    SweetAlertDialog dialog;
    switch (this.type) {
      case 0:

        // Target is an AnimationEndListener whose own target is the SweetAlertDialog.
        dialog = ( (SweetAlertDialog) ( (AnimationEndListener) target ).target);
          // Runs on a later pass of the message loop, after AnimationEndListener has already
          // hidden the dialog's content view.
          dialog.dismiss();
        break;
      case 3:
        MediaView mediaView = (MediaView) target;
        // Rebuilds the media view in order: drop child views and the old component API, create a
        // fresh media API through the dynamic loader using the stored constructor context, attach
        // it, and only then initialize it with the same constructor parameters.
        mediaView.removeAllViews();
        mediaView.mAdComponentViewApi = null;
        mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                .createMediaViewApi();
        mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
        mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
        break;
      case 4:
        // trySetException returns false when the task already has a result, so the warning is
        // logged only when this timeout is what completed it.
        if ((( TaskCompletionSource ) target).trySetException(new IOException("TIMEOUT"))) {
          Log.w("Rpc", "No response");
        }
        break;
    case 5:
      // clears the stored app set ID once it has been unused for 390 days
      final Context context = ( (AppSetIdStore) target ).context;
      // A missing entry reads as -1, which keeps expiryTime at -1 and skips clearing.
      long lastUsedTime = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getLong("app_set_id_last_used_time", -1L);
      long expiryTime = -1L;
      if (lastUsedTime != expiryTime)
      {
        // For example, a last-used time of 0 gives an expiry of 33,696,000,000 ms, which is 390 ×
        // 86,400,000 ms.
        expiryTime = lastUsedTime + 33696000000L;
      }
      if ((expiryTime != -1L) && (System . currentTimeMillis () > expiryTime))
      {
        // commit() writes synchronously and returns false on failure; each key is removed in its
        // own edit, so a failure on the ID still lets the timestamp removal be attempted.
        if (! context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit())
        {
          String packageName = String . valueOf (context . getPackageName ());
          // String.valueOf never returns null here, so the length test only picks between the
          // message with the package name appended and the bare message.
          Log . e ("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String ("Failed to clear app set ID generated for App "));
        }
        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit())
        {
          String packageName = String.valueOf(context.getPackageName());
          Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
        }
      }
      break;
    case 6:
      ConsentError timeoutError = new ConsentError(4, "Web view timed out.");
      // getAndSet(null) reads and clears the reference in one atomic step, so the callback held
      // there is delivered at most once; a later run finds null and reports nothing.
      FormLoadCallback listener = (FormLoadCallback) ((ConsentFormLoader) target).loadCallbackRef.getAndSet(null);
      if (listener != null)
        listener.onConsentFormLoadFailure(timeoutError.toFormError());
      break;
    case 7:
      ((ConsentAction) this.target).perform();
      break;
    case 8:
      ((ConsentInformation.OnConsentInfoUpdateSuccessListener)this.target).onConsentInfoUpdateSuccess();
      break;
        case 10:
          WakeLockWrapper wakeLock = (WakeLockWrapper) this.target;
          // Holding the wake lock's own monitor makes the held check and the forced release one
          // step relative to other code locking the same object.
          synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
              Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
              wakeLock.clearPending();
              // Held state is checked again because clearPending may already have released the
              // lock.
              if (wakeLock.isHeld()) {
                // The count is forced to 1 just before release() so that the single call starts
                // from a count of one, whatever acquires were outstanding.
                wakeLock.refCount = 1;
                wakeLock.release();
              }
            }
          }
          break;
      case 12:
        ((InputMethodManager)((View)this.target).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((View)this.target, InputMethodManager.SHOW_IMPLICIT);
        break;
      case 13:
        ((ThreadLocal)((filter.WorkerThreadMarker)this.target).threadState).set(Boolean.TRUE);
        break;
      case 15:
        // The target is the AnimationEndListener, whose own target is the banner manager; the ad
        // view is removed before the showing flag is cleared.
        banner.AdManager bannerAds = (banner.AdManager)((AnimationEndListener)target).target;
        bannerAds.container.removeView(bannerAds.adView);
        bannerAds = (banner.AdManager)((AnimationEndListener)target).target;
        bannerAds.showing = false;
        break;
      case 16:
                 final AudioDialCallScreen screen = ( AudioDialCallScreen ) target;
                 // Resetting the base to the current elapsed time makes the chronometer count from
                 // zero.
                 screen.timer.setBase ( SystemClock.elapsedRealtime ());
                 screen.timer.start();
        break;
      case 17:
        // Any exception from start() is swallowed, so the ring sound simply does not play.
        try {
          ((AudiocallActivity) target).ringPlayer.start();
        }catch(Exception e){}
        break;

      case 18:
        IncomingCallActivity incomingCallActivity = (IncomingCallActivity)target;
        incomingCallActivity.finish();
        break;

      // Scrolls to the last message at index itemCount - 1; an empty adapter yields -1.
      case 19:
                 ( ( SendMessageClickListener ) target ).activity.messageList.smoothScrollToPosition
                         ( ( ( SendMessageClickListener ) target ).activity.messageAdapter.getItemCount ( ) - 1 );
              break;

              case 20:
                // Same scroll as type 19, reaching the activity through the delayed runnable's
                // listener.
                app.delayed.DelayedClickRunnable sendMessageAction = ( app.delayed.DelayedClickRunnable ) target;
                ( ( SendMessageClickListener )sendMessageAction.listener).activity.messageList.smoothScrollToPosition
                        ( ( ( SendMessageClickListener ) sendMessageAction.listener ).activity.messageAdapter.getItemCount ( ) - 1 );
              break;

      case 21:
        SplashActivity splashActivity = (SplashActivity) target;
        Application application = splashActivity.getApplication();

        // Without the custom App class there is no ad manager, so the start screen opens directly.
        if (!(application instanceof App)) {
          SplashActivity.openStartScreen(splashActivity);
          break;
        }
        App app = (App) application;
        // The app open ad is skipped when no manager exists or the IS_APPOPEN_GOOGLE preference is
        // off.
        if ((app.appOpenAdManager == null || !PrefsUtil.getBoolean(splashActivity, "IS_APPOPEN_GOOGLE"))) {
          SplashActivity.openStartScreen(splashActivity);
          break;
        }

        // Wraps this runnable so the completion callback can later reach the SplashActivity
        // through action.target, as the not-ready branch does.
        ShowAdCallback onShowAdCompleteListener = new ShowAdCallback(this, 10);
        AppOpenAdManager appOpenAdManager = app.appOpenAdManager;

        // While an ad is already on screen nothing else happens here, not even opening the start
        // screen.
        if (appOpenAdManager.isShowing) {
          Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!appOpenAdManager.isAdAvailable()) {
          Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
          SplashActivity.openStartScreen((SplashActivity) ((ActionRunnable)onShowAdCompleteListener.action).target);
          App managerApp = appOpenAdManager.app;
          // Preloads an ad for a later launch only when consent allows requesting ads.
          if (managerApp.consentManager.consentInfo.canRequestAds()) {
            appOpenAdManager.loadAd(managerApp.currentActivity);
            break;
          }
        } else {
          Log.d("AppOpenAdManager", "Will show ad.");
          // The content callback is registered and isShowing set before show(), so a repeat run
          // sees the flag and callbacks are in place when the ad starts.
          appOpenAdManager.appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(splashActivity, onShowAdCompleteListener, appOpenAdManager));
          appOpenAdManager.isShowing = true;
          appOpenAdManager.appOpenAd.show(splashActivity);
          break;
        }

        break;

      case 22:
        VideoCallActivity videoCallActivity = (VideoCallActivity) target;
        // ringtonePlayer is released and set to null, so a second run of this case does nothing.
        if(videoCallActivity.ringtonePlayer != null) {
          videoCallActivity.ringtonePlayer.release();
          videoCallActivity.ringtonePlayer = null;
          videoCallActivity.callStartLayout.setVisibility(View.GONE);

          // show camera view
          videoCallActivity.cameraViewLayout.setVisibility(View.VISIBLE);
          // Timer, video, camera and recording start only when the call has not been left.
          if(!videoCallActivity.callLeft) {
            videoCallActivity.timerView = videoCallActivity.findViewById(R.id.timerChronometer);
            videoCallActivity.timerView.setBase(SystemClock.elapsedRealtime());
            videoCallActivity.timerView.start();

            videoCallActivity.videoView = videoCallActivity.findViewById(R.id.videoView);
            // Plays a raw resource addressed by package name and numeric resource ID.
            videoCallActivity.videoView.setVideoURI(Uri.parse("android.resource://" + videoCallActivity.getPackageName() + "/2131886098"));
            videoCallActivity.videoView.start();
            // Completion of the video is handed to a RecorderStopListener built around this
            // runnable.
            videoCallActivity.videoView.setOnCompletionListener(new RecorderStopListener(this, 0));
            try {
              CameraOnFragment cameraFragment = new CameraOnFragment();
              videoCallActivity.showFragment(cameraFragment);
            }catch (Exception ignored){}

            PermissionHelper permissionHelper =  new PermissionHelper(videoCallActivity);

            String[] permissions;
            // API 33 and later need READ_MEDIA_AUDIO plus RECORD_AUDIO; older versions need the
            // two storage permissions plus RECORD_AUDIO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              permissions = new String[]{android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.RECORD_AUDIO};
            } else {
              permissions = new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO};
            }

            if(!permissionHelper.hasPermissions(permissions)) {
              // When any permission is missing the RECORDING preference is forced off, so it
              // cannot stay on without permission.
              PrefsUtil.putBoolean(videoCallActivity, "RECORDING", false);
            }else {
              if(PrefsUtil.getBoolean(videoCallActivity, "RECORDING")) {
                try {
                  // recording is on
                  videoCallActivity.recorder = new MediaRecorder();
                  videoCallActivity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                  // set the output format to AMR
                  videoCallActivity.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                  // set the audio encoder to AMR narrowband
                  videoCallActivity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                  // API 29 and later write through MediaStore into Music/<app name>; older
                  // versions record to a file path created by App.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Create a filename with a timestamp and store it in the Music folder
                    String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String filename = timestamp + ".amr";

                    // Create a ContentValues object to store file metadata
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media.DISPLAY_NAME, filename);
                    // DATE_ADDED is stored in seconds, hence the division by 1000.
                    values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/amr");
                    values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/" + videoCallActivity.getString(R.string.app_name));

                    // Get a reference to the ContentResolver
                    ContentResolver contentResolver = videoCallActivity.getContentResolver();

                    // Insert the metadata into the Music collection
                    Uri fileUri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                    // Get a FileDescriptor for the file that was just created and set it as the recorder's output
                    ParcelFileDescriptor fileDescriptor;

                    // The descriptor is kept on the activity so it stays open during recording; a
                    // FileNotFoundException here is an IOException and is caught below.
                    fileDescriptor = contentResolver.openFileDescriptor(fileUri, "w");
                    videoCallActivity.recordingFile = fileDescriptor;
                    videoCallActivity.recorder.setOutputFile(fileDescriptor.getFileDescriptor());
                  } else {
                    videoCallActivity.recorder.setOutputFile(App.getInstance().createRecordingFile());
                  }
                } catch (IOException e) {
                  e.printStackTrace();
                }

                try {
                  // MediaRecorder requires prepare() before start(); failures are only logged and
                  // the call continues without recording.
                  videoCallActivity.recorder.prepare();
                  videoCallActivity.recorder.start();
                } catch (IllegalStateException | IOException e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }
        break;

        case 23:
          // The target here is the type 24 ActionRunnable, whose own target is the task.
          wishlist.WishListTask pendingTask = (wishlist.WishListTask)((ActionRunnable)target).target;
          pendingTask.deliverResult();
          break;
        case 24:
          final wishlist.WishListTask wishListTask = (wishlist.WishListTask)target;
          // Loading runs on whatever thread runs type 24, then type 23 is posted to the main
          // looper so deliverResult runs there afterwards.
          wishListTask.loadInBackground();
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new ActionRunnable(this, 23));
          break;

        default:
          glview.FilterSurfaceView surfaceView = (glview.FilterSurfaceView)this.target;
          CGEImageHandler imageHandler  = surfaceView.imageHandler;
          // A null handler means the surface was already released; only an error is logged.
          if(imageHandler == null) {
            Log.e("libCGE_java", "set intensity after release!!");
          }else {
            float intensity = surfaceView.filterIntensity;
            // Pushes the current intensity to the native filter at the stored address, then
            // requests a redraw.
            imageHandler.nativeSetFilterIntensity(imageHandler.nativeAddress, intensity, true);
            ((glview.FilterSurfaceView)this.target).requestRender();
          }
          // renderCount is incremented under renderLock even when the handler was null.
          synchronized (((glview.FilterSurfaceView) this.target).renderLock) {
              ((glview.FilterSurfaceView) this.target).renderCount += 1;
          }
        break;
    }
  }
}
