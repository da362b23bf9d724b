/*
 * The caller must pass both extras.
 */
package com.allelia.chrdirectory.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.util.BaseActivity;

/**
 * Shows one message: the "title" extra in the toolbar and the "msg_content" extra rendered as HTML.
 */
public class AchenMsgDetail extends BaseActivity {

    @BindView(R.id.achans_message_content)
    TextView achansMessageContent;
    @BindView(R.id.achen_msg_detail)
    RelativeLayout achenMsgDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar(getIntent().getStringExtra("title"));
        // Html.fromHtml turns the markup into styled text, so tags show as formatting rather than
        // as raw characters.
        achansMessageContent.setText(Html.fromHtml(getIntent().getStringExtra("msg_content")));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_achen_msg_detail;
    }
}
