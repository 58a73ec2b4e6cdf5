package com.elnodex.filemanager.filebrowser;

import android.app.Activity;

/**
 * The backup manager screen that a tap on a widget opens.
 */
public class BackupManager extends Activity {
}
