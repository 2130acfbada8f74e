package com.lorrelix.social.im

import android.net.Uri

interface IMVoiceMessage : IMMessage {
    /**
     * The local file of a sent message, the remote URL of a received one.
     */
    fun voiceUri(): Uri

    /**
     * Seconds.
     */
    fun getDuration(): Int
}
