/*
 * Sets up the Zego module's callbacks when the provider is created. It fills the same-package
 * SaLog hooks and the LiveHook.Zego factories, then calls SimpleProvider.onCreate and returns its
 * result. Each logging hook receives a message lambda and runs it only when logging. It then sends
 * the text to the base sa SaLog, or to L under the live_push tag.
 */
package com.dorbetia.zego

import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.widget.exoplayer.listener.PullVideoFpsLogger
import com.dorbetia.zego.widget.player.ZegoPlayerView

class ZegoPlayerProvider : SimpleProvider() {
    override fun onCreate(): Boolean {
        // The zego classes log through the live LogManager directly, so no log hook is wired here.

        SaLog.initZegoBlock = { timeConsume, status ->
            val data = SaData()
            data.putLong(SaCol.TIME_CONSUME, timeConsume)
            data.putInt(SaCol.STATUS, status)
            SaUtils.track(SaPage.InitZego, data)
        }

        // If a message lambda throws, the hook logs an empty string instead of passing the
        // exception on; isError picks the base SaLog e or d.
        SaLog.saDebugBlock = { action, status, msgBlock, source, isError, encodeHtml ->
            val msg = try {
                msgBlock().toString()
            } catch (e: Throwable) {
                ""
            }
            if (isError) {
                com.dorbetia.live.base.sa.SaLog.e(action, status, msg, source, encodeHtml)
            } else {
                com.dorbetia.live.base.sa.SaLog.d(action, status, msg, source, encodeHtml)
            }
        }

        SaLog.infoBlock = { tag, msgBlock ->
            val msg = try {
                msgBlock().toString()
            } catch (e: Throwable) {
                ""
            }
            L.info("live_push", tag, msg)
        }

        // Uses the same empty-string fallback as infoBlock, but sends the text to L.error.
        SaLog.error = { tag, msgBlock ->
            val msg = try {
                msgBlock().toString()
            } catch (e: Throwable) {
                ""
            }
            L.error("live_push", tag, msg)
        }

        // Checks the SDK on every call, so it returns the current init state.
        LiveHook.Zego.zegoInited = {
            ZegoIniter.isInitSDKSuccess()
        }

        LiveHook.Zego.newZegoTextureView = {
            ZegoPlayerView(it)
        }

        LiveHook.Zego.newPullVideoFpsLogger = { PullVideoFpsLogger() }

        return super.onCreate()
    }
}
