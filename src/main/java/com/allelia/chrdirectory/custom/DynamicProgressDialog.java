/*
 * Builds, when the dialog is created, one tappable row for each entry in phoneNumbers inside
 * progress_layout, each row followed by a 1 dp black divider. A row's view id is its list index,
 * and the click handler uses that id to look the number up again and open the dialer. The
 * constructor only stores its arguments; every view is made in onCreate after ButterKnife binds
 * the layout, so the bound fields are null before then. One cancelable flag controls both
 * back-button and touch-outside cancellation.
 */
package com.allelia.chrdirectory.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.util.Interfaces;
import com.allelia.chrdirectory.util.Util;

import java.util.ArrayList;

/**
 * Dialog listing one row per string in phoneNumbers; tapping a row opens the dialer with that
 * string as the number.
 */
public class DynamicProgressDialog extends Dialog {
    /**
     * Always set equal to mOnCancelable in the constructor, so one caller flag decides both kinds
     * of cancellation.
     */
    private boolean mOnTouchOutside;
    private boolean mOnCancelable;
    private ArrayList<String> phoneNumbers;
    private Interfaces.CustomDialogListener mListener;
    private Context context;
    /**
     * Filled by ButterKnife.bind in onCreate; the number rows and dividers are appended to this
     * layout after whatever the layout file already holds.
     */
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.progress_title)
    TextView progressTitle;


    /**
     * phoneNumbers is kept by reference, so changes the caller makes to that list before onCreate
     * or before a click show up in the rows and in the dialled number.
     */
    public DynamicProgressDialog(Context context, boolean mOnCancelable, ArrayList<String> phoneNumbers, Interfaces.CustomDialogListener listener) {
        super(context);
        this.context = context;
        this.mOnCancelable = mOnCancelable;
        this.mOnTouchOutside = mOnCancelable;
        this.phoneNumbers = phoneNumbers;
        this.mListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress);
        // Comes after setContentView so that the ids being bound already exist in the dialog's
        // view tree.
        ButterKnife.bind(this);


        for (int i = 0; i < phoneNumbers.size(); i++) {
            TextView textView = new TextView(getContext());
            // The id is the list index: the third number gets id 2, and its click handler reads
            // phoneNumbers.get(2).
            textView.setId(i);
            textView.setText(phoneNumbers.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setBackgroundColor(context.getResources().getColor(R.color.shadow_background));
            // LayoutParams take pixels, so the 56 dp row height is passed through Util.pxFromDp
            // before it is used.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.pxFromDp(context, 56)));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads phoneNumbers at click time, so the list must not shrink or reorder
                    // while the dialog is shown.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(v.getId())));
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still has to press call.
                    context.startActivity(intent);
                }
            });
            progressLayout.addView(textView);

            // A divider follows every row, including the last one.
            View view = new View(getContext());
            view.setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.pxFromDp(context, 1)));
            progressLayout.addView(view);

        }


        // Dialogs are cancelable by default, so the settings are only changed when the flag is
        // false.
        if (!mOnTouchOutside) {
            this.setCanceledOnTouchOutside(false);
        }

        if (!mOnCancelable) {
            this.setCancelable(false);
        }
    }


}
