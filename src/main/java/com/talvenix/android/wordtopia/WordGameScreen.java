/*
 * Runs a word-finding game screen. show() builds the scoreboard, the found and solution lists, a
 * per-length count table, a progress bar, an input row and a 2 by 8 grid of letter tiles, then
 * calls setupGame(1). setupGame reseeds MathUtils.random with the game number and draws sixteen
 * letters from the language's letter distribution. It asks the word list for words of at least six
 * letters, and steps to another game number until one yields words. The button listeners share the
 * screen's fields: validWords, foundWords, score, hiddenTiles and inputLabel. render() advances
 * the timer and rewrites the score and time labels only when their values change.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CharArray;
import com.badlogic.gdx.utils.IntArray;
import com.talvenix.android.wordtopia.letters.DutchLetterFrequencies;
import com.talvenix.android.wordtopia.letters.EnglishLetterFrequencies;
import com.talvenix.android.wordtopia.letters.FrenchLetterFrequencies;
import com.talvenix.android.wordtopia.letters.GermanLetterFrequencies;
import com.talvenix.android.wordtopia.letters.ItalianLetterFrequencies;
import com.talvenix.android.wordtopia.letters.LetterDistribution;
import com.talvenix.android.wordtopia.letters.SpanishLetterFrequencies;

import util.format.NumberFormatter;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WordGameScreen extends BaseScreen {

	/**
	 * Must equal the 2 by 8 grid built in show(), since setupGame writes one letter into each of
	 * tiles[0..15].
	 */
	private final int tileCount = 16;
	/**
	 * Passed to the word search as the shortest allowed word length; the count table's lowest row,
	 * 6, matches it.
	 */
	private final int minWordLength = 6;
	final Array<String> validWords = new Array<String>();
	final Array<String> foundWords = new Array<String>();
	List<String> foundList;
	private List<String> solutionList;
	/**
	 * Used as the MathUtils.random seed for the letter draw; setupGame may change it when the
	 * seeded letters yield no word.
	 */
	int gameNumber = 1;
	int score = 0;
	Slider progressSlider;
	Table countTable;
	Label inputLabel;
	private Label scoreLabel, totalLabel, timeLabel, gameNumberLabel;
	private float elapsedTime = 0f;
	private int lettersDrawn = 0;
	private boolean paused = false;
	private Dialog popupDialog = null;
	
	LetterButton[] tiles = new LetterButton[tileCount];
	final TextButtonStyle buttonStyle;
	
	/**
	 * One builder reused for the score, total and time labels, so they are refreshed without
	 * building a new String each time.
	 */
	private final com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();
	/**
	 * Starting at -1, which no score or rounded time of 0 matches, forces the first render to fill
	 * both labels.
	 */
	private int lastShownScore = -1;
	private int lastShownTime = -1;

	/**
	 * Lower bound when stepping backwards and wrap target when stepping past 1000.
	 * Integer.MAX_VALUE marks that no solvable game has been recorded yet; see setupGame.
	 */
	int firstGameNumber;

	private final LetterDistribution letterSource;
	private final char groupingSeparator;
	
	public WordGameScreen(final WordtopiaGame wordtopiaGame) {
		super(wordtopiaGame);
		
		// Copies the skin's style, so changing the background, font and colour here leaves the
		// skin's shared default untouched.
		this.buttonStyle = new TextButtonStyle(getSkin().get(TextButtonStyle.class));
		this.buttonStyle.up = new TextureRegionDrawable(getAtlas().findRegion("woodtile"));
		this.buttonStyle.font = getFont(32);
		this.buttonStyle.fontColor = Color.BLACK;
		
		//find the first playable game number
		firstGameNumber = wordtopiaGame.getSettings().getMinGameNumber();
		
		if (wordtopiaGame.isEnglish()) {
			letterSource = new EnglishLetterFrequencies();
		} else if (wordtopiaGame.isDutch()) {
			letterSource = new DutchLetterFrequencies();
		} else if (wordtopiaGame.isFrench()) {
			letterSource = new FrenchLetterFrequencies();
		} else if (wordtopiaGame.isSpanish()) {
			letterSource = new SpanishLetterFrequencies();
		} else if (wordtopiaGame.isItalian()) {
			letterSource = new ItalianLetterFrequencies();
		} else if (wordtopiaGame.isGerman()) {
			letterSource = new GermanLetterFrequencies();
		} else {
			// Unrecognised language: log an error and fall back to English frequencies so the
			// final letterSource is still assigned.
			Gdx.app.error("Wordtopia", "Unknown game language!");
			letterSource = new EnglishLetterFrequencies();
		}
		
		// Thousands separator of the device locale, used when formatting the score and total.
		groupingSeparator = (new DecimalFormatSymbols(Locale.getDefault())).getGroupingSeparator();
		
		Gdx.app.log("dbg", "Dictionary contains " + wordtopiaGame.getWordList().getWordCount() + " words");
	
		hiddenTiles = new IntArray(tileCount);
	}
	
    private final Label createLabel(String text) {
    	return new Label(text, new LabelStyle(getFont(15), Color.WHITE));
    }

    /**
     * Must run after show() has built the lists, labels, count table, slider and tiles, which it
     * dereferences. increment only picks the search direction when a game number has no solution:
     * positive steps up, zero or negative steps down.
     */
    void setupGame(int increment) {
    	validWords.clear();
    	foundWords.clear();
    	
    	CharArray letters = new CharArray(tileCount);
    	
    	do {
			// Reseeded at the start of every attempt, so each try restarts MathUtils.random from
			// the current gameNumber.
			MathUtils.random.setSeed(gameNumber);
			
	    	letters.clear();
	    	
			//find some random tiles
	    	lettersDrawn = 0;
	    	for (int i = 0; i < tileCount; i++) {
	    		char c = nextLetter();
	    		letters.add(c);
	    	}
	    	
			//find all words with those tiles
	    	game.getWordList().findWordsForCharacters(letters, minWordLength, validWords);
	    	
	    	//check to see if there is a solution for the word
	    	if (validWords.size == 0) {
	    		Gdx.app.error("setupGame", gameNumber + " has no valid solution" + letters);
	    		//no solution: move on to another game in the requested direction
	    		if (increment > 0) {
	    			// Example: going forward from 1000 with no solution wraps to firstGameNumber,
	    			// and going backward from firstGameNumber wraps to 1000; the do-while repeats
	    			// until a game number yields words.
	    			if (gameNumber < 1000) {
	    				gameNumber += 1;
	    			} else {
	    				gameNumber = firstGameNumber;
	    			}
	    		} else {
		    		if (gameNumber > firstGameNumber) {
		    			gameNumber -= 1;
		    		} else {
		    			gameNumber = 1000;
		    		}
	    		}
	    	} else if (firstGameNumber == Integer.MAX_VALUE){
	    		firstGameNumber = Math.min(firstGameNumber, gameNumber);
    			//store the firstGameNumber
	        	game.getSettings().setMinGameNumber(firstGameNumber);
	    	}
    	} while (validWords.size == 0);
		
    	// The solution list's parent is the ScrollPane created in show(); scrolling it back to the
    	// top shows the new game's words from the start.
    	solutionList.setItems(validWords);
    	solutionList.getSelection().clear();
    	ScrollPane solutionPane = (ScrollPane)solutionList.getParent();
    	solutionPane.setScrollPercentY(0);

    	foundList.setItems(foundWords);
    	foundList.getSelection().clear();
    	
		gameNumberLabel.setText(Integer.toString(gameNumber));

		// letters.size equals tileCount, so every tile gets a letter and is shown again; the
		// record of hidden indices is then emptied to match.
		for (int i = 0; i < letters.size; i++) {
			tiles[i].setText(Character.toString(letters.get(i)));
			tiles[i].setVisible(true);
		}
		hiddenTiles.clear();

		// countTable holds a header row of four cells, then one four-cell row (found, "/", total,
		// length) per length from 10+ down to 6. Row i's found label is therefore cell 4i+4 and
		// its total label cell 4i+6. With five data rows there are 24 cells, so the loop breaks at
		// i = 5.
		Array<Cell> cells = countTable.getCells();
		for (int i = 0; i < 8; i++) {
    		if (i*4+4 >= cells.size) break;
    		final int index = i*4+4;
    		final int length = 10 - i;

			int count = 0;
	    	for (int j = 0; j < validWords.size; j++) {
	    		// The top row (i = 0) counts every word of ten or more letters, so a 12-letter
	    		// word lands there and a 7-letter word in row i = 3.
	    		if (i == 0 && validWords.get(j).length() >= length) {
	    			count++;
	    		} else if (i != 0 && validWords.get(j).length() == length) {
	    			count++;
	    		}
    		}
			((Label)cells.get(index).getActor()).setText(Integer.toString(0));
			((Label)cells.get(index+2).getActor()).setText(Integer.toString(count));
    	}
    	
		elapsedTime = 0;
		score = 0;
		// The slider acts as a progress bar over the number of valid words, starting empty.
		progressSlider.setRange(0, validWords.size);
		progressSlider.setValue(0);
		inputLabel.setText("");
		inputLabel.setColor(Color.WHITE);
		// Maximum score is the sum of wordScore over the valid words, e.g. words of 6 and 8
		// letters give 24 + 48 = 72.
		int totalScore = 0;
    	for (int i = 0; i < validWords.size; i++) {
    		totalScore += wordScore(validWords.get(i));
    	}
		textBuilder.setLength(0);
		NumberFormatter.appendGrouped(textBuilder, totalScore, groupingSeparator);
		totalLabel.setText(textBuilder);
    }
    
    /**
     * Length times length minus two: 6 letters score 24 and 10 letters score 80, so longer words
     * earn more per letter.
     */
    final int wordScore(String word) {
    	return word.length() * (word.length()-2);
    }
  
    /**
     * Green marks input that is a valid word not yet found; contains with identity false compares
     * by equals.
     */
    final void updateInputColor() {
    	String text = inputLabel.getText().toString();
		if (validWords.contains(text, false) && !foundWords.contains(text, false)) {
			inputLabel.setColor(Color.GREEN);
		} else {
			inputLabel.setColor(Color.WHITE);
		}
    }
    
	/**
	 * Indices into tiles of the letters currently hidden; restoreTiles and setupGame empty it.
	 */
	final IntArray hiddenTiles;
	
	/**
	 * Pops every recorded index and makes each hidden tile visible again, then clears the input
	 * text and resets its colour.
	 */
	final void restoreTiles() {
		while (hiddenTiles.size > 0) {
			int index = hiddenTiles.pop();
			tiles[index].setVisible(true);
		}
		
		inputLabel.setText("");
		inputLabel.setColor(Color.WHITE);
	}
 
	/**
	 * Counts draws for the current attempt; setupGame resets it to zero before each sixteen-letter
	 * draw.
	 */
	private char nextLetter() {
		lettersDrawn++;
		return letterSource.randomLetter();
	}

    /**
     * Hands the move to the interstitial request with a DecrementTask bound to this screen;
     * gameNumber itself is not changed here.
     */
    final void goToPreviousGame() {
    	clearState();
    	game.requestInterstitial(new DecrementTask(this));
    }

    final void goToNextGame() {
    	clearState();
    	game.requestInterstitial(new IncrementTask(this));
    }
    
    /**
     * Returns true when a popup dialog was present and hide was called on it, false otherwise.
     */
    public boolean closeDialog() {
    	boolean retval = false;
		if (popupDialog != null) {
			popupDialog.hide();
			retval = true;
		} 
		return retval;
    }
    
    private void clearState() {
    }
    
    @Override
    public void onHide() {
    	clearState();
    }
    
	/**
	 * Either an app pause or an open popup counts as blocking; render() also stops the timer while
	 * this is true.
	 */
	public final boolean isInputBlocked() {
		return paused || popupDialog != null;
	}

	/**
	 * Requires at least one valid word, so a game that has not been set up never counts as
	 * complete.
	 */
	public final boolean isComplete() {
    	return validWords.size > 0 && validWords.size == foundWords.size;
	}
	
    @Override
    public void pause() {
    	super.pause();
    	// Setting paused freezes the game timer in render() until resume() clears it.
    	paused = true;
    }

    @Override
    public void render(float delta) {
		// Uses the raw frame delta rather than the delta argument; the timer runs only while input
		// is open and words remain to be found.
		float dt = Gdx.graphics.getRawDeltaTime();
    	if (!isInputBlocked() && !isComplete()) {
    		elapsedTime += dt;
    	}
    	
		// Labels are rewritten only when the value changes, e.g. the score label on the first
		// frame, because lastShownScore starts at -1.
		if (score != lastShownScore) {
			lastShownScore = score;
			textBuilder.setLength(0);
			NumberFormatter.appendGrouped(textBuilder, score, groupingSeparator);
			scoreLabel.setText(textBuilder);
		}
		
		// Math.rint rounds to the nearest whole second, with halves going to even; e.g. 125.4 s
		// gives 125, shown as 2:05, with a zero added when seconds are under ten. A negative value
		// gets a minus sign, and its absolute value is formatted.
		final int timeRounded = (int)Math.rint(elapsedTime);
		if (timeRounded != lastShownTime) {
			lastShownTime = timeRounded;
			textBuilder.setLength(0);
			if (timeRounded < 0) {
				textBuilder.append('-');
			}
			int t = Math.abs(timeRounded);
		    int minutes = t / 60;
		    int seconds = t % 60;
		    textBuilder.append(minutes).append(':');
		    if (seconds < 10) textBuilder.append('0');
		    textBuilder.append(seconds);
			timeLabel.setText(textBuilder);
		}
		
		super.render(delta);
	}
    
    @Override
    public void resume() {
    	super.resume();
    	paused = false;
    }
    
	@Override
	public void show() {
		super.show();
        game.registerAdListener();
		
		// Converts the device's top inset from screen pixels to stage units and adds 25 percent,
		// for use as the top padding.
		float padding = game.getTopInset() * stage.getHeight()/Gdx.graphics.getHeight() * 1.25f;
		
		getRootTable().padTop(padding).padLeft(10.0f).padRight(10.0f).padBottom(10f);
		// Header row of exactly ten cells; the later rows use colspan(10) to span it.
		getRootTable().row().top();
		getRootTable().add(new Label(getString("scoreboard_score"), getSkin())).right().padRight(5f);
		getRootTable().add(scoreLabel = new Label("", getSkin())).left();
		getRootTable().add(new Label("/", getSkin())).center().padLeft(3f).padRight(3f);
		getRootTable().add(totalLabel = new Label("0", getSkin())).left();
		getRootTable().add().expandX();
    	getRootTable().add(new Label(getString("scoreboard_time"), getSkin())).right().padRight(5f);
		getRootTable().add(timeLabel = new Label("", getSkin())).left();
		getRootTable().add().expandX();
		getRootTable().add(new Label(getString("scoreboard_gamenum"), getSkin())).right().padRight(5f);
		getRootTable().add(gameNumberLabel = new Label("", getSkin())).left();
		getRootTable().row();

		
		Table lists = new Table(getSkin());
		
			// Both lists have selection disabled, scrollbar drawables removed and horizontal
			// scrolling turned off, leaving vertical scrolling only.
			ScrollPane foundPane = new ScrollPane(foundList = new List<String>(getSkin()), getSkin());
			lists.add(foundPane).fill().expand().uniformX();
			foundList.getSelection().setDisabled(true);
			foundPane.getStyle().hScroll = null;
			foundPane.getStyle().hScrollKnob = null;
			foundPane.getStyle().vScroll = null;
			foundPane.getStyle().vScrollKnob = null;
			foundPane.setScrollingDisabled(true, false);

			ScrollPane solutionPane = new ScrollPane(solutionList = new List<String>(getSkin()), getSkin());
			lists.add(solutionPane).fill().expand().uniformX().padLeft(5f);
			solutionList.getSelection().setDisabled(true);
			solutionPane.getStyle().hScroll = null;
			solutionPane.getStyle().hScrollKnob = null;
			solutionPane.getStyle().vScroll = null;
			solutionPane.getStyle().vScrollKnob = null;
			solutionPane.setScrollingDisabled(true, false);
			
			Table table = new Table(getSkin());
			
			// The cell order built here, a four-cell header then four cells per length from 10+
			// down to 6, is what setupGame's index arithmetic reads.
			countTable = new Table(getSkin()); 
			countTable.columnDefaults(0).right();
			countTable.columnDefaults(1).center().padLeft(3f).padRight(3f);
			countTable.columnDefaults(2).left();
			countTable.columnDefaults(3).right().padLeft(5f);
			countTable.add(createLabel("Found"));
			countTable.add();
			countTable.add(createLabel("Total"));
			countTable.add(createLabel("Length"));
			for (int i = 10; i >= 6; i--) {
				countTable.row();
				countTable.add(new Label("", getSkin()));
				countTable.add(new Label("/", getSkin()));
				countTable.add(new Label("", getSkin()));
				countTable.add(new Label(i == 10 ? "10+" : Integer.toString(i), getSkin()));
			}
			// With no knob, a progress-bar patch before it and touch disabled, the slider only
			// displays progress.
			SliderStyle sliderStyle = new SliderStyle(getSkin().get("default-horizontal", SliderStyle.class));
			sliderStyle.knob = null;
			sliderStyle.knobBefore = new NinePatchDrawable(getAtlas().createPatch("progressbar"));

			progressSlider = new Slider(0, 0, 1, false, sliderStyle);
			progressSlider.setTouchable(Touchable.disabled);

			table.add(countTable);
			table.row();
			table.add(progressSlider).fillX();
			table.row().padTop(50f);
			
			TextButton prevGameButton = new TextButton("Prev", getSkin());
			table.add(prevGameButton).uniform().fillX().expandX();
			prevGameButton.addListener(new PreviousClickListener(this));
			table.row().padTop(50f);
			
			TextButton nextGameButton = new TextButton("Next", getSkin());
			table.add(nextGameButton).uniform().fillX().expandX();
			nextGameButton.addListener(new NextClickListener(this));
			
			lists.add(table).width(140f).padLeft(10f);
		getRootTable().add(lists).colspan(10).expand().left().fill().padTop(10f).padBottom(10f);
		getRootTable().row();
		
		
		Table buttons = new Table(getSkin());

			LabelStyle inputStyle = new LabelStyle(getFont(32), Color.WHITE);
			inputStyle.background = getSkin().get(TextFieldStyle.class).background;
			inputLabel = new Label("", inputStyle);
			buttons.add(inputLabel).expand().fill().height(38f).uniformY().padRight(5f);
			inputLabel.setAlignment(Align.center);
			
			TextButton backspaceButton = new TextButton("bs", getSkin());
			buttons.add(backspaceButton).uniform().fill().padRight(5f);
			backspaceButton.addListener(new BackspaceListener(this));
			
			TextButton submitButton = new TextButton("Y", getSkin());
			buttons.add(submitButton).uniform().fill().padRight(5f);
			submitButton.addListener(new SubmitWordListener(this));
			
			TextButton refreshButton = new TextButton("N", getSkin());
			buttons.add(refreshButton).uniform().fill();
			refreshButton.addListener(new RefreshListener(this));
			
		getRootTable().add(buttons).colspan(10).expandX().fill();
		getRootTable().row();
		
		Table tiles = new Table(getSkin());
		
			// Eight tiles per row share the stage width minus the root's 10 left and 10 right
			// padding and 14 for seven 2-unit gaps; e.g. a width of 480 gives floor(446 / 8) = 55.
			float w = (float)Math.floor((stage.getWidth()-10-10-14)/8f);
			tiles.defaults().padBottom(2f).spaceLeft(2f).width(w).height(w);
	
			int k = 0;
			// Two rows of eight give the sixteen tiles, and k is each tile's index. this.tiles is
			// needed because the local table named tiles hides the field.
			for (int i = 0; i < 2; i++) {
	    		for (int j = 0; j < 8; j++) {
	    			LetterButton tile = new LetterButton(this, k++);
	    			tiles.add(tile);
	    			this.tiles[k-1] = tile;
	    		}
	    		tiles.row();
	    	}
		// Added last, after which setupGame(1) runs once every widget it touches exists; 1
		// searches forward from gameNumber if it has no solution.
		getRootTable().add(tiles).colspan(10).expandX().fill().padTop(10f);
		
		//start game
    	setupGame(1);
	}
}
