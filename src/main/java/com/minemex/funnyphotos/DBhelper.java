package com.minemex.funnyphotos;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Keeps the daily feed's entries, one Employee a row, in an SQLite database. */
public class DBhelper {

    private static final String DATABASE_NAME = "feed.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "employee";

    private final DatabaseHelper helper;
    private SQLiteDatabase db;

    public DBhelper(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Stores the icon as PNG bytes, with the name, description, link and install text. */
    public void insertEmpDetails(Employee employee) {
        ContentValues values = new ContentValues();
        Bitmap bmp = employee.getBitmap();
        if (bmp != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
        values.put("name", employee.getName());
        values.put("description", employee.getDesc());
        values.put("link", employee.getLINK());
        values.put("install", employee.getInstall());
        db.insert(TABLE, null, values);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " icon BLOB, name TEXT, description TEXT, link TEXT, install TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
