/*
 * Holds one process-wide set of menu choices, made on the first getInstance call, that the menus
 * write and the game reads. Until set, the choices are one player, level 1, X moving first, X as
 * your figure and no names (null). Setters store any value as given, without checking it against
 * the ranges above.
 */
package com.zaldaren.tictactoebeachfree2.settings;

import com.zaldaren.tictactoebeachfree2.logic.Value;

/**
 * What the menus choose for the game: players 1 or 2, level 1, 2 or 5, first move 1 (X) or 2 (O),
 * your figure and the two names.
 */
public class Settings {

	/**
	 * Lives until the process ends; Screen.resetStatics sets it back to null by reflection so each
	 * test gets fresh defaults.
	 */
	private static Settings instance;

	private int players_nmb = 1;
	private int level = 1;
	private int first_move = 1;
	private Value youFigure = Value.X;
	private String player1Name;
	private String player2Name;

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	private Settings() {
	}

	public int getPlayers_nmb() {
		return players_nmb;
	}

	public void setPlayers_nmb(int players_nmb) {
		this.players_nmb = players_nmb;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getFirst_move() {
		return first_move;
	}

	public void setFirst_move(int first_move) {
		this.first_move = first_move;
	}

	public Value getYouFigure() {
		return youFigure;
	}

	public void setYouFigure(Value youFigure) {
		this.youFigure = youFigure;
	}

	public String getPlayer1Name() {
		return player1Name;
	}

	public void setPlayer1Name(String player1Name) {
		this.player1Name = player1Name;
	}

	public String getPlayer2Name() {
		return player2Name;
	}

	public void setPlayer2Name(String player2Name) {
		this.player2Name = player2Name;
	}
}
