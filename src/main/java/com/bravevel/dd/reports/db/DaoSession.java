/*
 * Builds one session over a database from DaoMaster's config map, giving each of the two DAOs its
 * own copy of the config and identity scope. clear empties both scopes, and the getters return the
 * DAOs created once in the constructor.
 */
package com.bravevel.dd.reports.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tikPersonDataDaoConfig;
    private final DaoConfig tikPersonHomeDataDaoConfig;

    private final TikPersonDataDao tikPersonDataDao;
    private final TikPersonHomeDataDao tikPersonHomeDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map; get returns null for an unregistered class, so the clone call would throw
        // NullPointerException.
        tikPersonDataDaoConfig = daoConfigMap.get(TikPersonDataDao.class).clone();
        tikPersonDataDaoConfig.initIdentityScope(type);

        tikPersonHomeDataDaoConfig = daoConfigMap.get(TikPersonHomeDataDao.class).clone();
        tikPersonHomeDataDaoConfig.initIdentityScope(type);

        tikPersonDataDao = new TikPersonDataDao(tikPersonDataDaoConfig, this);
        tikPersonHomeDataDao = new TikPersonHomeDataDao(tikPersonHomeDataDaoConfig, this);

        registerDao(TikPersonData.class, tikPersonDataDao);
        registerDao(TikPersonHomeData.class, tikPersonHomeDataDao);
    }
    
    public void clear() {
        // Only the cached entities are dropped; rows in the database are untouched.
        tikPersonDataDaoConfig.clearIdentityScope();
        tikPersonHomeDataDaoConfig.clearIdentityScope();
    }

    public TikPersonDataDao getTikPersonDataDao() {
        return tikPersonDataDao;
    }

    public TikPersonHomeDataDao getTikPersonHomeDataDao() {
        return tikPersonHomeDataDao;
    }

}
