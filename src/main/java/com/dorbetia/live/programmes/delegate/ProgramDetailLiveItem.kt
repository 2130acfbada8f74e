/*
 * A titled section of live shows whose items shrink as shows end.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.programmes.bean.LiveShowItem

class ProgramDetailLiveItem(var items: List<LiveShowItem>, val title: String, val isFirstItem: Boolean)
