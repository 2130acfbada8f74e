/*
 * Returns the wrapped fragment unchanged, as a function that produces a fragment.
 */
package com.dorbetia.weibo.fragment

import androidx.fragment.app.Fragment

class WeiboContactsListFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
