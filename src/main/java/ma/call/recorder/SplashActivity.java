/*
 * Shows a splash screen that trims the inbox, runs a shimmer effect and a rotating disc, and
 * closes itself 3000 ms later through a Runnable posted on a Handler. While it is visible, one
 * local broadcast receiver updates a progress label for the "progress" and "app_update" actions.
 * onStop unregisters that receiver and stops both animations. Back presses are ignored, so only
 * the timer ends the screen.
 */
package ma.call.recorder;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import luminous.callrecorder.utils.Shimmer;
import luminous.callrecorder.utils.ShimmerTextView;
import luminous.callrecorder.utils.Utils;

public class SplashActivity extends BaseActivity {
	Handler handler = new Handler();
	/**
	 * The delayed task only finishes this activity; it opens no other screen.
	 */
	Runnable startApp = new Runnable() { public void run() { finish(); } };

	ShimmerTextView tv;
	Animator shimmerAnimator;
	TextView tvProgress;

	AppLoadReceiver appLoadReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		init();
	}

	private void init() {

		Utils.maintainInboxSize(getActivity());

		tv = findViewById(R.id.shimmer_tv);
		tv.setTypeface(Utils.getNormal(getActivity()));

		startApplication(3000);
		tvProgress = findViewById(R.id.tvProgress);

		// one receiver for both actions, so onStop unregisters all of them
		appLoadReceiver = new AppLoadReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(appLoadReceiver, new IntentFilter("progress"));

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(appLoadReceiver, new IntentFilter("app_update"));

		// shimmer animation
		Shimmer.animate(tv, new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Keeps the running animator so onStop can cancel it; onAnimationEnd clears it so
				// a finished animation is not cancelled.
				shimmerAnimator = animation;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				shimmerAnimator = null;
			}
		});

		animateDisc();
	}

	public void animateDisc() {
		try {
			Animation anim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.rotate);
			// Overrides whatever duration the rotate resource sets, giving six seconds per cycle.
			anim.setDuration(6000);
			ImageView disc = findViewById(R.id.imageView1);
			disc.startAnimation(anim);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopDisc() {
		try {
			ImageView disc = findViewById(R.id.imageView1);
			disc.clearAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try {
			LocalBroadcastManager.getInstance(getActivity())
			.unregisterReceiver(appLoadReceiver);
			stopDisc();
			
			// Null once the shimmer has ended or before it has started, in which case there is
			// nothing to cancel.
			if (shimmerAnimator != null) {
				shimmerAnimator.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onStop();
	}

	private void startApplication(long sleepTime) {
		handler.postDelayed(startApp, sleepTime);
	}

	/**
	 * Left empty so the back button cannot close the splash before the timer does.
	 */
	public void onBackPressed() {
	}

	// BROADCAST RECIEVER
	class AppLoadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equalsIgnoreCase("app_update")) {
				tvProgress.setText("Almost done..");
			}

			if (intent.getAction().equalsIgnoreCase("progress")) {
				// An intent with extra "progress" = "50%" shows "50%"; with no extras, or extras
				// without that key, the label reads "Loading...".
				tvProgress.setText(intent.getExtras() == null ? "Loading..." : intent.getExtras().getString("progress", "Loading..."));
			}

		}
	};
}
