/*
 * Shows the disclaimer text for the menu canvas and handles its keys and touches. Each paint
 * re-reads the canvas size, wraps the text to the width and draws it from below the top banner; on
 * screens under 240 pixels tall it is clipped between the banners and scrolls a little on every
 * paint, restarting from the bottom once it has passed. Input either sets the canvas back to its
 * menu state or opens the home URL through the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AdBanner {
    
    private MainCanvas canvas;
    private int lineIndex;
    private int lineY;
   
    int width;
    int height;
    
    private String disclaimerText = "This app is for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private Font textFont;
    private String[] lines;
    private int scrollOffset = 0;
    
    public AdBanner(MainCanvas canvas) {
        this.textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.canvas = canvas;
        this.height = canvas.getHeight();
        this.width = canvas.getWidth();
        // Starting scrollOffset at margin makes the first short-screen paint put the first line at
        // iconOffset, margin pixels above the clip top, so the text begins partly hidden.
        this.scrollOffset = canvas.margin;
    }

    final void paintDisclaimer(Graphics g) 
     {
        this.height = canvas.getHeight();
        this.width = canvas.getWidth();
        
        g.setColor(255, 255, 255);
        g.drawImage(ImageScaler.closeImage, this.width - ImageScaler.closeImage.getWidth(), this.height - ImageScaler.closeImage.getHeight(), Graphics.TOP | Graphics.LEFT);
       
        this.lines = HelpScreen.wrapText(this.disclaimerText, this.textFont, this.width);
        if(height<240)
        {
             this.lineY = canvas.margin+canvas.iconOffset - this.scrollOffset;
            
            g.setFont(this.textFont);
            g.setClip(0, canvas.margin+canvas.iconOffset, width, (height-2*(canvas.margin+canvas.iconOffset)));
            for (this.lineIndex = 0; this.lineIndex < this.lines.length; this.lineIndex++) {
                g.drawString(this.lines[this.lineIndex], 2, this.lineY, Graphics.TOP | Graphics.LEFT);
                this.lineY += this.textFont.getHeight();
               
            }
             
            // The bound parses as height - margin + iconOffset; while the end of the text lies
            // past it the offset grows by 5 per paint, moving the text up.
            if(lineY+this.textFont.getHeight()>height-canvas.margin+canvas.iconOffset)
            {
                this.scrollOffset+=5;
            }
            if(lineY+this.textFont.getHeight()<height-canvas.margin+canvas.iconOffset)
            {
                // Once the text has risen above the bound the offset turns negative so the first
                // line restarts at the clip bottom: with height 220, margin 35 and iconOffset 5 it
                // becomes -140, giving a first lineY of 40 + 140 = 180.
                this.scrollOffset =-height+2*(canvas.margin+canvas.iconOffset);
            }

            g.setClip(0, 0, width, height);
        }
        else
        {
            
            this.lineY = canvas.margin+canvas.iconOffset;
            g.setFont(this.textFont);
            for (this.lineIndex = 0; this.lineIndex < this.lines.length; this.lineIndex++) {
                g.drawString(this.lines[this.lineIndex], 2, this.lineY, Graphics.TOP | Graphics.LEFT);
                this.lineY += this.textFont.getHeight();
            }
        }
        try {

            if (canvas.topImage != null) {
                g.setColor(255, 255, 0);
                // Yellow 2-pixel rules mark the inner edges of the top and bottom banners; both
                // are centred using topImage's width.
                g.fillRect((this.width - canvas.topImage.getWidth()) / 2, canvas.margin, canvas.topImage.getWidth(), 2);
                
            }
            if (canvas.bottomImage != null) {
                g.setColor(255, 255, 0);
                g.fillRect((this.width - canvas.topImage.getWidth()) / 2, this.height - (canvas.margin + 2), canvas.topImage.getWidth(), 2);
                
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only -7, which returns the canvas to its menu state, and -5, which asks the MIDlet to open
     * homeUrl, act; every other code is ignored.
     */
    protected final void handleCommand(int keyCode) {

        switch (keyCode) {
            case -7:
                this.canvas.currentState = this.canvas.menuState;
                break;

            case -6:
                break;

            case -5:
                
                try 
                {
                    this.canvas.midlet.platformRequest(MainCanvas.homeUrl);
                } 
                catch (Exception ex) 
                {
                    System.out.println("Add");
                }
                break;

            case -2:
                break;

            case -1:
                break;
        }
    }

    protected final void handlePointer(int x, int y)
    {
        // Expects canvas.topImage to be set. The two ORed tests cover the bottom banner strip
        // apart from the bottom-right square the close image occupies, so a touch there falls
        // through to the close check below.
        if ((x > 0 && x < width) && (y > this.height - canvas.topImage.getHeight() && y < this.height - ImageScaler.closeImage.getHeight())
        ||
        (x > 0 && x < width - ImageScaler.closeImage.getWidth()) && (y > this.height - canvas.topImage.getHeight() && y < this.height)) {
            handleCommand(-5);
        } 
        else 
        {
            if ((x > 0 && x < this.width) && (y > 0 && y < canvas.topImage.getHeight())) {
                handleCommand(-5);
            } else {
                if ((x > this.width - ImageScaler.closeImage.getWidth() && y > this.height - ImageScaler.closeImage.getHeight())) {
                    this.canvas.currentState = this.canvas.menuState;
                    return;
                }
               
            }
        }
    }
}
