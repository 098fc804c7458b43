package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.MediaFile;

import java.util.Date;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for table "MEDIAFILE".
*/
public class MediafileDao extends org.a.a.a_2 {

    /**
     * Quoted in the SQL below, so the stored table name keeps exactly this case.
     */
    public static final String TABLENAME = "MEDIAFILE";

    /**
     * Properties of entity MediaFile.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. It must match the order in createTable, the
         * cursor offset in readEntity and, plus one, the parameter index in bindValues. Only guid
         * is flagged as the primary key.
         */
        public final static g guid = new g(0, String.class, "guid", true, "GUID");
        public final static g iGuid = new g(1, String.class, "iguid", false, "IGUID");
        public final static g businessGuid = new g(2, String.class, "businessguid", false, "BUSINESSGUID");
        public final static g longitude = new g(3, Double.class, "longitude", false, "LONGITUDE");
        public final static g latitude = new g(4, Double.class, "latitude", false, "LATITUDE");
        public final static g address = new g(5, String.class, "address", false, "ADDRESS");
        public final static g fileType = new g(6, Integer.class, "filetype", false, "FILETYPE");
        /**
         * A Byte kept in an INTEGER column. readEntity narrows it back to a byte.
         */
        public final static g businessTypeId = new g(7, Byte.class, "businesstypeid", false, "BUSINESSTYPEID");
        public final static g businessType = new g(8, String.class, "businesstype", false, "BUSINESSTYPE");
        public final static g path = new g(9, String.class, "path", false, "PATH");
        public final static g description = new g(10, String.class, "description", false, "DESCRIPTION");
        /**
         * saveTime is a Date stored as INTEGER milliseconds since the epoch. isChanged is a
         * Boolean stored as INTEGER 1 or 0.
         */
        public final static g saveTime = new g(11, Date.class, "savetime", false, "SAVETIME");
        public final static g isChanged = new g(12, Boolean.class, "ischanged", false, "ISCHANGED");
        public final static g extension1 = new g(13, String.class, "extension1", false, "EXTENSION1");
        public final static g extension2 = new g(14, String.class, "extension2", false, "EXTENSION2");
        public final static g extension3 = new g(15, String.class, "extension3", false, "EXTENSION3");
        public final static g remark = new g(16, String.class, "remark", false, "REMARK");
    }


    public MediafileDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table already exists. With
        // false, an existing table makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the positional contract shared with Properties, bindValues and
        // readEntity. GUID is TEXT PRIMARY KEY NOT NULL, so an entity whose key getter returns
        // null cannot be stored.
        db.a("CREATE TABLE " + constraint + "\"MEDIAFILE\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"IGUID\" TEXT," + // 1: iGuid
                "\"BUSINESSGUID\" TEXT," + // 2: businessGuid
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"LATITUDE\" REAL," + // 4: latitude
                "\"ADDRESS\" TEXT," + // 5: address
                "\"FILETYPE\" INTEGER," + // 6: fileType
                "\"BUSINESSTYPEID\" INTEGER," + // 7: businessTypeId
                "\"BUSINESSTYPE\" TEXT," + // 8: businessType
                "\"PATH\" TEXT," + // 9: path
                "\"DESCRIPTION\" TEXT," + // 10: description
                "\"SAVETIME\" INTEGER," + // 11: saveTime
                "\"ISCHANGED\" INTEGER," + // 12: isChanged
                "\"EXTENSION1\" TEXT," + // 13: extension1
                "\"EXTENSION2\" TEXT," + // 14: extension2
                "\"EXTENSION3\" TEXT," + // 15: extension3
                "\"REMARK\" TEXT);"); // 16: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIAFILE\"";
        db.a(sql);
    }
    
    protected final void bindValues(SQLiteStatement stmt, MediaFile entity) {
        // The statement is reused across entities. Clearing first makes every parameter NULL, so
        // skipped null fields are stored as NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        String guid = entity.getUuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String iGuid = entity.getTitle();
        if (iGuid != null) {
            stmt.bindString(2, iGuid);
        }
 
        String businessGuid = entity.getDescription();
        if (businessGuid != null) {
            stmt.bindString(3, businessGuid);
        }
 
        Double longitude = entity.getLatitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Double latitude = entity.getLongitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        Integer fileType = entity.getMediaType();
        if (fileType != null) {
            stmt.bindLong(7, fileType);
        }
 
        Byte businessTypeId = entity.getStatus();
        if (businessTypeId != null) {
            // The byte is widened to long with its sign, so -1 is stored as -1.
            stmt.bindLong(8, businessTypeId);
        }
 
        String businessType = entity.getThumbnail();
        if (businessType != null) {
            stmt.bindString(9, businessType);
        }
 
        String path = entity.getDirectory();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        String description = entity.getFileName();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        java.util.Date saveTime = entity.getCreatedAt();
        if (saveTime != null) {
            // getTime gives epoch milliseconds, so new Date(1500) is stored as 1500. readEntity
            // rebuilds the Date from the same long, so the round trip is exact to the millisecond.
            stmt.bindLong(12, saveTime.getTime());
        }
 
        Boolean isChanged = entity.getUploaded();
        if (isChanged != null) {
            // true is stored as 1 and false as 0, so the column only ever receives 0, 1 or NULL
            // from this DAO.
            stmt.bindLong(13, isChanged ? 1L: 0L);
        }
 
        String extension1 = entity.getOwnerName();
        if (extension1 != null) {
            stmt.bindString(14, extension1);
        }
 
        String extension2 = entity.getRemark();
        if (extension2 != null) {
            stmt.bindString(15, extension2);
        }
 
        String extension3 = entity.getExtra();
        if (extension3 != null) {
            stmt.bindString(16, extension3);
        }
 
        String remark = entity.getChecksum();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
    }

    // Untyped entry point used by the base DAO.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        // Throws ClassCastException if the object passed is not a MediaFile.
        bindValues(stmt, (MediaFile) entity);
    }

    /**
     * Must mirror the SQLiteStatement overload column for column, including the epoch-millisecond
     * and 1/0 encodings.
     */
    protected final void bindValues(c_2 stmt, MediaFile entity) {
        stmt.c();
 
        String guid = entity.getUuid();
        if (guid != null) {
            stmt.a(1, guid);
        }
 
        String iGuid = entity.getTitle();
        if (iGuid != null) {
            stmt.a(2, iGuid);
        }
 
        String businessGuid = entity.getDescription();
        if (businessGuid != null) {
            stmt.a(3, businessGuid);
        }
 
        Double longitude = entity.getLatitude();
        if (longitude != null) {
            stmt.a(4, longitude);
        }
 
        Double latitude = entity.getLongitude();
        if (latitude != null) {
            stmt.a(5, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.a(6, address);
        }
 
        Integer fileType = entity.getMediaType();
        if (fileType != null) {
            stmt.a(7, fileType);
        }
 
        Byte businessTypeId = entity.getStatus();
        if (businessTypeId != null) {
            stmt.a(8, businessTypeId);
        }
 
        String businessType = entity.getThumbnail();
        if (businessType != null) {
            stmt.a(9, businessType);
        }
 
        String path = entity.getDirectory();
        if (path != null) {
            stmt.a(10, path);
        }
 
        String description = entity.getFileName();
        if (description != null) {
            stmt.a(11, description);
        }
 
        java.util.Date saveTime = entity.getCreatedAt();
        if (saveTime != null) {
            stmt.a(12, saveTime.getTime());
        }
 
        Boolean isChanged = entity.getUploaded();
        if (isChanged != null) {
            stmt.a(13, isChanged ? 1L: 0L);
        }
 
        String extension1 = entity.getOwnerName();
        if (extension1 != null) {
            stmt.a(14, extension1);
        }
 
        String extension2 = entity.getRemark();
        if (extension2 != null) {
            stmt.a(15, extension2);
        }
 
        String extension3 = entity.getExtra();
        if (extension3 != null) {
            stmt.a(16, extension3);
        }
 
        String remark = entity.getChecksum();
        if (remark != null) {
            stmt.a(17, remark);
        }
    }

    // Untyped entry point used by the base DAO.
    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (MediaFile) entity);
    }

    // Entities of this table can be updated.
    @Override
    protected final boolean a() {
        return true;
    }
    
    // Reads the primary key from the cursor.
    @Override
    public Object c(Cursor cursor, int offset) {
        return readString(cursor, offset);
    }


    public String readString(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    public MediaFile readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must match both the column order and the MediaFile
        // constructor. The byte column is read with getShort and cast, so a stored value outside
        // -128..127 wraps: 200 reads back as -56. Any nonzero isChanged reads as true, not just 1.
        MediaFile entity = new MediaFile(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iGuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // businessGuid
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // fileType
            cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7), // businessTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // businessType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // saveTime
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isChanged
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extension1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extension2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extension3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // remark
        );
        return entity;
    }

    // Reads a whole entity from the cursor.
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
     
    public String getKey(MediaFile entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    // Untyped entry point used by the base DAO.
    @Override
    public Object a(Object entity) {
        return getKey((MediaFile) entity);
    }

    protected final String keyOf(MediaFile entity, long rowId) {
        // rowId is ignored because the key is the TEXT value in GUID, not SQLite's rowid.
        return entity.getUuid();
    }

    // Untyped entry point used by the base DAO.
    @Override
    protected Object a(Object entity, long rowId) {
        return keyOf((MediaFile) entity, rowId);
    }
    
}
