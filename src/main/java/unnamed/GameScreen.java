/*
 * Runs one screen of the game as a full-screen MIDP Canvas. It holds a private copy of a level's
 * tile grid and draws the columns visible at scrollX, with a two-part background, HUD icons and
 * counters, and state overlays (pause, ready, next level, game over) on top. Keys and touches move
 * `selection` between an optional top button, the game itself and an optional bottom button, and
 * fire jumps or link requests. The first `paint` starts a Timer running AnimationTask every
 * `frameDelay` ms. `updateSize` must run before `loadSprites`, because tile size is derived from
 * screen height.
 */
package unnamed;

import MidLet.ApplicationMidlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Canvas
{ 
  
   public int screenWidth;
   private int screenHeight;
   public GameState gameState;
   
   private ApplicationMidlet midlet;
   LevelData levelData;
   PlayerController player;
   Background background;
   private HudSprites hudSprites;
   /**
    * Height of the top and bottom button strips: 35 px on screens up to 240 px tall, otherwise 50.
    * It is also published as MainCanvas.margin.
    */
   private int hudHeight;
   private  int margin=5;
   public boolean gameOver,showingOverlay,running,scrolling;
   /**
    * 0 is the top button, `defaultSelection` (1) is play, and `defaultSelection+1` is the bottom
    * button. Any value other than 1 shows the pause overlay when changed by keys.
    */
   private int selection=1;
   private int minSelection;
   private int maxSelection;
   private int defaultSelection=1;
   public int frameDelay=100;
   /**
    * Index 0 enables the top button and index 1 the bottom button. The constructor derives
    * `minSelection` and `maxSelection` from these flags, and `paint` and `pointerReleased` check
    * them before drawing or hit-testing each strip.
    */
   private boolean buttonEnabled[]={true,false};
   public  Sprite tileSprite;
   private  Sprite jumpSprite;
   private  Sprite pauseSprite;
   private  Sprite readySprite;
   private  Sprite nextLevelSprite;
   private  Sprite gameOverSprite;
   private TextRenderer textRenderer;
   private Timer timer;
   /**
    * `countA` and `countB` count visible cells holding 12 and 14 during a paint. `animFrameA` and
    * `animFrameB` step once per such cell and wrap at those counts.
    */
   private int countA=5,countB=5,animFrameA=0,animFrameB=0;
   /**
    * Row-major grid [row][col] copied by `copyTiles`. Its value picks what `paint` draws in each
    * cell.
    */
   private int[][] tiles; 
   /**
    * Horizontal scroll in pixels. `paint` derives the first column and its pixel offset from it.
    */
   public int scrollX=0;
   /**
    * X of the column being drawn. It is valid only inside the paint loop, where `drawTile`,
    * `drawBonusSprite` and the player placement read it together with `tileY`.
    */
   public int tileX=0;
   private int tileY=0;
   public boolean playing=true;
   private boolean orientationUnsupported=false;
   
   
  /**
   * Re-reads the size against the expected width and reloads sprites. The tile sprite is kept if
   * already built, so the tile size stays as first computed.
   */
  public final void sizeChanged(int w, int h)
  {
      updateSize(Constants.screenWidth);
      loadSprites();
      this.repaint();
  } 
   
   public GameScreen(ApplicationMidlet app) 
   {  
      // Full-screen mode is set before `updateSize` so that getWidth/getHeight report the whole
      // display.
      super.setFullScreenMode(true);
      this.midlet=app;
      hudSprites=new HudSprites(this);
      background = new Background(this);
      textRenderer=new TextRenderer();
      player = new PlayerController(this);
      gameState = new GameState(this);
     
    
      levelData= new LevelData();
      updateSize(Constants.screenWidth);
     
   
         // `screenHeight` is only valid after `updateSize` above, so the strip height must be
         // chosen after it.
         if(screenHeight<=240)
         {
            hudHeight=35;
         }
         else
         { 
           hudHeight=50;
         }
   
      // Other screens read this shared static, so they lay out with the same strip height.
      MainCanvas.margin=this.hudHeight;
      
      this.scrollX = 0;
      this.tileY = 0;
      
      
      levelData.currentLevel = 0;
          
      background.reset();
      
      loadSprites(); 
 

        // With `buttonEnabled` {true,false} and `defaultSelection` 1, this gives minSelection 0
        // and maxSelection 1, so selection cycles between the top button and play.
        if(buttonEnabled[0])
        {
          minSelection=0;
        }
        else
        {
          minSelection=1; 
        }
        
        if(buttonEnabled[1])
        {
          maxSelection=defaultSelection+1;
        }
       else
       {
          maxSelection=defaultSelection; 
       }
       
  }
    
   // Reads the current screen size; a width other than the expected one means an unsupported orientation
   private void updateSize(int width)
   {
     // The caller passes Constants.screenWidth. Any mismatch shows the orientation message in
     // `paint`, and the input handlers return early.
     screenWidth=getWidth();
     screenHeight=getHeight();
     
        if(width==screenWidth)
        {
            orientationUnsupported=false;
            this.showingOverlay=false;
        }
        else
        {
            orientationUnsupported=true;
            this.showingOverlay=true;
        }
        
   }
  
  public final void resetGame() 
  {
    // The background gets the level that was current before `currentLevel` is cleared to 0 below.
    background.setLevel(levelData.currentLevel);
   
    background.offsetX = 0;
    background.offsetY=0;
    background.resetPending=true;
    background.animating = false;
    player.resetState();
    playing = true;
    this.scrollX = 0;
    this.tileY = 0;
    levelData.currentLevel = 0;
    tileSprite.getHeight();
    
    // Always reloads the menu grid, matching the level 0 set above.
    copyTiles(StateMenu.id);
  }
     
   private void loadSprites() 
   {
        try
        { 
            this.pauseSprite=new Sprite(Image.createImage("/res/game/pause.png"));
            this.readySprite=new Sprite(Image.createImage("/res/game/ready.png"));

            Image nextLevelImage=Image.createImage("/res/game/next_level.png");
            nextLevelSprite=new Sprite(nextLevelImage,nextLevelImage.getWidth()/2,nextLevelImage.getHeight());

            Image gameOverImage=Image.createImage("/res/game/gameover.png");
            gameOverSprite=new Sprite(gameOverImage,gameOverImage.getWidth()/2,gameOverImage.getHeight());
             
            // Each tile is square and sized so that level 0's rows fill the height. For example,
            // 320 px and 10 rows gives 320/10+1 = 33, and 10×33 = 330 covers the screen.
            int tileSize= ((this.screenHeight)/(levelData.rowCounts[0]))+1;
          
             // The tile sprite lives on LevelData and is built once. Later calls, such as from
             // `sizeChanged`, reuse it.
             if(levelData.sharedTileSprite==null)
             {
                Image image=levelData.buildTileImage(tileSize, tileSize);
              levelData.sharedTileSprite=new Sprite(image,tileSize,tileSize);   
             }
             
              tileSprite=levelData.sharedTileSprite;
              
            hudSprites.loadImages(tileSize,tileSize);
            
            background.load();
            player.loadImages(tileSize, tileSize);   
            Image jumpImage=Image.createImage("/res/game/jump.png");
             
            // The jump button is two tiles wide and tall. `pointerPressed` hit-tests that same
            // rectangle at the bottom-left.
            jumpImage=ImageScaler.scale(jumpImage, tileSize*2, tileSize*2);  
              
            jumpSprite=new Sprite(jumpImage);
             
        }catch(IOException e){ }
    }  

  /**
   * Allocates a fresh grid sized by the current level's counts and copies values into it. Writes
   * to `tiles` never reach the source array, so reloading restores the layout. The source must be
   * at least that large.
   */
  private void copyTiles(int[][] t) 
  {        
       tiles = new int[levelData.rowCounts[levelData.currentLevel]][levelData.columnCounts[levelData.currentLevel]];
        
        for (int col = 0; col < levelData.columnCounts[levelData.currentLevel]; col++)
        {
          for (int row = 0; row < levelData.rowCounts[levelData.currentLevel]; row++) 
          {
            tiles[row][col] = t[row][col];
          }
       }
   }

  
  protected final void paint(Graphics g)
  { 
     
   
  int  startCol;
  int endCol;
  
       // Clears to white before anything else, so the orientation message also has a clean
       // backdrop.
       g.setColor(255, 255, 255);
       g.fillRect(0, 0, screenWidth, screenHeight);

         if(!this.orientationUnsupported)
       {
        
        // Two background sprites sit side by side at `background.offsetX`, with the second
        // starting where the first ends.
        background.backgroundA.setFrame(0);
	background.backgroundA.setTransform(Sprite.TRANS_NONE);
	background.backgroundA.setPosition(background.offsetX, 0);
        background.backgroundA.paint(g);
        
        background.backgroundB.setFrame(0);
	background.backgroundB.setTransform(Sprite.TRANS_NONE);
	background.backgroundB.setPosition(background.offsetX+background.backgroundA.getWidth(),0);
	background.backgroundB.paint(g);
 
                
    
	   // For example, with 16 px tiles and scrollX −40, startCol is 2 after the sign flip. tileX =
	   // −40 % 16 = −8, because Java's remainder keeps the dividend's sign, so that column starts
	   // 8 px off-screen.
	   startCol = this.scrollX / tileSprite.getWidth();
          if(startCol < 0) startCol = -startCol;
		
	   
	    tileX = this.scrollX % tileSprite.getWidth();
	  
	   // Draws one screen width of columns plus 3 extra, such as 240/16+3 = 18 columns. `tiles`
	   // must hold at least `endCol` columns.
	   endCol = startCol + screenWidth/ tileSprite.getWidth() + 3;
            
            // These locals restart from zero each paint and are copied to the fields after every
            // cell, so the fields hold the running counts at each point of the scan.
            int countA=0,countB=0;
	   	    
	    for (int col = startCol; col < endCol; col++)
            {
                
		 for (int row = 0; row < levelData.rowCounts[this.levelData.currentLevel]; row++) 
                 {
                        
                        if(this.tiles[row][col]== 12)
                          {
                              countA=countA+1;
                          }
                        
                        if(this.tiles[row][col]== 14)
                          {
                              countB=countB+1;
                          }
                        
                        this.countA=countA;
                        this.countB=countB;
                        
                      // Values 0, 13 and 17 draw nothing. Other plain values go to `drawTile`,
                      // which uses the value itself as the sprite frame index.
                      if (this.tiles[row][col]==0) 
                      {
                        //ignore
                      }
                       else if (this.tiles[row][col]==1) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                       else if (this.tiles[row][col]==2) 
                      {
                        drawTile(g,col,row,tiles);
                      } 
                       else if (this.tiles[row][col]==3) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                      else if (this.tiles[row][col]==4) 
                      {
                        drawTile(g,col,row,tiles);
                      } 
                      else if (this.tiles[row][col]==5) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                       else if (this.tiles[row][col]==6) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        else if (this.tiles[row][col]==7) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        else if (this.tiles[row][col]==8) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        else if (this.tiles[row][col]==9) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        else if (this.tiles[row][col]==10) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                       else if (this.tiles[row][col]==11) 
                      {
                        // Draws the HUD coin sprite in this cell.
                        drawCoinSprite(g,tileX, tileY);
                      }
                         else if (this.tiles[row][col]==12) 
                      { 
                            // Steps the counter and wraps it against the running count. For
                            // example, with countA 2 and animFrameA 2, it resets to 0 and then
                            // becomes 1.
                            if( animFrameA >= this.countA)
                            {
                                animFrameA = 0;//reset frameNB counter
                            }
                        if(animFrameA < this.countA) animFrameA++;//increment frameNB counter
                       }
                         else if (this.tiles[row][col]==13) 
                      {
                        
                      }   
                         else if (this.tiles[row][col]==14) 
                      {   
                            if( animFrameB >=  this.countB)
                            {
                              animFrameB= 0;//reset frameNB counter
                            }
                        if(animFrameB<this.countB)  animFrameB++;//increment frameNB counter
                      }  
                         else if (this.tiles[row][col]==15) 
                      {
                          drawTile(g,col,row,tiles);
                      } 
                         else if (this.tiles[row][col]==16) 
                      {
                          drawTile(g,col,row,tiles);
                      } 
                        else if (this.tiles[row][col]==17) 
                      {
                          
                      }
                         else if (this.tiles[row][col]==18) 
                      {   
                         // The player's grid position comes from where value 18 sits. Its sprite
                         // is drawn one tile above that cell, and the player gets a reference to
                         // this same grid.
                         player.column=col;
                         player.row=row;

                         player.grid= tiles;
                       
                         player.getPlayerSprite().setPosition(tileX, tileY-this.tileSprite.getHeight());
                        
                         player.getPlayerSprite().paint(g);
                         }
                        else if (this.tiles[row][col]==19) 
                      {
                        drawTile(g,col,row,tiles);
                      }                  
                        else if (this.tiles[row][col]==20) 
                      {                       
                        drawBonusSprite(g);
                      }
                        else if (this.tiles[row][col]==21) 
                      {
                        drawTile(g,col,row,tiles);
                      } 
                        else if (this.tiles[row][col]==22) 
                      {
                        drawTile(g,col,row,tiles);
                      } 
                        else if (this.tiles[row][col]==23) 
                      {
                        drawTile(g,col,row,tiles);
                      } 
                        else if (this.tiles[row][col]==24) 
                      {
                        drawBonusSprite(g);
                      } 
                        else if (this.tiles[row][col]==25) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        else if (this.tiles[row][col]==26) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        else if (this.tiles[row][col]==27) 
                      {
                        drawTile(g,col,row,tiles);
                      }
                        
                       // Rows go top to bottom within a column.
                       tileY += this.tileSprite.getHeight(); 
                        
		 }
                 
                 // Moving to the next column resets y to the top and advances x by one tile width.
                 tileY=0;
		 tileX += this.tileSprite.getWidth();
	    }

       
        
            // The HUD is drawn after the map, so it stays on top of tiles.
            jumpSprite.setFrame(0);
            jumpSprite.setPosition(0,screenHeight-jumpSprite.getHeight());
	    jumpSprite.paint(g);
      
	     // The coin icon sits one tile left of centre, and the coin count is drawn at centre
	     // below.
	     drawCoinSprite(g,screenWidth/2 - tileSprite.getWidth(), (hudHeight + margin));
             
             
              String lives="X"+GameState.livesCount;
              String score="X"+GameState.coinCount;
              String best="Best";
              String bestScore=GameState.bestScore+"";
              
              // Text width is estimated as characters × fontHeight, so the lives count is
              // right-aligned and the flipper icon sits just left of it.
              player.getFlipperSprite().setPosition(screenWidth - player.getFlipperSprite().getWidth() - lives.length()*textRenderer.fontHeight, (hudHeight + margin));
              
              player.getFlipperSprite().paint(g);
             
              textRenderer.drawText(g,lives,screenWidth - (lives.length()*textRenderer.fontHeight), (hudHeight + margin)+(player.getFlipperSprite().getHeight()-textRenderer.fontHeight)/2, 3,1,0,1);
              textRenderer.drawText(g,score,(screenWidth/2), ((hudHeight + margin)+(hudSprites.getCoinSprite().getHeight()-textRenderer.fontHeight)/2), 3,1,0,1);
              textRenderer.drawText(g,best , margin, (hudHeight + margin)+(player.getFlipperSprite().getHeight()-textRenderer.fontHeight)/2, 3,1,0,1);
              textRenderer.drawText(g,bestScore , margin, (hudHeight + 2*margin)+(player.getFlipperSprite().getHeight()-textRenderer.fontHeight)/2 + textRenderer.fontHeight, 3,1,0,1);
              
           // The pause image is centred over the map whenever the overlay flag is set.
           if(showingOverlay)
            {
                  pauseSprite.setPosition((screenWidth-pauseSprite.getWidth())/2,(screenHeight-pauseSprite.getHeight())/2);
                  pauseSprite.paint(g);
               }
                
            // When not running and not paused, one centred image shows: next level if `playing` is
            // false, otherwise game over or ready.
            if(!running&&!showingOverlay)
               { 
                    if(!playing)
                     {
                            // The next-level image is built as two half-width frames. Frame 1 is
                            // used only at level 6.
                            if(this.levelData.currentLevel==6)
                             {
                               nextLevelSprite.setFrame(1);
                             }
                            else
                             { 
                               nextLevelSprite.setFrame(0); 
                             }
                          nextLevelSprite.setPosition((screenWidth-nextLevelSprite.getWidth())/2,(screenHeight-nextLevelSprite.getHeight())/2);
                          nextLevelSprite.paint(g);
                     }
                    else
                    {
                         if(gameOver)
                          {
                               // The game-over image also has two frames. Frame 1 is chosen only
                               // when livesCount equals 3.
                               if(GameState.livesCount==3)
                                {
                                    gameOverSprite.setFrame(1);
                                }
                                else
                                {
                                    gameOverSprite.setFrame(0); 
                                }
                               gameOverSprite.setPosition((screenWidth-gameOverSprite.getWidth())/2,(screenHeight-gameOverSprite.getHeight())/2);
                               gameOverSprite.paint(g);
                           }
                           else
                           {
                               readySprite.setPosition((screenWidth-readySprite.getWidth())/2,(screenHeight-readySprite.getHeight())/2);
                               readySprite.paint(g);
                           }
                      }
             }
       } 
      else
      {
        // The second line is placed one line spacing plus `margin` below the first.
        textRenderer.drawText(g,"Orientation Not supported",screenWidth/2,screenHeight/2,5,6,0,1);
        textRenderer.drawText(g,"Change the Orientarion",screenWidth/2,screenHeight/2 + textRenderer.lineSpacing + margin,5,6,0,1);  
      }  
       
        
        if(!orientationUnsupported)
        {
        
        try
        {
         // A 2 px yellow bar marks the selected button: at the top strip's lower edge for 0, and
         // near the bottom strip for `defaultSelection+1`.
         if(selection==0)
         {
            g.setColor(255, 255, 0);
            g.fillRect((screenWidth-MainCanvas.topImage.getWidth())/2, hudHeight,MainCanvas.topImage.getWidth(),2);
         }
         
        if(selection==(defaultSelection+1))
        {
            g.setColor(255, 255, 0);
            g.fillRect((screenWidth-MainCanvas.topImage.getWidth())/2, (screenHeight-(hudHeight+2)),MainCanvas.topImage.getWidth(),2);
        } 
         
       // Both buttons are centred horizontally using the left sprite's width. Any exception from
       // the shared MainCanvas sprites is swallowed, so the rest of the frame still draws.
       if(buttonEnabled[0])
       {
         MainCanvas.leftSprite.setFrame(0);
         MainCanvas.leftSprite.setTransform(Sprite.TRANS_NONE);
         MainCanvas.leftSprite.setPosition((screenWidth-MainCanvas.leftSprite.getWidth())/2,hudHeight-MainCanvas.leftSprite.getHeight());
         MainCanvas.leftSprite.paint(g);
       }
       
        if(buttonEnabled[1])
         {
            MainCanvas.rightSprite.setFrame(0);
            MainCanvas.rightSprite.setTransform(Sprite.TRANS_NONE);
            MainCanvas.rightSprite.setPosition((screenWidth-MainCanvas.leftSprite.getWidth())/2,(screenHeight-hudHeight));
            MainCanvas.rightSprite.paint(g);
         } 
         
        }catch(Exception e){}
        
       // The corner image at the top right marks the area `pointerReleased` treats as return to
       // menu.
       if(ImageScaler.cornerState==0)
       g.drawImage(ImageScaler.cornerImage, screenWidth - ImageScaler.cornerImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
       
        }
       
        // Created only once, so a change to `frameDelay` after the first paint does not change the
        // running period.
        if (timer == null) 
        {
                timer = new Timer();
                timer.schedule(new AnimationTask(this), frameDelay,frameDelay);
         }
  }
  
  private void drawCoinSprite(Graphics g,int x,int y)
  { 
    hudSprites.getCoinSprite().setPosition(x,y);
    hudSprites.getCoinSprite().paint(g);
  }
  
  private void drawBonusSprite(Graphics g)
  {
    hudSprites.getBonusSprite().setPosition(this.tileX,this.tileY);
    hudSprites.getBonusSprite().paint(g);
  }
  
  /**
   * The tile value is the frame index, so the tile image must hold at least as many frames as the
   * largest value drawn.
   */
  private void drawTile(Graphics g, int col,int row,int[][] tiles) 
  {
         tileSprite.setFrame(tiles[row][col]);
         tileSprite.setPosition(this.tileX,this.tileY);
         tileSprite.paint(g);
  } 
  
  protected final void keyPressed(int keyCode) 
  { 
     // While the orientation is unsupported, all keys are ignored.
     if(orientationUnsupported)
      {
        return;
      }
    
     switch (keyCode)
     {
              case -7:
                       // Clears the level and progress before switching screens.
                       returnToMenu();
                  break;
              case -6:
                  
                  break;
              case -5:
                       handleFire();   
                  break;
              case -4:
                  
                  break;
              case -3: 
             
                  break; 
                   // Moves the selection forward, wrapping past `maxSelection` to `minSelection`.
                   // The pause overlay shows on any non-default selection.
                   case -2:
                        selection++;
                       
                        if(selection > maxSelection)
                        {
                             selection=minSelection;
                        }
                        
                        if(selection != defaultSelection)
                       {
                        showingOverlay=true;
                       }
                        if(selection ==defaultSelection)
                       {
                        showingOverlay=false;
                       }
                        
                  break;
                // Mirror of the case above: moves back and wraps below `minSelection` to
                // `maxSelection`.
                case -1: 
                    selection--;
                       
                        if(selection < minSelection)
                        {
                             selection=maxSelection;
                        }
                       
                        if(selection != defaultSelection)
                       {
                        showingOverlay=true; 
                       }
                       
                        if(selection ==defaultSelection)
                       {
                        showingOverlay=false;
                       }
                  break;
     }
   }
  

  protected final void keyReleased(int keyCode) 
   { 
         
   }

    /**
     * Only the bottom-left jump rectangle reacts on press. Every other touch is handled on
     * release.
     */
    protected final void pointerPressed(int x, int y){ 
    
     if(orientationUnsupported)
      {
        return;
      }
    
           if((x >=0 && x <=jumpSprite.getWidth()) && (y >= (screenHeight - jumpSprite.getHeight()) && y < screenHeight))
            {
                   handleFire();
            }
       
     }
     
     protected final void pointerReleased(int x, int y) 
   {
         if(orientationUnsupported)
      {
        return;
      }
        
         //top reserved for launching menu
        if((y < hudHeight) && (x > screenWidth - ImageScaler.cornerImage.getWidth()))
        {
            this.returnToMenu();
        }
      
        else if(y < hudHeight && buttonEnabled[0] && (x < (screenWidth - ImageScaler.cornerImage.getWidth())))
        {
           selection=0;
           keyPressed(-5); 
        }
       
        else if(y >= (screenHeight - hudHeight) && buttonEnabled[1])
        {
           selection=defaultSelection+1;
           keyPressed(-5); 
        }
          
       else
       { 
           // A touch anywhere else returns to play and hides the overlay.
           selection=1;
           showingOverlay=false;
       }
       
    }
    
    protected final void pointerDragged(int x, int y){}
    
    
    
    final void returnToMenu() 
    {
      resetLevel();
      midlet.StartMenuScreen();
    }
       
     /**
      * Both buttons open the same link. Selection 1 jumps only while `running` is set and the
      * player is in state 1.
      */
     private void handleFire()
    {
          if(selection==0)
          {
              openLink();
          }
       
          else if(selection==1 && running)
            { 
                  if(player.state==1)
                  {
                   // Sets the jump flag before switching the player to state 3.
                   player.jumping=true;
                   player.setState(3);
                  }
            }
          else if(selection==(defaultSelection+1))
            {
              openLink();
            }
          
    }
     
     private void openLink()
     {
        try
        {    
           // The overlay is set before the request, so the game stays paused even if the request
           // throws. Exceptions are swallowed.
           showingOverlay=true;
           midlet.platformRequest(MainCanvas.homeUrl);
        }
        catch(Exception e)
        {
            
        }
     }
  
  /**
   * Returns to level 0 with a fresh menu grid and clears the player and GameState progress.
   */
  public final void resetLevel() 
  {
    player.reset();
    levelData.currentLevel = 0;
    this.scrollX = 0;
    GameState.resetProgress();
    copyTiles(StateMenu.id);
  }

  public final void loseLife() 
  {
     
     // Removes a life, rewinds the scroll, and reloads the grid of the level still current.
     player.reset();
     this.gameOver=true; 
     if(gameOver)
    {  
        gameState.addLives(-1);
        this.scrollX = 0;
    }  
     loadCurrentLevel();
                 
  }
    
   // Loads the tile map of the current level
   final void loadCurrentLevel()
   {
       
        // Levels 0–6 each map to one grid. Any other value leaves `tiles` unchanged.
        if( levelData.currentLevel==0 ){
           copyTiles(StateMenu.id);
        }else if ( levelData.currentLevel==1 ){
           copyTiles(StateLevel1.id);
        }else if ( levelData.currentLevel==2 ){
           copyTiles(StateLevel2.id);
        }else if ( levelData.currentLevel==3 ){
           copyTiles(StateLevel3.id);
        }else if ( levelData.currentLevel==4 ){
           copyTiles(StateLevel4.id);
        }else if ( levelData.currentLevel==5 ){
           copyTiles(StateLevel5.id);
        }else if ( levelData.currentLevel==6 ){
           copyTiles(StateLevel6.id);
        }
     
   }
   
   
  protected final void hideNotify() 
   {
	 super.hideNotify();
         // Hiding the canvas pauses the game and resets the selection to play.
         showingOverlay=true; 
         selection=1;
   } 
   
   protected final void showNotify()
   { 
       super.showNotify();
       // Showing the canvas again clears the pause and resets the selection to play.
       showingOverlay=false;
       selection=1;
    } 
}
