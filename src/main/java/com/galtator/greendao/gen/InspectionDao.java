/*
 * Maps UserProfile objects to rows of the SQLite table INSPECTION and back, keyed by the string
 * returned from getSessionId. The Properties ordinals, the column order in createTable, the
 * 1-based bind slots in both bindValues overloads and the cursor offsets in readEntity all follow
 * one order, so column i is bound at slot i+1 and read at offset+i. Booleans are stored as INTEGER
 * 0 or 1 and Dates as INTEGER epoch milliseconds, and a null field is left unbound so it lands as
 * SQL NULL. createTable must run before any read or write, and the in-place refresh path always
 * throws.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.UserProfile;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "INSPECTION".
*/
public class InspectionDao extends AbstractDao<UserProfile, String> {

    /**
     * Table name used in the refresh error message; the SQL strings in createTable and dropTable
     * spell the name out themselves, so a rename has to touch both.
     */
    public static final String TABLENAME = "INSPECTION";

    /**
     * Column properties of table "INSPECTION".
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, property name, primary-key flag and column
         * name; only this first one is flagged as the primary key, and ordinal 0 is also the
         * offset readKey reads.
         */
        public final static Property guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property stguid = new Property(1, String.class, "stguid", false, "STGUID");
        public final static Property sguid = new Property(2, String.class, "sguid", false, "SGUID");
        public final static Property scensename = new Property(3, String.class, "scensename", false, "SCENSENAME");
        public final static Property scenseaddress = new Property(4, String.class, "scenseaddress", false, "SCENSEADDRESS");
        /**
         * Boolean properties have INTEGER columns holding 1 or 0, so queries built on them compare
         * against numbers rather than text.
         */
        public final static Property istogether = new Property(5, Boolean.class, "istogether", false, "ISTOGETHER");
        public final static Property entouraget = new Property(6, String.class, "entouraget", false, "ENTOURAGET");
        public final static Property entouragewx = new Property(7, String.class, "entouragewx", false, "ENTOURAGEWX");
        public final static Property entourage = new Property(8, String.class, "entourage", false, "ENTOURAGE");
        /**
         * Date properties have INTEGER columns holding epoch milliseconds from Date.getTime(), so
         * range conditions compare plain longs.
         */
        public final static Property executionstarttime = new Property(9, Date.class, "executionstarttime", false, "EXECUTIONSTARTTIME");
        public final static Property executionendtime = new Property(10, Date.class, "executionendtime", false, "EXECUTIONENDTIME");
        public final static Property problemcount = new Property(11, Integer.class, "problemcount", false, "PROBLEMCOUNT");
        public final static Property isrechecked = new Property(12, Boolean.class, "isrechecked", false, "ISRECHECKED");
        public final static Property recheckcount = new Property(13, Integer.class, "recheckcount", false, "RECHECKCOUNT");
        public final static Property promissednum = new Property(14, Integer.class, "promissednum", false, "PROMISSEDNUM");
        public final static Property changednum = new Property(15, Integer.class, "changednum", false, "CHANGEDNUM");
        public final static Property ischanged = new Property(16, Boolean.class, "ischanged", false, "ISCHANGED");
        public final static Property isrvaluated = new Property(17, Boolean.class, "isrvaluated", false, "ISRVALUATED");
        public final static Property ispromissed = new Property(18, Boolean.class, "ispromissed", false, "ISPROMISSED");
        public final static Property promissedtime = new Property(19, Date.class, "promissedtime", false, "PROMISSEDTIME");
        public final static Property promisseduserguid = new Property(20, String.class, "promisseduserguid", false, "PROMISSEDUSERGUID");
        public final static Property promissedusername = new Property(21, String.class, "promissedusername", false, "PROMISSEDUSERNAME");
        public final static Property promisseduserrealname = new Property(22, String.class, "promisseduserrealname", false, "PROMISSEDUSERREALNAME");
        public final static Property promissedway = new Property(23, String.class, "promissedway", false, "PROMISSEDWAY");
        public final static Property promisseddeadline = new Property(24, Date.class, "promisseddeadline", false, "PROMISSEDDEADLINE");
        public final static Property promissbookpath = new Property(25, String.class, "promissbookpath", false, "PROMISSBOOKPATH");
        public final static Property signpath = new Property(26, String.class, "signpath", false, "SIGNPATH");
        public final static Property extension1 = new Property(27, String.class, "extension1", false, "EXTENSION1");
        public final static Property extension2 = new Property(28, String.class, "extension2", false, "EXTENSION2");
        public final static Property extension3 = new Property(29, String.class, "extension3", false, "EXTENSION3");
        public final static Property remark = new Property(30, String.class, "remark", false, "REMARK");
    }


    /**
     * Passes the config and session to AbstractDao, which uses them when it prepares statements
     * for this table.
     */
    public InspectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "INSPECTION" (...),
        // so calling it on an existing table does nothing; with false it fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used everywhere else: 31 columns, GUID at 0
        // through REMARK at 30, and inserting a column in the middle would shift every bind slot
        // and cursor offset after it.
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECTION\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"STGUID\" TEXT," + // 1: stguid
                "\"SGUID\" TEXT," + // 2: sguid
                "\"SCENSENAME\" TEXT," + // 3: scensename
                "\"SCENSEADDRESS\" TEXT," + // 4: scenseaddress
                "\"ISTOGETHER\" INTEGER," + // 5: istogether
                "\"ENTOURAGET\" TEXT," + // 6: entouraget
                "\"ENTOURAGEWX\" TEXT," + // 7: entouragewx
                "\"ENTOURAGE\" TEXT," + // 8: entourage
                "\"EXECUTIONSTARTTIME\" INTEGER," + // 9: executionstarttime
                "\"EXECUTIONENDTIME\" INTEGER," + // 10: executionendtime
                "\"PROBLEMCOUNT\" INTEGER," + // 11: problemcount
                "\"ISRECHECKED\" INTEGER," + // 12: isrechecked
                "\"RECHECKCOUNT\" INTEGER," + // 13: recheckcount
                "\"PROMISSEDNUM\" INTEGER," + // 14: promissednum
                "\"CHANGEDNUM\" INTEGER," + // 15: changednum
                "\"ISCHANGED\" INTEGER," + // 16: ischanged
                "\"ISRVALUATED\" INTEGER," + // 17: isrvaluated
                "\"ISPROMISSED\" INTEGER," + // 18: ispromissed
                "\"PROMISSEDTIME\" INTEGER," + // 19: promissedtime
                "\"PROMISSEDUSERGUID\" TEXT," + // 20: promisseduserguid
                "\"PROMISSEDUSERNAME\" TEXT," + // 21: promissedusername
                "\"PROMISSEDUSERREALNAME\" TEXT," + // 22: promisseduserrealname
                "\"PROMISSEDWAY\" TEXT," + // 23: promissedway
                "\"PROMISSEDDEADLINE\" INTEGER," + // 24: promisseddeadline
                "\"PROMISSBOOKPATH\" TEXT," + // 25: promissbookpath
                "\"SIGNPATH\" TEXT," + // 26: signpath
                "\"EXTENSION1\" TEXT," + // 27: extension1
                "\"EXTENSION2\" TEXT," + // 28: extension2
                "\"EXTENSION3\" TEXT," + // 29: extension3
                "\"REMARK\" TEXT);"); // 30: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error from SQLite
        // instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // The statement object is reused across entities, so clearing first makes every field
        // skipped below a NULL instead of the value left over from the previous entity.
        stmt.clearBindings();
 
        // Slot 1 feeds GUID, declared PRIMARY KEY NOT NULL, so an entity whose getSessionId is
        // null leaves the slot NULL and SQLite rejects the row.
        String guid = entity.getSessionId();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String stguid = entity.getUserId();
        if (stguid != null) {
            stmt.bindString(2, stguid);
        }
 
        // Each String getter goes to the slot one past its column ordinal: getNickname to slot 3
        // for column 2 SGUID, getAvatar to slot 4 for SCENSENAME.
        String sguid = entity.getNickname();
        if (sguid != null) {
            stmt.bindString(3, sguid);
        }
 
        String scensename = entity.getAvatar();
        if (scensename != null) {
            stmt.bindString(4, scensename);
        }
 
        String scenseaddress = entity.getPhone();
        if (scenseaddress != null) {
            stmt.bindString(5, scenseaddress);
        }
 
        // Boolean.TRUE binds 1 and Boolean.FALSE binds 0; readEntity turns any nonzero value back
        // into true.
        Boolean istogether = entity.getVerified();
        if (istogether != null) {
            stmt.bindLong(6, istogether ? 1L: 0L);
        }
 
        String entouraget = entity.getProvince();
        if (entouraget != null) {
            stmt.bindString(7, entouraget);
        }
 
        String entouragewx = entity.getCity();
        if (entouragewx != null) {
            stmt.bindString(8, entouragewx);
        }
 
        String entourage = entity.getDistrict();
        if (entourage != null) {
            stmt.bindString(9, entourage);
        }
 
        // A Date is bound as its epoch milliseconds, so a Date 1500 ms after the epoch binds 1500
        // and readEntity rebuilds it with new Date(1500).
        Date executionstarttime = entity.getBirthday();
        if (executionstarttime != null) {
            stmt.bindLong(10, executionstarttime.getTime());
        }
 
        Date executionendtime = entity.getRegisterTime();
        if (executionendtime != null) {
            stmt.bindLong(11, executionendtime.getTime());
        }
 
        // The Integer is unboxed and widened to long for binding; the null check above is what
        // keeps the unboxing from throwing.
        Integer problemcount = entity.getAge();
        if (problemcount != null) {
            stmt.bindLong(12, problemcount);
        }
 
        Boolean isrechecked = entity.getVip();
        if (isrechecked != null) {
            stmt.bindLong(13, isrechecked ? 1L: 0L);
        }
 
        Integer recheckcount = entity.getScore();
        if (recheckcount != null) {
            stmt.bindLong(14, recheckcount);
        }
 
        Integer promissednum = entity.getLevel();
        if (promissednum != null) {
            stmt.bindLong(15, promissednum);
        }
 
        Integer changednum = entity.getPoints();
        if (changednum != null) {
            stmt.bindLong(16, changednum);
        }
 
        Boolean ischanged = entity.getMarried();
        if (ischanged != null) {
            stmt.bindLong(17, ischanged ? 1L: 0L);
        }
 
        Boolean isrvaluated = entity.getEnabled();
        if (isrvaluated != null) {
            stmt.bindLong(18, isrvaluated ? 1L: 0L);
        }
 
        Boolean ispromissed = entity.getLocked();
        if (ispromissed != null) {
            stmt.bindLong(19, ispromissed ? 1L: 0L);
        }
 
        // getLastLogin feeds slot 20, column 19 PROMISSEDTIME, with the same millisecond encoding
        // as the other Date fields.
        Date promissedtime = entity.getLastLogin();
        if (promissedtime != null) {
            stmt.bindLong(20, promissedtime.getTime());
        }
 
        // getToken and getRefreshToken go to slots 21 and 22 as plain TEXT, with the columns
        // PROMISSEDUSERGUID and PROMISSEDUSERNAME.
        String promisseduserguid = entity.getToken();
        if (promisseduserguid != null) {
            stmt.bindString(21, promisseduserguid);
        }
 
        String promissedusername = entity.getRefreshToken();
        if (promissedusername != null) {
            stmt.bindString(22, promissedusername);
        }
 
        String promisseduserrealname = entity.getEmail();
        if (promisseduserrealname != null) {
            stmt.bindString(23, promisseduserrealname);
        }
 
        String promissedway = entity.getIdCard();
        if (promissedway != null) {
            stmt.bindString(24, promissedway);
        }
 
        Date promisseddeadline = entity.getExpireDate();
        if (promisseddeadline != null) {
            stmt.bindLong(25, promisseddeadline.getTime());
        }
 
        String promissbookpath = entity.getBio();
        if (promissbookpath != null) {
            stmt.bindString(26, promissbookpath);
        }
 
        // getRemark1 through getRemark5 fill the last five slots, 27 to 31, which are the columns
        // SIGNPATH, EXTENSION1, EXTENSION2, EXTENSION3 and REMARK.
        String signpath = entity.getRemark1();
        if (signpath != null) {
            stmt.bindString(27, signpath);
        }
 
        String extension1 = entity.getRemark2();
        if (extension1 != null) {
            stmt.bindString(28, extension1);
        }
 
        String extension2 = entity.getRemark3();
        if (extension2 != null) {
            stmt.bindString(29, extension2);
        }
 
        String extension3 = entity.getRemark4();
        if (extension3 != null) {
            stmt.bindString(30, extension3);
        }
 
        String remark = entity.getRemark5();
        if (remark != null) {
            // Slot 31 is the highest; the INSERT or UPDATE this statement belongs to must have
            // exactly 31 placeholders for these indices to line up.
            stmt.bindString(31, remark);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Same mapping as the SQLiteStatement overload, written against greenDAO's Database
        // wrapper; a change to one overload has to be made in the other, or rows written through
        // the two paths will differ.
        stmt.clearBindings();
 
        String guid = entity.getSessionId();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String stguid = entity.getUserId();
        if (stguid != null) {
            stmt.bindString(2, stguid);
        }
 
        String sguid = entity.getNickname();
        if (sguid != null) {
            stmt.bindString(3, sguid);
        }
 
        String scensename = entity.getAvatar();
        if (scensename != null) {
            stmt.bindString(4, scensename);
        }
 
        String scenseaddress = entity.getPhone();
        if (scenseaddress != null) {
            stmt.bindString(5, scenseaddress);
        }
 
        // Same 1L or 0L encoding as above for getVerified into ISTOGETHER.
        Boolean istogether = entity.getVerified();
        if (istogether != null) {
            stmt.bindLong(6, istogether ? 1L: 0L);
        }
 
        String entouraget = entity.getProvince();
        if (entouraget != null) {
            stmt.bindString(7, entouraget);
        }
 
        String entouragewx = entity.getCity();
        if (entouragewx != null) {
            stmt.bindString(8, entouragewx);
        }
 
        String entourage = entity.getDistrict();
        if (entourage != null) {
            stmt.bindString(9, entourage);
        }
 
        Date executionstarttime = entity.getBirthday();
        if (executionstarttime != null) {
            stmt.bindLong(10, executionstarttime.getTime());
        }
 
        Date executionendtime = entity.getRegisterTime();
        if (executionendtime != null) {
            stmt.bindLong(11, executionendtime.getTime());
        }
 
        Integer problemcount = entity.getAge();
        if (problemcount != null) {
            stmt.bindLong(12, problemcount);
        }
 
        Boolean isrechecked = entity.getVip();
        if (isrechecked != null) {
            stmt.bindLong(13, isrechecked ? 1L: 0L);
        }
 
        Integer recheckcount = entity.getScore();
        if (recheckcount != null) {
            stmt.bindLong(14, recheckcount);
        }
 
        Integer promissednum = entity.getLevel();
        if (promissednum != null) {
            stmt.bindLong(15, promissednum);
        }
 
        Integer changednum = entity.getPoints();
        if (changednum != null) {
            stmt.bindLong(16, changednum);
        }
 
        Boolean ischanged = entity.getMarried();
        if (ischanged != null) {
            stmt.bindLong(17, ischanged ? 1L: 0L);
        }
 
        Boolean isrvaluated = entity.getEnabled();
        if (isrvaluated != null) {
            stmt.bindLong(18, isrvaluated ? 1L: 0L);
        }
 
        Boolean ispromissed = entity.getLocked();
        if (ispromissed != null) {
            stmt.bindLong(19, ispromissed ? 1L: 0L);
        }
 
        Date promissedtime = entity.getLastLogin();
        if (promissedtime != null) {
            stmt.bindLong(20, promissedtime.getTime());
        }
 
        String promisseduserguid = entity.getToken();
        if (promisseduserguid != null) {
            stmt.bindString(21, promisseduserguid);
        }
 
        String promissedusername = entity.getRefreshToken();
        if (promissedusername != null) {
            stmt.bindString(22, promissedusername);
        }
 
        String promisseduserrealname = entity.getEmail();
        if (promisseduserrealname != null) {
            stmt.bindString(23, promisseduserrealname);
        }
 
        String promissedway = entity.getIdCard();
        if (promissedway != null) {
            stmt.bindString(24, promissedway);
        }
 
        // getExpireDate is the last Date field, bound at slot 25 as milliseconds.
        Date promisseddeadline = entity.getExpireDate();
        if (promisseddeadline != null) {
            stmt.bindLong(25, promisseddeadline.getTime());
        }
 
        String promissbookpath = entity.getBio();
        if (promissbookpath != null) {
            stmt.bindString(26, promissbookpath);
        }
 
        String signpath = entity.getRemark1();
        if (signpath != null) {
            stmt.bindString(27, signpath);
        }
 
        String extension1 = entity.getRemark2();
        if (extension1 != null) {
            stmt.bindString(28, extension1);
        }
 
        String extension2 = entity.getRemark3();
        if (extension2 != null) {
            stmt.bindString(29, extension2);
        }
 
        String extension3 = entity.getRemark4();
        if (extension3 != null) {
            stmt.bindString(30, extension3);
        }
 
        String remark = entity.getRemark5();
        if (remark != null) {
            // Ends the binding for slot 31, REMARK, the same last slot as in the other overload.
            stmt.bindString(31, remark);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao issue UPDATE statements for existing UserProfile rows
        // instead of treating entities as insert-only.
        return true;
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose row starts past column 0, for
        // example at offset 5 when other columns come first; a NULL GUID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Arguments go to the UserProfile constructor positionally, so their order has to match
        // its parameter order, which is the same order bindValues reads the getters in; the
        // trailing comments give the column each offset reads.
        UserProfile entity = new UserProfile(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stguid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scensename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scenseaddress
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // istogether
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // entouraget
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // entouragewx
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // entourage
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // executionstarttime
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // executionendtime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // problemcount
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isrechecked
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // recheckcount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // promissednum
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // changednum
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // ischanged
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isrvaluated
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // ispromissed
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // promissedtime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // promisseduserguid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // promissedusername
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // promisseduserrealname
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // promissedway
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // promisseddeadline
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // promissbookpath
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // signpath
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // extension1
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // extension2
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // extension3
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // remark
        );
        // A fresh object is built for every row; nothing here caches entities, so any identity
        // caching happens in AbstractDao.
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserProfile entity, long rowId) {
        // The key comes from the entity itself, and the SQLite rowId is ignored because GUID is a
        // TEXT primary key rather than an alias of the rowid.
        return entity.getSessionId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserProfile entity) {
        // A null entity gives a null key instead of a NullPointerException; otherwise the key is
        // whatever getSessionId returns, which may itself be null.
        if(entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(UserProfile entity) {
        // True only for a non-null entity whose getSessionId is non-null; an entity with a null
        // session id counts as having no key.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Any call throws UnsupportedOperationException with the message "refresh is not supported
        // for INSPECTION", so reloading an existing UserProfile in place fails and a caller has to
        // load a new object through readEntity(Cursor, int) instead.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
