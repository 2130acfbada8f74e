package com.dorbetia.dns.bean

/**
 * A host to resolve, e.g. "api.example.com" (no scheme, no port).
 */
data class Domain(val domain: String)
