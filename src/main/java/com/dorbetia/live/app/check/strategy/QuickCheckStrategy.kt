/*
 * Derives a result from the previous check outcome (lastCheck) and a configured QuickMode, where
 * NONE means no decision. check runs checkImpl, tracks the result code's name on
 * SaPage.QuickCheckStrategy, and returns the result. A missing lastCheck or quickMode ends early
 * with NONE and a reason message, and that result is tracked the same way.
 */
package com.dorbetia.live.app.check.strategy

import com.dorbetia.library.log.L
import com.dorbetia.live.app.check.CheckParams
import com.dorbetia.live.app.check.IStrategy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

class QuickCheckStrategy : IStrategy {

    companion object {
        private const val TAG = "QuickCheckStrategy"

        /**
         * Matches each model string exactly and case-sensitively, so "ifCheck" maps to IF_CHECK
         * while "ifcheck" or "if_check" gives null.
         */
        fun getQuickMode(mode: String): QuickMode? = when (mode) {
            QuickMode.ALWAYS.model -> QuickMode.ALWAYS
            QuickMode.NEVER.model -> QuickMode.NEVER
            QuickMode.IF_CHECK.model -> QuickMode.IF_CHECK
            QuickMode.IF_NORMAL.model -> QuickMode.IF_NORMAL
            else -> null
        }
    }

    enum class QuickMode(val model: String) {
        ALWAYS("always"), NEVER("never"), IF_CHECK("ifCheck"), IF_NORMAL("ifNormal")
    }

    override fun check(params: CheckParams): IStrategy.Result {
        L.i(TAG) { "check" }
        val result = checkImpl(params)
        val data = SaData()
        data.putString(SaCol.CHECK_RESULT, result.code.name)
        SaUtils.track(SaPage.QuickCheckStrategy, data)
        return result
    }

    /**
     * lastCheck is examined first, so when both values are null the message names lastCheck.
     */
    private fun checkImpl(params: CheckParams): IStrategy.Result {
        val resultCode: IStrategy.ResultCode
        val lastCheck = params.lastCheck ?: run {
            L.i(TAG) { "check, lastCheck is null." }
            return IStrategy.Result(IStrategy.ResultCode.NONE, TAG, "lastCheck==null")
        }
        val quickMode = params.quickMode ?: run {
            L.i(TAG) { "check, quickMode is null." }
            return IStrategy.Result(IStrategy.ResultCode.NONE, TAG, "quickMode==null")
        }
        // With lastCheck true or false respectively: ALWAYS gives CHECK or NORMAL, NEVER gives
        // NONE either way, IF_CHECK gives CHECK or NONE, and IF_NORMAL gives NONE or NORMAL. Only
        // ALWAYS reuses both previous outcomes; each IF_ mode reuses one outcome and leaves the
        // other undecided.
        resultCode = when (quickMode) {
            QuickMode.ALWAYS -> {
                if (lastCheck) IStrategy.ResultCode.CHECK else IStrategy.ResultCode.NORMAL
            }
            QuickMode.NEVER -> {
                IStrategy.ResultCode.NONE
            }
            QuickMode.IF_CHECK -> {
                if (lastCheck) IStrategy.ResultCode.CHECK else IStrategy.ResultCode.NONE
            }
            QuickMode.IF_NORMAL -> {
                if (!lastCheck) IStrategy.ResultCode.NORMAL else IStrategy.ResultCode.NONE
            }
        }
        L.i(TAG) {
            "check, quickMode: ${params.quickMode}, lastCheck: $lastCheck, result: $resultCode"
        }
        // The result message names the mode that produced the code.
        return IStrategy.Result(resultCode, TAG, "quickMode=${params.quickMode}")
    }
}
