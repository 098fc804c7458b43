/*
 * Maps ScheduleRecord objects to rows of the SQLite table EVALUATIONRULE for the greenDAO
 * framework, keyed by a text GUID column. createTable and dropTable issue the DDL. On writes, the
 * base AbstractDao calls one of the two bindValues overloads to fill a prepared statement's 44
 * parameters from the entity's getters. On reads, it calls readEntity to rebuild an entity from a
 * cursor row, starting at a column offset. One column order is shared by the Properties ordinals,
 * the CREATE statement, the bind positions (ordinal plus one) and the cursor offsets, so all four
 * must change together; booleans, bytes and dates travel as SQLite integers.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ScheduleRecord;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EVALUATIONRULE".
*/
public class EvaluationruleDao extends AbstractDao<ScheduleRecord, String> {

    /**
     * Table name as a constant; the SQL strings in createTable and dropTable spell the name out
     * again as literals, so renaming the table means editing those literals as well as this value.
     */
    public static final String TABLENAME = "EVALUATIONRULE";

    /**
     * Properties of the entity, used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose fourth argument is true, which marks GUID as the
         * primary key; its String type matches the DAO's String key type parameter.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        /**
         * Each Property records ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal equals the cursor offset readEntity uses and is one less than the bind
         * position, e.g. RuleName at ordinal 1 binds at position 2 and reads at offset + 1.
         */
        public final static Property RuleName = new Property(1, String.class, "rulename", false, "RULENAME");
        /**
         * Declared Boolean, so the column is an INTEGER holding 1 or 0, and NULL when the entity
         * value is null.
         */
        public final static Property RuleType = new Property(2, Boolean.class, "ruletype", false, "RULETYPE");
        /**
         * Byte-typed columns are stored through bindLong and read back through getShort plus a
         * cast to byte, so only values from -128 to 127 survive a round trip unchanged.
         */
        public final static Property TaskTypeId = new Property(3, Byte.class, "tasktypeid", false, "TASKTYPEID");
        public final static Property TaskType = new Property(4, String.class, "tasktype", false, "TASKTYPE");
        /**
         * Same Byte handling as ordinal 3; its String neighbour at ordinal 6 is a separate TEXT
         * column with no link enforced between the two.
         */
        public final static Property ScenseTypeId = new Property(5, Byte.class, "scensetypeid", false, "SCENSETYPEID");
        public final static Property ScenseType = new Property(6, String.class, "scensetype", false, "SCENSETYPE");
        public final static Property ScenseSubtypeId = new Property(7, Byte.class, "scensesubtypeid", false, "SCENSESUBTYPEID");
        public final static Property ScenseSubtype = new Property(8, String.class, "scensesubtype", false, "SCENSESUBTYPE");
        public final static Property ResultRange = new Property(9, String.class, "resultrange", false, "RESULTRANGE");
        public final static Property ProvinceCode = new Property(10, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property ProvinceName = new Property(11, String.class, "provincename", false, "PROVINCENAME");
        public final static Property CityCode = new Property(12, String.class, "citycode", false, "CITYCODE");
        public final static Property CityName = new Property(13, String.class, "cityname", false, "CITYNAME");
        public final static Property DistrictCode = new Property(14, String.class, "districtcode", false, "DISTRICTCODE");
        public final static Property DistrictName = new Property(15, String.class, "districtname", false, "DISTRICTNAME");
        public final static Property TownCode = new Property(16, String.class, "towncode", false, "TOWNCODE");
        public final static Property TownName = new Property(17, String.class, "townname", false, "TOWNNAME");
        /**
         * Ordinals 18 and 19 are Booleans like ordinal 2 and follow the same 1, 0 or NULL storage.
         */
        public final static Property Suitable = new Property(18, Boolean.class, "suitable", false, "SUITABLE");
        public final static Property IsUse = new Property(19, Boolean.class, "isuse", false, "ISUSE");
        /**
         * Date properties are stored as epoch milliseconds from Date.getTime(), e.g. a Date 1000
         * ms after the epoch becomes the integer 1000.
         */
        public final static Property StartTime = new Property(20, Date.class, "starttime", false, "STARTTIME");
        public final static Property EndTime = new Property(21, Date.class, "endtime", false, "ENDTIME");
        public final static Property FinallyUseTime = new Property(22, Date.class, "finallyusetime", false, "FINALLYUSETIME");
        /**
         * The three groups at ordinals 23–27, 28–32 and 33–37 share one type layout: String,
         * String, String, Date, Boolean.
         */
        public final static Property Er1stVerifierGuid = new Property(23, String.class, "er1stverifierguid", false, "ER1STVERIFIERGUID");
        public final static Property Er1stVerifierUsername = new Property(24, String.class, "er1stverifierusername", false, "ER1STVERIFIERUSERNAME");
        public final static Property Er1stVerifierRealname = new Property(25, String.class, "er1stverifierrealname", false, "ER1STVERIFIERREALNAME");
        public final static Property Er1stVerifyTime = new Property(26, Date.class, "er1stverifytime", false, "ER1STVERIFYTIME");
        public final static Property Er1stIsVerify = new Property(27, Boolean.class, "er1stisverify", false, "ER1STISVERIFY");
        public final static Property Er2ndVerifierGuid = new Property(28, String.class, "er2ndverifierguid", false, "ER2NDVERIFIERGUID");
        public final static Property Er2ndVerifierUsername = new Property(29, String.class, "er2ndverifierusername", false, "ER2NDVERIFIERUSERNAME");
        public final static Property Er2ndVerifierRealname = new Property(30, String.class, "er2ndverifierrealname", false, "ER2NDVERIFIERREALNAME");
        public final static Property Er2ndVerifyTime = new Property(31, Date.class, "er2ndverifytime", false, "ER2NDVERIFYTIME");
        public final static Property Er2ndIsVerify = new Property(32, Boolean.class, "er2ndisverify", false, "ER2NDISVERIFY");
        public final static Property Er3rdVerifierGuid = new Property(33, String.class, "er3rdverifierguid", false, "ER3RDVERIFIERGUID");
        public final static Property Er3rdVerifierUsername = new Property(34, String.class, "er3rdverifierusername", false, "ER3RDVERIFIERUSERNAME");
        public final static Property Er3rdVerifierRealname = new Property(35, String.class, "er3rdverifierrealname", false, "ER3RDVERIFIERREALNAME");
        public final static Property Er3rdVerifyTime = new Property(36, Date.class, "er3rdverifytime", false, "ER3RDVERIFYTIME");
        public final static Property Er3rdIsVerify = new Property(37, Boolean.class, "er3rdisverify", false, "ER3RDISVERIFY");
        /**
         * Both timestamps are plain Date columns; nothing in this class fills them automatically.
         */
        public final static Property CreateDate = new Property(38, Date.class, "createdate", false, "CREATEDATE");
        public final static Property UpdateDate = new Property(39, Date.class, "updatedate", false, "UPDATEDATE");
        public final static Property Extension1 = new Property(40, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(41, String.class, "extension2", false, "EXTENSION2");
        public final static Property Extension3 = new Property(42, String.class, "extension3", false, "EXTENSION3");
        /**
         * Last ordinal is 43, so the table has 44 columns and bindValues fills positions 1 to 44.
         */
        public final static Property Remark = new Property(43, String.class, "remark", false, "REMARK");
    }


    /**
     * Hands the DaoConfig, which carries the table's metadata and statements, and the owning
     * session to AbstractDao; this class keeps no state of its own.
     */
    public EvaluationruleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement do nothing when the table already
        // exists; with false, SQLite raises an error if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column definitions follow the Properties ordinals exactly; only GUID is NOT NULL, so
        // every other column accepts NULL, which bindValues relies on when it skips a null getter.
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS "EVALUATIONRULE" (...).
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATIONRULE\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"RULENAME\" TEXT," + // 1: rulename
                "\"RULETYPE\" INTEGER," + // 2: ruletype
                "\"TASKTYPEID\" INTEGER," + // 3: tasktypeid
                "\"TASKTYPE\" TEXT," + // 4: tasktype
                "\"SCENSETYPEID\" INTEGER," + // 5: scensetypeid
                "\"SCENSETYPE\" TEXT," + // 6: scensetype
                "\"SCENSESUBTYPEID\" INTEGER," + // 7: scensesubtypeid
                "\"SCENSESUBTYPE\" TEXT," + // 8: scensesubtype
                "\"RESULTRANGE\" TEXT," + // 9: resultrange
                "\"PROVINCECODE\" TEXT," + // 10: provincecode
                "\"PROVINCENAME\" TEXT," + // 11: provincename
                "\"CITYCODE\" TEXT," + // 12: citycode
                "\"CITYNAME\" TEXT," + // 13: cityname
                "\"DISTRICTCODE\" TEXT," + // 14: districtcode
                "\"DISTRICTNAME\" TEXT," + // 15: districtname
                "\"TOWNCODE\" TEXT," + // 16: towncode
                "\"TOWNNAME\" TEXT," + // 17: townname
                "\"SUITABLE\" INTEGER," + // 18: suitable
                "\"ISUSE\" INTEGER," + // 19: isuse
                "\"STARTTIME\" INTEGER," + // 20: starttime
                "\"ENDTIME\" INTEGER," + // 21: endtime
                "\"FINALLYUSETIME\" INTEGER," + // 22: finallyusetime
                "\"ER1STVERIFIERGUID\" TEXT," + // 23: er1stverifierguid
                "\"ER1STVERIFIERUSERNAME\" TEXT," + // 24: er1stverifierusername
                "\"ER1STVERIFIERREALNAME\" TEXT," + // 25: er1stverifierrealname
                "\"ER1STVERIFYTIME\" INTEGER," + // 26: er1stverifytime
                "\"ER1STISVERIFY\" INTEGER," + // 27: er1stisverify
                "\"ER2NDVERIFIERGUID\" TEXT," + // 28: er2ndverifierguid
                "\"ER2NDVERIFIERUSERNAME\" TEXT," + // 29: er2ndverifierusername
                "\"ER2NDVERIFIERREALNAME\" TEXT," + // 30: er2ndverifierrealname
                "\"ER2NDVERIFYTIME\" INTEGER," + // 31: er2ndverifytime
                "\"ER2NDISVERIFY\" INTEGER," + // 32: er2ndisverify
                "\"ER3RDVERIFIERGUID\" TEXT," + // 33: er3rdverifierguid
                "\"ER3RDVERIFIERUSERNAME\" TEXT," + // 34: er3rdverifierusername
                "\"ER3RDVERIFIERREALNAME\" TEXT," + // 35: er3rdverifierrealname
                "\"ER3RDVERIFYTIME\" INTEGER," + // 36: er3rdverifytime
                "\"ER3RDISVERIFY\" INTEGER," + // 37: er3rdisverify
                "\"CREATEDATE\" INTEGER," + // 38: createdate
                "\"UPDATEDATE\" INTEGER," + // 39: updatedate
                "\"EXTENSION1\" TEXT," + // 40: extension1
                "\"EXTENSION2\" TEXT," + // 41: extension2
                "\"EXTENSION3\" TEXT," + // 42: extension3
                "\"REMARK\" TEXT);"); // 43: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "EVALUATIONRULE", which succeeds when the
        // table is absent; with false, a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATIONRULE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the Android SQLiteStatement used for inserts and updates; the sibling overload taking
     * DatabaseStatement does the same work, so the two must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleRecord entity) {
        // A reused statement keeps its earlier bindings, so without clearing, a value bound for a
        // previous entity would stay at any position this entity leaves unbound and be written
        // instead of NULL.
        stmt.clearBindings();
 
        // The key comes from getCode(); if it is null, position 1 stays unbound, and the NOT NULL
        // primary key then makes SQLite reject the insert.
        String guid = entity.getCode();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        // Pairing is by position only: each column takes whatever getter is called at its
        // position, and the getter names differ from the column names, e.g. RULENAME receives
        // getName().
        String rulename = entity.getName();
        if (rulename != null) {
            stmt.bindString(2, rulename);
        }
 
        // A Boolean is written as 1 or 0; null leaves the position unbound so the column stores
        // NULL, which lets readEntity tell null apart from false.
        Boolean ruletype = entity.getEnabled();
        if (ruletype != null) {
            stmt.bindLong(3, ruletype ? 1L: 0L);
        }
 
        // bindLong widens the Byte without changing its value, e.g. -5 is stored as the integer
        // -5.
        Byte tasktypeid = entity.getLevel();
        if (tasktypeid != null) {
            stmt.bindLong(4, tasktypeid);
        }
 
        String tasktype = entity.getDescription();
        if (tasktype != null) {
            stmt.bindString(5, tasktype);
        }
 
        // Like position 4, a null Byte leaves the column NULL rather than 0.
        Byte scensetypeid = entity.getType();
        if (scensetypeid != null) {
            stmt.bindLong(6, scensetypeid);
        }
 
        String scensetype = entity.getCategory();
        if (scensetype != null) {
            stmt.bindString(7, scensetype);
        }
 
        Byte scensesubtypeid = entity.getPriority();
        if (scensesubtypeid != null) {
            stmt.bindLong(8, scensesubtypeid);
        }
 
        String scensesubtype = entity.getLabel();
        if (scensesubtype != null) {
            stmt.bindString(9, scensesubtype);
        }
 
        String resultrange = entity.getUrl();
        if (resultrange != null) {
            stmt.bindString(10, resultrange);
        }
 
        String provincecode = entity.getImageUrl();
        if (provincecode != null) {
            stmt.bindString(11, provincecode);
        }
 
        String provincename = entity.getIconUrl();
        if (provincename != null) {
            stmt.bindString(12, provincename);
        }
 
        String citycode = entity.getChannel();
        if (citycode != null) {
            stmt.bindString(13, citycode);
        }
 
        String cityname = entity.getSource();
        if (cityname != null) {
            stmt.bindString(14, cityname);
        }
 
        String districtcode = entity.getOwner();
        if (districtcode != null) {
            stmt.bindString(15, districtcode);
        }
 
        String districtname = entity.getRegion();
        if (districtname != null) {
            stmt.bindString(16, districtname);
        }
 
        String towncode = entity.getTag();
        if (towncode != null) {
            stmt.bindString(17, towncode);
        }
 
        String townname = entity.getNote();
        if (townname != null) {
            stmt.bindString(18, townname);
        }
 
        Boolean suitable = entity.getVisible();
        if (suitable != null) {
            stmt.bindLong(19, suitable ? 1L: 0L);
        }
 
        // Position 20 follows the same Boolean rule; a stored 0 later reads back as false, not
        // null.
        Boolean isuse = entity.getActive();
        if (isuse != null) {
            stmt.bindLong(20, isuse ? 1L: 0L);
        }
 
        // Dates are written as milliseconds since the epoch, and readEntity rebuilds them with new
        // Date(long), so no time zone is stored.
        Date starttime = entity.getStartTime();
        if (starttime != null) {
            stmt.bindLong(21, starttime.getTime());
        }
 
        Date endtime = entity.getEndTime();
        if (endtime != null) {
            stmt.bindLong(22, endtime.getTime());
        }
 
        Date finallyusetime = entity.getPublishTime();
        if (finallyusetime != null) {
            stmt.bindLong(23, finallyusetime.getTime());
        }
 
        // Positions 24 to 38 fill the three String, String, String, Date, Boolean groups at
        // ordinals 23 to 37, each value taken from the getter at that position.
        String er1stverifierguid = entity.getTitle();
        if (er1stverifierguid != null) {
            stmt.bindString(24, er1stverifierguid);
        }
 
        String er1stverifierusername = entity.getSubtitle();
        if (er1stverifierusername != null) {
            stmt.bindString(25, er1stverifierusername);
        }
 
        String er1stverifierrealname = entity.getBody();
        if (er1stverifierrealname != null) {
            stmt.bindString(26, er1stverifierrealname);
        }
 
        Date er1stverifytime = entity.getExpireTime();
        if (er1stverifytime != null) {
            stmt.bindLong(27, er1stverifytime.getTime());
        }
 
        Boolean er1stisverify = entity.getPinned();
        if (er1stisverify != null) {
            stmt.bindLong(28, er1stisverify ? 1L: 0L);
        }
 
        String er2ndverifierguid = entity.getLink();
        if (er2ndverifierguid != null) {
            stmt.bindString(29, er2ndverifierguid);
        }
 
        String er2ndverifierusername = entity.getAuthor();
        if (er2ndverifierusername != null) {
            stmt.bindString(30, er2ndverifierusername);
        }
 
        String er2ndverifierrealname = entity.getEditor();
        if (er2ndverifierrealname != null) {
            stmt.bindString(31, er2ndverifierrealname);
        }
 
        // Same millisecond encoding as position 21; a null getter leaves position 32 NULL.
        Date er2ndverifytime = entity.getReviewTime();
        if (er2ndverifytime != null) {
            stmt.bindLong(32, er2ndverifytime.getTime());
        }
 
        Boolean er2ndisverify = entity.getReviewed();
        if (er2ndisverify != null) {
            stmt.bindLong(33, er2ndisverify ? 1L: 0L);
        }
 
        String er3rdverifierguid = entity.getReviewer();
        if (er3rdverifierguid != null) {
            stmt.bindString(34, er3rdverifierguid);
        }
 
        String er3rdverifierusername = entity.getComment();
        if (er3rdverifierusername != null) {
            stmt.bindString(35, er3rdverifierusername);
        }
 
        String er3rdverifierrealname = entity.getReason();
        if (er3rdverifierrealname != null) {
            stmt.bindString(36, er3rdverifierrealname);
        }
 
        // Position 37 is the last Date of the third group; it is converted by getTime() like the
        // others.
        Date er3rdverifytime = entity.getDeadline();
        if (er3rdverifytime != null) {
            stmt.bindLong(37, er3rdverifytime.getTime());
        }
 
        Boolean er3rdisverify = entity.getDeleted();
        if (er3rdisverify != null) {
            stmt.bindLong(38, er3rdisverify ? 1L: 0L);
        }
 
        // CREATEDATE and UPDATEDATE take the entity's values as given; nothing here stamps the
        // current time.
        Date createdate = entity.getCreateTime();
        if (createdate != null) {
            stmt.bindLong(39, createdate.getTime());
        }
 
        Date updatedate = entity.getUpdateTime();
        if (updatedate != null) {
            stmt.bindLong(40, updatedate.getTime());
        }
 
        // The three extension columns at positions 41 to 43 are plain TEXT and are bound only when
        // non-null.
        String extension1 = entity.getExt1();
        if (extension1 != null) {
            stmt.bindString(41, extension1);
        }
 
        String extension2 = entity.getExt2();
        if (extension2 != null) {
            stmt.bindString(42, extension2);
        }
 
        String extension3 = entity.getExt3();
        if (extension3 != null) {
            stmt.bindString(43, extension3);
        }
 
        // Position 44 is the last parameter; the table has exactly 44 columns, so adding a column
        // needs a new bind here, in the other overload, in readEntity and in Properties.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(44, remark);
        }
    }

    /**
     * Same bindings through greenDAO's DatabaseStatement wrapper, for code that works through the
     * Database abstraction instead of the Android statement type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleRecord entity) {
        stmt.clearBindings();
 
        // Positions and getters here mirror the SQLiteStatement overload one for one; a change
        // made to one list and not copied here would make the two write paths store different rows
        // for the same entity.
        String guid = entity.getCode();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String rulename = entity.getName();
        if (rulename != null) {
            stmt.bindString(2, rulename);
        }
 
        Boolean ruletype = entity.getEnabled();
        if (ruletype != null) {
            stmt.bindLong(3, ruletype ? 1L: 0L);
        }
 
        Byte tasktypeid = entity.getLevel();
        if (tasktypeid != null) {
            stmt.bindLong(4, tasktypeid);
        }
 
        String tasktype = entity.getDescription();
        if (tasktype != null) {
            stmt.bindString(5, tasktype);
        }
 
        Byte scensetypeid = entity.getType();
        if (scensetypeid != null) {
            stmt.bindLong(6, scensetypeid);
        }
 
        String scensetype = entity.getCategory();
        if (scensetype != null) {
            stmt.bindString(7, scensetype);
        }
 
        Byte scensesubtypeid = entity.getPriority();
        if (scensesubtypeid != null) {
            stmt.bindLong(8, scensesubtypeid);
        }
 
        String scensesubtype = entity.getLabel();
        if (scensesubtype != null) {
            stmt.bindString(9, scensesubtype);
        }
 
        // Position 10 takes getUrl(), exactly as in the first overload.
        String resultrange = entity.getUrl();
        if (resultrange != null) {
            stmt.bindString(10, resultrange);
        }
 
        String provincecode = entity.getImageUrl();
        if (provincecode != null) {
            stmt.bindString(11, provincecode);
        }
 
        String provincename = entity.getIconUrl();
        if (provincename != null) {
            stmt.bindString(12, provincename);
        }
 
        String citycode = entity.getChannel();
        if (citycode != null) {
            stmt.bindString(13, citycode);
        }
 
        String cityname = entity.getSource();
        if (cityname != null) {
            stmt.bindString(14, cityname);
        }
 
        String districtcode = entity.getOwner();
        if (districtcode != null) {
            stmt.bindString(15, districtcode);
        }
 
        String districtname = entity.getRegion();
        if (districtname != null) {
            stmt.bindString(16, districtname);
        }
 
        String towncode = entity.getTag();
        if (towncode != null) {
            stmt.bindString(17, towncode);
        }
 
        String townname = entity.getNote();
        if (townname != null) {
            stmt.bindString(18, townname);
        }
 
        // Booleans again become 1 or 0; on reading, any nonzero integer counts as true.
        Boolean suitable = entity.getVisible();
        if (suitable != null) {
            stmt.bindLong(19, suitable ? 1L: 0L);
        }
 
        Boolean isuse = entity.getActive();
        if (isuse != null) {
            stmt.bindLong(20, isuse ? 1L: 0L);
        }
 
        Date starttime = entity.getStartTime();
        if (starttime != null) {
            stmt.bindLong(21, starttime.getTime());
        }
 
        Date endtime = entity.getEndTime();
        if (endtime != null) {
            stmt.bindLong(22, endtime.getTime());
        }
 
        Date finallyusetime = entity.getPublishTime();
        if (finallyusetime != null) {
            stmt.bindLong(23, finallyusetime.getTime());
        }
 
        String er1stverifierguid = entity.getTitle();
        if (er1stverifierguid != null) {
            stmt.bindString(24, er1stverifierguid);
        }
 
        String er1stverifierusername = entity.getSubtitle();
        if (er1stverifierusername != null) {
            stmt.bindString(25, er1stverifierusername);
        }
 
        String er1stverifierrealname = entity.getBody();
        if (er1stverifierrealname != null) {
            stmt.bindString(26, er1stverifierrealname);
        }
 
        Date er1stverifytime = entity.getExpireTime();
        if (er1stverifytime != null) {
            stmt.bindLong(27, er1stverifytime.getTime());
        }
 
        Boolean er1stisverify = entity.getPinned();
        if (er1stisverify != null) {
            stmt.bindLong(28, er1stisverify ? 1L: 0L);
        }
 
        String er2ndverifierguid = entity.getLink();
        if (er2ndverifierguid != null) {
            stmt.bindString(29, er2ndverifierguid);
        }
 
        String er2ndverifierusername = entity.getAuthor();
        if (er2ndverifierusername != null) {
            stmt.bindString(30, er2ndverifierusername);
        }
 
        String er2ndverifierrealname = entity.getEditor();
        if (er2ndverifierrealname != null) {
            stmt.bindString(31, er2ndverifierrealname);
        }
 
        // Dates go through getTime() here too, so both overloads store identical millisecond
        // values.
        Date er2ndverifytime = entity.getReviewTime();
        if (er2ndverifytime != null) {
            stmt.bindLong(32, er2ndverifytime.getTime());
        }
 
        Boolean er2ndisverify = entity.getReviewed();
        if (er2ndisverify != null) {
            stmt.bindLong(33, er2ndisverify ? 1L: 0L);
        }
 
        String er3rdverifierguid = entity.getReviewer();
        if (er3rdverifierguid != null) {
            stmt.bindString(34, er3rdverifierguid);
        }
 
        String er3rdverifierusername = entity.getComment();
        if (er3rdverifierusername != null) {
            stmt.bindString(35, er3rdverifierusername);
        }
 
        String er3rdverifierrealname = entity.getReason();
        if (er3rdverifierrealname != null) {
            stmt.bindString(36, er3rdverifierrealname);
        }
 
        Date er3rdverifytime = entity.getDeadline();
        if (er3rdverifytime != null) {
            stmt.bindLong(37, er3rdverifytime.getTime());
        }
 
        Boolean er3rdisverify = entity.getDeleted();
        if (er3rdisverify != null) {
            stmt.bindLong(38, er3rdisverify ? 1L: 0L);
        }
 
        // As in the first overload, the entity's own timestamps are written unchanged.
        Date createdate = entity.getCreateTime();
        if (createdate != null) {
            stmt.bindLong(39, createdate.getTime());
        }
 
        Date updatedate = entity.getUpdateTime();
        if (updatedate != null) {
            stmt.bindLong(40, updatedate.getTime());
        }
 
        String extension1 = entity.getExt1();
        if (extension1 != null) {
            stmt.bindString(41, extension1);
        }
 
        String extension2 = entity.getExt2();
        if (extension2 != null) {
            stmt.bindString(42, extension2);
        }
 
        String extension3 = entity.getExt3();
        if (extension3 != null) {
            stmt.bindString(43, extension3);
        }
 
        // Final binding at position 44, matching cursor offset 43 in readEntity.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(44, remark);
        }
    }

    /**
     * Returns true unconditionally, marking this entity type as mutable to the base class.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The key is column 0 relative to offset, and offset is non-zero when this table's columns
     * follow another table's in a joined row, e.g. offset 10 reads the GUID from cursor column 10;
     * a NULL column gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /**
     * Builds the entity through its all-arguments constructor, passing the 44 columns in ordinal
     * order; each NULL cursor column becomes a Java null, never a default such as false or 0.
     */
    @Override
    public ScheduleRecord readEntity(Cursor cursor, int offset) {
        // Booleans come back via getShort(...) != 0, so a stored 2 reads as true; byte columns go
        // through getShort and a cast, so a stored 200 would read as -56; dates become new
        // Date(millis).
        ScheduleRecord entity = new ScheduleRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rulename
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // ruletype
            cursor.isNull(offset + 3) ? null : (byte) cursor.getShort(offset + 3), // tasktypeid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tasktype
            cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5), // scensetypeid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scensetype
            cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7), // scensesubtypeid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scensesubtype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resultrange
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // provincecode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // provincename
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // citycode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cityname
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // districtcode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // districtname
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // towncode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // townname
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // suitable
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isuse
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // starttime
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // endtime
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // finallyusetime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // er1stverifierguid
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // er1stverifierusername
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // er1stverifierrealname
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // er1stverifytime
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // er1stisverify
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // er2ndverifierguid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // er2ndverifierusername
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // er2ndverifierrealname
            cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // er2ndverifytime
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // er2ndisverify
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // er3rdverifierguid
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // er3rdverifierusername
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // er3rdverifierrealname
            cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)), // er3rdverifytime
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // er3rdisverify
            cursor.isNull(offset + 38) ? null : new java.util.Date(cursor.getLong(offset + 38)), // createdate
            cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)), // updatedate
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // extension1
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // extension2
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // extension3
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // remark
        );
        // A new entity is returned on every call; the cursor is left at its current row.
        return entity;
    }
    
    /**
     * With a text primary key the SQLite rowId is not the entity's key, so rowId is ignored and
     * the code already on the entity is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ScheduleRecord entity, long rowId) {
        return entity.getCode();
    }
    
    /**
     * Null-safe: a null entity yields null instead of throwing, and hasKey relies on this.
     */
    @Override
    public String getKey(ScheduleRecord entity) {
        // The key is the same getCode() value that bindValues writes to position 1.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(ScheduleRecord entity) {
        // Only a null code means the entity has no key; hasKey delegates to getKey, so a null
        // entity also counts as keyless.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ScheduleRecord entity, int offset) {
        // Every call fails with UnsupportedOperationException whose message ends with the table
        // name, e.g. "refresh is not supported for EVALUATIONRULE"; neither the cursor nor the
        // entity is touched.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
