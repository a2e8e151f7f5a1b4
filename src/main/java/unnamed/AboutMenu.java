/*
 * Shows an about screen with title, version and credit lines plus a privacy-policy link. Keys or
 * taps move a selection over three positions, or open the URL for the current one through the
 * MIDlet's platform request. The constructor fixes the wrap bounds, and drawMenu reads the
 * selection to place a highlight bar. handleKey changes or acts on the selection, and
 * handlePointer maps tap regions onto handleKey or returns to the canvas's menu state.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutMenu{

	/**
	 * Selection index. With both entries enabled it cycles over 0, 1 and 2, and handleKey gives
	 * each value its own URL.
	 */
	int selected = 1;
	private boolean[] itemEnabled;

	
	private int firstItem;

	private int lastIndex;
	
	private int lastItem = 1;
	private MainCanvas canvas;
	int height;
	int width;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);


	public AboutMenu( MainCanvas canvas) {
		itemEnabled = new boolean[] { true, true };
		this.canvas = canvas;
		height = canvas.getHeight();
		width = canvas.getWidth();
		// With both flags true, firstItem becomes 0 and lastIndex becomes lastItem + 1 = 2, giving
		// the wrap range 0..2.
		if ((itemEnabled[0]))
			firstItem = 0;
		else {
			firstItem = 1;
		}
		if ((itemEnabled[1])) {
			lastIndex = (lastItem + 1);
		} else {
			lastIndex = lastItem;
		}
	}

    

	final void drawMenu(Graphics g) {
		// Size is read again on every draw, so the layout follows the canvas's current dimensions.
		height = canvas.getHeight();
		width = canvas.getWidth();
		
		g.setColor(255, 255, 255);
		g.setFont(font);
				
		g.drawString("Breakout", width/2, MainCanvas.margin + MainCanvas.iconOffset + font.getHeight() , Graphics.TOP | Graphics.HCENTER);
		
		// Text rows sit one font height plus one pixel apart below the margin and icon offset;
		// with a 12-pixel font this row starts 26 pixels below that point.
		g.drawString("Version: 1.0.0", width/2, MainCanvas.margin + MainCanvas.iconOffset + (2*(font.getHeight()+1)) , Graphics.TOP | Graphics.HCENTER);
		
		g.drawString("Developed By:", width/2, MainCanvas.margin + MainCanvas.iconOffset+ (3*(font.getHeight()+1)) , Graphics.TOP | Graphics.HCENTER);
		
		g.drawString("Pinecrest Games", width/2, MainCanvas.margin + MainCanvas.iconOffset + (4*(font.getHeight()+1)) , Graphics.TOP | Graphics.HCENTER);
		
		g.setColor(255, 255, 255);
		g.drawString("Read Privacy policy",
				width / 2,
				height
						- MainCanvas.topImage.getHeight()
						- (font.getHeight() + 5),
				Graphics.TOP | Graphics.HCENTER);
		
		g.drawImage(ImageScaler.arrowImage,
				width - ImageScaler.arrowImage.getWidth(), height
						- ImageScaler.arrowImage.getHeight(),
				Graphics.TOP | Graphics.LEFT);

		// The highlight is a 2-pixel bar: along the top margin for 0, just above the bottom margin
		// for 2, and otherwise under the link text. Exceptions thrown while drawing it are
		// swallowed.
		try {
			if (MainCanvas.topImage != null && selected == 0) {
				g.setColor(255, 255, 0);
				g.fillRect((width - MainCanvas.topImage.getWidth()) / 2,

				MainCanvas.margin,

				MainCanvas.topImage.getWidth(), 2);
				
			} else if (MainCanvas.bottomImage != null && selected == (lastItem + 1)) {
				g.setColor(255, 255, 0);
				g.fillRect((width - MainCanvas.topImage.getWidth()) / 2,

				(height - (MainCanvas.margin + 2)),

				MainCanvas.topImage.getWidth(), 2);
			} else {
				g.setColor(246, 234, 46);
				g.fillRect(width / 2 - font.stringWidth("Read Privacy policy") / 2,
						height
								- MainCanvas.topImage.getHeight() - 5,

						font.stringWidth("Read Privacy policy"), 2);
			}
		} catch (Exception e) {

		}

	}
	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		// Activation opens a URL chosen by selection: 0 the home URL, 1 the privacy page, 2 the
		// help URL. Request exceptions are ignored.
		case -5:

			if (selected == 0) {
				try {
					canvas.midlet.platformRequest(MainCanvas.homeUrl);
				} catch (Exception e) {
					
				}
			} else if (selected == 1) {
				try {
					
					canvas.midlet.platformRequest("http://www.pinecrestgames.example/privacy-policy.html");
				} catch (Exception e) {
				}
			} else if (selected == (lastItem + 1)) {
				try {
					canvas.midlet.platformRequest(MainCanvas.helpUrl);
				} catch (Exception e) {
				}
			} 
			break;
		// Moving past lastIndex wraps to firstItem, so from 2 the selection goes to 0; the
		// opposite direction wraps 0 to 2.
		case -2:
			selected++;
			if (selected > (lastIndex)) {
				selected = firstItem;
			}
			break;
		case -1:
			selected--;
			if (selected < (firstItem)) {
				selected = (lastIndex);
			}
			break;
			
		case -6:
			break;

		// Leaves the screen by setting the canvas's current state to its menu state.
		case -7:
			canvas.currentState = canvas.menuState;
			break;
		default:
			break;
		}

	}
	
	protected final void handlePointer(int x, int y) {
		
		// Taps in the bottom band outside the arrow's corner, on the link text row, or in the top
		// band activate the current selection rather than choosing a new one.
		if (((x > (0) && x < (width))
				&& (y > (height - MainCanvas.topImage.getHeight()) && y < (height - ImageScaler.arrowImage
						.getHeight())))
				|| ((x > (0) && x < (width - ImageScaler.arrowImage
						.getWidth()))
						&& (y > (height - MainCanvas.topImage.getHeight()) && y < (height)))) {
			handleKey(-5);
		} else if (y >= height - MainCanvas.topImage.getHeight()
				- (font.getHeight() + 5)
				&& y < height - MainCanvas.topImage.getHeight()) {
			handleKey(-5);
		} else if ((x > (0) && x < (width)) && (y > (0) && y < MainCanvas.topImage.getHeight())) {
			handleKey(-5);
		}else if((x > (width - ImageScaler.arrowImage
						.getWidth())) && (y > height - ImageScaler.arrowImage.getHeight())){
			canvas.currentState = canvas.menuState;
		}
	}
}
