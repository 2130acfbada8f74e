package com.dorbetia.million.event

import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.million.bean.Car3DModelConfig

/**
 * 下载车模型
 */
data class DownloadCarModelEvent(val fileInfo: FileInfo, val model: Car3DModelConfig)
