/*
 * Defines string constants naming the WRITE, CAMERA, LOCATION and RECORD_AUDIO permissions.
 */
package com.lorrelix.social

object SirdaxPermName {
    //permission name
    const val PERMISSION_WRITE = "WRITE"
    const val PERMISSION_CAMERA = "CAMERA"
    const val PERMISSION_LOCATION = "LOCATION"
    const val PERMISSION_RECORD_AUDIO = "RECORD_AUDIO"
}
