/*
 * Redraws each widget id carried in the start intent with widget_layout and makes its
 * appManagerWidget view open BackupManager on a tap. The work runs in onStart, which updates every
 * listed id and then stops the service; binding is not supported.
 */
package com.elnodex.filemanager.widgets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.elnodex.filemanager.R;
import com.elnodex.filemanager.filebrowser.BackupManager;

/**
 * Started service that draws widget_layout on each widget id, with a click target, then stops itself.
 */
public class UpdateWidgetService extends Service {

	private static final String LOG = "com.elnodex.filemanager.filebrowser";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(LOG, "Called");
		AppWidgetManager wm = AppWidgetManager
				.getInstance(getApplicationContext());
		int[] widgetIds = intent
				.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

		for (int widgetId : widgetIds) {
			RemoteViews updateViews = new RemoteViews(getApplicationContext()
					.getPackageName(), R.layout.widget_layout);
			Intent clickIntent = new Intent(this.getApplicationContext(),
					BackupManager.class);
			// Request code 0 and flags 0 make every widget share one PendingIntent, as all click
			// intents name the same activity.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					getApplicationContext(), 0, clickIntent, 0);
			updateViews.setOnClickPendingIntent(R.id.appManagerWidget,
					pendingIntent);
			wm.updateAppWidget(widgetId, updateViews);
		}
		stopSelf();

		super.onStart(intent, startId);
	}

}
