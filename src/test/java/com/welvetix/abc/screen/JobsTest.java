/*
 * Checks each job of the game end to end through TestGame, which runs the real AbcGame on the
 * headless backend. The tests move between screens by touching the middle of bodies and rendering
 * frames on the test thread. They then assert on the bodies of the current screen's world, on the
 * models behind their controllers, on stored preferences and on when each sound was logged as
 * played. Tests that wait for voices render wall-clock time, so their bounds are timing windows
 * rather than exact values.
 */
package com.welvetix.abc.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.welvetix.abc.PuzzleMode;
import com.welvetix.abc.controller.BackButtonController;
import com.welvetix.abc.controller.MinusSliderController;
import com.welvetix.abc.controller.OptSliderController;
import com.welvetix.abc.controller.PlusSliderController;
import com.welvetix.abc.controller.choose.ChoosePuzzleController;
import com.welvetix.abc.controller.menu.QuitButtonController;
import com.welvetix.abc.controller.menu.SettingsButtonController;
import com.welvetix.abc.controller.menu.StartButtonController;
import com.welvetix.abc.controller.puzzle.NextButtonController;
import com.welvetix.abc.controller.puzzle.PieceController;
import com.welvetix.abc.controller.puzzle.RestartButtonController;
import com.welvetix.abc.controller.puzzle.VoiceButtonController;
import com.welvetix.abc.controller.settings.ChooseSet1CheckboxController;
import com.welvetix.abc.controller.settings.ChooseSet2CheckboxController;
import com.welvetix.abc.controller.settings.OrderedRadioController;
import com.welvetix.abc.controller.settings.RandomRadioController;
import com.welvetix.abc.model.puzzle.PieceModel;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;

/** One test for each job of the game, driven as a user drives it. */
public class JobsTest {
    /**
     * Before each test the rule deletes the stored preferences and starts a fresh game, and it
     * disposes the game afterwards, so no test sees another's settings or screen.
     */
    @Rule
    public final TestGame t = new TestGame();

    @Test
    public void startShowsLoadingThenMenu() {
        // Right after creation the game is on the loading screen; load() renders until that screen
        // is left and returns the one that follows.
        assertTrue(t.screen() instanceof LoadingScreen);
        assertTrue(t.load() instanceof MenuScreen);
        assertEquals(1, t.bodies(StartButtonController.class).size());
        assertEquals(1, t.bodies(QuitButtonController.class).size());
        assertEquals(1, t.bodies(SettingsButtonController.class).size());
    }

    @Test
    public void startOpensChooseWithATilePerPuzzle() {
        assertTrue(t.choose() instanceof ChooseScreen);
        // Three tiles, the same three that puzzle(0), puzzle(1) and puzzle(2) tap in the other
        // tests.
        assertEquals(3, t.bodies(ChoosePuzzleController.class).size());
        assertEquals(1, t.bodies(BackButtonController.class).size());
    }

    @Test
    public void tileOpensItsPuzzleAndPlaysTheVoice() {
        t.puzzle(1);
        // Taken once the puzzle screen is up, so the delay below runs from display to the first
        // play of the voice.
        long shown = System.currentTimeMillis();
        assertEquals("puzzle2", t.target().getId());
        Rectangle targetBounds = t.target().getBounds();
        List<Body> pieces = t.bodies(PieceController.class);
        assertEquals(3, pieces.size());
        // Every piece starts right of the target's rectangle, so none begins on its place.
        for (Body piece : pieces)
            assertTrue(piece.getPosition().x >= targetBounds.x + targetBounds.width);
        assertEquals(1, t.bodies(VoiceButtonController.class).size());
        assertEquals(1, t.bodies(BackButtonController.class).size());
        // The game only advances when frames are rendered here, so 1.2 s of frames gives the
        // delayed voice time to play.
        t.frames(1200);
        long delay = TestGame.playedAt("data/sounds/puzzle2.ogg") - shown;
        // The 600 to 1100 ms window absorbs frame and sleep jitter around the voice's delay.
        assertTrue("voice after " + delay, delay > 600 && delay < 1100);
    }

    @Test
    public void pieceDropsOnItsPlaceOrGoesBack() {
        t.puzzle(0);
        Body piece = t.body(PieceController.class);
        Vector2 p = TestGame.point(piece);
        t.screen().touchDown((int) p.x, (int) p.y, 0, 0);
        // The model is read from the body the touch actually caught, which need not be the body
        // passed in.
        PieceModel model = ((PieceController) t.screen().hitBody.getUserData()).getModel();
        Rectangle start = new Rectangle(model.getBounds());
        // Picks the drag direction: with start.y at 50, up is 20, and because screen y grows
        // downward, subtracting it from the touch y raises the model's y from 50 to 70.
        int up = start.y < 90 ? 20 : -20;
        t.screen().touchDragged((int) p.x - 40, (int) p.y - up, 0);
        // While held, the piece follows the drag one to one on both axes.
        assertEquals(start.x - 40, model.getBounds().x, 0.01f);
        assertEquals(start.y + up, model.getBounds().y, 0.01f);
        t.screen().touchUp((int) p.x - 40, (int) p.y - up, 0, 0);
        // Released away from its place, the piece returns exactly to its starting bounds.
        assertEquals(start, model.getBounds());
        assertTrue(TestGame.playedAt("data/sounds/touchDown.ogg") > 0);
        assertTrue(TestGame.playedAt("data/sounds/touchUp.ogg") > 0);

        // drop() moves the caught piece by its target minus its bounds, so with offsets of 0 it
        // lands exactly on the target.
        PieceModel placed = t.drop(piece, 0, 0).getModel();
        assertTrue(placed.isFixed());
        assertEquals(placed.getTarget().x, placed.getBounds().x, 0.01f);
        assertEquals(placed.getTarget().y, placed.getBounds().y, 0.01f);
        // The placed piece's body is no longer an active PieceController body, which leaves one of
        // puzzle1's two pieces.
        assertEquals(1, t.bodies(PieceController.class).size());
    }

    @Test
    public void lastPieceFinishesThePuzzle() {
        t.puzzle(0);
        assertEquals("puzzle1_1_pic", t.target().getPicAlias());
        t.solve();
        assertTrue(t.target().isFinished());
        assertEquals(1, t.bodies(NextButtonController.class).size());
        assertEquals(1, t.bodies(RestartButtonController.class).size());
        // Finishing adds a second voice button next to the first.
        assertEquals(2, t.bodies(VoiceButtonController.class).size());
        t.frames(1800);
        assertTrue(TestGame.playedAt("data/sounds/puzzle1_1_full.ogg") > 0);

        // After a finish, going back and reopening puzzle1 shows the picture of set 2 instead of
        // set 1.
        t.tap(t.body(BackButtonController.class));
        t.load();
        t.tap(t.bodies(ChoosePuzzleController.class).get(0));
        t.load();
        assertEquals("puzzle1_2_pic", t.target().getPicAlias());
    }

    @Test
    public void voiceButtonsReplayTheVoiceAndTheFullSentence() {
        t.puzzle(0);
        t.frames(1000);
        // Clears the log so the voice played during the first second cannot satisfy the check
        // below.
        TestGame.played.clear();
        long tapped = System.currentTimeMillis();
        t.tap(t.body(VoiceButtonController.class));
        t.frames(200);
        // The voice plays at once on the tap, inside the 200 ms of frames that follow.
        assertTrue(TestGame.playedAt("data/sounds/puzzle1.ogg") - tapped < 200);

        t.solve();
        t.frames(1800);
        TestGame.played.clear();
        // bodies() sorts left to right, so index 1 is the second voice button from the left.
        t.tap(t.bodies(VoiceButtonController.class).get(1));
        t.frames(1500);
        long voice = TestGame.playedAt("data/sounds/puzzle1.ogg");
        long full = TestGame.playedAt("data/sounds/puzzle1_1_full.ogg");
        assertTrue(voice > 0);
        // This button plays the voice, then the full sentence about a second later; the 900 to
        // 1300 ms window absorbs frame timing.
        assertTrue("full voice after " + (full - voice), full - voice > 900 && full - voice < 1300);
    }

    @Test
    public void nextShowsTheNextPuzzle() {
        t.puzzle(0);
        t.solve();
        t.tap(t.body(NextButtonController.class));
        t.load();
        // Next leads from puzzle1 to puzzle2, which starts unfinished.
        assertEquals("puzzle2", t.target().getId());
        assertFalse(t.target().isFinished());
    }

    @Test
    public void restartShowsTheSamePuzzleAgain() {
        t.puzzle(0);
        t.solve();
        t.tap(t.body(RestartButtonController.class));
        t.load();
        assertEquals("puzzle1", t.target().getId());
        assertFalse(t.target().isFinished());
        List<Body> pieces = t.bodies(PieceController.class);
        // Restart rebuilds puzzle1 with both of its pieces loose again.
        assertEquals(2, pieces.size());
        for (Body piece : pieces)
            assertFalse(((PieceController) piece.getUserData()).getModel().isFixed());
    }

    @Test
    public void backLeadsToTheScreenBefore() {
        t.puzzle(0);
        t.tap(t.body(BackButtonController.class));
        // Back leads from a puzzle to choose, the back key leads from choose to the menu, and back
        // leads from settings to the menu.
        assertTrue(t.load() instanceof ChooseScreen);
        t.screen().keyDown(Input.Keys.BACK);
        assertTrue(t.load() instanceof MenuScreen);
        t.settings();
        t.tap(t.body(BackButtonController.class));
        assertTrue(t.load() instanceof MenuScreen);
        t.screen().keyDown(Input.Keys.BACK);
        // The back key on the menu ends the app; this frame runs the posted runnables, after which
        // the app no longer reports running.
        t.frame();
        assertFalse(t.app.isRunning());
    }

    @Test
    public void quitEndsTheProgram() {
        // The quit button is on the menu, which is the screen reached after the first load.
        t.load();
        t.tap(t.body(QuitButtonController.class));
        t.frame();
        assertFalse(t.app.isRunning());
    }

    @Test
    public void radiosSelectOneModeAndStoreIt() {
        t.settings();
        RandomRadioController random = (RandomRadioController) t.body(RandomRadioController.class).getUserData();
        OrderedRadioController ordered = (OrderedRadioController) t.body(OrderedRadioController.class).getUserData();
        t.tap(t.body(RandomRadioController.class));
        assertTrue(random.getModel().isSelected());
        assertFalse(ordered.getModel().isSelected());
        // Random mode is stored as 1 under "mode" and ordered mode as 0, and only one radio is
        // selected at a time.
        assertEquals(PuzzleMode.RANDOM, t.game.puzzleMode);
        assertEquals(1, t.game.prefs.getInteger("mode"));
        t.tap(t.body(OrderedRadioController.class));
        assertTrue(ordered.getModel().isSelected());
        assertFalse(random.getModel().isSelected());
        assertEquals(0, t.game.prefs.getInteger("mode"));
    }

    @Test
    public void checkboxesChooseThePictureSetsShown() {
        t.settings();
        t.tap(t.body(ChooseSet1CheckboxController.class));
        t.tap(t.body(ChooseSet2CheckboxController.class));
        // Set 2 unchecks because set 3 is still checked.
        assertFalse(((ChooseSet2CheckboxController) t.body(ChooseSet2CheckboxController.class).getUserData()).getModel().isChecked());
        // getBoolean defaults to true, so these false values prove both sets were explicitly
        // stored as unchecked.
        assertFalse(t.game.prefs.getBoolean("set_1", true));
        assertFalse(t.game.prefs.getBoolean("set_2", true));
        t.tap(t.body(BackButtonController.class));
        t.puzzle(0);
        // With only set 3 left, puzzle1 shows its set-3 picture.
        assertEquals("puzzle1_3_pic", t.target().getPicAlias());
    }

    @Test
    public void catchZoneSliderSetsHowFarATouchCatchesAPiece() {
        t.settings();
        // One plus from the catch zone default of 3 stores 4.
        t.tap(t.body(PlusSliderController.class));
        assertEquals(4, t.game.prefs.getInteger("catchZoneSliderValue"));
        // Option marks sort left to right, and the leftmost, index 0, sets the catch zone to 1.
        t.tap(t.bodies(OptSliderController.class).get(0));
        assertEquals(1, t.game.catchZoneSliderValue);
        assertEquals(1, t.game.prefs.getInteger("catchZoneSliderValue"));
        t.tap(t.body(BackButtonController.class));
        t.puzzle(0);
        // At value 1 a touch 60 units left of the leftmost piece still catches it, while RulesTest
        // shows the default misses at 45: a smaller value means a wider catch zone.
        assertEquals(PieceController.class, t.touchLeftOfPieces(60));
    }

    @Test
    public void dropZoneSliderSetsHowCloseAPieceMustBeDropped() {
        t.settings();
        // The second minus from the left belongs to the drop zone slider, and two taps from its
        // default of 3 bring it to 1.
        t.tap(t.bodies(MinusSliderController.class).get(1));
        t.tap(t.bodies(MinusSliderController.class).get(1));
        assertEquals(1, t.game.dropZoneSliderValue);
        assertEquals(1, t.game.prefs.getInteger("dropZoneSliderValue"));
        t.tap(t.body(BackButtonController.class));
        t.puzzle(0);
        // At value 1 a drop 60 units off target still fixes the piece, wider than the default,
        // which rejects 50.
        assertTrue(t.drop(t.body(PieceController.class), 60, 0).getModel().isFixed());
    }

    @Test
    public void settingsAreReadBackAtTheNextStart() {
        t.settings();
        t.tap(t.body(RandomRadioController.class));
        t.tap(t.body(ChooseSet1CheckboxController.class));
        t.tap(t.bodies(MinusSliderController.class).get(0));
        t.tap(t.bodies(OptSliderController.class).get(7));
        // restart() disposes the game and starts a new one without deleting the preferences, so
        // every value below is read back from storage.
        t.restart();
        assertEquals(PuzzleMode.RANDOM, t.game.puzzleMode);
        // sets is keyed by set number, and only set 1 was unchecked.
        assertFalse(t.game.sets.get(1));
        assertTrue(t.game.sets.get(2));
        // One minus from the default of 3 leaves the catch zone at 2.
        assertEquals(2, t.game.catchZoneSliderValue);
        // Of the eight option marks, indices 4 to 7 belong to the drop zone slider, and index 7
        // sets it to 4.
        assertEquals(4, t.game.dropZoneSliderValue);
        t.settings();
        assertTrue(((RandomRadioController) t.body(RandomRadioController.class).getUserData()).getModel().isSelected());
    }

    @Test
    public void pauseStopsTheVoiceAndResumeReturnsToTheScreen() {
        t.puzzle(2);
        t.game.pause();
        // While paused, rendering frames never starts the puzzle's voice; -1 means puzzle3.ogg was
        // never logged.
        t.frames(1200);
        assertEquals(-1, TestGame.playedAt("data/sounds/puzzle3.ogg"));
        t.game.resume();
        // Resuming goes through loading again and lands back on the same puzzle.
        assertTrue(t.screen() instanceof LoadingScreen);
        assertTrue(t.load() instanceof PuzzleScreen);
        assertEquals("puzzle3", t.target().getId());
    }
}
