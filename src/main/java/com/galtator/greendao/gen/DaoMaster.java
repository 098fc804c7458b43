/*
 * Sets up the greenDAO data layer for schema version 12 on an open database. createAllTables and
 * dropAllTables run the create or drop SQL of each of 25 DAOs, the constructors register the same
 * 25 DAO classes with the base master, and newSession turns those registrations into a DaoSession.
 * OpenHelper builds every table when Android creates a new database, and DevOpenHelper meets any
 * version change by dropping and rebuilding them all. A caller opens the database, wraps it in a
 * DaoMaster, then asks it for sessions.
 */
package com.galtator.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 12): knows all DAOs.
*/
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed both to the base master and to OpenHelper. Take a stored database at version 11:
     * opening it through the helper triggers onUpgrade(db, 11, 12), and in DevOpenHelper that
     * discards all rows. Existing databases only get a newly listed table through such an upgrade,
     * because onCreate does not run for them again.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        ChangeAdviceDao.createTable(db, ifNotExists);
        ChangeEffectDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        DistrictDao.createTable(db, ifNotExists);
        DomaincatalogDao.createTable(db, ifNotExists);
        DomainitemDao.createTable(db, ifNotExists);
        EvaluationDao.createTable(db, ifNotExists);
        EvaluationruleDao.createTable(db, ifNotExists);
        EvaluationsubruleDao.createTable(db, ifNotExists);
        GitlistDao.createTable(db, ifNotExists);
        GittypeDao.createTable(db, ifNotExists);
        InspectionDao.createTable(db, ifNotExists);
        ItemevaluationDao.createTable(db, ifNotExists);
        MediafileDao.createTable(db, ifNotExists);
        MonitorobjectversionDao.createTable(db, ifNotExists);
        ProblemlistDao.createTable(db, ifNotExists);
        ProblemtypeDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        ScenseDao.createTable(db, ifNotExists);
        SiteDao.createTable(db, ifNotExists);
        SubtaskDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        TaskvertionDao.createTable(db, ifNotExists);
        TownDao.createTable(db, ifNotExists);
        UserinfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        ChangeAdviceDao.dropTable(db, ifExists);
        ChangeEffectDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        DistrictDao.dropTable(db, ifExists);
        DomaincatalogDao.dropTable(db, ifExists);
        DomainitemDao.dropTable(db, ifExists);
        EvaluationDao.dropTable(db, ifExists);
        EvaluationruleDao.dropTable(db, ifExists);
        EvaluationsubruleDao.dropTable(db, ifExists);
        GitlistDao.dropTable(db, ifExists);
        GittypeDao.dropTable(db, ifExists);
        InspectionDao.dropTable(db, ifExists);
        ItemevaluationDao.dropTable(db, ifExists);
        MediafileDao.dropTable(db, ifExists);
        MonitorobjectversionDao.dropTable(db, ifExists);
        ProblemlistDao.dropTable(db, ifExists);
        ProblemtypeDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
        ScenseDao.dropTable(db, ifExists);
        SiteDao.dropTable(db, ifExists);
        SubtaskDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        TaskvertionDao.dropTable(db, ifExists);
        TownDao.dropTable(db, ifExists);
        UserinfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Wraps the Android database in StandardDatabase so that both constructors end in the same
     * registration code.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each registerDaoClass call adds that DAO class's configuration to daoConfigMap. DaoSession
     * looks every class up in this map and clones the result, so a DAO left out here gives a null
     * lookup and session construction fails.
     */
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChangeAdviceDao.class);
        registerDaoClass(ChangeEffectDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(DistrictDao.class);
        registerDaoClass(DomaincatalogDao.class);
        registerDaoClass(DomainitemDao.class);
        registerDaoClass(EvaluationDao.class);
        registerDaoClass(EvaluationruleDao.class);
        registerDaoClass(EvaluationsubruleDao.class);
        registerDaoClass(GitlistDao.class);
        registerDaoClass(GittypeDao.class);
        registerDaoClass(InspectionDao.class);
        registerDaoClass(ItemevaluationDao.class);
        registerDaoClass(MediafileDao.class);
        registerDaoClass(MonitorobjectversionDao.class);
        registerDaoClass(ProblemlistDao.class);
        registerDaoClass(ProblemtypeDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(ScenseDao.class);
        registerDaoClass(SiteDao.class);
        registerDaoClass(SubtaskDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(TaskvertionDao.class);
        registerDaoClass(TownDao.class);
        registerDaoClass(UserinfoDao.class);
    }
    
    /**
     * Uses the Session identity scope: within the returned session, an entity loaded twice by the
     * same key comes back as the same cached object. Each call yields a new DaoSession with its
     * own caches.
     */
    public DaoSession newSession() {
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None, which reads fresh
     * objects without a cache.
     */
    public DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Abstract, so it is used through a subclass such as DevOpenHelper. It fixes the version
     * handed to Android's open helper at SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        /** Creates all tables of a new database. */
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs for a brand-new database, whose version
            // is still 0, so no table is expected to exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true because the old schema may lack some current tables, then
            // rebuilds through onCreate(db). The version numbers are only logged, so every upgrade path
            // ends with empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
