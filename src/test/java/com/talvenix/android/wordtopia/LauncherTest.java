/*
 * Drives the launcher activity under Robolectric through the harness base class and checks what a
 * player would see: the first screen, the refusal of a small screen, the licence dialog and its
 * stored acceptance, banner and interstitial ads, the analytics session, the network-loss dialog,
 * exits on back, and pause and resume. Work posted to the GL thread takes effect only once
 * GlHost.frame or GlHost.play runs a frame, so many tests play frames before they assert. Ad and
 * analytics results are read from FlurryAgent's in-memory event list. Whether an ad loads follows
 * setOnline, because an ad request loads only when the connectivity service reports a connected
 * network.
 */
package com.talvenix.android.wordtopia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.flurry.android.FlurryAgent;
import com.talvenix.android.host.GlHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

public class LauncherTest extends LauncherHarness {

	@Test
	public void freshInstallOpensTheLanguageScreen() {
		start();
		assertTrue(screen() instanceof LanguageScreen);
	}

	@Test
	public void startLaysOutTheGameAndOpensTheAnalyticsSession() {
		start();
		// The layout pass at 480x800 gives the GL view its width; before layout, getWidth returns
		// 0.
		launcher.layout.layout(0, 0, 480, 800);
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), launcher.layout.getChildAt(0));
		assertEquals(480, launcher.layout.getChildAt(0).getWidth());
		assertTrue(FlurryAgent.sessionActive);
		assertEquals(480, screen().stage.getViewport().getScreenWidth());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void narrowScreenIsRefusedBeforeSetup() {
		// The w320dp-h480dp qualifier gives a screen the launcher refuses; only create() runs, and
		// adView stays null, so the refusal comes before the banner is built.
		AndroidLauncher refused = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.screen_too_small), ShadowToast.getTextOfLatestToast());
		assertTrue(refused.isFinishing());
		assertNull(refused.adView);
	}

	@Test
	public void licenceIsAskedOncePerVersionAndAcceptIsStored() throws Exception {
		launch();
		assertEquals("Wordtopia V1.0", shadowOf(licence()).getTitle());
		// The "\\A" delimiter makes the Scanner return the whole asset as one token. Both sides
		// are trimmed, so surrounding whitespace does not matter.
		try (InputStream in = launcher.getAssets().open("eula/eula.txt"); Scanner text = new Scanner(in, "UTF-8")) {
			assertEquals(text.useDelimiter("\\A").next().trim(), shadowOf(licence()).getMessage().toString().trim());
		}
		pressLicence(DialogInterface.BUTTON_POSITIVE);
		// Acceptance is stored under "eula_1" in the default shared preferences.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("eula_1", false));
		// The dialog count is taken before the relaunch; an unchanged count means the second
		// launch showed no licence.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void decliningTheLicenceFinishes() {
		launch();
		pressLicence(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void bannerIsAddedOnceLoadedAndItsEventsAreTracked() {
		startPlaying("English");
		assertSame(launcher.layout, launcher.adView.getParent());
		// Registering the listener again must not add a second banner: the layout keeps two
		// children, the GL view and the banner.
		game().registerAdListener();
		assertEquals(2, launcher.layout.getChildCount());
		launcher.layout.measure(480, 800);
		// The banner measures to zero until it has loaded, so a height of 60 shows that the load
		// succeeded.
		assertEquals(60, launcher.adView.getMeasuredHeight());
		// A click on a loaded banner that is not paused reports opened and then left-application;
		// the launcher logs this as "Ads: click notified".
		launcher.adView.performClick();
		assertTrue(FlurryAgent.events.contains("Ads: click notified"));
	}

	@Test
	public void bannerFailureOfflineIsTracked() {
		// While offline, the ad request reports network error code 2 to the listener instead of a
		// load.
		setOnline(false);
		startPlaying("English");
		assertTrue(FlurryAgent.events.contains("Ads: failure notified"));
	}

	@Test
	public void interstitialsAreThrottledAndShowOnEverySecondPlatformCall() {
		startPlaying("English");
		assertTrue(launcher.interstitialReady);
		boolean[] ran = new boolean[3];
		// The first two game-side requests show no ad; each returns false and runs its follow-up
		// at once.
		assertFalse(game().requestInterstitial(() -> ran[0] = true));
		assertFalse(game().requestInterstitial(() -> ran[1] = true));
		assertTrue(ran[0] && ran[1]);
		// Showing directly reports true but defers the runnable; it and the reload run only once a
		// frame is played.
		assertTrue(launcher.showInterstitial(() -> ran[2] = true));
		assertFalse(ran[2]);
		assertFalse(launcher.interstitialReady);
		GlHost.frame();
		assertTrue(ran[2]);
		assertTrue(launcher.interstitialReady);
		// Two "ad received" events: the first load and the reload after the ad closed.
		assertEquals(2, FlurryAgent.events.stream().filter("Interstitial: ad received"::equals).count());
	}

	@Test
	public void analyticsSessionFollowsStartAndStop() {
		start();
		game().trackEvent("hello");
		assertTrue(FlurryAgent.events.contains("hello"));
		// The activity is paused before it is stopped, the order the Android lifecycle requires.
		pause();
		controller.stop();
		assertFalse(FlurryAgent.sessionActive);
		controller.start();
		assertTrue(FlurryAgent.sessionActive);
	}

	@Test
	public void offlineSplashOpensTheAnagramScreen() {
		setOnline(false);
		startPlaying("English");
		assertTrue(screen() instanceof WordGameScreen);
		setOnline(true);
	}

	@Test
	public void onlineSplashOpensTheWordSearch() {
		startPlaying("English");
		assertTrue(screen() instanceof GameScreen);
	}

	@Test
	public void lostNetworkShowsOneDialogThatRetryKeeps() {
		startPlaying("English");
		setOnline(false);
		// The dialog does not open when setOnline is called; it appears only after about 5.5 s of
		// frames.
		GlHost.play(5.5f);
		assertNotNull(screen().dialog);
		assertTrue(labels().contains(game().translate("message_network")));
		// Retry while still offline must leave the screen holding its dialog rather than
		// forgetting it.
		tap(find(game().translate("error_retry")));
		GlHost.play(0.6f);
		assertNotNull("the dialog that RETRY showed is still known", screen().dialog);
		setOnline(true);
		// Once online, retry closes the dialog and the message disappears from the labels.
		tap(find(game().translate("error_retry")));
		GlHost.play(0.6f);
		assertNull(screen().dialog);
		assertFalse(labels().contains(game().translate("message_network")));
	}

	@Test
	public void quitOnTheNetworkDialogLeaves() {
		startPlaying("English");
		setOnline(false);
		// Calls the screen's notify directly, so there is no wait for the loss to be detected.
		screen().notifyNetworkNotAvailable();
		GlHost.play(0.5f);
		// exits returns true when the tap makes the app exit, which here also logs the abort
		// event.
		assertTrue(exits(() -> tap(find(game().translate("error_quit")))));
		assertTrue(FlurryAgent.events.contains("Abort: No network detected"));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backLeavesFromTheLanguageScreen() {
		start();
		assertTrue(exits(() -> key(KeyEvent.KEYCODE_BACK)));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backLeavesFromTheAnagramScreen() {
		setOnline(false);
		startPlaying("English");
		assertTrue(exits(() -> key(KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void backWithTheNetworkDialogOpenLeaves() {
		startPlaying("English");
		setOnline(false);
		screen().notifyNetworkNotAvailable();
		assertTrue(exits(() -> key(KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void pauseSavesTheGameAndStopsTheSoundsAndResumeGoesOn() {
		startPlaying("English");
		GameScreen screen = (GameScreen) screen();
		screen.score = 8;
		pause();
		// The save is read back under the same game number that the running screen uses.
		assertNotNull(game().getSettings().getGame(screen.gameNumber, 10));
		// Sound log entries read "path action argument"; the found-word sound is stopped with no
		// argument.
		assertTrue(sounds.contains("mfx/wordfound.ogg stop null"));
		controller.resume();
		// After resume, one frame is enough to turn continuous rendering back on.
		GlHost.frame();
		assertTrue(Gdx.graphics.isContinuousRendering());
	}
}
