/*
 * Maps MediaFile objects to rows of the MEDIAFILE SQLite table through greenDAO's AbstractDao,
 * keyed by a String GUID column that the entity supplies itself. Seventeen columns are kept in one
 * order across the Properties ordinals 0–16, createTable, the parameter indexes 1–17 in both
 * bindValues methods, and the cursor positions offset+0 to offset+16 in readEntity. Values that
 * SQLite has no direct type for are converted on the way in and back out: Date becomes epoch
 * milliseconds, Boolean becomes 1 or 0, and Byte is stored as an integer. Any change to a column
 * has to be made in every one of these places.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.MediaFile;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MEDIAFILE".
*/
public class MediafileDao extends org.greenrobot.greendao.AbstractDao<MediaFile, String> {

    /**
     * Appears only in the exception message; createTable and dropTable write the table name out
     * themselves.
     */
    public static final String TABLENAME = "MEDIAFILE";

    /**
     * Properties of entity MediaFile.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; guid is the only primary key, and ordinals must match the column positions in
         * createTable.
         */
        public final static Property guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property iGuid = new Property(1, String.class, "iguid", false, "IGUID");
        public final static Property businessGuid = new Property(2, String.class, "businessguid", false, "BUSINESSGUID");
        /**
         * Double properties such as longitude and latitude map to REAL columns and are bound with
         * bindDouble.
         */
        public final static Property longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property latitude = new Property(4, Double.class, "latitude", false, "LATITUDE");
        public final static Property address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property fileType = new Property(6, Integer.class, "filetype", false, "FILETYPE");
        /**
         * Byte maps to an INTEGER column; readEntity narrows the stored value back to a byte.
         */
        public final static Property businessTypeId = new Property(7, Byte.class, "businesstypeid", false, "BUSINESSTYPEID");
        public final static Property businessType = new Property(8, String.class, "businesstype", false, "BUSINESSTYPE");
        public final static Property path = new Property(9, String.class, "path", false, "PATH");
        public final static Property description = new Property(10, String.class, "description", false, "DESCRIPTION");
        /**
         * Date is stored as an INTEGER holding milliseconds since the epoch, not as text.
         */
        public final static Property saveTime = new Property(11, Date.class, "savetime", false, "SAVETIME");
        /**
         * Boolean is stored as an INTEGER, 1 for true and 0 for false.
         */
        public final static Property isChanged = new Property(12, Boolean.class, "ischanged", false, "ISCHANGED");
        public final static Property extension1 = new Property(13, String.class, "extension1", false, "EXTENSION1");
        public final static Property extension2 = new Property(14, String.class, "extension2", false, "EXTENSION2");
        public final static Property extension3 = new Property(15, String.class, "extension3", false, "EXTENSION3");
        public final static Property remark = new Property(16, String.class, "remark", false, "REMARK");
    }


    /**
     * Passes the table metadata in config and the session through to AbstractDao.
     */
    public MediafileDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call during setup is a no-op; with false, SQLite errors
        // when MEDIAFILE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GUID is NOT NULL, so an insert with a null key fails, while every other column
        // stores NULL for a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIAFILE\" (" +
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
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For ifExists true this becomes DROP TABLE IF EXISTS "MEDIAFILE", which succeeds even
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIAFILE\"";
        db.execSQL(sql);
    }
    
    /**
     * Each step binds the getter on that step to the parameter index on that step, so the getter
     * name alone does not tell which column receives a value; follow the index.
     */
    protected final void bindValues(SQLiteStatement stmt, MediaFile entity) {
        // Reused statements keep earlier bindings, so without this a null field would inherit the
        // previous entity's value instead of becoming NULL.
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
            // bindDouble writes a REAL; a null Double is skipped and left NULL.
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
            // The Byte is widened to long, so a byte of -1 is stored as the integer -1.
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
            // Stores getTime(), for example 1000 for a Date one second past the epoch; readEntity
            // rebuilds it with new Date(1000).
            stmt.bindLong(12, saveTime.getTime());
        }
 
        Boolean isChanged = entity.getUploaded();
        if (isChanged != null) {
            // true is stored as 1 and false as 0; readEntity treats any nonzero value as true.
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
            // Parameter 17 is the last of the 17 columns; the placeholder count in the generated
            // statement must match.
            stmt.bindString(17, remark);
        }
    }

    /**
     * Must stay identical in getters and indexes to the SQLiteStatement variant above, since
     * either one can write the row.
     */
    protected final void bindValues(DatabaseStatement stmt, MediaFile entity) {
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
            stmt.bindLong(12, saveTime.getTime());
        }
 
        Boolean isChanged = entity.getUploaded();
        if (isChanged != null) {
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

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    // Reads the primary key from the cursor.
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset+0, the first of this table's columns in the cursor row; NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    public MediaFile readEntity(Cursor cursor, int offset) {
        // Arguments go to the MediaFile constructor positionally, so its parameter order must
        // follow the column order.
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
        // Each call builds a new MediaFile, so rows read in a loop yield distinct objects.
        return entity;
    }

    // Reads a whole entity from the cursor.
    public String getKey(MediaFile entity) {
        // Returns null for a null entity, so hasKey(null) is false instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    protected final String updateKeyAfterInsert(MediaFile entity, long rowId) {
        // rowId is unused because the key is the caller-supplied GUID string, which stays the same
        // through insert.
        return entity.getUuid();
    }

    @Override
    protected boolean hasKey(MediaFile entity) {
        // True when the GUID is non-null; an empty string still counts as having a key.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, MediaFile entity, int offset) {
        // A refresh() call on this DAO ends here with an exception naming MEDIAFILE, and the
        // entity is left unchanged.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
