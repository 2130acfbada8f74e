/*
 * Single-method callback that tells an implementer to proceed via resume.
 */
package com.dorbetia.live.base.design.widget

interface Continuation {
    fun resume()
}
