/*
 * Two drawing strategies for list items under a touch gesture. The base one shifts the item view
 * by the gesture offsets and resets them when the gesture ends. The subclass also raises the item
 * above its siblings while the finger is down. It keeps the earlier elevation in a view tag
 * between onDraw and clearView, so clearView has to run after the gesture for that elevation to
 * come back.
 */
package cn.telvefen.thirdapp.util.swipe;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvefen.thirdapp.R;

class ItemTouchCallbacks {
    static class DefaultTouchCallback implements android.support.v7.widget.helper.ItemTouchUIUtil {
        // Moves the item view by the given offsets
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX,
                float dY, int actionState, boolean isCurrentlyActive) {
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX,
                float dY,  int actionState, boolean isCurrentlyActive) {

        }

        // Resets the item view's offsets
        @Override
        public void clearView(View view) {
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
        }

        @Override
        public void onSelected(View view) {
        }
    }

    static class ElevationTouchCallback extends DefaultTouchCallback {
        // Highest elevation among the other children of the list
        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        // While active, lifts the item above its siblings and remembers its original elevation
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX,
                float dY, int actionState, boolean isCurrentlyActive) {
            // The null-tag check saves the elevation only on the first active frame; without it,
            // later frames would store the raised value, and clearView would restore that value
            // instead of the original.
            if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                // Boxed as a Float so that the instanceof check in clearView accepts it.
                final Float elevation = ViewCompat.getElevation(view);
                // Example: siblings at 2f and 4f put the item at 5f, and with no other children it
                // gets 1f.
                ViewCompat.setElevation(view, findMaxElevation(recyclerView, view) + 1f);
                view.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        // Restores the remembered elevation
        @Override
        public void clearView(View view) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag lets the next gesture save a fresh value.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }
}
