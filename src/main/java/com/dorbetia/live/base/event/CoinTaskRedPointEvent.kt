/*
 * Carries a single Boolean show flag and no other data.
 */
package com.dorbetia.live.base.event

class CoinTaskRedPointEvent(val show: Boolean)
