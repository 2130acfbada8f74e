/*
 * Fetches StreamerCallViewModel from the activity's ViewModelProvider, so repeated calls and other
 * fragments of that activity get one shared instance; requireActivity throws if the fragment is
 * detached.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel

internal class CallViewModelProvider(
    private val fragment: LivePushFragment
) : Function0<StreamerCallViewModel> {
    override fun invoke(): StreamerCallViewModel {
        return ViewModelProvider(fragment.requireActivity())
                .get(StreamerCallViewModel::class.java)

    }
}
