/*
 * Full-screen splash that fades in a set of images and then hands over to ImportPic.
 * setupAnimations loads four alpha animations, starts only the first one on image1, and gives each
 * its own listener object holding this activity. openImportPic finishes the splash and launches
 * the import screen.
 */
package com.telvivel.artphotoeditorplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashScreenActivity extends Activity {
	private ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	RelativeLayout mainLayout;
	private Animation alpha1Animation;
	Animation alpha2Animation;
	Animation alpha3Animation;
	Animation alpha4Animation;

	/**
	 * Starting splash screen
	 */
	
	private void startAnimations() {
		setupAnimations();
	}

	private void initViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.ll_main);

		image1 = (ImageView) findViewById(R.id.ivImg1);
		image2 = (ImageView) findViewById(R.id.ivImg2);
		image3 = (ImageView) findViewById(R.id.ivImg3);
		image4 = (ImageView) findViewById(R.id.ivImg4);

	}

	final void openImportPic() {

		// finish runs before startActivity; the new activity still launches, and the splash drops
		// off the back stack.
		finish();
		startActivity(new Intent(SplashScreenActivity.this, ImportPic.class));
	}

	/*
	 * Loads the four fade animations, starts the first one and chains the
	 * rest through their listeners.
	 */
	private void setupAnimations() {
		
		alpha1Animation = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
		alpha2Animation = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
		alpha3Animation = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
		alpha4Animation = AnimationUtils.loadAnimation(this, R.anim.alpha_4);

		
		image1.setVisibility(View.VISIBLE);
		image1.startAnimation(alpha1Animation);
		// The listener is attached after startAnimation, which still works because the animation
		// only begins on a later drawing frame.
		alpha1Animation
				.setAnimationListener(new SplashAnimationListener(this));
		alpha2Animation.setAnimationListener(new SplashFirstAnimationListener(this));
		alpha3Animation.setAnimationListener(new SplashSecondAnimationListener(this));
		alpha4Animation.setAnimationListener(new SplashEndAnimationListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hides the status bar; both this and the no-title request must come before
		// setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Splash screen view
		setContentView(R.layout.activity_splash);
		
		initViews();
		// Must follow initViews, because setupAnimations uses image1, which is null until then.
		startAnimations();

	}

	@Override
	protected void onDestroy() {
		// Asks for a garbage collection as the splash goes away; the runtime may ignore the
		// request.
		System.gc();
		// Keep-screen-on is cleared in both onStop and onDestroy; clearing a flag that is not set
		// has no effect.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

}
