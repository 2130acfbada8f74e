/*
 * Immutable event holding an integer ttl for a lens countdown.
 */
package com.dorbetia.live.bean.propertymap.event

data class LensCountDownEvent(val ttl: Int)
