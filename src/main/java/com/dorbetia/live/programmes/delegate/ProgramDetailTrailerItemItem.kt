/*
 * Pairs a schedule item with the row's total item count.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.programmes.bean.LiveShowItem

class ProgramDetailTrailerItemItem(val item: LiveShowItem, val size: Int)
