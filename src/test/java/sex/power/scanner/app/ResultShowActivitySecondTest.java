/*
 * Launches ResultShowActivitySecond through Robolectric with a "power" extra and checks which
 * drawable resource its imgresult view shows, or that back finishes it. A power of 2 maps to bg2,
 * while 0 yields one of five drawables on each launch.
 */
package sex.power.scanner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResultShowActivitySecondTest {

	private ResultShowActivitySecond show(int power) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultShowActivitySecond.class)
				.putExtra("power", power);
		// setup() runs the create, start and resume steps, so the image is already set when the
		// activity is returned.
		return Robolectric.buildActivity(ResultShowActivitySecond.class, intent).setup().get();
	}

	private int image(ResultShowActivitySecond activity) {
		return shadowOf(activity.imgresult.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aPowerShowsItsImage() {
		assertEquals(R.drawable.bg2, image(show(2)));
	}

	@Test
	public void noPowerDrawsAnImageOrKeepsTheLayoutsOwn() {
		Set<Integer> seen = new HashSet<>();
		// One launch shows only one drawable, so 100 launches are pooled and the set must hold
		// exactly all five, no more and no fewer.
		for (int i = 0; i < 100; i++) {
			seen.add(image(show(0)));
		}
		assertEquals(new HashSet<>(Arrays.asList(R.drawable.bg, R.drawable.bg1, R.drawable.bg2,
				R.drawable.bg3, R.drawable.bg4)), seen);
	}

	@Test
	public void backClosesTheResult() {
		ResultShowActivitySecond activity = show(1);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
