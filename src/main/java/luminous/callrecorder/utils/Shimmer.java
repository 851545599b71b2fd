package luminous.callrecorder.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Sweeps the light band of a ShimmerTextView across its text.
 */
public class Shimmer {

	/**
	 * Starts a sweep about once a second, repeating until the animator is cancelled.
	 */
	public static void animate(ShimmerTextView tv, Animator.AnimatorListener listener) {
		// The property name is resolved by reflection to setShimmerPosition, so renaming that
		// setter stops the sweep.
		ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "shimmerPosition", 0f, 1f);
		animator.setDuration(1000);
		// It never ends on its own; the caller must cancel it.
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addListener(listener);
		animator.start();
	}
}
