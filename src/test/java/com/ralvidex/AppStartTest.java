/*
 * Checks what app startup under Robolectric leaves behind. The first test covers the three
 * notification channels from MainApplication.onCreate. The second covers the native modules and
 * view managers that JsHost reads from the app's React Native host.
 */
package com.ralvidex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsTheThreeChannelsWithTheirSounds() throws Exception {
        // Robolectric creates the application and runs its onCreate before the test body, so the
        // channels already exist here.
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        String[] ids = {"exams", "others", "messages"};
        // Importances line up with ids by index: exams high, others default, messages max.
        int[] importances = {NotificationManager.IMPORTANCE_HIGH, NotificationManager.IMPORTANCE_DEFAULT, NotificationManager.IMPORTANCE_MAX};
        for (int i = 0; i < ids.length; i++) {
            NotificationChannel channel = manager.getNotificationChannel(ids[i]);
            assertEquals(importances[i], channel.getImportance());
            assertArrayEquals(new long[]{0, 500, 250, 500}, channel.getVibrationPattern());
            assertTrue(channel.shouldShowLights() && channel.canShowBadge());
            assertEquals("android.resource://com.ralvidex/raw/" + ids[i], channel.getSound().toString());
            // Opening the sound URI and reading at least one byte shows that the raw resource
            // named after the channel id exists and is not empty.
            try (InputStream sound = app.getContentResolver().openInputStream(channel.getSound())) {
                assertTrue(sound.read(new byte[64]) > 0);
            }
        }
    }

    @Test
    public void hostGetsTheBridgeModulesAndViewsFromTheApp() throws Exception {
        JsHost host = new JsHost();
        // This compares whole sets, so an extra module or view manager fails the test as surely as
        // a missing one.
        assertEquals(Set.of("MFModule", "GooglePayButtonConstantsModule"), host.modules.keySet());
        assertEquals(Set.of("MFCardView", "MFGooglePayButton"), host.viewManagers.keySet());
    }
}
