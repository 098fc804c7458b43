/*
 * Maps DomainItem objects to the ten-column DOMAINITEM table for greenDAO's AbstractDao.
 * bindValues writes an entity into an insert or update statement, readEntity and readKey turn a
 * cursor row back into an entity or its GUID key, and createTable and dropTable manage the schema.
 * Each field keeps one position throughout, so the CREATE column order, bind indexes 1 to 10,
 * cursor offsets 0 to 9 and Properties ordinals must be changed together. isenable is kept as an
 * INTEGER holding 1 or 0.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.DomainItem;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class DomainitemDao extends org.greenrobot.greendao.AbstractDao<DomainItem, String> {
    public static final String TABLENAME = "DOMAINITEM";

    public DomainitemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Every column name is quoted, which lets the reserved word INDEX serve as a column; GUID
        // is NOT NULL, so inserting an item with a null guid fails.
        db.execSQL("CREATE TABLE " + (ifNotExists?"IF NOT EXISTS ":"") + "\"DOMAINITEM\" (\"GUID\" TEXT PRIMARY KEY NOT NULL ,\"DCGUID\" TEXT,\"CATELOGNAME\" TEXT,\"VALUE\" TEXT,\"TEXT\" TEXT,\"INDEX\" INTEGER,\"PARENTGUID\" TEXT,\"ISENABLE\" INTEGER,\"CODE\" TEXT,\"REMARK\" TEXT);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"DOMAINITEM\"");
    }

    /**
     * The key is the guid set by the caller, not the SQLite row id, so rowId is ignored and
     * nothing in the entity changes.
     */
    protected final String updateKeyAfterInsert(DomainItem entity, long rowId) {
        return entity.getGuid();
    }

    /**
     * The GUID key sits in the first column of the row at offset.
     */
    public String readKey(Cursor cursor, int offset) {
        byte base = 0;
        return cursor.isNull(offset + base)?null:cursor.getString(offset + base);
    }

    public String getKey(DomainItem entity) {
        if(entity != null) {
            return entity.getGuid();
        }
        return null;
    }

    protected final void bindValues(SQLiteStatement stmt, DomainItem entity) {
        // Cleared first because null fields are skipped rather than bound, so a reused statement
        // would otherwise keep the previous item's value in that slot instead of NULL.
        stmt.clearBindings();
        String guid = entity.getGuid();
        if(guid != null) {
            stmt.bindString(1, guid);
        }

        // The guid variable is reused for dcguid, which goes to parameter 2.
        guid = entity.getDcguid();
        if(guid != null) {
            stmt.bindString(2, guid);
        }

        String stringField;
        stringField = entity.getCatelogname();
        if(stringField != null) {
            stmt.bindString(3, stringField);
        }

        stringField = entity.getValue();
        if(stringField != null) {
            stmt.bindString(4, stringField);
        }

        stringField = entity.getText();
        if(stringField != null) {
            stmt.bindString(5, stringField);
        }

        Integer intField;
        intField = entity.getIndex();
        if(intField != null) {
            // index is widened to long here and read back with getInt, so it keeps the int range.
            stmt.bindLong(6, intField);
        }

        stringField = entity.getParentguid();
        if(stringField != null) {
            stmt.bindString(7, stringField);
        }

        Boolean boolField;
        boolField = entity.getIsenable();
        if(boolField != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; a null Boolean
            // leaves the column NULL, keeping three states.
            stmt.bindLong(8, boolField.booleanValue()?1L:0L);
        }

        stringField = entity.getCode();
        if(stringField != null) {
            stmt.bindString(9, stringField);
        }

        stringField = entity.getRemark();
        if(stringField != null) {
            stmt.bindString(10, stringField);
        }

    }

    /**
     * Same binding as the SQLiteStatement overload through greenDAO's DatabaseStatement; both must
     * stay in step, bind positions included.
     */
    protected final void bindValues(DatabaseStatement stmt, DomainItem entity) {
        stmt.clearBindings();
        String guid = entity.getGuid();
        if(guid != null) {
            stmt.bindString(1, guid);
        }

        guid = entity.getDcguid();
        if(guid != null) {
            stmt.bindString(2, guid);
        }

        String stringField;
        stringField = entity.getCatelogname();
        if(stringField != null) {
            stmt.bindString(3, stringField);
        }

        stringField = entity.getValue();
        if(stringField != null) {
            stmt.bindString(4, stringField);
        }

        stringField = entity.getText();
        if(stringField != null) {
            stmt.bindString(5, stringField);
        }

        Integer intField;
        intField = entity.getIndex();
        if(intField != null) {
            stmt.bindLong(6, intField.intValue());
        }

        stringField = entity.getParentguid();
        if(stringField != null) {
            stmt.bindString(7, stringField);
        }

        Boolean boolField;
        boolField = entity.getIsenable();
        if(boolField != null) {
            stmt.bindLong(8, boolField.booleanValue()?1L:0L);
        }

        stringField = entity.getCode();
        if(stringField != null) {
            stmt.bindString(9, stringField);
        }

        stringField = entity.getRemark();
        if(stringField != null) {
            stmt.bindString(10, stringField);
        }

    }

    public DomainItem readEntity(Cursor cursor, int offset) {
        byte base = 0;

        DomainItem entity;
        // Offset 7 reads isenable with getShort and treats any nonzero value as true, so a stored
        // 2 reads back as true and only 0 as false; NULL columns become null fields.
        entity = new DomainItem(cursor.isNull(offset + base)?null:cursor.getString(offset + base), cursor.isNull(offset + base + 1)?null:cursor.getString(offset + base + 1), 
                cursor.isNull(offset + base + 2)?null:cursor.getString(offset + base + 2), cursor.isNull(offset + base + 3)?null:cursor.getString(offset + base + 3), 
                cursor.isNull(offset + base + 4)?null:cursor.getString(offset + base + 4), cursor.isNull(offset + base + 5)?null:Integer.valueOf(cursor.getInt(offset + base + 5)), 
                cursor.isNull(offset + base + 6)?null:cursor.getString(offset + base + 6), cursor.isNull(offset + base + 7)?null:Boolean.valueOf(cursor.getShort(offset + base + 7) != 0), 
                cursor.isNull(offset + base + 8)?null:cursor.getString(offset + base + 8), cursor.isNull(offset + base + 9)?null:cursor.getString(offset + base + 9));
        return entity;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing DomainItem rows.
        return true;
    }

    /**
     * Ordinal i matches cursor offset i and bind index i+1, the last argument is the exact column
     * name in the CREATE statement, and only guid is flagged as the key.
     */
    public static class Properties {
        public static final Property guid = new Property(0, String.class, "guid", true, "GUID");
        public static final Property dcGuid = new Property(1, String.class, "dcguid", false, "DCGUID");
        public static final Property catelogName = new Property(2, String.class, "catelogname", false, "CATELOGNAME");
        public static final Property value = new Property(3, String.class, "value", false, "VALUE");
        public static final Property text = new Property(4, String.class, "text", false, "TEXT");
        public static final Property index = new Property(5, Integer.class, "index", false, "INDEX");
        public static final Property parentGuid = new Property(6, String.class, "parentguid", false, "PARENTGUID");
        public static final Property isEnable = new Property(7, Boolean.class, "isenable", false, "ISENABLE");
        public static final Property code = new Property(8, String.class, "code", false, "CODE");
        public static final Property remark = new Property(9, String.class, "remark", false, "REMARK");

        public Properties() {
        }
    }

    @Override
    protected boolean hasKey(DomainItem entity) {
        // Delegates to getKey, so a null entity or a null guid both give false.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, DomainItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
