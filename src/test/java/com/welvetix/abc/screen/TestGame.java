package com.welvetix.abc.screen;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.controller.choose.ChoosePuzzleController;
import com.welvetix.abc.controller.menu.SettingsButtonController;
import com.welvetix.abc.controller.menu.StartButtonController;
import com.welvetix.abc.controller.puzzle.PieceController;
import com.welvetix.abc.model.puzzle.PieceModel;
import com.welvetix.abc.model.puzzle.TargetModel;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The real AbcGame on the headless backend. Only what this machine has no device for is stood in:
 * an 800x480 screen, a GL20 that answers status queries with success, and an Audio that records
 * which file was played and when. The test thread renders the frames.
 */
class TestGame extends ExternalResource {
    /**
     * Resolved under user.home; before deletes the settings file so each test starts from
     * defaults.
     */
    static final String PREFS_DIR = ".abc-test-prefs/";
    /**
     * Static and read on every call, so a test that changes them must set them back.
     */
    static int width = 800, height = 480;
    /** "path@millis" for every sound played. */
    static final List<String> played = Collections.synchronizedList(new ArrayList<String>());

    AbcGame game;
    App app;

    /** Starts the game with the preferences cleared. */
    @Override
    protected void before() {
        new File(System.getProperty("user.home"), PREFS_DIR + "commonSettings").delete();
        start();
    }

    @Override
    protected void after() {
        game.dispose();
    }

    /** Ends the game and starts it again on the stored preferences. */
    void restart() {
        game.dispose();
        start();
    }

    private void start() {
        // Cleared so play times belong to this run only.
        played.clear();
        game = new AbcGame();
        app = new App(game);
        try {
            // mainLoop here only creates the game and returns, so joining waits for create to
            // finish.
            app.thread().join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Rethrows a create failure on the test thread so the test fails instead of hanging on a
        // half-built game.
        if (app.failure != null) throw new RuntimeException(app.failure);
    }

    static class App extends HeadlessApplication {
        Throwable failure;

        App(AbcGame game) {
            super(game, config());
        }

        static HeadlessApplicationConfiguration config() {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = PREFS_DIR;
            return config;
        }

        Thread thread() {
            return mainLoopThread;
        }

        boolean isRunning() {
            return running;
        }

        /** Puts the stand-ins in place, then creates the game; the test thread renders. */
        @Override
        protected void mainLoop() {
            // Installed before create, so the game sees these objects from its first call.
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
            };
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                    (proxy, method, args) -> {
                        // glGet calls with an IntBuffer out parameter get 1 in slot 0, so status
                        // queries such as shader compile checks read success.
                        if (method.getName().startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer)
                            ((IntBuffer) args[args.length - 1]).put(0, 1);
                        return answer(method.getReturnType());
                    });
            // Only newSound answers; every other Audio call returns null.
            Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[]{Audio.class},
                    (proxy, method, args) -> method.getName().equals("newSound") ? sound((FileHandle) args[0]) : null);
            // Create runs once; no loop follows, so frames render only when the test thread calls
            // frame.
            try {
                listener.create();
            } catch (Throwable t) {
                failure = t;
            }
        }
    }

    /**
     * Non-zero int and long, so handles and sound ids read as valid; other objects are null.
     */
    static Object answer(Class<?> type) {
        if (type == int.class) return 1;
        if (type == long.class) return 1L;
        if (type == float.class) return 0f;
        if (type == boolean.class) return false;
        return type == String.class ? "" : null;
    }

    static Sound sound(FileHandle file) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class}, (proxy, method, args) -> {
            // Logged as path@millis, for example "a.ogg@123".
            if (method.getName().equals("play")) played.add(file.path() + "@" + System.currentTimeMillis());
            return answer(method.getReturnType());
        });
    }

    /** Time the path was last played, or -1. */
    static long playedAt(String path) {
        // The last matching entry wins; -1 means the path never played.
        long result = -1;
        synchronized (played) {
            for (String entry : played)
                if (entry.startsWith(path + "@")) result = Long.parseLong(entry.substring(path.length() + 1));
        }
        return result;
    }

    void frame() {
        // Posted runnables first, as a real frame does, so exit and screen changes take effect.
        app.executeRunnables();
        game.render();
    }

    /** Renders frames for the given time. */
    void frames(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Wall-clock time, with a 1 ms sleep per frame, so sound delays play out in real time.
        while (System.currentTimeMillis() < end) {
            frame();
            sleep();
        }
    }

    /** Renders until the loading screen hands back. */
    GameScreen load() {
        // At most 5000 frames, then one more so the new screen has rendered once.
        for (int i = 0; i < 5000 && game.getScreen() instanceof LoadingScreen; i++) {
            frame();
            sleep();
        }
        frame();
        return screen();
    }

    static void sleep() {
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    GameScreen screen() {
        return (GameScreen) game.getScreen();
    }

    /** Active bodies of the current screen whose input processor is of the given type, left to right. */
    List<Body> bodies(Class<?> type) {
        Array<Body> all = new Array<Body>();
        screen().world.getBodies(all);
        List<Body> result = new ArrayList<Body>();
        for (Body body : all)
            if (body.isActive() && type.isInstance(body.getUserData())) result.add(body);
        // Left to right by x, so the indexes the tests use are stable.
        result.sort((a, b) -> Float.compare(a.getPosition().x, b.getPosition().x));
        return result;
    }

    Body body(Class<?> type) {
        // Throws when no such body is active.
        return bodies(type).get(0);
    }

    /** On-screen point (y down) of the middle of the body's shape. */
    static Vector2 point(Body body) {
        PolygonShape shape = (PolygonShape) body.getFixtureList().first().getShape();
        Vector2 sum = new Vector2(), vertex = new Vector2();
        for (int i = 0; i < shape.getVertexCount(); i++) {
            shape.getVertex(i, vertex);
            sum.add(vertex);
        }
        // Average of the local vertices plus the body position, ignoring rotation; a 64x64 square
        // at (100,50) gives (132,82), and screen y 398 at height 480.
        sum.scl(1f / shape.getVertexCount()).add(body.getPosition());
        return new Vector2(sum.x, height - sum.y);
    }

    void tap(Body body) {
        tap(point(body));
    }

    void tap(Vector2 p) {
        screen().touchDown((int) p.x, (int) p.y, 0, 0);
        screen().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    /**
     * Touches the piece, then drags whichever piece the touch caught to its place plus (ox, oy)
     * and lets go there.
     */
    PieceController drop(Body piece, float ox, float oy) {
        Vector2 p = point(piece);
        screen().touchDown((int) p.x, (int) p.y, 0, 0);
        // The touch may catch a different piece than the one aimed at, so the move is computed for
        // the piece caught.
        PieceController caught = (PieceController) screen().hitBody.getUserData();
        PieceModel model = caught.getModel();
        // The y shift is negated for the downward screen axis; bounds x 500 with target x 100
        // moves 400 left.
        p.add(model.getTarget().x + ox - model.getBounds().x, -(model.getTarget().y + oy - model.getBounds().y));
        screen().touchDragged((int) p.x, (int) p.y, 0);
        screen().touchUp((int) p.x, (int) p.y, 0, 0);
        return caught;
    }

    /** Places every piece of the puzzle shown. */
    void solve() {
        // At most 10 drops, so a piece that never fixes cannot loop forever.
        for (int i = 0; i < 10 && !bodies(PieceController.class).isEmpty(); i++)
            drop(body(PieceController.class), 0, 0);
    }

    GameScreen choose() {
        load();
        tap(body(StartButtonController.class));
        return load();
    }

    PuzzleScreen puzzle(int tile) {
        choose();
        return tile(tile);
    }

    PuzzleScreen tile(int tile) {
        tap(bodies(ChoosePuzzleController.class).get(tile));
        return (PuzzleScreen) load();
    }

    GameScreen settings() {
        load();
        tap(body(SettingsButtonController.class));
        return load();
    }

    TargetModel target() {
        return game.getPuzzleScreen().getTargetController().getModel();
    }

    /** Touches the given distance left of the leftmost piece; the type of what was caught, or null. */
    Class<?> touchLeftOfPieces(float distance) {
        Body piece = body(PieceController.class);
        Vector2 p = point(piece);
        // Measured from the body origin, not the centre; y stays at the centre.
        p.x = piece.getPosition().x - distance;
        screen().touchDown((int) p.x, (int) p.y, 0, 0);
        // Read before touchUp, which may clear it.
        Body hit = screen().hitBody;
        screen().touchUp((int) p.x, (int) p.y, 0, 0);
        return hit == null ? null : hit.getUserData().getClass();
    }
}
