/*
 * Fetches ArGiftSettingViewModel from the activity's ViewModelProvider, so the fragment shares one
 * instance with that activity and its other fragments.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.push.viewmodel.ArGiftSettingViewModel

internal class ArGiftSettingViewModelProvider(
    private val fragment: LivePushFragment
) : Function0<ArGiftSettingViewModel> {
    override fun invoke(): ArGiftSettingViewModel =
        ViewModelProvider(fragment.requireActivity()).get(ArGiftSettingViewModel::class.java)
}
