package com.amap.api.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagnosticStrategyTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The once-per-process flags outlive a test; each test starts as a fresh process.
        for (Class<?> type : Arrays.asList(AnrTraceStrategy.class, SingleShotStrategy.class,
                TimestampedKeyStrategy.class)) {
            Field pending = type.getDeclaredField("pending");
            pending.setAccessible(true);
            pending.setBoolean(null, true);
        }
    }

    private void network(int type) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void store(boolean anr, boolean singleShot, boolean key) {
        StrategyState state = new StrategyState();
        state.setAnrPending(anr);
        state.setSingleShotPending(singleShot);
        state.setKeyPending(key);
        new StrategyStore(context).save(state);
    }

    @Test
    public void anrClaimWaitsForWifiThenConsumesItsStoredFlagOnce() {
        store(true, true, true);
        AnrTraceStrategy strategy = new AnrTraceStrategy(1);

        network(ConnectivityManager.TYPE_MOBILE);
        assertFalse(strategy.claimOnce(context));
        assertTrue(new StrategyStore(context).load().isAnrPending());

        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(strategy.claimOnce(context));
        StrategyState state = new StrategyStore(context).load();
        assertFalse(state.isAnrPending());
        assertTrue(state.isSingleShotPending());
        assertTrue(state.isKeyPending());

        store(true, true, true);
        assertFalse(new AnrTraceStrategy(1).claimOnce(context));
    }

    @Test
    public void refusedClaimIsNotRetriedInTheSameProcess() {
        network(ConnectivityManager.TYPE_WIFI);
        store(false, true, true);
        assertFalse(new AnrTraceStrategy(1).claimOnce(context));

        store(true, true, true);
        assertFalse(new AnrTraceStrategy(1).claimOnce(context));
    }

    @Test
    public void claimWithNoSavedStateCountsAsConsumed() {
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(new SingleShotStrategy(2).claimOnce(context));
        assertNull(new StrategyStore(context).load());
    }

    @Test
    public void singleShotClaimConsumesOnlyItsOwnFlag() {
        network(ConnectivityManager.TYPE_WIFI);
        store(true, true, true);
        assertTrue(new SingleShotStrategy(2).claimOnce(context));
        StrategyState state = new StrategyStore(context).load();
        assertTrue(state.isAnrPending());
        assertFalse(state.isSingleShotPending());
        assertTrue(state.isKeyPending());
        assertFalse(new SingleShotStrategy(2).claimOnce(context));
    }

    @Test
    public void keyClaimNeedsNoWifiAndConsumesOnlyTheKeyFlag() {
        network(ConnectivityManager.TYPE_MOBILE);
        store(true, true, true);
        assertTrue(new TimestampedKeyStrategy(3).claimOnce(context));
        StrategyState state = new StrategyStore(context).load();
        assertTrue(state.isAnrPending());
        assertTrue(state.isSingleShotPending());
        assertFalse(state.isKeyPending());
        assertFalse(new TimestampedKeyStrategy(3).claimOnce(context));
    }

    @Test
    public void stampedKeyHashesTheKeyWithTheCurrentTime() {
        long before = System.currentTimeMillis();
        String stamped = new TimestampedKeyStrategy(3).stampKey("key");
        long after = System.currentTimeMillis();

        String atBefore = HashUtils.hash("key" + TimeFormatter.format(before));
        String atAfter = HashUtils.hash("key" + TimeFormatter.format(after));
        assertTrue(stamped.equals(atBefore) || stamped.equals(atAfter));
    }
}
