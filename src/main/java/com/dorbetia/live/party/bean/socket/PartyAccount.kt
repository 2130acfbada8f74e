/*
 * Serializable account reference carrying only an id string.
 */
package com.dorbetia.live.party.bean.socket

import kotlinx.serialization.Serializable

@Serializable
data class PartyAccount(val id: String)
