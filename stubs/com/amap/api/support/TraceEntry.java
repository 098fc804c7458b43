/*
 * Stand-in for the AMap SDK's trace entry (not in the served 3dmap jar): the signature a trace line
 * is matched against.
 */
package com.amap.api.support;

public class TraceEntry {
    private final String signature;

    public TraceEntry(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
