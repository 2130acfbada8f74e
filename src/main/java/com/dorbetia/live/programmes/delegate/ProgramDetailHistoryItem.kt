/*
 * Wraps one past show, possibly null, as a list entry.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.programmes.bean.LiveShow

class ProgramDetailHistoryItem(val data: LiveShow?)
