/*
 * Runs a word-search game on a 10x10 letter board, and builds its scoreboard, board, word list and
 * control bar in show before dealing a board through newGame. A board is dealt by seeding
 * MathUtils.random with the game number and drawing letters from a language-specific distribution.
 * Numbers whose board holds no listed word are skipped. After a board changes, updateWordList
 * scans eight directions from every cell and lists each dictionary word present, so an empty list
 * means the board is solved. render advances the timer, refreshes labels when values change, shows
 * or hides the game-over panel and draws pooled particle effects. A game is saved as
 * "score;seconds;letterCount;letters" so its board and random position can be restored.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.talvenix.android.ui.GameColor;
import com.talvenix.android.wordtopia.letters.DutchLetterFrequencies;
import com.talvenix.android.wordtopia.letters.EnglishLetterFrequencies;
import com.talvenix.android.wordtopia.letters.FrenchLetterFrequencies;
import com.talvenix.android.wordtopia.letters.GermanLetterFrequencies;
import com.talvenix.android.wordtopia.letters.ItalianLetterFrequencies;
import com.talvenix.android.wordtopia.letters.LetterDistribution;
import com.talvenix.android.wordtopia.letters.SpanishLetterFrequencies;
import com.talvenix.android.wordtopia.services.SoundEffect;

import util.format.NumberFormatter;

import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.StringTokenizer;

public class GameScreen extends BaseScreen {

	/*
	 * UI elements
	 */
	Table boardTable;
	/**
	 * Holds the found words in rows of six; updateWordList casts its parent to ScrollPane, so it
	 * must stay inside the pane built in show.
	 */
	Table wordListTable;
	/**
	 * Every occurrence found by the last scan, duplicates included; its size is the
	 * words-remaining count, and zero means the board is solved.
	 */
	final Array<String> foundWords = new Array<String>();

	/*
	 * UI state
	 */
	private boolean paused = false;

	/*
	 * Game state
	 */
	int gameNumber = 1;
	/**
	 * Zero doubles as "nothing to save", because serializeGame returns null for it.
	 */
	int score = 0;
	/**
	 * Advanced in render only while input is not blocked and the board is unsolved; it is saved
	 * and restored with the game.
	 */
	private float elapsedSeconds = 0;
	/**
	 * Letters drawn since the generator was last seeded; it is saved so a reload can replay the
	 * random stream to the same point.
	 */
	private int letterCount = 0;

	/*
	 * Particle effects
	 */
	private ParticleEffectPool effectPool = null;

	/*
	 * Style elements
	 */
	/**
	 * Shared font.
	 */
	final BitmapFont font;

	/**
	 * Scratch buffer shared by the scans, collectWords, label updates and serializeGame; each user
	 * resets it first, so no caller may keep its content across another of these calls.
	 */
	final com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();
	/**
	 * Starting at -1 means the first render always differs from score and rounded time, so both
	 * labels get written once.
	 */
	private int shownScore = -1;
	private int shownSeconds = -1;

	/*
	 * Popup stuff
	 */
	Dialog popupDialog = null;
	/**
	 * Built lazily on the first solved frame and reused afterwards.
	 */
	private Table gameOverTable;
	private Label newHighScoreLabel;
	private Image trophyImage;
	private Label bestScoreLabel;

	/**
	 * Effects taken from effectPool that are still playing; render draws them and returns finished
	 * ones to the pool.
	 */
	private final Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<ParticleEffectPool.PooledEffect>();

	/*
	 * Shared resources.
	 */
	final Vector2 tmpPosition = new Vector2();

	/**
	 * Tiles in the order they were picked; the first two fix the direction for the rest.
	 */
	final Array<LetterTile> selectedTiles = new Array<LetterTile>();

	Pool<LetterTile> tilePool = new TilePool(this);

	/**
	 * The lowest number the skip loop wraps to; Integer.MAX_VALUE means no minimum has been
	 * recorded yet.
	 */
	int firstGameNumber;

	private final LetterDistribution letterSource;

	/**
	 * Taken from the default locale and used when scores are shown with digit grouping.
	 */
	private final char groupingSeparator;

	/*
	 * Shared resources.
	 */
	final TextureRegion woodTile;
	final TextureRegion highlightTile;
	/**
	 * Chosen so ten tiles, nine 2-unit gaps and 10 units of padding on each side fit the stage
	 * width; for a width of 480, (480 - 20 - 18) / 10 = 44.2, floored to 44.
	 */
	final float tileSize;
	private Label scoreLabel;
	private Label timeLabel;
	private Label gameNumberLabel;
	private Label wordsLeftLabel;

	/**
	 * Falls back to English letter frequencies, and logs an error, when no known language matches.
	 * stage must already exist from super, because tileSize is derived from its width.
	 */
	public GameScreen(final WordtopiaGame game) {
		super(game);

		firstGameNumber = game.getSettings().getMinGameNumber();

		if (game.isEnglish()) {
			letterSource = new EnglishLetterFrequencies();
		} else if (game.isDutch()) {
			letterSource = new DutchLetterFrequencies();
		} else if (game.isFrench()) {
			letterSource = new FrenchLetterFrequencies();
		} else if (game.isSpanish()) {
			letterSource = new SpanishLetterFrequencies();
		} else if (game.isItalian()) {
			letterSource = new ItalianLetterFrequencies();
		} else if (game.isGerman()) {
			letterSource = new GermanLetterFrequencies();
		} else {
			Gdx.app.error("Wordtopia", "Unknown game language!");
			letterSource = new EnglishLetterFrequencies();
		}

		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
		groupingSeparator = symbols.getGroupingSeparator();

		// Cache various skin related things
		woodTile = getAtlas().findRegion("woodtile");
		highlightTile = getAtlas().findRegion("tile_hilight");

		final float BOARD_PADDING = 10f;
		final float TILE_PADDING = 2f;
		tileSize = (float) Math.floor((stage.getWidth() - 2 * BOARD_PADDING - 9 * TILE_PADDING) / 10f);

		font = new BitmapFont(Gdx.files.internal("skin/Roboto32.fnt"), getAtlas().findRegion("Roboto32"), false);

		game.getWordList().loadWords(4, 10);
		gameNumber = game.getSettings().getGameNumber();

		game.getSoundManager().load(SoundEffect.DESELECT);
		game.getSoundManager().load(SoundEffect.WORD_FOUND);
		game.getSoundManager().load(SoundEffect.APPLAUSE);

		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal("particle/boom"), getAtlas(), "");
		// The pool starts with capacity 4 and keeps at most 10 freed effects for reuse.
		effectPool = new ParticleEffectPool(effect, 4, 10);
	}

	/**
	 * Does not restart at once: the work is wrapped in a runnable and handed to
	 * requestInterstitial.
	 */
	final void restartGame() {
		game.requestInterstitial(new RestartGameRunnable(this));
	}

	/**
	 * Saves first so progress on the current number can be restored when the player returns to it.
	 */
	final void goToNextGame() {
		saveGame();
		game.requestInterstitial(new NextGameRunnable(this));
	}

	/**
	 * Each of the 100 cells runs eight scans. Each scan reads from that cell to the board edge and
	 * tests every prefix of four or more letters, so a word is counted once for each start cell
	 * and direction it appears in.
	 */
	private void updateWordList() {
		// find all the words in the board
		foundWords.clear();

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				scanRowForward(i, j);
				scanDiagonalDown(i, j);
				scanColumnForward(i, j);
				scanAntiDiagonalDown(i, j);
				scanRowBackward(i, j);
				scanAntiDiagonalUp(i, j);
				scanColumnBackward(i, j);
				scanDiagonalUp(i, j);
			}
		}

		// update the word list
		wordListTable.clearChildren();

		if (foundWords.size > 0) {
			int count = 0;
			// Sorting puts equal words side by side so the loop below can count them;
			// ["CART","CART","DOOR"] shows as "CART (2)" and "DOOR".
			foundWords.sort();

			for (int i = 0; i < foundWords.size; i++) {
				// handle duplicated words
				String word = foundWords.get(i);
				int dupes = 1;

				while ((i + dupes) < foundWords.size) {
					String next = foundWords.get(i + dupes);

					if (word.equals(next)) {
						dupes++;
					} else {
						break;
					}
				}

				if (dupes > 1) {
					word += " (" + dupes + ")";
				}

				// Skips past the duplicates already merged into this entry.
				i += (dupes - 1);

				wordListTable.add(word);
				count++;

				if ((count % 6) == 0) {
					wordListTable.row();
				}
			}

			ScrollPane sp = (ScrollPane) wordListTable.getParent();
			// Jumps back to the top only when the list is non-empty, since the pane is left alone
			// otherwise.
			sp.setScrollPercentY(0.0f);
		}
	}

	/**
	 * Board cells are added row by row, ten per row, so (3,7) maps to 37. dropTiles passes (row,
	 * column) as (j, i).
	 */
	final int cellIndex(int i, int j) {
		return (i * 10) + j;
	}

	/**
	 * Tests the whole string, then drops the last letter, down to length 4. For "BOATSX" it checks
	 * BOATSX, BOATS and BOAT. The builder is left at length 3 afterwards.
	 */
	private final void collectWords(final com.badlogic.gdx.utils.StringBuilder sb) {
		while (sb.length >= 4) {
			String word = sb.toString();

			if (game.getWordList().contains(word)) {
				foundWords.add(word);
			}

			// removing from the end is way cheaper because the array is not
			// touched
			sb.setLength(sb.length - 1);
		}
	}

	private final Label createLabel(final String text) {
		return new Label(text, new Label.LabelStyle(getFont(15), Color.WHITE));
	}

	/**
	 * direction > 0 skips upward and wraps from 1000 to firstGameNumber; otherwise it skips
	 * downward and wraps below firstGameNumber to 1000. Score and time are reset before
	 * loadSavedGame, which may overwrite them.
	 */
	void newGame(int direction) {
		elapsedSeconds = 0;
		score = 0;

		if (!loadSavedGame()) {
			do {
				// set seed
				MathUtils.random.setSeed(gameNumber);
				// set up random tiles
				letterCount = 0;

				final Array<Cell> cells = boardTable.getCells();

				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						((LetterTile) cells.get(cellIndex(i, j)).getActor()).setLetter(nextLetter());
					}
				}

				updateWordList();

				if (foundWords.size == 0) {
					Gdx.app.log("setupGame", gameNumber + " has no valid solution");

					if (direction > 0) {
						if (gameNumber < 1000) {
							gameNumber++;
						} else {
							gameNumber = firstGameNumber;
						}
					} else {
						if (gameNumber > firstGameNumber) {
							gameNumber--;
						} else {
							gameNumber = 1000;
						}
					}
				} else {
					// Only while no minimum is stored does the first number with words become the
					// recorded minimum; after that the test fails and nothing changes.
					if (firstGameNumber == Integer.MAX_VALUE) {
						firstGameNumber = Math.min(firstGameNumber, gameNumber);
						game.getSettings().setMinGameNumber(firstGameNumber);
					}
				}
				// A saved game on the number reached by skipping is restored instead of dealt afresh.
			} while (foundWords.size == 0 && !loadSavedGame());
		}

		clearSelection();

		// update UI
		textBuilder.setLength(0);
		textBuilder.append(gameNumber);
		gameNumberLabel.setText(textBuilder.toString());
		updateWordsRemaining();

		// Stores the number actually reached, which may differ from the requested one after
		// skipping.
		game.getSettings().setGameNumber(gameNumber);
	}

	/**
	 * Reads from (i, j) to the last column; a start in the last three columns yields fewer than
	 * four letters and is skipped.
	 */
	private void scanRowForward(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while (j < 10) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			j++;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	private final Label createMediumLabel(final String text) {
		return new Label(text, new Label.LabelStyle(getFont(24), Color.WHITE));
	}

	/**
	 * Reads from (i, j) back to column 0, so words written right to left are found.
	 */
	private void scanRowBackward(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while (j >= 0) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			j--;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * The tile position is local to its parent, so it is converted to stage coordinates before the
	 * effect is centred on the tile. Only tiles in row 0 schedule a refill, 0.2 s later.
	 */
	void clearTile(LetterTile tile) {
		tile.clearLetter();
		tmpPosition.set(tile.getX(), tile.getY());
		tile.getParent().localToStageCoordinates(tmpPosition);

		final PooledEffect effect = effectPool.obtain();
		effect.setPosition(tmpPosition.x + tile.getWidth() / 2, tmpPosition.y + tile.getHeight() / 2);
		activeEffects.add(effect);

		if (tile.row == 0) {
			tile.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new RefillRunnable(this, tile))));
		}
	}

	private final Label createLargeLabel(final String text) {
		return new Label(text, new Label.LabelStyle(getFont(32), Color.WHITE));
	}

	/**
	 * Reads from row i down to row 9 in column j.
	 */
	private void scanColumnForward(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while (i < 10) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			i++;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * Grows faster than length: 4 letters score 8, 5 score 15 and 10 score 80.
	 */
	final int scoreFor(final String word) {
		final int length = word.length();
		return length * (length - 2);
	}

	/**
	 * Reads from row i up to row 0 in column j.
	 */
	private void scanColumnBackward(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while (i >= 0) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			i--;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * Steps toward higher row and column indices until either reaches 10.
	 */
	private void scanDiagonalDown(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while ((j < 10) && (i < 10)) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			i++;
			j++;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * Steps toward lower rows and higher columns.
	 */
	private void scanDiagonalUp(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while ((j < 10) && (i >= 0)) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			i--;
			j++;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * Steps toward higher rows and lower columns.
	 */
	private void scanAntiDiagonalDown(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while ((j >= 0) && (i < 10)) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			i++;
			j--;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * Steps toward lower rows and lower columns.
	 */
	private void scanAntiDiagonalUp(int i, int j) {
		textBuilder.setLength(0);
		final Array<Cell> cells = boardTable.getCells();

		while ((j >= 0) && (i >= 0)) {
			textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			i--;
			j--;
		}

		// bail if we don't have enough content
		if (textBuilder.length >= 4) {
			collectWords(textBuilder);
		}
	}

	/**
	 * i is the column and j the row here. gaps counts empty tiles in rows 1 to 9 only, so a column
	 * whose only hole is in row 0 moves nothing. Each pass finds the lowest empty tile and the
	 * nearest letter above it, copies that letter down at once, locks the target and flies a drag
	 * copy there.
	 */
	final void dropTiles() {
		final Array<Cell> cells = boardTable.getCells();

		for (int i = 0; i < 10; i++) {
			int gaps = 0;

			for (int j = 1; j < 10; j++) {
				if (((LetterTile) cells.get(cellIndex(j, i)).getActor()).isEmpty()) {
					gaps++;
				}
			}

			boolean moving = true;

			while (moving && (gaps != 0)) {
				// scan for 'toTile'
				LetterTile toTile = null;
				int j = 9;

				for (; j >= 0; j--) {
					if (((LetterTile) cells.get(cellIndex(j, i)).getActor()).isEmpty()) {
						toTile = (LetterTile) cells.get(cellIndex(j, i)).getActor();
						break;
					}
				}

				// j is -1 when the column has no empty tile, which ends this pass without a move.
				if (j != -1) {
					LetterTile fromTile = null;
					int offset = 1;

					// scan for 'fromTile'
					for (j--; j >= 0; j--) {
						if (((LetterTile) cells.get(cellIndex(j, i)).getActor()).isEmpty()) {
							offset++;
						} else {
							// A source in row 0 is the last one that can fall, so the loop stops
							// after this move.
							if (j == 0) {
								moving = false;
							}

							fromTile = (LetterTile) cells.get(cellIndex(j, i)).getActor();
							break;
						}
					}

					// animate 'fromTile'
					if ((fromTile == null) || (toTile == null)) {
						// No letter remains above the hole, so there is nothing left to drop.
						moving = false;
					} else {
						// Only the move that ends the loop passes its source tile on; every other
						// move passes null.
						LetterTile intermediate = fromTile;

						if (moving) {
							intermediate = null;
						}

						toTile.setLetter(fromTile.getLetter());
						toTile.locked = true;

						final LetterTile movingTile = fromTile.spawnDragCopy();
						fromTile.clearLetter();

						tmpPosition.set(toTile.getX(), toTile.getY());
						toTile.getParent().localToStageCoordinates(tmpPosition);

						stage.addActor(movingTile);

						// The flight takes 0.2 s for each row crossed; a tile dropping three rows
						// takes 0.6 s.
						movingTile.addAction(Actions.sequence(
								Actions.moveTo(tmpPosition.x, tmpPosition.y, offset * 0.2f),
								Actions.run(new TileRemoveRunnable(this, movingTile, toTile, intermediate, i))));
					}
				}
			}
		}
	}

	/**
	 * Every draw is counted so a save records how far the random stream has advanced.
	 */
	final char nextLetter() {
		letterCount++;
		return letterSource.randomLetter();
	}

	/**
	 * Returns while any tile is empty, so the word list is rescanned only on a full board.
	 * Applause plays when no words remain.
	 */
	final void checkAllWordsFound() {
		// check if we've found all the words yet
		final Array<Cell> cells = boardTable.getCells();

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (((LetterTile) cells.get(cellIndex(i, j)).getActor()).isEmpty()) {
					return;
				}
			}
		}

		updateWordList();

		if (foundWords.size == 0) {
			game.getSoundManager().play(SoundEffect.APPLAUSE);
		}

		updateWordsRemaining();
	}

	/**
	 * Expects exactly four tokens, the last holding 100 letters in row-major order as written by
	 * serializeGame. Any other token count returns false, and newGame then deals a fresh board.
	 */
	private boolean loadSavedGame() {
		String savedGame = game.getSettings().getGame(gameNumber, 10);

		if (savedGame != null) {
			StringTokenizer tok = new StringTokenizer(savedGame, ";");

			if (tok.countTokens() == 4) {
				score = Integer.valueOf(tok.nextToken());
				elapsedSeconds = Float.valueOf(tok.nextToken());

				int idx = Integer.valueOf(tok.nextToken());

				String tiles = tok.nextToken();

				final Array<Cell> cells = boardTable.getCells();
				int k = 0;

				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						((LetterTile) cells.get(cellIndex(i, j)).getActor()).setLetter(tiles.charAt(k));
						k++;
					}
				}

				// Reseeding and replaying idx draws puts the generator where it stood at save
				// time, so later refills continue the same letter sequence.
				MathUtils.random.setSeed(gameNumber);
				letterCount = 0;

				for (int i = 0; i < idx; i++) {
					nextLetter();
				}

				updateWordList();

				return true;
			}
		}

		return false;
	}

	/**
	 * The count includes duplicates, so "CART (2)" contributes 2.
	 */
	private final void updateWordsRemaining() {
		wordsLeftLabel.setText(String.format(getString("words_remaining"), foundWords.size));
	}

	/**
	 * Runs every frame while the board is solved. The panel is built once, and the high-score
	 * logic runs only while the panel is hidden, so it is evaluated once each time the panel
	 * appears. A new record needs a strictly greater score.
	 */
	private void updateGameOverDialog() {
		if (gameOverTable == null) {
			gameOverTable = new ShadowTable(this, getSkin());
			gameOverTable.setBackground(new NinePatchDrawable(getSkin().getPatch("default-round")));
			gameOverTable.defaults().pad(10.0f).center();
			final Label label = gameOverTable.add(
					new Label(getString("game_over_msg"), new Label.LabelStyle(getFont(32), Color.WHITE))).colspan(2)
					.getActor();
			label.setFontScale(2.0f);
			label.setAlignment(Align.center, Align.center);
			final float RAINBOW_DELAY = 1.1f;

			// Seven colours at 1.1 s each give a 7.7 s cycle that repeats forever.
			label.addAction(Actions.forever(Actions.sequence(
					// color changing
					Actions.color(Color.RED, RAINBOW_DELAY), Actions.color(Color.ORANGE, RAINBOW_DELAY), Actions.color(
							Color.YELLOW, RAINBOW_DELAY), Actions.color(Color.GREEN, RAINBOW_DELAY), Actions.color(
							Color.BLUE, RAINBOW_DELAY), Actions.color(GameColor.INDIGO.toColor(), RAINBOW_DELAY), Actions
							.color(GameColor.VIOLET.toColor(), RAINBOW_DELAY))));

			gameOverTable.row();
			trophyImage = gameOverTable.add(
					new CollapsibleImage(this, new TextureRegionDrawable(getAtlas().findRegion("trophy"))))
					.getActor();
			newHighScoreLabel = gameOverTable.add(
					new CollapsibleLabel(this, getString("new_high_score_msg"), new Label.LabelStyle(getFont(32),
							Color.WHITE))).getActor();
			newHighScoreLabel.setVisible(false);
			trophyImage.setVisible(false);
			gameOverTable.row();
			bestScoreLabel = gameOverTable
					.add(new CollapsibleLabel(this, "", new Label.LabelStyle(getFont(24), Color.WHITE)))
					.colspan(2).getActor();
			bestScoreLabel.setVisible(false);
			gameOverTable.getColor().a = 0.95f;
			gameOverTable.setVisible(false);
			stage.addActor(gameOverTable);
		}

		if (!gameOverTable.isVisible()) {
			final int currentBest = game.getSettings().getHighScore(gameNumber, 10);

			if (score > currentBest) {
				newHighScoreLabel.setVisible(true);
				trophyImage.setVisible(true);
				trophyImage.invalidateHierarchy();
				game.getSettings().saveHighScore(gameNumber, 10, score, elapsedSeconds);
				bestScoreLabel.setVisible(false);
			} else {
				newHighScoreLabel.setVisible(false);
				trophyImage.setVisible(false);
				trophyImage.invalidateHierarchy();

				final long bestDate = game.getSettings().getHighScoreTime(gameNumber, 10);
				final int bestScore = game.getSettings().getHighScore(gameNumber, 10);

				// A zero time or score means no best result is stored, so the line stays hidden.
				if ((bestDate != 0L) && (bestScore != 0)) {
					SimpleDateFormat sdf = new SimpleDateFormat(getString("high_score_format"));
					textBuilder.setLength(0);
					NumberFormatter.appendGrouped(textBuilder, bestScore, groupingSeparator);
					String text = getString("best_score_msg") + "  " + textBuilder.toString() + "  "
							+ getString("at_score_msg") + "  " + sdf.format(bestDate);
					bestScoreLabel.setText(text);
					bestScoreLabel.setVisible(true);
				} else {
					bestScoreLabel.setVisible(false);
				}
			}

			// Centres the panel on the stage at its preferred size.
			gameOverTable.setBounds((stage.getWidth() - gameOverTable.getPrefWidth()) / 2, (stage.getHeight() - gameOverTable.getPrefHeight()) / 2, gameOverTable.getPrefWidth(), gameOverTable.getPrefHeight());
			gameOverTable.setVisible(true);
		}
	}

	final void hideGameOverDialog() {
		if ((gameOverTable != null) && gameOverTable.isVisible()) {
			gameOverTable.setVisible(false);
		}
	}

	private void saveGame() {
		game.getSettings().saveGame(gameNumber, 10, serializeGame());
	}

	/**
	 * A board with a score of 0 yields null. An example of other output is "120;63.5;104;"
	 * followed by the 100 board letters row by row.
	 */
	private String serializeGame() {
		if (score == 0) {
			return null;
		}

		textBuilder.setLength(0);

		final Array<Cell> cells = boardTable.getCells();

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				textBuilder.append(((LetterTile) cells.get(cellIndex(i, j)).getActor()).getLetter());
			}
		}

		return score + ";" + Float.toString(elapsedSeconds) + ";" + letterCount + ";" + textBuilder.toString();
	}

	final void goToPreviousGame() {
		saveGame();
		game.requestInterstitial(new PreviousGameRunnable(this));
	}

	/**
	 * Compares by identity, not by equals.
	 */
	public boolean isSelected(LetterTile tile) {
		return selectedTiles.contains(tile, true);
	}

	@Override
	protected boolean usesCustomViewport() {
		return false;
	}

	/**
	 * Reselecting the last tile returns true without change, and any other already-selected tile
	 * returns false. A new tile must be within one row and one column of the last tile. From the
	 * third tile on, it must repeat the first step: after (2,2) and (3,3) only (4,4) is accepted.
	 */
	public boolean selectTile(LetterTile tile) {
		if (tile != null) {
			if (selectedTiles.size > 0) {
				LetterTile lastTile = selectedTiles.peek();

				if (isSelected(tile)) {
					return (lastTile == tile);
				}

				// don't allow tiles that are not adjacent
				if ((Math.abs(tile.column - lastTile.column) > 1) || (Math.abs(tile.row - lastTile.row) > 1)) {
					return false;
				}

				// if we've already chosen a direction, enforce it
				if (selectedTiles.size > 1) {
					int rowDiff = selectedTiles.get(1).row - selectedTiles.get(0).row;
					int colDiff = selectedTiles.get(1).column - selectedTiles.get(0).column;

					if (((tile.row - lastTile.row) != rowDiff) || ((tile.column - lastTile.column) != colDiff)) {
						return false;
					}
				}
			}

			if (!selectedTiles.contains(tile, true)) {
				selectedTiles.add(tile);
				// The note is keyed to the selection length, so each added tile plays a different
				// note.
				game.getSoundPlayer().playNote(selectedTiles.size, 0.16f);
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	protected boolean usesExtendViewport() {
		return true;
	}

	@Override
	protected boolean needsTimer() {
		return true;
	}

	/**
	 * @see com.badlogic.gdx.Screen#dispose()
	 */
	@Override
	public void dispose() {
		// The font was created in the constructor, so this screen releases it.
		font.dispose();

		super.dispose();
	}

	/**
	 * True while paused or once popupDialog has been set; the same test halts the timer in render.
	 */
	public final boolean isInputBlocked() {
		return (paused || (popupDialog != null));
	}

	/**
	 * Also drives render: a solved board stops the timer and shows the game-over panel.
	 */
	public final boolean isBoardSolved() {
		return (foundWords.size == 0);
	}

	/**
	 * Reports whether there was a popup to hide.
	 */
	public boolean closeDialog() {
		if (popupDialog != null) {
			popupDialog.hide();
			return true;
		}

		return false;
	}

	/**
	 * The title row has three uniform cells: a GB flag in English and an empty cell otherwise, the
	 * clickable title, and the game-language flag, which defaults to US. Setting popupDialog
	 * blocks input and stops the timer through isInputBlocked.
	 */
	public void showAboutDialog() {
		final Dialog dialog = new PopupDialog(this, getString("dialog_about"), getSkin());

		dialog.button(getString("button_close"));

		final Table content = dialog.getContentTable();
		content.setBackground(getSkin().getDrawable("default-rect"));
		content.padLeft(5).padRight(5);

		Table title = new Table(getSkin());
		// Flag
		if (game.isEnglish()) {
			title.add(new Image(new TextureRegionDrawable(getAtlas().findRegion("flag_gb")))).uniform();
		} else {
			title.add().uniform();
		}
		// Title label
		final Label wtpLabel = title.add(createLargeLabel("Wordtopia")).fillX().expandX().getActor();
		wtpLabel.setFontScale(1.5f);
		wtpLabel.setAlignment(Align.center);
		wtpLabel.setColor(Color.CYAN);
		wtpLabel.addListener(new WebsiteListener(this));
		String flagName;

		// Flag of the game language
		if (game.isDutch()) {
			flagName = "flag_nl";
		} else if (game.isFrench()) {
			flagName = "flag_fr";
		} else if (game.isSpanish()) {
			flagName = "flag_es";
		} else if (game.isGerman()) {
			flagName = "flag_de";
		} else if (game.isItalian()) {
			flagName = "flag_it";
		} else {
			flagName = "flag_us";
		}

		title.add(new Image(new TextureRegionDrawable(getAtlas().findRegion(flagName)))).uniform();

		content.add(title).fillX().expandX().colspan(2);
		content.row();
		content.add(createMediumLabel(String.format(getString("about_version"), game.getVersion()))).colspan(2).left();
		content.row();
		content.add(createLabel(getString("about_copyright"))).colspan(2).left();
		content.row();
		content.add(createMediumLabel(getString("about_thanks"))).colspan(2).center().padTop(20);
		content.row();
		content.add(new Image(getAtlas().createSprite("libgdxlogo"))).left().padRight(5).uniformY();
		content.add(createLabel("V 1.6.5\n" + getString("about_libgdx"))).left();
		content.row();
		content.add(new Image(getAtlas().createSprite("flurry_logo"))).left().padRight(5).uniformY();
		content.add(createLabel(game.getFlurryVersion() + "\n" + getString("about_flurry"))).left();

		if (game.isEnglish()) {
			content.row();
			content.add(createMediumLabel(getString("english_wordlist"))).left().padRight(5).uniformY();
			content.add(createLabel("Copyright 2000-2011 by Jordan Sample")).left();
		} else if (game.isDutch()) {
			content.row();
			content.add(createMediumLabel(getString("dutch_wordlist"))).left().padRight(5);
			content.add(createLabel("© 2006-2010 OpenTaal\n© 2001-2005 Robin Voorbeeld e.a.\n© 1996 Nederlandstalige Tex\nGebruikersgroep")).left();
		} else if (game.isFrench()) {
			content.row();
			content.add(createMediumLabel(getString("french_wordlist"))).left().padRight(5);
			content.add(createLabel("http://www.dicollecte.org/\ndicollecte@free.fr\nLicensed under MPLv2")).left();
		} else if (game.isSpanish()) {
			content.row();
			content.add(createMediumLabel(getString("spanish_wordlist"))).left().padRight(5);
			content.add(createLabel("https://forja.rediris.es/projects/rla-es/\nPablo Ejemplo  pejemplo@mail.example\nLicensed under MPLv2")).left();
		} else if (game.isGerman()) {
			content.row();
			content.add(createMediumLabel(getString("german_wordlist"))).left().padRight(5);
		} else if (game.isItalian()) {
			content.row();
			content.add(createMediumLabel(getString("italian_wordlist"))).left().padRight(5);
		}

		popupDialog = dialog;
		dialog.show(stage);
	}

	/**
	 * Stores the current number, saves the board and releases the loaded word list.
	 */
	public void persistGame() {
		game.getSettings().setGameNumber(gameNumber);
		saveGame();
		game.getWordList().release();
	}

	public void clearSelection() {
		selectedTiles.clear();
	}

	public int getSelectedCount() {
		return selectedTiles.size;
	}

	/**
	 * Saves first, then blocks input so the timer stops.
	 */
	@Override
	public void pause() {
		super.pause();
		saveGame();
		paused = true;
	}

	/**
	 * Raw delta time drives the timer. Labels are rebuilt only when the score or the rounded
	 * seconds change.
	 */
	@Override
	public void render(float delta) {
		final float currentDelta = Gdx.graphics.getRawDeltaTime();

		if (!isInputBlocked() && !isBoardSolved()) {
			elapsedSeconds += currentDelta;
		}

		if (isBoardSolved()) {
			updateGameOverDialog();
		} else {
			hideGameOverDialog();
		}

		// update labels
		if (score != shownScore) {
			shownScore = score;
			textBuilder.setLength(0);
			NumberFormatter.appendGrouped(textBuilder, score, groupingSeparator);
			scoreLabel.setText(textBuilder);
		}

		// Math.rint rounds to the nearest second, so 89.6 s becomes 90 and shows as "1:30".
		final int rawSeconds = (int) Math.rint(elapsedSeconds);

		if (rawSeconds != shownSeconds) {
			shownSeconds = rawSeconds;
			textBuilder.setLength(0);

			if (rawSeconds < 0) {
				textBuilder.append('-');
			}

			final int seconds = Math.abs(rawSeconds);
			final int minutes = seconds / 60;
			final int absSeconds = seconds % 60;
			textBuilder.append(minutes).append(':');

			if (absSeconds < 10) {
				textBuilder.append('0');
			}

			textBuilder.append(absSeconds);
			timeLabel.setText(textBuilder);
		}

		super.render(delta);

		// Effects are drawn after the stage so they appear on top.
		if (activeEffects.size > 0) {
			getBatch().begin();

			for (int i = 0; i < activeEffects.size; i++) {
				final PooledEffect effect = activeEffects.get(i);

				if (effect.isComplete()) {
					effect.free();
					activeEffects.removeIndex(i);
					// Steps back so the effect shifted into slot i is not skipped.
					i--;
				} else {
					effect.draw(getBatch(), delta);
				}
			}

			getBatch().end();
		}
	}

	@Override
	public void resume() {
		super.resume();
		paused = false;
	}

	/**
	 * Scoreboard cells are added first, and later rows span 10 columns to cover the whole width.
	 * The board is filled row by row, which gives the order cellIndex relies on. newGame runs last
	 * because it needs the board and labels to exist.
	 */
	@Override
	public void show() {
		super.show();

		game.registerAdListener();

		// Tiled background image
		final Image iwb = new Image(new TiledDrawable(getAtlas().createSprite("background_circuit")));
		iwb.getColor().a = 0.7f;
		stage.addActor(iwb);
		iwb.setBounds(0, 0, stage.getWidth(), stage.getHeight());

		// scale the top inset from screen pixels to stage units
		float topPadding = game.getTopInset() * stage.getHeight() / Gdx.graphics.getHeight() * 1.25f;

		getRootTable().padTop(topPadding).padLeft(10.0f).padRight(10.0f).padBottom(10.0f);
		getRootTable().row().top();

		getRootTable().add(new Label(getString("scoreboard_score"), getSkin())).right().padRight(5).padLeft(10);
		getRootTable().add(scoreLabel = new Label("", getSkin())).left();
		getRootTable().add().expandX();
		getRootTable().add(new Label(getString("scoreboard_time"), getSkin())).right().padRight(5);
		getRootTable().add(timeLabel = new Label("", getSkin())).left();
		getRootTable().add().expandX();
		getRootTable().add(new Label(getString("scoreboard_gamenum"), getSkin())).right().padRight(5);
		getRootTable().add(gameNumberLabel = new Label("", getSkin())).left().padRight(10);

		getRootTable().row();

		getRootTable().add().colspan(10).minHeight(42);
		getRootTable().row();

		boardTable = new Table(getSkin());

		getRootTable().add(boardTable).colspan(10).expandX().fillX();

		// Each tile is given its row and column, which selectTile and clearTile read.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				boardTable.add(new LetterTile(this, i, j)).size(tileSize, tileSize).space(2);
			}

			boardTable.row();
		}

		/*
		 * Word list
		 */

		getRootTable().row();
		wordListTable = new Table(getSkin());
		wordListTable.defaults().center().expandX();
		ScrollPane pane = new FoundWordsPane(this, wordListTable, getSkin());
		// Removing the scroll bar styles hides the bars, and horizontal scrolling is disabled
		// below.
		pane.getStyle().hScroll = null;
		pane.getStyle().hScrollKnob = null;
		pane.getStyle().vScroll = null;
		pane.getStyle().vScrollKnob = null;
		pane.setScrollingDisabled(true, false);
		pane.setVisible(game.getSettings().isShowWordlist());
		getRootTable().add(pane).expand().fillX().colspan(10).pad(10);
		
		
		/*
		 * Controls
		 */
		
		getRootTable().row();
		
		Table controls = new Table(getSkin());
		controls.defaults().expandX();
		
		TextureRegion reg = new TextureRegion(getAtlas().findRegion("icon_play64"));
		// Flipping the play icon horizontally makes it point backward for the previous-game
		// button.
		reg.flip(true, false);
		
		StyledImageButton ibtn = new StyledImageButton(this, new TextureRegionDrawable(reg));
		controls.add(ibtn);
		ibtn.addListener(new PreviousGameListener(this));
		
		ibtn = new StyledImageButton(this, new TextureRegionDrawable(getAtlas().findRegion("icon_restart64")));
		controls.add(ibtn);
		ibtn.addListener(new RestartGameListener(this));
		
		ibtn = new StyledImageButton(this, new TextureRegionDrawable(getAtlas().findRegion("icon_play64")));
		controls.add(ibtn);
		ibtn.addListener(new NextGameListener(this));
		ibtn = new StyledImageButton(this, new TextureRegionDrawable(getAtlas().findRegion("icon_speaker64")), null, new TextureRegionDrawable(getAtlas().findRegion("icon_mute64")));
		controls.add(ibtn);
		// The checked state shows the mute icon and follows the saved muted setting.
		ibtn.setChecked(game.getSettings().isMuted());
		ibtn.addListener(new SoundToggleListener(this, ibtn));
		
		Slider volume = new ShadowSlider(this, 0, 1, 0.1f, false, getSkin());
		ibtn.addListener(new SlidePanelGestureListener(this, volume, ibtn, controls));
		volume.setValue(game.getSettings().getVolume());
		volume.addListener(new SliderValueListener(this, volume));
		// The slider is added straight to the stage, hidden and zero wide, and its listener is
		// attached to the sound button.
		volume.setVisible(false);
		volume.setSize(0, ibtn.getHeight());
		stage.addActor(volume);

		ibtn = new StyledImageButton(this, new TextureRegionDrawable(getAtlas().findRegion("icon_question64")));
		controls.add(ibtn);
		ibtn.addListener(new ScrollToggleListener(this));
		
		ibtn = new StyledImageButton(this, new TextureRegionDrawable(getAtlas().findRegion("icon_info64")));
		controls.add(ibtn);
		ibtn.addListener(new AboutListener(this));
		
		controls.add(wordsLeftLabel = new Label("", getSkin())).width(100);
		wordsLeftLabel.setAlignment(Align.center);
		
		getRootTable().add(controls).expandX().fillX().colspan(10);
		
		newGame(1);
	}

}
