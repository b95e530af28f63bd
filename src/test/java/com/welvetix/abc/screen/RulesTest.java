/*
 * Checks the limits and branches the jobs rest on. These are the slider bounds, the last checked
 * picture set, how ordered and random modes choose a puzzle's picture, and the drop and catch
 * distances. They also cover puzzle wraparound and the puzzle limit, back during loading, the
 * resolution tier chosen from screen size and the asset config bounds. Several tests write game
 * fields such as dropZoneSliderValue or PUZZLE_LIMIT directly instead of using the settings
 * screen.
 */
package com.welvetix.abc.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.controller.BackButtonController;
import com.welvetix.abc.controller.MinusSliderController;
import com.welvetix.abc.controller.PlusSliderController;
import com.welvetix.abc.controller.choose.ChoosePuzzleController;
import com.welvetix.abc.controller.puzzle.NextButtonController;
import com.welvetix.abc.controller.puzzle.PieceController;
import com.welvetix.abc.controller.settings.ChooseSet1CheckboxController;
import com.welvetix.abc.controller.settings.ChooseSet2CheckboxController;
import com.welvetix.abc.controller.settings.ChooseSet3CheckboxController;
import com.welvetix.abc.controller.settings.RandomRadioController;

import org.junit.Rule;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The rules and branches that the jobs rest on. */
public class RulesTest {
    @Rule
    public final TestGame t = new TestGame();


    @Test
    public void sliderStopsAtOneAndFour() {
        t.settings();
        // Four presses from the default of 3 would pass both ends, so the value stops at 1 and
        // then at 4.
        for (int i = 0; i < 4; i++) t.tap(t.body(MinusSliderController.class));
        assertEquals(1, t.game.catchZoneSliderValue);
        for (int i = 0; i < 4; i++) t.tap(t.body(PlusSliderController.class));
        assertEquals(4, t.game.catchZoneSliderValue);
    }

    @Test
    public void lastCheckedSetCannotBeUnchecked() {
        t.settings();
        t.tap(t.body(ChooseSet1CheckboxController.class));
        // With sets 1 and 3 unchecked, set 2 is the last one checked, so tapping it leaves it
        // checked.
        t.tap(t.body(ChooseSet3CheckboxController.class));
        t.tap(t.body(ChooseSet2CheckboxController.class));
        assertTrue(((ChooseSet2CheckboxController) t.body(ChooseSet2CheckboxController.class).getUserData()).getModel().isChecked());
        assertTrue(t.game.sets.get(2));
    }

    /**
     * Goes back to choose and reopens the first puzzle, returning the picture chosen for this
     * opening.
     */
    String pictureOfPuzzle1() {
        t.tap(t.body(BackButtonController.class));
        t.load();
        t.tile(0);
        return t.target().getPicAlias();
    }

    @Test
    public void orderedModeSkipsDisabledSetsAndWraps() {
        t.settings();
        t.tap(t.body(ChooseSet2CheckboxController.class));
        t.tap(t.body(BackButtonController.class));
        t.puzzle(0);
        assertEquals("puzzle1_1_pic", t.target().getPicAlias());
        t.solve();
        // With set 2 off, the opening after a solve skips from set 1 to set 3, and the next one
        // wraps back to set 1.
        assertEquals("puzzle1_3_pic", pictureOfPuzzle1());
        t.solve();
        assertEquals("puzzle1_1_pic", pictureOfPuzzle1());
    }

    @Test
    public void randomModePicksOnlyEnabledSets() {
        t.settings();
        t.tap(t.body(RandomRadioController.class));
        t.tap(t.body(ChooseSet2CheckboxController.class));
        t.tap(t.body(BackButtonController.class));
        t.puzzle(0);
        Set<String> seen = new HashSet<String>();
        // Forty random openings show both enabled sets and never set 2.
        for (int i = 0; i < 40; i++) seen.add(pictureOfPuzzle1());
        assertEquals(new HashSet<String>(Arrays.asList("puzzle1_1_pic", "puzzle1_3_pic")), seen);
    }

    @Test
    public void dropZoneValueSetsHowCloseAPieceMustBeDropped() {
        t.puzzle(0);
        // At the default, a drop 50 units off misses and the piece goes back, while 30 units off
        // is fixed.
        assertFalse(t.drop(t.body(PieceController.class), 0, 50).getModel().isFixed());
        assertTrue(t.drop(t.body(PieceController.class), 0, 30).getModel().isFixed());
        // Value 4 narrows the zone, so in puzzle2 a drop 30 off misses and 15 off is fixed.
        t.game.dropZoneSliderValue = 4;
        t.tap(t.body(BackButtonController.class));
        t.load();
        t.tile(1);
        assertFalse(t.drop(t.body(PieceController.class), -30, 0).getModel().isFixed());
        assertTrue(t.drop(t.body(PieceController.class), -15, 0).getModel().isFixed());
    }

    @Test
    public void catchZoneValueSetsHowFarOffATouchCatchesAPiece() {
        t.puzzle(0);
        assertEquals(PieceController.class, t.touchLeftOfPieces(30));
        assertNull(t.touchLeftOfPieces(45));
        t.game.catchZoneSliderValue = 4;
        // The value is read at touch time, so setting it to 4 turns a 30-unit touch into a miss
        // without reopening the screen.
        assertNull(t.touchLeftOfPieces(30));
    }

    @Test
    public void nextWrapsAfterTheLastPuzzleAndAtThePuzzleLimit() {
        t.puzzle(2);
        t.solve();
        t.tap(t.body(NextButtonController.class));
        t.load();
        // Next after puzzle3, the last puzzle, wraps to puzzle1.
        assertEquals("puzzle1", t.target().getId());
        // With the limit at 2, next wraps after puzzle2 instead of puzzle3.
        t.game.PUZZLE_LIMIT = 2;
        t.solve();
        t.tap(t.body(NextButtonController.class));
        t.load();
        assertEquals("puzzle2", t.target().getId());
        t.solve();
        t.tap(t.body(NextButtonController.class));
        t.load();
        assertEquals("puzzle1", t.target().getId());
    }

    @Test
    public void chooseShowsAtMostPuzzleLimitTiles() {
        // Set before the choose screen is built, so it shows only two tiles.
        t.game.PUZZLE_LIMIT = 2;
        t.choose();
        assertEquals(2, t.bodies(ChoosePuzzleController.class).size());
    }

    @Test
    public void backWhileLoadingFollowsTheSavedScreen() {
        t.choose();
        t.tap(t.bodies(ChoosePuzzleController.class).get(0));
        assertTrue(t.screen() instanceof LoadingScreen);
        // Back pressed while loading leads to choose, the screen the tap came from, not to the
        // puzzle being loaded.
        t.screen().keyDown(Input.Keys.BACK);
        assertTrue(t.load() instanceof ChooseScreen);
    }

    @Test
    public void resourceManagerPicksTheResolutionTier() {
        // Each ResourceManager takes the screen size current when it is built, so each instance
        // keeps the tier of the size set just before it.
        TestGame.width = 300;
        TestGame.height = 200;
        ResourceManager small = new ResourceManager();
        TestGame.width = 480;
        TestGame.height = 800;
        ResourceManager portrait = new ResourceManager();
        TestGame.width = 800;
        TestGame.height = 480;
        // A 300x200 screen picks the 320x240 tier with a scale factor of 0, and a 480x800 portrait
        // screen picks 800x480 but takes its graphics from 1280x720, scaled by 480/720.
        assertEquals("320x240", small.getNearestResolution());
        assertEquals("data/gfx/320x240", small.getGfxDir());
        assertEquals(0f, small.getResolutionScaleFactor(), 0f);
        assertEquals("800x480", portrait.getNearestResolution());
        assertEquals("data/gfx/1280x720", portrait.getGfxDir());
        assertEquals(480f / 720f, portrait.getResolutionScaleFactor(), 1e-6f);
        t.load();
        // In the default 800x480 game, the back sprite is 64 wide.
        assertEquals(64f, t.game.resourceManager.createSprite("common_png.pack", "back").getWidth(), 0f);
    }

    @Test
    public void assetsConfigTakesTheMarginsOff() {
        // The bounds that the asset config returns for next.png, with the margins removed.
        assertEquals(new Rectangle(276, 10, 64, 64), t.game.assetsConfig.getBounds("next.png"));
    }
}
