/*
 * Returns the fragment-scoped StarHuntViewModel from ViewModelProvider, so calls against the same
 * fragment store share one instance.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelProvider

import com.dorbetia.live.push.viewmodel.StarHuntViewModel

private class StarHuntViewModelFactory(
    private val fragment: LivePushFragment
) : () -> StarHuntViewModel {
    override fun invoke(): StarHuntViewModel {
        return ViewModelProvider(fragment).get(StarHuntViewModel::class.java)
    }
}
