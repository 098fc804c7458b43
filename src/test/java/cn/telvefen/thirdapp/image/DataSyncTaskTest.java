package cn.telvefen.thirdapp.image;

import android.os.Handler;
import android.os.Looper;

import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;

import com.galtator.greendao.gen.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataSyncTaskTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
    private final List<Integer> messages = new ArrayList<>();

    private void sync() {
        new DataSyncTask(app, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what))).execute();
        ServerRule.await(() -> !messages.isEmpty());
    }

    @Test
    public void fillsTheFourteenTablesFromTheServer() {
        sync();
        assertEquals(List.of(2), messages);
        DaoSession db = app.getDatabase();
        AbstractDao<?, ?>[] daos = {db.getScenseDao(), db.getSiteDao(), db.getDomaincatalogDao(), db.getDomainitemDao(),
                db.getEvaluationruleDao(), db.getEvaluationsubruleDao(), db.getProblemtypeDao(), db.getGittypeDao(),
                db.getProvinceDao(), db.getCityDao(), db.getDistrictDao(), db.getTownDao(), db.getChangeAdviceDao(),
                db.getChangeEffectDao()};
        String[] lists = {"scense", "site", "domaincatalog", "domainitem", "evaluationrule", "evaluationsubrule",
                "problemtype", "gittype", "province", "city", "district", "town", "changeadvice", "changeeffect"};
        for (int i = 0; i < lists.length; i++)
            assertEquals(lists[i], server.server().records(lists[i]).size(), daos[i].count());
        assertEquals("金山新城一号地块工地", db.getScenseDao().load("sc-site-1").getTextB());
    }

    @Test
    public void aListRefusedTwiceEndsTheSyncWithTheFailureMessage() {
        server.server().drop("site");
        sync();
        assertEquals(List.of(1), messages);
        assertEquals("获取工地详情数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(6, app.getDatabase().getScenseDao().count());
        assertEquals(0, app.getDatabase().getDomaincatalogDao().count());
    }
}
