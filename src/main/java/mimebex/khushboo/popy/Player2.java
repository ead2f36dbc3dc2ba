/*
 * Moves and animates the player sprite one tick at a time from a GameCanvas key mask, reading the
 * vine, rope and brick layers and the prize tables of the shared Level. update first settles
 * walking speed and direction, then vine and rope movement, then gravity and landing on bricks,
 * and finally prizes, the bonus and the door. The int state picks the motion rules: 0 idle, 1
 * walking, 2 on a vine, 3 on a rope, 4 in the air, 5 after die(). Score, lives and screen size are
 * statics on GameScreen.
 */
package mimebex.khushboo.popy;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class Player2
  extends Sprite
{
  /**
   * Horizontal pixels moved per tick, indexed by speedIndex; holding a direction raises the index
   * one step per tick up to 11 px.
   */
  private int[] speeds = { 0, 2, 4, 8, 11 };
  
  /**
   * Cap on fallSpeed, checked before each gravity move.
   */
  private static int maxFallSpeed = 18;
  
  private static int[] idleFrames = { 0 };
  private static int[] walkFrames = { 0, 1, 2, 3 };
  private static int[] climbFrames = { 4, 5 };
  private static int[] ropeFrames = { 6, 7 };
  private static int[] airFrames = { 0 };
  private static int[] deadFrames = { 8, 9, 8, 9, 8, 9, 8, 9, 8, 9, 8, 9, 8, 9, 8,9, 8, 9, 8, 9,8, 9, 8, 9, 9 };
  /**
   * Values 2 and 3 suspend both speed decay and gravity in update.
   */
  public int state = 0;
  
  private int gravity = 2;
  private boolean facingRight;
  
  private int fallSpeed = 0;
  private int speedIndex;
  private Level level;
  /**
   * Static, so it is shared by every Player2 and reset to zero by each constructor; update
   * compares it with level.prizeCount to show the door.
   */
  private static int collected = 0;
  
  public Player2(Image img, int px, int py, Level level)
  {
    // Frames are 18x24; the reference pixel (9,12) is the frame centre, and the collision box is
    // 10x21, inset 3 px from the top left.
    super(img, 18, 24);
     
    speedIndex = 0;
    collected = 0;
    this.level = level;
    defineReferencePixel(9, 12);
    defineCollisionRectangle(3, 3, 10, 21);
    setPosition(5, 144);
    setFrameSequence(walkFrames);
  }
  
  /**
   * Hangs the sprite on the rope and moves it 3 px per call, changing the mirror transform only
   * when direction changes; the first call sets state 3 and clears fallSpeed, later calls advance
   * the rope animation.
   */
  private void walkRope(boolean right)
  {
    if (right != facingRight)
    {
      if (right) {
        setTransform(Sprite.TRANS_NONE);
      } else {
        setTransform(Sprite.TRANS_MIRROR);
      }
      facingRight = right;
    }
    if (state != 3)
    {
      state = 3;
      fallSpeed = 0;
      setFrameSequence(ropeFrames);
    }
    else
    {
      nextFrame();
    }
    if (right) {
      // Y snaps to the first rope row of the current variant in 6 px cells; the +12 offset puts
      // the sprite top on that row, e.g. row 20 gives reference Y 132 and top 120.
      setRefPixelPosition(getRefPixelX() + 3, 
        level.ropeY[level.variantIndex][0] * 6 + 12);
    } else {
      setRefPixelPosition(getRefPixelX() - 3, 
        level.ropeY[level.variantIndex][0] * 6 + 12);
    }
  }
  
  /**
   * Entering a vine nudges right 1 px until the sprite no longer touches vineLayer, then steps
   * back half the width (9 px).
   */
  private void climb(boolean up)
  {
    if (state != 2)
    {
      while (collidesWith(level.vineLayer, true)) {
        setRefPixelPosition(getRefPixelX() + 1, getRefPixelY());
      }
      setRefPixelPosition(getRefPixelX() - getWidth() / 2, getRefPixelY());
      state = 2;
      fallSpeed = 0;
      setFrameSequence(climbFrames);
    }
    else
    {
      nextFrame();
    }
    if (up)
    {
      setRefPixelPosition(getRefPixelX(), getRefPixelY() - 3);
    }
    else
    {
      // Going down moves 3 px, then probes one frame height (24 px) lower; with no vine there the
      // step is undone, so descent stops at the vine's lower end, and the probe offset is then
      // removed.
      setRefPixelPosition(getRefPixelX(), getRefPixelY() + 3);
      setRefPixelPosition(getRefPixelX(), getRefPixelY() + getHeight());
      if (!collidesWith(level.vineLayer, true)) {
        setRefPixelPosition(getRefPixelX(), getRefPixelY() - 3);
      }
      setRefPixelPosition(getRefPixelX(), getRefPixelY() - getHeight());
    }
  }
  
  public final void update(int keymask)
  {
    // With no keys held, speed decays one index per tick except on a vine or rope; from index 4
    // the sprite moves 8, 4, 2, 0 px and turns idle on the fifth tick, when the index drops below
    // zero.
    if ((keymask == 0) && (state != 2) && (state != 3)) {
      speedIndex -= 1;
    }
    if (speedIndex < 0)
    {
      state = 0;
      speedIndex = 0;
      setFrameSequence(idleFrames);
    }
    else if (state == 1)
    {
      nextFrame();
    }
    if ((keymask & GameCanvas.LEFT_PRESSED) != 0) {
      // Touching a rope takes precedence over walking.
      if (collidesWith(level.ropeLayer, true)) {
        walkRope(false);
      } else if (!facingRight) {
        if (state == 2)
        {
          // Stepping sideways off a vine starts at index 5/2 = 2, i.e. 4 px per tick.
          speedIndex = (speeds.length / 2);
        }
        else if (speedIndex < speeds.length - 1)
        {
          speedIndex += 1;
        }
        if (state != 1)
        {
          setTransform(Sprite.TRANS_MIRROR);
          state = 1;
          setFrameSequence(walkFrames);
        }
      }
      else
      {
        facingRight = false;
        setTransform(Sprite.TRANS_MIRROR);
        speedIndex = 0;
      }
    }
    if ((keymask & GameCanvas.RIGHT_PRESSED) != 0) {
      if (collidesWith(level.ropeLayer, true)) {
        walkRope(true);
      } else if (facingRight) {
        if (state == 2)
        {
          speedIndex = (speeds.length / 2);
        }
        else if (speedIndex < speeds.length - 1)
        {
          speedIndex += 1;
        }
        if (state != 1)
        {
          state = 1;
          setFrameSequence(walkFrames);
        }
      }
      else
      {
        facingRight = true;
        setTransform(Sprite.TRANS_NONE);
        speedIndex = 0;
      }
    }
    if ((keymask & GameCanvas.UP_PRESSED) != 0) {
      if (collidesWith(level.vineLayer, true)) {
        climb(true);
      }
    }
    if ((keymask & GameCanvas.DOWN_PRESSED) != 0) {
      if (!collidesWith(level.vineLayer, true))
      {
        // Probes 15 px (half height plus 3) below for a vine and restores the position; a vine
        // below starts a downward climb, otherwise down on a rope drops into state 4.
        setRefPixelPosition(getRefPixelX(), getRefPixelY() + getHeight() / 2 + 
          3);
        boolean vineBelow;
        if (collidesWith(level.vineLayer, true))
        {
          setRefPixelPosition(getRefPixelX(), getRefPixelY() - getHeight() / 2 - 3);vineBelow = true;
        }
        else
        {
          setRefPixelPosition(getRefPixelX(), getRefPixelY() - getHeight() / 2 - 3);vineBelow = false;
        }
        if (!vineBelow)
        {
          if (collidesWith(level.ropeLayer, true)) {
            state = 4;
          }
        }
        else {
          climb(false);
        }
      }
      else
      {
        climb(false);
      }
    }
    // fallSpeed gets gravity here and again after landing fails, so the fall used for moving goes
    // 2, 6, 10, 14, then 18.
    if ((state != 2) && (state != 3))
    {
      fallSpeed += gravity;
      if (fallSpeed >= maxFallSpeed) {
        fallSpeed = maxFallSpeed;
      }
      if (facingRight)
      {
        // In the air or dead, the first step drops straight down without walking speed.
        if ((state == 4) || (state == 5)) {
          setRefPixelPosition(getRefPixelX(), getRefPixelY() + fallSpeed);
        } else {
          setRefPixelPosition(getRefPixelX() + speeds[speedIndex], 
            getRefPixelY() + fallSpeed);
        }
        // If the first step is clear of bricks, a second step adds 3 px sideways and another
        // fallSpeed down.
        if (!collidesWith(level.brickLayer, true)) {
          setRefPixelPosition(getRefPixelX() + 3, getRefPixelY() + 
            fallSpeed);
        }
        // Keeps the reference X at most screenWidth - 6; past the left edge it is reset to 6.
        if (getRefPixelX() >= GameScreen.screenWidth - 6) {
          setRefPixelPosition(GameScreen.screenWidth - 6, getRefPixelY());
        }
      }
      else
      {
        if ((state == 4) || (state == 5)) {
          setRefPixelPosition(getRefPixelX(), getRefPixelY() + fallSpeed);
        } else {
          setRefPixelPosition(getRefPixelX() - speeds[speedIndex], 
            getRefPixelY() + fallSpeed);
        }
        if (!collidesWith(level.brickLayer, true)) {
          setRefPixelPosition(getRefPixelX() - 3, getRefPixelY() + 
            fallSpeed);
        }
        if (getRefPixelX() <= 0) {
          setRefPixelPosition(6, getRefPixelY());
        }
      }
      // Lands by lifting 1 px at a time until clear of bricks, zeroing fallSpeed; with no keys
      // held this also returns to idle.
      while (collidesWith(level.brickLayer, true))
      {
        setRefPixelPosition(getRefPixelX(), getRefPixelY() - 1);
        fallSpeed = 0;
        if ((keymask == 0) && (state != 0))
        {
          state = 0;
          speedIndex = 0;
          setFrameSequence(idleFrames);
        }
      }
      // Still nonzero means no brick was hit, so the sprite is airborne.
      if (fallSpeed != 0)
      {
        fallSpeed += gravity;
        setFrameSequence(airFrames);
        state = 4;
      }
    }
    if (getY() >= GameScreen.screenHeight) {
      die();
    }
    try
    {
      // Blank images serve as hit boxes for prizes and the bonus item
      Image hitBox = Image.createImage(9, 9);
      // A prize scores once: prizeAvailable is cleared when it is taken.
      for (int i = 0; i < level.prizeCount; i++) {
        if ((collidesWith(hitBox, level.prizeGridX[level.variantIndex][i] * 6, 
          level.prizeGridY[level.variantIndex][i] * 6, false)) && 
          (level.prizeAvailable[i] == 1))
        {
          level.eventManager.playSound(1);
          level.explosionFrames[i] = 3;
          level.prizeAvailable[i] = 0;
          GameScreen.score += 10;
          collected++;
        }
      }
      hitBox = Image.createImage(22, 17);
      // The bonus needs the skeleton visible and bonusState not 1; it adds a life below 6 lives,
      // otherwise 20 points.
      if ((collidesWith(hitBox, level.headX, level.headY, false)) && 
        (level.bonusState != 1) && (level.skeletonVisible == 1))
      {
        level.eventManager.playSound(4);
        level.skeletonVisible = 0;
        level.bonusState = 1;
        if (GameScreen.lives < 6) {
          GameScreen.lives += 1;
        } else {
          GameScreen.score += 20;
        }
      }
      // The door appears once the static collected count equals level.prizeCount.
      if ((!level.doorSprite.isVisible()) && (collected == level.prizeCount)) {
        level.doorSprite.setVisible(true);
      }
    }
    catch (Exception e)
    {
      System.out.println(" ");
    }
  }
  
  /**
   * Costs one life; in state 5 update still applies gravity without walking speed.
   */
  public final void die()
  {
    state = 5;
    setFrameSequence(deadFrames);
    GameScreen.lives -= 1;
    fallSpeed = 0;
  }
}
