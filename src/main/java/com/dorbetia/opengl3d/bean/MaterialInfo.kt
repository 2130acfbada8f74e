/*
 * Holds the parsed material values. It starts with black diffuse, 0.3 ambient, 0.7 specular, full
 * opacity and no texture map.
 */
package com.dorbetia.opengl3d.bean

/**
 * 材质参数信息封装类
 */
class MaterialInfo(var rootDirectory: String = "", val name: String) {
    companion object {
        const val TAG = "MaterialInfo"
    }

    var nf: Float? = null
    var ns: Float? = null
    val kd = FloatArray(3)
    val ka = FloatArray(3)
    val ks = FloatArray(3)
    var mapKd: String = ""
    var d = 1F

    init {
        ka[0] = 0.3f
        ka[1] = 0.3f
        ka[2] = 0.3f

        ks[0] = 0.7f
        ks[1] = 0.7f
        ks[2] = 0.7f
    }

    /**
     * An empty mapKd means the material has no diffuse texture; Material.loadTexture returns early
     * in the same case.
     */
    fun isNoTexture(): Boolean {
        return mapKd.isEmpty()
    }

    override fun toString(): String {
        return "name:$name kd:[${kd[0]} ${kd[1]} ${kd[2]}] ka:[${ka[0]} ${ka[1]} ${ka[2]}] mapKd:$mapKd"
    }


}
