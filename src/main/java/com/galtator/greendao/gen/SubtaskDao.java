/*
 * Maps ArchiveInfo objects to rows of the SUBTASK SQLite table through greenDAO's AbstractDao,
 * keyed by the text STGUID column. The static createTable and dropTable run the schema statements.
 * The two bindValues overloads copy an entity's 47 fields into a prepared statement, and
 * readEntity builds an entity back from a cursor row. getKey, readKey and hasKey let the base
 * class identify rows by STGUID, while Properties exposes each column as a Property for queries.
 * All of these depend on one shared column order: the DDL, the 1-based bind positions, the 0-based
 * cursor offsets and the Property ordinals must stay aligned.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.ArchiveInfo;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, so every key the base class handles is an STGUID value. The long row id
 * that SQLite assigns on insert is not used as the key.
 */
public class SubtaskDao
  extends AbstractDao<ArchiveInfo, String>
{
  /**
   * Only the constant holds this name. createTable and dropTable spell "SUBTASK" out in their own
   * SQL, so changing this value alone would not rename the table those methods create or drop.
   */
  public static final String TABLENAME = "SUBTASK";
  
  /**
   * Both arguments go straight to AbstractDao. The DaoConfig supplies the database and table
   * metadata the base class uses to prepare statements, and the session ties this DAO to the
   * others it creates.
   */
  public SubtaskDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
  }
  
  /**
   * When paramBoolean is true, the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
   * database that already has SUBTASK is then a no-op instead of an SQL error.
   */
  public static void createTable(Database paramDatabase, boolean paramBoolean)
  {
    // The empty default leaves a plain CREATE TABLE, which fails if the table already exists.
    String str1 = "";
    if (paramBoolean) {
      str1 = "IF NOT EXISTS ";
    }
    // The column order here is the order that bind positions 1 to 47 and cursor offsets 0 to 46
    // assume. STGUID is the only NOT NULL column, and every other column accepts NULL. The
    // Boolean, Byte, Date and Integer fields are stored in INTEGER columns, and the rest are TEXT.
    // A new column must be added at the same position in the DDL, both bindValues overloads,
    // readEntity and Properties.
    paramDatabase.execSQL("CREATE TABLE " + str1 + "\"SUBTASK\" (\"STGUID\" TEXT PRIMARY KEY NOT NULL ," + "\"TGUID\" TEXT," + "\"TSGUID\" TEXT," + "\"NAME\" TEXT," + "\"PRIORITY\" INTEGER," + "\"TYPENO\" INTEGER," + "\"TYPE\" TEXT," + "\"PROVINCECODE\" TEXT," + "\"PROVINCENAME\" TEXT," + "\"CITYCODE\" TEXT," + "\"CITYNAME\" TEXT," + "\"DISTRICTCODE\" TEXT," + "\"DISTRICTNAME\" TEXT," + "\"TOWNCODE\" TEXT," + "\"TOWNNAME\" TEXT," + "\"SCENSENAME\" TEXT," + "\"SCENSEID\" TEXT," + "\"SCENSEADDRESS\" TEXT," + "\"DEADLINETYPE\" TEXT," + "\"PLANSTARTTIME\" INTEGER," + "\"PLANENDTIME\" INTEGER," + "\"DEPLOYERGUID\" TEXT," + "\"DEPLOYERUSERNAME\" TEXT," + "\"DEPLOYERREALNAME\" TEXT," + "\"DEPLOYTIME\" INTEGER," + "\"EXECUTIONSTARTTIME\" INTEGER," + "\"EXECUTIONENDTIME\" INTEGER," + "\"EXECUTORGUIDS\" TEXT," + "\"EXECUTORUSERNAMES\" TEXT," + "\"EXECUTORREALTIMES\" TEXT," + "\"STATUS\" TEXT," + "\"NOTIFEDCOUNT\" INTEGER," + "\"RULELIST\" TEXT," + "\"STASSESSORGUID\" TEXT," + "\"ASSESSORUSERNAME\" TEXT," + "\"ASSESSORREALNAME\" TEXT," + "\"ASSESSTIME\" INTEGER," + "\"ASSESSRESULT\" TEXT," + "\"THIRDASSESSORGUID\" TEXT," + "\"THIRDASSESSORUSERNAME\" TEXT," + "\"THIRDASSESSORREALNAME\" TEXT," + "\"THIRDASSESSTIME\" INTEGER," + "\"THIRDASSESSRESULT\" TEXT," + "\"EXTENSION1\" TEXT," + "\"EXTENSION2\" TEXT," + "\"EXTENSION3\" TEXT," + "\"REMARK\" TEXT);");
  }
  
  /**
   * With paramBoolean true, dropping a table that does not exist succeeds silently. With false, it
   * raises an SQL error.
   */
  public static void dropTable(Database paramDatabase, boolean paramBoolean)
  {
    paramDatabase.execSQL("DROP TABLE " + (paramBoolean ? "IF EXISTS " : "") + "\"SUBTASK\"");
  }
  
  /**
   * Fills the parameters of a statement that the base class prepares for insert. Position n
   * receives the field stored in the nth column of createTable. A field that is null is skipped,
   * so its parameter stays NULL after the clearBindings call.
   */
  @Override
  protected final void bindValues(SQLiteStatement paramSQLiteStatement, ArchiveInfo paramArchiveInfo)
  {
    // The base class reuses prepared statements across inserts. Without clearing, a field that is
    // null on this entity would keep the value bound for the previous entity.
    paramSQLiteStatement.clearBindings();
    // STGUID goes to position 1, the primary key. If it is null, nothing is bound there, and the
    // NOT NULL constraint makes SQLite reject the row. A duplicate STGUID conflicts with the
    // primary key in the same way.
    Object localObject = paramArchiveInfo.getStguid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(1, (String)localObject);
    }
    localObject = paramArchiveInfo.getTguid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(2, (String)localObject);
    }
    localObject = paramArchiveInfo.getTsguid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(3, (String)localObject);
    }
    // The getTextD value is bound at position 4, which is the NAME column in createTable and
    // ordinal 3 in Properties.
    localObject = paramArchiveInfo.getTextD();
    if (localObject != null) {
      paramSQLiteStatement.bindString(4, (String)localObject);
    }
    // The Boolean is stored as 1 for true and 0 for false. readEntity turns any non-zero value
    // back into true.
    localObject = paramArchiveInfo.getPriority();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(5, ((Boolean)localObject).booleanValue() ? 1L : 0L);
    }
    // The Byte is widened to a long for binding. readEntity reads it back with getShort and casts
    // to byte, so a stored value outside -128..127 would wrap; for example, 300 becomes 44.
    localObject = paramArchiveInfo.getTypeno();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(6, ((Byte)localObject).byteValue());
    }
    localObject = paramArchiveInfo.getTextG();
    if (localObject != null) {
      paramSQLiteStatement.bindString(7, (String)localObject);
    }
    localObject = paramArchiveInfo.getProvincecode();
    if (localObject != null) {
      paramSQLiteStatement.bindString(8, (String)localObject);
    }
    localObject = paramArchiveInfo.getProvincename();
    if (localObject != null) {
      paramSQLiteStatement.bindString(9, (String)localObject);
    }
    localObject = paramArchiveInfo.getCitycode();
    if (localObject != null) {
      paramSQLiteStatement.bindString(10, (String)localObject);
    }
    localObject = paramArchiveInfo.getCityname();
    if (localObject != null) {
      paramSQLiteStatement.bindString(11, (String)localObject);
    }
    localObject = paramArchiveInfo.getDistrictcode();
    if (localObject != null) {
      paramSQLiteStatement.bindString(12, (String)localObject);
    }
    localObject = paramArchiveInfo.getDistrictname();
    if (localObject != null) {
      paramSQLiteStatement.bindString(13, (String)localObject);
    }
    localObject = paramArchiveInfo.getTowncode();
    if (localObject != null) {
      paramSQLiteStatement.bindString(14, (String)localObject);
    }
    localObject = paramArchiveInfo.getTownname();
    if (localObject != null) {
      paramSQLiteStatement.bindString(15, (String)localObject);
    }
    localObject = paramArchiveInfo.getScensename();
    if (localObject != null) {
      paramSQLiteStatement.bindString(16, (String)localObject);
    }
    localObject = paramArchiveInfo.getScenseid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(17, (String)localObject);
    }
    localObject = paramArchiveInfo.getScenseaddress();
    if (localObject != null) {
      paramSQLiteStatement.bindString(18, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeadlinetype();
    if (localObject != null) {
      paramSQLiteStatement.bindString(19, (String)localObject);
    }
    // Dates are stored as milliseconds since the epoch from getTime(). For example, a Date 1000 ms
    // after the epoch is stored as 1000, and readEntity rebuilds it with new Date(1000). All seven
    // Date fields follow this pattern.
    localObject = paramArchiveInfo.getPlanstarttime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(20, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getPlanendtime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(21, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getDeployerguid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(22, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeployerusername();
    if (localObject != null) {
      paramSQLiteStatement.bindString(23, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeployerrealname();
    if (localObject != null) {
      paramSQLiteStatement.bindString(24, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeploytime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(25, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getExecutionstarttime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(26, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getExecutionendtime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(27, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getExecutorguids();
    if (localObject != null) {
      paramSQLiteStatement.bindString(28, (String)localObject);
    }
    localObject = paramArchiveInfo.getExecutorusernames();
    if (localObject != null) {
      paramSQLiteStatement.bindString(29, (String)localObject);
    }
    localObject = paramArchiveInfo.getExecutorrealtimes();
    if (localObject != null) {
      paramSQLiteStatement.bindString(30, (String)localObject);
    }
    // The getTextCapE value lands at position 31, which is the STATUS column and ordinal 30 in
    // Properties.
    localObject = paramArchiveInfo.getTextCapE();
    if (localObject != null) {
      paramSQLiteStatement.bindString(31, (String)localObject);
    }
    // The Integer count is bound as a long and read back with getInt.
    localObject = paramArchiveInfo.getNotifedcount();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(32, ((Integer)localObject).intValue());
    }
    localObject = paramArchiveInfo.getRulelist();
    if (localObject != null) {
      paramSQLiteStatement.bindString(33, (String)localObject);
    }
    localObject = paramArchiveInfo.getStassessorguid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(34, (String)localObject);
    }
    localObject = paramArchiveInfo.getAssessorusername();
    if (localObject != null) {
      paramSQLiteStatement.bindString(35, (String)localObject);
    }
    localObject = paramArchiveInfo.getAssessorrealname();
    if (localObject != null) {
      paramSQLiteStatement.bindString(36, (String)localObject);
    }
    localObject = paramArchiveInfo.getAssesstime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(37, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getAssessresult();
    if (localObject != null) {
      paramSQLiteStatement.bindString(38, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassessorguid();
    if (localObject != null) {
      paramSQLiteStatement.bindString(39, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassessorusername();
    if (localObject != null) {
      paramSQLiteStatement.bindString(40, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassessorrealname();
    if (localObject != null) {
      paramSQLiteStatement.bindString(41, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassesstime();
    if (localObject != null) {
      paramSQLiteStatement.bindLong(42, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getThirdassessresult();
    if (localObject != null) {
      paramSQLiteStatement.bindString(43, (String)localObject);
    }
    localObject = paramArchiveInfo.getExtension1();
    if (localObject != null) {
      paramSQLiteStatement.bindString(44, (String)localObject);
    }
    localObject = paramArchiveInfo.getExtension2();
    if (localObject != null) {
      paramSQLiteStatement.bindString(45, (String)localObject);
    }
    localObject = paramArchiveInfo.getExtension3();
    if (localObject != null) {
      paramSQLiteStatement.bindString(46, (String)localObject);
    }
    // REMARK is the 47th and last parameter, matching the 47 columns in createTable and
    // readEntity's highest offset, paramInt + 46.
    localObject = paramArchiveInfo.getRemark();
    if (localObject != null) {
      paramSQLiteStatement.bindString(47, (String)localObject);
    }
  }
  
  /**
   * Performs the same binding through greenDAO's DatabaseStatement abstraction instead of the
   * Android SQLiteStatement. Its positions and conversions must stay identical to the overload
   * above, or rows would differ depending on which statement type the base class uses.
   */
  @Override
  protected final void bindValues(DatabaseStatement paramDatabaseStatement, ArchiveInfo paramArchiveInfo)
  {
    // Clears the bindings for the same reason as the other overload: a reused statement would
    // otherwise carry over the previous entity's values at positions left null here.
    paramDatabaseStatement.clearBindings();
    Object localObject = paramArchiveInfo.getStguid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(1, (String)localObject);
    }
    localObject = paramArchiveInfo.getTguid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(2, (String)localObject);
    }
    localObject = paramArchiveInfo.getTsguid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(3, (String)localObject);
    }
    localObject = paramArchiveInfo.getTextD();
    if (localObject != null) {
      paramDatabaseStatement.bindString(4, (String)localObject);
    }
    // Uses the same 1/0 encoding as the other overload, so both paths produce rows that readEntity
    // decodes the same way.
    localObject = paramArchiveInfo.getPriority();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(5, ((Boolean)localObject).booleanValue() ? 1L : 0L);
    }
    // The byte is widened to a long here as well. readEntity applies the same cast back to byte.
    localObject = paramArchiveInfo.getTypeno();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(6, ((Byte)localObject).byteValue());
    }
    localObject = paramArchiveInfo.getTextG();
    if (localObject != null) {
      paramDatabaseStatement.bindString(7, (String)localObject);
    }
    localObject = paramArchiveInfo.getProvincecode();
    if (localObject != null) {
      paramDatabaseStatement.bindString(8, (String)localObject);
    }
    localObject = paramArchiveInfo.getProvincename();
    if (localObject != null) {
      paramDatabaseStatement.bindString(9, (String)localObject);
    }
    localObject = paramArchiveInfo.getCitycode();
    if (localObject != null) {
      paramDatabaseStatement.bindString(10, (String)localObject);
    }
    localObject = paramArchiveInfo.getCityname();
    if (localObject != null) {
      paramDatabaseStatement.bindString(11, (String)localObject);
    }
    localObject = paramArchiveInfo.getDistrictcode();
    if (localObject != null) {
      paramDatabaseStatement.bindString(12, (String)localObject);
    }
    localObject = paramArchiveInfo.getDistrictname();
    if (localObject != null) {
      paramDatabaseStatement.bindString(13, (String)localObject);
    }
    localObject = paramArchiveInfo.getTowncode();
    if (localObject != null) {
      paramDatabaseStatement.bindString(14, (String)localObject);
    }
    localObject = paramArchiveInfo.getTownname();
    if (localObject != null) {
      paramDatabaseStatement.bindString(15, (String)localObject);
    }
    localObject = paramArchiveInfo.getScensename();
    if (localObject != null) {
      paramDatabaseStatement.bindString(16, (String)localObject);
    }
    localObject = paramArchiveInfo.getScenseid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(17, (String)localObject);
    }
    localObject = paramArchiveInfo.getScenseaddress();
    if (localObject != null) {
      paramDatabaseStatement.bindString(18, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeadlinetype();
    if (localObject != null) {
      paramDatabaseStatement.bindString(19, (String)localObject);
    }
    // Uses the same millisecond encoding as the SQLiteStatement path, so either statement type
    // yields the same INTEGER values.
    localObject = paramArchiveInfo.getPlanstarttime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(20, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getPlanendtime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(21, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getDeployerguid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(22, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeployerusername();
    if (localObject != null) {
      paramDatabaseStatement.bindString(23, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeployerrealname();
    if (localObject != null) {
      paramDatabaseStatement.bindString(24, (String)localObject);
    }
    localObject = paramArchiveInfo.getDeploytime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(25, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getExecutionstarttime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(26, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getExecutionendtime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(27, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getExecutorguids();
    if (localObject != null) {
      paramDatabaseStatement.bindString(28, (String)localObject);
    }
    localObject = paramArchiveInfo.getExecutorusernames();
    if (localObject != null) {
      paramDatabaseStatement.bindString(29, (String)localObject);
    }
    localObject = paramArchiveInfo.getExecutorrealtimes();
    if (localObject != null) {
      paramDatabaseStatement.bindString(30, (String)localObject);
    }
    localObject = paramArchiveInfo.getTextCapE();
    if (localObject != null) {
      paramDatabaseStatement.bindString(31, (String)localObject);
    }
    localObject = paramArchiveInfo.getNotifedcount();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(32, ((Integer)localObject).intValue());
    }
    localObject = paramArchiveInfo.getRulelist();
    if (localObject != null) {
      paramDatabaseStatement.bindString(33, (String)localObject);
    }
    localObject = paramArchiveInfo.getStassessorguid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(34, (String)localObject);
    }
    localObject = paramArchiveInfo.getAssessorusername();
    if (localObject != null) {
      paramDatabaseStatement.bindString(35, (String)localObject);
    }
    localObject = paramArchiveInfo.getAssessorrealname();
    if (localObject != null) {
      paramDatabaseStatement.bindString(36, (String)localObject);
    }
    localObject = paramArchiveInfo.getAssesstime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(37, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getAssessresult();
    if (localObject != null) {
      paramDatabaseStatement.bindString(38, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassessorguid();
    if (localObject != null) {
      paramDatabaseStatement.bindString(39, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassessorusername();
    if (localObject != null) {
      paramDatabaseStatement.bindString(40, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassessorrealname();
    if (localObject != null) {
      paramDatabaseStatement.bindString(41, (String)localObject);
    }
    localObject = paramArchiveInfo.getThirdassesstime();
    if (localObject != null) {
      paramDatabaseStatement.bindLong(42, ((Date)localObject).getTime());
    }
    localObject = paramArchiveInfo.getThirdassessresult();
    if (localObject != null) {
      paramDatabaseStatement.bindString(43, (String)localObject);
    }
    localObject = paramArchiveInfo.getExtension1();
    if (localObject != null) {
      paramDatabaseStatement.bindString(44, (String)localObject);
    }
    localObject = paramArchiveInfo.getExtension2();
    if (localObject != null) {
      paramDatabaseStatement.bindString(45, (String)localObject);
    }
    localObject = paramArchiveInfo.getExtension3();
    if (localObject != null) {
      paramDatabaseStatement.bindString(46, (String)localObject);
    }
    // REMARK is the last parameter. Any column appended to the table must get a new position after
    // this one in both overloads.
    localObject = paramArchiveInfo.getRemark();
    if (localObject != null) {
      paramDatabaseStatement.bindString(47, (String)localObject);
    }
  }
  
  /**
   * Returns null for a null entity instead of throwing, so hasKey reports false for it. Otherwise
   * it returns the STGUID, which may itself be null.
   */
  @Override
  public String getKey(ArchiveInfo paramArchiveInfo)
  {
    if (paramArchiveInfo != null) {
      return paramArchiveInfo.getStguid();
    }
    return null;
  }
  
  /**
   * The rowId passed in by the base class is ignored because the key is text. The key after insert
   * is the STGUID the entity already carried.
   */
  @Override
  protected final String updateKeyAfterInsert(ArchiveInfo paramArchiveInfo, long paramLong)
  {
    return paramArchiveInfo.getStguid();
  }
  
  @Override
  protected final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * Reads only the key column, which is the first column of the entity's block in the row,
   * starting at paramInt.
   */
  @Override
  public String readKey(Cursor paramCursor, int paramInt)
  {
    // Adding 0 keeps the shape of the other offsets: STGUID is always offset 0 of the entity's
    // block. paramInt is non-zero when this entity's columns follow other columns in the cursor.
    int i = paramInt + 0;
    if (paramCursor.isNull(i)) {
      return null;
    }
    return paramCursor.getString(i);
  }
  
  /**
   * Builds a new ArchiveInfo from the 47 consecutive columns starting at paramInt. The arguments
   * must follow the ArchiveInfo constructor's parameter order, which matches the column order.
   */
  @Override
  public ArchiveInfo readEntity(Cursor paramCursor, int paramInt)
  {
    // Each column is tested with isNull first, so a NULL becomes a null argument instead of the 0
    // or empty value a cursor getter might return. PRIORITY is decoded as non-zero equals true,
    // TYPENO is cast from short to byte, INTEGER date columns become new Date(millis), and
    // NOTIFEDCOUNT is boxed from getInt.
    return new ArchiveInfo(
      paramCursor.isNull(paramInt + 0) ? null : paramCursor.getString(paramInt + 0),
      paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1),
      paramCursor.isNull(paramInt + 2) ? null : paramCursor.getString(paramInt + 2),
      paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3),
      paramCursor.isNull(paramInt + 4) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 4) != 0),
      paramCursor.isNull(paramInt + 5) ? null : Byte.valueOf((byte)paramCursor.getShort(paramInt + 5)),
      paramCursor.isNull(paramInt + 6) ? null : paramCursor.getString(paramInt + 6),
      paramCursor.isNull(paramInt + 7) ? null : paramCursor.getString(paramInt + 7),
      paramCursor.isNull(paramInt + 8) ? null : paramCursor.getString(paramInt + 8),
      paramCursor.isNull(paramInt + 9) ? null : paramCursor.getString(paramInt + 9),
      paramCursor.isNull(paramInt + 10) ? null : paramCursor.getString(paramInt + 10),
      paramCursor.isNull(paramInt + 11) ? null : paramCursor.getString(paramInt + 11),
      paramCursor.isNull(paramInt + 12) ? null : paramCursor.getString(paramInt + 12),
      paramCursor.isNull(paramInt + 13) ? null : paramCursor.getString(paramInt + 13),
      paramCursor.isNull(paramInt + 14) ? null : paramCursor.getString(paramInt + 14),
      paramCursor.isNull(paramInt + 15) ? null : paramCursor.getString(paramInt + 15),
      paramCursor.isNull(paramInt + 16) ? null : paramCursor.getString(paramInt + 16),
      paramCursor.isNull(paramInt + 17) ? null : paramCursor.getString(paramInt + 17),
      paramCursor.isNull(paramInt + 18) ? null : paramCursor.getString(paramInt + 18),
      paramCursor.isNull(paramInt + 19) ? null : new Date(paramCursor.getLong(paramInt + 19)),
      paramCursor.isNull(paramInt + 20) ? null : new Date(paramCursor.getLong(paramInt + 20)),
      paramCursor.isNull(paramInt + 21) ? null : paramCursor.getString(paramInt + 21),
      paramCursor.isNull(paramInt + 22) ? null : paramCursor.getString(paramInt + 22),
      paramCursor.isNull(paramInt + 23) ? null : paramCursor.getString(paramInt + 23),
      paramCursor.isNull(paramInt + 24) ? null : new Date(paramCursor.getLong(paramInt + 24)),
      paramCursor.isNull(paramInt + 25) ? null : new Date(paramCursor.getLong(paramInt + 25)),
      paramCursor.isNull(paramInt + 26) ? null : new Date(paramCursor.getLong(paramInt + 26)),
      paramCursor.isNull(paramInt + 27) ? null : paramCursor.getString(paramInt + 27),
      paramCursor.isNull(paramInt + 28) ? null : paramCursor.getString(paramInt + 28),
      paramCursor.isNull(paramInt + 29) ? null : paramCursor.getString(paramInt + 29),
      paramCursor.isNull(paramInt + 30) ? null : paramCursor.getString(paramInt + 30),
      paramCursor.isNull(paramInt + 31) ? null : Integer.valueOf(paramCursor.getInt(paramInt + 31)),
      paramCursor.isNull(paramInt + 32) ? null : paramCursor.getString(paramInt + 32),
      paramCursor.isNull(paramInt + 33) ? null : paramCursor.getString(paramInt + 33),
      paramCursor.isNull(paramInt + 34) ? null : paramCursor.getString(paramInt + 34),
      paramCursor.isNull(paramInt + 35) ? null : paramCursor.getString(paramInt + 35),
      paramCursor.isNull(paramInt + 36) ? null : new Date(paramCursor.getLong(paramInt + 36)),
      paramCursor.isNull(paramInt + 37) ? null : paramCursor.getString(paramInt + 37),
      paramCursor.isNull(paramInt + 38) ? null : paramCursor.getString(paramInt + 38),
      paramCursor.isNull(paramInt + 39) ? null : paramCursor.getString(paramInt + 39),
      paramCursor.isNull(paramInt + 40) ? null : paramCursor.getString(paramInt + 40),
      paramCursor.isNull(paramInt + 41) ? null : new Date(paramCursor.getLong(paramInt + 41)),
      paramCursor.isNull(paramInt + 42) ? null : paramCursor.getString(paramInt + 42),
      paramCursor.isNull(paramInt + 43) ? null : paramCursor.getString(paramInt + 43),
      paramCursor.isNull(paramInt + 44) ? null : paramCursor.getString(paramInt + 44),
      paramCursor.isNull(paramInt + 45) ? null : paramCursor.getString(paramInt + 45),
      paramCursor.isNull(paramInt + 46) ? null : paramCursor.getString(paramInt + 46));
  }
  
  /**
   * Describes each column for greenDAO queries. A Property holds the ordinal, the Java type, the
   * entity property name, a primary-key flag and the column name.
   */
  public static class Properties
  {
    /**
     * The fields are declared in alphabetical order, but the static block below assigns them in
     * column order. The ordinal, not the declaration position, ties each one to a column.
     */
    public static final Property AssessResult;
    public static final Property AssessTime;
    public static final Property AssessorRealName;
    public static final Property AssessorUserName;
    public static final Property CityCode;
    public static final Property CityName;
    public static final Property DeadlineType;
    public static final Property DeployTime;
    public static final Property DeployerGuid;
    public static final Property DeployerRealName;
    public static final Property DeployerUserName;
    public static final Property DistrictCode;
    public static final Property DistrictName;
    public static final Property ExecutionEndTime;
    public static final Property ExecutionStartTime;
    public static final Property ExecutorGuids;
    public static final Property ExecutorRealTimes;
    public static final Property ExecutorUsernames;
    public static final Property Extension1;
    public static final Property Extension2;
    public static final Property Extension3;
    public static final Property Name;
    public static final Property NotifedCount;
    public static final Property PlanEndTime;
    public static final Property PlanStartTime;
    public static final Property Priority;
    public static final Property ProvinceCode;
    public static final Property ProvinceName;
    public static final Property Remark;
    public static final Property RuleList;
    public static final Property ScenseAddress;
    public static final Property ScenseId;
    public static final Property ScenseName;
    public static final Property StAssessorGuid;
    public static final Property StGuid;
    public static final Property Status;
    public static final Property TGuid;
    public static final Property ThirdAssessResult;
    public static final Property ThirdAssessTime;
    public static final Property ThirdAssessorGuid;
    public static final Property ThirdAssessorRealName;
    public static final Property ThirdAssessorUserName;
    public static final Property TownCode;
    public static final Property TownName;
    public static final Property TsGuid;
    public static final Property Type;
    public static final Property TypeNo;
    
    /**
     * Ordinals 0 to 46 run in createTable order. Ordinal n matches bind position n + 1 and cursor
     * offset paramInt + n.
     */
    static
    {
      // StGuid is the only Property whose primary-key flag is true, matching the TEXT PRIMARY KEY
      // column.
      StGuid = new Property(0, String.class, "stguid", true, "STGUID");
      TGuid = new Property(1, String.class, "tguid", false, "TGUID");
      TsGuid = new Property(2, String.class, "tsguid", false, "TSGUID");
      Name = new Property(3, String.class, "name", false, "NAME");
      // Priority is declared as Boolean, although its column is INTEGER. Query values for it go
      // through the same 1/0 mapping that bindValues uses.
      Priority = new Property(4, Boolean.class, "priority", false, "PRIORITY");
      // TypeNo is a Byte in Java, stored in an INTEGER column.
      TypeNo = new Property(5, Byte.class, "typeno", false, "TYPENO");
      Type = new Property(6, String.class, "type", false, "TYPE");
      ProvinceCode = new Property(7, String.class, "provincecode", false, "PROVINCECODE");
      ProvinceName = new Property(8, String.class, "provincename", false, "PROVINCENAME");
      CityCode = new Property(9, String.class, "citycode", false, "CITYCODE");
      CityName = new Property(10, String.class, "cityname", false, "CITYNAME");
      DistrictCode = new Property(11, String.class, "districtcode", false, "DISTRICTCODE");
      DistrictName = new Property(12, String.class, "districtname", false, "DISTRICTNAME");
      TownCode = new Property(13, String.class, "towncode", false, "TOWNCODE");
      TownName = new Property(14, String.class, "townname", false, "TOWNNAME");
      ScenseName = new Property(15, String.class, "scensename", false, "SCENSENAME");
      ScenseId = new Property(16, String.class, "scenseid", false, "SCENSEID");
      ScenseAddress = new Property(17, String.class, "scenseaddress", false, "SCENSEADDRESS");
      DeadlineType = new Property(18, String.class, "deadlinetype", false, "DEADLINETYPE");
      PlanStartTime = new Property(19, Date.class, "planstarttime", false, "PLANSTARTTIME");
      PlanEndTime = new Property(20, Date.class, "planendtime", false, "PLANENDTIME");
      DeployerGuid = new Property(21, String.class, "deployerguid", false, "DEPLOYERGUID");
      DeployerUserName = new Property(22, String.class, "deployerusername", false, "DEPLOYERUSERNAME");
      DeployerRealName = new Property(23, String.class, "deployerrealname", false, "DEPLOYERREALNAME");
      DeployTime = new Property(24, Date.class, "deploytime", false, "DEPLOYTIME");
      ExecutionStartTime = new Property(25, Date.class, "executionstarttime", false, "EXECUTIONSTARTTIME");
      ExecutionEndTime = new Property(26, Date.class, "executionendtime", false, "EXECUTIONENDTIME");
      ExecutorGuids = new Property(27, String.class, "executorguids", false, "EXECUTORGUIDS");
      ExecutorUsernames = new Property(28, String.class, "executorusernames", false, "EXECUTORUSERNAMES");
      ExecutorRealTimes = new Property(29, String.class, "executorrealtimes", false, "EXECUTORREALTIMES");
      Status = new Property(30, String.class, "status", false, "STATUS");
      NotifedCount = new Property(31, Integer.class, "notifedcount", false, "NOTIFEDCOUNT");
      RuleList = new Property(32, String.class, "rulelist", false, "RULELIST");
      StAssessorGuid = new Property(33, String.class, "stassessorguid", false, "STASSESSORGUID");
      AssessorUserName = new Property(34, String.class, "assessorusername", false, "ASSESSORUSERNAME");
      AssessorRealName = new Property(35, String.class, "assessorrealname", false, "ASSESSORREALNAME");
      AssessTime = new Property(36, Date.class, "assesstime", false, "ASSESSTIME");
      AssessResult = new Property(37, String.class, "assessresult", false, "ASSESSRESULT");
      ThirdAssessorGuid = new Property(38, String.class, "thirdassessorguid", false, "THIRDASSESSORGUID");
      ThirdAssessorUserName = new Property(39, String.class, "thirdassessorusername", false, "THIRDASSESSORUSERNAME");
      ThirdAssessorRealName = new Property(40, String.class, "thirdassessorrealname", false, "THIRDASSESSORREALNAME");
      ThirdAssessTime = new Property(41, Date.class, "thirdassesstime", false, "THIRDASSESSTIME");
      ThirdAssessResult = new Property(42, String.class, "thirdassessresult", false, "THIRDASSESSRESULT");
      Extension1 = new Property(43, String.class, "extension1", false, "EXTENSION1");
      Extension2 = new Property(44, String.class, "extension2", false, "EXTENSION2");
      Extension3 = new Property(45, String.class, "extension3", false, "EXTENSION3");
      // Remark is the highest ordinal, 46, which matches bind position 47 and readEntity's last
      // offset.
      Remark = new Property(46, String.class, "remark", false, "REMARK");
    }
  }

  /**
   * Delegates to getKey, so both a null entity and an entity whose STGUID is null count as having
   * no key.
   */
  @Override
  protected boolean hasKey(ArchiveInfo paramEntity)
  {
    return getKey(paramEntity) != null;
  }

  /**
   * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
   * readEntity(Cursor, int).
   */
  @Override
  protected void readEntity(Cursor paramCursor, ArchiveInfo paramEntity, int paramInt)
  {
    // The message is built from TABLENAME, giving "refresh is not supported for SUBTASK". Any call
    // to refresh for this entity ends in this exception.
    throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
  }

}
