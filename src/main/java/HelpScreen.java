/*
 * Shows fixed usage and contact text with a single OK command that hands the display back to the
 * screen passed in, so a caller can open help and resume where it was.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class HelpScreen extends Form implements CommandListener {
	private final Command okCommand = new Command("确定", Command.SCREEN, 1);

	private Displayable previous = null;

	public HelpScreen(Displayable pre) {
		super("笑死你-帮助");
		this.previous = pre;
		setCommandListener(this);
		addCommand(okCommand);
		append("使用说明：本业务为离线应用；手机方向键进行内容选择；确认键查看内容。\n本应用由示例公司提供。\n电子邮箱：\nservice@vendor.example\n客服电话：\n010-00000000");
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			HumorMidlet.instance.showScreen(previous);
			// Releases the returned-to screen so this form no longer holds it.
			previous = null;
		}
	}
}
