/*
 * Turns every broadcast it receives into a launch of IncomingCallActivity. The incoming intent's
 * action and extras are never read, so any delivery to this receiver opens the call screen.
 */
package com.vk.santaclauscallgreetings.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vk.santaclauscallgreetings.IncomingCallActivity;

/**
 * Receives the alarm CallScheduleActivity sets and opens the incoming call screen. The screen
 * starts as a new task because a receiver has no activity of its own.
 */
public class AlarmBroadcaster extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent callIntent = new Intent(context, IncomingCallActivity.class);
        // Starting an activity from a receiver's context without this flag makes startActivity
        // throw.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }
}
