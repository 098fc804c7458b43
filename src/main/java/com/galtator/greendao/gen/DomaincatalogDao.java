package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.DomainCatalog;

import org.a.a.a.c_2;
import org.a.a.g;

public class DomaincatalogDao extends org.a.a.a_2 {
    public static final String TABLENAME = "DOMAINCATALOG";

    public DomaincatalogDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        db.a("CREATE TABLE " + (ifNotExists?"IF NOT EXISTS ":"") + "\"DOMAINCATALOG\" (\"GUID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"CAPACITY\" INTEGER,\"VERSION\" INTEGER);");
    }

    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        db.a("DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"DOMAINCATALOG\"");
    }

    /**
     * GUID is a text key the entity supplies itself, so rowId is ignored and nothing is written
     * back.
     */
    protected final String updateKeyAfterInsert(DomainCatalog entity, long rowId) {
        return entity.getGuid();
    }

    public String readKey(Cursor cursor, int offset) {
        byte base = 0;
        return cursor.isNull(offset + base)?null:cursor.getString(offset + base);
    }

    public String keyOf(DomainCatalog entity) {
        if(entity != null) {
            return entity.getGuid();
        }
        return null;
    }

    protected final void bindValues(SQLiteStatement stmt, DomainCatalog entity) {
        // Clears values left from the previous entity, so skipped null fields end up as NULL
        // rather than stale data.
        stmt.clearBindings();
        // A null guid leaves slot 1 unbound, which SQLite stores as NULL and then rejects under
        // the NOT NULL key constraint.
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
            // The Integer is unboxed and widened to long; a null capacity stays unbound and
            // becomes NULL.
            stmt.bindLong(3, intField);
        }

        intField = entity.getVersion();
        if(intField != null) {
            stmt.bindLong(4, intField);
        }

    }

    /**
     * Must use the same slot numbers as the SQLiteStatement version.
     */
    protected final void bindValues(c_2 stmt, DomainCatalog entity) {
        stmt.c();
        String stringField = entity.getGuid();
        if(stringField != null) {
            stmt.a(1, stringField);
        }

        stringField = entity.getName();
        if(stringField != null) {
            stmt.a(2, stringField);
        }

        Integer intField;
        intField = entity.getCapacity();
        if(intField != null) {
            stmt.a(3, intField.intValue());
        }

        intField = entity.getVersion();
        if(intField != null) {
            stmt.a(4, intField.intValue());
        }

    }

    public DomainCatalog readEntity(Cursor cursor, int offset) {
        byte base = 0;

        DomainCatalog entity;
        // Positions offset+0 to offset+3 map to GUID, NAME, CAPACITY and VERSION, matching both
        // the constructor and the CREATE TABLE order. NULL columns come back as null.
        entity = new DomainCatalog(cursor.isNull(offset + base)?null:cursor.getString(offset + base), 
                cursor.isNull(offset + base + 1)?null:cursor.getString(offset + base + 1), 
                cursor.isNull(offset + base + 2)?null:Integer.valueOf(cursor.getInt(offset + base + 2)), 
                cursor.isNull(offset + base + 3)?null:Integer.valueOf(cursor.getInt(offset + base + 3)));
        return entity;
    }

    @Override
    protected final boolean a() {
        return true;
    }

    public static class Properties {
        public static final g guid = new g(0, String.class, "guid", true, "GUID");
        public static final g name = new g(1, String.class, "name", false, "NAME");
        public static final g capacity = new g(2, Integer.class, "capacity", false, "CAPACITY");
        public static final g version = new g(3, Integer.class, "version", false, "VERSION");

        public Properties() {
        }
    }

	@Override
	protected void a(SQLiteStatement stmt, Object entity) {		
		this.bindValues(stmt, (DomainCatalog)entity);
	}

	@Override
	protected void a(c_2 stmt, Object entity) {
		this.bindValues(stmt, (DomainCatalog)entity);
	}

	@Override
	public Object a(Object entity){        
		return this.keyOf((DomainCatalog)entity);
	}

	@Override
	protected Object a(Object entity, long rowId) {
		return this.updateKeyAfterInsert((DomainCatalog)entity, rowId);
	}

	@Override
	public Object d(Cursor cursor, int offset) {
		return this.readEntity(cursor, offset);
	}

	@Override
	public Object c(Cursor cursor, int offset) {
		return this.readKey(cursor, offset);
	}
}
