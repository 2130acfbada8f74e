package com.dorbetia.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [fragment] 所在 activity 的 CreationExtras
 *
 * 委托给 [extrasProducer], 如果未提供 [extrasProducer] 或其返回 `null`,
 * 则返回 activity 的 defaultViewModelCreationExtras
 */
class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras; requireActivity throws if the fragment is
        // not attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
