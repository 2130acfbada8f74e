// Stand-in for VAP (com.tencent.qgame.animplayer): mask settings, only handed to the player and kept there.
package com.tencent.qgame.animplayer.mask

class MaskConfig
