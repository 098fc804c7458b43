/*
 * Callback notified with the index of a newly selected page.
 */
package cn.telvefen.thirdapp.util.swipe;

public interface PageSelectListener {
    void onPageSelected(int position);
}
