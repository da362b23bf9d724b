package com.allelia.chrdirectory.activities;

import android.os.Bundle;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.fragment.FragmentContact;
import com.allelia.chrdirectory.util.BaseActivity;

/**
 * Hosts FragmentContact, which shows the parish and vicars' contact details.
 */
public class ContactUs extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Contact Us");
        // Added only once; after a re-creation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contact_container, FragmentContact.newInstance(1))
                    .commit();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contact_us;
    }
}
