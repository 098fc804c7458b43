package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.District;

import org.a.a.a.c_2;
import org.a.a.g;

public class DistrictDao extends org.a.a.a_2 {
    public static final String TABLENAME = "DISTRICT";

    public DistrictDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        db.a("CREATE TABLE " + (ifNotExists?"IF NOT EXISTS ":"") + "\"DISTRICT\" (\"_id\" INTEGER PRIMARY KEY ,\"PROVINCEID\" INTEGER,\"CITYID\" INTEGER,\"DISTRICTCODE\" TEXT,\"DISTRICTNAME\" TEXT,\"STATION\" TEXT);");
    }

    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        db.a("DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"DISTRICT\"");
    }

    /**
     * "_id" is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid. The new row's id is
     * copied back so the entity now carries its key; for example, rowId 42 sets districtid to 42.
     */
    protected final Long updateKeyAfterInsert(District entity, long rowId) {
        entity.setDistrictid(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long readKey(Cursor cursor, int offset) {
        byte base = 0;
        // Reads only the first column of the entity's block, "_id"; NULL yields null rather than
        // 0.
        return cursor.isNull(offset + base)?null:Long.valueOf(cursor.getLong(offset + base));
    }

    public Long keyOf(District entity) {
        if(entity != null) {
            return entity.getDistrictid();
        }
        return null;
    }

    protected final void bindValues(SQLiteStatement stmt, District entity) {
        // The statement is reused across entities, and the null fields below are skipped rather
        // than bound. Clearing first stops a previous entity's value from staying in a skipped
        // slot, which is then written as NULL.
        stmt.clearBindings();
        Long longField = entity.getDistrictid();
        if(longField != null) {
            // With a null districtid nothing is bound here, and SQLite picks the rowid on insert.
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
     * Uses the same slots 1 to 6 as the SQLiteStatement version; change both together.
     */
    protected final void bindValues(c_2 stmt, District entity) {
        stmt.c();
        Long longField = entity.getDistrictid();
        if(longField != null) {
            stmt.a(1, longField.longValue());
        }

        longField = entity.getProvinceid();
        if(longField != null) {
            stmt.a(2, longField.longValue());
        }

        longField = entity.getCityid();
        if(longField != null) {
            stmt.a(3, longField.longValue());
        }

        String stringField = entity.getDistrictcode();
        if(stringField != null) {
            stmt.a(4, stringField);
        }

        stringField = entity.getDistrictname();
        if(stringField != null) {
            stmt.a(5, stringField);
        }

        stringField = entity.getStation();
        if(stringField != null) {
            stmt.a(6, stringField);
        }

    }

    public District readEntity(Cursor cursor, int offset) {
        String absent = null;
        byte base = 0;

        District entity;
        // Argument order must match both the District constructor and the CREATE TABLE column
        // order: offset+0 is "_id" through offset+5, which is "STATION". A NULL column stays null
        // instead of becoming 0 or an empty string.
        entity = new District(cursor.isNull(offset + base)?null:Long.valueOf(cursor.getLong(offset + base)), cursor.isNull(offset + base + 1)?null:Long.valueOf(cursor.getLong(offset + base + 1)), 
                cursor.isNull(offset + base + 2)?null:Long.valueOf(cursor.getLong(offset + base + 2)), 
                cursor.isNull(offset + base + 3)?null:cursor.getString(offset + base + 3), cursor.isNull(offset + base + 4)?null:cursor.getString(offset + base + 4), 
                cursor.isNull(offset + base + 5)?absent:cursor.getString(offset + base + 5));
        return entity;
    }

    @Override
    protected final boolean a() {
        return true;
    }

    public static class Properties {
        /**
         * Entries follow the table's column order; the leading numbers equal the cursor positions
         * read in readEntity.
         */
        public static final g districtId = new g(0, Long.class, "districtid", true, "_id");
        public static final g provinceId = new g(1, Long.class, "provinceid", false, "PROVINCEID");
        public static final g cityId = new g(2, Long.class, "cityid", false, "CITYID");
        public static final g districtCode = new g(3, String.class, "districtcode", false, "DISTRICTCODE");
        public static final g districtName = new g(4, String.class, "districtname", false, "DISTRICTNAME");
        public static final g station = new g(5, String.class, "station", false, "STATION");

        public Properties() {
        }
    }

	@Override
	protected void a(SQLiteStatement stmt, Object entity) {
		this.bindValues(stmt, (District)entity);
	}

	@Override
	protected void a(c_2 stmt, Object entity) {
		this.bindValues(stmt, (District)entity);
	}
	
	@Override
	public Object a(Object entity){        
		return this.keyOf((District)entity);
	}

	@Override
	protected Object a(Object entity, long rowId) {
		return this.updateKeyAfterInsert((District)entity, rowId);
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
