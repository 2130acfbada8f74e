/*
 * Lifecycle callback that acts on the next resumed activity, one time only. It unregisters itself,
 * stores true under key, and shows a dismissable prompt if notifications are off.
 */
package com.lorrelix.social.weibo

import android.app.Activity
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.adapter.ActivityLifecycleCallbacksAdapter
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.utils.Utils
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

class WeiboChatToolsCheckNotifyClosure(private val key: String) : ActivityLifecycleCallbacksAdapter() {

    override fun onActivityResumed(activity: Activity) {
        // Unregistering first keeps any later resume, of this or another activity, from showing
        // the prompt again.
        GlobalApp.getSApp().unregisterActivityLifecycleCallbacks(this)
        // The flag is stored whether or not the prompt ends up being shown.
        Utils.saveBoolValue(key, true)
        if (!AppUtils.checkNotifySetting(activity)) {
            // The dialog has no cancel button and no close control, so confirm, back or an outside
            // touch are the only ways out.
            ConfirmDialog.Builder(activity).config {
                it.title.setText(R.string.social_open_notify_title)
                it.close.hide()
                it.cancel.gone()
                it.explain.setText(R.string.social_open_push_explain)
                it.confirm.setText(R.string.social_open_setting)

                it.setCanceledOnTouchOutside(true)
                it.setCancelable(true)
            }.setClickListener { d, i ->
                d.dismiss()
                // 1 = confirm button
                if (i == 1) {
                    // Only confirm opens the notification settings, using the activity that was
                    // just resumed.
                    AppUtils.openNotifySetting(activity)
                }
            }.create().show()
        }
    }
}
