/*
 * Always yields the fragment given at construction, unchanged on every call.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment

class CameraLivePushFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
