/*
 * Builds the language picker with a message, one radio button per name in WordtopiaGame.languages,
 * and a continue button handled by ContinueClickListener. Languages without a word list show
 * disabled and dark grey. The stored language starts checked.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class LanguageScreen extends BaseScreen {
			
	public LanguageScreen(WordtopiaGame game) {
		super(game);
	}

	@Override
	protected boolean usesCustomViewport() {
		return false;
	}
	
	@Override
	protected boolean usesExtendViewport() {
		return true;
	}
	
	@Override
	protected boolean needsTimer() {
		return false;
	}

	@Override
	public void show() {
	     super.show();

	     getRootTable().pad(80);
	     getRootTable().add(new Label(getString("language_message"), getSkin()));
	     getRootTable().row();
	     // Expanding empty rows above and below the list share the spare height, which keeps the
	     // list in the vertical middle.
	     getRootTable().add().expandY();
	     getRootTable().row();
	     
	     Table languageTable;
	     languageTable = new Table(getSkin());
	     
	     ButtonGroup languageGroup;
	     languageGroup = new ButtonGroup();
	     
		 CheckBoxStyle radio;
		 // The skin's radio style is copied, so setting the font here leaves the skin's own style
		 // unchanged.
		 radio = new CheckBoxStyle(getSkin().get("radio", CheckBoxStyle.class));
		 radio.font = getFont(32);
		 
		 CheckBox langButton;
			for (int i = 0; i < WordtopiaGame.languages.length; i++) {
				langButton = new CheckBox(WordtopiaGame.languages[i], radio);
				languageGroup.add(langButton);								
				// isDictionaryLanguage is true only for the first four names, so Deutsch and
				// Italiano cannot be chosen.
				langButton.setDisabled(!game.isDictionaryLanguage(WordtopiaGame.languages[i]));
				langButton.getLabel().setColor(game.isDictionaryLanguage(WordtopiaGame.languages[i]) ?  Color.WHITE : Color.DARK_GRAY);	
				languageTable.add(langButton).left().padBottom(20);
				// An expanding empty cell fills the rest of each row, which keeps the radio button
				// at the left.
				languageTable.add().expandX().fillX();
				languageTable.row();
			}
					
			// The button whose label text equals the stored language name gets checked.
			languageGroup.setChecked(game.getSettings().getGameLanguage());
			getRootTable().add(languageTable);
		     getRootTable().row();
		     getRootTable().add().expandY();
		     getRootTable().row();
		    
	     Button start;	     	    
	     start = new TextButton(getString("language_continue"), getSkin());
	     getRootTable().add(start);
	     start.addListener(new ContinueClickListener(this, languageGroup));
	}

}
