/*
 * Shows a centered logo with a hint line, then moves to the menu. A timer started on first display
 * advances frames once a second, and paint stops the splash when the frame passes 1, as does any
 * key press.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	private Timer timer = null;

	private Image[] images = null;

	private int frame = 0;

	private String hint = "按任意键进入";

	/**
	 * Guards both the one-time timer start and the one-time stop, since paint and keyPressed can
	 * each trigger it.
	 */
	private boolean timerRunning = false;

	MenuCanvas menu;

	public SplashCanvas() {
		setFullScreenMode(true);
		try {
			images = new Image[1];
			images[0] = Image.createImage("/res/logwe.png");
		} catch (IOException e) {
		}
		// Building the menu here loads its images while the splash is showing.
		menu = new MenuCanvas();
	}

	public final void showNotify() {
		if (!timerRunning) {
			timer = new Timer();
			// The first tick after one second sets frame 1 and the second sets 2, so the menu
			// appears about two seconds after the splash shows.
			timer.schedule(new RepaintTask(this), 1000, 1000);
			timerRunning = true;
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		switch (frame) {
		case 0:
			g.drawImage(images[0], getWidth() / 2, getHeight() / 2 - images[0].getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
			break;
		case 1:
			g.drawImage(images[0], getWidth() / 2, getHeight() / 2 - images[0].getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
			break;
		default:
			if (timerRunning) {
				stopSplash();
				timerRunning = false;
			}
		}
		g.setColor(0x0);
		g.drawString(hint, getWidth() / 2, getHeight() - 15, Graphics.HCENTER | Graphics.BOTTOM);
	}

	private void stopSplash() {
		timer.cancel();
		timer = null;

		for (int index = 0; index < images.length - 1; index++) {
			images[index] = null;
		}

		System.gc();
		HumorMidlet.instance.showScreen(menu);

		menu = null;
		System.gc();
	}

	public final void keyPressed(int keyCode) {
		if (timerRunning) {
			stopSplash();
			timerRunning = false;
		}
	}

	public final void nextFrame() {
		frame++;
		repaint();
		serviceRepaints();
	}

}
