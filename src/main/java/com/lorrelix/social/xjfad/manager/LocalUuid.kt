package com.lorrelix.social.xjfad.manager

import android.os.Environment
import java.io.File
import java.util.UUID

private const val LOCAL_UUID_DIR = ".lorrelix_social"
private const val LOCAL_UUID_FILE = "uuid"

/**
 * An id kept in a file on the shared storage, so it outlives a reinstall of the app: read from the
 * file, or made and written there on the first call. Throws when the storage can't be read or
 * written.
 */
@Suppress("DEPRECATION")
fun getLocalUUID(): String {
    val dir = File(Environment.getExternalStorageDirectory(), LOCAL_UUID_DIR)
    val file = File(dir, LOCAL_UUID_FILE)
    if (file.exists()) {
        val saved = file.readText().trim()
        if (saved.isNotEmpty()) return saved
    }
    if (!dir.exists() && !dir.mkdirs()) {
        throw IllegalStateException("can't create $dir")
    }
    val uuid = UUID.randomUUID().toString()
    file.writeText(uuid)
    return uuid
}
