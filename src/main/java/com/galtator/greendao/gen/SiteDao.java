package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ReportInfo;

import java.util.Date;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * Maps ReportInfo entities to the SITE table: 32 nullable columns keyed by the TEXT GUID, which
 * the caller supplies.
 */
public class SiteDao extends org.a.a.a_2 {

    /**
     * The CREATE and DROP statements below spell "SITE" literally rather than using this constant,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "SITE";

    /** Properties of entity Site, referencing its column names. */
    public static class Properties {
        /**
         * The first argument is the column's 0-based position. It must match the column order in
         * createTable and the cursor offset in readEntity, and the statement bind index is this
         * value plus one. For example, Remark at 31 is bound at index 32 and read at offset + 31.
         */
        public final static g Guid = new g(0, String.class, "guid", true, "GUID");
        public final static g Name = new g(1, String.class, "name", false, "NAME");
        public final static g Sguid = new g(2, String.class, "sguid", false, "SGUID");
        public final static g ProvinceCode = new g(3, String.class, "provincecode", false, "PROVINCECODE");
        public final static g ProvinceName = new g(4, String.class, "provincename", false, "PROVINCENAME");
        public final static g CityCode = new g(5, String.class, "citycode", false, "CITYCODE");
        public final static g CityName = new g(6, String.class, "cityname", false, "CITYNAME");
        public final static g DistrictCode = new g(7, String.class, "districtcode", false, "DISTRICTCODE");
        public final static g DistrictName = new g(8, String.class, "districtname", false, "DISTRICTNAME");
        public final static g TownCode = new g(9, String.class, "towncode", false, "TOWNCODE");
        public final static g TownName = new g(10, String.class, "townname", false, "TOWNNAME");
        public final static g SiteAddress = new g(11, String.class, "siteaddress", false, "SITEADDRESS");
        public final static g SiteLongitude = new g(12, Double.class, "sitelongitude", false, "SITELONGITUDE");
        public final static g SiteLatitude = new g(13, Double.class, "sitelatitude", false, "SITELATITUDE");
        public final static g OwnerCompanyId = new g(14, String.class, "ownercompanyid", false, "OWNERCOMPANYID");
        public final static g OwnerCompanyName = new g(15, String.class, "ownercompanyname", false, "OWNERCOMPANYNAME");
        public final static g OwnerCompanyAddress = new g(16, String.class, "ownercompanyaddress", false, "OWNERCOMPANYADDRESS");
        public final static g BuildCompanyId = new g(17, String.class, "buildcompanyid", false, "BUILDCOMPANYID");
        public final static g BuildCompanyName = new g(18, String.class, "buildcompanyname", false, "BUILDCOMPANYNAME");
        public final static g BuildTelephone = new g(19, String.class, "buildtelephone", false, "BUILDTELEPHONE");
        public final static g BuildContact1 = new g(20, String.class, "buildcontact1", false, "BUILDCONTACT1");
        public final static g BuildContact1Tele = new g(21, String.class, "buildcontact1tele", false, "BUILDCONTACT1TELE");
        public final static g BuildContact2 = new g(22, String.class, "buildcontact2", false, "BUILDCONTACT2");
        public final static g BuildContact2Tele = new g(23, String.class, "buildcontact2tele", false, "BUILDCONTACT2TELE");
        public final static g BuildLicenseNumber = new g(24, String.class, "buildlicensenumber", false, "BUILDLICENSENUMBER");
        public final static g Status = new g(25, String.class, "status", false, "STATUS");
        public final static g BuildStartTime = new g(26, java.util.Date.class, "buildstarttime", false, "BUILDSTARTTIME");
        public final static g BuildEndTime = new g(27, java.util.Date.class, "buildendtime", false, "BUILDENDTIME");
        public final static g Extension1 = new g(28, String.class, "extension1", false, "EXTENSION1");
        public final static g Extension2 = new g(29, String.class, "extension2", false, "EXTENSION2");
        public final static g Extension3 = new g(30, String.class, "extension3", false, "EXTENSION3");
        public final static g Remark = new g(31, String.class, "remark", false, "REMARK");
    }


    public SiteDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        // When ifNotExists is true, running this against an existing table does nothing; when it
        // is false, creating the table a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"SITE\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        // Same choice as in createTable: without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE\"";
        db.a(sql);
    }

    /** Binds all non-null columns of the entity to the statement, in column order. */
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, ReportInfo entity) {
        // Bindings stay on a reused statement until they are cleared, and null fields below are
        // skipped rather than bound. Without this clear, a null field would insert the previous
        // entity's value instead of NULL.
        stmt.clearBindings();
 
        // Getter letters follow column order: getTextA is bind index 1 (guid) through getTextZ at
        // 26, then getTimestampCapA and getTimestampCapB at 27 and 28, and getTextCapC to
        // getTextCapF at 29 to 32.
        String guid = entity.getTextA();
        // GUID is declared PRIMARY KEY NOT NULL, so a null guid leaves parameter 1 unbound and the
        // NOT NULL constraint rejects the row. Callers must set the guid before inserting.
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
            // bindDouble takes a primitive, so the Double is unboxed here; the null check above
            // keeps that from throwing.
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
 
        java.util.Date buildstarttime = entity.getTimestampCapA();
        if (buildstarttime != null) {
            // Dates are stored as INTEGER milliseconds since the epoch via getTime, and readEntity
            // rebuilds them with new Date(getLong). For example, a Date 1500 ms after the epoch is
            // written as 1500. No time zone is stored.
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
 
        String remark = entity.getTextCapF();
        if (remark != null) {
            stmt.bindString(32, remark);
        }
    }

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        // The cast throws ClassCastException for any entity that is not a ReportInfo. The same
        // holds for the other Object overrides below.
        bindValues(stmt, (ReportInfo) entity);
    }

    /** Binds all non-null columns of the entity to the statement, in column order. */
    protected final void bindValues(c_2 stmt, ReportInfo entity) {
        // Runs before any value is bound, in the same place as clearBindings in the
        // SQLiteStatement overload. Both overloads must keep the same indices and null checks so
        // that either path writes the same row.
        stmt.c();
 
        String guid = entity.getTextA();
        if (guid != null) {
            stmt.a(1, guid);
        }
 
        String name = entity.getTextB();
        if (name != null) {
            stmt.a(2, name);
        }
 
        String sguid = entity.getTextC();
        if (sguid != null) {
            stmt.a(3, sguid);
        }
 
        String provincecode = entity.getTextD();
        if (provincecode != null) {
            stmt.a(4, provincecode);
        }
 
        String provincename = entity.getTextE();
        if (provincename != null) {
            stmt.a(5, provincename);
        }
 
        String citycode = entity.getTextF();
        if (citycode != null) {
            stmt.a(6, citycode);
        }
 
        String cityname = entity.getTextG();
        if (cityname != null) {
            stmt.a(7, cityname);
        }
 
        String districtcode = entity.getTextH();
        if (districtcode != null) {
            stmt.a(8, districtcode);
        }
 
        String districtname = entity.getTextI();
        if (districtname != null) {
            stmt.a(9, districtname);
        }
 
        String towncode = entity.getTextJ();
        if (towncode != null) {
            stmt.a(10, towncode);
        }
 
        String townname = entity.getTextK();
        if (townname != null) {
            stmt.a(11, townname);
        }
 
        String siteaddress = entity.getTextL();
        if (siteaddress != null) {
            stmt.a(12, siteaddress);
        }
 
        Double sitelongitude = entity.getDecimalM();
        if (sitelongitude != null) {
            // The Double is unboxed explicitly; the null check above keeps doubleValue from
            // throwing.
            stmt.a(13, sitelongitude.doubleValue());
        }
 
        Double sitelatitude = entity.getDecimalN();
        if (sitelatitude != null) {
            stmt.a(14, sitelatitude.doubleValue());
        }
 
        String ownercompanyid = entity.getTextO();
        if (ownercompanyid != null) {
            stmt.a(15, ownercompanyid);
        }
 
        String ownercompanyname = entity.getTextP();
        if (ownercompanyname != null) {
            stmt.a(16, ownercompanyname);
        }
 
        String ownercompanyaddress = entity.getTextQ();
        if (ownercompanyaddress != null) {
            stmt.a(17, ownercompanyaddress);
        }
 
        String buildcompanyid = entity.getTextR();
        if (buildcompanyid != null) {
            stmt.a(18, buildcompanyid);
        }
 
        String buildcompanyname = entity.getTextS();
        if (buildcompanyname != null) {
            stmt.a(19, buildcompanyname);
        }
 
        String buildtelephone = entity.getTextT();
        if (buildtelephone != null) {
            stmt.a(20, buildtelephone);
        }
 
        String buildcontact1 = entity.getTextU();
        if (buildcontact1 != null) {
            stmt.a(21, buildcontact1);
        }
 
        String buildcontact1tele = entity.getTextV();
        if (buildcontact1tele != null) {
            stmt.a(22, buildcontact1tele);
        }
 
        String buildcontact2 = entity.getTextW();
        if (buildcontact2 != null) {
            stmt.a(23, buildcontact2);
        }
 
        String buildcontact2tele = entity.getTextX();
        if (buildcontact2tele != null) {
            stmt.a(24, buildcontact2tele);
        }
 
        String buildlicensenumber = entity.getTextY();
        if (buildlicensenumber != null) {
            stmt.a(25, buildlicensenumber);
        }
 
        String status = entity.getTextZ();
        if (status != null) {
            stmt.a(26, status);
        }
 
        java.util.Date buildstarttime = entity.getTimestampCapA();
        if (buildstarttime != null) {
            stmt.a(27, buildstarttime.getTime());
        }
 
        java.util.Date buildendtime = entity.getTimestampCapB();
        if (buildendtime != null) {
            stmt.a(28, buildendtime.getTime());
        }
 
        String extension1 = entity.getTextCapC();
        if (extension1 != null) {
            stmt.a(29, extension1);
        }
 
        String extension2 = entity.getTextCapD();
        if (extension2 != null) {
            stmt.a(30, extension2);
        }
 
        String extension3 = entity.getTextCapE();
        if (extension3 != null) {
            stmt.a(31, extension3);
        }
 
        String remark = entity.getTextCapF();
        if (remark != null) {
            stmt.a(32, remark);
        }
    }

    /** @inheritdoc */
    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (ReportInfo) entity);
    }

    @Override
    protected final boolean a() {
        return true;
    }
    
    /** Reads the primary key (guid) at the given column offset. */
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row, so the same reader
        // works when these columns follow others. With offset 5, the guid is read from column 5
        // and remark from column 36.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Builds an entity from the columns starting at the given offset. */
    public ReportInfo readEntity(Cursor cursor, int offset) {
        // Arguments are positional and follow column order 0 to 31, so the constructor's parameter
        // order must stay in step with it. Each column is tested with isNull first so a NULL stays
        // null in the entity, rather than becoming whatever number the cursor returns for NULL in
        // the Double and Date fields.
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
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Object c(Cursor cursor, int offset) {
        // Delegates to readKey, so only the guid column at offset is read.
        return readKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public Object d(Cursor cursor, int offset) {
        // Delegates to readEntity, which reads all 32 columns starting at offset.
        return readEntity(cursor, offset);
    }
    
    /** The key is the guid set by the caller, so the row id is not used. */
    protected final String updateKeyAfterInsert(ReportInfo entity, long rowId) {
        // Nothing on the entity is changed here; the returned key is whatever guid it already
        // holds, including null.
        return entity.getTextA();
    }

    /** @inheritdoc */
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((ReportInfo) entity, rowId);
    }
    
    /** Returns the guid of the entity, or null for a null entity. */
    public String getKey(ReportInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTextA();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Object a(Object entity) {
        return getKey((ReportInfo) entity);
    }
    
}
