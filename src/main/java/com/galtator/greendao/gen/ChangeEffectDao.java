/*
 * Stores ChangeEffect objects in the CHANGE_EFFECT table through greenDAO's AbstractDao, with the
 * efGuid string as primary key. The table layout runs through four places that have to agree: the
 * Properties ordinals, the column list in createTable, the parameter indexes in both bindValues
 * methods, and the offsets in readEntity. An entity's fields are bound to parameters 1 to 13 when
 * it is written, and a new entity is built from thirteen cursor columns when it is read. Dates are
 * kept as INTEGER milliseconds, and null fields map to SQL NULL.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ChangeEffect;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CHANGE_EFFECT".
 */
public class ChangeEffectDao extends org.greenrobot.greendao.AbstractDao<ChangeEffect, String> {

    /**
     * Appears only in the refresh exception message; the CREATE and DROP statements carry their
     * own literal copy of the name.
     */
    public static final String TABLENAME = "CHANGE_EFFECT";

    /**
     * Properties of entity ChangeEffect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property efGuid = new Property(0, String.class, "efGuid", true, "EF_GUID");
        /**
         * Ordinal 1 means position 1 in the CREATE column list, bind index 2 and cursor column
         * offset + 1; efGuid, with the true flag, is the only key property.
         */
        public final static Property efName = new Property(1, String.class, "efName", false, "EF_NAME");
        public final static Property efProblemtypeguid = new Property(2, String.class, "efProblemtypeguid", false, "EF_PROBLEMTYPEGUID");
        public final static Property efProblemtypename = new Property(3, String.class, "efProblemtypename", false, "EF_PROBLEMTYPENAME");
        public final static Property efUserguid = new Property(4, String.class, "efUserguid", false, "EF_USERGUID");
        public final static Property efUsername = new Property(5, String.class, "efUsername", false, "EF_USERNAME");
        public final static Property efRealname = new Property(6, String.class, "efRealname", false, "EF_REALNAME");
        /**
         * Mapped to an INTEGER column of Date.getTime() milliseconds, so ordering or range
         * conditions on efCreatedate work numerically.
         */
        public final static Property efCreatedate = new Property(7, Date.class, "efCreatedate", false, "EF_CREATEDATE");
        public final static Property efUpdatedate = new Property(8, Date.class, "efUpdatedate", false, "EF_UPDATEDATE");
        public final static Property efExtension1 = new Property(9, String.class, "efExtension1", false, "EF_EXTENSION1");
        public final static Property efExtension2 = new Property(10, String.class, "efExtension2", false, "EF_EXTENSION2");
        public final static Property efExtension3 = new Property(11, String.class, "efExtension3", false, "EF_EXTENSION3");
        public final static Property efRemark = new Property(12, String.class, "efRemark", false, "EF_REMARK");
    }

    /**
     * Hands config and session straight to AbstractDao; no fields are added here.
     */
    public ChangeEffectDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty string leaves plain CREATE TABLE, which fails when CHANGE_EFFECT already
        // exists; IF NOT EXISTS makes a repeat call harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EF_GUID is TEXT PRIMARY KEY NOT NULL, so each row needs a non-null efGuid supplied by
        // the caller; SQLite assigns nothing for it.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANGE_EFFECT\" (" +
                "\"EF_GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: efGuid
                "\"EF_NAME\" TEXT," + // 1: efName
                "\"EF_PROBLEMTYPEGUID\" TEXT," + // 2: efProblemtypeguid
                "\"EF_PROBLEMTYPENAME\" TEXT," + // 3: efProblemtypename
                "\"EF_USERGUID\" TEXT," + // 4: efUserguid
                "\"EF_USERNAME\" TEXT," + // 5: efUsername
                "\"EF_REALNAME\" TEXT," + // 6: efRealname
                "\"EF_CREATEDATE\" INTEGER," + // 7: efCreatedate
                "\"EF_UPDATEDATE\" INTEGER," + // 8: efUpdatedate
                "\"EF_EXTENSION1\" TEXT," + // 9: efExtension1
                "\"EF_EXTENSION2\" TEXT," + // 10: efExtension2
                "\"EF_EXTENSION3\" TEXT," + // 11: efExtension3
                "\"EF_REMARK\" TEXT);"); // 12: efRemark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error; with false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANGE_EFFECT\"";
        db.execSQL(sql);
    }

    /**
     * Column offset + 0 holds efGuid; NULL gives null instead of calling getString.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * A null entity gives a null key instead of a NullPointerException.
     */
    public String getKey(ChangeEffect entity) {
        return entity != null ? entity.getEfGuid() : null;
    }

    /**
     * The rowId SQLite returns is not used, because the string GUID already on the entity is the
     * key; an entity inserted without efGuid would report a null key here.
     */
    protected final String updateKeyAfterInsert(ChangeEffect entity, long rowId) {
        return entity.getEfGuid();
    }
    
    /**
     * Parameters 1 to 13 follow the Properties ordinals plus one, and only non-null values are
     * bound.
     */
    protected final void bindValues(SQLiteStatement stmt, ChangeEffect entity) {
        // Prepared statements keep bindings between executions; clearing first makes a null field
        // arrive as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        String efGuid = entity.getEfGuid();
        if (efGuid != null) {
            stmt.bindString(1, efGuid);
        }
 
        String efName = entity.getEfName();
        if (efName != null) {
            stmt.bindString(2, efName);
        }
 
        String efProblemtypeguid = entity.getEfProblemtypeguid();
        if (efProblemtypeguid != null) {
            stmt.bindString(3, efProblemtypeguid);
        }
 
        String efProblemtypename = entity.getEfProblemtypename();
        if (efProblemtypename != null) {
            stmt.bindString(4, efProblemtypename);
        }
 
        String efUserguid = entity.getEfUserguid();
        if (efUserguid != null) {
            stmt.bindString(5, efUserguid);
        }
 
        String efUsername = entity.getEfUsername();
        if (efUsername != null) {
            stmt.bindString(6, efUsername);
        }
 
        String efRealname = entity.getEfRealname();
        if (efRealname != null) {
            stmt.bindString(7, efRealname);
        }
 
        java.util.Date efCreatedate = entity.getEfCreatedate();
        if (efCreatedate != null) {
            // Epoch milliseconds: a Date of 86400000 ms binds 86400000, which readEntity turns
            // back into the same instant.
            stmt.bindLong(8, efCreatedate.getTime());
        }
 
        java.util.Date efUpdatedate = entity.getEfUpdatedate();
        if (efUpdatedate != null) {
            stmt.bindLong(9, efUpdatedate.getTime());
        }
 
        String efExtension1 = entity.getEfExtension1();
        if (efExtension1 != null) {
            stmt.bindString(10, efExtension1);
        }
 
        String efExtension2 = entity.getEfExtension2();
        if (efExtension2 != null) {
            stmt.bindString(11, efExtension2);
        }
 
        String efExtension3 = entity.getEfExtension3();
        if (efExtension3 != null) {
            stmt.bindString(12, efExtension3);
        }
 
        String efRemark = entity.getEfRemark();
        if (efRemark != null) {
            stmt.bindString(13, efRemark);
        }
    }

    /**
     * Same bindings as bindValues(SQLiteStatement), made through the DatabaseStatement. Keep the two methods in step
     * when columns change.
     */
    protected final void bindValues(DatabaseStatement stmt, ChangeEffect entity) {
        // Clears for the same reason as the SQLiteStatement version, so any field skipped below
        // ends up NULL.
        stmt.clearBindings();
 
        String efGuid = entity.getEfGuid();
        if (efGuid != null) {
            stmt.bindString(1, efGuid);
        }
 
        String efName = entity.getEfName();
        if (efName != null) {
            stmt.bindString(2, efName);
        }
 
        String efProblemtypeguid = entity.getEfProblemtypeguid();
        if (efProblemtypeguid != null) {
            stmt.bindString(3, efProblemtypeguid);
        }
 
        String efProblemtypename = entity.getEfProblemtypename();
        if (efProblemtypename != null) {
            stmt.bindString(4, efProblemtypename);
        }
 
        String efUserguid = entity.getEfUserguid();
        if (efUserguid != null) {
            stmt.bindString(5, efUserguid);
        }
 
        String efUsername = entity.getEfUsername();
        if (efUsername != null) {
            stmt.bindString(6, efUsername);
        }
 
        String efRealname = entity.getEfRealname();
        if (efRealname != null) {
            stmt.bindString(7, efRealname);
        }
 
        java.util.Date efCreatedate = entity.getEfCreatedate();
        if (efCreatedate != null) {
            stmt.bindLong(8, efCreatedate.getTime());
        }
 
        java.util.Date efUpdatedate = entity.getEfUpdatedate();
        if (efUpdatedate != null) {
            stmt.bindLong(9, efUpdatedate.getTime());
        }
 
        String efExtension1 = entity.getEfExtension1();
        if (efExtension1 != null) {
            stmt.bindString(10, efExtension1);
        }
 
        String efExtension2 = entity.getEfExtension2();
        if (efExtension2 != null) {
            stmt.bindString(11, efExtension2);
        }
 
        String efExtension3 = entity.getEfExtension3();
        if (efExtension3 != null) {
            stmt.bindString(12, efExtension3);
        }
 
        String efRemark = entity.getEfRemark();
        if (efRemark != null) {
            stmt.bindString(13, efRemark);
        }
    }

    // Entities of this table may be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Constructs the entity from columns offset through offset + 12, in constructor argument
     * order; for offset 0, efGuid is column 0 and efRemark column 12. Each isNull check keeps a
     * NULL from turning into 0, or into a Date at the epoch for the two date columns.
     */
    public ChangeEffect readEntity(Cursor cursor, int offset) {
        ChangeEffect entity = new ChangeEffect(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // efGuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // efName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // efProblemtypeguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // efProblemtypename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // efUserguid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // efUsername
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // efRealname
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // efCreatedate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // efUpdatedate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // efExtension1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // efExtension2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // efExtension3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // efRemark
        );
        return entity;
    }

    /**
     * Delegates to getKey, so a null efGuid or a null entity counts as having no key.
     */
    @Override
    protected boolean hasKey(ChangeEffect entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ChangeEffect entity, int offset) {
        // Throws, naming the table in the message, instead of filling the given entity in place.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
