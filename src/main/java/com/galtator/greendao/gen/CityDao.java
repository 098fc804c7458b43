package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.City;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for table "CITY".
 */
public class CityDao extends org.a.a.a_2 {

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
        public final static g cityId = new g(0, Long.class, "cityId", true, "_id");
        public final static g pronvinceId = new g(1, Long.class, "pronvinceid", false, "PRONVINCEID");
        public final static g citycode = new g(2, String.class, "citycode", false, "CITYCODE");
        public final static g cityname = new g(3, String.class, "cityname", false, "CITYNAME");
        public final static g station = new g(4, String.class, "station", false, "STATION");
    }


    public CityDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists an existing CITY table is kept as it is, and changes to the columns
        // below are not applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. Inserting it as
        // NULL assigns the next row id, which keyAfterInsert copies into the entity.
        db.a("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: cityId
                "\"PRONVINCEID\" INTEGER," + // 1: pronvinceId
                "\"CITYCODE\" TEXT," + // 2: citycode
                "\"CITYNAME\" TEXT," + // 3: cityname
                "\"STATION\" TEXT);"); // 4: station
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.a(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Long extractKey(City entity) {
        return entity != null ? entity.getCityId() : null;
    }

    // Stores the row id assigned by the database as the entity's key.
    protected final Long keyAfterInsert(City entity, long rowId) {
        entity.setCityId(rowId);
        return rowId;
    }

    // Untyped entry points used by the base DAO; they forward to the typed methods.
    @Override
    public Object a(Object entity) {
        return extractKey((City) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return keyAfterInsert((City) entity, rowId);
    }
    
    protected final void bindEntity(SQLiteStatement stmt, City entity) {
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

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindEntity(stmt, (City) entity);
    }

    /**
     * Mirrors bindEntity for the c_2 statement. Change both together.
     */
    protected final void bindEntityStatement(c_2 stmt, City entity) {
        stmt.c();
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.a(1, cityId);
        }
 
        Long pronvinceId = entity.getPronvinceid();
        if (pronvinceId != null) {
            stmt.a(2, pronvinceId);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.a(3, citycode);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.a(4, cityname);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.a(5, station);
        }
    }

    @Override
    protected void a(c_2 stmt, Object entity) {
        bindEntityStatement(stmt, (City) entity);
    }

    // Entities of this table may be updated.
    @Override
    protected final boolean a() {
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
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
}
