/*
 * Builds and pushes the views for ExampleAppWidgetProvider1's widgets, then stops itself. For each
 * id received from the provider it inflates widget_layout2, makes appManagerWidget open
 * BackupManager, and sends the views through AppWidgetManager, all synchronously in onStart.
 */
package com.elnodex.filemanager.widgets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.elnodex.filemanager.R;
import com.elnodex.filemanager.filebrowser.BackupManager;

public class UpdateWidgetService1 extends Service {

	private static final String LOG = "com.elnodex.filemanager.filebrowser";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(LOG, "Called");
		RemoteViews updateViews = null;

		AppWidgetManager wm = AppWidgetManager
				.getInstance(getApplicationContext());

		// Precondition: the starting intent must carry the id array, as ExampleAppWidgetProvider1
		// supplies.
		int[] widgetIds = intent
				.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		ComponentName componentName = new ComponentName(getApplicationContext(),
				ExampleAppWidgetProvider1.class);

		// Queried only so the log below can compare it with the count from the intent.
		int[] directWidgetIds = wm.getAppWidgetIds(componentName);

		Log.w(LOG, "From Intent" + widgetIds.length);
		Log.w(LOG, "Direct" + directWidgetIds.length);

		for (int widgetId : widgetIds) {
			// Create a new view
			updateViews = new RemoteViews(getApplicationContext()
					.getPackageName(), R.layout.widget_layout2);
			Intent updateIntent = new Intent(getApplicationContext(), ExampleAppWidgetProvider1.class);

			Intent clickIntent = new Intent(this.getApplicationContext(),
					BackupManager.class);
			updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

			updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
			PendingIntent.getBroadcast(
					getApplicationContext(), 0, updateIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Clicking the widget opens the backup manager
			PendingIntent pendingIntent = PendingIntent.getActivity(
					getApplicationContext(), 0, clickIntent, 0);
			// Request code 0 and no flags, so every widget shares one PendingIntent for the same
			// BackupManager launch.
			updateViews.setOnClickPendingIntent(R.id.appManagerWidget,
					pendingIntent);

			// Update the widget
			wm.updateAppWidget(widgetId, updateViews);
		}
		// All updates are finished here, so the service ends right after the loop, even when the
		// id array is empty.
		stopSelf();

		super.onStart(intent, startId);
	}

}
