/*
 * Maps ProblemType objects to rows of the 28-column PROBLEMTYPE SQLite table for greenDAO's
 * AbstractDao, keyed by a text GUID rather than a generated row id. Each entry in Properties
 * carries an ordinal. That ordinal fixes four things: the column's place in the CREATE TABLE
 * statement, its bind position (ordinal + 1) in both bindValues overloads, its cursor index
 * (offset + ordinal) in readEntity, and its place in the ProblemType constructor call, so a column
 * change has to be made in all of them together. Writing reads each getter and binds non-null
 * values, leaving nulls as SQL NULL. Reading turns NULL columns back into null fields. Byte ids
 * are stored as INTEGER and dates as epoch milliseconds.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ProblemType;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 表名:PROBLEMTYPE */
public class ProblemtypeDao extends AbstractDao<ProblemType,String> {

    /**
     * Used only to build the refresh exception message; the SQL statements below spell the table
     * name as a separate literal, so changing this constant alone does not rename the table.
     */
    public static final String TABLENAME = "PROBLEMTYPE";


    /**
     * Properties of entity Problemtype.<br/>
     * 可以使用它来refer(参考)表列名.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Guid
         * is the only property flagged as key, matching GUID TEXT PRIMARY KEY NOT NULL in
         * createTable.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Byte-typed properties are declared INTEGER in the table and are narrowed back to byte
         * when read.
         */
        public final static Property TaskTypeId = new Property(2, Byte.class, "tasktypeid", false, "TASKTYPEID");
        public final static Property TaskType = new Property(3, String.class, "tasktype", false, "TASKTYPE");
        public final static Property ScenseTypeId = new Property(4, Byte.class, "scensetypeid", false, "SCENSETYPEID");
        public final static Property ScenseType = new Property(5, String.class, "scensetype", false, "SCENSETYPE");
        public final static Property ScenseSubTypeId = new Property(6, Byte.class, "scensesubtypeid", false, "SCENSESUBTYPEID");
        public final static Property ScenseSubType = new Property(7, String.class, "scensesubtype", false, "SCENSESUBTYPE");
        public final static Property ProvinceCode = new Property(8, String.class, "provincecode", false, "PROVINCECODE");
        public final static Property ProvinceName = new Property(9, String.class, "provincename", false, "PROVINCENAME");
        public final static Property CityCode = new Property(10, String.class, "citycode", false, "CITYCODE");
        public final static Property CityName = new Property(11, String.class, "cityname", false, "CITYNAME");
        public final static Property DistrictCode = new Property(12, String.class, "districtcode", false, "DISTRICTCODE");
        public final static Property DistrictName = new Property(13, String.class, "districtname", false, "DISTRICTNAME");
        public final static Property TownCode = new Property(14, String.class, "towncode", false, "TOWNCODE");
        public final static Property TownName = new Property(15, String.class, "townname", false, "TOWNNAME");
        public final static Property TypeId = new Property(16, Byte.class, "typeid", false, "TYPEID");
        public final static Property TypeName = new Property(17, String.class, "typename", false, "TYPENAME");
        public final static Property Description = new Property(18, String.class, "description", false, "DESCRIPTION");
        public final static Property UserGuid = new Property(19, String.class, "userguid", false, "USERGUID");
        public final static Property UserName = new Property(20, String.class, "username", false, "USERNAME");
        public final static Property RealName = new Property(21, String.class, "realname", false, "REALNAME");
        /**
         * Date properties live in INTEGER columns as milliseconds since the epoch.
         */
        public final static Property CreateDate = new Property(22, Date.class, "createdate", false, "CREATEDATE");
        public final static Property UpdateDate = new Property(23, Date.class, "updatedate", false, "UPDATEDATE");
        public final static Property Extension1 = new Property(24, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(25, String.class, "extension2", false, "EXTENSION2");
        public final static Property Extension3 = new Property(26, String.class, "extension3", false, "EXTENSION3");
        public final static Property Remark = new Property(27, String.class, "remark", false, "REMARK");
    }



    /**
     * Column metadata and the owning session are handed straight to AbstractDao; nothing else is
     * set up here.
     */
    public ProblemtypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "PROBLEMTYPE""
        // and is a no-op on an existing table. With false it starts "CREATE TABLE "PROBLEMTYPE"",
        // and SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals 0 to 27. GUID is NOT NULL, so
        // SQLite rejects an insert whose guid was left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"PROBLEMTYPE\" (" +
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"NAME\" TEXT," + // 1: name
                "\"TASKTYPEID\" INTEGER," + // 2: taskTypeId
                "\"TASKTYPE\" TEXT," + // 3: taskType
                "\"SCENSETYPEID\" INTEGER," + // 4: scenseTypeId
                "\"SCENSETYPE\" TEXT," + // 5: scenseType
                "\"SCENSESUBTYPEID\" INTEGER," + // 6: scenseSubTypeId
                "\"SCENSESUBTYPE\" TEXT," + // 7: scenseSubType
                "\"PROVINCECODE\" TEXT," + // 8: provinceCode
                "\"PROVINCENAME\" TEXT," + // 9: provinceName
                "\"CITYCODE\" TEXT," + // 10: cityCode
                "\"CITYNAME\" TEXT," + // 11: cityName
                "\"DISTRICTCODE\" TEXT," + // 12: districtCode
                "\"DISTRICTNAME\" TEXT," + // 13: districtName
                "\"TOWNCODE\" TEXT," + // 14: townCode
                "\"TOWNNAME\" TEXT," + // 15: townName
                "\"TYPEID\" INTEGER," + // 16: typeId
                "\"TYPENAME\" TEXT," + // 17: typeName
                "\"DESCRIPTION\" TEXT," + // 18: description
                "\"USERGUID\" TEXT," + // 19: userGuid
                "\"USERNAME\" TEXT," + // 20: userName
                "\"REALNAME\" TEXT," + // 21: realName
                "\"CREATEDATE\" INTEGER," + // 22: createDate
                "\"UPDATEDATE\" INTEGER," + // 23: updateDate
                "\"EXTENSION1\" TEXT," + // 24: extension1
                "\"EXTENSION2\" TEXT," + // 25: extension2
                "\"EXTENSION3\" TEXT," + // 26: extension3
                "\"REMARK\" TEXT);"); // 27: remark
    }

    /** 删除表. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields "DROP TABLE IF EXISTS "PROBLEMTYPE"", which succeeds even when the
        // table is absent; false makes SQLite fail on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROBLEMTYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProblemType entity) {
        // Null fields are skipped rather than bound. Clearing first resets every slot to NULL, so
        // a reused statement cannot carry a value left over from the previous entity into a column
        // whose field is now null.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so property ordinal n binds at position n + 1; guid,
        // ordinal 0, goes to position 1.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Byte taskTypeId = entity.getTaskTypeId();
        if (taskTypeId != null) {
            // The Byte is unboxed and widened to long, so a taskTypeId of 5 is bound as 5L into
            // the INTEGER column.
            stmt.bindLong(3, taskTypeId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(4, taskType);
        }
 
        Byte scenseTypeId = entity.getScenseTypeId();
        if (scenseTypeId != null) {
            stmt.bindLong(5, scenseTypeId);
        }
 
        String scenseType = entity.getScenseType();
        if (scenseType != null) {
            stmt.bindString(6, scenseType);
        }
 
        Byte scenseSubTypeId = entity.getScenseSubTypeId();
        if (scenseSubTypeId != null) {
            stmt.bindLong(7, scenseSubTypeId);
        }
 
        String scenseSubType = entity.getScenseSubType();
        if (scenseSubType != null) {
            stmt.bindString(8, scenseSubType);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(10, provinceName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(11, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(12, cityName);
        }
 
        String districtCode = entity.getDistrictCode();
        if (districtCode != null) {
            stmt.bindString(13, districtCode);
        }
 
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(14, districtName);
        }
 
        String townCode = entity.getTownCode();
        if (townCode != null) {
            stmt.bindString(15, townCode);
        }
 
        String townName = entity.getTownName();
        if (townName != null) {
            stmt.bindString(16, townName);
        }
 
        Byte typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(17, typeId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(18, typeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(19, description);
        }
 
        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(20, userGuid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(21, userName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(22, realName);
        }
 
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Stored as Date.getTime(), the epoch millisecond count, which readEntity turns back
            // into a Date with the same value.
            stmt.bindLong(23, createDate.getTime());
        }
 
        Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(24, updateDate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(25, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(26, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(27, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // Remark is the last property, ordinal 27, so it binds at position 28.
            stmt.bindString(28, remark);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProblemType entity) {
        // Same bindings as the SQLiteStatement overload, position for position. A column added or
        // moved in one overload must be matched in the other.
        stmt.clearBindings();
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Byte taskTypeId = entity.getTaskTypeId();
        if (taskTypeId != null) {
            stmt.bindLong(3, taskTypeId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(4, taskType);
        }
 
        Byte scenseTypeId = entity.getScenseTypeId();
        if (scenseTypeId != null) {
            stmt.bindLong(5, scenseTypeId);
        }
 
        String scenseType = entity.getScenseType();
        if (scenseType != null) {
            stmt.bindString(6, scenseType);
        }
 
        Byte scenseSubTypeId = entity.getScenseSubTypeId();
        if (scenseSubTypeId != null) {
            stmt.bindLong(7, scenseSubTypeId);
        }
 
        String scenseSubType = entity.getScenseSubType();
        if (scenseSubType != null) {
            stmt.bindString(8, scenseSubType);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(10, provinceName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(11, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(12, cityName);
        }
 
        String districtCode = entity.getDistrictCode();
        if (districtCode != null) {
            stmt.bindString(13, districtCode);
        }
 
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(14, districtName);
        }
 
        String townCode = entity.getTownCode();
        if (townCode != null) {
            stmt.bindString(15, townCode);
        }
 
        String townName = entity.getTownName();
        if (townName != null) {
            stmt.bindString(16, townName);
        }
 
        Byte typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(17, typeId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(18, typeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(19, description);
        }
 
        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(20, userGuid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(21, userName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(22, realName);
        }
 
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(23, createDate.getTime());
        }
 
        Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(24, updateDate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(25, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(26, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(27, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(28, remark);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the guid column at the row's starting offset. A NULL there yields null rather
        // than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ProblemType readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the ProblemType constructor in ordinal order, each
        // read from offset + ordinal. The offset lets this table's columns start anywhere in the
        // cursor row. Each NULL column becomes a null field, not 0 or an empty value.
        ProblemType entity = new ProblemType(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : (byte) cursor.getShort(offset + 2), // taskTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskType
            cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // scenseTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scenseType
            cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6), // scenseSubTypeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scenseSubType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provinceCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // provinceName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cityCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cityName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // districtCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // districtName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // townCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // townName
            cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16), // typeId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // typeName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // description
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userGuid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // realName
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // createDate
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // updateDate
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // extension1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // extension2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // extension3
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // remark
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(ProblemType entity, long rowId) {
        // The guid is the key, so the SQLite rowId returned by the insert is ignored and the
        // entity is not modified.
        return entity.getGuid();
    }
    
    @Override
    public String getKey(ProblemType entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }

    @Override
    protected boolean hasKey(ProblemType entity) {
        // An entity with a null guid, or a null entity, counts as having no key.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, ProblemType entity, int offset) {
        // Any call ends in this exception, with a message naming PROBLEMTYPE taken from TABLENAME.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
