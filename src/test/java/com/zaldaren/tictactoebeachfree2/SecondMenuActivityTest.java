/*
 * Launches the second menu and checks each layout with one or two players, the name dialogs opened
 * by tapping name fields, and the figure and first-move radio groups. It also checks that Back
 * closes the menu and that Play starts the game with the chosen names. enterName taps a field,
 * types into the newest dialog, presses OK and reads that dialog's EditText back, which shows how
 * a typed name is cut or replaced.
 */
package com.zaldaren.tictactoebeachfree2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.zaldaren.tictactoebeachfree2.buttonsprite.RadioButton;
import com.zaldaren.tictactoebeachfree2.logic.Value;
import com.zaldaren.tictactoebeachfree2.settings.Settings;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondMenuActivityTest {

    @Before
    public void setUp() {
        Screen.resetStatics();
    }

    @Test
    public void opensAtEachLayoutWithOneOrTwoNameFields() {
        for (String[] layout : Screen.LAYOUTS) {
            RuntimeEnvironment.setQualifiers(layout[0]);
            for (int players = 1; players <= 2; players++) {
                // The player count is set before launch, since the menu builds its name fields
                // from it; player2Text is expected only with two players.
                Settings.getInstance().setPlayers_nmb(players);
                SecondMenuActivity menu = Screen.launch(SecondMenuActivity.class);
                assertEquals(layout[1], Constants.GFX_PATH);
                assertEquals(players == 2, Screen.get(menu, "player2Text") != null);
                Screen.assertApart(menu.getEngine().getScene(), Integer.MAX_VALUE);
            }
        }
    }

    @Test
    public void onePlayerTypesANameOfAtMostEightCharacters() {
        SecondMenuActivity menu = Screen.launch(SecondMenuActivity.class);
        ChangeableText name = Screen.get(menu, "player1Text");

        // Eleven typed characters are cut to the first eight, so Alexander99 becomes Alexande in
        // both the dialog field and player1Text.
        assertEquals("Alexande", enterName(menu, "rectangleText", "Alexander99"));
        assertEquals("Alexande", name.getText());
        // A name of only spaces is replaced by the default Player 1.
        assertEquals("Player 1", enterName(menu, "rectangleText", "   "));
        assertEquals("Player 1", name.getText());

        // With one player, Play stores the shown name for player 1 and the phone string for player
        // 2.
        Screen.tap(menu, (Shape) Screen.get(menu, "rectanglePlay"));
        assertEquals("Player 1", Settings.getInstance().getPlayer1Name());
        assertEquals(menu.getString(R.string.phone), Settings.getInstance().getPlayer2Name());
    }

    @Test
    public void twoPlayersEachHaveTheirOwnNameDialog() {
        Settings.getInstance().setPlayers_nmb(2);
        SecondMenuActivity menu = Screen.launch(SecondMenuActivity.class);
        // With two players there is no figure choice, so signX stays null.
        assertNull(Screen.get(menu, "signX"));

        assertEquals("Bob", enterName(menu, "rectangleTextPlayer2", "Bob"));
        // An empty entry for player 1 falls back to Player 1, and player 2 can be renamed more
        // than once.
        assertEquals("Player 1", enterName(menu, "rectangleTextPlayer1", ""));
        assertEquals("Carl", enterName(menu, "rectangleTextPlayer2", "Carl"));
        // Reopening player 1's dialog shows the current name as its default text; pressing OK
        // leaves both names as they were.
        Screen.tap(menu, (Shape) Screen.get(menu, "rectangleTextPlayer1"));
        assertEquals("Player 1", latestInput().getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("Player 1", ((ChangeableText) Screen.get(menu, "player1Text")).getText());
        assertEquals("Carl", ((ChangeableText) Screen.get(menu, "player2Text")).getText());
    }

    @Test
    public void figureAndFirstMoveCheckOnePerGroup() {
        SecondMenuActivity menu = Screen.launch(SecondMenuActivity.class);
        RadioButton signX = Screen.get(menu, "signX");
        RadioButton signO = Screen.get(menu, "signO");
        RadioButton moveX = Screen.get(menu, "moveX");
        RadioButton moveO = Screen.get(menu, "moveO");
        // Both groups start with their X choice checked.
        assertTrue(signX.isSecond() && moveX.isSecond());

        // signO stores O as your figure and moveO stores 2 as first move, each unchecking its
        // group's X; tapping moveX then stores 1 again.
        Screen.tap(menu, signO);
        Screen.tap(menu, moveO);
        assertEquals(Value.O, Settings.getInstance().getYouFigure());
        assertEquals(2, Settings.getInstance().getFirst_move());
        assertTrue(signO.isSecond() && moveO.isSecond());
        assertFalse(signX.isSecond() || moveX.isSecond());

        Screen.tap(menu, moveX);
        assertEquals(1, Settings.getInstance().getFirst_move());
        assertFalse(moveO.isSecond());
    }

    @Test
    public void backClosesAndPlayStartsTheGameWithTheNames() {
        Settings.getInstance().setPlayers_nmb(2);
        SecondMenuActivity menu = Screen.launch(SecondMenuActivity.class);
        enterName(menu, "rectangleTextPlayer1", "Ann");

        // Only player 1 was renamed, so Play stores Ann and the untouched default Player 2, and
        // starts TicTacToeActivity without finishing this menu.
        Screen.tap(menu, (Shape) Screen.get(menu, "rectanglePlay"));
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(TicTacToeActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Ann", Settings.getInstance().getPlayer1Name());
        assertEquals("Player 2", Settings.getInstance().getPlayer2Name());
        assertFalse(menu.isFinishing());

        Screen.tap(menu, (Shape) Screen.get(menu, "rectangleBack"));
        assertTrue(menu.isFinishing());
    }

    /** Taps a name field, types into its dialog and presses OK; returns what the field's input then holds. */
    private static String enterName(SecondMenuActivity menu, String field, String typed) {
        Screen.tap(menu, (Shape) Screen.get(menu, field));
        // Searches the most recent dialog's views, which belong to the dialog this tap just
        // opened.
        EditText input = latestInput();
        input.setText(typed);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 50 ms idle lets the OK handler reach the scene before the field is read back.
        Screen.idle(50);
        return input.getText().toString();
    }

    private static EditText latestInput() {
        return findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
