/*
 * Tests the upload cancel confirmation: its texts, OK closing it and starting DropboxUploadService
 * with a cancel extra, and Cancel closing it without starting anything. The OK test then feeds the
 * recorded intent into a real service instance, checking that both sides agree.
 */
package ma.call.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import luminous.callrecorder.services.DropboxUploadService;

@RunWith(RobolectricTestRunner.class)
public class UploadCancelActivityTest {

	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh activity.
	 */
	UploadCancelActivity a = Robolectric.buildActivity(UploadCancelActivity.class).setup().get();

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTitleMessageAndButtons() {
		assertEquals("Are you sure?", text(R.id.dialogtitle));
		assertEquals("Download will be cancelled. Are you sure want to cancel?", text(R.id.message));
		assertEquals("OK", text(R.id.dialog_positive));
		assertEquals("Cancel", text(R.id.dialog_negative));
	}

	@Test
	public void okCancelsTheUploadAndCloses() {
		a.findViewById(R.id.dialog_positive).performClick();
		assertTrue(a.isFinishing());
		Intent started = shadowOf(a).getNextStartedService();
		// Both the extra's key and its value are "cancel"; the service checks only that the key is
		// present.
		assertEquals("cancel", started.getStringExtra("cancel"));
		DropboxUploadService service = Robolectric.buildService(DropboxUploadService.class, started)
				.create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void cancelClosesAndStartsNothing() {
		a.findViewById(R.id.dialog_negative).performClick();
		assertTrue(a.isFinishing());
		// Null means no service start was recorded.
		assertNull(shadowOf(a).getNextStartedService());
	}
}
