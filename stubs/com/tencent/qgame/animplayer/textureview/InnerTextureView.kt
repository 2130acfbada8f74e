// Stand-in for VAP (com.tencent.qgame.animplayer): the TextureView an AnimView shows the video in.
package com.tencent.qgame.animplayer.textureview

import android.content.Context
import android.view.TextureView

class InnerTextureView(context: Context) : TextureView(context)
