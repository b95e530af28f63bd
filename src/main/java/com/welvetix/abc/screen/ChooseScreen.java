/*
 * Shows a grid of puzzle thumbnails and a back button, and opens the puzzle screen for the one
 * picked. startLoading queues the two common texture packs, and isLoadingFinished polls for them.
 * Once they are in, the inherited loadingFinished runs init. init builds a model, renderer and
 * controller for each puzzle key in GameConfig, lays them out in staggered rows and gives each
 * controller this screen. puzzleChoosed sets the chosen puzzle and switches screens. All renderers
 * share one SpriteBatch and one Box2D world, which GameScreen queries to route touches.
 */
package com.welvetix.abc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.GameConfig;
import com.welvetix.abc.controller.BackButtonController;
import com.welvetix.abc.controller.choose.ChoosePuzzleController;
import com.welvetix.abc.model.BackButtonModel;
import com.welvetix.abc.model.choose.ChoosePuzzleModel;
import com.welvetix.abc.view.BackButtonRenderer;
import com.welvetix.abc.view.BackgroundRenderer;
import com.welvetix.abc.view.choose.ChoosePuzzleRenderer;

public class ChooseScreen extends GameScreen {

    private BackgroundRenderer bgRenderer;
    private BackButtonController backButtonController;
    private Array<ChoosePuzzleController> choosePuzzleControllerList = new Array<ChoosePuzzleController>();
    private SpriteBatch batch;
    AbcGame game;

    public ChooseScreen(AbcGame game) {
        // A zero-gravity world shared with every renderer below; GameScreen.touchDown queries it
        // to find the touched item.
        this.world = new World(new Vector2(0, 0), true);
        this.game = game;
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();

        // The viewport equals the screen size and the camera is centred on it, so world
        // coordinates match pixels, with (0,0) at the bottom-left corner.
        camera = new OrthographicCamera(w, h);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
        batch = new SpriteBatch();
    }

    @Override
    public boolean isLoadingFinished() {
        // Both packs must be loaded before init runs, because init creates sprites from
        // common_png.pack.
        return game.resourceManager.hasTexturePack("common_png.pack") &&
                game.resourceManager.hasTexturePack("common_jpg.pack");
    }

    @Override
    public void startLoading() {
        game.resourceManager.loadTexturePack("common_png.pack");
        game.resourceManager.loadTexturePack("common_jpg.pack");
    }

    @Override
    protected void init() {
        super.init();
        BackButtonModel backButtonModel = new BackButtonModel();
        backButtonController = new BackButtonController(
                backButtonModel,
                new BackButtonRenderer(
                        batch,
                        backButtonModel,
                        world,
                        game.resourceManager
                ),
                game
        );
        backButtonController.create();

        bgRenderer = new BackgroundRenderer(game.resourceManager);

        GameConfig gameConfig = new GameConfig();
        gameConfig.getKeys().reset();
        Rectangle bgBounds = game.assetsConfig.getBounds("chooseBg.png");

        Rectangle pos = new Rectangle();
        // The first row is five tiles wide; the loop below widens the later rows.
        int maxCol = 5;
        int size = gameConfig.getSize();
        // A positive PUZZLE_LIMIT caps how many tiles are built; zero or less means there is no
        // cap.
        if (game.PUZZLE_LIMIT > 0 && size > game.PUZZLE_LIMIT) {
            size = game.PUZZLE_LIMIT;
        }

        float xDelta = bgBounds.getWidth();
        float yDelta = bgBounds.getHeight();
        // This works out to W/2 - 2*xDelta, with W/2 taken by int division. A width of 1280 and an
        // xDelta of 200 give 240.
        pos.setX((float)Math.floor(Gdx.graphics.getWidth() / 2 - (maxCol * xDelta) / 2 + xDelta / 2));
        // Reads the back button's bounds, so it relies on backButtonController being created
        // above. hasSpace is true when at least one tile width lies between this x and the
        // button's right edge. In that case the row moves left half a tile, for example from 240
        // to 140.
        boolean hasSpace = (pos.getX() - backButtonController.getModel().getBounds().getX() - backButtonController.getModel().getBounds().getWidth()) >= xDelta;
        if (hasSpace) {
            pos.setX((float)Math.floor(pos.getX() - xDelta / 2));
        }
        float startX = pos.getX();
        // size and maxCol are both ints, so this is already size / 5 rounded down; 36 puzzles give
        // 7.
        int maxRow = (int) Math.floor(size / maxCol);
        // Centres maxRow row positions about H/2. With H 720, yDelta 100 and 7 rows, the top row
        // sits at 360 + 300 = 660, and each later row is yDelta lower.
        pos.setY((float)Math.floor(Gdx.graphics.getHeight() / 2 + ((maxRow - 1) * yDelta) / 2));

        int col = 1;
        int row = 1;
        int count = 0;
        // One background sprite is created here and handed to every tile's renderer.
        Sprite bgSprite = game.resourceManager.createSprite("common_png.pack", "chooseBg");
        for (String key : gameConfig.getKeys()) {
            count++;
            // Stops once size tiles exist, so any keys beyond the cap are ignored.
            if (count > size) {
                break;
            }
            ChoosePuzzleModel model = new ChoosePuzzleModel();
            model.setId(key);
            ChoosePuzzleRenderer renderer = new ChoosePuzzleRenderer(
                    batch,
                    model,
                    world,
                    bgSprite,
                    game.resourceManager
            );
            // Each tile takes the chooseBg width and height from the assets config, then the
            // current grid position.
            model.getBounds().set(bgBounds);
            model.getBounds().setX(pos.getX());
            model.getBounds().setY(pos.getY());
            Sprite choosePuzzleSprite = renderer.getSprite();
            Rectangle bounds = game.assetsConfig.getBounds(model.getId() + "_choose.jpg");
            // The thumbnail keeps the same offset from its tile that its config bounds have from
            // chooseBg's config bounds. A config x of 110 against a background x of 100 puts it 10
            // px right of the tile.
            choosePuzzleSprite.setPosition(model.getBounds().getX() + (bounds.getX() - bgBounds.getX()), model.getBounds().getY() + (bounds.getY() - bgBounds.getY()));

            ChoosePuzzleController controller = new ChoosePuzzleController(model, renderer);
            controller.setChooseScreen(this);
            renderer.syncPosition();
            choosePuzzleControllerList.add(controller);
            controller.create();

            // Row widths differ: the first row holds 5, rows 2 and 3 hold 8, row 4 holds 7 and
            // later rows 8 again. startX moves each time so the rows stay staggered.
            if (col == maxCol) {
                maxCol = 8;
                // Worked case with xDelta 200: a first-row start of 240 becomes 40. A start of
                // 140, when there is space, becomes -60 + 100 = 40. Either way, row 2 begins at
                // 40.
                if (row == 1) {
                    startX -= xDelta;
                    if (hasSpace) {
                        startX = (float)(startX + Math.floor(xDelta / 2));
                    }
                } else if (row == 3) {
                    maxCol = 7;
                    // Row 4 starts half a tile right of row 3, for example 40 becomes 140.
                    startX = (float)(startX + Math.floor(xDelta / 2));
                } else if (row == 4) {
                    // Row 5 starts two tiles right of row 4, for example 140 becomes 540.
                    startX += 2 * xDelta;
                }
                pos.setX(startX);
                // Each new row sits one yDelta below the previous row.
                pos.setY((float)Math.floor(pos.getY() - yDelta));
                col = 1;
                row++;
            } else {
                // Within a row, tiles step right by one tile width, floored.
                pos.setX((float)Math.floor(pos.getX() + xDelta));
                col++;
            }
        }
    }

    @Override
    public void render(float delta) {
        // Clears to black, then draws the background, the back button and the tiles in that order
        // in one batch pass, so later items cover earlier ones. init must have run first, since it
        // creates everything drawn here.
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        bgRenderer.render(batch);
        backButtonController.render();
        for (ChoosePuzzleController controller : choosePuzzleControllerList) {
            controller.render();
        }
        batch.end();
    }

    public void puzzleChoosed(String id) {
        // Sets the puzzle id on the puzzle screen before switching to that screen.
        game.getPuzzleScreen().setPuzzle(id);
        game.showPuzzle();
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK reaches this method because show() turns on catching the back key. The call still
        // falls through to the base handler, which returns false.
        if (keycode == Input.Keys.BACK) {
            game.back();
        }
        return super.keyDown(keycode);
    }

    @Override
    public void dispose() {
        // Releases the controllers built in init, then the batch and world made in the
        // constructor. backButtonController is only assigned in init.
        backButtonController.dispose();
        for (ChoosePuzzleController controller : choosePuzzleControllerList) {
            controller.dispose();
        }
        batch.dispose();
        world.dispose();
    }
}
