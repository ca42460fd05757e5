/*
 * Sets the message once in the constructor and again whenever setMessage is called, hiding the
 * text view when there is nothing to show.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * The app's busy indicator: a {@link LoadProgressDialog} with the classic wheel and an optional
 * line of text under it. An empty message shows the wheel alone.
 */
public class EProgressDialog extends LoadProgressDialog {

    private TextView messageView;

    /**
     * @param message                shown under the wheel; "" or null shows none
     * @param canceledOnTouchOutside whether a touch outside the dialog closes it
     * @param cancelable             whether the back key closes it
     */
    public EProgressDialog(Context context, String message, boolean canceledOnTouchOutside, boolean cancelable) {
        super(context, 1, canceledOnTouchOutside, cancelable);
        // Looked up after the superclass constructor has run; if the layout has no such view, the
        // field stays null and setMessage does nothing.
        messageView = (TextView) findViewById(R.id.dialogLoadMessage);
        setMessage(message);
    }

    public void setMessage(String message) {
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setText("");
            // GONE, so an empty message leaves no gap under the wheel.
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
