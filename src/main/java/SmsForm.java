/*
 * Asks for confirmation before sending a paid text message; the send command starts a thread whose
 * run sends one message and appends the result to the form. A successful send stores the id in a
 * record store and removes the send command, while back returns to the screen given at
 * construction.
 */
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsForm extends Form implements CommandListener, Runnable {
	private final Command sendCommand = new Command("发送", Command.SCREEN, 1);

	private final Command backCommand = new Command("返回", Command.SCREEN, 1);

	private Displayable returnScreen = null;

	/**
	 * Selects the payload suffix: 1 and 2 each set a text, and any other id leaves the message
	 * text unset.
	 */
	private int id = 0;

	private int status = 0;

	public SmsForm(Displayable returnScreen, int id) {
		super("笑死你-是否发送短信");
		this.returnScreen = returnScreen;
		this.id = id;

		setCommandListener(this);
		addCommand(sendCommand);
		addCommand(backCommand);

		append("需要发送短信继续浏览更多笑话(1元/条)");
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == sendCommand) {
			// Sending runs on its own thread so the blocking connection work stays off the command
			// callback.
			new Thread(this).start();
		} else {
			if (c == backCommand) {
				HumorMidlet.instance.showScreen(returnScreen);
				removeCommand(sendCommand);
				removeCommand(backCommand);
				returnScreen = null;
			}
		}
	}

	public final void run() {
		sendMessage();
	}

	private void sendMessage() {
		status = 0;
		int ret = 0;

		String mode = "";

		boolean beforeCutoff = isBeforeCutoff();
		
		if (beforeCutoff) {
			mode = "sms://900000";
		} else {
			mode = "sms://1066900000";
		}
		
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open(mode);
			TextMessage txtmsg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);

			if (this.id == 1) {
				txtmsg.setPayloadText("TJ-000-" + HumorMidlet.dictate1 + "-6-" + HumorMidlet.dictate2 + "-1");
			} else {
				if (this.id == 2) {
					txtmsg.setPayloadText("TJ-000-" + HumorMidlet.dictate1 + "-6-" + HumorMidlet.dictate2 + "-2");
				}
			}

			conn.send(txtmsg);

			ret = 1;
		} catch (Throwable t) {
			System.out.println("Send caught: ");
			t.printStackTrace();
			ret = 0;
		}

		// A close error turns an otherwise sent message into a reported failure.
		if (conn != null) {
			try {
				conn.close();
			} catch (IOException e) {
				System.out.println("Closing connection caught: ");
				e.printStackTrace();
				ret = 0;
			}
		}

		if (ret != 0) {
			status = 2;
		} else {
			status = 1;
		}

		showStatus();
	}

	private void showStatus() {
		switch (status) {
		case 0:
			append("发送中,请稍等...");
			break;
		case 1:
			// Each status adds a new item rather than replacing the last, so repeated failed sends
			// stack messages on the form.
			append("发送失败,请重试!");
			break;
		case 2:
			append("发送成功,请返回!");

			ValueStore vs = new ValueStore("Humor_xiaosini");
			vs.setValue(id);

			status = 0;

			// Only back remains afterwards, so the same form cannot send twice after a success.
			removeCommand(sendCommand);
		}
	}

	private static boolean isBeforeCutoff() { // 判断当前日期是否早于2007年11月1日
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1; // 1月，下标为0
		int year = cal.get(Calendar.YEAR);
		// Zero-padding day and month keeps the string at eight digits, so numeric order matches
		// calendar order; for the fifth of March the tail is 0305, giving year*10000 + 305.
		String strDay = (day < 10) ? "" + "0" + day : "" + day;
		String strMonth = (month < 10) ? "" + "0" + month : "" + month;
		String clcTime = "" + year + strMonth + strDay;
		
		System.out.println(clcTime);
		
		int clcValue = Integer.parseInt(clcTime);
		if (clcValue < 20071101) {
			return true;
		}
		return false;
	}

}
