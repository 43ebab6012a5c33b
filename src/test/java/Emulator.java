/*
 * Drives the MIDlet in a headless MicroEmulator for the tests: start launches it, and the helpers
 * reach the current Displayable through MIDletBridge's DisplayAccess, press keys, fire commands
 * and poll until a wanted screen or text shows. key and command each end with settle, which puts a
 * marker on the display's serial queue and waits for it, so the assertions that follow see the
 * effects. waitFor and waitForText poll every 50 ms for up to about 5 seconds, then fail the test.
 */
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts HumorMidlet in MicroEmulator, once a test JVM, and drives it as the device would. */
final class Emulator {
	/**
	 * Raw key codes handed to keyPressed and keyReleased; the tests send them as up, down and
	 * select.
	 */
	static final int UP = -1, DOWN = -2, SELECT = -5;

	static void start() {
		// --impl names SmsCarrier to serve the sms scheme, and --appclassloader system loads the
		// MIDlet with the tests' own class loader, so the classes the tests check with instanceof
		// are the ones the MIDlet uses.
		Headless.main(new String[] { "--impl", "SmsCarrier", "--rms", "memory", "--appclassloader", "system",
				"--propertiesjad", "Humor.jad", "HumorMidlet" });
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static void key(int code) {
		DisplayAccess display = display();
		display.keyPressed(code);
		display.keyReleased(code);
		settle(display);
	}

	/** Waits until the events queued so far, and the screen changes that they queue, are done. */
	static void settle(DisplayAccess display) {
		// Three rounds, because a callback run in one round can queue more serial work of its own;
		// a round that times out after 5 seconds just moves on.
		for (int round = 0; round < 3; round++) {
			final CountDownLatch done = new CountDownLatch(1);
			display.getDisplay().callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			try {
				done.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static Command findCommand(String label) throws Exception {
		// getCommands is not public on Displayable, so it is reached by reflection; the first
		// command whose label matches exactly wins, and null means none.
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Vector commands = (Vector) getCommands.invoke(current());
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				return c;
			}
		}
		return null;
	}

	static void command(String label) throws Exception {
		Command c = findCommand(label);
		if (c == null) {
			fail("no command " + label + " on " + current());
		}
		display().commandAction(c, current());
		settle(display());
	}

	static Displayable waitFor(Class type) throws InterruptedException {
		// Up to 100 tries of 50 ms, then one more check, so a screen that appears during the last
		// sleep still passes.
		for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
			Thread.sleep(50);
		}
		if (!type.isInstance(current())) {
			fail("expected " + type.getName() + " but " + current() + " is shown");
		}
		return current();
	}

	/** Waits for the shown Form to hold the text, as SmsForm writes from its sending thread. */
	static void waitForText(String text) throws InterruptedException {
		String shown = "";
		for (int i = 0; i < 100 && shown.indexOf(text) < 0; i++) {
			Thread.sleep(50);
			Form form = (Form) current();
			shown = "";
			for (int j = 0; j < form.size(); j++) {
				// Every item is taken to be a StringItem and their texts are joined; the form is
				// reread each try, since the screen may change meanwhile.
				shown += ((StringItem) form.get(j)).getText();
			}
		}
		if (shown.indexOf(text) < 0) {
			fail("expected " + text + " but the form holds " + shown);
		}
	}
}
