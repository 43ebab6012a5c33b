/*
 * Shows one block of text with help, back and main-menu commands. setupCommands must run after
 * content is stored because it appends that text, and commandAction routes each command to a new
 * screen through HumorMidlet.instance.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ContentForm extends Form implements CommandListener {
	private Command mainMenuCommand = null;

	private Command helpCommand = null;

	private Command backCommand = null;

	private String content = "";

	/**
	 * Decides which commands stay: a negative level drops the main-menu command, 90 or more drops
	 * help, and 0 keeps all three.
	 */
	private int level = 0;

	public ContentForm(String title, String content) {
		super(title);
		this.content = content;

		try {
			setupCommands();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupCommands() throws Exception {
		// Four leading spaces indent the first line of the text.
		append("    " + content);

		setCommandListener(this);
		addCommand(helpCommand = new Command("帮助", Command.SCREEN, 1));
		addCommand(backCommand = new Command("返回", Command.SCREEN, 1));
		addCommand(mainMenuCommand = new Command("返回主菜单", Command.SCREEN, 1));

		if (level >= 0) {
			if (level >= 90) {
				removeCommand(helpCommand);
			}
		} else {
			removeCommand(mainMenuCommand);
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == helpCommand) {
			HumorMidlet.instance.showScreen(new HelpScreen(this));
			return;
		}

		if (c == mainMenuCommand) {
			HumorMidlet.instance.showScreen(new MenuCanvas());
			return;
		}

		if (c == backCommand) {
			HumorMidlet.instance.showScreen(new JokeList());
			return;
		}
	}
}
