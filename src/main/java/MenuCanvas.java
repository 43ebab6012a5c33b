/*
 * Draws a three-item menu over a background image and moves a cursor image with the up and down
 * keys. The select keys open the joke list, open help, or exit, and position -1 hides the cursor
 * while help is open.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas {
	boolean openingHelp = false;

	private Image menuBgImg = null;
	private Image cursorImg = null;

	private int position = 0;

	/**
	 * Picks both the background file name and the cursor layout in paint; 0xCC loads /res/204.png.
	 */
	private int width = 0x00CC;

	public MenuCanvas() {
		setFullScreenMode(true);
		try {
			menuBgImg = Image.createImage("/res/" + width + ".png");
			cursorImg = Image.createImage("/res/dot.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0, 255, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(menuBgImg, 0, 0, Graphics.TOP | Graphics.LEFT);
		// cursor offset depends on the background image size
		if (position >= 0)
			switch (width) {
			// Each case matches one background size. Rows are 18 pixels apart, so position 2 sits
			// 36 pixels below position 0.
			case 0xCC:
				g.drawImage(cursorImg, 10, 119 + (18 * position), Graphics.TOP | Graphics.LEFT);
				break;
			case 0x140:
				g.drawImage(cursorImg, 15, 235 + (18 * position), Graphics.TOP | Graphics.LEFT);
				break;
			case 0xA0:
				g.drawImage(cursorImg, 10, 90 + (18 * position), Graphics.TOP | Graphics.LEFT);
				break;
			case 0x80:
				g.drawImage(cursorImg, 5, 49 + (18 * position), Graphics.TOP | Graphics.LEFT);
				break;

			case 0x0106:
				g.drawImage(cursorImg, 100, 135 + (18 * position), Graphics.TOP | Graphics.LEFT);
			}
	}

	public final void keyReleased(int keyCode) {
		switch (getGameAction(keyCode)) {
		case UP:
			// Wraps around the three rows: UP at 0 goes to 2, and DOWN at 2 goes to 0.
			position += position == 0 ? 2 : -1;
			repaint();
			break;

		case DOWN:
			position += position == 2 ? -2 : 1;
			repaint();
			break;
		default:
			switch (keyCode) {
			// These key codes activate the item under the cursor; any other key does nothing here.
			case -20:
			case -5:
			case 0x0014:
			case 0x0018:
				activate();
			}
		}
		// openingHelp blocks this reset during the key event that opened help. The next key
		// release brings the cursor back at 0.
		if ((position < 0) && (!openingHelp)) {
			position = 0;
			repaint();
			serviceRepaints();
		}

		openingHelp = false;
	}

	private void activate() {
		switch (position) {
		// Reached when select is released after returning from help; the cursor reappears at row 0
		// without opening anything.
		case -1:
			position = 0;
			repaint();
			serviceRepaints();
			break;
		case 0:
			HumorMidlet.instance.showScreen(new JokeList());
			break;
		case 1:
			// Hiding the cursor leaves it off when help returns to this canvas; an UP press then
			// makes -2, which the reset in keyReleased turns into 0.
			position = -1;
			openingHelp = true;
			HumorMidlet.instance.showScreen(new HelpScreen(this));
			break;
		case 2:
			HumorMidlet.exitApp();
		}
	}
}
