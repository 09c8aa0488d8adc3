/*
 * Starts ScanMainActivity from the package's launcher intent and checks its scan flow on a
 * Robolectric main looper whose clock the tests advance by hand. Tapping a thumbnail picks a power
 * from 1 to 4. A long press on the layout shows a cyan sweeping line, vibrates for 3000 ms, then
 * opens ResultShowActivitySecond with that power. A lift before the end stops the line, the
 * vibration and the launch.
 */
package sex.power.scanner.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanMainActivityTest {

	private ScanMainActivity activity;

	@Before
	public void start() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("sex.power.scanner.app");
		// Fails early if the manifest's launcher entry is not this activity, so every test covers
		// the screen users start on.
		assertEquals(ScanMainActivity.class.getName(), launcher.getComponent().getClassName());
		activity = Robolectric.buildActivity(ScanMainActivity.class, launcher).setup().get();
	}

	private void idle(int ms) {
		// Delayed posts run only when this clock is advanced; without it the scan's timed launch
		// would never fire.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private int scan() {
		activity.layout.performLongClick();
		idle(ScanMainActivity.time);
		// getNextStartedActivity consumes the intent, so each scan reads its own; -1 marks an
		// intent without a power extra.
		return shadowOf(activity).getNextStartedActivity().getIntExtra("power", -1);
	}

	private void lift() {
		activity.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private ShadowVibrator vibrator() {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
	}

	private int lineColor() {
		return ((ColorDrawable) activity.line.getBackground()).getColor();
	}

	@Test
	public void startShowsTheScanScreen() {
		assertFalse(activity.getActionBar().isShowing());
		assertEquals(View.VISIBLE, activity.img4.getVisibility());
		assertEquals(View.GONE, activity.line.getVisibility());
	}

	@Test
	public void eachScanTakesTheLastTappedThumbnail() {
		assertEquals(0, scan());
		// Tapping the thumbnail at index i must give power i + 1, e.g. img3 gives 3; the first
		// scan shows the start value is 0, the last that the choice persists without a new tap.
		ImageView[] images = { activity.img1, activity.img2, activity.img3, activity.img4 };
		for (int i = 0; i < images.length; i++) {
			images[i].performClick();
			assertEquals(i + 1, scan());
		}
		assertEquals(4, scan());
	}

	@Test
	public void aLongPressSweepsVibratesAndOpensTheResult() {
		activity.img3.performClick();
		activity.layout.performLongClick();
		assertEquals(View.VISIBLE, activity.line.getVisibility());
		assertEquals(Color.CYAN, lineColor());
		Animation sweep = activity.line.getAnimation();
		assertTrue(sweep instanceof TranslateAnimation);
		assertEquals(Animation.INFINITE, sweep.getRepeatCount());
		assertEquals(Animation.REVERSE, sweep.getRepeatMode());
		assertTrue(vibrator().isVibrating());
		assertEquals(3000, vibrator().getMilliseconds());
		// At 2999 ms nothing has launched; one more millisecond crosses the 3000 ms delay.
		idle(2999);
		assertNull(shadowOf(activity).peekNextStartedActivity());
		idle(1);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultShowActivitySecond.class.getName(), result.getComponent().getClassName());
		assertEquals(3, result.getIntExtra("power", 0));
	}

	@Test
	public void aLiftBeforeTheEndCancelsTheScan() {
		// A lift with no scan running must not break the later long press.
		lift();
		activity.layout.performLongClick();
		idle(1000);
		lift();
		assertEquals(Color.TRANSPARENT, lineColor());
		// Long.MIN_VALUE is the start time an Android Animation holds after cancel(), so the sweep
		// was cancelled rather than left running.
		assertEquals(Long.MIN_VALUE, activity.line.getAnimation().getStartTime());
		assertFalse(vibrator().isVibrating());
		idle(5000);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void topToBottomEndsOnTheUpwardAnimation() {
		activity.topToBottom(activity.line);
		Animation up = activity.line.getAnimation();
		// Gives the line a parent 100 pixels high; at time 0 the Y translation must equal that
		// full height, so the animation begins at the bottom and travels up.
		up.initialize(0, 0, 0, 100);
		Transformation start = new Transformation();
		up.getTransformation(0, start);
		float[] values = new float[9];
		start.getMatrix().getValues(values);
		assertEquals(100f, values[Matrix.MTRANS_Y], 0f);
	}

	@Test
	public void backClosesTheScanScreen() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
