package com.melvevo.extension;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchAnnouncesThisExtensionAndFinishes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.melvevo.extension10");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent installed = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.melvevo.extension.installed", installed.getAction());
        assertEquals(10, installed.getIntExtra("number", 0));
        assertTrue(activity.isFinishing());
    }
}
