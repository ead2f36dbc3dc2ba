/*
 * Builds and runs one stage of the game. loadAssets fills three 30 × 30 tile layers of 6-pixel
 * cells (bricks, vines, ropes), creates the player, door, moon, stars and prize tables, and sets
 * variantIndex; initEnemies then places the level's enemies, door and moon, so the two always run
 * in that order. Levels 1 to 18 share seven layouts: variantIndex selects the row of the prize,
 * vine and rope tables, while the brick and enemy switches key on the level number. Each frame the
 * caller runs update and paint. update handles enemy hits, the respawn sequence and the door exit,
 * and returns 3 while playing, 5 or 11 when the door animation ends, 6 once lives fall below zero,
 * and 12 on a respawn; paint draws the scene. Both read startTime and GameScreen's pause totals to
 * time the lightning and skeleton-head window on levels 4, 10 and 17.
 */
package mimebex.khushboo.popy;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class Level
{
    /**
     * Pixel y of the player's top edge on the ground. With the 24-pixel-tall player frame, its
     * feet reach 168, the top of brick row 28 (28 × 6), which is the ground row every layout
     * fills. The door is placed at groundY - 3, so its 27-pixel frame also ends at 168.
     */
    private int groundY = 144;
    int headX;
    int headY;
    /**
     * Static, so every Level instance shares it. It holds the code update returns: 3 while
     * playing, 5 after the door animation ends below level 18, 11 after it ends on level 18, and 6
     * when lives run out.
     */
    private static int state;
	private int level;
    /**
     * Three 30 × 30 grids of 6-pixel cells, 180 × 180 pixels each. Each is created once on first
     * load and is cleared and refilled on every later load; paint draws them as bricks, then
     * vines, then ropes.
     */
    public TiledLayer brickLayer, vineLayer, ropeLayer;
    Sprite doorSprite;
    private Player2 player;
    /**
     * Null on level 1. update and paint test for null before looping over it.
     */
    private Enemy enemies[];
    GameEvents eventManager;
    /**
     * Index of the enemy that last hit the player. On levels 4, 5, 9 and 11, update moves the
     * player along with that enemy while player.state is 5.
     */
    private int killerIndex;
    /**
     * Frame sequence for the 18 × 27 door sprite: each frame appears twice, giving 20 steps. Once
     * the player is hidden, update advances one step per call and treats the wrap back to sequence
     * index 0 as the end of the exit, which takes 20 calls.
     */
    private static int doorFrames[] = {
            0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 0, 0
    };
    private static int  stageCountA=8, stageCountB=9 ;
    /**
     * Prize count per level, indexed by level - 1 for levels 1 to 18. loadPrizes sizes
     * prizeAvailable and explosionFrames from it, and paint reads that many entries from the
     * variantIndex rows of the grid tables.
     */
    private int[] prizeCounts =  {
            27, 22, 28, 21, 26, 29, 32, 27, 21, 22, 26, 28, 29, 32, 27, 22, 28, 32
    };
   
    private Image prizeImage, skeletonHeadImage, explosionImage;
    /**
     * Pixel positions of the eight snowflakes, used only on levels 5 and 11. Indices 0 to 3 use
     * the large image and 4 to 7 the small one.
     */
    private int snowX[], snowY[];
    private Image snowImages[];
    private Random snowRandom;
    private Image moonImage;
    private Sprite moonSprite;
    private Image starImages[];
    private Sprite starSprites[];
    private Random starRandom;
    private int starX[], starY[];
    /**
     * For each prize, the explosion column currently shown, or -1 for none. paint draws column k
     * and then lowers it, so a value of 5 plays for six paints (5 down to 0) before stopping.
     */
    int explosionFrames[]; 
    /**
     * Prize cell columns, one row per layout variant (seven rows). paint multiplies by 6 to get
     * pixels, so column 16 is x = 96. Entries line up by index with prizeGridY and prizeOffsets.
     */
    int prizeGridX[][] = {
    		//Stage-1   
    		{ 
    			 16, 18, 20, 22, 14, 14, 14, 14, 6, 8, 16, 18, 20, 22, 4, 6, 15, 17, 19, 21, 23,  25, 4, 6, 8, 10, 3 }, 
               //Stage-2   
    			{ 16, 18, 20, 22, 24, 26, 3, 5, 3, 5, 10, 12, 16, 18,  3, 5, 25, 25, 9, 11, 18, 20 },
               //Stage-3
    			{  5, 7, 10, 12, 15, 17, 19, 4, 8, 15, 19, 10, 13, 5, 17, 4, 6, 8, 10, 12, 14, 16, 18, 27, 24, 27, 24, 26 },
               //stage-4,
               { 4,6, 12, 14,   16, 18, 20, 22, 24, 5, 7, 12, 14, 20, 22,   24, 20, 22, 24, 3, 3}, 
               //Stage-5
            		{ 4, 6, 11, 13, 15,17, 19, 22, 24, 26, 12, 14, 16, 18,18, 10, 12, 14, 16, 18, 20, 22, 24, 5, 14, 23 }, 
                    //Stage-6
            		{ 10, 12, 14, 16, 21, 23, 25,  1, 3, 5, 1, 3, 5,  1, 3, 5, 22, 24, 26, 22, 24, 26, 22, 24, 26, 10, 12, 13,15},
                   
                   //Stage-7
            		{ 2,  6,8,  12, 14,  18, 20,  24, 6,10, 12,16, 18,22, 24, 4,  4, 8,  10, 14, 16,  20, 22,  4, 6, 10, 12, 16,  18, 22, 24, 4 },
    };
    /**
     * Prize cell rows, matching prizeGridX entry by entry. Row 26 × 6 = 156 puts a 9-pixel prize
     * at pixels 156 to 164, just above the ground row that starts at 168.
     */
    int prizeGridY[][] = {
    		//Stage-1
    		 { 2, 2,2,2, 5, 7, 9, 11, 14, 14, 18, 18, 18, 18, 26, 26, 26, 26, 26, 26, 26, 26, 6,6,6,6, 21}, 
    		//stage-2
    		 {26, 26, 26, 26, 26, 26, 10, 10, 16, 16, 21, 21, 11, 11,  3, 3, 8, 16, 26, 26, 21,21},
    		//stage-3
    		 { 26,26,26, 26,26, 26, 26, 20, 20, 20, 20, 14,14,8,8,3,3,3,3,3,3,3,3,8, 13, 18, 26, 26 }, 
    		//Stage-4
    		 {26, 26, 26, 26, 26, 26, 26, 26, 26,  12, 12,19,19, 14, 14, 14,  21,  21, 21, 5, 19 },
    		//Stage-5
    		 {26,26, 26, 26, 26, 26, 26,  26, 26, 26,   21, 21, 21, 21,  16,  16, 16,  16, 16, 16,16,  16,  16,  9, 9,  9 },
    		//Stage-6
    		 { 26,26, 26, 26, 26, 26, 26,20,  20,20, 13,13, 13,6, 6, 6,6,6,6, 13, 13,  13,  20, 20, 20, 21, 21,11,11 }, 
    		//Stage-7
    		 {  6, 6,6,6, 6, 6, 6, 6,11, 11, 11, 11, 11, 11,  11, 11, 16,16,16,16,  16, 16, 16, 16, 21,  21, 21, 21,  21, 21, 21, 21,  21 },
    };
	/**
	 * Selects which 9-pixel-wide column of the prize image each prize shows. paint shifts the
	 * image left by offset × 9 inside a 9 × 9 clip, so offset 3 shows image pixels 27 to 35.
	 */
	private int[][] prizeOffsets = {
			//Stage-1
			{ 0,0,0,0,  3, 3, 3, 3,   5,5, 2,2, 2,2,  4,4,  0,0,0,0,0,0, 5, 5, 5, 5, 2 },
			
    		//Stage-2
    		{1,1,1,1,1,1,0,0,3,   3, 4, 4, 5,5, 2,2, 2,0,0,0,3, 3},
    		//stage-3
    		{2, 2, 2, 2, 2,2,2,1,1,5,5,4,4,3,3,2,2,2,2,2,2,2,2,5, 2, 1, 2, 2},
            //Stage-4
    		{5,5, 5, 5, 5, 5, 5, 5, 5, 1, 1, 2, 2, 3, 3,3,4, 4, 4, 3,  2},
            //Stage-5 
            {5,5,1, 1, 1, 1, 1, 2, 2,2, 4,4, 4, 4,3, 3, 3, 3,3,3,3,3,3,2,0,1 },
            //Stage-6
            {5,5,5,5,1, 1, 1, 0,0,0, 1, 1, 1, 2,2,2, 4, 4, 4, 0, 0,0,3,3,3 ,1,1,5,5},
            //Stage-7
            {5,4,4,3, 3,2,2,1,0, 1,1,5,5,4,4, 1,1,2,2, 0,0, 3,3,1,1,2,2 ,3,3,4,4,4 } ,
    };

	/**
	 * An entry is 1 while the prize at that index is still shown. loadPrizes sets every entry to
	 * 1, and paint skips entries with any other value.
	 */
	int[] prizeAvailable;
    private Image lifeImage;
    /**
     * startTime is taken in initEnemies on levels 1, 4, 5, 7, 10, 11, 15 and 17. paint measures
     * the bonus window from it and recomputes endTime on every frame.
     */
    private long startTime = 0, currentTime = 0, endTime = 0;

	/**
	 * skeletonVisible is recomputed in paint during the bonus window on levels 4, 10 and 17.
	 * While bonusState is 1, the lightning and skeleton head are not drawn.
	 */
	int skeletonVisible, bonusState;

    private Image backgroundImage;
    private Image lightningImage;
    
    /**
     * Row index into the per-stage tables (prizes, vines, ropes), from 0 to 6. It is set in
     * loadAssets, so it must be set before buildRopes, buildVines or paint use it.
     */
    int variantIndex;

	
    /**
     * Builds a level ready to play. loadAssets must run before initEnemies, because initEnemies
     * positions the door and moon sprites that loadAssets creates.
     */
    public Level(int number, GameMidlet screenBuffer, GameEvents events)
    {
       
        state = 3;
        
        level = number;
        eventManager = events; 
           loadAssets();
           initEnemies();
    }

    /**
     * Loads nothing. setLevel must be called before paint or update, because the player, door and
     * layers are still null until then.
     */
    public Level(GameMidlet screenBuffer, GameEvents events)
    {
        
        state = 3;
       
        eventManager = events;
    }

   

	/**
	 * Reloads this instance for another level. The three tile layers are kept and cleared rather
	 * than rebuilt, while the player, door, moon, stars and prizes are created anew. Setting state
	 * back to 3 stops update from reporting the previous level's exit.
	 */
	public final void setLevel(int number)
    {
        state = 3;
        level = number; 
        loadAssets();
       initEnemies();
       
    }

    /**
     * Draws one frame back to front: sky, ground strip, moon, stars, background, lightning, snow,
     * the three tile layers, skeleton head, prizes and explosions, door, enemies, player and life
     * icons. The whole body sits in a try whose catch does nothing, so any exception silently ends
     * that frame's drawing where it was thrown.
     */
    public final void paint(Graphics g1)
    {
        try{
        // Sky color by level. These groups differ from the layout groups in loadAssets: level 15
        // shares layout 0 but takes the darker sky of levels 4 and 11. A level outside 1 to 18
        // keeps whatever color the Graphics already had.
        switch (level)
        {
       
            case 1:
			case 8:
            {
                g1.setColor(74, 112, 174); //sky color
            }
            break;

            case 2:
            case 9:
            {
            	 g1.setColor(0, 102,153); //sky color
              
            }
            break;

            case 3:
            case 10:
            {
            	 g1.setColor(0, 102,153); //sky color
              
            }
            break;

            case 4:
			case 11:
			case 15:
            {
            	 g1.setColor(0, 66 ,117);//sky color
               
            }
            
            break;

            case 5:
			case 12:
			case 16:
            {
            	 g1.setColor(77, 77 ,77);//sky color
              
            }
            break;
            case 6:
			case 13:
			case 17:
            {
            	 g1.setColor(105, 105 ,105); //sky color
              
            }
            break;
            
            case 7:
			case 14:
			case 18:
            {
            	 g1.setColor(105, 105 ,105);// sky color
               
            }
            break;
        }
        
        // The sky fills everything above the bottom 35 pixels of the screen; the band below is
        // filled next in a fixed color.
        g1.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight - 35);
        g1.setColor(123, 119, 240);
      g1.fillRect(0, GameScreen.screenHeight - 35, GameScreen.screenWidth, 45);
        
        // The moon's frame, mirror transform and position all come from initEnemies for the
        // current level.
        moonSprite.paint(g1);
         
        currentTime = System.currentTimeMillis();
        // Stars are repositioned only on paints whose millisecond clock is a multiple of 20, so
        // how often they jump depends on frame timing rather than on a frame count.
        if(currentTime % 20 == 0)
        {
       	 resetStars();
        }
         
         // Levels 5 and 11, the snow levels, skip the four stars. Elsewhere each star is placed,
         // drawn and advanced one animation frame per paint.
         if(level != 5 && level !=11)
         {
        	 for(int i = 0; i < 4; i++)
         	 {  
         		starSprites[i].setPosition(starX[i],starY[i]);  
         		starSprites[i].paint(g1);  
         		starSprites[i].nextFrame();
         	 }
         }
         // Drawn after the moon and stars and before the tile layers, so it covers the moon and
         // stars wherever it is opaque.
         g1.drawImage(backgroundImage, 0, 0, Graphics.LEFT|Graphics.TOP);

         // The bonus window runs from 5 to 15 seconds after startTime. If the current pause began
         // inside that window, endTime is pushed out by GameScreen.totalPausedTime. Example:
         // startTime 1000 gives a window of 6000 to 16000; a pause starting at 8000 with
         // totalPausedTime 3000 moves endTime to 19000.
         if( level ==4 || level ==10 ||level ==17) 
         {
         // the bonus window is extended by the time spent paused inside it
         if(GameScreen.pauseStartTime >= startTime+5000 && GameScreen.pauseStartTime <= startTime+15000){
         	endTime = startTime+GameScreen.totalPausedTime+15000;
         	
         }else
         {
        endTime = startTime+15000;
         }
         
         
         	// Lightning flashes, with sound 6, only on paints inside the window whose elapsed time
         	// since startTime is a multiple of 10 ms, and never while bonusState is 1.
         	if(currentTime>= startTime+5000 && currentTime<=  endTime  && (currentTime- startTime) % 10== 0 && bonusState!=1)
         	{
         		g1.drawImage(lightningImage, 88, 0, Graphics.HCENTER|Graphics.TOP);
         		eventManager.playSound(6);
         	}
        
         }
        
         
        if(level ==5 || level ==11 && currentTime>= startTime+5000 ) {
        // Snow moves from paint, so flakes fall 4 to 13 pixels per drawn frame; empty image slots
        // are skipped when drawing.
        updateSnow();
       for(int i = 0; i < 8; i++)
   	    {
   		 if(snowImages[i]!=null)
        	{
   			g1.drawImage(snowImages[i], snowX[i], snowY[i], Graphics.LEFT|Graphics.TOP);
        	} 
   	  } 
         }
        // Because of this order, vines draw over bricks and ropes draw over both.
        brickLayer.paint(g1);
        vineLayer.paint(g1);
        ropeLayer.paint(g1);
        // Repeats the endTime calculation so the skeleton head uses the same window as the
        // lightning. skeletonVisible is 1 exactly while currentTime is inside that window.
        if( level ==4 || level ==10 || level ==17){
        	  if(GameScreen.pauseStartTime >= startTime+5000 && GameScreen.pauseStartTime <= startTime+15000){
              	endTime = startTime+GameScreen.totalPausedTime+15000;
              }else{
             endTime = startTime+15000;
              }
              if(currentTime>= startTime+5000 && currentTime <= endTime ){
          		skeletonVisible = 1;
          	}else{
          		skeletonVisible = 0;
          	}
              if(currentTime>= startTime+5000 && currentTime <= endTime && skeletonVisible == 1 && bonusState!=1){
              	g1.drawImage(skeletonHeadImage,headX,headY, Graphics.LEFT|Graphics.TOP);
              	}
              }
      // The loop runs to prizeCount, which comes from the level number, but indexes the
      // variantIndex rows. Each level's count must therefore fit within the row length of its
      // variant.
      for(int i = 0; i < prizeCount; i++){
    	 
    	   if(prizeAvailable[i] == 1){
            	 // Each prize is a 9 × 9 clip at its cell. Example: entry 4 of variant 0 is cell
            	 // (14, 5) with offset 3, so the clip is at (84, 30) and the image is drawn at x =
            	 // 84 - 27 = 57, showing image pixels 27 to 35. The clip is reset straight after
            	 // so later drawing is not cut.
            	 g1.setClip(prizeGridX[variantIndex][i]*6,prizeGridY[variantIndex][i]*6, 9, 9);
                 g1.drawImage(prizeImage,prizeGridX[variantIndex][i]*6-prizeOffsets[variantIndex][i]*9,prizeGridY[variantIndex][i]*6 , Graphics.LEFT|Graphics.TOP);
                 g1.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
             }		                  
		
                 
             	// The explosion uses the same clip method, with explosionFrames[i] as the column.
             	// It is drawn regardless of prizeAvailable, and the decrement makes each value
             	// show for exactly one paint.
             	if(explosionFrames[i] != -1){
                 	g1.setClip(prizeGridX[variantIndex][i]*6,prizeGridY[variantIndex][i]*6, 9, 9);
                     g1.drawImage(explosionImage,prizeGridX[variantIndex][i]*6-explosionFrames[i]*9,prizeGridY[variantIndex][i]*6 , Graphics.LEFT|Graphics.TOP);
                     explosionFrames[i]--;
                     g1.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
             	}
      }
      
      g1.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
     
      // The door is created hidden in loadAssets and is drawn only while visible; update likewise
      // checks door contact only while it is visible.
      if(doorSprite.isVisible())
           doorSprite.paint(g1);    
        if(enemies != null)
            for(int i1 = 0; i1 < enemies.length; i1++){
            	// Levels 4, 5, 9 and 11, whose enemies are built with GameScreen.random, are drawn
            	// with the player passed in. All other levels use the one-argument draw.
            	if(level == 4 || level == 5|| level == 9|| level == 11){
            		enemies[i1].draw(g1,player);
            	}else{
            		enemies[i1].draw(g1);
            	}
            	
               
            }
       player.paint(g1);  
       // Life icons sit three to a row, 15 pixels apart, with rows 14 pixels apart starting at
       // (126, 177). With 6 lives, the second row's first icon (i1 = 3) is at (126, 191) and the
       // last (i1 = 5) at (156, 191).
       for(int i1=0;i1<GameScreen.lives;i1++)
       {
    	   g1.drawImage(lifeImage, 126 + (i1 % 3) * 15, 177 + (i1 / 3) * 14, 0);
       }
       }catch(Exception e){
       }
       
      

    }

	/**
	 * Advances one frame and returns either the static state (3, 5, 6 or 11) or 12 for a respawn.
	 * The order is enemy hits, then the door, then either the respawn sequence or player input. As
	 * a result, keyStates reaches player.update only when player.state is not 5 and the door code
	 * has not already returned.
	 */
	public final int update(int keyStates)
    {
        if(enemies != null)
        {
            // The first enemy that collides at pixel level while player.state is not 5 ends the
            // loop. The state test keeps a player already in state 5 from being hit again.
            for(int j = 0; j < enemies.length; j++)
                if(player.collidesWith(enemies[j], true) && player.state != 5)
                {
                	eventManager.stopSound();

                    // Levels 5 and 11 play sound 5 for a hit, and all other levels play sound 2;
                    // the current sound is stopped first.
                    if(level==5 ||level ==11)
                    {
                    	eventManager.playSound(5);
                    }
                    else
                    	eventManager.playSound(2);
                    player.die();
                    killerIndex = j;
                    break;
                }

        }
       try{
        // Touching the visible door hides the player. From then on, a hidden player marks the exit
        // animation as running, and update returns before the respawn or movement code on each
        // call.
        if(doorSprite.isVisible())
        {
            if(player.collidesWith(doorSprite,true))
            
               player.setVisible(false);
           
            // Below level 18, each call steps the door one frame. When the 20-step sequence wraps
            // to index 0 the static state becomes 5; until then 3 is returned.
            if(level<18 && !player.isVisible())
            {
            	eventManager.stopSound();
            	eventManager.playSound(3);
                doorSprite.nextFrame(); 
                if(doorSprite.getFrame() == 0)
                {
                    
                    state = 5;
                }
                return state;
            }
            // Level 18 is the last: when its door sequence wraps, the code saves a restart point,
            // sets state 11 and plays sound 0.
            if(level==18  && !player.isVisible())
            {
            	eventManager.stopSound();
            	eventManager.playSound(3);
            	doorSprite.nextFrame();   
                if(doorSprite.getFrame() == 0)
                {
                	// last stage done: save a fresh start at level 1 but keep the current score in memory
                	int score =  GameScreen.score;
                	GameScreen.score =0;
                	GameScreen.lives = 6;
                	GameScreen.level = 1;
                	GameScreen.saveGame();
                	GameScreen.score = score;
             	 
                    state = 11;
                    eventManager.stopSound();
                	eventManager.playSound(0);
                }
                return state;
            }
            
        }
       }catch(Exception e){
    	   System.out.println("a"+e);
       }
        // The respawn sequence, run while player.state is 5. Lives are only compared here: a count
        // of 0 or more leads to a respawn, and a count below 0 ends the game.
        if(player.state == 5){
        	 if(level == 4 || level == 5|| level == 9|| level == 11){
        		// On levels 4, 5, 9 and 11 the player is pinned to the enemy that hit it. The
        		// respawn waits until that position is left of -18 or right of screenWidth + 6, so
        		// the 18-pixel-wide player is fully off screen.
        		player.setPosition(enemies[killerIndex].getX(),enemies[killerIndex].getY());
 	    		if(player.getX()<-18||player.getX()>GameScreen.screenWidth+6){
 	    			
 	    			if(GameScreen.lives>=0){
 	    				
 	    				
 		    			// The respawn puts the player back at the start cell (6, groundY) with
 		    			// state 0 and returns 12 directly, leaving the static state unchanged.
 		    			player.state = 0;
 		        	   player.setPosition(6,groundY);
 		        	   return 12;
 	    			}else{
 	    				
 	    				
 	    				// With no lives left, state becomes 6 and is returned at the end of the
 	    				// method.
 	    				state = 6;
 	    				eventManager.stopSound();
 	                	eventManager.playSound(0);
 	    			}   	   
 	    		}
 	        }else{
 	        	// On the other levels the player's animation plays one frame per call. The respawn
 	        	// or game-over step runs when the animation reaches the last index of its
 	        	// sequence.
 	        	player.nextFrame();
 	        	if(player.getFrame()==player.getFrameSequenceLength()-1){
 	        		
 	        		// Before the player reappears, certain enemies on levels 6, 12, 13, 17 and 18
 	        		// have their position field set back to fixed values.
 	        		if(level==12){
 	        			enemies[2].position=165;
 		        	 }
	    			if(level==17){
	    				enemies[2].position=165;
	    				enemies[3].position=30;
		        	 }
		        	 if(level==6 || level==13){
		        		 enemies[0].position=30;//spider
		        		 enemies[2].position=168;
		        	 }
		        	 if(level ==18)
		        		 enemies[12].position=165;
 	        		if(GameScreen.lives>=0){
 		    			player.state = 0;
 		        	   player.setPosition(6,groundY);
 		        	   return 12;
 	    			}else{
 	    				
 	    				state = 6;
 	    				eventManager.stopSound();
 	                	eventManager.playSound(0);
 	    			} 
 	        	}
 	        	
 	        }
        
        }else{

        // Reached only when player.state is not 5 and the door code did not return earlier.
        player.update(keyStates);
        }
       
       
       return state;
    }
   
   

    

    /**
     * Fills vineLayer with vertical strips of tile 1 for the current variantIndex. All three
     * tables are read with the same indices, so each variant row needs the same length in vineX,
     * vineY and vineLengths. It must run after variantIndex is set.
     */
    private void buildVines(){
    	   // Column of each vine's top cell. Variant 0's first vine starts at column 12, row 14
    	   // and runs 14 cells, filling rows 14 to 27 and ending just above ground row 28.
    	   int[][] vineX = {
           			//Stage-1B
           		    {12,1,26},
       			//Stage-2B
       			{6,8,14,23},

       			//Stage-3B
       			{1,22,9,14,6,17,15,8},

       			 
       			////Stage-4B
       			{1,9,17,27},
       			////Stage-5B
       			{1,9,20,27},
       			////Stage-6B
       			{7,19},
       			////Stage-7B
       			{1,27}
     
           };

           int[][] vineY = {
          		
       			//Stage-1B
       		   {14,8,4},
       			 //Stage-2B
       			{23,5,13,10},
       			//Stage-3B
       			{5,5,22,22,16,16,10,10},
       			//Stage-4B
       			{7,7,16,16},
       			//Stage-5B
       			{4,23,23,4},
       			
       			//Stage-6B
       			{5,5},
       			//Stage-7B
       			{4,4}
       			
          };

          // Number of rows each vine covers, passed as the height to fillCells with a width of one
          // cell.
          int[][] vineLengths = {
       			//Stage-1B
      		   {14,15,16},
      			//Stage-2B
      		   {5,18,15,13},
      			//Stage-3B
      			{23, 23, 6, 6, 6, 6, 6,6},
      			
      			//Stage-4B
      			{14,21,7,12},
      			
      			//Stage-5B
      			{24,5,5, 24},
      			
      			 //Stage-6B
      			{23,23},
      			//Stage-7B
       			{24,24}
       		
          };
     		    
    
          {
               
                // The layer is made once. If loading the image fails, the exception is swallowed
                // and vineLayer stays null, so the next fillCells throws out to loadAssets' outer
                // catch.
                if(vineLayer == null)
                {
                    try{
					Image image = Image.createImage("/vines.png");
					
					 
					vineLayer = new TiledLayer(30, 30, image, 6, 6);
                    }catch(Exception e){  }
                }
                  // Clears every cell to 0, the empty tile, so vines from the previous level
                  // vanish before the new ones are filled.
                  vineLayer.fillCells(0, 0, 30, 30, 0);
                 
                     for(int i = 0; i < vineLengths[variantIndex].length; i++)
                 	        vineLayer.fillCells(vineX[variantIndex][i], vineY[variantIndex][i], 1, vineLengths[variantIndex][i], 1);
                    
          }
            
    }

    /**
     * Shows every prize for the level number, with no explosions running. number is 1-based, so
     * prizeCounts[number - 1] is used.
     */
    private void loadPrizes(int number){
    	try{
    prizeImage = Image.createImage("/prize.png");
    // number is the level, so level 1 reads prizeCounts[0] = 27.
    prizeCount = prizeCounts[number-1];
    prizeAvailable = new int[prizeCount];
    explosionFrames=new int[prizeCount];
    for(int j=0;j<prizeCount;j++){
    	prizeAvailable[j] = 1;
    	explosionFrames[j]=-1;
    	
    }
    explosionImage = Image.createImage("/explod.png");
    skeletonHeadImage = Image.createImage("/skeleton-head.png");
    skeletonVisible = 1;
    	}catch(Exception e)
    	{
    		System.out.println(" caught in creating prizes" + e);
    	}
    	
    }
    
    
    /**
     * Each row describes one horizontal rope as three pieces read by the same index: a left end, a
     * middle run and a right end. Variant 1 (levels 2, 10 and 16) has tile 1 at column 9, 14 cells
     * of tile 2 in columns 10 to 23, and tile 3 at column 24, all on row 5.
     */
    private int ropeX[][]={
					//Stage-1B
					{ 0, 0, 0},
					//Stage-2B
					{ 9, 10, 24},
					//Stage-3B
					{23, 24, 28},	
					/////Stage-4B
					{10, 11, 21},
					/////Stage-5B
					{2, 3, 26},
	
					//Stage-6B
							{0, 1, 23},
					//Stage-7B
							{1, 2, 27}
	};
	 int ropeY[][] = { 
		//Stage-1B
		{0,0,0},
		//Stage-2B
		{5,5,5},
		//stage-3B
		{5,5,5},	
		//Stage-4B
		{7,7,7},
		//Stage-5B
		{4,4,4},
		//Stage-6B
		{4,4,4},
		//Stage-7B
		{4,4,4},
	};
	 /**
	  * Widths of the three rope pieces. Variant 0 has all widths 0, so levels 1, 8 and 15 get no
	  * rope cells.
	  */
	 private int ropeLengths[][] = {
	//Stage-1B
			{0, 0, 0},
	//Stage-2B		
			{1, 14, 1},
	//Stage-3b
			{1, 4, 1},
	//Stage-4B
			{1, 10, 	1},
	//Stage-5B
			{1, 23, 1},
	//Stage-6B		
			{1, 22, 1},
	//Stage-7B
			{1, 25, 1},
	};
	/**
	 * Tile used for each piece: 1 for the left end, 2 for the middle and 3 for the right end.
	 */
	private int ropeTiles[][] = {
	//Stage-1B
				{0,0,0,},
	//Stage-2B
				{1,2,3,},
	//Stage-3B
				{1,2,3,},
	//Stage-4B
				{1,2,3,},
	//Stage-5B				
				{1,2,3,},
	//Stage-6B
				{1,2,3,},
	//Stage-7B
				{1,2,3,},
	};

     /**
      * Follows the same pattern as buildVines, but each strip is one row tall and ropeLengths
      * gives its width. It needs variantIndex set first.
      */
     private void buildRopes(){
              
                if(ropeLayer == null)
                {
                    try{
					Image image = Image.createImage("/rope.png");
					
					 
                    ropeLayer = new TiledLayer(30, 30, image,6, 6);
                    }catch(Exception e){  }
                }
               ropeLayer.fillCells(0, 0, 30, 30, 0);
                 
                     for(int i = 0; i < ropeLengths[variantIndex].length; i++)
                 	        ropeLayer.fillCells(ropeX[variantIndex][i],ropeY[variantIndex][i], ropeLengths[variantIndex][i] , 1, ropeTiles[variantIndex][i]);
    }
       
	/**
	 * Sets variantIndex and the per-level images in the first switch, then builds ropes and vines
	 * (which read variantIndex), then bricks, then prizes. Everything sits in one outer try: an
	 * exception after the first switch is printed, and the remaining steps are skipped. For
	 * example, a failed brick image leaves the prizes unloaded.
	 */
	private void loadAssets()
    {     
       try{
            Image playerImage = Image.createImage("/player3.png");
            // The player is rebuilt on every load, so nothing it held from the previous level
            // carries over; it receives this Level.
            player = new Player2(playerImage, 18, 24, this);
            
            Image doorImage = Image.createImage("/door1.png");
            doorSprite = new Sprite(doorImage, 18, 27);
            doorSprite.setFrameSequence(doorFrames);
            // Starts hidden, and paint and update ignore the door until it is made visible.
            doorSprite.setVisible(false);
            
           
            
            moonImage = Image.createImage("/moon.png");
            // The moon is recreated here, so a mirror transform set by initEnemies for the
            // previous level does not carry over to levels that do not set one.
            moonSprite = new Sprite(moonImage, 74, 69);
            // The star sprites must exist before resetStars runs, because resetStars reads each
            // star image's width.
            initStars();
            resetStars();
            lifeImage = Image.createImage("/life.png");
           // Maps the level to a layout variant: 1, 8 and 15 to 0; 2, 10 and 16 to 1; 3, 12 and 17
           // to 2; 4 and 9 to 3; 5 and 11 to 4; 6 and 13 to 5; 7, 14 and 18 to 6. Every branch
           // loads the same background; only levels 5 and 11 skip the lightning image and set up
           // snow instead.
           switch(level)
           {
           
           
            case 1:
			case 8:
			case 15:
            {
            	try{
    	        	
    	        	variantIndex = 0;
    	            backgroundImage = Image.createImage("/ref_back.png");
    	            lightningImage = Image.createImage("/lightning.png");
    	        	
                }catch(Exception e){
                	
                }
               
            }
            break;

            case 2:
            case 10:
			case 16:
            {
            	
            	try{
    	        	 
    	        	variantIndex = 1;
    	        	backgroundImage = Image.createImage("/ref_back.png");
    	        	 	lightningImage = Image.createImage("/lightning.png");
    	        	
                }catch(Exception e){
                	
                }
                
            }
            break;

            case 3:
			 	case 12:
				case 17:
             {
             	
             	try{
     	        	
            	 variantIndex =2;
    	        	 backgroundImage = Image.createImage("/ref_back.png");
    	        	 lightningImage = Image.createImage("/lightning.png");
    	        	
                 }catch(Exception e){
                 	
                 }
               
             }
             break;

          
            case 4:
			case 9:
            {
            	try{
    	        	 
    	        	variantIndex = 3;
    	        	backgroundImage = Image.createImage("/ref_back.png");
    	        	 lightningImage = Image.createImage("/lightning.png");
    	        	
                }catch(Exception e){
                	
                }
                
            }
            break;
            case 5:
            case 11:
            {
             	try{
    	        	 
    	        	variantIndex = 4;
    	        	backgroundImage = Image.createImage("/ref_back.png");
    	        
    	        	// Allocated fresh, so every flake starts at y = 0 until the first updateSnow
    	        	// moves it.
    	        	snowImages = new Image[8];// specify here the snow dense
    	            snowX = new int[8];
    	            snowY = new int[8];
    	            snowRandom = new Random();
             	    // initSnow needs snowImages, snowX and snowRandom allocated first. updateSnow
             	    // then moves every flake once before the first paint.
             	    initSnow();
             	    updateSnow();
                }catch(Exception e){
                	
                }
               
            }
            break;

            case 6:
			case 13:
			{
				try{
    	        	 
    	        	variantIndex = 5;
    	        	 backgroundImage = Image.createImage("/ref_back.png");
    	        	 lightningImage = Image.createImage("/lightning.png");
    	        	
                }catch(Exception e){
                	
                }
                
            }
            break;
            case 7:
            {
            	try{
    	        	
    	        	variantIndex = 6;
    	        	backgroundImage = Image.createImage("/ref_back.png");
    	        	lightningImage = Image.createImage("/lightning.png");           	
    	        	
                }catch(Exception e){
                	
                }
               
            }
            break;
            
            case 18:
            case 14:
            {
            	 
            	try{
    	        	
    	        	variantIndex = 6;
    	            	 backgroundImage = Image.createImage("/ref_back.png");
    	        	lightningImage = Image.createImage("/lightning.png");
    	        	
                }catch(Exception e){
                	
                }
               
            }
            break;
          
    
           }
           
           
        // Ropes and vines read variantIndex, so they must come after the switch above.
        buildRopes();
   	 	buildVines();
         
         // Created only once, like the other two layers.
         if(brickLayer == null)
         {
            try{
         	Image brickImage = Image.createImage("/bricks.png");
         	brickLayer = new TiledLayer(30, 30, brickImage,6,6);
            }catch(Exception e){  }
         }
         
        brickLayer.fillCells(0, 0, 30, 30, 0); //clear the previous level's bricks
         // Brick layout by level, in the same groups as the variant switch. Tile 1 is a platform's
         // left end, tile 2 its middle and tile 3 its right end. Rows written as 28 - n sit n rows
         // above the ground row 28.
         switch(level)
         {
        
            case 1:
            case 8:
			case 15: 
            {
            	// Ground: all 30 cells of row 28 (pixels 168 to 173) get tile 2.
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);
                
            	// First platform: row 23 (pixel 138), with tile 1 at column 1, tile 2 in columns 2
            	// to 4 and tile 3 at column 5.
            	brickLayer.fillCells(1, 28-5, 1, 1, 1);
    		    
    			brickLayer.fillCells(1+1, 28-5, 3, 1, 2);
    			
    			brickLayer.fillCells(1+4, 28-5, 1, 1, 3);
    			
    			
    			brickLayer.fillCells(6, 28-12, 1, 1, 1);
    		    
    			brickLayer.fillCells(6+1, 28-12, 4, 1, 2);
    			
    			brickLayer.fillCells(6+5, 28-12, 1, 1, 3);
    			
    			
    		    brickLayer.fillCells(2, 28-20, 1, 1, 1);  
    			brickLayer.fillCells(2+1, 28-20, 9, 1, 2); 
    			brickLayer.fillCells(2+10, 28-20, 1, 1, 3);
    			
    			
    			brickLayer.fillCells(15, 28-8, 1, 1, 1);
    		    
    			brickLayer.fillCells( 15+1, 28-8, 10, 1, 2);
    			 brickLayer.fillCells( 15+11,28-8 , 1, 1, 3); 
    			
    		    brickLayer.fillCells( 13, 28-14, 1, 1, 1);
    			
    		    brickLayer.fillCells( 14, 28-14, 4, 1, 2);
    			
    			 brickLayer.fillCells( 18, 28-14, 1, 1, 3); 
    			
    			
    			brickLayer.fillCells( 16, 28-24, 1, 1, 1);
    			brickLayer.fillCells( 17, 28-24, 8, 1, 2); 
    			 brickLayer.fillCells( 25, 28-24, 1, 1, 3); 
            }
            break;

            case 2:
            case 10:
			case 16: 
            {
            	// This layout writes rows as 29 - n, so 29 - 1 is the ground row 28 and 29 - 11 is
            	// row 18.
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);             	
            	brickLayer.fillCells(0, 29-11, 1, 1, 1);
    		    brickLayer.fillCells(0+1, 29-11, 6, 1, 2);    			
    			brickLayer.fillCells(0+1+6, 29-11, 1, 1, 3);    
    			
    			brickLayer.fillCells(0, 29-17, 1, 1, 1);
    		    brickLayer.fillCells(0+1, 29-17, 6, 1, 2);
    			brickLayer.fillCells(0+1+6, 29-17, 1, 1, 3);
    			
    			
    			brickLayer.fillCells(24, 29-19, 1, 1, 1);    
    			 brickLayer.fillCells(24+1, 29-19, 3, 1, 2); 
    			 brickLayer.fillCells(24+1+3, 29-19, 1, 1, 3); 
    			
    			
    			brickLayer.fillCells(24, 29-11, 1, 1, 1);  
    			brickLayer.fillCells(24+1, 29-11, 3, 1, 2);   			
    			brickLayer.fillCells(24+1+3, 29-11, 1, 1, 3); 
    			
    			brickLayer.fillCells(0, 29-24, 1, 1, 1);
    		    brickLayer.fillCells(0+1, 29-24, 6, 1, 2);
    			 brickLayer.fillCells(0+1+6,29-24 , 1, 1, 3); 
    			
    			
    			brickLayer.fillCells(7, 29-6, 1, 1, 1);
    			brickLayer.fillCells(7+1, 29-6, 5, 1, 2); 
    			 brickLayer.fillCells(7+1+5, 29-6, 1, 1, 3); 
    			
    			 brickLayer.fillCells(15, 29-16, 1, 1, 1);
     			 brickLayer.fillCells(15+1, 29-16, 3, 1, 2);
     			brickLayer.fillCells(15+1+3, 29-16, 1, 1, 3);
     			
     			
     			// This call writes tile 1 in columns 18 to 22. The next two calls overwrite
     			// columns 19 to 22 with tile 2 and column 23 with tile 3, because the last write
     			// to a cell is what shows.
     			brickLayer.fillCells(18, 29-6, 5, 1, 1);
      			 brickLayer.fillCells(18+1, 29-6, 4, 1, 2);
      			brickLayer.fillCells(18+1+4, 29-6, 1, 1, 3);
            }
            break;

            case 3:
			case 12:
			case 17:		
            {
            	// The top platform on row 5 runs from column 2 to 21: tile 1 at column 2, eighteen
            	// middle cells in columns 3 to 20, and tile 3 at column 21.
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);
            	
            	brickLayer.fillCells( 2, 28-23, 1, 1, 1);
    		    brickLayer.fillCells( 2+1, 28-23, 18, 1, 2);    			
    			brickLayer.fillCells( 2+1+18, 28-23, 1, 1, 3);    
    			
    			brickLayer.fillCells(   4, 28-18, 1, 1, 1);
    		    brickLayer.fillCells(  5, 28-18, 2, 1, 2);
    			brickLayer.fillCells(5+2, 28-18, 1, 1, 3); 
    			
    			brickLayer.fillCells(16, 28-18, 1, 1, 1);
    		    brickLayer.fillCells( 16+1, 28-18, 2, 1, 2);
    			brickLayer.fillCells(16+2+1, 28-18, 1, 1, 3); 
    			
    			
    			brickLayer.fillCells( 7, 28-12, 1, 1, 1);
    		    brickLayer.fillCells( 7+1, 28-12, 8, 1, 2);
    			brickLayer.fillCells( 15+1, 28-12, 1, 1, 3); 
    			
    			brickLayer.fillCells( 4, 28-6, 1, 1, 1);    
    		    brickLayer.fillCells( 4+1, 28-6, 3, 1, 2);  
    			brickLayer.fillCells( 4+4, 28-6, 1, 1, 3); 
    			
    			brickLayer.fillCells( 15, 28-6, 1, 1, 1);    
    		    brickLayer.fillCells( 15+1, 28-6, 3, 1, 2);   			
    			brickLayer.fillCells(  18+1, 28-6, 1, 1, 3); 
    			
    			// Three-cell ledges on the right: left end at column 26, one middle at 27 and
    			// right end at 28.
    			brickLayer.fillCells(26,28-18 , 1, 1, 1);
    		    brickLayer.fillCells( 26+1,28-18, 1, 1, 2);
    			brickLayer.fillCells(27+1, 28-18, 1, 1, 3); 
    			
    			brickLayer.fillCells( 23, 28-13, 1, 1, 1);
    		    brickLayer.fillCells( 23+1, 28-13, 1, 1, 2);
    			brickLayer.fillCells(  24+1, 28-13, 1, 1, 3);
    			
    			brickLayer.fillCells( 26, 28-8, 1, 1, 1);
    		    brickLayer.fillCells( 26+1, 28-8, 1, 1, 2);
    			brickLayer.fillCells(  27+1, 28-8, 1, 1, 3); 
            	
            	
            }
            break;
          
            
            case 4:
            case 9:
            {
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);
            	 
            	brickLayer.fillCells(2, 28-21, 1, 1, 1);
    		    
    			brickLayer.fillCells(2+1, 28-21, 2, 1, 2);
    			
    			brickLayer.fillCells(2+1+2, 28-21, 1, 1, 3);    
    			
    			brickLayer.fillCells(5, 28-14, 1, 1, 1);    
    		    
    			brickLayer.fillCells(5+1, 28-14, 2, 1, 2); 
    			
    			brickLayer.fillCells(5+1+2, 28-14, 1, 1, 3); 
    			
    			brickLayer.fillCells(2, 28-7, 1, 1, 1);    
    		    
    			brickLayer.fillCells(3, 28-7, 2, 1, 2); 
    			
    			brickLayer.fillCells(5, 28-7, 1, 1, 3); 
    			
    			brickLayer.fillCells( 10, 28-7, 1, 1, 1);    
    		    
    			brickLayer.fillCells( 10+1, 28-7, 5, 1, 2); 
    			
    			brickLayer.fillCells( 15+1, 28-7, 1, 1, 3);
    			
    			brickLayer.fillCells( 18, 28-12, 1, 1, 1);    
    		    
    			brickLayer.fillCells( 19, 28-12, 7, 1, 2); 
    			
    			brickLayer.fillCells( 25+1, 28-12, 1, 1, 3); 
    			
    			brickLayer.fillCells( 18, 28-5, 1, 1, 1);   
    		   				
    			brickLayer.fillCells( 19, 28-5, 7, 1, 2); 
    			
    			brickLayer.fillCells( 25+1, 28-5, 1, 1, 3); 
            }
            break;

            case 5:
            case 11:
            {
            	
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);
            	
            	brickLayer.fillCells(10, 28-5, 1, 1, 1);
    		    
    			brickLayer.fillCells(10+1, 28-5, 8, 1, 2); 
    			
    			brickLayer.fillCells(10+1+8, 28-5, 1, 1, 3); 
    			
    			
    			// The long ledge on row 18 spans columns 6 to 25. Row 11 then holds three
    			// three-cell ledges at columns 4 to 6, 13 to 15 and 22 to 24.
    			brickLayer.fillCells(6,28-10 , 1, 1, 1);    
    		    
    			brickLayer.fillCells(6+1,28-10, 18, 1, 2);
    			
    			
    			brickLayer.fillCells(6+1+18, 28-10, 1, 1, 3); 
    			
    			brickLayer.fillCells(4,28-17 , 1, 1, 1);    
    		    
    			brickLayer.fillCells(1+4,28-17, 1, 1, 2);
    			
    			
    			brickLayer.fillCells(1+1+4, 28-17, 1, 1, 3); 
    			
    			brickLayer.fillCells(13,28-17 , 1, 1, 1);    
    		    
    			brickLayer.fillCells(1+13,28-17, 1, 1, 2);
    			
    			
    			brickLayer.fillCells(1+13+1, 28-17, 1, 1, 3); 
    			
    			brickLayer.fillCells(22,28-17 , 1, 1, 1);    
    		    
    			brickLayer.fillCells(1+22,28-17, 1, 1, 2);
    			
    			
    			brickLayer.fillCells(1+22+1, 28-17, 1, 1, 3); 
            	
        
            }
            break;
            case 6:
            case 13:
            {
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);
            	
            	// Ledges from column 0 to 6 on rows 22, 15 and 8, mirrored below by ledges from
            	// column 20 to 28 on the same rows.
            	brickLayer.fillCells(0, 28-6, 1, 1, 1);
    		    brickLayer.fillCells(0+1, 28-6, 5, 1, 2);    			
    			brickLayer.fillCells(0+1+5, 28-6, 1, 1, 3);    
    			
    			
    			brickLayer.fillCells(0, 28-13, 1, 1, 1);  
    			brickLayer.fillCells(0+1, 28-13, 5, 1, 2); 
    			 brickLayer.fillCells(0+1+5, 28-13, 1, 1, 3); 
    			
    			
    		  brickLayer.fillCells(0,28-20, 1, 1, 1);  
    			brickLayer.fillCells(0+1,28-20, 5, 1, 2); 
    			brickLayer.fillCells(0+1+5,28-20, 1, 1, 3);
    			
    			
    			brickLayer.fillCells(20,28-13, 1, 1, 1);
    		    brickLayer.fillCells(20+1, 28-13, 7, 1, 2); 
    			brickLayer.fillCells(20+1+7,28-13, 1, 1, 3);
    			
    			
    			brickLayer.fillCells(20, 28-6, 1, 1, 1);  
    			brickLayer.fillCells(20+1, 28-6, 7, 1, 2); 
    			brickLayer.fillCells(20+1+7, 28-6, 1, 1, 3); 
    			
    			
    			brickLayer.fillCells(20, 28-20, 1, 1, 1);
    		    brickLayer.fillCells(20+1, 28-20, 7, 1, 2); 
    			brickLayer.fillCells(20+1+7, 28-20, 1, 1, 3); 
    			
    			
    			brickLayer.fillCells( 9,28-5, 1, 1, 1);  
    			brickLayer.fillCells( 9+1,28-5, 4, 1, 2); 
    			brickLayer.fillCells(9+1+4, 28-5, 1, 1, 3);
    			
    			
    			brickLayer.fillCells( 6+6, 28-15, 1, 1, 1);  
    			brickLayer.fillCells( 6+6+1, 28-15, 4, 1, 2); 
    			brickLayer.fillCells(6+6+1+4, 28-15, 1, 1, 3);
            	
            
            }
            break;
            case 7:
            case 14:
            case 18:
            {
            	brickLayer.fillCells(0, 29-1, 30, 1, 2);
            	
            	// Four tiers at rows 23, 18, 13 and 8, mostly made of four-cell ledges (end, two
            	// middles, end) spaced six columns apart.
            	brickLayer.fillCells(4, 28-5, 1, 1, 1);
            	brickLayer.fillCells(4+1, 28-5, 2, 1, 2);
            	brickLayer.fillCells(4+1+2, 28-5, 1, 1, 3);
            	
            	brickLayer.fillCells(10, 28-5, 1, 1, 1);
            	brickLayer.fillCells(10+1, 28-5, 2, 1, 2);
            	brickLayer.fillCells(10+1+2, 28-5, 1, 1, 3);
            	
            	brickLayer.fillCells(16, 28-5, 1, 1, 1);
            	brickLayer.fillCells(16+1, 28-5, 2, 1, 2);
            	brickLayer.fillCells(16+1+2, 28-5, 1, 1, 3);
            	
            	brickLayer.fillCells(22, 28-5, 1, 1, 1);
            	brickLayer.fillCells(22+1, 28-5, 2, 1, 2);
            	brickLayer.fillCells(22+1+2, 28-5, 1, 1, 3);
            	
            	
            	// A two-cell ledge: left end at column 3 and right end at column 4, with no middle
            	// tile.
            	brickLayer.fillCells(3, 28-10, 1, 1, 1);
            	brickLayer.fillCells(4, 28-10, 1, 1, 3);
            	
            	brickLayer.fillCells(8, 28-10, 1, 1, 1);
            	brickLayer.fillCells(8+1, 28-10, 2, 1, 2);
            	brickLayer.fillCells(8+1+2, 28-10, 1, 1, 3);
            	
            	brickLayer.fillCells(14, 28-10, 1, 1, 1);
            	brickLayer.fillCells(14+1, 28-10, 2, 1, 2);
            	brickLayer.fillCells(14+1+2, 28-10, 1, 1, 3);
            	
            	brickLayer.fillCells(20, 28-10, 1, 1, 1);
            	brickLayer.fillCells(20+1, 28-10, 2, 1, 2);
            	brickLayer.fillCells(20+1+2, 28-10, 1, 1, 3);
            	
            	
            	brickLayer.fillCells(4, 28-15, 1, 1, 1);
            	brickLayer.fillCells(4+1, 28-15, 2, 1, 2);
            	brickLayer.fillCells(4+1+2, 28-15, 1, 1, 3);
            	
            	brickLayer.fillCells(10, 28-15, 1, 1, 1);
            	brickLayer.fillCells(10+1, 28-15, 2, 1, 2);
            	brickLayer.fillCells(10+1+2, 28-15, 1, 1, 3);
            	
            	brickLayer.fillCells(16, 28-15, 1, 1, 1);
            	brickLayer.fillCells(16+1, 28-15, 2, 1, 2);
            	brickLayer.fillCells(16+1+2, 28-15, 1, 1, 3);
            	
            	brickLayer.fillCells(22, 28-15, 1, 1, 1);
            	brickLayer.fillCells(22+1, 28-15, 2, 1, 2);
            	brickLayer.fillCells(22+1+2, 28-15, 1, 1, 3);
            	
            	
            	brickLayer.fillCells(6, 28-20, 1, 1, 1);
            	brickLayer.fillCells(6+1, 28-20, 2, 1, 2);
            	brickLayer.fillCells(6+1+2, 28-20, 1, 1, 3);
            	
            	brickLayer.fillCells(12, 28-20, 1, 1, 1);
            	brickLayer.fillCells(12+1, 28-20, 2, 1, 2);
            	brickLayer.fillCells(12+1+2, 28-20, 1, 1, 3);
            	
            	brickLayer.fillCells(18, 28-20, 1, 1, 1);
            	brickLayer.fillCells(18+1, 28-20, 2, 1, 2);
            	brickLayer.fillCells(18+1+2, 28-20, 1, 1, 3);
            	
            	brickLayer.fillCells(24, 28-20, 1, 1, 1);
            	brickLayer.fillCells(25, 28-20, 1, 1, 3);
            	
            	brickLayer.fillCells(2, 28-20, 1, 1, 1);
            	brickLayer.fillCells(3, 28-20, 1, 1, 3);
            }
            break;
         }
                   
          // Prizes are loaded last, with the level number choosing their count.
          loadPrizes(level);
         
        }
        catch(Exception exception)
        {
            // Reached when any step above throws. The later steps are skipped, so the level can be
            // left partly built.
            System.err.println("The Exception in InitializeGameAssets:" + exception);
        }
      
       
    }
    
    /**
     * Set by loadPrizes; paint loops over this many prizes.
     */
    int prizeCount;

    /**
     * Creates the enemy array for the level and places the door and moon, so it must run after
     * loadAssets. It also sets startTime on levels 1, 4, 5, 7, 10, 11, 15 and 17, headX and headY
     * on 4, 10 and 17, and bonusState on 4. Most cases wrap their work in a try with an empty
     * catch (level 11 prints a message), so a failed image load leaves the remaining array slots
     * null.
     */
    private void initEnemies()
    {    	
         switch(level)
         {
            // Level 1 creates no enemies, so the previous level's enemies are dropped here.
            case 1:
            {
            	enemies = null;
            	doorSprite.setPosition(144,groundY-3);
    	        moonSprite.setFrame(4);
    	        moonSprite.setTransform(Sprite.TRANS_MIRROR);
    	        moonSprite.setPosition(0,0);	
    	        startTime = System.currentTimeMillis();
            }
            break;

            case 2:
            {
            	try{
                // Frame sequence for the zombie image; a repeated index holds that frame for two
                // steps.
                int seq1[] = {
                    0, 1, 1, 2, 2
                };
               
                enemies = new Enemy[5];
                
                moonSprite.setFrame(3);
                moonSprite.setTransform(Sprite.TRANS_MIRROR);
				moonSprite.setPosition(GameScreen.screenWidth/2-55,0);
            	
                doorSprite.setPosition(144,groundY-3);
                
                enemies[0] = new Enemy(false,6, 0, 36, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[0].setFrameSequence(seq1);
			     		     
  
                enemies[1] = new Enemy(false, 48, 33, 42, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);             
                enemies[1].setFrameSequence(seq1);
                
               
			    enemies[2] = new Enemy(false, 84, 1,  36, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);             
                enemies[2].setFrameSequence(seq1);
               
                enemies[3] = new Enemy(false, 84, 147, 27, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);             
                enemies[3].setFrameSequence(seq1);
               
                enemies[4] = new Enemy(false, 36,168,  21, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);             
                enemies[4].setFrameSequence(seq1);
               
               
            	}catch(Exception e){  }
            }
            break;

            case 3:
            {
            	try{
                int seq[] = {
                    0, 1, 2, 1
                };
               
                enemies = new Enemy[2];
                
                moonSprite.setFrame(2);
                moonSprite.setTransform(Sprite.TRANS_MIRROR);
  			    moonSprite.setPosition(GameScreen.screenWidth/2-45,0);
                // On this layout the door sits high up at (105, 6) rather than on the ground;
                // levels 12 and 17 place it the same way.
                doorSprite.setPosition(105,5+1);
                enemies[0] = new Enemy(false,18, 15,102, 2, true, Image.createImage("/snake.png"), 16, 12,null,0);             
                enemies[0].setFrameSequence(seq);
                
                
			    enemies[1] = new Enemy(false, 84, 90, 48, 2, false, Image.createImage("/snake.png"), 16, 12,null,0);             
                enemies[1].setFrameSequence(seq);
                
               
               
            	}catch(Exception e){ }
            }
            break;
            
            case 12:
            {
               
                	try{
                        int seq[] = {
                    0, 1, 2, 1
                };
               
                enemies = new Enemy[3];
                
                moonSprite.setFrame(2);
                moonSprite.setTransform(Sprite.TRANS_MIRROR);
  			    moonSprite.setPosition(GameScreen.screenWidth/2-45,0);
                doorSprite.setPosition(105,5+1);   
                
                
               enemies[0] = new Enemy(false,18, 15,102, 2, true, Image.createImage("/snake.png"), 16, 12,null,0);             
                enemies[0].setFrameSequence(seq);
                
                
			    enemies[1] = new Enemy(false, 84, 90, 48, 1, false, Image.createImage("/snake.png"), 16, 12,null,0);             
                enemies[1].setFrameSequence(seq);
                
                enemies[2] = new Enemy(false, 156, 165, 165, 2, false, Image.createImage("/snake.png"), 16, 12,null,0);             
                enemies[2].setFrameSequence(seq);
                
               
               
            	}catch(Exception e){ }
                
            }
            break;
            
            
            
            

             case 4:
            {
                 // Pixel position of the skeleton head during this level's bonus window; levels 10
                 // and 17 set their own positions.
                 headX = 100;
                 headY = 82;
                try{
                int seq1[] = {
                    0, 1, 2,3,2,1
                };
                enemies = new Enemy[4];
                
                moonSprite.setFrame(1);
                 moonSprite.setTransform(Sprite.TRANS_MIRROR);
                moonSprite.setPosition(GameScreen.screenWidth/2-25,8);
                // bonusState is cleared only here, so lightning and head can show on level 4,
                // while levels 10 and 17 keep whatever value it already had.
                bonusState = 0;
                
                doorSprite.setPosition(144,groundY-3);
                // These enemies take GameScreen.random and a final value of 120, 123 or 126, the
                // same as levels 5, 9 and 11. They are the ones paint draws with the player and
                // the ones update carries the hit player along with.
                enemies[0] = new Enemy(false,  15, GameScreen.screenWidth, 270,5,false, Image.createImage("/bird.png"), 18, 15,GameScreen.random,126);
                enemies[0].setFrameSequence(seq1);
                
                
                enemies[1] = new Enemy(false, 30,-3, GameScreen.screenWidth, 3, true, Image.createImage("/bird1.png"), 18, 15,GameScreen.random,123);
                enemies[1].setFrameSequence(seq1);
                
				                
                enemies[2] = new Enemy(false, 45,0,GameScreen.screenWidth, 4, true, Image.createImage("/bird2.png"), 18, 15,GameScreen.random,120);
                enemies[2].setFrameSequence(seq1);
				                
                enemies[3] = new Enemy(false,  15, GameScreen.screenWidth, 300,6,false, Image.createImage("/bird3.png"), 18, 15,GameScreen.random,126);
                enemies[3].setFrameSequence(seq1);
				                
                // Starts the 5 to 15 second bonus window that paint measures.
                startTime = System.currentTimeMillis();
                
                 
            	}catch(Exception e){ }
            }
            break;

            case 5:
            {
            	try{
                int seq[] = {
                    0, 0, 1, 1
                };
                enemies = new Enemy[3];
                
                moonSprite.setFrame(0);
  			    moonSprite.setPosition(GameScreen.screenWidth/2,6);
                doorSprite.setPosition(42,75+6);
				                
                enemies[0] = new Enemy(false, 30, -12, GameScreen.screenWidth,5, true, Image.createImage("/dragon.png"), 21, 12,GameScreen.random,120);
				enemies[0].setFrameSequence(seq);
				                
                enemies[1] = new Enemy(false, 90,GameScreen.screenWidth, 240, 4, false, Image.createImage("/dragon.png"), 21, 12,GameScreen.random,123);
                enemies[1].setFrameSequence(seq);
				                
                enemies[2] = new Enemy(false, 120, -36, GameScreen.screenWidth, 6, true, Image.createImage("/dragon.png"), 21, 12,GameScreen.random,126);
                enemies[2].setFrameSequence(seq);
				                
                startTime = System.currentTimeMillis();
               
            	}catch(Exception e){  }
            }
            break;
            case 6:
            {
            	try{
             int seq1[] = {
                    0, 1, 2, 1
                };
                enemies = new Enemy[3];
                moonSprite.setFrame(1);
  			    moonSprite.setPosition(GameScreen.screenWidth/2-25,8);
                doorSprite.setPosition(150,63);
               
                
                enemies[0] = new Enemy(true,  39, 33, 126, 1, true, Image.createImage("/spider.png"), 12, 15,null,0);
                enemies[0].setFrameSequence(seq1);
                
				                
                enemies[1] = new Enemy(true, 111, 162, 135, 1, false, Image.createImage("/spider.png"), 12, 15,null,0 );
                enemies[1].setFrameSequence(seq1);
                
               
				                
                enemies[2] = new Enemy(false, 144, 153, 165, 1, false, Image.createImage("/benemy.png"), 24, 24,null,0);
                enemies[2].setFrameSequence(seq1);
 			             
            	}catch(Exception e){  }
            }
              
              
            break;
            
            case 13: 
            {
            	try{
            		  int seq1[] = {
                      0, 1, 2, 1
                  };
            		  int seq2[] = {
                              0, 1, 1, 2,2
                          };
                  
                    // Level 13 combines level 6's two spiders and large enemy with four zombies.
                    // Indices 0 and 2 are the ones update resets before a respawn.
                    enemies = new Enemy[7];
                    moonSprite.setFrame(1);
                    moonSprite.setTransform(Sprite.TRANS_MIRROR);
                    moonSprite.setPosition(GameScreen.screenWidth/2-25,8);
                    doorSprite.setPosition(150,63);
                   
                    
                    enemies[0] = new Enemy(true,  39, 33, 126, 1, true, Image.createImage("/spider.png"), 12, 15,null,0 );
                    enemies[0].setFrameSequence(seq1);
                    
    				                
                    enemies[1] = new Enemy(true, 111, 162, 135, 1, false, Image.createImage("/spider.png"),12,15,null,0);
                    enemies[1].setFrameSequence(seq1);
                    
                   
    				                
                    enemies[2] = new Enemy(false, 144, 153, 165, 1, false, Image.createImage("/benemy.png"), 24, 24,null,0);
                    enemies[2].setFrameSequence(seq1);
     			           
    				      
                    enemies[3] = new Enemy(false, 66,-21, 57, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
    				enemies[3].setFrameSequence(seq2);
				
                    enemies[4] = new Enemy(false, 24,180, 60, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0 );
                    enemies[4].setFrameSequence(seq2);
    				                
                    enemies[5] = new Enemy(false, 54, 60, 39, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                    enemies[5].setFrameSequence(seq2);
                                   
    				                
                    enemies[6] = new Enemy(false, 114, 81, 39, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);
                    enemies[6].setFrameSequence(seq2);
                   
                }catch(Exception e){  }
            }
              
            break;
           
              
            
            
            case 7:
            {
            	try{
                int seq[] = {
                    0, 1, 2,3, 4,3,2,1
                };
                // Eight small 9 × 9 enemies share one eight-step sequence that runs from 0 to 4
                // and back.
                enemies = new Enemy[8];
                
                moonSprite.setFrame(2);
  			    moonSprite.setPosition(GameScreen.screenWidth/2-45,0);
                doorSprite.setPosition(150,groundY-3);
				                
                enemies[0] = new Enemy(true,  36, 78, 54, 1,true, Image.createImage("/enemy.png"), 9, 9,null,0 );
                enemies[0].setFrameSequence(seq);
                
				                
                enemies[1] = new Enemy(true,  51, 105, 54, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
                enemies[1].setFrameSequence(seq);
 	               
				                
                enemies[2] = new Enemy(true,72,132, 54, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0);
                enemies[2].setFrameSequence(seq);
 	               
				                
                enemies[3] = new Enemy(true, 108, 84,  48, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0 );
				enemies[3].setFrameSequence(seq);
 	               
				                
                enemies[4] = new Enemy(true, 87,48, 54, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
                enemies[4].setFrameSequence(seq);
 	              
				                
				              
                enemies[5] = new Enemy(true,144, 135,54, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
				enemies[5].setFrameSequence(seq);
				                
                enemies[6] = new Enemy(true, 123,108,54,  1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
                enemies[6].setFrameSequence(seq);
               

				                
               
                enemies[7] = new Enemy(true, 15,48,54, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
                enemies[7].setFrameSequence(seq);
                startTime = System.currentTimeMillis();
                }catch(Exception e){ }
            }
            break;

            case 8:
            {
                int seq[] = {
                    0, 1, 2, 1
                };
                // Here the array is created before the try, so it exists even if an image fails to
                // load; level 15 does the same.
                enemies = new Enemy[2];
            	try{
                moonSprite.setFrame(3);
                moonSprite.setPosition(GameScreen.screenWidth/2-55,0);
                doorSprite.setPosition(150,groundY-3);
                enemies[0] = new Enemy(false, 36, 6, 60, 1, true, Image.createImage("/snake.png"), 16, 12,null,0);
                enemies[0].setFrameSequence(seq);

                enemies[1] = new Enemy(false, 108, 150, 60, 1, false, Image.createImage("/snake.png"), 16, 12,null,0);
                enemies[1].setFrameSequence(seq);
            	}catch(Exception e){ }
            }
            break;

            case 9:
            {
                try{
                int seq1[] = {
                    0, 1, 2,3,2,1
                };
                enemies = new Enemy[4];
                moonSprite.setFrame(4);
                moonSprite.setPosition(0,0);
                doorSprite.setPosition(144,groundY-3);
                enemies[0] = new Enemy(false,  15, GameScreen.screenWidth, 270,8,false, Image.createImage("/bird.png"), 18, 15,GameScreen.random,126);
                enemies[0].setFrameSequence(seq1);

                enemies[1] = new Enemy(false, 30,-3, GameScreen.screenWidth, 6, true, Image.createImage("/bird1.png"), 18, 15,GameScreen.random,123);
                enemies[1].setFrameSequence(seq1);

                enemies[2] = new Enemy(false, 45,0,GameScreen.screenWidth, 4, true, Image.createImage("/bird2.png"), 18, 15,GameScreen.random,120);
                enemies[2].setFrameSequence(seq1);

                enemies[3] = new Enemy(false,  15, GameScreen.screenWidth, 300,5,false, Image.createImage("/bird3.png"), 18, 15,GameScreen.random,126);
                enemies[3].setFrameSequence(seq1);
            	}catch(Exception e){ }
            }
            break;

            case 10:
            {
                headX = 38;
                headY = 16;
            	try{
                int seq1[] = {
                    0, 1, 1, 2, 2
                };
                enemies = new Enemy[6];
                moonSprite.setFrame(4);
                moonSprite.setTransform(Sprite.TRANS_MIRROR);
                moonSprite.setPosition(0,0);
                doorSprite.setPosition(144,groundY-3);

                enemies[0] = new Enemy(false,6, 0, 36, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[0].setFrameSequence(seq1);

                enemies[1] = new Enemy(false, 48, 33, 42, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[1].setFrameSequence(seq1);

                enemies[2] = new Enemy(false, 84, 1,  36, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[2].setFrameSequence(seq1);

                enemies[3] = new Enemy(false, 84, 147, 27, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[3].setFrameSequence(seq1);

                enemies[4] = new Enemy(false, 36,168,  21, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[4].setFrameSequence(seq1);

                // Level 10 adds a sixth zombie to level 2's five, and also sets startTime for its
                // bonus window.
                enemies[5] = new Enemy(false, 144, 45, 135, 2, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                enemies[5].setFrameSequence(seq1);
                startTime = System.currentTimeMillis();
            	}catch(Exception e){  }
            }
            break;

            case 11:
            {
            	try{
                int seq[] = {
                    0, 0, 1, 1
                };
                enemies = new Enemy[3];
                moonSprite.setFrame(3);
                moonSprite.setTransform(Sprite.TRANS_MIRROR);
                moonSprite.setPosition(GameScreen.screenWidth/2-55,0);
                doorSprite.setPosition(42,75+6);

                enemies[0] = new Enemy(false, 30, -12, GameScreen.screenWidth,7, true, Image.createImage("/dragon.png"), 21, 12,GameScreen.random,120);
				enemies[0].setFrameSequence(seq);

                enemies[1] = new Enemy(false, 90,GameScreen.screenWidth, 240, 6, false, Image.createImage("/dragon.png"), 21, 12,GameScreen.random,123);
                enemies[1].setFrameSequence(seq);

                enemies[2] = new Enemy(false, 120, -36, GameScreen.screenWidth, 8, true, Image.createImage("/dragon.png"), 21, 12,GameScreen.random,126);
                enemies[2].setFrameSequence(seq);
                startTime = System.currentTimeMillis();
            	}catch(Exception e){
            		System.out.println("Error in initializing the Dragon ");
            	}
            }
            break;

             case 14:
            {
            	try{
                int seq[] = {
                    0, 1, 2, 3, 4, 3, 2, 1
                };
                
                // Level 14 repeats level 7's eight small enemies with the same arguments and adds
                // four more at indices 8 to 11.
                enemies = new Enemy[12];

                moonSprite.setFrame(0);
                moonSprite.setPosition(GameScreen.screenWidth/2,6);
                doorSprite.setPosition(150,groundY-3);
            	
	            enemies[0] = new Enemy(true,  36, 78, 54, 1,true, Image.createImage("/enemy.png"), 9, 9,null,0 );
	            enemies[0].setFrameSequence(seq);
	            
								                
	            enemies[1] = new Enemy(true,  51, 105, 54, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
	            enemies[1].setFrameSequence(seq);
	 	               
					                
	            enemies[2] = new Enemy(true,72,132, 54, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	            enemies[2].setFrameSequence(seq);
	 	               
					                
	            enemies[3] = new Enemy(true, 108, 84,  48, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0 );
					enemies[3].setFrameSequence(seq);
	 	               
					                
	            enemies[4] = new Enemy(true, 87,48, 54, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	            enemies[4].setFrameSequence(seq);
	 	              
					                
					              
	            enemies[5] = new Enemy(true,144, 135,54, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
					enemies[5].setFrameSequence(seq);
					                
	            enemies[6] = new Enemy(true, 123,108,54,  1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
	            enemies[6].setFrameSequence(seq);
	            
	           
	            enemies[7] = new Enemy(true, 15,48,54, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	            enemies[7].setFrameSequence(seq);
	            
	            enemies[8] = new Enemy(true,  24,  3,72 , 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
				enemies[8].setFrameSequence(seq);
				               
	            enemies[9] = new Enemy(true,  63, 72, 72,  1, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	            enemies[9].setFrameSequence(seq);
	               
	            enemies[10] = new Enemy(true, 99,3,72, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	            enemies[10].setFrameSequence(seq);
	               
	            enemies[11] = new Enemy(true,  135,72,72, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
				enemies[11].setFrameSequence(seq);
	           
            	}catch(Exception e){ }
            }  
            break;
            
            case 15:
            {
                int seq[] = {
                    0, 1, 2, 1
                };
                int seq1[] = {
                        0,1, 2, 3, 4, 3, 2, 1
                    };
                // Three snakes on the five-step sequence plus one small enemy on the eight-step
                // sequence; startTime is set at the end.
                enemies = new Enemy[4];
            	try{
                moonSprite.setFrame(1);
                    moonSprite.setPosition(GameScreen.screenWidth/2-15,20);
    				doorSprite.setPosition(150,groundY-3);
    				 
    				enemies[0] = new Enemy(false, 36, 6, 60, 2, true, Image.createImage("/snake.png"), 16, 12,null,0);             
    	            enemies[0].setFrameSequence(seq);
    	                         
    				enemies[1] = new Enemy(false, 108, 150, 60, 2, false, Image.createImage("/snake.png"), 16, 12,null,0);             
    	            enemies[1].setFrameSequence(seq);
    	           
    				enemies[2] = new Enemy(false, 156,78,105, 3, true, Image.createImage("/snake.png"), 16, 12,null,0);             
    				enemies[2].setFrameSequence(seq);
    	               
    				enemies[3] = new Enemy(true,   18,54, 81, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
    				enemies[3].setFrameSequence(seq1);
    	            startTime = System.currentTimeMillis();
    	                 
    	                
            	}catch(Exception e){ }
            }   
            break;
            
         
            

            case 16: 
            {
            	try{
    	            	int seq1[] = {
                 		  0, 1,2, 3, 4, 3, 2, 1
                 	  };
             
             	int seq[] = {
                 		  0, 1, 1, 2,2
                 	  };
                  
         				try{
                  // The first enemy uses the small enemy image but the five-step zombie sequence.
                  // Indices 7 and 8 use the eight-step sequence.
                  enemies = new Enemy[9];
                 moonSprite.setFrame(2);
             	moonSprite.setPosition(GameScreen.screenWidth/2-45,0);
             	
                    doorSprite.setPosition(15+129,groundY-3);
         				                 
                 
                 enemies[0] = new Enemy(false, 21, 0, 36, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
 				enemies[0].setFrameSequence(seq);
                 
        			             
                 enemies[1] = new Enemy(false, 48, 33, 42, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);
                 enemies[1].setFrameSequence(seq);
        	               
         				                 
                 enemies[2] = new Enemy(false,  84, 1,36, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                 enemies[2].setFrameSequence(seq);
        	               
        				                 
                 enemies[3] = new Enemy(false,  84, 147, 27, 1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                 enemies[3].setFrameSequence(seq);
 					              
        				              
                 
                 enemies[4] = new Enemy(false, 36, 168, 21, 1, false, Image.createImage("/zombie.png"), 19, 24,null,0);
 				enemies[4].setFrameSequence(seq);
                 
                  
                 enemies[5] = new Enemy(false,  144, 45, 135, 2, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                 enemies[5].setFrameSequence(seq);
                 
                 enemies[6] = new Enemy(false,9, 60, 87,   1, true, Image.createImage("/zombie.png"), 19, 24,null,0);
                 enemies[6].setFrameSequence(seq);
       				        
                 
                 enemies[7] = new Enemy(true, 60, 48, 87, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
                 enemies[7].setFrameSequence(seq1);
                  
         			                 
                 enemies[8] = new Enemy(true, 123, 138, 87, 3, false, Image.createImage("/enemy.png"), 9, 9,null,0);
                 enemies[8].setFrameSequence(seq1);
         		                  
                }catch(Exception e){
         	   
                }
    	}catch(Exception e)
        {
    		
        }          
            }
            break;
        
            
            
            case 17:
            {
                // Skeleton head position for level 17's bonus window.
                headX = 5;
                headY = 14;
             	try{
             		int seq1[] = {
                  		  0, 1, 2, 1
                  	  };
         				try{
                  enemies = new Enemy[5];
    				moonSprite.setFrame(3);
    				moonSprite.setPosition(GameScreen.screenWidth/2-55,0);
         				                 
                 
                 doorSprite.setPosition(105,5+1);
         			                 
                 enemies[0] = new Enemy(false,  18, 15, 102,2,true, Image.createImage("/snake.png"), 16, 12,null,0);
         			enemies[0].setFrameSequence(seq1);
                 
        			             
                 enemies[1] = new Enemy(false, 84, 90, 48, 1, false, Image.createImage("/snake.png"), 16, 12,null,0);
                 enemies[1].setFrameSequence(seq1);
        	               
         				                 
                 enemies[2] = new Enemy(false, 156, 165, 165, 2, false, Image.createImage("/snake.png"), 16, 12,null,0);
                 enemies[2].setFrameSequence(seq1);
        	              
                 
                 enemies[3] = new Enemy(true,   6,30, 126, 1, true, Image.createImage("/spider.png"), 12, 15,null,0);
                 enemies[3].setFrameSequence(seq1);
        			             
                 enemies[4] = new Enemy(true, 132, 159, 129, 1, false, Image.createImage("/spider.png"), 12, 15,null,0);
                 enemies[4].setFrameSequence(seq1);
        	             
                 
        	            startTime = System.currentTimeMillis();
                 
         	               
         	               
                }catch(Exception e){
         	   
                }
    	     }catch(Exception e)
             {
    		
             }          
             }
              break;		

            case 18:
            {
            	
            	 	try{
               
            			         int seq[] = {
         					                         0, 1, 2,3,4,3,2,1
         					             };
 				int seq1[] = {
                             0, 0, 1, 1,2,2
                         };
 					                  // Level 18 builds the same twelve small enemies as level 14
 					                  // but passes 2 where level 14 passes 1. It adds the large
 					                  // enemy at index 12, the one update resets before a respawn.
 					                  enemies = new Enemy[13];
                moonSprite.setFrame(4);
                moonSprite.setPosition(0,-8); 
                
        					             
                 doorSprite.setPosition(150,groundY-3);
                 
                 enemies[0] = new Enemy(true,  36, 78, 54, 2,true, Image.createImage("/enemy.png"), 9, 9,null,0 );
                 enemies[0].setFrameSequence(seq);
                 
                 
                 enemies[1] = new Enemy(true,  51, 105, 54, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
                 enemies[1].setFrameSequence(seq);
        	               
        				                 
                 enemies[2] = new Enemy(true,72,132, 54, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
                 enemies[2].setFrameSequence(seq);
        	               
        				                 
                 enemies[3] = new Enemy(true, 108, 84,  48, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0 );
        					enemies[3].setFrameSequence(seq);
        				                 
                 enemies[4] = new Enemy(true, 87,48, 54, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
                 enemies[4].setFrameSequence(seq);
        	              
        				                 
        				              
                 enemies[5] = new Enemy(true,144, 135,54, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
        					enemies[5].setFrameSequence(seq);
        					                 
                 enemies[6] = new Enemy(true, 123,108,54,  2, false, Image.createImage("/enemy.png"), 9, 9,null,0 );
                 enemies[6].setFrameSequence(seq);
                
                 
                 enemies[7] = new Enemy(true, 15,48,54, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
                 enemies[7].setFrameSequence(seq);
                 
                 enemies[8] = new Enemy(true,  24,3,72, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
        					enemies[8].setFrameSequence(seq);
        					                 
                 enemies[9] = new Enemy(true,  63, 72, 72, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
                 enemies[9].setFrameSequence(seq);
                
                enemies[10] = new Enemy(true, 99,3,72, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
    			enemies[10].setFrameSequence(seq);
 		         	
                enemies[11] = new Enemy(true,  135,72,72 , 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
                enemies[11].setFrameSequence(seq);
    	               
    				               
                enemies[12] = new Enemy(false,  144,153,165, 2, false, Image.createImage("/benemy.png"), 24, 24,null,0 );
                enemies[12].setFrameSequence(seq1);
            	}catch(Exception e){ 
            		 
            	}
            }
            break;
        }
    }

 
    /**
     * Loads the large image into slots 0 to 3 and the small one into slots 4 to 7, then picks each
     * flake's x. An image load failure is only printed, and the x loop then throws on the empty
     * slot.
     */
    private void initSnow()
    {
    	try{
        	 
        	
        for(int i1 = 0; i1 < 4; i1++)
        {
        	snowImages[i1] = Image.createImage("/snow.png");
        }
        
        for(int i1 = 4; i1 < 8; i1++)
        {
        	snowImages[i1] = Image.createImage("/snowSmall.png");
        }
       }catch(Exception e)
       {
    	   System.out.println(" caught in create snow" + e);
       }
	 
		

        // x = |r - w|, where r = nextInt() % screenWidth may be negative and w is the flake width.
        // For example, r = 30 and w = 8 give 22, while r = -30 gives 38.
        for(int i1 = 0; i1 < 8; i1++)
        	 snowX[i1] = Math.abs(snowRandom.nextInt() % GameScreen.screenWidth - snowImages[i1].getWidth());
    }
    /**
     * Moves each flake down by 4 plus |nextInt() % 10|, which is 4 to 13 pixels, using a new
     * Random on each call.
     */
    private void updateSnow()
    {
    	snowRandom = new Random();
        for(int i1 = 0; i1 < 8; i1++)
        {
        	snowY[i1] += 4 + Math.abs(snowRandom.nextInt() % 10);
             // Once a flake passes 18 pixels above the bottom of the sky, it restarts at y = -10
             // with a new x. With a 208-pixel screen, for example, that limit is 155.
             if(snowY[i1] > (GameScreen.screenHeight-35)-18)
             {
            	 snowY[i1] = -10;
            	 snowX[i1] = Math.abs(snowRandom.nextInt() % GameScreen.screenWidth - snowImages[i1].getWidth());
             }
         }
    }
    
    /**
     * Makes four star sprites with 12 × 14 frames, each from its own copy of the star image. A
     * load failure is only printed, which leaves the remaining slots null.
     */
    private void initStars()
    {
    	try{
        	            
            	 starImages = new Image[4];
            	 starSprites = new Sprite[4];
                
            
              for(int i1 = 0; i1 < 4; i1++){
                 	starImages[i1] = Image.createImage("/star.png");
                 	starSprites[i1] = new Sprite(starImages[i1],12, 14);
                 }
    	}catch(Exception e)
        {
    	   System.out.println(" caught in create star" + e);
        }
    }
    /**
     * Gives each of the four stars a new random position in freshly allocated arrays. It runs once
     * at load and again from paint on 20 ms multiples.
     */
    private void resetStars()
    {
	starRandom = new Random();
	starX = new int[4];
   starY = new int[4];
	for(int i1 = 0; i1 < 4; i1++)
	  {
		// starY = 4 + |nextInt() % 100|, so it ranges from 4 to 103. For example, nextInt() = -257
		// gives -57, then 57, then y = 61.
		starY[i1] = 4 + Math.abs(starRandom.nextInt() % 100);
		// Uses the same |r - w| form as the snow, with w the star image width.
		starX[i1] = Math.abs(starRandom.nextInt() % GameScreen.screenWidth - starImages[i1].getWidth());
		
		// Only a sky shorter than the chosen y sends the star to -10, above the screen.
		if(starY[i1] > (GameScreen.screenHeight-35) )
		 {
				starY[i1] = -10;
				
		 }
	  }
    }
 
}
