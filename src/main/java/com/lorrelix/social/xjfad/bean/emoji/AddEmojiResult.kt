/*
 * Holds new URLs and an optional path; both fields are mutable.
 */
package com.lorrelix.social.xjfad.bean.emoji

data class AddEmojiResult(
        var newUrls: List<String>,
        var path: String?
)
