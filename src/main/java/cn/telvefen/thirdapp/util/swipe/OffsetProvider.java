/*
 * Exposes a single value, a maximum offset, as a float.
 */
package cn.telvefen.thirdapp.util.swipe;

public interface OffsetProvider {
    public float getMaxOffset();
}
