/*
 * Runnable that does nothing once the owning handler is released; otherwise it applies the
 * handler's pending target if one is set, then always calls the callback, even when applying the
 * target threw, since that failure is only printed.
 */
package com.amap.api.support;

final class CompletionTask implements Runnable {
    final MapInteractionHandler owner;
    final CompletionCallback callback;

    CompletionTask(MapInteractionHandler handler,
                                     CompletionCallback completionCallback) {
        owner = handler;
        callback = completionCallback;
    }

    @Override
    public final void run() {
        if (!this.owner.released) {
            try {
                if (this.owner.pendingTarget != null) {
                    this.owner.applyTarget(this.owner.pendingTarget);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.callback.onComplete();
        }
    }
}
