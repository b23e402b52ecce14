/*
 * Defines the schema version and the two tables, and builds sessions from a database. An open
 * helper passes SCHEMA_VERSION to the platform, which calls onCreate for a new file and onUpgrade
 * when the stored version is lower; the DaoMaster constructor registers both DAO classes so the
 * config map handed to each DaoSession holds entries for them.
 */
package com.bravevel.dd.reports.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes existing databases go through onUpgrade on their next open.
     */
    public static final int SCHEMA_VERSION = 7;

    public static void createAllTables(Database db, boolean ifNotExists) {
        TikPersonDataDao.createTable(db, ifNotExists);
        TikPersonHomeDataDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        TikPersonDataDao.dropTable(db, ifExists);
        TikPersonHomeDataDao.dropTable(db, ifExists);
    }

    /**
     * Uses DevOpenHelper, so any schema upgrade through this path drops both tables and their
     * rows.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Both registrations are needed: DaoSession reads each DAO's config from this map and
        // fails on a missing one.
        registerDaoClass(TikPersonDataDao.class);
        registerDaoClass(TikPersonHomeDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so creating over an existing table fails.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Rows are not kept: tables are dropped with IF EXISTS, then onCreate builds them
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
