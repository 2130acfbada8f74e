/*
 * Lets the user add one image as a GIF from the camera or the album. It first asks the SDK which
 * source to use, then requests the permission scenes for that source, then opens the picture
 * selector. The selection comes back to the activity's result callback under request code 188. The
 * popup is dismissed only after permission is granted; if the user chooses nothing or denies
 * permission, it stays open.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.content.pm.ActivityInfo

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lorrelix.social.ChooseResult
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.adapter.GlideEngine
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.widgets.Permissions

/**
 * Manually pick a gif. Can be camera or album.
 */
internal suspend fun EditGifActivity.pickGif(window: BasePopupWindow) {
    val chooseResult = SocialSDK.choosePicture(this)
    if (chooseResult == ChooseResult.NONE) return

    val requestScene =
        if (chooseResult == ChooseResult.CAMERA)
            // The camera needs both the write and the take-picture scenes; the album needs only
            // write.
            listOf(SirdaxPermScene.GIF_CAMERA_WRITE, SirdaxPermScene.GIF_TAKE_PICTURE)
        else
            listOf(SirdaxPermScene.GIF_ALBUM_WRITE)
    if (Permissions.requestPermissions(this, requestScene)) {
        SensorsManager.get().reportEvent("add_gif_from_album", null)
        // The run block opens either camera or gallery mode. The later isCamera call sets the
        // in-grid camera button from the chosen source again.
        PictureSelector.create(this)
            .run { if (chooseResult == ChooseResult.CAMERA) this.openCamera(PictureMimeType.ofImage()) else this.openGallery(
                PictureMimeType.ofImage()
            ).isCamera(false) }
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine)
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .isGif(true)
            .synOrAsy(true)
            .isCamera(chooseResult == ChooseResult.CAMERA)
            .isCompress(true)
            .compressQuality(10)
            .forResult(188)

        window.dismiss()
    }
}
