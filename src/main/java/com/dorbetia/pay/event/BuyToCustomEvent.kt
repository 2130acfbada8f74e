/*
 * Carries a single Int amount as an event payload.
 */
package com.dorbetia.pay.event

class BuyToCustomEvent(val amount: Int)
