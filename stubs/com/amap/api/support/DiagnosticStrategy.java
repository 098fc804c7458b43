/*
 * Stand-in for the AMap SDK's diagnostic strategy base (not in the served 3dmap jar): a strategy is
 * claimed at most once, stamps the key it reports under, and collects a trace from the lines that
 * match one of the given entries. Written from its subclasses in this package.
 */
package com.amap.api.support;

import android.content.Context;

import java.util.List;

public abstract class DiagnosticStrategy {
    protected final int type;
    protected TraceEntry matchedEntry;

    protected DiagnosticStrategy(int type) {
        this.type = type;
    }

    protected abstract boolean claimOnce(Context context);

    protected abstract String collectTrace(List<TraceEntry> entries);

    protected String stampKey(String key) {
        return key;
    }

    protected boolean matches(String signature, String line) {
        return signature != null && line != null && line.contains(signature);
    }

    protected void onMatched(TraceEntry entry) {
        matchedEntry = entry;
    }
}
