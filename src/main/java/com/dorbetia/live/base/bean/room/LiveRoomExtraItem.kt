/*
 * Holds a live room's extra state: orientation, resolution, video and record ids, episode and
 * video status. The companion constants give the codes used by orientation and videoStatus.
 * updateInfo merges a newer copy into this object in place.
 */
package com.dorbetia.live.base.bean.room

import com.dorbetia.network.api.Resolution
import com.google.gson.annotations.SerializedName

class LiveRoomExtraItem {
    var resolution: Resolution? = null
    var orientation: Int? = 0
    @SerializedName("video_record_id")
    var videoRecordId: Int? = 0
    @SerializedName("video_id")
    var videoId: Int? = 0
    @SerializedName("episode")
    var episode: Int? = 0
    @SerializedName("video_status")
    var videoStatus: Int = ALL

    /**
     * True only when videoStatus is 1 (LANDSPACE). The default ALL (2) gives false.
     */
    fun isShowAllBtn(): Boolean {
        return videoStatus == LANDSPACE
    }

    /**
     * An orientation of 1 or 2 counts as landscape. A value of 0 or null does not.
     */
    fun isLandlive(): Boolean {
        return orientation == LANDSPACE || orientation == ALL
    }

    /**
     * A null field in newExtra keeps the current value. Only these five fields are merged, so
     * videoStatus never changes here.
     */
    fun updateInfo(newExtra: LiveRoomExtraItem) {
        if (newExtra.orientation != null) {
            this.orientation = newExtra.orientation
        }
        if (newExtra.resolution != null) {
            this.resolution = newExtra.resolution
        }
        if (newExtra.videoRecordId != null) {
            this.videoRecordId = newExtra.videoRecordId
        }
        if (newExtra.videoId != null) {
            this.videoId = newExtra.videoId
        }
        if (newExtra.episode != null) {
            this.episode = newExtra.episode
        }
    }

    companion object {
        const val PORTRAIT = 0
        const val LANDSPACE = 1
        const val ALL = 2
    }
}
