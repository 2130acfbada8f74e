/*
 * Decides a result from which of a fixed set of package names are installed on the device.
 * preCheck and check both read installedWyApps, which asks Helper again on every access and stays
 * empty until privacy consent is given. Zero, one or several installed apps lead to different
 * codes, and a single app is judged by getOneWYAppResult against a partner subset and the
 * province. check also tracks the result code on SaPage.LogicStrategy before returning it.
 */
package com.dorbetia.live.app.check.strategy

import com.dorbetia.library.log.L
import com.dorbetia.live.app.check.CheckParams
import com.dorbetia.live.app.check.IStrategy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.teledata.SaUtils

class LogicStrategy : IStrategy {

    companion object {
        private const val TAG = "LogicStrategy"

        /**
         * These are the package names Helper probes; the four entries given by constants are also
         * the partner apps that getOneWYAppResult lets through. The array can use constants
         * declared below it because const vals are compile-time constants inlined here.
         */
        private val wyApps = arrayOf(
            softKeyboard,
            softKeyboardKazakh,
            kino,
            oldKino,
            "cn.wlantv.kznk",
            "cc.kixmix.video",
            "com.dorbetia.gamehall",

            "com.nur.ime",
            "cn.ulinix.app.uqur",
            "com.nur.reader",
            "com.tawarim.baray",
            "cn.ulinix.app.appmarket",
            "com.elipbe.dict"
        )
        private const val kino = "com.badamkino"
        private const val oldKino = "com.dorbetia.kinobazar.zvod"
        private const val softKeyboard = "com.lorrelix.softkeyboard"
        private const val softKeyboardKazakh = "com.lorrelix.softkeyboard.kazakh"
    }

    private val helper = Helper()
    /**
     * This is a computed getter: each read calls Utils.isInstalled for every listed package again,
     * which is why callers copy it into a local once.
     */
    val installedWyApps: List<String> get() = helper.getInstalledWyApps()

    fun preCheck(): IStrategy.Result {
        L.i(TAG) { "preCheck" }
        val installedApps = installedWyApps
        // This is a var because a CHECK from the single-app rule is downgraded afterwards.
        var resultCode = when (installedApps.size) {
            0 -> IStrategy.ResultCode.NONE
            // preCheck has no CheckParams, so the channel comes from ChannelUtils and the province
            // is the non-empty placeholder "default". Any single non-partner app therefore yields
            // CHECK here.
            1 -> getOneWYAppResult(
                installedApps,
                ChannelUtils.getChannel(),
                "default"
            )
            else -> IStrategy.ResultCode.NORMAL
        }
        // preCheck never reports CHECK. For example, one non-partner app gives CHECK above and
        // NONE here, while a lone partner app stays NORMAL.
        if (resultCode == IStrategy.ResultCode.CHECK) {
            resultCode = IStrategy.ResultCode.NONE
        }
        L.i(TAG) { "preCheck, result: $resultCode" }
        return IStrategy.Result(resultCode, "$TAG-PreCheck")
    }

    override fun check(params: CheckParams): IStrategy.Result {
        L.i(TAG) { "check" }
        val result = checkImpl(params)
        val data = SaData()
        data.putString(SaCol.CHECK_RESULT, result.code.name)
        SaUtils.track(SaPage.LogicStrategy, data)
        return result
    }

    private fun checkImpl(params: CheckParams): IStrategy.Result {
        // Only a configured mode other than ALWAYS reaches the installed-app rules. A null mode or
        // ALWAYS falls through to CHECK below, unlike CheckStrategy, where a null mode yields
        // NORMAL.
        if (params.checkMode != null && params.checkMode != CheckStrategy.CheckMode.ALWAYS) {
            val installedApps = installedWyApps
            L.i(TAG) { "check, installedWyApp: $installedApps" }
            // With no listed app installed the result is CHECK, whereas preCheck reports NONE for
            // the same case; two or more installed apps give NORMAL.
            val resultCode = when (installedApps.size) {
                0 -> {
                    IStrategy.ResultCode.CHECK
                }
                1 -> {
                    getOneWYAppResult(
                        installedApps,
                        params
                    )
                }
                else -> IStrategy.ResultCode.NORMAL
            }
            L.i(TAG) { "check, result: $resultCode" }
            return IStrategy.Result(resultCode, TAG)
        }
        L.i(TAG) { "check, checkMode: ${params.checkMode}" }
        return IStrategy.Result(IStrategy.ResultCode.CHECK, TAG)
    }

    fun getOneWYAppResult(installedWyApps: List<String>, params: CheckParams): IStrategy.ResultCode {
        return getOneWYAppResult(installedWyApps, params.channel, params.province)
    }

    /**
     * channel is only logged and does not affect the result. With one installed app, a partner
     * package gives NORMAL; otherwise an empty province gives NORMAL and any non-empty province
     * gives CHECK.
     */
    private fun getOneWYAppResult(
        installedApps: List<String>,
        channel: String,
        province: String
    ): IStrategy.ResultCode {
        // 只安装了其中一个应用时，直接放行
        val partner = arrayListOf(
            kino,
            oldKino,
            softKeyboard,
            softKeyboardKazakh
        )
        L.i(TAG) { "getOneWYAppResult, channel: $channel" }
        val installedFirst = installedApps.firstOrNull()
        if (installedFirst != null && partner.contains(installedFirst)) {
            return IStrategy.ResultCode.NORMAL
        }
        L.i(TAG) { "getOneWYAppResult, province: $province" }
        return if (province.isEmpty()) IStrategy.ResultCode.NORMAL else IStrategy.ResultCode.CHECK
    }

    /**
     * Helper returns an empty list until LiveBaseHook.isAgreePrivacy() is true, so no package is
     * queried before consent. In that case check resolves to CHECK and preCheck to NONE through
     * their zero-app branches.
     */
    class Helper {

        fun getInstalledWyApps(): List<String> {
            if (!LiveBaseHook.isAgreePrivacy()) return emptyList()

            return wyApps.filter {
                Utils.isInstalled(it)
            }
        }

    }
}
