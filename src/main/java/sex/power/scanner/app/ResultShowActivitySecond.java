/*
 * Shows a result image picked from the power extra or, when that is 0, from a random draw, and
 * drives a StartApp interstitial that is shown and reloaded on open, with resume and pause passed
 * on to it.
 */
package sex.power.scanner.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;

import java.util.Random;

public class ResultShowActivitySecond extends Activity {

	ImageView imgresult;
	private StartAppAd startAppAd = new StartAppAd(this);
	int power = 0;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);
		setContentView(R.layout.sexpowerresult);

		super.onCreate(savedInstanceState);
		startAppAd.showAd();
		startAppAd.loadAd();

		// getInt yields 0 when the key is absent, which the code below treats as no choice made.
		power = getIntent().getExtras().getInt("power");

		imgresult = findViewById(R.id.imgresult);
		Random random = new Random();
		// Draws 0 to 7, but only 1 to 4 set an image. With power 0, a draw of 0 or 5 to 7 leaves
		// the layout's own image; for example, a draw of 6 changes nothing.
		int power_random = random.nextInt(8);
		if (power != 0) {
			power_random = power;
		}
		if (power_random == 1) {
			imgresult.setImageResource(R.drawable.bg1);

		} else if (power_random == 2) {
			imgresult.setImageResource(R.drawable.bg2);
		} else if (power_random == 3) {
			imgresult.setImageResource(R.drawable.bg3);
		} else if (power_random == 4) {
			imgresult.setImageResource(R.drawable.bg4);
		}

		startAppAd.showAd();
		startAppAd.loadAd();
	}

	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

}
