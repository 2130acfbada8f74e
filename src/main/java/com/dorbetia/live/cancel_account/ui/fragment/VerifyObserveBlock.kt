/*
 * Sets up the VerifyResult listener by registering five callbacks. Loading toggles the shared
 * dialog under a fixed tag, start disables the confirm button, and complete refreshes the
 * fragment's view state. Success hands the cancel-account key to the fragment's listener, and
 * errors go to that same listener.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.cancel_account.bean.VerifyResult
import com.dorbetia.setting.databinding.FragmentCancelAccountByPhoneBinding

internal class VerifyObserveBlock(
    private val onLoadingFun: (Boolean, String) -> Unit,
    private val binding: FragmentCancelAccountByPhoneBinding,
    private val fragment: CancelAccountSecurityCheckByPhoneFragment,
) : (BaseLiveData<VerifyResult>.ListenerBuilder) -> Unit {
    override fun invoke(observeState: BaseLiveData<VerifyResult>.ListenerBuilder) {
        observeState.onLoading(VerifyLoadingCallback(onLoadingFun))
        observeState.onStart(VerifyStartCallback(binding))
        observeState.onComplete(VerifyCompleteCallback(fragment))
        observeState.onSuccess(VerifySuccessCallback(fragment))
        observeState.onError(VerifyErrorCallback(fragment))
    }
}
