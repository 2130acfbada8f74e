/*
 * Runs the real-person authentication flow and reports results through two LiveData fields that
 * callers observe. A certify request to the account API returns either an already-done flag or a
 * certify id, which is passed to the Aliyun SDK; the outcome is posted to rpResultData. On success
 * the cached user info is updated and saved, and an RpAuthStatusEvent is posted. Separately,
 * reportSuccessToken sends a notify call and then always chains into reqCompliance, which posts
 * the compliance response to complianceInfoLiveData.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.common.network.ext.launchWithLoading
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.bean.auth.RPAuthResult
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.push.bean.RpResultData
import com.dorbetia.network.Network
import com.dorbetia.network.api.AccountApi
import com.dorbetia.network.api.AccountGetComplianceRspMsg
import com.dorbetia.network.api.RealPersonCertifySceneEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 实名认证
 */

class RealPersonViewModel2: ZpViewModel() {

    /**
     * Created lazily, so the network proxy is only built when the first request runs.
     */
    private val accountApi by lazy { Network.proxyKt(AccountApi::class.java) }

    val rpResultData by lazy { ZpLiveData<RpResultData>() }

    val complianceInfoLiveData by lazy { ZpLiveData<AccountGetComplianceRspMsg>() }

    /**
     * Looked up on every access rather than cached; the !! throws NullPointerException if no
     * IAppService is registered.
     */
    private val appService: IAppService
        get() = ServiceProviders.getService(IAppService::class.java)!!

    /**
     * 发起认证请求，自动在 rpResultData 上返回结果
     */
    fun startAuth() {
        L.d(GT, TAG){ "startAuth" }
        // Passes isDonePass=true, so an account the server already marks done is accepted without
        // opening the SDK.
        rpResultData.launchWithLoading(this) {
            aliyunAuth(isDonePass = true)
        }
    }

    /**
     * 发起认证请求，自动在 rpResultData 上返回结果
     */
    fun restartAuth() {
        L.d(GT, TAG){ "restartAuth" }
        rpResultData.launchWithLoading(this) {
            // Passes isDonePass=false, so the SDK runs whenever a certify id exists, even for an
            // account already marked done.
            aliyunAuth(isDonePass = false, isModify = true)
        }
    }

    /**
     * Branch order matters: a request error posts a direct fail with FACE_VERIFY_FAILED. Next,
     * isDonePass with isDone posts success. An empty certifyId then posts a direct fail with a
     * null result. Otherwise the SDK is called. For example, restartAuth with isDone=true and
     * certifyId "abc" skips the second branch and reaches the SDK.
     */
    private suspend fun aliyunAuth(isDonePass: Boolean, isModify: Boolean = false) {
        // The SDK's meta info is gathered before any certify id exists, because the server needs
        // it to issue one.
        val metaInfo = appService.getAliyunAuth().getMetaInfo()
        val result = safeApiCall { accountApi.accountRealpersonCertify(metaInfo, RealPersonCertifySceneEnum.DEFAULT).toZpResult() }
        L.d(GT, TAG){ "aliyunAuth - 接口返回: isDonePass=$isDonePass, isModify=$isModify" }
        val data = when(result) {
            is ZpResult.Success -> result.data
            is ZpResult.Error -> {
                rpResultData.postValue(RpResultData(false, RPAuthResult.FACE_VERIFY_FAILED, isDirectFail = true, isModify = isModify))
                return
            }
        }
        if (isDonePass && data.isDone) {
            L.d(GT, TAG){ "aliyunAuth: 已认证，则跳过流程" }
            val resultData = RpResultData(true, RPAuthResult.FACE_SUCCESS, isModify = isModify)
            onAuthSuccess()
            rpResultData.postValue(resultData)
        } else if (data.certifyId.isEmpty()) {
            L.d(GT, TAG){ "aliyunAuth: certifyId 为空，无法调用阿里云认证 SDK 进行认证，认证失败" }
            val resultData = RpResultData(false, null, isDirectFail = true, isModify = isModify)
            rpResultData.postValue(resultData)
        } else {
            L.d(GT, TAG){ "aliyunAuth: 调用 阿里云认证 SDK 进行认证" }
            val aliyunResultExtra = appService.getAliyunAuth().start(certifyId = data.certifyId)
            L.d(GT, TAG){ "aliyunAuth: $aliyunResultExtra" }
            // A missing SDK result counts as a failure.
            val isPass = aliyunResultExtra.result?.isPass ?: false
            // onAuthSuccess runs before the post, so the saved user info and the event are in
            // place before observers receive the value.
            if (isPass) {
                onAuthSuccess()
            }
            rpResultData.postValue(RpResultData(isPass, aliyunResultExtra.result, isModify = isModify))
        }
    }

    /**
     * 上报Token，完成后查询合规状态
     */
    fun reportSuccessToken() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall { accountApi.accountRealpersonNotify("", "").toZpResult() }
            when(result) {
                is ZpResult.Success -> {
                    L.d(GT, TAG){ "reportSuccessToken success: ${result.data}" }
                    // Both branches call reqCompliance, so the compliance query runs whether or
                    // not the notify call succeeded.
                    reqCompliance()
                }
                is ZpResult.Error -> {
                    L.d(GT, TAG){ "reportSuccessToken error: ${result.exception.message}" }
                    reqCompliance()
                }
            }
        }
    }

    /**
     * 合规查询
     */
    fun reqCompliance() {
        launchIO {
            // 查看合规状态
            val result = safeApiCall { accountApi.accountGetCompliance("", "").toZpResult() }
            when(result) {
                is ZpResult.Success -> {
                    val data = result.data
                    complianceInfoLiveData.postValue(data)
                }
                is ZpResult.Error -> {
                    // Only logged: complianceInfoLiveData keeps whatever value it held before.
                    L.d(GT, TAG){ "reqCompliance error: ${result.exception.message}" }
                }
            }
        }
    }

    private fun onAuthSuccess() {
        updateUserInfo {
            it.authStatus = 4
            it
        }
        EventBus.getDefault().post(RpAuthStatusEvent())
    }

    /**
     * The block receives the user info from DataJavaModule, and whatever it returns is saved.
     * onAuthSuccess mutates that instance and then returns it.
     */
    private fun updateUserInfo(block: (UserInfo) -> UserInfo) {
        val userInfo = DataJavaModule.getUserInfo()
        val newUserInfo = block(userInfo)
        AccountManager.saveUserInfo(newUserInfo)
    }

    companion object {
        private const val TAG = "RealPersonViewModel2"
        private val GT = "rpauth"
    }
}
