/*
 * Runnable that sends command 2014 with zero arguments for its index through the handler's event
 * sink, only while the handler is visible and a sink is set.
 */
package com.amap.api.support;

final class ConditionalEventPoster implements Runnable {
    final MapInteractionHandler owner;
    final int index;

    ConditionalEventPoster(MapInteractionHandler handler,
                                             int i) {
        owner = handler;
        this.index = i;
    }

    @Override
    public final void run() {
        if (this.owner.visible && this.owner.eventSink != null) {
            this.owner.eventSink.sendCommand(this.index, 2014, 0, 0, 0, 0);
        }
    }
}
