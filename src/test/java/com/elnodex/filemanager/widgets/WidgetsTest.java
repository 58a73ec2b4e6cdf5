/*
 * Robolectric tests that drive a widget provider and its update service end to end. They create
 * two widgets, broadcast an update naming only the first, and run the service the provider
 * started. They then check that both widgets show the expected label and that tapping the second
 * launches BackupManager. The helper returns the tap intent so a test can also build the launched
 * screen.
 */
package com.elnodex.filemanager.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elnodex.filemanager.R;
import com.elnodex.filemanager.filebrowser.BackupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent updateAndTap(Class<? extends AppWidgetProvider> provider,
            Class<? extends Service> service, String word) {
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
        // The broadcast names only ids[0], yet both ids are checked below, so the test fails
        // unless ids[1] is redrawn too.
        int[] ids = wm.createWidgets(provider, android.R.layout.simple_list_item_1, 2);
        // Drops services started while creating widgets, so the loop below sees only starts caused
        // by this broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {ids[0]}));
        // Idling the main looper delivers the broadcast, so the provider's onUpdate runs before
        // started services are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric delivers it to both providers: skip the other one's service.
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!service.getName().equals(started.getComponent().getClassName()));

        // startCommand reaches onStart through Service's default onStartCommand.
        Service running = Robolectric.buildService(service, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(running).isStoppedBySelf());
        for (int id : ids) {
            TextView view = wm.getViewFor(id).findViewById(R.id.appManagerWidget);
            assertEquals(word, view.getText().toString());
        }
        // The click fires the shared PendingIntent, which Robolectric records as a started
        // activity.
        wm.getViewFor(ids[1]).findViewById(R.id.appManagerWidget).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(BackupManager.class.getName(), tapped.getComponent().getClassName());
        return tapped;
    }

    @Test
    public void updateDrawsWidgetLayoutOnEveryWidget() {
        updateAndTap(ExampleAppWidgetProvider.class, UpdateWidgetService.class, "Backup");
    }

    @Test
    public void updateDrawsWidgetLayout2AndATapOpensTheBackupManager() {
        Intent tapped = updateAndTap(ExampleAppWidgetProvider1.class, UpdateWidgetService1.class,
                "Backups");
        BackupManager screen = Robolectric.buildActivity(BackupManager.class, tapped).setup().get();
        assertEquals("Backup Manager", screen.getTitle().toString());
    }
}
