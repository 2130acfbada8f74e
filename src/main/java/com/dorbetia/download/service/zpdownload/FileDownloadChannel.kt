/*
 * Wraps a DownloadChannelTag as an IDownloadChannel so it can be attached to a download request.
 */
package com.dorbetia.download.service.zpdownload

import com.dorbetia.android.download.DownloadChannelTag
import com.dorbetia.sawa.zpdownload.IDownloadChannel

class FileDownloadChannel(val tag: DownloadChannelTag): IDownloadChannel
