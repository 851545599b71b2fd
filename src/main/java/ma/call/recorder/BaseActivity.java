package ma.call.recorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * Base of the app's screens: the header's back button and the ad banner.
 */
public class BaseActivity extends Activity {

	public Activity getActivity() {
		return this;
	}

	/**
	 * Shows the header's Back button, which closes the screen, unless this is the home screen.
	 */
	protected void initMenu(boolean isHome) {
		// The layout must contain btnBack, or this throws.
		View btnBack = findViewById(R.id.btnBack);
		// GONE rather than INVISIBLE, so the home header does not keep the button's space.
		btnBack.setVisibility(isHome ? View.GONE : View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Puts the ad banner into the container with the given id.
	 */
	protected void initAd(int id) {
		((ViewGroup) findViewById(id)).addView(new AdView(getActivity()));
	}
}
