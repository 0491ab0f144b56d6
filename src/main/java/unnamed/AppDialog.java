/*
 * Wraps an AppCompat AlertDialog so screens build, show and query dialogs through one type.
 * Builder passes each setter to an AlertDialog.Builder it owns and returns itself for chaining.
 * create builds the AlertDialog from the settings made so far and wraps it, and the builder's show
 * does create and show in one step. The wrapped dialog is fixed at construction, so getButton and
 * show always act on the same AlertDialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialogs: an AppCompat AlertDialog, built through Builder.
 */
public class AppDialog {
    private final AlertDialog dialog;

    public AppDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Takes a DialogInterface button constant such as BUTTON_POSITIVE; AlertDialog makes its
     * buttons when it is first shown, so before show this can return null.
     */
    public Button getButton(int which) {
        return dialog.getButton(which);
    }

    /** Each setter returns this builder. */
    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(int messageRes) {
            builder.setMessage(messageRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textRes, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textRes, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        /**
         * Same as setView; both put the view in the dialog's body.
         */
        public Builder setCustomView(View view) {
            return setView(view);
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        /**
         * Each call builds a new AlertDialog from the builder's current settings, so one builder
         * can make several dialogs.
         */
        public AppDialog create() {
            return new AppDialog(builder.create());
        }

        /**
         * Returns the wrapper so the caller can still reach its buttons after showing it.
         */
        public AppDialog show() {
            AppDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
