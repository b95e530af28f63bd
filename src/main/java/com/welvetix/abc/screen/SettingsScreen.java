/*
 * Builds and draws the settings screen: a pair of puzzle-order radios, three image-set checkboxes
 * and two zone sliders, each group set under its own label sprite. The constructor creates the
 * physics world, the camera and one sprite batch that every renderer shares. startLoading requests
 * the two common texture packs, and init creates sprites from them, so it runs only once
 * isLoadingFinished reports both present. init builds each model, renderer and controller top to
 * bottom, placing each label from the bounds of the element above it and taking starting values
 * from the game's puzzle mode and set choices. render draws everything in one batch pass each
 * frame, and dispose releases the controllers before the batch and the world they use.
 */
package com.welvetix.abc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.PuzzleMode;
import com.welvetix.abc.controller.BackButtonController;
import com.welvetix.abc.controller.settings.CatchZoneSliderController;
import com.welvetix.abc.controller.settings.ChooseSet1CheckboxController;
import com.welvetix.abc.controller.settings.ChooseSet2CheckboxController;
import com.welvetix.abc.controller.settings.ChooseSet3CheckboxController;
import com.welvetix.abc.controller.settings.DropZoneSliderController;
import com.welvetix.abc.controller.settings.OrderedRadioController;
import com.welvetix.abc.controller.settings.RandomRadioController;
import com.welvetix.abc.model.BackButtonModel;
import com.welvetix.abc.model.SliderModel;
import com.welvetix.abc.model.settings.ChooseSet1CheckboxModel;
import com.welvetix.abc.model.settings.ChooseSet2CheckboxModel;
import com.welvetix.abc.model.settings.ChooseSet3CheckboxModel;
import com.welvetix.abc.model.settings.OrderedRadioModel;
import com.welvetix.abc.model.settings.RandomRadioModel;
import com.welvetix.abc.view.BackButtonRenderer;
import com.welvetix.abc.view.BackgroundRenderer;
import com.welvetix.abc.view.SliderRenderer;
import com.welvetix.abc.view.settings.ChooseSet1CheckboxRenderer;
import com.welvetix.abc.view.settings.ChooseSet2CheckboxRenderer;
import com.welvetix.abc.view.settings.ChooseSet3CheckboxRenderer;
import com.welvetix.abc.view.settings.OrderedRadioRenderer;
import com.welvetix.abc.view.settings.RandomRadioRenderer;

public class SettingsScreen extends GameScreen {
  /**
   * Shared game object that supplies the resource manager, the current puzzle mode, the chosen
   * sets and back navigation.
   */
  public AbcGame game;
  private BackButtonController backButtonController;
  private SpriteBatch batch;
  private BackgroundRenderer bgRenderer;
  private Sprite changeImagesLabelSprite;
  private Sprite choosedImagesLabelSprite;
  private OrderedRadioController orderedRadioController;
  private RandomRadioController randomRadioController;
  private ChooseSet1CheckboxController chooseSet1CheckboxController;
  private ChooseSet2CheckboxController chooseSet2CheckboxController;
  private ChooseSet3CheckboxController chooseSet3CheckboxController;
  private Sprite catchZoneLabelSprite;
  private CatchZoneSliderController catchZoneSliderController;
  private Sprite dropZoneLabelSprite;
  private DropZoneSliderController dropZoneSliderController;

  public SettingsScreen(AbcGame game) {
    // Zero-gravity world whose only bodies are the static ones the renderers create for their
    // sprites.
    world = new World(new Vector2(0f, 0f), true);

    this.game = game;

    float w = Gdx.graphics.getWidth();
    float h = Gdx.graphics.getHeight();
    camera = new OrthographicCamera(w, h);
    // Centring the camera on half the viewport makes world units match screen pixels with the
    // origin at bottom left; on an 800x480 screen the camera sits at (400, 240) and sees 0..800 by
    // 0..480.
    camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
    camera.update();

    // One batch is handed to every renderer, so all drawing must happen between the begin and end
    // calls in render.
    batch = new SpriteBatch();
  }

  @Override
  public boolean isLoadingFinished() {
    // True only when both packs are present, because init creates sprites from each of them.
    return game.resourceManager.hasTexturePack("common_png.pack")
        && game.resourceManager.hasTexturePack("common_jpg.pack");
  }

  @Override
  public void startLoading() {
    game.resourceManager.loadTexturePack("common_png.pack");
    game.resourceManager.loadTexturePack("common_jpg.pack");
  }

  /**
   * Counts ticked set checkboxes, giving 0 to 3. The controllers are null until init has run, so
   * calling this earlier throws.
   */
  public int getCheckedSetCount() {
    int result = 0;
    if (chooseSet1CheckboxController.getModel().isChecked()) result++;
    if (chooseSet2CheckboxController.getModel().isChecked()) result++;
    if (chooseSet3CheckboxController.getModel().isChecked()) result++;
    return result;
  }

  @Override
  protected void init() {
    // Base setup runs before any element on this screen is built.
    super.init();

    BackButtonModel backButtonModel = new BackButtonModel();
    backButtonController = new BackButtonController(backButtonModel,
        new BackButtonRenderer(batch,backButtonModel,world,game.resourceManager),game);
    backButtonController.create();

    // bg
    bgRenderer = new BackgroundRenderer(game.resourceManager);

    // change images label
    changeImagesLabelSprite = game.resourceManager.createSprite("common_png.pack","changeImagesLabel");
    // x is an eighth of the width in integer division, and y leaves a gap of 0.3 label heights
    // above the label; with a 480-pixel-high screen and a 40-pixel label, y = 480 - 52 = 428.
    changeImagesLabelSprite.setPosition(Gdx.graphics.getWidth() / 8,
        Gdx.graphics.getHeight() - changeImagesLabelSprite.getHeight() * 1.3f);

    OrderedRadioModel orderedRadioModel = new OrderedRadioModel();
    orderedRadioController = new OrderedRadioController(orderedRadioModel,
        new OrderedRadioRenderer(batch,orderedRadioModel,world,game.resourceManager),this);
    // The label is positioned before create receives it, so the controller sees its final place.
    orderedRadioController.create(changeImagesLabelSprite);

    RandomRadioModel randomRadioModel = new RandomRadioModel();
    randomRadioController = new RandomRadioController(randomRadioModel,
        new RandomRadioRenderer(batch,randomRadioModel,world,game.resourceManager),this);
    // The random radio is created from the ordered controller, so the ordered one must be created
    // first.
    randomRadioController.create(orderedRadioController);

    // Each radio is linked to the other, in both directions.
    randomRadioController.addRelatedController(orderedRadioController);
    orderedRadioController.addRelatedController(randomRadioController);

    // The Ordered radio is selected for every mode other than RANDOM.
    if (game.puzzleMode == PuzzleMode.RANDOM) {
      randomRadioController.setSelected(true);
    } else {
      orderedRadioController.setSelected(true);
    }

    // choosed images label
    choosedImagesLabelSprite = game.resourceManager.createSprite("common_png.pack","choosedImagesLabel");
    // Measured down from the ordered radio's bounds by 1.8 heights of the first label, not of this
    // one; with bounds y 300 and a 40-pixel first label, y = 300 - 72 = 228.
    choosedImagesLabelSprite.setPosition(changeImagesLabelSprite.getX(),
        orderedRadioController.getModel().getBounds().getY() - changeImagesLabelSprite.getHeight() * 1.8f);

    ChooseSet1CheckboxModel chooseSet1CheckboxModel = new ChooseSet1CheckboxModel();
    chooseSet1CheckboxController = new ChooseSet1CheckboxController(chooseSet1CheckboxModel,
        new ChooseSet1CheckboxRenderer(batch,chooseSet1CheckboxModel,world,game.resourceManager),this);
    chooseSet1CheckboxController.create(choosedImagesLabelSprite);
    // Sets are read at 1, 2 and 3, matching the checkbox numbers; entry 0 is never read here.
    chooseSet1CheckboxController.getModel().setChecked(game.sets.get(1));

    ChooseSet2CheckboxModel chooseSet2CheckboxModel = new ChooseSet2CheckboxModel();
    chooseSet2CheckboxController = new ChooseSet2CheckboxController(chooseSet2CheckboxModel,
        new ChooseSet2CheckboxRenderer(batch,chooseSet2CheckboxModel,world,game.resourceManager),this);
    // Each checkbox is created from the one above it, so they have to be built in order 1, 2, 3.
    chooseSet2CheckboxController.create(chooseSet1CheckboxController);
    chooseSet2CheckboxController.getModel().setChecked(game.sets.get(2));

    ChooseSet3CheckboxModel chooseSet3CheckboxModel = new ChooseSet3CheckboxModel();
    chooseSet3CheckboxController = new ChooseSet3CheckboxController(chooseSet3CheckboxModel,
        new ChooseSet3CheckboxRenderer(batch,chooseSet3CheckboxModel,world,game.resourceManager),this);
    chooseSet3CheckboxController.create(chooseSet2CheckboxController);
    chooseSet3CheckboxController.getModel().setChecked(game.sets.get(3));

    // catch zone
    catchZoneLabelSprite = game.resourceManager.createSprite("common_png.pack","catchZoneLabel");
    // Centred on a quarter of the screen width and placed below the third checkbox, using the
    // first label's height for the gap.
    catchZoneLabelSprite.setPosition((Gdx.graphics.getWidth() / 4) - catchZoneLabelSprite.getWidth() / 2,
        chooseSet3CheckboxController.getModel().getBounds().getY() - changeImagesLabelSprite.getHeight() * 1.5f
            - (catchZoneLabelSprite.getHeight() / 1.5f ));
    SliderModel catchZoneSliderModel = new SliderModel();
    catchZoneSliderController = new CatchZoneSliderController(catchZoneSliderModel,
        new SliderRenderer(batch,catchZoneSliderModel,world,game.resourceManager),this);
    catchZoneSliderController.create(catchZoneLabelSprite);

    // drop zone
    dropZoneLabelSprite = game.resourceManager.createSprite("common_png.pack","dropZoneLabel");
    // Centred on three quarters of the width, but using the catch label's width, so both are
    // centred only if the labels are equally wide; with width 800 and a 200-pixel label, catch x =
    // 100 and drop x = 500. It shares the catch label's y, so the two form one row.
    dropZoneLabelSprite.setPosition((Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() / 4))
            - catchZoneLabelSprite.getWidth() / 2, catchZoneLabelSprite.getY());
    SliderModel dropZoneSliderModel = new SliderModel();
    dropZoneSliderController = new DropZoneSliderController(dropZoneSliderModel,
        new SliderRenderer(batch,dropZoneSliderModel,world,game.resourceManager),this);
    dropZoneSliderController.create(dropZoneLabelSprite);
  }

  @Override
  public void render(float delta) {
    GL20 gl = Gdx.gl;
    // Clears to opaque black before drawing the frame.
    gl.glClearColor(Color.BLACK.r,Color.BLACK.g,Color.BLACK.b,1f);
    gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    batch.setProjectionMatrix(camera.combined);
    batch.begin();

    // Draw order is stacking order: the background goes first and every later item is drawn over
    // it.
    bgRenderer.render(batch);
    backButtonController.render();
    changeImagesLabelSprite.draw(batch);
    choosedImagesLabelSprite.draw(batch);
    orderedRadioController.render();
    randomRadioController.render();
    chooseSet1CheckboxController.render();
    chooseSet2CheckboxController.render();
    chooseSet3CheckboxController.render();
    catchZoneLabelSprite.draw(batch);
    catchZoneSliderController.render();
    dropZoneLabelSprite.draw(batch);
    dropZoneSliderController.render();

    batch.end();
  }

  @Override public boolean keyDown(int keycode) {
    // The back key navigates back, but the event still reaches the base class, whose result is
    // returned.
    if(keycode == Input.Keys.BACK) {
      game.back();
    }
    return super.keyDown(keycode);
  }

  @Override
  public void dispose() {
    // Controllers go before the world because their renderers' bodies live in it, and the batch
    // goes only after every user of it.
    backButtonController.dispose();
    orderedRadioController.dispose();
    randomRadioController.dispose();
    chooseSet1CheckboxController.dispose();
    chooseSet2CheckboxController.dispose();
    chooseSet3CheckboxController.dispose();
    catchZoneSliderController.dispose();
    dropZoneSliderController.dispose();
    batch.dispose();
    world.dispose();
  }
}
