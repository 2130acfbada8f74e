package com.dorbetia.live.share

import com.dorbetia.live.base.utils.MMKVUtils

/**
 * 获取默认的 [MMKVUtils] 实例
 */
internal val PosterShareDialogMmkvUtils = { MMKVUtils.getInstance() }
