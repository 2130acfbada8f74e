/*
 * Pairs a show entry with its list's size, matching ProgramDetailLiveItemHolder.setup.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.programmes.bean.LiveShowItem

class ProgramDetailLiveItemItem(val data: LiveShowItem, val size: Int)
