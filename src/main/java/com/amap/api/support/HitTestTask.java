/*
 * Runnable that routes a touch: it looks up a target at the event's x and y truncated to ints,
 * then, if the handler has a touch overlay and a target was found, sends message 20 carrying that
 * target to the handler.
 */
package com.amap.api.support;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.internal.TouchTarget;

final class HitTestTask implements Runnable {
    final MapInteractionHandler owner;
    final MotionEvent event;

    HitTestTask(MapInteractionHandler handler,
                                  MotionEvent motionEvent) {
        owner = handler;
        this.event = motionEvent;
    }

    @Override
    public final void run() {
        try {
            Message message = Message.obtain();
            TouchTarget target = MapInteractionHandler .access$600(this.owner, (int) this.event.getX(),
                    (int) this.event.getY());
            // The lookup has already run here even without an overlay; both the no-overlay case
            // and the no-target case hand the event to access$800, and any throwable is printed.
            if (this.owner.touchOverlay == null) {
                MapInteractionHandler .access$800(this.owner, this.event);
            } else if (target != null) {
                message.what = 20;
                message.obj=target;
                this.owner.handler.sendMessage(message);
            } else {
                MapInteractionHandler .access$800(this.owner, this.event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
