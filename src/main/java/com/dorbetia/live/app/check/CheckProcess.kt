package com.dorbetia.live.app.check

import android.content.Context
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.BuildConfigUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.app.check.strategy.CheckStrategy
import com.dorbetia.live.app.check.strategy.LogicStrategy
import com.dorbetia.live.app.check.strategy.QuickCheckStrategy
import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.viewmodel.requestIp
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * The start check: decides once per process whether the app runs in review mode
 * (SysCheckUtils.isNewCheck). Installed partner apps, the last result, the remote config and the
 * province of the device's ip are asked in that order.
 */
object CheckProcess {
    private const val TAG = "CheckProcess"
    private const val KEY_LAST_CHECK = "key_last_check"

    private val mmkv: MMKVUtils by lazy { MMKVUtils.getInstance("check_process") }
    private val started = AtomicBoolean(false)

    @Volatile
    private var listener: OnCheckListener? = null

    fun interface OnCheckListener {
        fun onCheck(result: IStrategy.Result)
    }

    fun setOnCheckListener(listener: OnCheckListener?) {
        this.listener = listener
    }

    /**
     * null until a result has been stored.
     */
    private fun getLastCheck(): Boolean? {
        return if (mmkv.containsKey(KEY_LAST_CHECK)) mmkv.getBoolean(KEY_LAST_CHECK) else null
    }

    fun putLastCheck(check: Boolean) {
        mmkv.put(KEY_LAST_CHECK, check)
    }

    /**
     * Runs the check in the background; later calls in the same process do nothing.
     */
    fun init(context: Context) {
        if (!started.compareAndSet(false, true)) return
        val appContext = context.applicationContext
        AppScope.ioScope.launch {
            val lastCheck = getLastCheck()
            val result = try {
                check(appContext, lastCheck)
            } catch (e: Throwable) {
                L.e(TAG, e) { "check failed" }
                IStrategy.Result(IStrategy.ResultCode.NONE, TAG, e.message ?: "")
            }
            L.i(TAG) { "init, lastCheck=$lastCheck, result=$result" }
            // NONE decides nothing, so the current mode and the stored result stay.
            if (result.code != IStrategy.ResultCode.NONE) {
                val isCheck = result.code == IStrategy.ResultCode.CHECK
                SysCheckUtils.newCheck = isCheck
                putLastCheck(isCheck)
            }
            val data = SaData()
            data.putString(SaCol.CHECK_RESULT, result.code.name)
            data.putInt(SaCol.LAST_CHECK, when (lastCheck) {
                null -> -1
                true -> 1
                false -> 0
            })
            data.putString(SaCol.MESSAGE, "${result.tag}:${result.msg}")
            SaUtils.track(SaPage.StartCheck, data)
            ThreadUtils.runOnUiThread {
                listener?.onCheck(result)
            }
        }
    }

    private suspend fun check(context: Context, lastCheck: Boolean?): IStrategy.Result {
        val logicStrategy = LogicStrategy()
        // Partner apps installed on the device decide at once.
        val preResult = logicStrategy.preCheck()
        if (preResult.code != IStrategy.ResultCode.NONE) {
            return preResult
        }
        val channel = ChannelUtils.getChannel()
        val version = BuildConfigUtil.versionName
        val config = ZvodRetrofit().proxy(SysApi::class.java)
            .getCheckConfig(channel, version)
            .blockingFirst()
            .string()
        var province = ""
        SysViewModel().requestIp().onSuccess { province = it.province }
        val params = CheckParams.newCheckParams(context, channel, version, config, lastCheck, province)

        val quickResult = QuickCheckStrategy().check(params)
        if (quickResult.code != IStrategy.ResultCode.NONE) {
            return quickResult
        }
        val checkResult = CheckStrategy().check(params)
        if (checkResult.code != IStrategy.ResultCode.CHECK) {
            return checkResult
        }
        // Review mode by config or province: the installed apps may still release it.
        return logicStrategy.check(params)
    }
}
