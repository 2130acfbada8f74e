/*
 * Joins the stuck and frame-rate callbacks and adds a settable type and room id.
 */
package com.dorbetia.player.api.callback

interface IPullVideoFpsLogger : OnStuckCallback, OnFpsCallback {

    var type: String

    var roomId: Int

}
