/*
 * Event object holding one Long value, ts, fixed at construction.
 */
package com.dorbetia.pay.rechargewelfare.bean

class DismissBuyDialogEvent(val ts:Long)
