/*
 * Gives StreamerLevelItem a kotlinx-serializable subtype for fortune levels that adds no fields.
 */
package com.dorbetia.live.base.bean.room

import com.dorbetia.live.base.bean.StreamerLevelItem
import kotlinx.serialization.Serializable

@Serializable
class FortuneLevel : StreamerLevelItem()
