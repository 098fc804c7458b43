/*
 * Runnable that prepares the handler's event sink for its index, then sends command 4001 with
 * first argument 1; a throwable from either call is printed, and one from prepare skips the send.
 */
package com.amap.api.support;

final class EnableEventPoster implements Runnable {
    final MapInteractionHandler owner;
    final int index;

    EnableEventPoster(MapInteractionHandler handler,
                                        int i) {
        owner = handler;
        this.index = i;
    }

    @Override
    public final void run() {
        try {
            this.owner.eventSink.prepare(this.index);
            this.owner.eventSink.sendCommand(this.index, 4001, 1, 0, 0, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
