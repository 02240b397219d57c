/*
 * Runs a top-down stealth game on a Nokia full-screen canvas: splash screens, loading, a title and
 * menu flow, fifteen levels of walking past patrolling enemies, and a rock-paper-scissors style
 * combat screen. One worker thread, started by startGame, drives everything. run sets states and
 * calls repaint at a fixed interval for each state, and paint both draws and advances the game, so
 * paintPlaying and paintCombat act as the game tick. Key callbacks only change fields such as
 * m_nKeyDirection or the menu indices, which the next paint reads. Scene drawing goes into the
 * offscreen m_imgBuffer and reaches the screen in one drawImage, while setCurrentState keeps a
 * two-deep state history and starts or stops the background tone.
 */
package spy;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable {
	/**
	 * Worker thread that executes run. startGame creates it only while this is null, so calling
	 * startGame again does not start a second loop.
	 */
	Thread runner;
	/**
	 * Current screen, one of the HelpFunctions.GAME_* constants. paint, run and keyPressed all
	 * branch on this value, so any new state must be handled in all three.
	 */
	protected int m_nCurrState;
	/**
	 * These two fields hold the states before the current one. setCurrentState shifts them on
	 * every change, and GAME_PREV pops one level, so a screen opened from the pause menu can
	 * return to pause, and pause can then return to play.
	 */
	protected int m_nPreviousState;
	protected int m_nSecondPreviousState;
	protected int SCREEN_WIDTH;
	protected int SCREEN_HEIGHT;
	protected int VIEW_HEIGHT;
	protected int PANEL_HEIGHT;
	protected Random rnd;
	protected midlet midlet;
	protected Font FONT_LARGE;
	protected Font FONT_MEDIUM;
	protected Font FONT_SMALL;
	protected HelpFunctions HELP_FUNCTIONS;
	protected int m_nCurrentImgIndex;
	/**
	 * Sprite table filled one slot per frame during GAME_LOAD from /spy/res/<index>.png. Painting
	 * and initLevel read slots 0 to 35 by fixed index, and a slot whose file fails to load stays
	 * null.
	 */
	protected Image[] IMAGES;
	protected int m_nRow;
	/**
	 * Highlighted main menu row, kept in 0..4 by keyPressedMenu and passed straight to doJobs as
	 * the option number.
	 */
	protected int m_nMenuIndex;
	/**
	 * Highlighted pause menu row, kept in 1..4, so the first entry, start game, can never be
	 * chosen from pause.
	 */
	protected int m_nPauseIndex;
	protected boolean m_bGameOver;
	/**
	 * Offscreen frame the same size as the screen. Scene painters draw here and copy it to the
	 * real Graphics at the end of each frame, so a half-drawn scene is never shown.
	 */
	protected Image m_imgBuffer;
	protected Graphics m_gBuffer;
	protected int m_nScore;
	protected long m_lTimeMillis;
	protected long m_lHoldTime;
	protected int m_arnScore[];
    /**
     * Game action of the last key pressed, or 0 after release. paintPlaying reads it on every
     * tick, so holding a key keeps the player walking without key repeats.
     */
    protected int m_nKeyDirection;
    String m_sNickname;
    String m_sPhone;
    private int m_nGetCounts;

    /**
     * The player unit. iStatus is 0 while walking, 1 once spotted, 2 during combat and 3 while the
     * level-clear banner is shown; paintPlaying only moves the player in state 0.
     */
    private Unit unitMain = new Unit();
    /**
     * Five enemy slots allocated once by initUnit and reconfigured by initLevel. Slots a level
     * does not use are flagged bLost so painting and collision skip them.
     */
    private Unit unitBad[];
    /**
     * Nine wall rectangles that block the player. They are reconfigured per level, and unused
     * slots are flagged bLost.
     */
    private MapBlock unitBar[];
    private MapBlock unitHealth = new MapBlock();
    private MapBlock unitDocuments = new MapBlock();
    /**
     * Remaining lives. It is set to 1 at game start and decremented when the player loses a
     * combat, so the first lost fight leads to game over when paintPlaying sees the count at 0.
     */
    private int m_nLife = 1;
    /**
     * Current level, from 1 to 15. It selects the unit layout in initLevel, the wall drawing in
     * PaintBack and the tile set in PaintBackGround.
     */
    private int m_nLevel = 1;
    
    /**
     * Single Sound object reused for the background tone. PlaySoundBack creates it lazily, and
     * StopSound releases it and sets it back to null.
     */
    protected Sound m_sound;
    
    /**
     * True when the last menu context was the title or main menu and false after entering pause.
     * keyPressedLocalScore uses it to choose which screen to go back to.
     */
    protected boolean m_bMenu = true;
    
    /**
     * Whatever full-screen picture the current state shows: splash, logo, menu backdrop,
     * level-clear banner or result picture. It is null when loading failed or after it is dropped
     * to free memory, so every painter checks it first.
     */
    protected Image ImageMove;
	/**
	 * Strip of ten equal cells shown under the level-clear banner. paintPlaying clips it to one
	 * cell chosen from the enemy count or level.
	 */
	protected Image ImageMove2;
    
    /**
     * Player's combat choice, from 0 to 2. It selects which third of the IMAGES[34] strip is shown
     * and where the highlight box sits.
     */
    protected int m_nCombatMenuIndex = 0;
    /**
     * Opponent's combat choice, picked at random when the player confirms.
     */
    protected int m_nBadCombatMenuIndex = 0;
    /**
     * Index into unitBad of the enemy being fought. RunToCombat sets it, and both combat painters
     * read that enemy's health and sprite type from it.
     */
    protected int m_nBadIndex;
    /**
     * Combat phase: 0 waits for the player's choice, 1 plays the enemy-hit animation, 2 plays the
     * player-hit animation, and 3 to 5 are the frames shown after a tie.
     */
    protected int m_nCombatStatus = 0;
    /**
     * Frame counters for the player and enemy combat animations. Each picks a third of a
     * three-frame sheet, and they are reset to 0 while the phase is 0.
     */
    protected int m_nMainCount = 0;
    protected int m_nBadCount = 0;
    protected int m_nKills = 0;
	protected int m_nFreq = 0;
    /**
     * Tone data handed to Sound with FORMAT_TONE each time playing or combat starts. StopSound
     * sets it to null on exit.
     */
    byte[] backgroundTone = { 
    		2, 74, 58, 64, 4, 0, 107, 28, -126, -83, 33, 3, 85, 57, 84, -111, 33,
    		24, -96, -28, 77, 68, -27, 77, 84, -63, 72, 48, -27, 82, 70, -92, -56,
    		90, 37, 98, 78, 37, 106, 78, -92, 80, 65, -124, -38, 66, 5, 90, 66, 5,
    		-120, 65, -124, -30, 90, 38, -94, 113, -92, 32, 105, -92, 32, 97, -92,
    		32, 89, -92, 32, 85, 4, 24, 70, -92, -22, 85, 4, 24, 70, -92, -22, 84,
    		-128, 0 
    };
    /**
     * Creates a new instance of MainCanvas
     */
    public MainCanvas(midlet midlet) {
    	// Screen size is read once here. The buffer, fonts and menus are sized from it, but
    	// initLevel and PaintBack place walls and units at absolute pixel positions that do not
    	// scale with it.
    	SCREEN_WIDTH = getWidth();
    	SCREEN_HEIGHT = getHeight();
    	// Leaves 15 pixels at the bottom of the screen and is passed to HelpFunctions, which lays
    	// out menus and text with it.
    	VIEW_HEIGHT = SCREEN_HEIGHT - 15;
    	PANEL_HEIGHT = 29;
    	
    	m_nCurrentImgIndex = 0;
        
        FONT_LARGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
             Font.SIZE_LARGE);
        FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                Font.SIZE_MEDIUM);
        FONT_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                Font.SIZE_SMALL);
        rnd = new Random();
        
        // Thirty-six slots, which matches the loader finishing once index 35 has been attempted.
        IMAGES = new Image[36];
        ImageMove=null;
        
    	HELP_FUNCTIONS = new HelpFunctions( SCREEN_WIDTH, SCREEN_HEIGHT,
        		VIEW_HEIGHT, FONT_LARGE, FONT_MEDIUM, FONT_SMALL );
    	this.midlet = midlet;
    	// Created once and reused for every frame. Painters set the buffer's clip before each
    	// sprite because a clip left by the previous draw would otherwise cut off the next one.
    	m_imgBuffer = Image.createImage( SCREEN_WIDTH, SCREEN_HEIGHT );    
    	m_gBuffer = m_imgBuffer.getGraphics();
 	}
    
    /**
     * Dispatches on m_nCurrState. The three splash states are separate ifs ahead of the else-if
     * chain and only clear to white and show ImageMove. The chain covers the other states and adds
     * the soft key labels for the menu-like screens.
     */
    protected void paint(Graphics g) {
    	
        if(m_nCurrState==HelpFunctions.GAME_MOVE1 && ImageMove != null){
        	clearScreen( g, HelpFunctions.COLOR_WHITE );
        	g.drawImage(ImageMove,0,0,Graphics.TOP|Graphics.LEFT);
        }
        if(m_nCurrState==HelpFunctions.GAME_MOVE2 && ImageMove != null){
        	clearScreen( g, HelpFunctions.COLOR_WHITE );
        	g.drawImage(ImageMove,0,0,Graphics.TOP|Graphics.LEFT);
        }     
        if(m_nCurrState==HelpFunctions.GAME_LOGO && ImageMove != null){
            clearScreen( g, HelpFunctions.COLOR_WHITE );
        	g.drawImage(ImageMove,0,0,Graphics.TOP|Graphics.LEFT);
        }

        if( m_nCurrState == HelpFunctions.GAME_LOAD ){
        	paintLoading( g );
        }      
        else if( m_nCurrState == HelpFunctions.GAME_TITLE ){
        	if( ImageMove != null ){
            	g.drawImage(ImageMove,0,0,Graphics.TOP|Graphics.LEFT);
        	}
    		// Draws the left and right soft key labels, select and start, in white over the title
    		// picture.
    		HELP_FUNCTIONS.drawCommands( g, "选择", "开始", HelpFunctions.COLOR_WHITE );	
        }
        else if( m_nCurrState == HelpFunctions.GAME_MENU ){
        	if( ImageMove != null ){
            	g.drawImage(ImageMove,0,0,Graphics.TOP|Graphics.LEFT);
        	}
        	// The menu list is drawn over the logo picture that keyPressedGameOver or the splash
        	// sequence left in ImageMove.
        	paintMenu( g );
    		HELP_FUNCTIONS.drawCommands( g, "选择", "返回", HelpFunctions.COLOR_WHITE );
	    }
        else if( m_nCurrState == HelpFunctions.GAME_HELP ){
        	paintHelp( g );
    		HELP_FUNCTIONS.drawCommands( g, null, "返回", HelpFunctions.COLOR_WHITE );	
	    }
        else if( m_nCurrState == HelpFunctions.GAME_PRODUCTINFO ){
        	paintProductInfo( g );
        	HELP_FUNCTIONS.drawCommands( g, null, "返回", HelpFunctions.COLOR_WHITE );
	    }
        else if( m_nCurrState == HelpFunctions.GAME_ABOUT ){
        	paintAbout( g );
        	HELP_FUNCTIONS.drawCommands( g, null, "返回", HelpFunctions.COLOR_WHITE );
        }       
        else if(m_nCurrState==HelpFunctions.GAME_OVER){
        	paintGameOver( g );	
        }
        else if(m_nCurrState==HelpFunctions.GAME_PLAYING){
	        paintPlaying(g);
	    } 
        else if(m_nCurrState==HelpFunctions.GAME_COMBAT){
	        paintCombat(g);
	    } 
        else if( m_nCurrState == HelpFunctions.GAME_PAUSE ){
        	// Pause first redraws the map background into the buffer, and paintPause then draws
        	// the frozen scene and the menu over it.
        	PaintBack(g);
        	paintPause( g );
    		HELP_FUNCTIONS.drawCommands( g, "选择", "继续", HelpFunctions.COLOR_WHITE );
	    }     
    }
    void paintPlaying(Graphics g){
    	// If the state changed on the key thread between the dispatch in paint and this call, the
    	// frame is skipped after a short wait instead of drawing a stale scene.
    	if(m_nCurrState!=HelpFunctions.GAME_PLAYING){
    		sleep(500);
    		return;
    	}
	   	m_gBuffer.setFont( FONT_MEDIUM );	
	   	m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);
    	// PaintBack resets the buffer clip and redraws the whole map, so nothing from the previous
    	// frame survives and sprites can be drawn without erasing.
    	PaintBack(g);
    	// The corner image sits 5 pixels from the right edge and 1 pixel from the bottom. The same
    	// placement is repeated in paintCombat.
    	m_gBuffer.setClip(SCREEN_WIDTH-IMAGES[35].getWidth()-5,SCREEN_HEIGHT-IMAGES[35].getHeight()-1, IMAGES[35].getWidth(), IMAGES[35].getHeight());   	
    	m_gBuffer.drawImage(IMAGES[35], SCREEN_WIDTH-IMAGES[35].getWidth()-5,SCREEN_HEIGHT-IMAGES[35].getHeight()-1, Graphics.TOP|Graphics.LEFT);
    	// Pickups that initLevel marked as lost, and pickups already collected, are not drawn.
    	if(!unitHealth.bLost){
        	m_gBuffer.setClip(unitHealth.GetIX(),unitHealth.GetIY(),unitHealth.GetWidth(), unitHealth.GetHeight());   	
        	m_gBuffer.drawImage(IMAGES[unitHealth.iType], unitHealth.GetIX(),unitHealth.GetIY(), Graphics.TOP|Graphics.LEFT);
    	}
    	if(!unitDocuments.bLost){
        	m_gBuffer.setClip(unitDocuments.GetIX(),unitDocuments.GetIY(),unitDocuments.GetWidth(), unitDocuments.GetHeight());   	
        	m_gBuffer.drawImage(IMAGES[unitDocuments.iType], unitDocuments.GetIX(),unitDocuments.GetIY(), Graphics.TOP|Graphics.LEFT);
    	}
    	for(int i = 0; i < unitBad.length; i++){
    		if(!unitBad[i].bLost){
    			// A spotted enemy (status 1) gets the IMAGES[0] marker centred horizontally over
    			// its sprite and resting on its top edge. The clip is widened to the full screen
    			// first because the marker lies outside the enemy's box.
    			if(unitBad[i].iStatus==1){
    				m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);  
			    	m_gBuffer.drawImage(IMAGES[0], unitBad[i].iX+unitBad[i].iWidth/2-IMAGES[0].getWidth()/2,unitBad[i].iY-IMAGES[0].getHeight(), Graphics.TOP|Graphics.LEFT);
    			}
    			// Sprite sheets are horizontal strips: the sheet is shifted left by width times
    			// frame and clipped to one frame. For example, with iWidth 20 and iCount 1 the
    			// sheet is drawn at iX-20, and the clip shows its pixels 20 to 39.
    			m_gBuffer.setClip(unitBad[i].iX,unitBad[i].iY,unitBad[i].iWidth, unitBad[i].iHeight);   	
    			m_gBuffer.drawImage(IMAGES[unitBad[i].iType], unitBad[i].iX-unitBad[i].iWidth*unitBad[i].iCount,unitBad[i].iY, Graphics.TOP|Graphics.LEFT);
	    		if(unitBad[i].iStatus==0){
	    			// A patrolling enemy advances along its path with BadMove. When that reports
	    			// true, the frame box is reset to half the sheet width, matching the two-frame
	    			// enemy sheets set up in initLevel.
	    			if(unitBad[i].BadMove()){
		    			unitBad[i].SetWH(IMAGES[unitBad[i].iType].getWidth()/2,IMAGES[unitBad[i].iType].getHeight());
		    		}
	    		}
	    		else{
	    			// A spotted enemy stops patrolling and closes in on the player instead.
	    			// RunToCombat switches to the combat screen once it is close enough.
	    			RunToCombat(unitBad[i],i);
	    		}
    		}
    	}
    	if(!unitMain.bLost){
	    	m_gBuffer.setClip(unitMain.iX,unitMain.iY,unitMain.iWidth, unitMain.iHeight);   	
	    	m_gBuffer.drawImage(IMAGES[unitMain.iType], unitMain.iX-unitMain.iWidth*unitMain.iCount,unitMain.iY, Graphics.TOP|Graphics.LEFT);	
			// The walking animation only advances in status 0, so the player stands still while
			// spotted, fighting or looking at the banner.
			if(unitMain.iStatus==0){
				unitMain.NextPic();
			}
    	}
    	// Level-clear banner: ImageMove is centred on the screen, with one cell of ImageMove2
    	// centred at the same point.
    	if(unitMain.iStatus==3 && !unitMain.bLost){
    		if(ImageMove != null && ImageMove2 != null){
    	    	m_gBuffer.setClip(SCREEN_WIDTH/2-ImageMove.getWidth()/2,SCREEN_HEIGHT/2-ImageMove.getHeight()/2,ImageMove.getWidth(), ImageMove.getHeight());
    	    	m_gBuffer.drawImage(ImageMove, SCREEN_WIDTH/2-ImageMove.getWidth()/2,SCREEN_HEIGHT/2-ImageMove.getHeight()/2, Graphics.TOP|Graphics.LEFT);

    	    	// The clip is one tenth of the strip width, centred horizontally. The strip is
    	    	// then shifted left by the chosen number of cells so that cell falls inside the
    	    	// clip.
    	    	m_gBuffer.setClip(SCREEN_WIDTH/2-ImageMove2.getWidth()/20,SCREEN_HEIGHT/2-ImageMove2.getHeight()/2,ImageMove2.getWidth()/10, ImageMove2.getHeight());
    	    	// The cell index is the enemy slot count, 5, except on levels 5 and 10, which use
    	    	// 2 and 3. With a 100-pixel strip each cell is 10 pixels, so cell 5 is drawn
    	    	// starting 55 pixels left of centre.
    	    	int i=unitBad.length;
    	    	if(m_nLevel==5)i=2;
    	    	if(m_nLevel==10)i=3;
    	    	
    	    	m_gBuffer.drawImage(ImageMove2, SCREEN_WIDTH/2-ImageMove2.getWidth()/20-i*ImageMove2.getWidth()/10,SCREEN_HEIGHT/2-ImageMove2.getHeight()/2, Graphics.TOP|Graphics.LEFT);
    		}
    	}
    	// The finished frame is copied to the screen before movement and collisions run. Changes
    	// made below therefore show on the next tick, 150 ms later.
    	g.drawImage( m_imgBuffer,0,0, Graphics.TOP|Graphics.LEFT);
    	
		// Movement and all pickup and collision checks only run while the player is walking and
		// alive.
		if(unitMain.iStatus==0 && !unitMain.bLost ){
	    	if(unitMain.MainMove(m_nKeyDirection)){
	    		// When MainMove reports true, the box is resized to one frame of the current sheet
	    		// and x is shifted to keep the centre fixed. For example, iX 50, iWidth 20 and a
	    		// 66-pixel sheet with 3 frames give a 22-pixel frame, and iX becomes 50+10-11 =
	    		// 49.
	    		unitMain.iX = unitMain.iX+unitMain.iWidth/2 - IMAGES[unitMain.iType].getWidth()/unitMain.iNums/2;
	    		unitMain.SetWH(IMAGES[unitMain.iType].getWidth()/unitMain.iNums,IMAGES[unitMain.iType].getHeight());
	    	}
	    	for(int i = 0; i < unitBar.length; i++){
	    		// Each wall is tested at two points on the player's vertical centre line: 24
	    		// pixels below the top and the bottom edge. The head area above the first probe
	    		// may overlap walls.
	    		if(!unitBar[i].bLost && (unitBar[i].CatchIn(unitMain.iX+unitMain.iWidth/2, unitMain.iY+24) || unitBar[i].CatchIn(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight))){
	    			switch(m_nKeyDirection){
		    			case UP:
		    				// The player is pushed back against the direction of travel. Moving
		    				// up, with a wall bottom at 51, iY becomes 51-24+1 = 28, so the upper
		    				// probe at iY+24 = 52 sits one pixel below the wall.
		    				unitMain.iY = unitBar[i].GetIY()+unitBar[i].GetHeight()-24+1;
		    				break;
		    			case LEFT:
		        			// Moving left, the centre line is placed one pixel right of the wall's
		        			// right edge. For example, a wall ending at x 61 with a 20-pixel
		        			// player gives iX = 61-10+1 = 52.
		        			unitMain.iX = unitBar[i].GetIX()+unitBar[i].GetWidth()-unitMain.iWidth/2+1;
		    				break;
		    			case RIGHT:
		        			// Moving right, the centre line is placed one pixel left of the wall's
		        			// left edge. Moving down, the bottom is placed one pixel above the
		        			// wall's top.
		        			unitMain.iX = unitBar[i].GetIX()-unitMain.iWidth/2-1;
		    				break;
		    			case DOWN:
		        			unitMain.iY = unitBar[i].GetIY()-unitMain.iHeight-1;
		    				break;
		    			default:
		    		}
	    		}
	    	}
	    	for(int i = 0; i < unitBad.length; i++){
	    		// The enemy check probes the top, bottom and middle of the centre line. The first
	    		// enemy that catches the player marks both units as status 1, and the break stops
	    		// more than one enemy from being triggered in the same tick.
	    		if(!unitBad[i].bLost && (unitBad[i].CatchByBad(unitMain.iX+unitMain.iWidth/2, unitMain.iY) || unitBad[i].CatchByBad(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight) || unitBad[i].CatchByBad(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight/2))){
	    			unitBad[i].iStatus = 1;
	    			unitMain.iStatus = 1;
	    			break;
	    		}
	    	}
	    	// The health pickup uses the same three probes, but against the pickup's rectangle
	    	// directly.
	    	if(!unitHealth.bLost && (unitHealth.rect.PointInRect(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight/2) || unitHealth.rect.PointInRect(unitMain.iX+unitMain.iWidth/2, unitMain.iY) || unitHealth.rect.PointInRect(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight))){
			    // Picking up unitHealth restores 50 health, capped at 100. For example, 70 becomes
			    // 100, not 120.
			    if(unitMain.iBlood+50<100){
			    	unitMain.iBlood=unitMain.iBlood+50;
			    }
			    else
			    	unitMain.iBlood=100;
	    		unitHealth.bLost = true;
	    	}
	    	// The documents are only taken while still walking, so a player caught in the same
	    	// tick cannot also finish the level.
	    	if(!unitDocuments.bLost && unitMain.iStatus == 0){
	    		if((unitDocuments.rect.PointInRect(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight/2) || unitDocuments.rect.PointInRect(unitMain.iX+unitMain.iWidth/2, unitMain.iY) || unitDocuments.rect.PointInRect(unitMain.iX+unitMain.iWidth/2, unitMain.iY+unitMain.iHeight))){	
	    			// On levels 1 to 14 the documents start the level-clear banner: both banner
	    			// images are loaded, the player is frozen in status 3 and the stopwatch is
	    			// restarted for the timeout below. On level 15 NextLevel is called at once and
	    			// ends the game as a win.
	    			if(m_nLevel < 15){
	    	    		ImageMove = loadImages("next1.png");
	    	    		ImageMove2 = loadImages("next2.png");
	    	    		unitMain.iStatus = 3;
	    	    		unitDocuments.bLost = true;
	    				HELP_FUNCTIONS.resetStopWatchTime();
	    			}
	    			else{
	    				NextLevel();
	    			}
	    		}
	    	}
    	}
		// The banner stays up for 5000 ms as measured by HelpFunctions' stopwatch. The next level
		// is then built, and the banner images are dropped and collected before walking resumes.
		if(unitMain.iStatus==3 && !unitMain.bLost && (HELP_FUNCTIONS.getStopWatchTime() > 5*1000)){
    		sleep(1000);
			NextLevel();
			ImageMove = null;
			ImageMove2 = null;
	    	System.gc();
			unitMain.iStatus=0;
		}

		// Walking off the top edge also advances the level, once at least a third of the sprite is
		// above the screen. For example, with a 30-pixel sprite this happens at iY of -10 or less.
		if(unitMain.iY <= -unitMain.iHeight/3){
			NextLevel();
		}
		// A player lost in combat restarts the same level after a second if lives remain.
		// Otherwise the result picture is loaded and the game-over screen takes over.
		if(unitMain.bLost && m_nLife > 0){
			sleep(1000);
			SameLevel();
		}
		if(unitMain.bLost && m_nLife <=0){
			sleep(1000);
    		ImageMove = loadImages("over.png");
			setCurrentState( HelpFunctions.GAME_OVER );
		}
    }

    void paintCombat(Graphics g){
    	// Same guard as in paintPlaying: a frame that arrives after the state has left combat is
    	// skipped.
    	if(m_nCurrState!=HelpFunctions.GAME_COMBAT){
    		sleep(500);
    		return;
    	}
    	int iMain_0 = 28;
    	int iMain_1 = 29;
    	int iBad_0 = 30;
    	int iBad_1 = 31;
    	// Enemies whose iMove is 4 use the alternate combat sheets 32 and 33 instead of 30 and 31.
    	if(unitBad[m_nBadIndex].iMove==4){
    		iBad_0 = 32;
    		iBad_1 = 33;
    	}
    	clearScreen( g, HelpFunctions.COLOR_WHITE );	
	   	m_gBuffer.setFont( FONT_MEDIUM );	
	   	m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);
    	m_gBuffer.drawImage(IMAGES[26], 0,0, Graphics.TOP|Graphics.LEFT);
    	m_gBuffer.drawImage(IMAGES[27], 0,16, Graphics.TOP|Graphics.LEFT);

    	m_gBuffer.setColor(HelpFunctions.COLOR_RED);
    	// Health bars are 48 pixels at 100 health and scale linearly. For example, 50 health gives
    	// 48*50/100 = 24 pixels. The player's bar starts at x 23 and the enemy's at x 104.
    	m_gBuffer.fillRect(23, 21, 48*unitMain.iBlood/100, 6);
    	m_gBuffer.fillRect(104, 21, 48*unitBad[m_nBadIndex].iBlood/100, 6);
    	
    	// While waiting for a choice, both full three-choice strips are shown. After a choice,
    	// each side is clipped to the third picked by its index, so only the chosen options remain
    	// visible.
    	if(m_nCombatStatus==0){
    		m_gBuffer.drawImage(IMAGES[34], 8, 173, Graphics.TOP|Graphics.LEFT);
    		m_gBuffer.drawImage(IMAGES[34], 106, 173, Graphics.TOP|Graphics.LEFT);
    	}
    	else{
	    	m_gBuffer.setClip(8+m_nCombatMenuIndex*IMAGES[34].getWidth()/3,173, IMAGES[34].getWidth()/3, IMAGES[34].getHeight());   	
	    	m_gBuffer.drawImage(IMAGES[34], 8, 173, Graphics.TOP|Graphics.LEFT);

	    	m_gBuffer.setClip(106+m_nBadCombatMenuIndex*IMAGES[34].getWidth()/3,173, IMAGES[34].getWidth()/3, IMAGES[34].getHeight());   	
	    	m_gBuffer.drawImage(IMAGES[34], 106, 173, Graphics.TOP|Graphics.LEFT);
    	}
    	// The highlight box moves 20 pixels per choice from x 8.
    	m_gBuffer.drawRect(8+m_nCombatMenuIndex*20,173,20,20);
    	
    	
    	switch(m_nCombatStatus){
    		case 0:
    	    	// Idle pose. The frame counters are reset here so every attack animation starts on
    	    	// frame 0.
    	    	m_gBuffer.setClip(34, 130,IMAGES[iMain_0].getWidth()/3, IMAGES[iMain_0].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iMain_0], 34, 130, Graphics.TOP|Graphics.LEFT);	
    			m_gBuffer.setClip(103, 123,IMAGES[iBad_0].getWidth()/3, IMAGES[iBad_0].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iBad_0], 103, 123, Graphics.TOP|Graphics.LEFT);	
    	    	m_nMainCount = 0;
    	    	m_nBadCount = 0;
    			break;
    		case 1://bad
    	    	m_gBuffer.setClip(34, 130,IMAGES[iMain_0].getWidth()/3, IMAGES[iMain_0].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iMain_0], 34-m_nMainCount*IMAGES[iMain_0].getWidth()/3, 130, Graphics.TOP|Graphics.LEFT);	
    			m_gBuffer.setClip(103, 123,IMAGES[iBad_1].getWidth()/3, IMAGES[iBad_1].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iBad_1], 103-m_nBadCount*IMAGES[iBad_1].getWidth()/3, 123, Graphics.TOP|Graphics.LEFT);
    	    	// The player counter cycles 0, 1, 2 and back to 0. A round therefore draws frames
    	    	// 0, 1 and 2 over three ticks before the counter returns to 0.
    	    	if(m_nMainCount>=2) m_nMainCount=0;
    	    	else m_nMainCount++;
    	    	// The enemy's hit animation plays all three frames when this hit defeated it, and
    	    	// only the first two otherwise.
    	    	if(unitBad[m_nBadIndex].iBlood==0){
        	    	if(m_nBadCount>=2) m_nBadCount=0;
        	    	else m_nBadCount++;    	    		
    	    	}
    	    	else{
        	    	if(m_nBadCount>=1) m_nBadCount=0;
        	    	else m_nBadCount++;    	    		
    	    	}
    	    	m_gBuffer.setColor(HelpFunctions.COLOR_RED);
    	    	m_gBuffer.drawRect(106+m_nBadCombatMenuIndex*20,173,20,20);
    	    	// The round ends on the tick where the player counter wraps back to 0, which is
    	    	// three ticks after the choice.
    	    	if(m_nMainCount==0){
    	    		if(unitBad[m_nBadIndex].iBlood==0){
    	    			// A defeated enemy is removed for the rest of the level, both units walk
    	    			// again, the score rises by 100 and play resumes on the map.
    	    			unitBad[m_nBadIndex].bLost = true;
        	    		unitBad[m_nBadIndex].iStatus=0;
        	    		unitMain.iStatus=0;
        	    		m_nScore = m_nScore + 100;
        	    		m_nKills++;
        	    		setCurrentState( HelpFunctions.GAME_PLAYING);
    	    		}
    				// Returning to phase 0 re-enables choice input in keyPressedCombat, whether or
    				// not the fight is over.
    				m_nCombatStatus = 0;
    	    	}
    			break;
    		case 2://main
    	    	m_gBuffer.setClip(34, 130,IMAGES[iMain_1].getWidth()/3, IMAGES[iMain_1].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iMain_1], 34-m_nMainCount*IMAGES[iMain_1].getWidth()/3, 130, Graphics.TOP|Graphics.LEFT);	
    			// In the player-hit phase the enemy is drawn 50 pixels further left, at x 53, so
    			// its attack pose reaches the player.
    			m_gBuffer.setClip(53, 123,IMAGES[iBad_0].getWidth()/3, IMAGES[iBad_0].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iBad_0], 53-m_nBadCount*IMAGES[iBad_0].getWidth()/3, 123, Graphics.TOP|Graphics.LEFT);
    	    	// Mirror of the enemy-hit case: the player animation plays three frames only when
    	    	// this hit brought health to 0.
    	    	if(unitMain.iBlood==0){
        	    	if(m_nMainCount>=2) m_nMainCount=0;
        	    	else m_nMainCount++;
    	    	}
    	    	else{
        	    	if(m_nMainCount>=1) m_nMainCount=0;
        	    	else m_nMainCount++;
    	    	}
    	    	if(m_nBadCount>=2) m_nBadCount=0;
    	    	else m_nBadCount++;
    	    	m_gBuffer.setColor(HelpFunctions.COLOR_RED);
    	    	m_gBuffer.drawRect(106+m_nBadCombatMenuIndex*20,173,20,20);
    	    	// Here the enemy counter decides when the round ends. It wraps after three ticks.
    	    	if(m_nBadCount==0){
    	    		if(unitMain.iBlood==0){
        	    		// A defeated player costs a life and is marked lost. Play returns to the
        	    		// map, where paintPlaying restarts the level or ends the game after a
        	    		// one-second pause.
        	    		m_nLife--;
        	    		unitMain.bLost = true;
        	    		unitMain.iStatus = 0;
        	    		setCurrentState( HelpFunctions.GAME_PLAYING );
    	    		}
    				m_nCombatStatus = 0;
    	    	}
    			break;
    		case 3://nothing
    		case 4:
    		case 5:
    	    	m_gBuffer.setClip(34, 130,IMAGES[iMain_0].getWidth()/3, IMAGES[iMain_0].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iMain_0], 34, 130, Graphics.TOP|Graphics.LEFT);	
    			m_gBuffer.setClip(103, 123,IMAGES[iBad_0].getWidth()/3, IMAGES[iBad_0].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[iBad_0], 103, 123, Graphics.TOP|Graphics.LEFT);	
    			// A tie enters at phase 3 and is stepped 3 to 4, 4 to 5, then 5 to 6, which is
    			// reset to 0. The idle pose is therefore shown for three ticks before input
    			// returns.
    			m_nCombatStatus++;
    			if(m_nCombatStatus>5){
    				m_nCombatStatus = 0;
    			}
    			break;
    		case 6:
    			break;
    	}

    	m_gBuffer.setClip(SCREEN_WIDTH-IMAGES[35].getWidth()-5,SCREEN_HEIGHT-IMAGES[35].getHeight()-1, IMAGES[35].getWidth(), IMAGES[35].getHeight());   	
    	m_gBuffer.drawImage(IMAGES[35], SCREEN_WIDTH-IMAGES[35].getWidth()-5,SCREEN_HEIGHT-IMAGES[35].getHeight()-1, Graphics.TOP|Graphics.LEFT);
    	
    	g.drawImage( m_imgBuffer,0,0, Graphics.TOP|Graphics.LEFT);
    }
    /**
     * Draws the result screen: background, the result picture from ImageMove, a white panel with
     * two icons, and the score and kill count written directly on the screen.
     */
    void paintGameOver( Graphics g ){
        clearScreen( g, HelpFunctions.COLOR_WHITE );
	   	m_gBuffer.setFont( FONT_MEDIUM );	
	   	m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);
    	m_gBuffer.drawImage(IMAGES[26], 0,0, Graphics.TOP|Graphics.LEFT);	

    	if(ImageMove != null){
    		// The picture is centred horizontally with its top 36 pixels down. It is either the
    		// loss picture set in paintPlaying or the win picture set in NextLevel.
    		m_gBuffer.drawImage(ImageMove,SCREEN_WIDTH/2,36,Graphics.HCENTER | Graphics.TOP);
    	}
    	m_gBuffer.drawImage( m_imgBuffer,0,0, Graphics.TOP|Graphics.LEFT);	
    	// A 150 by 89 outline centred on the screen, filled in white with a 2-pixel inset for the
    	// score panel.
    	m_gBuffer.drawRect(SCREEN_WIDTH/2-75,104,150,89);
    	m_gBuffer.setColor(HelpFunctions.COLOR_WHITE);
    	m_gBuffer.fillRect(SCREEN_WIDTH/2-73,106,146,85);
    	
    	// The two icons are clipped to half their sheet width, which shows the first frame of
    	// two-frame enemy sheets.
    	m_gBuffer.setClip(21, 107, IMAGES[24].getWidth()/2, IMAGES[24].getHeight());   	
    	m_gBuffer.drawImage(IMAGES[24], 21, 107, Graphics.TOP|Graphics.LEFT);	

    	m_gBuffer.setClip(21, 150, IMAGES[19].getWidth()/2, IMAGES[19].getHeight());   	
    	m_gBuffer.drawImage(IMAGES[19], 21, 150, Graphics.TOP|Graphics.LEFT);	    	
    	
    	g.drawImage( m_imgBuffer,0,0, Graphics.TOP|Graphics.LEFT);
    	g.setColor( HelpFunctions.COLOR_BLACK );
    	// The text goes onto the screen Graphics after the buffer is copied, so it lies on top of
    	// the panel. Its y positions line up with the two icons.
    	g.drawString( "得分："+m_nScore, 57, 109, Graphics.TOP |Graphics.LEFT );
    	g.drawString( "杀敌数："+m_nKills, 57, 152, Graphics.TOP |Graphics.LEFT );   

    }
    /**
     * Draws the paused scene under the pause menu. Nothing advances here, so both the map and
     * combat are shown exactly as they were left.
     */
    void paintPause( Graphics g ) {
    	// Paused from the map: the same layers as paintPlaying are redrawn, but without BadMove,
    	// NextPic, RunToCombat or movement, so the world stays still.
    	if( m_nPreviousState == HelpFunctions.GAME_PLAYING ){
            m_gBuffer.setFont( FONT_MEDIUM );	
            m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);
            PaintBack(g);
        	if(!unitHealth.bLost){
	        	m_gBuffer.setClip(unitHealth.GetIX(),unitHealth.GetIY(),unitHealth.GetWidth(), unitHealth.GetHeight());   	
	        	m_gBuffer.drawImage(IMAGES[unitHealth.iType], unitHealth.GetIX(),unitHealth.GetIY(), Graphics.TOP|Graphics.LEFT);
        	}
        	if(!unitDocuments.bLost){
	        	m_gBuffer.setClip(unitDocuments.GetIX(),unitDocuments.GetIY(),unitDocuments.GetWidth(), unitDocuments.GetHeight());   	
	        	m_gBuffer.drawImage(IMAGES[unitDocuments.iType], unitDocuments.GetIX(),unitDocuments.GetIY(), Graphics.TOP|Graphics.LEFT);
        	}
        	for(int i = 0; i < unitBad.length; i++){
        		if(!unitBad[i].bLost){
					if(unitBad[i].iStatus==1){
						m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);  
				    	m_gBuffer.drawImage(IMAGES[0], unitBad[i].iX+unitBad[i].iWidth/2-IMAGES[0].getWidth()/2,unitBad[i].iY-IMAGES[0].getHeight(), Graphics.TOP|Graphics.LEFT);
					}
        			m_gBuffer.setClip(unitBad[i].iX,unitBad[i].iY,unitBad[i].iWidth, unitBad[i].iHeight);   	
        			m_gBuffer.drawImage(IMAGES[unitBad[i].iType], unitBad[i].iX-unitBad[i].iWidth*unitBad[i].iCount,unitBad[i].iY, Graphics.TOP|Graphics.LEFT);
        		}
	    	}
        	if(!unitMain.bLost){
    	    	m_gBuffer.setClip(unitMain.iX,unitMain.iY,unitMain.iWidth, unitMain.iHeight);   	
    	    	m_gBuffer.drawImage(IMAGES[unitMain.iType], unitMain.iX-unitMain.iWidth*unitMain.iCount,unitMain.iY, Graphics.TOP|Graphics.LEFT);	
        	}
        	if(unitMain.iStatus==3 && !unitMain.bLost){
        		if(ImageMove != null && ImageMove2 != null){
        	    	m_gBuffer.setClip(SCREEN_WIDTH/2-ImageMove.getWidth()/2,SCREEN_HEIGHT/2-ImageMove.getHeight()/2,ImageMove.getWidth(), ImageMove.getHeight());
        	    	m_gBuffer.drawImage(ImageMove, SCREEN_WIDTH/2-ImageMove.getWidth()/2,SCREEN_HEIGHT/2-ImageMove.getHeight()/2, Graphics.TOP|Graphics.LEFT);
        	    	m_gBuffer.setClip(SCREEN_WIDTH/2-ImageMove2.getWidth()/20,SCREEN_HEIGHT/2-ImageMove2.getHeight()/2,ImageMove2.getWidth()/10, ImageMove2.getHeight());
        	    	int i=unitBad.length;
        	    	if(m_nLevel==5)i=2;
        	    	if(m_nLevel==10)i=3;
        	    	m_gBuffer.drawImage(ImageMove2, SCREEN_WIDTH/2-ImageMove2.getWidth()/20-i*ImageMove2.getWidth()/10,SCREEN_HEIGHT/2-ImageMove2.getHeight()/2, Graphics.TOP|Graphics.LEFT);
        		}
        	}
            g.drawImage( m_imgBuffer,0,0, Graphics.TOP|Graphics.LEFT);
            
    	}
    	else{
        	// Paused from anywhere else, which in practice is combat: the combat screen is redrawn
        	// from the current phase and frame counters without changing either.
        	int iMain_0 = 28;
        	int iMain_1 = 29;
        	int iBad_0 = 30;
        	int iBad_1 = 31;
        	if(unitBad[m_nBadIndex].iMove==4){
        		iBad_0 = 32;
        		iBad_1 = 33;
        	}
        	clearScreen( g, HelpFunctions.COLOR_WHITE );	
    	   	m_gBuffer.setFont( FONT_MEDIUM );	
    	   	m_gBuffer.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);
        	m_gBuffer.drawImage(IMAGES[26], 0,0, Graphics.TOP|Graphics.LEFT);
        	m_gBuffer.drawImage(IMAGES[27], 0,16, Graphics.TOP|Graphics.LEFT);

        	m_gBuffer.setColor(HelpFunctions.COLOR_RED);
        	m_gBuffer.fillRect(23, 21, 48*unitMain.iBlood/100, 6);
        	m_gBuffer.fillRect(104, 21, 48*unitBad[m_nBadIndex].iBlood/100, 6);
        	
        	if(m_nCombatStatus==0){
        		m_gBuffer.drawImage(IMAGES[34], 8, 173, Graphics.TOP|Graphics.LEFT);
        		m_gBuffer.drawImage(IMAGES[34], 106, 173, Graphics.TOP|Graphics.LEFT);
        	}
        	else{
    	    	m_gBuffer.setClip(8+m_nCombatMenuIndex*IMAGES[34].getWidth()/3,173, IMAGES[34].getWidth()/3, IMAGES[34].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[34], 8, 173, Graphics.TOP|Graphics.LEFT);

    	    	m_gBuffer.setClip(106+m_nBadCombatMenuIndex*IMAGES[34].getWidth()/3,173, IMAGES[34].getWidth()/3, IMAGES[34].getHeight());   	
    	    	m_gBuffer.drawImage(IMAGES[34], 106, 173, Graphics.TOP|Graphics.LEFT);
        	}
        	m_gBuffer.drawRect(8+m_nCombatMenuIndex*20,173,20,20);
        	
        	switch(m_nCombatStatus){
        	case 0:
        		m_gBuffer.setClip(34, 130,IMAGES[iMain_0].getWidth()/3, IMAGES[iMain_0].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iMain_0], 34, 130, Graphics.TOP|Graphics.LEFT);	
        		m_gBuffer.setClip(103, 123,IMAGES[iBad_0].getWidth()/3, IMAGES[iBad_0].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iBad_0], 103, 123, Graphics.TOP|Graphics.LEFT);	
        		break;
        	case 1://bad
        		m_gBuffer.setClip(34, 130,IMAGES[iMain_0].getWidth()/3, IMAGES[iMain_0].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iMain_0], 34-m_nMainCount*IMAGES[iMain_0].getWidth()/3, 130, Graphics.TOP|Graphics.LEFT);	
        		m_gBuffer.setClip(103, 123,IMAGES[iBad_1].getWidth()/3, IMAGES[iBad_1].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iBad_1], 103-m_nBadCount*IMAGES[iBad_1].getWidth()/3, 123, Graphics.TOP|Graphics.LEFT);

        		m_gBuffer.setColor(HelpFunctions.COLOR_RED);
        		m_gBuffer.drawRect(106+m_nBadCombatMenuIndex*20,173,20,20);
        		break;
        	case 2://main
        		m_gBuffer.setClip(34, 130,IMAGES[iMain_1].getWidth()/3, IMAGES[iMain_1].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iMain_1], 34-m_nMainCount*IMAGES[iMain_1].getWidth()/3, 130, Graphics.TOP|Graphics.LEFT);	
        		m_gBuffer.setClip(53, 123,IMAGES[iBad_0].getWidth()/3, IMAGES[iBad_0].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iBad_0], 53-m_nBadCount*IMAGES[iBad_0].getWidth()/3, 123, Graphics.TOP|Graphics.LEFT);
        		
        		m_gBuffer.setColor(HelpFunctions.COLOR_RED);
        		m_gBuffer.drawRect(106+m_nBadCombatMenuIndex*20,173,20,20);
        		break;
        	case 3://nothing
        	case 4:
        	case 5:
        		m_gBuffer.setClip(34, 130,IMAGES[iMain_0].getWidth()/3, IMAGES[iMain_0].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iMain_0], 34, 130, Graphics.TOP|Graphics.LEFT);	
        		m_gBuffer.setClip(103, 123,IMAGES[iBad_0].getWidth()/3, IMAGES[iBad_0].getHeight());   	
        		m_gBuffer.drawImage(IMAGES[iBad_0], 103, 123, Graphics.TOP|Graphics.LEFT);	
        		break;
        	case 6:
        		break;
        	}
 
        	g.drawImage( m_imgBuffer,0,0, Graphics.TOP|Graphics.LEFT);
    	}

    	// Same list as the main menu, but with start index 1, so the first entry is left out.
    	// m_nPauseIndex stays in 1..4 to match.
    	HELP_FUNCTIONS.drawList( g,
		        "开始游戏&游戏帮助&产品信息&关于我们&退出游戏",
		        m_nPauseIndex, 
		        1,
		        5,
		        HelpFunctions.COLOR_SKYBLUE, // menu background color
		        HelpFunctions.COLOR_DARKGRAY, // header color
		        HelpFunctions.COLOR_DARKGRAY, // shadow color
		        HelpFunctions.COLOR_WHITE, // background color
		        HelpFunctions.COLOR_BLACK, // text color
		        HelpFunctions.COLOR_LIGHTBLUE );// selected color
    	
    }    
    void paintAbout( Graphics g ) {
      	clearScreen( g, HelpFunctions.COLOR_WHITE );
		HELP_FUNCTIONS.drawHeader( g, "关于" );		
		g.setColor( HelpFunctions.COLOR_BLACK );
		g.setFont( FONT_MEDIUM );
		// The text is split into lines at each '&', drawn from (6, 30) with one medium font height
		// per line.
		HELP_FUNCTIONS.drawText( g, 
		"开发商：&示例科技有限公司。"
		+ "&WWW.STUDIO.EXAMPLE。"
		+ "&如果您有什么建议请致电："
		+ "&000-00000000，或"
		+ "&Mail:service@studio.example"
		+ "&非常感谢您的使用。",
         6, 30, Graphics.TOP|Graphics.LEFT, FONT_MEDIUM.getHeight() );	
    }
    
    void paintProductInfo( Graphics g ) {
       	clearScreen( g, HelpFunctions.COLOR_WHITE );
		HELP_FUNCTIONS.drawHeader( g, "产品信息" );		
		g.setColor( HelpFunctions.COLOR_BLACK );
		g.setFont( FONT_MEDIUM );
		HELP_FUNCTIONS.drawText( g, 
		 "游戏:碟海狂花"
		+ "&应用版本号:1.0"
		+ "&安装程序大小:73k"
		+ "&占用内存:45k"
		+ "&资费:5元/次下载",
         6, 30, Graphics.TOP|Graphics.LEFT, FONT_MEDIUM.getHeight() );	
    }
    
    void paintHelp( Graphics g ) {
		// Help uses a sky-blue page with the same '&'-separated text layout as the other info
		// screens.
		clearScreen( g, HelpFunctions.COLOR_SKYBLUE );
		g.setColor( HelpFunctions.COLOR_BLACK);
		g.setFont( FONT_MEDIUM );
		HELP_FUNCTIONS.drawText( g, 
		"小爱必须孤身一人潜入恐怖。"
        + "&份子的基地打败恐怖份子首"
        + "&领夺取机密文件才能获得胜"
        + "&利,在被敌人发现后进入战"
        + "&斗画面，采用“石头”“剪"
        + "&子”“布”相克的方式进行"
        + "&战斗。"
        + "操作方法：方向键上"
        + "&下左右控制小爱走路方向，"
        + "&战斗方法：方向键左右控制"
        + "&，按下则为确认。",
         6, 30, Graphics.TOP|Graphics.LEFT, FONT_MEDIUM.getHeight() );		
		// The header is drawn after the text, so it covers any text that reaches into the header
		// area.
		HELP_FUNCTIONS.drawHeader( g, "帮助" );
	}
    
    void paintLoading( Graphics g ){
    	
    	int barLength = SCREEN_WIDTH - 80;
    	// The bar fills over the 36 images. With a 176 px screen, barLength is 96, so index 9
    	// gives 24 px and index 36 the full 96 px.
    	int barIncrement = ( m_nCurrentImgIndex * barLength ) / 36;

       	// Keeps the fill inside the frame if the counter ever goes past 36.
       	if( barIncrement > barLength ){
       		barIncrement = barLength;
       	}
       	g.setColor( HelpFunctions.COLOR_DARKGRAY );
       	// Dark outline 1 pixel larger on every side, then a white track, then the light grey fill
       	// from the left. All three are centred and sit 37 pixels above the bottom.
       	g.fillRect( ( SCREEN_WIDTH - barLength )/2 - 1,
       			SCREEN_HEIGHT - 37 - 1, barLength + 2, 9 + 2 ); 
       	g.setColor( HelpFunctions.COLOR_WHITE );
       	g.fillRect( ( SCREEN_WIDTH - barLength )/2, 
   				SCREEN_HEIGHT - 37, barLength, 9 );
       	g.setColor( HelpFunctions.COLOR_LIGHTGRAY );
       	g.fillRect( ( SCREEN_WIDTH - barLength )/2, 
   				SCREEN_HEIGHT - 37, barIncrement, 9 );
    }
    
	void paintMenu( Graphics g) {

    	// Five entries separated by '&': start game, help, product info, about and exit. Their
    	// order must match the option numbers in doJobs.
    	HELP_FUNCTIONS.drawList( g,
        "开始游戏&游戏帮助&产品信息&关于我们&退出游戏",
        m_nMenuIndex, 
        0,
        5,
        HelpFunctions.COLOR_SKYBLUE, // menu background color
        HelpFunctions.COLOR_DARKGRAY, // header color
        HelpFunctions.COLOR_DARKGRAY, // shadow color
        HelpFunctions.COLOR_WHITE, // background color
        HelpFunctions.COLOR_BLACK, // text color
        HelpFunctions.COLOR_LIGHTBLUE );// selected color
    
    }
  
    public void run() {
        // The state machine does not start until the canvas is visible, so the first splash
        // repaint reaches the screen.
        do {
             sleep(100);
        } while( !isShown() );
        setCurrentState( HelpFunctions.GAME_MOVE1 );
        while( true ){
			// Each splash picture is loaded, painted synchronously with serviceRepaints and held
			// for one second before the next state.
			if(m_nCurrState==HelpFunctions.GAME_MOVE1){
	    		ImageMove = loadImages("moternet.png");
		   		repaint();
		   		serviceRepaints();
				sleep(1000);				
				setCurrentState( HelpFunctions.GAME_MOVE2 );
			}
			else if(m_nCurrState==HelpFunctions.GAME_MOVE2){
	    		ImageMove = loadImages("mocoo.png");
		   		repaint();
		   		serviceRepaints();
				sleep(1000);				
				setCurrentState( HelpFunctions.GAME_LOGO );
			}
			else if(m_nCurrState==HelpFunctions.GAME_LOGO){
		   		// The logo replaces the last splash picture, and a collection is requested before
		   		// the image loading that follows.
		   		ImageMove = loadImages("logo.png");
	    		System.gc();
			   	repaint();
			   	serviceRepaints();
				// No sleep is needed here. m_nCurrentImgIndex is cleared after the state change so
				// the loader below starts from slot 0.
				setCurrentState( HelpFunctions.GAME_LOAD );
				m_nCurrentImgIndex = 0;
	    	}
	    	else if( m_nCurrState == HelpFunctions.GAME_LOAD ){
	        	repaint();
		    	// Each loop pass loads one image and repaints, so the progress bar grows image by
		    	// image. The unit objects are created once all 36 slots have been attempted and
		    	// before the title screen can start a game.
		    	if(loadImages(m_nCurrentImgIndex)){
		    		initUnit();
	    			setCurrentState( HelpFunctions.GAME_TITLE );
		    	}
	    	}
	    	else if(m_nCurrState==HelpFunctions.GAME_TITLE) {
	    		repaint();
	            sleep(200);
	    	}
	    	else if(m_nCurrState==HelpFunctions.GAME_MENU) {
	    		repaint();
	            sleep(200);
	    	}
	    	else if(m_nCurrState==HelpFunctions.GAME_PLAYING) {
	    		repaint();
	            sleep(150);
	    	}
	    	else if(m_nCurrState==HelpFunctions.GAME_COMBAT) {
	    		repaint();
	            sleep(320);
	    	}
	    	else {
	    		// Pause, help and other static screens only repaint on key presses or state
	    		// changes.
	    		sleep(200);
	    	}
        }
    }
    
    /**
     * Runs the action for a menu row: 0 starts a new game, 1 to 3 open the info screens and 4
     * exits. The pause menu only passes 1 to 4.
     */
    void doJobs( int option ) {
        
    	switch( option ){
			case 0: // start the game
		    	m_bGameOver = false;
				// Resets level, score, kills, lives and health before switching to play, so a new
				// game never inherits the previous one.
				initUnitStartGame();
				setCurrentState( HelpFunctions.GAME_PLAYING );
				// The title or logo picture is not needed during play. It is dropped so the banner
				// images later have room.
				ImageMove = null;
		    	System.gc();

	    		break;
			    
			case 1: // help
				setCurrentState( HelpFunctions.GAME_HELP );
	    		break;

			case 2: // product info
				setCurrentState( HelpFunctions.GAME_PRODUCTINFO );
			    break;
				    
			case 3: // about
				setCurrentState( HelpFunctions.GAME_ABOUT );
	    		break;
	    		
			case 4: // exit
				destroyGame();

				break;
			    
			default:
		}//switch

    }//doJobs
    protected void keyRepeated(int keyCode){
        // On the map, key repeats are ignored because m_nKeyDirection already stays set until
        // release. On other screens a held key acts as repeated presses, for example to scroll
        // menus.
        if( m_nCurrState != HelpFunctions.GAME_PLAYING ){
    		keyPressed(keyCode);
        }
    }
    protected void keyReleased(int keyCode){
        // Any release stops walking, since 0 matches none of the directions paintPlaying checks.
        m_nKeyDirection = 0;
    }

    protected void keyPressed( int keyCode ) {

    	if( m_nCurrState == HelpFunctions.GAME_PLAYING ) {
    		keyPressedPlaying( keyCode );
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_COMBAT){
    		keyPressedCombat(keyCode);
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_MENU ) {
    		keyPressedMenu( keyCode );
    	}
 		else if( m_nCurrState == HelpFunctions.GAME_HELP ) {
    		keyPressedHelp( keyCode );
		}
		else if( m_nCurrState == HelpFunctions.GAME_PRODUCTINFO ) {
    		keyPressedProductInfo( keyCode );
		}
 		else if( m_nCurrState == HelpFunctions.GAME_ABOUT ) {
    		keyPressedAbout( keyCode );
		}
    	else if( m_nCurrState == HelpFunctions.GAME_TITLE ) {
    		keyPressedTitle( keyCode );
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_PAUSE ) {
    		keyPressedPause( keyCode );
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_LOGO ) {
    		// A key on the logo screen goes straight to loading.
    		setCurrentState( HelpFunctions.GAME_LOAD );
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_OVER ) {
    		keyPressedGameOver( keyCode );
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_LOCALSCORE ) {
    		keyPressedLocalScore( keyCode );
    	}
 
    	
    	// Records the time of every key press, whatever the state.
    	m_lTimeMillis = System.currentTimeMillis();
 		
    }
    void keyPressedGameOver( int keyCode ) {
    	if( keyCode == KEY_SOFTKEY2
    		|| getGameAction( keyCode ) == FIRE ){
        	// The logo is loaded again because the menu paints ImageMove as its backdrop, and the
        	// game-over screen left the result picture there.
        	ImageMove = loadImages("logo.png");
			setCurrentState( HelpFunctions.GAME_MENU );
    	}
    }
    void keyPressedLocalScore( int keyCode ) {
    	if( keyCode == KEY_SOFTKEY2
        		|| getGameAction( keyCode ) == FIRE ){
    		// Goes back to the main menu or the pause menu depending on which one was entered
    		// last.
    		if(m_bMenu)
    			setCurrentState( HelpFunctions.GAME_MENU );
    		else
    			setCurrentState( HelpFunctions.GAME_PAUSE );
    		m_bMenu = true;
    		m_bGameOver = false;
    	}
    }    
    void keyPressedPlaying( int keyCode ) {
    	// Either soft key pauses the game. Any other key updates the walking direction.
    	if( keyCode == KEY_SOFTKEY2 
    			|| keyCode == KEY_SOFTKEY1
    	){
    		setCurrentState( HelpFunctions.GAME_PAUSE );
    	}
    	else{
    		m_nKeyDirection = getKeyDirection( keyCode );
    	}
    }
    void keyPressedCombat( int keyCode ) {
    	if( keyCode == KEY_SOFTKEY2 
    			|| keyCode == KEY_SOFTKEY1
    	){
    		setCurrentState( HelpFunctions.GAME_PAUSE );
    	}
    	else{
    		m_nKeyDirection = getKeyDirection( keyCode );
    		// Up and left move the choice one step back, down and right one step forward, and
    		// both wrap within 0..2. The choice only moves while m_nCombatStatus is 0, so it
    		// cannot change while a round is animating.
    		switch( m_nKeyDirection ){
	    		case UP:
	    		case LEFT:
	    			if(m_nCombatStatus==0){
	    				if(m_nCombatMenuIndex==0){
	    					m_nCombatMenuIndex=2;
	    				}
	    				else{
	    					m_nCombatMenuIndex--;
	    				}
	    			}
	    			break;
	    		case RIGHT:
	    		case DOWN:
	    			if(m_nCombatStatus==0){
	    				if(m_nCombatMenuIndex==2){
	    					m_nCombatMenuIndex=0;
	    				}
	    				else{
	    					m_nCombatMenuIndex++;
	    				}
	    			}
	    			break;
	    		case FIRE:
	    			if(m_nCombatStatus==0){
		    			// The opponent's choice is a random int folded to its magnitude and
		    			// reduced modulo 3.
		    			int iRandom = rnd.nextInt();
				    	if(iRandom < 0)
				    		iRandom = -iRandom;
		    			m_nBadCombatMenuIndex = iRandom%3;
		    			// Equal choices tie. The player wins when their index is one below the
		    			// opponent's, or when they pick 2 against 0. For example, 0 against 1 and
		    			// 2 against 0 hit the enemy, while 1 against 0 hits the player.
		    			if(m_nCombatMenuIndex==m_nBadCombatMenuIndex){
		    				//nothing
		    				m_nCombatStatus = 3;
		    			}
		    			else if((m_nCombatMenuIndex-m_nBadCombatMenuIndex==-1) || (m_nCombatMenuIndex-m_nBadCombatMenuIndex==2)){
		    				//bad is hit
		    				m_nCombatStatus = 1;
		    				// Damage is the winner's iAttack, with health floored at 0. For
		    				// example, 30 health and 40 attack leave 0 rather than -10, which the
		    				// combat painter checks for with equality.
		    				if(unitBad[m_nBadIndex].iBlood-unitMain.iAttack>0)
		    					unitBad[m_nBadIndex].iBlood=unitBad[m_nBadIndex].iBlood-unitMain.iAttack;
		    				else
		    					unitBad[m_nBadIndex].iBlood=0;
		    			}
		    			else{
		    				m_nCombatStatus = 2;
		    				// The same rule applies with roles swapped, using the enemy's attack
		    				// against the player's health.
		    				if(unitMain.iBlood-unitBad[m_nBadIndex].iAttack>0)
		    					unitMain.iBlood=unitMain.iBlood-unitBad[m_nBadIndex].iAttack;
		    				else
		    					unitMain.iBlood=0;
		    			}	    				
	    			}
	    			break;

	    		default:
	    			break;
    		}
    	}
    }
    void keyPressedTitle( int keyCode ) {
    	// Left soft key opens the main menu. Right soft key or fire starts a game at once.
    	if( keyCode == KEY_SOFTKEY1 ){
    		setCurrentState( HelpFunctions.GAME_MENU );
    	}
    	else if( keyCode == KEY_SOFTKEY2
    		|| getGameAction( keyCode ) == FIRE ){
    		doJobs( 0 );
    	}
    }
    void keyPressedPause( int keyCode ) {
    	// Up and down wrap within 1..4. The explicit repaint is needed because run does not
    	// repaint while paused.
    	if( getGameAction( keyCode ) == UP ){
    		if( m_nPauseIndex > 1 ){
    			m_nPauseIndex--;
    		}
    		else{
    			m_nPauseIndex = 4;
    		}
		   	repaint();
		   	serviceRepaints();
    	} 
    	else if( getGameAction( keyCode ) == DOWN ){
    		if( m_nPauseIndex < 4 ){
    			m_nPauseIndex++;
    		}
    		else{
    			m_nPauseIndex = 1;
    		}
		   	repaint();
		   	serviceRepaints();
    	}
    	else if( keyCode == KEY_SOFTKEY1
        		|| getGameAction( keyCode ) == FIRE ){
    		// Confirms the highlighted entry. Help, info and about return here through GAME_PREV.
    		doJobs( m_nPauseIndex );
    	}
    	else if( keyCode == KEY_SOFTKEY2 ){
    		// Right soft key resumes whatever was paused by returning to the previous state. That
    		// restarts the tone for play or combat.
    		m_bMenu = true;
    		setCurrentState( HelpFunctions.GAME_PREV );
    	}
    }       
 	void keyPressedAbout( int keyCode ) {
		if( keyCode == KEY_SOFTKEY2
			|| getGameAction( keyCode ) == FIRE ){
			// Going back to the previous state returns to the main menu or the pause menu,
			// whichever opened this screen.
			setCurrentState( HelpFunctions.GAME_PREV );
		}
    }	
	void keyPressedProductInfo( int keyCode ) {
		if( keyCode == KEY_SOFTKEY2
			|| getGameAction( keyCode ) == FIRE ){
			setCurrentState( HelpFunctions.GAME_PREV );
		}
    }	
	void keyPressedHelp( int keyCode ) {
		if( keyCode == KEY_SOFTKEY2
			|| getGameAction( keyCode ) == FIRE ){
			setCurrentState( HelpFunctions.GAME_PREV );
		}
    }	    
    void keyPressedMenu( int keyCode ) {
    	
    	if( getGameAction( keyCode ) == UP ){
    		// Up and down wrap within 0..4. serviceRepaints shows the move at once instead of
    		// waiting for run's next 200 ms repaint.
    		if( m_nMenuIndex > 0 ){
    			m_nMenuIndex--;
    		}
    		else{
    			m_nMenuIndex = 4;
    		}
		   	repaint();
		   	serviceRepaints();
    	} 
    	else if( getGameAction( keyCode ) == DOWN ){
    		if( m_nMenuIndex < 4 ){
    			m_nMenuIndex++;
    		}
    		else{
    			m_nMenuIndex = 0;
    		}
		   	repaint();
		   	serviceRepaints();
    	}
    	else if( keyCode == KEY_SOFTKEY1 
        		|| getGameAction( keyCode ) == FIRE
        ){
    		doJobs( m_nMenuIndex );
    	}
    	else if( keyCode == KEY_SOFTKEY2 ){
    		// Right soft key goes back to the title screen.
    		setCurrentState( HelpFunctions.GAME_TITLE );
    	}
 
    	
    } 
    
    // maps the number keys 2/4/5/6/8 to the matching game actions
    int getKeyDirection( int keyCode ){
    	
		if( keyCode == KEY_NUM5 ) {
    		return FIRE;
		}
		else if( keyCode == KEY_NUM2 ){
			return UP;
		}			
		else if( keyCode == KEY_NUM4 ){
			return LEFT;
		}	
		else if( keyCode == KEY_NUM6 ){
			return RIGHT;
		}
		else if( keyCode == KEY_NUM8 ){
			return DOWN;
		}			    	
     	else{
    		// Keys other than these five fall back to the device's own game-action mapping, so
    		// arrow keys and the number pad both work.
    		return getGameAction( keyCode );
    	}
    }
    
        
    void startGame() {
		if( runner == null ){
	    	runner = new Thread( this );
	    	runner.start();
	   	}
    }
    
    void pauseGame() {
        
    	// Only play is paused. Calls in any other state leave the state unchanged.
    	if( m_nCurrState == HelpFunctions.GAME_PLAYING ){
	   		setCurrentState( HelpFunctions.GAME_PAUSE );
	   	}
    }   
    
    void destroyGame() {
    	// The sound is stopped and released before the midlet is told to shut down.
    	StopSound();
        midlet.destroyApp( false ); 
        midlet.notifyDestroyed();
    }
    
    void sleep( int d ) {
    	
        try {
            // Any exception, including an interrupt, is swallowed, so an interrupted sleep just
            // ends early.
            Thread.sleep( d );
        } catch( Exception e ) {}

    }
    void setCurrentState( int state ){
    	
    	// Going back restores the previous state and moves the older one up, but keeps the older
    	// slot unchanged. For example, PLAYING, then PAUSE, then HELP, then PREV returns to PAUSE
    	// with PLAYING as previous, and a second PREV returns to PLAYING.
    	if( state == HelpFunctions.GAME_PREV ){ 
        	m_nCurrState = m_nPreviousState;
        	m_nPreviousState = m_nSecondPreviousState;
    	}
    	else{
	    	m_nSecondPreviousState = m_nPreviousState;
	    	m_nPreviousState = m_nCurrState; 
	    	m_nCurrState = state;
    	}
    	// Playing and combat restart the looping background tone on every entry. Game over and
    	// pause stop it.
    	if(m_nCurrState==HelpFunctions.GAME_OVER){
    		PauseSoundBack();
    	}
    	else if(m_nCurrState==HelpFunctions.GAME_PAUSE){
    		PauseSoundBack();
    	}
    	else if(m_nCurrState==HelpFunctions.GAME_COMBAT){
    		PlaySoundBack(backgroundTone,Sound.FORMAT_TONE);
    	}
    	else if(m_nCurrState==HelpFunctions.GAME_PLAYING){
    		PlaySoundBack(backgroundTone,Sound.FORMAT_TONE);
    	}
    	// Entering the logo restarts the HelpFunctions stopwatch, which paintPlaying also uses for
    	// the banner timeout.
    	if( m_nCurrState == HelpFunctions.GAME_LOGO ){
    		HELP_FUNCTIONS.resetStopWatchTime();
    	}
    	else if( m_nCurrState == HelpFunctions.GAME_PAUSE ){
    		// Pause must never select row 0, which the pause list does not show, so a fresh 0 is
    		// moved to 1.
    		if(m_nPauseIndex==0)	m_nPauseIndex =1;
    	}    	
    	if( m_nCurrState == HelpFunctions.GAME_TITLE ){
    		m_bMenu = true;
    	}
    	
    	if( m_nCurrState == HelpFunctions.GAME_PAUSE ){
    		m_bMenu = false;
    	}
    	
	   	// Each state change requests a repaint, which also covers states that run does not repaint
	   	// on its own, such as pause.
	   	repaint();
    	
    }
    
    
    /**
     * Loads the image for one slot and reports whether loading is finished. Each call advances the
     * shared counter that also drives the progress bar.
     */
    boolean loadImages( int index ){
        String s = "/spy/res/" + index + ".png";
        try{
            IMAGES[index] = Image.createImage( s );
        }
        catch (NullPointerException e) {
        	System.out.println( e.getMessage() );
        }
        catch(Exception e) {
        	System.out.println( e.getMessage() );
        }
        // The counter advances even when loading fails, so a missing file leaves its slot null
        // instead of stalling the loader.
        m_nCurrentImgIndex++;
        // The counter reaches 36 after slot 35 has been attempted, and only then does this return
        // true.
        if( m_nCurrentImgIndex > 35 ){
        	return true;
        }
		return false;
    } 
    /**
     * Loads a named picture from the resource folder and returns it, or null if loading fails.
     * Callers store the result in ImageMove or ImageMove2, which painters null-check.
     */
    Image loadImages( String s ){
        s = "/spy/res/" + s;
        Image curImages = null;
        try{
        	curImages = Image.createImage( s );
        }
        catch (NullPointerException e) {
        	System.out.println( e.getMessage() );
        }
        catch(Exception e) {
        	System.out.println( e.getMessage() );
        }

		return curImages;
    } 
    /**
     * Loads slots begin through end inclusive without touching the progress counter.
     */
    void loadImages( int begin, int end ){
    	int index;
    	String s;
    	for( index = begin; index <= end; index++ ){
	        s = "/spy/res/" + index + ".png";
	        try{
	            IMAGES[index] = Image.createImage( s );
	        }
	        catch (NullPointerException e) {
	        	System.out.println( e.getMessage() );
	        }
	        catch(Exception e) {
	        	System.out.println( e.getMessage() );
	        }
    	}
    }
    
    void clearScreen( Graphics g, int color ){
    	// The clip is reset first so the fill covers the whole screen even after a sprite draw
    	// left a small clip on this Graphics.
    	g.setClip(0,0, SCREEN_WIDTH, SCREEN_HEIGHT);
    	g.setColor( color );
    	g.fillRect( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT );
    }
 	
    /**
     * Creates the five enemies and nine walls once. initLevel only reconfigures these objects, so
     * this must run before the first game starts.
     */
    void initUnit(){
    	unitBad = new Unit[5];
    	for(int i = 0; i < 5; i++){
	 		unitBad[i] = new Unit();
			unitBad[i].InitUnitBadClass();
    	}
    	unitBar = new MapBlock[9];
    	for(int i = 0; i < unitBar.length; i++){
	 		unitBar[i] = new MapBlock();
    	}
    } 
    /**
     * Starts a new game at level 1 with zero score and kills, one life and full health, then
     * builds the first level.
     */
    void initUnitStartGame(){
    	m_nLevel = 1;
    	m_nScore = 0;
    	m_nKills = 0;
    	m_nLife = 1;
    	unitMain.iBlood=100;
    	initLevel();
    } 
    void initLevel(){
 		unitMain.bLost = false;
 		// Every level sets all five enemy slots, all nine wall slots and both pickups, either to a
 		// configuration or to bLost, so nothing carries over from the previous layout.
 		m_nFreq = 0;
 		switch( m_nLevel ){
 		case 1:
 			// Levels 1, 6 and 11 place the player at (0, 174) with the three-frame sheet 23. Most
 			// other levels keep the current x and start at SCREEN_HEIGHT-15 with sheet 22, so a
 			// player who walked off the top reappears at the bottom in the same column.
 			unitMain.InitUnitMain(23, 3, IMAGES[23].getWidth()/3, IMAGES[23].getHeight(), 0, 174, 0, 2);

 			// Each enemy is configured in two calls: sprite sheet, frame count, frame size, start
 			// position and further parameters, then its patrol path and a rectangle. Enemies set
 			// up with sheet 19 are given 1 where those set up with 18 or 20 are given 2.
 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 21, 113, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(21, 113, 140, 113, 12, 123, 175, 139);
 			unitBad[1].InitUnitBadAll(20, 2, IMAGES[20].getWidth()/2, IMAGES[20].getHeight(), 40, 47, 0, 2, 4);
 			unitBad[1].InitUnitBadPath(40, 47, 126, 47, 0, 56, 159, 72);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 3, -27, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(3, -27, 3, 41, 0, 0, 24, 139);
 			unitBad[3].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 69, -10, 0, 2, 2);
 			unitBad[3].InitUnitBadPath(62, -10, 140, -10, 62, 2, 176, 16);
 			// Slot 4 is unused on this level and is skipped by painting and collision.
 			unitBad[4].bLost = true;

 			// Level 1 has no health pickup and no documents, so it can only be left by walking off
 			// the top edge.
 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			// Walls are rectangles given by their corner coordinates. Only these block the player.
 			// PaintBack draws the matching pictures separately, so the two must be kept aligned
 			// when a layout changes.
 			unitBar[0].SetParm(31, 0, 61, 51, 0);
 			unitBar[1].SetParm(84, 27, 132, 51, 0);
 			unitBar[2].SetParm(158, 26, 176, 84, 0);
 			unitBar[3].SetParm(0, 81, 13, 149, 0);
 			unitBar[4].SetParm(45, 86, 107, 122, 0);
 			unitBar[5].SetParm(136, 86, 176, 122, 0);
 			unitBar[6].SetParm(0, 151, 79, 185, 0);
 			unitBar[7].SetParm(110, 151, 148, 185, 0);
 			unitBar[8].bLost = true;
 			break;
 		case 2:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 9, 109, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(9, 109, 136, 109, 7, 121, 170, 137);
 			unitBad[1].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 27, 30, 0, 1, 3);
 			unitBad[1].InitUnitBadPath(27, 30, 27, 109, 36, 57, 52, 144);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 145, 30, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(145, 30, 145, 109, 154, 57, 168, 144);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 3, -27, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(3, -27, 3, 41, 0, 0, 24, 91);
 			unitBad[4].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 119, -27, 0, 1, 3);
 			unitBad[4].InitUnitBadPath(119, -27, 119, 41, 122, 0, 135, 91);

 			// Level 2 offers a health pickup, which paintPlaying draws using the pickup's iType as
 			// the sprite index.
 			unitHealth.SetParm(120, 73, 134, 84, 15);
 			unitDocuments.bLost = true;

 			unitBar[0].SetParm(31, 0, 55, 58, 0);
 			unitBar[1].SetParm(90, 0, 110, 38, 0);
 			unitBar[2].SetParm(147, 0, 176, 56, 0);
 			unitBar[3].SetParm(0, 94, 25, 118, 0);
 			unitBar[4].SetParm(87, 70, 112, 91, 0);
 			unitBar[5].SetParm(62, 94, 142, 118, 0);
 			unitBar[6].SetParm(0, 146, 40, 180, 0);
 			unitBar[7].SetParm(70, 146, 110, 180, 0);
 			unitBar[8].SetParm(139, 146, 176, 180, 0);
 			break;
 		case 3:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 28, 117, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(28, 117, 116, 117, 28, 129, 146, 143);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 28, 66, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(28, 66, 116, 66, 28, 83, 146, 94);
 			unitBad[2].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 28, 17, 0, 2, 2);
 			unitBad[2].InitUnitBadPath(28, 17, 116, 17, 28, 30, 146, 43);
 			unitBad[3].bLost = true;
 			unitBad[4].bLost = true;

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(0, 0, 23, 179, 0);
 			unitBar[1].SetParm(0, 54, 105, 78, 0);
 			unitBar[2].SetParm(0, 153, 89, 179, 0);
 			unitBar[3].SetParm(64, 0, 114, 26, 0);
 			unitBar[4].SetParm(59, 100, 176, 125, 0);
 			unitBar[5].SetParm(128, 153, 176, 179, 0);
 			unitBar[6].SetParm(152, 0, 176, 179, 0);
 			unitBar[7].bLost = true;
 			unitBar[8].bLost = true;
 			break;
 		case 4:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 67, 145, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(67, 145, 170, 145, 76, 158, 170, 170);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), -17, 70, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(-17, 70, 52, 70, 0, 92, 82, 102);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 149, 35, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(149, 35, 149, 122, 155, 60, 167, 176);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 79, -27, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(79, -27, 79, 44, 86, 0, 106, 79);
 			unitBad[4].bLost = true;

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(0, 0, 27, 89, 0);
 			unitBar[1].SetParm(27, 25, 74, 65, 0);
 			unitBar[2].SetParm(115, 0, 176, 32, 0);
 			unitBar[3].SetParm(150, 31, 176, 56, 0);
 			unitBar[4].SetParm(0, 107, 50, 146, 0);
 			unitBar[5].SetParm(22, 147, 74, 171, 0);
 			unitBar[6].SetParm(87, 83, 150, 123, 0);
 			unitBar[7].SetParm(122, 121, 149, 154, 0);
 			unitBar[8].bLost = true;
 			break;
 		case 5:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 108, 130, 0, 1, 3);
 			unitBad[0].InitUnitBadPath(108, 130, 108, 193, 112, 125, 128, 207);
 			unitBad[1].InitUnitBadAll(20, 2, IMAGES[20].getWidth()/2, IMAGES[20].getHeight(), 165, 112, 0, 2, 4);
 			unitBad[1].InitUnitBadPath(27, 112, 165, 112, 27, 121, 174, 135);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 19, 0, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(19, 0, 19, 45, 23, 22, 37, 144);
 			unitBad[3].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 51, 49, 0, 2, 2);
 			unitBad[3].InitUnitBadPath(51, 49, 170, 49, 4, 63, 175, 76);
 			unitBad[4].InitUnitBadAll(21, 2, IMAGES[21].getWidth()/2, IMAGES[21].getHeight(), 79, 27, 0, 4, 3);
 			unitBad[4].InitUnitBadPath(79, 27, 79, 27, 79, 27, 111, 67);

 			unitHealth.bLost= true;
 			// Level 5 holds the documents, and taking them shows the level-clear banner. The
 			// level-5 and level-10 banners use their own cell index in paintPlaying.
 			unitDocuments.SetParm(84, 23, 100, 44, 16);
 			
 			unitBar[0].SetParm(0, 0, 176, 23, 0);
 			unitBar[1].SetParm(43, 13, 68, 61, 0);
 			unitBar[2].SetParm(119, 13, 144, 61, 0);
 			unitBar[3].SetParm(0, 79, 24, 158, 0);
 			unitBar[4].SetParm(50, 85, 100, 110, 0);
 			unitBar[5].SetParm(100, 85, 127, 124, 0);
 			unitBar[6].SetParm(152, 85, 176, 110, 0);
 			unitBar[7].SetParm(41, 145, 105, 182, 0);
 			unitBar[8].SetParm(135, 145, 176, 182, 0);
 			break;
 		case 6:
 			unitMain.InitUnitMain(23, 3, IMAGES[23].getWidth()/3, IMAGES[23].getHeight(), 0, 174, 0, 2);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), -13, 110, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(-13, 110, 43, 110, 2, 125, 69, 136);
 			unitBad[1].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 151, 89, 0, 1, 3);
 			unitBad[1].InitUnitBadPath(151, 89, 151, 150, 159, 116, 171, 183);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 79, 62, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(79, 62, 79, 138, 86, 3, 99, 173);
 			unitBad[3].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 23, -6, 0, 2, 2);
 			unitBad[3].InitUnitBadPath(23, -6, 83, -6, 24, 6, 103, 25);
 			unitBad[4].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 147, -16, 0, 1, 3);
 			unitBad[4].InitUnitBadPath(147, -16, 147, 41, 157, 1, 168, 75);

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(0, 0, 21, 87, 0);
 			unitBar[1].SetParm(21, 29, 79, 70, 0);
 			unitBar[2].SetParm(104, 18, 145, 55, 0);
 			unitBar[3].SetParm(33, 101, 71, 120, 0);
 			unitBar[4].SetParm(71, 101, 83, 152, 0);
 			unitBar[5].SetParm(0, 143, 48, 185, 0);
 			unitBar[6].SetParm(136, 77, 176, 112, 0);
 			unitBar[7].SetParm(129, 113, 151, 152, 0);
 			unitBar[8].SetParm(82, 187, 176, 208, 0);
 			break;
 		case 7:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 18, 171, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(18, 171, 151, 171, 0, 189, 176, 201);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 29, 109, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(29, 109, 148, 109, 25, 126, 175, 137);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 42, -20, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(42, -20, 42, 64, 42, 0, 66, 100);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 114, -20, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(114, -20, 114, 64, 114, 0, 114, 100);
 			unitBad[4].bLost = true;

 			unitHealth.SetParm(120, 73, 134, 85, 15);
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(0, 0, 24, 184, 0);
 			unitBar[1].SetParm(83, 0, 109, 42, 0);
 			unitBar[2].SetParm(154, 0, 176, 79, 0);
 			unitBar[3].SetParm(92, 71, 103, 100, 0);
 			unitBar[4].SetParm(53, 101, 138, 121, 0);
 			unitBar[5].SetParm(24, 163, 62, 184, 0);
 			unitBar[6].SetParm(62, 146, 83, 184, 0);
 			unitBar[7].SetParm(117, 146, 138, 184, 0);
 			unitBar[8].SetParm(138, 163, 176, 184, 0);
 			break;
 		case 8:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 5, 167, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(5, 167, 105, 167, 5, 181, 176, 198);
 			unitBad[1].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 47, 134, 0, 1, 3);
 			unitBad[1].InitUnitBadPath(47, 134, 47, 135, 47, 134, 67, 208);
 			unitBad[2].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 4, 94, 0, 2, 2);
 			unitBad[2].InitUnitBadPath(4, 94, 131, 94, 2, 104, 150, 120);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 36, -20, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(36, -20, 36, 36, 36, 0, 57, 72);
 			unitBad[4].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 151, -20, 0, 1, 3);
 			unitBad[4].InitUnitBadPath(151, -20, 151, 36, 151, 0, 172, 72);

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(0, 0, 26, 51, 0);
 			unitBar[1].SetParm(64, 0, 88, 78, 0);
 			unitBar[2].SetParm(120, 22, 144, 62, 0);
 			unitBar[3].SetParm(38, 78, 113, 99, 0);
 			unitBar[4].SetParm(155, 74, 176, 130, 0);
 			unitBar[5].SetParm(29, 129, 40, 180, 0);
 			unitBar[6].SetParm(40, 129, 76, 149, 0);
 			unitBar[7].SetParm(76, 129, 88, 180, 0);
 			unitBar[8].SetParm(136, 130, 176, 166, 0);
 			break;
 		case 9:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 15, 107, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(15, 107, 170, 107, 0, 119, 176, 133);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 15, 47, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(15, 47, 170, 47, 0, 59, 176, 72);
 			unitBad[2].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 15, -12, 0, 2, 2);
 			unitBad[2].InitUnitBadPath(15, -12, 170, -12, 0, 0, 176, 16);
 			unitBad[3].bLost = true;
 			unitBad[4].bLost = true;

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(31, 23, 70, 60, 0);
 			unitBar[1].SetParm(104, 23, 143, 60, 0);
 			unitBar[2].SetParm(31, 83, 70, 120, 0);
 			unitBar[3].SetParm(104, 83, 143, 120, 0);
 			unitBar[4].SetParm(31, 144, 70, 180, 0);
 			unitBar[5].SetParm(104, 144, 143, 180, 0);
 			unitBar[6].bLost = true;
 			unitBar[7].bLost = true;
 			unitBar[8].bLost = true;
 			break;
 		case 10:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(21, 2, IMAGES[21].getWidth()/2, IMAGES[21].getHeight(), 77, 25, 0, 4, 3);
 			unitBad[0].InitUnitBadPath(77, 25, 77, 25, 77, 25, 108, 67);
 			unitBad[4].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 3, 75, 0, 1, 3);
 			unitBad[4].InitUnitBadPath(3, 75, 3, 168, 3, 57, 19, 208);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 20, 106, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(20, 106, 112, 106, 0, 121, 136, 135);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 156, 75, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(156, 75, 156, 168, 156, 57, 156, 208);
 			unitBad[3].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 20, 51, 0, 2, 2);
 			unitBad[3].InitUnitBadPath(20, 51, 112, 51, 0, 62, 176, 75);

 			unitHealth.bLost = true;
 			// Level 10 holds the documents in the upper middle of the map.
 			unitDocuments.SetParm(80, 22, 101, 48, 16);
 			
 			unitBar[0].SetParm(0, 0, 176, 35, 0);
 			unitBar[1].SetParm(51, 35, 74, 57, 0);
 			unitBar[2].SetParm(109, 35, 132, 57, 0);
 			unitBar[3].SetParm(29, 85, 111, 122, 0);
 			unitBar[4].SetParm(137, 86, 149, 171, 0);
 			unitBar[5].SetParm(21, 146, 128, 182, 0);
 			unitBar[6].bLost = true;
 			unitBar[7].bLost = true;
 			unitBar[8].bLost = true;
 			break;
 		case 11:
 			unitMain.InitUnitMain(23, 3, IMAGES[23].getWidth()/3, IMAGES[23].getHeight(), 0, 174, 0, 2);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 83, 99, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(83, 99, 176, 99, 60, 107, 176, 126);
 			unitBad[1].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 3, 0, 0, 1, 3);
 			unitBad[1].InitUnitBadPath(3, 0, 3, 115, 3, 0, 24, 149);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 60, 50, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(60, 50, 60, 146, 60, 50, 83, 180);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 153, 0, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(153, 0, 153, 44, 153, 0, 175, 78);
 			unitBad[4].bLost = true;

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(57, 0, 84, 33, 0);
 			unitBar[1].SetParm(30, 30, 84, 63, 0);
 			unitBar[2].SetParm(84, 30, 111, 89, 0);
 			unitBar[3].SetParm(111, 30, 152, 55, 0);
 			unitBar[4].SetParm(138, 78, 176, 103, 0);
 			unitBar[5].SetParm(31, 95, 59, 152, 0);
 			unitBar[6].SetParm(0, 153, 59, 177, 0);
 			unitBar[7].SetParm(88, 133, 148, 179, 0);
 			unitBar[8].bLost = true;
 			break;
 		case 12:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 152, -15, 0, 1, 3);
 			unitBad[0].InitUnitBadPath(152, -15, 152, 34, 152, 0, 176, 67);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 1, 97, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(1, 97, 170, 97, 0, 103, 176, 125);
 			unitBad[2].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 1, 36, 0, 2, 2);
 			unitBad[2].InitUnitBadPath(1, 36, 170, 36, 0, 49, 176, 66);
 			unitBad[3].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 1, 172, 0, 2, 2);
 			unitBad[3].InitUnitBadPath(1, 172, 170, 172, 0, 181, 176, 200);
 			unitBad[4].bLost = true;

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(0, 0, 19, 48, 0);
 			unitBar[1].SetParm(49, 20, 86, 44, 0);
 			unitBar[2].SetParm(118, 0, 146, 48, 0);
 			unitBar[3].SetParm(33, 70, 112, 99, 0);
 			unitBar[4].SetParm(153, 66, 176, 99, 0);
 			unitBar[5].SetParm(31, 132, 71, 179, 0);
 			unitBar[6].SetParm(102, 132, 142, 179, 0);
 			unitBar[7].bLost = true;
 			unitBar[8].bLost = true;
 			break;
 		case 13:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 5, 69, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(5, 69, 170, 69, 0, 81, 176, 95);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 5, 117, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(5, 117, 170, 117, 0, 130, 176, 148);
 			unitBad[2].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 2, 23, 0, 2, 2);
 			unitBad[2].InitUnitBadPath(2, 23, 68, 23, 0, 28, 91, 48);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 152, -15, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(152, -15, 152, 68, 152, 0, 175, 104);
 			unitBad[4].bLost = true;

 			unitHealth.SetParm(31, 128, 43, 141, 15);
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(28, 0, 67, 22, 0);
 			unitBar[1].SetParm(17, 57, 58, 81, 0);
 			unitBar[2].SetParm(89, 33, 149, 80, 0);
 			unitBar[3].SetParm(23, 104, 102, 129, 0);
 			unitBar[4].SetParm(136, 106, 176, 130, 0);
 			unitBar[5].SetParm(0, 153, 119, 177, 0);
 			unitBar[6].SetParm(155, 153, 176, 177, 0);
 			unitBar[7].bLost = true;
 			unitBar[8].bLost = true;
 			break;
 		case 14:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 0, 42, 0, 2, 2);
 			unitBad[0].InitUnitBadPath(0, 42, 170, 42, 0, 54, 176, 71);
 			unitBad[1].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 0, 137, 0, 2, 2);
 			unitBad[1].InitUnitBadPath(0, 137, 170, 137, 0, 149, 176, 173);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 1, -15, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(1, -15, 1, 111, 0, 0, 24, 205);
 			unitBad[3].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 150, -15, 0, 1, 3);
 			unitBad[3].InitUnitBadPath(150, -15, 150, 111, 150, 0, 176, 205);
 			unitBad[4].bLost = true;

 			unitHealth.bLost = true;
 			unitDocuments.bLost = true;
 			
 			unitBar[0].SetParm(26, 28, 143, 53, 0);
 			unitBar[1].SetParm(27, 77, 47, 145, 0);
 			unitBar[2].SetParm(79, 76, 99, 176, 0);
 			unitBar[3].SetParm(127, 75, 147, 147, 0);
 			unitBar[4].bLost = true;
 			unitBar[5].bLost = true;
 			unitBar[6].bLost = true;
 			unitBar[7].bLost = true;
 			unitBar[8].bLost = true;
 			break;
 		case 15:
 			unitMain.InitUnitMain(22, 2, IMAGES[22].getWidth()/2, IMAGES[22].getHeight(), unitMain.iX, SCREEN_HEIGHT-15, 0, 1);

 			unitBad[0].InitUnitBadAll(21, 2, IMAGES[21].getWidth()/2, IMAGES[21].getHeight(), 76, 18, 0, 4, 3);
 			unitBad[0].InitUnitBadPath(76, 18, 76, 18, 76, 18, 106, 66);
 			unitBad[1].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 5, 20, 0, 1, 3);
 			unitBad[1].InitUnitBadPath(5, 20, 5, 90, 0, 0, 28, 124);
 			unitBad[2].InitUnitBadAll(19, 2, IMAGES[19].getWidth()/2, IMAGES[19].getHeight(), 153, 20, 0, 1, 3);
 			unitBad[2].InitUnitBadPath(153, 20, 153, 90, 153, 0, 176, 124);
 			unitBad[3].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 29, 84, 0, 2, 2);
 			unitBad[3].InitUnitBadPath(29, 84, 127, 84, 0, 93, 175, 114);
 			unitBad[4].InitUnitBadAll(18, 2, IMAGES[18].getWidth()/2, IMAGES[18].getHeight(), 75, 130, 0, 2, 2);
 			unitBad[4].InitUnitBadPath(29, 130, 127, 130, 0, 130, 175, 166);

 			unitHealth.SetParm(30, 127, 47, 140, 15);
 			// Level 15 has both pickups. Taking the documents here calls NextLevel directly, which
 			// ends the game as a win.
 			unitDocuments.SetParm(85, 22, 101, 42, 16);
 			
 			unitBar[0].SetParm(0, 0, 72, 43, 0);
 			unitBar[1].SetParm(104, 0, 176, 43, 0);
 			unitBar[2].SetParm(72, 0, 104, 21, 0);
 			unitBar[3].SetParm(30, 65, 70, 90, 0);
 			unitBar[4].SetParm(110, 65, 149, 90, 0);
 			unitBar[5].SetParm(0, 124, 19, 187, 0);
 			unitBar[6].SetParm(19, 163, 40, 187, 0);
 			unitBar[7].SetParm(59, 116, 139, 147, 0);
 			unitBar[8].SetParm(156, 123, 176, 149, 0);
 			break;
 		}
    }
    
    /**
     * Called when the banner times out, when the player leaves through the top, or when the
     * documents are taken on level 15. Each call adds 200 points.
     */
    protected void  NextLevel(){
    	m_nScore = m_nScore + 200;
    	// Beyond level 15 there is nothing to build: the win picture is loaded and the game-over
    	// screen shows it.
    	if(m_nLevel >= 15){
    		ImageMove = loadImages("succ.png");
    		setCurrentState( HelpFunctions.GAME_OVER );
    	}
    	else{
    		m_nLevel++;
    		initLevel();
    	}
    }
    /**
     * Restarts the current level after a lost fight. initLevel does not touch score, kills or
     * lives.
     */
    protected void SameLevel(){
    	initLevel();
    }
    
    /**
     * Tiles the map floor into the offscreen buffer, not into the Graphics passed in. Levels 1 to
     * 5 use tile 1, 6 to 10 tile 6, and 11 to 15 tile 12. Slot 1 sets the tile size, so all three
     * tiles are assumed to be the same size.
     */
    void PaintBackGround( Graphics g ){
    	int iLevel = 1;
    	if(m_nLevel<=5)iLevel = 1;
    	else if(m_nLevel>5 && m_nLevel<=10) iLevel = 6;
    	else iLevel = 12;
    	int W = IMAGES[1].getWidth();
		int H = IMAGES[1].getHeight();
        // One extra row and column cover a partial tile at the edge. For example, a 208-pixel
        // screen with 16-pixel tiles gives 208/16+1 = 14 rows.
        int row = (SCREEN_HEIGHT / H) + 1;
        int col = (SCREEN_WIDTH / W) + 1;
        for (int i = 0; i < row; i++)
        {
            for (int j = 0; j < col; j++)
            {
	        	m_gBuffer.drawImage(IMAGES[iLevel], j*W, i*H, Graphics.TOP|Graphics.LEFT);
            }
        }
    }
    void PaintBack(Graphics g){
       	m_gBuffer.setClip( 0, 0, SCREEN_WIDTH, 
    			SCREEN_HEIGHT);
       	PaintBackGround(g);
		// Draws each level's wall pictures over the floor. They are decoration only; collision
		// comes from the unitBar rectangles set in initLevel.
		switch(m_nLevel){
			case 1:
				//north wall
	        	m_gBuffer.drawImage(IMAGES[3], 26,0,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[3], 26,10,Graphics.TOP | Graphics.LEFT);
	        	
	        	//right wall
	        	m_gBuffer.drawImage(IMAGES[2], 84,25,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 108,25,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 158,24,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 158,48,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 158,66,Graphics.TOP | Graphics.LEFT);

	        	m_gBuffer.drawImage(IMAGES[3], -22,79,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[3], -22,117,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[3], 40,80,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[5], 56,84,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[5], 126,84,Graphics.TOP | Graphics.LEFT);
				//middle wall
	        	m_gBuffer.drawImage(IMAGES[5], -10,149,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[5], 30,149,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[5], 100,149,Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				//north wall
	        	m_gBuffer.drawImage(IMAGES[2], 27,0,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 27,14,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 27,34,Graphics.TOP | Graphics.LEFT);

	        	m_gBuffer.drawImage(IMAGES[2], 84,0,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 84,14,Graphics.TOP | Graphics.LEFT);
	        	
	        	m_gBuffer.drawImage(IMAGES[2], 145,0,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 145,14,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 145,34,Graphics.TOP | Graphics.LEFT);
        		//south
	        	m_gBuffer.drawImage(IMAGES[2], 0,92,Graphics.TOP | Graphics.LEFT);

	        	m_gBuffer.drawImage(IMAGES[2], 87,69,Graphics.TOP | Graphics.LEFT);

	        	m_gBuffer.drawImage(IMAGES[2], 59,91,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 85,91,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 110,91,Graphics.TOP | Graphics.LEFT);
	        	
	        	m_gBuffer.drawImage(IMAGES[5], -10,144,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[5], 60,144,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[5], 129,144,Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
				//左右
				for(int i = 0; i < 6; i++){
					m_gBuffer.drawImage(IMAGES[2], 0,i*25,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[2], 150,i*25,Graphics.TOP | Graphics.LEFT);
				}
				//上
				m_gBuffer.drawImage(IMAGES[2], 64,0,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[2], 87,0,Graphics.TOP | Graphics.LEFT);
				//左
				for(int i = 0; i < 3; i++)
				m_gBuffer.drawImage(IMAGES[2], 25+i*25,53,Graphics.TOP | Graphics.LEFT);
				//中
				for(int i = 0; i < 4; i++)
				m_gBuffer.drawImage(IMAGES[2], 59+i*22,99,Graphics.TOP | Graphics.LEFT);
				//下
				for(int i = 0; i < 4; i++)
				m_gBuffer.drawImage(IMAGES[2], 0+i*22,152,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 2; i++)
				m_gBuffer.drawImage(IMAGES[2], 128+i*22,152,Graphics.TOP | Graphics.LEFT);
				break;
			case 4:
				//左上
	        	m_gBuffer.drawImage(IMAGES[3], -5,0,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[4], 30,28,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 50,25,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[4], 5,48,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 26,44,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[4], 54,48,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 0,63,Graphics.TOP | Graphics.LEFT);
				//右上
	        	for(int i = 0; i < 3; i++)
				m_gBuffer.drawImage(IMAGES[3], 108+i*22,-12,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 85,78,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[4], 108,82,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 127,78,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[4], 91,105,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[2], 106,100,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[4], 130,105,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[3], 115,114,Graphics.TOP | Graphics.LEFT);
				//左中
				m_gBuffer.drawImage(IMAGES[3], -5,106,Graphics.TOP | Graphics.LEFT);
	        	m_gBuffer.drawImage(IMAGES[3], 17,106,Graphics.TOP | Graphics.LEFT);
				//左下
	        	m_gBuffer.drawImage(IMAGES[3], 18,128,Graphics.TOP | Graphics.LEFT);
				//右下
	        	m_gBuffer.drawImage(IMAGES[2], 48,146,Graphics.TOP | Graphics.LEFT); 
				break;
			case 5:
				for(int i = 0; i < 8; i++){
					m_gBuffer.drawImage(IMAGES[2], i*22,-2,Graphics.TOP | Graphics.LEFT);
				}
				//top
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[2], 40,17+i*22,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[2], 115,17+i*22,Graphics.TOP | Graphics.LEFT);
				}
				//left
				for(int i = 0; i < 4; i++){
					m_gBuffer.drawImage(IMAGES[2], -5,78+i*21,Graphics.TOP | Graphics.LEFT);
				}
				//middle
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[2], 48+i*26,84,Graphics.TOP | Graphics.LEFT);
				}
				//right
				m_gBuffer.drawImage(IMAGES[2], 100,97,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[2], 152,84,Graphics.TOP | Graphics.LEFT);
				//left
				m_gBuffer.drawImage(IMAGES[3], 36,140,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[5], 56,145,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[5], 125,145,Graphics.TOP | Graphics.LEFT);
				break;
			case 6:
				//left&right
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[7], -8,i*29,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[7], 9+i*22,29,Graphics.TOP | Graphics.LEFT);
				}
				//right first
				m_gBuffer.drawImage(IMAGES[9], 94,17,Graphics.TOP | Graphics.LEFT);
				//down left
				m_gBuffer.drawImage(IMAGES[10], 33,100,Graphics.TOP | Graphics.LEFT);
				//down right
				m_gBuffer.drawImage(IMAGES[11], 71,100,Graphics.TOP | Graphics.LEFT);
				//right
				m_gBuffer.drawImage(IMAGES[9], 136,76,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[7], 124,112,Graphics.TOP | Graphics.LEFT);
				//down middle
				for(int i=0; i<2; i++)
				m_gBuffer.drawImage(IMAGES[7], -5+i*22,143,Graphics.TOP | Graphics.LEFT);
				//down
				for(int i=0; i<4; i++)
				m_gBuffer.drawImage(IMAGES[8], 77+i*24,186,Graphics.TOP | Graphics.LEFT);
				break;
			case 7:
				m_gBuffer.drawImage(IMAGES[10], 24,163,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[10], 138,162,Graphics.TOP | Graphics.LEFT);
				//left
				for(int i = 0; i < 6; i++)
					m_gBuffer.drawImage(IMAGES[7], -8,i*31,Graphics.TOP | Graphics.LEFT);
				//top
				m_gBuffer.drawImage(IMAGES[7], 78,0,Graphics.TOP | Graphics.LEFT);
				//right
				for(int i = 0; i < 2; i++)
					m_gBuffer.drawImage(IMAGES[7], 149,i*40,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[11], 92,70,Graphics.TOP | Graphics.LEFT);
				//middle
				for(int i = 0; i < 3; i++)
					m_gBuffer.drawImage(IMAGES[10], 53+i*28,100,Graphics.TOP | Graphics.LEFT);
				//down
				m_gBuffer.drawImage(IMAGES[7], 54,144,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[7], 112,144,Graphics.TOP | Graphics.LEFT);
				break;
			case 8:
				//left
				for(int i = 0; i < 2; i++)
					m_gBuffer.drawImage(IMAGES[7], -8,i*26,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 3; i++)
					m_gBuffer.drawImage(IMAGES[7], 60,i*26,Graphics.TOP | Graphics.LEFT);
				//right top
				m_gBuffer.drawImage(IMAGES[7], 112,22,Graphics.TOP | Graphics.LEFT);
				//middle
				for(int i = 0; i < 2; i++)
					m_gBuffer.drawImage(IMAGES[10], 38+i*38,78,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 2; i++)
					m_gBuffer.drawImage(IMAGES[7], 148,74+i*30,Graphics.TOP | Graphics.LEFT);
				//down
				m_gBuffer.drawImage(IMAGES[11], 29,129,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[10], 40,129,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[11], 76,129,Graphics.TOP | Graphics.LEFT);
				//right
				m_gBuffer.drawImage(IMAGES[9], 126,130,Graphics.TOP | Graphics.LEFT);
				break;
			case 9:
				//left top
				m_gBuffer.drawImage(IMAGES[9], 21,22,Graphics.TOP | Graphics.LEFT);
				//right top
				m_gBuffer.drawImage(IMAGES[9], 94,22,Graphics.TOP | Graphics.LEFT);
				//left middle
				m_gBuffer.drawImage(IMAGES[9], 21,83,Graphics.TOP | Graphics.LEFT);
				//right middle
				m_gBuffer.drawImage(IMAGES[9], 94,83,Graphics.TOP | Graphics.LEFT);
				//left down
				m_gBuffer.drawImage(IMAGES[9], 21,144,Graphics.TOP | Graphics.LEFT);
				//right down
				m_gBuffer.drawImage(IMAGES[9], 94,144,Graphics.TOP | Graphics.LEFT);
				break;
			case 10:
				//top
				for(int i = 0; i < 10; i++){
					m_gBuffer.drawImage(IMAGES[7], i*17,-5,Graphics.TOP | Graphics.LEFT);
				}
				m_gBuffer.drawImage(IMAGES[8], 46,35,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[8], 104,35,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[9], 19+i*41,85,Graphics.TOP | Graphics.LEFT);
				}
				//right
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[11], 137,86+i*37,Graphics.TOP | Graphics.LEFT);
				}
				//bottom
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[9], 15+i*36,146,Graphics.TOP | Graphics.LEFT);
				}
				break;
			case 11:
				//north
				m_gBuffer.drawImage(IMAGES[14], 57,0,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[14], 30+i*26,33,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[14], 84,33+i*31,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 111+i*21,33,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 138+i*21,78,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[14], 31,95+i*31,Graphics.TOP | Graphics.LEFT);
				}
				//south
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[13], 0+i*21,153,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 88+i*21,133,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 88+i*21,154,Graphics.TOP | Graphics.LEFT);
				}
				break;
			case 12:
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[13], 0,i*21,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 49+i*21,20,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[14], 118,i*24,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 31+i*21,132,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 102+i*21,132,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 31+i*21,155,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 102+i*21,155,Graphics.TOP | Graphics.LEFT);
				}
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[14], 32+i*27,70,Graphics.TOP | Graphics.LEFT);
				}
				m_gBuffer.drawImage(IMAGES[14], 153,66,Graphics.TOP | Graphics.LEFT);
				break;
			case 13:
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[13], 28+i*21,0,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 17+i*21,57,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 136+i*21,106,Graphics.TOP | Graphics.LEFT);
				}
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[13], 89+i*21,33,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 89+i*21,57,Graphics.TOP | Graphics.LEFT);
				}
				for(int i = 0; i < 4; i++){
					m_gBuffer.drawImage(IMAGES[13], 23+i*21,104,Graphics.TOP | Graphics.LEFT);
				}
				for(int i = 0; i < 6; i++){
					m_gBuffer.drawImage(IMAGES[13], i*21,153,Graphics.TOP | Graphics.LEFT);
				}
				m_gBuffer.drawImage(IMAGES[13], 154,153,Graphics.TOP | Graphics.LEFT);
				break;
			case 14:
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[13], 27,77+i*22,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 79,76+i*22,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 127,75+i*22,Graphics.TOP | Graphics.LEFT);
				}
				for(int i = 0; i < 6; i++){
					m_gBuffer.drawImage(IMAGES[13], 26+i*21,28,Graphics.TOP | Graphics.LEFT);
				}
				break;
			case 15:
				for(int i = 0; i < 10; i++)
				m_gBuffer.drawImage(IMAGES[13], 17*i,0,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 4; i++)
				m_gBuffer.drawImage(IMAGES[13], 18*i,21,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 4; i++)
				m_gBuffer.drawImage(IMAGES[13], 104+18*i,21,Graphics.TOP | Graphics.LEFT);
				for(int i = 0; i < 2; i++){
					m_gBuffer.drawImage(IMAGES[13], 30+i*16,65,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 110+i*16,65,Graphics.TOP | Graphics.LEFT);
				}
				for(int i = 0; i < 3; i++){
					m_gBuffer.drawImage(IMAGES[13], 0,124+i*21,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[14], 59+i*26,116,Graphics.TOP | Graphics.LEFT);
					m_gBuffer.drawImage(IMAGES[13], 75+i*16,164,Graphics.TOP | Graphics.LEFT);
				}
				m_gBuffer.drawImage(IMAGES[13], 156,123,Graphics.TOP | Graphics.LEFT);
				m_gBuffer.drawImage(IMAGES[13], 19,163,Graphics.TOP | Graphics.LEFT);
				break;
		}
    
    }
    /**
     * Moves a spotted enemy 10 pixels per tick along its facing direction toward the player's x or
     * y coordinate, and starts combat once the next step would reach or pass it.
     */
    void RunToCombat(Unit unit, int index){
    	int speed = 10;
    	boolean bResult = false;

		
		// Direction 1 moves up, 3 down, 4 left and 2 right. Only the coordinate on that axis is
		// compared. For example, an enemy at y 100 facing up toward a player at y 75 steps to 90
		// and 80, and on the next tick 70 is not above 75, so combat starts.
		if(unit.iDir == 1){
			if(unit.iY-speed>unitMain.iY){
				unit.iY-=speed;
			}
			else bResult = true;
		}
		else if(unit.iDir == 3){
			if(unit.iY+speed<unitMain.iY){
				unit.iY+=speed;
			}
			else bResult = true;
		}
		else if(unit.iDir == 4){
			if(unit.iX-speed>unitMain.iX){
				unit.iX-=speed;
			}
			else bResult = true;
		}
		else if(unit.iDir == 2){
			if(unit.iX+speed<unitMain.iX){
				unit.iX+=speed;
			}
			else bResult = true;
		}
		// Both units enter status 2, this enemy becomes the combat target, and combat starts at
		// phase 0 waiting for the player's choice.
		if(bResult){
			unit.iStatus=2;
			unitMain.iStatus=2;
			m_nBadIndex = index;
			m_nCombatStatus = 0;
    		setCurrentState( HelpFunctions.GAME_COMBAT );
		}
    }
    void PlaySoundBack(byte[] data, int type) {
        try {
            // One Sound object serves the whole game. Later calls re-initialise it with the data,
            // stopping it first if it is playing, and then set full gain and start playback.
            if(m_sound == null){
                m_sound = new Sound(data,type);
                m_sound.setGain(255);
            }
            else if(m_sound.getState() == Sound.SOUND_PLAYING){
                m_sound.stop();
                m_sound.init(data,type);
                m_sound.setGain(255);
            }else{
                m_sound.init(data,type);
                m_sound.setGain(255);
            }
            m_sound.play(0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    void PauseSoundBack() {
        try {
            // Only stops playback. The object is kept so the next PlaySoundBack can re-initialise
            // it.
            if(m_sound != null){
                m_sound.stop();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    void StopSound(){
    	// Releases the tone data and the sound device and asks for a collection. It is called from
    	// destroyGame just before the midlet shuts down.
    	backgroundTone = null;
        if(m_sound != null){
            m_sound.stop();
            m_sound.release();
            m_sound = null;
        }
        System.gc();    	
    }
}
