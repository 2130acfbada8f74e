/*
 * Obtains the fragment-scoped QiniuViewModel through ViewModelProvider, so repeated calls return
 * the same instance while the fragment's ViewModel store lives.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelProvider

import com.dorbetia.live.base.viewmodel.QiniuViewModel

/**
 * 七牛
 */
private class QiniuViewModelFactory(private val fragment: LivePushFragment) :
    () -> QiniuViewModel {
    override fun invoke(): QiniuViewModel {
        return ViewModelProvider(fragment).get(QiniuViewModel::class.java)
    }
}
