/*
 * Builds, in the constructor, an alert dialog around one text field prefilled with defaultText. OK
 * passes the field's text at click time to the callback, and Cancel cancels the dialog, so the
 * cancel listener runs.
 */
package com.zaldaren.tictactoebeachfree2.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import org.anddev.andengine.util.Callback;

/**
 * A dialog with one text field: OK hands the typed text to the callback, cancel calls the cancel
 * listener.
 */
public class TextInputDialog {

    private final AlertDialog.Builder builder;
    private final EditText etInput;

    /**
     * errorRes is taken as the callers give it; the callback itself handles a blank entry.
     */
    public TextInputDialog(Context context, int titleRes, int messageRes, int errorRes, int iconRes,
                           String defaultText, final Callback<String> callback,
                           final DialogInterface.OnCancelListener onCancelListener) {
        // The field is kept so the OK handler reads its current text when clicked, and getEtInput
        // lets callers reach the same view.
        etInput = new EditText(context);
        etInput.setText(defaultText);
        builder = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setIcon(iconRes)
                .setView(etInput)
                .setOnCancelListener(onCancelListener)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallback(etInput.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel(), unlike dismiss(), runs the OnCancelListener set above, so
                        // Cancel and the back key both end in onCancelListener.
                        dialog.cancel();
                    }
                });
    }

    /**
     * Each call makes a new Dialog from the same builder, holding the same EditText.
     */
    public Dialog create() {
        return builder.create();
    }

    public EditText getEtInput() {
        return etInput;
    }
}
