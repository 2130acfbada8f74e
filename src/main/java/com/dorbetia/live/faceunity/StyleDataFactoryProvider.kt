/*
 * Function object returning a new StyleDataFactory, built with null, per invoke.
 */
package com.dorbetia.live.faceunity

import com.dorbetia.live.faceunity.data.StyleDataFactory

internal object StyleDataFactoryProvider: () -> StyleDataFactory {
    override fun invoke(): StyleDataFactory {
        return StyleDataFactory(null)
    }
}
