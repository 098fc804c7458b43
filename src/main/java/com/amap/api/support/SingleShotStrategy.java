/*
 * Diagnostic strategy whose claim succeeds at most once per process, only when
 * DeviceInfo.getNetworkType returns 1, and which contributes no trace. claimOnce consumes the
 * persisted single-shot flag under the main looper's lock.
 */
package com.amap.api.support;

import android.content.Context;
import android.os.Looper;

import java.util.List;

public final class SingleShotStrategy extends DiagnosticStrategy {
    private static boolean pending = true;

    protected SingleShotStrategy(int i) {
        super(i);
    }

    @Override
    protected final boolean claimOnce(Context context) {
        if (DeviceInfo.getNetworkType(context) != 1 || !pending) {
            return false;
        }
        // Cleared before the store is read, so a second call returns false even if the first found
        // the flag already unset.
        pending = false;
        boolean consumed;
        synchronized (Looper.getMainLooper()) {
            StrategyStore store = new StrategyStore(context);
            StrategyState state = store.load();
            if (state != null) {
                if (state.isSingleShotPending()) {
                    state.setSingleShotPending(false);
                    store.save(state);
                    consumed = true;
                } else {
                    consumed = false;
                }
            } else {
                // With no saved state the claim succeeds and nothing is written.
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    protected final String collectTrace(List<TraceEntry> entries) {
        return null;
    }
}
