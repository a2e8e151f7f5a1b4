/*
 * Owns the application's screens and switches the Display between them: the constructor reads the
 * App-ID property and builds the splash, image-scaler, menu and game displayables once, and the
 * Start and startMainApp methods make one of them current. The static ScreenNo records the last
 * screen entered (0 splash, 1 menu, 2 game) so that startApp, run by the platform at launch and on
 * resume, returns to it; the menu path re-runs initLayout each time.
 */
package MidLet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.ImageScaler;
import unnamed.MainCanvas;
import unnamed.SplashCanvas;

public class ApplicationMidlet extends MIDlet {

    public static String App_ID = "";
    public static int ScreenNo;
   
    private final SplashCanvas startScreen;
    private final ImageScaler mainScreen;
    private final MainCanvas mainCanvas;
    private GameScreen gameScreen;


    public ApplicationMidlet() {
        App_ID = this.getAppProperty("App-ID");
        
        ScreenNo=0;
        
        startScreen = new SplashCanvas(this);
        mainScreen = new ImageScaler(this);
        mainCanvas = new MainCanvas(this);
        gameScreen = new GameScreen(this);
    }

    protected void destroyApp(boolean arg0) {
    }

    public void StartMenuScreen() {
        ScreenNo = 1;
        mainCanvas.initLayout();
        Display.getDisplay(this).setCurrent(mainCanvas);
        
    }

    public void StartGameScreen() {
        ScreenNo = 2;
        // Resetting here means each entry from the menu starts a new game, while a resume through
        // startApp redisplays gameScreen without this reset so play continues.
        gameScreen.resetGame();
        Display.getDisplay(this).setCurrent(gameScreen);
        
    }

    public void StartResultScreen() {
    }
    
    public void openUrl(String url) {
       System.out.println("oepn URL" + url);
        try {
            // Any exception from platformRequest is swallowed, so a failed request leaves the
            // display unchanged.
            this.platformRequest(url);
        } catch (Exception ex) {
        }
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    public void startMainApp()
    {
        Display.getDisplay(this).setCurrent(mainScreen);
    }
    
    public void constructorMainApp() 
    {
    }

    public void startApp() 
    {
        if(ScreenNo==0)
        {
            startScreen.init(true);
            Display.getDisplay(this).setCurrent(startScreen);
        }
        else if(ScreenNo==1)
        {
             StartMenuScreen();
        }
        else if(ScreenNo==2)
        {
             Display.getDisplay(this).setCurrent(gameScreen);
        }
         
    }
}
