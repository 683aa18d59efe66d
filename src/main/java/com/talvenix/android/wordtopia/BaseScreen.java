/*
 * Base libGDX screen that owns a stage on the game's shared batch, an input multiplexer and an
 * optional repeating network check. show routes input through a GameInputHandler ahead of the
 * stage and, when needsTimer is true, schedules a NetworkCheckTask. hide cancels that task and
 * disposes the screen. Subclasses change behavior by overriding the viewport, timer and atlas
 * hooks.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talvenix.android.b.Task;
import com.talvenix.android.b.TaskScheduler;

public class BaseScreen implements Screen {
	private Table rootTable;
	protected final Stage stage;
	public final WordtopiaGame game;
	final Image background;
	private final Texture texture;
	private Task timerTask;
	private final InputMultiplexer inputs = new InputMultiplexer();
	Dialog dialog = null;

	public BaseScreen(final WordtopiaGame game) {
		this.game = game;
		// The custom ScaledViewport wins while usesCustomViewport is true, as it is by default;
		// otherwise the screen uses an ExtendViewport or StretchViewport with a 480x800 virtual
		// size.
		if (usesCustomViewport()) {
			stage = new Stage(new ScaledViewport(this), getBatch());
		} else if (usesExtendViewport()) {
			stage = new Stage(new ExtendViewport(480.0f, 800.0f), getBatch());
		} else {
			stage = new Stage(new StretchViewport(480.0f, 800.0f), getBatch());
		}
		texture = null;
		background = null;
	}

	private Label createLabel(final String text) {
		final Label label = new Label(text, getSkin());
		label.setWrap(true);
		return label;
	}

	/** Shows a retry/quit dialog when no network is available. */
	void notifyNetworkNotAvailable() {
		// At most one dialog is shown at a time, and none while online.
		if (isDialogShowing())
			return;
		if (game.isOnline()) {
			return;
		}
		final Dialog dialog = new NetworkErrorDialog(this,
				getString("dialog_network"), getSkin());
		dialog.button(getString("error_retry"), "RETRY");
		dialog.button(getString("error_quit"), "ABORT");
		final Table bounds = dialog.getContentTable();
		bounds.padLeft(6).padRight(6);
		// Content width is 80% of the stage, for example 384 for a 480-wide stage.
		bounds.defaults().left().width(stage.getWidth() * 0.8f);
		bounds.add(createLabel(getString("message_network")));
		this.dialog = dialog;

		dialog.pack();
		dialog.show(this.stage);
	}

	protected BitmapFont getFont(final int size) {
		// Size 24 looks up the skin font "Roboto24-font".
		return getSkin().getFont("Roboto" + size + "-font");
	}

	protected String getAtlasPath() {
		return "gfx-packed/pack.atlas";
	}

	public String getString(final String key) {
		return game.translate(key);
	}

	protected boolean usesCustomViewport() {
		return true;
	}

	protected boolean usesExtendViewport() {
		return true;
	}

	protected boolean needsTimer() {
		return false;
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	public TextureAtlas getAtlas() {
		return game.getAtlas(getAtlasPath());
	}

	protected Table getRootTable() {
		// Created on first use and added to the stage only once.
		if (rootTable == null) {
			rootTable = new Table(getSkin());
			rootTable.setFillParent(true);
			stage.addActor(rootTable);
		}
		return rootTable;
	}

	public SpriteBatch getBatch() {
		return game.getBatch();
	}

	protected Skin getSkin() {
		return game.getSkin();
	}

	@Override
	public void hide() {
		// Cancel the periodic network check.
		if (timerTask != null) {
			// reset sets repeatCount to -1, so the scheduler drops the task on its next pass.
			// Clearing the field lets a later show schedule a new one.
			timerTask.reset();
			timerTask = null;
		}
		if (texture != null)
			texture.dispose();
		// The stage is disposed on every hide.
		dispose();
	}

	/** Called before the game leaves this screen; screens with state to drop override it. */
	public void onHide() {
	}

	protected boolean isDialogShowing() {
		return dialog != null;
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(final float delta) {
		stage.act(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void resize(final int width, final int height) {
		// true recenters the camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		final GameInputHandler controller = new GameInputHandler(this);
		// The multiplexer offers each event to the handler before the stage and stops at the first
		// one that handles it.
		inputs.addProcessor(controller);
		inputs.addProcessor(stage);

		// The back key is caught so it reaches the handlers instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(inputs);
		if (this.needsTimer()) {
			// The null check avoids scheduling the same task twice, which scheduleTask rejects
			// with IllegalArgumentException. The task runs after 5 s, then every 60 s with no end.
			if (timerTask == null) {
			TaskScheduler.schedule(timerTask = new NetworkCheckTask(this), 5.0f,
					60.0f);
			}
		}
	}
}
