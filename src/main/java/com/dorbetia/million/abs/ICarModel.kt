/*
 * Receives a car model as a list of ObjModelGroup parts to show.
 */
package com.dorbetia.million.abs

import com.dorbetia.opengl3d.ObjModelGroup

interface ICarModel {
    fun showModel(objModelGroup: List<ObjModelGroup>)
}
