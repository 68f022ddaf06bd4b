/*
 * Builds a two-button AlertDialog from chained setters and sends each button press to its own
 * callback. The left text labels the negative button and the right text the positive one. build
 * copies the texts into the dialog once. The callbacks are read from the Builder fields only when
 * a button is pressed, so setting a listener after build still affects that dialog.
 */
package com.dornenex.sdk.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * TAG: 快捷对话框
 */
public class QuickDialog {

    public interface buttonClick {
        void click(AlertDialog dialog);
    }

    public static class Builder {

        private String content, leftText, rightText;
        private buttonClick sureListener, cancleListener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setSureListener(buttonClick sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public Builder setCancleListener(buttonClick cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }

        public AlertDialog build(Context context) {
            // One listener serves both buttons: BUTTON_POSITIVE goes to sureListener and any other
            // button to cancleListener. The dialog passed in is the one created below, hence the
            // cast.
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    (which == DialogInterface.BUTTON_POSITIVE ? sureListener : cancleListener)
                            .click((AlertDialog) dialog);
                }
            };
            return new AlertDialog.Builder(context).setMessage(content)
                    .setNegativeButton(leftText, click).setPositiveButton(rightText, click).create();
        }
    }
}
