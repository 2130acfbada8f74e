/*
 * Returns a new QiniuApi instance on every call instead of sharing one.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.dorbetia.live.base.api.QiniuApi

internal object QiniuApiFactory : () -> QiniuApi {
    override fun invoke(): QiniuApi {
        return QiniuApi()
    }
}
