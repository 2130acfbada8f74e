/*
 * Sets up a String BaseLiveData listener by registering loading, start, success and error
 * callbacks, built from the shared loading hook, the view binding and the fragment. Unlike
 * VerifyObserveBlock, it registers no onComplete handler, so this stream never calls
 * refreshViewState from here.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.setting.databinding.FragmentCancelAccountByPhoneBinding

internal class StringStateObserveBlock(
    private val onLoadingFun: (Boolean, String) -> Unit,
    private val binding: FragmentCancelAccountByPhoneBinding,
    private val fragment: CancelAccountSecurityCheckByPhoneFragment,
) : (BaseLiveData<String>.ListenerBuilder) -> Unit {
    override fun invoke(observeState: BaseLiveData<String>.ListenerBuilder) {
        observeState.onLoading(StringStateLoadingCallback(onLoadingFun))
        observeState.onStart(StringStateStartCallback(binding))
        observeState.onSuccess(StringStateSuccessCallback(fragment))
        observeState.onError(StringStateErrorCallback(fragment))
    }
}
