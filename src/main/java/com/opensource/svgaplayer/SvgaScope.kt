/*
 * Contract through which callers hand a Runnable to an IO executor.
 */
package com.opensource.svgaplayer

interface SvgaScope {
    fun executeOnIO(task: Runnable)
}
