/*
 * Handles the language screen's continue button by saving the checked language and moving on to
 * the splash screen.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueClickListener extends ClickListener {
	final LanguageScreen screen;	
	final ButtonGroup languageGroup;
	
	ContinueClickListener(LanguageScreen screen, ButtonGroup languageGroup) {
		this.screen = screen;		
		
		this.languageGroup = languageGroup;		
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	String language;
    	// The cast holds because LanguageScreen puts only CheckBoxes in this group, and each label
    	// is a name from WordtopiaGame.languages.
    	language = ((CheckBox)languageGroup.getChecked()).getText().toString();    	    	
    	// Saving before the screen switch means the later screens, and the word list chosen from
    	// the language, see the new choice.
    	screen.game.getSettings().setGameLanguage(language);
    	screen.game.setScreen(new SplashScreen(screen.game));
    } 
}
