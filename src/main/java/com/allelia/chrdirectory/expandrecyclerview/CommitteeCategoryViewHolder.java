/*
 * Header row for one committee category: it shows the category name and turns an arrow to show
 * whether the row is open. setExpanded snaps the arrow to 180 degrees when open and 0 when closed.
 * onExpansionToggled plays a short rotation on top of that. Both run only on Honeycomb and later,
 * so on older versions the arrow never turns.
 */
package com.allelia.chrdirectory.expandrecyclerview;

import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.allelia.chrdirectory.R;

public class CommitteeCategoryViewHolder extends ParentViewHolder {

    private TextView committee_cat_tv;
    private final ImageView mArrowExpandImageView;

    /**
     * Arrow angles in degrees. 180 points the arrow the opposite way.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    public CommitteeCategoryViewHolder(View itemView) {
        super(itemView);
        committee_cat_tv = itemView.findViewById(R.id.committee_cat_name);
        mArrowExpandImageView = itemView.findViewById(R.id.arrow_expand_bt);
    }

    public void bind(CommitteeCategory category) {
        committee_cat_tv.setText(category.getName());
    }

    @Override
    public void setExpanded(boolean expanded){
        super.setExpanded(expanded);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                mArrowExpandImageView.setRotation(ROTATED_POSITION);
            } else {
                mArrowExpandImageView.setRotation(INITIAL_POSITION);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded){

        super.onExpansionToggled(expanded);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            if (expanded) {
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // Both animations end at 0, so once finished they add no turn to the rotation that
                // setExpanded set. When passed true, the arrow sweeps from 180 back to 0. When
                // passed false, it sweeps from -180 to 0, so the two directions spin opposite
                // ways.
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Keeps the final frame after the 200 ms run instead of snapping back to the start
            // angle.
            rotateAnimation.setFillAfter(true);
            mArrowExpandImageView.startAnimation(rotateAnimation);
        }
    }
}
