// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a rectangle in the movie's view box.
package com.opensource.svgaplayer.utils

data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
