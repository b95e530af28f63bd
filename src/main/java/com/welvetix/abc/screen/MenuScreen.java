/*
 * The main menu: draws a background, a logo and start, quit and settings buttons, and startGame
 * switches to the choose screen. It follows the base screen's loading steps, adding a body-config
 * file to the two common texture packs. init places the logo, then builds each button from a
 * model, a renderer and a controller. The renderer shares this screen's batch and world, and the
 * controller is handed this screen. render needs init to have run, while dispose also works when
 * it has not.
 */
package com.welvetix.abc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.controller.menu.QuitButtonController;
import com.welvetix.abc.controller.menu.SettingsButtonController;
import com.welvetix.abc.controller.menu.StartButtonController;
import com.welvetix.abc.model.menu.QuitButtonModel;
import com.welvetix.abc.model.menu.SettingsButtonModel;
import com.welvetix.abc.model.menu.StartButtonModel;
import com.welvetix.abc.view.BackgroundRenderer;
import com.welvetix.abc.view.menu.QuitButtonRenderer;
import com.welvetix.abc.view.menu.SettingsButtonRenderer;
import com.welvetix.abc.view.menu.StartButtonRenderer;

public class MenuScreen extends GameScreen {

    private BackgroundRenderer bgRenderer;
    private QuitButtonController quitButtonController;
    private StartButtonController startButtonController;
    private SettingsButtonController settingsButtonController;
    public AbcGame game;
    private SpriteBatch batch;
    private Sprite logo;

    public MenuScreen(AbcGame abcGame) {
        // The same zero-gravity world and pixel-matched camera as ChooseScreen. GameScreen
        // searches this world to find which button was touched.
        this.world = new World(new Vector2(0, 0), true);
        this.game = abcGame;
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();

        camera = new OrthographicCamera(w, h);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
        batch = new SpriteBatch();
    }

    @Override
    public boolean isLoadingFinished() {
        // Ready only when both texture packs and the body config file are loaded; loadingFinished
        // then runs init.
        return game.resourceManager.hasTexturePack("common_png.pack") &&
                game.resourceManager.hasTexturePack("common_jpg.pack") &&
                game.resourceManager.hasBodyPack("data/commonBodyConf.json");
    }

    @Override
    public void startLoading() {
        game.resourceManager.loadTexturePack("common_png.pack");
        game.resourceManager.loadTexturePack("common_jpg.pack");
        game.resourceManager.loadBodyPack("data/commonBodyConf.json");
    }

    @Override
    public void render(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Draw order sets the layering: the background first, then the three buttons, with the
        // logo last and on top.
        bgRenderer.render(batch);
        quitButtonController.render();
        startButtonController.render();
        settingsButtonController.render();
        logo.draw(batch);
        batch.end();
    }

    public void startGame() {
        // Switches to the choose screen through the game object.
        game.showChoose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK calls game.back(); the base handler still runs and returns false.
        if (keycode == Input.Keys.BACK) {
            game.back();
        }
        return super.keyDown(keycode);
    }

    @Override
    public void dispose() {
        // instanceof is false for null, so these checks skip controllers that init never built.
        // The batch and world, made in the constructor, are always released.
        if (quitButtonController instanceof QuitButtonController) {
            quitButtonController.dispose();
        }
        if (startButtonController instanceof StartButtonController) {
            startButtonController.dispose();
        }
        if (settingsButtonController instanceof SettingsButtonController) {
            settingsButtonController.dispose();
        }
        batch.dispose();
        world.dispose();
    }

    @Override
    protected void init() {
        super.init();
        // The background uses the menuBg region of common_jpg.pack, one of the packs that
        // startLoading requests.
        bgRenderer = new BackgroundRenderer("common_jpg.pack", "menuBg", game.resourceManager);

        logo = game.resourceManager.createSprite("common_png.pack", "logo");
        // Puts the logo's top edge at the top of the screen. The x centres it, with the screen
        // width halved by int division, so a width of 1280 and a logo of 400 give 440.
        logo.setY(Gdx.graphics.getHeight() - logo.getHeight());
        logo.setX((float)Math.floor(Gdx.graphics.getWidth() / 2 - (logo.getWidth() / 2)));

        StartButtonModel startButtonModel = new StartButtonModel();
        startButtonController = new StartButtonController(
                startButtonModel,
                new StartButtonRenderer(
                        batch,
                        startButtonModel,
                        world,
                        game.resourceManager
                ),
                this
        );
        // The start controller receives the logo sprite only after the logo has its final
        // position.
        startButtonController.create(logo);

        QuitButtonModel quitButtonModel = new QuitButtonModel();
        quitButtonController = new QuitButtonController(
                quitButtonModel,
                new QuitButtonRenderer(
                        batch,
                        quitButtonModel,
                        world,
                        game.resourceManager
                ),
                this
        );
        // The quit controller gets the start controller before its own create() runs, so the start
        // button has to be built first.
        quitButtonController.setStartButtonController(startButtonController);
        quitButtonController.create();

        SettingsButtonModel settingsButtonModel = new SettingsButtonModel();
        settingsButtonController = new SettingsButtonController(
                settingsButtonModel,
                new SettingsButtonRenderer(
                        batch,
                        settingsButtonModel,
                        world,
                        game.resourceManager
                ),
                this
        );
        // The settings button is built last; nothing above depends on it.
        settingsButtonController.create();
    }

}
