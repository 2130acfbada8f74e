// Stand-in for VAP (com.tencent.qgame.animplayer): a tap on a mix resource of the current frame.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.mix.Resource

interface OnResourceClickListener {
    fun onClick(resource: Resource)
}
