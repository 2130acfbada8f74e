/*
 * Writes messages to the Android log under the IMLogger tag at error priority.
 */
package com.lorrelix.social.live

import android.util.Log

internal object Logger {

    fun d(msg: String) {
        Log.e("IMLogger", msg)
    }

}
