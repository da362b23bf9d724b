/*
 * Builds its rows in code when created: a larger title row, then Camera, Gallery and Cancel rows
 * that share one click handler. onClick first dismisses the dialog, then calls exactly one
 * listener method, chosen by comparing the clicked view with the stored camera and gallery rows.
 */
package com.allelia.chrdirectory.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog offering Camera, Gallery and Cancel under a title; each row closes it and tells the
 * listener.
 */
public class CustomDialog1 extends Dialog implements View.OnClickListener {
    private final boolean mOnCancelable;
    private final String title;
    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private final Interfaces.CustomDialogListener mListener;
    private TextView camera, gallery;

    public CustomDialog1(Context context, boolean mOnCancelable, String title, Interfaces.CustomDialogListener listener) {
        super(context);
        this.mOnCancelable = mOnCancelable;
        this.title = title;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The title row is added while the layout is empty, so addRow gives it no click listener;
        // its text then grows from 18 to 20 sp.
        addRow(layout, title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        camera = addRow(layout, "Camera");
        gallery = addRow(layout, "Gallery");
        addRow(layout, "Cancel");
        setContentView(layout);
        setCancelable(mOnCancelable);
        // mOnCancelable also governs back presses and outside touches; cancelling that way does
        // not pass through onClick, so the listener hears nothing.
        setCanceledOnTouchOutside(mOnCancelable);
    }

    private TextView addRow(LinearLayout layout, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.pxFromDp(getContext(), 56)));
        if (layout.getChildCount() > 0) {
            row.setOnClickListener(this);
        }
        layout.addView(row);
        return row;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == camera) {
            mListener.onCameraClick();
        } else if (v == gallery) {
            mListener.onGalleryClick();
        } else {
            mListener.onCancel();
        }
    }
}
