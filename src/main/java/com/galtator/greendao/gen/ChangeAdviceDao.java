/*
 * Maps ChangeAdvice objects to rows of the CHANGE_ADVICE SQLite table through greenDAO's
 * AbstractDao, keyed by the adGuid string. createTable and dropTable manage the schema. On the way
 * in, the two bindValues methods copy an entity's thirteen fields into statement parameters 1 to
 * 13. On the way out, readEntity(Cursor, int) builds a new entity from thirteen consecutive cursor
 * columns. Dates travel as millisecond counts in INTEGER columns, and absent values stay SQL NULL
 * in both directions.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import cn.telvefen.thirdapp.model.ChangeAdvice;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CHANGE_ADVICE".
 */
public class ChangeAdviceDao extends org.greenrobot.greendao.AbstractDao<ChangeAdvice, String> {

    /**
     * Only the exception message below uses this constant; createTable and dropTable spell the
     * table name literally, so a rename has to touch those SQL strings too.
     */
    public static final String TABLENAME = "CHANGE_ADVICE";

    /**
     * Properties of entity ChangeAdvice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The leading number of each entry is the column's position. It matches the order in
         * createTable and the offset added in readEntity, and plus one it gives the bind index in
         * both bindValues methods. Reordering one of these without the others shifts
         * values into the wrong columns.
         */
        public final static Property adGuid = new Property(0, String.class, "adGuid", true, "AD_GUID");
        /**
         * adGuid above is the only property whose fourth argument is true, which marks it as the
         * primary key; this and every later entry is an ordinary column.
         */
        public final static Property adName = new Property(1, String.class, "adName", false, "AD_NAME");
        public final static Property adProblemtypeguid = new Property(2, String.class, "adProblemtypeguid", false, "AD_PROBLEMTYPEGUID");
        public final static Property adProblemtypename = new Property(3, String.class, "adProblemtypename", false, "AD_PROBLEMTYPENAME");
        public final static Property adUserguid = new Property(4, String.class, "adUserguid", false, "AD_USERGUID");
        public final static Property adUsername = new Property(5, String.class, "adUsername", false, "AD_USERNAME");
        public final static Property adRealname = new Property(6, String.class, "adRealname", false, "AD_REALNAME");
        /**
         * Date properties map to INTEGER columns holding Date.getTime() milliseconds, so
         * conditions on adCreatedate or adUpdatedate compare numbers, not text.
         */
        public final static Property adCreatedate = new Property(7, Date.class, "adCreatedate", false, "AD_CREATEDATE");
        public final static Property adUpdatedate = new Property(8, Date.class, "adUpdatedate", false, "AD_UPDATEDATE");
        public final static Property adExtension1 = new Property(9, String.class, "adExtension1", false, "AD_EXTENSION1");
        public final static Property adExtension2 = new Property(10, String.class, "adExtension2", false, "AD_EXTENSION2");
        public final static Property adExtension3 = new Property(11, String.class, "adExtension3", false, "AD_EXTENSION3");
        public final static Property adRemark = new Property(12, String.class, "adRemark", false, "AD_REMARK");
    }

    /**
     * Passes the config and session unchanged to AbstractDao; this class keeps no instance state
     * of its own.
     */
    public ChangeAdviceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "CHANGE_ADVICE", so an
        // existing table is left as is; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AD_GUID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose adGuid is null breaks
        // the constraint instead of producing a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANGE_ADVICE\" (" +
                "\"AD_GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: adGuid
                "\"AD_NAME\" TEXT," + // 1: adName
                "\"AD_PROBLEMTYPEGUID\" TEXT," + // 2: adProblemtypeguid
                "\"AD_PROBLEMTYPENAME\" TEXT," + // 3: adProblemtypename
                "\"AD_USERGUID\" TEXT," + // 4: adUserguid
                "\"AD_USERNAME\" TEXT," + // 5: adUsername
                "\"AD_REALNAME\" TEXT," + // 6: adRealname
                "\"AD_CREATEDATE\" INTEGER," + // 7: adCreatedate
                "\"AD_UPDATEDATE\" INTEGER," + // 8: adUpdatedate
                "\"AD_EXTENSION1\" TEXT," + // 9: adExtension1
                "\"AD_EXTENSION2\" TEXT," + // 10: adExtension2
                "\"AD_EXTENSION3\" TEXT," + // 11: adExtension3
                "\"AD_REMARK\" TEXT);"); // 12: adRemark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Same optional clause as createTable: with ifExists false, dropping a table that is not
        // there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANGE_ADVICE\"";
        db.execSQL(sql);
    }

    /**
     * adGuid is property 0, hence offset + 0; the isNull check turns a NULL column into a Java
     * null before getString is reached.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * A null entity yields a null key, which hasKey reports as having no key.
     */
    public String getKey(ChangeAdvice entity) {
        return entity != null ? entity.getAdGuid() : null;
    }

    /**
     * The key is the GUID the caller set, so the SQLite rowId is ignored and the entity is not
     * changed; adGuid has to be filled in before insert.
     */
    protected final String updateKeyAfterInsert(ChangeAdvice entity, long rowId) {
        return entity.getAdGuid();
    }
    
    /**
     * Binds parameters 1 to 13 in Properties order and skips null fields, so each null getter
     * leaves its parameter as SQL NULL.
     */
    protected final void bindValues(SQLiteStatement stmt, ChangeAdvice entity) {
        // The statement may already hold values from an earlier entity; without clearing, a field
        // that is null now would be written with that entity's value instead of NULL.
        stmt.clearBindings();
 
        String adGuid = entity.getAdGuid();
        if (adGuid != null) {
            stmt.bindString(1, adGuid);
        }
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }
 
        String adProblemtypeguid = entity.getAdProblemtypeguid();
        if (adProblemtypeguid != null) {
            stmt.bindString(3, adProblemtypeguid);
        }
 
        String adProblemtypename = entity.getAdProblemtypename();
        if (adProblemtypename != null) {
            stmt.bindString(4, adProblemtypename);
        }
 
        String adUserguid = entity.getAdUserguid();
        if (adUserguid != null) {
            stmt.bindString(5, adUserguid);
        }
 
        String adUsername = entity.getAdUsername();
        if (adUsername != null) {
            stmt.bindString(6, adUsername);
        }
 
        String adRealname = entity.getAdRealname();
        if (adRealname != null) {
            stmt.bindString(7, adRealname);
        }
 
        java.util.Date adCreatedate = entity.getAdCreatedate();
        if (adCreatedate != null) {
            // Written as epoch milliseconds: a Date 1000 ms after the epoch binds 1000, and
            // readEntity turns 1000 back into an equal Date.
            stmt.bindLong(8, adCreatedate.getTime());
        }
 
        java.util.Date adUpdatedate = entity.getAdUpdatedate();
        if (adUpdatedate != null) {
            stmt.bindLong(9, adUpdatedate.getTime());
        }
 
        String adExtension1 = entity.getAdExtension1();
        if (adExtension1 != null) {
            stmt.bindString(10, adExtension1);
        }
 
        String adExtension2 = entity.getAdExtension2();
        if (adExtension2 != null) {
            stmt.bindString(11, adExtension2);
        }
 
        String adExtension3 = entity.getAdExtension3();
        if (adExtension3 != null) {
            stmt.bindString(12, adExtension3);
        }
 
        String adRemark = entity.getAdRemark();
        if (adRemark != null) {
            stmt.bindString(13, adRemark);
        }
    }

    /**
     * Same bindings as bindValues(SQLiteStatement), made through the DatabaseStatement, so both methods must change
     * together when a column changes.
     */
    protected final void bindValues(DatabaseStatement stmt, ChangeAdvice entity) {
        // Cleared for the same reason as the SQLiteStatement version, so that null fields become
        // NULL rather than leftovers from the previous bind.
        stmt.clearBindings();
 
        String adGuid = entity.getAdGuid();
        if (adGuid != null) {
            stmt.bindString(1, adGuid);
        }
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }
 
        String adProblemtypeguid = entity.getAdProblemtypeguid();
        if (adProblemtypeguid != null) {
            stmt.bindString(3, adProblemtypeguid);
        }
 
        String adProblemtypename = entity.getAdProblemtypename();
        if (adProblemtypename != null) {
            stmt.bindString(4, adProblemtypename);
        }
 
        String adUserguid = entity.getAdUserguid();
        if (adUserguid != null) {
            stmt.bindString(5, adUserguid);
        }
 
        String adUsername = entity.getAdUsername();
        if (adUsername != null) {
            stmt.bindString(6, adUsername);
        }
 
        String adRealname = entity.getAdRealname();
        if (adRealname != null) {
            stmt.bindString(7, adRealname);
        }
 
        java.util.Date adCreatedate = entity.getAdCreatedate();
        if (adCreatedate != null) {
            stmt.bindLong(8, adCreatedate.getTime());
        }
 
        java.util.Date adUpdatedate = entity.getAdUpdatedate();
        if (adUpdatedate != null) {
            stmt.bindLong(9, adUpdatedate.getTime());
        }
 
        String adExtension1 = entity.getAdExtension1();
        if (adExtension1 != null) {
            stmt.bindString(10, adExtension1);
        }
 
        String adExtension2 = entity.getAdExtension2();
        if (adExtension2 != null) {
            stmt.bindString(11, adExtension2);
        }
 
        String adExtension3 = entity.getAdExtension3();
        if (adExtension3 != null) {
            stmt.bindString(12, adExtension3);
        }
 
        String adRemark = entity.getAdRemark();
        if (adRemark != null) {
            stmt.bindString(13, adRemark);
        }
    }

    // Entities of this table may be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads thirteen columns starting at offset, in constructor argument order; with offset 5,
     * adGuid comes from column 5 and adRemark from column 17. Every column is checked with isNull
     * first, so NULL becomes a Java null rather than 0 or a Date at the epoch.
     */
    public ChangeAdvice readEntity(Cursor cursor, int offset) {
        ChangeAdvice entity = new ChangeAdvice(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // adGuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adProblemtypeguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adProblemtypename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adUserguid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adUsername
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // adRealname
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // adCreatedate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // adUpdatedate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // adExtension1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // adExtension2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adExtension3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // adRemark
        );
        return entity;
    }

    /**
     * True only when both the entity and its adGuid are non-null.
     */
    @Override
    protected boolean hasKey(ChangeAdvice entity) {
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ChangeAdvice entity, int offset) {
        // The message carries the table name, for example "refresh is not supported for
        // CHANGE_ADVICE".
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
