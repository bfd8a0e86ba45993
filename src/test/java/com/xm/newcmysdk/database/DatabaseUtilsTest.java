/*
 * Checks that a user row inserted through the Room DAO can be read back through DatabaseUtils
 * three ways (single lookup, full list and LiveData) and then deleted by id. The LiveData value
 * arrives through the main looper, so the test drives that looper itself.
 */
package com.xm.newcmysdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest {
    @Test
    public void savedUserIsReadObservedAndDeleted() throws Exception {
        // Setting AppDatabase's static instance field to null drops any database object it held
        // from an earlier test in this JVM.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase.Companion.getDatabase(context).userDao().insertUser(new User(1, "99", "{}"));
        DatabaseUtils utils = DatabaseUtils.Companion.getInstance();

        assertEquals("99", utils.getSpecifyUser(context).getYdk());
        assertEquals(1, utils.loadAllUsers(context).size());
        List<User> seen = new ArrayList<>();
        utils.getLiveDataUsers(context).observeForever(seen::add);
        // The loop makes at most 200 tries, 10 ms apart (about 2 s), idling the main looper each
        // time until the observer has received a user. The seen.get(0) below fails if none came.
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("{}", seen.get(0).getParams());
        utils.deleteUserById(context, 1);
        assertTrue(utils.loadAllUsers(context).isEmpty());
    }
}
