/*
 * Diagnostic strategy whose claim succeeds at most once per process, with no network check,
 * consuming the persisted key-pending flag; its keys are hashed together with the current time,
 * and it supplies no trace.
 */
package com.amap.api.support;

import android.content.Context;
import android.os.Looper;

import java.util.Date;
import java.util.List;

public final class TimestampedKeyStrategy extends DiagnosticStrategy {
    private static boolean pending = true;

    protected TimestampedKeyStrategy(int i) {
        super(i);
    }

    @Override
    protected final boolean claimOnce(Context context) {
        if (!pending) {
            return false;
        }
        // Cleared before the store is read, so later calls return false whatever the stored flag
        // held.
        pending = false;
        boolean consumed;
        synchronized (Looper.getMainLooper()) {
            StrategyStore store = new StrategyStore(context);
            StrategyState state = store.load();
            if (state != null) {
                if (state.isKeyPending()) {
                    state.setKeyPending(false);
                    store.save(state);
                    consumed = true;
                } else {
                    consumed = false;
                }
            } else {
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    protected final String stampKey(String key) {
        // The formatted current time is appended before hashing, so the same key hashes
        // differently once the formatted time changes.
        return HashUtils.hash(key + TimeFormatter.format(new Date().getTime()));
    }

    @Override
    protected final String collectTrace(List<TraceEntry> entries) {
        return null;
    }
}
