/*
 * On click, this cancels a scheduled call. It clears the six interval highlights, cancels the
 * activity's countdown, zeroes the static secondsLeft, and cancels the alarm broadcast. It then
 * puts the static delete, timer and title views back in the not-set state.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.vk.santaclauscallgreetings.CallScheduleActivity;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.service.AlarmBroadcaster;

public final class CancelAlarmClickListener implements View.OnClickListener {
    public final CallScheduleActivity activity;

    public CancelAlarmClickListener(CallScheduleActivity callScheduleActivity) {
        activity = callScheduleActivity;
    }

    @Override
    public void onClick(View view) {
        CallScheduleActivity callScheduleActivity = activity;
        // If any step throws, for example because countDownTimer is null, the later steps are
        // skipped without notice. The remaining views may then stay as they were.
        try {
            callScheduleActivity.setLayoutBackgrounds(callScheduleActivity.tenSecLayout, R.drawable.unselect_bg, callScheduleActivity.thirtySecLayout, R.drawable.unselect_bg, callScheduleActivity.oneMinLayout, R.drawable.unselect_bg, callScheduleActivity.fiveMinLayout, R.drawable.unselect_bg, callScheduleActivity.fifteenMinLayout, R.drawable.unselect_bg, callScheduleActivity.thirtyMinLayout, R.drawable.unselect_bg);
            callScheduleActivity.countDownTimer.cancel();
            CallScheduleActivity.secondsLeft = 0;
            // AlarmManager finds the alarm by request code 0 and an intent for AlarmBroadcaster.
            // Both must equal the ones used when the alarm was set, or cancel removes nothing.
            PendingIntent broadcast = PendingIntent.getBroadcast(callScheduleActivity, 0, new Intent(callScheduleActivity, AlarmBroadcaster.class), PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) callScheduleActivity.getSystemService("alarm")).cancel(broadcast);
            CallScheduleActivity.deleteIcon.setVisibility(View.GONE);
            CallScheduleActivity.timerText.setVisibility(View.GONE);
            CallScheduleActivity.titleText.setText(R.string.callnot_set);
        } catch (Exception ignored) {
        }
    }
}
