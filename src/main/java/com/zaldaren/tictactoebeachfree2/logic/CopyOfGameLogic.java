/*
 * Plays an X and O line game on a square board, level*3 cells a side with 1-based coordinates, for
 * one player against the phone or for two players. After newGame, each move runs setFigure,
 * verify_winner, verify_tie, then switch_players, since the checks read the mover before it is
 * switched; verifyCells picks the phone's cell. calculate_the_line scans and scores one line and
 * resets game_state to PLAY whenever that line still has room, which is what clears the DRAW set
 * by setFigure.
 */
package com.zaldaren.tictactoebeachfree2.logic;

import com.zaldaren.tictactoebeachfree2.utils.Point;

public class CopyOfGameLogic {

	private enum CurrentMove {
		PLAYER1, PLAYER2, PHONE
	}

	private enum GameState {
		DRAW, PLAY, WIN
	}

	/**
	 * 1 gives a 3x3 board needing 3 in a row, 2 a 6x6 board needing 4; at other levels getValue
	 * returns null everywhere.
	 */
	private int level;
	private int players_nmb;
	/**
	 * 1 makes X open the first game; any other value makes O open it.
	 */
	private int first_move;

	private CurrentMove current_move;
	private GameState game_state;

	private Value[][] playField;

	private Value currentFigure;

	private Value yourFigure;

	private int dimension;

	private final short DIMENSION_RATIO = 3;

	private Value prevFigure;

	private boolean gameWin;

	public boolean isPhoneMotion() {
		return current_move == CurrentMove.PHONE;
	}

	/**
	 * Chance that verifyCells takes a strictly better cell: at 1 it always does, as Math.random()
	 * stays below 1, and at 0 it never does.
	 */
	float game_dif = (float) 0.8;

	private boolean firstPlayerWin;

	public CopyOfGameLogic(int level, int players_nmb, int first_move,
			Value youFigure) {
		this.level = level;
		this.players_nmb = players_nmb;
		this.first_move = first_move;
		this.yourFigure = youFigure;
	}

	public void newGame(boolean isStartGame) {
		dimension = (int) (level * DIMENSION_RATIO);
		playField = new Value[dimension][dimension];
		for (int i = 1; i < dimension + 1; i++)
			for (int j = 1; j < dimension + 1; j++)
				playField[i - 1][j - 1] = Value.EMPTY;

		if (isStartGame) {
			if (first_move == 1)
				currentFigure = Value.X;
			else
				currentFigure = Value.O;

			if (players_nmb == 1) {
				if (currentFigure != yourFigure)
					current_move = CurrentMove.PHONE;
				else
					current_move = CurrentMove.PLAYER1;
			} else {
				if (currentFigure != yourFigure)
					current_move = CurrentMove.PLAYER2;
				else
					current_move = CurrentMove.PLAYER1;
			}
		} else if (prevFigure == currentFigure)
			switch_players();
		prevFigure = currentFigure;
		game_state = GameState.PLAY;
	}

	/**
	 * Rates each empty cell by both figures' line values, falling back to the first empty cell,
	 * and returns (-1,-1) on a full board.
	 */
	public Point verifyCells() {
		int res = 0;
		int x_coord = -1;
		int y_coord = -1;
		for (int i = 1; i < ((level * DIMENSION_RATIO) + 1); i++)
			for (int j = 1; j < ((level * DIMENSION_RATIO) + 1); j++) {
				int res_tmp = 0;
				if (getValue(i, j) == Value.EMPTY) {
					if (x_coord == -1) {
						x_coord = i;
						y_coord = j;
					}

					res_tmp += search_the_best(i, j, Value.X);
					res_tmp += search_the_best(i, j, Value.O);
					// A higher score wins only with chance game_dif and an equal one with chance
					// 0.3, so the phone sometimes passes over its best cell.
					if ((res < res_tmp) && (Math.random() < game_dif)) {
						res = res_tmp;
						x_coord = i;
						y_coord = j;
					} else if (res == res_tmp && Math.random() < 0.3) {
						res = res_tmp;
						x_coord = i;
						y_coord = j;
					}
				}
			}

		return new Point(x_coord, y_coord);
	}

	/**
	 * Sets DRAW first for verify_winner to clear; returns null without placing when the cell is
	 * occupied or off the board.
	 */
	public Value setFigure(int x, int y) {
		game_state = GameState.DRAW;
		if (getValue(x, y) == Value.EMPTY) {
			if (currentFigure == Value.X) {
				playField[x - 1][y - 1] = Value.X;
				return Value.X;
			} else if (currentFigure == Value.O) {
				playField[x - 1][y - 1] = Value.O;
				return Value.O;
			}
		}
		return null;
	}

	/**
	 * Returns the first of the four lines through the cell whose run reaches 3 at level 1 or 4
	 * otherwise, marking WIN; while WIN holds it returns null without scanning.
	 */
	public LineResult verify_winner(int x_coord, int y_coord) {
		int win_lngth = 3;
		if (level == 2)
			win_lngth = 4;
		LineResult tmp_line;
		if (game_state != GameState.WIN) {
			tmp_line = this.calculate_the_line(x_coord, y_coord, currentFigure,
					1, 0);
			if (tmp_line.getLng() >= win_lngth) {
				game_state = GameState.WIN;

				changeDiff();

				return tmp_line;
			}
		}

		if (game_state != GameState.WIN) {
			tmp_line = this.calculate_the_line(x_coord, y_coord, currentFigure,
					0, 1);
			if (tmp_line.getLng() >= win_lngth) {
				game_state = GameState.WIN;

				changeDiff();

				return tmp_line;
			}
		}

		if (game_state != GameState.WIN) {
			tmp_line = this.calculate_the_line(x_coord, y_coord, currentFigure,
					-1, 1);
			if (tmp_line.getLng() >= win_lngth) {
				game_state = GameState.WIN;

				changeDiff();

				return tmp_line;
			}
		}

		if (game_state != GameState.WIN) {
			tmp_line = this.calculate_the_line(x_coord, y_coord, currentFigure,
					1, 1);
			if (tmp_line.getLng() >= win_lngth) {
				game_state = GameState.WIN;

				changeDiff();

				return tmp_line;
			}
		}
		return null;

	}

	/**
	 * Treats current_move as the winner. Against the phone, a human win raises game_dif by 0.1 to
	 * at most 1 (for example 0.8 to 0.9), and a phone win lowers it by 0.05 to at least 0.
	 */
	private void changeDiff() {
		if (players_nmb == 1)
			if (current_move == CurrentMove.PLAYER1) {
				firstPlayerWin = true;
				if (game_dif + 0.1 < 1.1)
					game_dif += 0.1;
				else
					game_dif = 1;
			} else {
				firstPlayerWin = false;
				if (game_dif - 0.05 > -0.05)
					game_dif -= 0.05;
				else
					game_dif = 0;
			}
		else if (players_nmb == 2) {
			if (current_move == CurrentMove.PLAYER1) {
				firstPlayerWin = true;

			} else {
				firstPlayerWin = false;
			}
		}
	}

	/**
	 * Sums the four line scores for val, adding 1000 if a run reaches 4, else 100 when one line
	 * has 3 and another has 2. Because lines are scanned both ways, (1,-1) is the same diagonal as
	 * (-1,1).
	 */
	private int search_the_best(int x_coord, int y_coord, Value val) {
		LineResult tmp_line;
		int fours = 0;
		int threes = 0;
		int doubles = 0;
		int count_total = 0;

		tmp_line = this.calculate_the_line(x_coord, y_coord, val, 1, 0);

		if (tmp_line.getLng() >= 4)
			fours++;
		else if (tmp_line.getLng() == 3)
			threes++;
		else if (tmp_line.getLng() == 2)
			doubles++;
		count_total += tmp_line.getCnt();


		tmp_line = this.calculate_the_line(x_coord, y_coord, val, 0, 1);
		if (tmp_line.getLng() >= 4)
			fours++;
		else if (tmp_line.getLng() == 3)
			threes++;
		else if (tmp_line.getLng() == 2)
			doubles++;

		count_total += tmp_line.getCnt();
		tmp_line = this.calculate_the_line(x_coord, y_coord, val, 1, -1);
		if (tmp_line.getLng() >= 4)
			fours++;
		else if (tmp_line.getLng() == 3)
			threes++;
		else if (tmp_line.getLng() == 2)
			doubles++;
		count_total += tmp_line.getCnt();

		tmp_line = this.calculate_the_line(x_coord, y_coord, val, 1, 1);
		if (tmp_line.getLng() >= 4)
			fours++;
		else if (tmp_line.getLng() == 3)
			threes++;
		else if (tmp_line.getLng() == 2)
			doubles++;
		count_total += tmp_line.getCnt();
		if (fours != 0)
			count_total += 1000;
		else if (threes != 0 && doubles != 0)
			count_total += 100;
		return count_total;
	}

	private LineResult calculate_the_line(int x, int y, Value value,
			int index1, int index2) {

		int x1 = y, y1 = x, x2 = y, y2 = x;
		int win_length = 4;
		if (level == 1)
			win_length = 3;
		int count = 0;
		int o_count_l = 0;
		int o_count_r = 0;
		int c1_stop = win_length;
		int lng_left = 0;
		boolean l_closed = false;
		int c2_stop = win_length;
		int lng_right = 0;
		boolean r_closed = false;
		// Each side walks up to win_length-1 cells and stops at the first cell that is neither val
		// nor EMPTY (the other figure, or null off the board), recording that step.
		for (int i = 1; i < win_length; i++) {
			if (c1_stop == win_length) {
				if (getValue(x - i * index1, y - i * index2) == value)
					if (lng_left + 1 == i && o_count_l != 2) {
						lng_left++;
						x1 = y - i * index2;
						y1 = x - i * index1;
					} else
						o_count_l += 2;
				else if (getValue(x - i * index1, y - i * index2) == Value.EMPTY) {
					// The product is -1, 0 or 1, so its absolute value divided by 2 is 0 in
					// integer division, and each empty cell adds exactly 1.
					o_count_l = o_count_l + 1 - Math.abs(index1 * index2) / 2;
				} else {
					if (getValue(x - (i - 1) * index1, y - (i - 1) * index2) == value
							|| i == 1)
						l_closed = true;
					c1_stop = i;
				}
			}
			if (c2_stop == win_length) {
				if (getValue(i * index1 + x, i * index2 + y) == value)
					if (lng_right + 1 == i && o_count_r != 2) {
						lng_right++;
						x2 = y + i * index2;
						y2 = x + i * index1;
					} else
						o_count_r += 2;
				else if (getValue(i * index1 + x, i * index2 + y) == Value.EMPTY) {
					o_count_r = o_count_r + 1 - Math.abs(index1 * index2) / 2;
				} else {
					if (getValue((i - 1) * index1 + x, (i - 1) * index2 + y) == value
							|| i == 1)
						r_closed = true;
					c2_stop = i;
				}
			}
		}
		int length_total = lng_right + lng_left;
		// True when the unblocked span of (c1_stop-1)+(c2_stop-1)+1 cells can hold a win. With
		// win_length 3 and blockers at step 1 on both sides, 1+1 is not above 3, so the line
		// scores 0.
		if ((c1_stop + c2_stop) > win_length) {
			game_state = GameState.PLAY;
			// Runs on both sides totalling win_length-1 or more mean placing here completes a
			// line: 100000 for the mover, 1000 for blocking. Shorter runs score more with both
			// ends open.
			if (length_total >= win_length - 1) {
				if (value == currentFigure) {
					count += 100000;
					gameWin = true;
				} else
					count += 1000;

			} else if (length_total == win_length - 2) {
				if ((!l_closed && !r_closed)) {
					if (value == currentFigure)
						count += 380;
					else
						count += 100;
				} else {
					if (value == currentFigure)
						count += 120;
					else
						count += 30;
				}
			} else if (length_total == win_length - 3 && win_length == 4) {
				if ((!l_closed && !r_closed)) {
					if (value == currentFigure)
						count += 25;
					else
						count += 20;
				} else {
					if (value == currentFigure)
						count += 15;
					else
						count += 10;
				}
			}
		} else {
			count = 0;
			length_total = 0;
		}
		count += o_count_l;
		count += o_count_r;
		return new LineResult(count, (length_total + 1), x1, x2, y1, y2);
	}

	private Value getValue(int x, int y) {
		if ((x <= 0) || (y <= 0) || (x > (level * DIMENSION_RATIO))
				|| (y > (level * DIMENSION_RATIO)))
			return null;
		else
			switch (level) {
			case 1:
				return playField[x - 1][y - 1];
			case 2:
				return playField[x - 1][y - 1];
			default:
				return null;
			}
	}

	/**
	 * With two players, PLAYER1 gets yourFigure and PLAYER2 the other figure.
	 */
	public void switch_players() {
		// Against the phone, the phone plays the figure opposite yourFigure and the human gets
		// yourFigure back.
		if (players_nmb == 1) {
			if (current_move == CurrentMove.PLAYER1) {
				current_move = CurrentMove.PHONE;
				if (yourFigure == currentFigure)
					if (yourFigure == Value.X)
						currentFigure = Value.O;
					else
						currentFigure = Value.X;
			} else {
				current_move = CurrentMove.PLAYER1;
				if (yourFigure != currentFigure)
					currentFigure = yourFigure;
			}
		} else if (players_nmb == 2) {
			if (current_move == CurrentMove.PLAYER1) {
				current_move = CurrentMove.PLAYER2;
				if (yourFigure == Value.X)
					currentFigure = Value.O;
				else
					currentFigure = Value.X;
			} else {
				current_move = CurrentMove.PLAYER1;
				currentFigure = yourFigure;
			}
		}
	}

	public CurrentMove getCurrent_move() {
		return current_move;
	}

	public boolean verify_tie() {
		return game_state == GameState.DRAW;
	}

	public boolean isCrossWin() {
		return currentFigure == Value.X;
	}

	public boolean isFirstPlayerWin() {
		return firstPlayerWin;
	}

}
