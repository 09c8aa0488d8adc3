/*
 * Lets the user tap one of four images to store a power value of 1 to 4, then hold the main layout
 * to run a timed scan whose end opens ResultShowActivitySecond with that value. The long-click
 * handler creates the animation, timer and vibrator that the touch listener later cancels. The
 * touch path therefore acts only after a long press has set waitTimer. The static flag, set in
 * onResume and cleared in onPause, gates the launch from the timer's onFinish.
 */
package sex.power.scanner.app;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.TimerTask;

/**
 * Scan screen. A long press on layout starts a sweeping line, a vibration and a countdown, each
 * lasting time ms. Lifting the finger first, or a cancelled touch, cancels all three; otherwise the
 * result screen opens with power, unless this screen is paused.
 */
public class ScanMainActivity extends Activity {
	ImageView img1, img2, img3, img4;

	LinearLayout layout, line;
	TranslateAnimation mAnimation = null;
	TimerTask doAsynchronousTask = null;
	int count = 1;
	/**
	 * Holds the last image tapped (1 to 4) and stays 0 if none was tapped, which lets the result
	 * screen draw at random. It is never reset, so a later scan reuses the earlier choice.
	 */
	int power = 0;
	/**
	 * Static, so it is shared by every instance of this screen; it is false between onPause and
	 * onResume.
	 */
	static boolean flag = true;
	/**
	 * Milliseconds used as both the countdown length and the vibration length, keeping the two in
	 * step.
	 */
	static int time = 3000;
	CountDownTimer waitTimer = null;
	Vibrator vib;
	private StartAppAd startAppAd = new StartAppAd(this);

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The SDK is initialised before showSplash and the other ad calls here.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);
		getActionBar().hide();

		setContentView(R.layout.sexpowerscanactivity_main);

		img1 = findViewById(R.id.img1);
		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				power = 1;

			}
		});
		img2 = findViewById(R.id.img2);
		img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				power = 2;

			}
		});

		img3 = findViewById(R.id.img3);
		img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				power = 3;

			}
		});

		img4 = findViewById(R.id.img4);
		img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				power = 4;

			}
		});

		startAppAd.showAd();
		startAppAd.loadAd();
		layout = findViewById(R.id.layout);
		line = findViewById(R.id.line);
		line.setVisibility(View.GONE);
		onTouch();
		layout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {

				// Cyan is set on every long press because a cancelled scan leaves line
				// transparent.
				line.setBackgroundColor(Color.CYAN);
				line.setVisibility(View.VISIBLE);
				animation();
				timer();
				vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vib.vibrate(time);

				return false;
			}
		});

	}

	private void actionbarWork() {
		ActionBar actionbar = getActionBar();
		actionbar
				.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 135, 28)));

	}

	private void onTouch() {
		layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// waitTimer is non-null only after a long press has also set mAnimation and vib,
				// so this check keeps a plain tap from touching them. waitTimer is not cleared
				// when the countdown ends, and the INFINITE sweep keeps running until this lift
				// cancels it.
				if (motionEvent.getAction() == MotionEvent.ACTION_UP
						|| motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					if (waitTimer != null) {
						line.setBackgroundColor(Color.TRANSPARENT);
						mAnimation.cancel();
						mAnimation.reset();
						if (waitTimer != null) {
							waitTimer.cancel();
							waitTimer = null;
						}
						vib.cancel();
					}
				}
				// Returning false leaves the event unconsumed, so the layout's long-click
				// detection still runs.
				return false;
			}
		});
	}

	private void timer() {
		// Ticks every 100 ms, but onTick is empty; only onFinish, after time ms, has an effect.
		waitTimer = new CountDownTimer(time, 100) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {

				// Reads flag when the countdown ends, so if the screen is paused at that moment,
				// no result screen opens.
				if (flag) {
					Intent i = new Intent(ScanMainActivity.this,
							ResultShowActivitySecond.class);
					i.putExtra("power", power);
					startActivity(i);
				}

			}

		}.start();

	}

	private void animation() {
		// Slides line from the top of its parent (0.0) to the bottom (1.0) in 500 ms. Repeat count
		// INFINITE with REVERSE loops down and back, one cycle per 1000 ms, until cancelled.
		mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
				TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
		mAnimation.setDuration(500);
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setRepeatMode(Animation.REVERSE);
		mAnimation.setInterpolator(new LinearInterpolator());
		line.setAnimation(mAnimation);

	}

	/**
	 * Starts top_to_bot on lin, then blocks the calling thread for 10000 ms before starting
	 * bot_to_top on the line field.
	 */
	public void topToBottom(LinearLayout lin) {

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.top_to_bot);
		lin.startAnimation(anim);
		try {
			Thread.sleep(10000);
			bottomTOTop(line);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public void bottomTOTop(LinearLayout lin) {

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.bot_to_top);
		lin.startAnimation(anim);
	}

	@Override
	public void onResume() {
		super.onResume();
		flag = true;
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		flag = false;
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// The ad SDK receives the back press before the activity handles it.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
