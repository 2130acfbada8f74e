package com.lorrelix.pay.sdk.publish.account2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.abc.def.ghi.LantarexUserListener;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.dialog.BaseFragmentDialog;
import com.lorrelix.pay.sdk.publish.dialog.DialogLifeListener;
import com.lorrelix.pay.sdk.publish.dialog2.UserCache;

/**
 * Shows the SDK's account dialogs over an activity; the host's listener gets the dialog's one
 * result.
 */
public final class AccountDialogs {
    private static final String[] DIALOG_TAGS = {
            "QickLoginDialog", "SdkEnterDialog", "AccountLoginDialog", "AccountListLoginDialog",
            "PhoneLoginDialog", "PhoneRegisterDialog", "AppPhoneRegisterDialog", "BindingPhoneDialog",
            "FindBackPwdDialog", "ModifyPwdDialog", "PersonalCenterDialog", "WebDialog"
    };

    private AccountDialogs() {
    }

    public static void showDialog(Activity activity, BaseFragmentDialog dialog, LantarexUserListener listener,
                                  DialogLifeListener lifeListener) {
        if (activity == null || activity.isFinishing()) {
            Logger.error("no activity to show %s", dialog.getClass().getSimpleName());
            if (listener != null) {
                listener.onUserResult(null, -1, "activity finished");
            }
            return;
        }
        dialog.setArgument(UserCache.put(listener), false);
        if (lifeListener != null) {
            dialog.setLifeListener(lifeListener);
        }
        dialog.show(activity.getFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Closes whichever account dialog is showing over the activity.
     */
    public static void hideAll(Activity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        for (String tag : DIALOG_TAGS) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment instanceof BaseFragmentDialog) {
                ((BaseFragmentDialog) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
