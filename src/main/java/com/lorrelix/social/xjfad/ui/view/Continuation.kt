/*
 * Declares one callback, resume, with no arguments or result.
 */
package com.lorrelix.social.xjfad.ui.view

interface Continuation {
    fun resume()
}
