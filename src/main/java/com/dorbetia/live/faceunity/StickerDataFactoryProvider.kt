/*
 * Function object yielding a fresh PropDataFactory with null, 3 and 0 each invoke.
 */
package com.dorbetia.live.faceunity

import com.dorbetia.live.faceunity.data.PropDataFactory

internal object StickerDataFactoryProvider : () -> PropDataFactory {
    override fun invoke(): PropDataFactory {
        // 3: 道具贴纸
        return PropDataFactory(null, 3, 0)
    }
}
