/*
 * Returns the host activity's default ViewModelProvider.Factory; requireActivity throws if the
 * fragment is not attached.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ShareDialogActivityFactory(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
