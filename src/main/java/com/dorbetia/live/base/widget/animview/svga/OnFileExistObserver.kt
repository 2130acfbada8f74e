/*
 * Acts on the md5 verdict for a file that already exists. A correct file gets okFile created. An
 * incorrect file is deleted along with okFile, and for SVGA files the parser's cache for that file
 * is deleted as well.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.opensource.svgaplayer.SVGAParser
import java.io.File

class OnFileExistObserver(
    private val okFile: File,
    private val typeName: String,
    private val url: String,
    private val file: File,
    private val type: FileInfo.FileType,
    impl: UiDelegateImpl
) : DownloadUtil.SimpleProgressObserver(impl) {
    override fun onNext(isCorrect: Boolean) {
        if (isCorrect) {
            // createNewFile returns false and changes nothing when okFile already exists, so a
            // repeated correct verdict leaves it as is.
            okFile.createNewFile()
            DownloadUtil.log("on${typeName}Exist, md5正确 ${url}")
        } else { //如果Md5不正确，删除文件
            DownloadUtil.log("onFileExist on${typeName}Exist, md5不正确, $url")
            file.delete()
            okFile.delete()
            if (type == FileInfo.FileType.SVGA) {
                // The shared parser is initialised with the app context before its cache directory
                // for this file is deleted.
                SVGAParser.shareParser().init(BaseUtils.getContext())
                SVGAUtils.deleteCacheDir(SVGAParser.shareParser(), file)
            }
        }
    }
}
