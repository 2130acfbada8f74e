/*
 * SVGA player callback that overrides nothing, so the default handlers apply.
 */
package com.dorbetia.live.gift

import com.opensource.svgaplayer.SimpleSVGACallback

class GiftSvgaCallback : SimpleSVGACallback()
