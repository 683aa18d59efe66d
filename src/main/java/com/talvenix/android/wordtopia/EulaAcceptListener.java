/*
 * When the licence dialog is accepted, stores a true flag under the per-version key from
 * EulaChecker, then closes the dialog.
 */
package com.talvenix.android.wordtopia;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {
	final EulaChecker checker;
	final SharedPreferences preferences;
	final String eulaKey;
	
	EulaAcceptListener(EulaChecker checker, SharedPreferences preferences, String eulaKey) {
		this.checker = checker;
		this.preferences = preferences;
		this.eulaKey = eulaKey;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    SharedPreferences.Editor editor = preferences.edit();
	    editor.putBoolean(eulaKey, true);
	    // commit writes at once, so the flag is stored before the dialog closes and showEula skips
	    // the dialog for this version code from then on.
	    editor.commit();
	    dialog.dismiss();
	}

}
