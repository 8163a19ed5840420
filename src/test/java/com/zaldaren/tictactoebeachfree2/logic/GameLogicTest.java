/*
 * Plays scripted moves on GameLogic to pin its rules. It checks the run length needed to win at
 * each level and the ends reported in LineResult. It also checks gaps and opponents breaking a
 * run, early ties, turn order in phone and two-player modes, the opener alternating across games,
 * and how game_dif moves after each result. Most tests go through play, which calls setFigure,
 * verify_winner, verifyCells and switch_players in the order a turn needs.
 */
package com.zaldaren.tictactoebeachfree2.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldaren.tictactoebeachfree2.utils.Point;

import org.junit.Test;

public class GameLogicTest {

    /** Two players, X first; plays the cells in turn and returns the last move's line, if any. */
    private static LineResult play(GameLogic game, int... cells) {
        LineResult line = null;
        // cells holds x, y pairs, so an odd count would read past the end on the last pair.
        for (int k = 0; k < cells.length; k += 2) {
            // setFigure gives null on a taken cell, as turnsSwitchInBothModes shows, so a script
            // that repeats a cell fails here.
            assertNotNull(game.setFigure(cells[k], cells[k + 1]));
            line = game.verify_winner(cells[k], cells[k + 1]);
            // Its returned point is ignored here; the tie test reads it after the last move.
            game.verifyCells();
            // Players switch only if no line was made and moves remain. The last mover therefore
            // stays current, so callers that continue, as in aGapOrAnOpponentBreaksTheRun, switch
            // first themselves.
            if (line == null && k + 2 < cells.length) {
                game.switch_players();
            }
        }
        return line;
    }

    private static GameLogic twoPlayers(int level) {
        // As the turn tests show, a second argument of 2 means two players here, while 1 lets the
        // phone play one side.
        GameLogic game = new GameLogic(level, 2, 1, Value.X);
        game.newGame(true);
        return game;
    }

    @Test
    public void theRunToWinGrowsWithTheBoard() {
        // X along row 1, O along row 3: X's last move makes the run
        assertNull(play(twoPlayers(2), 1, 1, 1, 3, 2, 1, 2, 3, 3, 1));
        // At level 2, X's three in a row is not enough. Its fourth cell, (4, 1), wins. At level 5
        // that same game still gives null, and a fifth X at (5, 1) is needed.
        assertNotNull(play(twoPlayers(2), 1, 1, 1, 3, 2, 1, 2, 3, 3, 1, 3, 3, 4, 1));
        assertNull(play(twoPlayers(5), 1, 1, 1, 3, 2, 1, 2, 3, 3, 1, 3, 3, 4, 1));
        assertNotNull(play(twoPlayers(5), 1, 1, 1, 3, 2, 1, 2, 3, 3, 1, 3, 3, 4, 1, 4, 3, 5, 1));
    }

    @Test
    public void eachDirectionWinsWithItsEnds() {
        // LineResult keeps x in Y1/Y2 and y in X1/X2
        LineResult row = play(twoPlayers(1), 1, 2, 1, 1, 3, 2, 2, 1, 2, 2);
        // X plays (1,2), (3,2), then (2,2). Filling the middle still reports the outer cells 1 and
        // 3 as the ends, so the move order does not decide the ends.
        assertEquals(3, row.getLng());
        assertEquals(1, row.getY1());
        assertEquals(3, row.getY2());
        assertEquals(2, row.getX1());
        assertEquals(2, row.getX2());

        LineResult column = play(twoPlayers(1), 2, 1, 1, 1, 2, 3, 3, 1, 2, 2);
        assertEquals(2, column.getY1());
        assertEquals(2, column.getY2());
        assertEquals(1, column.getX1());
        assertEquals(3, column.getX2());

        LineResult diagonal = play(twoPlayers(1), 1, 1, 2, 1, 3, 3, 3, 1, 2, 2);
        assertEquals(1, diagonal.getY1());
        assertEquals(3, diagonal.getY2());
        assertEquals(1, diagonal.getX1());
        assertEquals(3, diagonal.getX2());

        // X holds (3,1), (1,3) and (2,2). The reported ends pair x 3 with y 1 and x 1 with y 3, so
        // the ends follow the line's direction.
        LineResult antiDiagonal = play(twoPlayers(1), 3, 1, 1, 1, 1, 3, 2, 1, 2, 2);
        assertEquals(3, antiDiagonal.getY1());
        assertEquals(1, antiDiagonal.getY2());
        assertEquals(1, antiDiagonal.getX1());
        assertEquals(3, antiDiagonal.getX2());
    }

    @Test
    public void aGapOrAnOpponentBreaksTheRun() {
        GameLogic game = twoPlayers(2);
        // X X _ X on row 1 is no run of four; the gap filled, it is
        assertNull(play(game, 1, 1, 1, 6, 2, 1, 2, 6, 4, 1));
        game.switch_players();
        assertNotNull(play(game, 6, 6, 3, 1));

        // O X X X O: four X cells can't fit, and X's fourth beyond O doesn't join
        assertNull(play(twoPlayers(2), 2, 1, 1, 1, 3, 1, 5, 1, 4, 1, 6, 6, 6, 1));
    }

    @Test
    public void aGameNoOneCanWinEndsEarlyInATie() {
        // Level 1 is a 3 by 3 board. X takes (1,1), (3,1), (1,2) and (2,3), while O takes (2,1),
        // (2,2), (3,2) and then (1,3).
        GameLogic game = twoPlayers(1);
        play(game, 1, 1, 2, 1, 3, 1, 2, 2, 1, 2, 3, 2, 2, 3);
        assertFalse(game.verify_tie());
        game.switch_players();
        play(game, 1, 3);
        // (3, 3) is still free, but every line through it holds both figures
        assertTrue(game.verify_tie());
        // With one cell left, verifyCells returns that free cell, (3, 3).
        Point last = game.verifyCells();
        assertEquals(3, last.getX());
        assertEquals(3, last.getY());
    }

    @Test
    public void turnsSwitchInBothModes() {
        // The human has O and the phone opens, placing X, so X moves first whichever figure was
        // chosen.
        GameLogic phone = new GameLogic(1, 1, 1, Value.O);
        phone.newGame(true);
        assertTrue(phone.isPhoneMotion());
        assertEquals(Value.X, phone.setFigure(1, 1));
        phone.switch_players();
        assertFalse(phone.isPhoneMotion());
        assertEquals(Value.O, phone.setFigure(2, 2));
        assertNull("a taken cell places nothing", phone.setFigure(2, 2));
        phone.switch_players();
        assertTrue(phone.isPhoneMotion());

        // With 2 as the third argument and X chosen, player 2 opens and places O. Later moves then
        // alternate O, X, O.
        GameLogic two = new GameLogic(1, 2, 2, Value.X);
        two.newGame(true);
        assertFalse(two.isPhoneMotion());
        assertEquals(Value.O, two.setFigure(1, 1));
        two.switch_players();
        assertEquals(Value.X, two.setFigure(2, 2));
        two.switch_players();
        assertEquals(Value.O, two.setFigure(3, 3));

        // Player 1 holds O and X opens: the figures still alternate.
        GameLogic chosenO = new GameLogic(1, 2, 1, Value.O);
        chosenO.newGame(true);
        assertEquals(Value.X, chosenO.setFigure(1, 1));
        chosenO.switch_players();
        assertEquals(Value.O, chosenO.setFigure(2, 2));
        // CopyOfGameLogic is held to the same alternation as GameLogic.
        CopyOfGameLogic copy = new CopyOfGameLogic(1, 2, 1, Value.O);
        copy.newGame(true);
        assertEquals(Value.X, copy.setFigure(1, 1));
        copy.switch_players();
        assertEquals(Value.O, copy.setFigure(2, 2));
    }

    @Test
    public void theOpenerAlternatesBetweenGames() {
        // newGame(true) lets the human open. Each newGame(false) hands the opening move to the
        // other side, so the phone opens the second game and the human the third.
        GameLogic game = new GameLogic(1, 1, 1, Value.X);
        game.newGame(true);
        assertFalse(game.isPhoneMotion());
        game.newGame(false);
        assertTrue(game.isPhoneMotion());
        game.setFigure(2, 2);
        game.switch_players();
        game.newGame(false);
        assertFalse(game.isPhoneMotion());
    }

    @Test
    public void thePhonePlaysWeakerAfterItWinsAndStrongerAfterItLoses() {
        GameLogic game = new GameLogic(1, 1, 1, Value.X);
        game.newGame(true);
        // you: row 1, phone: row 2
        for (int x = 1; x <= 3; x++) {
            game.setFigure(x, 1);
            if (game.verify_winner(x, 1) == null) {
                game.switch_players();
                game.setFigure(x, 2);
                game.switch_players();
            }
        }
        // The human's row 1 counts as a first-player win, and game_dif ends at 0.9.
        assertTrue(game.isFirstPlayerWin());
        assertEquals(0.9f, game.game_dif, 0.001f);

        game.newGame(false);
        assertTrue(game.isPhoneMotion());
        for (int x = 1; x <= 3; x++) {
            game.setFigure(x, 3);
            if (game.verify_winner(x, 3) == null) {
                game.switch_players();
                game.setFigure(x, x == 3 ? 3 : 2);
                game.switch_players();
            }
        }
        // The phone wins the second game, which it opened along row 3, and game_dif drops by 0.05
        // to 0.85.
        assertFalse(game.isFirstPlayerWin());
        assertEquals(0.85f, game.game_dif, 0.001f);

        // In the third game the human opens. All three setFigure calls go to the human without a
        // switch, so the human wins row 1, and game_dif set to 1 does not rise above 1.
        game.game_dif = 1f;
        game.newGame(false);
        game.setFigure(1, 1);
        game.setFigure(2, 1);
        game.setFigure(3, 1);
        game.verify_winner(3, 1);
        assertEquals("kept at 1", 1f, game.game_dif, 0.001f);
    }
}
