package mimebex.khushboo.popy;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An enemy of a level. A walker (no Random) patrols its path and turns at both ends; a flier
 * (birds and dragons) crosses the screen and, once past the margins that free a carried player,
 * comes back at its start at a new random height.
 */
public final class Enemy extends Sprite {

    /**
     * Coordinate on the moving axis: y of a vertical mover, x of a horizontal one. Level sets it
     * to move the enemy away from a player who starts again.
     */
    int position;
    /**
     * Whether the enemy moves up and down
     */
    private boolean vertical;
    /**
     * The other coordinate: x of a vertical mover, y of a horizontal one
     */
    private int fixed;
    /**
     * Where the enemy starts on its moving axis
     */
    private int start;
    /**
     * How far the enemy goes from its start
     */
    private int range;
    /**
     * Pixels moved a frame
     */
    private int speed;
    /**
     * Lower end of a walker's path: the start when it sets out forwards, start - range otherwise
     */
    private int low;
    /**
     * 1 while moving towards larger coordinates, -1 otherwise
     */
    private int direction;
    /**
     * Shared random numbers of a flier, null for a walker
     */
    private Random random;
    /**
     * A flier comes back at a random height below this
     */
    private int maxHeight;

    /**
     * @param vertical whether it moves vertically
     * @param fixed x of a vertical mover, y of a horizontal one
     * @param start where it starts on its moving axis
     * @param range how far it goes
     * @param speed pixels a frame
     * @param forward whether it sets out towards larger coordinates
     * @param image frames of the enemy
     * @param frameWidth width of a frame
     * @param frameHeight height of a frame
     * @param random shared random numbers of a flier, null for a walker
     * @param maxHeight a flier comes back at a random height below this
     */
    public Enemy(boolean vertical, int fixed, int start, int range, int speed, boolean forward, Image image,
            int frameWidth, int frameHeight, Random random, int maxHeight) {
        super(image, frameWidth, frameHeight);
        this.vertical = vertical;
        this.fixed = fixed;
        this.start = start;
        this.range = range;
        this.speed = speed;
        // A forward walker's path is [start, start + range] and a backward one's is [start -
        // range, start]. For example, start 153 and range 165 give low -12, so the path is -12 to
        // 153.
        low = forward ? start : start - range;
        this.random = random;
        this.maxHeight = maxHeight;
        direction = forward ? 1 : -1;
        // Every enemy begins at its start, and place() puts it there before the first frame is
        // drawn.
        position = start;
        place();
    }

    /**
     * Steps the animation, moves the enemy and paints it.
     */
    public void draw(Graphics g) {
        nextFrame();
        if (random == null) {
            // The path is [low, low + range]; a position outside it walks back in.
            if (position >= low + range) {
                // The turn only happens once the end is passed. At speed 2 from 45, a path ending
                // at 180 tops out at 181, overshooting by less than one step.
                direction = -1;
            } else if (position <= low) {
                direction = 1;
            }
            // The step comes after the turn. A position put past the end (168 on a path to 153,
            // speed 1) goes straight back to 167 rather than further out.
            position += direction * speed;
        } else if (Math.abs(position - start) >= range
                && (position < -18 || position > GameScreen.screenWidth + 6)) {
            // It was shown beyond the margin for one frame, so a player it carries is freed.
            position = start;
            // The result of % keeps the sign of nextInt, so it lies in (-maxHeight, maxHeight),
            // and abs brings it into 0 to maxHeight - 1. For example, -250 % 123 = -4 gives height
            // 4. A maxHeight of 0 would throw ArithmeticException.
            fixed = Math.abs(random.nextInt() % maxHeight);
        } else {
            // A flier only comes back once it is both a whole range from its start and past a
            // margin. Until both hold, it keeps going in one direction.
            position += direction * speed;
        }
        // The sprite is placed after every move, so getX and getY always match position and fixed.
        place();
        paint(g);
    }

    /**
     * Like draw(g), and while the player is alive the enemy closes in on the player's height by
     * one pixel a frame.
     */
    public void draw(Graphics g, Player2 player) {
        // Homing runs before draw(g). On a frame where the flier comes back, draw overwrites fixed
        // with the random height, so that frame's pixel of homing is lost.
        if (player.state != 5) {
            // At equal height, fixed stays as it is.
            if (fixed < player.getY()) {
                fixed++;
            } else if (fixed > player.getY()) {
                fixed--;
            }
        }
        draw(g);
    }

    /**
     * Puts the sprite at its position.
     */
    private void place() {
        if (vertical) {
            setPosition(fixed, position);
        } else {
            setPosition(position, fixed);
        }
    }
}
