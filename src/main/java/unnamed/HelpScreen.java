/*
 * Draws help text for the MainCanvas, re-wrapped to the canvas width on every paint. On screens
 * under 240 px it scrolls the text upward through a clipped band and restarts it from the band's
 * bottom. Keys and touches either open the help link through the MIDlet or set the canvas state
 * back to the menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen 
{
    private MainCanvas canvas;   
    private String helpText;
    private int scrollOffset; 
    private int textY;
    private Font font;     
    int width;
    int height;
    private int lineIndex;
    private String[] lines;
    
    
   public HelpScreen(MainCanvas parent) 
    {
        this.scrollOffset=0;
       
        // In `wrapText`, a "!" right after a space forces a line break and is dropped from the
        // output.
        this.helpText="How to use application : !1. Select Play Game to begi"
                + "n. ! 2. Use Left/Right to move and Ok for Jum"
                + "p. ! 3. Try All Levels for best score.";
        
        this.font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.canvas = parent;
        this.height = canvas.getHeight();
        this.width = canvas.getWidth();  
    }


     final void paint(Graphics g) 
     {
  
        height = canvas.getHeight();
        width = canvas.getWidth();
        
        g.setColor(255, 255, 255);
        
            // Width is re-read each paint, so a size change re-wraps the text.
            lines = wrapText(helpText, font, width);
            
            if(height<240)
            {  
            textY = MainCanvas.margin + MainCanvas.iconOffset - scrollOffset;
            lineIndex = 0;
            g.setFont(font);
            // Clips drawing to the band between the top and bottom margins so the scrolling text
            // stays inside it.
            g.setClip(0, MainCanvas.margin + MainCanvas.iconOffset, width, height - 2*(MainCanvas.margin + MainCanvas.iconOffset));
            
            while ((lineIndex < lines.length)) 
             {
                g.drawString(lines[lineIndex], 2, textY, 0);
                textY += font.getHeight();
                lineIndex++;
             }  

          
             // Each paint moves the text up 5 px while its end is still below the bottom strip.
             if ((textY + font.getHeight()) > (height-MainCanvas.topImage.getHeight())) 
             {
               scrollOffset += 5; 
             } 
             
              if ((textY + font.getHeight()) < (height-MainCanvas.topImage.getHeight())) 
             {
               // Restarts the text at the band's bottom edge. For example, with height 220 and
               // margin+iconOffset 40, scrollOffset becomes −140, so textY starts at 40+140 = 180,
               // the band's lower edge.
               scrollOffset=-height + 2*(MainCanvas.margin + MainCanvas.iconOffset);
             } 

              // Restores the full clip so the corner image and bars below are not cut off.
              g.setClip(0, 0, width, height);
            }
            else
            {
              
               // Taller screens draw the text once from the top with no scrolling.
               textY = MainCanvas.margin + MainCanvas.iconOffset;
               lineIndex = 0;
               g.setFont(font); 
                while ((lineIndex < lines.length)) 
             {
                g.drawString(lines[lineIndex], 2, textY, 0);
                textY += font.getHeight();
                lineIndex++;
             }  
            }
           
            
            // The bottom-right corner image marks the area `handlePointer` maps to the back
            // command.
            g.drawImage(ImageScaler.cornerImage, width - ImageScaler.cornerImage.getWidth(), height -ImageScaler.cornerImage.getHeight(), Graphics.TOP | Graphics.LEFT);

             try 
             {
                if (MainCanvas.topImage != null)
                  {
                   g.setColor(255, 255, 0);
                   g.fillRect((width-MainCanvas.topImage.getWidth())/2, MainCanvas.margin,MainCanvas.topImage.getWidth(),2);
                  }
                 if (MainCanvas.bottomImage != null)
                   {
                   g.setColor(255, 255, 0);
                   // Both bars use topImage's width and are drawn only when their image is loaded.
                   // Any exception is ignored.
                   g.fillRect((width-MainCanvas.topImage.getWidth())/2, height - (MainCanvas.margin + 2),MainCanvas.topImage.getWidth(),2);
                   }
             }
             catch (Exception e)
             {
                  
             }
    }


 protected final void handleCommand(int keyCode) 
{	      
switch (keyCode) 
		 { 
		 	case -5:

                        try 
                        {
				// Opens the help link through the MIDlet. Failures are ignored.
				canvas.midlet.platformRequest(MainCanvas.helpUrl);
                        }
                        catch (Exception e)
                        {
                            
                        }
			break;
                  
                  case -7: 
                          
                          // Switches the owning canvas back to its menu state.
                          canvas.currentState = canvas.menuState;
		      break;
                      
                     case -6: 
                         
		      break;
                      
                      case -2:
                          
		      break;
                      
                      case -1: 
                         
		      break;
		 }
      }
        
  protected final void handlePointer(int x, int y) 
    {
                        // Taps in the bottom strip fire -5, excluding the bottom-right corner
                        // below the corner image's top. Strict comparisons leave the edge pixels
                        // out.
                        if (((x > 0 && x < this.width) && (y > this.height-MainCanvas.topImage.getHeight() && y < this.height-ImageScaler.cornerImage.getHeight())) || (x > 0 && x < this.width - ImageScaler.cornerImage.getWidth()) &&  y > this.height-MainCanvas.topImage.getHeight() && y < this.height)
                           {
                         handleCommand(-5);
                          }
                        
                        else if(x > 0 && x < this.width &&  y > 0 && y < MainCanvas.topImage.getHeight())
                           {
                              handleCommand(-5);
                          }
                          
                        else  if((x > this.width - ImageScaler.cornerImage.getWidth() && y > this.height - ImageScaler.cornerImage.getHeight()))
                          {
                         handleCommand(-7);
                          }
    }


 /**
  * Greedy word wrap. For example, with width 100, a space width of 5 and words of widths 40, 40
  * and 30, the first two share a line (85 px), and the third would make 120, so it starts a new
  * line.
  */
 public static String[] wrapText(String text, Font font, int width) 
     {
          String nextChar= "";
          String lineBreak="!";
		
          Vector lines = new Vector();
	
          StringBuffer currentLine = new StringBuffer();
		
          int currentWidth = 0;
	
          int start = 0;
		
          int end = text.indexOf(' ');
		
          if (end == -1) 
           {
			end = text.length();
 	   }
		
          int spaceWidth = font.stringWidth(" ");
		
          while (end != -1) 
          {
                String word = text.substring(start, end);

                // Looks at the character after the next space to detect a "!" break marker.
                if(end < (text.length() - 3))
                {
		nextChar = text.substring(end + 1, end + 2);
                }
                nextChar.trim();
                
                
		int wordWidth = font.stringWidth(word);
			
		currentWidth += wordWidth;
			
		if (currentLine.length() > 0) 
                        {
				currentWidth += spaceWidth;
			}    
                        
			// A line is emitted when adding the word would overflow a non-empty line, or when a
			// "!" marker follows the word.
			if (( currentLine.length() > 0) && (currentWidth > width) || lineBreak.equalsIgnoreCase(nextChar)  ) 
                        {
                                                                                                                  
                                // On a marker, the word ends the current line. On overflow, the
                                // word starts the next line instead.
                                if(lineBreak.equalsIgnoreCase(nextChar))
                                {
                                    if (currentLine.length() > 0) currentLine.append(' ');
                                    currentLine.append(word);
                                }

				lines.addElement(currentLine.toString());
			
				currentLine.setLength(0);
			
                                 if(!lineBreak.equalsIgnoreCase(nextChar))
                                {
                                 currentLine.append(word);
                                }
				
                                currentWidth = wordWidth;
			} 
			else 
                        {
				if (currentLine.length() > 0) 
                                {
					currentLine.append(' ');
				}
				currentLine.append(word);
			}
			
                        
                        if(end == text.length())
                         {
                          break;
                         }
                        
                         // Skips the space and the "!" so the marker does not appear in the
                         // output.
                         if(lineBreak.equalsIgnoreCase(nextChar))
                         {
                           start = end + 2;
                         }
                         else
                         {
                           start = end + 1;
                         }  
                         
			end = text.indexOf(' ', start);
			if (end == -1) 
                        {
				end = text.length();
			}
       }
        
		
		// Emits the last line, which is still being built when the loop ends.
		if (currentLine.length() > 0) 
                {
			lines.addElement(currentLine.toString());
		}
		
		String[] wrappedLines = new String[lines.size()];
		
		lines.copyInto(wrappedLines);
		
		return wrappedLines;
	}
    
    
   }
