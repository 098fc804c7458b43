/*
 * Stand-in for the AMap SDK's strategy state (not in the served 3dmap jar): whether each diagnostic
 * strategy is still waiting to be claimed.
 */
package com.amap.api.support;

public class StrategyState {
    private boolean anrPending;
    private boolean singleShotPending;
    private boolean keyPending;

    public boolean isAnrPending() {
        return anrPending;
    }

    public void setAnrPending(boolean anrPending) {
        this.anrPending = anrPending;
    }

    public boolean isSingleShotPending() {
        return singleShotPending;
    }

    public void setSingleShotPending(boolean singleShotPending) {
        this.singleShotPending = singleShotPending;
    }

    public boolean isKeyPending() {
        return keyPending;
    }

    public void setKeyPending(boolean keyPending) {
        this.keyPending = keyPending;
    }
}
