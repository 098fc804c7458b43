/*
 * Maps Town objects to rows of the TOWN table for greenDAO. Properties fixes the seven column
 * positions, createTable and dropTable issue the DDL, bindValues writes getter values into
 * parameters 1 to 7, and readEntity rebuilds a Town from the same columns. The key is the numeric
 * _id column: SQLite fills it in when the entity's townid is null, and updateKeyAfterInsert copies
 * that generated id back into the object.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.Town;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOWN".
 */
public class TownDao extends AbstractDao<Town, Long> {

    public static final String TABLENAME = "TOWN";

    /**
     * Properties of entity Town, one per column.
     */
    public static class Properties {

        /**
         * Maps townid to the column named _id, the only primary key here; the other id columns are
         * plain values, with no foreign-key constraint in the DDL.
         */
        public final static Property townid = new Property(0, Long.class, "townid", true, "_id");
        public final static Property districtid = new Property(1, Long.class, "districtid", false, "DISTRICTID");
        public final static Property cityid = new Property(2, Long.class, "cityid", false, "CITYID");
        public final static Property provinceid = new Property(3, Long.class, "provinceid", false, "PROVINCEID");
        public final static Property towncode = new Property(4, String.class, "towncode", false, "TOWNCODE");
        public final static Property townname = new Property(5, String.class, "townname", false, "TOWNNAME");
        public final static Property station = new Property(6, String.class, "station", false, "STATION");
    }


    public TownDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, which in SQLite makes it an alias of the
        // rowid, so inserting NULL there makes SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"TOWN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: townid
                "\"DISTRICTID\" INTEGER," + // 1: districtid
                "\"CITYID\" INTEGER," + // 2: cityid
                "\"PROVINCEID\" INTEGER," + // 3: provinceid
                "\"TOWNCODE\" TEXT," + // 4: towncode
                "\"TOWNNAME\" TEXT," + // 5: townname
                "\"STATION\" TEXT);"); // 6: station
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOWN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset as a Long, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Binds entity values to an SQL statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Town entity) {
        // Cleared first so that a null field left unbound becomes NULL instead of keeping a value
        // from the last entity bound to this statement.
        stmt.clearBindings();
 
        // A null townid is left unbound, so parameter 1 is NULL and SQLite generates the key on
        // insert.
        Long townid = entity.getTownid();
        if (townid != null) {
            stmt.bindLong(1, townid);
        }
 
        Long districtid = entity.getDistrictid();
        if (districtid != null) {
            stmt.bindLong(2, districtid);
        }
 
        Long cityid = entity.getCityid();
        if (cityid != null) {
            stmt.bindLong(3, cityid);
        }
 
        Long provinceid = entity.getProvinceid();
        if (provinceid != null) {
            stmt.bindLong(4, provinceid);
        }
 
        String towncode = entity.getTowncode();
        if (towncode != null) {
            stmt.bindString(5, towncode);
        }
 
        String townname = entity.getTownname();
        if (townname != null) {
            stmt.bindString(6, townname);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(7, station);
        }
    }

    /** Binds entity values to an SQL statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Town entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; parameter order
        // and indexes must stay identical in both.
        stmt.clearBindings();
 
        Long townid = entity.getTownid();
        if (townid != null) {
            stmt.bindLong(1, townid);
        }
 
        Long districtid = entity.getDistrictid();
        if (districtid != null) {
            stmt.bindLong(2, districtid);
        }
 
        Long cityid = entity.getCityid();
        if (cityid != null) {
            stmt.bindLong(3, cityid);
        }
 
        Long provinceid = entity.getProvinceid();
        if (provinceid != null) {
            stmt.bindLong(4, provinceid);
        }
 
        String towncode = entity.getTowncode();
        if (towncode != null) {
            stmt.bindString(5, towncode);
        }
 
        String townname = entity.getTownname();
        if (townname != null) {
            stmt.bindString(6, townname);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(7, station);
        }
    }

    /** @inheritdoc */
    @Override
    public Town readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed by position, offsets 0 to 6 in Property order; each
        // NULL column becomes a null field, including a null townid.
        Town entity = new Town( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // townid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // districtid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cityid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // provinceid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // towncode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // townname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // station
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Town entity, long rowId) {
        // Writes the generated id back. Inserting a Town with a null townid that SQLite stores as
        // row 7 leaves townid set to 7, and 7 is returned as the key. A preset townid of 42 comes
        // back unchanged as 42.
        entity.setTownid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Town entity) {
        // Null-safe: a null entity and an entity whose townid is still null both give a null key.
        if(entity != null) {
            return entity.getTownid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(Town entity) {
        // save() relies on this: a Town with a null townid counts as new and is inserted;
        // otherwise it is updated.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, Town entity, int offset) {
        // Refreshing a Town therefore throws, with TOWN named in the message.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
