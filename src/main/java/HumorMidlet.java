/*
 * Entry point of the application. The constructor publishes the single instance that every screen
 * uses to switch displays and reads two descriptor properties into static fields. startApp shows
 * whichever screen showScreen last recorded, starting with the splash.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class HumorMidlet extends MIDlet {
	static HumorMidlet instance = null;

	Displayable currentScreen = new SplashCanvas();

	public static String dictate1 = null;
	public static String dictate2 = null;

	public HumorMidlet() {
		instance = this;
		Display.getDisplay(this);
		HumorMidlet.dictate1 = readProperty("Dictate-1");
		HumorMidlet.dictate2 = readProperty("Dictate-2");
	}

	protected void startApp() throws MIDletStateChangeException {
		showScreen(currentScreen);
	}

	public static void exitApp() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public final void showScreen(Displayable s) {
		currentScreen = s;

		Display.getDisplay(instance).setCurrent(currentScreen);
	}

	public final String readProperty(String name) {
		// A missing property makes getAppProperty return null, so trim throws here and the
		// constructor fails.
		return getAppProperty(name).trim();
	}
}
