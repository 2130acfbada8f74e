/*
 * Carries push_url and sid strings, each empty when absent.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations map pushUrl to push_url for kotlinx.serialization and Gson.
 */
@Serializable
data class VoiceInviteMemberResponseRspMsg(
    @SerialName("push_url")
    @SerializedName("push_url")
    val pushUrl: String = "",
    val sid: String = ""
)
