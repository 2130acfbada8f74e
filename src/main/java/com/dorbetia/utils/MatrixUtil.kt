/*
 * Builds 4×4 rotation matrices in the column-major layout that android.opengl.Matrix uses.
 */
package com.dorbetia.utils

object MatrixUtil {

    const val TAG = "MatrixUtil"

    /**
     * 根据轴和角度求取旋转矩阵
     * @param axis 旋转轴
     * @param sita 绕轴旋转的角度
     */
    fun getRotateMatrix(axis: FloatArray, sita: Float): FloatArray {
        // Uses the axis-angle formula with sita in radians, and only a unit-length axis gives a
        // pure rotation. Example: axis (0,0,1) with sita π/2 gives cos 0 and sin 1, so [1]=1,
        // [4]=-1 and [10]=1, turning x onto y.
        val rotaMatrixs = FloatArray(16)

        // The bottom row and the translation column hold 0, 0, 0, 1, so the matrix carries no
        // translation.
        rotaMatrixs[3] = 0f
        rotaMatrixs[7] = 0f
        rotaMatrixs[11] = 0f
        rotaMatrixs[15] = 1f
        rotaMatrixs[14] = 0f
        rotaMatrixs[13] = 0f
        rotaMatrixs[12] = 0f

        val cos = Math.cos(sita.toDouble()).toFloat()
        val sin = Math.sin(sita.toDouble()).toFloat()
        rotaMatrixs[0] = (1 - cos) * axis[0] * axis[0] + cos
        rotaMatrixs[1] = (1 - cos) * axis[0] * axis[1] + sin * axis[2]
        rotaMatrixs[2] = (1 - cos) * axis[2] * axis[0] - sin * axis[1]
        rotaMatrixs[4] = (1 - cos) * axis[0] * axis[1] - sin * axis[2]
        rotaMatrixs[5] = (1 - cos) * axis[1] * axis[1] + cos
        rotaMatrixs[6] = (1 - cos) * axis[2] * axis[1] + sin * axis[0]
        rotaMatrixs[8] = (1 - cos) * axis[2] * axis[0] + sin * axis[1]
        rotaMatrixs[9] = (1 - cos) * axis[2] * axis[1] - sin * axis[0]
        rotaMatrixs[10] = cos + (1 - cos) * axis[2] * axis[2]

        return rotaMatrixs
    }
}
