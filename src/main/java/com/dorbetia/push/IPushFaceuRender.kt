/*
 * Contract for any object that can supply a FURenderer to callers.
 */
package com.dorbetia.push

import com.dorbetia.live.faceunity.FURenderer

interface IPushFaceuRender {
    fun getFuRender(): FURenderer
}
