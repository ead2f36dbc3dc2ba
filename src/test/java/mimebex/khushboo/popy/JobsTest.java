/*
 * Drives the whole MIDlet as a user would, through the Phone helper. Each test starts the emulator
 * afresh or continues from a saved game, presses keys, waits for the game loop, then checks the
 * strings the current screen would draw, the saved record, and fields read by reflection. Score,
 * lives, volume and paused time are static fields of GameScreen that outlive a single MIDlet.
 * Tests set them directly to reach a state quickly, and read them to check the outcome; the exit
 * test puts the volume back afterwards.
 */
package mimebex.khushboo.popy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.AfterClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test a job of ../shared/jobs.md, through the MIDlet as the phone runs it.
 */
public class JobsTest {

    /**
     * Strings of the main menu in the order the screen draws them, with the soft-key label SELECT
     * last. Compared whole, they also show that no question or other screen is on top.
     */
    private static final List<String> MAIN_MENU =
            asList("NEW GAME", "CONTINUE", "HIGHSCORE", "SOUNDS", "LANGUAGE", "HELP", "EXIT", "SELECT");
    /**
     * The pause menu, drawn the same way, with three items above SELECT.
     */
    private static final List<String> PAUSE_MENU = asList("RESUME", "SOUNDS", "MAINMENU", "SELECT");

    /**
     * Once every test of the class has run, ends the game loops of the screens started,
     * interrupting their sleep.
     */
    @AfterClass
    public static void stop() throws Exception {
        Phone.stop();
    }

    @Test
    public void startShowsLogoTitleThenMenuWithMusicAndWrappingCursor() throws Exception {
        GameScreen screen = Phone.start();
        // The logo draws no string, so the list stays empty until the title splash replaces it.
        assertEquals(asList(), Phone.texts());
        Phone.waitForTitle(screen);
        assertEquals(asList("Press any key to continue"), Phone.texts());
        Phone.press(Phone.FIRE);
        assertEquals(MAIN_MENU, Phone.texts());
        // The first key on the title splash starts the menu music that GameEvents prepared.
        assertEquals(Player.STARTED, Phone.sound().player.getState());
        // UP from NEW GAME wraps to EXIT, whose FIRE asks before leaving; LEFT_SOFT answers no.
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.texts().contains("ARE YOU SURE"));
        Phone.press(Phone.LEFT_SOFT);
        // Seven steps down pass all seven items and come back to NEW GAME, so FIRE starts a game;
        // the fresh record stores hold no save to ask about. In play, RIGHT_SOFT opens the pause
        // menu.
        Phone.choose(7);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(PAUSE_MENU, Phone.texts());
    }

    @Test
    public void newGameOverSavedProgressAsksFirst() throws Exception {
        Phone.startToMenu();
        // A saved game at level 4 with 300 points makes NEW GAME ask before deleting it.
        Phone.save(4, 300, 2);
        Phone.press(Phone.FIRE);
        assertEquals(asList("YOUR SAVED", "GAME WILL BE", "DELETED", "ARE YOU SURE", "NO", "YES"), Phone.texts());
        // LEFT_SOFT answers NO: the menu comes back and the saved level is still 4.
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(MAIN_MENU, Phone.texts());
        assertEquals(4, Phone.saved()[0]);
        Phone.press(Phone.FIRE);
        // RIGHT_SOFT answers YES, and the new game is saved at once as level 1, score 0, six
        // lives.
        Phone.press(Phone.RIGHT_SOFT);
        assertArrayEquals(new int[] {1, 0, 6}, Arrays.copyOf(Phone.saved(), 3));
        assertEquals(1, Phone.field(Phone.scene(), "level"));
    }

    @Test
    public void playWalksForPrizesThenDoorCompletesTheLevel() throws Exception {
        Phone.startToMenu();
        Phone.press(Phone.FIRE);
        // Holding RIGHT walks the player into a prize, and each prize is worth 10 points.
        Phone.holdUntilScored(Phone.RIGHT);
        int walked = GameScreen.score;
        assertTrue(walked > 0 && walked % 10 == 0);
        // finishLevel takes every prize left, and level 1's prizes come to 270. The time bonus
        // depends on how long the level took, so it is read as the fifth string and only checked
        // to be a positive multiple of 5.
        Phone.finishLevel();
        List<String> texts = Phone.texts();
        int bonus = Integer.parseInt(texts.get(4));
        assertEquals(asList("LEVEL", "COMPLETED", "1", "TIME BONUS", "" + bonus, "TOTAL SCORE", "" + (270 + bonus), "DONE"), texts);
        assertTrue(bonus > 0 && bonus % 5 == 0);
        // Completing a level saves the next level, the total score and six lives.
        assertArrayEquals(new int[] {2, 270 + bonus, 6}, Arrays.copyOf(Phone.saved(), 3));
        // DONE starts level 2, whose RIGHT_SOFT then pauses it.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, Phone.field(Phone.scene(), "level"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(PAUSE_MENU, Phone.texts());
    }

    @Test
    public void enemyCostsALifeAndTheLastEndsTheGame() throws Exception {
        // CONTINUE gives six lives whatever the save held. RIGHT_SOFT pauses so the player can be
        // moved while nothing runs.
        Phone.continueFrom(2, 0);
        Phone.press(Phone.RIGHT_SOFT);
        // The paused player is put on the fifth enemy of level 2; FIRE resumes, and the touch
        // costs one of six lives.
        Enemy zombie = Phone.enemies(Phone.scene())[4];
        Phone.player().setPosition(zombie.getX(), zombie.getY());
        Phone.press(Phone.FIRE);
        assertEquals(5, GameScreen.lives);
        assertTrue(Phone.shows("Press any key to continue"));
        Phone.press(Phone.FIRE);
        // After the key, the player starts again at x = 6.
        assertEquals(6, Phone.player().getX());
        Phone.press(Phone.RIGHT_SOFT);
        // With no lives left, the next death ends the game. LEFT_SOFT on GAME OVER leads to the
        // name entry, with the name still empty.
        GameScreen.lives = 0;
        Phone.player().setPosition(zombie.getX(), zombie.getY());
        Phone.press(Phone.FIRE);
        assertTrue(Phone.shows("GAME OVER"));
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(asList("Enter Your", "Name :", "", "DONE"), Phone.texts());
    }

    @Test
    public void bonusSkullShowsFromFiveSecondsAndGivesALife() throws Exception {
        // Level 10 has a bonus skull, hidden when the level starts.
        Phone.continueFrom(10, 0);
        Level level = Phone.scene();
        assertEquals(0, level.skeletonVisible);
        long waited = System.currentTimeMillis();
        // Polls every 50 ms for up to ten seconds. At least 4000 ms must pass, which leaves room
        // for the time continueFrom spent after the level began.
        for (int i = 0; i < 200 && level.skeletonVisible == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, level.skeletonVisible);
        assertTrue(System.currentTimeMillis() - waited >= 4000);
        Phone.press(Phone.RIGHT_SOFT);
        // At five lives, touching the skull gives a life and hides it; the player is placed on it
        // while paused.
        GameScreen.lives = 5;
        Phone.touch(Phone.player(), level.headX, level.headY);
        assertEquals(6, GameScreen.lives);
        assertEquals(0, level.skeletonVisible);
    }

    @Test
    public void pauseResumesSoundsAndAsksBeforeMainMenu() throws Exception {
        Phone.startToMenu();
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(PAUSE_MENU, Phone.texts());
        // One second passes on the pause menu; RESUME, the first item, adds it to the total paused
        // time.
        Thread.sleep(1000);
        Phone.press(Phone.FIRE);
        assertTrue(GameScreen.totalPausedTime >= 1000);
        Phone.press(Phone.RIGHT_SOFT);
        // Lives are set to 3 to check that going to SOUNDS and back leaves play untouched.
        GameScreen.lives = 3;
        Phone.choose(1);
        assertTrue(Phone.texts().contains("VOLUME"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(PAUSE_MENU, Phone.texts());
        assertEquals(3, GameScreen.lives);
        // MAINMENU asks before leaving the game. YES shows the main menu, and a new game then
        // starts with the paused time back at 0.
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertEquals(asList("ARE YOU SURE", "YOU WANT TO", "EXIT", "NO", "YES"), Phone.texts());
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(MAIN_MENU, Phone.texts());
        Phone.press(Phone.FIRE);
        assertEquals(0, GameScreen.totalPausedTime);
    }

    @Test
    public void continuePlaysTheSavedLevelWithSixLives() throws Exception {
        // The saved 2 lives are not used: CONTINUE takes level and score from the save and gives
        // six lives.
        Phone.continueFrom(3, 120);
        assertEquals(3, Phone.field(Phone.scene(), "level"));
        assertEquals(120, GameScreen.score);
        assertEquals(6, GameScreen.lives);
    }

    @Test
    public void highScoresAreTypedSortedAndKeptAcrossARestart() throws Exception {
        Phone.startToMenu();
        Phone.gameOver(130);
        // As the texts show, two presses of key 2 type B and one press types A. RIGHT_SOFT on DONE
        // shows the table, and RIGHT_SOFT again leaves it.
        Phone.press('2');
        Phone.press('2');
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.gameOver(200);
        Phone.press('2');
        Phone.press(Phone.RIGHT_SOFT);
        // drawn from the last row up; scores from 128 on sort by the phone's ISO-8859-1 bytes
        List<String> table = asList("HIGHSCORES", "XXXXXX", "0", "XXXXXX", "0", "XXXXXX", "0", "B", "130", "A", "200", "BACK");
        assertEquals(table, Phone.texts());
        // A new GameScreen on the same record stores reads the table back, and choosing HIGHSCORE
        // shows the same rows.
        Phone.restart();
        Phone.choose(2);
        assertEquals(table, Phone.texts());
    }

    @Test
    public void soundsStepTheVolumeByTwentyAndSaveIt() throws Exception {
        Phone.startToMenu();
        // SOUNDS shows the volume screen. Two LEFT presses reach 0. Six RIGHT presses, one more
        // than 0 to 100 needs in steps of 20, stop at 100. Leaving saves the volume as the
        // record's fourth int.
        Phone.choose(3);
        assertEquals(asList("BACK", "VOLUME"), Phone.texts());
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        assertEquals(0, GameScreen.volume);
        for (int i = 0; i < 6; i++) {
            Phone.press(Phone.RIGHT);
        }
        assertEquals(100, GameScreen.volume);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(MAIN_MENU, Phone.texts());
        assertEquals(100, Phone.saved()[3]);
    }

    @Test
    public void languageChangesMenusTitleAndHelpAndIsSaved() throws Exception {
        GameScreen screen = Phone.startToMenu();
        // LANGUAGE lists three choices. UP and FIRE pick SIMPLIFIED, which is saved as 1 and
        // renames the menu at once.
        Phone.choose(4);
        assertEquals(asList("BACK", "TRADITIONAL", "SIMPLIFIED", "ENGLISH", "SELECT", "BACK"), Phone.texts());
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertEquals("\u65b0\u6e38\u620f", Phone.texts().get(0));
        assertEquals(1, Phone.saved()[4]);
        // The shown title is compared with /title_s.png by their top-left pixel, read through
        // getRGB into one-int arrays.
        int[] shown = new int[1];
        int[] simplified = new int[1];
        ((Image) Phone.field(screen, "titleImage")).getRGB(shown, 0, 1, 0, 0, 1, 1);
        Image.createImage("/title_s.png").getRGB(simplified, 0, 1, 0, 0, 1, 1);
        assertEquals(simplified[0], shown[0]);
        // HELP, the sixth item, follows the chosen language too; its second string is checked.
        Phone.choose(5);
        assertTrue(Phone.texts().get(1).startsWith("\u4f60\u5c06"));
    }

    @Test
    public void helpScrollsTheWrappedText() throws Exception {
        Phone.startToMenu();
        Phone.choose(5);
        List<String> first = Phone.texts();
        // DOWN scrolls the help by one line: the third to sixth strings of the first page become
        // the second to fifth of the next, with the first string left aside.
        Phone.press(Phone.DOWN);
        List<String> second = Phone.texts();
        assertEquals(first.subList(2, 6), second.subList(1, 5));
        // UP scrolls back to the same page, and RIGHT_SOFT leaves help.
        Phone.press(Phone.UP);
        assertEquals(first, Phone.texts());
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(MAIN_MENU, Phone.texts());
    }

    @Test
    public void exitAsksThenSavesTheVolumeAndEndsTheMidlet() throws Exception {
        Phone.startToMenu();
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertEquals(asList("ARE YOU SURE", "YOU WANT TO", "EXIT", "NO", "YES"), Phone.texts());
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(MAIN_MENU, Phone.texts());
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        // The volume set here is what the exit must save. The MIDlet is taken before YES ends it.
        GameScreen.volume = 60;
        PopyMidlet midlet = (PopyMidlet) MIDletBridge.getCurrentMIDlet();
        Phone.press(Phone.RIGHT_SOFT);
        // A destroyed MIDlet has no context left in the emulator.
        assertNull(MIDletBridge.getMIDletContext(midlet));
        // GameScreen.volume is static and outlives the MIDlet, so it is put back to 20 before
        // later tests run; the saved value stays 60.
        GameScreen.volume = 20;
        assertEquals(60, Phone.saved()[3]);
    }

    @Test
    public void lastDoorConquersTheGameAndSavesAFreshStart() throws Exception {
        // Level 18 is the last: finishing it conquers the game and resets the save to level 1,
        // score 0, six lives.
        Phone.continueFrom(18, 500);
        Phone.finishLevel();
        assertTrue(Phone.shows("GAME CONQUERED"));
        assertArrayEquals(new int[] {1, 0, 6}, Arrays.copyOf(Phone.saved(), 3));
        // Its prizes and time bonus add at least 320 to the 500 continued with.
        assertTrue(GameScreen.score >= 500 + 320);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(asList("Enter Your", "Name :", "", "DONE"), Phone.texts());
    }

    @Test
    public void hiddenScreenTurnsPlayIntoPauseAndOtherScreensIntoResume() throws Exception {
        GameScreen screen = Phone.startToMenu();
        // hideNotify is called as the phone calls it when another screen covers the game. On the
        // menu it shows the resume screen, whose SELECT key returns to the menu.
        screen.hideNotify();
        Phone.waitForLoop();
        assertEquals(asList("PRESS SELECT", "TO CONTINUE", "SELECT"), Phone.texts());
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(MAIN_MENU, Phone.texts());
        Phone.press(Phone.FIRE);
        // In play, the same call opens the pause menu.
        screen.hideNotify();
        Phone.waitForLoop();
        assertEquals(PAUSE_MENU, Phone.texts());
    }

    @Test
    public void soundsPlayThroughMidiPlayersAndPausingStopsTheMusic() throws Exception {
        Phone.startToMenu();
        Phone.press(Phone.FIRE);
        // A prize plays its sound through a new player, which replaces the menu music's.
        Player before = Phone.sound().player;
        Phone.holdUntilScored(Phone.RIGHT);
        assertTrue(GameScreen.score > 0);
        assertNotSame(before, Phone.sound().player);
        Phone.press(Phone.RIGHT_SOFT);
        // On the question that MAINMENU asks, the player is started; NO returns to the pause menu,
        // where it is no longer playing.
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertEquals(Player.STARTED, Phone.sound().player.getState());
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(PAUSE_MENU, Phone.texts());
        assertNotEquals(Player.STARTED, Phone.sound().player.getState());
    }
}
