/*
 * Stores car configs in a process-wide concurrent map keyed by carId. setModelConfig fills the
 * map, and the other methods look up or count entries.
 */
package com.dorbetia.million.dao

import com.dorbetia.million.bean.CarConfig
import java.util.concurrent.ConcurrentHashMap

class ModelDAO {
    companion object {
        private val modelConfigMap = ConcurrentHashMap<Int, CarConfig>()

        fun setModelConfig(carConfigList: List<CarConfig>){
            for(carConfig in carConfigList){
                // A later config with the same carId replaces the earlier one, and no entry is
                // ever removed.
                modelConfigMap[carConfig.carId] = carConfig
            }
        }

        fun getModelConfig(carId: Int): CarConfig? {
            return modelConfigMap[carId]
        }

        fun getConfigNum(): Int {
            return modelConfigMap.size
        }
    }
}
