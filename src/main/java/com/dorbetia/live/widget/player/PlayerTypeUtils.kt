/*
 * Chooses the stream player type from the pull-stream config, with overrides for the soft
 * keyboard, device and account whitelists, a device-hash list and a developer flag. It also
 * formats diagnostic strings about that choice. The config is fetched again from SysProperties on
 * each lookup rather than held here.
 */
package com.dorbetia.live.widget.player

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.base.utils.language.KeyboardLanguageUtil
import com.dorbetia.sawa.account.AccountServiceWrapper

object PlayerTypeUtils {

    private fun getPlayerConfig() = SysProperties.pullStreamConfig.get().playerConfig

    /**
     * 获取当前的播放器类型
     */
    fun getPlayerType(): Int {
        val androidID = LiveBridge.constants.getAndroidID("")
        // aHash is the last character of the android ID's hashCode in decimal; a hashCode of 1234
        // gives "4", and a negative one still ends in a digit.
        val aHash = (androidID.hashCode().toString().lastOrNull()?.toString() ?: "")
        val accountInfo = AccountServiceWrapper.get().getAccountInfo()
        // Checks run top to bottom and the first match wins, so the soft-keyboard case returns 0
        // even for a whitelisted device or account.
        return when {
            KeyboardLanguageUtil.isSoftkeyboard() -> 0
            aHash in getPlayerConfig().zegoLastHash -> 1
            androidID in getPlayerConfig().zegoWhiteList -> 1
            accountInfo.accountId in getPlayerConfig().zegoWhiteList -> 1
            accountInfo.buid.toString() in getPlayerConfig().zegoWhiteList -> 1
            DevConstants.containsDevFlag("zegoPlayer") -> 1
            else -> getPlayerConfig().playerType
        }
    }

    /**
     * 获取当前播放器类型信息
     */
    fun getPlayerTypeInfo(): String {
        val aHash = (LiveBridge.constants.getAndroidID("").hashCode().toString().lastOrNull()?.toString() ?: "")
        val containsDevFlag = DevConstants.containsDevFlag("zegoPlayer")
        return "aHash=$aHash, containsDevFlag(\"zegoPlayer\")=$containsDevFlag"
    }

    /**
     * 获取播放器配置内容
     */
    fun getPlayerConfigString(): String {
        return getPlayerConfig().toString()
    }

    fun getPlayerTypeName(playerType: Int): String = PullStreamConfig.PlayerConfig.getPlayerTypeName(playerType)
}
