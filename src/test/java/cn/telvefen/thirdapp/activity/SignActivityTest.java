/*
 * Draws a straight horizontal stroke on SignActivity's pad by sending touch events to the pad
 * view, then taps save. The activity must finish with RESULT_OK and return the pad as JPEG bytes
 * under signPic. When the bytes are decoded, a pixel on the stroke must be dark and one far below
 * it light. NATIVE graphics mode lets the drawing produce real pixels to decode.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.telvefen.thirdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signature pad PromiseListAdapter opens: a stroke drawn on the pad comes back as the JPEG "signPic". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignActivityTest {

    /**
     * Both the down time and the event time are the current uptime, and meta state is 0; each call
     * builds and dispatches one event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void drawnSignatureIsReturnedAsJpeg() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        View pad = activity.findViewById(R.id.tuyaView);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 40);
        // Moves go from x 30 to 200 in steps of 10 along y 40, giving the pad a continuous path.
        for (int x = 30; x <= 200; x += 10) touch(pad, MotionEvent.ACTION_MOVE, x, 40);
        touch(pad, MotionEvent.ACTION_UP, 200, 40);

        activity.findViewById(R.id.btn_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] jpeg = shadowOf(activity).getResultIntent().getByteArrayExtra("signPic");
        Bitmap signature = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // (100, 40) lies on the path drawn above. The point (100, 200) needs the decoded bitmap to
        // be at least 201 pixels tall, or getPixel throws.
        assertTrue(Color.red(signature.getPixel(100, 40)) < 64); // the stroke
        assertTrue(Color.red(signature.getPixel(100, 200)) > 192); // the white pad
    }
}
