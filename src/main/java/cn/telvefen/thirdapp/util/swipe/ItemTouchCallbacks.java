package cn.telvefen.thirdapp.util.swipe;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvefen.thirdapp.R;

class ItemTouchCallbacks {
    /**
     * Only shifts the view by the offsets. Both b overloads do nothing.
     */
    static class DefaultTouchCallback implements android.support.v7.widget.a.ItemTouchUIUtil {
        // Moves the item view by the given offsets
        @Override
        public void a(Canvas c, RecyclerView recyclerView, View view, float dX,
                float dY, int actionState, boolean isCurrentlyActive) {
            ViewCompat.a(view, dX);
            ViewCompat.b(view, dY);
        }

        @Override
        public void b(Canvas c, RecyclerView recyclerView, View view, float dX,
                float dY,  int actionState, boolean isCurrentlyActive) {

        }

        // Resets the item view's offsets
        @Override
        public void a(View view) {
            ViewCompat.a(view, 0f);
            ViewCompat.b(view, 0f);
        }

        @Override
        public void b(View view) {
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
                final float elevation = ViewCompat.n(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        // While active, lifts the item above its siblings and remembers its original elevation
        @Override
        public void a(Canvas c, RecyclerView recyclerView, View view, float dX,
                float dY, int actionState, boolean isCurrentlyActive) {
            // Elevation is saved only once per gesture, while the tag is still empty. Without this
            // check, each frame would store the already-raised value and climb by 1 again. For
            // example, siblings at most 4 give the item 5.
            if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                final Float elevation = ViewCompat.n(view);
                ViewCompat.c(view, findMaxElevation(recyclerView, view) + 1f);
                view.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
            super.a(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        // Restores the remembered elevation
        @Override
        public void a(View view) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                ViewCompat.c(view, (Float) tag);
            }
            // Cleared so the next gesture records a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.a(view);
        }
    }
}
