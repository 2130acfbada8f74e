/*
 * Holds one calling audience member's stream and profile data, built from a CallingAudienceItem
 * through of().
 */
package com.dorbetia.live.bean

data class AudienceInfo(
    var sid: String,
    var audienceId: String,
    var pullUrl: String,
    var isAudio: Boolean,
    var position: Int,
    var nickname: String = "",
    var icon: String = ""
) {
    companion object {
        /**
         * Maps zegoSid to sid and id to audienceId; the other fields copy across under matching
         * names.
         */
        fun of(item: CallingAudienceItem): AudienceInfo {
            return AudienceInfo(
                item.zegoSid,
                item.id,
                item.pullUrl,
                item.isAudio,
                item.position,
                item.nickname,
                item.icon
            )
        }
    }
}
