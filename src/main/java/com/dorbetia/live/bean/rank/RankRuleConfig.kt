/*
 * Rank rule text mapped by Gson, with one LanguageConfig per language key, each holding a
 * SubConfig per rank section; private setters leave deserialization as the way values are filled
 * in.
 */
package com.dorbetia.live.bean.rank

import com.google.gson.annotations.SerializedName

class RankRuleConfig {

    var zh: LanguageConfig? = null
        private set
    var ug: LanguageConfig? = null
        private set
    /**
     * No SerializedName here, so the JSON key must be exactly kzCN.
     */
    var kzCN: LanguageConfig? = null
        private set

    /**
     * Every list here is nullable, so a missing JSON key leaves it null rather than empty.
     */
    class SubConfig {
        @SerializedName("sub_0_contents")
        var sub0Contents: List<String>? = null
            private set

        @SerializedName("sub_1_images")
        var sub1Images: List<String>? = null
            private set

        @SerializedName("sub_1_contents")
        var sub1Contents: List<String>? = null
            private set

        val name: String = ""
    }

    class LanguageConfig {
        var recommend: SubConfig? = null
            private set

        @SerializedName("platform_contribution")
        var platformContribution: SubConfig? = null
            private set

        @SerializedName("room_contribution")
        var roomContribution: SubConfig? = null
            private set

        var rookie: SubConfig? = null
            private set
    }
}
