/*
 * Checks AlertDialogManager.showAlertDialog on a Robolectric activity, reading the latest shown
 * dialog each time. It checks that the title, message and button text are shown and that the
 * button closes the dialog. It also checks that the icon follows the success flag, with one
 * drawable for true, another for false, and none when the flag is null.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.devimrane.imagesbjbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogManagerTest {

	/**
	 * JUnit builds a new test instance per test, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * success is a Boolean so tests can pass null as well as true or false.
	 */
	private AlertDialog show(Boolean success) {
		new AlertDialogManager().showAlertDialog(activity, "Title", "Message", success);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void dialogShowsTitleMessageAndClosesOnItsButton() {
		AlertDialog dialog = show(true);
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());

		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Push On Refresh", button.getText().toString());
		button.performClick();
		// Idled so that the dismiss queued by the click is processed before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void iconFollowsSuccess() {
		ImageView icon = show(true).findViewById(android.R.id.icon);
		assertEquals(R.drawable.success, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon = show(false).findViewById(android.R.id.icon);
		assertEquals(R.drawable.ic_stat_onesignal_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// A null flag leaves the icon view hidden, not empty.
		assertEquals(View.GONE, show(null).findViewById(android.R.id.icon).getVisibility());
	}
}
