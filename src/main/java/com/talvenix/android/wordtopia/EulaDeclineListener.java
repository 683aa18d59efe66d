/*
 * Finishes the activity held by EulaChecker when the licence is declined. The accepted flag is
 * left unset.
 */
package com.talvenix.android.wordtopia;

import android.content.DialogInterface;

class EulaDeclineListener implements DialogInterface.OnClickListener {
	final EulaChecker checker;	
	
	EulaDeclineListener(EulaChecker checker) {
		this.checker = checker;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    checker.activity.finish();
	}

}
