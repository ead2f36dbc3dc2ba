package mimebex.khushboo.popy;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: it shows the GameScreen and runs its game thread.
 */
public final class PopyMidlet extends MIDlet {

    /**
     * The game canvas, created on the first start
     */
    private GameScreen gameScreen;

    /**
     * Creates the GameScreen once, makes it current and starts its thread.
     */
    protected void startApp() {
        // startApp runs again after every pause. The null check keeps the one GameScreen and its
        // game state.
        if (gameScreen == null) {
            gameScreen = new GameScreen(this);
        }
        Display.getDisplay(this).setCurrent(gameScreen);
        // This is reached on every start, including a resume after pauseApp.
        gameScreen.startThread();
    }

    /**
     * Nothing to do: GameScreen.hideNotify already turns an interruption into the pause menu.
     */
    protected void pauseApp() {
    }

    /**
     * Tells the phone that the MIDlet is destroyed; called by the game loop when it ends.
     * @param unconditional not used, the MIDlet always ends
     */
    public void destroyApp(boolean unconditional) {
        // After notifyDestroyed the host drops the MIDlet's context, which the exit test checks.
        notifyDestroyed();
    }
}
