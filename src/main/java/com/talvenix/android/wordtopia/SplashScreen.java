/*
 * Shows a logo from its own atlas, fading it in over 1.5 seconds, then runs OpenNextScreenRunnable
 * to pick the next screen.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class SplashScreen extends BaseScreen {
	public SplashScreen(WordtopiaGame game) {
		super(game);
	}

	@Override
	protected String getAtlasPath() {
		return "gfx-powered-packed/pack.atlas";
	}

	@Override
	protected boolean usesCustomViewport() {
		return false;
	}

	@Override
	public void dispose() {
		// The atlas serves only this screen, so it is freed and removed from the game's cache when
		// the screen is disposed.
		game.disposeAtlas(getAtlasPath());		
		super.dispose();
	}
	
	@Override
	public void show() {
		super.show();
		
		Table rootTable = getRootTable();
		
		Image image;
		image = new Image(new TextureRegionDrawable(getAtlas().findRegion("powered_by_libGDX")), Scaling.fit, Align.center);
		rootTable.add(image);		
		
		getRootTable().pad(10);
		
		// The image starts fully transparent and fades in. The switch runs only after the fade,
		// about 1.5 seconds after show.
		image.addAction(Actions.sequence(
	            Actions.alpha(0), Actions.fadeIn(1.5f), Actions.run(new OpenNextScreenRunnable(this))));
	}

}
