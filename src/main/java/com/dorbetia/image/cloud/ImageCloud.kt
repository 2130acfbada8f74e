/*
 * Contract for an image host: claim a URL, then supply query strings for WebP output and resizing.
 */
package com.dorbetia.image.cloud

interface ImageCloud {
    /**
     * 是否处理匹配的指定域名，建议匹配包含@domain
     */
    fun checkHost(url: String): Boolean

    /**
     * 返回webp格式
     */
    fun webpFormat(): String

    /**
     * 返回压缩尺寸的格式
     */
    fun resizeWidth(url: String, width: Int): String

    /**
     * 返回压缩尺寸正方形的格式
     */
    fun resizeSquare(url: String, size: Int): String
}
