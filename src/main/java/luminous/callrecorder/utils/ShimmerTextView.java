package luminous.callrecorder.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws a lighter band across its text, at a position that an animator sets.
 */
public class ShimmerTextView extends TextView {

	private float shimmerPosition;

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Moves the band's centre to this fraction of the width, 0 at the left and 1 at the right.
	 */
	public void setShimmerPosition(float position) {
		shimmerPosition = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = getCurrentTextColor();
		// The band spans half the width, a quarter either side of the centre. A width of 400 gives
		// grey at the centre, fading to the text colour 100 px away.
		float band = getWidth() / 4f;
		float centre = shimmerPosition * getWidth();
		// CLAMP keeps the text colour beyond both ends of the band. The shader is rebuilt each
		// frame, so it follows the current width and text colour.
		getPaint().setShader(new LinearGradient(centre - band, 0, centre + band, 0,
				new int[] { color, Color.GRAY, color }, null, Shader.TileMode.CLAMP));
		super.onDraw(canvas);
	}
}
