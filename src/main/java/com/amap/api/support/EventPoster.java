/*
 * Runnable that sends command 2702 for its index through the handler's event sink when one is set;
 * the only constructor fixes extra to -1 and flag to false, so it always sends -1 and 0.
 */
package com.amap.api.support;

final class EventPoster implements Runnable {
    final MapInteractionHandler owner;
    final int index;
    final int extra;
    final boolean flag;

    EventPoster(MapInteractionHandler handler,
                                  int i) {
        owner = handler;
        this.index = i;
        this.extra = -1;
        this.flag = false;
    }

    @Override
    public final void run() {
        if (this.owner.eventSink != null) {
            this.owner.eventSink.sendCommand(this.index, 2702, this.extra, this.flag ? 1 : 0, 0,
                    0);
        }
    }
}
