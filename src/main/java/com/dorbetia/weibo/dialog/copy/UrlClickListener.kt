/*
 * Single-method callback interface that receives a URL string.
 */
package com.dorbetia.weibo.dialog.copy

interface UrlClickListener {
    fun onClickUrl(url: String)
}
