/*
 * Returns the same captured Fragment instance on every invocation.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.fragment.app.Fragment

class SelectPoiKeywordFragmentFragmentProvider3(
	private val fragment: Fragment,
) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
