/*
 * Builds and immediately shows a one-button alert with the given title and message, choosing an
 * icon from the success flag.
 */
package com.example.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.devimrane.imagesbjbs.R;

public class AlertDialogManager {
	
	public void showAlertDialog(Context context, String title, String message,
			Boolean success) {
		
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		
		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

	    // A null flag leaves the dialog without an icon; true picks the success drawable, and
	    // false picks the other one.
	    if(success != null)
		alertDialog.setIcon((success) ? R.drawable.success : R.drawable.ic_stat_onesignal_default);

		// The listener does nothing, so pressing the button only dismisses the dialog, which
		// AlertDialog does for its buttons by default.
		alertDialog.setButton("Push On Refresh", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.show();
	}
}
