/*
 * Builds a search description string from its four stored values.
 */
package com.dorbetia.weibo.ui.selectPoi

import android.location.Location

internal class SelectPoiKeywordFragmentSearchAround(
	private val from: String,
	private val keyword: String,
	private val page: Int,
	private val location: Location,
) : () -> String {
	/**
	 * The text is built only when invoke runs, and location is formatted through its log()
	 * extension.
	 */
	override fun invoke(): String = "searchAround: [$from] keyword=$keyword, page=$page, location=${location.log()}"
}
