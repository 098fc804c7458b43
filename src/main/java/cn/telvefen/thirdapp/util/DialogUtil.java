/*
 * Builds the loading dialog in code, with no layout resource: a centred vertical layout holding a
 * spinner, plus a text line when a message is given. showLoadingDialog builds and shows it in one
 * call.
 */
package cn.telvefen.thirdapp.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the loading dialog shown while a request runs: a spinning progress bar and an optional
 * message. The caller shows and dismisses it.
 */
public class DialogUtil {

    public static Dialog createLoadingDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        // A null or empty message adds no text view, leaving only the spinner.
        if (message != null && message.length() > 0) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            layout.addView(messageView);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // Back press and outside taps do not close it, so the caller must call closeDialog.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        Dialog dialog = createLoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Ignores null and already dismissed dialogs, so calling it twice does nothing the second
        // time.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
