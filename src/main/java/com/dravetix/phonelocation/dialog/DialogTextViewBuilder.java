package com.dravetix.phonelocation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravetix.phonelocation.R;

/**
 * A text dialog with a title, a message and one or two buttons. Either button closes it before
 * the listener hears of the click.
 */
public class DialogTextViewBuilder {

    public interface DialogOnClickListener {
        void oneClick();

        void twoClick();
    }

    /**
     * A listener that does nothing, for callers that override only the click they need.
     */
    public static class ListenerRealize implements DialogOnClickListener {
        @Override
        public void oneClick() {
        }

        @Override
        public void twoClick() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String content;
        private final String oneButton;
        private String twoButton;
        private boolean cancelable;
        private DialogOnClickListener listener = new ListenerRealize();

        public Builder(Context context, String title, String content, String oneButton) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.oneButton = oneButton;
        }

        /**
         * Adds a second button beside the first.
         */
        public Builder twoButton(String twoButton) {
            this.twoButton = twoButton;
            return this;
        }

        /**
         * Lets Back close the dialog without a click.
         */
        public Builder isCancelable() {
            this.cancelable = true;
            return this;
        }

        public Builder listener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the dialog. With cancelOnTouchOutside, a touch outside it closes it too.
         */
        public Dialog build(boolean cancelOnTouchOutside) {
            Dialog dialog = new Dialog(context, R.style.dialog_translation);
            dialog.setContentView(R.layout.dialog_first_protocol);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
            ((TextView) dialog.findViewById(R.id.tvContent)).setText(content);
            TextView primary = dialog.findViewById(R.id.tvPrimary);
            primary.setText(oneButton);
            primary.setOnClickListener(v -> {
                dialog.dismiss();
                listener.oneClick();
            });
            TextView secondary = dialog.findViewById(R.id.tvSecondary);
            if (twoButton == null) {
                secondary.setVisibility(View.GONE);
            } else {
                secondary.setText(twoButton);
                secondary.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.twoClick();
                });
            }
            dialog.show();
            return dialog;
        }
    }
}
