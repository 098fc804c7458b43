/*
 * Maps Province objects to rows of the three-column PROVINCE SQLite table for greenDAO's
 * AbstractDao. The Long key lives in the "_id" column, declared INTEGER PRIMARY KEY, which SQLite
 * treats as the rowid. An entity inserted with a null provinceId therefore gets an id from SQLite,
 * and updateKeyAfterInsert copies that id back into the entity. Property ordinals fix the column
 * order in createTable, bind positions (ordinal + 1) and cursor indexes (offset + ordinal), so a
 * column change has to be made in all of them.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.Province;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 表名:PROVINCE */
public class ProvinceDao extends AbstractDao<Province,Long> {

    public static final String TABLENAME = "PROVINCE";


    /**
     * Properties of entity Province.<br/>
     * 可以使用它来refer(参考)表列名.
     */
    public static class Properties {
        /**
         * The key property maps to the column "_id" rather than an upper-case name.
         */
        public final static Property ProvinceId = new Property(0, Long.class, "provinceid", true, "_id");
        public final static Property ProvinceCode = new Property(1, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property ProvinceName = new Property(2, String.class, "provincename", false, "PROVINCENAME");
    }



    public ProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "_id" the SQLite rowid, and without NOT NULL a NULL value
        // there lets SQLite choose the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: provinceId
                "\"PROVINCECODE\" TEXT," + // 1: provinceCode
                "\"PROVINCENAME\" TEXT);"); // 2: provinceName
    }

    /** 删除表. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Province entity) {
        // After clearing, a null provinceId leaves position 1 as NULL, which is how an insert lets
        // SQLite assign the key.
        stmt.clearBindings();
 
        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(1, provinceId);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(2, provinceCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(3, provinceName);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Province entity) {
        stmt.clearBindings();
 
        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(1, provinceId);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(2, provinceCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(3, provinceName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads "_id" at the row's offset as a Long; a NULL column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Province readEntity(Cursor cursor, int offset) {
        Province entity = new Province(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // provinceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // provinceCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // provinceName
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Province entity, long rowId) {
        // Copies the rowid from the insert into the entity. For example, inserting a province with
        // a null id that SQLite stores as row 12 leaves getProvinceId() returning 12.
        entity.setProvinceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Province entity) {
        if(entity != null) {
            return entity.getProvinceId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(Province entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, Province entity, int offset) {
        // Any call ends in this exception, with a message naming PROVINCE taken from TABLENAME.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
