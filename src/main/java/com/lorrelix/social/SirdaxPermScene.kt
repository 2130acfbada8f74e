/*
 * Lists permission scenes, each tying a scene key string to a SirdaxPermFlag mask and the Android
 * permission string for that mask. Many scenes share a mask and permission and differ only by key,
 * so the same permission check serves several features while each request stays identifiable by
 * its scene.
 */
package com.lorrelix.social

import android.Manifest
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import com.lorrelix.social.SirdaxPermFlag.CAMERA_MASK
import com.lorrelix.social.SirdaxPermFlag.LOCATION_MASK
import com.lorrelix.social.SirdaxPermFlag.RECORD_AUDIO_MASK
import com.lorrelix.social.SirdaxPermFlag.WRITE_MASK

/**
 * 功能描述：SIRDAX的敏感权限场景，多个场景的权限逻辑可以合起来写
 */
enum class SirdaxPermScene(
    val scene: String,
    val flag: Int,
    val permissionConstant: String
) {
    /**
     * Both voice scenes need RECORD_AUDIO.
     */
    VOICE_CALL("SIRDAX_VOICE_CALL", RECORD_AUDIO_MASK, RECORD_AUDIO),
    SEND_VOICE_MSG("SIRDAX_SEND_VOICE_MSG", RECORD_AUDIO_MASK, RECORD_AUDIO),

    // 封装本项目有的场景
    FACE_VERIFY("SIRDAX_FACE_VERIFY", CAMERA_MASK, CAMERA),
    GESTURE_VERIFY("SIRDAX_GESTURE_VERIFY",CAMERA_MASK, CAMERA),
    /**
     * Write scenes pair WRITE_MASK with writeStoragePermission instead of a fixed Manifest
     * constant.
     */
    GESTURE_WRITE("SIRDAX_GESTURE_WRITE",WRITE_MASK, writeStoragePermission),
    CHAT_TAKE_PICTURE("SIRDAX_CHAT_TAKE_PICTURE", CAMERA_MASK, CAMERA),
    CHAT_CAMERA_WRITE("SIRDAX_CHAT_CAMERA_WRITE", WRITE_MASK, writeStoragePermission),
    CHAT_ALBUM_WRITE("SIRDAX_CHAT_ALBUM_WRITE",WRITE_MASK, writeStoragePermission),
    GIF_TAKE_PICTURE("SIRDAX_GIF_TAKE_PICTURE",CAMERA_MASK, CAMERA),
    GIF_CAMERA_WRITE("SIRDAX_GIF_CAMERA_WRITE",WRITE_MASK, writeStoragePermission),
    GIF_ALBUM_WRITE("SIRDAX_GIF_ALBUM_WRITE",WRITE_MASK, writeStoragePermission),
    EDIT_TAKE_PICTURE("SIRDAX_EDIT_TAKE_PICTURE",CAMERA_MASK, CAMERA),
    EDIT_CAMERA_WRITE("SIRDAX_EDIT_CAMERA_WRITE",WRITE_MASK, writeStoragePermission),
    EDIT_ALBUM_WRITE("SIRDAX_EDIT_ALBUM_WRITE",WRITE_MASK, writeStoragePermission),
    /**
     * The key ends in TAKE_PICTURE though the constant is named TAKE_PHOTO, so match on scene, not
     * on name.
     */
    VERIFY_TAKE_PHOTO("SIRDAX_VERIFY_TAKE_PICTURE",CAMERA_MASK, CAMERA),
    VERIFY_CAMERA_WRITE("SIRDAX_VERIFY_CAMERA_WRITE",WRITE_MASK, writeStoragePermission),
    VERIFY_ALBUM_WRITE("SIRDAX_VERIFY_ALBUM_WRITE",WRITE_MASK, writeStoragePermission),
    BASIC_TAKE_PICTURE("SIRDAX_BASIC_TAKE_PICTURE",CAMERA_MASK, CAMERA),
    BASIC_CAMERA_WRITE("SIRDAX_BASIC_CAMERA_WRITE",WRITE_MASK, writeStoragePermission),
    BASIC_ALBUM_WRITE("SIRDAX_BASIC_ALBUM_WRITE",WRITE_MASK, writeStoragePermission),
    /**
     * This is the only scene using LOCATION_MASK.
     */
    NEARBY_LOCATION("SIRDAX_NEARBY_LOCATION", LOCATION_MASK, Manifest.permission.ACCESS_FINE_LOCATION)
}
