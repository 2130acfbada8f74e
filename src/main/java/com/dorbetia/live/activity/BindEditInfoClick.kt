/*
 * Routes to the personal-info editor, but only on the viewer's own page and after the account card
 * has loaded.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.router.RouterHolder

class BindEditInfoClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (!activity.isSelf) return
        val mediaInfo = activity.weMediaInfo
        if (mediaInfo != null) {
            RouterHolder.routeAction("/toEditPersonalInfo")
        }
    }
}
