package com.lorrelix.social.im

/**
 * Maps a user id of the old IM channel to its IM user name, for migrating conversations.
 */
interface IMUidConverter {
    fun convert(uid: String): String
}
