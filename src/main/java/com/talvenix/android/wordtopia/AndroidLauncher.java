/*
 * Android activity that hosts the libGDX game and answers its ActionResolver calls for ads,
 * analytics, links and device state. onCreate checks the screen width, builds the game view, picks
 * a banner size and starts Flurry. The lifecycle methods forward pause, resume and destroy to the
 * banner. Ad work is posted to the UI thread through small runnables, and interstitialReady with
 * interstitialCounter decide when an interstitial is shown.
 */
package com.talvenix.android.wordtopia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements
		ActionResolver {
	AdView adView;
	AdEventCallback callback;
	private int adHeight;
	private int adWidth;
	private View gameView;
	boolean interstitialReady;
	RelativeLayout layout;
	RelativeLayout.LayoutParams layoutParams;
	private WordtopiaGame game;

	/**
	 * Makes setAdListener take effect only on its first call; later listeners are ignored.
	 */
	private boolean requested = false;

	final AdRequest createAdRequest() {
		return new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
	}

	@Override
	public void exitApp() {
		finish();
		// After finish, System.exit ends the whole process, including static state such as the
		// task scheduler.
		System.exit(0);
	}

	@Override
	public void setAdListener(AdEventCallback listener) {
		if (!requested) {
			callback = listener;
			runOnUiThread(new ShowAdRunnable(this));
			requested = true;
		}
	}

	@Override
	public void openUrl(String url) {
		runOnUiThread(new OpenUrlRunnable(this, url));
	}

	/**
	 * Shows an interstitial at most every second call. The counter rises on each call, and only at
	 * 2 or more with a ready ad is the callback kept in pendingAction, the counter reset and true
	 * returned; otherwise the callback runs at once. Example with an ad ready: call 1 runs the
	 * callback, and call 2 shows the ad and resets the count. Without a ready ad the count keeps
	 * rising, so the first call after loading shows it.
	 */
	@Override
	public boolean showInterstitial(Runnable callback) {
		boolean shown = false;
		interstitialCounter++;
		if (interstitialCounter < 2
				|| interstitialAd == null || !interstitialReady) {
			callback.run();
		} else {
			pendingAction = callback;
			interstitialCounter = 0;
			Gdx.app.log("interstitial", "showInterstitialAd()");
			runOnUiThread(new ShowInterstitialRunnable(this));
			shown = true;
		}
		return shown;
	}

	InterstitialAd interstitialAd = null;
	Runnable pendingAction = null;
	private int interstitialCounter = 0;

	@Override
	public void trackEvent(String event) {
		FlurryAgent.logEvent(event);
	}

	@Override
	public boolean isPortrait() {
		return true;
	}

	@Override
	public String getVersionName() {
		Context context = this;
		String pkg = context.getPackageName();
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		// A missing package entry falls back to "(unknown)" instead of throwing.
		return info != null ? info.versionName : "(unknown)";
	}

	@Override
	public int getTopInset() {
		// Banner height in pixels, set in onCreate; it is zero until then.
		return adHeight;
	}

	@Override
	public boolean isOnline() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		// No active network counts as offline.
		return info == null ? false : info.isConnected();
	}

	@Override
	public void loadInterstitial() {
		// Skips loading while an ad is already marked ready.
		if (!interstitialReady) {
			interstitialReady = false;
			Gdx.app.log("interstitial", "loadInterstitialAd()");
			runOnUiThread(new LoadInterstitialRunnable(this));
		}
	}

	@Override
	public String getFlurryVersion() {
		return FlurryAgent.getReleaseVersion();
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Narrow screens (under 480 px) quit before any field is set, leaving game, gameView and
		// adView null; this is why the other lifecycle methods check them.
		if (displayMetrics.widthPixels < 480) {
			Toast.makeText(this, R.string.screen_too_small, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useWakelock = true;
		layout = new RelativeLayout(this);
		// Android requires window features to be set before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		game = new WordtopiaGame(this);

		gameView = initializeForView(game, config);
		layout.addView(gameView);
		
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		// Choose the appropriate banner ad size for the device.
		String adUnit = null;
		AdSize adSize = null;
		// Banner size goes by width in dp. 1080 px at density 3 is 360 dp and gets BANNER; 1536 px
		// at density 2 is 768 dp and gets LEADERBOARD.
		if (displayMetrics.widthPixels / displayMetrics.density >= 728) {
			adUnit = "YOUR_LEADERBOARD_AD_UNIT_ID";
			adSize = AdSize.LEADERBOARD;
		} else if (displayMetrics.widthPixels / displayMetrics.density >= 468) {
			adUnit = "YOUR_FULL_BANNER_AD_UNIT_ID";
			adSize = AdSize.FULL_BANNER;
		} else {
			adUnit = "YOUR_BANNER_AD_UNIT_ID";
			adSize = AdSize.BANNER;
		}
		// Pixel size of the chosen banner; adHeight is what getTopInset reports.
		adWidth = adSize.getWidthInPixels(this);
		adHeight = adSize.getHeightInPixels(this);
		// Create the banner ad.
		adView = new AdView(this);
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.setAdSize(adSize);
		adView.setAdUnitId(adUnit);
		adView.setAdListener(new AdEventListener(this));
		
		this.setContentView(layout);

		// Flurry treats a return within 60 seconds as the same session.
		FlurryAgent.setContinueSessionMillis(60000L);

		// Configure Flurry.
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		new EulaChecker(this).showEula();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The banner pauses before the activity does, and in onResume it resumes after the
		// activity.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// Refocuses the game view so key and touch input reach it after resuming.
		if (gameView != null) {
			gameView.requestFocus();
			gameView.requestFocusFromTouch();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Tells the game whether the window has focus; skipped when onCreate quit early.
		if (game != null)
			game.setAdReady(hasFocus);
	}
}
