/*
 * Gives callers one shared greenDAO access object for TikPersonHomeData rows, built lazily from
 * the application's DaoSession behind a double-checked lock. getCurrentUser matches the OwnerPk
 * column against the USER_ID_TIK preference value, and the remaining methods pass straight to the
 * DAO.
 */
package com.bravevel.dd.reports.db.util;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.db.TikPersonHomeData;
import com.bravevel.dd.reports.db.TikPersonHomeDataDao;
import com.bravevel.dd.reports.utils.SpHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class TikPersonHomeDataDaoUtil {
    /**
     * Assigned before dataUtil inside the lock; the volatile write of dataUtil then publishes it
     * to other threads.
     */
    private static TikPersonHomeDataDao dao;
    private static volatile TikPersonHomeDataDaoUtil dataUtil;

    private TikPersonHomeDataDaoUtil() {
    }

    public static TikPersonHomeDataDaoUtil getInstance() {
        if (dataUtil == null) {
            synchronized (TikPersonHomeDataDaoUtil.class) {
                if (dataUtil == null) {
                    dao = TIKRpMyApplication.instance.getDaoSession().getTikPersonHomeDataDao();
                    dataUtil = new TikPersonHomeDataDaoUtil();
                }
            }
        }
        return dataUtil;
    }

    public void delete(TikPersonHomeData person) {
        dao.delete(person);
    }

    public TikPersonHomeData getCurrentUser() {
        try {
            // Takes the first matching row; no match makes get(0) throw, which like any failure
            // yields null.
            return dao.queryBuilder()
                    .where(TikPersonHomeDataDao.Properties.OwnerPk.eq(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")))
                    .list().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public long insert(TikPersonHomeData person) {
        return dao.insert(person);
    }

    public long insertOrReplace(TikPersonHomeData person) {
        return dao.insertOrReplace(person);
    }

    public QueryBuilder<TikPersonHomeData> queryBuilder() {
        return dao.queryBuilder();
    }

    public void update(TikPersonHomeData person) {
        dao.update(person);
    }

    public void updateInTx(TikPersonHomeData person) {
        dao.updateInTx(person);
    }
}
