/*
 * Turns a content length into a list of byte-range slices chosen by a slicing policy. Fixed-size
 * and fixed-count policies are split here into contiguous slices indexed from 0. A custom policy
 * delegates to its own factory, and any other policy falls back to 5242880-byte (5 MiB) slices.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ResourceSlice
import com.dorbetia.sawa.zpdownload.SlicePolicy

object SliceHelper {
    /**
     * 生成分片单元
     */
    fun makeSlices(contentLength: Long, slicePolicy: SlicePolicy): List<ResourceSlice> {
        return when {
            slicePolicy is SlicePolicy.FixedSize -> {
                // 按大小分片
                makeFixedSize(contentLength, slicePolicy.size)
            }
            slicePolicy is SlicePolicy.FixedNum -> {
                // 按数量分片
                makeFixedNum(contentLength, slicePolicy.num)
            }
            slicePolicy is SlicePolicy.Custom -> {
                // 自定义
                slicePolicy.factory.make(contentLength)
            }
            else -> {
                // 默认 5M 大小
                makeFixedSize(contentLength, 5242880L)
            }
        }
    }

    /**
     * 整个文件都一次性下载
     */
    private fun makeWhole(contentLength: Long): ResourceSlice {
        // Returns one slice covering [0, contentLength) with index 0.
        return ResourceSlice(0, contentLength, 0, 0)
    }

    /**
     * 按固定大小分片, 文件长度不超过分片大小时直接整个文件下载
     * ┌──────┬──────┬──────┬──────┐
     * │      │      │      │      │
     * │      │      │      │      │
     * ├──────┼──────┼──────┼──────┤
     * │      │      │      │      │
     * │      │      │      │      │
     * └──────┴──────┴──────┴──────┘
     */
    private fun makeFixedSize(contentLength: Long, size: Long): List<ResourceSlice> {
        if (contentLength <= size) {
            return listOf(makeWhole(contentLength))
        }
        // Example: length 12 and size 5 give baseNum 2 and remain 2, so the slices are [0,5) and
        // [5,10) with indexes 0 and 1, plus a shorter last slice [10,12) with index 2; when there
        // is no remainder, no extra slice is added.
        val baseNum = contentLength / size
        val remain = contentLength % size
        val arr = (0 until baseNum).map {
            ResourceSlice(it * size, (it + 1) * size, 0, it.toInt())
        }.toMutableList()
        if (remain > 0) {
            arr.add(
                ResourceSlice(
                    baseNum * size, contentLength,
                    0, baseNum.toInt()
                )
            )
        }
        return arr
    }

    /**
     * 按固定数量分片, 最后一片包含余下的全部内容
     * ┌──────┬──────┬──────┬──────┐
     * │      │      │      │      │
     * │      │      │      │      │
     * ├──────┼──────┼──────┼──────┘
     * │      │      │      │
     * │      │      │      │
     * └──────┴──────┴──────┘
     */
    private fun makeFixedNum(contentLength: Long, num: Int): List<ResourceSlice> {
        // The integer quotient rounds down and the last slice takes the rest: length 10 and num 3
        // give [0,3), [3,6) and [6,10); if the length is smaller than num, every slice except the
        // last is empty.
        val sliceLength = contentLength / num
        return (0 until num).map {
            ResourceSlice(
                it * sliceLength,
                if (it < num - 1) (it + 1) * sliceLength else contentLength,
                0, it
            )
        }
    }
}
