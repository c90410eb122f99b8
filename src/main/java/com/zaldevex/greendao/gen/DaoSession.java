/*
 * greenDAO session that owns one DAO each for the City and ResponseBodyBean entities. The
 * constructor clones each entity's DaoConfig from the supplied map and gives each clone an
 * identity scope of the requested type. It then builds the DAOs on those clones and registers them
 * by entity class, so the base session can route generic entity calls to the right DAO. clear
 * empties both identity scopes, dropping cached entity instances without touching the database.
 */
package com.zaldevex.greendao.gen;

import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.dao.City;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityDaoConfig;
    private final DaoConfig responseBodyBeanDaoConfig;

    private final CityDao cityDao;
    private final ResponseBodyBeanDao responseBodyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so two sessions built from the same
        // map do not share cached entities. If the map has no CityDao.class entry, get returns
        // null and this line throws a NullPointerException.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        responseBodyBeanDaoConfig = daoConfigMap.get(ResponseBodyBeanDao.class).clone();
        responseBodyBeanDaoConfig.initIdentityScope(type);

        cityDao = new CityDao(cityDaoConfig, this);
        responseBodyBeanDao = new ResponseBodyBeanDao(responseBodyBeanDaoConfig, this);

        // Registration maps the entity class to its DAO; without it, the session's generic insert,
        // load and delete calls could not find a DAO for City.
        registerDao(City.class, cityDao);
        registerDao(ResponseBodyBean.class, responseBodyBeanDao);
    }
    
    public void clear() {
        cityDaoConfig.getIdentityScope().clear();
        responseBodyBeanDaoConfig.getIdentityScope().clear();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public ResponseBodyBeanDao getResponseBodyBeanDao() {
        return responseBodyBeanDao;
    }

}
