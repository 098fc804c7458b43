package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.City;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CITY".
 */
public class CityDao extends org.greenrobot.greendao.AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry's leading number is its column position. It is the offset used in readEntity
         * and one less than the bind index in both bind methods.
         */
        public final static Property cityId = new Property(0, Long.class, "cityId", true, "_id");
        public final static Property pronvinceId = new Property(1, Long.class, "pronvinceid", false, "PRONVINCEID");
        public final static Property citycode = new Property(2, String.class, "citycode", false, "CITYCODE");
        public final static Property cityname = new Property(3, String.class, "cityname", false, "CITYNAME");
        public final static Property station = new Property(4, String.class, "station", false, "STATION");
    }


    public CityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists an existing CITY table is kept as it is, and changes to the columns
        // below are not applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. Inserting it as
        // NULL assigns the next row id, which updateKeyAfterInsert copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: cityId
                "\"PRONVINCEID\" INTEGER," + // 1: pronvinceId
                "\"CITYCODE\" TEXT," + // 2: citycode
                "\"CITYNAME\" TEXT," + // 3: cityname
                "\"STATION\" TEXT);"); // 4: station
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Long getKey(City entity) {
        return entity != null ? entity.getCityId() : null;
    }

    // Stores the row id assigned by the database as the entity's key.
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        entity.setCityId(rowId);
        return rowId;
    }

    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Clearing makes a null cityId bind as NULL, so the database picks the key instead of
        // reusing the previous entity's id.
        stmt.clearBindings();
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
 
        Long pronvinceId = entity.getPronvinceid();
        if (pronvinceId != null) {
            stmt.bindLong(2, pronvinceId);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(3, citycode);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(4, cityname);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(5, station);
        }
    }

    /**
     * Mirrors bindValues(SQLiteStatement) for the DatabaseStatement. Change both together.
     */
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        stmt.clearBindings();
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
 
        Long pronvinceId = entity.getPronvinceid();
        if (pronvinceId != null) {
            stmt.bindLong(2, pronvinceId);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(3, citycode);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(4, cityname);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(5, station);
        }
    }

    // Entities of this table may be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset marks where the City columns begin in the row. The isNull checks keep NULL ids as
     * null rather than reading them as numbers.
     */
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pronvinceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // citycode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // station
        );
        return entity;
    }

    @Override
    protected boolean hasKey(City entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, City entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
