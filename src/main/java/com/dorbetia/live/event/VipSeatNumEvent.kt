/*
 * Wraps one read-only Int, num, kept unchanged, including zero or negative values.
 */
package com.dorbetia.live.event

class VipSeatNumEvent(val num: Int)
