/*
 * Keeps date strings alongside WatchRecord items; the no-arg constructor starts both lists empty,
 * the other stores the given lists as they are.
 */
package com.dorbetia.live.bean

class WatchRecordResult {
    var dates: ArrayList<String> = ArrayList()
    var items: ArrayList<WatchRecord> = ArrayList()

    constructor() {}
    constructor(dates: ArrayList<String>, items: ArrayList<WatchRecord>) {
        this.dates = dates
        this.items = items
    }

    override fun toString(): String {
        return "(dates=$dates, items=$items)"
    }
}
