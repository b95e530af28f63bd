/*
 * Runs one picture puzzle on a game screen: a target picture on the left, with its pieces
 * scattered over the screen area to its right. setPuzzle picks the puzzle and its art set and
 * records the previous texture pack. The loading methods then fetch that pack's textures and body
 * config, and loadingFinished calls placePuzzle to build the target, pieces and voice buttons.
 * Each piece controller reports matches back through pieceTargetMatched, which reorders the piece
 * list and, once every piece is fixed, reveals the next, restart and full-voice buttons. The piece
 * list order is shared by drawing and touch hit-testing.
 */
package com.welvetix.abc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.GameConfig;
import com.welvetix.abc.PuzzleMode;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.controller.BackButtonController;
import com.welvetix.abc.controller.puzzle.NextButtonController;
import com.welvetix.abc.controller.puzzle.PieceController;
import com.welvetix.abc.controller.puzzle.PieceControllerListener;
import com.welvetix.abc.controller.puzzle.RestartButtonController;
import com.welvetix.abc.controller.puzzle.TargetController;
import com.welvetix.abc.controller.puzzle.VoiceButtonController;
import com.welvetix.abc.model.BackButtonModel;
import com.welvetix.abc.model.puzzle.NextButtonModel;
import com.welvetix.abc.model.puzzle.PieceModel;
import com.welvetix.abc.model.puzzle.PuzzleScreenModel;
import com.welvetix.abc.model.puzzle.RestartButtonModel;
import com.welvetix.abc.model.puzzle.TargetModel;
import com.welvetix.abc.model.puzzle.VoiceButtonModel;
import com.welvetix.abc.view.BackButtonRenderer;
import com.welvetix.abc.view.puzzle.FullVoiceButtonRenderer;
import com.welvetix.abc.view.puzzle.NextButtonRenderer;
import com.welvetix.abc.view.puzzle.PieceRenderer;
import com.welvetix.abc.view.puzzle.PuzzleScreenRenderer;
import com.welvetix.abc.view.puzzle.RestartButtonRenderer;
import com.welvetix.abc.view.puzzle.TargetRenderer;
import com.welvetix.abc.view.puzzle.VoiceButtonRenderer;

import java.util.HashMap;

public class PuzzleScreen
        extends GameScreen
        implements PieceControllerListener {

    /**
     * Delay passed to playSound for the short voice clip that plays once a puzzle is placed.
     */
    private final float VOICE_DELAY = .8f;
    /**
     * Delay passed to playSound for the full clip that plays when the puzzle is finished.
     */
    private final float FULL_VOICE_DELAY = .5f;
    private BackButtonController backButtonController;
    /**
     * Puzzle shown before the current one, kept so setPuzzle can unload its texture packs when the
     * next puzzle uses a different pack.
     */
    private TargetModel lastTargetModel;
    private NextButtonController nextButtonController;
    private RestartButtonController restartButtonController;
    private TargetController targetController;
    /**
     * Cleared by setPuzzle and set at the end of placePuzzle, so loadingFinished builds the scene
     * only once per chosen puzzle.
     */
    private boolean puzzlePlaced = false;
    private PuzzleScreenRenderer renderer;
    /**
     * 1-based position of the current puzzle among the config keys, counted in setPuzzle and
     * compared with PUZZLE_LIMIT in setNextPuzzle.
     */
    private int currentPuzzle = 1;
    private TargetModel targetModel;
    private VoiceButtonController voiceButtonController;
    private VoiceButtonController fullVoiceButtonController;
    VoiceButtonModel voiceButtonModel;
    public AbcGame game;
    private PuzzleScreenModel model;
    /**
     * Order matters: a matched piece is moved to index 0, and defineHitBody prefers the hit piece
     * with the highest index.
     */
    private Array<PieceController> pieceControllerList;
    private GameConfig gameConfig;
    /**
     * Maps each puzzle id to the art set it will use next in ORDERED mode, starting at 1.
     */
    private HashMap<String, Integer> puzzleSet;

    public PuzzleScreen(AbcGame game) {
        // Allows the base screen to collect several touched bodies at once, which defineHitBody
        // then chooses among.
        multiBodyMode = true;
        this.game = game;
        model = new PuzzleScreenModel();
        world = model.getWorld();
        pieceControllerList = new Array<PieceController>();
        gameConfig = new GameConfig();
        getResourceManager().loadSound("data/sounds/touchDown.ogg");
        getResourceManager().loadSound("data/sounds/touchUp.ogg");
        puzzleSet = new HashMap<String, Integer>();
        // Gives every puzzle id from the config a starting set of 1.
        while (gameConfig.getKeys().hasNext()) {
            puzzleSet.put(gameConfig.getKeys().next(), 1);
        }
    }

    @Override
    public boolean isLoadingFinished() {
        // Reports done only when the common pack, both image packs and the body config for the
        // current target's pack are all loaded; targetModel must already be set by setPuzzle.
        return getResourceManager().hasTexturePack("common_png.pack") &&
                getResourceManager().hasTexturePack("puzzles" + targetModel.getPack() + "_png.pack") &&
                getResourceManager().hasTexturePack("puzzles" + targetModel.getPack() + "_jpg.pack") &&
                getResourceManager().hasBodyPack("data/puzzles" + targetModel.getPack() + "BodyConf.json");
    }

    @Override
    public void startLoading() {
        getResourceManager().loadTexturePack("common_png.pack");
        getResourceManager().loadTexturePack("puzzles" + targetModel.getPack() + "_png.pack");
        getResourceManager().loadTexturePack("puzzles" + targetModel.getPack() + "_jpg.pack");
        getResourceManager().loadBodyPack("data/puzzles" + targetModel.getPack() + "BodyConf.json");
    }

    @Override
    public void loadingFinished() {
        super.loadingFinished();
        if (!puzzlePlaced) {
            placePuzzle();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key leaves the screen but is still passed on to the base handler.
        if (keycode == Input.Keys.BACK) {
            game.back();
        }
        return super.keyDown(keycode);
    }

    @Override
    public void dispose() {
        // Puzzle-specific controllers are released first, and the screen-wide controls only if
        // init has created them.
        clear();
        if (isInitCompleted()) {
            backButtonController.dispose();
            nextButtonController.dispose();
            restartButtonController.dispose();
            renderer.dispose();
            model.dispose();
        }

    }

    @Override
    protected void init() {
        super.init();
        renderer = new PuzzleScreenRenderer(game.resourceManager);
        camera = renderer.getCamera();
        BackButtonModel backButtonModel = new BackButtonModel();
        backButtonController = new BackButtonController(
                backButtonModel,
                new BackButtonRenderer(
                        renderer.getSpriteBatch(),
                        backButtonModel,
                        world,
                        game.resourceManager),
                game);
        backButtonController.create();
        NextButtonModel nextButton = new NextButtonModel();
        nextButtonController = new NextButtonController(
                nextButton,
                new NextButtonRenderer(
                        renderer.getSpriteBatch(),
                        nextButton,
                        model.getWorld(),
                        game.resourceManager),
                this);
        nextButtonController.create();
        RestartButtonModel restartButton = new RestartButtonModel();
        restartButtonController = new RestartButtonController(
                restartButton,
                new RestartButtonRenderer(
                        renderer.getSpriteBatch(),
                        restartButton,
                        model.getWorld(),
                        game.resourceManager),
                this);
        Sprite backButtonSprite = backButtonController.getRenderer().getSprite();
        Sprite restartButtonSprite = restartButtonController.getRenderer().getSprite();
        restartButtonSprite.setX(backButtonSprite.getX());
        // The restart button shares the back button's x and is centred vertically on the screen.
        restartButtonSprite.setY(Gdx.graphics.getHeight() / 2 - restartButtonSprite.getHeight() / 2);
        restartButtonController.create();
    }

    private void clear() {
        // Each instanceof check here also works as a null check, since it is false before the
        // first puzzle has been placed.
        if (targetController instanceof TargetController) {
            targetController.dispose();
        }
        for (PieceController controller: pieceControllerList) {
            controller.dispose();
        }
        pieceControllerList.clear();
        if (voiceButtonController instanceof VoiceButtonController) {
            voiceButtonController.dispose();
            voiceButtonController = null;
        }
        if (fullVoiceButtonController instanceof VoiceButtonController) {
            fullVoiceButtonController.dispose();
        }
        fullVoiceButtonController = null;
    }

    public TargetController getTargetController() {
        return targetController;
    }

    @Override
    public void render(float delta) {
        renderer.start(model);
        renderer.render(model);
        backButtonController.render();
        voiceButtonController.render();
        if (targetController.getModel().isFinished()) {
            for (PieceController pieceController: pieceControllerList) {
                pieceController.render();
            }
        }
        targetController.render();
        if (targetController.getModel().isFinished()) {
            fullVoiceButtonController.render();
            nextButtonController.render();
            restartButtonController.render();
        } else {
            for (PieceController pieceController: pieceControllerList) {
                pieceController.render();
            }
        }
        renderer.finish(model);
        // Checked every frame, so completePuzzles is called each frame while the last puzzle in
        // the config stays finished.
        if (targetController.getModel().isFinished() &&
                ! gameConfig.getKeys().hasNext()) {
            completePuzzles();
        }
    }

    /**
     * Rewinds the shared key iterator so that next() returns the first puzzle id.
     */
    public void setFirstPuzzle() {
        gameConfig.getKeys().reset();
        setPuzzle(gameConfig.getKeys().next());
    }

    /**
     * Loads no assets itself; it only prepares the target model and voice model, and resets
     * puzzlePlaced so the next loadingFinished builds the scene.
     */
    public void setPuzzle(String id) {
        clear();
        gameConfig.getKeys().reset();
        currentPuzzle = 1;
        // Walks the keys to count the puzzle's position, e.g. with keys a, b, c and id "b" the
        // result is 2. The iterator is left just past the id so setNextPuzzle's next() returns the
        // following one. An id not in the config leaves the count at the number of keys plus one.
        while (gameConfig.getKeys().hasNext()) {
            String puzzleId = gameConfig.getKeys().next();
            if (puzzleId.equalsIgnoreCase(id)) {
                break;
            }
            currentPuzzle ++;
        }
        targetModel = new TargetModel();
        targetModel.setId(
                id,
                getSetFor(id));
        // Only the two image packs of the old pack are unloaded, and only when the pack name
        // changes.
        if (lastTargetModel instanceof TargetModel &&
                ! targetModel.getPack().equals(lastTargetModel.getPack())) {
            getResourceManager().unloadTexturePack("puzzles" + lastTargetModel.getPack() + "_png.pack");
            getResourceManager().unloadTexturePack("puzzles" + lastTargetModel.getPack() + "_jpg.pack");
        }
        lastTargetModel = targetModel;
        Array<String> sounds = new Array<String>();
        sounds.add(targetModel.getSoundFile());
        voiceButtonModel = new VoiceButtonModel(sounds);
        puzzlePlaced = false;
    }

    /**
     * Chooses which art set the puzzle uses; the result stays 1 for any other mode.
     */
    private int getSetFor(String id) {
        int result = 1;
        switch (game.puzzleMode) {
            // Starts from the stored set and moves forward past disabled sets, wrapping after
            // PUZZLE_SET_LIMIT to 1. With limit 5, stored 5, set 5 disabled and set 1 enabled, the
            // result is 1. If it comes back round to the start, the loop stops and returns the
            // start set even when that set is disabled.
            case ORDERED: {
                int startSet = puzzleSet.get(id);
                int set = puzzleSet.get(id);
                while (! game.sets.get(set)) {
                    set ++;
                    if (set > game.PUZZLE_SET_LIMIT) {
                        set = 1;
                    }
                    if (set == startSet) {
                        break;
                    }
                    // Saves the set reached so far, so the next call starts its search from there.
                    puzzleSet.put(id, set);
                }
                result = set;
                break;
            }
            case RANDOM: {
                // Counts the enabled sets, picks a random rank from 1 to that count, then returns
                // the index of the enabled set with that rank. With sets 1 and 3 enabled, rank 2
                // gives set 3.
                int limit = 0;
                int i;
                for (i = 1; i <= game.sets.size(); i ++) {
                    if (game.sets.get(i)) {
                        limit ++;
                    }
                }
                // deltaRand(1, limit - 1) returns a whole number from 1 to limit inclusive.
                int randomResult = deltaRand(1, limit - 1);
                limit = 0;
                for (i = 1; i <= game.sets.size(); i ++) {
                    if (game.sets.get(i)) {
                        limit ++;
                    }
                    if (limit == randomResult) {
                        result = i;
                        break;
                    }
                }
                break;
            }
        }
        return result;
    }

    public void setNextPuzzle() {
        // Goes back to the first puzzle when the keys run out or the count reaches PUZZLE_LIMIT.
        if (! gameConfig.getKeys().hasNext() ||
                currentPuzzle == game.PUZZLE_LIMIT) {
            setFirstPuzzle();
        } else {
            setPuzzle(gameConfig.getKeys().next());
        }
    }

    public void showNextPuzzle() {
        setNextPuzzle();
        game.showPuzzle();
    }

    public void completePuzzles() {

    }

    /**
     * Returns the whole part of min plus a whole number from 0 to delta inclusive. For example
     * deltaRand(500, 3.5) gives a value from 500 to 503, since Math.random() times 4.5 is
     * truncated.
     */
    private int deltaRand(float min, float delta) {
        return (int) min + (int) (Math.random() * (delta + 1));
    }

    @Override
    protected Body defineHitBody() {
        if (hitBodyList.size != 0) {
            Array<Integer> pieceIndexes = new Array<Integer>();
            for (Body body: hitBodyList) {
                if (body.getUserData() instanceof PieceController) {
                    PieceController controller = (PieceController) body.getUserData();
                    pieceIndexes.add(pieceControllerList.indexOf(controller, true));
                }
            }
            pieceIndexes.sort();
            if (pieceIndexes.size == 0) {
                hitBody = hitBodyList.first();
            } else {
                hitBody = pieceControllerList.get(pieceIndexes.get(pieceIndexes.size - 1)).getRenderer().getBody();
            }
        } else {
            return null;
        }
        return hitBody;
    }

    @Override
    public void pieceTargetMatched(PieceController controller) {
        boolean finished = true;
        // Moving the matched piece to the front puts it under the others in drawing order and
        // lowest for touch priority, so loose pieces stay reachable.
        int index = pieceControllerList.indexOf(controller, true);
        pieceControllerList.removeIndex(index);
        pieceControllerList.insert(0, controller);
        // The puzzle counts as finished only when every piece reports fixed.
        for (PieceController pieceController: pieceControllerList) {
            if (! pieceController.getModel().isFixed()) {
                finished = false;
                break;
            }
        }
        if (finished) {
            targetController.getModel().markFinished();
            nextButtonController.show();
            restartButtonController.show();
            // The full-voice button's body is turned off in placePuzzle and only becomes touchable
            // here.
            fullVoiceButtonController.getRenderer().getBody().setActive(true);
            fullVoiceButtonController.playSound(FULL_VOICE_DELAY);
            // Moves this puzzle to its next set for its next showing, wrapping after the limit;
            // with limit 3, set 3 becomes 1.
            if (game.puzzleMode == PuzzleMode.ORDERED) {
                String id = targetController.getModel().getId();
                int set = puzzleSet.get(id);
                set ++;
                if (set > game.PUZZLE_SET_LIMIT) {
                    set = 1;
                }
                puzzleSet.put(id, set);
            }
        }
    }

    private ResourceManager getResourceManager() {
        return game.resourceManager;
    }

    /**
     * Needs init to have run and setPuzzle to have set targetModel and voiceButtonModel. It
     * creates the target first because the piece zone and piece targets are measured from its
     * bounds.
     */
    private void placePuzzle() {
        nextButtonController.hide();
        restartButtonController.hide();
        targetController = new TargetController(
                targetModel,
                new TargetRenderer(
                        renderer.getSpriteBatch(),
                        targetModel,
                        this,
                        game.resourceManager));
        targetController.setBackButtonController(backButtonController);
        targetController.create();
        nextButtonController.syncPosition();
        Rectangle targetBounds = targetModel.getBounds();
        Rectangle pieceZone = new Rectangle();
        pieceZone.set(targetBounds);
        float margin = 0;
        // The pieces' zone spans from the target's right edge to the screen's right edge, at full
        // screen height. For a target at x 100 and 400 wide on a 1280x720 screen, the zone is x
        // 500, width 780, y 0, height 720.
        pieceZone.setX(pieceZone.getX() + pieceZone.getWidth() + margin);
        pieceZone.setY(margin);
        pieceZone.setWidth(Gdx.graphics.getWidth() - pieceZone.getX() - margin);
        pieceZone.setHeight(Gdx.graphics.getHeight() - pieceZone.getY() - margin);
        OrderedMap<String, Float> puzzleConf = game.assetsConfig.getConf(targetModel.getId() + "_target.png");
        Array<String> pieces = gameConfig.getPieces(targetModel.getId());
        for (String pieceId: pieces) {
            PieceModel piece = new PieceModel();
            piece.setDropZoneSliderValue(game.dropZoneSliderValue);
            piece.setId(pieceId);
            PieceRenderer pieceRenderer = new PieceRenderer(
                    renderer.getSpriteBatch(),
                    piece,
                    targetModel,
                    model.getWorld(),
                    game.resourceManager);
            Rectangle pieceBounds = piece.getBounds();
            pieceBounds.set(pieceRenderer.getSprite().getBoundingRectangle());
            // Keeps each piece fully inside the zone: x ranges from the zone's left edge up to the
            // zone width minus the piece width.
            pieceBounds.setX(deltaRand(
                    pieceZone.getX(),
                    pieceZone.getWidth() - pieceBounds.getWidth()));
            pieceBounds.setY(deltaRand(
                    pieceZone.getY(),
                    pieceZone.getHeight() - pieceBounds.getHeight()));
            OrderedMap<String, Float> conf = game.assetsConfig.getConf(piece.getId());
            // A piece's target spot is the target position moved by the difference between the
            // piece's and the whole picture's configured margins.
            piece.getTarget().x = targetBounds.getX() + conf.get("marginLeft") - puzzleConf.get("marginLeft");
            piece.getTarget().y = targetBounds.getY() + conf.get("marginBottom") - puzzleConf.get("marginBottom");
            PieceController pieceController = new PieceController(
                    piece,
                    pieceRenderer,
                    game.resourceManager);
            pieceController.addListener(this);
            pieceController.create();
            pieceControllerList.add(pieceController);
        }

        voiceButtonController = new VoiceButtonController(
                voiceButtonModel,
                new VoiceButtonRenderer(
                        renderer.getSpriteBatch(),
                        voiceButtonModel,
                        world,
                        game.resourceManager),
                game);
        voiceButtonController.create();
        voiceButtonController.playSound(VOICE_DELAY);

        // The full-voice button plays the short clip and then the full clip.
        Array<String> sounds = new Array<String>();
        sounds.add(targetModel.getSoundFile());
        sounds.add(targetModel.getFullSoundFile());
        VoiceButtonModel fullVoiceButtonModel = new VoiceButtonModel(sounds);
        fullVoiceButtonController = new VoiceButtonController(
                fullVoiceButtonModel,
                new FullVoiceButtonRenderer(
                        renderer.getSpriteBatch(),
                        fullVoiceButtonModel,
                        world,
                        game.resourceManager),
                game);
        fullVoiceButtonController.create();
        Rectangle bgPicBounds = getTargetController().getRenderer().getBgPicSprite().getBoundingRectangle();
        Rectangle bounds = game.assetsConfig.getBounds("voice_picture.png");
        Rectangle originalBgPicBounds = game.assetsConfig.getBounds("puzzle_picture_bg.png");
        // Keeps the button's configured offset from the background picture, applied to where that
        // picture is actually drawn, and floors it to whole pixels.
        bounds.setX((float) Math.floor(bgPicBounds.getX() + (bounds.getX() - originalBgPicBounds.getX())));
        bounds.setY((float) Math.floor(bgPicBounds.getY() + (bounds.getY() - originalBgPicBounds.getY())));
        fullVoiceButtonController.position(bounds.getX(), bounds.getY());
        fullVoiceButtonController.getRenderer().getBody().setActive(false);

        puzzlePlaced = true;
    }

    @Override
    public void pause() {
        super.pause();
        // Stops any voice clips that are queued with a delay, so they do not play while paused.
        if (voiceButtonController instanceof VoiceButtonController) {
            voiceButtonController.cancelPlay();
        }
        if (fullVoiceButtonController instanceof VoiceButtonController) {
            fullVoiceButtonController.cancelPlay();
        }
    }

    public void restartPuzzle() {
        setPuzzle(targetModel.getId());
        game.showPuzzle();
    }

    @Override
    protected float getDelta() {
        int result = (int) Math.floor(Gdx.graphics.getHeight() * 0.08);
        switch (game.catchZoneSliderValue) {
            case 1:
                result *= 2;
                break;
            case 2:
                result *= 1.5f;
                break;
            case 4:
                result /= 2;
                break;
        }
        return result;
    }

}
