package com.dorbetia.sawa.zpdownload.impl

/**
 * 分片输出流
 */
interface SliceOutputStream {
    /**
     * 写入数据
     */
    fun write(bytes: ByteArray, start: Int, len: Int)

    /**
     * 同步数据到磁盘
     */
    fun flush()
}
