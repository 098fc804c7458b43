/*
 * Runnable wrapper that, when run, calls MapInteractionHandler.access$3200 with its owner, letting
 * that call be posted as a task.
 */
package com.amap.api.support;

final class MapRefresher implements Runnable {
    final MapInteractionHandler owner;

    MapRefresher(MapInteractionHandler handler) {
        owner = handler;
    }

    @Override
    public final void run() {
        MapInteractionHandler.access$3200(this.owner);
    }
}
