/*
 * Exercises the greenDAO schema under Robolectric: each test opens a session through DBHelper and
 * DaoMaster, writes rows through a generated DAO and reads them back. Two tests check that
 * insertOrReplace replaces rather than adds, for accounts and for home data. The third builds a
 * database at the previous schema version by hand, then reopens it through DBHelper so its upgrade
 * runs before the rows are read.
 */
package com.bravevel.dd.reports.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.bravevel.dd.reports.bean.TikTIKBaseInfoResp;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DaoSession open() {
        return open("traker.db");
    }

    /**
     * Each call builds a new helper and session over the named file; getWritableDb creates the
     * file on first use, which the first test relies on when it checks that the database path
     * exists.
     */
    private DaoSession open(String name) {
        return new DaoMaster(new DBHelper(context, name).getWritableDb()).newSession();
    }

    private static TikPersonData person(String uniqueId, String nickname) {
        TikPersonData person = new TikPersonData();
        person.setUserId("id-" + uniqueId);
        person.setUniqueId(uniqueId);
        person.setNickname(nickname);
        return person;
    }

    @Test
    public void accountsAreStoredAndReplacedByUniqueId() {
        TikPersonDataDao dao = open().getTikPersonDataDao();
        assertTrue(context.getDatabasePath("traker.db").exists());

        dao.insertOrReplace(person("anna", "Anna"));
        dao.insertOrReplace(person("ben", "Ben"));
        // Same unique id with a new nickname: the count stays at two and the nickname reads back
        // changed only if this replaces the stored row instead of adding a third.
        dao.insertOrReplace(person("anna", "Anna B."));

        assertEquals(2, dao.loadAll().size());
        TikPersonData anna = dao.queryBuilder().where(TikPersonDataDao.Properties.UniqueId.eq("anna")).unique();
        assertEquals("Anna B.", anna.getNickname());
    }

    @Test
    public void homeDataKeepsItsJsonColumnAndIsReplacedByOwner() {
        TikPersonHomeDataDao dao = open().getTikPersonHomeDataDao();
        TikTIKBaseInfoResp info = new TikTIKBaseInfoResp();
        info.user_followers_num = 42;
        TikPersonHomeData first = new TikPersonHomeData();
        first.setOwnerPk("id-anna");
        first.setFollowers(1);
        first.setTikBaseInfo(info);
        dao.insertOrReplace(first);
        TikPersonHomeData second = new TikPersonHomeData();
        second.setOwnerPk("id-anna");
        second.setFollowers(2);
        second.setTikBaseInfo(info);
        dao.insertOrReplace(second);

        // Clears the DAO's identity scope so loadAll builds fresh entities from the table, which
        // means the base info is rebuilt from its stored JSON column instead of being the cached
        // object.
        dao.detachAll();
        assertEquals(1, dao.loadAll().size());
        TikPersonHomeData read = dao.loadAll().get(0);
        assertEquals(2, read.getFollowers());
        assertEquals(42, read.getTikBaseInfo().user_followers_num);
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheRows() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("older.db"), null);
        StandardDatabase oldDb = new StandardDatabase(old);
        DaoMaster.createAllTables(oldDb, false);
        new DaoMaster(oldDb).newSession().getTikPersonDataDao().insert(person("anna", "Anna"));
        // Marks the file one version below the current schema, so opening it through DBHelper runs
        // its upgrade, which must keep the row inserted above.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        TikPersonDataDao dao = open("older.db").getTikPersonDataDao();

        assertEquals(1, dao.loadAll().size());
        assertEquals("Anna", dao.loadAll().get(0).getNickname());
    }
}
