/*
 * Does the same scene-to-room jump as RoomBySceneEventOfflineActivity, but it opens with no
 * transition animation and shows uiDelegate from creation until it is cancelled in onDestroy.
 */
package com.dorbetia.live.activity.roomByScene

import android.os.Bundle
import com.dorbetia.live.R
import com.dorbetia.live.base.view.delegate.UiDelegateImpl

/**
 * id2房间带事件跳转-会执行跳转
 */
class RoomBySceneEventActivity: RoomBySceneEventOfflineActivity() {

    private val uiDelegate by lazy { UiDelegateImpl(this)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        uiDelegate.show()
    }

    override fun onDestroy() {
        uiDelegate.cancel()
        super.onDestroy()
    }
}
