/*
 * Carries one immutable integer share type, which is not range-checked.
 */
package com.dorbetia.live.base.event

class ShareSuccessEvent (val shareType:Int)
