/*
 * Maps GitType objects to rows of the SQLite table GITTYPE through greenDAO's AbstractDao, keyed
 * by the string GUID column. createTable and dropTable manage the schema. For writes, bindValues
 * copies an entity's 28 fields into statement parameters 1 to 28; for reads, readEntity builds a
 * new GitType from a cursor row. The column order in the CREATE statement, the Properties
 * ordinals, the bind indexes and the cursor offsets all describe the same sequence, so adding or
 * moving a column means changing all four together. Byte fields are stored in INTEGER columns, and
 * Date fields are stored there as epoch milliseconds.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.GitType;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * The generic parameters make GitType the entity type and String the key type; the base class
 * drives inserts, loads and updates by calling the overrides below.
 */
public class GittypeDao extends org.greenrobot.greendao.AbstractDao<GitType, String>
{
  /**
   * TABLENAME only feeds the refresh error message; the SQL strings spell out the quoted table
   * name separately, so a rename must edit both.
   */
  public static final String TABLENAME = "GITTYPE";

  /**
   * The config and session go straight to AbstractDao, which holds them for all later statements
   * and queries.
   */
  public GittypeDao(org.greenrobot.greendao.internal.DaoConfig paramConfig, DaoSession paramDaoSession)
  {
    super(paramConfig, paramDaoSession);
  }

  /**
   * With paramBoolean true, IF NOT EXISTS turns a call on a database that already has the table
   * into a no-op instead of an SQL error. GUID is TEXT PRIMARY KEY NOT NULL, so inserting a null
   * or duplicate guid fails; every other column accepts NULL.
   */
  public static void createTable(org.greenrobot.greendao.database.Database paramDb, boolean paramBoolean)
  {
    paramDb.execSQL("CREATE TABLE " + (paramBoolean ? "IF NOT EXISTS " : "") + "\"GITTYPE\" (" + "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + "\"NAME\" TEXT," + "\"TYPEID\" INTEGER," + "\"TYPE\" TEXT," + "\"DESC\" TEXT," + "\"TASKTYPEID\" INTEGER," + "\"TASKTYPE\" TEXT," + "\"SCENSETYPEID\" INTEGER," + "\"SCENSETYPE\" TEXT," + "\"SCENSESUBTYPEID\" INTEGER," + "\"SCENSESUBTYPE\" TEXT," + "\"PROVINCECODE\" TEXT," + "\"PROVINCENAME\" TEXT," + "\"CITYCODE\" TEXT," + "\"CITYNAME\" TEXT," + "\"DISTRICTCODE\" TEXT," + "\"DISTRICTNAME\" TEXT," + "\"TOWNCODE\" TEXT," + "\"TOWNNAME\" TEXT," + "\"USERGUID\" TEXT," + "\"USERNAME\" TEXT," + "\"REALNAME\" TEXT," + "\"CREATEDATE\" INTEGER," + "\"UPDATEDATE\" INTEGER," + "\"EXTENSION1\" TEXT," + "\"EXTENSION2\" TEXT," + "\"EXTENSION3\" TEXT," + "\"REMARK\" TEXT);");
  }

  /**
   * With paramBoolean true, IF EXISTS lets the drop succeed when the table is absent; with false,
   * SQLite reports an error in that case. All stored rows are lost either way.
   */
  public static void dropTable(org.greenrobot.greendao.database.Database paramDb, boolean paramBoolean)
  {
    paramDb.execSQL("DROP TABLE " + (paramBoolean ? "IF EXISTS " : "") + "\"GITTYPE\"");
  }

  /**
   * Returns the GUID of the row whose columns begin at cursor column paramInt; the +0 offset is
   * the GUID's place as the first column. A NULL column yields null, though the NOT NULL
   * constraint keeps stored rows from holding one.
   */
  public String readKey(Cursor paramCursor, int paramInt)
  {
    int i = paramInt + 0;
    if (paramCursor.isNull(i))
      return null;
    return paramCursor.getString(i);
  }

  /**
   * A null entity gives null, which hasKey then reads as no key.
   */
  public String getKey(GitType paramGitType)
  {
    if (paramGitType != null)
      return paramGitType.getGuid();
    return null;
  }

  /**
   * The key is the entity's own GUID, so the SQLite row id in paramLong is not used and the entity
   * is left unchanged after insert.
   */
  protected final String updateKeyAfterInsert(GitType paramGitType, long paramLong)
  {
    return paramGitType.getGuid();
  }

  /**
   * Statement parameters are 1-based, so the field at ordinal n binds to index n+1; for example,
   * Typeid at ordinal 2 binds to 3. clearBindings must come first because a null field skips its
   * bind. Without clearing, a statement bound for an earlier entity would keep that entity's value
   * in the skipped slot. After clearing, skipped slots are NULL.
   */
  protected final void bindValues(SQLiteStatement paramSQLiteStatement, GitType paramGitType)
  {
    paramSQLiteStatement.clearBindings();
    Object localObject = paramGitType.getGuid();
    if (localObject != null)
      paramSQLiteStatement.bindString(1, (String)localObject);
    localObject = paramGitType.getName();
    if (localObject != null)
      paramSQLiteStatement.bindString(2, (String)localObject);
    localObject = paramGitType.getTypeid();
    // Byte ids widen to long, so Typeid 7 binds as 7 and -3 as -3; stored values therefore stay
    // within -128..127.
    if (localObject != null)
      paramSQLiteStatement.bindLong(3, ((Byte)localObject).byteValue());
    localObject = paramGitType.getType();
    if (localObject != null)
      paramSQLiteStatement.bindString(4, (String)localObject);
    localObject = paramGitType.getDesc();
    if (localObject != null)
      paramSQLiteStatement.bindString(5, (String)localObject);
    localObject = paramGitType.getTasktypeid();
    if (localObject != null)
      paramSQLiteStatement.bindLong(6, ((Byte)localObject).byteValue());
    localObject = paramGitType.getTasktype();
    if (localObject != null)
      paramSQLiteStatement.bindString(7, (String)localObject);
    localObject = paramGitType.getScensetypeid();
    if (localObject != null)
      paramSQLiteStatement.bindLong(8, ((Byte)localObject).byteValue());
    localObject = paramGitType.getScensetype();
    if (localObject != null)
      paramSQLiteStatement.bindString(9, (String)localObject);
    localObject = paramGitType.getScensesubtypeid();
    if (localObject != null)
      paramSQLiteStatement.bindLong(10, ((Byte)localObject).byteValue());
    localObject = paramGitType.getScensesubtype();
    if (localObject != null)
      paramSQLiteStatement.bindString(11, (String)localObject);
    localObject = paramGitType.getProvincecode();
    if (localObject != null)
      paramSQLiteStatement.bindString(12, (String)localObject);
    localObject = paramGitType.getProvincename();
    if (localObject != null)
      paramSQLiteStatement.bindString(13, (String)localObject);
    localObject = paramGitType.getCitycode();
    if (localObject != null)
      paramSQLiteStatement.bindString(14, (String)localObject);
    localObject = paramGitType.getCityname();
    if (localObject != null)
      paramSQLiteStatement.bindString(15, (String)localObject);
    localObject = paramGitType.getDistrictcode();
    if (localObject != null)
      paramSQLiteStatement.bindString(16, (String)localObject);
    localObject = paramGitType.getDistrictname();
    if (localObject != null)
      paramSQLiteStatement.bindString(17, (String)localObject);
    localObject = paramGitType.getTowncode();
    if (localObject != null)
      paramSQLiteStatement.bindString(18, (String)localObject);
    localObject = paramGitType.getTownname();
    if (localObject != null)
      paramSQLiteStatement.bindString(19, (String)localObject);
    localObject = paramGitType.getUserguid();
    if (localObject != null)
      paramSQLiteStatement.bindString(20, (String)localObject);
    localObject = paramGitType.getUsername();
    if (localObject != null)
      paramSQLiteStatement.bindString(21, (String)localObject);
    localObject = paramGitType.getRealname();
    if (localObject != null)
      paramSQLiteStatement.bindString(22, (String)localObject);
    localObject = paramGitType.getCreatedate();
    // Dates bind as getTime() milliseconds since the epoch; a Date of 1500 ms stores 1500, which
    // readEntity turns back into new Date(1500).
    if (localObject != null)
      paramSQLiteStatement.bindLong(23, ((Date)localObject).getTime());
    localObject = paramGitType.getUpdatedate();
    if (localObject != null)
      paramSQLiteStatement.bindLong(24, ((Date)localObject).getTime());
    localObject = paramGitType.getExtension1();
    if (localObject != null)
      paramSQLiteStatement.bindString(25, (String)localObject);
    localObject = paramGitType.getExtension2();
    if (localObject != null)
      paramSQLiteStatement.bindString(26, (String)localObject);
    localObject = paramGitType.getExtension3();
    if (localObject != null)
      paramSQLiteStatement.bindString(27, (String)localObject);
    localObject = paramGitType.getRemark();
    if (localObject != null)
      paramSQLiteStatement.bindString(28, (String)localObject);
  }

  /**
   * Binds the same 28 values in the same order as the SQLiteStatement overload, through greenDAO's
   * database-independent statement interface; the two must change together when columns change.
   */
  protected final void bindValues(DatabaseStatement paramStatement, GitType paramGitType)
  {
    paramStatement.clearBindings();
    Object localObject = paramGitType.getGuid();
    if (localObject != null)
      paramStatement.bindString(1, (String)localObject);
    localObject = paramGitType.getName();
    if (localObject != null)
      paramStatement.bindString(2, (String)localObject);
    localObject = paramGitType.getTypeid();
    if (localObject != null)
      paramStatement.bindLong(3, ((Byte)localObject).byteValue());
    localObject = paramGitType.getType();
    if (localObject != null)
      paramStatement.bindString(4, (String)localObject);
    localObject = paramGitType.getDesc();
    if (localObject != null)
      paramStatement.bindString(5, (String)localObject);
    localObject = paramGitType.getTasktypeid();
    if (localObject != null)
      paramStatement.bindLong(6, ((Byte)localObject).byteValue());
    localObject = paramGitType.getTasktype();
    if (localObject != null)
      paramStatement.bindString(7, (String)localObject);
    localObject = paramGitType.getScensetypeid();
    if (localObject != null)
      paramStatement.bindLong(8, ((Byte)localObject).byteValue());
    localObject = paramGitType.getScensetype();
    if (localObject != null)
      paramStatement.bindString(9, (String)localObject);
    localObject = paramGitType.getScensesubtypeid();
    if (localObject != null)
      paramStatement.bindLong(10, ((Byte)localObject).byteValue());
    localObject = paramGitType.getScensesubtype();
    if (localObject != null)
      paramStatement.bindString(11, (String)localObject);
    localObject = paramGitType.getProvincecode();
    if (localObject != null)
      paramStatement.bindString(12, (String)localObject);
    localObject = paramGitType.getProvincename();
    if (localObject != null)
      paramStatement.bindString(13, (String)localObject);
    localObject = paramGitType.getCitycode();
    if (localObject != null)
      paramStatement.bindString(14, (String)localObject);
    localObject = paramGitType.getCityname();
    if (localObject != null)
      paramStatement.bindString(15, (String)localObject);
    localObject = paramGitType.getDistrictcode();
    if (localObject != null)
      paramStatement.bindString(16, (String)localObject);
    localObject = paramGitType.getDistrictname();
    if (localObject != null)
      paramStatement.bindString(17, (String)localObject);
    localObject = paramGitType.getTowncode();
    if (localObject != null)
      paramStatement.bindString(18, (String)localObject);
    localObject = paramGitType.getTownname();
    if (localObject != null)
      paramStatement.bindString(19, (String)localObject);
    localObject = paramGitType.getUserguid();
    if (localObject != null)
      paramStatement.bindString(20, (String)localObject);
    localObject = paramGitType.getUsername();
    if (localObject != null)
      paramStatement.bindString(21, (String)localObject);
    localObject = paramGitType.getRealname();
    if (localObject != null)
      paramStatement.bindString(22, (String)localObject);
    localObject = paramGitType.getCreatedate();
    if (localObject != null)
      paramStatement.bindLong(23, ((Date)localObject).getTime());
    localObject = paramGitType.getUpdatedate();
    if (localObject != null)
      paramStatement.bindLong(24, ((Date)localObject).getTime());
    localObject = paramGitType.getExtension1();
    if (localObject != null)
      paramStatement.bindString(25, (String)localObject);
    localObject = paramGitType.getExtension2();
    if (localObject != null)
      paramStatement.bindString(26, (String)localObject);
    localObject = paramGitType.getExtension3();
    if (localObject != null)
      paramStatement.bindString(27, (String)localObject);
    localObject = paramGitType.getRemark();
    if (localObject != null)
      paramStatement.bindString(28, (String)localObject);
  }

  /**
   * Returning true lets the base class run UPDATE statements for this entity type.
   */
  @Override
  protected final boolean isEntityUpdateable()
  {
    return true;
  }

  // Columns are read in table order, starting at paramInt.
  public GitType readEntity(Cursor paramCursor, int paramInt)
  {
    // Offsets are relative to paramInt, so the same code reads the entity correctly when its
    // columns follow other columns in the cursor.
    String str1 = paramCursor.isNull(paramInt + 0) ? null : paramCursor.getString(paramInt + 0);
    String str2 = paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1);
    // The isNull check keeps a NULL column as null rather than the 0 that getShort would give.
    // Otherwise the INTEGER is read as a short and cast to byte; for values in -128..127, as
    // bindValues writes, this returns the original number, so 7 reads back as Byte 7.
    Byte localByte1 = paramCursor.isNull(paramInt + 2) ? null : Byte.valueOf((byte)paramCursor.getShort(paramInt + 2));
    String str3 = paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3);
    String str4 = paramCursor.isNull(paramInt + 4) ? null : paramCursor.getString(paramInt + 4);
    Byte localByte2 = paramCursor.isNull(paramInt + 5) ? null : Byte.valueOf((byte)paramCursor.getShort(paramInt + 5));
    String str5 = paramCursor.isNull(paramInt + 6) ? null : paramCursor.getString(paramInt + 6);
    Byte localByte3 = paramCursor.isNull(paramInt + 7) ? null : Byte.valueOf((byte)paramCursor.getShort(paramInt + 7));
    String str6 = paramCursor.isNull(paramInt + 8) ? null : paramCursor.getString(paramInt + 8);
    Byte localByte4 = paramCursor.isNull(paramInt + 9) ? null : Byte.valueOf((byte)paramCursor.getShort(paramInt + 9));
    String str7 = paramCursor.isNull(paramInt + 10) ? null : paramCursor.getString(paramInt + 10);
    String str8 = paramCursor.isNull(paramInt + 11) ? null : paramCursor.getString(paramInt + 11);
    String str9 = paramCursor.isNull(paramInt + 12) ? null : paramCursor.getString(paramInt + 12);
    String str10 = paramCursor.isNull(paramInt + 13) ? null : paramCursor.getString(paramInt + 13);
    String str11 = paramCursor.isNull(paramInt + 14) ? null : paramCursor.getString(paramInt + 14);
    String str12 = paramCursor.isNull(paramInt + 15) ? null : paramCursor.getString(paramInt + 15);
    String str13 = paramCursor.isNull(paramInt + 16) ? null : paramCursor.getString(paramInt + 16);
    String str14 = paramCursor.isNull(paramInt + 17) ? null : paramCursor.getString(paramInt + 17);
    String str15 = paramCursor.isNull(paramInt + 18) ? null : paramCursor.getString(paramInt + 18);
    String str16 = paramCursor.isNull(paramInt + 19) ? null : paramCursor.getString(paramInt + 19);
    String str17 = paramCursor.isNull(paramInt + 20) ? null : paramCursor.getString(paramInt + 20);
    String str18 = paramCursor.isNull(paramInt + 21) ? null : paramCursor.getString(paramInt + 21);
    // The stored milliseconds become a Date again; a NULL column stays null instead of becoming a
    // Date at the epoch.
    Date localDate1 = paramCursor.isNull(paramInt + 22) ? null : new Date(paramCursor.getLong(paramInt + 22));
    Date localDate2 = paramCursor.isNull(paramInt + 23) ? null : new Date(paramCursor.getLong(paramInt + 23));
    String str19 = paramCursor.isNull(paramInt + 24) ? null : paramCursor.getString(paramInt + 24);
    String str20 = paramCursor.isNull(paramInt + 25) ? null : paramCursor.getString(paramInt + 25);
    String str21 = paramCursor.isNull(paramInt + 26) ? null : paramCursor.getString(paramInt + 26);
    String str22 = paramCursor.isNull(paramInt + 27) ? null : paramCursor.getString(paramInt + 27);
    // Constructor arguments follow column order; swapping two arguments of the same type here
    // would still compile but put values into the wrong fields.
    return new GitType(str1, str2, localByte1, str3, str4, localByte2, str5, localByte3, str6, localByte4, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16, str17, str18, localDate1, localDate2, str19, str20, str21, str22);
  }

  /**
   * Each Property takes ordinal, Java type, property name, primary-key flag and column name, and
   * only Guid is flagged as the primary key. Queries use these constants to name columns. Each
   * ordinal equals that column's cursor offset in readEntity and is one less than its bind index.
   */
  public static class Properties
  {
    public static final Property Guid = new Property(0, String.class, "guid", true, "GUID");
    public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    public static final Property Typeid = new Property(2, Byte.class, "typeid", false, "TYPEID");
    public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
    public static final Property Desc = new Property(4, String.class, "desc", false, "DESC");
    public static final Property Tasktypeid = new Property(5, Byte.class, "tasktypeid", false, "TASKTYPEID");
    public static final Property Tasktype = new Property(6, String.class, "tasktype", false, "TASKTYPE");
    public static final Property Scensetypeid = new Property(7, Byte.class, "scensetypeid", false, "SCENSETYPEID");
    public static final Property Scensetype = new Property(8, String.class, "scensetype", false, "SCENSETYPE");
    public static final Property Scensesubtypeid = new Property(9, Byte.class, "scensesubtypeid", false, "SCENSESUBTYPEID");
    public static final Property Scensesubtype = new Property(10, String.class, "scensesubtype", false, "SCENSESUBTYPE");
    public static final Property Provincecode = new Property(11, String.class, "provincecode", false, "PROVINCECODE");
    public static final Property Provincename = new Property(12, String.class, "provincename", false, "PROVINCENAME");
    public static final Property Citycode = new Property(13, String.class, "citycode", false, "CITYCODE");
    public static final Property Cityname = new Property(14, String.class, "cityname", false, "CITYNAME");
    public static final Property Districtcode = new Property(15, String.class, "districtcode", false, "DISTRICTCODE");
    public static final Property Districtname = new Property(16, String.class, "districtname", false, "DISTRICTNAME");
    public static final Property Towncode = new Property(17, String.class, "towncode", false, "TOWNCODE");
    public static final Property Townname = new Property(18, String.class, "townname", false, "TOWNNAME");
    public static final Property Userguid = new Property(19, String.class, "userguid", false, "USERGUID");
    public static final Property Username = new Property(20, String.class, "username", false, "USERNAME");
    public static final Property Realname = new Property(21, String.class, "realname", false, "REALNAME");
    /**
     * The two Date properties map to INTEGER columns holding milliseconds, matching the getTime()
     * binds and the new Date(long) reads.
     */
    public static final Property Createdate = new Property(22, Date.class, "createdate", false, "CREATEDATE");
    public static final Property Updatedate = new Property(23, Date.class, "updatedate", false, "UPDATEDATE");
    public static final Property Extension1 = new Property(24, String.class, "extension1", false, "EXTENSION1");
    public static final Property Extension2 = new Property(25, String.class, "extension2", false, "EXTENSION2");
    public static final Property Extension3 = new Property(26, String.class, "extension3", false, "EXTENSION3");
    public static final Property Remark = new Property(27, String.class, "remark", false, "REMARK");
  }

  /**
   * An entity counts as having a key whenever its GUID is non-null; a null entity or a null GUID
   * gives false.
   */
  @Override
  protected boolean hasKey(GitType paramEntity)
  {
    return getKey(paramEntity) != null;
  }

  /**
   * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
   * readEntity(Cursor, int).
   */
  @Override
  protected void readEntity(Cursor paramCursor, GitType paramEntity, int paramInt)
  {
    // paramEntity is left unchanged when this throws, and the message names GITTYPE so the failing
    // table can be identified.
    throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
  }

}
