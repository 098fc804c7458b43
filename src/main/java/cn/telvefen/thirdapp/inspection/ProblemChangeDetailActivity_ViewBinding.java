/*
 * Connects ProblemChangeDetailActivity's annotated fields and click handlers to views in its
 * layout. The constructor looks up each view by id, casts it and stores it on the target, and
 * attaches debounced click listeners that call onButtonClick for btn_save and onCloseClick for
 * image_close. unbind reverses all of this once, clearing the target's view fields and both
 * listeners.
 */
package cn.telvefen.thirdapp.inspection;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

import com.amap.api.maps.TextureMapView;

public class ProblemChangeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept with the two clickable views so that unbind can clear both the fields and the
     * listeners.
     */
    private ProblemChangeDetailActivity target;

    private View btnSaveView;
    private View closeView;

    /**
     * findRequiredViewAsType throws an exception naming the field when the id is missing or the
     * view has another type, so the layout must contain every id listed here.
     */
    public ProblemChangeDetailActivity_ViewBinding(ProblemChangeDetailActivity target, View source) {
        this.target = target;

        target.iv_problem_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_problem_photo1, "field 'iv_problem_photo1'", ImageView.class);
        target.iv_problem_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_problem_photo2, "field 'iv_problem_photo2'", ImageView.class);
        target.iv_problem_photo3 = Utils.findRequiredViewAsType(source, R.id.iv_problem_photo3, "field 'iv_problem_photo3'", ImageView.class);
        target.iv_problem_change_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_problem_change_photo1, "field 'iv_problem_change_photo1'", ImageView.class);
        target.iv_problem_change_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_problem_change_photo2, "field 'iv_problem_change_photo2'", ImageView.class);
        target.iv_problem_change_photo3 = Utils.findRequiredViewAsType(source, R.id.iv_problem_change_photo3, "field 'iv_problem_change_photo3'", ImageView.class);
        target.tv_problem_type_name = Utils.findRequiredViewAsType(source, R.id.tv_problem_type_name, "field 'tv_problem_type_name'", TextView.class);
        target.tv_problem_time = Utils.findRequiredViewAsType(source, R.id.tv_problem_time, "field 'tv_problem_time'", TextView.class);
        target.tv_problem_location = Utils.findRequiredViewAsType(source, R.id.tv_problem_location, "field 'tv_problem_location'", TextView.class);
        target.text_deadline_status = Utils.findRequiredViewAsType(source, R.id.text_deadline_status, "field 'text_deadline_status'", TextView.class);
        target.text_remaining_days = Utils.findRequiredViewAsType(source, R.id.text_remaining_days, "field 'text_remaining_days'", TextView.class);
        target.tv_problem_name = Utils.findRequiredViewAsType(source, R.id.tv_problem_name, "field 'tv_problem_name'", TextView.class);
        target.image_promise = Utils.findRequiredViewAsType(source, R.id.image_promise, "field 'image_promise'", ImageView.class);
        target.text_promise = Utils.findRequiredViewAsType(source, R.id.text_promise, "field 'text_promise'", TextView.class);
        target.text_change_deadline = Utils.findRequiredViewAsType(source, R.id.text_change_deadline, "field 'text_change_deadline'", TextView.class);
        target.text_change_type = Utils.findRequiredViewAsType(source, R.id.text_change_type, "field 'text_change_type'", TextView.class);
        target.text_change_tips = Utils.findRequiredViewAsType(source, R.id.text_change_tips, "field 'text_change_tips'", TextView.class);
        target.text_upload_photo = Utils.findRequiredViewAsType(source, R.id.text_upload_photo, "field 'text_upload_photo'", TextView.class);
        target.cl_deadline = Utils.findRequiredViewAsType(source, R.id.cl_deadline, "field 'cl_deadline'", ConstraintLayout.class);
        target.group_change_effect = Utils.findRequiredViewAsType(source, R.id.group_change_effect, "field 'group_change_effect'", Group.class);
        // btn_save is looked up once for both the field and the click handler, and the description
        // string names both so a failure message covers either use.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onButtonClick'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        btnSaveView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous click, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick();
            }
        });
        target.image_no_map = Utils.findRequiredViewAsType(source, R.id.image_no_map, "field 'image_no_map'", ImageView.class);
        target.tmv_main = Utils.findRequiredViewAsType(source, R.id.tmv_main, "field 'tmv_main'", TextureMapView.class);
        // image_close has no field on the target; only its listener is set, and the view is kept
        // so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProblemChangeDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views after onDestroy.
        target.iv_problem_photo1 = null;
        target.iv_problem_photo2 = null;
        target.iv_problem_photo3 = null;
        target.iv_problem_change_photo1 = null;
        target.iv_problem_change_photo2 = null;
        target.iv_problem_change_photo3 = null;
        target.tv_problem_type_name = null;
        target.tv_problem_time = null;
        target.tv_problem_location = null;
        target.text_deadline_status = null;
        target.text_remaining_days = null;
        target.tv_problem_name = null;
        target.image_promise = null;
        target.text_promise = null;
        target.text_change_deadline = null;
        target.text_change_type = null;
        target.text_change_tips = null;
        target.text_upload_photo = null;
        target.cl_deadline = null;
        target.group_change_effect = null;
        target.btn_save = null;
        target.image_no_map = null;
        target.tmv_main = null;

        // Removing the listeners stops the views from holding a reference to the target.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
