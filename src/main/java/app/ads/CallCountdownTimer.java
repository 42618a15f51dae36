/*
 * The platform CountDownTimer calls onTick about once per interval with the remaining time, and
 * calls onFinish once at zero. For kind 0, each tick writes the remaining whole seconds into the
 * static CallScheduleActivity.secondsLeft and shows the static title, timer and delete views. The
 * finish then zeroes that value and resets the six interval layouts and the views to the not-set
 * state. For other kinds, each tick splits the remaining time into days, hours, minutes and
 * seconds. It stores them on the StartScreenActivity and writes each one to its wheel.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.vk.santaclauscallgreetings.CallScheduleActivity;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.StartScreenActivity;

/**
 * Counts down and ticks once per second. Kind 0 drives CallScheduleActivity's static timer views.
 * Any other kind drives StartScreenActivity's four wheels, and activity must then be of that type.
 */
public final class CallCountdownTimer extends CountDownTimer {
    public final Activity activity;
    public final int kind;

    public CallCountdownTimer(Activity activity, long millisInFuture, int timerKind) {
        // The tick interval is fixed at 1000 ms, and millisInFuture is the total duration.
        super(millisInFuture, 1000);
        kind = timerKind;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        Activity target = activity;
        switch (kind) {
            case 0:
                // Nothing is pending any more, so a reopened screen shows the not-set state too.
                CallScheduleActivity.secondsLeft = 0;
                // The cast or a view call may throw. The exception is printed and swallowed, but
                // secondsLeft is already 0 by then.
                try {
                    CallScheduleActivity callScheduleActivity = (CallScheduleActivity) target;
                    callScheduleActivity.setLayoutBackgrounds(callScheduleActivity.tenSecLayout, R.drawable.unselect_bg, callScheduleActivity.thirtySecLayout, R.drawable.unselect_bg, callScheduleActivity.oneMinLayout, R.drawable.unselect_bg, callScheduleActivity.fiveMinLayout, R.drawable.unselect_bg, callScheduleActivity.fifteenMinLayout, R.drawable.unselect_bg, callScheduleActivity.thirtyMinLayout, R.drawable.unselect_bg);
                    CallScheduleActivity.timerText.setVisibility(View.GONE);
                    CallScheduleActivity.deleteIcon.setVisibility(View.GONE);
                    CallScheduleActivity.titleText.setText(R.string.callnot_set);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Only the seconds wheel is reset, so the day, hour and minute wheels keep their
            // values from the last tick.
            default:
                StartScreenActivity startScreenActivity = (StartScreenActivity) target;
                startScreenActivity.secondWheel.setText("0");
                startScreenActivity.secondWheel.setProgress(0);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Activity target = activity;
        switch (kind) {
            case 0:
                // Integer division truncates: 9,999 ms left gives 9 seconds.
                long secondsLeft = millisUntilFinished / 1000;
                // Stores whole seconds, not milliseconds.
                CallScheduleActivity.secondsLeft = secondsLeft;
                try {
                    CallScheduleActivity.timerText.setVisibility(View.VISIBLE);
                    CallScheduleActivity.deleteIcon.setVisibility(View.VISIBLE);
                    CallScheduleActivity.titleText.setVisibility(View.VISIBLE);
                    CallScheduleActivity.titleText.setText(R.string.you_will_receive_call_in);
                    // The time is shown as MM:SS with whole hours dropped. For 3,725 s: 3725 %
                    // 3600 = 125 and 125 / 60 = 2 minutes, while 3725 % 60 = 5 seconds, so it
                    // shows 02:05.
                    CallScheduleActivity.timerText.setText(String.format("%02d:%02d", new Object[]{Long.valueOf((secondsLeft % 3600) / 60), Long.valueOf(secondsLeft % 60)}));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                StartScreenActivity startScreenActivity = (StartScreenActivity) target;
                long totalSeconds = millisUntilFinished / 1000;
                // Example with 93,784 s: that is 1 day. Then 93,784 − 86,400 = 7,384 s gives 2
                // hours, and 7,384 − 7,200 = 184 s gives 3 minutes. Finally 93,784 % 60 = 4
                // seconds.
                int days = (int) (totalSeconds / 86400);
                startScreenActivity.days = days;
                int daySeconds = 86400 * days;
                startScreenActivity.hours = (int) ((totalSeconds - ((long) daySeconds)) / 3600);
                startScreenActivity.minutes = (int) ((totalSeconds - ((long) (daySeconds + (startScreenActivity.hours * 3600)))) / 60);
                startScreenActivity.seconds = (int) (totalSeconds % 60);
                startScreenActivity.dayWheel.setText(String.valueOf(days));
                // Day progress is the raw day count, unlike the scaled hour, minute and second
                // wheels.
                startScreenActivity.dayWheel.setProgress(startScreenActivity.days);
                startScreenActivity.hourWheel.setText(String.valueOf(startScreenActivity.hours));
                // The scaling maps 24 hours, or 60 minutes or seconds, onto 0–360. For example, 23
                // h gives 345 and 59 min gives 354.
                startScreenActivity.hourWheel.setProgress(startScreenActivity.hours * 15);
                startScreenActivity.minuteWheel.setText(String.valueOf(startScreenActivity.minutes));
                startScreenActivity.minuteWheel.setProgress(startScreenActivity.minutes * 6);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 90.0f, 250.0f, 273.0f);
                rotateAnimation.setFillAfter(true);
                startScreenActivity.secondWheel.setText(String.valueOf(startScreenActivity.seconds));
                startScreenActivity.secondWheel.setProgress(startScreenActivity.seconds * 6);
                return;
        }
    }
}
