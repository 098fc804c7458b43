/*
 * Stand-in for the AMap SDK's map interaction handler (not in the served 3dmap jar): the state that
 * the tasks in this package read and the accessors they call. The native map engine behind it is
 * not rebuilt: commands go to whatever event sink is set, and hit tests search the touch targets
 * held here.
 */
package com.amap.api.support;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.internal.TouchTarget;

import java.util.ArrayList;
import java.util.List;

public class MapInteractionHandler {
    /** Receives the engine commands the posters send. */
    public interface EventSink {
        void sendCommand(int index, int command, int arg1, int arg2, int arg3, int arg4);

        void prepare(int index);
    }

    /** Told when the map's state changes. */
    public interface StateListener {
        void onStateChanged(int state);
    }

    volatile boolean released;
    volatile boolean visible;
    TouchTarget pendingTarget;
    TouchTarget appliedTarget;
    EventSink eventSink;
    View touchOverlay;
    Handler handler;
    StateListener listener;
    final List<TouchTarget> touchTargets = new ArrayList<>();

    void applyTarget(TouchTarget target) {
        appliedTarget = target;
        pendingTarget = null;
    }

    // The target whose bounds hold the point, the last added first; null when none does.
    static TouchTarget access$600(MapInteractionHandler handler, int x, int y) {
        for (int i = handler.touchTargets.size() - 1; i >= 0; i--) {
            TouchTarget target = handler.touchTargets.get(i);
            if (target.bounds.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    // A touch that no target took goes on to the touch overlay, if there is one.
    static void access$800(MapInteractionHandler handler, MotionEvent event) {
        if (handler.touchOverlay != null) {
            handler.touchOverlay.dispatchTouchEvent(event);
        }
    }

    // Redraws the map's overlay.
    static void access$3200(MapInteractionHandler handler) {
        if (handler.touchOverlay != null) {
            handler.touchOverlay.postInvalidate();
        }
    }
}
