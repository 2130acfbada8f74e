/*
 * Wraps a whole list of past shows as one page entry.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.programmes.bean.LiveShow

class ProgramDetailHistoryHorizontal(val data: List<LiveShow>)
