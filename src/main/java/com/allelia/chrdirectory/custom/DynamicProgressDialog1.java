/*
 * Shows a dialog with one tappable row for each entry in phoneNumbers, each row followed by a 1 dp
 * black divider, and opens a messaging app addressed to the number that was tapped. The rows are
 * built in onCreate after ButterKnife binds the custom_progress1 layout. Each row's view id is its
 * list index, which the click handler uses to read the number again. One constructor flag turns
 * off both back-button and touch-outside cancellation.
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

public class DynamicProgressDialog1 extends Dialog {
    private boolean mOnTouchOutside;
    private boolean mOnCancelable;
    private ArrayList<String> phoneNumbers;
    private Interfaces.CustomDialogListener mListener;
    private Context context;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.progress_title)
    TextView progressTitle;


    public DynamicProgressDialog1(Context context, boolean mOnCancelable, ArrayList<String> phoneNumbers, Interfaces.CustomDialogListener listener) {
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ButterKnife.bind fails if this layout lacks either the progress_layout id or the
        // progress_title id.
        setContentView(R.layout.custom_progress1);
        ButterKnife.bind(this);


        for (int i = 0; i < phoneNumbers.size(); i++) {
            TextView textView = new TextView(getContext());
            // The index becomes the view id, so a tap on the first row reads phoneNumbers.get(0).
            textView.setId(i);
            textView.setText(phoneNumbers.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setBackgroundColor(context.getResources().getColor(R.color.shadow_background));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.pxFromDp(context, 56)));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uri.fromParts encodes the number as the scheme-specific part, so "98 765"
                    // becomes "sms:98%20765", and ACTION_VIEW on an sms URI opens a message to
                    // that number.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumbers.get(v.getId()), null));
                    context.startActivity(intent);
                }
            });
            progressLayout.addView(textView);

            View view = new View(getContext());
            view.setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.pxFromDp(context, 1)));
            progressLayout.addView(view);

        }


        // The flags only ever turn cancellation off; when they are true, the Dialog defaults stay
        // in place.
        if (!mOnTouchOutside) {
            this.setCanceledOnTouchOutside(false);
        }

        if (!mOnCancelable) {
            this.setCancelable(false);
        }
    }


}
