/*
 * Creates or opens a SQLite file through an SQLiteOpenHelper. When the file is first created, its
 * tables are built by running each semicolon-separated statement from a raw schema resource.
 * openDatabase must be called before getDatabase, which returns null until then. closeDatabase
 * releases the helper when the caller is done.
 */
package com.telriro.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telriro.qqdwhz.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's guide database. On first use it is created from the schema in res/raw/schema.sql.
 */
public class DBManager {
    public static final String DB_NAME = "qqdwhz.db";
    private static final int DB_VERSION = 1;

    private final Context context;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The text is cut at every semicolon, so the schema may use semicolons only to end
                // statements. Blank pieces, such as the tail after the last semicolon, are
                // skipped.
                for (String statement : readSchema().split(";")) {
                    if (statement.trim().length() > 0) {
                        db.execSQL(statement);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening the database here runs onCreate when the file does not exist yet, so the schema
        // is read during this call.
        database = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // Callers may close more than once.
    public void closeDatabase() {
        if (helper != null) {
            helper.close();
        }
    }

    private String readSchema() {
        InputStream in = context.getResources().openRawResource(R.raw.schema);
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token. An empty resource gives "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
