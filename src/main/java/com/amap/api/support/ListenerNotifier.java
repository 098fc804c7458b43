/*
 * Runnable that reports state value 1, fixed by the constructor, to the handler's listener, and
 * does nothing when no listener is set.
 */
package com.amap.api.support;

final class ListenerNotifier implements Runnable {
    final MapInteractionHandler owner;
    final int value;

    ListenerNotifier(MapInteractionHandler handler) {
        owner = handler;
        value = 1;
    }

    @Override
    public final void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onStateChanged(this.value);
        }
    }
}
