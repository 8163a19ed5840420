/*
 * Plays the game board under Robolectric: board sizes per layout and level, games against the
 * phone at its weakest, two-player turns, ties, the New button's wave and reset, and scaling and
 * panning of the 15x15 board. Helpers read the activity's private entities grid, the game object's
 * playField and the result popup by reflection. Cells are addressed 1-based as (x, y) and read at
 * [x-1][y-1]. Waits use FIGURE and RESULT so each move's animation and the result popup finish
 * before the next check.
 */
package com.zaldaren.tictactoebeachfree2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zaldaren.tictactoebeachfree2.logic.Value;
import com.zaldaren.tictactoebeachfree2.settings.Settings;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeActivityTest {

    /** A figure animates 4 tiles of 140 ms. */
    private static final long FIGURE = 700;
    /** The win line animates 4 tiles of 100 ms, then the popup comes 0.8 s later. */
    private static final long RESULT = 1500;

    /**
     * The activity under test, set by open.
     */
    private TicTacToeActivity game;

    @Before
    public void setUp() {
        Screen.resetStatics();
        Settings settings = Settings.getInstance();
        settings.setPlayer1Name("Ann");
        settings.setPlayer2Name("Bob");
    }

    private void open(int level, int players) {
        // Level and player count go into Settings before launch; levels 1, 2 and 5 are expected to
        // give boards 3, 6 and 15 cells wide.
        Settings.getInstance().setLevel(level);
        Settings.getInstance().setPlayers_nmb(players);
        game = Screen.launch(TicTacToeActivity.class);
    }

    private Shape cell(int x, int y) {
        Shape[][] entities = Screen.get(game, "entities");
        // cell(3, 1) returns entities[2][0].
        return entities[x - 1][y - 1];
    }

    private Value figure(int x, int y) {
        // playField belongs to the activity's game object, so it takes two reflective reads.
        Value[][] field = Screen.get(Screen.get(game, "game"), "playField");
        return field[x - 1][y - 1];
    }

    private void tap(int x, int y) {
        Screen.tap(game, cell(x, y));
    }

    /** Plays the cells in turn, waiting after each for the figures it brings to be drawn. */
    private void play(long wait, int... cells) {
        // cells holds x, y pairs, so k steps by 2 and each pair is one tap followed by the wait.
        for (int k = 0; k < cells.length; k += 2) {
            tap(cells[k], cells[k + 1]);
            Screen.idle(wait);
        }
    }

    private int figures() {
        int count = 0;
        Shape[][] entities = Screen.get(game, "entities");
        for (Shape[] column : entities) {
            for (Shape shape : column) {
                // A cell holding a placed figure is an AnimatedSprite, so counting those counts
                // the figures on the board.
                count += shape instanceof AnimatedSprite ? 1 : 0;
            }
        }
        return count;
    }

    /** The text of the result popup, or null while none is shown. */
    private String result() {
        Sprite frame = Screen.get(game, "frameSprite");
        // The popup counts as shown only while frameSprite exists and is attached; its second
        // child holds the text.
        return frame == null || frame.getParent() == null ? null : ((Text) frame.getChild(1)).getText();
    }

    private String score(String field) {
        return ((ChangeableText) Screen.get(game, field)).getText();
    }

    private void tapNew() {
        Sprite bottomButtons = Screen.get(game, "bottomButtons");
        // Child 1 of bottomButtons is New; child 0 leaves the game, as the wave test shows.
        Screen.tap(game, (Shape) bottomButtons.getChild(1));
    }

    @Test
    public void opensAtEachLayoutAndLevelWithItsBoard() {
        for (String[] layout : Screen.LAYOUTS) {
            RuntimeEnvironment.setQualifiers(layout[0]);
            for (int level : new int[] {1, 2, 5}) {
                open(level, 2);
                assertEquals(layout[1], Constants.GFX_PATH);
                Shape[][] entities = Screen.get(game, "entities");
                // The board is level * 3 cells wide.
                assertEquals(level * 3, entities.length);
                assertEquals(0, figures());
                // the 15x15 board is larger than the view and passes under the bars
                Screen.assertApart(game.getEngine().getScene(), level == 5 ? 2 : Integer.MAX_VALUE);
            }
        }
    }

    @Test
    public void againstThePhoneYourWinAndItsWinAreCounted() {
        open(1, 1);
        // at its weakest the phone takes the first free cell, column by column
        Screen.set(Screen.get(game, "game"), "game_dif", 0f);

        // Trace at game_dif 0: X at (3,1) draws O at (1,1), X at (3,2) draws O at (1,2), and X at
        // (3,3) completes column 3 for the win.
        tap(3, 1);
        assertEquals(Value.X, figure(3, 1));
        tap(3, 1);
        assertEquals("a taken cell does nothing", 1, figures());
        // Two figure times cover X's animation and then the phone's O.
        Screen.idle(2 * FIGURE);
        assertEquals(Value.O, figure(1, 1));

        play(2 * FIGURE, 3, 2);
        assertEquals(Value.O, figure(1, 2));
        tap(3, 3);
        Screen.idle(FIGURE);
        Sprite field = Screen.get(game, "fieldSprite");
        AnimatedSprite line = (AnimatedSprite) field.getChild(field.getChildCount() - 1);
        // The last child added to fieldSprite is the win line, expected to use
        // winLine2TextureRegion here; the popup appears only after RESULT more.
        assertSame(Screen.get(game, "winLine2TextureRegion"), line.getTextureRegion());
        assertNull(result());
        Screen.idle(RESULT);
        assertEquals(game.getString(R.string.you_won), result());
        assertEquals("1", score("player1winsText"));

        // the phone opens the next game and plays down column 1
        Screen.set(Screen.get(game, "game"), "game_dif", 0f);
        tapNew();
        // 2600 ms covers the wave and reset after New, plus one figure time for the phone's
        // opening O at (1,1).
        Screen.idle(2600 + FIGURE);
        assertEquals(Value.O, figure(1, 1));
        // X at (3,3) and (3,2) draw O at (1,2) and (1,3), so the phone completes column 1:
        // too_bad, and one win each.
        play(2 * FIGURE, 3, 3, 3, 2);
        Screen.idle(RESULT);
        assertEquals(game.getString(R.string.too_bad), result());
        assertEquals("1", score("player1winsText"));
        assertEquals("1", score("player2winsText"));
    }

    @Test
    public void twoPlayersTakeTurnsAndTheWinnersNameShows() {
        open(1, 2);
        // X takes (1,1), (1,2) and (1,3) around O's (2,1) and (2,2), so the first player, Ann,
        // wins on the fifth move.
        play(FIGURE, 1, 1, 2, 1, 1, 2, 2, 2, 1, 3);
        assertEquals(Value.X, figure(1, 1));
        assertEquals(Value.O, figure(2, 1));
        Screen.idle(RESULT);
        assertEquals("Ann " + game.getString(R.string.won), result());
        assertEquals("1", score("player1winsText"));

        tapNew();
        Screen.idle(2600);
        assertNull(result());
        // The same taps now put O at (1,1), so O opens the second game, takes column 1 and wins
        // for Bob.
        play(FIGURE, 1, 1, 2, 1, 1, 2, 2, 2, 1, 3);
        assertEquals("O opens the next game", Value.O, figure(1, 1));
        Screen.idle(RESULT);
        assertEquals("Bob " + game.getString(R.string.won), result());
        assertEquals("1", score("player1winsText"));
        assertEquals("1", score("player2winsText"));
    }

    @Test
    public void aGameNoOneCanWinEndsInATie() {
        open(1, 2);
        // Seven moves: X at (1,1), (3,1), (1,2), (2,3) and O at (2,1), (2,2), (3,2); X could still
        // finish column 1 at (1,3), so no result shows yet.
        play(FIGURE, 1, 1, 2, 1, 3, 1, 2, 2, 1, 2, 3, 2, 2, 3);
        Screen.idle(RESULT);
        assertNull(result());
        // O at (1,3) blocks that column; the last free cell (3,3) then completes no line for
        // either side, and the tie is declared without filling it.
        play(FIGURE, 1, 3);
        Screen.idle(RESULT);
        assertEquals(game.getString(R.string.tie), result());
        assertEquals("0", score("player1winsText"));
        assertEquals("0", score("player2winsText"));
    }

    @Test
    public void newBringsTheWaveAndAFreshBoardUnlessAFigureIsAnimating() {
        open(1, 1);
        Sprite wave = Screen.get(game, "wave");
        // X at (2,2) starts animating, and New tapped at once is refused, so the wave stays
        // hidden.
        tap(2, 2);
        tapNew();
        assertFalse("refused while the figure animates", wave.isVisible());
        // After two figure times the phone has answered, so two figures are on the board.
        Screen.idle(FIGURE + FIGURE);
        assertEquals(2, figures());

        tapNew();
        assertTrue(wave.isVisible());
        float top = wave.getY();
        // Within 500 ms the wave has moved down, and by 1100 ms the board under it has no
        // children.
        Screen.idle(500);
        assertTrue("the wave comes down", wave.getY() > top);
        Screen.idle(600);
        assertEquals("the covered board is cleared", 0, ((Sprite) Screen.get(game, "fieldSprite")).getChildCount());
        // Another 1500 ms plus a figure time lets the wave go and the phone's opening O finish:
        // one figure on the fresh board.
        Screen.idle(1500 + FIGURE);
        assertFalse(wave.isVisible());
        assertEquals("the phone opens the fresh board", 1, figures());

        Sprite bottomButtons = Screen.get(game, "bottomButtons");
        // Child 0 of bottomButtons finishes the activity.
        Screen.tap(game, (Shape) bottomButtons.getChild(0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theLargeBoardIsScaledFollowedAndPanned() {
        open(5, 2);
        Sprite field = Screen.get(game, "fieldSprite");
        // On the default layout the 15x15 board is expected at scale 1.64.
        assertEquals(1.64f, field.getScaleX(), 0.001f);
        Camera camera = game.getEngine().getCamera();
        Screen.idle(500);

        // a cell half out of view on the right: the camera moves to show it whole
        int column = 1;
        // Walks row 8 until the next cell's centre is at or past the camera's right edge, so
        // cell(column + 1, 8) is the first cell at least half out of view.
        while (Screen.centre(cell(column + 1, 8))[0] < camera.getMaxX()) {
            column++;
        }
        float[] corner = cell(column + 1, 8).convertLocalToSceneCoordinates(0, 0);
        // The tap lands 2 units inside that cell's left edge and 10 below its top, a point still
        // on screen.
        Screen.tap(game, corner[0] + 2, corner[1] + 10);
        Screen.idle(FIGURE);
        assertEquals(Value.X, figure(column + 1, 8));
        float right = cell(column + 1, 8).convertLocalToSceneCoordinates(cell(column + 1, 8).getWidth(), 0)[0];
        // The camera must then reach that cell's right edge, within 1 unit.
        assertTrue(camera.getMaxX() >= right - 1);

        // a drag that leaves its cell pans the board, and stays within the background
        float[] start = Screen.centre(cell(5, 5));
        float centreX = camera.getCenterX();
        // Down on cell (5,5), a 2-unit move, then ten diagonal steps of 60 units with 50 ms
        // between them, and up at +602, +600 from the start.
        Screen.touch(game, MotionEvent.ACTION_DOWN, start[0], start[1]);
        Screen.touch(game, MotionEvent.ACTION_MOVE, start[0] + 2, start[1]);
        for (int step = 1; step <= 10; step++) {
            Screen.touch(game, MotionEvent.ACTION_MOVE, start[0] + 2 + 60 * step, start[1] + 60 * step);
            Screen.idle(50);
        }
        Screen.touch(game, MotionEvent.ACTION_UP, start[0] + 602, start[1] + 600);
        Screen.idle(2000);
        // Dragging right and down moves the camera left, so its centre drops, and the drag places
        // no figure on (5,5).
        assertTrue(camera.getCenterX() < centreX);
        assertEquals(Value.EMPTY, figure(5, 5));
        TextureRegion background = Screen.get(game, "backgroundTextureRegion");
        // The camera stays within the background: left edge at least 0, top no higher than minus
        // the header height, right edge at most 1.5 times the background width.
        assertTrue(camera.getMinX() >= -0.01f);
        assertTrue(camera.getMinY() >= -((TextureRegion) Screen.get(game, "headTextureRegion")).getHeight() - 0.01f);
        assertTrue(camera.getMaxX() <= background.getWidth() * 1.5f + 0.01f);

        float[] free = Screen.centre(cell(2, 2));
        // This tap plays O, since the drag did not use up X's turn.
        Screen.tap(game, free[0], free[1]);
        Screen.idle(FIGURE);
        assertEquals(Value.O, figure(2, 2));
    }
}
