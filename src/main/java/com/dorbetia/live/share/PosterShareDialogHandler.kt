package com.dorbetia.live.share

import android.os.Handler
import android.os.Looper

/**
 * 创建运行在主线程的 [Handler]
 */
internal val PosterShareDialogHandler = { Handler(Looper.getMainLooper()) }
