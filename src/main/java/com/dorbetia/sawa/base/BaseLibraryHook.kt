/*
 * Declares an empty singleton object that holds no state or behavior.
 */
package com.dorbetia.sawa.base

object BaseLibraryHook {

}
