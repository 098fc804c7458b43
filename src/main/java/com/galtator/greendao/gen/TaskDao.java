/*
 * Stores ArchiveRecord entities in a 54-column SQLite table through greenDAO's AbstractDao, keyed
 * by the String the entity returns from getId. Writes go through one of two bindValues overloads,
 * which copy getter results into statement parameters 1 to 54 and skip nulls, so those columns
 * stay NULL after clearBindings. Reads run the other way in readEntity, which turns columns offset
 * + 0 to offset + 53 into constructor arguments. createTable and dropTable are static and take a
 * Database directly, so they can run before any TaskDao exists. Dates are stored as epoch
 * milliseconds, Booleans as 1 or 0, and the Byte field as an integer that is narrowed on read.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ArchiveRecord;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * Maps ArchiveRecord onto the TASK table, keyed by the String in the TGUID column. Properties, the
 * DDL in createTable, the cursor reads in readEntity and the bind indices in both binders are all
 * positional and must list the columns in the same order.
 */
public class TaskDao extends org.greenrobot.greendao.AbstractDao<ArchiveRecord, String> {

    /**
     * TABLENAME is used in the refresh error message at the bottom. createTable and dropTable
     * write "TASK" as a literal, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity ArchiveRecord, with their column names.
     */
    public static class Properties {
        /**
         * The first number of each entry is the column's position as used by createTable, readEntity and
         * the binders, where bind indices add one. The last string must equal the column name in
         * the DDL. Only tguid carries true, and it is the PRIMARY KEY column.
         */
        public final static Property tguid = new Property(0, String.class, "tguid", true, "TGUID");
        /**
         * Positions count up by one with no gaps from 0 to 53. tsguid at 1 is read from offset + 1
         * and bound at index 2, right after the key.
         */
        public final static Property tsguid = new Property(1, String.class, "tsguid", false, "TSGUID");
        /**
         * levelnum is the only Integer property. readEntity reads it with getInt and the binders
         * widen it with bindLong, so a stored 7 comes back as Integer 7, while a NULL column comes
         * back as null rather than 0.
         */
        public final static Property levelnum = new Property(2, Integer.class, "levelnum", false, "LEVELNUM");
        /**
         * name, like every String property here, maps to a TEXT column and round-trips unchanged
         * through bindString and getString, with NULL kept as null.
         */
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        /**
         * typeno is declared Byte while its column is a plain INTEGER. The byte range is kept only
         * by the Java type and by the narrowing read in readEntity.
         */
        public final static Property typeno = new Property(4, Byte.class, "typeno", false, "TYPENO");
        /**
         * Property positions 5 to 14 are all String properties, so the only non-text column before
         * position 15 is TYPENO at 4, apart from LEVELNUM at 2.
         */
        public final static Property typename = new Property(5, String.class, "typename", false, "TYPENAME");
        public final static Property deadlinetype = new Property(6, String.class, "deadlinetype", false, "DEADLINETYPE");
        public final static Property provincecode = new Property(7, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property provincename = new Property(8, String.class, "provincename", false, "PROVINCENAME");
        public final static Property citycode = new Property(9, String.class, "citycode", false, "CITYCODE");
        public final static Property cityname = new Property(10, String.class, "cityname", false, "CITYNAME");
        public final static Property districtcode = new Property(11, String.class, "districtcode", false, "DISTRICTCODE");
        public final static Property districtname = new Property(12, String.class, "districtname", false, "DISTRICTNAME");
        public final static Property towncode = new Property(13, String.class, "towncode", false, "TOWNCODE");
        public final static Property townname = new Property(14, String.class, "townname", false, "TOWNNAME");
        /**
         * starttime is the first of eight Date properties, at positions 15, 16, 20, 28, 33, 38, 43
         * and 48. All eight are INTEGER columns holding epoch milliseconds, so a raw SQL
         * comparison against them must use millisecond values.
         */
        public final static Property starttime = new Property(15, Date.class, "starttime", false, "STARTTIME");
        public final static Property endtime = new Property(16, Date.class, "endtime", false, "ENDTIME");
        /**
         * A pattern starts here: three TEXT properties followed by a Date. It covers positions 17
         * to 20 and repeats at 25 to 28, 30 to 33, 35 to 38, 40 to 43 and 45 to 48. A new column
         * inserted inside one of these runs shifts every later position.
         */
        public final static Property plannerguid = new Property(17, String.class, "plannerguid", false, "PLANNERGUID");
        public final static Property plannerusername = new Property(18, String.class, "plannerusername", false, "PLANNERUSERNAME");
        public final static Property plannerrealname = new Property(19, String.class, "plannerrealname", false, "PLANNERREALNAME");
        public final static Property settime = new Property(20, Date.class, "settime", false, "SETTIME");
        /**
         * executorguids, executorusernames and executorrealnames are three TEXT columns at 21 to
         * 23. This DAO stores and returns these strings unchanged and does not split them.
         */
        public final static Property executorguids = new Property(21, String.class, "executorguids", false, "EXECUTORGUIDS");
        public final static Property executorusernames = new Property(22, String.class, "executorusernames", false, "EXECUTORUSERNAMES");
        public final static Property executorrealnames = new Property(23, String.class, "executorrealnames", false, "EXECUTORREALNAMES");
        /**
         * ischanged is one of three Boolean properties, with t1stisverify at 29 and t2ndisverify
         * at 34. They are three-state: NULL reads back as null, 0 as false and anything else as
         * true.
         */
        public final static Property ischanged = new Property(24, Boolean.class, "ischanged", false, "ISCHANGED");
        public final static Property t1stverifierguid = new Property(25, String.class, "t1stverifierguid", false, "T1STVERIFIERGUID");
        public final static Property t1stverifierusername = new Property(26, String.class, "t1stverifierusername", false, "T1STVERIFIERUSERNAME");
        public final static Property t1stverifierrealname = new Property(27, String.class, "t1stverifierrealname", false, "T1STVERIFIERREALNAME");
        public final static Property t1stverifytime = new Property(28, Date.class, "t1stverifytime", false, "T1STVERIFYTIME");
        public final static Property t1stisverify = new Property(29, Boolean.class, "t1stisverify", false, "T1STISVERIFY");
        public final static Property t2ndverifierguid = new Property(30, String.class, "t2ndverifierguid", false, "T2NDVERIFIERGUID");
        public final static Property t2ndverifierusername = new Property(31, String.class, "t2ndverifierusername", false, "T2NDVERIFIERUSERNAME");
        public final static Property t2ndverifierrealname = new Property(32, String.class, "t2ndverifierrealname", false, "T2NDVERIFIERREALNAME");
        public final static Property t2ndverifytime = new Property(33, Date.class, "t2ndverifytime", false, "T2NDVERIFYTIME");
        public final static Property t2ndisverify = new Property(34, Boolean.class, "t2ndisverify", false, "T2NDISVERIFY");
        public final static Property deployerguid = new Property(35, String.class, "deployerguid", false, "DEPLOYERGUID");
        public final static Property deployerusername = new Property(36, String.class, "deployerusername", false, "DEPLOYERUSERNAME");
        public final static Property deployerrealname = new Property(37, String.class, "deployerrealname", false, "DEPLOYERREALNAME");
        public final static Property deploytime = new Property(38, Date.class, "deploytime", false, "DEPLOYTIME");
        public final static Property runingstatus = new Property(39, String.class, "runingstatus", false, "RUNINGSTATUS");
        public final static Property assessorguid = new Property(40, String.class, "assessorguid", false, "ASSESSORGUID");
        public final static Property assessorusername = new Property(41, String.class, "assessorusername", false, "ASSESSORUSERNAME");
        public final static Property assessorrealname = new Property(42, String.class, "assessorrealname", false, "ASSESSORREALNAME");
        public final static Property assesstime = new Property(43, Date.class, "assesstime", false, "ASSESSTIME");
        public final static Property assessresult = new Property(44, String.class, "assessresult", false, "ASSESSRESULT");
        public final static Property thirdassessorguid = new Property(45, String.class, "thirdassessorguid", false, "THIRDASSESSORGUID");
        public final static Property thirdassessorusername = new Property(46, String.class, "thirdassessorusername", false, "THIRDASSESSORUSERNAME");
        public final static Property thirdassessorrealname = new Property(47, String.class, "thirdassessorrealname", false, "THIRDASSESSORREALNAME");
        public final static Property thirdassesstime = new Property(48, Date.class, "thirdassesstime", false, "THIRDASSESSTIME");
        public final static Property thirdassessresult = new Property(49, String.class, "thirdassessresult", false, "THIRDASSESSRESULT");
        /**
         * extension1 to extension3 take positions 50 to 52 and bind at indices 51 to 53. Like the
         * other String columns they have no constraint beyond TEXT.
         */
        public final static Property extension1 = new Property(50, String.class, "extension1", false, "EXTENSION1");
        public final static Property extension2 = new Property(51, String.class, "extension2", false, "EXTENSION2");
        public final static Property extension3 = new Property(52, String.class, "extension3", false, "EXTENSION3");
        /**
         * remark is the last property, at position 53, which makes 54 columns in all and 54 the
         * highest bind index. A new property appended here would take position 54 and bind index
         * 55.
         */
        public final static Property remark = new Property(53, String.class, "remark", false, "REMARK");
    }


    /**
     * Passes the DaoConfig and the session straight to AbstractDao. The class adds no instance
     * fields, so everything it knows about columns comes from Properties and the overrides below.
     */
    public TaskDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "TASK", so running
        // it where the table already exists does nothing. With false, SQLite raises an error in
        // that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String fields map to TEXT, while Integer, Byte, Boolean and Date fields all map to
        // INTEGER. SQLite does not enforce these declared types, so the read methods in readEntity decide
        // how each stored value comes back.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" +
                "\"TGUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: tguid
                "\"TSGUID\" TEXT," + // 1: tsguid
                "\"LEVELNUM\" INTEGER," + // 2: levelnum
                "\"NAME\" TEXT," + // 3: name
                "\"TYPENO\" INTEGER," + // 4: typeno
                "\"TYPENAME\" TEXT," + // 5: typename
                "\"DEADLINETYPE\" TEXT," + // 6: deadlinetype
                "\"PROVINCECODE\" TEXT," + // 7: provincecode
                "\"PROVINCENAME\" TEXT," + // 8: provincename
                "\"CITYCODE\" TEXT," + // 9: citycode
                "\"CITYNAME\" TEXT," + // 10: cityname
                "\"DISTRICTCODE\" TEXT," + // 11: districtcode
                "\"DISTRICTNAME\" TEXT," + // 12: districtname
                "\"TOWNCODE\" TEXT," + // 13: towncode
                "\"TOWNNAME\" TEXT," + // 14: townname
                "\"STARTTIME\" INTEGER," + // 15: starttime
                "\"ENDTIME\" INTEGER," + // 16: endtime
                "\"PLANNERGUID\" TEXT," + // 17: plannerguid
                "\"PLANNERUSERNAME\" TEXT," + // 18: plannerusername
                "\"PLANNERREALNAME\" TEXT," + // 19: plannerrealname
                "\"SETTIME\" INTEGER," + // 20: settime
                "\"EXECUTORGUIDS\" TEXT," + // 21: executorguids
                "\"EXECUTORUSERNAMES\" TEXT," + // 22: executorusernames
                "\"EXECUTORREALNAMES\" TEXT," + // 23: executorrealnames
                "\"ISCHANGED\" INTEGER," + // 24: ischanged
                "\"T1STVERIFIERGUID\" TEXT," + // 25: t1stverifierguid
                "\"T1STVERIFIERUSERNAME\" TEXT," + // 26: t1stverifierusername
                "\"T1STVERIFIERREALNAME\" TEXT," + // 27: t1stverifierrealname
                "\"T1STVERIFYTIME\" INTEGER," + // 28: t1stverifytime
                "\"T1STISVERIFY\" INTEGER," + // 29: t1stisverify
                "\"T2NDVERIFIERGUID\" TEXT," + // 30: t2ndverifierguid
                "\"T2NDVERIFIERUSERNAME\" TEXT," + // 31: t2ndverifierusername
                "\"T2NDVERIFIERREALNAME\" TEXT," + // 32: t2ndverifierrealname
                "\"T2NDVERIFYTIME\" INTEGER," + // 33: t2ndverifytime
                "\"T2NDISVERIFY\" INTEGER," + // 34: t2ndisverify
                "\"DEPLOYERGUID\" TEXT," + // 35: deployerguid
                "\"DEPLOYERUSERNAME\" TEXT," + // 36: deployerusername
                "\"DEPLOYERREALNAME\" TEXT," + // 37: deployerrealname
                "\"DEPLOYTIME\" INTEGER," + // 38: deploytime
                "\"RUNINGSTATUS\" TEXT," + // 39: runingstatus
                "\"ASSESSORGUID\" TEXT," + // 40: assessorguid
                "\"ASSESSORUSERNAME\" TEXT," + // 41: assessorusername
                "\"ASSESSORREALNAME\" TEXT," + // 42: assessorrealname
                "\"ASSESSTIME\" INTEGER," + // 43: assesstime
                "\"ASSESSRESULT\" TEXT," + // 44: assessresult
                "\"THIRDASSESSORGUID\" TEXT," + // 45: thirdassessorguid
                "\"THIRDASSESSORUSERNAME\" TEXT," + // 46: thirdassessorusername
                "\"THIRDASSESSORREALNAME\" TEXT," + // 47: thirdassessorrealname
                "\"THIRDASSESSTIME\" INTEGER," + // 48: thirdassesstime
                "\"THIRDASSESSRESULT\" TEXT," + // 49: thirdassessresult
                "\"EXTENSION1\" TEXT," + // 50: extension1
                "\"EXTENSION2\" TEXT," + // 51: extension2
                "\"EXTENSION3\" TEXT," + // 52: extension3
                "\"REMARK\" TEXT);"); // 53: remark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "TASK", which succeeds even when the
        // table is absent. With false the drop fails in that case. Either form deletes all stored
        // rows along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ArchiveRecord entity, long rowId) {
        // The key is the String the entity already holds in its id, not the rowId passed in. The
        // primary key is a TEXT column, while SQLite's rowid is a separate long, so the rowId
        // argument is not used.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ArchiveRecord entity) {
        // The null guard means a null entity yields a null key instead of throwing. Otherwise the
        // key is whatever getId returns, which may itself be null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // The answer is a constant, so every ArchiveRecord is reported to the base class as
        // updateable, whatever its fields hold.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArchiveRecord readEntity(Cursor cursor, int offset) {
        // Builds the entity from 54 consecutive columns starting at offset: with offset 0, TGUID
        // is column 0 and REMARK column 53; with offset 10 they are columns 10 and 63. Every value
        // is tested with isNull first, so NULL gives a null field instead of 0 or false. The
        // values are passed positionally to the ArchiveRecord constructor, so their order here is
        // what ties each column to an entity field.
        ArchiveRecord entity = new ArchiveRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tguid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tsguid
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // levelnum
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // typeno
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // typename
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deadlinetype
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // provincecode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provincename
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // citycode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cityname
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // districtcode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // districtname
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // towncode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // townname
                cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)), // starttime
                cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // endtime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // plannerguid
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // plannerusername
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // plannerrealname
                cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)), // settime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // executorguids
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // executorusernames
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // executorrealnames
                cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // ischanged
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // t1stverifierguid
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // t1stverifierusername
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // t1stverifierrealname
                cursor.isNull(offset + 28) ? null : new Date(cursor.getLong(offset + 28)), // t1stverifytime
                cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // t1stisverify
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // t2ndverifierguid
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // t2ndverifierusername
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // t2ndverifierrealname
                cursor.isNull(offset + 33) ? null : new Date(cursor.getLong(offset + 33)), // t2ndverifytime
                cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // t2ndisverify
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // deployerguid
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // deployerusername
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // deployerrealname
                cursor.isNull(offset + 38) ? null : new Date(cursor.getLong(offset + 38)), // deploytime
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // runingstatus
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // assessorguid
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // assessorusername
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // assessorrealname
                cursor.isNull(offset + 43) ? null : new Date(cursor.getLong(offset + 43)), // assesstime
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // assessresult
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // thirdassessorguid
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // thirdassessorusername
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // thirdassessorrealname
                cursor.isNull(offset + 48) ? null : new Date(cursor.getLong(offset + 48)), // thirdassesstime
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // thirdassessresult
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // extension1
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // extension2
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // extension3
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53) // remark
        );
        // Each call builds a new ArchiveRecord with every field set from this row, including nulls
        // for NULL columns.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, using the same offset rule as readEntity. A NULL TGUID gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArchiveRecord entity) {
        // clearBindings resets every parameter to NULL before binding. The null checks below
        // depend on this: a null field is simply not bound, so its column gets NULL and not a
        // value left from the previous entity bound to the same statement.
        stmt.clearBindings();

        // The key goes to parameter 1, matching TGUID at property position 0. TGUID is declared
        // PRIMARY KEY NOT NULL, so an insert with a null id leaves parameter 1 NULL and SQLite
        // rejects the row. An id must be set before inserting.
        String tguid = entity.getId();
        if (tguid != null) {
            stmt.bindString(1, tguid);
        }

        // The column is chosen only by the index, not by the getter's name. getTitle() is written
        // to TSGUID, getAuthor() to NAME, and so on down the list. Moving a line means moving its
        // index with it, and readEntity must read the same positions back in the same order.
        String tsguid = entity.getTitle();
        if (tsguid != null) {
            stmt.bindString(2, tsguid);
        }

        // The Integer unboxes and widens to long: an Integer 7 binds as 7L into LEVELNUM at index
        // 3, and readEntity reads it back with getInt at offset + 2.
        Integer levelnum = entity.getSequence();
        if (levelnum != null) {
            stmt.bindLong(3, levelnum);
        }

        String name = entity.getAuthor();
        if (name != null) {
            stmt.bindString(4, name);
        }

        // getPriority supplies the Byte written to TYPENO. A stored value outside -128 to 127, if
        // written by other means, reads back wrapped by the (byte) cast in readEntity: 300 becomes
        // 44.
        Byte typeno = entity.getPriority();
        if (typeno != null) {
            // The Byte widens to a long here. readEntity narrows it again on the way back, so values
            // round-trip only within the byte range.
            stmt.bindLong(5, typeno);
        }

        String typename = entity.getCategory();
        if (typename != null) {
            stmt.bindString(6, typename);
        }

        // getDescription fills DEADLINETYPE at index 7, which readEntity reads at offset + 6. The
        // two numbers differ by one because bind indices start at 1 and cursor columns at 0.
        String deadlinetype = entity.getDescription();
        if (deadlinetype != null) {
            stmt.bindString(7, deadlinetype);
        }

        String provincecode = entity.getSummary();
        if (provincecode != null) {
            stmt.bindString(8, provincecode);
        }

        String provincename = entity.getLocation();
        if (provincename != null) {
            stmt.bindString(9, provincename);
        }

        String citycode = entity.getOwner();
        if (citycode != null) {
            stmt.bindString(10, citycode);
        }

        String cityname = entity.getDepartment();
        if (cityname != null) {
            stmt.bindString(11, cityname);
        }

        // getPhone feeds DISTRICTCODE at index 12. Both are plain strings, so no format is checked
        // on the way in or out.
        String districtcode = entity.getPhone();
        if (districtcode != null) {
            stmt.bindString(12, districtcode);
        }

        String districtname = entity.getEmail();
        if (districtname != null) {
            stmt.bindString(13, districtname);
        }

        String towncode = entity.getAddress();
        if (towncode != null) {
            stmt.bindString(14, towncode);
        }

        String townname = entity.getRemark();
        if (townname != null) {
            stmt.bindString(15, townname);
        }

        java.util.Date starttime = entity.getCreateTime();
        if (starttime != null) {
            // Dates are stored as milliseconds since the epoch in INTEGER columns and rebuilt with
            // new Date(long) in readEntity. A Date whose getTime() is 1500 is stored as 1500 and comes
            // back equal to it.
            stmt.bindLong(16, starttime.getTime());
        }

        // getUpdateTime fills ENDTIME at index 17, which is property 16. A null Date leaves the
        // column NULL, and readEntity returns that as null rather than new Date(0).
        java.util.Date endtime = entity.getUpdateTime();
        if (endtime != null) {
            stmt.bindLong(17, endtime.getTime());
        }

        String plannerguid = entity.getStatus();
        if (plannerguid != null) {
            stmt.bindString(18, plannerguid);
        }

        String plannerusername = entity.getType();
        if (plannerusername != null) {
            stmt.bindString(19, plannerusername);
        }

        String plannerrealname = entity.getLevel();
        if (plannerrealname != null) {
            stmt.bindString(20, plannerrealname);
        }

        // settime is property 20 and binds at index 21. This follows the rule that the bind index
        // is the property position plus one, which holds for every column in this method.
        java.util.Date settime = entity.getExpireTime();
        if (settime != null) {
            stmt.bindLong(21, settime.getTime());
        }

        String executorguids = entity.getSource();
        if (executorguids != null) {
            stmt.bindString(22, executorguids);
        }

        String executorusernames = entity.getTarget();
        if (executorusernames != null) {
            stmt.bindString(23, executorusernames);
        }

        String executorrealnames = entity.getExtra();
        if (executorrealnames != null) {
            stmt.bindString(24, executorrealnames);
        }

        Boolean ischanged = entity.getEnabled();
        if (ischanged != null) {
            // Booleans are stored as 1 or 0. readEntity treats any non-zero value as true, so a row
            // holding 2 still reads back as true.
            stmt.bindLong(25, ischanged ? 1L : 0L);
        }

        // Indices 26 to 28 take three strings from getLabel, getRegion and getZone, and index 29
        // takes the Date from getOpenTime. This mirrors the three-TEXT-then-Date run at property
        // positions 25 to 28.
        String t1stverifierguid = entity.getLabel();
        if (t1stverifierguid != null) {
            stmt.bindString(26, t1stverifierguid);
        }

        String t1stverifierusername = entity.getRegion();
        if (t1stverifierusername != null) {
            stmt.bindString(27, t1stverifierusername);
        }

        String t1stverifierrealname = entity.getZone();
        if (t1stverifierrealname != null) {
            stmt.bindString(28, t1stverifierrealname);
        }

        java.util.Date t1stverifytime = entity.getOpenTime();
        if (t1stverifytime != null) {
            stmt.bindLong(29, t1stverifytime.getTime());
        }

        // A null Boolean is skipped, so T1STVERIFY stays NULL and reads back as null. This is
        // distinct from false, which is stored as 0.
        Boolean t1stisverify = entity.getVisible();
        if (t1stisverify != null) {
            stmt.bindLong(30, t1stisverify ? 1L : 0L);
        }

        String t2ndverifierguid = entity.getColor();
        if (t2ndverifierguid != null) {
            stmt.bindString(31, t2ndverifierguid);
        }

        String t2ndverifierusername = entity.getVersion();
        if (t2ndverifierusername != null) {
            stmt.bindString(32, t2ndverifierusername);
        }

        String t2ndverifierrealname = entity.getUnit();
        if (t2ndverifierrealname != null) {
            stmt.bindString(33, t2ndverifierrealname);
        }

        java.util.Date t2ndverifytime = entity.getCloseTime();
        if (t2ndverifytime != null) {
            stmt.bindLong(34, t2ndverifytime.getTime());
        }

        // getLocked feeds T2NDISVERIFY at index 35, which readEntity reads at offset + 34 with the
        // same non-zero test as the other two Boolean columns.
        Boolean t2ndisverify = entity.getLocked();
        if (t2ndisverify != null) {
            stmt.bindLong(35, t2ndisverify ? 1L : 0L);
        }

        String deployerguid = entity.getGroup();
        if (deployerguid != null) {
            stmt.bindString(36, deployerguid);
        }

        String deployerusername = entity.getSubject();
        if (deployerusername != null) {
            stmt.bindString(37, deployerusername);
        }

        String deployerrealname = entity.getTopic();
        if (deployerrealname != null) {
            stmt.bindString(38, deployerrealname);
        }

        java.util.Date deploytime = entity.getPublishTime();
        if (deploytime != null) {
            stmt.bindLong(39, deploytime.getTime());
        }

        String runingstatus = entity.getMark();
        if (runingstatus != null) {
            stmt.bindString(40, runingstatus);
        }

        // Indices 41 to 43 take strings from getTag, getKeyword and getUrl, and index 44 takes
        // getAssessTime as milliseconds, matching ASSESSORGUID to ASSESSTIME in createTable.
        String assessorguid = entity.getTag();
        if (assessorguid != null) {
            stmt.bindString(41, assessorguid);
        }

        String assessorusername = entity.getKeyword();
        if (assessorusername != null) {
            stmt.bindString(42, assessorusername);
        }

        String assessorrealname = entity.getUrl();
        if (assessorrealname != null) {
            stmt.bindString(43, assessorrealname);
        }

        java.util.Date assesstime = entity.getAssessTime();
        if (assesstime != null) {
            stmt.bindLong(44, assesstime.getTime());
        }

        String assessresult = entity.getLang();
        if (assessresult != null) {
            stmt.bindString(45, assessresult);
        }

        String thirdassessorguid = entity.getCountry();
        if (thirdassessorguid != null) {
            stmt.bindString(46, thirdassessorguid);
        }

        String thirdassessorusername = entity.getCity();
        if (thirdassessorusername != null) {
            stmt.bindString(47, thirdassessorusername);
        }

        String thirdassessorrealname = entity.getDistrict();
        if (thirdassessorrealname != null) {
            stmt.bindString(48, thirdassessorrealname);
        }

        // getReviewTime feeds THIRDASSESSTIME at index 49. It is the last Date column, so every
        // later column up to REMARK is TEXT.
        java.util.Date thirdassesstime = entity.getReviewTime();
        if (thirdassesstime != null) {
            stmt.bindLong(49, thirdassesstime.getTime());
        }

        String thirdassessresult = entity.getNickname();
        if (thirdassessresult != null) {
            stmt.bindString(50, thirdassessresult);
        }

        String extension1 = entity.getAvatar();
        if (extension1 != null) {
            stmt.bindString(51, extension1);
        }

        String extension2 = entity.getGender();
        if (extension2 != null) {
            stmt.bindString(52, extension2);
        }

        String extension3 = entity.getMemo();
        if (extension3 != null) {
            stmt.bindString(53, extension3);
        }

        // Index 54, for REMARK, is the highest one bound and matches the 54th column in
        // createTable. After this step every parameter holds either a value or the NULL left by
        // clearBindings.
        String remark = entity.getReserve();
        if (remark != null) {
            stmt.bindString(54, remark);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArchiveRecord entity) {
        // This binder must stay in step with the SQLiteStatement one above: same getters, same
        // indices, same skipping of null values. Any column added, removed or moved has to change
        // both methods, readEntity and createTable together.
        stmt.clearBindings();

        // This overload writes through greenDAO's DatabaseStatement interface instead of Android's
        // SQLiteStatement. The parameter layout is the same, starting with the key at index 1.
        String tguid = entity.getId();
        if (tguid != null) {
            stmt.bindString(1, tguid);
        }

        String tsguid = entity.getTitle();
        if (tsguid != null) {
            stmt.bindString(2, tsguid);
        }

        // levelnum widens to long here as well: an Integer of -1 is stored as -1 and read back as
        // -1 by getInt at offset + 2.
        Integer levelnum = entity.getSequence();
        if (levelnum != null) {
            stmt.bindLong(3, levelnum);
        }

        String name = entity.getAuthor();
        if (name != null) {
            stmt.bindString(4, name);
        }

        // The Byte widens to long exactly as in the SQLiteStatement binder. A Byte of -3 is bound
        // as -3L and read back by readEntity as (byte) -3.
        Byte typeno = entity.getPriority();
        if (typeno != null) {
            stmt.bindLong(5, typeno);
        }

        String typename = entity.getCategory();
        if (typename != null) {
            stmt.bindString(6, typename);
        }

        String deadlinetype = entity.getDescription();
        if (deadlinetype != null) {
            stmt.bindString(7, deadlinetype);
        }

        String provincecode = entity.getSummary();
        if (provincecode != null) {
            stmt.bindString(8, provincecode);
        }

        String provincename = entity.getLocation();
        if (provincename != null) {
            stmt.bindString(9, provincename);
        }

        String citycode = entity.getOwner();
        if (citycode != null) {
            stmt.bindString(10, citycode);
        }

        String cityname = entity.getDepartment();
        if (cityname != null) {
            stmt.bindString(11, cityname);
        }

        String districtcode = entity.getPhone();
        if (districtcode != null) {
            stmt.bindString(12, districtcode);
        }

        String districtname = entity.getEmail();
        if (districtname != null) {
            stmt.bindString(13, districtname);
        }

        String towncode = entity.getAddress();
        if (towncode != null) {
            stmt.bindString(14, towncode);
        }

        String townname = entity.getRemark();
        if (townname != null) {
            stmt.bindString(15, townname);
        }

        java.util.Date starttime = entity.getCreateTime();
        if (starttime != null) {
            // Same millisecond encoding as the SQLiteStatement binder; readEntity reads it back with new
            // Date(long).
            stmt.bindLong(16, starttime.getTime());
        }

        java.util.Date endtime = entity.getUpdateTime();
        if (endtime != null) {
            stmt.bindLong(17, endtime.getTime());
        }

        String plannerguid = entity.getStatus();
        if (plannerguid != null) {
            stmt.bindString(18, plannerguid);
        }

        String plannerusername = entity.getType();
        if (plannerusername != null) {
            stmt.bindString(19, plannerusername);
        }

        String plannerrealname = entity.getLevel();
        if (plannerrealname != null) {
            stmt.bindString(20, plannerrealname);
        }

        // settime binds at index 21 and is read from offset + 20, the same pairing as in the other
        // binder.
        java.util.Date settime = entity.getExpireTime();
        if (settime != null) {
            stmt.bindLong(21, settime.getTime());
        }

        String executorguids = entity.getSource();
        if (executorguids != null) {
            stmt.bindString(22, executorguids);
        }

        String executorusernames = entity.getTarget();
        if (executorusernames != null) {
            stmt.bindString(23, executorusernames);
        }

        String executorrealnames = entity.getExtra();
        if (executorrealnames != null) {
            stmt.bindString(24, executorrealnames);
        }

        Boolean ischanged = entity.getEnabled();
        if (ischanged != null) {
            // true and false are written as 1L and 0L, the same encoding as the SQLiteStatement
            // binder, so readEntity reads both paths alike.
            stmt.bindLong(25, ischanged ? 1L : 0L);
        }

        String t1stverifierguid = entity.getLabel();
        if (t1stverifierguid != null) {
            stmt.bindString(26, t1stverifierguid);
        }

        String t1stverifierusername = entity.getRegion();
        if (t1stverifierusername != null) {
            stmt.bindString(27, t1stverifierusername);
        }

        String t1stverifierrealname = entity.getZone();
        if (t1stverifierrealname != null) {
            stmt.bindString(28, t1stverifierrealname);
        }

        // getOpenTime binds its millisecond value at index 29, and readEntity rebuilds it with new
        // Date(cursor.getLong(offset + 28)).
        java.util.Date t1stverifytime = entity.getOpenTime();
        if (t1stverifytime != null) {
            stmt.bindLong(29, t1stverifytime.getTime());
        }

        Boolean t1stisverify = entity.getVisible();
        if (t1stisverify != null) {
            stmt.bindLong(30, t1stisverify ? 1L : 0L);
        }

        String t2ndverifierguid = entity.getColor();
        if (t2ndverifierguid != null) {
            stmt.bindString(31, t2ndverifierguid);
        }

        String t2ndverifierusername = entity.getVersion();
        if (t2ndverifierusername != null) {
            stmt.bindString(32, t2ndverifierusername);
        }

        String t2ndverifierrealname = entity.getUnit();
        if (t2ndverifierrealname != null) {
            stmt.bindString(33, t2ndverifierrealname);
        }

        java.util.Date t2ndverifytime = entity.getCloseTime();
        if (t2ndverifytime != null) {
            stmt.bindLong(34, t2ndverifytime.getTime());
        }

        // getLocked writes 1L or 0L at index 35 when non-null. When null, the parameter keeps the
        // NULL set by clearBindings, so the three states survive the round trip.
        Boolean t2ndisverify = entity.getLocked();
        if (t2ndisverify != null) {
            stmt.bindLong(35, t2ndisverify ? 1L : 0L);
        }

        String deployerguid = entity.getGroup();
        if (deployerguid != null) {
            stmt.bindString(36, deployerguid);
        }

        String deployerusername = entity.getSubject();
        if (deployerusername != null) {
            stmt.bindString(37, deployerusername);
        }

        String deployerrealname = entity.getTopic();
        if (deployerrealname != null) {
            stmt.bindString(38, deployerrealname);
        }

        java.util.Date deploytime = entity.getPublishTime();
        if (deploytime != null) {
            stmt.bindLong(39, deploytime.getTime());
        }

        String runingstatus = entity.getMark();
        if (runingstatus != null) {
            stmt.bindString(40, runingstatus);
        }

        String assessorguid = entity.getTag();
        if (assessorguid != null) {
            stmt.bindString(41, assessorguid);
        }

        String assessorusername = entity.getKeyword();
        if (assessorusername != null) {
            stmt.bindString(42, assessorusername);
        }

        String assessorrealname = entity.getUrl();
        if (assessorrealname != null) {
            stmt.bindString(43, assessorrealname);
        }

        // assesstime binds at index 44 and is read from offset + 43. Like every Date here it is
        // stored as the value of getTime().
        java.util.Date assesstime = entity.getAssessTime();
        if (assesstime != null) {
            stmt.bindLong(44, assesstime.getTime());
        }

        String assessresult = entity.getLang();
        if (assessresult != null) {
            stmt.bindString(45, assessresult);
        }

        String thirdassessorguid = entity.getCountry();
        if (thirdassessorguid != null) {
            stmt.bindString(46, thirdassessorguid);
        }

        String thirdassessorusername = entity.getCity();
        if (thirdassessorusername != null) {
            stmt.bindString(47, thirdassessorusername);
        }

        String thirdassessorrealname = entity.getDistrict();
        if (thirdassessorrealname != null) {
            stmt.bindString(48, thirdassessorrealname);
        }

        // thirdassesstime is the last Date binding, at index 49. The five bindings that follow are
        // all strings.
        java.util.Date thirdassesstime = entity.getReviewTime();
        if (thirdassesstime != null) {
            stmt.bindLong(49, thirdassesstime.getTime());
        }

        String thirdassessresult = entity.getNickname();
        if (thirdassessresult != null) {
            stmt.bindString(50, thirdassessresult);
        }

        String extension1 = entity.getAvatar();
        if (extension1 != null) {
            stmt.bindString(51, extension1);
        }

        String extension2 = entity.getGender();
        if (extension2 != null) {
            stmt.bindString(52, extension2);
        }

        String extension3 = entity.getMemo();
        if (extension3 != null) {
            stmt.bindString(53, extension3);
        }

        // This is the last binding, at index 54. After it all 54 parameters hold either a bound
        // value or NULL, and the SQLiteStatement binder ends the same way.
        String remark = entity.getReserve();
        if (remark != null) {
            stmt.bindString(54, remark);
        }
    }

    /**
     * Delegates to getKey, so this is false for a null entity and for an entity whose id is null,
     * and true otherwise.
     */
    @Override
    protected boolean hasKey(ArchiveRecord entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ArchiveRecord entity, int offset) {
        // Any call throws, with a message built from TABLENAME that reads "refresh is not
        // supported for TASK". No column of the cursor or field of the entity is touched.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
