/*
 * Same flow as the first provider, but for the widgets bound to ExampleAppWidgetProvider1: each
 * update broadcast gathers all their ids and starts UpdateWidgetService1 with them in
 * EXTRA_APPWIDGET_IDS.
 */
package com.elnodex.filemanager.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ExampleAppWidgetProvider1 extends AppWidgetProvider {
	
    private static final String LOG = "com.elnodex.filemanager.filebrowser";

    public ExampleAppWidgetProvider1() {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.w(LOG, "onUpdate method called");
    

        ComponentName thisWidget = new ComponentName(context,
                ExampleAppWidgetProvider1.class);
        // Looked up from the manager rather than read from appWidgetIds, so instances missing from
        // the broadcast still reach the service.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        Intent intent = new Intent(context.getApplicationContext(),
                UpdateWidgetService1.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        context.startService(intent);
    }

}
