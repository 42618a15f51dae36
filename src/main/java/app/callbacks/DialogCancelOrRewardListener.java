/*
 * Two callback roles share one class. Each method casts first or second to what its kind expects
 * and uses only one of them.
 */
package app.callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads2.AdHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's callbacks that share one class; kind picks the body.
 * Kind 26 is the Cancel button of the home screen's update dialog; kind 27 notes the editor's earned reward.
 */
public final class DialogCancelOrRewardListener implements SweetAlertDialog.OnSweetClickListener, OnUserEarnedRewardListener {
    /**
     * The meaning of first and second depends on kind; each method's comment names them.
     */
    public final Object first;
    public final Object second;
    /**
     * Fixed at construction and never checked by the methods, so only the place of registration
     * decides which body runs.
     */
    public final int kind;

    public DialogCancelOrRewardListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Kind 26 (first is the StartScreenActivity, second the update dialog): closes the dialog.
     */
    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        ((SweetAlertDialog) second).dismiss();
    }

    /**
     * Kind 27 (first is the AdHelper, second the ImageEditorActivity): the reward is kept until
     * the ad is closed, which then saves the picture.
     */
    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        ((AdHelper) first).rewardPending = true;
    }
}
