package com.galtator.greendao.gen;

import android.database.Cursor;

import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ChangeAdvice;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's DaoSession (CommonApplication.getDatabase()): every table's round trip and the queries the screens use. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    private CommonApplication app;
    private DaoSession session;

    @Before
    public void setUp() {
        app = (CommonApplication) RuntimeEnvironment.getApplication();
        session = app.getDatabase();
    }

    /** A value for constructor parameter i, distinct from every other parameter's. */
    private static Object value(Class<?> type, int i) {
        if (type == String.class) return "v" + i;
        if (type == Long.class) return 5000000000L + i;
        if (type == Integer.class || type == int.class) return 70000 + i;
        if (type == Byte.class) return (byte) (10 + i);
        if (type == Boolean.class || type == boolean.class) return i % 2 == 0;
        if (type == Double.class) return i + 0.5;
        if (type == Date.class) return new Date(1500000000000L + i * 1000L);
        throw new AssertionError(type);
    }

    /** What SQLite holds for a bound value. */
    private static Object stored(Cursor cursor, int column, Object value) {
        if (value instanceof String) return cursor.getString(column);
        if (value instanceof Double) return cursor.getDouble(column);
        return cursor.getLong(column);
    }

    private static Object storedForm(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? 1L : 0L;
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof Number && !(value instanceof Double)) return ((Number) value).longValue();
        return value;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void everyDaoStoresEachFieldInItsColumnAndReadsItBack() throws Exception {
        assertEquals(25, session.getAllDaos().size());
        for (AbstractDao dao : session.getAllDaos()) {
            String table = dao.getTablename();
            Constructor<?> full = null;
            for (Constructor<?> c : entityClassOf(dao).getConstructors()) {
                if (full == null || c.getParameterCount() > full.getParameterCount()) full = c;
            }
            Class<?>[] types = full.getParameterTypes();
            assertEquals(table + " columns", dao.getProperties().length, types.length);
            int pk = dao.getPkProperty().ordinal;
            // First a row with only the key (and primitives) set: NULL columns read back as null.
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = i == pk || types[i].isPrimitive() ? value(types[i], i) : null;
            }
            dao.deleteAll();
            dao.insert(full.newInstance(values));
            dao.detachAll();
            assertSameFields(table, full.newInstance(values), dao.load(values[pk]));

            for (int i = 0; i < types.length; i++) values[i] = value(types[i], i);
            Object entity = full.newInstance(values);
            dao.deleteAll();
            dao.insert(entity);
            try (Cursor cursor = session.getDatabase().rawQuery("SELECT * FROM \"" + table + "\"", null)) {
                cursor.moveToFirst();
                for (Property property : dao.getProperties()) {
                    int i = property.ordinal;
                    assertEquals(table + " property " + property.name, property.columnName, cursor.getColumnName(i));
                    assertEquals(table + "." + cursor.getColumnName(i), storedForm(values[i]), stored(cursor, i, values[i]));
                }
            }

            Object key = values[pk];
            dao.detachAll();
            assertEquals(table, 1, dao.loadAll().size());
            dao.detachAll();
            Object loaded = dao.load(key);
            assertSameFields(table, entity, loaded);
            dao.insertOrReplace(loaded);
            assertEquals(table, 1, dao.count());
            dao.deleteByKey(key);
            assertEquals(table, 0, dao.count());
        }
    }

    @Test
    public void currentUserIsTheOneStoredAtLogin() {
        // LoginFragment: deleteAll, then insert the user the server accepted.
        UserinfoDao users = session.getUserinfoDao();
        users.deleteAll();
        users.insert(new User("u1", "zhang", "张三", "pw", (byte) 1, "巡查员", null, null, true,
                null, "13800000000", null, null, null, null, null));
        User current = app.getCurrentUser();
        assertEquals("u1", current.getGuid());
        assertEquals("张三", current.getRealName());
        assertEquals(Byte.valueOf((byte) 1), current.getUserTypeId());
        assertEquals(1, users.queryBuilder().where(UserinfoDao.Properties.UserTypeId.eq(1)).list().size());
    }

    @Test
    public void queriesTheScreensRunReturnTheMatchingRows() {
        // DataSyncTask: deleteAll, then insertInTx of the server's list.
        DomainitemDao items = session.getDomainitemDao();
        items.deleteAll();
        items.insertInTx(Arrays.asList(
                new DomainItem("d3", "cat1", "整改期限", "3", "三天", 2, null, true, "3", null),
                new DomainItem("d1", "cat1", "整改期限", "1", "一天", 0, null, true, "1", null),
                new DomainItem("dx", "cat2", "其他", "9", "其他", 1, null, true, "9", null)));
        List<DomainItem> deadlines = items.queryBuilder()
                .where(DomainitemDao.Properties.dcGuid.eq("cat1")).orderAsc(DomainitemDao.Properties.index).list();
        assertEquals(Arrays.asList("一天", "三天"), Arrays.asList(deadlines.get(0).getText(), deadlines.get(1).getText()));

        // Scenes of one area, the no-fixed-scene type 13 left out (TaskFragment), and one by guid.
        ScenseDao scenes = session.getScenseDao();
        scenes.deleteAll();
        scenes.insert(scene("s1", (byte) 1, "310116"));
        scenes.insert(scene("s2", (byte) 13, "310116"));
        scenes.insert(scene("s3", (byte) 1, "310117"));
        List<SerialInfo> inArea = scenes.queryBuilder().where(ScenseDao.Properties.DistrictCode.eq("310116"),
                ScenseDao.Properties.TypeId.notEq((byte) 13)).list();
        assertEquals(1, inArea.size());
        assertEquals("s1", inArea.get(0).getTextA());
        assertEquals("s3", scenes.queryBuilder().where(ScenseDao.Properties.Guid.eq("s3")).unique().getTextA());
        assertNull(scenes.queryBuilder().where(ScenseDao.Properties.Guid.eq("none")).unique());

        // Photos of a problem still to upload ("未上传" in REMARK); an uploaded one is written back
        // with insertOrReplace and leaves the list.
        MediafileDao media = session.getMediafileDao();
        media.deleteAll();
        MediaFile photo = photo("m1", "p1", "未上传");
        media.insert(photo);
        media.insert(photo("m2", "p1", "已上传"));
        media.insert(photo("m3", "p2", "未上传"));
        List<MediaFile> pending = media.queryBuilder().where(MediafileDao.Properties.businessGuid.eq("p1"),
                MediafileDao.Properties.remark.eq("未上传")).list();
        assertEquals(1, pending.size());
        assertEquals("m1", pending.get(0).getUuid());
        media.insertOrReplace(photo("m1", "p1", "已上传"));
        assertEquals(3, media.count());
        assertEquals(1, media.queryBuilder().where(MediafileDao.Properties.remark.eq("未上传")).list().size());

        // Rectification advice of one problem type (ChangeRepositoryImpl).
        ChangeAdviceDao advices = session.getChangeAdviceDao();
        advices.deleteAll();
        advices.insert(new ChangeAdvice("a1", "覆盖", "t1", null, null, null, null, null, null, null, null, null, null));
        advices.insert(new ChangeAdvice("a2", "清扫", "t2", null, null, null, null, null, null, null, null, null, null));
        List<ChangeAdvice> forType = advices.queryBuilder().where(ChangeAdviceDao.Properties.adProblemtypeguid.eq("t2")).list();
        assertEquals("清扫", forType.get(0).getAdName());
        assertEquals(1, forType.size());
    }

    private static SerialInfo scene(String guid, byte typeId, String districtCode) {
        return new SerialInfo(guid, "场景" + guid, typeId, null, null, null, null, 121.0, 31.0, "31", null,
                "3101", null, districtCode, null, null, null, null, null, null, null, null, null, null, 0, null);
    }

    private static MediaFile photo(String guid, String problemGuid, String uploadMark) {
        return new MediaFile(guid, "i1", problemGuid, 31.0, 121.0, null, 1, (byte) 1, "问题", "dir/", guid + ".jpg",
                new Date(), true, null, null, null, uploadMark);
    }

    private static void assertSameFields(String table, Object expected, Object actual) throws Exception {
        for (Field field : expected.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            assertEquals(table + " field " + field.getName(), field.get(expected), field.get(actual));
        }
    }

    private static Class<?> entityClassOf(AbstractDao<?, ?> dao) {
        return (Class<?>) ((java.lang.reflect.ParameterizedType) dao.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }
}
