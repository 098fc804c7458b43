/*
 * Stand-in for the AMap SDK's completion callback (not in the served 3dmap jar): told when a map
 * task has finished.
 */
package com.amap.api.support;

public interface CompletionCallback {
    void onComplete();
}
