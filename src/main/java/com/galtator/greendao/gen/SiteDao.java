/*
 * Maps ReportInfo objects to rows of the SITE SQLite table through greenDAO's AbstractDao, keyed
 * by a text guid read from getTextA. The column layout is spelled out in parallel places: the
 * Properties ordinals, the CREATE TABLE statement, the bind indices in both bindValues overloads,
 * and the cursor offsets and constructor argument order in readEntity. All of these must agree,
 * with bind index equal to ordinal plus one and cursor column equal to offset plus ordinal. On
 * write, the base class passes a statement to bindValues, which clears it and binds each non-null
 * getter; on read, it passes a cursor to readKey or readEntity. createTable and dropTable are
 * static, so they run against a Database before any DAO instance exists.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ReportInfo;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * The entity type is ReportInfo and the key type is String. That String is the value in the GUID
 * column, so every key lookup the base class makes works on that text and not on SQLite's row id.
 */
public class SiteDao extends org.greenrobot.greendao.AbstractDao<ReportInfo, String> {

    /**
     * The table name is quoted the same way in createTable and dropTable, and it is reused in the
     * refresh error message, so renaming the table needs all three places changed together.
     */
    public static final String TABLENAME = "SITE";

    /** Properties of entity Site, referencing its column names. */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name, and Guid is the only one flagged as key. The ordinal is the column's
         * position relative to a cursor offset and one less than its bind index. For example, Guid
         * has ordinal 0, binds at index 1 and is read at offset + 0.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sguid = new Property(2, String.class, "sguid", false, "SGUID");
        public final static Property ProvinceCode = new Property(3, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property ProvinceName = new Property(4, String.class, "provincename", false, "PROVINCENAME");
        public final static Property CityCode = new Property(5, String.class, "citycode", false, "CITYCODE");
        public final static Property CityName = new Property(6, String.class, "cityname", false, "CITYNAME");
        public final static Property DistrictCode = new Property(7, String.class, "districtcode", false, "DISTRICTCODE");
        public final static Property DistrictName = new Property(8, String.class, "districtname", false, "DISTRICTNAME");
        public final static Property TownCode = new Property(9, String.class, "towncode", false, "TOWNCODE");
        public final static Property TownName = new Property(10, String.class, "townname", false, "TOWNNAME");
        public final static Property SiteAddress = new Property(11, String.class, "siteaddress", false, "SITEADDRESS");
        /**
         * Longitude and latitude are boxed Double, so a missing coordinate stays null instead of
         * 0.0; both map to REAL columns.
         */
        public final static Property SiteLongitude = new Property(12, Double.class, "sitelongitude", false, "SITELONGITUDE");
        public final static Property SiteLatitude = new Property(13, Double.class, "sitelatitude", false, "SITELATITUDE");
        public final static Property OwnerCompanyId = new Property(14, String.class, "ownercompanyid", false, "OWNERCOMPANYID");
        public final static Property OwnerCompanyName = new Property(15, String.class, "ownercompanyname", false, "OWNERCOMPANYNAME");
        public final static Property OwnerCompanyAddress = new Property(16, String.class, "ownercompanyaddress", false, "OWNERCOMPANYADDRESS");
        public final static Property BuildCompanyId = new Property(17, String.class, "buildcompanyid", false, "BUILDCOMPANYID");
        public final static Property BuildCompanyName = new Property(18, String.class, "buildcompanyname", false, "BUILDCOMPANYNAME");
        public final static Property BuildTelephone = new Property(19, String.class, "buildtelephone", false, "BUILDTELEPHONE");
        public final static Property BuildContact1 = new Property(20, String.class, "buildcontact1", false, "BUILDCONTACT1");
        public final static Property BuildContact1Tele = new Property(21, String.class, "buildcontact1tele", false, "BUILDCONTACT1TELE");
        public final static Property BuildContact2 = new Property(22, String.class, "buildcontact2", false, "BUILDCONTACT2");
        public final static Property BuildContact2Tele = new Property(23, String.class, "buildcontact2tele", false, "BUILDCONTACT2TELE");
        public final static Property BuildLicenseNumber = new Property(24, String.class, "buildlicensenumber", false, "BUILDLICENSENUMBER");
        public final static Property Status = new Property(25, String.class, "status", false, "STATUS");
        /**
         * Date properties are stored as INTEGER milliseconds rather than text, so in SQL they sort
         * and compare as numbers.
         */
        public final static Property BuildStartTime = new Property(26, java.util.Date.class, "buildstarttime", false, "BUILDSTARTTIME");
        public final static Property BuildEndTime = new Property(27, java.util.Date.class, "buildendtime", false, "BUILDENDTIME");
        public final static Property Extension1 = new Property(28, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(29, String.class, "extension2", false, "EXTENSION2");
        public final static Property Extension3 = new Property(30, String.class, "extension3", false, "EXTENSION3");
        /**
         * Remark has the last ordinal, 31, giving 32 columns in all. A new column would take
         * ordinal 32, bind index 33 and cursor column offset + 32, and it must be added to
         * createTable, both bindValues overloads and readEntity as well.
         */
        public final static Property Remark = new Property(31, String.class, "remark", false, "REMARK");
    }


    /**
     * The config carries the table and statement metadata for this DAO, and the session links it
     * to the other DAOs of the same database; the base constructor keeps both.
     */
    public SiteDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so it
        // can run on every start; with false, it fails if SITE is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because readEntity reads by
        // position and bindValues binds by position. GUID is TEXT PRIMARY KEY NOT NULL, so SQLite
        // rejects any insert whose getTextA is null, and a second insert with the same guid breaks
        // the key's uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"SITE\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"NAME\" TEXT," + // 1: name
                "\"SGUID\" TEXT," + // 2: sguid
                "\"PROVINCECODE\" TEXT," + // 3: provincecode
                "\"PROVINCENAME\" TEXT," + // 4: provincename
                "\"CITYCODE\" TEXT," + // 5: citycode
                "\"CITYNAME\" TEXT," + // 6: cityname
                "\"DISTRICTCODE\" TEXT," + // 7: districtcode
                "\"DISTRICTNAME\" TEXT," + // 8: districtname
                "\"TOWNCODE\" TEXT," + // 9: towncode
                "\"TOWNNAME\" TEXT," + // 10: townname
                "\"SITEADDRESS\" TEXT," + // 11: siteaddress
                "\"SITELONGITUDE\" REAL," + // 12: sitelongitude
                "\"SITELATITUDE\" REAL," + // 13: sitelatitude
                "\"OWNERCOMPANYID\" TEXT," + // 14: ownercompanyid
                "\"OWNERCOMPANYNAME\" TEXT," + // 15: ownercompanyname
                "\"OWNERCOMPANYADDRESS\" TEXT," + // 16: ownercompanyaddress
                "\"BUILDCOMPANYID\" TEXT," + // 17: buildcompanyid
                "\"BUILDCOMPANYNAME\" TEXT," + // 18: buildcompanyname
                "\"BUILDTELEPHONE\" TEXT," + // 19: buildtelephone
                "\"BUILDCONTACT1\" TEXT," + // 20: buildcontact1
                "\"BUILDCONTACT1TELE\" TEXT," + // 21: buildcontact1tele
                "\"BUILDCONTACT2\" TEXT," + // 22: buildcontact2
                "\"BUILDCONTACT2TELE\" TEXT," + // 23: buildcontact2tele
                "\"BUILDLICENSENUMBER\" TEXT," + // 24: buildlicensenumber
                "\"STATUS\" TEXT," + // 25: status
                "\"BUILDSTARTTIME\" INTEGER," + // 26: buildstarttime
                "\"BUILDENDTIME\" INTEGER," + // 27: buildendtime
                "\"EXTENSION1\" TEXT," + // 28: extension1
                "\"EXTENSION2\" TEXT," + // 29: extension2
                "\"EXTENSION3\" TEXT," + // 30: extension3
                "\"REMARK\" TEXT);"); // 31: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. In either
        // case, all stored rows are removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE\"";
        db.execSQL(sql);
    }

    /** Binds all non-null columns of the entity to the statement, in column order. */
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, ReportInfo entity) {
        // A statement can be reused for many entities, and null values are skipped rather than
        // bound. Clearing first makes every skipped column bind as SQL NULL instead of keeping the
        // value from the previous entity.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each getter binds at its Property ordinal plus one;
        // getTextA feeds the GUID key column at index 1.
        String guid = entity.getTextA();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String name = entity.getTextB();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String sguid = entity.getTextC();
        if (sguid != null) {
            stmt.bindString(3, sguid);
        }
 
        // Region codes are bound as TEXT, so codes keep their exact characters, including any
        // leading zeros, and are never converted to numbers.
        String provincecode = entity.getTextD();
        if (provincecode != null) {
            stmt.bindString(4, provincecode);
        }
 
        String provincename = entity.getTextE();
        if (provincename != null) {
            stmt.bindString(5, provincename);
        }
 
        String citycode = entity.getTextF();
        if (citycode != null) {
            stmt.bindString(6, citycode);
        }
 
        String cityname = entity.getTextG();
        if (cityname != null) {
            stmt.bindString(7, cityname);
        }
 
        String districtcode = entity.getTextH();
        if (districtcode != null) {
            stmt.bindString(8, districtcode);
        }
 
        String districtname = entity.getTextI();
        if (districtname != null) {
            stmt.bindString(9, districtname);
        }
 
        String towncode = entity.getTextJ();
        if (towncode != null) {
            stmt.bindString(10, towncode);
        }
 
        String townname = entity.getTextK();
        if (townname != null) {
            stmt.bindString(11, townname);
        }
 
        String siteaddress = entity.getTextL();
        if (siteaddress != null) {
            stmt.bindString(12, siteaddress);
        }
 
        // Unboxing happens only after the null check, so a null coordinate never throws; for
        // example, 116.4 binds as a REAL at index 13.
        Double sitelongitude = entity.getDecimalM();
        if (sitelongitude != null) {
            stmt.bindDouble(13, sitelongitude);
        }
 
        Double sitelatitude = entity.getDecimalN();
        if (sitelatitude != null) {
            stmt.bindDouble(14, sitelatitude);
        }
 
        String ownercompanyid = entity.getTextO();
        if (ownercompanyid != null) {
            stmt.bindString(15, ownercompanyid);
        }
 
        String ownercompanyname = entity.getTextP();
        if (ownercompanyname != null) {
            stmt.bindString(16, ownercompanyname);
        }
 
        String ownercompanyaddress = entity.getTextQ();
        if (ownercompanyaddress != null) {
            stmt.bindString(17, ownercompanyaddress);
        }
 
        String buildcompanyid = entity.getTextR();
        if (buildcompanyid != null) {
            stmt.bindString(18, buildcompanyid);
        }
 
        String buildcompanyname = entity.getTextS();
        if (buildcompanyname != null) {
            stmt.bindString(19, buildcompanyname);
        }
 
        String buildtelephone = entity.getTextT();
        if (buildtelephone != null) {
            stmt.bindString(20, buildtelephone);
        }
 
        String buildcontact1 = entity.getTextU();
        if (buildcontact1 != null) {
            stmt.bindString(21, buildcontact1);
        }
 
        String buildcontact1tele = entity.getTextV();
        if (buildcontact1tele != null) {
            stmt.bindString(22, buildcontact1tele);
        }
 
        String buildcontact2 = entity.getTextW();
        if (buildcontact2 != null) {
            stmt.bindString(23, buildcontact2);
        }
 
        String buildcontact2tele = entity.getTextX();
        if (buildcontact2tele != null) {
            stmt.bindString(24, buildcontact2tele);
        }
 
        String buildlicensenumber = entity.getTextY();
        if (buildlicensenumber != null) {
            stmt.bindString(25, buildlicensenumber);
        }
 
        String status = entity.getTextZ();
        if (status != null) {
            stmt.bindString(26, status);
        }
 
        // Dates bind as their getTime() milliseconds. A Date whose getTime() is 1500 is stored as
        // 1500, and readEntity turns it back into new Date(1500).
        java.util.Date buildstarttime = entity.getTimestampCapA();
        if (buildstarttime != null) {
            stmt.bindLong(27, buildstarttime.getTime());
        }
 
        java.util.Date buildendtime = entity.getTimestampCapB();
        if (buildendtime != null) {
            stmt.bindLong(28, buildendtime.getTime());
        }
 
        String extension1 = entity.getTextCapC();
        if (extension1 != null) {
            stmt.bindString(29, extension1);
        }
 
        String extension2 = entity.getTextCapD();
        if (extension2 != null) {
            stmt.bindString(30, extension2);
        }
 
        String extension3 = entity.getTextCapE();
        if (extension3 != null) {
            stmt.bindString(31, extension3);
        }
 
        // Remark is the last bind, at index 32, which matches its ordinal 31.
        String remark = entity.getTextCapF();
        if (remark != null) {
            stmt.bindString(32, remark);
        }
    }

    /** Binds all non-null columns of the entity to the statement, in column order. */
    protected final void bindValues(DatabaseStatement stmt, ReportInfo entity) {
        // This overload applies the same mapping through greenDAO's DatabaseStatement wrapper
        // instead of SQLiteStatement. The base class calls whichever overload matches its
        // statement type, so both must be changed in the same way whenever a column changes.
        stmt.clearBindings();
 
        String guid = entity.getTextA();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String name = entity.getTextB();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String sguid = entity.getTextC();
        if (sguid != null) {
            stmt.bindString(3, sguid);
        }
 
        String provincecode = entity.getTextD();
        if (provincecode != null) {
            stmt.bindString(4, provincecode);
        }
 
        String provincename = entity.getTextE();
        if (provincename != null) {
            stmt.bindString(5, provincename);
        }
 
        String citycode = entity.getTextF();
        if (citycode != null) {
            stmt.bindString(6, citycode);
        }
 
        String cityname = entity.getTextG();
        if (cityname != null) {
            stmt.bindString(7, cityname);
        }
 
        String districtcode = entity.getTextH();
        if (districtcode != null) {
            stmt.bindString(8, districtcode);
        }
 
        String districtname = entity.getTextI();
        if (districtname != null) {
            stmt.bindString(9, districtname);
        }
 
        String towncode = entity.getTextJ();
        if (towncode != null) {
            stmt.bindString(10, towncode);
        }
 
        String townname = entity.getTextK();
        if (townname != null) {
            stmt.bindString(11, townname);
        }
 
        String siteaddress = entity.getTextL();
        if (siteaddress != null) {
            stmt.bindString(12, siteaddress);
        }
 
        Double sitelongitude = entity.getDecimalM();
        if (sitelongitude != null) {
            // The value is unboxed explicitly with doubleValue here; the double that gets bound is
            // the same as in the SQLiteStatement overload.
            stmt.bindDouble(13, sitelongitude.doubleValue());
        }
 
        Double sitelatitude = entity.getDecimalN();
        if (sitelatitude != null) {
            stmt.bindDouble(14, sitelatitude.doubleValue());
        }
 
        String ownercompanyid = entity.getTextO();
        if (ownercompanyid != null) {
            stmt.bindString(15, ownercompanyid);
        }
 
        String ownercompanyname = entity.getTextP();
        if (ownercompanyname != null) {
            stmt.bindString(16, ownercompanyname);
        }
 
        String ownercompanyaddress = entity.getTextQ();
        if (ownercompanyaddress != null) {
            stmt.bindString(17, ownercompanyaddress);
        }
 
        String buildcompanyid = entity.getTextR();
        if (buildcompanyid != null) {
            stmt.bindString(18, buildcompanyid);
        }
 
        String buildcompanyname = entity.getTextS();
        if (buildcompanyname != null) {
            stmt.bindString(19, buildcompanyname);
        }
 
        String buildtelephone = entity.getTextT();
        if (buildtelephone != null) {
            stmt.bindString(20, buildtelephone);
        }
 
        String buildcontact1 = entity.getTextU();
        if (buildcontact1 != null) {
            stmt.bindString(21, buildcontact1);
        }
 
        String buildcontact1tele = entity.getTextV();
        if (buildcontact1tele != null) {
            stmt.bindString(22, buildcontact1tele);
        }
 
        String buildcontact2 = entity.getTextW();
        if (buildcontact2 != null) {
            stmt.bindString(23, buildcontact2);
        }
 
        String buildcontact2tele = entity.getTextX();
        if (buildcontact2tele != null) {
            stmt.bindString(24, buildcontact2tele);
        }
 
        String buildlicensenumber = entity.getTextY();
        if (buildlicensenumber != null) {
            stmt.bindString(25, buildlicensenumber);
        }
 
        String status = entity.getTextZ();
        if (status != null) {
            stmt.bindString(26, status);
        }
 
        java.util.Date buildstarttime = entity.getTimestampCapA();
        if (buildstarttime != null) {
            stmt.bindLong(27, buildstarttime.getTime());
        }
 
        java.util.Date buildendtime = entity.getTimestampCapB();
        if (buildendtime != null) {
            stmt.bindLong(28, buildendtime.getTime());
        }
 
        // The extension columns, ordinals 28 to 30, are plain TEXT with no constraint, and they
        // bind at indices 29 to 31 like the other strings.
        String extension1 = entity.getTextCapC();
        if (extension1 != null) {
            stmt.bindString(29, extension1);
        }
 
        String extension2 = entity.getTextCapD();
        if (extension2 != null) {
            stmt.bindString(30, extension2);
        }
 
        String extension3 = entity.getTextCapE();
        if (extension3 != null) {
            stmt.bindString(31, extension3);
        }
 
        String remark = entity.getTextCapF();
        if (remark != null) {
            stmt.bindString(32, remark);
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Reads the primary key (guid) at the given column offset. */
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, hence offset + 0. A NULL cell gives a
        // null key rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Builds an entity from the columns starting at the given offset. */
    public ReportInfo readEntity(Cursor cursor, int offset) {
        // Arguments go to the ReportInfo constructor by position, so their order must match the
        // Property ordinals exactly. The offset lets this table's columns start after other
        // columns in a joined row: with offset 5, guid comes from column 5 and remark from column
        // 36. Each isNull check runs first, so a NULL cell becomes null instead of whatever
        // getString, getDouble or getLong would return for it.
        ReportInfo entity = new ReportInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // provincecode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // provincename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // citycode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // districtcode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // districtname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // towncode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // townname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // siteaddress
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // sitelongitude
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // sitelatitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ownercompanyid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ownercompanyname
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ownercompanyaddress
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // buildcompanyid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // buildcompanyname
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // buildtelephone
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // buildcontact1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // buildcontact1tele
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // buildcontact2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // buildcontact2tele
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // buildlicensenumber
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // status
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // buildstarttime
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // buildendtime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // extension1
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // extension2
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // extension3
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // remark
        );
        // Each call builds a new object, and this method does not look for an existing instance
        // with the same guid.
        return entity;
    }

    /** The key is the guid set by the caller, so the row id is not used. */
    protected final String updateKeyAfterInsert(ReportInfo entity, long rowId) {
        // rowId is ignored and the entity is not changed. The returned guid is what the base class
        // takes as the inserted row's key, so it equals the value bindValues put in column 1.
        return entity.getTextA();
    }

    /** Returns the guid of the entity, or null for a null entity. */
    public String getKey(ReportInfo entity) {
        // A null entity gives null rather than an exception, and hasKey relies on this to return
        // false for it.
        if(entity != null) {
            return entity.getTextA();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(ReportInfo entity) {
        // The result is true exactly when getTextA is non-null. The check does not query the
        // table, so a new entity that already has a guid counts as keyed even if no row with that
        // guid exists yet.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ReportInfo entity, int offset) {
        // Every call throws, with the table name SITE in the message, so an existing entity cannot
        // be re-read in place. To get current column values, build a new ReportInfo through
        // readEntity(Cursor, int) instead.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
