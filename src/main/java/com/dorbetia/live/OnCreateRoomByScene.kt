/*
 * Deep-link handler that launches a room-by-scene screen and copies every bundle extra into the
 * launch intent. Which activity starts depends on LiveBaseHook.homeExist.
 */
package com.dorbetia.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbetia.live.activity.roomByScene.RoomBySceneEventActivity
import com.dorbetia.live.activity.roomByScene.RoomBySceneEventOfflineActivity
import com.dorbetia.live.base.utils.LiveBaseHook
import com.blankj.utilcode.util.ActivityUtils

internal object OnCreateRoomByScene : (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        val intent = Intent(
            context,
            if (LiveBaseHook.homeExist()) {
                RoomBySceneEventActivity::class.java
            } else {
                RoomBySceneEventOfflineActivity::class.java
            }
        )
        intent.putExtras(bundle)
        // The intent is started through ActivityUtils rather than through the passed context, and
        // the handler returns true regardless.
        ActivityUtils.startActivity(intent)
        return true
    }
}
