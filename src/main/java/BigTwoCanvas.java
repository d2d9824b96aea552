/*
 * Runs a Big Two card game on a MIDP canvas as a state machine keyed by the integer screenFlag.
 * paint draws whichever screen the flag names, and the key handlers, timer tasks and banner
 * threads move the flag between the splash, menu, mode choice, loading, play table and result
 * screens. run loads the artwork and cuts the card sheet; the splash timers then open the menu and
 * clear gamePaused so keys are accepted. During play the human hand is mirrored in rCards, the
 * marked cards in sCards and the human's last accepted play in table, while a GameRound holds the
 * turn, hands and table cards. Scores, level progress and round counts live in canvas fields that
 * reset clears, and hideNotify and showNotify stop a pending result from being scored twice after
 * the app is hidden.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Also the Runnable whose run loads the artwork; the static instance points to the last
 * constructed canvas so refresh and paint can read its size.
 */
public final class BigTwoCanvas extends Canvas implements Runnable {

	/**
	 * Display of the owning midlet, used to hand the screen to the card selection screen and back.
	 */
	public Display display;

	/**
	 * Flag value for the paged help and about text; UP and DOWN scroll it and the right soft key
	 * leaves it.
	 */
	private static final int TEXT_SCREEN = 85;

	/**
	 * Milliseconds between banner animation steps on the mode menu, so about twenty steps a
	 * second.
	 */
	private static final int REFRESH_DELAY = 50;

	/**
	 * Points playerOneScore must reach to clear the current level; each won level raises it by
	 * 100, giving 100, 200, 300 and so on.
	 */
	private int levelTarget = 100; 
    private int level = 1; 
    /**
     * Set when a level-mode round ends below levelTarget; it selects the continue and quit images
     * on the result screens and the "Can't win" message on the halted screen.
     */
    private boolean levelLost = false;
	/**
	 * Chosen on the mode menu by row 0; paint and the result screens branch on it and on turnMode.
	 */
	private boolean levelMode = false; 
	/**
	 * True once turn mode has been chosen (see case 11).
	 */
	private boolean turnMode = false; 
	/**
	 * True until the card selection screen has been shown for turn mode; reset and onResume set it
	 * back so the next turn-mode start shows that screen again.
	 */
	private boolean needScreen = true; 	
	/**
	 * Cleared by the halted and game-over screens so that showRoundResult stops offering the
	 * next-round choice.
	 */
	private boolean canPlay = true; 
	/**
	 * Round wins that end a turn-mode game, copied from the card selection screen's turns when
	 * play starts.
	 */
	private int targetTurns = 3; 
	/**
	 * Rounds played this session; nextRound raises it and ends the game once it passes 100.
	 */
	private int roundNumber = 1; 
	/**
	 * Turn-mode round wins per seat, raised in nextRound; in level mode playerOneScore holds the
	 * point total instead.
	 */
	private int playerOneScore = 0; 
	private int playerTwoScore = 0; 
	private int playerThreeScore = 0; 
	private int playerFourScore = 0; 
	/**
	 * Turn-target selection screen; its active flag tells the mode-start screen whether to begin
	 * play or return to the mode menu.
	 */
	private CardSelectScreen cardScreen;
	/**
	 * Current round; null after reset and briefly inside nextRound while a new one is dealt.
	 */
	private GameRound game;

	/**
	 * Name of the level just beaten, paired with nextLevelName for the one offered next; both are
	 * set when a level-mode round is won.
	 */
	private String levelName = "Baby"; 
	private String nextLevelName = "Baby"; 

	/**
	 * Artwork filled in by run; if one load fails, every image after it in run stays null.
	 */
	private Image objIconPng = null;
	public Image objBackGroundPng = null;
	private Image objTextPng = null;
	private Image objCardPng = null;
	private Image objpassPng = null;
	private Image objp1WinPng = null;
	private Image objp3WinPng = null;
	private Image objp2WinPng = null;
	private Image objp4WinPng = null;
	private Image objptrUpPng = null;
	private Image objptrDownPng = null;
	private Image objptrLeftPng = null;
	private Image objptrRightPng = null;
	private Image loadingPng = null;
	private Image objFooterPng = null;
	private Image objBannerPng = null;
	private Image objBannerPng2 = null;
	private Image objLevelModePng = null;
	private Image objTurnModePng = null;
	private Image objNotTurn = null;
	private Image objTooSmallPng = null;
	private Image objYourTurnPng = null;
	private Image objWrongPng = null;
	private Image objDiscardPng = null;
	private Image nextRoundNPPng = null;
	private Image nextRoundPPng = null;
	private Image nextLevelNPPng = null;
	private Image nextLevelPPng = null;
	private Image levelContPng = null;
	private Image levelQuitPng = null;
	private Image objLogoPng = null;

	private String []choices = null;
	/**
	 * Latest banner animation thread; each entry to the mode menu builds and starts a new one.
	 */
	private Thread thread = null;
	/**
	 * Screen state read by paint and every input handler: 111 logo, 10 title, 0 to 4 the menu
	 * rows, 85 text, 6 mode menu, 11 mode start, 8 loading, 5 play table, 9 message, 12 quit
	 * prompt, 13 and 14 result choices, 15 and 16 halted or over, 28 and 86 final result screens.
	 */
	public int screenFlag = 111;
	/**
	 * Cursor position in rCards on the play table; left and right wrap it around the ends of the
	 * hand.
	 */
	private int selectedIndex = 0;
	/**
	 * x positions of the two scrolling banners on the mode menu, stepped 4 px left by the banner
	 * thread.
	 */
	private int offsetLeft = 0;
	private int offsetRight = 128;
	private int numOfPlayers = 2;
	/**
	 * x positions of the pointer pair beside the highlighted mode; the banner thread moves them
	 * apart and springs them back.
	 */
	private int arrowLeft = 64;
	private int arrowRight = 160;
	private int arrowY = 35;
	/**
	 * Highlighted row on the mode menu, 0 for level mode and 1 for turn mode.
	 */
	private int currentMenu = 0;
	/**
	 * Level index 0 to 4 that picks opponent strength and level names; it reaches 5 once every
	 * level is beaten.
	 */
	private int currentLevel = 0;
	/**
	 * Message chosen for screen 9: 1 your turn, 2 too small, 3 not your turn, 4 wrong play, 5
	 * discard.
	 */
	private int row = 0;
	/**
	 * Paint counter shared by the loading, message and mode-start screens; each resets it to 0
	 * when it hands over.
	 */
	private int count = 0;
	/**
	 * Cursor into choices on screen 7, kept between 0 and choices.length-1 by UP and DOWN.
	 */
	private int cardCursor = -1;
	/**
	 * Vertical offset changed in steps of 10 by UP and DOWN on screen 12 while scrollMode is set.
	 */
	private int scrollY = 0;
	/**
	 * True once the mode menu or play has been entered; while false the keys move through the main
	 * menu, while true they act on the mode menu and the table.
	 */
	public boolean startGame = false;
	private boolean passed = false;
	/**
	 * Starts true so keyPressed ignores all input during the splash; the title timer clears it.
	 */
	private boolean gamePaused = true;
	/**
	 * Set after a play so cards still in sCards are not drawn; cleared when the table is next
	 * drawn on an opponent's turn.
	 */
	private boolean recheckFlag = false;
	/**
	 * Selects computer opponents in startRound and gates the play table paint, the pass key and
	 * card plays.
	 */
	private boolean singlePlayer = true;
	private boolean skipLoading = false;
	private boolean scrollMode = false;
	
	/**
	 * The human hand as displayed, rebuilt from game.player1.hand after each accepted play.
	 */
	private Vector rCards = new Vector();
	/**
	 * Card images cut from the sheet by run, indexed by card code minus one.
	 */
	private Vector cards = new Vector();
	/**
	 * Cards from rCards marked with UP for the next play; DOWN unmarks them.
	 */
	private Vector sCards = new Vector();
	/**
	 * Copy of the cards the human last laid, drawn while another seat has the turn and cleared on
	 * a pass or a new play attempt.
	 */
	private Vector table = new Vector();
	
	//Textmsg
	private String midleft = "Select";
	private String midright = "Back";
	private String back = "No";
	private String mainBack = "Menu";
	private String back1 = "Pause";
	private String soft1 = "START";
	private String soft2 = "SOUND ON";
	private String soft3 = "SOUND OFF";
	private String soft4 = "HELP";
	private String soft5 = "ABOUT";
	private String backKey = "EXIT";
	private String back2 = "MENU";
	private String unpause = "RESUME";
	/**
	 * Either "HELP" or "ABOUT"; midrightInput uses it to return to the matching menu row.
	 */
	private String txtHead = null;
	private String txtHelp = null;
    
	
	//FONTS
	public Image fontBL;
	public Image fontGR;
	
	private String abt = "Mobile - Big Big2 © Northwind Studios BIG BIG2 is a registered trademark of Brightcard Media.Developed by Northwind Studios 2007; All rights reserved. For additional support visit www.northwind.example & www.brightcard.example \nCREDITS: \nProducer:\nAlex Carter\nDesign:\nJordan Lee\nSam Morgan\nProgramming:\nJordan Lee\nSam Morgan\nGraphics:\nRiley Quinn\nPorting Manager:\nJordan Lee\nQA Manager:\nAlex Carter";

	/**
	 * Screen size, replaced from the canvas on every paint; these starting values apply only
	 * before the first paint.
	 */
	public int h = 320;
	public int w = 240;
	/**
	 * Half sizes used to centre the background, logo and title.
	 */
	private int h2;
	private int w2;
	private boolean animFlag = true;
	public static BigTwoCanvas instance = null;
	public GameSettings settings;
    public Big2 midlet = null;
    /**
     * Set when the app is hidden on a result or final screen; the next result paint then skips
     * score changes so points are not applied twice.
     */
    private boolean interrupted = false;
    public boolean soundOn = false;
    
	/**
	 * Height of the soft key footer bar; run replaces it with the real height of the bold medium
	 * font.
	 */
	public int fontHeight = 15;
	private Font font;
    /**
     * Graphics of the paint in progress, kept so text.drawString can be given this.g.
     */
    public Graphics g;
	public TextRenderer text = new TextRenderer();
	/**
	 * Vertical gap between main menu rows, which sit at y 80, 115, 150, 185 and 220.
	 */
	private int linespace=35;
	private String strmsg = null;
	
	/**
	 * True while a game is paused in the menu; row 0 then reads RESUME and row 3 reads MENU and
	 * leads to the quit prompt.
	 */
	private boolean isStart =false;
	public PagedTextView helpScreen;
	/**
	 * Set when the app is hidden during play so showNotify reopens the menu with the game paused.
	 */
	private boolean hiddenInPlay=false;
		
	/**
	 * Loads settings and binds the display; no artwork is loaded until run is executed.
	 */
	public BigTwoCanvas(Big2 midlet) {
		// splash animation thread; it is created but never started
		new Thread() {
			public int ticks = 0;

			public void run(){
				while(true){
					if(animFlag){
						ticks++;
						screenFlag = 111;
						repaint();
						if(ticks > 1000){
							screenFlag = 10;
							repaint();
						}
						continue;
					}
					try {
						screenFlag *= -1;
						Thread.sleep(500);
						repaint();
					} catch (InterruptedException e) {
					}
					if(!gamePaused){
						return;
					}
				}
			}
		};
		thread = new Thread(){
			public void run(){
				// Each 50 ms step moves both banners 4 px left, wrapping from below -240 to 240,
				// and moves the arrows 1 px apart; once arrowLeft falls below 16 it jumps back to
				// 49 and arrowRight past 205 back to 184, so the arrows pulse outward.
				while(screenFlag == 6){
					offsetLeft-=4;
					offsetRight-=4;
					arrowLeft--;
					arrowRight++;
					if(offsetLeft < -240) offsetLeft = 240;
					if(offsetRight < -240) offsetRight = 240;
					// With more than two players and row 2 highlighted the arrows swing over the
					// wider range 11 to 211 instead.
					if(numOfPlayers > 2 && currentMenu == 2){
						if(arrowLeft < 11) arrowLeft = 16;
						if(arrowRight > 211) arrowRight = 205;
					}
					else{
						if(arrowLeft < 16) arrowLeft = 49;
						if(arrowRight > 205) arrowRight = 184;
					}
					repaint();
					try{
						Thread.sleep(REFRESH_DELAY);
					}
					catch (InterruptedException e) {
					}
				}
			}
		};
		this.midlet = midlet;
		settings=new GameSettings();
		settings.load();
		display = Display.getDisplay(midlet);
		screenFlag = 111;  // splash display flag
		fontHeight = 15;
		instance = this; // instance of canvas
	}

	/**
	 * Halves come from a right shift, so an odd width such as 241 gives w2 of 120.
	 */
	public void refresh(){
		h = instance.getHeight(); //initializes the height of screen
		w = instance.getWidth(); //initializes the width of screen
		h2 = h >> 1;
		w2 = w >> 1;
		soundOn = Big2.readSoundOption();
	}

	/**
	 * Loads every image from the application resources; an IOException abandons the remaining
	 * loads silently and the closing repaint still runs.
	 */
	public void run() {
		try{
			
			objIconPng = Image.createImage("/ic.png");
			objBackGroundPng = Image.createImage("/bg.png");
			fontBL=Image.createImage("/font_smallBL.png");
			fontGR=Image.createImage("/font_smallGR.png");
			
			objptrUpPng = Image.createImage("/pointerUp.png");
			objptrDownPng = Image.createImage("/pointerDown.png");
			objptrLeftPng = Image.createImage("/pointerLeft.png");
			objptrRightPng = Image.createImage("/pointerRight.png");

			objp2WinPng = Image.createImage("/god.png");
			objp4WinPng = Image.createImage("/king.png");
			objp3WinPng = Image.createImage("/sing.png");
			objp1WinPng = Image.createImage("/hup.png");

			objTextPng = Image.createImage("/a.png");
			objpassPng = Image.createImage("/pass.png");

			objCardPng = Image.createImage("/allCard.PNG");
			loadingPng = Image.createImage("/loading.png");
			objFooterPng = Image.createImage("/p2.png");
			objBannerPng = Image.createImage("/banner.png");
			objBannerPng2  = Image.createImage("/banner.png");
			objLevelModePng = Image.createImage("/levelMode.png");
			objTurnModePng = Image.createImage("/turnMode.png");
			objNotTurn = Image.createImage("/notTurn.png");
			objTooSmallPng = Image.createImage("/tooSmall.png");
			objYourTurnPng = Image.createImage("/yourTurn.png");
			objWrongPng = Image.createImage("/wrong.png");
			objDiscardPng = Image.createImage("/discard.png");
			nextRoundNPPng = Image.createImage("/nextRound1.png");
			nextRoundPPng = Image.createImage("/nextRound2.png");
			nextLevelNPPng = Image.createImage("/nextLevel1.png");
			nextLevelPPng = Image.createImage("/nextLevel2.png");
			levelContPng = Image.createImage("/LevelContinue.png");
			levelQuitPng = Image.createImage("/LevelQuit.png");

		    font=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			// The footer bar height now matches the bold medium font that the footer labels are
			// drawn with.
			fontHeight= Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getHeight();

			// cut the card sheet into single card images
			for(int i=3; i >= 0; i--) {

				// Cells are 18 by 26 pixels; sheet rows are taken bottom first, so index 13 (card
				// code 14) comes from sheet row 2 at y 52, column 0.
				for (int j=0; j < 13; j++) {
					cards.addElement(Image.createImage(objCardPng, 18*j, 26*i, 18, 26, Sprite.TRANS_NONE));
				}
			}
		} catch (IOException e) {}
		repaint(); 
} 

	//Draw the screen
public void paint(Graphics g) {
	// Size is read again on every paint, so layout follows the canvas even if refresh was never
	// called.
	h = instance.getHeight();
	w = instance.getWidth();
	h2 = h >> 1;
	w2 = w >> 1;
	this.g = g;
	int hsY;
	switch (screenFlag) {
		// Draws the logo, loading it again on every paint, and schedules the move to the title 2.5
		// s later.
		case 111:
			try{
				objLogoPng = Image.createImage("/logo.png");
				g.drawImage(objLogoPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
		   }
		   catch (Exception e){
		   }	
		   startMsg(1, 1);
		break;

		// Cases 0 to 4 each paint the whole main menu and differ only in which row uses the green
		// font with the icon at x 20; this one highlights the fourth row, ABOUT, or MENU while a
		// game is paused.
		case 3:
			g.setColor(0xffffff);  // white BG
			g.fillRect(0, 0, w, h);
			g.drawImage(objBackGroundPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
			// Row labels are centred with the bitmap font's fixed character width times the label
			// length.
			if(isStart)		   
				text.drawString(fontBL, this.g, unpause, (w-TextRenderer.charWidth*unpause.length())/2, 80, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft1, (w-TextRenderer.charWidth*soft1.length())/2, 80, g.TOP|g.LEFT);
			hsY=80+linespace;
			if(soundOn)
				text.drawString(fontBL, this.g, soft2, (w-TextRenderer.charWidth*soft2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft3, (w-TextRenderer.charWidth*soft3.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, soft4, (w-TextRenderer.charWidth*soft4.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			// The icon sits 2 px above the row text so it lines up with the highlighted label at y
			// 183.
			g.drawImage(objIconPng,20,hsY-2,g.TOP|g.LEFT);
			if(isStart)		   
				text.drawString(fontGR, this.g, back2, (w-TextRenderer.charWidth*back2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontGR, this.g, soft5, (w-TextRenderer.charWidth*soft5.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, backKey, (w-TextRenderer.charWidth*backKey.length())/2, hsY, g.TOP|g.LEFT);
			
		    // Footer strip, fontHeight tall along the bottom edge, carrying the left soft key
		    // label.
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);
			
		break;

		// Highlights HELP, the third row at y 150.
		case 2:
			g.setColor(0xffffff);  // white BG
			g.fillRect(0, 0, w, h);
			g.drawImage(objBackGroundPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
			if(isStart)		   
				text.drawString(fontBL, this.g, unpause, (w-TextRenderer.charWidth*unpause.length())/2, 80, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft1, (w-TextRenderer.charWidth*soft1.length())/2, 80, g.TOP|g.LEFT);
			hsY=80+linespace;
			if(soundOn)
				text.drawString(fontBL, this.g, soft2, (w-TextRenderer.charWidth*soft2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft3, (w-TextRenderer.charWidth*soft3.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			g.drawImage(objIconPng,20,hsY-2,g.TOP|g.LEFT);
			text.drawString(fontGR, this.g, soft4, (w-TextRenderer.charWidth*soft4.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			if(isStart)		   
				text.drawString(fontBL, this.g, back2, (w-TextRenderer.charWidth*back2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft5, (w-TextRenderer.charWidth*soft5.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, backKey, (w-TextRenderer.charWidth*backKey.length())/2, hsY, g.TOP|g.LEFT);
			
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);
			
		break;

		// Highlights the sound row; its label shows the current soundOn state.
		case 1:
			g.setColor(0xffffff);  // white BG
			g.fillRect(0, 0, w, h);
			g.drawImage(objBackGroundPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
			if(isStart)		   
				text.drawString(fontBL, this.g, unpause, (w-TextRenderer.charWidth*unpause.length())/2, 80, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft1, (w-TextRenderer.charWidth*soft1.length())/2, 80, g.TOP|g.LEFT);
			hsY=80+linespace;
			g.drawImage(objIconPng,20,hsY-2,g.TOP|g.LEFT);
			if(soundOn)
				text.drawString(fontGR, this.g, soft2, (w-TextRenderer.charWidth*soft2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontGR, this.g, soft3, (w-TextRenderer.charWidth*soft3.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, soft4, (w-TextRenderer.charWidth*soft4.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			if(isStart)		   
				text.drawString(fontBL, this.g, back2, (w-TextRenderer.charWidth*back2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft5, (w-TextRenderer.charWidth*soft5.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, backKey, (w-TextRenderer.charWidth*backKey.length())/2, hsY, g.TOP|g.LEFT);
			
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);
			
		break;

		// Highlights EXIT, the last row at y 220.
		case 4:
			
			g.setColor(0xffffff);  // white BG
			g.fillRect(0, 0, w, h);
			g.drawImage(objBackGroundPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
			if(isStart)		   
				text.drawString(fontBL, this.g, unpause, (w-TextRenderer.charWidth*unpause.length())/2, 80, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft1, (w-TextRenderer.charWidth*soft1.length())/2, 80, g.TOP|g.LEFT);
			hsY=80+linespace;
			if(soundOn)
				text.drawString(fontBL, this.g, soft2, (w-TextRenderer.charWidth*soft2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft3, (w-TextRenderer.charWidth*soft3.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, soft4, (w-TextRenderer.charWidth*soft4.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			if(isStart)		   
				text.drawString(fontBL, this.g, back2, (w-TextRenderer.charWidth*back2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft5, (w-TextRenderer.charWidth*soft5.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			g.drawImage(objIconPng,20,hsY-2,g.TOP|g.LEFT);
			text.drawString(fontGR, this.g, backKey, (w-TextRenderer.charWidth*backKey.length())/2, hsY, g.TOP|g.LEFT);
			
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);
			
		break;

		case TEXT_SCREEN:
			   helpScreen.paint(g);
		break;
		

		// Draws nothing, leaving the previous frame on screen.
		case -10:
		break;

		// Play table, laid out with fixed pixel positions rather than w and h; multiplayer mode
		// paints nothing here.
		case 5:
			if(!singlePlayer) {
				return;
			}
		    g.setColor(0x006600);
			g.fillRect(0, 0, w, h);
			// The pass badge lasts one paint, since passed is cleared as soon as it is drawn.
			if(passed) {
				g.drawImage(objpassPng,116,170,Graphics.TOP | Graphics.LEFT);
				passed = false;
			}
		    g.setColor(0xffff00);
			// Card counts of the three opponents beside their portraits.
			g.drawString("(" + game.player2.hand.size() + ")", 25, 185,Graphics.TOP | Graphics.HCENTER);
			g.drawString("(" + game.player3.hand.size() + ")", 65, 10,Graphics.TOP | Graphics.HCENTER);
			g.drawString("(" + game.player4.hand.size() + ")", 180, 10,Graphics.TOP | Graphics.HCENTER);

			g.drawImage(objp2WinPng, 10, 210, Graphics.TOP | Graphics.LEFT);
			g.drawImage(objp3WinPng, 10, 5,  Graphics.TOP | Graphics.LEFT);
			g.drawImage(objp4WinPng, 200, 5, Graphics.TOP | Graphics.LEFT);
			g.drawImage(objp1WinPng, 200, 210, Graphics.TOP | Graphics.LEFT);

	    	// Hand cards sit 18 px apart from x 5, at y 256 normally and 6 px higher at y 250 when
	    	// marked; the highlighted card is skipped here and drawn after so its frame lies on
	    	// top.
	    	for (int i=0; i < rCards.size(); i++) {

				if(selectedIndex == i) {
					continue;
				}

				if(rCards.size() == 0) {
					continue;
				}

				if(!sCards.contains(rCards.elementAt(i))) {
					g.drawImage(getCardImage((Card)rCards.elementAt(i)), 5+ 18* i, 256, Graphics.TOP | Graphics.LEFT);
				}else if(!recheckFlag){
					g.drawImage(getCardImage((Card)rCards.elementAt(i)), 5+ 18* i, 250, Graphics.TOP | Graphics.LEFT);
				}
			}

	    	g.setColor(255, 0, 0);

	    	// The red frame is 2 px larger than the 18 by 26 card on each side: for selectedIndex
	    	// 3 it covers x 57 to 78 behind a card drawn at x 59.
	    	if(rCards.size() != 0) {
			    if(!sCards.contains(rCards.elementAt(selectedIndex))) {
			    	g.fillRect(3+18*selectedIndex, 254, 22, 30);
			    	g.drawImage(getCardImage((Card)rCards.elementAt(selectedIndex)), 5+18*selectedIndex, 256, Graphics.TOP | Graphics.LEFT);
			    }else if (!recheckFlag){
			    	g.fillRect(3+18*selectedIndex, 248, 22, 30);
			    	g.drawImage(getCardImage((Card)rCards.elementAt(selectedIndex)), 5+18*selectedIndex, 250, Graphics.TOP | Graphics.LEFT);
				}
			}

			// The human's last play is drawn only while an opponent has the turn, fanned 10 px
			// apart from x 110; this is also where recheckFlag is cleared.
			if(game.turn != 0) {
			 int rX = 110;

			    for(int i=0; i < table.size(); i++) {
			    	g.drawImage(getCardImage((Card)table.elementAt(i)), rX, 200, Graphics.TOP | Graphics.LEFT);
			    	rX += 10;
			    }

			    recheckFlag = false;
			}

			int rX1 =15;

	  		// Each opponent's current play gets its own row: p2Cards at y 160, p3Cards at y 50
	  		// from x 15, p4Cards at y 50 from x 140.
	  		for (int i=0; i < game.p2Cards.size(); i++) {
				g.drawImage(getCardImage((Card)game.p2Cards.elementAt(i)), rX1, 160, Graphics.TOP | Graphics.LEFT);
				rX1 +=18;
			}

	  		// The pass badge for the p2Cards row follows game.p1Eligible, the p3Cards row follows
	  		// p2Eligible and the p4Cards row follows p3Eligible.
	  		if(game.p2Cards.size()==0 && !game.p1Eligible) { //player2 pass
				g.drawImage(objpassPng, 34, 175, Graphics.TOP | Graphics.LEFT);
			}

	  		int rXa =15;

	  		for (int i=0; i < game.p3Cards.size(); i++) { // player3 card
				g.drawImage(getCardImage((Card)game.p3Cards.elementAt(i)), rXa, 50, Graphics.TOP | Graphics.LEFT);
				rXa +=18;
			}

	  		if(game.p3Cards.size()==0 && !game.p2Eligible) { //player3 not eligible
				g.drawImage(objpassPng, 55, 40, Graphics.TOP | Graphics.LEFT);
			}

	  		int rXb = 140;

	  		for (int i=0; i < game.p4Cards.size(); i++) { //player4 card
				g.drawImage(getCardImage((Card)game.p4Cards.elementAt(i)), rXb, 50, Graphics.TOP | Graphics.LEFT);
				rXb +=18;
			}

	  		if(game.p4Cards.size()==0 && !game.p3Eligible) { //player4 not eligible
				g.drawImage(objpassPng, 185, 40, Graphics.TOP | Graphics.LEFT);
			}

			// Pointer toward the seat that has the turn, seat 0 being the human player.
			switch (game.turn){
			   case 0: // player1 pointer
			   g.drawImage(objptrDownPng, 117, 230, Graphics.TOP | Graphics.LEFT);
			   break;

			   case 1: // player2 pointer
			   g.drawImage(objptrLeftPng, 41, 150, Graphics.TOP | Graphics.LEFT);
			   break;

			   case 2: // player3 pointer
			   g.drawImage(objptrUpPng, 120, 50, Graphics.TOP | Graphics.LEFT);
			   break;

			   case 3: // player4 pointer
			   g.drawImage(objptrRightPng, 220, 175, Graphics.TOP | Graphics.LEFT);
			   break;
			}
			
		    // Footer with the pause label on the right, matching the right soft key that pauses
		    // play.
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(back1,w-back1.length()*font.charWidth('M') +17 ,h-fontHeight,g.TOP|g.LEFT);
			

			// When the round is over, the table just drawn is painted over with the result in the
			// same paint.
			if(game.isGameOver()) {
				if(turnMode) {
					g.setColor(0x006600);
	                g.fillRect(0, 0, w, h);
	                g.setColor(0xffff00);
	                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	                g.drawString("Round# " + roundNumber + " " + " completed",2, 2,Graphics.TOP |Graphics.LEFT);
					// The game ends when a seat's stored wins plus its game.pXOut value equal
					// targetTurns: with targetTurns 3, playerOneScore 2 and p1Out 1 the sum is 3.
					if (playerOneScore + game.p1Out == targetTurns || 
						playerTwoScore + game.p2Out  == targetTurns|| 
						playerThreeScore + game.p3Out  == targetTurns || 
						playerFourScore + game.p4Out  == targetTurns){
						// game.mode names the round winner as p1 to p4, where p1 is the human
						// player.
						if (game.mode=="p1") {
							g.drawImage(objp1WinPng,(w - objp1WinPng.getWidth()) / 2,
							(h - objp1WinPng.getHeight()) / 2 - objp1WinPng.getHeight(),
							Graphics.TOP | Graphics.LEFT);
							strmsg = "You win the game.";
						} else {
							if (game.mode=="p2") {
								g.drawImage(objp2WinPng,(w - objp2WinPng.getWidth()) / 2,
								(h - objp2WinPng.getHeight()) / 2 - objp2WinPng.getHeight(),
								Graphics.TOP | Graphics.LEFT);
							} 
							else if (game.mode=="p3") {
								g.drawImage(objp3WinPng,(w - objp3WinPng.getWidth()) / 2,
								(h - objp3WinPng.getHeight()) / 2 - objp3WinPng.getHeight(),
								Graphics.TOP | Graphics.LEFT);
							} 
							else if (game.mode=="p4") {
								g.drawImage(objp4WinPng,(w - objp4WinPng.getWidth()) / 2,
								(h - objp4WinPng.getHeight()) / 2 - objp4WinPng.getHeight(),
								Graphics.TOP | Graphics.LEFT);
							}
							strmsg = game.mode + " wins the game.";
						}
						g.drawString(strmsg, (w)/2,  
						(h)/2 - fontHeight, 
						Graphics.TOP|Graphics.HCENTER);
						g.setColor(185,218,77);
						g.fillRect(0,h-16,w,16);
						g.setColor(91,3,3);
						g.drawString("Menu",w-mainBack.length()*font.charWidth('M'),h-fontHeight,g.TOP|g.LEFT);
						// Flag 86 stops paint from rerunning this branch; the right soft key then
						// returns to the menu.
						screenFlag=86;
					}
					else {
						// The shown count is the stored wins plus this round, because nextRound
						// only records the win when the player moves on.
						int score =0;
						if (game.mode=="p1") {
							score = playerOneScore + 1;
							g.drawImage(objp1WinPng,(w - objp1WinPng.getWidth()) / 2,
							(h - objp1WinPng.getHeight()) / 2 - objp1WinPng.getHeight(),
							Graphics.TOP | Graphics.LEFT);
							strmsg = "You win " + score + " turns.";
						} 
						else {
							if (game.mode=="p2") {
							   score = playerTwoScore  + 1;
								g.drawImage(objp2WinPng,(w - objp2WinPng.getWidth()) / 2,
								(h - objp2WinPng.getHeight()) / 2 - objp2WinPng.getHeight(),
								Graphics.TOP | Graphics.LEFT);
							} 
							else if (game.mode=="p3") {
								score = playerThreeScore  + 1;
								g.drawImage(objp3WinPng,(w - objp3WinPng.getWidth()) / 2,
								(h - objp3WinPng.getHeight()) / 2 - objp3WinPng.getHeight(),
								Graphics.TOP | Graphics.LEFT);
							} 
							else if (game.mode=="p4") {
								score = playerFourScore  + 1;
								g.drawImage(objp4WinPng,(w - objp4WinPng.getWidth()) / 2,
								(h - objp4WinPng.getHeight()) / 2 - objp4WinPng.getHeight(),
							
								Graphics.TOP | Graphics.LEFT);
							}
							strmsg = game.mode + " wins " + score + " turns.";
						}
						g.drawString(strmsg, (w)/2,(h)/2 - fontHeight + 10,Graphics.TOP|Graphics.HCENTER);
						
						// The 500 ms pause runs inside paint itself, holding this frame before the
						// choice screen.
						try {
							Thread.sleep(500);
						} catch (InterruptedException ex) {
						}
						// Moves to flag 13, whose paint draws no background, only the choice image
						// and footer over this result.
						showRoundResult();
					}
				}
				else if(levelMode){   
					System.out.println(game.mode);
					g.setColor(0x006600);
	                g.fillRect(0, 0, w, h);
	                g.setColor(0xffff00);
	                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	                g.drawString("Level # " + nextLevelName +" " +"",2, 2,Graphics.TOP |Graphics.LEFT);
	                g.drawString("Round # " + roundNumber + " "+ " completed",2, 20,Graphics.TOP |Graphics.LEFT);
					g.drawImage(objp1WinPng,(w - objp1WinPng.getWidth()) / 2,
					(h - objp1WinPng.getHeight()) / 2 - objp1WinPng.getHeight()-3,
					Graphics.TOP | Graphics.LEFT);
				

					if (game.mode=="p1") {
				
						// A won round adds 10 points per card counted by game.countRemaining and a
						// lost round subtracts the same; winning with 11 counted cards adds 110.
						// interrupted skips both so a redrawn result is not scored again.
						if (!interrupted) playerOneScore += game.countRemaining() * 10;
						strmsg =  "You win " + playerOneScore + " points.";
						g.drawString(strmsg, (w)/2,(h)/2 - fontHeight,Graphics.TOP|Graphics.HCENTER);
					}
					else {
				
						if (!interrupted) playerOneScore -= game.countRemaining() * 10;
						strmsg =  "You win " + playerOneScore + " points.";
						g.drawString(strmsg, (w)/2,(h)/2 - fontHeight,Graphics.TOP|Graphics.HCENTER);
							
					}
	
					try {
						Thread.sleep(500);
					} catch (InterruptedException ex) {
		
					}
				
					// Normally the level is won once playerOneScore reaches levelTarget, e.g. 120
					// against 100, after which the target becomes 200; on a redraw after
					// interruption the earlier outcome is kept through levelLost instead.
					if(interrupted ? !levelLost : playerOneScore >= levelTarget) {
						levelLost = false;
						if (!interrupted) {
							level++;
							levelTarget += 100;
						}
						// Names come from currentLevel before it is raised below, so levelName is
						// the level just beaten and nextLevelName the one offered next. A redrawn
						// result steps back to the level it beat first.
						if (interrupted) currentLevel--;
						if (currentLevel == 0) {
							levelName = "Baby";
							nextLevelName = "Normal";
						}
						else if (currentLevel == 1) {
							levelName = "Normal";
							nextLevelName = "Advance";
						}
						else if (currentLevel == 2) {
							levelName = "Advanced";
							nextLevelName = "Supeman";
						}
						else if (currentLevel == 3) {
							levelName = "Superman";
							nextLevelName = "CasinoGod";
						}
						else if (currentLevel == 4) {
							levelName = "CasinoGod";
						}
						else {
							levelName = "Finished";
						}
						currentLevel++;
						strmsg = "Over " + levelName + " Level.";
						g.drawString(strmsg, (w)/2,(h)/2+1 ,Graphics.TOP|Graphics.HCENTER);
						// After the fifth level currentLevel reaches 5, so the game closes on flag
						// 28 instead of offering another level.
						if (currentLevel<5) {
			
							strmsg = "Play " + nextLevelName + " level?";
							g.drawString(strmsg, (w)/2,(h)/2 + fontHeight + 1 ,Graphics.TOP|Graphics.HCENTER);
							showRoundResult();
						}
						else {
							strmsg = "Game finished.Thanks!";
							g.drawString(strmsg, (w)/2,(h)/2 + fontHeight + 1,Graphics.TOP|Graphics.HCENTER);
							screenFlag = 28;
							g.setColor(185,218,77);
							g.fillRect(0,h-16,w,16);
							g.setColor(91,3,3);
							g.drawString("Menu",w-mainBack.length()*font.charWidth('M'),h-fontHeight,g.TOP|g.LEFT);
						}
					}
					else {
					  // A lost level leaves currentLevel unchanged, so the result screen offers
					  // the same level again through the continue image.
					  levelLost = true;
					  showRoundResult();
					}
				}
			}
		break;

		// arrowY centres the pointers on the highlighted mode image: for h 320 and an image 40 px
		// tall, row 0 gives 140 - 80 + 20 = 80.
		case 6:
		    g.setColor(0x006600);
			g.fillRect(0, 0, w, h); 
			g.drawImage(objBannerPng,offsetLeft,0,Graphics.TOP | Graphics.LEFT);
			g.drawImage(objBannerPng2,offsetRight+30,0,Graphics.TOP | Graphics.LEFT);
			switch (currentMenu) {
				case 0:  //level mode
					arrowY = ((h-objLevelModePng.getHeight())/2) -80 + objLevelModePng.getHeight()/2;
				break;

				case 1:  // turn wise mode
					arrowY = ((h-objLevelModePng.getHeight())/2) -20  + objLevelModePng.getHeight()/2;
				break;
			}
			g.drawImage(objptrLeftPng, arrowLeft, arrowY,Graphics.TOP | Graphics.LEFT);
			g.drawImage(objptrRightPng,arrowRight, arrowY,Graphics.TOP | Graphics.LEFT);

			g.drawImage(objLevelModePng,(w - objLevelModePng.getWidth()) / 2,
				(h - objLevelModePng.getHeight()) / 2 - 77,
				Graphics.TOP | Graphics.LEFT);

			g.drawImage(objTurnModePng,(w - objTurnModePng.getWidth()) / 2,
				(h - objTurnModePng.getHeight()) / 2 - 15,
				Graphics.TOP | Graphics.LEFT);

			g.drawImage(objFooterPng,(w - objFooterPng.getWidth()) / 2,
				(h - objFooterPng.getHeight()) / 2 + 54,Graphics.TOP | Graphics.LEFT);
				
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);		    
		    g.drawString(midright,w-mainBack.length()*font.charWidth('M') + 17,h-fontHeight,g.TOP|g.LEFT);		   				
			
		break;

		// Draws nothing; the cursor keys still move cardCursor over choices while this flag is
		// set.
		case 7:
		break;

		case 8: // loading screen
			// Ten paints of the loading image, each requesting the next, then the table; count
			// carries the progress between paints.
			if (count < 10) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(0x006600);
				g.fillRect(0, 0, w, h); 
				g.setColor(116, 102, 111);
				g.drawImage(loadingPng,(w - loadingPng.getWidth()) / 2,
				(h - loadingPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
				count++;
				repaint();
			}
			else {
				screenFlag = 5;
				count = 0;
				repaint();
			}
		break;

		case 9: // turn message
			// The message stays for 20 chained paints and then play resumes on flag 5; row picks
			// the image.
			if (count < 20) {
				switch(row) {
					case 1:
						g.drawImage(objYourTurnPng, (w - objYourTurnPng.getWidth()) / 2,(h - objYourTurnPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
					break;

					case 2:
						g.drawImage(objTooSmallPng, (w - objTooSmallPng.getWidth()) / 2,(h - objTooSmallPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
					break;

					case 3:
						g.drawImage(objNotTurn, (w - objNotTurn.getWidth()) / 2,(h - objNotTurn.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
					break;

					case 4:
						g.drawImage(objWrongPng, (w - objWrongPng.getWidth()) / 2,(h - objWrongPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
					break;

					case 5:
						g.drawImage(objDiscardPng, (w - objDiscardPng.getWidth()) / 2,(h - objDiscardPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
					break;
				}
				count++;
				repaint();
			}
			else {
				screenFlag = 5;
				count = 0;
				repaint();
			}
		break;

		// Highlights the top row, START for a new game or RESUME for a paused one.
		case 0:
			g.setColor(0xffffff);  // white BG
			g.fillRect(0, 0, w, h);
			g.drawImage(objBackGroundPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
			g.drawImage(objIconPng,20,78,Graphics.TOP|Graphics.LEFT) ;
			if(isStart)		   
				text.drawString(fontGR, this.g, unpause, (w-TextRenderer.charWidth*unpause.length())/2, 80, g.TOP|g.LEFT);
			else
				text.drawString(fontGR, this.g, soft1, (w-TextRenderer.charWidth*soft1.length())/2, 80, g.TOP|g.LEFT);
			hsY=80+linespace;
			if(soundOn)
				text.drawString(fontBL, this.g, soft2, (w-TextRenderer.charWidth*soft2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g, soft3, (w-TextRenderer.charWidth*soft3.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, soft4, (w-TextRenderer.charWidth*soft4.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
				if(isStart)		   
				text.drawString(fontBL, this.g,back2, (w-TextRenderer.charWidth*back2.length())/2, hsY, g.TOP|g.LEFT);
			else
				text.drawString(fontBL, this.g,soft5, (w-TextRenderer.charWidth*soft5.length())/2, hsY, g.TOP|g.LEFT);
			hsY+=linespace;
			text.drawString(fontBL, this.g, backKey, (w-TextRenderer.charWidth*backKey.length())/2, hsY, g.TOP|g.LEFT);
			
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);
			
		break;

		// Ends the splash animation flag, shows the title and schedules the menu to open 2.5 s
		// later.
		case 10:
			animFlag = false;
            g.drawImage(objTextPng,w2,h2,Graphics.HCENTER|Graphics.VCENTER) ;
			startMsg(1, 2);
		break;

		case 11:
			// Menu row 0 chooses level mode. Any other row chooses turn mode.
			if(currentMenu == 0) {
                levelMode = true;
			}
			else {
				turnMode = true;
			}

			if(!levelMode && !turnMode) {
				screenFlag = 18;
				repaint();
				return;
			}

			// The first visit hands the display to the card selection screen; when it returns
			// active, ten loading paints run before targetTurns is copied and the round starts;
			// otherwise the mode menu is shown again.
			if(turnMode) {
				if(needScreen) {
					needScreen = false;
					cardScreen = new CardSelectScreen(display, this);
					display.setCurrent(cardScreen);
				} 
				else if(cardScreen.active) {
					
				    if (count < 10) {
						g.setColor(0xffffff);
						g.fillRect(0, 0, getWidth(), getHeight());
						g.setColor(0x006600);
						g.fillRect(0, 0, w, h); 
						g.setColor(116, 102, 111);
						g.drawImage(loadingPng,(w - loadingPng.getWidth()) / 2,
						(h - loadingPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
						count++;
						repaint();
					}
					else {
						targetTurns = cardScreen.turns;
						screenFlag = 5;
						count = 0;
						// startRound appends to rCards, so this relies on the hand list being
						// empty, as reset and the menu flow leave it.
						startRound();
					}
				}
				else {
					screenFlag = 6;
					repaint();
				}
			}
			else if(levelMode){
	
				if (count < 10) {
	
				  	g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());
					g.setColor(0x006600);
					g.fillRect(0, 0, w, h); 
					g.setColor(116, 102, 111);
					g.drawImage(loadingPng,(w - loadingPng.getWidth()) / 2,
					(h - loadingPng.getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
					count++;
					repaint();
				}
				else {
					screenFlag = 5;
					count = 0;
					startRound();
				}
			}
		break;

		// Quit prompt; the closing repaint makes it redraw continuously while shown. Yes on the
		// left soft key resets the session, No on the right returns to the menu.
		case 12:
		    g.setColor(21,150,255);
		    g.fillRect(7,21,w-18,h-40);
			g.setColor(0x006600);
			g.fillRect(9,23,w-22,h-44);
			g.setColor(0xffff00);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			strmsg = "Do u want to quit?";
			g.drawString(strmsg, (w)/2,(h)/2 - fontHeight, Graphics.TOP|Graphics.HCENTER);
			g.setColor(185,218,77); 
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.drawString("Yes",2,h-fontHeight,g.TOP|g.LEFT);		   		   		
		    g.drawString(back,w-back.length()*font.charWidth('M'),h-fontHeight,g.TOP|g.LEFT);		   				

			repaint();
		break;
		// Result choice with the first option highlighted; UP and DOWN swap to 14. In turn mode it
		// is next round, in level mode next level or, after a loss, continue.
		case 13:
				

			g.setColor(255,245,255);
			if(turnMode) {
				g.drawImage(nextRoundNPPng,
				(w - nextRoundNPPng.getWidth()) / 2,
				h - nextRoundNPPng.getHeight()- fontHeight,
				Graphics.TOP | Graphics.LEFT);
			}
			else if(levelMode) {
				if (levelLost) {
					g.drawImage(levelContPng,
					(w - levelContPng.getWidth()) / 2,
					h - levelContPng.getHeight()- fontHeight,
					Graphics.TOP | Graphics.LEFT);		
					}
				else {
					g.drawImage(nextLevelNPPng,
					(w - nextLevelNPPng.getWidth()) / 2,
					h - nextLevelNPPng.getHeight()- fontHeight,
					Graphics.TOP | Graphics.LEFT);
				}	
			}
			
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);		    
						
			
		break;

		// Second option highlighted; choosing it leads to the halted screen 15.
		case 14:

			g.setColor(255,245,255);
			if(turnMode) {
				g.drawImage(nextRoundPPng,
				(w - nextRoundPPng.getWidth()) / 2,
				h - nextRoundPPng.getHeight() - fontHeight,
				Graphics.TOP | Graphics.LEFT);
			}
			else if(levelMode) {
				if (levelLost) {
					g.drawImage(levelQuitPng,
					(w - levelQuitPng.getWidth()) / 2,
					(h - levelQuitPng.getHeight())- fontHeight,
					Graphics.TOP | Graphics.LEFT);	
				}
				else {
					g.drawImage(nextLevelPPng,
					(w - nextLevelPPng.getWidth()) / 2,
					h - nextLevelPPng.getHeight() - fontHeight,
					Graphics.TOP | Graphics.LEFT);
				}
		    					
			}
			
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		    g.drawString(midleft,2,h-fontHeight,g.TOP|g.LEFT);		    

		break;

		// Closing screen for the mode's outcome; clearing canPlay stops further result choices and
		// the right soft key returns to the menu.
		case 15:
		    g.setColor(0x006600);
			g.fillRect(0, 0, w, h); 
			g.setColor(0xffff00);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			if(turnMode) {
				strmsg = "The Game is halted !!";
				g.drawString(strmsg,(w)/2,(h)/2 - fontHeight,Graphics.TOP | Graphics.HCENTER);
			}
			else if(levelMode){
				g.drawImage(objp1WinPng,(w - objp1WinPng.getWidth()) / 2,
				(h - objp1WinPng.getHeight()) / 2 - objp1WinPng.getHeight(),
				Graphics.TOP | Graphics.LEFT);
				
				// After a loss the message names nextLevelName as the level not won; otherwise it
				// names the level just beaten.
				if (levelLost) {
					strmsg = "Can't win " + nextLevelName + " Level";
				}  	
				else {
					strmsg = "Won " + levelName + " Level !!";
				}
				g.drawString(strmsg,(w)/2,(h)/2 - fontHeight + 10,Graphics.TOP | Graphics.HCENTER);
			}
		    g.setColor(185,218,77);
		    g.fillRect(0,h-fontHeight,w,fontHeight);
		    g.setColor(91,3,3);
		    g.drawString(mainBack,w-mainBack.length()*font.charWidth('M'),h-fontHeight,g.TOP|g.LEFT);		   		   		
		    canPlay = false;
		break;
  // Reached from nextRound once more than 100 rounds have been played.
  case 16:
    g.setColor(0x006600);
		g.fillRect(0, 0, w, h); 
	g.setColor(0xffff00);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			strmsg = "Your Game Is Over";
			g.drawString(strmsg, (w)/2,(h)/2 - fontHeight, Graphics.TOP|Graphics.HCENTER);
		    g.setColor(185,218,77);
     g.fillRect(0,h-fontHeight,w,fontHeight);
      g.setColor(91,3,3);
		    g.drawString(mainBack,w-mainBack.length()*font.charWidth('M'),h-fontHeight,g.TOP|g.LEFT);		   		   		
   canPlay = false;

		break;

		// Opens the card selection screen directly and marks it as already shown.
		case 17:
			needScreen = false;
			cardScreen = new CardSelectScreen(display, this);
			display.setCurrent(cardScreen);
		break;

			case 18: // level mode choice
				g.setColor(0x006600);
				g.fillRect(0, 0, 128, 160); 
				g.setColor(255,245,255);
	

		break;

		case 19: // turn mode choice
	
			g.setColor(0x006600);
			g.fillRect(0, 0, 128, 160); 
			g.setColor(255,245,255);
			
		break;
	}
}

 /**
  * Positive codes are number keys handled directly; -6 and -7 go to the soft key handlers; other
  * codes are mapped through getGameAction to the direction pad.
  */
 public void keyPressed(int keyCode){
 // All input is dropped until the title timer clears gamePaused.
 if(gamePaused){
  return;
 }
 if (keyCode > 0) {
 switch(keyCode){
  // Pound passes on the human turn; when lastPlayed is p1 the pass is refused and the your-turn
  // message shows instead.
  case Canvas.KEY_POUND:{
   if(singlePlayer && game != null){
    if(startGame && game.turn == 0 && !game.lastPlayed.equals("p1")){
     passed = true;
     // The pass clears only the canvas copy of the table; game.tableCards is not touched here.
     game.advanceTurn();
     table.removeAllElements();
     repaint();
    }
    else if(startGame && game.turn == 0 && game.lastPlayed.equals("p1")){
     screenFlag = 9;
     row = 1;
     repaint();
 	 }}
 	 break;
  }
  case Canvas.KEY_NUM0: return;
  case Canvas.KEY_NUM1: return;
  // Key 2 moves up the main menu with wraparound: from row 0 the flag drops to -1 and becomes 4.
  // In a game it moves the mode highlight up.
  case Canvas.KEY_NUM2:{
   if(!startGame){
    // Flags above 4, such as 85, are left unchanged, so the key only repaints there.
    if(screenFlag <= 4){
     screenFlag--;
    }
    if(screenFlag == -1){
     screenFlag = 4;
    }
    repaint();
    return;
   }
   if(screenFlag == 6 && currentMenu != 0){
     currentMenu--;
    }
    repaint();
    return;
  }
  case Canvas.KEY_NUM3: return;
  // Key 4 moves the card cursor left, wrapping from the first card to the last.
  case Canvas.KEY_NUM4: {
   if(startGame && screenFlag == 5){
    if(selectedIndex > 0) {
     selectedIndex--;
    }
    else if(selectedIndex == 0){
     selectedIndex = rCards.size()-1;
    }
    repaint();
    return;
   }
   return;
  }
  case Canvas.KEY_NUM5: {
   select();
   return;
  }
  case Canvas.KEY_NUM6: {
   if(startGame){
    if(selectedIndex < rCards.size()-1){
     selectedIndex++;
    }
    else if(selectedIndex == rCards.size()-1){
     selectedIndex = 0;
    }
    repaint();
    return;
   }
   return;
  }
  case Canvas.KEY_NUM7: return;
  // Key 8 moves down the main menu, wrapping from row 4 through 5 back to row 0; in a game it
  // moves the mode highlight down.
  case Canvas.KEY_NUM8:{
   if(!startGame){
     if(screenFlag < 5 ){
     screenFlag++;
    }
    if(screenFlag == 5){
     screenFlag = 0;
    }
    repaint();
    return;
   }
   if(screenFlag == 6 && currentMenu != 1){
    currentMenu++;
   }
   repaint();
   return;
  }
  case Canvas.KEY_NUM9: return;
  }
  return;
 }
 else if (keyCode == -6) { // left soft key
  midleftInput();
  return;
 }
 else if (keyCode == -7){ // right soft key
  midrightInput();
  return;
 }
 
 int kc = getGameAction(keyCode);
 switch(kc){
  // Outside a game UP scrolls the text screen, scrolls the quit prompt in scrollMode, or moves up
  // the menu; in a game it moves the mode highlight, marks the highlighted card or swaps between
  // paired screens.
  case Canvas.UP:{
   if(!startGame){
   if(screenFlag == TEXT_SCREEN){
      helpScreen.scrollUp();
      screenFlag = TEXT_SCREEN;
      repaint();
     }
     else if(scrollMode){
     	if(screenFlag == 12){
   			scrollY-=10;
   			repaint();
  		}
     }
     else{
     if(screenFlag <= 4){
     screenFlag--;
     }
     if(screenFlag == -1){
     screenFlag = 4;
     }
     }
    repaint();
    return;
   }
   else {
    if(screenFlag == 6){
     if(currentMenu != 0){
     currentMenu--;
     }
    }
    else if(screenFlag == 5){
     // mark the highlighted card as selected
     if(rCards.size() != 0 && !sCards.contains(rCards.elementAt(selectedIndex))){
      sCards.addElement(rCards.elementAt(selectedIndex));
     }
     repaint();
    }
    else if(screenFlag == 7){
     if(choices.length != 0 && cardCursor > 0){
      cardCursor--;
      repaint();
     }
    }
    else if(screenFlag == 13){
     screenFlag++;
    }
    else if(screenFlag == 14){
     screenFlag--;
    }
    else if(screenFlag == 18){
     screenFlag++;
    }
    else if(screenFlag == 19){
     screenFlag--;
    }
    repaint();
    return;
   }
  }
  // Moves the card cursor left with wraparound, only on the play table.
  case Canvas.LEFT:{
   if(startGame && screenFlag == 5){
    if(selectedIndex > 0) {
     selectedIndex--;
    }
    else if(selectedIndex == 0){
     selectedIndex = rCards.size()-1;
    }
    repaint();
   }
   return;
  }
  // Mirrors UP; on the play table it unmarks the highlighted card.
  case Canvas.DOWN:{
   if(!startGame){
   	if(screenFlag == TEXT_SCREEN){
     helpScreen.scrollDown();
   	 screenFlag = TEXT_SCREEN;
   	 repaint();
    }
    else if(scrollMode){
     	if(screenFlag == 12){
   			scrollY+=10;
   			repaint();
  		}
     }
   	else{
   	if(screenFlag < 5){
     screenFlag++;
     
    }
    if(screenFlag == 5){
    screenFlag = 0;
     }
    }
    repaint();
    return;
   }
   else {
    if(screenFlag == 6){
    if(singlePlayer && currentMenu != 1){
     currentMenu++;
    	}
   	}
    else if(screenFlag == 5){
     if(rCards.size() != 0 && sCards.contains(rCards.elementAt(selectedIndex))){
        sCards.removeElement(rCards.elementAt(selectedIndex));
      }
     repaint();
    }
    else if(screenFlag == 7){
     if(choices.length != 0 && cardCursor < choices.length-1){
      cardCursor++;
      repaint();
     }
    }
 	else if(screenFlag == 13){
     screenFlag++;
    }
    else if(screenFlag == 14){
          screenFlag--;
    }
    repaint();
    return;
   }
  }
  // Moves the card cursor right, wrapping from the last card back to the first.
  case Canvas.RIGHT:{
   if(startGame && screenFlag == 5){
    if(selectedIndex < rCards.size()-1){
     selectedIndex++;
    }
    else if(selectedIndex == rCards.size()-1){
     selectedIndex = 0;
    }
    repaint();
   }
   return;
  }
  // The fire key has the same effect as key 5.
  case Canvas.FIRE:
   select();
   break;
  case Canvas.GAME_A: return;
  case Canvas.GAME_C: return;
 }
}

public void keyReleased(int keyCode) {}

/**
 * Acts on the fire key according to screenFlag, with a branch for the menu rows, mode menu, play
 * table, loading, quit prompt and result screens.
 */
private void select(){

	// Row 0 resumes a paused game straight onto the table, or starts a new one on the mode menu
	// with a fresh banner thread.
	if(screenFlag == 0){
	 if(isStart){
	  isStart = false;
	  startGame = true;
	  screenFlag = 5;
	 }
	 else{
	  startGame = true;
	  screenFlag = 6;
	 
	  thread = new Thread(){
	 
	   public void run(){
	 
	    // Same banner loop as in the constructor; it ends by itself once screenFlag leaves 6.
	    while(screenFlag == 6){
	 
	     offsetLeft-=4;
	     offsetRight-=4;
	     arrowLeft--;
	     arrowRight++;
	 
	     if(offsetLeft < -240) offsetLeft = 240;
	     if(offsetRight < -240) offsetRight = 240;
	 
	     if(numOfPlayers > 2 && currentMenu == 2){
	      if(arrowLeft < 11) arrowLeft = 16;
	      if(arrowRight > 211) arrowRight = 205;
	     }
	     else{
	      if(arrowLeft < 16) arrowLeft = 49;
	      if(arrowRight > 205) arrowRight = 184;
	     }
	     repaint();
	     try{
	      Thread.sleep(REFRESH_DELAY);
	     }
	     catch (InterruptedException e) {
	     }
	    }
	   }
	  };
	  thread.start();
	 }
	 repaint();
	}
	else if(screenFlag == 1){
	 // Row 1 toggles the music; soundOn drives the row label and hideNotify and showNotify.
	 if(soundOn){
	 soundOn = false;
	 Big2.stopMusic();
	 }
	 else{
	 soundOn = true;
	 Big2.startMusic();
	 }
	
	screenFlag = 1;
	repaint();
	}
	else if(screenFlag == 2){
	
	// Help text goes into a new PagedTextView shown on TEXT_SCREEN; txtHead records which row to
	// return to.
	txtHead = "HELP";
	txtHelp = "Big Big2 developed by Northwind Studios, is a really fantastic Mobile card game.You can play it alone with 3 virtual players.Each player receives 13 cards and the objective is to be the first player to discard all your cards.The player holding the lowest ranked card starts by discarding a card set that includes the lowest ranked card. Each player, in turn, plays a higher card set or passes.This continues until 3 players pass.The remaining player then starts a new round with any card set.Passing doesn't prevent you from playing subsequent hands in the same round.The game ends when 1 player finishes discarding ALL his cards.";
	
   helpScreen =new PagedTextView(this,midlet,txtHelp);
   screenFlag = TEXT_SCREEN;
	repaint();
	}
	else if(screenFlag == 3){
	// While a game is paused row 3 opens the quit prompt; otherwise it shows the about text.
	if(isStart){
	screenFlag = 12;
	}
	else{
	txtHead = "ABOUT";
	txtHelp = abt;
   helpScreen =new PagedTextView(this,midlet,txtHelp);
   screenFlag = TEXT_SCREEN;
	}
	repaint();
	}
	else if(screenFlag == 6){
	// Proceeds to the mode-start screen, which reads currentMenu to pick the mode.
	startGame = true;
	screenFlag = 11;
	repaint();
	}
	else if(screenFlag == 7){
	repaint();
	}
	else if(screenFlag == 5){
	if(startGame && singlePlayer) {
	 // Plays are handled only on the human turn; on other turns the key does nothing.
	 if(game.turn == 0){
	  // When the human made the last play, the old table cards are removed before matchesTable is
	  // asked about sCards.
	  if(game.lastPlayed.equals("p1")){
	   game.tableCards.removeAllElements();
	  }	 
	  int i = 0;
	  boolean accepted = game.matchesTable(sCards);
	  // The canvas table copy is cleared whether or not the play is accepted.
	  table.removeAllElements();
	  if(accepted){
	   game.tableCards.removeAllElements();
	   // Accepted cards replace the table in both game.tableCards and the canvas copy and are then
	   // appended to game.discards.
	   for(int j=0; j<sCards.size(); j++){
	    game.tableCards.addElement(sCards.elementAt(j));
	    table.addElement(sCards.elementAt(j));
	   }
	   game.lastPlayed = "p1";
	   for(int k=0; k<game.tableCards.size(); k++) {
	    game.discards.addElement(game.tableCards.elementAt(k));
	   }
	   // Removes each played card from the hand by equals; after a removal k steps back so the
	   // card that shifted into slot k is checked as well.
	   for(int k=0; k < game.player1.hand.size(); k++){
	    for(i=0; i < sCards.size(); i++) {
	  	if(sCards.elementAt(i).equals(game.player1.hand.elementAt(k))) {
	  	 game.player1.hand.removeElementAt(k);
	     k--;
	     break;
	    }
	   }
	  } 
	  // After the turn advances, the cursor and marks are reset and rCards is rebuilt from the
	  // hand so the display matches the game.
	  game.advanceTurn();
	  recheckFlag = true;
	  selectedIndex = 0;
	  repaint();
	  sCards.removeAllElements();
	  if(rCards.size() > 0) {
	   rCards.removeAllElements();
	   for(int a=0; a < game.player1.hand.size(); a++){
	   rCards.addElement(game.player1.hand.elementAt(a));
	   }
	  }
	 }
	 else{
	  // A rejected play shows message 5 when nothing was marked and message 4 otherwise.
	  if(sCards.size() ==0){
	  row = 5;
	  }
	  else{
	  row = 4;
	  }
	  screenFlag = 9;
	  
	  repaint();
	 }
	} 
	}
	}
	else if(screenFlag == 4){
	
	// The exit row constructs VSERV_BCI_CLASS_000 with the midlet and calls its showAtEnd.
	new VSERV_BCI_CLASS_000(midlet).showAtEnd();
	}
	
	else if(screenFlag == 8){
	if(skipLoading){
	 screenFlag = 5;
	 startRound();
	 repaint();
	}
	}
	
	else if(screenFlag == 12){
	// Confirming the quit prompt resets the session and returns to the menu.
	screenFlag = 0;
	reset();
	repaint();
	}
	
	else if(screenFlag == 13) {
	 nextRound();
	 }
	
	else if(screenFlag == 14) {
	// Choosing the second option ends play on the halted screen.
	screenFlag = 15;
	repaint();
	}
	
	else if(screenFlag == 18){ // level mode
	screenFlag = 11;
	levelMode = true;
	repaint();
	}
	
	else if(screenFlag == 19){ // turn mode
	screenFlag = 11;
	turnMode = true;
	repaint();
	}
	
}

/**
 * Left soft key; it repeats most of select, but does nothing on the play table and returns
 * straight after the exit hand-off.
 */
private void midleftInput(){
 if(screenFlag == 0){
       if(isStart){
	   isStart = false;
	   startGame = true;
	   screenFlag = 5;
	  }
	  else{
	   startGame = true;
	   screenFlag = 6;
	   thread = new Thread(){
	    public void run(){
	    while(screenFlag == 6){
	     offsetLeft-=4;
	     offsetRight-=4;
	     arrowLeft--;
	     arrowRight++;
	     if(offsetLeft < -240) offsetLeft = 240;
	     if(offsetRight < -240) offsetRight = 240;
	     if(numOfPlayers > 2 && currentMenu == 2){
	      if(arrowLeft < 11) arrowLeft = 16;
	      if(arrowRight > 211) arrowRight = 205;
	     }
	     else{
	      if(arrowLeft < 16) arrowLeft = 49;
	      if(arrowRight > 205) arrowRight = 184;
	     }
	     repaint();
	     try{
	      Thread.sleep(REFRESH_DELAY);
	     }
	     catch (InterruptedException e) {
	     }
	    }
	   }
	  };
	  thread.start();
	 }
	 repaint();
	 
 }
 else if(screenFlag == 1){
  if(soundOn){
   soundOn = false;
   Big2.stopMusic();
  }
  else{
   soundOn = true;
   Big2.startMusic();
  }
  screenFlag = 1;
  repaint();
 }
 else if(screenFlag == 2){
 
  txtHead = "HELP";
  txtHelp = "Big Big2 developed by Northwind Studios, is a really fantastic Mobile card game.You can play it alone with 3 virtual players.Each player receives 13 cards and the objective is to be the first player to discard all your cards.The player holding the lowest ranked card starts by discarding a card set that includes the lowest ranked card. Each player, in turn, plays a higher card set or passes.This continues until 3 players pass.The remaining player then starts a new round with any card set.Passing doesn't prevent you from playing subsequent hands in the same round.The game ends when 1 player finishes discarding ALL his cards.";
  helpScreen =new PagedTextView(this,midlet,txtHelp);
  screenFlag = TEXT_SCREEN;
  repaint();
 }
 else if(screenFlag == 3){
  if(isStart){
   screenFlag = 12;
  }
  else{
   txtHead = "ABOUT";
   txtHelp = abt;
   helpScreen =new PagedTextView(this,midlet,txtHelp);
   screenFlag = TEXT_SCREEN;
  }
  repaint();
 }
 else if(screenFlag == 6){
  startGame = true;
  screenFlag = 11;
  repaint();
 }
 else if(screenFlag == 7){
  repaint();
 }
 else if(screenFlag != 5){
  if(screenFlag == 4){
   new VSERV_BCI_CLASS_000(midlet).showAtEnd();
   return;
  }
  if(screenFlag == 8){
   if(skipLoading){
    screenFlag = 5;
    startRound();
    repaint();
   }
  }
  else if(screenFlag == 12){
   screenFlag = 0;
   reset();
   repaint();
  }
  else if(screenFlag == 13) {
   nextRound();
  }
  else if(screenFlag == 14) {
   screenFlag = 15;
   repaint();
  }
 }
 // The mode choice flags 18 and 19 are checked after the chain, since none of its branches sets
 // them.
 if(screenFlag == 18){ // level mode
  screenFlag = 11;
  levelMode = true;
  repaint();
  return;
 }
 if(screenFlag == 19){ // turn mode
  screenFlag = 11;
  turnMode = true;
  repaint();
 }
}

/**
 * Right soft key: backs out of the text screen, mode menu, quit prompt and final screens, and
 * pauses play.
 */
private void midrightInput(){

  if(screenFlag == TEXT_SCREEN){
	// txtHead decides whether to return to the HELP row or the ABOUT row.
	if(txtHead.equals("HELP")) {
		screenFlag = 2;
	}
	else {
		screenFlag = 3;
	}
	repaint();
	
 }
 else if(screenFlag == 6){
  // Leaving the mode menu resets the highlight and ends the banner loop by changing screenFlag.
  currentMenu = 0;
  screenFlag = 0;
  startGame = false;
  repaint();
 }
 else if(screenFlag == 5){
  // Pausing keeps the game and hands; isStart makes row 0 read RESUME and row 3 lead to the quit
  // prompt.
  screenFlag = 0;
  startGame = false;
  isStart = true;
  repaint();
 }
 else if(screenFlag == 12){
  screenFlag = 0;
  repaint();
 }
 else if(screenFlag == 28||screenFlag == 86 || screenFlag == 25 || screenFlag == 15){
  if(isStart){
   screenFlag = 0;
  }
  else{
   screenFlag = 0;
   reset();
  }
  repaint();
 }
 
}

/**
 * Called when the canvas is hidden: stops the music, marks play as hidden on the table, and sets
 * interrupted on the result and final screens 13, 28 and 86.
 */
public void hideNotify() {
	if(soundOn){
		Big2.stopMusic();
    }
  if(screenFlag != 13 && screenFlag != 28 && screenFlag != 86){
    if(screenFlag == 5) {
     hiddenInPlay = true;
    }
  }
  else {
    interrupted = true;
  }	
}

/**
 * After an interruption the flag returns to 5, so paint redraws the round result without scoring
 * again; after hiding during play the menu opens with RESUME.
 */
public void showNotify() {

	if(soundOn){
		Big2.startMusic();
    }
        
		if(interrupted) {
    	 screenFlag = 5;
    }
    else if(hiddenInPlay){
    	isStart = true;
    	hiddenInPlay = false;
    	startGame  = false;
    	screenFlag = 0;
    }
  
	repaint();
}

/**
 * Clears interrupted because the result has now been shown, and opens the choice screen unless
 * canPlay was cleared.
 */
private void showRoundResult() {
 interrupted = false;
  if(canPlay){
   screenFlag = 13;
   repaint();
  } 
}

/**
 * Returns every session field to its start value and drops the game, leaving the menu on row 0;
 * artwork and sound state are kept.
 */
private void reset() {
 try {
  isStart = false;
  currentLevel = 0;
  currentMenu = 0;
  levelName = "Baby";
  nextLevelName = "Baby"; 
  levelMode = false; 
  turnMode = false; 
  roundNumber = 1; 
  playerOneScore = 0; 
  playerTwoScore = 0;
  playerThreeScore = 0; 
  playerFourScore = 0;
  canPlay = true;
  needScreen = true;
  levelTarget = 100; 
  level = 1; 
  levelLost = false;
  interrupted = false;
  screenFlag = 0;
  startGame = false;
  game = null; 
  sCards.removeAllElements();
  rCards.removeAllElements();
  }
  catch(Exception e) {
  }
}

/**
 * Card codes start at 1, so code c uses element c-1; code 1 is the bottom-left cell of the sheet.
 */
private Image getCardImage(Card card){
	return (Image)cards.elementAt(card.code-1);
}
/**
 * Deals a round with three opponents of the strength for currentLevel and copies the human hand
 * into rCards; levels above 2 get an empty opponent name here.
 */
private void startRound(){

	if(singlePlayer){
		String opponentLevel = "";

		switch (currentLevel) {

 		case 0: opponentLevel = "Baby"; break;
 		case 1: opponentLevel = "Normal Player"; break;
 		case 2: opponentLevel = "Advanced Player"; break;
    	}
		game = new GameRound(opponentLevel, opponentLevel, opponentLevel, this);

		} else {
  		// With several players, seats 2 up to numOfPlayers are labelled "Net Player" and the rest
  		// "Normal Player".
  		String player2 = "Normal Player"; String player3 = "Normal Player"; String player4 = "Normal Player";

		if(numOfPlayers == 2) {
 			player2=  "Net Player";
		} else if(numOfPlayers == 3) {
 			player2 = "Net Player"; player3 = "Net Player";
		} else if(numOfPlayers == 4) {
 			player2 = "Net Player"; player3 = "Net Player"; player4 = "Net Player";
		}  

		game = new GameRound(player2, player3 , player4, this);
	}
	game.start();
	// rCards is appended to, not cleared, so callers must start from an empty list.
	for(int sce = 0; sce < game.player1.hand.size(); sce++){
		rCards.addElement(game.player1.hand.elementAt(sce));
	}
	repaint();
}
/**
 * Credits the round winner in turn mode, drops the finished round, deals a new one and shows the
 * loading screen.
 */
private void nextRound() {

   	roundNumber++;
    // Reaching round 101 ends the game on flag 16 instead of dealing.
    if (roundNumber>100) {
		screenFlag = 16;
		repaint();
		return;
    } 
    
    if (turnMode) {
			if (game.mode=="p1") {
	    		playerOneScore++;
			}
			else if (game.mode=="p2") {
	   			playerTwoScore++;
			}
			else if (game.mode=="p3") {
	    		playerThreeScore++;
			}
			else if (game.mode=="p4") {
  				playerFourScore++;
			}
    }
    
    // Clearing the marks and hand list here is what lets the copy loop below start from empty.
    if(game != null) {
    	game = null; 
    	sCards.removeAllElements();
    	rCards.removeAllElements();
    }
	String opponentLevel = "";
	// Opponent strength follows currentLevel from 0 to 4.
	switch (currentLevel) {
	case 0: opponentLevel = "Baby"; break;
		case 1: opponentLevel = "Normal Player"; break; 
		case 2: opponentLevel = "Advanced Player"; break;
		case 3: opponentLevel = "Superman Player"; break;
		case 4: opponentLevel = "CasinoGod Player"; break;
	}
	game = new GameRound(opponentLevel, opponentLevel , opponentLevel, this);
		
	game.start();
	
	// The flag is set inside the copy loop, so the loading screen only opens when the new hand has
	// cards; each pass sets the same values.
	for(int sc = 0; sc < game.player1.hand.size(); sc++){
		rCards.addElement(game.player1.hand.elementAt(sc));
		 screenFlag = 8;
		repaint();
	}
 }
private void startMsg(int ticks,int kind){  // schedules a splash transition 2.5 s from now
 long time = System.currentTimeMillis()+2500L ;
 scheduleTransition(time,ticks,kind); 
}
 
/**
 * Runs a one-shot Timer task at the given absolute time in milliseconds; the task counts div down
 * from ticks and acts at zero, which with the shown ticks of 1 is its single run. Kind 1 moves
 * from logo to title, kind 2 from title to menu.
 */
private void scheduleTransition(long time,int ticks,int k) {
 Calendar calendar = Calendar.getInstance();
 Date date = calendar.getTime();
 // The Date from Calendar is overwritten with the absolute time, so only the passed value matters.
 date.setTime(time);
 Timer timer = new Timer();
 timer.schedule(
  new TimerTask() {
  public int div = ticks;
  private Timer owner = timer;
  private int kind = k;
  public void run(){
	   if(kind==1){  // logo shown: move on to the title screen
		   div--;
		   if(div==0){
		    repaint();
		    // Cancelling the owning Timer ends its background thread once the step is done.
		    owner.cancel();
		   	// Only while still paused, so a late task cannot pull the player out of the menu.
		   	if(gamePaused) screenFlag=10;
		   	return;
		   }   
	   }
	   else if(kind==2){  // title shown: open the menu and accept input
		   div--;
		   if(div==0){
		    repaint();
		    owner.cancel();
		    // Paint schedules a step on every logo and title paint; once the menu is open, the
		    // late ones leave the screen alone.
		    if(gamePaused) screenFlag = 0;
		    // From here keyPressed accepts input.
		    gamePaused = false;
		   }   
	   }
  }
 },date);
}


public void onResume() {
	
	// Returns to the mode choice with a fresh banner thread. Clearing turnMode and needScreen
	// makes the next turn-mode start show the selection screen again.
	screenFlag = 6;
	
	thread = new Thread(){
		public void run(){
			// The loop ends by itself once screenFlag leaves 6.
			while(screenFlag == 6){
				offsetLeft-=4;
				offsetRight-=4;
				arrowLeft--;
				arrowRight++;
				if(offsetLeft < -240) offsetLeft = 240;
				if(offsetRight < -240) offsetRight = 240;
				if(numOfPlayers > 2 && currentMenu == 2){
					if(arrowLeft < 11) arrowLeft = 16;
					if(arrowRight > 211) arrowRight = 205;
				}
				else{
					if(arrowLeft < 16) arrowLeft = 49;
					if(arrowRight > 205) arrowRight = 184;
				}
				repaint();
				try{
					Thread.sleep(REFRESH_DELAY);
				}
				catch (InterruptedException e) {
				}
			}
		}
	};
	thread.start();
	repaint();
	turnMode = false; 	
	needScreen = true;
}

}
