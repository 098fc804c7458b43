package cn.telvefen.thirdapp.repository;

import android.os.Handler;
import android.os.Looper;

import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;
import cn.telvefen.thirdapp.model.ChangeAdvice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeRepositoryTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void returnsTheSyncedAdviceOfOneProblemType() {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        List<Integer> messages = new ArrayList<>();
        new DataSyncTask(app, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what))).execute();
        ServerRule.await(() -> !messages.isEmpty());

        List<String> names = new ArrayList<>();
        for (ChangeAdvice advice : RepositoryFactory.create(app).queryAdvices("pt-1").blockingFirst())
            names.add(advice.getAdName());
        assertEquals(List.of("裸土和渣土全部覆盖防尘网", "渣土及时清运"), names);
    }
}
