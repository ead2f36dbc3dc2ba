/*
 * Checks the time bonus, name entry and help screens by driving the game through Phone's key
 * presses and reading back the texts it draws. Some tests set private static or instance fields of
 * GameScreen by reflection to reach elapsed times or scroll positions without waiting. Each test
 * starts again from the menu, and the phone is stopped once after all of them.
 */
package mimebex.khushboo.popy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The rules of the screens that the jobs rest on: the time bonus, the name entry and the help
 * text.
 */
public class ScreenRulesTest {

    @AfterClass
    public static void stop() throws Exception {
        Phone.stop();
    }

    private static int bonus() {
        // The fifth drawn text, parsed as a number, is read as the bonus after a level ends.
        return Integer.parseInt(Phone.texts().get(4));
    }

    @Test
    public void timeBonusIsFiveASecondUnderTheLimitLessPausedTime() throws Exception {
        Phone.startToMenu();
        Phone.press(Phone.FIRE);
        Field start = GameScreen.class.getDeclaredField("levelStartTime");
        start.setAccessible(true);
        // 10 s since the start, 4 s of them paused, then the time that entering the door takes
        long before = System.currentTimeMillis();
        // The null target works because levelStartTime is static.
        start.setLong(null, before - 10000);
        GameScreen.totalPausedTime = 4000;
        Phone.finishLevel();
        // With 10 s elapsed less 4 s paused, 6 s count, so the bonus is 5 × (28 − 6) = 110 and 28
        // − 110/5 gives back 6; the upper bound allows whole seconds spent while finishing.
        int seconds = 28 - bonus() / 5;
        assertTrue("" + seconds, seconds >= 6 && seconds <= 6 + (System.currentTimeMillis() - before) / 1000);
        Phone.press(Phone.RIGHT_SOFT);
        // 58 s back exceeds the 28 s limit even after the paused time, so the bonus must stop at
        // zero.
        start.setLong(null, System.currentTimeMillis() - 58000);
        Phone.finishLevel();
        assertEquals(0, bonus());
    }

    @Test
    public void multiTapCyclesLettersThenTheDigitAndClearDeletes() throws Exception {
        Phone.startToMenu();
        Phone.gameOver(0);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(asList("Enter Your", "Name :", "", "DONE"), Phone.texts());
        // Five presses of 2 wrap through A, B, C and 2 back to A; RIGHT then confirms it, so the
        // next 2 starts a new letter.
        for (int i = 0; i < 5; i++) {
            Phone.press('2');
        }
        Phone.press(Phone.RIGHT);
        Phone.press('2');
        for (int i = 0; i < 4; i++) {
            Phone.press('7');
        }
        for (int i = 0; i < 4; i++) {
            Phone.press('9');
        }
        for (int i = 0; i < 4; i++) {
            Phone.press('8');
        }
        Phone.press('6');
        Phone.press('5');
        assertEquals("AASZ8M", Phone.texts().get(2));
        // Key code -8 deletes the last character.
        Phone.press(-8);
        assertEquals("AASZ8", Phone.texts().get(2));
    }

    @Test
    public void helpWrapsAtBreakCharactersAndScrollsBetweenItsEnds() throws Exception {
        Phone.startToMenu();
        Phone.choose(5);
        // UP at the top leaves the help at its first line.
        Phone.press(Phone.UP);
        assertEquals(asList("BACK", "OBJECTIVE", ": The", "player", "must", "climb"), Phone.texts());
        for (int i = 0; i < 5; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(asList("BACK", "ropes to", "collect", "numerous", "quantitie", "s of the"), Phone.texts());
        Field offset = GameScreen.class.getDeclaredField("scrollOffset");
        offset.setAccessible(true);
        // Offset 66 puts the help near its end, so the three DOWN presses must stop at the last
        // lines.
        offset.setInt(Phone.screen(), 66);
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(asList("BACK", "DOWN A", "VINE", "RSK :", "PAUSE THE", "GAME."), Phone.texts());
    }
}
