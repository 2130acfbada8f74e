/*
 * Reuses every StreamerLevelItem field unchanged, marked for kotlinx serialization.
 */
package com.dorbetia.live.base.bean

import kotlinx.serialization.Serializable

@Serializable
class AccountLevel : StreamerLevelItem()
