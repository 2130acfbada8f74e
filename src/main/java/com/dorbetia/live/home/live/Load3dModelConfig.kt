/*
 * Each call builds a new ModelConfigViewModel and requests the 3D model config.
 */
package com.dorbetia.live.home.live

import com.dorbetia.million.viewmodel.ModelConfigViewModel

object Load3dModelConfig : () -> Unit {
    override fun invoke() {
        ModelConfigViewModel().get3dModelConfig(true)
    }
}
