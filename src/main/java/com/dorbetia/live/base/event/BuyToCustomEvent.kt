/*
 * Holds one Int amount; the constructor accepts any value, zero or negative included.
 */
package com.dorbetia.live.base.event

class BuyToCustomEvent(val amount: Int )
