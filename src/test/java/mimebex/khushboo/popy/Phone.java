package mimebex.khushboo.popy;

import static java.util.Arrays.asList;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts PopyMidlet in MicroEmulator's windowless host and presses keys as the
 * phone does.
 */
final class Phone {

    /**
     * The screens started so far
     */
    private static final List<GameScreen> SCREENS = new ArrayList<GameScreen>();

    /**
     * Key codes of the emulated keypad for the arrows, fire and the two soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /**
     * Ends the game thread of an earlier start, then starts the MIDlet with new record stores and
     * waits for its GameScreen.
     */
    static GameScreen start() throws Exception {
        // Ends earlier game threads first, so they no longer draw on the display or change the
        // shared statics.
        stop();
        // as on a new phone, the language is English until a saved game says otherwise
        Field language = GameScreen.class.getDeclaredField("language");
        language.setAccessible(true);
        // The static survives from one start to the next within the JVM, so it is reset here.
        language.setInt(null, 2);
        // The system class loader lets the test and the game share one GameScreen class and its
        // statics.
        Headless.main(new String[] {"--usesystemclassloader", PopyMidlet.class.getName()});
        // Waits at most five seconds, 100 checks of 50 ms.
        for (int i = 0; i < 100 && !(MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof GameScreen); i++) {
            Thread.sleep(50);
        }
        SCREENS.add(screen());
        return screen();
    }

    /**
     * The current GameScreen.
     */
    static GameScreen screen() {
        return (GameScreen) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    /**
     * Ends the game loops of the screens started so far, as the exit does, and waits for them.
     */
    static void stop() throws Exception {
        Field stopped = GameScreen.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        for (GameScreen screen : SCREENS) {
            // The loop checks this flag. The interrupt below makes the loop see it promptly.
            stopped.setBoolean(screen, true);
            Thread thread = (Thread) field(screen, "gameThread");
            // wakes the loop from its sleep or from a wait of the host
            while (thread.isAlive()) {
                thread.interrupt();
                thread.join(100);
            }
        }
        SCREENS.clear();
    }

    /**
     * Waits past the logo and presses a key on the title splash: the main menu opens.
     */
    static GameScreen startToMenu() throws Exception {
        GameScreen screen = start();
        waitForTitle(screen);
        press(FIRE);
        return screen;
    }

    /**
     * Starts the game screen again on the same phone, with its record stores, and opens the
     * main menu. The screen that ran before stays behind, hidden.
     */
    static GameScreen restart() throws Exception {
        PopyMidlet midlet = (PopyMidlet) MIDletBridge.getCurrentMIDlet();
        // The new screen shares the MIDlet and its record stores with the old one.
        GameScreen again = new GameScreen(midlet);
        Display.getDisplay(midlet).setCurrent(again);
        again.startThread();
        SCREENS.add(again);
        waitForTitle(again);
        press(FIRE);
        return again;
    }

    /**
     * Presses and releases a key through the phone's keypad and waits until the game loop has
     * handled it.
     */
    static void press(int code) throws Exception {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        waitForLoop();
        // The key is only released after the loop has handled the press. The pause lets the
        // release be handled before the next key.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        Thread.sleep(100);
    }

    /**
     * Moves the menu cursor down by the given number of items and selects the item there.
     */
    static void choose(int item) throws Exception {
        for (int i = 0; i < item; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /**
     * Waits, at most ten seconds, until the screen is shown and its logo has given way to the
     * title splash.
     */
    static void waitForTitle(GameScreen shown) throws Exception {
        // splashIndex 0 is the logo. The wait is 200 checks of 50 ms.
        for (int i = 0; i < 200 && (screen() != shown || field(shown, "splashIndex").equals(0)); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Holds a key down, so that play reads it from the key states, until the score rises or five
     * seconds have passed.
     */
    static void holdUntilScored(int code) throws Exception {
        int score = GameScreen.score;
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        for (int i = 0; i < 100 && GameScreen.score == score; i++) {
            Thread.sleep(50);
        }
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        Thread.sleep(100);
    }

    /**
     * Waits until the game loop has taken the pending key and drawn a frame after it.
     */
    static void waitForLoop() throws Exception {
        Field pending = GameScreen.class.getDeclaredField("keyPending");
        pending.setAccessible(true);
        // Waits up to two seconds for the key to be taken, then 150 ms for a frame to be drawn.
        for (int i = 0; i < 100 && pending.getBoolean(screen()); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(150);
    }

    /**
     * A private field of the game's code.
     */
    static Object field(Object target, String name) throws Exception {
        // Only the target's own class is searched, not its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * The sound controller of the current GameScreen.
     */
    static GameEvents sound() throws Exception {
        return (GameEvents) field(screen(), "soundController");
    }

    /**
     * The level in play.
     */
    static Level scene() throws Exception {
        return (Level) field(screen(), "currentScene");
    }

    /**
     * The player of the level in play.
     */
    static Player2 player() throws Exception {
        return player(scene());
    }

    /**
     * The player of a level.
     */
    static Player2 player(Level level) throws Exception {
        return (Player2) field(level, "player");
    }

    /**
     * The enemies of a level.
     */
    static Enemy[] enemies(Level level) throws Exception {
        return (Enemy[]) field(level, "enemies");
    }

    /**
     * Writes a saved game as the game does.
     */
    static void save(int level, int score, int lives) {
        GameScreen.level = level;
        GameScreen.score = score;
        GameScreen.lives = lives;
        GameScreen.saveGame();
    }

    /**
     * The saved game: level, score, lives, volume, language.
     */
    static int[] saved() throws Exception {
        // The store must exist already; false means it is not created here.
        RecordStore store = RecordStore.openRecordStore("database_20", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        // Java evaluates arguments left to right, so the ints come out in the order they were
        // written.
        return new int[] {in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt()};
    }

    /**
     * Puts the player at a place and lets it touch what is there: hanging on a vine, it does not
     * fall.
     */
    static void touch(Player2 player, int x, int y) {
        // State 2 keeps the player from falling during the one update that checks what it touches.
        player.state = 2;
        player.setPosition(x, y);
        player.update(0);
    }

    /**
     * Opens the main menu on a phone whose saved game is at the given level and score, and
     * chooses CONTINUE.
     */
    static void continueFrom(int level, int score) throws Exception {
        startToMenu();
        // The saved lives are 2, but CONTINUE starts with six.
        save(level, score, 2);
        choose(1);
    }

    /**
     * Pauses play, takes every prize that is left where it lies and puts the player at the
     * door, then resumes: the game enters the door. Waits, at most twenty seconds, for the screen
     * after it.
     */
    static void finishLevel() throws Exception {
        // The game is paused so the loop cannot move the player while it is moved around.
        press(RIGHT_SOFT);
        Level level = scene();
        Player2 player = player();
        for (int i = 0; i < level.prizeCount; i++) {
            if (level.prizeAvailable[i] == 1) {
                touch(player, level.prizeGridX[level.variantIndex][i] * 6 - 3, level.prizeGridY[level.variantIndex][i] * 6 - 12);
            }
        }
        player.state = 0;
        player.setPosition(level.doorSprite.getX(), level.doorSprite.getY());
        press(FIRE);
        // Waits while the state is 3 or 5; 400 checks of 50 ms.
        for (int i = 0; i < 400 && asList(3, 5).contains(field(screen(), "state")); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
    }

    /**
     * Waits up to five seconds for a screen, other than play, that shows the text.
     */
    static boolean shows(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The play screen is excluded because it can draw text of its own.
            if (!field(screen(), "state").equals(3) && texts().contains(text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Starts a new game from the main menu and loses its last life with the given score: the
     * player falls off the screen. Ends on the screen after GAME OVER.
     */
    static void gameOver(int score) throws Exception {
        press(FIRE);
        press(RIGHT_SOFT);
        GameScreen.lives = 0;
        GameScreen.score = score;
        // A y of the screen height is below the screen, so the player falls off.
        player().setPosition(6, GameScreen.screenHeight);
        press(FIRE);
        if (!shows("GAME OVER")) {
            throw new AssertionError("no GAME OVER");
        }
        press(LEFT_SOFT);
    }

    /**
     * The texts that the current screen draws.
     */
    static List<String> texts() {
        final List<String> texts = new ArrayList<String>();
        // A Graphics that only records strings, in the order they are drawn. All other drawing is
        // ignored.
        screen().paint(new Graphics() {
            public void drawString(String text, int x, int y, int anchor) {
                // Trimmed so that padding spaces do not affect comparisons.
                texts.add(text.trim());
            }
            public void drawImage(Image image, int x, int y, int anchor) {
            }
            public void drawRegion(Image image, int a, int b, int c, int d, int e, int f, int g, int h) {
            }
            public void setFont(Font font) {
            }
            public void setColor(int rgb) {
            }
            public void setColor(int r, int g, int b) {
            }
            public void setClip(int x, int y, int w, int h) {
            }
            public void fillRect(int x, int y, int w, int h) {
            }
            public void drawRect(int x, int y, int w, int h) {
            }
            public void drawLine(int x1, int y1, int x2, int y2) {
            }
        });
        return texts;
    }
}
