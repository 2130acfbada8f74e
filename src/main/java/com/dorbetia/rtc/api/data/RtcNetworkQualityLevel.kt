package com.dorbetia.rtc.api.data

enum class RtcNetworkQualityLevel(val value: Int, val levelName: String) {

    /*The quality is excellent.*/
    Excellent(0, "质量极好"),

    /* The quality is quite good. */
    Good(1, "质量好"),

    Medium(2, "质量正常"),

    Bad(3, "质量差"),

    Die(4, "质量异常"),

    Unknown(5, "质量未知");

    /**
     * True for Excellent, Good and Medium; reordering the values would change the result.
     */
    fun isNice(): Boolean = value <= Medium.value
}
