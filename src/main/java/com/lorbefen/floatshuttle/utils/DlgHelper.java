/*
 * Shows alert dialogs with a single positive button. The short overload fills in the platform's OK
 * label and no listener, then hands off to the full overload. The full overload wires the button
 * only once the dialog is on screen, so the click handler can dismiss the dialog itself before
 * calling back.
 */
package com.lorbefen.floatshuttle.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DlgHelper {

    public interface OnDialogBtnClickListener {
        void onClickProc(View v);
    }

    /** A message with an OK button; an empty title shows none. */
    public void showDialog(Context ctx, String title, String message) {
        showDialog(ctx, title, message, ctx.getString(android.R.string.ok), null);
    }

    public void showDialog(Context ctx, String title, String message, String buttonText, final OnDialogBtnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setMessage(message);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // The button is added with no listener here and given its real listener in onShow, because
        // getButton only returns the button once the dialog is shown.
        final AlertDialog dialog = builder.setPositiveButton(buttonText, null).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // A listener set directly on the button replaces the dialog's automatic dismissal
                // on click, so onClick has to dismiss the dialog itself.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed before the callback runs, so a callback that
                        // opens another dialog or screen does not find this one still showing.
                        if (listener != null) listener.onClickProc(v);
                    }
                });
            }
        });
        dialog.show();
    }
}
