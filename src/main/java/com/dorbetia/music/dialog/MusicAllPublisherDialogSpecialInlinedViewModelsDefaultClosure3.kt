/*
 * Hands back the Fragment it was constructed with, unchanged, each time it is invoked.
 */
package com.dorbetia.music.dialog

import androidx.fragment.app.Fragment

class MusicAllPublisherDialogSpecialInlinedViewModelsDefaultClosure3(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
