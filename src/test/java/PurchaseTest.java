/*
 * Checks the locked pages of the joke list on a second emulator run, in test-name order, each test
 * going on from the screen the previous one left. Going past 加班 shows an SmsForm, which the
 * default carrier refuses; registering PaidCarrier for the sms scheme makes the send succeed,
 * opening the locked page, and the next lock needs a second message.
 */
import java.io.IOException;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.microedition.ImplFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Jobs 6 to 8, in order, on one run of the MIDlet: the locked pages and their purchase. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PurchaseTest {
	/** The carrier as the tests alone may have it: it takes the message and charges for it. */
	static final class PaidCarrier extends SmsCarrier {
		/**
		 * Address and text joined by one space once deliver runs; null while nothing was sent.
		 */
		String sent = null;

		/**
		 * Returns without throwing, so Link.send succeeds and the form reports success.
		 */
		protected void deliver(String address, String text) {
			sent = address + " " + text;
		}
	}

	@BeforeClass
	public static void openTheList() throws Exception {
		Emulator.start();
		Emulator.waitFor(MenuCanvas.class);
		Emulator.key(Emulator.SELECT);
		Emulator.waitFor(JokeList.class);
	}

	private static String firstRow() {
		return ((List) Emulator.current()).getString(0);
	}

	private static void nextPages(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			Emulator.command("下一页");
		}
	}

	@Test
	public void job6PageThreeAsksForAnSms() throws Exception {
		nextPages(2);
		Object pageTwo = Emulator.current();
		assertEquals("加班", firstRow());
		nextPages(1);
		Emulator.waitFor(SmsForm.class);

		Emulator.command("返回");
		assertSame(pageTwo, Emulator.current());
		Emulator.command("上一页");
		assertEquals("压岁钱", firstRow());

		nextPages(2);
		Emulator.waitFor(SmsForm.class);
		// The start-up carrier throws, so the form shows the failure text and keeps 发送 for a
		// retry, and the page stays locked.
		Emulator.command("发送");
		Emulator.waitForText("发送失败,请重试!");
		assertNotNull(Emulator.findCommand("发送"));
		Emulator.command("返回");
		nextPages(1);
		Emulator.waitFor(SmsForm.class);
	}

	@Test
	public void job7PaidSmsOpensPageThree() throws Exception {
		PaidCarrier carrier = new PaidCarrier();
		// Replaces the carrier registered at start for the sms scheme.
		ImplFactory.registerGCF("sms", carrier);
		Emulator.command("发送");
		Emulator.waitForText("发送成功,请返回!");
		assertNull(Emulator.findCommand("发送"));
		// The first purchase sends text ending in 1; job8's second ends in 2.
		assertEquals("sms://1066900000 TJ-000-0001-6-0002-1", carrier.sent);

		Emulator.command("返回");
		assertEquals("加班", firstRow());
		nextPages(1);
		assertEquals("作业", firstRow());
	}

	@Test
	public void job8BoughtPagesStayOpen() throws Exception {
		// From 作业, three more pages reach 老鼠, and the page after it is locked again.
		nextPages(3);
		assertEquals("老鼠", firstRow());
		nextPages(1);
		Emulator.waitFor(SmsForm.class);

		PaidCarrier carrier = new PaidCarrier();
		ImplFactory.registerGCF("sms", carrier);
		Emulator.command("发送");
		Emulator.waitForText("发送成功,请返回!");
		assertEquals("sms://1066900000 TJ-000-0001-6-0002-2", carrier.sent);
		Emulator.command("返回");
		nextPages(1);
		assertEquals("开会", firstRow());
		// Back and forward again shows 开会 with no new message, so a bought page stays open.
		Emulator.command("上一页");
		nextPages(1);
		assertEquals("开会", firstRow());
	}

	@Test
	public void job9ListExitsTheMidlet() throws Exception {
		Emulator.command("退出应用");
		// command has already settled the display, so the MIDlet must have exited by now.
		assertNull(HumorMidlet.instance);
	}
}
