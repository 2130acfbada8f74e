package com.lorrelix.social

import android.Manifest
import android.os.Build

/**
 * The permission that lets the chat save and pick pictures: reading images on Android 13 and
 * later (where writing to shared storage needs none), writing to external storage before.
 */
val writeStoragePermission: String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.WRITE_EXTERNAL_STORAGE
