/*
 * Maps each collection status to a numeric code and a display label.
 */
package com.dorbetia.film.bean

/**
 * 合集状态
 */
enum class FilmCollectionStatusEnum(val value: Int, val desc: String) {
    ACTIVE(1, "可用"),
    INACTIVE(2, "待启用"),
    UNAPPROVED(3, "未审核"),
    BANNED(4, "永久禁用"),
    RELEASE_ACTIVE(5, "release可用"),
}
