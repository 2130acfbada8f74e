/*
 * Stores identifier rows for the app in one SQLite table, "commonZpId", and exposes that table as
 * a content provider so that ZpIdUtil in this app and in sibling apps can read and write it.
 * onCreate must run first: it sets the authority from the package name, opens the writable
 * database and registers the single "zpIdEntries" path. Each CRUD method forwards to the table
 * only when the URI matches that path; any other URI gets null or 0.
 */
package com.lorrelix.zpId;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 各个app 存储zpId的SQLite 数据库
 */

public class ZpIdProvider extends ContentProvider {

    public static final int ENTRIES_CODE = 10;
    public static final String DEFAULT_AUTHORITY = "com.lorrelix.softkeyboard.zpid";
    /**
     * Static, so it is shared by every instance in the process; onCreate overwrites it, and the
     * default survives only when getContext() is null.
     */
    public static String authority = DEFAULT_AUTHORITY;
    public ZpIdDbHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Holds no paths until onCreate adds one, so before that every URI misses and the CRUD methods
     * return null or 0.
     */
    public UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) == ENTRIES_CODE) {
            return database.query("commonZpId", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) == ENTRIES_CODE) {
            // rowId is the new row's _id, appended to the caller's URI, e.g. ".../zpIdEntries"
            // with row 3 gives ".../zpIdEntries/3".
            long rowId = database.insert("commonZpId", null, values);
            return ContentUris.withAppendedId(uri, rowId);
        }

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) == ENTRIES_CODE) {

            // A null selection deletes every row, and the return is the number of rows removed.
            return database.delete("commonZpId", selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) == ENTRIES_CODE) {
            // ZpIdUtil.init passes a null selection, which rewrites every row in the table.
            return database.update("commonZpId", values, selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            // The package name plus ".zpid", e.g. "a.b" gives "a.b.zpid"; ZpIdUtil.init builds the
            // same string to reach this provider.
            authority = getContext().getPackageName() + ".zpid";
        }
        dbHelper = new ZpIdDbHelper(getContext());
        // The first open of a new database file calls ZpIdDbHelper.onCreate, which creates the
        // table before any query arrives.
        database = dbHelper.getWritableDatabase();
        uriMatcher.addURI(authority, "zpIdEntries", ENTRIES_CODE);
        return false;
    }

    public static class ZpIdDbHelper extends SQLiteOpenHelper {

        public static final int DATABASE_VERSION = 1;
        public static final String DATABASE_NAME = "zpId.db";

        public static final String TEXT_TYPE = " TEXT";
        public static final String COMMA_SEP = ",";
        /**
         * "_id INTEGER PRIMARY KEY" aliases the SQLite rowid; ZpIdUtil writes only zp_id, so the
         * other columns stay null.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + "commonZpId" + " (" +
                        "_id" + " INTEGER PRIMARY KEY" + COMMA_SEP +
                        "zp_id" + TEXT_TYPE + COMMA_SEP +
                        "android_id" + TEXT_TYPE + COMMA_SEP +
                        "imei" + TEXT_TYPE + COMMA_SEP +
                        "wifi_mac" + TEXT_TYPE + COMMA_SEP +
                        "extra_one" + TEXT_TYPE + COMMA_SEP +
                        "extra_two" + TEXT_TYPE + COMMA_SEP +
                        "extra_three" + TEXT_TYPE + COMMA_SEP +
                        "extra_four" + TEXT_TYPE + COMMA_SEP +
                        "extra_five" + TEXT_TYPE + ")";

        public ZpIdDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
