/*
 * Backs the streamer withdrawal screens: it loads salary and tax-agreement status, signs or
 * rejects agreements, queries, binds and unbinds withdrawal accounts, runs real-person
 * verification and submits withdrawals. Most public methods launch a coroutine in viewModelScope,
 * wrap one network call in safeApiCall, and then route the outcome to one LiveData: success goes
 * to its value and failure to its errorLiveData. Observers therefore watch both channels of each
 * LiveData. The two suspend functions instead return the data directly, or null on failure, to a
 * caller already inside a coroutine. The real-person flow chains a server call that yields a
 * certifyId with a local verification step before posting a token.
 */
package com.dorbetia.live.push.activity.withdraw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.errorCode
import com.dorbetia.comm.errorMessage
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.comm.toast
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.activity.withdraw.api.WithdrawApi
import com.dorbetia.live.push.activity.withdraw.bean.StartBindWithdrawAccountResult
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.AgreeResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.AccountApi
import com.dorbetia.network.api.AccountSubmitTaxFilingAgreementRspMsg
import com.dorbetia.network.api.LiveGiftApi
import com.dorbetia.network.api.LiveGiftStreamerWithdrawSalaryV2RspMsg
import com.dorbetia.network.api.RealPersonCertifySceneEnum
import com.dorbetia.network.api.TaxFilingAgreementStatusEnum
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

class WithdrawViewModel : ViewModel() {

    /**
     * Internal rather than private like the other two proxies, so code elsewhere in the module can
     * reach it. The request objects built below receive this view model.
     */
    internal val api by lazy { Network.proxy(WithdrawApi::class.java) }
    private val api2 by lazy { Network.proxy(LiveGiftApi::class.java) }
    private val apiAccount by lazy { Network.proxy(AccountApi::class.java) }

    /**
     * A getter, not a stored field, so every access looks the service up again; the !! throws if
     * IAppService is not registered.
     */
    private val appService: IAppService
        get() = ServiceProviders.getService(IAppService::class.java)!!

    val salaryStatusLiveData by lazy { BaseLiveData<SalaryStatus>() }

    val taxAgreementStatusLiveData by lazy { BaseLiveData<TaxFilingAgreementStatusEnum>() }

    val signContractResultLiveData by lazy { BaseLiveData<AgreeResult>() }
    /**
     * Created lazily from factory objects instead of inline lambdas.
     */
    val agreeResultLiveData by lazy(AgreeResultLiveDataFactory)
    val agreementStatusLiveData by lazy(AgreementStatusLiveDataFactory)

    val withdrawBindTypesLiveData by lazy { BaseLiveData<StreamerWithdrawBindingType>() }

    val rpResultLiveData by lazy { BaseLiveData<String>() }

    val startBindAccountLiveData by lazy { BaseLiveData<StartBindWithdrawAccountResult>() }

    val bindAccountResultLiveData by lazy { BaseLiveData<Int>() }

    val withdrawResultLiveData by lazy { BaseLiveData<LiveGiftStreamerWithdrawSalaryV2RspMsg>() }

    val delAccountLiveData by lazy { BaseLiveData<Int>() }

    /**
     * 拉取主播收益信息
     */
    fun getSalaryStatus() {
        viewModelScope.launch {
            // safeApiCall yields a ZpResult, so a failing request arrives as an error value here
            // rather than as a thrown exception.
            val result = safeApiCall { WithdrawSalaryStatusRequest(this@WithdrawViewModel)() }
            result.onSuccess {
                salaryStatusLiveData.value = it
            }
            result.onError {
                salaryStatusLiveData.errorLiveData.value = it
            }
        }
    }

    fun getAgreementStatus() {
        viewModelScope.launch {
            val result = safeApiCall { apiAccount.accountGetTaxFilingAgreementStatus().toZpResult() }
            result.onSuccess {
                // Only the sign-status enum is posted, not the whole response.
                taxAgreementStatusLiveData.value = it.getAgreementSignStatus()
            }
            result.onError {
                taxAgreementStatusLiveData.errorLiveData.value = it
            }
        }
    }

    /**
     * 拉取用户税务协议签署信息
     */
    suspend fun syncQueryAgreementStatus(): TaxFilingAgreementStatusEnum? {
        // Unlike getAgreementStatus, a failure here posts nothing and shows nothing; the caller
        // just receives null.
        val result = safeApiCall { apiAccount.accountGetTaxFilingAgreementStatus().toZpResult() }
        if (result is ZpResult.Success) {
            return result.data.getAgreementSignStatus()
        }
        return null
    }

    /**
     * 提交税务协议签署信息
     */
    suspend fun taxFilingAgreement(): AccountSubmitTaxFilingAgreementRspMsg? {
        val result = safeApiCall { apiAccount.accountSubmitTaxFilingAgreement().toZpResult() }
        if (result is ZpResult.Success) {
            return result.data
        }
        if (result is ZpResult.Error) {
            val toast = result.toast()
            val errorMessage = result.errorMessage()
            // Error toasts are chosen in priority order: the server's toast text, then the
            // dedicated string for error code 2039, then the raw error message, then a generic
            // network error. For example, a 2039 error without toast text shows
            // live2_tax_auth_agrement_frequently.
            when {
                !toast.isNullOrEmpty() -> //优先报接口错误
                    Toasty.showLong(toast)
                result.errorCode() == 2039 ->
                    Toasty.showLong(R.string.live2_tax_auth_agrement_frequently)
                !errorMessage.isNullOrEmpty() ->
                    Toasty.showLong(errorMessage)
                else ->
                    Toasty.showLong(R.string.live_network_request_error)
            }
        }
        // Reached on every error path after the toast, so callers only see null and must not show
        // a second message.
        return null
    }

    /**
     * 协议签署/拒绝
     */
    fun signContractAgreement(name: String, isCancel: Boolean, type: StreamerWithdrawBindingTypeEnum?) {
        viewModelScope.launch {
            val result = safeApiCall { AgreeAgreementRequest(this@WithdrawViewModel, name, isCancel)() }
            result.onSuccess {
                // The caller's inputs are copied onto the response, so observers can tell which
                // name, sign-or-cancel choice and binding type this result belongs to.
                it.name = name
                it.isCancel = isCancel
                it.type = type
                signContractResultLiveData.value = it
            }
            result.onError {
                signContractResultLiveData.errorLiveData.value = it
            }
        }
    }

    /**
     * 拉取为用户已绑定的提现方式
     */
    fun queryWithdrawBinding(type: StreamerWithdrawBindingTypeEnum) {
        viewModelScope.launch {
            val result = safeApiCall { QueryWithdrawBindingRequest(this@WithdrawViewModel, type)() }
            result.onSuccess {
                withdrawBindTypesLiveData.value = it
            }
            result.onError {
                withdrawBindTypesLiveData.errorLiveData.value = it
            }
        }
    }

    /**
     * 主播提现账号绑定
     */
    fun bindWithdrawAccount(type: StreamerWithdrawBindingTypeEnum, name: String, account: String, icon: String?) {
        viewModelScope.launch {
            val result = safeApiCall { BindWithdrawAccountRequest(this@WithdrawViewModel, type, name, account, icon)() }
            result.onSuccess {
                bindAccountResultLiveData.value = it
            }
            result.onError {
                bindAccountResultLiveData.errorLiveData.value = it
            }
        }
    }

    /**
     * 启动人脸识别
     */
    fun startRealPersonIdentity() {
        viewModelScope.launch {
            // The service is looked up here and again before start, once per access.
            val metaInfo = appService.getAliyunAuth().getMetaInfo()
            val tokenResult = safeApiCall { apiAccount.accountRealpersonCertify(metaInfo, RealPersonCertifySceneEnum.DEFAULT).toZpResult() }
            // The when covers both ZpResult cases. On an error, the exception is posted and
            // return@launch ends the coroutine before verification starts.
            val data = when (tokenResult) {
                is ZpResult.Success -> tokenResult.data
                is ZpResult.Error -> {
                    rpResultLiveData.errorLiveData.value = tokenResult.exception
                    return@launch
                }
            }
            // The certifyId issued by the server is handed to the local verification step, whose
            // response carries the token.
            val response = appService.getAliyunAuth().start(data.certifyId)
            // A null result counts as failure, because only an explicit true from isPass() posts
            // the token.
            if (response.result?.isPass() == true) {
                rpResultLiveData.value = response.token
            } else {
                // On failure, the response message is wrapped in a RuntimeException so it travels
                // on the same error channel as network errors.
                rpResultLiveData.errorLiveData.value = RuntimeException(response.msg ?: "")
            }
        }
    }

    /**
     * 主播支付宝提现账号绑定
     */
    fun startBindAccount(aliToken: String) {
        viewModelScope.launch {
            val result = safeApiCall { StartBindAccountRequest(this@WithdrawViewModel, aliToken)() }
            result.onSuccess {
                startBindAccountLiveData.value = it
            }
            result.onError {
                startBindAccountLiveData.errorLiveData.value = it
            }
        }
    }

    /**
     * 主播收益提现
     */
    fun withdrawSalary(bindingId: Int, money: Int) {
        viewModelScope.launch {
            // The amount is sent as a string built from the integer, so 500 is sent as "500".
            val result = safeApiCall { api2.liveGiftStreamerWithdrawSalaryV2(bindingId, money.toString()).toZpResult() }
            result.onSuccess {
                withdrawResultLiveData.value = it
            }
            result.onError {
                withdrawResultLiveData.errorLiveData.value = it
            }
        }
    }

    /**
     * 主播提现帐号解绑
     */
    fun delBindWithdrawAccount(bindingId: Int) {
        viewModelScope.launch {
            val result = safeApiCall { DelBindWithdrawAccountRequest(this@WithdrawViewModel, bindingId)() }
            result.onSuccess {
                // The bindingId passed in is posted instead of the response body, so observers
                // know which account was removed.
                delAccountLiveData.value = bindingId
            }
            result.onError {
                delAccountLiveData.errorLiveData.value = it
            }
        }
    }
}
