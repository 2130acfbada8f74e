/*
 * Factory function returning a fresh FansTaskViewModel on every invocation.
 */
package com.dorbetia.live.fansclub

import com.dorbetia.live.viewmodel.FansTaskViewModel

internal object FansTaskViewModelProvider : Function0<FansTaskViewModel> {

    override fun invoke() = FansTaskViewModel()
}
