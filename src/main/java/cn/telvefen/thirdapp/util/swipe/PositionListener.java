/*
 * Callback notified with a position each time it changes.
 */
package cn.telvefen.thirdapp.util.swipe;

public interface PositionListener {
    void onPositionChanged(int position);
}
