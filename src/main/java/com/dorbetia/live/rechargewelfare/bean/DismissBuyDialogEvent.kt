/*
 * Holds a single Long value, ts, and carries no behaviour.
 */
package com.dorbetia.live.rechargewelfare.bean

class DismissBuyDialogEvent(val ts: Long)
