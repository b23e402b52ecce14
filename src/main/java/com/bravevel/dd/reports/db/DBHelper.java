/*
 * Opens the greenDAO database at DaoMaster's schema version; on upgrade it runs the parent's
 * handler and then MigrationHelper for both DAO tables, where DaoMaster.DevOpenHelper would just
 * drop and recreate them. recreateAllTables empties the schema on demand.
 */
package com.bravevel.dd.reports.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class DBHelper extends DaoMaster.OpenHelper {


    public DBHelper(Context context, String name) {
        super(context, name);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 删除并重建所有表
     */
    public void recreateAllTables() {
        // Opening for writing first lets the helper run onCreate or onUpgrade if the file is new
        // or at an older version.
        SQLiteDatabase db = this.getWritableDatabase();//获取可写的数据库
        DaoMaster daoMaster = new DaoMaster(db);
        // Drop runs before create, both with the IF EXISTS / IF NOT EXISTS guard set to true, so
        // every row in both tables is lost and neither step fails when a table is missing.
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent runs first. The callback then hands MigrationHelper.migrate this schema's create
        // and drop for the two DAO classes listed.
        super.onUpgrade(db, oldVersion, newVersion);
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, TikPersonDataDao.class, TikPersonHomeDataDao.class);
    }
}
