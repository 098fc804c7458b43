/*
 * Runnable that sends command 4001 with first argument 0 for its index through the handler's event
 * sink; any throwable is printed, not propagated.
 */
package com.amap.api.support;

final class DisableEventPoster implements Runnable {
    final MapInteractionHandler owner;
    final int index;

    DisableEventPoster(MapInteractionHandler handler,
                                        int i) {
        owner = handler;
        this.index = i;
    }

    @Override
    public final void run() {
        try {
            this.owner.eventSink.sendCommand(this.index, 4001, 0, 0, 0, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
