/*
 * Click handler forwarding a view click to the activity's back-press handling.
 */
package com.dorbetia.live.activity

import android.view.View

class BindBackClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
