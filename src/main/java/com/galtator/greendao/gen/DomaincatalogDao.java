/*
 * Maps DomainCatalog objects to the DOMAINCATALOG table for greenDAO's AbstractDao. bindValues
 * writes the four columns, readEntity and readKey load a row or its GUID key, and createTable and
 * dropTable handle the schema. The key is caller-supplied text, so the CREATE column order, bind
 * indexes 1 to 4, cursor offsets 0 to 3 and Properties ordinals must stay aligned.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.DomainCatalog;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class DomaincatalogDao extends org.greenrobot.greendao.AbstractDao<DomainCatalog, String> {
    public static final String TABLENAME = "DOMAINCATALOG";

    public DomaincatalogDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // GUID is TEXT PRIMARY KEY NOT NULL, so an entity with a null guid leaves parameter 1
        // unbound and SQLite rejects the insert.
        db.execSQL("CREATE TABLE " + (ifNotExists?"IF NOT EXISTS ":"") + "\"DOMAINCATALOG\" (\"GUID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"CAPACITY\" INTEGER,\"VERSION\" INTEGER);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"DOMAINCATALOG\"");
    }

    /**
     * The SQLite row id is not this table's key, so rowId is ignored and the guid the caller set
     * is returned unchanged.
     */
    protected final String updateKeyAfterInsert(DomainCatalog entity, long rowId) {
        return entity.getGuid();
    }

    public String readKey(Cursor cursor, int offset) {
        byte base = 0;
        return cursor.isNull(offset + base)?null:cursor.getString(offset + base);
    }

    public String getKey(DomainCatalog entity) {
        if(entity != null) {
            return entity.getGuid();
        }
        return null;
    }

    protected final void bindValues(SQLiteStatement stmt, DomainCatalog entity) {
        // Clearing matters because null fields are skipped; an entity with a null name bound after
        // one named "A" would otherwise keep "A" at parameter 2 instead of NULL.
        stmt.clearBindings();
        String stringField = entity.getGuid();
        if(stringField != null) {
            stmt.bindString(1, stringField);
        }

        stringField = entity.getName();
        if(stringField != null) {
            stmt.bindString(2, stringField);
        }

        Integer intField;
        intField = entity.getCapacity();
        if(intField != null) {
            // Integer fields are widened to long for binding and read back with getInt in
            // readEntity, so they keep the int range.
            stmt.bindLong(3, intField);
        }

        intField = entity.getVersion();
        if(intField != null) {
            stmt.bindLong(4, intField);
        }

    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; a change to one,
     * positions included, must be made to the other.
     */
    protected final void bindValues(DatabaseStatement stmt, DomainCatalog entity) {
        stmt.clearBindings();
        String stringField = entity.getGuid();
        if(stringField != null) {
            stmt.bindString(1, stringField);
        }

        stringField = entity.getName();
        if(stringField != null) {
            stmt.bindString(2, stringField);
        }

        Integer intField;
        intField = entity.getCapacity();
        if(intField != null) {
            stmt.bindLong(3, intField.intValue());
        }

        intField = entity.getVersion();
        if(intField != null) {
            stmt.bindLong(4, intField.intValue());
        }

    }

    public DomainCatalog readEntity(Cursor cursor, int offset) {
        byte base = 0;

        DomainCatalog entity;
        // Reads four consecutive columns starting at offset, turning each SQL NULL into a null
        // field.
        entity = new DomainCatalog(cursor.isNull(offset + base)?null:cursor.getString(offset + base), 
                cursor.isNull(offset + base + 1)?null:cursor.getString(offset + base + 1), 
                cursor.isNull(offset + base + 2)?null:Integer.valueOf(cursor.getInt(offset + base + 2)), 
                cursor.isNull(offset + base + 3)?null:Integer.valueOf(cursor.getInt(offset + base + 3)));
        return entity;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinal i is cursor offset i and bind index i+1, and guid is flagged as the primary key.
     */
    public static class Properties {
        public static final Property guid = new Property(0, String.class, "guid", true, "GUID");
        public static final Property name = new Property(1, String.class, "name", false, "NAME");
        public static final Property capacity = new Property(2, Integer.class, "capacity", false, "CAPACITY");
        public static final Property version = new Property(3, Integer.class, "version", false, "VERSION");

        public Properties() {
        }
    }

    @Override
    protected boolean hasKey(DomainCatalog entity) {
        // A null entity or a null guid both give false.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, DomainCatalog entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
