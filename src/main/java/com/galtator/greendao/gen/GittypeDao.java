package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.GitType;

import java.util.Date;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for GitType rows in the GITTYPE table. Rows are keyed by the string GUID, and each row has
 * 28 columns.
 */
public class GittypeDao extends org.a.a.a_2
{
  public static final String TABLENAME = "GITTYPE";

  public GittypeDao(org.a.a.c.a_2 paramConfig, DaoSession paramDaoSession)
  {
    super(paramConfig, paramDaoSession);
  }

  public static void createTable(org.a.a.a.a_2 paramDb, boolean paramBoolean)
  {
    // This column order fixes the order used by both bindValues overloads, readEntity and
    // Properties, so a column must be added, removed or moved in all of them at once. With
    // paramBoolean true, IF NOT EXISTS lets a second call on an existing table succeed.
    paramDb.a("CREATE TABLE " + (paramBoolean ? "IF NOT EXISTS " : "") + "\"GITTYPE\" (" + "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + "\"NAME\" TEXT," + "\"TYPEID\" INTEGER," + "\"TYPE\" TEXT," + "\"DESC\" TEXT," + "\"TASKTYPEID\" INTEGER," + "\"TASKTYPE\" TEXT," + "\"SCENSETYPEID\" INTEGER," + "\"SCENSETYPE\" TEXT," + "\"SCENSESUBTYPEID\" INTEGER," + "\"SCENSESUBTYPE\" TEXT," + "\"PROVINCECODE\" TEXT," + "\"PROVINCENAME\" TEXT," + "\"CITYCODE\" TEXT," + "\"CITYNAME\" TEXT," + "\"DISTRICTCODE\" TEXT," + "\"DISTRICTNAME\" TEXT," + "\"TOWNCODE\" TEXT," + "\"TOWNNAME\" TEXT," + "\"USERGUID\" TEXT," + "\"USERNAME\" TEXT," + "\"REALNAME\" TEXT," + "\"CREATEDATE\" INTEGER," + "\"UPDATEDATE\" INTEGER," + "\"EXTENSION1\" TEXT," + "\"EXTENSION2\" TEXT," + "\"EXTENSION3\" TEXT," + "\"REMARK\" TEXT);");
  }

  public static void dropTable(org.a.a.a.a_2 paramDb, boolean paramBoolean)
  {
    // With paramBoolean true, dropping a table that is not there is not an error.
    paramDb.a("DROP TABLE " + (paramBoolean ? "IF EXISTS " : "") + "\"GITTYPE\"");
  }

  @Override
  public Object a(Object paramObject)
  {
    // The cast is unchecked, so any object that is not a GitType throws ClassCastException.
    return getKey((GitType)paramObject);
  }

  @Override
  protected Object a(Object paramObject, long paramLong)
  {
    return updateKeyAfterInsert((GitType)paramObject, paramLong);
  }

  public String readString(Cursor paramCursor, int paramInt)
  {
    // GUID is column 0, so the key sits at offset paramInt itself. A NULL there yields a null key.
    int i = paramInt + 0;
    if (paramCursor.isNull(i))
      return null;
    return paramCursor.getString(i);
  }

  /**
   * A null entity yields a null key rather than throwing.
   */
  public String getKey(GitType paramGitType)
  {
    if (paramGitType != null)
      return paramGitType.getGuid();
    return null;
  }

  /**
   * The key is the text GUID, so the row id SQLite assigns on insert is ignored and the entity's
   * own guid is returned unchanged.
   */
  protected final String updateKeyAfterInsert(GitType paramGitType, long paramLong)
  {
    return paramGitType.getGuid();
  }

  protected final void bindValues(SQLiteStatement paramSQLiteStatement, GitType paramGitType)
  {
    // Clearing first makes every field skipped below go in as NULL. Without it, a reused statement
    // would keep the previous entity's values in place of this entity's null fields.
    paramSQLiteStatement.clearBindings();
    Object localObject = paramGitType.getGuid();
    // Parameter indices are 1-based, so the column at 0-based position n is index n+1 here and
    // offset paramInt+n in readEntity. A null guid leaves index 1 NULL, which the NOT NULL on GUID
    // refuses.
    if (localObject != null)
      paramSQLiteStatement.bindString(1, (String)localObject);
    localObject = paramGitType.getName();
    if (localObject != null)
      paramSQLiteStatement.bindString(2, (String)localObject);
    localObject = paramGitType.getTypeid();
    // The Byte is widened to long with its sign kept, so a Byte of -1 is stored as -1 and
    // readEntity narrows it back to the same value.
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
    // Dates are stored as epoch milliseconds. A Date 1000 ms past the epoch is stored as 1000, and
    // readEntity rebuilds it with new Date(1000).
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

  @Override
  protected void a(SQLiteStatement paramSQLiteStatement, Object paramObject)
  {
    bindValues(paramSQLiteStatement, (GitType)paramObject);
  }

  /**
   * Mirrors the SQLiteStatement overload with the same indices, types and null skipping, so the
   * two must change together.
   */
  protected final void bindValues(c_2 paramStatement, GitType paramGitType)
  {
    paramStatement.c();
    Object localObject = paramGitType.getGuid();
    if (localObject != null)
      paramStatement.a(1, (String)localObject);
    localObject = paramGitType.getName();
    if (localObject != null)
      paramStatement.a(2, (String)localObject);
    localObject = paramGitType.getTypeid();
    if (localObject != null)
      paramStatement.a(3, ((Byte)localObject).byteValue());
    localObject = paramGitType.getType();
    if (localObject != null)
      paramStatement.a(4, (String)localObject);
    localObject = paramGitType.getDesc();
    if (localObject != null)
      paramStatement.a(5, (String)localObject);
    localObject = paramGitType.getTasktypeid();
    if (localObject != null)
      paramStatement.a(6, ((Byte)localObject).byteValue());
    localObject = paramGitType.getTasktype();
    if (localObject != null)
      paramStatement.a(7, (String)localObject);
    localObject = paramGitType.getScensetypeid();
    if (localObject != null)
      paramStatement.a(8, ((Byte)localObject).byteValue());
    localObject = paramGitType.getScensetype();
    if (localObject != null)
      paramStatement.a(9, (String)localObject);
    localObject = paramGitType.getScensesubtypeid();
    if (localObject != null)
      paramStatement.a(10, ((Byte)localObject).byteValue());
    localObject = paramGitType.getScensesubtype();
    if (localObject != null)
      paramStatement.a(11, (String)localObject);
    localObject = paramGitType.getProvincecode();
    if (localObject != null)
      paramStatement.a(12, (String)localObject);
    localObject = paramGitType.getProvincename();
    if (localObject != null)
      paramStatement.a(13, (String)localObject);
    localObject = paramGitType.getCitycode();
    if (localObject != null)
      paramStatement.a(14, (String)localObject);
    localObject = paramGitType.getCityname();
    if (localObject != null)
      paramStatement.a(15, (String)localObject);
    localObject = paramGitType.getDistrictcode();
    if (localObject != null)
      paramStatement.a(16, (String)localObject);
    localObject = paramGitType.getDistrictname();
    if (localObject != null)
      paramStatement.a(17, (String)localObject);
    localObject = paramGitType.getTowncode();
    if (localObject != null)
      paramStatement.a(18, (String)localObject);
    localObject = paramGitType.getTownname();
    if (localObject != null)
      paramStatement.a(19, (String)localObject);
    localObject = paramGitType.getUserguid();
    if (localObject != null)
      paramStatement.a(20, (String)localObject);
    localObject = paramGitType.getUsername();
    if (localObject != null)
      paramStatement.a(21, (String)localObject);
    localObject = paramGitType.getRealname();
    if (localObject != null)
      paramStatement.a(22, (String)localObject);
    localObject = paramGitType.getCreatedate();
    if (localObject != null)
      paramStatement.a(23, ((Date)localObject).getTime());
    localObject = paramGitType.getUpdatedate();
    if (localObject != null)
      paramStatement.a(24, ((Date)localObject).getTime());
    localObject = paramGitType.getExtension1();
    if (localObject != null)
      paramStatement.a(25, (String)localObject);
    localObject = paramGitType.getExtension2();
    if (localObject != null)
      paramStatement.a(26, (String)localObject);
    localObject = paramGitType.getExtension3();
    if (localObject != null)
      paramStatement.a(27, (String)localObject);
    localObject = paramGitType.getRemark();
    if (localObject != null)
      paramStatement.a(28, (String)localObject);
  }

  @Override
  protected void a(c_2 paramStatement, Object paramObject)
  {
    bindValues(paramStatement, (GitType)paramObject);
  }

  @Override
  protected final boolean a()
  {
    return true;
  }

  // Columns are read in table order, starting at paramInt.
  public GitType readEntity(Cursor paramCursor, int paramInt)
  {
    String str1 = paramCursor.isNull(paramInt + 0) ? null : paramCursor.getString(paramInt + 0);
    String str2 = paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1);
    // TYPEID is read with getShort and then narrowed to byte, so only values from -128 to 127 come
    // back unchanged; a stored 200 would come back as -56. The other three id columns follow the
    // same rule.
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
    Date localDate1 = paramCursor.isNull(paramInt + 22) ? null : new Date(paramCursor.getLong(paramInt + 22));
    Date localDate2 = paramCursor.isNull(paramInt + 23) ? null : new Date(paramCursor.getLong(paramInt + 23));
    String str19 = paramCursor.isNull(paramInt + 24) ? null : paramCursor.getString(paramInt + 24);
    String str20 = paramCursor.isNull(paramInt + 25) ? null : paramCursor.getString(paramInt + 25);
    String str21 = paramCursor.isNull(paramInt + 26) ? null : paramCursor.getString(paramInt + 26);
    String str22 = paramCursor.isNull(paramInt + 27) ? null : paramCursor.getString(paramInt + 27);
    // Arguments follow column order, the same order as the locals above. Swapping two of the same
    // type, such as two Strings, would still compile and would mix up fields without any error.
    return new GitType(str1, str2, localByte1, str3, str4, localByte2, str5, localByte3, str6, localByte4, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16, str17, str18, localDate1, localDate2, str19, str20, str21, str22);
  }

  @Override
  public Object c(Cursor paramCursor, int paramInt)
  {
    return readString(paramCursor, paramInt);
  }

  @Override
  public Object d(Cursor paramCursor, int paramInt)
  {
    return readEntity(paramCursor, paramInt);
  }

  public static class Properties
  {
    /**
     * The first argument is the column's 0-based position, running 0 to 27 in GITTYPE order and
     * matching the readEntity offsets. Guid alone passes true, and GUID is the table's primary
     * key.
     */
    public static final g Guid = new g(0, String.class, "guid", true, "GUID");
    public static final g Name = new g(1, String.class, "name", false, "NAME");
    public static final g Typeid = new g(2, Byte.class, "typeid", false, "TYPEID");
    public static final g Type = new g(3, String.class, "type", false, "TYPE");
    public static final g Desc = new g(4, String.class, "desc", false, "DESC");
    public static final g Tasktypeid = new g(5, Byte.class, "tasktypeid", false, "TASKTYPEID");
    public static final g Tasktype = new g(6, String.class, "tasktype", false, "TASKTYPE");
    public static final g Scensetypeid = new g(7, Byte.class, "scensetypeid", false, "SCENSETYPEID");
    public static final g Scensetype = new g(8, String.class, "scensetype", false, "SCENSETYPE");
    public static final g Scensesubtypeid = new g(9, Byte.class, "scensesubtypeid", false, "SCENSESUBTYPEID");
    public static final g Scensesubtype = new g(10, String.class, "scensesubtype", false, "SCENSESUBTYPE");
    public static final g Provincecode = new g(11, String.class, "provincecode", false, "PROVINCECODE");
    public static final g Provincename = new g(12, String.class, "provincename", false, "PROVINCENAME");
    public static final g Citycode = new g(13, String.class, "citycode", false, "CITYCODE");
    public static final g Cityname = new g(14, String.class, "cityname", false, "CITYNAME");
    public static final g Districtcode = new g(15, String.class, "districtcode", false, "DISTRICTCODE");
    public static final g Districtname = new g(16, String.class, "districtname", false, "DISTRICTNAME");
    public static final g Towncode = new g(17, String.class, "towncode", false, "TOWNCODE");
    public static final g Townname = new g(18, String.class, "townname", false, "TOWNNAME");
    public static final g Userguid = new g(19, String.class, "userguid", false, "USERGUID");
    public static final g Username = new g(20, String.class, "username", false, "USERNAME");
    public static final g Realname = new g(21, String.class, "realname", false, "REALNAME");
    public static final g Createdate = new g(22, Date.class, "createdate", false, "CREATEDATE");
    public static final g Updatedate = new g(23, Date.class, "updatedate", false, "UPDATEDATE");
    public static final g Extension1 = new g(24, String.class, "extension1", false, "EXTENSION1");
    public static final g Extension2 = new g(25, String.class, "extension2", false, "EXTENSION2");
    public static final g Extension3 = new g(26, String.class, "extension3", false, "EXTENSION3");
    public static final g Remark = new g(27, String.class, "remark", false, "REMARK");
  }
}
