package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void readsString() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        assertEquals("Flags Quiz", c.getString(com.nornelio.flags.R.string.app_name));
    }
}
