/*
 * Shows the settings screen: on creation each control is loaded from a stored preference through
 * Utils, and later changes are written straight back. Four text labels act as dropdowns that share
 * one choice dialog, showSpinner, which displays the picked option and saves it under a key chosen
 * by which label opened it. Checkboxes are saved either by a change listener or by the onClick
 * handlers, which flip a checkbox and store its new state. Unchecking auto recording also stops
 * EventHandleService.
 */
package ma.call.recorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import luminous.callrecorder.services.EventHandleService;
import luminous.callrecorder.utils.Utils;

public class SettingActivity extends BaseActivity {

	/**
	 * Labels used as dropdowns; showSpinner compares the tapped label against these fields by
	 * reference to decide which preference key to write.
	 */
	TextView spiAudioSource, spiDefaultMode, spiFileType, spiInboxSize,
			tvSettDropLoginKey, tvSettDropLoginDesc;
	CheckBox chkAutoSync, chkShowNotify, chkAutoRecording, chkWifiOnly;

	// ACTIVITY
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		init();

		initMenu(false);

		initAd(R.id.adLayout);
	}

	private void init() {
		((TextView) findViewById(R.id.tvTitleText))
				.setText(R.string.action_settings);

		spiAudioSource = findViewById(R.id.spiAudioSource);
		// Whatever string is stored is shown as is; once the user picks from the dialog, the
		// stored value is exactly the option text, such as "Mic".
		spiAudioSource.setText(Utils.getAudioSource(getActivity()));
		spiAudioSource.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinner(new String[] {"Voice Call", "Mic","Voice UpLink", "Voice DownLink" },
						spiAudioSource);
			}
		});

		spiDefaultMode = findViewById(R.id.spiDefaultMode);
		spiDefaultMode.setText(Utils.getDefaultMode(getActivity()));
		spiDefaultMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinner(
						new String[] { "Record All", "Ignore All", "Ignore Contacts" },
						spiDefaultMode);
			}
		});

		spiFileType = findViewById(R.id.spiFileType);
		// Uppercased for display, and the dialog options are already uppercase, so choosing "WAV"
		// stores "WAV" under "file_type".
		spiFileType.setText(Utils.getFileType(getActivity()).toUpperCase());
		spiFileType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinner(new String[] { "AMR", "3GP","WAV"},
						spiFileType);
			}
		});

		spiInboxSize = findViewById(R.id.spiInboxSize);
		// Inbox sizes are offered and stored as text, such as "20", not as numbers.
		spiInboxSize.setText(Utils.getInboxSize(getActivity()));
		spiInboxSize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinner(
						new String[] { "5", "10", "20", "40", "100", "200" },
						spiInboxSize);
			}
		});

		chkAutoRecording = findViewById(R.id.chkAutoRecording);
		chkAutoRecording.setChecked(Utils.getPref(getActivity(), "auto_rec",
				true));
		chkAutoRecording
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Utils.setPref(getActivity(), "auto_rec", isChecked);
						// Only the off transition stops EventHandleService; checking the box again
						// saves true but does not start the service here.
						if (!isChecked) {
							Intent intent = new Intent(getActivity(),
									EventHandleService.class);
							stopService(intent);
						}
					}
				});

		chkShowNotify = findViewById(R.id.chkShowNotidy);
		chkShowNotify.setChecked(Utils.getPref(getActivity(), "show_notify",
				true));
		chkShowNotify
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Utils.setPref(getActivity(), "show_notify", isChecked);
					}
				});

		chkAutoSync = findViewById(R.id.chkAutoSync);
		// Auto sync and wifi only have no change listener, so their preferences are written only
		// by onClickAutoSync and onClickWiFiOnly.
		chkAutoSync.setChecked(Utils.getPref(getActivity(), "auto_sync", false));

		chkWifiOnly = findViewById(R.id.chkWifiOnly);
		chkWifiOnly.setChecked(Utils.getPref(getActivity(), "wifi_only", false));
	}

	public void onClickRecordCall(View v) {
		// setChecked with a changed state also runs the change listener set in init, so auto_rec
		// is saved there (and the service stopped when turning off) before this method writes the
		// same value.
		chkAutoRecording.setChecked(!chkAutoRecording.isChecked());
		Utils.setPref(getActivity(), "auto_rec", chkAutoRecording.isChecked());

	}

	public void onClickAutoSync(View v) {
		chkAutoSync.setChecked(!chkAutoSync.isChecked());
		Utils.setPref(getActivity(), "auto_sync", chkAutoSync.isChecked());
	}

	public void onClickNotify(View v) {
		chkShowNotify.setChecked(!chkShowNotify.isChecked());
		Utils.setPref(getActivity(), "show_notify", chkShowNotify.isChecked());
	}

	public void onClickWiFiOnly(View v) {
		chkWifiOnly.setChecked(!chkWifiOnly.isChecked());
		Utils.setPref(getActivity(), "wifi_only", chkWifiOnly.isChecked());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds a titleless dialog with a transparent background and a list of the given options. A
	 * tap dismisses it, shows the option on the label and saves it. For example, tapping "Ignore
	 * All" opened from spiDefaultMode stores "Ignore All" under "def_mode". A label that matches
	 * none of the four fields only has its text changed.
	 */
	private void showSpinner(String[] data, TextView tv) {
		final Dialog dialog = new Dialog(this);
		Window window = dialog.getWindow();
		// Window features must be requested before setContentView, or Android throws, so this
		// order has to stay.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.spinner);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_item, data);
		ListView lv = window.findViewById(R.id.lvEasyRecharge);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();
				tv.setText(data[position]);
				// The checks are independent ifs, but at most one can match because each compares
				// against a different field.
				if (tv == spiAudioSource) {
					Utils.setPref(getActivity(), "audio_source",
							data[position]);
				}
				if (tv == spiDefaultMode) {
					Utils.setPref(getActivity(), "def_mode",
							data[position]);
				}
				if (tv == spiFileType) {
					Utils.setPref(getActivity(), "file_type",
							data[position]);
				}
				if (tv == spiInboxSize) {
					Utils.setPref(getActivity(), "inbox_size",
							data[position]);
				}
			}
		});
		dialog.show();

	}
}
