/*
 * Maps MediaRecord objects to rows of an SQLite table named EVALUATION through greenDAO's
 * AbstractDao, keyed by a text GUID rather than a numeric row id. The static createTable and
 * dropTable methods manage the schema, and the Properties descriptors name each of the 35 columns
 * with its ordinal. On writes, bindValues copies entity getters into statement parameters 1 to 35.
 * On reads, readEntity rebuilds an entity from cursor columns offset to offset+34. The column
 * order is repeated in four places (Properties ordinals, the CREATE TABLE text, bind indexes and
 * cursor offsets), so any added, removed or reordered column has to change all four together.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.MediaRecord;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EVALUATION".
 */
public class EvaluationDao extends org.greenrobot.greendao.AbstractDao<MediaRecord, String> {

    /**
     * The same table name is also written literally inside the createTable and dropTable SQL, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "EVALUATION";

    /**
     * Column properties of entity Evaluation.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name. GUID is the only descriptor whose primary-key flag is true, and its ordinal 0 is
         * also the cursor offset that readKey uses.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property Iguid = new Property(1, String.class, "iguid", false, "IGUID");
        public final static Property Stguid = new Property(2, String.class, "stguid", false, "STGUID");
        public final static Property Sguid = new Property(3, String.class, "sguid", false, "SGUID");
        /**
         * Byte-typed properties are stored in INTEGER columns. Writes widen them to long, and
         * reads narrow them back through getShort, so the same type must be kept on both paths.
         */
        public final static Property Scensetypeid = new Property(4, Byte.class, "scensetypeid", false, "SCENSETYPEID");
        public final static Property Scensetype = new Property(5, String.class, "scensetype", false, "SCENSETYPE");
        public final static Property Subscensetypeid = new Property(6, Byte.class, "subscensetypeid", false, "SUBSCENSETYPEID");
        public final static Property Subscensetype = new Property(7, String.class, "subscensetype", false, "SUBSCENSETYPE");
        public final static Property Ertype = new Property(8, Byte.class, "ertype", false, "ERTYPE");
        public final static Property Provincecode = new Property(9, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property Provincename = new Property(10, String.class, "provincename", false, "PROVINCENAME");
        public final static Property Citycode = new Property(11, String.class, "citycode", false, "CITYCODE");
        public final static Property Cityname = new Property(12, String.class, "cityname", false, "CITYNAME");
        public final static Property Districtcode = new Property(13, String.class, "districtcode", false, "DISTRICTCODE");
        public final static Property Districtname = new Property(14, String.class, "districtname", false, "DISTRICTNAME");
        public final static Property Towncode = new Property(15, String.class, "towncode", false, "TOWNCODE");
        public final static Property Townname = new Property(16, String.class, "townname", false, "TOWNNAME");
        public final static Property Scensename = new Property(17, String.class, "scensename", false, "SCENSENAME");
        public final static Property Scenseaddress = new Property(18, String.class, "scenseaddress", false, "SCENSEADDRESS");
        /**
         * Date-typed properties such as this one are stored as INTEGER epoch milliseconds and not
         * as text.
         */
        public final static Property Evaluatetime = new Property(19, Date.class, "evaluatetime", false, "EVALUATETIME");
        public final static Property Evaluatorguid = new Property(20, String.class, "evaluatorguid", false, "EVALUATORGUID");
        public final static Property Evaluatorusername = new Property(21, String.class, "evaluatorusername", false, "EVALUATORUSERNAME");
        public final static Property Evaluatorrealname = new Property(22, String.class, "evaluatorrealname", false, "EVALUATORREALNAME");
        public final static Property Resultstandardbef = new Property(23, String.class, "resultstandardbef", false, "RESULTSTANDARDBEF");
        public final static Property Resultscorebef = new Property(24, String.class, "resultscorebef", false, "RESULTSCOREBEF");
        public final static Property Promissednum = new Property(25, Integer.class, "promissednum", false, "PROMISSEDNUM");
        public final static Property Changednum = new Property(26, Integer.class, "changednum", false, "CHANGEDNUM");
        public final static Property Resultstandardaft = new Property(27, String.class, "resultstandardaft", false, "RESULTSTANDARDAFT");
        public final static Property Resultscoreaft = new Property(28, String.class, "resultscoreaft", false, "RESULTSCOREAFT");
        public final static Property Createdate = new Property(29, Date.class, "createdate", false, "CREATEDATE");
        public final static Property Updatedate = new Property(30, Date.class, "updatedate", false, "UPDATEDATE");
        public final static Property Extension1 = new Property(31, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(32, String.class, "extension2", false, "EXTENSION2");
        public final static Property Extension3 = new Property(33, String.class, "extension3", false, "EXTENSION3");
        /**
         * Ordinal 34 is the last one, giving 35 columns. A column appended after it would take
         * ordinal 35, statement parameter 36 and cursor offset offset+35.
         */
        public final static Property Remark = new Property(34, String.class, "remark", false, "REMARK");
    }


    /**
     * The config and session go straight to the base class, which uses them for its statements and
     * session bookkeeping.
     */
    public EvaluationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "EVALUATION", so
        // running it on an existing schema is a no-op instead of an error. With false, an existing
        // table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Identifiers are double-quoted so the upper-case names are used exactly as written. The
        // column order here must follow the Properties ordinals, because bindValues binds by
        // position and readEntity reads by position.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATION\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"IGUID\" TEXT," + // 1: iguid
                "\"STGUID\" TEXT," + // 2: stguid
                "\"SGUID\" TEXT," + // 3: sguid
                "\"SCENSETYPEID\" INTEGER," + // 4: scensetypeid
                "\"SCENSETYPE\" TEXT," + // 5: scensetype
                "\"SUBSCENSETYPEID\" INTEGER," + // 6: subscensetypeid
                "\"SUBSCENSETYPE\" TEXT," + // 7: subscensetype
                "\"ERTYPE\" INTEGER," + // 8: ertype
                "\"PROVINCECODE\" TEXT," + // 9: provincecode
                "\"PROVINCENAME\" TEXT," + // 10: provincename
                "\"CITYCODE\" TEXT," + // 11: citycode
                "\"CITYNAME\" TEXT," + // 12: cityname
                "\"DISTRICTCODE\" TEXT," + // 13: districtcode
                "\"DISTRICTNAME\" TEXT," + // 14: districtname
                "\"TOWNCODE\" TEXT," + // 15: towncode
                "\"TOWNNAME\" TEXT," + // 16: townname
                "\"SCENSENAME\" TEXT," + // 17: scensename
                "\"SCENSEADDRESS\" TEXT," + // 18: scenseaddress
                "\"EVALUATETIME\" INTEGER," + // 19: evaluatetime
                "\"EVALUATORGUID\" TEXT," + // 20: evaluatorguid
                "\"EVALUATORUSERNAME\" TEXT," + // 21: evaluatorusername
                "\"EVALUATORREALNAME\" TEXT," + // 22: evaluatorrealname
                "\"RESULTSTANDARDBEF\" TEXT," + // 23: resultstandardbef
                "\"RESULTSCOREBEF\" TEXT," + // 24: resultscorebef
                "\"PROMISSEDNUM\" INTEGER," + // 25: promissednum
                "\"CHANGEDNUM\" INTEGER," + // 26: changednum
                "\"RESULTSTANDARDAFT\" TEXT," + // 27: resultstandardaft
                "\"RESULTSCOREAFT\" TEXT," + // 28: resultscoreaft
                "\"CREATEDATE\" INTEGER," + // 29: createdate
                "\"UPDATEDATE\" INTEGER," + // 30: updatedate
                "\"EXTENSION1\" TEXT," + // 31: extension1
                "\"EXTENSION2\" TEXT," + // 32: extension2
                "\"EXTENSION3\" TEXT," + // 33: extension3
                "\"REMARK\" TEXT);"); // 34: remark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "EVALUATION", which does nothing when
        // the table is missing. With false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATION\"";
        db.execSQL(sql);
    }

    /**
     * Fills the Android SQLiteStatement that the base class prepares for inserts and updates.
     * Statement parameters are 1-based, so each field binds at its Properties ordinal plus one;
     * for example, ordinal 19, scenseaddress, binds at 19.
     */
    protected final void bindValues(SQLiteStatement stmt, MediaRecord entity) {
        // A prepared statement may be reused for many entities. Clearing first makes every field
        // skipped below for being null bind as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // The key comes from getId(). If it is null, parameter 1 stays NULL and the NOT NULL
        // primary-key constraint makes the insert fail.
        String guid = entity.getId();
        if (guid != null) {
            stmt.bindString(1, guid);
        }

        String iguid = entity.getIguid();
        if (iguid != null) {
            stmt.bindString(2, iguid);
        }

        String stguid = entity.getStguid();
        if (stguid != null) {
            stmt.bindString(3, stguid);
        }

        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(4, sguid);
        }

        // The Byte is unboxed and widened to long for the INTEGER column, so a value of -5 binds
        // as -5.
        Byte scensetypeid = entity.getScensetypeid();
        if (scensetypeid != null) {
            stmt.bindLong(5, scensetypeid);
        }

        String scensetype = entity.getScensetype();
        if (scensetype != null) {
            stmt.bindString(6, scensetype);
        }

        Byte subscensetypeid = entity.getSubscensetypeid();
        if (subscensetypeid != null) {
            stmt.bindLong(7, subscensetypeid);
        }

        String subscensetype = entity.getSubscensetype();
        if (subscensetype != null) {
            stmt.bindString(8, subscensetype);
        }

        Byte ertype = entity.getErtype();
        if (ertype != null) {
            stmt.bindLong(9, ertype);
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

        String scensename = entity.getScensename();
        if (scensename != null) {
            stmt.bindString(18, scensename);
        }

        String scenseaddress = entity.getScenseaddress();
        if (scenseaddress != null) {
            stmt.bindString(19, scenseaddress);
        }

        // Dates bind as getTime() milliseconds, matching the new Date(long) that readEntity uses
        // when reading the column back.
        Date evaluatetime = entity.getEvaluatetime();
        if (evaluatetime != null) {
            stmt.bindLong(20, evaluatetime.getTime());
        }

        String evaluatorguid = entity.getEvaluatorguid();
        if (evaluatorguid != null) {
            stmt.bindString(21, evaluatorguid);
        }

        String evaluatorusername = entity.getEvaluatorusername();
        if (evaluatorusername != null) {
            stmt.bindString(22, evaluatorusername);
        }

        String evaluatorrealname = entity.getEvaluatorrealname();
        if (evaluatorrealname != null) {
            stmt.bindString(23, evaluatorrealname);
        }

        String resultstandardbef = entity.getResultstandardbef();
        if (resultstandardbef != null) {
            stmt.bindString(24, resultstandardbef);
        }

        String resultscorebef = entity.getResultscorebef();
        if (resultscorebef != null) {
            stmt.bindString(25, resultscorebef);
        }

        // Integer counts bind through bindLong. A null count is left unbound and stays SQL NULL
        // after the earlier clear.
        Integer promissednum = entity.getPromissednum();
        if (promissednum != null) {
            stmt.bindLong(26, promissednum);
        }

        Integer changednum = entity.getChangednum();
        if (changednum != null) {
            stmt.bindLong(27, changednum);
        }

        String resultstandardaft = entity.getResultstandardaft();
        if (resultstandardaft != null) {
            stmt.bindString(28, resultstandardaft);
        }

        String resultscoreaft = entity.getResultscoreaft();
        if (resultscoreaft != null) {
            stmt.bindString(29, resultscoreaft);
        }

        Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(30, createdate.getTime());
        }

        Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(31, updatedate.getTime());
        }

        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(32, extension1);
        }

        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(33, extension2);
        }

        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(34, extension3);
        }

        // The REMARK parameter, 35, is filled from getExtra2(), while readEntity passes column 34
        // as the last constructor argument. Both methods have to be checked together if either
        // side changes.
        String remark = entity.getExtra2();
        if (remark != null) {
            stmt.bindString(35, remark);
        }

    }

    /**
     * Does the same job as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper.
     * The two bodies must stay identical in getters, index numbers and null checks, or rows
     * written through one path would differ from rows written through the other.
     */
    protected final void bindValues(DatabaseStatement stmt, MediaRecord entity) {
        // Cleared for the same reason as in the other overload: a reused statement must not carry
        // values from an earlier entity into fields that are null now.
        stmt.clearBindings();

        String guid = entity.getId();
        if (guid != null) {
            stmt.bindString(1, guid);
        }

        String iguid = entity.getIguid();
        if (iguid != null) {
            stmt.bindString(2, iguid);
        }

        String stguid = entity.getStguid();
        if (stguid != null) {
            stmt.bindString(3, stguid);
        }

        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(4, sguid);
        }

        // Byte fields are widened to long here too, so a scensetypeid of 3 binds as 3 at parameter
        // 5.
        Byte scensetypeid = entity.getScensetypeid();
        if (scensetypeid != null) {
            stmt.bindLong(5, scensetypeid);
        }

        String scensetype = entity.getScensetype();
        if (scensetype != null) {
            stmt.bindString(6, scensetype);
        }

        Byte subscensetypeid = entity.getSubscensetypeid();
        if (subscensetypeid != null) {
            stmt.bindLong(7, subscensetypeid);
        }

        String subscensetype = entity.getSubscensetype();
        if (subscensetype != null) {
            stmt.bindString(8, subscensetype);
        }

        Byte ertype = entity.getErtype();
        if (ertype != null) {
            stmt.bindLong(9, ertype);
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

        String scensename = entity.getScensename();
        if (scensename != null) {
            stmt.bindString(18, scensename);
        }

        String scenseaddress = entity.getScenseaddress();
        if (scenseaddress != null) {
            stmt.bindString(19, scenseaddress);
        }

        // The time is stored as epoch milliseconds. For example, a Date whose getTime() is 1000
        // binds the value 1000 at parameter 20.
        Date evaluatetime = entity.getEvaluatetime();
        if (evaluatetime != null) {
            stmt.bindLong(20, evaluatetime.getTime());
        }

        String evaluatorguid = entity.getEvaluatorguid();
        if (evaluatorguid != null) {
            stmt.bindString(21, evaluatorguid);
        }

        String evaluatorusername = entity.getEvaluatorusername();
        if (evaluatorusername != null) {
            stmt.bindString(22, evaluatorusername);
        }

        String evaluatorrealname = entity.getEvaluatorrealname();
        if (evaluatorrealname != null) {
            stmt.bindString(23, evaluatorrealname);
        }

        String resultstandardbef = entity.getResultstandardbef();
        if (resultstandardbef != null) {
            stmt.bindString(24, resultstandardbef);
        }

        String resultscorebef = entity.getResultscorebef();
        if (resultscorebef != null) {
            stmt.bindString(25, resultscorebef);
        }

        Integer promissednum = entity.getPromissednum();
        if (promissednum != null) {
            stmt.bindLong(26, promissednum);
        }

        Integer changednum = entity.getChangednum();
        if (changednum != null) {
            stmt.bindLong(27, changednum);
        }

        String resultstandardaft = entity.getResultstandardaft();
        if (resultstandardaft != null) {
            stmt.bindString(28, resultstandardaft);
        }

        String resultscoreaft = entity.getResultscoreaft();
        if (resultscoreaft != null) {
            stmt.bindString(29, resultscoreaft);
        }

        Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(30, createdate.getTime());
        }

        Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(31, updatedate.getTime());
        }

        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(32, extension1);
        }

        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(33, extension2);
        }

        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(34, extension3);
        }

        // Same getter and index as in the SQLiteStatement overload, so REMARK receives getExtra2()
        // on both write paths.
        String remark = entity.getExtra2();
        if (remark != null) {
            stmt.bindString(35, remark);
        }

    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads only the GUID column at the given offset. A NULL column gives a null key instead of
     * the result of getString on a NULL value.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * The offset lets the base class read an entity whose columns do not start at 0. With offset
     * 5, for example, GUID is read from column 5 and REMARK from column 39.
     */
    public MediaRecord readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, because getShort, getInt and getLong return 0
        // for NULL. Without the test, absent values would come back as zero instead of null. Byte
        // columns are read as short and then cast to byte, which keeps only the low 8 bits: a
        // stored 200 comes back as -56, while values from -128 to 127 come back unchanged.
        // Arguments are passed by position, so their order must follow the Properties ordinals.
        MediaRecord entity = new MediaRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iguid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stguid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sguid
                cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // scensetypeid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scensetype
                cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6), // subscensetypeid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subscensetype
                cursor.isNull(offset + 8) ? null : (byte) cursor.getShort(offset + 8), // ertype
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // provincecode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // provincename
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // citycode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cityname
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // districtcode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // districtname
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // towncode
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // townname
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // scensename
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scenseaddress
                cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // evaluatetime
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // evaluatorguid
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // evaluatorusername
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // evaluatorrealname
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // resultstandardbef
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // resultscorebef
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // promissednum
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // changednum
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // resultstandardaft
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // resultscoreaft
                cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)), // createdate
                cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)), // updatedate
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // extension1
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // extension2
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // extension3
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // remark
        );
        return entity;
    }

    /**
     * Returns null for a null object instead of throwing, and otherwise returns the entity's own
     * GUID.
     */
    public String getKey(MediaRecord object) {
        if(object != null) {
            return object.getId();
        } else {
            return null;
        }
    }

    /**
     * The key is the text GUID the entity already carries, so the SQLite rowId is not used. With
     * rowId 17 and id "a1", the method returns "a1".
     */
    protected final String updateKeyAfterInsert(MediaRecord entity, long rowId) {
        return entity.getId();
    }

    /**
     * Because this goes through getKey, an entity whose id is null counts as having no key.
     */
    @Override
    protected boolean hasKey(MediaRecord entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, MediaRecord entity, int offset) {
        // Any call ends in UnsupportedOperationException with the message "refresh is not
        // supported for EVALUATION", and the entity passed in is left unchanged.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
