/*
 * Presents a titleless, transparent confirmation dialog as its own activity. OK starts
 * DropboxUploadService with a "cancel" extra and closes the screen; Cancel just closes it without
 * contacting the service.
 */
package ma.call.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import luminous.callrecorder.services.DropboxUploadService;

public class UploadCancelActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_alert_dialog);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		((TextView) findViewById(R.id.dialogtitle)).setText("Are you sure?");
		((TextView) findViewById(R.id.message)).setText("Download will be cancelled. Are you sure want to cancel?");

		Button btnYes = findViewById(R.id.dialog_positive);
		btnYes.setText("OK");
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), DropboxUploadService.class);
				// The request travels as an extra on a start intent, so the service receives it as
				// a new start command, whether or not it is already running.
				intent.putExtra("cancel", "cancel");
				startService(intent);
				finish();
			}
		});

		Button btnNo = findViewById(R.id.dialog_negative);
		btnNo.setText("Cancel");
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
