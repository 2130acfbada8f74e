/*
 * Reports whether any camera on the device has the requested facing, using the legacy Camera API;
 * an error while querying is printed and gives false.
 */
package com.dorbetia.live.utils

import android.hardware.Camera

object CameraCheckUtil {

    fun checkCameraFacing(facing:Int):Boolean{
        try {
            val numberOfCameras=Camera.getNumberOfCameras()
            var cameraInfo=Camera.CameraInfo()
            for(i in 0 until numberOfCameras){
                Camera.getCameraInfo(i,cameraInfo)
                if(facing==cameraInfo.facing){
                    return true
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        return false
    }


}
