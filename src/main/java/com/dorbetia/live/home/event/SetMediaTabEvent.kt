/*
 * Carries one HomeMediaSubTabEnum value naming the media sub-tab to set.
 */
package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeMediaSubTabEnum

class SetMediaTabEvent(
    val subTab: HomeMediaSubTabEnum,
)
