/*
 * Holds the upload tokens that the upload-token request in QiniuApi returns.
 */
package com.lorrelix.social.xjfad.model.qiniu

import com.dorbetia.live.base.bean.upload.UploadTokens

class QiniuToken(
    val tokens: List<UploadTokens>
)
