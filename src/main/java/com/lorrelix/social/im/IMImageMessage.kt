/*
 * Image message adding an image Uri, an optional thumbnail Uri, width and height.
 */
package com.lorrelix.social.im

import android.net.Uri

interface IMImageMessage: IMMessage {
	/**
	 * 原始图片可能较大，分辨率过高，要做裁切用这个Uri
	 */
	fun imageUri(): Uri
	/**
	 * 预览图也较大，要做裁切用这个Uri
	 */
	fun getThumbnail(): Uri?

	fun getWidth(): Int

	fun getHeight(): Int
}
