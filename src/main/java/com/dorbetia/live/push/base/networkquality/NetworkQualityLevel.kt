package com.dorbetia.live.push.base.networkquality

/**
 * FileName: NetworkQualityLevel
 * <p>
 * Description: 推流质量等级
 * <p>
 */
enum class NetworkQualityLevel(val value: Int, val levelName: String) {
    // 极好
    Excellent(0, "质量极好"),
    // 好
    Good(1, "质量好"),
    // 正常
    Medium(2, "质量正常"),
    // 差
    Bad(3, "质量差"),
    // 异常
    Die(4, "质量异常"),
    // 未知
    Unknown(5, "质量未知");

    // 是否"网络良好"
    fun isNice(): Boolean {
        // Excellent, Good and Medium (0 to 2) count as nice; Bad, Die and Unknown do not.
        return value <= Medium.value
    }

    /**
     * Maps an average of level values (e.g. from PushNetworkQualityUtils.calcScore) back to the
     * level with the nearest value; a score outside 0..5 gives Unknown.
     */
    fun getScoreLevel(score: Float): NetworkQualityLevel {
        val rounded = Math.round(score)
        return values().firstOrNull { it.value == rounded } ?: Unknown
    }
}
