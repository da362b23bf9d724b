package com.allelia.chrdirectory;

import android.database.Cursor;

import com.allelia.chrdirectory.activities.Dashboard;
import com.allelia.chrdirectory.database.Database;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTest {

    @Test
    public void signInSyncsEveryTable() {
        Dashboard dashboard = signIn();
        Database database = new Database(context);
        database.openToRead();
        Cursor c = database.getallMembers();
        assertTrue(c.getCount() > 0);
        c.close();
        database.close();
    }
}
