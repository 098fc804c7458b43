/*
 * Maps SerialInfo objects to rows of the SQLite table SCENSE through greenDAO's AbstractDao, using
 * the text GUID column as primary key. Properties numbers the 26 columns 0 to 25, and createTable
 * declares them in that same order. Both bindValues overloads write an entity's fields into
 * statement parameters 1 to 26, and readEntity reads them back from cursor columns offset+0 to
 * offset+25. Keys come from getTextA on write and from column 0 on read, so inserting never
 * replaces an entity's key. Adding, removing or reordering a column means changing Properties,
 * createTable, both bindValues and readEntity together.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.SerialInfo;

import java.util.Date;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "SCENSE".*/
public class ScenseDao extends org.greenrobot.greendao.AbstractDao<SerialInfo, String> {

    /**
     * The SQL strings below repeat this name literally instead of using the constant, so renaming
     * the table means editing them as well.
     */
    public static final String TABLENAME = "SCENSE";

    /**
     * Properties of the entity, usable to reference query attributes.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal equals the column's position in createTable and readEntity and is one less
         * than its bind index. Guid is the only entry flagged as primary key.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Byte type: bindValues stores these as INTEGER through bindLong, and readEntity narrows
         * the stored value back to byte.
         */
        public final static Property TypeId = new Property(2, Byte.class, "typeid", false, "TYPEID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property ScenseSubtypeId = new Property(4, Byte.class, "scensesubtypeid", false, "SCENSESUBTYPEID");
        public final static Property ScenseSubtype = new Property(5, String.class, "scensesubtype", false, "SCENSESUBTYPE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Longitude = new Property(7, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(8, Double.class, "latitude", false, "LATITUDE");
        public final static Property ProvinceCode = new Property(9, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property ProvinceName = new Property(10, String.class, "provincename", false, "PROVINCENAME");
        public final static Property CityCode = new Property(11, String.class, "citycode", false, "CITYCODE");
        public final static Property CityName = new Property(12, String.class, "cityname", false, "CITYNAME");
        public final static Property DistrictCode = new Property(13, String.class, "districtcode", false, "DISTRICTCODE");
        public final static Property DistrictName = new Property(14, String.class, "districtname", false, "DISTRICTNAME");
        public final static Property TownCode = new Property(15, String.class, "towncode", false, "TOWNCODE");
        public final static Property TownName = new Property(16, String.class, "townname", false, "TOWNNAME");
        public final static Property ContactSt = new Property(17, String.class, "contactst", false, "CONTACTST");
        public final static Property ContactSwx = new Property(18, String.class, "contactswx", false, "CONTACTSWX");
        public final static Property Contacts = new Property(19, String.class, "contacts", false, "CONTACTS");
        /**
         * Dates are stored as INTEGER milliseconds from Date.getTime() and rebuilt with new
         * Date(long).
         */
        public final static Property CreateDate = new Property(20, Date.class, "createdate", false, "CREATEDATE");
        public final static Property UpdateDate = new Property(21, Date.class, "updatedate", false, "UPDATEDATE");
        public final static Property Extension1 = new Property(22, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(23, String.class, "extension2", false, "EXTENSION2");
        /**
         * Primitive int, so it can never be null; it matches the INDEX column declared NOT NULL
         * and is bound and read without a null check.
         */
        public final static Property Index = new Property(24, int.class, "index", false, "INDEX");
        public final static Property Remark = new Property(25, String.class, "remark", false, "REMARK");
    }

    /**
     * Only forwards both arguments to AbstractDao; this class adds the column mapping on top.
     */
    public ScenseDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name; with ifNotExists false,
        // SQLite rejects the statement if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted, which INDEX needs because it is an SQL keyword. GUID and INDEX
        // are the only NOT NULL columns, and INDEX is always bound, so a null GUID is the only
        // missing value that makes an insert fail.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENSE\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"NAME\" TEXT," + // 1: name
                "\"TYPEID\" INTEGER," + // 2: typeid
                "\"TYPE\" TEXT," + // 3: type
                "\"SCENSESUBTYPEID\" INTEGER," + // 4: scensesubtypeid
                "\"SCENSESUBTYPE\" TEXT," + // 5: scensesubtype
                "\"LOCATION\" TEXT," + // 6: location
                "\"LONGITUDE\" REAL," + // 7: longitude
                "\"LATITUDE\" REAL," + // 8: latitude
                "\"PROVINCECODE\" TEXT," + // 9: provincecode
                "\"PROVINCENAME\" TEXT," + // 10: provincename
                "\"CITYCODE\" TEXT," + // 11: citycode
                "\"CITYNAME\" TEXT," + // 12: cityname
                "\"DISTRICTCODE\" TEXT," + // 13: districtcode
                "\"DISTRICTNAME\" TEXT," + // 14: districtname
                "\"TOWNCODE\" TEXT," + // 15: towncode
                "\"TOWNNAME\" TEXT," + // 16: townname
                "\"CONTACTST\" TEXT," + // 17: contactst
                "\"CONTACTSWX\" TEXT," + // 18: contactswx
                "\"CONTACTS\" TEXT," + // 19: contacts
                "\"CREATEDATE\" INTEGER," + // 20: createdate
                "\"UPDATEDATE\" INTEGER," + // 21: updatedate
                "\"EXTENSION1\" TEXT," + // 22: extension1
                "\"EXTENSION2\" TEXT," + // 23: extension2
                "\"INDEX\" INTEGER NOT NULL ," + // 24: index
                "\"REMARK\" TEXT);"); // 25: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENSE\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity through Android's SQLiteStatement; it must stay identical to the
     * DatabaseStatement overload below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SerialInfo entity) {
        // Clearing first means a null field leaves its parameter NULL instead of keeping a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // The bind index is the property ordinal plus one because SQL parameters count from 1:
        // getTextA fills GUID at 1. If it is null the parameter stays NULL, and the NOT NULL
        // primary key rejects the insert.
        String guid = entity.getTextA();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        // getTextB feeds NAME, parameter 2.
        String name = entity.getTextB();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Byte typeid = entity.getTypeid();
        if (typeid != null) {
            // The Byte is widened to long, so a typeid of -5 is stored as INTEGER -5.
            stmt.bindLong(3, typeid);
        }
 
        // getTextD feeds TYPE, parameter 4.
        String type = entity.getTextD();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Byte scensesubtypeid = entity.getScensesubtypeid();
        if (scensesubtypeid != null) {
            stmt.bindLong(5, scensesubtypeid);
        }
 
        String scensesubtype = entity.getScensesubtype();
        if (scensesubtype != null) {
            stmt.bindString(6, scensesubtype);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        // getDecimalH feeds LONGITUDE (ordinal 7, parameter 8) and getDecimalI feeds LATITUDE
        // (ordinal 8, parameter 9), both stored as REAL.
        Double longitude = entity.getDecimalH();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }
 
        Double latitude = entity.getDecimalI();
        if (latitude != null) {
            stmt.bindDouble(9, latitude);
        }
 
        // The region codes and names from here to parameter 17 are optional TEXT; any null is left
        // unbound and therefore written as NULL.
        String provincecode = entity.getProvincecode();
        if (provincecode != null) {
            stmt.bindString(10, provincecode);
        }
 
        String provincename = entity.getProvincename();
        if (provincename != null) {
            stmt.bindString(11, provincename);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(12, citycode);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(13, cityname);
        }
 
        String districtcode = entity.getDistrictcode();
        if (districtcode != null) {
            stmt.bindString(14, districtcode);
        }
 
        String districtname = entity.getDistrictname();
        if (districtname != null) {
            stmt.bindString(15, districtname);
        }
 
        String towncode = entity.getTowncode();
        if (towncode != null) {
            stmt.bindString(16, towncode);
        }
 
        String townname = entity.getTownname();
        if (townname != null) {
            stmt.bindString(17, townname);
        }
 
        String contactst = entity.getContactst();
        if (contactst != null) {
            stmt.bindString(18, contactst);
        }
 
        String contactswx = entity.getContactswx();
        if (contactswx != null) {
            stmt.bindString(19, contactswx);
        }
 
        String contacts = entity.getContacts();
        if (contacts != null) {
            stmt.bindString(20, contacts);
        }
 
        Date createdate = entity.getCreatedate();
        if (createdate != null) {
            // Stored as epoch milliseconds; for example, a Date 1000 ms after the epoch becomes
            // INTEGER 1000.
            stmt.bindLong(21, createdate.getTime());
        }
 
        Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(22, updatedate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(23, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(24, extension2);
        }
        // Bound without a null check, so INDEX always receives a value, as its NOT NULL constraint
        // requires; an index of 0 is written as 0, not NULL.
        stmt.bindLong(25, entity.getIndex());
 
        // getTextCapD feeds REMARK, the last parameter, 26.
        String remark = entity.getTextCapD();
        if (remark != null) {
            stmt.bindString(26, remark);
        }
    }

    /**
     * Same mapping through greenDAO's DatabaseStatement abstraction; edit both overloads together,
     * or rows written by the two paths will differ.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SerialInfo entity) {
        stmt.clearBindings();
 
        // Same getter-to-parameter pairs as the first overload: getTextA to 1, getTextB to 2,
        // getTextD to 4, getDecimalH to 8, getDecimalI to 9 and getTextCapD to 26.
        String guid = entity.getTextA();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String name = entity.getTextB();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Byte typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindLong(3, typeid);
        }
 
        String type = entity.getTextD();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Byte scensesubtypeid = entity.getScensesubtypeid();
        if (scensesubtypeid != null) {
            stmt.bindLong(5, scensesubtypeid);
        }
 
        String scensesubtype = entity.getScensesubtype();
        if (scensesubtype != null) {
            stmt.bindString(6, scensesubtype);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        Double longitude = entity.getDecimalH();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }
 
        Double latitude = entity.getDecimalI();
        if (latitude != null) {
            stmt.bindDouble(9, latitude);
        }
 
        String provincecode = entity.getProvincecode();
        if (provincecode != null) {
            stmt.bindString(10, provincecode);
        }
 
        String provincename = entity.getProvincename();
        if (provincename != null) {
            stmt.bindString(11, provincename);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(12, citycode);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(13, cityname);
        }
 
        String districtcode = entity.getDistrictcode();
        if (districtcode != null) {
            stmt.bindString(14, districtcode);
        }
 
        String districtname = entity.getDistrictname();
        if (districtname != null) {
            stmt.bindString(15, districtname);
        }
 
        String towncode = entity.getTowncode();
        if (towncode != null) {
            stmt.bindString(16, towncode);
        }
 
        String townname = entity.getTownname();
        if (townname != null) {
            stmt.bindString(17, townname);
        }
 
        String contactst = entity.getContactst();
        if (contactst != null) {
            stmt.bindString(18, contactst);
        }
 
        String contactswx = entity.getContactswx();
        if (contactswx != null) {
            stmt.bindString(19, contactswx);
        }
 
        String contacts = entity.getContacts();
        if (contacts != null) {
            stmt.bindString(20, contacts);
        }
 
        Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(21, createdate.getTime());
        }
 
        Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(22, updatedate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(23, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(24, extension2);
        }
        // As in the first overload, INDEX is always bound.
        stmt.bindLong(25, entity.getIndex());
 
        String remark = entity.getTextCapD();
        if (remark != null) {
            stmt.bindString(26, remark);
        }
    }

    /**
     * The key is the first column of the entity's block, at offset+0; a NULL there yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin in the cursor, so the same code serves a cursor
     * whose leading columns hold other data; table column n is read at offset+n.
     */
    @Override
    public SerialInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first because the primitive getters cannot
        // return null. Byte columns are read as short and cast, so a stored 12 comes back as
        // (byte) 12. INDEX alone is read directly, since it is NOT NULL.
        SerialInfo entity = new SerialInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : (byte) cursor.getShort(offset + 2), // typeid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // scensesubtypeid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scensesubtype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // latitude
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // provincecode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // provincename
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // citycode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cityname
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // districtcode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // districtname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // towncode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // townname
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contactst
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // contactswx
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // contacts
            cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)), // createdate
            cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)), // updatedate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // extension1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // extension2
            cursor.getInt(offset + 24), // index
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // remark
        );
        return entity;
    }
    
    /**
     * rowId is ignored because the key is the GUID text the entity already carries, not SQLite's
     * rowid, so the entity's own key is returned unchanged after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(SerialInfo entity, long rowId) {
        return entity.getTextA();
    }
    
    /**
     * A null entity yields null rather than an exception, which lets hasKey treat it as keyless.
     */
    @Override
    public String getKey(SerialInfo entity) {
        if(entity != null) {
            return entity.getTextA();
        } else {
            return null;
        }
    }

    /**
     * Returning true allows update calls, which locate the row by its GUID key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Both a null entity and a null GUID count as having no key.
     */
    @Override
    protected boolean hasKey(SerialInfo entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, SerialInfo entity, int offset) {
        // Throws on every call, so any refresh fails with, for example, "refresh is not supported
        // for SCENSE".
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
