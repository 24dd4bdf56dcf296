/*
 * Stand-in for the device's calendar provider (CalendarContract.AUTHORITY), for tests under Robolectric only:
 * SQLite tables calendars, events and reminders with just the columns that MainActivity reads.
 */
package de.dravilix.externaleventtester;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CalendarProviderStub extends ContentProvider
{
    private SQLiteDatabase mDb = null;

    @Override
    public boolean onCreate()
    {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, calendar_displayName TEXT)");
        mDb.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT,"
                + " description TEXT, hasAlarm INTEGER, dtstart INTEGER)");
        mDb.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder)
    {
        // The table is taken from the first path segment, and an appended row id is ignored. The
        // platform calendar provider limits such a query to that row.
        return mDb.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values)
    {
        return ContentUris.withAppendedId(uri, mDb.insert(uri.getPathSegments().get(0), null, values));
    }

    @Override
    public void shutdown()
    {
        mDb.close();
    }

    @Override
    public String getType(final Uri uri)
    {
        return null;
    }

    /**
     * Nothing is deleted here, and the result is always 0; the platform provider removes the
     * matching rows.
     */
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs)
    {
        return 0;
    }
}
