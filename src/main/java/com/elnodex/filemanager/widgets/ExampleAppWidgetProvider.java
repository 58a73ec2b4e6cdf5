/*
 * Refreshes this provider's home-screen widgets through UpdateWidgetService: on each update
 * broadcast it collects every widget id bound to the provider and starts the service with them in
 * EXTRA_APPWIDGET_IDS.
 */
package com.elnodex.filemanager.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ExampleAppWidgetProvider extends AppWidgetProvider {

    private static final String LOG = "com.elnodex.filemanager.filebrowser";

    public ExampleAppWidgetProvider() {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.w(LOG, "onUpdate method called");
    

        ComponentName thisWidget = new ComponentName(context,
                ExampleAppWidgetProvider.class);
        // Takes the manager's full list instead of appWidgetIds, so every instance is passed on,
        // not only those in this broadcast.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        Intent intent = new Intent(context.getApplicationContext(),
                UpdateWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        context.startService(intent);
    }

}
