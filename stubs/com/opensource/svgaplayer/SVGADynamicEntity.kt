// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the app's replacements for movie layers, by image key.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.drawer.DynamicLayoutLayer

class SVGADynamicEntity {
    val dynamicLayers = HashMap<String, DynamicLayoutLayer>()

    fun setDynamicLayer(layer: DynamicLayoutLayer, forKey: String) {
        dynamicLayers[forKey] = layer
    }

    fun clearDynamicObjects() {
        dynamicLayers.clear()
    }
}
