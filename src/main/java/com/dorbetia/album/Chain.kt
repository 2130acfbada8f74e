/*
 * A one-method callback that a permission hook calls to resume the image selection flow.
 */
package com.dorbetia.album

interface Chain {
    fun process()
}
