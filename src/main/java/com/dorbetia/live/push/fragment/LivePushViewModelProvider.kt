/*
 * Fetches LivePushViewModel from the activity's ViewModelProvider, so this fragment shares one
 * instance with the activity and its other fragments.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.push.viewmodel.LivePushViewModel

internal class LivePushViewModelProvider(
    private val fragment: LivePushFragment
) : Function0<LivePushViewModel> {
    override fun invoke(): LivePushViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(LivePushViewModel::class.java)
    }
}
