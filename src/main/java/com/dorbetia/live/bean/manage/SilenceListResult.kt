/*
 * One page of SilenceListItem entries with its offset and limit.
 */
package com.dorbetia.live.bean.manage

class SilenceListResult(val items: List<SilenceListItem>, val offset: Int, val limit: Int) {
}
