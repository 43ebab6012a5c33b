/*
 * Runs the MIDlet's screens on one emulator session in test-name order, so each test starts on the
 * screen the one before left: job1 starts the emulator and ends on the menu, job2 leaves the joke
 * list open, job3 leaves it on its second page, and the rest go on from there until job9 exits.
 * Assertions check the shown Displayable's class, list rows and form text, and commands are found
 * by the labels the screens show. Run alone, a later test would not find the screen it expects.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Jobs 1 to 5 and 9, in order, on one run of the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest {
	/**
	 * Reads row 0 of the shown List; any other current screen makes the cast throw.
	 */
	private static String firstRow() {
		return ((List) Emulator.current()).getString(0);
	}

	@Test
	public void job1SplashEndsByItselfOrOnAKey() throws Exception {
		Emulator.start();
		Emulator.waitFor(SplashCanvas.class);
		SplashCanvas splash = (SplashCanvas) Emulator.current();
		long shown = System.currentTimeMillis();
		Emulator.waitFor(MenuCanvas.class);
		// waitFor allows about 5 seconds, so this checks the splash stays for more than a second
		// and then ends without a key.
		assertTrue(System.currentTimeMillis() - shown > 1000);
		// A late repaint of the ended splash must not end it again.
		splash.paint(Image.createImage(8, 8).getGraphics());

		// A fresh splash, given 300 ms to appear before the key; the key must bring the menu
		// within a second, which the timer alone did not do above.
		HumorMidlet.instance.showScreen(new SplashCanvas());
		Emulator.waitFor(SplashCanvas.class);
		Thread.sleep(300);
		long pressed = System.currentTimeMillis();
		Emulator.key(Canvas.KEY_NUM1);
		Emulator.waitFor(MenuCanvas.class);
		assertTrue(System.currentTimeMillis() - pressed < 1000);
	}

	@Test
	public void job2MenuRowsWrap() throws Exception {
		// The menu has three rows that wrap: three DOWNs from row 0 go 1, 2, 0, and row 0 opens
		// the joke list.
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		Emulator.waitFor(JokeList.class);
		Emulator.command("返回");
		Emulator.waitFor(MenuCanvas.class);

		// Two UPs from row 0 go to 2, then 1, the help row.
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		Emulator.waitFor(HelpScreen.class);
		Emulator.command("确定");
		Emulator.waitFor(MenuCanvas.class);

		// Back from help the cursor is hidden; the first key brings it back to row 0.
		Emulator.key(Emulator.SELECT);
		// Nothing may open on this first SELECT.
		Thread.sleep(300);
		assertTrue(Emulator.current() instanceof MenuCanvas);
		Emulator.key(Emulator.SELECT);
		Emulator.waitFor(JokeList.class);
	}

	@Test
	public void job3PagesThroughJokes() throws Exception {
		// Pages hold five rows and 上一页 on the first page stays there; the pages begin 迟到, 压岁钱, 加班.
		assertEquals(5, ((List) Emulator.current()).size());
		assertEquals("迟到", firstRow());
		Emulator.command("上一页");
		Emulator.waitFor(JokeList.class);
		assertEquals("迟到", firstRow());

		Emulator.command("下一页");
		Emulator.command("下一页");
		assertEquals("加班", firstRow());
		Emulator.command("上一页");
		assertEquals("压岁钱", firstRow());

		// Leaving and reopening the list keeps the page it was on.
		Emulator.command("返回");
		Emulator.waitFor(MenuCanvas.class);
		Emulator.key(Emulator.SELECT);
		Emulator.waitFor(JokeList.class);
		assertEquals("压岁钱", firstRow());
	}

	@Test
	public void job4ReadsTheChosenJoke() throws Exception {
		// Third row of the second page; indexOf above 0 checks 饭碗 appears after the first
		// character.
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		Form joke = (Form) Emulator.waitFor(ContentForm.class);
		assertEquals("少吃多动", joke.getTitle());
		assertTrue(((StringItem) joke.get(0)).getText().indexOf("饭碗") > 0);

		Emulator.command("返回");
		Emulator.waitFor(JokeList.class);
		// Back shows the same page, and 打开 then opens its first row, 压岁钱.
		assertEquals("压岁钱", firstRow());
		Emulator.command("打开");
		assertEquals("压岁钱", ((Form) Emulator.waitFor(ContentForm.class)).getTitle());
		Emulator.command("返回主菜单");
		Emulator.waitFor(MenuCanvas.class);
	}

	@Test
	public void job5HelpReturnsToItsOpener() throws Exception {
		// Each 确定 on help must return the very object help was opened from: the menu, the list,
		// then the joke form.
		Object menu = Emulator.current();
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		Emulator.waitFor(HelpScreen.class);
		Emulator.command("确定");
		assertSame(menu, Emulator.current());

		// After help the first key only brings the cursor back to row 0, so UP then SELECT opens
		// the list.
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		Object list = Emulator.waitFor(JokeList.class);
		Emulator.command("帮助信息");
		Emulator.waitFor(HelpScreen.class);
		Emulator.command("确定");
		assertSame(list, Emulator.current());

		Emulator.command("打开");
		Object joke = Emulator.waitFor(ContentForm.class);
		Emulator.command("帮助");
		Emulator.waitFor(HelpScreen.class);
		Emulator.command("确定");
		assertSame(joke, Emulator.current());
		Emulator.command("返回主菜单");
		Emulator.waitFor(MenuCanvas.class);
	}

	@Test
	public void job9MenuRowTwoExits() throws Exception {
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		// Two DOWNs from row 0 reach row 2; a release alone, with no press and no settle, must end
		// the MIDlet, seen as HumorMidlet.instance turning null within about 5 seconds.
		Emulator.display().keyReleased(Emulator.SELECT);
		for (int i = 0; i < 100 && HumorMidlet.instance != null; i++) {
			Thread.sleep(50);
		}
		assertNull(HumorMidlet.instance);
	}
}
