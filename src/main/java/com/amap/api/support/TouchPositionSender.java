/*
 * Runnable that posts message 19 to the owner's handler, with the event's x and y truncated to
 * ints in arg1 and arg2, taking the message from Android's pool via Message.obtain.
 */
package com.amap.api.support;

import android.os.Message;
import android.view.MotionEvent;

final class TouchPositionSender implements Runnable {
    final MapInteractionHandler owner;
    final MotionEvent event;

    TouchPositionSender(MapInteractionHandler handler,
                                          MotionEvent motionEvent) {
        owner = handler;
        this.event = motionEvent;
    }

    @Override
    public final void run() {
        Message message = Message.obtain();
        message.what = 19;
        message.arg1 = (int) this.event.getX();
        message.arg2 = (int) this.event.getY();
        this.owner.handler.sendMessage(message);
    }
}
