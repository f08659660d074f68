/*
 * Runs the 3D screen for a Reversi game on a WildTangent stage. It builds 64 board squares and a
 * stack of 64 chips, lets the human pick a color by clicking one of two floating chips, and turns
 * clicks on squares into moves that ReversiRules checks. Mouse input has two phases, gated by
 * playing and choosing. After a color chip is clicked, onRenderEvent steps a START, WAIT, JUMP,
 * NONE state machine once per frame until the rules reset positions and the start control unlocks.
 * The rules call back through onFlipChip and the end-game method, which sets a win flag that the
 * render loop handles once the last flipped chip stops animating.
 */
package unnamed;

import game.AI;
import game.GameStage;
import game.Player;

import gui.wt.PlayerScore;
import gui.wt.WTChip;
import gui.wt.WTGameGUI;
import gui.wt.WTSquare;

import wildtangent.webdriver.WTAudioClip;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTObject;

import wtstagehand.Light;
import wtstagehand.Stage;
import wtstagehand.Util;
import wtstagehand.Vector3D;
import wtstagehand.action.Action;
import wtstagehand.action.Hover3D;

public class WTReversiGUI extends WTGameGUI implements ReversiConstants{
	/**
	 * Index 0 shows white and index 1 black; scores are read as color 1 for index 0 and color 2
	 * for index 1.
	 */
	public PlayerScore[] playerScores = new PlayerScore[2];
	/**
	 * Index of the next unused chip in chips. It advances each time a chip lands on an empty
	 * square and returns to 0 when the game ends.
	 */
	int currentChip = 0;
	boolean choosing = true;
	boolean playing = false;
	boolean playerColorRed = false;
	boolean incomplete;
	String AUDIO_EXT = "_ADPCM.wwv";
	
	ReversiRules rules;
	Light chooseLight;
	WTChip highlightedChip;
	WTChip[] chipOptions;
	WTChip[] chips;
	WTSquare highlightedSquare;
	WTSquare selectedSquare;
	WTSquare[] squares;
	Hover3D hover;
	private int start_i, start_j, end_i, end_j;
	

	WTAudioClip placePeice;
	private boolean playerWins;
	String msg = "";
	boolean win = false;
	
	

	
	
	/**
	 * Phases of the color-selection animation, advanced from onRenderEvent.
	 */
	private final static int NONE = 0;
	private final static int START = 1;
	private final static int WAIT = 2;
	private final static int JUMP = 3;
	private final static int READY = 4;
	private int renderState = NONE;
	private int waitTime = 0;
	private int jumpIndex;
	private long runTime = 0l;
	
	/**
	 * Chip most recently flipped by onFlipChip; the render loop waits for its animation to finish
	 * before running the win sequence.
	 */
	WTChip chip;
	
	public WTReversiGUI(GameStage stage){
		super(stage);
		rules = (ReversiRules)super.rules;
		// The clip is only created when init status 3 is false, so placePeice can stay null and is
		// null-checked before use.
		if(!super.stage.scene.getInitStatus(3))
			placePeice = super.stage.scene.createAudioClip(Stage.AUDIO_PATH+"placepiece"+AUDIO_EXT);
		for(int i=0;i<playerScores.length;i++){
			playerScores[i] = new PlayerScore(super.stage, i == 0?"white":"black");
		}
	}
	public void endTheFUCKINGGAME(){
		// Compares the losing color with the human's color; a draw is no win.
		playerWins = rules.loser != 0 && rules.loser != ReversiRules.playerColor;
		// Colors are 1 for white and 2 for black, so a loser of 1 means black won; 0 is a draw.
		switch(rules.loser){
		case 0:
			msg = "The game ends in a draw!";
			break;
		case WHITE:
			msg = "Black wins!";
			break;
		case BLACK:
			msg = "White wins!";
			break;	
		}
		// A draw empties the squares at once. Otherwise the win flag defers clearing to
		// onRenderEvent, so the chips can play their win and die animations first.
		if(rules.loser == 0){
			for(int i=0;i<squares.length;i++)
				squares[i].chip = null;
		} else win = true;
		playing = false;
		currentChip = 0;
		// -1 leaves no player holding the turn.
		rules.currentPlayer = -1;
		super.endTheFUCKINGGAME();
		super.onEndGame();
	}
	public void destroy(){
		placePeice = null;
		playerScores = null;
		super.destroy();
	}
	public void resetBoard(){
		// Existing chips are reused and only missing ones are created, so the first call from
		// onCreateScene fills all 64.
		for(int i=0;i<chips.length;i++){
			if(chips[i] == null)
				chips[i] = new WTChip(super.table);
			chips[i].reset();
			chips[i].setOrientation(1f,0f,0f,90f);
			// Stacks the chips 0.035 apart along z beside the board: chip 0 sits at z -1.12 and
			// chip 63 at -1.12 + 2.205 = 1.085.
			chips[i].setPosition(-1.125f, 0.1f, -1.12f + 0.035f*i);
		}
		
	}
	public void onCreateSquares(CheckerSquare[] s){
		int i,j;
		// Row-major 8x8 layout with index i*8+j, matching the CheckerSquare array, which must hold
		// at least 64 entries.
		squares = new WTSquare[NUMBER_OF_SQUARES];
		for(i=0; i<8; i++)
			for(j=0; j<8; j++) {
				squares[i*8 + j] = new WTSquare(super.table, s[i*8+j]);
				// Columns step toward negative x and rows toward negative z from the grid origin.
				squares[i*8 + j].setPosition(WTSquare.X_GRID - j*WTSquare.GRID_SIZE, 0.0f, -WTSquare.Y_GRID - i*WTSquare.GRID_SIZE);
				
			}
	}
	
	public void onCreateScene(){
		int i;
		this.stage.addLoadListener(this.stage, this.table.bitmap);
		hover = (Hover3D)table.createAction("Hover3D", table);
		hover.setProperties(null, null, 10000, 0, 0, -1, true);
		hover.height = 0.15f;
		chips = new WTChip[NUMBER_OF_CHIPS];
		resetBoard();
		chipOptions = new WTChip[2];
		for(i=0;i<chipOptions.length;i++){
			chipOptions[i] = new WTChip(this.stage);
			// The first option is color 1 and the second is color 2; both start invisible until
			// onStart fades them in.
			chipOptions[i].color = i==0?WHITE:BLACK;
			chipOptions[i].setOpacity(0);
		}
	}
	public void onFlipChip(CheckerSquare s){
		if(!choosing && playing){
			// A square receives a chip only the first time; later flips reuse the chip already
			// there, so currentChip counts placements up to 64.
			if(squares[s.id].chip == null){
			 
				squares[s.id].chip = chips[currentChip++];
				if(GameStage.audio && placePeice != null)
					placePeice.start();
					
				
			}
			squares[s.id].square = s;
			chip  = squares[s.id].chip;
			chip.flip(squares[s.id]);
		}
	}
	public void onStartPlayerTurn(Player p) {
		// Index 0 (color 1) is highlighted when the turn belongs to whoever holds color 1: the AI
		// with opponentColor 1, or the first player with playerColor 1.
		playerScores[0].setHighlight(p instanceof AI && ReversiRules.opponentColor == WHITE || p == rules.players.elementAt(0) && ReversiRules.playerColor == WHITE);
		playerScores[1].setHighlight(p instanceof AI && ReversiRules.opponentColor == BLACK || p == rules.players.elementAt(0) && ReversiRules.playerColor == BLACK);
	}
	public void setTextures(boolean b){
		int f;
		// Needs chips and chipOptions already built by onCreateScene.
		for(f=0;f<chips.length;f++) {
    		chips[f].texture();
		}
		for(f=0; f<chipOptions.length; f++) {
			chipOptions[f].texture();
		}
	}
	public void onEndGame(){
		// Acts only after playing has been cleared, which the end-game method does before calling
		// here. It then reports 2 or 3 depending on playerWins and shows msg.
		if(!this.playing){
			stage.phoneHome(playerWins?2:3);
			this.setStatus(msg);
		}
	}
	public void onLoadStage(Stage stage){
		super.onLoadStage(stage);
		for(int i=0; i<this.playerScores.length; i++) {
			// The second score panel sits below the first, offset by its height plus 10.
			this.playerScores[i].setPosition(2, 35 + ((i==0)?0:this.playerScores[i].getHeight()+10));
		}
		WTBitmap bm = this.stage.createBitmap(169,169);
		int i;
		bm.setColor(20,80,50);
		bm.setDrawColor(0,34,12);
		// Nine lines each way at 21-pixel spacing give 8 cells; the last line lands on pixel 168
		// of the 169-pixel bitmap.
		for(i=0;i<=SQUARES_PER_ROW;i++){
			bm.drawLine(i*PIXELS_PER_SQUARE,0,i*PIXELS_PER_SQUARE,BOARD_PIXEL_DIMENSION);
		}
		for(i=0;i<=SQUARES_PER_ROW;i++){
			bm.drawLine(0,i*PIXELS_PER_SQUARE,BOARD_PIXEL_DIMENSION,i*PIXELS_PER_SQUARE);
		}
		
		// The grid is copied into the table bitmap at (41,47), and the texture is reapplied so the
		// change shows.
		this.table.bitmap.copyRect(bm, -1, 0,0, 169, 169, 41, 47);
	
		this.table.setTexture(this.table.bitmap);
	}
	
	public void onMouseEvent(WTEvent ev) {
		int evType = ev.getType();
		ev.getButtonState();
		WTObject obj = ev.getObject();
		
		// Table rotation takes priority over all game input.
		if(this.canRotate(evType, obj) || this.rotatingTable){
			super.onMouseEvent(ev);
			return;
		}
		if(!playing)
			return;
		if(choosing){
			
			// Re-reads rules in case the field was null when the constructor read it.
			if(rules == null){
				rules = (ReversiRules)super.rules;
			}
			if(obj != null && obj.getUserData() instanceof WTChip){
				WTChip temp = (WTChip)obj.getUserData();
				// Ignores chips that are still fading in or whose pick priority no longer equals
				// the 255 set by onStart.
				if(temp.fade.isPlaying() || temp.container.getPickPriority() != 255)
					return;
				// A click commits the choice; any other event over a chip only highlights it.
				if(evType == WTEvent.MOUSE_CLICK) {
					choosing = false;
					int i;
					for(i=0;i<chipOptions.length;i++){
						if(chipOptions[i] != temp){
							if(GameStage.animation){
								chipOptions[i].scale.setProperties(null, new Vector3D(0.0f), 500, 0,0, 0, false);
								chipOptions[i].scale.play();
							} else {
								chipOptions[i].setScale(0.0f);
							}
						}
							
					}
						
					
					highlightedChip = temp;
					

					if(GameStage.audio && !this.stage.scene.getInitStatus(3)) placePeice.start();
					highlightedChip.playSelect();

					// Stops the table hover and moves the table back to the origin over 1000.
					if(hover.isPlaying()){
						hover.stop();
						Action move = table.createAction("Move3D", table);
				  		move.setProperties(null, new Vector3D(0.0f,0.0f,0.0f), 1000, 0,0,0, false);
				  		move.play();
				  	}

					// Hands control to the render-loop state machine.
					renderState = START;
					return;
				} else if(highlightedChip != temp){
					if(highlightedChip != null)
						highlightedChip.stop();
					highlightedChip = temp;
					highlightedChip.play();
					return;
				}
			} else if(highlightedChip != null){
				highlightedChip.stop();
				highlightedChip = null;
				return;
			}
			return;
		} else if(obj != null && obj.getUserData() instanceof WTSquare){
			WTSquare temp = (WTSquare)obj.getUserData();
			// Squares react only while the human color holds the turn.
			if(rules.currentTurn != ReversiRules.playerColor)
				return;
			if(temp != highlightedSquare && highlightedSquare != null){
				highlightedSquare.setHighlight(false);
				highlightedSquare = null;
			}
			// Illegal squares get no highlight and ignore clicks.
			if(rules.legal_move(temp.square,ReversiRules.playerColor)){
				if(evType == WTEvent.MOUSE_CLICK) {
					rules.make_move(temp.square,ReversiRules.playerColor);
					temp.setHighlight(false);
					highlightedSquare = null;
				} else {
					highlightedSquare = temp;
					temp.setHighlight(true);
				} 
			}
		} else if(highlightedSquare != null){
			
				highlightedSquare.setHighlight(false);
				highlightedSquare = null;
				return;
			
		} 
	}
	public void onRenderEvent(WTEvent ev) {

		// color selection animation: START -> WAIT -> JUMP -> NONE
		if (renderState != NONE)
			switch (renderState) {
				case START:
					// Waits three quarters of the spin duration (1000 gives 750) only if the chip
					// is still playing; otherwise the previous waitTime, initially 0, is kept.
					if(highlightedChip.isPlaying())
						waitTime = Math.round(highlightedChip.spin.duration * 0.75f);
						
					runTime = Stage.RUN_TIME;
					renderState = WAIT;
					break;
					
				case WAIT:
					// With animation off the wait is skipped; resetPositions with the chosen color
					// begins play.
					if (!GameStage.animation || ((Stage.RUN_TIME - runTime) > waitTime)){
						renderState = JUMP;
						rules.resetPositions(highlightedChip.color); 
					}
					break;
				case JUMP:
					// Once the selection animation is done, the chosen chip is hidden and the
					// start control unlocks.
					if(!highlightedChip.selection.isPlaying()){
						
						highlightedChip.stop();
						highlightedChip.selection.stop();
						highlightedChip.setScale(0.0f);
						controlBox.start.setLocked(false);
						highlightedChip = null;
						renderState = NONE;
					}
					break;

				default:
					break;
        }
		// Scores are refreshed only while the head of the events queue is a Player.
		if(this.events.size() > 0 && this.events.firstElement() instanceof Player){
			for(int i=0;i<2;i++)
				playerScores[i].score.setScore(this.rules.getScore(i == 0?WHITE:BLACK));
		}
		super.onRenderEvent(ev);
		// win is set only for a decisive result; chips of the winning color play win and the
		// others play die.
		if(win && !chip.isPlaying()){
			win = false;
			for(int i=0;i<squares.length;i++)
				if(squares[i].chip != null){
					if(squares[i].chip.color != rules.loser)
						squares[i].chip.win();
					else
						squares[i].chip.die();
					squares[i].chip = null;
				}
			for(int i=0;i<2;i++)
				playerScores[i].score.setScore(this.rules.getScore(i == 0?WHITE:BLACK));
		}

	}
	
	public void onCreatePlayers(int num, int ai) {
		super.onCreatePlayers(num,ai);
		if(GameStage.animation) hover.play();
	}
	public void onStart(){
		for(int i=0;i<playerScores.length;i++)
			playerScores[i].reset();
		super.onStart();
		// resetBoard runs after super.onStart, so the chips are stacked again for the new game.
		resetBoard();
		this.setStatus("Choose Your Color.");
		playing = true;
		choosing = true;
		WTContainer viewer = this.stage.camera.camera;
		Vector3D p0 = new Vector3D(viewer.getAbsolutePosition());
		int i;
		for(i=0;i<chipOptions.length;i++){
			// Mirrors the two options left and right of the camera. For a camera at (0,1,-2), x is
			// ∓0.2925, y is 0.65 and z is -0.8775.
			Vector3D p1 = new Vector3D( (p0.x+0.45f)*(i==0?-1:1)*0.65f,
										p0.y * 0.65f,
										(p0.z+0.65f)*0.65f
									  );
			chipOptions[i].color = i==0?WHITE:BLACK;
			chipOptions[i].reset();
			chipOptions[i].spin.stop();
			chipOptions[i].selectSpinner.stop();
			chipOptions[i].selection.stop();
			chipOptions[i].setOpacity(0);
			chipOptions[i].container.setPickPriority(255);
			chipOptions[i].container.setOrientation(1f, 0f, 0f, 90f);
			chipOptions[i].container.setRotation(0f,1f,0f,i*180, 1);
			((WTContainer)chipOptions[i].group).setAbsolutePosition(p1.x, p1.y, p1.z);
			// Drifts each option up 0.1 and back 0.25 over 1000.
			chipOptions[i].move.setProperties(p1, new Vector3D(p1.x, p1.y+0.1f, p1.z - 0.25f), 1000, 0,0, 0, false);
			chipOptions[i].fade.setProperties(new Vector3D(0f), new Vector3D(255f), 1500, 0,0, 0, false);
			// The click handler later replaces these scale settings to shrink the unchosen chip to
			// 0.
			chipOptions[i].scale.setProperties(new Vector3D(1.f), new Vector3D(1.25f), 1000, 0,0, -1, true);
			// Fades from 0 to 255 over 1500, or sets the chip fully opaque when animation is off.
			if(GameStage.animation)
				chipOptions[i].fade.play();
			else
				chipOptions[i].setOpacity(255);
		}
		if(GameStage.animation) hover.play();
	}
}
