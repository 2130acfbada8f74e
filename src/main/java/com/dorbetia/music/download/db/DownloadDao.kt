/*
 * Room data-access interface for the download_cache table: paged reads, lookup by one id or
 * several, and insert, update and delete of single items or batches.
 */
package com.dorbetia.music.download.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorbetia.music.download.DownloadCacheItem

@Dao
interface DownloadDao {

    /**
     * The query has no ORDER BY, so the row order is unspecified and pages may not stay stable
     * between calls.
     */
    @Query("SELECT * FROM download_cache LIMIT :limit OFFSET :offset")
    fun getPaginatedItems(limit: Int, offset: Int): List<DownloadCacheItem>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM download_cache WHERE id = :id")
    fun get(id: Int): DownloadCacheItem?

    @Query("SELECT * FROM download_cache where id in (:ids)")
    fun getListByIds(ids: List<Int>): List<DownloadCacheItem>

    @Update
    fun update(element: DownloadCacheItem)

    @Update
    fun updateAll(items: List<DownloadCacheItem>)

    @Insert
    fun insert(element: DownloadCacheItem)

    @Insert
    fun insert(vararg elements: DownloadCacheItem)

    @Delete
    fun delete(element: DownloadCacheItem)

    @Delete
    fun deleteList(elements: List<DownloadCacheItem>)

    @Insert
    fun insertAll(list: List<DownloadCacheItem>)

    @Delete
    fun delete(vararg elements: DownloadCacheItem)
}
