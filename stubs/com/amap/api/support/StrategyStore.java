/*
 * Stand-in for the AMap SDK's strategy store (not in the served 3dmap jar): keeps the strategies'
 * state in the app's shared preferences. load() answers null until a state has been saved.
 */
package com.amap.api.support;

import android.content.Context;
import android.content.SharedPreferences;

public class StrategyStore {
    private static final String PREFERENCES = "com.amap.api.support.strategies";
    private static final String ANR = "anrPending";
    private static final String SINGLE_SHOT = "singleShotPending";
    private static final String KEY = "keyPending";

    private final SharedPreferences preferences;

    public StrategyStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public StrategyState load() {
        if (!preferences.contains(ANR)) {
            return null;
        }
        StrategyState state = new StrategyState();
        state.setAnrPending(preferences.getBoolean(ANR, false));
        state.setSingleShotPending(preferences.getBoolean(SINGLE_SHOT, false));
        state.setKeyPending(preferences.getBoolean(KEY, false));
        return state;
    }

    public void save(StrategyState state) {
        preferences.edit()
                .putBoolean(ANR, state.isAnrPending())
                .putBoolean(SINGLE_SHOT, state.isSingleShotPending())
                .putBoolean(KEY, state.isKeyPending())
                .commit();
    }
}
