/*
 * Carries one flag saying whether the IM notice should show.
 */
package com.dorbetia.live.bean.bridge

data class KinoImNotice(val show: Boolean)
