package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws text in a system monospace font, aligned, turned by a Sprite transform and coloured
public final class TextRenderer {

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public int fontHeight = font.getHeight();
	public int charWidth = font.charWidth('M');
	public int lineSpacing = fontHeight;

	// hAlign 3: starts at x, 5: centred on x; vAlign 1: top at y, 6: centred on y
	public final void drawText(Graphics g, String text, int x, int y, int hAlign, int vAlign, int transform, int colour) {
		// colour 2: the selected menu item; 1 (HUD) and 3 (the other items) are white
		int rgbColour = colour == 2 ? 0xFFFF00 : 0xFFFFFF;
		int hAnchor = hAlign == 5 ? Graphics.HCENTER : Graphics.LEFT;
		if (transform == 0) {
			g.setFont(font);
			g.setColor(rgbColour);
			g.drawString(text, x, vAlign == 6 ? y - fontHeight / 2 : y, hAnchor | Graphics.TOP);
			return;
		}
		// turned text: drawn white on black into an image, then turned
		int width = font.stringWidth(text);
		Image image = Image.createImage(width, fontHeight);
		Graphics ig = image.getGraphics();
		ig.setColor(0x000000);
		ig.fillRect(0, 0, width, fontHeight);
		ig.setFont(font);
		ig.setColor(0xFFFFFF);
		ig.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
		int[] rgb = new int[width * fontHeight];
		image.getRGB(rgb, 0, width, 0, 0, width, fontHeight);
		for (int i = 0; i < rgb.length; i++) {
			// how bright a pixel is, is how much of the text covers it
			rgb[i] = ((rgb[i] & 0xFF) << 24) | rgbColour;
		}
		g.drawRegion(Image.createRGBImage(rgb, width, fontHeight, true), 0, 0, width, fontHeight, transform, x, y, hAnchor | (vAlign == 6 ? Graphics.VCENTER : Graphics.TOP));
	}
}
