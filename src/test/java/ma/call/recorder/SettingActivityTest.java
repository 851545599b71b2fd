/*
 * Drives the settings screen in Robolectric and checks that each control shows and writes the
 * default shared preferences. Helpers read a view's text or check state by id. tap clicks the row
 * that holds a box rather than the box itself, so it is the row's click handler that is tested.
 * Each test builds its own screen with open() after writing any preferences it needs.
 */
package ma.call.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.AdView;

import luminous.callrecorder.services.EventHandleService;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	SettingActivity a;

	void open() {
		// setup runs create, start, postCreate, resume and visible, so the layout and stored
		// choices are in place before any lookup.
		a = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	boolean checked(int id) {
		return ((CheckBox) a.findViewById(id)).isChecked();
	}

	/** Taps the row that holds the box and returns whether the box is then checked. */
	boolean tap(int id) {
		((View) a.findViewById(id).getParent()).performClick();
		return checked(id);
	}

	@Test
	public void opensWithStoredChoices() {
		// commit writes synchronously, so the values are stored before open reads them.
		prefs.edit().putString("audio_source", "Mic").putString("file_type", "wav")
				.putBoolean("auto_rec", false).putBoolean("auto_sync", true).commit();
		open();
		// The stored "wav" is expected as "WAV", and def_mode and inbox_size, never written here,
		// are expected as "Record All" and "5".
		assertEquals("Settings Mic Record All WAV 5", text(R.id.tvTitleText) + " " + text(R.id.spiAudioSource)
				+ " " + text(R.id.spiDefaultMode) + " " + text(R.id.spiFileType) + " " + text(R.id.spiInboxSize));
		assertFalse(checked(R.id.chkAutoRecording) || checked(R.id.chkWifiOnly));
		// show_notify was not written yet its box is expected checked, while wifi_only, also
		// unwritten, is expected unchecked.
		assertTrue(checked(R.id.chkShowNotidy) && checked(R.id.chkAutoSync));
	}

	@Test
	public void eachPickerShowsAndStoresThePick() {
		open();
		int[] ids = { R.id.spiAudioSource, R.id.spiDefaultMode, R.id.spiFileType, R.id.spiInboxSize };
		String[] keys = { "audio_source", "def_mode", "file_type", "inbox_size" };
		String[] picks = { "Mic", "Ignore All", "3GP", "10" };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Each picker must open a dialog without a title bar.
			assertTrue(dialog.isShowing() && dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
			((ListView) dialog.findViewById(R.id.lvEasyRecharge)).performItemClick(null, 1, 1);
			assertFalse(dialog.isShowing());
			assertEquals(picks[i], text(ids[i]));
			// The pick must close the dialog and reach both the label and the preference as the
			// same string.
			assertEquals(picks[i], prefs.getString(keys[i], null));
		}
	}

	@Test
	public void autoRecordingRowStopsTheServiceOnlyWhenTurnedOff() {
		open();
		// The fallback true means only a stored false passes, so this proves the first tap turns
		// the box off and writes the choice.
		assertFalse(tap(R.id.chkAutoRecording) || prefs.getBoolean("auto_rec", true));
		// Turning auto recording off must stop EventHandleService.
		assertEquals(EventHandleService.class.getName(),
				shadowOf(a).getNextStoppedService().getComponent().getClassName());
		assertTrue(tap(R.id.chkAutoRecording) && prefs.getBoolean("auto_rec", false));
		// Turning it back on stores true and records no further stopped service.
		assertNull(shadowOf(a).getNextStoppedService());
	}

	@Test
	public void otherRowsToggleAndStore() {
		open();
		// show_notify starts on, so one tap turns it off; auto_sync and wifi_only start off, so
		// one tap turns each on.
		assertFalse(tap(R.id.chkShowNotidy) || prefs.getBoolean("show_notify", true));
		assertTrue(tap(R.id.chkAutoSync) && prefs.getBoolean("auto_sync", false));
		assertTrue(tap(R.id.chkWifiOnly) && prefs.getBoolean("wifi_only", false));
	}

	@Test
	public void backClosesAndAdContainerShowsBanner() {
		open();
		// The banner must be the first child of the adLayout container.
		assertTrue(((ViewGroup) a.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		a.findViewById(R.id.btnBack).performClick();
		assertTrue(a.isFinishing());
	}
}
