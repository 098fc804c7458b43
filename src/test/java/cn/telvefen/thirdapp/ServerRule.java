package cn.telvefen.thirdapp;

import android.os.Looper;

import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.server.ReplacementServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test base: the replacement server (stubs/, seeded from seed.json) on a free loopback port for each test, and
 * the app pointed at it through the system property thirdapp.server (CommonApplication reads it when it builds its
 * Retrofit). Retrofit 2.9 and OkHttp 3.14 take their Android platform, whose callbacks run on the main looper, only when
 * java.vm.name is "Dalvik": this class sets it when it loads, before a test builds Retrofit.
 * Use in a Robolectric test:
 *   {@code @Rule public final ServerRule server = new ServerRule();}
 *   start the app's work, then {@code ServerRule.await(() -> done)}: runs the main looper until it holds (10 s at most);
 *   {@code server.server()} reads ({@code records("mediafile")}) or changes ({@code drop("site")}) what the server holds.
 */
public class ServerRule extends ExternalResource {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    private ReplacementServer server;

    public ReplacementServer server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        server = new ReplacementServer(new File(ReplacementServer.DEFAULT_SEED));
        System.setProperty("thirdapp.server", "http://127.0.0.1:" + server.start(0) + "/");
    }

    @Override
    protected void after() {
        // Lets the calls the test left running end, and runs what they and the test left queued (e.g. butterknife's
        // re-enabling of clicks), so that none of it reaches the next test.
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        for (Retrofit retrofit : new Retrofit[] {app.getApiRetrofit(), app.getImageRetrofit()}) {
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("thirdapp.server");
    }

    /** Runs the main looper (where Retrofit's callbacks and AsyncTask results arrive) until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("the app's work did not finish in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
