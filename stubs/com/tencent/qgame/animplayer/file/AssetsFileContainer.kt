// Stand-in for VAP (com.tencent.qgame.animplayer): a video in the app's assets, plain or with the app's
// encryption header.
package com.tencent.qgame.animplayer.file

import android.content.res.AssetManager
import android.media.MediaDataSource
import com.dorbetia.library.encrypt.EncryptHeaderInfo
import com.dorbetia.library.encrypt.EncryptHelper

/** Throws an IOException when the asset can't be opened. */
class AssetsFileContainer(
    private val assetManager: AssetManager,
    private val assetsPath: String,
) : DataSourceContainer() {
    private val encryptInfo: EncryptHeaderInfo =
        assetManager.open(assetsPath).use { EncryptHelper.readHeader(it, false).first }

    override fun openSource(): MediaDataSource = AssetsEncryptDataSource(assetManager, assetsPath, encryptInfo)
}
