package com.elvatix.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the AdUnion stand-in: the plain placeholder its ads show in place of real creatives.
 * The ad's text (id text1) gives a click, the button (id closeButton) a close or skip.
 */
final class Placeholder {

    static View view(Context context, String label, String closeText, final Runnable onClick,
                     final Runnable onClose) {
        LinearLayout box = new LinearLayout(context);
        box.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView text = new TextView(context);
        text.setId(android.R.id.text1);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setPadding(24, 24, 24, 24);
        text.setOnClickListener(v -> onClick.run());
        box.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setId(android.R.id.closeButton);
        close.setText(closeText);
        close.setOnClickListener(v -> onClose.run());
        box.addView(close);
        return box;
    }

    /**
     * Shows the placeholder in a dialog that its button dismisses.
     */
    static Dialog dialog(Activity activity, String label, Runnable onClick, final Runnable onDismiss) {
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = new AlertDialog.Builder(activity)
                .setView(view(activity, label, "关闭", onClick, () -> dialog[0].dismiss()))
                .setOnDismissListener(d -> onDismiss.run())
                .create();
        dialog[0].show();
        return dialog[0];
    }
}
