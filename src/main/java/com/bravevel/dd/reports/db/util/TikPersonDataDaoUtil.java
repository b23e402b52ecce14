/*
 * Gives callers one shared greenDAO access object for TikPersonData rows, created lazily from the
 * application's DaoSession. Most methods hand straight to the DAO. getCurrentUser finds the row
 * whose UserId equals the USER_ID_TIK preference value, while getUserId just reads the first
 * stored row. TIKRpMyApplication.instance and its DaoSession must exist before the first
 * getInstance call.
 */
package com.bravevel.dd.reports.db.util;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.db.TikPersonData;
import com.bravevel.dd.reports.db.TikPersonDataDao;
import com.bravevel.dd.reports.utils.SpHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TikPersonDataDaoUtil {
    /**
     * Static and assigned before dataUtil inside the lock, so the volatile write of dataUtil makes
     * dao visible to any thread that later sees a non-null instance.
     */
    private static TikPersonDataDao dao;
    private static volatile TikPersonDataDaoUtil dataUtil;

    private TikPersonDataDaoUtil() {
    }

    public static TikPersonDataDaoUtil getInstance() {
        if (dataUtil == null) {
            synchronized (TikPersonDataDaoUtil.class) {
                if (dataUtil == null) {
                    dao = TIKRpMyApplication.instance.getDaoSession().getTikPersonDataDao();
                    dataUtil = new TikPersonDataDaoUtil();
                }
            }
        }
        return dataUtil;
    }

    public void delete(TikPersonData person) {
        dao.delete(person);
    }

    public TikPersonData getCurrentUser() {
        try {
            // A missing preference filters on an empty string; an empty result makes get(0) throw,
            // and that or any other failure returns null.
            return dao.queryBuilder()
                    .where(TikPersonDataDao.Properties.UserId.eq(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")))
                    .list().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserId(){
        // Ignores the preference id and returns the first row's id, or an empty string when the
        // table holds no rows.
        List<TikPersonData> tikPersonDataList = loadAll();
        if(tikPersonDataList!=null&&tikPersonDataList.size()>0){
            return tikPersonDataList.get(0).getUserId();
        }
        return "";
    }

    public long insert(TikPersonData person) {
        return dao.insert(person);
    }

    public long insertOrReplace(TikPersonData person) {
        return dao.insertOrReplace(person);
    }

    public List<TikPersonData> loadAll() {
        return dao.loadAll();
    }

    public QueryBuilder<TikPersonData> queryBuilder() {
        return dao.queryBuilder();
    }

    public void update(TikPersonData person) {
        dao.update(person);
    }

    public void updateInTx(TikPersonData person) {
        dao.updateInTx(person);
    }
}
