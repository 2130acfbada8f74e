package com.dorbetia.live.base.widget.animview.svga

import java.io.File

/**
 * The cached SVGA file could not be parsed, so it should be downloaded again.
 */
class SvgaLoadFailEvent(val file: File)
