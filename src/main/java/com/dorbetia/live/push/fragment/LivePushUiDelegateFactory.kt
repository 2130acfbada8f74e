/*
 * Creates a UiDelegateImpl tied to the fragment's activity, so invoke needs the fragment attached.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.base.view.delegate.UiDelegateImpl

internal class LivePushUiDelegateFactory(
    private val fragment: LivePushFragment
) : Function0<UiDelegateImpl> {
    override fun invoke(): UiDelegateImpl = UiDelegateImpl(fragment.requireActivity())

}
