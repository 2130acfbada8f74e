// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a run of frames, from location for length frames.
package com.opensource.svgaplayer.utils

data class SVGARange(val location: Int, val length: Int)
