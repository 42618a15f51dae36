/*
 * Keeps no state of its own. Its only work is the one preference write when the task is removed,
 * after which it stops itself.
 */
package com.vk.santaclauscallgreetings.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import prefs.PrefsUtil;

/**
 * Started by the home screen right after it sets IS_APP_RUNNING. When the user removes the app's
 * task, it clears the flag, so a call screen the alarm opens later knows the app was not running.
 */
public class WatchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service can only be started.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PrefsUtil.putBoolean(this, "IS_APP_RUNNING", false);
        stopSelf();
    }
}
