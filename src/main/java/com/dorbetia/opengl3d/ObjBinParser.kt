package com.dorbetia.opengl3d

import android.content.Context
import com.dorbetia.million.dao.ModelCache
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.util.HashMap

/**
 * 解析下载解压后的模型文件
 * - info: 文本，材质按mtl的写法(newmtl Ka Kd Ks d/Tr Ni Ns map_Kd)，物体以 o 开始，
 *   后跟 usemtl、vtmLength、indexLength、arrayBufferStride，物体顺序即vertex中数据的顺序
 * - vertex: 每个物体依次存放 vtmLength 个float 和 indexLength 个int(大端)，见 ObjInfo.read
 * - tex: 纹理图片目录，map_Kd 为其中的文件名
 */
class ObjBinParser {

    fun load(
        context: Context,
        modelId: Int,
        infoPath: String,
        vertexPath: String,
        texDirPath: String
    ): ObjModelGroup {
        val objList = readInfo(infoPath, texDirPath)
        DataInputStream(FileInputStream(vertexPath)).use { dataInputStream ->
            var offset = 0
            objList.forEach {
                offset = it.read(dataInputStream, offset)
            }
            // 读完所有物体后offset应等于vertex文件长度
            val fileLength = File(vertexPath).length()
            if (offset.toLong() != fileLength) {
                throw RuntimeException("model:$modelId read vertex error offset:$offset fileLength:$fileLength")
            }
        }
        ModelCache.putObjList(modelId, objList)
        return makeObjGroup(context, objList)
    }

    private fun readInfo(infoPath: String, texDirPath: String): List<ObjInfo> {
        val objList = ArrayList<ObjInfo>()
        val materialInfoMap = HashMap<String, MaterialInfo>()
        val useMaterialMap = HashMap<ObjInfo, String>()
        var materialInfo: MaterialInfo? = null
        var objInfo: ObjInfo? = null
        File(infoPath).forEachLine { text ->
            val line = text.trim()
            if (line.isEmpty() || line.startsWith("#")) return@forEachLine
            val values = line.split(Regex("\\s+"))
            val rest = line.substring(values[0].length).trim()
            when (values[0].lowercase()) {
                "newmtl" -> materialInfo = MaterialInfo(texDirPath, rest).also { materialInfoMap[rest] = it }
                "ka" -> materialInfo?.ka?.let { readFloats(values, it) }
                "kd" -> materialInfo?.kd?.let { readFloats(values, it) }
                "ks" -> materialInfo?.ks?.let { readFloats(values, it) }
                "d" -> materialInfo?.d = values[1].toFloat()
                "tr" -> materialInfo?.d = 1f - values[1].toFloat()
                "ni" -> materialInfo?.nf = values[1].toFloat()
                "ns" -> materialInfo?.ns = values[1].toFloat()
                "map_kd" -> materialInfo?.mapKd = rest
                "o" -> objInfo = ObjInfo().also {
                    it.name = rest
                    objList.add(it)
                }
                "usemtl" -> objInfo?.let { useMaterialMap[it] = rest }
                "vtmlength" -> objInfo?.vtmLength = values[1].toInt()
                "indexlength" -> objInfo?.indexLength = values[1].toInt()
                "arraybufferstride" -> objInfo?.arrayBufferStride = values[1].toInt()
            }
        }
        useMaterialMap.forEach { (obj, materialName) ->
            obj.materialInfo = materialInfoMap[materialName]
        }
        return objList
    }

    private fun readFloats(values: List<String>, target: FloatArray) {
        for (i in target.indices) {
            target[i] = values[i + 1].toFloat()
        }
    }

    companion object {
        const val TAG = "ObjBinParser"

        /**
         * 由已解析(或缓存)的物体信息生成物体组；有贴图的用ObjModel，无贴图的用ColorObjModel
         */
        fun makeObjGroup(context: Context, objList: List<ObjInfo>): ObjModelGroup {
            // 同名材质共用一个Material
            val materialMap = HashMap<String, Material>()
            val models = objList.map { objInfo ->
                val model = if (objInfo.materialInfo?.isNoTexture() == false) {
                    ObjModel(context, objInfo.name)
                } else {
                    ColorObjModel(context, objInfo.name)
                }
                model.setInfo(objInfo, materialMap)
                model
            }
            val group = ObjModelGroup(context)
            group.add(models)
            return group
        }
    }
}
