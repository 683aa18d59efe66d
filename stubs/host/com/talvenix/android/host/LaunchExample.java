/*
 * The start under Robolectric, which stands in for the phone: it launches AndroidLauncher on a
 * 480x800 phone, gives libGDX its surface through GlHost, plays two seconds of frames as the GL
 * thread would, and prints what is showing. It is outside the default test run; the README gives
 * its command.
 */
package com.talvenix.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvenix.android.wordtopia.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LaunchExample {

	@Test
	public void launch() {
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Licence dialog: " + (licence == null ? "none" : shadowOf(licence).getTitle()));
		GlHost.surface(480, 800);
		GlHost.play(2f);
		System.out.println("Screen: " + ((Game) Gdx.app.getApplicationListener()).getScreen().getClass().getSimpleName());
		Stage stage = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().peek();
		printLabels(stage.getRoot());
	}

	private static void printLabels(Actor actor) {
		if (!actor.isVisible()) {
			return;
		}
		if (actor instanceof Label) {
			System.out.println("  label: " + ((Label) actor).getText());
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				printLabels(child);
			}
		}
	}
}
