/*
 * Returns the StreamerLiveViewModel scoped to the fragment via ViewModelProvider, so every call
 * within the fragment's store shares one instance.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelProvider

import com.dorbetia.live.push.viewmodel.StreamerLiveViewModel

/**
 * 开播页控制
 */
private class StreamerLiveViewModelFactory(private val fragment: LivePushFragment) :
    () -> StreamerLiveViewModel {
    override fun invoke(): StreamerLiveViewModel {
        return ViewModelProvider(fragment).get(StreamerLiveViewModel::class.java)
    }
}
