/*
 * Declares the image backend the album calls to resolve a content Uri to a file, show it in a view
 * with placeholder and corner, or hand a nullable bitmap to a callback.
 */
package com.dorbetia.album.engine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import java.io.File

interface ImageEngine {
    fun getFile(context: Context, uri: Uri): File?
    fun loadImage(imageView: ImageView, uri: Uri, placeholderId: Int, corner: Int)
    fun loadBitmap(context: Context, uri: Uri, callback: (Bitmap?) -> Unit)
}
