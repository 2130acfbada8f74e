package com.dorbetia.router.entity

/**
 * Result handed to an [InputCallback]: content is whatever the called side produced, and the
 * caller casts it to the type it expects.
 */
data class AIDLData(val content: Any? = null)
