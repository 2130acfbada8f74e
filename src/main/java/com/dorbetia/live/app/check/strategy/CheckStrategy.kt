/*
 * Turns the check mode in CheckParams into a CHECK or NORMAL result. check runs checkImpl, records
 * the result code's name as an analytics event on SaPage.CheckStrategy, and returns the result.
 * The SOME mode hands off to getSomeModeResult, which decides by the device's province and two
 * configured province lists.
 */
package com.dorbetia.live.app.check.strategy

import com.dorbetia.library.log.L
import com.dorbetia.live.app.check.CheckParams
import com.dorbetia.live.app.check.IStrategy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

class CheckStrategy : IStrategy {

    companion object {
        private const val TAG = "CheckStrategy"

        /**
         * Maps a configuration string to a CheckMode by exact, case-sensitive comparison with each
         * constant's model string, so "Always" or any unknown value gives null.
         */
        fun getCheckMode(mode: String): CheckMode? = when (mode) {
            CheckMode.ALWAYS.model -> CheckMode.ALWAYS
            CheckMode.NEVER.model -> CheckMode.NEVER
            CheckMode.SOME.model -> CheckMode.SOME
            else -> null
        }
    }

    /**
     * Holds the outcome of the SOME branch; msg defaults to empty, so only the branches that name
     * a reason carry text.
     */
    data class ModeResult(val code: IStrategy.ResultCode, val msg: String = "")

    /**
     * Every result is tracked before it is returned, including the early NORMAL for a null mode,
     * because that early return happens inside checkImpl.
     */
    override fun check(params: CheckParams): IStrategy.Result {
        L.i(TAG) { "check" }
        val result = checkImpl(params)
        val data = SaData()
        data.putString(SaCol.CHECK_RESULT, result.code.name)
        SaUtils.track(SaPage.CheckStrategy, data)
        return result
    }

    private fun checkImpl(params: CheckParams): IStrategy.Result {
        val resultCode: IStrategy.ResultCode
        val msg: String
        // A missing mode ends the check at once with NORMAL and a reason, so the when below only
        // ever sees a non-null mode.
        val checkMode: CheckMode = params.checkMode ?: run {
            L.i(TAG) { "check, checkMode is null." }
            return IStrategy.Result(IStrategy.ResultCode.NORMAL, TAG, "checkMode==null")
        }
        when (checkMode) {
            CheckMode.ALWAYS -> {
                resultCode = IStrategy.ResultCode.CHECK
                msg = ""
            }
            CheckMode.NEVER -> {
                resultCode = IStrategy.ResultCode.NORMAL
                msg = ""
            }
            CheckMode.SOME -> {
                val modeResult = getSomeModeResult(params)
                resultCode = modeResult.code
                msg = modeResult.msg
            }
        }
        L.i(TAG) { "check, checkMode=${params.checkMode}, result: $resultCode" }
        return IStrategy.Result(resultCode, TAG, msg)
    }

    /**
     * normalProvinces takes precedence: whenever it is non-empty, checkProvinces is never
     * consulted. Example: province "A", normalProvinces ["B"] and checkProvinces ["A"] give CHECK
     * with no message, because "A" is not in the normal list; with both lists empty the result is
     * NORMAL.
     */
    fun getSomeModeResult(params: CheckParams): ModeResult {
        val province = params.province
        L.i(TAG) { "check, province: $province" }
        // An empty province gives CHECK before either list is looked at.
        if (province.isEmpty()) return ModeResult(
            IStrategy.ResultCode.CHECK, "province.isEmpty"
        )
        L.i(TAG) {
            "check, normalProvinces: ${params.normalProvinces}, checkProvinces: ${params.checkProvinces}"
        }
        if (params.normalProvinces.isNotEmpty()) {
            return if (params.normalProvinces.contains(province)) ModeResult(
                IStrategy.ResultCode.NORMAL, "normalProvince"
            ) else ModeResult(
                IStrategy.ResultCode.CHECK
            )
        }
        if (params.checkProvinces.isNotEmpty()) {
            return if (params.checkProvinces.contains(province))
                ModeResult(
                    IStrategy.ResultCode.CHECK, "checkProvince"
                )
            else ModeResult(
                IStrategy.ResultCode.NORMAL
            )
        }
        return ModeResult(IStrategy.ResultCode.NORMAL)
    }

    /**
     * model is the configuration spelling that getCheckMode matches against.
     */
    enum class CheckMode(val model: String) {
        ALWAYS("always"), NEVER("never"), SOME("some")
    }
}
