/*
 * Lifecycle hooks a room page forwards to its controllers; every method has an empty default, so
 * implementers override only what they need.
 */
package com.dorbetia.live.room

import android.content.Intent

interface IRoomController {
    fun onViewCreated() {}

    fun bind() {}

    fun observe() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroyView() {}

    fun onDestroy() {}

    fun onConfigurationChanged(orientation: Int, lastOrientation: Int) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
