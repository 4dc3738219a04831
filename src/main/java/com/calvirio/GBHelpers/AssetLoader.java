/*
 * Loads every texture, sprite region, animation, sound and font of the game once into static
 * fields, and keeps the high score in a preferences store. load() must run before any field is
 * read or the high score methods are called, because prefs stays null until then. dispose()
 * releases the textures, sounds and fonts, after which every region and animation cut from those
 * textures is unusable until load() runs again. Regions are cut from a few shared sheets by pixel
 * rectangle and flipped vertically, and the fonts get a negative y scale, so art and text share
 * one vertical orientation.
 */
package com.calvirio.GBHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    public static Texture bgTexture, assets, menuTexture, gameOverTexture, readyTexture, lavaTexture, 
    buttons, helpTexture, logoTexture;
    /**
     * Each region is a view into one of the textures above, so it owns no GPU memory of its own
     * and needs no disposal.
     */
    public static TextureRegion bg, gameOver, ready, menu, gem, strength, magnet, Istrength, Imagnet, nb, gems;
    public static TextureRegion c1, c2, c3, c4, z1, z2, dragon, lava, playButtonUp, playButtonDown, menuButtonUp,
    menuButtonDown, helpButtonUp, helpButtonDown, jump, help, resumeButtonUp, resumeButtonDown, 
    stopButtonUp, stopButtonDown, pauseButtonUp, pauseButtonDown, logo;
    public static TextureRegion f1, f2;
    /**
     * Animations hold region frames from the assets sheet and show each frame for 0.2 seconds.
     */
    public static Animation cAnimation, zAnimation, fAnimation;

    public static Sound dead, flap, ping, die, power;

    public static BitmapFont font, font2, shadow, whiteFont;
    
    private static Preferences prefs;
    
    public static void load() {

        logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
        logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Linear filtering smooths this texture when it is drawn scaled, while sheets set to
        // Nearest keep hard pixel edges.
        logo = new TextureRegion(logoTexture, 0, 0, 512, 256);
        
        assets = new Texture(Gdx.files.internal("data/assets.png"));
        assets.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        
        bgTexture = new Texture(Gdx.files.internal("data/bg.png"));
        bgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        bg = new TextureRegion(bgTexture, 0, 0, 800, 480);
        bg.flip(false, true);

        // The strip of the background sheet to the right of the 800-wide backdrop, starting at x
        // 800, holds the item icons; gem, magnet and strength are stacked at y 0, 65 and 130, each
        // 65 pixels tall.
        gem = new TextureRegion(bgTexture, 800, 0, 57, 65);
        gem.flip(false, true); 
        
        magnet = new TextureRegion(bgTexture, 800, 65, 57, 65);
        magnet.flip(false, true);
        
        strength = new TextureRegion(bgTexture, 800, 130, 57, 65);
        strength.flip(false, true);
        
        gems = new TextureRegion(bgTexture, 800, 195, 85, 45);
        gems.flip(false, true);
        
        nb = new TextureRegion(bgTexture, 800, 370, 200, 110);
        nb.flip(false, true);
        
        Imagnet = new TextureRegion(bgTexture, 800, 285, 87, 27);
        Imagnet.flip(false, true);
        
        Istrength = new TextureRegion(bgTexture, 800, 255, 87, 27);
        Istrength.flip(false, true);

        menuTexture = new Texture(Gdx.files.internal("data/menu.png"));
        menuTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        menu = new TextureRegion(menuTexture, 0, 0, 800, 480);
        menu.flip(false, true);
        
        gameOverTexture = new Texture(Gdx.files.internal("data/gameover.png"));
        gameOverTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        gameOver = new TextureRegion(gameOverTexture, 0, 0, 800, 480);
        gameOver.flip(false, true);

        readyTexture = new Texture(Gdx.files.internal("data/ready.png"));
        readyTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        ready = new TextureRegion(readyTexture, 277, 159, 491, 307);
        ready.flip(false, true);
        
        buttons = new Texture(Gdx.files.internal("data/buttons.png"));
        buttons.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        playButtonUp = new TextureRegion(buttons, 0, 0, 232, 108);
        playButtonDown = new TextureRegion(buttons, 232, 0, 232, 108);
        // The down frame is widened to 233 by 110 from 232 by 108, matching the 233 by 110 size
        // the input handler gives the play button.
        playButtonDown.setRegionHeight(110);
        playButtonDown.setRegionWidth(233);
        playButtonUp.flip(false, true);
        playButtonDown.flip(false, true);
        
        menuButtonUp = new TextureRegion(buttons, 4, 108, 204, 93);
        menuButtonDown = new TextureRegion(buttons, 208, 108, 204, 93);
        menuButtonUp.flip(false, true);
        menuButtonDown.flip(false, true);        

        lavaTexture = new Texture(Gdx.files.internal("data/lava.png"));
        lavaTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        lava = new TextureRegion(lavaTexture, 0, 0, 800, 480);
        lava.flip(false, true);

        
        // The constructor reads the last two numbers as width and height, so c2 to c4 start wider
        // than one frame; the setRegionWidth calls below trim each to 58 from its own x, e.g. c2
        // ends up spanning x 58 to 116.
        c1 = new TextureRegion(assets, 0, 0, 58, 91);
        c2 = new TextureRegion(assets, 58, 0, 116, 91);
        c3 = new TextureRegion(assets, 116, 0, 174, 91);
        c4 = new TextureRegion(assets, 174, 0, 232, 91);
        
        c1.setRegionWidth(58);
        c1.setRegionHeight(91);
        c2.setRegionWidth(58);
        c2.setRegionHeight(91);
        c3.setRegionWidth(58);
        c3.setRegionHeight(91);
        c4.setRegionWidth(58);
        c4.setRegionHeight(91);
        c1.flip(false, true);
        c2.flip(false, true);
        c3.flip(false, true);
        c4.flip(false, true);
        
        // With ping-pong looping the sequence c2, c1, c3 plays forward then back (c2, c1, c3, c1,
        // c2, ...); c4 is not part of this sequence.
        TextureRegion[] cFrames = { c2, c1, c3 };
        cAnimation = new Animation(0.2f, cFrames);
        cAnimation.setPlayMode(Animation.LOOP_PINGPONG);
        
        z1 = new TextureRegion(assets, 232, 0, 58, 91);
        z2 = new TextureRegion(assets, 290, 0, 58, 91);
        z1.flip(false, true);
        z2.flip(false, true);
        
        // Repeating z1 at both ends makes the ping-pong loop alternate z1 and z2.
        TextureRegion[] zFrames = { z1, z2, z1 };
        zAnimation = new Animation(0.2f, zFrames);
        zAnimation.setPlayMode(Animation.LOOP_PINGPONG);

        dragon = new TextureRegion(assets, 320, 94, 192, 162);
        dragon.flip(false, true);

        f1 = new TextureRegion(assets, 0, 141, 111, 27);
        f2 = new TextureRegion(assets, 0, 168, 111, 27);
        f1.flip(false, true);
        f2.flip(false, true);
        
        TextureRegion[] fFrames = { f1, f2, f1 };
        fAnimation = new Animation(0.2f, fFrames);
        fAnimation.setPlayMode(Animation.LOOP_PINGPONG);

        jump = new TextureRegion(assets, 0, 91, 50, 50);
        jump.flip(false, true);

        helpTexture = new Texture(Gdx.files.internal("data/help.png"));
        helpTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        help = new TextureRegion(helpTexture, 0, 0, 776, 371);
        help.flip(false, true);
        
        // The help sheet also carries the help, resume and pause button frames to the right of its
        // 776-wide page, with each down frame directly below its up frame.
        helpButtonUp = new TextureRegion(helpTexture, 800, 0, 103, 93);
        helpButtonDown = new TextureRegion(helpTexture, 800, 93, 103, 93);
        helpButtonUp.flip(false, true);
        helpButtonDown.flip(false, true);
        
        resumeButtonUp = new TextureRegion(helpTexture, 800, 186, 204, 93);
        resumeButtonDown = new TextureRegion(helpTexture, 800, 279, 204, 93);
        resumeButtonUp.flip(false, true);
        resumeButtonDown.flip(false, true);
        
        // The stop button frames come from the menu sheet, so they stay valid only while
        // menuTexture is loaded.
        stopButtonUp = new TextureRegion(menuTexture, 800, 0, 204, 93);
        stopButtonDown = new TextureRegion(menuTexture, 800, 93, 204, 93);
        stopButtonUp.flip(false, true);
        stopButtonDown.flip(false, true);
        
        pauseButtonUp = new TextureRegion(helpTexture, 903, 0, 55, 60);
        pauseButtonDown = new TextureRegion(helpTexture, 903, 60, 55, 60);
        pauseButtonUp.flip(false, true);
        pauseButtonDown.flip(false, true);

        // Each sound loaded here is released in dispose() below.
        dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
        flap = Gdx.audio.newSound(Gdx.files.internal("data/flap.wav"));
        ping = Gdx.audio.newSound(Gdx.files.internal("data/ping.wav"));
        die = Gdx.audio.newSound(Gdx.files.internal("data/die.wav"));
        power = Gdx.audio.newSound(Gdx.files.internal("data/power.wav"));

        font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        // The negative y scale flips glyphs to match the flipped regions; font2 loads the same
        // file again so it can keep its own scale of 0.5 without changing font.
        font.setScale(.25f, -.25f);
        
        whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        whiteFont.setScale(.1f, -.1f);

        shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadow.setScale(.25f, -.25f);
        
        font2 = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        font2.setScale(.5f, -.5f);
        
        // Used by the high score methods
        prefs = Gdx.app.getPreferences("GemBomb");
        
        // putInteger only stages the default of 0 in memory; it is written out on the next flush,
        // which setHighScore does.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
        }
    }

    /**
     * Overwrites the stored high score with val without comparing it to the old one, and flushes
     * at once so the value survives a restart of the app.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * After load() the key always exists, so a fresh store yields 0 rather than a missing value.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

    /**
     * Only textures, sounds and fonts are released, since regions and animations just reference
     * them; this must be called only after load() has filled every field.
     */
    public static void dispose() {
    	// Dispose textures
        assets.dispose();
        bgTexture.dispose();
        menuTexture.dispose();
        gameOverTexture.dispose();
        readyTexture.dispose();
        buttons.dispose();
        lavaTexture.dispose();
        logoTexture.dispose();
        helpTexture.dispose();
        
        // Dispose sounds
        dead.dispose();
        flap.dispose();
        die.dispose();
        ping.dispose();        
        power.dispose();
        
        // Dispose fonts
        font.dispose();
        shadow.dispose();  
        font2.dispose();
        whiteFont.dispose();
    }
}
