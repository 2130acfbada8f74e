/*
 * Exposes the beauty-filter FURenderer to callers; the getter may return null.
 */
package com.dorbetia.live.push

import com.dorbetia.live.faceunity.FURenderer

/**
 * @Description 美颜界面
 */
interface IPushFaceuRender {
    fun getFuRender(): FURenderer?
}
