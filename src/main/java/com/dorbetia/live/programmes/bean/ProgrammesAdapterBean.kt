/*
 * An empty open base type that ProgrammesAdapterSortBean and its subclasses extend.
 */
package com.dorbetia.live.programmes.bean

open class ProgrammesAdapterBean
