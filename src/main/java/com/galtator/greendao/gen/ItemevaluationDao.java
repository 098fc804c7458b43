/*
 * Maps ItemEvaluation objects to rows of the ITEMEVALUATION SQLite table through greenDAO's
 * AbstractDao, keyed by a String GUID that the entity already carries rather than by a SQLite row
 * id. The same 18-column order appears in three places: the Properties ordinals 0–17, the column
 * list in createTable, and both the parameter indexes 1–18 in bindValues and the cursor positions
 * offset+0 to offset+17 in readEntity. AbstractDao calls bindValues to write a row and readEntity
 * to rebuild one. Adding, removing or reordering a column therefore means changing all of these
 * together.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ItemEvaluation;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ITEMEVALUATION".
*/
public class ItemevaluationDao extends org.greenrobot.greendao.AbstractDao<ItemEvaluation, String> {

    /**
     * Used only in the exception message at the end of the class; createTable and dropTable spell
     * the table name out themselves, so a rename has to change all three.
     */
    public static final String TABLENAME = "ITEMEVALUATION";

    /**
     * Properties of entity ItemEvaluation.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; only this property sets the primary-key flag, and each ordinal must equal the
         * column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property ieGuid = new Property(0, String.class, "ieguid", true, "IEGUID");
        public final static Property iGuid = new Property(1, String.class, "iguid", false, "IGUID");
        public final static Property stGuid = new Property(2, String.class, "stguid", false, "STGUID");
        public final static Property sGuid = new Property(3, String.class, "sguid", false, "SGUID");
        public final static Property senseName = new Property(4, String.class, "sensename", false, "SENSENAME");
        public final static Property erGuid = new Property(5, String.class, "erguid", false, "ERGUID");
        public final static Property ruleName = new Property(6, String.class, "rulename", false, "RULENAME");
        /**
         * ruleType and erType are the only numeric properties here; they are stored in INTEGER
         * columns, and all others are TEXT.
         */
        public final static Property ruleType = new Property(7, Integer.class, "ruletype", false, "RULETYPE");
        public final static Property erType = new Property(8, Integer.class, "ertype", false, "ERTYPE");
        public final static Property esrGuid = new Property(9, String.class, "esrguid", false, "ESRGUID");
        /**
         * The column name NAME differs from the Java property, so raw SQL has to use NAME while
         * query builders can use this constant.
         */
        public final static Property itemName = new Property(10, String.class, "name", false, "NAME");
        public final static Property itemValue = new Property(11, String.class, "value", false, "VALUE");
        public final static Property resultAfter = new Property(12, String.class, "resultafter", false, "RESULTAFTER");
        public final static Property voCheckValue = new Property(13, String.class, "vecheckvalue", false, "VECHECKVALUE");
        public final static Property extension1 = new Property(14, String.class, "extension1", false, "EXTENSION1");
        public final static Property extension2 = new Property(15, String.class, "extension2", false, "EXTENSION2");
        public final static Property extension3 = new Property(16, String.class, "extension3", false, "EXTENSION3");
        public final static Property remark = new Property(17, String.class, "remark", false, "REMARK");
    }


    /**
     * Only hands the config and session to AbstractDao; all table metadata comes from the config.
     */
    public ItemevaluationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call during setup does nothing; with false, SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IEGUID is the only NOT NULL column, so a row whose key parameter was left unbound is
        // rejected, while every other column accepts the NULL that bindValues leaves behind for a
        // null field.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEMEVALUATION\" (" +
                "\"IEGUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ieGuid
                "\"IGUID\" TEXT," + // 1: iGuid
                "\"STGUID\" TEXT," + // 2: stGuid
                "\"SGUID\" TEXT," + // 3: sGuid
                "\"SENSENAME\" TEXT," + // 4: senseName
                "\"ERGUID\" TEXT," + // 5: erGuid
                "\"RULENAME\" TEXT," + // 6: ruleName
                "\"RULETYPE\" INTEGER," + // 7: ruleType
                "\"ERTYPE\" INTEGER," + // 8: erType
                "\"ESRGUID\" TEXT," + // 9: esrGuid
                "\"NAME\" TEXT," + // 10: itemName
                "\"VALUE\" TEXT," + // 11: itemValue
                "\"RESULTAFTER\" TEXT," + // 12: resultAfter
                "\"VECHECKVALUE\" TEXT," + // 13: voCheckValue
                "\"EXTENSION1\" TEXT," + // 14: extension1
                "\"EXTENSION2\" TEXT," + // 15: extension2
                "\"EXTENSION3\" TEXT," + // 16: extension3
                "\"REMARK\" TEXT);"); // 17: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For ifExists false this becomes DROP TABLE "ITEMEVALUATION", which fails when the table
        // is absent; true adds IF EXISTS and makes the call a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEMEVALUATION\"";
        db.execSQL(sql);
    }
    
    /**
     * Variant for Android's SQLiteStatement; the DatabaseStatement variant below must bind exactly
     * the same getters at the same indexes, or rows will differ depending on which one AbstractDao
     * uses.
     */
    protected final void bindValues(SQLiteStatement stmt, ItemEvaluation entity) {
        // Parameters keep earlier bindings until cleared, so if a reused statement skipped this, a
        // null field would silently carry the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        String ieGuid = entity.getIeGuid();
        if (ieGuid != null) {
            // SQLite parameter indexes are one-based, so property ordinal 0 binds to parameter 1
            // and ordinal n binds to n+1.
            stmt.bindString(1, ieGuid);
        }
 
        String iGuid = entity.getIGuid();
        if (iGuid != null) {
            stmt.bindString(2, iGuid);
        }
 
        String stGuid = entity.getStGuid();
        if (stGuid != null) {
            stmt.bindString(3, stGuid);
        }
 
        String sGuid = entity.getSGuid();
        if (sGuid != null) {
            stmt.bindString(4, sGuid);
        }
 
        String senseName = entity.getSenseName();
        if (senseName != null) {
            stmt.bindString(5, senseName);
        }
 
        String erGuid = entity.getErGuid();
        if (erGuid != null) {
            stmt.bindString(6, erGuid);
        }
 
        String ruleName = entity.getRuleName();
        if (ruleName != null) {
            stmt.bindString(7, ruleName);
        }
 
        Integer ruleType = entity.getRuleType();
        if (ruleType != null) {
            // The Integer is unboxed and widened to long for bindLong; a null value is skipped and
            // stays NULL after clearBindings.
            stmt.bindLong(8, ruleType);
        }
 
        Integer erType = entity.getErType();
        if (erType != null) {
            stmt.bindLong(9, erType);
        }
 
        String esrGuid = entity.getEsrGuid();
        if (esrGuid != null) {
            stmt.bindString(10, esrGuid);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(11, itemName);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(12, itemValue);
        }
 
        String resultAfter = entity.getResultAfter();
        if (resultAfter != null) {
            stmt.bindString(13, resultAfter);
        }
 
        String voCheckValue = entity.getVoCheckValue();
        if (voCheckValue != null) {
            stmt.bindString(14, voCheckValue);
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
            // Parameter 18 is the last of the 18 columns; the statement greenDAO builds from
            // Properties has one placeholder per column, so the counts must match.
            stmt.bindString(18, remark);
        }
    }

    /**
     * Same binding sequence against greenDAO's DatabaseStatement wrapper; keep it step for step in
     * line with the SQLiteStatement version above.
     */
    protected final void bindValues(DatabaseStatement stmt, ItemEvaluation entity) {
        stmt.clearBindings();
 
        String ieGuid = entity.getIeGuid();
        if (ieGuid != null) {
            stmt.bindString(1, ieGuid);
        }
 
        String iGuid = entity.getIGuid();
        if (iGuid != null) {
            stmt.bindString(2, iGuid);
        }
 
        String stGuid = entity.getStGuid();
        if (stGuid != null) {
            stmt.bindString(3, stGuid);
        }
 
        String sGuid = entity.getSGuid();
        if (sGuid != null) {
            stmt.bindString(4, sGuid);
        }
 
        String senseName = entity.getSenseName();
        if (senseName != null) {
            stmt.bindString(5, senseName);
        }
 
        String erGuid = entity.getErGuid();
        if (erGuid != null) {
            stmt.bindString(6, erGuid);
        }
 
        String ruleName = entity.getRuleName();
        if (ruleName != null) {
            stmt.bindString(7, ruleName);
        }
 
        Integer ruleType = entity.getRuleType();
        if (ruleType != null) {
            stmt.bindLong(8, ruleType);
        }
 
        Integer erType = entity.getErType();
        if (erType != null) {
            stmt.bindLong(9, erType);
        }
 
        String esrGuid = entity.getEsrGuid();
        if (esrGuid != null) {
            stmt.bindString(10, esrGuid);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(11, itemName);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(12, itemValue);
        }
 
        String resultAfter = entity.getResultAfter();
        if (resultAfter != null) {
            stmt.bindString(13, resultAfter);
        }
 
        String voCheckValue = entity.getVoCheckValue();
        if (voCheckValue != null) {
            stmt.bindString(14, voCheckValue);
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

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    // Reads the primary key from the cursor.
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row; the key is at
        // offset+0, and the isNull check maps a NULL column to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    public ItemEvaluation readEntity(Cursor cursor, int offset) {
        // Values are passed positionally, so the ItemEvaluation constructor's parameter order must
        // follow the column order; each isNull guard turns NULL into a null field, so an absent
        // ruleType reads back as null rather than a number.
        ItemEvaluation entity = new ItemEvaluation(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ieGuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iGuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stGuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sGuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // senseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // erGuid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ruleName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ruleType
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // erType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // esrGuid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // itemName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resultAfter
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // voCheckValue
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extension1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extension2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extension3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // remark
        );
        // The entity is new on every call, so a cursor walk produces separate objects for separate
        // rows.
        return entity;
    }

    // Reads a whole entity from the cursor.
    public String getKey(ItemEvaluation entity) {
        // A null entity yields a null key instead of a NullPointerException, which lets
        // hasKey(null) simply return false.
        if(entity != null) {
            return entity.getIeGuid();
        } else {
            return null;
        }
    }

    /**
     * rowId is ignored because the key is the text GUID; an entity whose ieGuid is g is still
     * keyed by g after insert, whatever rowid SQLite assigned.
     */
    protected final String updateKeyAfterInsert(ItemEvaluation entity, long rowId) {
        return entity.getIeGuid();
    }

    @Override
    protected boolean hasKey(ItemEvaluation entity) {
        // True exactly when ieGuid is non-null; an empty string still counts as a key.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ItemEvaluation entity, int offset) {
        // A refresh() on this DAO therefore ends here with an exception that names the table,
        // instead of updating the entity.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
