/*
 * Function object that always returns the image address it was built with.
 */
package com.dorbetia.weibo.adapter.vh

/**
 * # BindImageProvider
 * @description 返回图片地址
 */
class BindImageProvider(private val img: String) : () -> String {
    override fun invoke() = img
}
