package com.talvenix.android.wordtopia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.flurry.android.FlurryAgent;
import com.talvenix.android.b.TaskSchedulerReset;
import com.talvenix.android.host.GlHost;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Starts AndroidLauncher as the README does and drives it as a user would: the licence button,
 * touches and keys on the game view, and frames from the GL host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class LauncherHarness {
	ActivityController<AndroidLauncher> controller;
	AndroidLauncher launcher;

	@After
	public void resetStatics() {
		TaskSchedulerReset.reset();
		FlurryAgent.events.clear();
		FlurryAgent.sessions = 0;
		FlurryAgent.sessionActive = false;
	}

	/** Launches the activity; the licence dialog, if any, is left open. */
	AndroidLauncher launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		return launcher;
	}

	AlertDialog licence() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void pressLicence(int which) {
		licence().getButton(which).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Launch, accept the licence and give libGDX its surface and a first frame. */
	WordtopiaGame start() {
		launch();
		pressLicence(DialogInterface.BUTTON_POSITIVE);
		recordSounds();
		GlHost.surface(480, 800);
		GlHost.frame();
		return game();
	}

	/** Starts, picks the language if asked and plays past the splash. */
	WordtopiaGame startPlaying(String language) {
		start();
		if (screen() instanceof LanguageScreen) {
			tap(find(language));
			tap(find("Continue"));
		}
		GlHost.play(1.8f);
		return game();
	}

	/** Each sound call as "path method args", e.g. "mfx/wordfound.ogg play [0.5]". */
	final List<String> sounds = Collections.synchronizedList(new ArrayList<String>());

	private void recordSounds() {
		Audio real = Gdx.audio;
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] { Audio.class },
				(proxy, method, args) -> {
					Object result = method.invoke(real, args);
					if (!method.getName().equals("newSound")) {
						return result;
					}
					String path = ((FileHandle) args[0]).path();
					return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
							(soundProxy, soundMethod, soundArgs) -> {
								sounds.add(path + " " + soundMethod.getName() + " " + Arrays.toString(soundArgs));
								return soundMethod.invoke(result, soundArgs);
							});
				});
	}

	WordtopiaGame game() {
		return (WordtopiaGame) Gdx.app.getApplicationListener();
	}

	BaseScreen screen() {
		return (BaseScreen) game().getScreen();
	}

	Stage stage() {
		return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().peek();
	}

	void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(online ? shadowOfNetwork() : null);
	}

	private static android.net.NetworkInfo shadowOfNetwork() {
		return org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
	}

	/** The first visible label, or the button holding it, whose text is the given one. */
	Actor find(String text) {
		for (Actor actor : visible(stage().getRoot(), new ArrayList<Actor>())) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				Group parent = actor.getParent();
				return parent instanceof com.badlogic.gdx.scenes.scene2d.ui.Button ? parent : actor;
			}
		}
		throw new AssertionError("no label " + text);
	}

	/** Texts of all visible labels. */
	List<String> labels() {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : visible(stage().getRoot(), new ArrayList<Actor>())) {
			if (actor instanceof Label) {
				texts.add(((Label) actor).getText().toString());
			}
		}
		return texts;
	}

	static List<Actor> visible(Actor actor, List<Actor> into) {
		if (actor.isVisible()) {
			into.add(actor);
			if (actor instanceof Group) {
				for (Actor child : ((Group) actor).getChildren()) {
					visible(child, into);
				}
			}
		}
		return into;
	}

	/** Screen pixels of the actor's centre. */
	Vector2 centre(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return stage().stageToScreenCoordinates(point);
	}

	void touch(int action, Vector2 at) {
		send(action, at);
		GlHost.frame();
	}

	private void send(int action, Vector2 at) {
		long now = SystemClock.uptimeMillis();
		View view = ((com.badlogic.gdx.backends.android.AndroidGraphics) Gdx.graphics).getView();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y, 0));
	}

	/** Down and up in one frame, so a slow frame can't turn the tap into a long press. */
	void tap(Actor actor) {
		Vector2 at = centre(actor);
		send(MotionEvent.ACTION_DOWN, at);
		touch(MotionEvent.ACTION_UP, at);
		GlHost.frame();
	}

	/** Runs the action and tells whether it tried to end the process; System.exit is refused. */
	static boolean exits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitRefused();
			}
		});
		try {
			action.run();
			return false;
		} catch (RuntimeException e) {
			for (Throwable cause = e; cause != null; cause = cause.getCause()) {
				if (cause instanceof ExitRefused) {
					return true;
				}
			}
			throw e;
		} finally {
			System.setSecurityManager(previous);
		}
	}

	static class ExitRefused extends SecurityException {
	}

	/** Pauses the activity while the GL host plays the frames that the pause waits for. */
	void pause() {
		java.util.concurrent.atomic.AtomicBoolean paused = new java.util.concurrent.atomic.AtomicBoolean();
		Thread gl = new Thread(() -> {
			while (!paused.get()) {
				GlHost.play(0.02f);
			}
		});
		gl.start();
		controller.pause();
		paused.set(true);
		try {
			gl.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	void key(int keyCode) {
		View view = ((com.badlogic.gdx.backends.android.AndroidGraphics) Gdx.graphics).getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		GlHost.frame();
	}
}
