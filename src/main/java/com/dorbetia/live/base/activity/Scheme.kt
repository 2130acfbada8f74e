/*
 * Link-rewrite rules parsed by Gson: each inner list holds a regex, then its replacement.
 */
package com.dorbetia.live.base.activity

data class Scheme(
    var patterns: List<List<String>>?
)
