/*
 * Draws the main menu, five labelled rows over a scaled background with a banner image above and
 * below, and routes keys and touches either to its own menu logic or to the help, about or
 * disclaimer sub-screen chosen by currentState. The orientation mode picks a drawing path: upright
 * through paintMenu, or with background, banners, labels and coin cursor turned by 90 or 270
 * degrees. Banners and their URLs start as placeholders from initLayout and are replaced through
 * the onImagesLoaded and onLoadDone callbacks of the AdLoader the constructor creates. initLayout
 * also sets the row geometry and repaint timer, and ApplicationMidlet calls it before showing the
 * menu.
 */
package unnamed;

import MidLet.ApplicationMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainCanvas extends Canvas implements Loadable
{
    /**
     * State codes compared against currentState by paint and the input handlers; menuState is
     * package-visible so the sub-screens can assign it to return to the menu.
     */
    int menuState = 1;
    private int helpState = 2;
    private int aboutState = 3;
    private int disclaimerState = 4;
    
    private int portraitMode = 1;
    private int landscapeMode = 2;
    private int autoMode = 3;
    /**
     * orientation is private and assigned only here, so paint and sizeChanged take their autoMode
     * branches.
     */
    private int orientation = autoMode;
  
    /**
     * Static and rewritten by initLayout: 35 when gameWidth is at most 240, otherwise 50. Banners
     * sit in this strip at the top and bottom, and pointerReleased treats touches inside it as
     * banner taps.
     */
    public static int margin = 50;
    private Timer refreshTimer;
    int currentState = menuState;
    private int screenHeight;
    private int screenWidth;
    private int gameWidth;
    private int gameHeight;

    private int itemHeight = 30;
    private static int itemSpacing = 10;
    public static int iconOffset = 5;
    private int itemCount = 5;
    /**
     * Field initialisers run before the constructor sets screenHeight, so this starts at 0 - (150
     * + 40) / 2 = -95; initLayout recomputes it before the menu is shown.
     */
    private int firstItemY = screenHeight / 2 - (itemHeight * itemCount + itemSpacing * (itemCount - 1)) / 2;
    /**
     * Index 0 is the top banner, 1 to 5 the menu items in menuItems order, and itemCount + 1 (6)
     * the bottom banner.
     */
    private int selectedIndex = 1;
    
    /**
     * Decides whether the top (element 0) and bottom (element 1) banners can be reached with the
     * navigation keys; the constructor turns this into firstIndex and lastIndex.
     */
    private boolean[] itemEnabled = {true, true};
    public static String homeUrl = "";
    public static String helpUrl = "";
    public static Image topImage = null;
    public static Image bottomImage = null;
    
    private static Image coinImage;
    
    public static Sprite leftSprite = null;
    public static Sprite rightSprite = null;
    
    private static Sprite coinSprite;
    /**
     * Number of frames in the coin strip; loadCoinImages scales it to this many font-height
     * squares and coinFrame picks the one drawn.
     */
    public int coinFrameCount = 8;
    public int coinFrame = 0;
    private AdLoader adLoader = null;
    
    private int firstIndex;
    private int lastIndex;
            
    ApplicationMidlet midlet;
    private final HelpScreen helpScreen;
    private final AboutMenu aboutScreen;
    private final AdBanner disclaimerScreen;
    private TextRenderer textRenderer;
    private String[][] menuItems = {{"Play", "Disclaimer", "Help", "About", "Exit"}};
    private static Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private SplashCanvas startScreen;

    /**
     * Reads the size from getHeight and getWidth rather than the arguments, and the chained
     * assignments copy it into all three sub-screens before computeSize, so AdBanner and the
     * others work with the new size. Background and coin images are rescaled only in autoMode,
     * then the layout is rebuilt and repainted synchronously.
     */
    public final void sizeChanged(int w, int h) {
        screenHeight = (helpScreen.height = (disclaimerScreen.height = (aboutScreen.height = getHeight())));
        screenWidth = (disclaimerScreen.width = (aboutScreen.width = (helpScreen.width = getWidth())));
        computeSize();
        if (orientation == autoMode) {
            loadCoinImages();
        }
        initLayout();
        refresh();
    }

    /**
     * Order matters: computeSize must run before the AdLoader, which receives gameHeight and
     * gameWidth, and textRenderer must exist before loadCoinImages, which sizes from its font
     * height. topImage stays null until initLayout or a loader callback sets it.
     */
    public MainCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenHeight = getHeight();
        screenWidth = getWidth();
        computeSize();
        textRenderer = new TextRenderer();
        
        startScreen = new SplashCanvas(this.midlet);
        helpScreen = new HelpScreen(this);
        aboutScreen = new AboutMenu(this);
        disclaimerScreen = new AdBanner(this);
        adLoader = new AdLoader(this.midlet,
                           Constants.appId,
                           gameHeight,
                           gameWidth,                                   
                           this,
                           "other",
                           "false");
        updateAd();
        loadCoinImages();
        // With both flags true the navigation range is 0 to itemCount + 1, so the cursor can land
        // on either banner.
        firstIndex = (itemEnabled[0] ? 0 : 1);
        lastIndex = (itemEnabled[1] ? this.itemCount + 1 : this.itemCount);
    }
    
    /**
     * Converts the screen size to the layout's width and height for the current mode. Portrait
     * keeps the shorter side as gameWidth, landscape the longer one, and auto always swaps the
     * two: a 240-wide, 320-tall screen gives gameWidth 320 and gameHeight 240.
     */
    private void computeSize() {
        if (orientation == portraitMode) {
            gameWidth = screenWidth;
            gameHeight = screenHeight;
            if (screenHeight < screenWidth) {
                gameWidth = screenHeight;
                gameHeight = screenWidth;
            }
        } else if (orientation == landscapeMode) {
            gameWidth = screenHeight;
            gameHeight = screenWidth;
            if (screenHeight < screenWidth) {
                gameWidth = screenWidth;
                gameHeight = screenHeight;
            }
        } else if (orientation == autoMode) {
            gameWidth = screenHeight;
            gameHeight = screenWidth;
        }
    }

    public final void initLayout() {
        // In autoMode gameWidth holds the screen height, so a 240 by 320 screen gets margin 50.
        if (gameWidth <= 240) {
            margin = 35;
        } else {
            margin = 50;
        }
        // Each call puts the placeholder image and default URLs back, replacing any banner an
        // earlier onImagesLoaded set.
        topImage = (bottomImage = ImageScaler.placeholderImage);
        homeUrl = "http://www.studio.example/";
        helpUrl = "http://www.studio.example/";
        leftSprite = (rightSprite = new Sprite(topImage));
        itemSpacing = textRenderer.fontHeight;
        itemHeight = textRenderer.fontHeight;

        // Centres the five rows along gameWidth: with a font height of 20 the block is 20*5 + 20*4
        // = 180, so on gameWidth 320 the first row sits at 160 - 90 = 70.
        firstItemY = gameWidth / 2 - (itemHeight * itemCount + itemSpacing * (itemCount - 1)) / 2;

        // The null check keeps a single 200 ms RefreshTask timer even though initLayout runs on
        // every menu entry and size change.
        if (refreshTimer == null) {

            refreshTimer = new Timer();
            refreshTimer.schedule(new RefreshTask(this), 200L, 200L);
        }
    }

    private void loadCoinImages() {
        try {
            // The coin strip is scaled to coinFrameCount font-height squares in a row and cut into
            // frames of that size; the background is scaled using gameHeight then gameWidth, which
            // in autoMode are the screen width and height. A failure is swallowed and leaves the
            // previous images and sprites in place.
            coinImage = ImageScaler.scale(Image.createImage("/res/game/coin.png"), coinFrameCount * textRenderer.fontHeight, textRenderer.fontHeight);
            coinSprite = new Sprite(coinImage, textRenderer.fontHeight, textRenderer.fontHeight);
            ImageScaler.backgroundImage = ImageScaler.scale(Image.createImage("/res/background.png"), gameHeight, gameWidth);
            ImageScaler.backgroundSprite = new Sprite(ImageScaler.backgroundImage);
        } catch (Exception ex) {
        }
    }
    
    public final void updateAd() {
       adLoader.requestAd();
    }

    /**
     * Portrait drawing on a tall screen: the banners are turned 90 degrees and stand against the
     * right (leftSprite) and left (rightSprite) edges, and the yellow 2-pixel bar marks the
     * selected one, index 0 on the right and itemCount + 1 on the left.
     */
    private void paintSideBanners(Graphics g) {
        try {
            if (selectedIndex == 0) {
                g.setColor(255, 255, 0);
                g.fillRect(screenWidth - (margin + 2), (screenHeight - topImage.getWidth()) / 2, 2, topImage.getWidth());
            }
            if (selectedIndex == itemCount + 1) {
                g.setColor(255, 255, 0);
                g.fillRect(margin, (screenHeight - topImage.getWidth()) / 2, 2, topImage.getWidth());
            }

            leftSprite.setFrame(0);
            leftSprite.setTransform(Sprite.TRANS_ROT90);
            leftSprite.setPosition(screenWidth - margin, (screenHeight - leftSprite.getHeight()) / 2);
            leftSprite.paint(g);

            rightSprite.setFrame(0);
            rightSprite.setTransform(Sprite.TRANS_ROT90);
            rightSprite.setPosition(margin - leftSprite.getWidth(), (screenHeight - leftSprite.getHeight()) / 2);
            rightSprite.paint(g);
        } catch (Exception ex) {
        }
    }

    /**
     * Mirror of paintSideBanners for landscape on a wide screen: a 270-degree turn puts leftSprite
     * and index 0 on the left edge, rightSprite and itemCount + 1 on the right.
     */
    private void paintSideBannersFlipped(Graphics g) {
        try {
            if (selectedIndex == itemCount + 1) {
                g.setColor(255, 255, 0);
                g.fillRect(screenWidth - (margin + 2), (screenHeight - topImage.getWidth()) / 2, 2, topImage.getWidth());
            }
            if (selectedIndex == 0) {
                g.setColor(255, 255, 0);
                g.fillRect(margin, (screenHeight - topImage.getWidth()) / 2, 2, topImage.getWidth());
            }

            leftSprite.setFrame(0);
            leftSprite.setTransform(Sprite.TRANS_ROT270);
            leftSprite.setPosition(margin - leftSprite.getWidth(), (screenHeight - leftSprite.getHeight()) / 2);
            leftSprite.paint(g);

            rightSprite.setFrame(0);
            rightSprite.setTransform(Sprite.TRANS_ROT270);
            rightSprite.setPosition(screenWidth - margin, (screenHeight - rightSprite.getHeight()) / 2);
            rightSprite.paint(g);
        } catch (Exception ex) {
        }
    }

    /**
     * Expects element 0 to be an Image and element 1 a String URL; both banners share that image
     * and URL. A null image reverts both to the placeholder and the default URL, since top and
     * bottom hold the same reference.
     */
    public final void onImagesLoaded(Vector v) {
        topImage = (bottomImage = (Image) v.elementAt(0));
        homeUrl = (helpUrl = (String) v.elementAt(1));

        if (topImage == null) {
            topImage = ImageScaler.placeholderImage;
            homeUrl = "http://www.studio.example/";
        }

        if (bottomImage == null) {
            bottomImage = ImageScaler.placeholderImage;
            helpUrl = "http://www.studio.example/";
        }
        leftSprite = (rightSprite = new Sprite(topImage));
        refresh();
    }

    /**
     * Falls back to the placeholder banners and default URLs without repainting; the next refresh
     * shows them.
     */
    public final void onLoadDone() {
        topImage = (bottomImage = ImageScaler.placeholderImage);
        leftSprite = (rightSprite = new Sprite(topImage));
        homeUrl = "http://www.studio.example/";
        helpUrl = "http://www.studio.example/";
    }

    /**
     * The screen is cleared to white before a path is chosen. A portrait layout on a wide screen
     * and a landscape layout on a tall one both fall back to the upright paintMenu.
     */
    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);
        if (orientation == portraitMode) {
            if (screenHeight < screenWidth) {
                paintMenu(g);
            } else {
                paintBackground(g, Sprite.TRANS_ROT90);
                paintSideBanners(g);
                if (currentState == menuState) {
                    int y = firstItemY;
                    for (int i = 0; i < itemCount; i++) {
                        if (selectedIndex == i + 1) 
                        {
                            textRenderer.drawText(g, menuItems[0][i], screenWidth - y, screenHeight / 2, 3, 6, 5, 2);
                            coinSprite.setFrame(coinFrame);
                            coinSprite.setTransform(Sprite.TRANS_ROT90);
                            // Places the coin iconOffset past the far end of a label of length
                            // times charWidth centred on screenHeight / 2, after one charWidth of
                            // offset across the text line.
                            coinSprite.setPosition(screenWidth - y - textRenderer.charWidth, (screenHeight + menuItems[0][i].length() * textRenderer.charWidth) / 2 + iconOffset);
                            coinSprite.paint(g);
                        } 
                        else 
                        {
                            textRenderer.drawText(g, menuItems[0][i], screenWidth - y, screenHeight / 2, 3, 6, 5, 3);
                        }
                        g.setFont(menuFont);
                        g.setColor(255, 255, 255);
                        // itemSpacing equals the font height after initLayout, so rows are two
                        // font heights apart, the same pitch pointerReleased divides by.
                        y = y + itemSpacing + textRenderer.fontHeight;
                    }
                } 
                else 
                {
                    if (currentState == helpState) {
                        this.helpScreen.paint(g);
                    } else if (currentState == aboutState) {
                        this.aboutScreen.drawMenu(g);
                    } else if (currentState == disclaimerState) {
                        this.disclaimerScreen.paintDisclaimer(g);
                    }
                }
            }
        } else if (orientation == landscapeMode) {
            if (screenHeight < screenWidth) {
                paintBackground(g, Sprite.TRANS_ROT270);
                paintSideBannersFlipped(g);
                if (currentState == menuState) {

                    int y = firstItemY;
                    for (int i = 0; i < itemCount; i++) {
                        if (selectedIndex == i + 1) {
                            textRenderer.drawText(g, menuItems[0][i], y, screenHeight / 2, 3, 6, 6, 2);
                            coinSprite.setFrame(coinFrame);
                             coinSprite.setTransform(Sprite.TRANS_ROT270);
                            coinSprite.setPosition(y, (screenHeight - menuItems[0][i].length() * textRenderer.charWidth) / 2 - iconOffset - textRenderer.charWidth);
                            coinSprite.paint(g);
                        } else {
                            textRenderer.drawText(g, menuItems[0][i], y, screenHeight / 2, 3, 6, 6, 3);
                        }
                        g.setFont(menuFont);
                        g.setColor(255, 255, 255);
                        y = y + itemSpacing + textRenderer.fontHeight;
                    }
                } else {
                    if (currentState == helpState) {
                        this.helpScreen.paint(g);
                    } else if (currentState == aboutState) {
                        this.aboutScreen.drawMenu(g);
                    } else if (currentState == disclaimerState) {
                        this.disclaimerScreen.paintDisclaimer(g);
                    }
                }
            } else {
                paintMenu(g);
            }
        } else if (orientation == autoMode) {
            paintMenu(g);
        }
    }

    /**
     * Upright layout used in autoMode: untransformed background, banners centred horizontally with
     * the top one ending at margin and the bottom one starting at screenHeight - margin; a
     * sub-screen state replaces the list.
     */
    private void paintMenu(Graphics g) {
        paintBackground(g, Sprite.TRANS_NONE);
        try {
            if (selectedIndex == 0) {
                g.setColor(255, 255, 0);
                g.fillRect((screenWidth - topImage.getWidth()) / 2, margin, topImage.getWidth(), 2);
            }
            if (selectedIndex == itemCount + 1) {
                g.setColor(255, 255, 0);
                g.fillRect((screenWidth - topImage.getWidth()) / 2, screenHeight - (margin + 2), topImage.getWidth(), 2);
            }

            leftSprite.setFrame(0);
            leftSprite.setPosition((screenWidth - leftSprite.getWidth()) / 2, margin - leftSprite.getHeight());
            leftSprite.paint(g);

            rightSprite.setFrame(0);
            rightSprite.setPosition((screenWidth - leftSprite.getWidth()) / 2, screenHeight - margin);
            rightSprite.paint(g);
        } catch (Exception ex) {
        }
        if (currentState == menuState) {

            int y = firstItemY;
            for (int i = 0; i < itemCount; i++) {
                if (selectedIndex == i + 1) {
                    textRenderer.drawText(g, menuItems[0][i], screenWidth / 2, y, 5, 1, 0, 2);
                    coinSprite.setFrame(coinFrame);
                    coinSprite.setTransform(Sprite.TRANS_NONE);
                    // The coin sits iconOffset to the right of the centred label: screenWidth 240,
                    // "Play" and charWidth 8 give x = (240 + 32) / 2 + 5 = 141.
                    coinSprite.setPosition((screenWidth + menuItems[0][i].length() * textRenderer.charWidth) / 2 + iconOffset, y);
                    coinSprite.paint(g);
                } else {
                    textRenderer.drawText(g, menuItems[0][i], screenWidth / 2, y, 5, 1, 0, 3);
                }
                g.setFont(menuFont);
                g.setColor(255, 255, 255);
                y = y + itemSpacing + textRenderer.fontHeight;
            }
        } else if (currentState == helpState) {
            this.helpScreen.paint(g);
        } else if (currentState == aboutState) {
            this.aboutScreen.drawMenu(g);
        } else if (currentState == disclaimerState) {
            this.disclaimerScreen.paintDisclaimer(g);
        }
    }

    /**
     * Draws the shared ImageScaler background sprite at the origin; loadCoinImages must have
     * created it first.
     */
    private static void paintBackground(Graphics g, int transform) {
        ImageScaler.backgroundSprite.setFrame(0);
        ImageScaler.backgroundSprite.setTransform(transform);
        ImageScaler.backgroundSprite.setPosition(0, 0);
        ImageScaler.backgroundSprite.paint(g);
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so every input handler that ends with
     * refresh shows its change before returning.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    /**
     * Only the menu state handles keys here; other states hand the code to their sub-screen, and
     * every path ends with a repaint.
     */
    protected final void keyPressed(int keyCode) {

        if (currentState == menuState) {

            switch (keyCode) {
                // -5 acts on selectedIndex: 0 opens homeUrl, 1 starts the game, 2 to 4 switch to
                // the disclaimer, help and about states, 5 (Exit) shows the splash canvas with
                // init(false), and 6 opens helpUrl.
                case -5:
                    
                    if (selectedIndex == 0) {
                        
                        openHomeUrl();
                    } else if (selectedIndex == 1) {
                        midlet.StartGameScreen();
                    } else if (selectedIndex == 2) {
                        currentState = disclaimerState;
                    } else if (selectedIndex == 3) {
                        currentState = helpState;
                    } else if (selectedIndex == 4) {
                        currentState = aboutState;
                    } else if (selectedIndex == 5) {
                        this.startScreen.init(false);
                        Display.getDisplay(this.midlet).setCurrent(this.startScreen);
                    } else if (selectedIndex == 6) {
                        openHelpUrl();
                    }
                    break;

                case -4:
                    // -4 and -1 move up, -3 and -2 move down, each wrapping between firstIndex and
                    // lastIndex: from 0, moving up goes to 6.
                    this.selectedIndex -= 1;
                    if (this.selectedIndex < this.firstIndex) {
                        selectedIndex = this.lastIndex;
                    }
                    break;

                case -3:
                    this.selectedIndex += 1;
                    if (this.selectedIndex > this.lastIndex) {
                        selectedIndex = this.firstIndex;
                    }
                    break;

                case -1:
                    this.selectedIndex -= 1;
                    if (this.selectedIndex < this.firstIndex) {
                        selectedIndex = this.lastIndex;
                    }
                    break;

                case -2:
                    this.selectedIndex += 1;
                    if (this.selectedIndex > this.lastIndex) {
                        selectedIndex = this.firstIndex;
                    }
                    break;
            }
        } else if (currentState == helpState) {

            helpScreen.handleCommand(keyCode);
        } else if (currentState == aboutState) {

            aboutScreen.handleKey(keyCode);
        } else if (currentState == disclaimerState) {

            disclaimerScreen.handleCommand(keyCode);
        }
        refresh();
    }

    private void openHelpUrl() {
        try {
            this.midlet.platformRequest(helpUrl);
        } catch (Exception ex) {
        }
    }

    private void openHomeUrl() {
        try {
            this.midlet.platformRequest(homeUrl);
        } catch (Exception ex) {
        }
    }

    /**
     * Only the about state acts on a press here, by choosing its selected row; the help branch
     * changes nothing and the disclaimer branch only prints.
     */
    protected final void pointerPressed(int x, int y) {

        if (currentState != menuState) 
        {
            if (currentState == helpState) 
            {
                if (y >= topImage.getHeight()) 
                {
                    topImage.getHeight();
                }
            } 
            else if (currentState == aboutState) 
            {
                // Picks the touched area: top banner, the row above the bottom banner, or the bottom banner
                if (y < topImage.getHeight()) 
                {
                    aboutScreen.selected = 0;
                } 
                else if (y >= aboutScreen.height - topImage.getHeight()) 
                {
                    aboutScreen.selected = 2;
                } 
                else if (y >= aboutScreen.height - topImage.getHeight() - (aboutScreen.font.getHeight() + 5) && y < aboutScreen.height - topImage.getHeight()) 
                {
                    aboutScreen.selected = 1;
                }
            } 
            else if (currentState == disclaimerState) 
            {
                if (y < topImage.getHeight()) 
                {
                    System.out.println("Top ADS");
                } 
                else if (y >= disclaimerScreen.height - topImage.getHeight()) 
                {
                    System.out.println("Bottum ADS");
                }
            }
        }
        refresh();
    }
    
    protected final void pointerReleased(int x, int y) {
        if (currentState == menuState) {
            // Touches in the top or bottom margin select that banner and act on it through
            // keyPressed(-5), reusing the key path.
            if (y < margin) {
                selectedIndex = 0;
                keyPressed(-5);
            } else {
                if (y >= screenHeight - margin) {
                    selectedIndex = (this.itemCount + 1);
                    keyPressed(-5);
                } else {
                    // Rows are hit only within the horizontal span of the centred "Disclaimer"
                    // label; touches outside it are ignored.
                    if ((x <= (screenWidth - menuItems[0][1].length() * textRenderer.charWidth) / 2) || (x >= (screenWidth + menuItems[0][1].length() * textRenderer.charWidth) / 2)) 
                    {
                    } 
                    else 
                    {
                        // Row from y: with firstItemY 70 and a pitch of 40, y = 115 gives 45 / 40
                        // + 1 = 2 (Disclaimer); integer division truncates toward zero, so y = 50
                        // still gives 1 (Play).
                        selectedIndex = (y - firstItemY) / (itemHeight + itemSpacing) + 1;
                        keyPressed(-5);
                    }
                }
            }
        } else if (currentState == helpState) {
            helpScreen.handlePointer(x, y);
        } else if (currentState == aboutState) {
            aboutScreen.handlePointer(x, y);
        } else if (currentState == disclaimerState) {
            disclaimerScreen.handlePointer(x, y);
        }
        refresh();
    }

    protected final void pointerDragged(int x, int y) {
        refresh();
    }
}
