/*
 * Maps BasicInfo objects to and from rows of the MONITOROBJECTVERSION SQLite table through
 * greenDAO's AbstractDao, keyed by the text column MOVID. Writes go through the bindValues
 * overloads, which copy 18 entity fields into 1-based statement parameters. Reads go through
 * readEntity and readKey, which pull the same fields from cursor columns starting at an offset.
 * Column order is fixed by Properties ordinals, the createTable column list, the bind indices and
 * the BasicInfo constructor arguments, and all four must change together. createTable must run
 * before any insert or query reaches this DAO.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.BasicInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MonitorobjectversionDao extends AbstractDao<BasicInfo, String> {
    /**
     * Table name used in the create and drop SQL literals and in the message of the unsupported
     * refresh path.
     */
    public static final String TABLENAME = "MONITOROBJECTVERSION";

    /**
     * greenDAO builds each DAO from its DaoConfig, which holds the table's column metadata, and
     * from the owning session.
     */
    public MonitorobjectversionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The key is the text column MOVID, not SQLite's rowid, so the rowId argument is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(BasicInfo entity, long rowId) {
        // The key after insert is whatever movid the entity already carried, so an entity saved
        // with movid "A1" keeps "A1".
        return entity.getMovid();
    }

    @Override
    public BasicInfo readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order, offset+0 to offset+17, matching Properties ordinals
        // 0–17. A NULL column yields a null wrapper rather than 0 or false. Booleans read as true
        // for any nonzero value. tasktypeid is read as a short, then narrowed to a byte, so a
        // stored 300 comes back as 44.
        BasicInfo entity = new BasicInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0,
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0,
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17)
        );
        return entity;
    }

    /**
     * Reads only the primary key column, so greenDAO can look up a cached entity before building a
     * new one.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
            // Offset+0 is MOVID because it is the first column in both the table and Properties.
            return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Used on the plain Android statement path. It must stay in step with the DatabaseStatement
     * overload below, field for field and index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BasicInfo entity) {
        // A reused statement would otherwise keep values from the previous entity in any parameter
        // left unbound below, so clearing resets every parameter to NULL first.
        stmt.clearBindings();

        // Each null field is skipped and so binds as NULL. A null movid therefore fails against
        // the NOT NULL primary key on insert.
        String movid = entity.getMovid();
        if (movid != null) {
            stmt.bindString(1, movid);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
 
        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(3, sguid);
        }
 
        String sensename = entity.getSensename();
        if (sensename != null) {
            stmt.bindString(4, sensename);
        }
 
        // A Byte widens to long for the INTEGER column, keeping its sign, so -5 is stored as -5.
        Byte tasktypeid = entity.getTasktypeid();
        if (tasktypeid != null) {
            stmt.bindLong(5, tasktypeid);
        }
 
        String tasktype = entity.getTasktype();
        if (tasktype != null) {
            stmt.bindString(6, tasktype);
        }
 
        Integer monitornum = entity.getMonitornum();
        if (monitornum != null) {
            stmt.bindLong(7, monitornum);
        }
 
        // Booleans are stored as INTEGER 1 or 0; readEntity turns any nonzero value back into
        // true.
        Boolean suitable = entity.getSuitable();
        if (suitable != null) {
            stmt.bindLong(8, suitable ? 1l: 0l);
        }
 
        Integer displayid = entity.getDisplayid();
        if (displayid != null) {
            stmt.bindLong(9, displayid);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(10, year);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(11, month);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(12, day);
        }
 
        Boolean iscp = entity.getIscp();
        if (iscp != null) {
            stmt.bindLong(13, iscp ? 1l: 0l);
        }
 
        String customperiod = entity.getCustomperiod();
        if (customperiod != null) {
            stmt.bindString(14, customperiod);
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(15, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(16, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(17, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, for greenDAO's Database wrapper. Here numeric
     * wrappers are unboxed with longValue() before binding.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BasicInfo entity) {
        // Clears earlier bindings for the same reason as the other overload: skipped nulls must
        // not inherit stale values.
        stmt.clearBindings();

        String movid = entity.getMovid();
        if (movid != null) {
            stmt.bindString(1, movid);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
 
        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(3, sguid);
        }
 
        String sensename = entity.getSensename();
        if (sensename != null) {
            stmt.bindString(4, sensename);
        }
 
        Byte tasktypeid = entity.getTasktypeid();
        if (tasktypeid != null) {
            stmt.bindLong(5, tasktypeid.longValue());
        }
 
        String tasktype = entity.getTasktype();
        if (tasktype != null) {
            stmt.bindString(6, tasktype);
        }
 
        Integer monitornum = entity.getMonitornum();
        if (monitornum != null) {
            stmt.bindLong(7, monitornum.longValue());
        }
 
        Boolean suitable = entity.getSuitable();
        if (suitable != null) {
            stmt.bindLong(8, suitable ? 1l: 0l);
        }
 
        Integer displayid = entity.getDisplayid();
        if (displayid != null) {
            stmt.bindLong(9, displayid.longValue());
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(10, year.longValue());
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(11, month.longValue());
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(12, day.longValue());
        }
 
        Boolean iscp = entity.getIscp();
        if (iscp != null) {
            stmt.bindLong(13, iscp ? 1l: 0l);
        }
 
        String customperiod = entity.getCustomperiod();
        if (customperiod != null) {
            stmt.bindString(14, customperiod);
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(15, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(16, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(17, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(BasicInfo entity) {
        // Null-safe, so hasKey can be called with a null entity and returns false.
        if(entity != null) {
            return entity.getMovid();
        } else {
            return null;
        }    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and delete rows of this table by their MOVID key.
        return true;
    }
    
    /** Properties of entity BasicInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal doubles as the cursor offset in readEntity and equals the bind index minus
         * one.
         */
        public final static Property movid = new Property(0, String.class, "movid", true, "MOVID");
        public final static Property tid = new Property(1, String.class, "tid", false, "TID");
        public final static Property sguid = new Property(2, String.class, "sguid", false, "SGUID");
        public final static Property sensename = new Property(3, String.class, "sensename", false, "SENSENAME");
        /**
         * tasktypeid is declared Byte and stored in an INTEGER column; reads narrow it back
         * through a short.
         */
        public final static Property tasktypeid = new Property(4, Byte.class, "tasktypeid", false, "TASKTYPEID");
        public final static Property tasktype = new Property(5, String.class, "tasktype", false, "TASKTYPE");
        public final static Property monitornum = new Property(6, Integer.class, "monitornum", false, "MONITORNUM");
        /**
         * suitable and iscp are Boolean properties stored as INTEGER 0 or 1 in the table.
         */
        public final static Property suitable = new Property(7, Boolean.class, "suitable", false, "SUITABLE");
        public final static Property displayid = new Property(8, Integer.class, "displayid", false, "DISPLAYID");
        public final static Property year = new Property(9, Integer.class, "year", false, "YEAR");
        public final static Property month = new Property(10, Integer.class, "month", false, "MONTH");
        public final static Property day = new Property(11, Integer.class, "day", false, "DAY");
        public final static Property iscp = new Property(12, Boolean.class, "iscp", false, "ISCP");
        public final static Property customperiod = new Property(13, String.class, "customperiod", false, "CUSTOMPERIOD");
        public final static Property extension1 = new Property(14, String.class, "extension1", false, "EXTENSION1");
        public final static Property extension2 = new Property(15, String.class, "extension2", false, "EXTENSION2");
        public final static Property extension3 = new Property(16, String.class, "extension3", false, "EXTENSION3");
        public final static Property remark = new Property(17, String.class, "remark", false, "REMARK");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted. The column order here must match the Properties ordinals
        // noted beside each column, because readEntity reads by position.
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOROBJECTVERSION\" (" +
                "\"MOVID\" TEXT PRIMARY KEY NOT NULL ," + // 0: movid
                "\"TID\" TEXT," + // 1: tid
                "\"SGUID\" TEXT," + // 2: sguid
                "\"SENSENAME\" TEXT," + // 3: sensename
                "\"TASKTYPEID\" INTEGER," + // 4: tasktypeid
                "\"TASKTYPE\" TEXT," + // 5: tasktype
                "\"MONITORNUM\" INTEGER," + // 6: monitornum
                "\"SUITABLE\" INTEGER," + // 7: suitable
                "\"DISPLAYID\" INTEGER," + // 8: displayid
                "\"YEAR\" INTEGER," + // 9: year
                "\"MONTH\" INTEGER," + // 10: month
                "\"DAY\" INTEGER," + // 11: day
                "\"ISCP\" INTEGER," + // 12: iscp
                "\"CUSTOMPERIOD\" TEXT," + // 13: customperiod
                "\"EXTENSION1\" TEXT," + // 14: extension1
                "\"EXTENSION2\" TEXT," + // 15: extension2
                "\"EXTENSION3\" TEXT," + // 16: extension3
                "\"REMARK\" TEXT);"); // 17: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOROBJECTVERSION\"";
        db.execSQL(sql);
    }

    /**
     * An entity counts as persisted-keyed only when its movid is non-null, since no key is
     * generated on insert.
     */
    @Override
    protected boolean hasKey(BasicInfo entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, BasicInfo entity, int offset) {
        // Any greenDAO call that fills an existing entity from a cursor through this overload,
        // such as refresh, throws here with the table name in the message.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
