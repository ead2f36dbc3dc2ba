package mimebex.khushboo.popy;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing helper shared with the sound controller and the levels. GameScreen builds it from its
 * graphics and screen size; nothing calls a member of it yet.
 */
public final class GameMidlet {

    /**
     * @param graphics graphics of the game canvas
     * @param width screen width
     * @param height screen height
     */
    public GameMidlet(Graphics graphics, int width, int height) {
    }
}
