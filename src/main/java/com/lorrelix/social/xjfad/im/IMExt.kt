package com.lorrelix.social.xjfad.im

import androidx.lifecycle.LiveData
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.manager.UserTypeManager
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.IMManager
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.live.ImCanChatInfo
import java.io.File

/**
 * The IM login and connection status.
 */
val IM.imStatus: LiveData<Pair<LoginStatus, ConnectionStatus>>
    get() = IMManager.getStatusLiveData()

@JvmName("imStatusOf")
fun IM.getImStatus(): LiveData<Pair<LoginStatus, ConnectionStatus>> = IMManager.getStatusLiveData()

/**
 * The last sent message whose send status changed.
 */
fun IM.sendStatus(): LiveData<IMMessage?> = IMManager.getSendStatusMessageLiveData()

/**
 * The user type IM is logged in as; before the first login the app's current user type.
 */
fun IM.getCurrentLoginType(): UserType = currentLoginType ?: UserTypeManager.getType()

/**
 * An image already uploaded (url, size in pixels); a safe-mode image is typed 30 instead of the
 * plain image's 10000.
 */
fun IM.createImageMessage(url: String, width: Int, height: Int, isSafe: Boolean, uid: String): IMMessage {
    return createHttpImageMessage(url, width, height, uid).apply {
        if (isSafe) {
            saveIntAttr("type", 30)
        }
    }
}

fun IM.createAuditImageMessage(url: String, width: Int, height: Int, isSafe: Boolean, uid: String, data: ImCanChatInfo): IMMessage {
    return createImageMessage(url, width, height, isSafe, uid).apply {
        saveIntAttr("error_type", data.result)
        data.saveError(this)
    }
}

/**
 * A plain (not safe-mode) voice message of the recorded file; duration in seconds.
 */
fun IM.createVoiceMessage(file: File, duration: Int, uid: String): IMMessage =
    createVoiceMessage(file.path, false, duration, uid)
