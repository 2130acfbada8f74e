/*
 * Keeps a per-Activity registry of share strategies so that activity results can be routed back to
 * them. share registers the strategy and then launches it, onActivityResult passes a result to
 * every strategy registered for that activity, and clearCache drops that activity's list.
 */
package com.lorrelix.share.base

import android.app.Activity
import android.content.Intent

object ZpShareHelper {

    val map = HashMap<Activity, ArrayList<ZpShare>>()

    fun share(activity: Activity, shareStrategy: ZpShare) {
        val list: ArrayList<ZpShare>? = map[activity]
        if (list == null) {
            val shareList = ArrayList<ZpShare>()
            shareList.add(shareStrategy)
            map[activity] = shareList
        } else {
            map[activity]?.add(shareStrategy)
        }
        // A strategy that reports missing permissions stays registered, so later activity results
        // still reach it, but share() is not called on it here.
        if (!shareStrategy.permissionAllGranted()) {
            return
        }
        shareStrategy.share()
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent) {
        map[activity]?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun clearCache(activity: Activity) {
        map.remove(activity)
    }

}
