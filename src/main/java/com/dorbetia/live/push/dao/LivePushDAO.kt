/*
 * Persists two camera preferences, mirroring and front-camera use, in the MMKV store named
 * live_push, importing data of the same name on first access. Both read as true until a value has
 * been stored.
 */
package com.dorbetia.live.push.dao

import com.dorbetia.live.base.utils.MMKVUtils

class LivePushDAO {
    private val sp: MMKVUtils by lazy {
        MMKVUtils.getInstance("live_push").apply {
            importSpData("live_push")
        }
    }

    fun setMirror(isMirror: Boolean) {
        sp.put("camera_mirror", isMirror)
    }

    fun isMirror(): Boolean {
        return sp.getBoolean("camera_mirror", true)
    }

    fun setFrontCamera(frontCamera: Boolean) {
        sp.put("front_camera", frontCamera)
    }

    fun isFrontCamera(): Boolean {
        return sp.getBoolean("front_camera", true)
    }
}
