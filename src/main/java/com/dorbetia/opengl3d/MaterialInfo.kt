package com.dorbetia.opengl3d

/**
 * Wavefront Material Library File（.MTL）
 * 一个mtl中可以定义n个材质，以 newmtl 开始
 */
class MaterialInfo(var rootDirectory: String = "", val name: String) {

    /**
     * 材质的环境光颜色(ambient)
     */
    val ka = floatArrayOf(0.3f, 0.3f, 0.3f)

    /**
     * 材质的散射光颜色(diffuse)
     */
    val kd = FloatArray(3)

    /**
     * 材质的镜面反射光颜色(specular)
     */
    val ks = floatArrayOf(0.7f, 0.7f, 0.7f)

    /**
     * 材质的透明度(d/Tr)
     */
    var d = 1f

    /**
     * 材质的光学密度(折射率)(optical density)
     */
    var nf: Float? = null

    /**
     * 镜面反射指数，也称反光度(specular component exponent)
     */
    var ns: Float? = null

    /**
     * 漫反射环境贴图（纹理）
     * map_kd: 小写kd 表示这是定义diffuse texture map
     */
    var mapKd: String = ""

    /**
     * True when mapKd is empty, which is the same check loadTexture uses to skip loading.
     */
    fun isNoTexture() = mapKd.isEmpty()

    override fun toString(): String {
        return "name:$name kd:[${kd[0]} ${kd[1]} ${kd[2]}] ka:[${ka[0]} ${ka[1]} ${ka[2]}] mapKd:$mapKd"
    }

    companion object {
        const val TAG = "MaterialInfo"
    }
}
