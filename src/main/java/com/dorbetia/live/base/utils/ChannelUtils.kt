/*
 * Resolves the distribution channel and caches it in sChannel. It tries the release channel from
 * build config, then an assets file, then the build config channel, then a built-in default,
 * running each step only while the result is still empty.
 */
package com.dorbetia.live.base.utils

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object ChannelUtils {
    private const val DEFAULT_CHANNEL = "LantarexLive"
    /**
     * Public and writable, so a non-empty value set before the first getChannel call is returned
     * as is, with no lookup.
     */
    var sChannel: String = ""
    private var DEBUG = false
    fun getChannel(): String {
        try {
            if (sChannel.isEmpty()) {
                sChannel = BuildConfigUtils.getReleaseChannel()
            }
            if (sChannel.isEmpty()) {
                // 读取配置文件 channel.txt
                sChannel = Utils.readAssets2String("channel.txt")
            }
            if (sChannel.isEmpty()) {
                sChannel = BuildConfigUtils.getChannel()
            }
            if (sChannel.isEmpty()) {
                sChannel = DEFAULT_CHANNEL
            }
        } catch (t: Throwable) {
            // An exception stops the chain and is reported as a custom error event. The current
            // value, possibly empty, is returned, and the next call runs the still-empty steps
            // again.
            t.printStackTrace()
            val data = SaData()
            data.putString(SaCol.FROM, "ChannelUtils")
            data.putString(SaCol.ACTION, "getChannel")
            data.putString(SaCol.ERROR_MESSAGE, t.message ?: "")
            SaUtils.track(SaPage.CustomErrorMsg, data)
        }
        return sChannel
    }
}
