/*
 * Single-method listener that receives the outcome of a share attempt.
 */
package com.lorrelix.share.base

interface ZpShareCallback {

    fun onShareResult(result: ZpShareResult)

}
