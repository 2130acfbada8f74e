/*
 * Wraps one LiveShow as a trailer row for ProgramDetailTrailerDelegate.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.programmes.bean.LiveShow

class ProgramDetailTrailerItem(
    val item: LiveShow
)
