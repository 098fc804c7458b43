/*
 * Maps District objects to rows of the DISTRICT SQLite table for greenDAO, whose AbstractDao
 * drives it. createTable and dropTable manage the schema. The bindValues overloads write an
 * entity's six fields into a statement. readEntity and readKey rebuild an entity or its Long _id
 * key from a cursor row. The CREATE column order, the bind indexes 1 to 6, the cursor offsets 0 to
 * 5 and the Properties ordinals all describe one layout, so moving or adding a column means
 * changing all four.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.District;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class DistrictDao extends org.greenrobot.greendao.AbstractDao<District, Long> {
    public static final String TABLENAME = "DISTRICT";

    public DistrictDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert that
        // leaves it unbound gets the next row id assigned.
        db.execSQL("CREATE TABLE " + (ifNotExists?"IF NOT EXISTS ":"") + "\"DISTRICT\" (\"_id\" INTEGER PRIMARY KEY ,\"PROVINCEID\" INTEGER,\"CITYID\" INTEGER,\"DISTRICTCODE\" TEXT,\"DISTRICTNAME\" TEXT,\"STATION\" TEXT);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"DISTRICT\"");
    }

    /**
     * Receives the row id SQLite reported for the insert and, since _id is that row id, stores it
     * in the entity; a District inserted with a null id that lands as row 7 ends up with
     * districtid 7.
     */
    protected final Long updateKeyAfterInsert(District entity, long rowId) {
        entity.setDistrictid(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long readKey(Cursor cursor, int offset) {
        byte base = 0;
        // The isNull check keeps a NULL key as null instead of turning it into a number.
        return cursor.isNull(offset + base)?null:Long.valueOf(cursor.getLong(offset + base));
    }

    public Long getKey(District entity) {
        if(entity != null) {
            return entity.getDistrictid();
        }
        return null;
    }

    protected final void bindValues(SQLiteStatement stmt, District entity) {
        // The statement is reused between calls and null fields are skipped rather than bound, so
        // clearing first stops the previous entity's values from staying in those slots; a
        // parameter left unbound is NULL, which for parameter 1 lets SQLite choose the id.
        stmt.clearBindings();
        Long longField = entity.getDistrictid();
        if(longField != null) {
            stmt.bindLong(1, longField.longValue());
        }

        longField = entity.getProvinceid();
        if(longField != null) {
            stmt.bindLong(2, longField.longValue());
        }

        longField = entity.getCityid();
        if(longField != null) {
            stmt.bindLong(3, longField.longValue());
        }

        String stringField = entity.getDistrictcode();
        if(stringField != null) {
            stmt.bindString(4, stringField);
        }

        stringField = entity.getDistrictname();
        if(stringField != null) {
            stmt.bindString(5, stringField);
        }

        stringField = entity.getStation();
        if(stringField != null) {
            stmt.bindString(6, stringField);
        }

    }

    /**
     * Binds exactly as the SQLiteStatement overload does, through greenDAO's DatabaseStatement
     * wrapper; the two must change together.
     */
    protected final void bindValues(DatabaseStatement stmt, District entity) {
        stmt.clearBindings();
        Long longField = entity.getDistrictid();
        if(longField != null) {
            stmt.bindLong(1, longField.longValue());
        }

        longField = entity.getProvinceid();
        if(longField != null) {
            stmt.bindLong(2, longField.longValue());
        }

        longField = entity.getCityid();
        if(longField != null) {
            stmt.bindLong(3, longField.longValue());
        }

        String stringField = entity.getDistrictcode();
        if(stringField != null) {
            stmt.bindString(4, stringField);
        }

        stringField = entity.getDistrictname();
        if(stringField != null) {
            stmt.bindString(5, stringField);
        }

        stringField = entity.getStation();
        if(stringField != null) {
            stmt.bindString(6, stringField);
        }

    }

    public District readEntity(Cursor cursor, int offset) {
        String absent = null;
        byte base = 0;

        District entity;
        // Column offset+i feeds the i-th constructor argument, and each isNull check turns a
        // stored NULL into a null field.
        entity = new District(cursor.isNull(offset + base)?null:Long.valueOf(cursor.getLong(offset + base)), cursor.isNull(offset + base + 1)?null:Long.valueOf(cursor.getLong(offset + base + 1)), 
                cursor.isNull(offset + base + 2)?null:Long.valueOf(cursor.getLong(offset + base + 2)), 
                cursor.isNull(offset + base + 3)?null:cursor.getString(offset + base + 3), cursor.isNull(offset + base + 4)?null:cursor.getString(offset + base + 4), 
                cursor.isNull(offset + base + 5)?absent:cursor.getString(offset + base + 5));
        return entity;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing District rows, not only insert them.
        return true;
    }

    /**
     * Query descriptors: ordinal i is the cursor offset readEntity uses and i+1 the bind index,
     * the last argument is the column name in the CREATE statement, and true marks districtid as
     * the primary key.
     */
    public static class Properties {
        public static final Property districtId = new Property(0, Long.class, "districtid", true, "_id");
        public static final Property provinceId = new Property(1, Long.class, "provinceid", false, "PROVINCEID");
        public static final Property cityId = new Property(2, Long.class, "cityid", false, "CITYID");
        public static final Property districtCode = new Property(3, String.class, "districtcode", false, "DISTRICTCODE");
        public static final Property districtName = new Property(4, String.class, "districtname", false, "DISTRICTNAME");
        public static final Property station = new Property(5, String.class, "station", false, "STATION");

        public Properties() {
        }
    }

    @Override
    protected boolean hasKey(District entity) {
        // Goes through getKey, so a null entity and a null id both count as having no key.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, District entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
