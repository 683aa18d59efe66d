/*
 * Shows the licence text from the app's assets in a dialog, once per app version code, using the
 * default shared preferences to remember acceptance. showEula reads the package info, builds a key
 * from the version code, and shows nothing if that key is already true. Accepting stores the key
 * through EulaAcceptListener. Declining finishes the activity through EulaDeclineListener.
 */
package com.talvenix.android.wordtopia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class EulaChecker {
	Activity activity;

	public EulaChecker(Activity activity) {
		this.activity = activity;
	}
	
	public void showEula() {
	    PackageInfo versionInfo = null;
	    try {
	        versionInfo = activity.getPackageManager()
	                .getPackageInfo(activity.getPackageName(),
	                        PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	        // Without package info there is no version code to build the key from, so no dialog is
	        // shown.
	        return;
	    }
	    
	    // Example: versionCode 12 gives the key eula_12; a new version code gives a fresh, unset
	    // key, so the dialog shows again.
	    String eulaKey = "eula_" + versionInfo.versionCode;
	    SharedPreferences prefs = PreferenceManager
	            .getDefaultSharedPreferences(activity);
	    boolean hasBeenShown = prefs.getBoolean(eulaKey, false);
	    if (!hasBeenShown) {
	    	String title = activity.getString(R.string.app_name)
	                + " V" + versionInfo.versionName;
	        StringBuffer sb = new StringBuffer();
	        // A read error is dropped, and the dialog still shows with whatever text was read
	        // before it, which may be none.
	        try {
	            BufferedReader in = new BufferedReader(
	            		new InputStreamReader(activity.getAssets()
	                    		.open("eula/eula.txt")));
		        String line;
		        while ((line = in.readLine()) != null) {
		        	// readLine strips line ends, so each line gets its newline back.
		        	sb.append(line).append('\n');
		        }
		        in.close();
	        } catch (IOException ignored) {}
		
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        builder.setTitle(title)
	                .setMessage(sb.toString())
	                .setPositiveButton(R.string.eula_accept, new EulaAcceptListener(this, prefs, eulaKey))
	                .setNegativeButton(R.string.eula_reject, new EulaDeclineListener(this));
	        
	        AlertDialog dialog = builder.create();
	        dialog.show();
	    }
	}

}
