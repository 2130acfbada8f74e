/*
 * Result handed to choosePicture's callback: nothing chosen, album, or camera.
 */
package com.lorrelix.social

enum class ChooseResult {
    NONE, ALBUM, CAMERA
}
