/*
 * Loads the images of one album, or of all albums, from the MediaStore files table, newest first,
 * leaving out zero-size files and GIFs. Paging is done by appending limit and offset to the sort
 * clause, unless the limit is NO_LIMIT. Each Media is passed to the optional callback as soon as
 * it is built, then added to the returned list. When addCamera is set, the first page of the
 * all-photos album also starts with a camera placeholder entry.
 */
package com.dorbetia.album.loader

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.dorbetia.album.bean.Album
import com.dorbetia.album.bean.Media

/**
 * 相册加载工具类
 */
object AlbumMediaLoader {
    private val QUERY_URI = MediaStore.Files.getContentUri("external")
    private const val COLUMN_BUCKET_ID = MediaStore.Images.Media.BUCKET_ID

    private val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE,
    )

    private const val ORDER_BY = "${MediaStore.Images.Media.DATE_ADDED} DESC"


    private const val SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE = (MediaStore.Files.FileColumns.MEDIA_TYPE
            + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0"
            )
    /**
     * Binds two arguments in order, media type then bucket id, matching
     * getSelectionAlbumArgsForSingleMediaType.
     */
    private const val SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE = (MediaStore.Files.FileColumns.MEDIA_TYPE
            + "=?" + " AND "
            + COLUMN_BUCKET_ID + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0"

            )
    /**
     * Sentinel limit that turns paging off; offset is then ignored.
     */
    const val NO_LIMIT = -1

    private fun getSelectionArgsForSingleMediaType(
        mediaType: Int
    ): Array<String> {
        return arrayOf(mediaType.toString())
    }
    private fun getSelectionAlbumArgsForSingleMediaType(
        mediaType: Int, albumId: Long
    ): Array<String> {
        return arrayOf(mediaType.toString(),albumId.toString())
    }

    /**
     * Offset 40 with limit 20 gives "date_added DESC limit 20 offset 40".
     */
    private fun getOrderByString(offset: Int, limit: Int):String {
        return if (limit == NO_LIMIT){
            ORDER_BY
        } else {
            "$ORDER_BY limit $limit offset $offset"
        }
    }

    /**
     * Album.isAll chooses between the all-images filter and the per-bucket filter; a null cursor
     * yields an empty list, apart from a possible camera entry.
     */
    fun loadMedia(context: Context, album: Album, offset: Int, limit: Int, addCamera: Boolean = false, newMediaCallback: ((Media) -> Unit)? = null): List<Media> {
        val selection = if (album.isAll){
            SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE
        } else {
            SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE
        }
        val selectionArgs = if (album.isAll){
            getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        } else {
            getSelectionAlbumArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, album.id)
        }

        val cursor = context.contentResolver.query(
            QUERY_URI,
            PROJECTION,
            selection,
            selectionArgs,
            getOrderByString(offset, limit),
        )
        val mediaList = mutableListOf<Media>()
        cursor?.use {
            if (it.moveToFirst()) {
                val idColumn = it.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val mimeColumn = it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeColumn = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                do {
                    val id = it.getLong(idColumn)
                    val mimeType = it.getString(mimeColumn)
                    // continue in a do-while jumps to the moveToNext condition, so GIF rows are
                    // skipped without stalling the cursor; they still count against the SQL limit,
                    // so a page can hold fewer than limit items.
                    if (isGif(mimeType)) {
                        continue
                    }
                    val size = it.getLong(sizeColumn)
                    val coverUri = ContentUris.withAppendedId(imageUri, id)
                    val media = Media(id, mimeType, coverUri, size)
                    newMediaCallback?.invoke(media)
                    mediaList.add(media)
                } while (it.moveToNext())
            }
        }
        // The camera placeholder has id -1, an empty mime type, Uri.EMPTY and size 0, and is added
        // only to the first page, making that page one entry longer.
        if (album.isAll && offset == 0 && addCamera) {
            mediaList.add(0, Media(-1L, "", Uri.EMPTY, 0))
        }
        return mediaList
    }

    /**
     * Matches "image/gif" ignoring case.
     */
    private fun isGif(mimeType: String): Boolean = mimeType.equals("image/gif", true)

}
