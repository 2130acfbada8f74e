/*
 * Multi-device listener that only logs contact events under the EaseIM tag and ignores group
 * events.
 */
package com.lorrelix.social.im.ease

import android.util.Log

import com.hyphenate.EMMultiDeviceListener

class MultiDeviceListener : EMMultiDeviceListener {

    override fun onContactEvent(event: Int, target: String?, ext: String?) {
        Log.d("EaseIM", "event:$event, $target, $ext")
    }

    override fun onGroupEvent(event: Int, target: String?, usernames: MutableList<String>?) {
        //No group
    }

}
