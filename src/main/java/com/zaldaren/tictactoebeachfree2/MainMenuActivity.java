/*
 * Runs the first game menu on AndEngine, which calls onLoadEngine, onLoadResources, onLoadScene
 * and onLoadComplete in that order, so fields filled in one step are read by the next. Seven star
 * radio buttons in three groups pick the player count, the board level and the sound. The player
 * and level stars write into the shared Settings singleton, and the sound stars write to the
 * SoundManager. Rectangle buttons quit or start the activity named by getNextActivity. Back opens
 * a popup child scene whose buttons close it, finish the activity or open a store search. The
 * sound flag is read from private preferences on load and written back on every pause.
 */
package com.zaldaren.tictactoebeachfree2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLES11;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.zaldaren.tictactoe_full.R;
import com.zaldaren.tictactoebeachfree2.buttonsprite.ButtonSprite;
import com.zaldaren.tictactoebeachfree2.buttonsprite.IClickListener;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RadioButton;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RadioGroup;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RectangleButton;
import com.zaldaren.tictactoebeachfree2.media.SoundManager;
import com.zaldaren.tictactoebeachfree2.media.SoundManager.Audio;
import com.zaldaren.tictactoebeachfree2.settings.Settings;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class MainMenuActivity extends BaseGameActivity {
	/**
	 * Preference file and key for the sound flag, read in onLoadResources and written in onPause.
	 */
	private static final String SOUNDS_PREFS = "SoundPrefs";
    private static final String SOUND = "sound";
    /**
     * Store link opened by the kungFu button, taken from a string resource in onLoadResources
     * depending on Constants.WITH_BOOK_BUTTON.
     */
    protected String kungFuURI;
	private Camera mCamera;
    /**
     * One vertex buffer sized to a single star tile, shared by all seven radio buttons since they
     * all draw at that size.
     */
    private RectangleVertexBuffer starSharedVertexBuffer;
    private TextureRegion backgroundTextureRegion;
    private TiledTextureRegion starTextureRegion;
    private TextureRegion quitTextureRegion;
    private TextureRegion nextTextureRegion;
    private Sprite quitSprite;
    private Sprite nextSprite;
    private TiledTextureRegion kungFuTextureRegion;
    private TiledTextureRegion yesTextureRegion;
    private TiledTextureRegion noTextureRegion;
    private TextureRegion popupTextureRegion;
    private TiledTextureRegion zaldarenTextureRegion;

    private Scene scene;
    
    private RepeatingSpriteBackground menuBackground;
    private MenuScene popupScene;
    private TextureRegion bookBtntextureRegion;
    
    private RadioButton players1;
    private RadioButton players2;
    private RadioButton level3x3;
    private RadioButton level6x6;
    private RadioButton level15x15;
    private RadioButton soundOn;
    private RadioButton soundOff;
    private RectangleButton rectangleQuit;
    private RectangleButton rectangleNext;
    private ButtonSprite yesButton;
    private ButtonSprite noButton;
    private ButtonSprite kungFuButton;
    private ButtonSprite zaldaren;
    protected SoundManager soundManager;
    private SharedPreferences soundsPreferences;
    /**
     * Singleton that the menu fills with player count and level.
     */
    private Settings settings = Settings.getInstance();
    
    /**
     * Protected so a subclass can swap the listener; onLoadScene attaches whatever
     * getKungFuClickListener returns. Plays the tap sound, then opens kungFuURI with ACTION_VIEW,
     * so kungFuURI must already have been set by onLoadResources.
     */
    protected IClickListener kungFuClickListener = new IClickListener() {

        public void onClickPerformed() {
        	soundManager.playSound(Audio.TAPOK_CHAJKA);
            Uri kungFuUri = Uri.parse(kungFuURI);
        	
    		Intent intent = new Intent(Intent.ACTION_VIEW, kungFuUri);
    		startActivity(intent);
        }        
    };
    
    /**
     * Used by the zaldaren button in the popup; opens a fixed store search with ACTION_VIEW.
     */
    protected IClickListener zaldarenClickListener = new IClickListener() {

        public void onClickPerformed() {
        	soundManager.playSound(Audio.TAPOK_CHAJKA);
            Uri publisherUri = Uri.parse("market://search?q=pub:ExamplePublisher");
        	
    		Intent intent = new Intent(Intent.ACTION_VIEW, publisherUri);
    		startActivity(intent);
        }        
    };

    /**
     * Runs after onLoadScene, so every button field is already built. players1 and level3x3 get
     * changeImage, and Settings is set to players 1 and level 1, the same values their listeners
     * write, so the marked stars and the stored settings start out in step. The sound star follows
     * the flag loaded in onLoadResources.
     */
    @Override
    public void onLoadComplete() {
    	players1.changeImage();
        level3x3.changeImage();
        if (soundManager.getSoundEnabled()) 
        {
        	soundOn.changeImage(); 
        } 
        else 
        {
        	soundOff.changeImage();
        }
        settings.setPlayers_nmb(1);
        settings.setLevel(1);
        
        
        players1.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.PRESS_ON);
            	settings.setPlayers_nmb(1);
            }
        });
        
        players2.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.PRESS_ON);
            	settings.setPlayers_nmb(2);
            }
        });
        // Each level star writes its own code into Settings: 1, 2 or 5 for the first, second and
        // third star.
        level3x3.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
                soundManager.playSound(Audio.PRESS_ON);    
                settings.setLevel(1);
            	
            }
        });
        level6x6.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.PRESS_ON);    
                settings.setLevel(2);
            }
        });
        level15x15.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.PRESS_ON);    
                settings.setLevel(5);
            }
        });
        // Sound is enabled before the press sound and disabled only after it, so the click is
        // played while the flag is still on in both cases.
        soundOn.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.setSoundEnabled(true);
            	soundManager.playSound(Audio.PRESS_ON);
            }
        });
        soundOff.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.PRESS_ON);
            	soundManager.setSoundEnabled(false);
            }
        });
        
        // Quit finishes this activity; the sound flag is still saved because onPause runs during
        // finishing.
        rectangleQuit.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.TAPOK_CHAJKA);
                finish();
            }
        });
        
        // Next starts the class from getNextActivity without finishing this one, so Back from
        // there returns here.
        rectangleNext.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.TAPOK_CHAJKA);
    			Intent intent = new Intent(MainMenuActivity.this, getNextActivity());
    			startActivity(intent);
            }
        });
    }
    

    /**
     * Hook for subclasses to pick the screen that Next opens; here it is SecondMenuActivity.
     */
    protected Class<?> getNextActivity() {
    	return SecondMenuActivity.class;
    }
    
    /**
     * Constants.init receives the display metrics before any Constants size is read, so the camera
     * is built from the values it sets up. FillResolutionPolicy stretches the camera over the
     * whole surface.
     */
    @Override
    public Engine onLoadEngine() {
        
    	final DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.init(dm);
        mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera);
        engineOptions.setNeedsSound(true);
        return new Engine(engineOptions);
    }

    /**
     * Loads the sound flag first, defaulting to true when nothing is stored. It then places all
     * bitmaps in two textures: the menu pieces in a full-size one and the popup pieces in one of
     * half height.
     */
    @Override
    public void onLoadResources() {
    	soundManager = SoundManager.getInstance(getBaseContext());
    	soundsPreferences = getSharedPreferences(SOUNDS_PREFS, MODE_PRIVATE);
		boolean isSoundOn = soundsPreferences.getBoolean(SOUND, true);
		soundManager.setSoundEnabled(isSoundOn);
		    	
        TextureRegionFactory.setAssetBasePath(Constants.GFX_PATH);
        
        final BuildableTexture buildableTexture = new BuildableTexture(Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        final BuildableTexture uiTexture = new BuildableTexture(Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT/2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        backgroundTextureRegion = TextureRegionFactory.createFromAsset(buildableTexture, this, "f_bgscreen1.jpg");
        // Two tiles side by side, one per star state; each radio button later gets its own region,
        // so the tile it shows is its own.
        starTextureRegion = TextureRegionFactory.createTiledFromAsset(buildableTexture, this, "f_star.png", 2, 1);
        // Sized once from one tile's width and height, since all stars share it.
        starSharedVertexBuffer = new RectangleVertexBuffer(GLES11.GL_DYNAMIC_DRAW, true);
        starSharedVertexBuffer.update(starTextureRegion.getTileWidth(), starTextureRegion.getTileHeight());
        quitTextureRegion = TextureRegionFactory.createFromAsset(buildableTexture, this, "f_quit.png");
        nextTextureRegion = TextureRegionFactory.createFromAsset(buildableTexture, this, "f_next.png");
        
        if (!Constants.WITH_BOOK_BUTTON) {
        	// Both variants are one column by two rows, for the button's two tiles, and each sets
        	// the matching store link.
        	kungFuTextureRegion = TextureRegionFactory.createTiledFromAsset(buildableTexture, this, "kung_fu_button.png", 1, 2);
        	kungFuURI = getResources().getString(R.string.market_kung_fu);
        } else {
        	kungFuTextureRegion = TextureRegionFactory.createTiledFromAsset(buildableTexture, this, "pigs.png", 1, 2);
        	kungFuURI = getResources().getString(R.string.market_pigs);
        }
        
        
        popupTextureRegion = TextureRegionFactory.createFromAsset(uiTexture, this, "popup.png");
        
        yesTextureRegion = TextureRegionFactory.createTiledFromAsset(uiTexture, this, "yes.png", 1, 2);
        noTextureRegion = TextureRegionFactory.createTiledFromAsset(uiTexture, this, "no.png", 1, 2);
        zaldarenTextureRegion = TextureRegionFactory.createTiledFromAsset(uiTexture, this, "zaldaren.png", 1, 2);
        
        // Packs each texture's regions with 1 pixel spacing; a packing failure is only logged, and
        // loading goes on.
        try {
            buildableTexture.build(new BlackPawnTextureBuilder(1));
            uiTexture.build(new BlackPawnTextureBuilder(1));
        } catch (ITextureBuilder.TextureSourcePackingException e) {
            Debug.e(e);
        }
        // Textures are built before being handed to the texture manager for loading.
        mEngine.getTextureManager().loadTextures(buildableTexture, uiTexture);
    }

    /**
     * Builds a one-layer scene with the background image, one radio group per choice, and the
     * hidden quit and next sprites behind rectangle buttons. It also adds the kungFu button. Each
     * interactive entity is both registered as a touch area and attached, since attaching alone
     * draws it without routing touches to it.
     */
    @Override
    public Scene onLoadScene() {
    		
        scene = new Scene(1);
        Sprite backgroundSprite = new Sprite(0, 0, backgroundTextureRegion);
        SpriteBackground spriteBackground = new SpriteBackground(backgroundSprite);
        scene.setBackground(spriteBackground);
       
        final RadioGroup rgPlayers = new RadioGroup();
        final RadioGroup rgLevel = new RadioGroup();
        final RadioGroup rgSound = new RadioGroup();
        
        // players1 takes the original star region and every other star a clone, so no two buttons
        // share a region.
        players1 = new RadioButton(Constants.PLAYER1_X, Constants.PLAYER1_Y, starTextureRegion, rgPlayers, starSharedVertexBuffer);
        players2 = new RadioButton(Constants.PLAYER2_X, Constants.PLAYER2_Y, starTextureRegion.clone(), rgPlayers, starSharedVertexBuffer);
                
        level3x3 = new RadioButton(Constants.LEVEL3x3_X, Constants.LEVEL3x3_Y, starTextureRegion.clone(), rgLevel, starSharedVertexBuffer);
        level6x6 = new RadioButton(Constants.LEVEL6x6_X, Constants.LEVEL6x6_Y, starTextureRegion.clone(), rgLevel, starSharedVertexBuffer);
        level15x15 = new RadioButton(Constants.LEVEL15x15_X, Constants.LEVEL15x15_Y, starTextureRegion.clone(), rgLevel, starSharedVertexBuffer);
               
        soundOn = new RadioButton(Constants.SOUNDON_X, Constants.SOUNDON_Y, starTextureRegion.clone(), rgSound, starSharedVertexBuffer);
        soundOff = new RadioButton(Constants.SOUNDOFF_X, Constants.SOUNDOFF_Y, starTextureRegion.clone(), rgSound, starSharedVertexBuffer);
                
        quitSprite = new Sprite(Constants.QUIT_X, Constants.QUIT_Y, quitTextureRegion);
        nextSprite = new Sprite(Constants.NEXT_X, Constants.NEXT_Y, nextTextureRegion);
        
        scene.registerTouchArea(players1);
        scene.registerTouchArea(players2);
        scene.registerTouchArea(level3x3);
        scene.registerTouchArea(level6x6);
        scene.registerTouchArea(level15x15);
        scene.registerTouchArea(soundOn);
        scene.registerTouchArea(soundOff);
        scene.attachChild(players1);
        scene.attachChild(players2);
        scene.attachChild(level3x3);
        scene.attachChild(level6x6);
        scene.attachChild(level15x15);
        scene.attachChild(soundOn);
        scene.attachChild(soundOff);
        // The quit and next sprites are hidden and wrapped in RectangleButtons, which are the
        // registered touch areas; the sprites are attached after their wrappers.
        quitSprite.setVisible(false);
        nextSprite.setVisible(false);
        rectangleQuit = new RectangleButton(quitSprite, Constants.IS_BIG_PICTURE);
        rectangleNext = new RectangleButton(nextSprite, Constants.IS_BIG_PICTURE);
        scene.registerTouchArea(rectangleQuit);
        scene.attachChild(rectangleQuit);
        scene.registerTouchArea(rectangleNext);
        scene.attachChild(rectangleNext);
        scene.attachChild(quitSprite);
        scene.attachChild(nextSprite);
        kungFuButton = new ButtonSprite(Constants.KUNGFU_X, Constants.KUNGFU_Y, kungFuTextureRegion);
        kungFuButton.setClickListener(getKungFuClickListener());
        scene.registerTouchArea(kungFuButton);
        scene.attachChild(kungFuButton);
        // With binding on, a touch that starts on an area keeps going to it through move and up,
        // even outside its bounds.
        scene.setTouchAreaBindingEnabled(true);
        
        if (bookBtntextureRegion != null) {
        	Sprite bgBook = new Sprite(0, 0, bookBtntextureRegion);
            scene.attachChild(bgBook);
        }
                    
        // Built last because it needs mCamera, the texture manager and the popup regions loaded
        // earlier.
        createPopupScene();
        
    	return scene;
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     * В onKeyDown показываем popupScene нажатием кнопки Back. 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// A repeat count of 0 reacts only to the first event of a held key. The popup becomes a
    	// child scene that lets the menu keep drawing behind it but takes updates and touches.
    	// Returning true keeps Back from finishing the activity.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    	// Если будет срабатывать на телефонах, где есть ещё и кнопка menu, имеет смысл 
    	// перейти на public boolean onKeyUp(int keyCode, KeyEvent event);
    		scene.setChildScene(popupScene, false, true, true);
        
    		return true;
    	} else {
    		// Other keys keep the default handling.
    		return super.onKeyDown(keyCode, event);
    	}
    }

    
	@Override
	protected void onPause() {
		super.onPause();
		// This covers a pause that comes before onLoadResources has run, when the sound manager is not
		// set either. The stored value is re-applied first, so the write below saves it back unchanged.
		if (soundsPreferences == null)
		{
			soundManager = SoundManager.getInstance(getBaseContext());
			soundsPreferences = getSharedPreferences(SOUNDS_PREFS, MODE_PRIVATE);
			soundManager.setSoundEnabled(soundsPreferences.getBoolean(SOUND, true));
		}

		// Stored under SOUND so the next onLoadResources restores it; commit writes synchronously.
		SharedPreferences.Editor editor = soundsPreferences.edit();
		editor.putBoolean(SOUND, soundManager.getSoundEnabled());
		editor.commit();
	}
     
    /**
     * Builds the Back popup once per scene load; onKeyDown shows it and scene.back removes it.
     */
    private void createPopupScene() {
    	popupScene = new MenuScene(mCamera) {
    		 // Draws the background with the camera's position-independent matrix and an identity
    		 // model-view so it covers the screen, then lets the scene draw its children on top.
    		 // Background drawing is switched off in the scene itself, so only this call draws it.
    		 @Override
    	     protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
    	           pCamera.onApplyPositionIndependentMatrix(pGL);

    	           GLHelper.setModelViewIdentityMatrix(pGL);

    	           this.getBackground().onDraw(pGL, pCamera);
    	           super.onManagedDraw(pGL, pCamera);
    	     }
    	};
    	                
    	// Tiles gfx/under.png over the whole camera area in its own texture; the path spells out
    	// gfx/ because it does not use the factory's asset base path.
    	menuBackground = new RepeatingSpriteBackground(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/under.png"));
        menuBackground.setColorEnabled(false);
        popupScene.setBackgroundEnabled(false);
        popupScene.setBackground(menuBackground);
    	
        Sprite popupSprite = new Sprite(Constants.POPUP_X, Constants.POPUP_Y, popupTextureRegion);
        
        // The buttons are children of the popup sprite, so their coordinates are relative to it.
        // They are registered on popupScene, which takes touches while the popup is shown.
        yesButton = new ButtonSprite(Constants.POPUP_YES_X, Constants.POPUP_YES_Y, yesTextureRegion);
        noButton = new ButtonSprite(Constants.POPUP_NO_X, Constants.POPUP_NO_Y, noTextureRegion);
        
        zaldaren = new ButtonSprite(Constants.ZALDAREN_X, Constants.ZALDAREN_Y, zaldarenTextureRegion);
        zaldaren.setClickListener(getZaldarenClickListener());
        
        noButton.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
            	soundManager.playSound(Audio.TAPOK_CHAJKA);
            	// back removes the child scene, closing the popup and returning to the menu.
            	scene.back();
            }
        });
        yesButton.setClickListener(new IClickListener() {     
            public void onClickPerformed() {
              	soundManager.playSound(Audio.TAPOK_CHAJKA);
            	finish();
            }
        });
        popupScene.attachChild(popupSprite);
        popupSprite.attachChild(noButton);
        popupSprite.attachChild(yesButton);
        popupSprite.attachChild(zaldaren);
        popupScene.registerTouchArea(noButton);
        popupScene.registerTouchArea(yesButton);
        popupScene.registerTouchArea(zaldaren);
        popupScene.setTouchAreaBindingEnabled(true);
    }
    
    /**
     * Read when the buttons are built, so overriding these getters or replacing the protected
     * fields changes where the buttons lead.
     */
    public IClickListener getKungFuClickListener() {
    	return kungFuClickListener;
    }
    
    public IClickListener getZaldarenClickListener() {
    	return zaldarenClickListener;
    }
    
}
