/*
 * Classifies URL strings as app deeplinks, by the same three scheme prefixes that
 * RouterHolder.route preprocesses, or as web addresses by a regex; isSchema accepts either.
 */
package com.dorbetia.router

import java.util.regex.Pattern

object SchemaUtils {
    /**
     * 是否是schema
     */
    fun isSchema(url: String): Boolean {
        return isDeeplinkSchema(url) || isHttpUrl(url)
    }

    /**
     * 是否是app deeplink schema
     */
    fun isDeeplinkSchema(url: String): Boolean {
        return url.startsWith("zvod://") ||
            url.startsWith("zvodpush://") ||
            url.startsWith("fadada://")
    }

    /**
     * 是否是http
     */
    fun isHttpUrl(url: String): Boolean {
        // The pattern is compiled on every call and must match the whole trimmed url, not just
        // part of it.
        val regex = ("(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?"
                + "([.][a-z0-9]{0,}+|/?)")
            .trim()
        val p = Pattern.compile(regex)
        return p.matcher(url.trim()).matches()
    }
}
