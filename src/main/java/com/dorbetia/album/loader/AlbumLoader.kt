/*
 * Queries MediaStore for image buckets that hold non-empty files and turns them into Album entries
 * with a cover Uri and an image count. Before Android 10 the grouping and counting happen in SQL
 * through a GROUP BY carried inside the selection string, so each cursor row is already one
 * bucket. From Android 10 on, every image row is read and buckets are grouped and counted in
 * memory. loadAlbum picks the query shape and parser by SDK level, then can prepend an all-photos
 * album whose count is the sum over all buckets.
 */
package com.dorbetia.album.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.collection.ArrayMap
import com.dorbetia.album.bean.Album
import com.dorbetia.album.language.ILanguage
import com.dorbetia.album.manager.AlbumManager

/**
 * 相册加载工具类
 */
object AlbumLoader {
    /**
     * Queries the generic files table of the external volume, so the media type argument is what
     * limits results to images.
     */
    private val QUERY_URI = MediaStore.Files.getContentUri("external")
    private const val COLUMN_BUCKET_ID = MediaStore.Images.Media.BUCKET_ID
    private const val COLUMN_BUCKET_DISPLAY_NAME = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    /**
     * Alias for the COUNT(*) column that only the pre-Android 10 projection produces.
     */
    private const val COLUMN_COUNT = "count"
    private const val BUCKET_ORDER_BY = "${MediaStore.Images.Media.DATE_ADDED} DESC"
    private val PROJECTION_29 = arrayOf(
        MediaStore.Files.FileColumns._ID,
        COLUMN_BUCKET_ID,
        COLUMN_BUCKET_DISPLAY_NAME
    )

    private val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        COLUMN_BUCKET_ID,
        COLUMN_BUCKET_DISPLAY_NAME, "COUNT(*) AS $COLUMN_COUNT"
    )

    /**
     * Plain filter for Android 10 and later, where rows stay one per image and grouping is done in
     * androidTenParse.
     */
    private const val SELECTION_FOR_SINGLE_MEDIA_TYPE_29 = (MediaStore.Files.FileColumns.MEDIA_TYPE
            + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0")
    /**
     * The leading ")" closes the parenthesis wrapped around the selection, and the trailing "GROUP
     * BY (bucket_id" is closed by that same wrapping, turning each result row into one bucket with
     * COUNT(*) of its images.
     */
    private const val SELECTION_FOR_SINGLE_MEDIA_TYPE = (
            MediaStore.Files.FileColumns.MEDIA_TYPE
            + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0"
            + ") GROUP BY (" + COLUMN_BUCKET_ID
    )

    /**
     * Returns the single value bound to the media type placeholder of either selection.
     */
    private fun getSelectionArgsForSingleMediaType(
        mediaType: Int
    ): Array<String> {
        return arrayOf(mediaType.toString())
    }

    /**
     * Never returns null: a null cursor or no rows gives an empty list, or just the all-photos
     * entry when isAddAllAlbum is set.
     */
    fun loadAlbum(context: Context, isAddAllAlbum: Boolean): List<Album> {
        val cursor = context.contentResolver.query(
            QUERY_URI,
            if (beforeAndroidTen()) PROJECTION else PROJECTION_29,
            if (beforeAndroidTen()) SELECTION_FOR_SINGLE_MEDIA_TYPE else SELECTION_FOR_SINGLE_MEDIA_TYPE_29,
            getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            BUCKET_ORDER_BY
        )
        val albums = mutableListOf<Album>()
        // use closes the cursor even if parsing throws.
        cursor?.use {
            if (beforeAndroidTen()) {
                beforeAndroidTenParse(it, albums)
            } else {
                androidTenParse(it, albums)
            }
        }
        if (isAddAllAlbum) {
            // Buckets of 5 and 3 images give an all-photos count of 8 and the first bucket's
            // cover; with no buckets the count is 0 and the cover is Uri.EMPTY.
            val firstAlbum = albums.firstOrNull()
            val count = albums.fold(0L) { sum, album ->
                sum + album.count
            }
            val name = AlbumManager.getLanguage(ILanguage.ID.ALL_ALBUM_NAME)
            // The synthetic album gets id -1 and is inserted at index 0 so it is listed first.
            val allAlbum = Album(-1, firstAlbum?.coverUri ?: Uri.EMPTY, name, count)
            albums.add(0, allAlbum)
        }
        return albums
    }

    private fun beforeAndroidTen() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /**
     * Each row here is already a grouped bucket, so the count comes straight from the COUNT(*)
     * alias; rows with a null display name are dropped.
     */
    private fun beforeAndroidTenParse(cursor: Cursor, albums: MutableList<Album>) {
        if (cursor.moveToFirst()) {
            val idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val bucketIdColumn = cursor.getColumnIndex(COLUMN_BUCKET_ID)
            val bucketDisplayNameColumn = cursor.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME)
            val countColumn = cursor.getColumnIndex(COLUMN_COUNT)
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            do {
                val id = cursor.getLong(idColumn)
                val bucketId = cursor.getLong(bucketIdColumn)
                val bucketDisplayName = cursor.getString(bucketDisplayNameColumn)
                val count = cursor.getLong(countColumn)
                val coverUri = ContentUris.withAppendedId(imageUri, id)
                bucketDisplayName?.let {
                    albums.add(
                        Album(bucketId, coverUri, it, count)
                    )
                }
            } while (cursor.moveToNext())
        }
    }


    /**
     * Rows are single images sorted newest first, so the first row seen for a bucket supplies its
     * cover and creates the album with count 0. Every later row of that bucket only raises its
     * tally in countMap. Rows with a null display name are skipped and counted nowhere.
     */
    private fun androidTenParse(cursor: Cursor, albums: MutableList<Album>) {
        if (cursor.moveToFirst()) {
            val idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val bucketIdColumn = cursor.getColumnIndex(COLUMN_BUCKET_ID)
            val bucketDisplayNameColumn = cursor.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME)
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val countMap = ArrayMap<Long, Long>()
            val albumList = mutableListOf<Album>()
            do {
                val bucketId = cursor.getLong(bucketIdColumn)
                val bucketDisplayName = cursor.getString(bucketDisplayNameColumn)
                if (bucketDisplayName != null) {
                    // Rows A, B, A end with A at 2 and B at 1, and albumList in the order A, B.
                    val count = countMap[bucketId]?.plus(1L) ?: run {
                        val id = cursor.getLong(idColumn)
                        val coverUri = ContentUris.withAppendedId(imageUri, id)
                        albumList.add(
                            Album(bucketId, coverUri, bucketDisplayName, 0)
                        )
                        1L
                    }
                    countMap[bucketId] = count
                }
            } while (cursor.moveToNext())
            // albumList keeps first-seen order, so buckets come out ordered by their newest image,
            // each copied with its final count.
            albumList.forEach { album ->
                val count = countMap[album.id]
                if (count != null && count > 0L) {
                    albums.add(album.copy(count = count))
                }
            }
        }
    }

}
