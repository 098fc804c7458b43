/*
 * Stores DetailInfo objects as rows of a thirty-column SQLite table through greenDAO's
 * AbstractDao, keyed by the String in the first column. The Properties ordinals, the column list
 * in createTable, the 1-based parameters in both bindValues methods and the cursor offsets in
 * readEntity all follow one order, so a change to one must be made in all of them. Null fields are
 * stored as SQL NULL and read back as null, Dates are stored as epoch milliseconds, Booleans as 0
 * or 1 and the Byte as an integer. The key is the entity's own textA, never the SQLite row id, and
 * refreshing an existing object in place is not supported.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.DetailInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "PROBLEMLIST".
*/
public class ProblemlistDao extends org.greenrobot.greendao.AbstractDao<DetailInfo, String> {

    /**
     * The error message thrown by the in-place read below uses this name, while createTable and
     * dropTable spell the same table name out literally, so renaming the table means changing all
     * three places.
     */
    public static final String TABLENAME = "PROBLEMLIST";

    /**
     * Properties of entity DetailInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 29 give each column's position. That position is the same as in the CREATE
         * TABLE list, equals the cursor offset used in readEntity, and is one less than the
         * statement parameter index in bindValues. The true flag marks this as the primary key
         * column, which createTable declares TEXT PRIMARY KEY NOT NULL.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property Iguid = new Property(1, String.class, "iguid", false, "IGUID");
        public final static Property Stguid = new Property(2, String.class, "stguid", false, "STGUID");
        public final static Property Sguid = new Property(3, String.class, "sguid", false, "SGUID");
        public final static Property Sensename = new Property(4, String.class, "sensename", false, "SENSENAME");
        public final static Property Senseaddress = new Property(5, String.class, "senseaddress", false, "SENSEADDRESS");
        public final static Property Ptguid = new Property(6, String.class, "ptguid", false, "PTGUID");
        public final static Property Problemname = new Property(7, String.class, "problemname", false, "PROBLEMNAME");
        /**
         * As an example of the ordinal rule, Longitude has ordinal 8, so its value is bound at
         * parameter 9 and read back from cursor column offset + 8.
         */
        public final static Property Longitude = new Property(8, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(9, Double.class, "latitude", false, "LATITUDE");
        /**
         * Declared as Byte but stored in an INTEGER column. Values written here stay within -128
         * to 127, so a byte of -3 binds as the long -3, reads back as the short -3 and casts back
         * to the byte -3.
         */
        public final static Property Locationid = new Property(10, Byte.class, "locationid", false, "LOCATIONID");
        public final static Property Location = new Property(11, String.class, "location", false, "LOCATION");
        /**
         * Date properties are stored as INTEGER milliseconds from Date.getTime(), so a Date of
         * 1500 ms is saved as 1500 and rebuilt with new Date(1500).
         */
        public final static Property Time = new Property(12, java.util.Date.class, "time", false, "TIME");
        /**
         * Boolean properties are stored as INTEGER 1 or 0. On reading, any nonzero value counts as
         * true, so a stored 2 reads back as true.
         */
        public final static Property Isrechecked = new Property(13, Boolean.class, "isrechecked", false, "ISRECHECKED");
        public final static Property Rechecktime = new Property(14, java.util.Date.class, "rechecktime", false, "RECHECKTIME");
        public final static Property Recheckuserguid = new Property(15, String.class, "recheckuserguid", false, "RECHECKUSERGUID");
        public final static Property Recheckusername = new Property(16, String.class, "recheckusername", false, "RECHECKUSERNAME");
        public final static Property Recheckuserrealname = new Property(17, String.class, "recheckuserrealname", false, "RECHECKUSERREALNAME");
        public final static Property Recheckdescription = new Property(18, String.class, "recheckdescription", false, "RECHECKDESCRIPTION");
        public final static Property Recheckresultid = new Property(19, Boolean.class, "recheckresultid", false, "RECHECKRESULTID");
        public final static Property Recheckresult = new Property(20, String.class, "recheckresult", false, "RECHECKRESULT");
        public final static Property Ischanged = new Property(21, Boolean.class, "ischanged", false, "ISCHANGED");
        public final static Property Changecatalog = new Property(22, String.class, "changecatalog", false, "CHANGECATALOG");
        public final static Property Changedtime = new Property(23, java.util.Date.class, "changedtime", false, "CHANGEDTIME");
        public final static Property Changedresult = new Property(24, String.class, "changedresult", false, "CHANGEDRESULT");
        public final static Property Advise = new Property(25, String.class, "advise", false, "ADVISE");
        public final static Property Extension1 = new Property(26, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(27, String.class, "extension2", false, "EXTENSION2");
        public final static Property Extension3 = new Property(28, String.class, "extension3", false, "EXTENSION3");
        public final static Property Remark = new Property(29, String.class, "remark", false, "REMARK");
    }


    /**
     * Passes the table configuration and the owning DaoSession straight to AbstractDao; this class
     * keeps no instance state of its own.
     */
    public ProblemlistDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing. With
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind indexes and
        // the readEntity offsets. Double maps to REAL, while Byte, Date and Boolean all map to
        // INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"PROBLEMLIST\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: textA
                "\"IGUID\" TEXT," + // 1: textB
                "\"STGUID\" TEXT," + // 2: textC
                "\"SGUID\" TEXT," + // 3: textD
                "\"SENSENAME\" TEXT," + // 4: textE
                "\"SENSEADDRESS\" TEXT," + // 5: textF
                "\"PTGUID\" TEXT," + // 6: textG
                "\"PROBLEMNAME\" TEXT," + // 7: textH
                "\"LONGITUDE\" REAL," + // 8: decimalI
                "\"LATITUDE\" REAL," + // 9: decimalJ
                "\"LOCATIONID\" INTEGER," + // 10: byteValK
                "\"LOCATION\" TEXT," + // 11: textL
                "\"TIME\" INTEGER," + // 12: timestampM
                "\"ISRECHECKED\" INTEGER," + // 13: flagN
                "\"RECHECKTIME\" INTEGER," + // 14: timestampO
                "\"RECHECKUSERGUID\" TEXT," + // 15: textP
                "\"RECHECKUSERNAME\" TEXT," + // 16: textQ
                "\"RECHECKUSERREALNAME\" TEXT," + // 17: textR
                "\"RECHECKDESCRIPTION\" TEXT," + // 18: textS
                "\"RECHECKRESULTID\" INTEGER," + // 19: flagT
                "\"RECHECKRESULT\" TEXT," + // 20: textU
                "\"ISCHANGED\" INTEGER," + // 21: flagV
                "\"CHANGECATALOG\" TEXT," + // 22: textW
                "\"CHANGEDTIME\" INTEGER," + // 23: timestampX
                "\"CHANGEDRESULT\" TEXT," + // 24: textY
                "\"ADVISE\" TEXT," + // 25: textZ
                "\"EXTENSION1\" TEXT," + // 26: textCapA
                "\"EXTENSION2\" TEXT," + // 27: textCapB
                "\"EXTENSION3\" TEXT," + // 28: textCapC
                "\"REMARK\" TEXT);"); // 29: textCapD
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail. Either way,
        // every stored row is lost along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROBLEMLIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailInfo entity) {
        // Clears parameters left from a previous entity when the statement is reused. Because a
        // null field skips its bind, the cleared parameter then goes to SQL as NULL rather than
        // keeping the earlier entity's value.
        stmt.clearBindings();
 
        // textA supplies the GUID key at parameter 1. If it is null, the parameter stays NULL and
        // the insert fails on the NOT NULL primary key.
        String textA = entity.getTextA();
        if (textA != null) {
            stmt.bindString(1, textA);
        }
 
        String textB = entity.getTextB();
        if (textB != null) {
            stmt.bindString(2, textB);
        }
 
        String textC = entity.getTextC();
        if (textC != null) {
            stmt.bindString(3, textC);
        }
 
        String textD = entity.getTextD();
        if (textD != null) {
            stmt.bindString(4, textD);
        }
 
        String textE = entity.getTextE();
        if (textE != null) {
            stmt.bindString(5, textE);
        }
 
        String textF = entity.getTextF();
        if (textF != null) {
            stmt.bindString(6, textF);
        }
 
        String textG = entity.getTextG();
        if (textG != null) {
            stmt.bindString(7, textG);
        }
 
        String textH = entity.getTextH();
        if (textH != null) {
            stmt.bindString(8, textH);
        }
 
        // bindDouble unboxes the Double, so the null check before it is what keeps a missing value
        // from throwing NullPointerException.
        Double decimalI = entity.getDecimalI();
        if (decimalI != null) {
            stmt.bindDouble(9, decimalI);
        }
 
        Double decimalJ = entity.getDecimalJ();
        if (decimalJ != null) {
            stmt.bindDouble(10, decimalJ);
        }
 
        // The Byte widens to long for the INTEGER column and keeps its sign.
        Byte byteValK = entity.getByteValK();
        if (byteValK != null) {
            stmt.bindLong(11, byteValK);
        }
 
        String textL = entity.getTextL();
        if (textL != null) {
            stmt.bindString(12, textL);
        }
 
        // Saves only the millisecond instant; a Date carries no time zone, so none is stored.
        java.util.Date timestampM = entity.getTimestampM();
        if (timestampM != null) {
            stmt.bindLong(13, timestampM.getTime());
        }
 
        // Maps true to 1 and false to 0, while null is left unbound and stays NULL, so all three
        // states of the Boolean survive being saved and read back.
        Boolean flagN = entity.getFlagN();
        if (flagN != null) {
            stmt.bindLong(14, flagN ? 1L: 0L);
        }
 
        java.util.Date timestampO = entity.getTimestampO();
        if (timestampO != null) {
            stmt.bindLong(15, timestampO.getTime());
        }
 
        String textP = entity.getTextP();
        if (textP != null) {
            stmt.bindString(16, textP);
        }
 
        String textQ = entity.getTextQ();
        if (textQ != null) {
            stmt.bindString(17, textQ);
        }
 
        String textR = entity.getTextR();
        if (textR != null) {
            stmt.bindString(18, textR);
        }
 
        String textS = entity.getTextS();
        if (textS != null) {
            stmt.bindString(19, textS);
        }
 
        Boolean flagT = entity.getFlagT();
        if (flagT != null) {
            stmt.bindLong(20, flagT ? 1L: 0L);
        }
 
        String textU = entity.getTextU();
        if (textU != null) {
            stmt.bindString(21, textU);
        }
 
        Boolean flagV = entity.getFlagV();
        if (flagV != null) {
            stmt.bindLong(22, flagV ? 1L: 0L);
        }
 
        String textW = entity.getTextW();
        if (textW != null) {
            stmt.bindString(23, textW);
        }
 
        java.util.Date timestampX = entity.getTimestampX();
        if (timestampX != null) {
            stmt.bindLong(24, timestampX.getTime());
        }
 
        String textY = entity.getTextY();
        if (textY != null) {
            stmt.bindString(25, textY);
        }
 
        String textZ = entity.getTextZ();
        if (textZ != null) {
            stmt.bindString(26, textZ);
        }
 
        String textCapA = entity.getTextCapA();
        if (textCapA != null) {
            stmt.bindString(27, textCapA);
        }
 
        String textCapB = entity.getTextCapB();
        if (textCapB != null) {
            stmt.bindString(28, textCapB);
        }
 
        String textCapC = entity.getTextCapC();
        if (textCapC != null) {
            stmt.bindString(29, textCapC);
        }
 
        String textCapD = entity.getTextCapD();
        if (textCapD != null) {
            stmt.bindString(30, textCapD);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailInfo entity) {
        // Binds the same values as the SQLiteStatement overload, but through greenDAO's
        // DatabaseStatement wrapper. The two bodies must be changed together, or rows saved
        // through one path would differ from rows saved through the other.
        stmt.clearBindings();
 
        String textA = entity.getTextA();
        if (textA != null) {
            stmt.bindString(1, textA);
        }
 
        String textB = entity.getTextB();
        if (textB != null) {
            stmt.bindString(2, textB);
        }
 
        String textC = entity.getTextC();
        if (textC != null) {
            stmt.bindString(3, textC);
        }
 
        String textD = entity.getTextD();
        if (textD != null) {
            stmt.bindString(4, textD);
        }
 
        String textE = entity.getTextE();
        if (textE != null) {
            stmt.bindString(5, textE);
        }
 
        String textF = entity.getTextF();
        if (textF != null) {
            stmt.bindString(6, textF);
        }
 
        String textG = entity.getTextG();
        if (textG != null) {
            stmt.bindString(7, textG);
        }
 
        String textH = entity.getTextH();
        if (textH != null) {
            stmt.bindString(8, textH);
        }
 
        Double decimalI = entity.getDecimalI();
        if (decimalI != null) {
            stmt.bindDouble(9, decimalI);
        }
 
        Double decimalJ = entity.getDecimalJ();
        if (decimalJ != null) {
            stmt.bindDouble(10, decimalJ);
        }
 
        Byte byteValK = entity.getByteValK();
        if (byteValK != null) {
            stmt.bindLong(11, byteValK);
        }
 
        String textL = entity.getTextL();
        if (textL != null) {
            stmt.bindString(12, textL);
        }
 
        java.util.Date timestampM = entity.getTimestampM();
        if (timestampM != null) {
            stmt.bindLong(13, timestampM.getTime());
        }
 
        Boolean flagN = entity.getFlagN();
        if (flagN != null) {
            stmt.bindLong(14, flagN ? 1L: 0L);
        }
 
        java.util.Date timestampO = entity.getTimestampO();
        if (timestampO != null) {
            stmt.bindLong(15, timestampO.getTime());
        }
 
        String textP = entity.getTextP();
        if (textP != null) {
            stmt.bindString(16, textP);
        }
 
        String textQ = entity.getTextQ();
        if (textQ != null) {
            stmt.bindString(17, textQ);
        }
 
        String textR = entity.getTextR();
        if (textR != null) {
            stmt.bindString(18, textR);
        }
 
        String textS = entity.getTextS();
        if (textS != null) {
            stmt.bindString(19, textS);
        }
 
        Boolean flagT = entity.getFlagT();
        if (flagT != null) {
            stmt.bindLong(20, flagT ? 1L: 0L);
        }
 
        String textU = entity.getTextU();
        if (textU != null) {
            stmt.bindString(21, textU);
        }
 
        Boolean flagV = entity.getFlagV();
        if (flagV != null) {
            stmt.bindLong(22, flagV ? 1L: 0L);
        }
 
        String textW = entity.getTextW();
        if (textW != null) {
            stmt.bindString(23, textW);
        }
 
        java.util.Date timestampX = entity.getTimestampX();
        if (timestampX != null) {
            stmt.bindLong(24, timestampX.getTime());
        }
 
        String textY = entity.getTextY();
        if (textY != null) {
            stmt.bindString(25, textY);
        }
 
        String textZ = entity.getTextZ();
        if (textZ != null) {
            stmt.bindString(26, textZ);
        }
 
        String textCapA = entity.getTextCapA();
        if (textCapA != null) {
            stmt.bindString(27, textCapA);
        }
 
        String textCapB = entity.getTextCapB();
        if (textCapB != null) {
            stmt.bindString(28, textCapB);
        }
 
        String textCapC = entity.getTextCapC();
        if (textCapC != null) {
            stmt.bindString(29, textCapC);
        }
 
        String textCapD = entity.getTextCapD();
        if (textCapD != null) {
            stmt.bindString(30, textCapD);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the GUID text in the first column of the row, read at offset + 0; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DetailInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow DetailInfo's constructor order, which must match the column order.
        // Offset lets the row start at any cursor column, so with offset 5, textA comes from
        // column 5 and textCapD from column 34. Each NULL column becomes a null argument, the byte
        // column is read as a short and cast down, and flag columns become true for any nonzero
        // value.
        DetailInfo entity = new DetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // textA
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // textB
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // textC
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // textD
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // textE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // textF
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // textG
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // textH
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // decimalI
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // decimalJ
            cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10), // byteValK
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // textL
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // timestampM
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // flagN
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // timestampO
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // textP
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // textQ
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // textR
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // textS
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // flagT
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // textU
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // flagV
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // textW
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // timestampX
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // textY
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // textZ
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // textCapA
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // textCapB
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // textCapC
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // textCapD
        );
        // A fresh DetailInfo is built for every row; this method never fills an existing object.
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DetailInfo entity, long rowId) {
        // The key is the entity's own GUID string, so the SQLite rowId from the insert is ignored,
        // and the key must already be set before the insert.
        return entity.getTextA();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DetailInfo entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getTextA();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, marking DetailInfo as an entity whose objects may change after creation
        // rather than a constant one. The key written back after an insert is the entity's
        // existing textA.
        return true;
    }

    @Override
    protected boolean hasKey(DetailInfo entity) {
        // An entity counts as keyed only when textA is non-null, since getKey returns textA.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, DetailInfo entity, int offset) {
        // Throws on every call, so an existing DetailInfo cannot be updated from a cursor in
        // place. The message includes TABLENAME to show which DAO refused.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
