/*
 * Abstract TextureView that also implements IPlayer and leaves IPlayer's members to subclasses. It
 * adds only a settable name, which is empty by default.
 */
package com.dorbetia.player.api.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import com.dorbetia.player.api.IPlayer

abstract class TexturePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), IPlayer {
    var name: String = ""
}
