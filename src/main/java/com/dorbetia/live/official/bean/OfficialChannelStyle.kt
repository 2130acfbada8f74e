/*
 * Wraps the optional block2 style section, which is read-only outside this class.
 */
package com.dorbetia.live.official.bean

import com.google.gson.annotations.SerializedName

class OfficialChannelStyle{
    @SerializedName("block2")
    var block2: OfficialChannelBlock2? = null
        private set
}
