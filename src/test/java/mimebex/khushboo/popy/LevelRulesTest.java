/*
 * Checks levels, the player, enemies and sounds without the game loop. Each test builds a Level
 * itself with a shared GameEvents and an off-screen Graphics, then calls update and paint frame by
 * frame, or drives Player2 and Enemy directly with key bits. Phone.start runs once, only to bring
 * up the emulator that images, sounds and record stores need. GameScreen's static score and lives
 * are reset for each new level. update's result gives the state: 3 while playing, 12 when the
 * player starts again after a death, 6 once lives fall below zero.
 */
package mimebex.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of play that the jobs rest on: levels, the player, enemies and sounds, driven frame
 * by frame as the game loop drives them.
 */
public class LevelRulesTest {

    private static GameEvents events;
    private static Graphics graphics;

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
        // GameEvents ignores its argument and prepares the menu music.
        events = new GameEvents(null);
        // Painting goes to a mutable image of the screen's size, so nothing is shown.
        graphics = Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight).getGraphics();
    }

    /**
     * Levels read lives and score from GameScreen's static fields, which other tests change, so
     * both are reset first.
     */
    private static Level level(int number) {
        GameScreen.lives = 6;
        GameScreen.score = 0;
        return new Level(number, null, events);
    }

    /**
     * Plays frames as the game loop does until update returns a state other than play.
     */
    private static int play(Level level, int frames) {
        for (int i = 0; i < frames; i++) {
            // No keys are held; any state but 3 ends the run and is returned.
            int state = level.update(0);
            if (state != 3) {
                return state;
            }
            // Each frame is painted after its update, as the game loop does.
            level.paint(graphics);
        }
        // All frames stayed in play.
        return 3;
    }

    @Test
    public void everyLevelBuildsAndPlays() throws Exception {
        // as CONTINUE does, one Level is also given every number in turn, down to 1
        Level reused = new Level(null, events);
        // Counting down from 18, a Level built afresh for each number is compared with the reused
        // one.
        for (int number = 18; number >= 1; number--) {
            Level level = level(number);
            reused.setLevel(number);
            // update throws on an enemy that was not built
            play(level, 40);
            // Only level 1 has no enemy array.
            assertEquals(number != 1, Phone.enemies(level) != null);
            assertEquals(number != 1, Phone.enemies(reused) != null);
            // The 30 by 30 brick grid is walked as one index: cell 65 is column 5, row 2. The
            // reused level must hold exactly the bricks of a fresh one.
            for (int cell = 0; cell < 30 * 30; cell++) {
                assertEquals("level " + number, level.brickLayer.getCell(cell % 30, cell / 30), reused.brickLayer.getCell(cell % 30, cell / 30));
            }
        }
    }

    @Test
    public void prizeScoresOnceAndTheDoorAppearsAfterTheLast() throws Exception {
        Level level = level(1);
        Player2 player = Phone.player(level);
        for (int i = 0; i < level.prizeCount; i++) {
            assertFalse(level.doorSprite.isVisible());
            // Prize cells are 6 pixels. Going 3 left and 12 up from the cell's corner puts the
            // player on the prize, so cell (10, 20) gives (57, 108).
            int x = level.prizeGridX[level.variantIndex][i] * 6 - 3;
            int y = level.prizeGridY[level.variantIndex][i] * 6 - 12;
            // A second touch of the same prize scores nothing. At 10 points each, the score after
            // prize i is 10 * (i + 1).
            Phone.touch(player, x, y);
            Phone.touch(player, x, y);
            assertEquals(10 * (i + 1), GameScreen.score);
        }
        // The door shows only once the last prize is taken.
        assertTrue(level.doorSprite.isVisible());
    }

    @Test
    public void playerClimbsVinesWalksRopesAndFallsOntoBricks() throws Exception {
        Level level = level(1);
        Player2 player = Phone.player(level);
        // 0x2, 0x40 and 0x20 are the GameCanvas bits of UP, DOWN and RIGHT. Ten UP frames on the
        // vine climb from 144 to 114, and one DOWN frame goes 3 back down.
        player.setPosition(66, 144);
        for (int i = 0; i < 10; i++) {
            player.update(0x2);
        }
        assertEquals(2, player.state);
        assertEquals(114, player.getY());
        player.update(0x40);
        assertEquals(117, player.getY());
        player.state = 0;
        // Free in the air at (150, 0), twenty frames are enough to land on a brick. One more frame
        // leaves the height and the standing state unchanged.
        player.setPosition(150, 0);
        for (int i = 0; i < 20; i++) {
            player.update(0);
        }
        int landed = player.getY();
        player.update(0);
        assertEquals(landed, player.getY());
        assertEquals(0, player.state);
        level = level(2);
        player = Phone.player(level);
        // On level 2, RIGHT at (80, 20) catches a rope: state 3, with the reference pixel 3 right
        // of 80 + 9 and at 5 * 6 + 12 = 42.
        player.setPosition(80, 20);
        player.update(0x20);
        assertEquals(3, player.state);
        assertEquals(80 + 9 + 3, player.getRefPixelX());
        assertEquals(5 * 6 + 12, player.getRefPixelY());
    }

    @Test
    public void deathPlaysOutThenThePlayerStartsAgainAwayFromTheEnemies() throws Exception {
        Level level = level(6);
        Player2 player = Phone.player(level);
        Enemy[] enemies = Phone.enemies(level);
        GameScreen.lives = 1;
        // With one life left, touching enemy 0 plays out the death. The level returns 12 with no
        // lives left, the player stands again at (6, 144), and enemies 0 and 2 are moved to 30 and
        // 168.
        player.setPosition(enemies[0].getX(), enemies[0].getY());
        assertEquals(12, play(level, 100));
        assertEquals(0, GameScreen.lives);
        assertEquals(0, player.state);
        assertEquals(6, player.getX());
        assertEquals(144, player.getY());
        assertEquals(30, enemies[0].position);
        assertEquals(168, enemies[2].position);
        // A death at zero lives gives 6, with lives at -1.
        player.setPosition(enemies[1].getX(), enemies[1].getY());
        assertEquals(6, play(level, 100));
        assertEquals(-1, GameScreen.lives);
        // With lives restored, setLevel starts the level again in play.
        GameScreen.lives = 6;
        level.setLevel(6);
        assertEquals(3, level.update(0));
    }

    @Test
    public void fliersCarryAKilledPlayerOffAndItStartsAgain() throws Exception {
        // Every enemy of the levels with fliers is tried alone on a fresh level. Within 400 frames
        // its death must play out and cost exactly one life.
        int[] flying = {4, 5, 9, 11};
        for (int number : flying) {
            int fliers = Phone.enemies(level(number)).length;
            for (int j = 0; j < fliers; j++) {
                Level level = level(number);
                Player2 player = Phone.player(level);
                Enemy flier = Phone.enemies(level)[j];
                player.setPosition(flier.getX(), flier.getY());
                assertEquals("level " + number + " flier " + j, 12, play(level, 400));
                assertEquals(5, GameScreen.lives);
            }
        }
    }

    @Test
    public void bonusSkullOnlyInItsWindowGivesPointsAtSixLives() throws Exception {
        Level level = level(4);
        Player2 player = Phone.player(level);
        // Painting before the touch sets the skull for the current time; at the level's start the
        // head gives nothing.
        level.paint(graphics);
        Phone.touch(player, level.headX, level.headY);
        assertEquals(0, GameScreen.score);
        // Moving startTime 6 seconds back puts the level inside the skull's window. At six lives
        // the head gives 20 points instead of a life.
        Field start = Level.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(level, System.currentTimeMillis() - 6000);
        level.paint(graphics);
        Phone.touch(player, level.headX, level.headY);
        assertEquals(20, GameScreen.score);
        assertEquals(6, GameScreen.lives);
        // Once taken, the head gives nothing more.
        level.paint(graphics);
        Phone.touch(player, level.headX, level.headY);
        assertEquals(20, GameScreen.score);
    }

    @Test
    public void walkersTurnAtBothEndsOfTheirPathAndWalkBackIntoIt() throws Exception {
        Image image = Image.createImage("/zombie.png");
        // forwards walks horizontally from 45 with low = 45, so its path is [45, 180] at 2 a
        // frame. Its odd positions pass 179 to reach 181 before turning, so its top lies in [180,
        // 182). backwards moves vertically from 153, going down first: low = 153 - 165 = -12, and
        // at 1 a frame it turns exactly at -12 and 153.
        Enemy forwards = new Enemy(false, 144, 45, 135, 2, true, image, 19, 24, null, 0);
        Enemy backwards = new Enemy(true, 144, 153, 165, 1, false, image, 19, 24, null, 0);
        int[][] seen = {{45, 45}, {153, 153}};
        Enemy[] walkers = {forwards, backwards};
        for (int i = 0; i < 400; i++) {
            for (int w = 0; w < 2; w++) {
                walkers[w].draw(graphics);
                seen[w][0] = Math.min(seen[w][0], walkers[w].position);
                seen[w][1] = Math.max(seen[w][1], walkers[w].position);
            }
        }
        assertEquals(45, seen[0][0]);
        assertTrue(seen[0][1] >= 180 && seen[0][1] < 180 + 2);
        assertEquals(-12, seen[1][0]);
        assertEquals(153, seen[1][1]);
        // A vertical mover's position is its y.
        assertEquals(backwards.position, backwards.getY());
        // Put at 168, past the top end of 153, it walks back: 168 - 1 = 167.
        backwards.position = 168;
        backwards.draw(graphics);
        assertEquals(167, backwards.position);
    }

    @Test
    public void fliersComeBackAtTheirStartAtARandomHeightAfterOneFrameBeyondTheMargin() throws Exception {
        Image image = Image.createImage("/bird.png");
        // right flies from -3 at 3 a frame; left flies from the right edge at 5 a frame towards
        // smaller x.
        Enemy right = new Enemy(false, 30, -3, GameScreen.screenWidth, 3, true, image, 18, 15, new Random(), 123);
        Enemy left = new Enemy(false, 15, GameScreen.screenWidth, 270, 5, false, image, 18, 15, new Random(), 126);
        for (Enemy flier : new Enemy[] {right, left}) {
            int start = flier.getX();
            int last = start;
            // Draws until x is back at the start. last is the x of the frame before, which must
            // lie beyond a margin and at least range from the start.
            for (int i = 0; i < 200 && (i == 0 || flier.getX() != start); i++) {
                last = flier.getX();
                flier.draw(graphics);
            }
            assertEquals(start, flier.getX());
            assertTrue(last < -18 || last > GameScreen.screenWidth + 6);
            assertTrue(Math.abs(last - start) >= (flier == right ? GameScreen.screenWidth : 270));
            // The new height comes from abs(nextInt() % maxHeight).
            assertTrue(flier.getY() >= 0 && flier.getY() < 123);
        }
        Level level = level(4);
        Player2 player = Phone.player(level);
        // Each draw with a living player moves the flier's y one pixel towards the player's y.
        int height = right.getY();
        right.draw(graphics, player);
        assertEquals(height + (height < player.getY() ? 1 : -1), right.getY());
        // Once the player is dead, the height stays where the first step put it.
        player.die();
        right.draw(graphics, player);
        assertEquals(height + (height < player.getY() ? 1 : -1), right.getY());
    }

    @Test
    public void soundsReplaceEachOtherAndAMissingOneLeavesAPlayer() throws Exception {
        // A new controller holds the menu music prefetched but not started.
        GameEvents sounds = new GameEvents(null);
        Player menu = sounds.player;
        assertEquals(Player.PREFETCHED, menu.getState());
        // playSound closes the old player and starts a new one; stopSound then leaves it
        // prefetched.
        sounds.playSound(1);
        assertNotSame(menu, sounds.player);
        assertEquals(Player.CLOSED, menu.getState());
        assertEquals(Player.STARTED, sounds.player.getState());
        sounds.stopSound();
        assertEquals(Player.PREFETCHED, sounds.player.getState());
        Player prize = sounds.player;
        // There is no sound 9, so prepare throws before replacing the field, which keeps the prize
        // player that playSound already closed.
        sounds.playSound(9);
        assertSame(prize, sounds.player);
    }
}
