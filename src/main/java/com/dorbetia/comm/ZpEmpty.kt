package com.dorbetia.comm

import kotlinx.serialization.Serializable

/**
 * Data of a request whose success carries no content (`ZpServerResult<ZpEmpty>`), and the value
 * posted to a LiveData that only signals that something happened.
 */
@Serializable
class ZpEmpty
