/*
 * Runs the game setup screen on AndEngine, which calls onLoadEngine, onLoadResources, onLoadScene
 * and onLoadComplete in that order, so textures and sprites exist before click listeners are
 * attached to them. The player count read from Settings at construction picks the layout. One
 * player gets X/O figure buttons and one name field; two players get a background with two name
 * fields. Touching a transparent rectangle over a name opens a text dialog whose callback keeps
 * the trimmed name. The figure and first-move choices are written straight into the shared
 * Settings singleton, and Play copies both names there before starting the game activity.
 */
package com.zaldaren.tictactoebeachfree2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.zaldaren.tictactoebeachfree2.buttonsprite.IClickListener;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RadioButton;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RadioGroup;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RectangleButton;
import com.zaldaren.tictactoebeachfree2.logic.Value;
import com.zaldaren.tictactoebeachfree2.media.SoundManager;
import com.zaldaren.tictactoebeachfree2.settings.Settings;
import com.zaldaren.tictactoebeachfree2.utils.TextInputDialog;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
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
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Callback;
import org.anddev.andengine.util.Debug;

//Activity со 2 экраном  
public class SecondMenuActivity extends BaseGameActivity {

	/**
	 * Dialog ids passed to showDialog; onCreateDialog maps each to its name text and current
	 * string, and any other id goes to the superclass.
	 */
	private static final int PLAYER_1_DIALOG = 1;
	private static final int PLAYER_2_DIALOG = 2;
	/**
	 * Caps a name at 8 characters through the dialog's input filter and also sizes the
	 * ChangeableText buffers, so any accepted name fits the text drawn on screen.
	 */
	private static final int MAX_LENGTH = 8;

	private int playerNumbers;
	private Camera mCamera;
	private Scene scene;
	private TextureRegion backgroundTextureRegion; //regions для текстур
	private TextureRegion setup2plTextureRegion;
	private TiledTextureRegion xTextureRegion;
	private TiledTextureRegion oTextureRegion;
	private TextureRegion backTextureRegion;
	private TextureRegion playTextureRegion;
	private Sprite backSprite;
	private Sprite playSprite;
	private RadioButton signX; //spriteы для кнопок
	private RadioButton signO;
	private RadioButton moveX;
	private RadioButton moveO;
	private Rectangle rectangleTextPlayer1; //прямоугольники для нажатия на текст
	private Rectangle rectangleTextPlayer2;
	private Rectangle rectangleText;
	private RectangleButton rectangleBack; //прямоугольники-кнопки для спрайтов через
	private RectangleButton rectanglePlay; //класс RectangleButton
	/**
	 * Input field of the most recently created dialog; overwritten on each onCreateDialog call.
	 */
	private EditText editText;
	private ChangeableText player1Text; //текст для имен игроков
	private ChangeableText player2Text;
	/**
	 * Current names: filled with resource defaults in onLoadScene if still null, replaced by the
	 * dialog callback, and written to Settings only when Play is pressed.
	 */
	private String player1String;
	private String player2String;
	private Font mFont; //для текста
	private SoundManager soundManager;



	/**
	 * Read here, before any engine callback, because onLoadResources and onLoadScene both branch
	 * on it.
	 */
	public SecondMenuActivity() {
		this.playerNumbers = Settings.getInstance().getPlayers_nmb();
	}

	@Override
	protected Dialog onCreateDialog(int id) { //создание диалога для имен игроков
		ChangeableText nameText;
		String name;
		if (id == PLAYER_1_DIALOG) {
			nameText = player1Text;
			name = player1String;
		} else if (id == PLAYER_2_DIALOG) {
			nameText = player2Text;
			name = player2String;
		} else
			return super.onCreateDialog(id);
		
		// This dialog's own input field, known once the dialog is built below.
		final EditText[] input = new EditText[1];
		// Called by TextInputDialog with the entered text. Android creates a managed dialog once
		// per id and reuses it, so besides updating the on-screen text the callback writes the
		// kept name back into the input field, and reopening shows the last accepted name. An
		// entry of three spaces trims to length 0 and falls back to the default name resource for
		// that slot.
		Callback<String> callback = new Callback<String>() { //коллбек для проверки имен
			@Override
			public void onCallback(String pCallbackValue) {
				pCallbackValue = pCallbackValue.trim();
				if (id == PLAYER_1_DIALOG) {
					if (pCallbackValue == null
							|| pCallbackValue.length() == 0) {
						player1String = getResources().getString(
								R.string.players1);
					} else {
						player1String = pCallbackValue;
					}
					nameText.setText(player1String);
					input[0].setText(player1String);
				}

				else if (id == PLAYER_2_DIALOG) {
					if (pCallbackValue == null
							|| pCallbackValue.length() == 0) {
						player2String = getResources().getString(
								R.string.players2);
					} else {
						player2String = pCallbackValue;
					}
					nameText.setText(player2String);
					input[0].setText(player2String);
				}
			}
		};

		// Cancelling leaves the stored name and the on-screen text as they were.
		DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		};

		TextInputDialog builder = new TextInputDialog(this, R.string.app_name,
				R.string.input, R.string.tie,
				R.drawable.icon, name,callback, onCancel);
		Dialog dialog = builder.create();

		// The input field is only reachable after create(), which is why the callback, built
		// earlier, reads it through the one-slot array filled here.
		this.editText = builder.getEtInput();
		input[0] = editText;
		editText.setSingleLine();
		// Single-line mode plus the MAX_LENGTH filter stop typing past 8 characters.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });

		return dialog;

	}
	
	@Override
	public void onLoadComplete() {
		// The sign buttons exist only in one-player mode, so their listeners are attached only
		// then.
		if (playerNumbers == 1) {
			// changeImage is called on signX and moveX, the buttons matching the defaults X and
			// first move 1 written below.
			signX.changeImage();
			Settings.getInstance().setFirst_move(1);
			signX.setClickListener(new IClickListener() {
				@Override
				public void onClickPerformed() {
					soundManager.playSound(SoundManager.Audio.PRESS_ON);
					Settings.getInstance().setYouFigure(Value.X);
				}
			});
			signO.setClickListener(new IClickListener() {
				@Override
				public void onClickPerformed() {
					soundManager.playSound(SoundManager.Audio.PRESS_ON);
					Settings.getInstance().setYouFigure(Value.O);
				}
			});
		}
		// Defaults written on every load whatever the player count, so a figure or first move left
		// in Settings from before is replaced.
		Settings.getInstance().setYouFigure(Value.X);
		Settings.getInstance().setFirst_move(1);
		moveX.changeImage();
		moveX.setClickListener(new IClickListener() {
			@Override
			public void onClickPerformed() {
				soundManager.playSound(SoundManager.Audio.PRESS_ON);
				// The X button stores 1 and the O button stores 2 as the first move.
				Settings.getInstance().setFirst_move(1);
			}
		});
		moveO.setClickListener(new IClickListener() {
			@Override
			public void onClickPerformed() {
				soundManager.playSound(SoundManager.Audio.PRESS_ON);
				Settings.getInstance().setFirst_move(2);
			}
		});

		
		rectangleBack.setClickListener(new IClickListener() {
			@Override
			public void onClickPerformed() {
				soundManager.playSound(SoundManager.Audio.TAPOK_CHAJKA);
				SecondMenuActivity.this.finish();
			}
		});

		rectanglePlay.setClickListener(new IClickListener() {
			@Override
			public void onClickPerformed() {
				soundManager.playSound(SoundManager.Audio.TAPOK_CHAJKA);
				// Names reach Settings only here; this activity is not finished, so it stays on
				// the back stack under the game.
				Settings.getInstance().setPlayer1Name(player1String);
				Settings.getInstance().setPlayer2Name(player2String);

				Intent intent = new Intent(SecondMenuActivity.this,
						getNextActivity());
				SecondMenuActivity.this.startActivity(intent);

			}
		});

	}
	
	
	/**
	 * Hook for the activity started on Play; a subclass can return a different class.
	 */
	protected Class<?> getNextActivity() {
		return TicTacToeActivity.class;
	}

	@Override
	public Engine onLoadEngine() { // размеры окна телефона
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Constants.init must run first, because the camera size below is read from values it
		// derives from the display metrics.
		Constants.init(dm);
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				mCamera);
		engineOptions.setNeedsSound(true);
		return new Engine(engineOptions);
	}
	
	@Override
	public void onLoadResources() { //загрузка графики
		soundManager = SoundManager.getInstance(this.getBaseContext());
		TextureRegionFactory.setAssetBasePath(Constants.GFX_PATH);
		// All bitmaps share one texture that the Black Pawn builder packs; regions are only placed
		// when build runs, so build must follow the last createFromAsset and precede loadTextures.
		BuildableTexture buildableTexture = new BuildableTexture(
				Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backgroundTextureRegion = TextureRegionFactory.createFromAsset(
				buildableTexture, this,
				"s_bgscreen2.jpg");
		// The two-player background is loaded only in the mode where onLoadScene uses it.
		if (playerNumbers == 2) {
			setup2plTextureRegion = TextureRegionFactory.createFromAsset(
					buildableTexture, this,
					"s_setup2pl_bg.jpg");
		}
		// Each figure image is split into 2 columns by 1 row, giving the two tile states the radio
		// buttons switch between.
		xTextureRegion = TextureRegionFactory.createTiledFromAsset(
				buildableTexture, this,
				"s_x.png", 2, 1);
		oTextureRegion = TextureRegionFactory.createTiledFromAsset(
				buildableTexture, this,
				"s_o.png", 2, 1);
		backTextureRegion = TextureRegionFactory.createFromAsset(
				buildableTexture, this,
				"s_back.png");
		playTextureRegion = TextureRegionFactory.createFromAsset(
				buildableTexture, this,
				"s_play.png");

		try {
			buildableTexture.build(new BlackPawnTextureBuilder(1));
		} catch (ITextureBuilder.TextureSourcePackingException e) {
			// A packing failure, such as images that do not fit the texture size, is logged and
			// loading continues.
			Debug.e(e);
		}
		
		final Texture fontTexture = new Texture(
				Constants.TEXTURE_WIDTH_FONT_PLAYERS,
				Constants.TEXTURE_HEIGHT_FONT_PLAYERS,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mFont = new Font(fontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				Constants.FONT_PLAYERS_SIZE, true, Color.BLACK);
		// Both the font and the packed texture must be loaded into the engine before the scene
		// draws text or sprites from them.
		mEngine.getFontManager().loadFont(mFont);
		mEngine.getTextureManager().loadTextures(buildableTexture, fontTexture);


	}
	
	@Override
	public Scene onLoadScene() {
		this.scene = new Scene(1);
		Sprite backgroundSprite = new Sprite(0, 0, backgroundTextureRegion);
		SpriteBackground spriteBackground = new SpriteBackground(backgroundSprite);
		scene.setBackground(spriteBackground);

		// Separate groups keep the figure choice and the first-move choice independent of each
		// other.
		RadioGroup rgSign = new RadioGroup();
		RadioGroup rgMove = new RadioGroup();
		
		// игра с телефоном: кнопки выбора фигуры игрока
		if (playerNumbers == 1) {
			signX = new RadioButton(Constants.SIGNX_X, Constants.SIGNX_Y,
					xTextureRegion, rgSign);
			signO = new RadioButton(Constants.SIGNO_X, Constants.SIGNO_Y,
					oTextureRegion, rgSign);
			scene.registerTouchArea(signX);
			scene.registerTouchArea(signO);
			scene.attachChild(signX);
			scene.attachChild(signO);

		}
		// игра вдвоем: фон с полями для имен двух игроков
		else {

			Sprite setup2plSprite = new Sprite(Constants.SETUP2PL_X, Constants.SETUP2PL_Y,
					setup2plTextureRegion);
			scene.attachChild(setup2plSprite);
		}

		// Clones give the move buttons their own tiled regions, so switching the tile of moveX
		// does not change the image of signX, which uses the original region.
		moveX = new RadioButton(Constants.MOVEX_X, Constants.MOVEX_Y,
				xTextureRegion.clone(), rgMove);
		moveO = new RadioButton(Constants.MOVEO_X, Constants.MOVEO_Y,
				oTextureRegion.clone(), rgMove);
		backSprite = new Sprite(Constants.BACK_X, Constants.BACK_Y, backTextureRegion);
		playSprite = new Sprite(Constants.PLAY_X, Constants.PLAY_Y, playTextureRegion);
		scene.registerTouchArea(moveX);
		scene.registerTouchArea(moveO);
		scene.attachChild(moveX);
		scene.attachChild(moveO);
		scene.attachChild(backSprite);
		scene.attachChild(playSprite);
		// The sprites are hidden; the RectangleButton built from each one is what gets the touch
		// area and the click listener.
		backSprite.setVisible(false);
		playSprite.setVisible(false);

		rectangleBack = new RectangleButton(backSprite,
				Constants.IS_BIG_PICTURE);
		rectanglePlay = new RectangleButton(playSprite,
				Constants.IS_BIG_PICTURE);
		if (playerNumbers == 1) {
			// Fully transparent rectangles act as invisible touch targets over the name fields;
			// each touch opens the matching dialog and returns true to consume the event.
			rectangleText = new Rectangle(Constants.R_TEXT_X, Constants.R_TEXT_Y,
					Constants.R_TEXT_WIDTH, Constants.R_TEXT_HEIGHT) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					SecondMenuActivity.this.showDialog(PLAYER_1_DIALOG);
					return true;
				}
			};
			rectangleText.setAlpha(0);
			scene.registerTouchArea(rectangleText);
			scene.attachChild(rectangleText);

		} else {
			rectangleTextPlayer1 = new Rectangle(Constants.R_TEXTPLAYER1_X,
					Constants.R_TEXTPLAYER1_Y, Constants.R_TEXTPLAYER1_WIDTH, Constants.R_TEXTPLAYER1_HEIGHT) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					SecondMenuActivity.this.showDialog(PLAYER_1_DIALOG);
					return true;
				}
			};
			rectangleTextPlayer2 = new Rectangle(Constants.R_TEXTPLAYER2_X,
					Constants.R_TEXTPLAYER2_Y, Constants.R_TEXTPLAYER2_WIDTH, Constants.R_TEXTPLAYER2_HEIGHT) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					SecondMenuActivity.this.showDialog(PLAYER_2_DIALOG);
					return true;
				}
			};
			rectangleTextPlayer1.setAlpha(0);
			rectangleTextPlayer2.setAlpha(0);
			scene.registerTouchArea(rectangleTextPlayer1);
			scene.attachChild(rectangleTextPlayer1);
			scene.registerTouchArea(rectangleTextPlayer2);
			scene.attachChild(rectangleTextPlayer2);

		}

		// Defaults apply only while a name is still null; player 2 gets the phone name string in
		// one-player mode.
		if (player1String == null) {
			player1String = getResources().getString(R.string.players1);
		}

		if (player2String == null) {
			if (playerNumbers == 2) {
				player2String = getResources().getString(R.string.players2);
			} else {
				player2String = getResources().getString(R.string.phone);
			}
		}
		
		
		if (playerNumbers == 2) {
			// The +7 offset indents each name inside its touch rectangle; only the two-player
			// layout shows player 2's name.
			player1Text = new ChangeableText(Constants.R_TEXTPLAYER1_X + 7, Constants.R_TEXTPLAYER1_Y, mFont,
					player1String, MAX_LENGTH);
			player2Text = new ChangeableText(Constants.R_TEXTPLAYER2_X + 7, Constants.R_TEXTPLAYER2_Y, mFont,
					player2String, MAX_LENGTH);
			this.scene.attachChild(player2Text);
		} else {
			player1Text = new ChangeableText(Constants.R_TEXT_X + 7, Constants.R_TEXT_Y, mFont,
					player1String, MAX_LENGTH);
		}
		this.scene.attachChild(player1Text);


		// Registered last, after onLoadScene has built them, so onLoadComplete can attach their
		// listeners.
		scene.registerTouchArea(rectangleBack);
		scene.attachChild(rectangleBack);
		scene.registerTouchArea(rectanglePlay);
		scene.attachChild(rectanglePlay);

		
		// With binding on, a touch that starts on an area keeps sending its move and up events to
		// that area even after the finger leaves it.
		scene.setTouchAreaBindingEnabled(true);

		

		return scene;
	}

}
