package mimebex.khushboo.popy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Class GameScreen
 * This class is the main controller of the game  
 */
public final  class GameScreen extends GameCanvas implements Runnable,RecordComparator {
    
    /**
     * Flag to indicate a key is pressed or not
     */
    private boolean keyPending;
    /**
     * Holds the last key pressed info when keypressed 
     * event occurs
     */
    private int lastKey;
    
private static int maxNameLength=6;
/**
  * Used for editing the high score name entering when player gets 
  *into top 5 scores
*/
private boolean nameEntryOpen=true;
/**
 * Name of the player for the high score list
 */
private char nameChars[]={' ',' ',' ',' ',' ',' '};
/**
* current name length of the high score name at top 5 scores list
*/
private int nameLength;
/**
* How often the same numeric key was pressed in a row while entering the name
*/
private int repeatCount;
/**
* Key code of the last numeric key pressed while entering the name
*/
private int lastDigitKey=-1;
/**
* Time until which pressing the same key again changes the last letter
*/
private long repeatDeadline;
/**
* timeout value till the key being considered as a letter of the highscore name
*/
private static long keyTimeoutMillis=3000;
private static long levelStartTime;
public static long pauseStartTime;
public static long totalPausedTime;
/**
* Hold the value of the sec elapsed  for current level
*/
private int elapsedSeconds;
 /**
  * Single game Thread for the total application
  */  
private Thread gameThread;
/**
* An object of the GameEvents class to play background sound
*/
private GameEvents soundController;
 /**
* time value in millisec for which the splash screen will appeared
*/  
private static long splashDelayMillis=2000;
/**
* Time bonus earned for the last completed level
*/
private static int timeBonus=0;
/**
*Total number of lives when level starts
*/
public static int lives;
/**
*Total number of score when level starts
*/
public static  int score;

/**
* Let the game thread run or stop ..
*/
private boolean stopped=false;
/**
*current state of the game which will play different role in 
*Different state activity
*menu, pause, levelup, level 
*/
private int state;
/**
*keeps the level value
*/
static int level;

/**
* Shared random number generator
*/
public static Random random;
/**
* Width and height of the screen
*/
 public static int screenWidth;
 public static int screenHeight;
 private Level currentScene;
 /**
* Graphics of this canvas used for all drawing
*/
 private Graphics graphics;
 /**
* Drawing helper shared with the sound controller and the levels
**/
 private  GameMidlet screenBuffer;
 
/**
* An object used to need to prerender the game background image
*/
 private  Image backgroundImage;
 
/**
* Image with the frames of the menu cursor
*/
 private  Image cursorImage;
 /**
 * Owning MIDlet, destroyed when the game thread ends
 */
 private PopyMidlet midlet;
/**
* Bold font for headings
*/
private Font titleFont;
/**
*Record store holding the saved game
*/
private static RecordStore recordStore=null;
 /**
 * high score storage files
 */
private RecordStore highScoreStore = null;
/**
 * An array to keep the high score names
 */
private String [] highScoreNames;
/**
 * An array to keep the high score values
 */
private int [] highScoreValues;
/**
 * number of high scores kept
 */
private int highScoreCount= 5;
/**
* Cleared when the screen is hidden while a level is updated
*/
 private  boolean sceneActive;
 
/**
*Used to show confirmchoice yes or no when exiting from the games
*/
private int confirmChoice;
/**
 * 0 when the volume screen was opened from the main menu,
 * 1 when it was opened from the pause menu
 */
private int volumeReturnMode;
/**
*Total number of splash images to be shown after the intro screen
*/
private int splashCount=2;
/**
*index of the splash image after which it will go to the menu screen
*/
private int splashIndex;
 /**
 * An array storing the splash screens at differenct modes
 */
 private Image [] splashImages;
 /**
  * An image to show when the app first start
  * it describe the title of the screen
  */
 private Image titleImage;
 /**
  * Time when the splash screen was first shown
  */
private static  long startTimeMillis;
/**
* Animated cursor next to the selected menu item
*/
private Sprite cursorSprite;
 /**
* Frame sequence of the menu cursor
*/
 private static  int [] cursorFrames = {0,0,1,1};
/**
* To set the frame rate of sprites
* in milliseconds
*/
private  int frameDelayMillis=70;
 /**
* store the max volume value
*/
private static  int maxVolume=100;
/**
*Width of a menu character, used to place the cursor
*/
private  int menuCharWidth=10;
/**
*Height of a menu line
*/
private  int menuLineHeight=10;
/**
* Width of a character in the help text
*/
private int textCharWidth=7;
/**
* The space between two lines of the help text
*/
private int textLineGap=7;
/**
* Starting  point for the help text to be drawn vertically
*/
private int textTopY=103;
/**
* Height of the area in which the help text is shown
*/
private int textAreaHeight=87;
/**
* Width after which the help text is wrapped
*/
private int textWrapWidth=70;
/**
* The space between two menu options
*/
private  int menuGap=7;
/**
* Position of the "press any key" text on the splash screen
*/private int pressKeyY=190;
/**
* Maximum number of wrapped text lines
*/
private int maxTextLines=150;
/**
* Position of the "press any key" text inside a level
*/
private int continueTextY=10;
/**
* An unused component.
*/private static int unusedFlag=0;
/**
*Width of the soft key box
*/
private int softKeyWidth=45;
/**
*Offset of the soft key box from the bottom of the screen
*/
private int softKeyHeightOffset=20;
/**
*Offset of the right soft key box from the right of the screen
*/
private int softKeyRightOffset=40;
/**
 * Volume level from 0 to 100 in steps of 20
*/
 static int volume=20;
/**
 * Help text in each language, '~' starts a new line
 */
private String storyTexts[]={
    "\u4f60\u5c07\u9032\u5165\u4ee4\u4eba\u6bdb\u9aa8\u609a\u7136\u7684\u9670\u68ee\u53e4\u5893,\u5229\u7528\u85e4\u8513\u6500\u5ef6\u5728\u5893\u5730\u88e1\u7a7f\u68ad,\u9084\u5fc5\u9808\u60f3\u8fa6\u6cd5\u9583\u907f\u5404\u7a2e\u9b3c\u9b42\u8207\u602a\u7269\u7684\u8972\u64ca,\u4e26\u596a\u53d6\u904a\u6232\u4e2d\u5404\u7a2e\u5bf6\u7269,\u4f8b\u5982\u8056\u7d93\u3001\u8056\u676f\u3001\u5341\u5b57\u67b6\u7b49.\u82e5\u73a9\u5bb6\u4e0d\u5c0f\u5fc3\u78b0\u89f8\u4efb\u4f55\u4e00\u7a2e\u9b3c\u9b42,\u5c07\u6703\u5931\u53bb\u4e00\u689d\u6027\u547d\uff01\u800c\u6536\u96c6\u5230\u9ab7\u9acf\u982d\u5247\u53ef\u4ee5\u589e\u52a0\u6027\u547d.\u81bd\u5b50\u5920\u5927\u55ce?\u5687\u7834\u81bd\u7684\u9a5a\u9b42\u5192\u96aa\u7b49\u4f60\u4f86\u6311\u6230. \u64cd\u4f5c :~ ~ 6 : \u5411\u53f3\u79fb\u52d5~ 4 : \u5411\u5de6\u79fb\u52d5~ 2 : \u6500\u85e4\u800c\u4e0a ~ 8 : \u6500\u85e4\u800c\u4e0b~~\u53f3\u8edf\u9375 : \u904a\u6232\u66ab\u505c.",
    "\u4f60\u5c06\u8fdb\u5165\u4ee4\u4eba\u6bdb\u9aa8\u609a\u7136\u7684\u9634\u68ee\u53e4\u5893,\u5229\u7528\u85e4\u8513\u6500\u5ef6\u5728\u5893\u5730\u91cc\u7a7f\u68ad,\u8fd8\u5fc5\u987b\u60f3\u529e\u6cd5\u95ea\u907f\u5404\u79cd\u9b3c\u9b42\u4e0e\u602a\u7269\u7684\u88ad\u51fb,\u5e76\u593a\u53d6\u6e38\u620f\u4e2d\u5404\u79cd\u5b9d\u7269,\u4f8b\u5982\u5723\u7ecf\u3001\u5723\u676f\u3001\u5341\u5b57\u67b6\u7b49.\u82e5\u73a9\u5bb6\u4e0d\u5c0f\u5fc3\u78b0\u89e6\u4efb\u4f55\u4e00\u79cd\u9b3c\u9b42,\u5c06\u4f1a\u5931\u53bb\u4e00\u6761\u6027\u547d\uff01\u800c\u6536\u96c6\u5230\u9ab7\u9ac5\u5934\u5219\u53ef\u4ee5\u589e\u52a0\u6027\u547d.\u80c6\u5b50\u591f\u5927\u5417?\u5413\u7834\u80c6\u7684\u60ca\u9b42\u5192\u9669\u7b49\u4f60\u6765\u6311\u6218.  \u64cd\u4f5c :~ ~ 6 : \u5411\u53f3\u79fb\u52a8~ 4 : \u5411\u5de6\u79fb\u52a8~ 2 : \u6500\u85e4\u800c\u4e0a~ 8 : \u6500\u85e4\u800c\u4e0b~~\u53f3\u8f6f\u952e : \u6e38\u620f\u6682\u505c.",
    "OBJECTIVE: The player must climb ropes to collect numerous quantities of the following "+ "items: the Bible, Chalice cup, Ichthus fish, holy water, Ankh and the Cross. When this is done,"+ " a door will appear. Enter the door to move on to the next level."+"If you come in contact with zombies, ghosts, witches or bats, you will lose a life."+"Sometimes you are able to gain one life by collecting a skull."+"It will appear in various levels. CONTROLS :~ ~KEY 6 : MOVE RIGHT~KEY 4 : MOVE LEFT"+"~KEY 2 : CLIMB UP A VINE~KEY 8 : CLIMB DOWN A VINE~RSK : PAUSE THE GAME."
};
/**
 * An arrow image to be shown when some long information is being 
 * shown which cant fit on a screen
 */
private Image arrowImage;
private int linesPerPage;
private int scrollOffset;
private int totalLines;
 /**
 * Used when during pause or any interrup condition
 * state when user comes back it can set to the menu
 * or whatever it is
 */
private int savedState;
/**
* Value of the in game language used for Ui
* maximum number of language for UI is 3
* default value 2 for English
*/
private static int language=2;

/**
 * An font object used for the Ui and text showing purposes
 */
private Font font;
/**
 * Key states read once per frame
 */
 private int keyStates;
/**
 * Used in pause state, when user come to the menu with pause state 
 *it saves the volume value and when back again reset it from previous volume value
 */
private int savedVolume;
/**
 * Seconds per level within which a time bonus is earned
 */
private int [] levelTimeLimits = { 28,58,50,45,55,89,101,51,53,83,80,70,115,121,58,103,90,131};
/**
 * Texts of the main, language and pause menus in traditional Chinese,
 * simplified Chinese and English
 */
private String [][]traditionalMenus = {{"\u65b0\u904a\u6232", "\u7e7c\u7e8c", "\u5206\u6578", "\u8072\u97f3", "\u8a9e\u8a00",
            "\u5e6b\u52a9", "\u9000\u51fa"}, {"\u7e41\u9ad4\u4e2d\u6587", "\u7c21\u9ad4\u4e2d\u6587", "\u82f1\u6587"},
            {"\u91cd\u65b0\u958b\u59cb", "\u8072\u97f3", "\u4e3b\u76ee\u9304"}};
private String [][]simplifiedMenus = {{"\u65b0\u6e38\u620f", "\u7ee7\u7eed", "\u5206\u6570", "\u58f0\u97f3", "\u8a9e\u8a00",
            "\u5e2e\u52a9", "\u9000\u51fa"}, {"\u7e41\u4f53\u4e2d\u6587", "\u7b80\u4f53\u4e2d\u6587", "\u82f1\u6587"},
            {"\u91cd\u65b0\u5f00\u59cb", "\u58f0\u97f3", "\u4e3b\u76ee\u5f55"}};
private String [][]englishMenus = {{"NEW GAME", "CONTINUE", "HIGHSCORE", "SOUNDS", "LANGUAGE", "HELP", "EXIT"},
            {"TRADITIONAL", "SIMPLIFIED", "ENGLISH"}, {"RESUME", "SOUNDS", "MAINMENU"}};
/**
 * global variable to hold the size of the menu each time accordingly
 */
 private int itemCount;
 /**
 * y position of the first menu item
 */
 private int menuTopY;

 /**
  * index of the selected menu item
  */
 private int selectedIndex;

 /**
  * lines of the wrapped help text
  */
 private String [] wrappedLines;
/**
* Create an instance of the GameScreen, loads the images, the saved game
* and the high scores.
* @param popyMidlet the owning MIDlet
*/
 public GameScreen( PopyMidlet popyMidlet ){
     super( false );
    midlet = popyMidlet;
    setFullScreenMode(true);

     random = new Random();
    graphics = getGraphics(); 
    // The layout assumes a fixed 176 by 208 screen. The hard-coded positions throughout paint
    // depend on this.
    screenWidth=176;
    screenHeight=208;
    screenBuffer = new GameMidlet( graphics, screenWidth,screenHeight );  
    soundController=new GameEvents(screenBuffer);
    splashImages=new Image [splashCount];
    try{

     //All Image loading
        backgroundImage=Image.createImage("/back.png");
	cursorImage = Image.createImage("/sl.png");
        // The menu cursor frames are 11 by 12 pixels, and cursorFrames shows each frame for two
        // ticks.
        cursorSprite=new Sprite(cursorImage,11,12);
        cursorSprite.setFrameSequence(cursorFrames );
        Image.createImage("/life.png");

         //Create Font
        font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
       //loading logo image
        splashImages[0]=Image.createImage("/splash1.png");
        //loading title image
        splashImages[1]=Image.createImage("/splash2.png");
        arrowImage=Image.createImage("/arrow.png");

}catch(Exception e)
{System.out.println("cant find image"+e);}

    
  try{
 // Opening without create throws RecordStoreNotFoundException on the first run. That is how the
 // default record gets written.
 recordStore = RecordStore.openRecordStore("database_20",false);
  }
 catch(RecordStoreNotFoundException error) {
   
   //first start: create the saved game with default values
          createDefaultRecordStore();
         
          }      
catch(Exception e){
System.err.println("Caught in openRecStore : "+e.toString());
}
        
finally{
 try{
  recordStore.closeRecordStore(); 
  }              
catch(Exception e){
 System.out.println(" caught"+e);
 }
} 
        // create our highscore array
      highScoreNames = new String[highScoreCount];
        highScoreValues = new int[highScoreCount];
        try {
        // The high score store is created if absent. loadHighScores fills it with defaults when it
        // has no records.
        highScoreStore = RecordStore.openRecordStore("HighScore", true);
                } catch (RecordStoreNotFoundException nrnf) {
            } catch (RecordStoreException rse) {
                }
            finally {
             //loads the highscore every time from the saved record store
            loadHighScores(); 
            }
        loadGame();
        loadTitleImage();
        System.gc();
        startTimeMillis=System.currentTimeMillis();
        splashIndex=0;
        state=-1;
     
 }
/**
     * Call this method to start the game thread.
     * The thread will run in the background until the player quits the game.
     */
    public final void startThread() {
           stopped = false;
          if ( gameThread == null ) {
                gameThread = new Thread( this );
            gameThread.start();
        }
    }


/**
 * Resets the name chars before entering a name
 * for the top five highscores
 */

private void resetNameEntry() {
    nameEntryOpen=true;
    for(int i=0;i<maxNameLength;i++)
        nameChars[i]=' ';
    nameLength = 0;
    repeatCount = 0;
    lastDigitKey = -1;
  }
  
/**
 * handle the select  key action
 *make a transition to other screens and transitions 
 */

  private void handleSelectKey(){
switch ( state ) {
                case 0:
                    // main menu
                    switch ( selectedIndex ) {
                        case 0:
                            //start the game
                            state = 4;
                            soundController.stopSound();
                            break;
                            
                        case 1:
                            // continue the saved game
                            state=8;
                            soundController.stopSound();
                            break;
                            
                        case 2:
                            state=16;
                            break;
                        case 3:
                            volumeReturnMode=0;
                            state=13;
                            break;
                        case 4:
                            // The language menu opens with the current language selected, because
                            // its item indices equal the language values 0 to 2.
                            selectedIndex=language;
                           state=1;
                           itemCount=traditionalMenus[state].length;
                            break;
                        case 5:
                            // help
                            totalLines=wrapText(storyTexts[language],textWrapWidth);
                            scrollOffset=0;
                            state=15;
                            break;
                        case 6:
                            // exit
                            state=10;                              
                            break;
                    }
                    break;
                    case 1:
                    switch ( selectedIndex ) {
                        case 0:
                         // The language is saved right away and the title image reloaded, so the
                         // choice persists and the splash matches it. The saved game is loaded
                         // first, so a game left through the pause menu is not saved with it.
                         loadGame();
                         language=selectedIndex;
                         saveGame();
                         loadTitleImage();
                        break;
                        case 1:
                         loadGame();
                         language=selectedIndex;
                         saveGame();
                         loadTitleImage();
                        break;
                        case 2:
                         loadGame();
                         language=selectedIndex;
                         saveGame();
                         loadTitleImage();
                        break;
                    }
                    state=0;
                    resetMenuSelection();
                    break;

                case 2:
                    //pause  menu
                    switch ( selectedIndex ) {
                        case 0:
                            // resume from pause
                            totalPausedTime=totalPausedTime+(System.currentTimeMillis()-pauseStartTime);
                           System.out.println("total paused time :"+totalPausedTime);
                           state=3;
                            break;
                        case 1:
                           volumeReturnMode=1;
                           state=13;
                           break;
                        case 2:
                            soundController.stopSound();
                            soundController.playSound(0);
                            confirmChoice=1;
                            state=7; 
                            break;
                    }
                    break;
                case 6:
                case 11:
                    //game over so to see the high score
                    {
                     // The score enters the table when it is at least the lowest of the five
                     // stored scores, which sits in the last slot.
                     if (score >= highScoreValues[highScoreCount - 1]) {
                     state=17;
                     resetNameEntry();                      
                    } else {                   
                     state=16;                      
                    }
                    }
                    break;
                case 7:
                   if (confirmChoice==0){
                    //back to menu
                     state=0;
                     resetMenuSelection();
                   }
                   else if(confirmChoice==1){
                      state=2;//back to the pause menu
                      // Going back to the pause menu restarts the pause clock, because the confirm
                      // screen was entered from the pause menu.
                      pauseStartTime=System.currentTimeMillis();  
                      resetMenuSelection();
                    }
                   break;
              case 18:
                //keep the saved game and go back to menu
                state=0;
                resetMenuSelection();
               break;
              case 20:
                // return to the interrupted screen
                state=savedState;
                break;
            }

  }
  
/**
 * Starts a new game from the first level
 */
private void startNewGame()
{
                             // A new game resets to level 1, score 0 and 6 lives, and saves this
                             // right away, replacing any earlier progress.
                             score=0;
                            lives=6;
                            level=1;
                            timeBonus=0; 
                            if( currentScene != null) {
                                currentScene=null;
                                System.gc();
                            }
                            saveGame();
                            // levelStartTime is set after the Level is built, so construction time
                            // is not counted against the bonus.
                            currentScene=new Level(level,screenBuffer,soundController);  
                            levelStartTime=System.currentTimeMillis();
                            totalPausedTime=0;
                            state=3;

}
  /**
 * displays the game viewer to game player
 */
	public void paint( Graphics g2 ) 
	{

 titleFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM); 
 g2.setFont(font);
 switch ( state ) 
            {
                case -1:
               //display of the first logo image 
                    if(splashIndex==0)
                    {
                     g2.setColor(0x00000000);
                     g2.fillRect(0,0,screenWidth,screenHeight);
                    g2.drawImage(splashImages[splashIndex],screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
                    }
                    //display of remaing splash image in any key press
                else if(splashIndex==1)
                    {
                    g2.drawImage(splashImages[splashIndex],0,0,Graphics.LEFT|Graphics.TOP);
                  if(language==0){
                 g2.drawImage(titleImage,screenWidth/2,screenHeight/2-18,Graphics.HCENTER|Graphics.TOP);
                   }
                   else if(language==1){
                   g2.drawImage(titleImage,screenWidth/2,screenHeight/2-18,Graphics.HCENTER|Graphics.TOP);

                   }else{
                    g2.drawImage(titleImage,screenWidth/2,screenHeight/2-60,Graphics.HCENTER|Graphics.TOP);

                   }
                    g2.setColor(0xff0000);
                    font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
                    g2.setFont(font);
                   if(language==0){
                   g2.drawString("按任何鍵繼續遊戲",screenWidth/2,pressKeyY,Graphics.HCENTER|Graphics.TOP);
                   }else if(language==1){
                  g2.drawString("按任何键继续游戏",screenWidth/2,pressKeyY,Graphics.HCENTER|Graphics.TOP);
                  }else{
                  g2.drawString("Press any key to continue",screenWidth/2,pressKeyY,Graphics.HCENTER|Graphics.TOP);
                  }
                    }
                    break;
                case 0:

                     // first menu 
                    drawMenu( g2 );
                    break;
                case 1:
                    //display of the language menu
                     g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                     if(language==0){
                     drawSoftKeys( g2,null,"回上頁");

                     }else if(language==1){
                     drawSoftKeys( g2,null,"回");

                     }else{
                     drawSoftKeys( g2,null,"BACK");
                     }
                  drawMenu( g2 );
                    break;
                case 2:
                    // pause menu
                    drawMenu( g2 );
                    break;
                case 3:
                    //level in play
                    currentScene.paint(g2);
                    g2.setColor(0x00000000);
                    g2.drawRect(2,177,63,27);
                    font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
                    g2.setFont(font);
                   if(language==0){
                     drawLabel( g2,"分數",18,180,Graphics.HCENTER|Graphics.TOP);
                     drawLabel( g2,"等級",84,180,Graphics.HCENTER|Graphics.TOP);
                   }else if(language==1){
                     drawLabel( g2,"分数",18,180,Graphics.HCENTER|Graphics.TOP);
                     drawLabel( g2,"等级",84,180,Graphics.HCENTER|Graphics.TOP);
                  }else{
                     drawLabel( g2,"SCORE",39,176,Graphics.HCENTER|Graphics.TOP);
                     drawLabel( g2,"LVL",96,176,Graphics.HCENTER|Graphics.TOP);
                   }
                    font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
                  g2.drawRect(69,177,45,27);
                  if( (language==0) ||( language==1))
                  {
                    drawNumber(g2,48,180,score );
                    drawNumber(g2,102,180,level );
                  }else{
                 drawNumber(g2,39,186,score );
                 drawNumber(g2,96,186,level );
                  }
                  g2.drawRect(120,177,54,27);
                    break;
                case 4:
                    // new game is being started, nothing to paint
                    break;
                case 6:
                     //game over retry option

                     g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                     g2.setColor(0x00000000);
                     if(language==0){
                     g2.drawString("遊戲結束",screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.TOP);
                     }
                    else if(language==1){
                    g2.drawString("游戏结束",screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.TOP);
                    }
                    else{
                    g2.drawString("GAME OVER",screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.TOP);
                    }
                    titleFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL); 
                    g2.setFont(titleFont);
                    if(language==0){
                     g2.drawString(" 繼續遊戲",screenWidth/2,screenHeight-52,Graphics.HCENTER|Graphics.BOTTOM);
                     }else if(language==1){
                     g2.drawString(" 继续游戏",screenWidth/2,screenHeight-52,Graphics.HCENTER|Graphics.BOTTOM);
                     }else{
                      g2.drawString("Select To ",screenWidth/2,screenHeight-52,Graphics.HCENTER|Graphics.BOTTOM);
                     g2.drawString("Continue..",screenWidth/2,screenHeight-32,Graphics.HCENTER|Graphics.BOTTOM);                     }
                     if(language==0){
                     drawSoftKeys( g2,"選擇",null);
                     }
                     else if(language==1){
                     drawSoftKeys( g2,"选择",null);
                     }
                     else{
                     drawSoftKeys( g2,"SELECT",null);                   
                     }
                    break;
                case 7:
                    //exiting.dispaly image and text
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                   if(language==0){
                     drawLabel(g2,"確認退出遊戲",screenWidth/2,(screenHeight/2)-20,(Graphics.HCENTER|Graphics.TOP));
                   }else if(language==1){
                     drawLabel(g2,"确认退出游戏",screenWidth/2,(screenHeight/2)-20,(Graphics.HCENTER|Graphics.TOP));
                  }else{
                    drawLabel(g2,"ARE YOU SURE",screenWidth/2,(screenHeight/2)-20,(Graphics.HCENTER|Graphics.TOP));
                    drawLabel(g2,"YOU WANT TO",screenWidth/2,(screenHeight/2)-5,(Graphics.HCENTER|Graphics.TOP));
                    drawLabel(g2,"EXIT",screenWidth/2-6,(screenHeight/2)+10,(Graphics.HCENTER|Graphics.TOP));
                  }
                   if(language==0){
                     drawSoftKeys( g2,"否","是");                    
                    }else if(language==1){
                     drawSoftKeys( g2,"否","是");
                    }
                   else{
                    drawSoftKeys( g2,"NO","YES");  
                   }
                    break;
               case 11:
                    // conqureed game
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                    g2.setColor(0x00000000);
		    titleFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL); 
                    g2.setFont(titleFont);
                    if(language==0){
                     g2.drawString("遊戲結束",screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.TOP);
                     }
                    else if(language==1){
                    g2.drawString("游戏结束",screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.TOP);
                    }
                    else{
                    g2.drawString("GAME CONQUERED",screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.TOP);
                    }
                    titleFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL); 
                    g2.setFont(titleFont);
                    if(language==0){
                     g2.drawString(" 繼續遊戲",screenWidth/2,screenHeight-52,Graphics.HCENTER|Graphics.BOTTOM);
                     }else if(language==1){
                     g2.drawString(" 继续游戏",screenWidth/2,screenHeight-52,Graphics.HCENTER|Graphics.BOTTOM);
                     }else{ 
                     g2.drawString(" Select To Continue..",screenWidth/2,screenHeight-52,Graphics.HCENTER|Graphics.BOTTOM);   
                     }
                      if(language==0){
                     drawSoftKeys( g2,"選擇",null);
                     }
                     else if(language==1){
                     drawSoftKeys( g2,"选择",null);
                     }
                     else{
                     drawSoftKeys( g2,"SELECT",null);                   
                     }
                    break;
                case 12:
                    // level interrup state for splash information

		    font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
		    g2.setFont(font);
                   if(language==0){
                   g2.drawString("按任何鍵繼續遊戲",screenWidth/2,continueTextY,Graphics.HCENTER|Graphics.TOP);
                   }else if(language==1){
                  g2.drawString("按任何键继续游戏",screenWidth/2,continueTextY,Graphics.HCENTER|Graphics.TOP);
                  }else{
                  g2.drawString("Press any key to continue",screenWidth/2,continueTextY,Graphics.HCENTER|Graphics.TOP);
                  }
                    break;
               case 13:
                   //volume increment/decrement
                   {
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                    if(language==0){
                    drawSoftKeys( g2,null,"回上頁");
                    }else if(language==1){
                    drawSoftKeys( g2,null,"回");
                    }else{
                    drawSoftKeys( g2,null,"BACK");
                   }
                   if(language==0){
                     drawLabel(g2,"音量",screenWidth/2,(screenHeight/2),(Graphics.HCENTER|Graphics.TOP));
                    }else if(language==1){
                     drawLabel(g2,"音量",screenWidth/2,(screenHeight/2),(Graphics.HCENTER|Graphics.TOP));
                    }
                   else{
                    drawLabel(g2,"VOLUME",screenWidth/2,(screenHeight/2),(Graphics.HCENTER|Graphics.TOP));
                   }
                   g2.setColor(255,255,255);
                   // The bar is 100 pixels wide, so the red fill is exactly volume pixels, and the
                   // ticks mark each 20-step boundary from x=40.
                   g2.fillRect(40,130,100,10);
                   g2.setColor(255,0,0);
                   g2.fillRect(40,130,volume ,10);
                   g2.setColor(0x00000000);
                   g2.drawLine(60,130,60,139);
                   g2.drawLine(80,130,80,139);
                   g2.drawLine(100,130,100,139);
                   g2.drawLine(120,130,120,139);
                   }
                   break;
                 case 14:
                    // level completed
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP); 
                  if(language==0){
                    drawLabel(g2,"等級",screenWidth/2,(screenHeight/2)-30,(Graphics.HCENTER|Graphics.TOP));
                    drawLabel(g2,"完成",screenWidth/2,(screenHeight/2)-10,(Graphics.HCENTER|Graphics.TOP));
                    drawLabel(g2," "+(level-1),screenWidth/2,(screenHeight/2)+10,(Graphics.HCENTER|Graphics.TOP));
		    drawLabel(g2," 獎勵 ",screenWidth/2,(screenHeight/2)+30,(Graphics.HCENTER|Graphics.TOP));
		    drawLabel(g2," "+timeBonus,screenWidth/2,(screenHeight/2)+50,(Graphics.HCENTER|Graphics.TOP));
		    drawLabel(g2," 總分 ",screenWidth/2,(screenHeight/2)+70,(Graphics.HCENTER|Graphics.TOP));
                   drawLabel(g2,""+" "+score,screenWidth/2,(screenHeight/2)+90,(Graphics.HCENTER|Graphics.TOP));
                  }
                  else if(language==1){
                    drawLabel(g2,"等级",screenWidth/2,(screenHeight/2)-30,(Graphics.HCENTER|Graphics.TOP));
                    drawLabel(g2,"完成",screenWidth/2,(screenHeight/2)-10,(Graphics.HCENTER|Graphics.TOP));
                    drawLabel(g2," "+(level-1),screenWidth/2,(screenHeight/2)+10,(Graphics.HCENTER|Graphics.TOP));
		    drawLabel(g2," 奖励 ",screenWidth/2,(screenHeight/2)+30,(Graphics.HCENTER|Graphics.TOP));
		    drawLabel(g2," "+timeBonus,screenWidth/2,(screenHeight/2)+50,(Graphics.HCENTER|Graphics.TOP));
		    drawLabel(g2," 总分",screenWidth/2,(screenHeight/2)+70,(Graphics.HCENTER|Graphics.TOP));
                   drawLabel(g2,""+" "+score,screenWidth/2,(screenHeight/2)+90,(Graphics.HCENTER|Graphics.TOP));
      
                 }
                    else{
                    drawLabel(g2,"LEVEL",screenWidth/2,(screenHeight/2)-30,Graphics.HCENTER|Graphics.TOP);
                    drawLabel(g2,"COMPLETED",screenWidth/2,(screenHeight/2)-10,Graphics.HCENTER|Graphics.TOP);
                    drawLabel(g2," "+(level-1),screenWidth/2,(screenHeight/2)+10,Graphics.HCENTER|Graphics.TOP);
		    drawLabel(g2," TIME BONUS ",screenWidth/2,(screenHeight/2)+30,Graphics.HCENTER|Graphics.TOP);
		    drawLabel(g2," "+timeBonus,screenWidth/2,(screenHeight/2)+50,Graphics.HCENTER|Graphics.TOP);
		    drawLabel(g2," TOTAL SCORE",screenWidth/2,(screenHeight/2)+70,Graphics.HCENTER|Graphics.TOP);
                   drawLabel(g2,""+" "+score,screenWidth/2,(screenHeight/2)+90,(Graphics.HCENTER|Graphics.TOP));
                   }
                   if(language==0){
                    drawSoftKeys( g2,null,"完成");
                   }
                  else if(language==1){
                  drawSoftKeys( g2,null,"完成");
                   } 
                 else{
                  drawSoftKeys( g2,null,"DONE");
                }                  
                    break;
                case 15:
                      // Help menu //story
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                    drawScrollArrows(g2);
                   if(language==0){
                    drawSoftKeys( g2,null,"回上頁");
                   }else if(language==1){
                    drawSoftKeys( g2,null,"回");
                   }
                   else{
                    drawSoftKeys( g2,null,"BACK");
                   }
                  
                    drawWrappedText(g2,screenWidth/2,(Graphics.HCENTER|Graphics.TOP),0xff0000,textAreaHeight);
                    break;
                case 16:
                    //High scores menu screen
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                   if(language==0){
                    drawLabel(g2,"分數 ",screenWidth/2,(screenHeight/2) - 14,(Graphics.HCENTER|Graphics.TOP));
                   }
                   else if(language==1){
                    drawLabel(g2,"分数 ",screenWidth/2,(screenHeight/2) - 14,(Graphics.HCENTER|Graphics.TOP));
                   }
                  else{
                  drawLabel(g2,"HIGHSCORES ",screenWidth/2,(screenHeight/2) - 14,(Graphics.HCENTER|Graphics.TOP));
                   }
                 for (int i = (highScoreCount-1); i>=0; i--) {
                      drawLabel(g2,highScoreNames[i],32,(screenHeight/2) + 16*i,Graphics.LEFT|Graphics.TOP);
                      drawNumber(g2,screenWidth-54,(screenHeight/2) + 16*i,highScoreValues[i]);
                  }
                   if(language==0){
                    drawSoftKeys( g2,null,"回上頁");
                   }
                  else if(language==1){
                  drawSoftKeys( g2,null,"回");
                   }
                   else{
                  drawSoftKeys( g2,null,"BACK");
                   }
                    break;
                case 17:
                    // Name entry screen
			//for entering a valid name
			// in the top five score
		    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
		    titleFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
                    g2.setFont(titleFont);
		    g2.setColor(0x00000000);
                   if(language==0){
                     g2.drawString(" 輸入你的名字 : ",screenWidth/2,(screenHeight/2),Graphics.HCENTER|Graphics.TOP);
                  }
                  else if(language==1){
                     g2.drawString(" 输入你的名字 : ",screenWidth/2,(screenHeight/2),Graphics.HCENTER|Graphics.TOP);
                  }
                  else{
                    g2.drawString("Enter Your",screenWidth/2,(screenHeight/2),Graphics.HCENTER|Graphics.TOP);
                    g2.drawString("Name :",screenWidth/2,(screenHeight/2)+20,Graphics.HCENTER|Graphics.TOP);
                  }
                    if(nameEntryOpen)
                    g2.drawString(new String(nameChars),screenWidth/2,(screenHeight/2)+40,Graphics.HCENTER|Graphics.TOP);

                     if(language==0){
                    drawSoftKeys( g2,null,"完成");
                   }
                  else if(language==1){
                  drawSoftKeys( g2,null,"完成");
                   }
                   else{
                  drawSoftKeys( g2,null,"DONE");
                   }
                    break;
               case 18:
                    //make a new game when already a previous prgression is already saved
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                   if(language==0){
                   drawLabel(g2,"所儲存遊戲進度將",screenWidth/2,(screenHeight/2),(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"會被刪除",screenWidth/2,(screenHeight/2)+20,(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"確認嗎",screenWidth/2,(screenHeight/2)+40,(Graphics.HCENTER|Graphics.TOP));
                  }
                  else if(language==1){
                   drawLabel(g2,"所储存游戏进度将",screenWidth/2,(screenHeight/2),(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"会被删除",screenWidth/2,(screenHeight/2)+20,(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"确认吗",screenWidth/2,(screenHeight/2)+40,(Graphics.HCENTER|Graphics.TOP));
                  }
                  else{
                   drawLabel(g2,"YOUR SAVED",screenWidth/2,(screenHeight/2),(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"GAME WILL BE",screenWidth/2,((screenHeight/2)+15),(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"DELETED",screenWidth/2,(screenHeight/2)+30,(Graphics.HCENTER|Graphics.TOP));
		   drawLabel(g2,"ARE YOU SURE",screenWidth/2,(screenHeight/2)+45,(Graphics.HCENTER|Graphics.TOP));
                 }
      
                    if(language==0){
                      drawSoftKeys( g2,"否","是");                    

                    }else if(language==1){
                      drawSoftKeys( g2,"否","是");

                    }
                   else{
                     drawSoftKeys( g2,"NO","YES");   
                    }
                       break;
                case 19:
                    //scrolling text screen
			    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);

                    drawScrollArrows(g2);
                   if(language==0){
                    drawSoftKeys( g2,null,"回上頁");
                   }else if(language==1){
                    drawSoftKeys( g2,null,"回");
                   }
                   else{
                    drawSoftKeys( g2,null,"BACK");
                   }
                    drawWrappedText(g2,(screenWidth/2),Graphics.HCENTER|Graphics.TOP,0xff0000,textAreaHeight);
                	break;
                 case 20:
                 //screen shown after the game was interrupted
                    g2.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                  if(language==0){
                  drawLabel(g2,"按選擇鍵繼續遊戲",(screenWidth)/2,(screenHeight/2)-30,Graphics.HCENTER|Graphics.TOP);
                  }else if(language==1){
                  drawLabel(g2,"按选择键继续游戏",(screenWidth)/2,(screenHeight/2)-30,Graphics.HCENTER|Graphics.TOP);
                }
                 else{
                   drawLabel(g2,"PRESS SELECT",(screenWidth)/2,(screenHeight/2)-30,Graphics.HCENTER|Graphics.TOP);
                   drawLabel(g2,"TO CONTINUE",(screenWidth)/2-6,(screenHeight/2)-12,Graphics.HCENTER|Graphics.TOP);
                 }
                   if(language==0){
                      drawSoftKeys( g2,"選擇",null);                    
                   }else if(language==1){
                      drawSoftKeys( g2,"选择",null);                    
                   }
                 else{
                    drawSoftKeys( g2,"SELECT",null);
                 }
                    break;
                

            }

        }


 /**
 * Game loop: handles keys, updates the current state and repaints
 */

    public final void run() {
        while(!stopped){
            // get the current time
            long startTime=System.currentTimeMillis();

            keyStates = getKeyStates();

            // act on keypress, if needed
            if ( keyPending ) {
                 // The first key on the level splash (state 12) resumes play. The same key is then
                 // handled again as a normal key in state 3.
                 if ( state == 12 ){
                    state =3;
                 }
                // any key on the second splash screen opens the menu
                if(state==-1)
                    {
                      if(splashIndex==1){
                      state=0;
                       resetMenuSelection();
                       soundController.playSound(0);
                    soundController.setVolume(volume);
                      }
                      
                    }
                  else
                  {
               
                 // left soft key
                 if ( lastKey == -6 ) {
                    handleSelectKey();
                }
                // right soft key
                else if ( lastKey == -7 ) {
                        
                switch ( state ) {
                case 1:
                    //language menu
                     state=0;
                     resetMenuSelection();
                    break;
                case 3:
                    //pause the level
                     state=2;
                     pauseStartTime=System.currentTimeMillis();
                     resetMenuSelection();
                    break;
                case 7:
                   if (confirmChoice==0){
                      //for exiting
                      savedVolume=volume;
                       loadGame();
                     volume=savedVolume;
                      saveGame();
                      stopped = true;
                   }
                   
                   else if(confirmChoice==1){
                      state=0;//goto  the menu
                      resetMenuSelection();  
                   } 
                    break;
                   
                case 13:
                    if(volumeReturnMode==0){
 
                      // The same reload and save pattern as on exit: only the volume reaches the
                      // record store.
                      savedVolume=volume;
                       loadGame();
                     volume=savedVolume;
                      saveGame();
                    state=0; 
                    resetMenuSelection();  
                    }
                   else if(volumeReturnMode==1)
                    {
                   
                    savedVolume=volume;
                    // From the pause menu, the running score, lives and level are restored after
                    // the save. The store keeps the last saved game while play goes on with the
                    // current one.
                    int savedScore=score;
                    int savedLives=lives;
                    int savedLevel=level;
                     loadGame();
                     volume=savedVolume;
                     saveGame();
                     score=savedScore;
                     lives=savedLives;
                     level=savedLevel;
                     state=2; 
                     resetMenuSelection();  
                    }
                    
                    break;
                case 14:
                    //level completed: play the next level
                    soundController.stopSound();
                    state=3;
                    levelStartTime=System.currentTimeMillis();
                    break;
                case 15:
                    //help
                    state=0;//main menu here
                    resetMenuSelection();
                    break;
                case 16:
                    //high scores
                    System.gc();
                    state=0;//goto main menu
                    resetMenuSelection();
                   break;
                   
                case 17:
                    //Name Entry
                    if (nameLength >=1 ) {
                      nameEntryOpen = false;
                      System.gc();
                      // Only a score that reached the lowest slot gets here, so the last entry is
                      // overwritten. saveHighScores(false) then re-reads the records in sorted
                      // order.
                      highScoreValues[highScoreCount - 1] = score;
                      highScoreNames[highScoreCount - 1] = new String(nameChars);
                      try {
                      saveHighScores(false);
                      } catch (Exception e) {
                      }
                      state=16;
                      }
                    break;
                case 18:
                    // overwrite the saved game with a new game
                    startNewGame();
               
                    break;
                case 19:
                    state=0;//main menu
                      resetMenuSelection();
                    break;
                    
                }
            }
                 else if ( getGameAction( lastKey ) == Canvas.FIRE ) {
                    handleSelectKey();
                }
                 else if ( getGameAction( lastKey ) == Canvas.UP ) {
                     if ( ( state >= 0 )&& (state <= 2 ) ) {               
                         // Up from the first item wraps around to the last, and down from the last
                         // wraps to the first (below).
                         if ( selectedIndex <= 0 ) selectedIndex = itemCount - 1;
		         else {
                   selectedIndex--;
                   }
                }
                          else if(state==15)
                        {
                          //scroll the help text up
                          if(scrollOffset > 0) scrollOffset--;

                      }
                          else if(state==19)
                        {
                             if(scrollOffset > 0) scrollOffset--;

                      }

            }
            else if ( getGameAction( lastKey ) == Canvas. DOWN) {   
                if ( ( state >= 0 ) && ( state <= 2 )) {
                    if ( selectedIndex >= itemCount - 1 ) {
                         selectedIndex = 0;
                             }
                     else {
                          selectedIndex++;
                        }
                    }
                     else if(state==15)
                        {
                          //scroll the help text down
                          if((scrollOffset + linesPerPage) < totalLines)
                              {
                                 scrollOffset++;
                                 }
                       }
                       else if(state==19){
                           if((scrollOffset + linesPerPage) < totalLines){
                              scrollOffset++;
                              }
                          }
                    }
            else if ( getGameAction( lastKey ) == Canvas.LEFT) {
                // The volume moves in steps of 20, from 0 to maxVolume (100).
                if((state == 13)&&(volume!=0))
                    {
                      volume=volume-20;
                       soundController.setVolume(volume);
                    }
                
            } else if( getGameAction( lastKey ) == Canvas.RIGHT ) {
                if((state == 13))
                {
                    if(volume<maxVolume){ 
                     volume+=20;
                      soundController.setVolume(volume);
                     }
                }
            }
        }
            }
            keyPending = false;
            
            // decide how to update and paint the display; hideNotify takes the same lock, so it
            // comes between two updates and never during one
            synchronized ( this ) {
            switch ( state ) {
                // Opening splashscreen
                case -1:
                    // The logo shows for splashDelayMillis (2000 ms) after construction, then the
                    // title splash appears and waits for any key.
                    if ( System.currentTimeMillis() - startTimeMillis > splashDelayMillis) {
                        splashIndex=1;
                    }
                    break;
                // Pause menu
                case 2:
			try{
			    ((Player)null).stop();
			}catch(Exception e){}
                    break;
                   
                // Level in play
                case 3:
                // sceneActive is set before update. hideNotify clears it only between updates, and
                // its pause menu is then the state that the next frame reads.
                sceneActive=true;
		state=currentScene.update(keyStates);
		if(sceneActive==false)
		{state=2;
                 resetMenuSelection();
		}
                    break;
                //new game start
               case 4:
	      		// Starting a new game with progress beyond level 1 asks first (state 18), because
	      		// startNewGame overwrites the saved record.
	      		if(level > 1)
			{state=18;
		        break;
			}
                 startNewGame();
                break;
                        case 5:
                    // level completed: add the time bonus and prepare the next level
                    elapsedSeconds =(int)((System.currentTimeMillis() - (levelStartTime+totalPausedTime))/1000);
                    // levelTimeLimits is indexed by level-1, so level must stay between 1 and 18.
                    if(elapsedSeconds>0 && elapsedSeconds < levelTimeLimits[level-1])
                    {
                      // The bonus is 5 points per second under the limit. On level 1, with a limit
                      // of 28 and 10 s elapsed, the bonus is (28-10)*5 = 90. A time of 0 s, or any
                      // time at or over the limit, earns nothing.
                      timeBonus=(levelTimeLimits[level-1]-elapsedSeconds)*5;
                       }
                    else
                    {timeBonus=0;
                    }
                     score=score+timeBonus;
		             //reseting the current scene before displying
                     currentScene=null;
                     System.gc();
                     // The level and lives are advanced before saveGame, so the saved record
                     // already points at the next level.
                     level=level+1;	    
                     lives=lives+1;
                     // Lives are capped at 6, the same number a new game starts with.
                     if(lives>=6)
                     {lives=6;
                     }
                       saveGame();
                       if( currentScene == null) {
                       // The pause total belongs to one level, so it is cleared before the next
                       // level starts timing.
                       totalPausedTime=0;
                       currentScene=new Level(level,screenBuffer,soundController);  
                        }
                       // The new Level is built now, but state 3 is only entered when the right
                       // soft key leaves the completed screen (state 14), and levelStartTime is
                       // reset there.
                       state=14;
                    break;
                case 6:
                    currentScene=null;
                    System.gc();
                    break;
                    
                case 8:
                        //continue the saved game
	                 if( currentScene == null ) {
	                 // Continuing creates a Level only when none exists. The saved level is then
	                 // applied with setLevel.
	                 currentScene = new Level( screenBuffer, soundController);
	                 }
                        
                        loadGame();
                    currentScene.setLevel(level);
                        // Lives are not taken from the save when continuing; they are always reset
                        // to 6.
                        lives=6;
			levelStartTime=System.currentTimeMillis();
			totalPausedTime=0;
                    state=3;           
                    break;
                case 9:
                    state=3;
                    break;
                case 10:
                    // ask to confirm the exit
                    confirmChoice=0;
                    state=7;
                     break;
              
        case 11:
            currentScene=null;
            System.gc();
            
            break;
        case 18:
            try {
                soundController.stopSound();
            } catch (Exception e) {
                System.out.println("in interrupt state : " + e);
            }
            break;
        case 20:
            try {
                soundController.stopSound();
            } catch (Exception e) {
               System.out.println("in interrupt state : " + e);
                } break;
        }
            }

            
            // keep the background music in step with the current screen
            if ( isShown() ) {
                // Music is started only on menu-like screens and only when the player is not
                // already started, so it does not restart on every frame.
                if (( state != 3  ) && (state != -1)&&(state != 2 )&&(state != 12 ) &&(state != 20 )&&(state != 18 ) &&( state!=14 ) && (state!=5) && (state!=7) && (state!=13)){
                    if ( soundController.player.getState() != Player.STARTED ) {
		    soundController.playSound(0);
                    }
                }
                else if ( state == 2 ){
			    soundController.stopSound();
                }
            }
		
            paint( graphics );
            flushGraphics();
            
            int processTime = (int)(System.currentTimeMillis() - startTime);
            // Each frame lasts at least frameDelayMillis (70 ms). A frame that took 30 ms sleeps
            // 40 ms, and a slower frame just yields.
            if ( processTime < frameDelayMillis ) {
           	try { Thread.sleep( frameDelayMillis-processTime ); }
		catch( InterruptedException ignored ) {
			// An interrupted sleep ends the loop. The player is closed here because the thread is
			// stopping.
			stopped = true;
			soundController.player.close();
		}
	    } else {
		Thread.yield();
	    }
	}
	soundController.stopSound();
	// Leaving the loop always ends the MIDlet, whether through the exit confirmation or an
	// interrupted sleep.
	midlet.destroyApp(true);
	
}
/**
 * Function to draw the numbers like score,time,level to show on the screen
 *@param g GameCanvas graphics object which will draw these on screen
 *@param x Start x location of to be drawn
 *@param y Start y location of the strings to be drawn
 *@param number original number to be printed in screen
*/
 private static void drawNumber(Graphics g,int x, int y, int number ) {
        g.drawString("" + number, x, y, Graphics.HCENTER|Graphics.TOP);
    }

 /**
  * Creates the record store for the very first time with the default
  *level intial numbers
  *Like level=1,score=0,lives=6
  */
 private static void createDefaultRecordStore(){
  ByteArrayOutputStream baos=new ByteArrayOutputStream();
 DataOutputStream daos=new DataOutputStream(baos);
 
  try{
  recordStore = RecordStore.openRecordStore("database_20",true);
 
   //createing the default level variables
        level=1;
        score=0;
        lives=6;
        volume=20;
      
	 // The record layout is five ints: level, score, lives, volume, language. saveGame and
	 // loadGame must use this same order.
	 daos.writeInt(level);
	 daos.writeInt(score);
         daos.writeInt(lives); 
         daos.writeInt(volume);
         daos.writeInt(language);
	 }
	catch (Exception e){
         System.out.println(" caught in creating new record store");
       }
      byte [] levelRec = baos.toByteArray();
	
	try{
	// On first start the record store is empty, so this adds record 1. Later saves only overwrite
	// that same record with setRecord(1,...).
	recordStore.addRecord( levelRec, 0, levelRec.length );
	daos.close();
	}
	catch( RecordStoreException ex ) {
	    System.out.println("caught in adding the record to record store "+ex);
	}
	catch( IOException ex ){System.out.println( " caught here"+ex);}
	
     
}

    /**
     * Saves level, score, lives, volume and language as the first record
     */
    public  static void saveGame(){
     try{
	RecordStore.openRecordStore("database_20",true).closeRecordStore();
	}
	catch(Exception e){
	
	}

	ByteArrayOutputStream baos =new ByteArrayOutputStream();
	DataOutputStream daos = new DataOutputStream(baos);
	try{
	daos.writeInt(level);
	daos.writeInt(score);
	daos.writeInt(lives);
        daos.writeInt(volume);
        daos.writeInt(language);
	}
	 catch(IOException ex){System.out.println(" caught in save "+ex);}

	byte [] levelRec = baos.toByteArray();

	try{
        recordStore=RecordStore.openRecordStore("database_20",true);
	(recordStore).setRecord(1, levelRec, 0, levelRec.length);
	}
	catch(Exception e) {System.out.println("caught in adding the record to record store in save "+e);}
	 
	//update database
	try{recordStore.closeRecordStore();
	daos.close();
	}
	catch(Exception e){}

    }
    /*
     * Loads the saved game 
     */
private static void loadGame(){
	try{
	recordStore = RecordStore.openRecordStore("database_20",true);
	}catch(Exception e){}
	try{
	// Record 1 always holds the saved game. The fields are read in the order they were written.
	ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(1));
	DataInputStream dais = new DataInputStream( bais );
        
	//read level,score,lives,volume,language
        level = dais.readInt();
	score = dais.readInt();
       lives = dais.readInt();
        volume= dais.readInt();
        language= dais.readInt();
	recordStore.closeRecordStore();
       dais.close();
	}
	catch(RecordStoreException recex){
	 // If the store cannot be read, the static fields keep their current values.
	 return;
	 }
	catch(Exception e){
	  System.out.println(" caught in load 1 "+e);
	  }

}
    /**
 * load the highscore from the saved record
 */
 private void loadHighScores() {
            try {
                if (highScoreStore.getNumRecords() == 0) {
                    // With no records yet, five default entries of "XXXXXX" and 0 are written.
                    saveHighScores(true);
                }
                else
                {
                // Records are enumerated in ascending order by compare and stored from the last
                // slot backward, so slot 0 ends up holding the record that compares greatest.
                RecordEnumeration re = highScoreStore.enumerateRecords(null, this, false);
                int index = highScoreCount -1;
                while (re.hasNextElement()) {
                    byte[] line = re.nextRecord();
                    DataInputStream istream = new DataInputStream(new ByteArrayInputStream(line, 0, line.length));
                    highScoreValues[index] = istream.readInt();
                    highScoreNames[index] = istream.readUTF();
                    istream.close();
                    index--;
                }
                highScoreStore.closeRecordStore();
               }
            } catch (Exception e) {
            }
        }
        
    /**
 *saves the highscore in the recordstore, with default entries when defaults is true  */

    private  void saveHighScores(boolean defaults) {
            try {
                 if (defaults == false) {
                    // rewrite the record store from scratch

                     RecordStore.deleteRecordStore("HighScore");
                    highScoreStore = RecordStore.openRecordStore("HighScore", true);
                }

                for (int i = 0; i < highScoreCount; i++) {
                    if (defaults) {
                        highScoreNames[i] = "XXXXXX";
                        highScoreValues[i] = 0;
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream ostream = new DataOutputStream(baos);

                  ostream.writeInt(highScoreValues[i]);
                  ostream.writeUTF(highScoreNames[i]);


                    ostream.close();
                    byte[] serializedData = baos.toByteArray();

                    highScoreStore.addRecord(serializedData, 0, serializedData.length);
                }

                if (defaults == false) {
                    RecordEnumeration re = highScoreStore.enumerateRecords(null, this, false);
                    int index = highScoreCount - 1;
                    while (re.hasNextElement()) {
                        byte[] line = re.nextRecord();
                        DataInputStream istream = new DataInputStream(new ByteArrayInputStream(line, 0, line.length));
                        highScoreValues[index] = istream.readInt();
                        highScoreNames[index] = istream.readUTF();
                        istream.close();
                        index--;
                    }
                }
                highScoreStore.closeRecordStore();
            } catch (Exception e) {
                System.out.println("Record Store Writing exception " + e);
            }
    }
    /**
     * compares two high score records as strings
     * @param first 
     * byte
     * @param second
     * byte
     */
	 public final int compare(byte[] first, byte[] second) {
        // The records are compared as strings built from their raw bytes: a leading int score
        // followed by the UTF name.
        String x = new String(first);
        String y = new String(second);
        int order = x.compareTo(y);
        if (order == 0) return EQUIVALENT;
        if (order < 0) return PRECEDES;
        return FOLLOWS;
    }
    /**
    * startup menu for the application with three states
    *mainmenu,language menu and pause menu
    *@param g2d is an desplay graphics object
    *used to pass the graphics object from paint function
    *it doesnot return anything
    */
    private void drawMenu( Graphics g2d ) {


    try{    g2d.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
              for ( int i = 0; i < itemCount; i++ ) 
                {
                if ( i == selectedIndex ) 
                    {
                	// translate to correct offset and paint Popy
                	 if(language==0){
                	  // The cursor is placed right of the centred item at half the item's
                	  // estimated width plus a margin. For a 3-character item: 88+15+5 = 108.
                	  // Widths always come from traditionalMenus, and English adds 22 instead of
                	  // 5.
                	  cursorSprite.setPosition(screenWidth/2+(traditionalMenus[state][i].length() * menuCharWidth/2)+5,menuTopY + i * ( menuLineHeight+menuGap ) );
                        }else if(language==1){
                        cursorSprite.setPosition(screenWidth/2+(traditionalMenus[state][i].length() * menuCharWidth/2)+5,menuTopY + i * ( menuLineHeight+menuGap ) );
                         }else{
                         cursorSprite.setPosition(screenWidth/2+(traditionalMenus[state][i].length() * menuCharWidth/2)+22,menuTopY + i * ( menuLineHeight+menuGap ) );
                         }
                    cursorSprite.nextFrame();
                    cursorSprite.paint(g2d);
                 }
                 if(language==0){
                  drawLabel(g2d,traditionalMenus[state][i],screenWidth/2,menuTopY + i * ( menuLineHeight+menuGap ),Graphics.HCENTER|Graphics.TOP);
                }else if(language==1){
                 drawLabel(g2d,simplifiedMenus[state][i],screenWidth/2,menuTopY + i * ( menuLineHeight+menuGap ),Graphics.HCENTER|Graphics.TOP);
                }else{
                drawLabel(g2d,englishMenus[state][i],screenWidth/2,menuTopY + i * ( menuLineHeight+menuGap ),Graphics.HCENTER|Graphics.TOP);
                }
                }
      } 
                 catch(Exception e){
                 }
                // The main and pause menus show only SELECT. The language menu also shows BACK.
                if ( state ==0||state==2) {
                     if(language==0){
                 drawSoftKeys( g2d,"選擇",null);
                 }else if(language==1){
                 drawSoftKeys( g2d,"选择",null);
                }else{
                 drawSoftKeys( g2d,"SELECT",null);
                }
                }
                 else if ( state ==1) {
                     if(language==0){
                 drawSoftKeys( g2d,"選擇","回上頁");
                 }else if(language==1){
                 drawSoftKeys( g2d,"选择","回");
                  }else{
                 drawSoftKeys( g2d,"SELECT","BACK");
                  }
                 }

            }
   
     /**
    * draw the soft key labels on the screens 
    *@param g2d GameCanvas graphics object which will draw this label on screen
    *@param left label of the left soft key, or null
    *@param  right label of the right soft key, or null
    *it doesnot return anything
    */
    private void drawSoftKeys( Graphics g2d,String left, String right ) {

        if(left !=null){
        drawLabel(g2d,left, 2, screenHeight-2, Graphics.BOTTOM|Graphics.LEFT);
        }
        if(right !=null){
        drawLabel(g2d,right, screenWidth-2, screenHeight-2 ,Graphics.BOTTOM|Graphics.RIGHT );
        }
    }
 
    /**
    * Resets the menu items to the correct length for each page type
    *
    *It changes the menuTopY and selected item each time 
    *it doesnot return anything
    */
    private void resetMenuSelection() {
       // The item count comes from the traditional menu table, so all three language tables must
       // keep the same number of items in each menu.
       itemCount=traditionalMenus[state].length;
       // Items start 19 pixels above the centre, spaced menuLineHeight+menuGap = 17 pixels apart.
       menuTopY=screenHeight/2- 19;
	selectedIndex=0;
    }

    /**
    * Draws a label with the given font and location.
    * Soft key labels get a coloured box behind them.
    *@param x position to draw them in x axis
    *@param y position to draw them in y axis
    *@param anchor for direction of the lable to be drawn
    */
    private void drawLabel(Graphics g2d,String text, int x, int y, int anchor ) 
    {
        g2d.setFont(font);
        // The labels are matched with ==, so only these exact literals, which are interned
        // constants, get the soft key box. A label built at run time with the same text gets no
        // box.
        if((text=="SELECT") || (text=="選擇") || (text =="选择")||(text =="NO") || (text =="否") )
        {
           
            g2d.setColor(123,119,240);
            // The left soft key box is 45 by 20 pixels at the bottom left. It is drawn before the
            // text so the text sits on top of it.
            g2d.fillRect(0,screenHeight - softKeyHeightOffset,softKeyWidth,20);
        }
        else if((text=="BACK") ||(text=="回上頁") ||(text=="回") || (text =="YES") || (text =="是") ||(text =="DONE") || (text =="完成") )
        {
            g2d.setColor(123,119,240);
            // The right box starts 40 pixels from the right edge. Its width is 45, so it extends 5
            // pixels past the screen edge.
            g2d.fillRect(screenWidth-softKeyRightOffset,screenHeight - softKeyHeightOffset,softKeyWidth,20);
        }
   		                    
       g2d.setColor(0x00000000);
        g2d.drawString( text, x, y, anchor );
		// The clip is reset to the full screen because drawScrollArrows narrows it. Without the
		// reset, later drawing would be cut off.
		g2d.setClip(0, 0, screenWidth, screenHeight); 
      } 

	/**
	 * Wraps the specified text.
	 *
	 *@param text String to wrap.
	 *@param maxWidth Maximum number of width of text.
	 *@return total number of lines of text.
	 */
  	private int wrapText(String text, int maxWidth) {  

		String currentLine = "";
		int lineChars=0,breakIndex=0,breakLength=0;

    		// The array holds at most maxTextLines (150) lines, so a longer text would overflow
    		// it.
    		wrappedLines = new String[maxTextLines];

		int lineCounter = 0;

    		for( int i = 0; i < text.length(); i++) {
	      		char currentChar = text.charAt(i);
			lineChars++;
			int lineLength = 0;

			currentLine += text.charAt(i);
      			// The width is estimated at textCharWidth (7) pixels per character. With maxWidth
      			// 70, a line breaks at about 10 characters.
      			lineLength = (currentLine.length() * textCharWidth);
			// These characters mark the last place where the line may break. breakLength is the
			// line length up to and including that character.
			if (currentChar == ' ' || currentChar == '.' || currentChar == '!'
			|| currentChar == '?' || currentChar == ',' || currentChar == '-'
			|| currentChar == '='){ breakIndex = i; breakLength = lineChars	;}

			// '~' forces a new line and the '~' itself is dropped. A '~' as the first character of
			// a line only resets the line and adds no empty line.
			if(currentChar == '~'){
					if(lineChars==1){	
					}
					else {
					 if((currentLine.length())>0)					
					 wrappedLines[lineCounter] = currentLine.substring(0, (currentLine.length()-1) );
					 else
					 {
					 wrappedLines[lineCounter] = "";
					 }
					lineCounter++;
					}					
					currentLine = "";
					lineChars=0;
					breakLength=0;

				}				

      			// A line is emitted when it reaches the width or when the text ends. At the end of
      			// the text, a line that still fits is kept whole and the loop stops.
      			if( lineLength >= maxWidth||i >= text.length()-1) {
			if(breakLength <= 0){
				if(lineLength < maxWidth){
					wrappedLines[lineCounter] = currentLine.substring(0, currentLine.length() );
					lineCounter++;
					break;				
				}
				else{
					if((currentLine.length())>0)					
					wrappedLines[lineCounter] = currentLine.substring(0, (currentLine.length()-1) );
					else
					{
					wrappedLines[lineCounter] = "";
					}

	       			// With no break point, the overflowing character is pushed back with i-- so
	       			// that it starts the next line.
	       			i--;				
					lineCounter++;
					currentLine = "";
					lineChars=0;
					breakLength=0;
				}
			}
				else{
					if(lineLength < maxWidth){
						wrappedLines[lineCounter] = currentLine.substring(0, currentLine.length() );
						lineCounter++;
						break;				
					}

		       			// Otherwise the line is cut after the last break character and scanning
		       			// resumes just after it, because the loop increments i from breakIndex.
		       			wrappedLines[lineCounter] = currentLine.substring(0, breakLength);

					i = breakIndex;
					lineCounter++;
					currentLine = "";
					lineChars=0;
					breakLength=0;
				}				

      			}	
		}
	// The returned count bounds scrolling. Down-scrolling stops once scrollOffset+linesPerPage
	// reaches it.
	return lineCounter;
	}
	
	/**
	 * Renders the wrapped text starting at the current scroll offset.
	 *
	 *@param x The x location to display the text at
	 *@param y not used
	 *@param colour The colour to render the text in
	 *@param height Height of the text area
	 */    	
	private void drawWrappedText(Graphics g, int x, int y,int colour, int height) {

		g.setColor(colour);
		// Each line takes 10 pixels plus textLineGap (7), so the 87-pixel area holds 87/17 = 5
		// lines. linesPerPage is only known after the first paint.
		int increment = (10+textLineGap);
		int maxLines = height/increment;

		linesPerPage = maxLines;

		// Lines from scrollOffset onward are drawn, one page at a time. Null entries past the end
		// of the wrapped text are skipped.
		for( int i = scrollOffset; i < (scrollOffset + maxLines); i++) {
			if( wrappedLines[i] != null){
				drawLabel(g,wrappedLines[i], x, textTopY + (((i-scrollOffset) * increment)), Graphics.HCENTER|Graphics.TOP);
			}
		}
	}
	/**
	 * Draws page turning arrows for long text in the help screen.
	 */
	private void drawScrollArrows(Graphics g) {
		if(scrollOffset > 0){
			// Each arrow is clipped to half the arrow image's width, so the up and down arrows
			// show different halves of the same image.
			g.setClip(screenWidth/2-8,screenHeight/2-arrowImage.getHeight()-10,arrowImage.getWidth()/2 ,arrowImage.getHeight());
			g.drawImage(arrowImage,(screenWidth/2-8), (screenHeight/2-arrowImage.getHeight()-10),Graphics.TOP | Graphics.LEFT);
		}
		if((scrollOffset + linesPerPage) < totalLines){
			g.setClip(screenWidth/2+9-arrowImage.getWidth()/2,screenHeight/2-arrowImage.getHeight()+102,arrowImage.getWidth()/2 ,arrowImage.getHeight());
			g.drawImage(arrowImage,(screenWidth/2+9), (screenHeight/2-arrowImage.getHeight()+102),Graphics.TOP | Graphics.RIGHT);
		}
		g.setClip(0, 0, screenWidth, screenHeight);
	}
private void loadTitleImage() {
       titleImage = null;
        try {
            if(language==0){
           titleImage = Image.createImage("/title_t.png");                     
            }
            else if(language==1){
             titleImage = Image.createImage("/title_s.png");

            }
            else{
              titleImage=Image.createImage("/title_e.png");
            }
        } catch (Exception e) {
            // catch loading exception
            System.out.println("Exception in loading images " + e.getMessage());
        }        
    }

    protected final synchronized void hideNotify() {
        try {
            if((state!=3) && (state!=-1) && (state!=20)&&(state!=18)&&(state!=2)){
                soundController.stopSound();
            }
            if (state == 3) {
                //level in play: switch to the pause menu
                pauseStartTime=System.currentTimeMillis();  
                state = 2;
                resetMenuSelection();
                // The game loop's update switch holds the same lock, so no level update is in
                // progress here and the pause menu is not overwritten by its state.
                sceneActive=false;
            } else if ((state != -1)&&(state!=2)&&(state!=20)&&(state!=18)) {
                // Other screens remember where they were and show the resume screen (state 20).
                // Pressing select there restores savedState.
                savedState = state;
                state = 20;
            }
            repaint();
    
        } catch (Exception e) {
          System.out.println(" caught in hide notify"+e);
      }
    }

    protected final void showNotify() {
        try {
            repaint();
        } catch (Exception e) {
      System.out.println(" caught in showNotify"+e);
        }
    }
    protected final void keyPressed(int keyCode){
        // Only the latest key is kept. The game loop handles at most one press per frame and then
        // clears keyPending.
        keyPending = true;
        lastKey=keyCode;
    }
    protected final void keyReleased(int keyCode){
	    final long currentTime=System.currentTimeMillis();

	    if(state== 17 && nameEntryOpen){
		    // Only key codes 50 to 57 (digits 2 to 9) are handled here.
		    if(keyCode >Canvas.KEY_NUM1 && keyCode <=Canvas.KEY_NUM9){

			    // A repeat press replaces the last letter only if it is the same key, it comes
			    // before repeatDeadline, and at least one letter exists. Otherwise it starts a new
			    // letter.
			    if(lastDigitKey == keyCode && repeatDeadline >currentTime && nameLength >0){
				    // same key again: replace the last letter with the next one
				    nameLength--;
			       	    repeatCount++;
                       // Each repeat press extends the window by keyTimeoutMillis (3000 ms), so a
                       // slow sequence still counts as cycling.
                       repeatDeadline = System.currentTimeMillis()+keyTimeoutMillis;
                            lastDigitKey = keyCode;
                            switch(keyCode){
                                case Canvas.KEY_NUM7:
           		                if(repeatCount < 4){
                            // The letter is computed from the digit's key code. Canvas key codes
                            // equal the ASCII digits, so KEY_NUM7 is 55 and 55+15+2*(55-50) = 80,
                            // which is 'P'. Adding repeatCount 0..3 gives P, Q, R and S, so this
                            // key cycles through four letters before its digit.
                            nameChars[nameLength] = (char)(keyCode+15+2*(keyCode-Canvas.KEY_NUM2)+repeatCount);
                            nameLength++;
                    		}

                            else if(repeatCount ==4){
                            nameChars[nameLength] = (char) keyCode;
                            nameLength++;
                   		    }

                            else{
                            repeatCount = 0;
                            nameChars[nameLength] = (char) (keyCode+15+2*(keyCode-Canvas.KEY_NUM2));
                            nameLength++;
                    		}

                    		break;
                        case Canvas.KEY_NUM8:
                        if(repeatCount < 3){
                        // Key 8 carries three letters, starting at 'T', so its fourth press gives
                        // the digit.
                        nameChars[nameLength] = (char) ('T'+repeatCount);
                        nameLength++;
                			}
                        else if(repeatCount == 3){
                        nameChars[nameLength] = (char) keyCode;
                        nameLength++;
                			}
                    	else{
                        repeatCount = 0;
                        nameChars[nameLength] = 'T';
                        nameLength++;
                		}
                		break;
            		case Canvas.KEY_NUM9:
                        if(repeatCount < 4){
                        // Key 9 carries four letters, starting at 'W', so its fifth press gives
                        // the digit.
                        nameChars[nameLength] = (char) ('W'+repeatCount);
                        nameLength++;
                		}
                        else if(repeatCount ==4){
                        nameChars[nameLength] = (char) keyCode;
                        nameLength++;
                		}
       			else{
                        repeatCount = 0;
                        nameChars[nameLength] = 'W';
                        nameLength++;
                        }

                    		break;

		    case Canvas.KEY_NUM1:
                            switch (repeatCount){
                                case 1:
                                nameChars[nameLength] ='_';
                                nameLength++;
                                break;

                            	case 2:
                        	nameChars[nameLength] ='+';
                        	nameLength++;
                        	break;

                            	case 3:
                     		nameChars[nameLength] =':';
                     		nameLength++;
                     		break;

                            	case 4:
                            	nameChars[nameLength] = '?';
                            	nameLength++;
                            	break;

                            	default:
                            	repeatCount = 0;
                        	nameChars[nameLength] = '-';
                        	nameLength++;
                        	break;
     				}

	                  	break;
		   default:
		   	if(repeatCount < 3){
                        // Keys 2 to 6 have three letters each. KEY_NUM2 (50) gives 50+15+0 = 65
                        // ('A') and KEY_NUM3 (51) gives 51+15+2 = 68 ('D'). Adding repeatCount
                        // 0..2 walks through the key's letters.
                        nameChars[nameLength] = (char) (keyCode+15+2*(keyCode-Canvas.KEY_NUM2)+repeatCount);
                        nameLength++;
                		}
                	else if(repeatCount ==3){
                        // After the letters, one more press of the same key enters the digit
                        // itself, because the key code is the digit's character.
                        nameChars[nameLength] = (char) keyCode;
                        nameLength++;
               			}

                    	else{
                        repeatCount = 0;
                        // Past the digit the cycle wraps back to the key's first letter and
                        // repeatCount starts again from 0.
                        nameChars[nameLength] = (char) (keyCode+15+2*(keyCode-Canvas.KEY_NUM2));
                        nameLength++;
                	}

                    	break;
				    }
                }

                else{
                    // Letters beyond maxNameLength (6) are ignored, because nameChars holds
                    // exactly six slots.
                    if(nameLength <maxNameLength){
                    // new key: append its first letter
                    repeatCount = 0;
                    repeatDeadline = System.currentTimeMillis()+keyTimeoutMillis;
                    lastDigitKey = keyCode;
                    switch(keyCode){
                case Canvas.KEY_NUM1:
                    nameChars[nameLength] = '-';
                    nameLength++;
                    break;

                case Canvas.KEY_NUM8:
                    nameChars[nameLength] = 'T';
                    nameLength++;
                    break;

                case Canvas.KEY_NUM9:
                    nameChars[nameLength] = 'W';
                    nameLength++;
                    break;

                default:
                    // A new key, or the same key after the timeout, appends that key's first
                    // letter, for example 'A' for key 2. Only key codes 50 to 57 reach this
                    // branch, because of the range test above.
                    nameChars[nameLength] = (char)(keyCode+15+2*(keyCode-Canvas.KEY_NUM2));
                    nameLength++;
                    break;
                }
                }
	        }
	    }
	    // clear key deletes the last letter
	    else if(keyCode == -8 && nameLength >0){
		nameLength--;
            // The deleted slot is blanked because the name is drawn from the whole array,
            // including slots past nameLength.
            nameChars[nameLength] = ' ';
        }
        // ends the current letter so the same key starts a new one
        else if(keyCode == -4){
            // Setting repeatDeadline to now closes the repeat window, so the next press of the same
            // key appends a new letter.
            repeatDeadline = System.currentTimeMillis();
        }
	    }
  }
}
