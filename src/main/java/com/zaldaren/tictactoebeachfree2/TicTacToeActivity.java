/*
 * Runs one tic-tac-toe match screen on AndEngine: it loads textures, builds a two-layer scene with
 * a board sprite, a score header and a bottom button bar, and turns cell taps into moves in
 * GameLogic. Startup is staged: onLoadResources loads the background and HUD art, onLoadScene
 * shows them, and an update handler then loads the board art, builds the board and calls newGame.
 * Each move flows through doMotion to drawFigure, whose animation callback asks GameLogic for a
 * winning line or a tie, then either draws the line and a result popup or switches players and
 * lets doMotionIfPhone place the automated reply. The shared isLock flag blocks taps, panning and
 * further moves while any of this animates. The entities grid maps each 1-based board coordinate
 * to the shape currently drawn in that cell, and is rebuilt on every newGame.
 */
package com.zaldaren.tictactoebeachfree2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES11;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.zaldaren.tictactoebeachfree2.buttonsprite.ButtonSprite;
import com.zaldaren.tictactoebeachfree2.buttonsprite.IClickListener;
import com.zaldaren.tictactoebeachfree2.logic.GameLogic;
import com.zaldaren.tictactoebeachfree2.logic.LineResult;
import com.zaldaren.tictactoebeachfree2.logic.Value;
import com.zaldaren.tictactoebeachfree2.media.SoundManager;
import com.zaldaren.tictactoebeachfree2.media.SoundManager.Audio;
import com.zaldaren.tictactoebeachfree2.settings.Settings;
import com.zaldaren.tictactoebeachfree2.utils.Point;
import com.zaldaren.tictactoebeachfree2.utils.Utils;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.FadeInModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Hosts the game screen and also serves as the scene touch listener, which pans the camera across
 * the larger level-5 board.
 */
public class TicTacToeActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener {
  
    /**
     * Outcome shown by drawResultPopup; LOSE is chosen only in single-player games when the first
     * player did not win.
     */
    private static enum GAME_OVER_STATE {
        WIN, LOSE, TIE
    }

    /**
     * Index of the scene layer holding background, board, wave and result popup; LAYER_FOREGROUND
     * holds the header and button bar so they draw over the board.
     */
    private static final int LAYER_BACKGROUND = 0;
    private static final int LAYER_FOREGROUND = 1;
    /**
     * Scale applied to the level-5 board sprite in loadBaseScene; children attached to the board
     * have their scale divided by it so they keep their own size on screen.
     */
    private static final float SCALE = 1.64f;
    /**
     * Applied only to the level-5 background; the scroll bounds use the same value.
     */
    private static final float SCALE_BACKGROUND = 1.5f;

    /**
     * Milliseconds per frame for the figure animations; each figure sheet has four frames, so one
     * figure animates for about 560 ms.
     */
    private final long FIGURE_TILE_TIME = 140;
    /**
     * Milliseconds per frame for the win-line animation, whose sheets also hold four frames each.
     */
    private final long WINLINE_TILE_TIME = 100;
    /**
     * Top camera speed used while panning; drawFigure raises it to 750 and level-5 setup to 1500,
     * and onSceneTouchEvent restores this value before each pan.
     */
    private final float VELOCITY_SPEED_X = 500;
    private final float VELOCITY_SPEED_Y = 500;
    /**
     * Seconds for the wave to sweep down and then back up when a new game replaces a finished
     * board; the first game uses 0.01 s instead.
     */
    private final float DURATION_DOWN = 1f;
    private final float DURATION_UP = 1.4f;

    /**
     * Holds the wave, popup images, header and buttons; built and loaded in onLoadResources
     * together with mTexture3.
     */
    private BuildableTexture mTexture;
    /**
     * Holds the popup frame and win-line sheets; built in loadBaseResources together with
     * mTexture4, which holds the board and figure sheets.
     */
    private BuildableTexture mTexture2;
    /**
     * Holds the dimming overlay and the background image.
     */
    private BuildableTexture mTexture3;
    private BuildableTexture mTexture4;

    private Sprite bottomButtons;
    private Sprite head;
    private Sprite wave;

    private TextureRegion bottomButtonsTextureRegion;
    private TextureRegion headTextureRegion;
    private TextureRegion waveTextureRegion;

    private TiledTextureRegion backTextureRegion;
    private TiledTextureRegion newTextureRegion;

    private SoundManager soundManager;
    private SmoothCamera mCamera;
    /**
     * Empty layout added to the ad container; drawFigure keeps its height clear at the bottom of
     * the view when it recentres the camera.
     */
    protected RelativeLayout banner;
    private Settings settings;
    private GameLogic game;

    private Scene scene;

    /**
     * Stage counter of the loading handler in onLoadScene: 0 loads the board, 1 waits a frame, 2
     * starts the first game, and any higher value makes the handler remove itself.
     */
    protected int update;

    /**
     * Board size selector read from Settings: 1, 2 and 5 give boards of 3, 6 and 15 cells per side
     * (level * 3); any other value calls finish() during loading.
     */
    private int level = 1;

    private Sprite backgroundSprite;
    private Sprite fieldSprite;
    private TextureRegion backgroundTextureRegion;
    private TextureRegion fieldTextureRegion;
    private TiledTextureRegion x1TextureRegion;
    private TiledTextureRegion x2TextureRegion;
    private TiledTextureRegion x3TextureRegion;

    /**
     * Vertex buffers sized to one tile of each figure sheet, shared by every sprite drawn with
     * that sheet rather than each sprite owning its own.
     */
    private RectangleVertexBuffer x1SharedVertexBuffer;
    private RectangleVertexBuffer x2SharedVertexBuffer;
    private RectangleVertexBuffer x3SharedVertexBuffer;

    private RectangleVertexBuffer o1SharedVertexBuffer;
    private RectangleVertexBuffer o2SharedVertexBuffer;
    private RectangleVertexBuffer o3SharedVertexBuffer;

    private TiledTextureRegion o1TextureRegion;
    private TiledTextureRegion o2TextureRegion;
    private TiledTextureRegion o3TextureRegion;
    private TextureRegion frameTextureRegion;
    private TextureRegion winRegion;
    private TextureRegion loseRegion;

    private TiledTextureRegion winLine1TextureRegion;
    private TiledTextureRegion winLine2TextureRegion;
    private Font mWinFont;
    private Font mPlayersFont;

    /**
     * Win counters in the header; each ChangeableText was created with room for three characters.
     */
    private ChangeableText player1winsText;
    private ChangeableText player2winsText;

    /**
     * Set once the result popup is built; lets the New button restart even though isLock is still
     * set.
     */
    private boolean isDrawing;
    /**
     * Wins counted since the activity started; newGame does not reset them.
     */
    private int player1wins;
    private int player2wins;
    private TextureRegion substrateTextureRegion;
    private Sprite substrateSprite;
    private Sprite frameSprite;
    /**
     * True while a finger that went down on a board cell has not left it; it stops panning and
     * marks the gesture as a possible tap.
     */
    private boolean isInCellArea;
    /**
     * Last raw screen position of the panning finger, taken from the MotionEvent so it does not
     * shift when the camera moves.
     */
    private float mTouchX;
    private float mTouchY;
    private Texture mPlayersFontTexture;
    private Texture mWinFontTexture;
    /**
     * Set while a figure or win line animates, a result is shown, or a new board is being built;
     * it blocks doMotion, cell taps and panning.
     */
    private boolean isLock;
    private boolean wasTie;
    /**
     * Change in finger position since the last move event, in screen pixels.
     */
    private float mTouchOffsetX;
    private float mTouchOffsetY;
    /**
     * Scene coordinates of the top-left corner of the cell just played, refreshed by drawFigure.
     */
    private float[] convertedPoint;
    private Random random;
    private int loaded = 0;
    /**
     * Board shapes indexed [column - 1][row - 1]: each starts as an invisible touchable cell
     * rectangle and is replaced by the figure sprite once a move lands there.
     */
    private Shape[][] entities;

    /**
     * Plays the automated move when GameLogic reports isPhoneMotion, taking the target cell from
     * verifyCells; it reuses doMotion, so such moves animate, lock and chain exactly like taps.
     * Called after every move that ends neither in a win nor a tie, and after each new board is
     * built.
     */
    private void doMotionIfPhone() {
        if (game.isPhoneMotion()) {
            Point p = game.verifyCells();
            doMotion(p.getX(), p.getY());
        }
    }

    /**
     * Draws the figure for player in 1-based cell (i, j) and starts its animation with listener as
     * the end callback; if player is neither X nor O nothing is drawn and the cell stays as it
     * was. Otherwise it locks input, scrolls the camera so the cell is not hidden under the header
     * or bottom bar, swaps the cell rectangle for the figure in entities, and removes the
     * rectangle from the board and the touch areas.
     */
    private void drawFigure(Value player, final int i, final int j, final AnimatedSprite.IAnimationListener listener) {
        AnimatedSprite figureSprite = null;

        // The cell rectangle is read before entities is overwritten below, because its position
        // places the figure and its removal is scheduled afterwards.
        final Shape eShape = entities[i - 1][j - 1];
        if (player == Value.X) {
            figureSprite = createFigureSprite(eShape, true);
            SoundManager.getInstance(getBaseContext()).playSound(Audio.X_UPDATE);
        } else if (player == Value.O) {
            figureSprite = createFigureSprite(eShape, false);
            SoundManager.getInstance(getBaseContext()).playSound(Audio.O_UPDATE);
        }

        if (figureSprite != null) {
            // Released by the listener passed in from doMotion when the animation ends.
            isLock = true;

            // Top-left of the cell in scene coordinates, so it can be compared with the camera
            // bounds even on the scaled level-5 board.
            convertedPoint = fieldSprite.convertLocalToSceneCoordinates(eShape.getX(), eShape.getY());

            float newCamX = mCamera.getCenterX();
            float newCamY = mCamera.getCenterY();

            // If the cell starts at or left of the view's left edge, the camera is centred so the
            // view's left edge meets the cell; if the cell reaches the right edge, so the view's
            // right edge meets the cell's right side. Example: a 480-wide view and a cell at x =
            // -20 give a centre of -20 + 240 = 220.
            if (convertedPoint[0] <= mCamera.getMinX()) {
                newCamX = convertedPoint[0] + mCamera.getWidth() / 2;
            } else if (convertedPoint[0] + eShape.getWidth() >= mCamera.getMaxX()) {
                newCamX = convertedPoint[0] + eShape.getWidth() - mCamera.getWidth() / 2;
            }
            // Vertically the usable view is narrowed by the header height at the top and by the
            // button bar plus banner heights at the bottom, so the cell is moved clear of them
            // rather than merely onto the screen.
            if (convertedPoint[1] <= mCamera.getMinY() + headTextureRegion.getHeight()) {
                newCamY = convertedPoint[1] - headTextureRegion.getHeight() + mCamera.getHeight() / 2;
            } else if (convertedPoint[1] + eShape.getHeight() >= mCamera.getMaxY() - bottomButtonsTextureRegion.getHeight() - banner.getHeight()) {
                newCamY = convertedPoint[1] + eShape.getHeight() + bottomButtonsTextureRegion.getHeight() + banner.getHeight()- mCamera.getHeight() / 2;
            }
            // Faster than the panning speed so the jump to the new cell is quick;
            // onSceneTouchEvent lowers it again before panning.
            mCamera.setMaxVelocity(750, 750);
            mCamera.setCenter(newCamX, newCamY);

            // From here on entities holds the figure, so drawWinLine measures from it.
            entities[i - 1][j - 1] = figureSprite;
            fieldSprite.attachChild(figureSprite);
            figureSprite.animate(FIGURE_TILE_TIME, false, listener);

            // Removal runs on the engine's update thread, so the board's child list is not changed
            // from the caller's context.
            runOnUpdateThread(new Runnable() {

                @Override
                public void run() {
                    scene.unregisterTouchArea(eShape);
                    fieldSprite.detachChild(eShape);

                }
            });
        }

    }

    /**
     * Builds an animated figure sprite at the given cell's position, choosing at random one of
     * three drawing variants of X or O. Each variant pairs a tiled region with its shared vertex
     * buffer; the region is cloned so each sprite advances its own frames, while the buffer is
     * shared. The sprite is then shifted by a per-level offset inside the cell.
     */
    private AnimatedSprite createFigureSprite(Shape eShape, boolean isFigureX) {
        AnimatedSprite figureSprite;
        TiledTextureRegion currentTextureRegion = null;
        RectangleVertexBuffer currentTextureVertexBuffer = null;
        random = new Random();

        // nextInt(3) returns 0, 1 or 2, so the default branch only mirrors case 0.
        switch (random.nextInt(3)) {
        case 0:
            if (isFigureX) {
                currentTextureRegion = x1TextureRegion;
                currentTextureVertexBuffer = x1SharedVertexBuffer;
            } else {
                currentTextureRegion = o1TextureRegion;
                currentTextureVertexBuffer = o1SharedVertexBuffer;
            }
            break;
        case 1:
            if (isFigureX) {
                currentTextureRegion = x2TextureRegion;
                currentTextureVertexBuffer = x2SharedVertexBuffer;
            } else {
                currentTextureRegion = o2TextureRegion;
                currentTextureVertexBuffer = o2SharedVertexBuffer;
            }
            break;
        case 2:
            if (isFigureX) {
                currentTextureRegion = x3TextureRegion;
                currentTextureVertexBuffer = x3SharedVertexBuffer;
            } else {
                currentTextureRegion = o3TextureRegion;
                currentTextureVertexBuffer = o3SharedVertexBuffer;
            }
            break;
        default:
            if (isFigureX) {
                currentTextureRegion = x1TextureRegion;
                currentTextureVertexBuffer = x1SharedVertexBuffer;
            } else {
                currentTextureRegion = o1TextureRegion;
                currentTextureVertexBuffer = o1SharedVertexBuffer;
            }
            break;
        }

        currentTextureVertexBuffer.setManaged(false);
        // The sprite starts at the cell's local position on the board and is attached to
        // fieldSprite, so no scene conversion is needed.
        figureSprite = new AnimatedSprite(eShape.getX(), eShape.getY(), currentTextureRegion.clone(), currentTextureVertexBuffer);

        // Levels 1 and 2 have their own offsets; every other level, including 5, uses the 15x15
        // one.
        if (level == 1) {
            figureSprite.setPosition(figureSprite.getX() + Constants.FIGURE3x3_X, figureSprite.getY() + Constants.FIGURE3x3_Y);
        } else if (level == 2) {
            figureSprite.setPosition(figureSprite.getX() + Constants.FIGURE6x6_X, figureSprite.getY() + Constants.FIGURE6x6_Y);
        } else {
            figureSprite.setPosition(figureSprite.getX() + Constants.FIGURE15x15_X, figureSprite.getY() + Constants.FIGURE15x15_Y);
        }

        return figureSprite;
    }

    /**
     * Places a figure at 1-based cell (x, y) for whoever GameLogic says is on turn, unless input
     * is locked or setFigure returns null, in which case nothing happens. The rest of the turn
     * runs in the animation callback: it checks for a win or tie and otherwise passes the turn on.
     */
    private void doMotion(final int x, final int y) {
        if (!isLock) {
            Value player = game.setFigure(x, y);
            if (player != null) {


                AnimatedSprite.IAnimationListener frameListener = new AnimatedSprite.IAnimationListener() {

                    @Override
                    public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                        // Holds the last frame so the figure stays fully drawn after the
                        // non-looping animation stops.
                        pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite.getTextureRegion().getTileCount() - 1);
                        // Unlocked before the checks so that a following doMotionIfPhone call is
                        // not refused; the win and tie branches lock again straight away.
                        isLock = false;
                        // Only a line through the just-played cell is asked for, via its
                        // coordinates; null means no line was completed.
                        LineResult lr = game.verify_winner(x, y);
                        game.verifyCells();
                        wasTie = false;
                        if (lr != null) {
                            isLock = true;
                            // Runs once the win line has finished animating: it shows the popup
                            // and updates the winner's counter. With one human player, a
                            // first-player win shows WIN with the you_won text and any other win
                            // shows LOSE; with two players both cases show WIN with the winner's
                            // name.
                            AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {
                                @Override
                                public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                                    pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite.getTextureRegion().getTileCount() - 1);
                                    if (settings.getPlayers_nmb() == 1) {
                                        if (game.isFirstPlayerWin()) {
                                            drawResultPopup(GAME_OVER_STATE.WIN, getResources().getString(R.string.you_won));
                                            player1wins++;
                                            player1winsText.setText(player1wins + "");
                                        } else {
                                            drawResultPopup(GAME_OVER_STATE.LOSE, getResources().getString(R.string.too_bad));
                                            player2wins++;
                                            player2winsText.setText(player2wins + "");
                                        }
                                    } else {
                                        if (game.isFirstPlayerWin()) {
                                            drawResultPopup(GAME_OVER_STATE.WIN, settings.getPlayer1Name() + " " + getResources().getString(R.string.won));
                                            player1wins++;
                                            player1winsText.setText(player1wins + "");
                                        } else {
                                            drawResultPopup(GAME_OVER_STATE.WIN, settings.getPlayer2Name() + " " + getResources().getString(R.string.won));
                                            player2wins++;
                                            player2winsText.setText(player2wins + "");
                                        }
                                    }
                                }

                            };
                            drawWinLine(lr, animationListener);
                        } else if (game.verify_tie()) {
                            // A tie keeps the board locked and shows a popup; neither counter
                            // changes.
                            isLock = true;
                            wasTie = true;
                            drawResultPopup(GAME_OVER_STATE.TIE, getResources().getString(R.string.tie));
                        } else {
                            // No result yet: the turn passes, and if the next side is automated it
                            // moves at once, which re-enters doMotion.
                            game.switch_players();
                            doMotionIfPhone();
                        }
                    }
                };
                // Does nothing if player is neither X nor O, leaving isLock as it was.
                drawFigure(player, x, y, frameListener);
            }
        }
    }

    /**
     * Shows the end-of-game popup 0.8 s after the call: a frame with a win or lose image and the
     * given text over a dimming overlay, both placed relative to the camera's current top-left so
     * they appear in view even on the panned level-5 board. state also picks the sound.
     */
    private void drawResultPopup(final GAME_OVER_STATE state, final String text) {
        TimerHandler timer = new TimerHandler(0.8f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Unregistered on its first firing so the popup is built only once.
                TicTacToeActivity.this.getEngine().unregisterUpdateHandler(pTimerHandler);

                // Frame centred horizontally in the view and vertically in the part above the
                // button bar. Example: a 480 x 800 view, a 100-tall bar and a 400 x 300 frame give
                // x = minX + 40 and y = minY + 200.
                float x = mCamera.getMinX() + (Constants.CAMERA_WIDTH - frameTextureRegion.getWidth()) / 2;
                float y = mCamera.getMinY() + (Constants.CAMERA_HEIGHT - bottomButtonsTextureRegion.getHeight() - frameTextureRegion.getHeight()) / 2;
                frameSprite = new Sprite(x, y, frameTextureRegion);

                Text textField = new Text(Constants.WINTEXT_X, Constants.WINTEXT_Y, mWinFont, text);

                // Only the horizontal position is centred; the text keeps WINTEXT_Y inside the
                // frame.
                float boxCenterXPos = (frameSprite.getWidth() - textField.getWidth()) / 2;
                textField.setPosition(boxCenterXPos, textField.getY());

                Sprite loseOrWinSprite = null;
                // Both result images are placed with offsets computed from the win image's size,
                // centring it in the frame.
                x = (frameTextureRegion.getWidth() - winRegion.getWidth()) / 2;
                y = (frameTextureRegion.getHeight() - winRegion.getHeight()) / 2;

                Audio audio = Audio.APPLAUSE;
                switch (state) {
                case WIN:
                    audio = Audio.APPLAUSE;
                    loseOrWinSprite = new Sprite(x, y, winRegion);
                    break;
                case LOSE:
                    audio = Audio.FAILED;
                    loseOrWinSprite = new Sprite(x, y, loseRegion);
                    break;
                // A tie reuses the win image and applause.
                case TIE:
                    audio = Audio.APPLAUSE;
                    loseOrWinSprite = new Sprite(x, y, winRegion);
                    break;
                default:
                    break;
                }
                SoundManager.getInstance(getBaseContext()).playSound(audio);

                // From here the New button works even though isLock stays true.
                isDrawing = true;

                frameSprite.attachChild(loseOrWinSprite);
                frameSprite.attachChild(textField);

                // The overlay was scaled in loadBaseScene to cover the view height above the
                // button bar.
                substrateSprite.setPosition(mCamera.getMinX(), mCamera.getMinY());

                // Attached to the background layer in this order so the frame draws above the
                // overlay, and both draw below the header and button bar.
                scene.getChild(LAYER_BACKGROUND).attachChild(substrateSprite);
                scene.getChild(LAYER_BACKGROUND).attachChild(frameSprite);

            }
        });

        getEngine().registerUpdateHandler(timer);
    }

    /**
     * Draws the animated line across a winning run and calls al when it ends. LineResult's Y
     * values are used as the first index of entities and its X values as the second. A run sharing
     * one first index or one second index is straight and uses the second sheet, turned 90 degrees
     * when it runs along the second index; any other run is diagonal and uses the first sheet,
     * turned 270 degrees when the first index grows from start to end. Each placement adds a
     * per-level offset to a reference cell's shape.
     */
    private void drawWinLine(LineResult lr, AnimatedSprite.IAnimationListener al) {
        int x1 = lr.getY1();
        int x2 = lr.getY2();

        int y1 = lr.getX1();
        int y2 = lr.getX2();


        AnimatedSprite winLineSprite;
        // Straight run: the reference is the cell at the run's first endpoint.
        if (x1 == x2 || y1 == y2) {
            winLineSprite = new AnimatedSprite(0, 0, winLine2TextureRegion);
            Shape startShape = entities[x1 - 1][y1 - 1];

            // Second index varies, so the line is turned 90 degrees about the sprite's own
            // top-left corner before the offset is applied.
            if (y1 != y2) {
                winLineSprite.setRotation(90);
                winLineSprite.setRotationCenterX(winLineSprite.getX());
                winLineSprite.setRotationCenterY(winLineSprite.getY());
           
                if (level == 5) {
                	winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_VERTICAL_LEVEL_5_X, startShape.getY() + Constants.WIN_LINE_VERTICAL_LEVEL_5_Y);
                } else if (level == 2) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_VERTICAL_LEVEL_2_X, startShape.getY() + Constants.WIN_LINE_VERTICAL_LEVEL_2_Y);
                } else if (level == 1) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_VERTICAL_LEVEL_1_X, startShape.getY() + Constants.WIN_LINE_VERTICAL_LEVEL_1_Y);
                }
            } else {
                if (level == 5) {
                	winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_HORIZONTAL_LEVEL_5_X, startShape.getY() + Constants.WIN_LINE_HORIZONTAL_LEVEL_5_Y);
                } else if (level == 2) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_HORIZONTAL_LEVEL_2_X, startShape.getY() + Constants.WIN_LINE_HORIZONTAL_LEVEL_2_Y);
                } else if (level == 1) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_HORIZONTAL_LEVEL_1_X, startShape.getY() + Constants.WIN_LINE_HORIZONTAL_LEVEL_1_Y);
                }
            }
        } else {
            // Diagonal run: the reference is the cell at the end's first index and the start's
            // second index, a corner of the run's bounding box.
            winLineSprite = new AnimatedSprite(0, 0, winLine1TextureRegion);
            Shape startShape = entities[x2 - 1][y1 - 1];
            if (x2 > x1) {
                // Turned 270 degrees about the sprite's bottom-left corner.
                winLineSprite.setRotation(270);
                winLineSprite.setRotationCenterX(winLineSprite.getX());
                winLineSprite.setRotationCenterY(winLineSprite.getY() + winLineSprite.getHeight());
                if (level == 5) {
                	winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_DIAGONAL_REV_LEVEL_5_X, startShape.getY() + Constants.WIN_LINE_DIAGONAL_REV_LEVEL_5_Y);
                } else if (level == 2) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_DIAGONAL_REV_LEVEL_2_X, startShape.getY() + Constants.WIN_LINE_DIAGONAL_REV_LEVEL_2_Y);
                } else if (level == 1) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_DIAGONAL_REV_LEVEL_1_X, startShape.getY() + Constants.WIN_LINE_DIAGONAL_REV_LEVEL_1_Y);
                }
            } else {
                startShape = entities[x2 - 1][y1 - 1];
                if (level == 5) {
                	winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_DIAGONAL_STR_LEVEL_5_X, startShape.getY() + Constants.WIN_LINE_DIAGONAL_STR_LEVEL_5_Y);
                } else if (level == 2) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_DIAGONAL_STR_LEVEL_2_X, startShape.getY() + Constants.WIN_LINE_DIAGONAL_STR_LEVEL_2_Y);
                } else if (level == 1) {
                    winLineSprite.setPosition(startShape.getX() + Constants.WIN_LINE_DIAGONAL_STR_LEVEL_1_X, startShape.getY() + Constants.WIN_LINE_DIAGONAL_STR_LEVEL_1_Y);
                }
            }

        }
        // Scaled from its top-left corner; attaching to fieldSprite then divides this scale by the
        // board's own scale.
        if (Constants.IS_540x960 || level == 5) {
        	winLineSprite.setScaleCenter(0, 0);
        	winLineSprite.setScale(Constants.WIN_SCALE);
        }
        SoundManager.getInstance(getBaseContext()).playSound(Audio.POLOSA);
        winLineSprite.animate(WINLINE_TILE_TIME, false, al);
        // Attached to the board so it moves with it and is removed by newGame with the other board
        // children.
        fieldSprite.attachChild(winLineSprite);
    }

    /**
     * Runs after every camera update and pins the header and button bar to the view's top-left, so
     * they stay on screen while the camera pans or recentres. Both sprites are null until
     * onLoadScene creates them, hence the checks.
     */
    private void updateCamera(SmoothCamera pCamera, float pSecondsElapsed) {
        if (bottomButtons != null) {
            if (head != null) {
                bottomButtons.setPosition(pCamera.getMinX(), pCamera.getMinY() + Constants.BOTTOM_BUTTONS_Y);
                head.setPosition(pCamera.getMinX(), pCamera.getMinY());
            }

       }
    }
	
    /**
     * Creates the engine; screen metrics go into Constants first, because the camera size and the
     * layout constants read from it. The SmoothCamera moves toward its target at limited speed and
     * reports each update to updateCamera, and the engine runs fullscreen in portrait with a fill
     * resolution policy.
     */
    @Override
    public Engine onLoadEngine() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.init(dm);
        this.mCamera = new SmoothCamera(0.0f, 0.0f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, VELOCITY_SPEED_X, VELOCITY_SPEED_Y, 1.0f) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                TicTacToeActivity.this.updateCamera(this, pSecondsElapsed);
            };
        };

        final EngineOptions engineOptions = new EngineOptions(true,  ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), this.mCamera);
        return new Engine(engineOptions);
    }
  

    @Override
    public void onLoadComplete() {
    }

    /**
     * Loads what the first frame needs: sound and settings, the GameLogic for the chosen level,
     * the overlay, the background, and the header, button, wave and popup images; the board art
     * waits for loadBaseResources. A texture packing failure is only logged. Levels other than 1,
     * 2 and 5 call finish() here, but the remaining loading still runs.
     */
    @Override
    public void onLoadResources() {
        soundManager = SoundManager.getInstance(getBaseContext());
        settings = Settings.getInstance();
        level = settings.getLevel();

        game = new GameLogic(level, settings.getPlayers_nmb(), settings.getFirst_move(), settings.getYouFigure());

        this.mTexture = new BuildableTexture(Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexture3 = new BuildableTexture(Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // The overlay comes straight from gfx/; the base path is then switched to
        // Constants.GFX_PATH for every later asset, including those in loadBaseResources.
        TextureRegionFactory.setAssetBasePath("gfx/");
        substrateTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture3, this, "under.png");

        TextureRegionFactory.setAssetBasePath(Constants.GFX_PATH);

        // Levels 1 and 2 share one background; level 5 has its own, which onLoadScene scales up.
        if (level == 2) {
            backgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture3, this, "bgscreen3.jpg");
        } else if (level == 1) {
            backgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture3, this, "bgscreen3.jpg");
        } else if (level == 5) {
            backgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture3, this, "game_15x15_bgscreen3.png");
        } else {
            finish();
        }

        waveTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "wave.png");
        winRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "game_popup_win.jpg");
        loseRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "game_popup_lose.jpg");
        bottomButtonsTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, Constants.BOTTOM_PATH);
        headTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "game_15x15_head.png");
        backTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "back_button.png", 1, 2);
        newTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "new_button.png", 1, 2);

        try {
            // Packs the queued images into each texture with one pixel of spacing; the textures
            // are built before they are handed to the texture manager.
            this.mTexture3.build(new BlackPawnTextureBuilder(1));
            this.mTexture.build(new BlackPawnTextureBuilder(1));
        } catch (ITextureBuilder.TextureSourcePackingException e) {
            Debug.e(e);
        }
        this.mEngine.getTextureManager().loadTextures(this.mTexture3, this.mTexture);
    }
    /**
     * Loads the board, figure, win-line and popup-frame art and both fonts, chosen by level; runs
     * from the loading handler after onLoadScene has returned. Level 5 reuses the 6x6 figure
     * images with its own board and win lines.
     */
    private void loadBaseResources() {
        TextureRegionFactory.setAssetBasePath(Constants.GFX_PATH);
        this.mTexture2 = new BuildableTexture(Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexture4 = new BuildableTexture(Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        frameTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture2, this, "game_popup_frame.png");
       
        
        if (level == 2) {
            fieldTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture4, this, "game_6x6_field.png");

            // Each figure sheet holds four frames in one row, played by drawFigure.
            x1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_X_1.png", 4, 1);
            x2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_X_2.png", 4, 1);
            x3TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_X_3.png", 4, 1);

            o1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_0_1.png", 4, 1);
            o2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_0_2.png", 4, 1);
            o3TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_0_3.png", 4, 1);

            // Diagonal line sheet in a 2 x 2 grid and straight line sheet in a 1 x 4 grid, four
            // frames each.
            winLine1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture2, this, "game_6x6_win_line1.png", 2, 2);
            winLine2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture2, this, "game_6x6_win_line2.png", 1, 4);

        } else if (level == 1) {
            fieldTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture4, this, "game_3x3_field.png");

            x1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game3x3_X_1.png", 4, 1);
            x2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game3x3_X_2.png", 4, 1);
            x3TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game3x3_X_3.png", 4, 1);

            o1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game3x3_0_1.png", 4, 1);
            o2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game3x3_0_2.png", 4, 1);
            o3TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game3x3_0_3.png", 4, 1);

            winLine1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture2, this, "game_3x3_win_line1.png", 2, 2);
            winLine2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture2, this, "game_3x3_win_line2.png", 1, 4);

        } else if (level == 5) {
            fieldTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture4, this, "game_15x15_field.png");

            x1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_X_1.png", 4, 1);
            x2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_X_2.png", 4, 1);
            x3TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_X_3.png", 4, 1);

            o1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_0_1.png", 4, 1);
            o2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_0_2.png", 4, 1);
            o3TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture4, this, "game6x6_0_3.png", 4, 1);

            winLine1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture2, this, "game_15x15_win_line1.png", 2, 2);
            winLine2TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture2, this, "game_15x15_win_line2.png", 1, 4);

        } else {
            finish();
        }

        // One buffer per figure variant, sized to a single tile and handed to every sprite of that
        // variant by createFigureSprite.
        x1SharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        x2SharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        x3SharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        x1SharedVertexBuffer.update(x1TextureRegion.getTileWidth(), x1TextureRegion.getTileHeight());
        x2SharedVertexBuffer.update(x2TextureRegion.getTileWidth(), x2TextureRegion.getTileHeight());
        x3SharedVertexBuffer.update(x3TextureRegion.getTileWidth(), x3TextureRegion.getTileHeight());

        o1SharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        o2SharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        o3SharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        o1SharedVertexBuffer.update(o1TextureRegion.getTileWidth(), o1TextureRegion.getTileHeight());
        o2SharedVertexBuffer.update(o2TextureRegion.getTileWidth(), o2TextureRegion.getTileHeight());
        o3SharedVertexBuffer.update(o3TextureRegion.getTileWidth(), o3TextureRegion.getTileHeight());

        // A bold default typeface for the header names and counters, and a black one for the popup
        // text; each font renders into its own plain texture, loaded below with the two built
        // ones.
        this.mPlayersFontTexture = new Texture(Constants.TEXTURE_WIDTH_FONT_PLAYERS_GAME, Constants.TEXTURE_HEIGHT_FONT_PLAYERS_GAME, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mPlayersFont = new Font(this.mPlayersFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Constants.FONT_PLAYERS_GAME_SIZE, true, Constants.PLAYERS_FONT_COLOR);

        this.mWinFontTexture = new Texture(Constants.TEXTURE_WIDTH_FONT_WIN, Constants.TEXTURE_HEIGHT_FONT_WIN, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mWinFont = new Font(this.mWinFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Constants.FONT_PLAYERS_WIN_SIZE, true, Color.BLACK);

        mEngine.getFontManager().loadFonts(this.mPlayersFont, this.mWinFont);

        try {
            mTexture2.build(new BlackPawnTextureBuilder(1));
            mTexture4.build(new BlackPawnTextureBuilder(1));
        } catch (ITextureBuilder.TextureSourcePackingException e) {
            Debug.e(e);
        }
        this.mEngine.getTextureManager().loadTextures(this.mPlayersFontTexture, this.mWinFontTexture, this.mTexture2, this.mTexture4);

        
    }

    /**
     * Builds the scene shown while loading finishes: two layers, the background, the header and
     * the button bar, plus the staged loading handler and the panning listener. Board art and the
     * board itself come from the handler on the following updates.
     */
    @Override
    public Scene onLoadScene() {

		this.scene = new Scene(2);
		// Advances one stage per update: the first call loads the board art and builds the board
		// scene, the second only advances, the third starts the first game with a fade-in, and the
		// fourth sees update above 2 and removes the handler.
		final IUpdateHandler loadingHandler = new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Checked before the stage steps, so removal happens on the call after the third
				// stage.
				if (update > 2) {
					scene.unregisterUpdateHandler(this);
				}
				if (update == 0) {
					loadBaseResources();
					loadBaseScene();
					update++;
				} else if (update == 1) {
					update++;
				} else if (update == 2) {
					newGame(true);
					update++;
				}
			}
		};

		// Created from the region loaded in onLoadResources; it is the only backdrop, since the
		// scene's own background is disabled.
		this.backgroundSprite = new Sprite(0, 0, backgroundTextureRegion);

		this.scene.registerUpdateHandler(loadingHandler);

		this.scene.setBackgroundEnabled(false);

		// Scaled from its top-left corner so it still starts at the scene origin.
		if (level == 5) {
			backgroundSprite.setScaleCenter(0, 0);
			backgroundSprite.setScale(SCALE_BACKGROUND);
		}

		this.scene.getChild(LAYER_BACKGROUND).attachChild(backgroundSprite);

		bottomButtons = new Sprite(Constants.BOTTOM_BUTTONS_X,
				Constants.BOTTOM_BUTTONS_Y, bottomButtonsTextureRegion);

		head = new Sprite(Constants.HEAD_X, Constants.HEAD_Y, headTextureRegion);
		
		// Foreground layer, so header and buttons draw above the board; updateCamera keeps them in
		// view.
		this.scene.getChild(LAYER_FOREGROUND).attachChild(head);
		this.scene.getChild(LAYER_FOREGROUND).attachChild(bottomButtons);

		// With binding on, the touch area that received ACTION_DOWN keeps getting that gesture's
		// later events, so a cell can see an ACTION_UP outside its bounds and reject it with
		// contains().
		scene.setTouchAreaBindingEnabled(true);
		this.scene.setOnSceneTouchListener(this);

		return scene;
	}

    /**
     * Builds the board sprite, score header, buttons, overlay and wave once the board art is
     * loaded. The board starts transparent and empty; newGame fades it in and fills it with cells.
     */
    private void loadBaseScene() {

        // Any child attached to the board has its scale divided by the board's, keeping its own
        // on-screen size: on level 5 a child at scale 1 gets 1 / 1.64, about 0.61. Positions stay
        // in the board's local space and are still multiplied by the board scale.
        this.fieldSprite = new Sprite(0, 0, fieldTextureRegion) {
            @Override
            public void attachChild(final IEntity pEntity) {
                pEntity.setScaleCenter(0, 0);
                pEntity.setScale(pEntity.getScaleX() / this.getScaleX(), pEntity.getScaleY() / this.getScaleY());
                super.attachChild(pEntity);
            };
        };

        if (level == 1) {
            fieldSprite.setPosition(Constants.FIELD_LEVEL1_X, Constants.FIELD_LEVEL1_Y);
        } else if (level == 2) {
            fieldSprite.setPosition(Constants.FIELD_LEVEL2_X, Constants.FIELD_LEVEL2_Y);
        } else if (level == 5) {
            // Level 5's board is enlarged by SCALE from its top-left, and the camera jumps quickly
            // to its centre.
            this.fieldSprite.setPosition(Constants.FIELD_LEVEL5_X, Constants.FIELD_LEVEL5_Y);
            fieldSprite.setScaleCenter(0, 0);
            this.fieldSprite.setScale(SCALE);

            this.mCamera.setMaxVelocity(1500, 1500);
            mCamera.setCenter(fieldSprite.getX() + fieldSprite.getWidthScaled() / 2, fieldSprite.getHeightScaled() / 2);
        }
        // Standard alpha blending so the alpha of 0 set below, and the fade-in in newGame, take
        // effect.
        fieldSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        fieldSprite.setAlpha(0);
        scene.getChild(LAYER_BACKGROUND).attachChild(fieldSprite);

        player1winsText = new ChangeableText(Constants.PLAYER1_WIN_X, Constants.PLAYER1_WIN_Y, this.mPlayersFont, "0", 3);
        player2winsText = new ChangeableText(Constants.PLAYER2_WIN_X, Constants.PLAYER2_WIN_Y, this.mPlayersFont, "0", 3);
        Text player1Text = new Text(Constants.PLAYER1_NAME_X, Constants.PLAYER1_NAME_Y, this.mPlayersFont, settings.getPlayer1Name() + " :");
        Text player2Text = new Text(Constants.PLAYER2_NAME_X, Constants.PLAYER2_NAME_Y, this.mPlayersFont, settings.getPlayer2Name() + " :");

        // Player 1's name is right-aligned to end at PLAYER1_NAME_X, and player 2's counter starts
        // a small gap after player 2's name; player 1's counter keeps its constant position.
        player1Text.setPosition(player1Text.getX() - (player1Text.getWidth()), Constants.PLAYER1_NAME_Y);
        player2winsText.setPosition((player2Text.getX() + player2Text.getWidth() + (Constants.FONT_PLAYERS_GAME_SIZE / 2.4f)), Constants.PLAYER2_NAME_Y);
        

       
        head.attachChild(player1Text);
        head.attachChild(player2Text);
        head.attachChild(player1winsText);
        head.attachChild(player2winsText);
                
        final ButtonSprite backSprite = new ButtonSprite(Constants.BACK_GAME_X, Constants.BACK_GAME_Y, backTextureRegion);
        final ButtonSprite newSprite = new ButtonSprite(Constants.NEW_GAME_X, Constants.NEW_GAME_Y, newTextureRegion);

        bottomButtons.attachChild(backSprite);
        bottomButtons.attachChild(newSprite);

        substrateSprite = new Sprite(0, 0, substrateTextureRegion);
        substrateSprite.setScaleCenter(0, 0);
        // Scaled so the overlay is as tall as the view above the button bar, width by the same
        // factor; example: an 800 view, a 100 bar and a 350-tall image give scale 2.
        substrateSprite.setScale((Constants.CAMERA_HEIGHT - bottomButtons.getHeight()) / substrateSprite.getHeight());

        scene.registerTouchArea(newSprite);
        scene.registerTouchArea(backSprite);

        newSprite.setClickListener(new IClickListener() {

            @Override
            public void onClickPerformed() {
                // Ignored while a move or new board is animating, but allowed once a result popup
                // is up.
                if (!isLock || isDrawing) {
                    newGame(false);
                }
            }
        });

        backSprite.setClickListener(new IClickListener() {

            @Override
            public void onClickPerformed() {
                SoundManager.getInstance(getBaseContext()).playSound(Audio.TAPOK_CHAJKA);
                finish();
            }
        });
        // Starts just above the scene top, out of sight, until newGame slides it.
        wave = new Sprite(0, -waveTextureRegion.getHeight(), waveTextureRegion);

        scene.getChild(LAYER_BACKGROUND).attachChild(wave);

    }

    /**
     * Clears the board, builds a fresh grid of invisible cells and then starts GameLogic's new
     * game. A wave slides down over the view, the old figures, lines and popup are removed, and
     * when it slides back up the level * 3 by level * 3 cells are created. With isFadeIn the wave
     * is hidden, its moves take 0.01 s, and the board fades in over 0.8 s instead. Input stays
     * locked until the grid exists.
     */
    protected void newGame(boolean isFadeIn) {
        isDrawing = false;
        isLock = true;
        float durationDown;
        float durationUp;

        if (isFadeIn) {
            wave.setVisible(false);
            wave.setIgnoreUpdate(false);
            durationDown = 0.01f;
            durationUp = 0.01f;
            FadeInModifier fadeIn = new FadeInModifier(0.8f);
            fieldSprite.registerEntityModifier(fadeIn);
            fadeIn.setRemoveWhenFinished(true);

        } else {
            Utils.setVisible(wave);
            durationDown = DURATION_DOWN;
            durationUp = DURATION_UP;
        }

        // Starts just above the current view so the sweep covers the part of the board being
        // looked at.
        wave.setPosition(mCamera.getMinX(), mCamera.getMinY() - waveTextureRegion.getHeight());
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.getChild(LAYER_BACKGROUND).detachChild(substrateSprite);
                scene.getChild(LAYER_BACKGROUND).detachChild(frameSprite);
            }
        });
        final MoveYModifier waveDown = new MoveYModifier(durationDown, wave.getY(), mCamera.getMinY());
        final MoveYModifier waveUp = new MoveYModifier(durationUp, mCamera.getMinY(), mCamera.getMinY() - waveTextureRegion.getHeight());

        // Old children stop receiving touches at once, before the wave covers them.
        for (int i = 0; i < fieldSprite.getChildCount(); i++) {
            IEntity child = fieldSprite.getChild(i);
            scene.unregisterTouchArea((Scene.ITouchArea) child);
        }

        waveDown.addModifierListener(new IModifier.IModifierListener<IEntity>() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity pItem) {
                for (int i = 0; i < fieldSprite.getChildCount(); i++) {
                    // Each child is captured and detached later on the update thread, so the child
                    // count and indices stay fixed while this loop runs.
                    final IEntity entity = fieldSprite.getChild(i);
                    runOnUpdateThread(new Runnable() {

                        @Override
                        public void run() {
                            fieldSprite.detachChild(entity);
                        }
                    });
                }
                // The upward sweep starts only after the downward one ends.
                wave.registerEntityModifier(waveUp);
            }
        });

        waveUp.addModifierListener(new IModifier.IModifierListener<IEntity>() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                Utils.setInvisible(wave);

                // Grid of level * 3 cells per side: 3 for level 1, 6 for level 2, 15 for level 5.
                entities = new Shape[level * 3][level * 3];
              
                // The unscaled cell size positions each cell and the scaled size gives its width
                // and height, which attachChild then divides by the board scale. Example on level
                // 5: cell 2 sits at local 2 * width, shown at 2 * width * 1.64 = 2 * widthScaled,
                // and its shown size is widthScaled / 1.64 * 1.64 = widthScaled, so both match the
                // enlarged grid.
                final float width = fieldSprite.getWidth() / (level * 3f);
                final float height = fieldSprite.getHeight() / (level * 3f);
                 
                final float widthScaled = fieldSprite.getWidthScaled() / (level * 3f);
                final float heightScaled = fieldSprite.getHeightScaled() / (level * 3f);
        
                for (int i = 0; i < level * 3; i++) {
                    for (int j = 0; j < level * 3; j++) {
                    	 // 1-based coordinates, as doMotion, GameLogic and the entities lookups
                    	 // expect.
                    	 final int x = i + 1;
                         final int y = j + 1;
                    	Rectangle cellRectangle = new Rectangle(i * width, j * height, widthScaled, heightScaled) {
                        	
                            @Override
                            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                            	boolean handled = true;
                                // Returning false during a pan or lock leaves the event for the
                                // scene listener.
                                if (isScrolling || isLock) {
                                    handled = false;
                                } else {
                                    // A tap is a DOWN on this cell followed by an UP still inside
                                    // it with no move outside in between; the move itself runs on
                                    // the update thread.
                                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                                        isInCellArea = true;
                                    } else {
                                        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                                            if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && isInCellArea) {
                                                isInCellArea = false;
                                                runOnUpdateThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        doMotion(x, y);
                                                    }
                                                });
                                            }
                                            isInCellArea = false;
                                        }
                                        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
                                            if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                                                isInCellArea = false;
                                            }
                                        }
                                        // Otherwise the Rectangle's default handling decides
                                        // whether the event counts as handled.
                                        handled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                                    }
                                }

                                return handled;
                            }
                        };
                        fieldSprite.attachChild(cellRectangle);
                        entities[i][j] = cellRectangle;
                        // Invisible; it exists only to catch touches until a figure replaces it.
                        cellRectangle.setAlpha(0);
                        scene.registerTouchArea(cellRectangle);
                    }
                }
                // Unlocked before doMotionIfPhone so an automated first move is accepted.
                isLock = false;
                game.newGame(isFadeIn);
                doMotionIfPhone();
            }
        });

        SoundManager.getInstance(getBaseContext()).playSound(Audio.SMIV);
        wave.registerEntityModifier(waveDown);
    }

    /**
     * Set by a DOWN and cleared by an UP in the level-5 scene listener; cells ignore touches while
     * it is set.
     */
    private boolean isScrolling = false;

    /**
     * Pans the camera on level 5 by dragging; returns false on levels 1 and 2 and while input is
     * locked. Positions come from the raw MotionEvent, since scene coordinates would shift with
     * the camera being dragged.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (level == 1 || level == 2 || isLock) {
            return false;
        } else {
            boolean handled = true;
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                mTouchX = pSceneTouchEvent.getMotionEvent().getX();
                mTouchY = pSceneTouchEvent.getMotionEvent().getY();
                isScrolling = true;
            } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
                // A drag that began on a cell only updates the last position, so the view does not
                // jump when panning resumes.
                if (isInCellArea) {
                    mTouchX = pSceneTouchEvent.getMotionEvent().getX();
                    mTouchY = pSceneTouchEvent.getMotionEvent().getY();
                    handled = false;
                } else {
                    float newTouchX = pSceneTouchEvent.getMotionEvent().getX();
                    float newTouchY = pSceneTouchEvent.getMotionEvent().getY();
                    // The camera moves opposite to the finger: dragging 30 pixels right lowers the
                    // centre X by 30, revealing more of the left side.
                    mTouchOffsetX = (newTouchX - mTouchX) * 1.0f;
                    mTouchOffsetY = (newTouchY - mTouchY) * 1.0f;
                    float newCamX = mCamera.getCenterX() - mTouchOffsetX;
                    float newCamY = mCamera.getCenterY() - mTouchOffsetY;

                    final float xl = 0;
                    // Panning stops at the edge of the level-5 background, scaled by
                    // SCALE_BACKGROUND.
                    final float xr = backgroundTextureRegion.getWidth() * SCALE_BACKGROUND;
                    // Horizontal clamp keeps the view inside [0, background width *
                    // SCALE_BACKGROUND]. Example: a 480-wide view with centre 200 has its left
                    // edge at -40, so the centre becomes 240.
                    if (newCamX - mCamera.getWidth() / 2 < xl) {
                        newCamX = xl + mCamera.getWidth() / 2;
                    } else if (mCamera.getWidth() / 2 + newCamX > xr) {
                        newCamX = xr - mCamera.getWidth() / 2;
                    }

                    final float yt;
                    final float yb;
                    // On 540x960 the vertical range is exactly the scaled background; otherwise it
                    // extends by the header height above and the button bar height below, so the
                    // board's edges can scroll out from under them.
                    if (Constants.IS_540x960) {
                        yt = 0;
                        yb = backgroundTextureRegion.getHeight() * SCALE_BACKGROUND;
                                                                         
                    } else {
                        yt = 0 - headTextureRegion.getHeight();
                        yb = backgroundTextureRegion.getHeight() * SCALE_BACKGROUND + bottomButtonsTextureRegion.getHeight();
                    }
                    if (newCamY - mCamera.getHeight() / 2 < yt) {
                        newCamY = yt + mCamera.getHeight() / 2;
                    } else if (mCamera.getHeight() / 2 + newCamY > yb) {
                        newCamY = yb - mCamera.getHeight() / 2;
                    }

                    // Resets the speed that drawFigure may have raised to 750.
                    mCamera.setMaxVelocity(VELOCITY_SPEED_X, VELOCITY_SPEED_Y);
                    mCamera.setCenter(newCamX, newCamY);
        
                    // Stored so the next move event is measured from here.
                    mTouchX = newTouchX;
                    mTouchY = newTouchY;
                }

            } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                isScrolling = false;
            }
            return handled;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.game;
    }

    /**
     * Adds an empty banner layout, zero wide and zero tall, to the layout's Ad container and
     * returns the render view's id; drawFigure reads the banner's height when keeping cells clear
     * of the bottom.
     */
    @Override
    protected int getRenderSurfaceViewID() {
        RelativeLayout adContainer = this.findViewById(R.id.Ad);
        banner = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        adContainer.addView(banner, params);
        return (R.id.renderSurfaceView);
    }

}
