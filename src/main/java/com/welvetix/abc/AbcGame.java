/*
 * Owns the game's screens and shared services, and routes every screen change. create loads saved
 * settings from the commonSettings preferences, builds the resource and config objects, then shows
 * the menu. Screens are created on first use and reused. showScreen detours through the loading
 * screen while a screen's assets load, keeping the target in savedScreen so loadingFinished can
 * return to it. Setting changers update the field and flush preferences at once. back maps the
 * active screen to its parent, and leaving the menu exits the application.
 */
package com.welvetix.abc;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.welvetix.abc.screen.ChooseScreen;
import com.welvetix.abc.screen.GameScreen;
import com.welvetix.abc.screen.LoadingScreen;
import com.welvetix.abc.screen.MenuScreen;
import com.welvetix.abc.screen.PuzzleScreen;
import com.welvetix.abc.screen.SettingsScreen;

import java.util.HashMap;

public class AbcGame extends Game {

    public int PUZZLE_LIMIT = 10;
    /**
     * Puzzle sets are numbered 1 to PUZZLE_SET_LIMIT, both in sets and in the set_N preference
     * keys.
     */
    public int PUZZLE_SET_LIMIT = 3;
    ChooseScreen chooseScreen;
    MenuScreen menuScreen;
    PuzzleScreen puzzleScreen;
    SettingsScreen settingsScreen;
    LoadingScreen loadingScreen;

    public ResourceManager resourceManager;
    public AssetsConfig assetsConfig;
    public SoundsConfig soundsConfig;
    public PuzzleMode puzzleMode;
    public int catchZoneSliderValue;
    public int dropZoneSliderValue;
    public HashMap<Integer, Boolean> sets;
    public Preferences prefs;
    /**
     * Screen to return to when loading ends; only showLoading writes it, and never with the
     * loading screen itself.
     */
    public Screen savedScreen;

    /**
     * True from resume until loadingFinished, and back does nothing during that time.
     */
    private boolean resumeMode = false;


    @Override
    public void create() {
        prefs = Gdx.app.getPreferences("commonSettings");
        // The stored value is an ordinal written by changeMode; 0 selects ORDERED when nothing is
        // stored.
        puzzleMode = PuzzleMode.values()[prefs.getInteger("mode", 0)];
        catchZoneSliderValue = prefs.getInteger("catchZoneSliderValue", 3);
        dropZoneSliderValue = prefs.getInteger("dropZoneSliderValue", 3);
        sets = new HashMap<Integer, Boolean>();
        // Every set defaults to enabled, so on first run sets 1, 2 and 3 are all true.
        for (int i = 1; i <= PUZZLE_SET_LIMIT; i++) {
            sets.put(i, prefs.getBoolean("set_"+i, true));
        }

        resourceManager = new ResourceManager();
        assetsConfig = new AssetsConfig(resourceManager);
        soundsConfig = new SoundsConfig();
        // This must exist before showMenu below, because showMenu may switch to it.
        loadingScreen = new LoadingScreen(this);

        showMenu();
    }

    public void changeMode(PuzzleMode mode) {
        puzzleMode = mode;
        prefs.putInteger("mode", mode.ordinal());
        prefs.flush();
    }

    public void changeCatchZoneSliderValue(int val) {
        catchZoneSliderValue = val;
        prefs.putInteger("catchZoneSliderValue", val);
        prefs.flush();
    }

    public void changeDropZoneSliderValue(int val) {
        dropZoneSliderValue = val;
        prefs.putInteger("dropZoneSliderValue", val);
        prefs.flush();
    }

    public void showLoading() {
        // Skipping this when already loading keeps savedScreen on the real target rather than on
        // the loading screen.
        if (!(getScreen() instanceof LoadingScreen)) {
            savedScreen = getScreen();
            setScreen(loadingScreen);
        }
    }

    public void showPuzzle() {
        if (puzzleScreen == null)
            puzzleScreen = new PuzzleScreen(this);

        showScreen(puzzleScreen);
    }

    public void showChoose() {
        if (chooseScreen == null)
            chooseScreen = new ChooseScreen(this);

        showScreen(chooseScreen);
    }


    public void showMenu() {
        if (menuScreen == null)
            menuScreen = new MenuScreen(this);

        showScreen(menuScreen);
    }

    public void showScreen(GameScreen screen) {
        // The target is set first so that showLoading saves it as savedScreen; loadingFinished
        // then returns to it rather than to the previous screen.
        setScreen(screen);
        if (!screen.isLoadingFinished()) {
            screen.startLoading();
            showLoading();
        } else {
            screen.loadingFinished();
        }
    }

    public void quit() {
        Gdx.app.exit();
    }

    @Override
    public void dispose() {
        super.dispose();

        if (puzzleScreen != null) {
            puzzleScreen.dispose();
        }
        if (chooseScreen != null) {
            chooseScreen.dispose();
        }
        if (menuScreen != null) {
            menuScreen.dispose();
        }
        if (settingsScreen != null) {
            settingsScreen.dispose();
        }

        resourceManager.dispose();
    }

    public PuzzleScreen getPuzzleScreen() {
        if (puzzleScreen == null)
            puzzleScreen = new PuzzleScreen(this);
        return puzzleScreen;
    }

    /**
     * The loading screen is first resolved to the screen being loaded, so back acts on that
     * target. Puzzle goes to choose, choose or settings go to menu, and anything else, such as the
     * menu, exits.
     */
    public void back() {
        if (!resumeMode) {
            Screen active = getScreen();
            if (active instanceof LoadingScreen)
                active = savedScreen;

            if (active instanceof ChooseScreen || active instanceof SettingsScreen)
                showMenu();
            else if (active instanceof PuzzleScreen)
                showChoose();
            else
                quit(); //exit from application
        }
    }

    @Override
    public void resume() {
        resumeMode = true; // will ignore any calls to back() while in resume mode
        // When already loading, savedScreen is left as it is; otherwise the current screen is
        // saved so loadingFinished returns to it.
        if (getScreen() instanceof LoadingScreen)
            super.resume();
        else {
            showLoading(); // save current screen and set loading screen
            super.resume();
        }
    }

    /**
     * Restores the screen that was saved before the loading screen was shown
     */
    public void loadingFinished() {
        // Clearing the flag re-enables back. savedScreen must be a GameScreen because of the cast
        // below.
        resumeMode = false;
        setScreen(savedScreen); // restore screen
        ((GameScreen) savedScreen).loadingFinished();
    }

    public void showSettings() {
        if (settingsScreen == null)
            settingsScreen = new SettingsScreen(this);
        showScreen(settingsScreen);
    }

    /**
     * Keys match those read in create; for example, set 2 is stored as set_2.
     */
    public void setSetChecked(int set, boolean checked) {
        sets.put(set, checked);
        prefs.putBoolean("set_" + set, checked);
        prefs.flush();
    }
}
