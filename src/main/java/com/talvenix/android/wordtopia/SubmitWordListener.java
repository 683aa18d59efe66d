/*
 * Accepts the typed word only if it is valid and new. It records the word, adds its score, updates
 * progress, re-sorts the list and selects the word, scrolls it into view, refreshes the per-length
 * counts and restores the tiles.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

class SubmitWordListener extends ClickListener {
	final WordGameScreen screen;

	SubmitWordListener(WordGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		final String text = screen.inputLabel.getText().toString();
		if (!screen.validWords.contains(text, false)
				|| screen.foundWords.contains(text, false)) {
			return;
		}
		screen.foundWords.add(text);
		screen.score += screen.wordScore(text);
		screen.progressSlider.setValue(screen.foundWords.size);
		screen.foundWords.sort();
		screen.foundList.setItems(screen.foundWords);
		screen.foundList.setSelectedIndex(screen.foundWords
				.indexOf(text, false));
		ScrollPane p = (ScrollPane) screen.foundList.getParent();
		p.validate();
		final float rowHeight = screen.foundList.getItemHeight();
		// Rows are laid out top-down but y runs upward, so row i sits (i+1) rows above the bottom.
		// With 5 rows of 30 and i=1, y is 150-60=90.
		p.scrollTo(0, screen.foundList.getPrefHeight()
				- (screen.foundList.getSelectedIndex() + 1) * rowHeight,
				screen.foundList.getWidth(), rowHeight);
		final Array<Cell> cells = screen.countTable.getCells();
		// Rank 0 counts words of 10 or more letters, and ranks 1 to 7 count words of exactly 9
		// down to 3 letters. Each count is written to every fourth cell from cell 4, so rank 2
		// puts 8-letter words in cell 12. The loop stops early when the table has fewer cells.
		for (int rank = 0;; rank++) {
			if (rank == 8 || rank * 4 + 4 >= cells.size) {
				break;
			}
			final int length = 10 - rank;
			int count = 0;
			for (int j = 0; j < screen.foundWords.size; j++) {
				if (rank == 0) {
					if (screen.foundWords.get(j).length() >= length) {
						count++;
					}
				} else {
					if (screen.foundWords.get(j).length() == length) {
						count++;
					}
				}
			}
			((Label) cells.get(rank * 4 + 4).getActor())
					.setText(Integer.toString(count));
		}
		screen.restoreTiles();
	}
}
