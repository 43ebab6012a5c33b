import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class JokeList extends List implements CommandListener {

    private Command cmdNext = null;
    private Command cmdPrevious = null;
    private Command backCommand = null;
    private Command cmdBack = null;
    private Command cmdExit = null;
    private Command cmdHelp = null;
    private Command cmdMenu = null;
    private static int instanceCount = 0;

    private int pageOffset = 0;
    /**
     * Static so the current page survives the new JokeList built on every page change; fillPage
     * reads it.
     */
    private static int pageNumber = 0;
    private static int pageSize = 5;

    public JokeList() {
        super("笑死你", List.IMPLICIT);
        try {
            fillPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillPage() throws Exception {
        
		for (int j = 0; this.size() != 0; j++) this.delete(j);
		
		// 页码超出范围时回到第一页
		pageNumber = (pageNumber <= 0) ? 0 : pageNumber;
		// Pages 0 to 17 are valid; page 18 or beyond wraps to the first page, and a negative page
		// from going back clamps to 0.
		pageNumber = (pageNumber >= 18) ? 0 : pageNumber;
        // 填入新一页的数据
        for (pageOffset = pageNumber * pageSize; pageOffset < (pageNumber + 1) * pageSize; pageOffset++) {
            // Indices past the end of jokes are skipped, so the last page can be short.
            if (jokes.length > pageOffset)
                append(jokes[pageOffset][0], null);
		    else 
			    pageNumber = (pageNumber >= 0) ? pageNumber : 0;
			}
		
        // The loop leaves pageOffset one page past the start; this restores the first index of the
        // page, e.g. page 2 gives 10.
        pageOffset = pageOffset - pageSize;
        setCommandListener(this);
        addCommand(cmdPrevious = new Command("打开", Command.SCREEN, 1));
        addCommand(cmdNext = new Command("下一页", Command.SCREEN, 2));
        addCommand(cmdBack = new Command("上一页", Command.SCREEN, 2));
        addCommand(cmdExit = new Command("返回主菜单", Command.SCREEN, 2));
        addCommand(cmdHelp = new Command("帮助信息", Command.SCREEN, 2));
        addCommand(cmdMenu = new Command("退出应用", Command.SCREEN, 2));
        addCommand(backCommand = new Command("返回", Command.SCREEN, 2));
    }

    public final void commandAction(Command c, Displayable d) {
		if (c == cmdPrevious) {
			
        // Selected row plus page start gives the jokes index, e.g. row 2 on page 2 is joke 12.
        instanceCount = pageOffset + this.getSelectedIndex();
        String jokeContent = jokes[instanceCount][1];
		final ContentForm jokeForm = new ContentForm(jokes[instanceCount][0], jokeContent);
		
		HumorMidlet.instance.showScreen(jokeForm);
			}

		if (c == backCommand) {
			HumorMidlet.instance.showScreen(new MenuCanvas()); 
			return;
		}

        if ((c == cmdPrevious || c == SELECT_COMMAND) && isShown()) {

			instanceCount = pageOffset + this.getSelectedIndex();
			String jokeContent = jokes[instanceCount][1];
			final ContentForm jokeForm = new ContentForm(jokes[instanceCount][0], jokeContent);

            HumorMidlet.instance.showScreen(jokeForm);
        } 
		else if (c == cmdNext) {

			// 取得存储的状态值
			ValueStore vs = new ValueStore("Humor_xiaosini");
			int int_xiaosini = vs.getValue();

			// 翻到下一页
			pageNumber = pageNumber + 1;

			// pageNumber is already advanced, so these limits apply to the page being opened:
			// pages 3 to 6 need a stored value of at least 1, and page 7 onward needs at least 2.
			if (int_xiaosini > 1) {
				HumorMidlet.instance.showScreen(new JokeList());
				return;
			}
			// 翻过一定页数而状态值不足时，先显示短信表单
			else if (pageNumber*pageSize > 10 && pageNumber*pageSize <= 30 && int_xiaosini < 1) {
				HumorMidlet.instance.showScreen(new SmsForm(this, 1));
				return;
			}
			else if (pageNumber*pageSize > 30 && int_xiaosini < 2) {
				HumorMidlet.instance.showScreen(new SmsForm(this, 2));
				return;
			}

			HumorMidlet.instance.showScreen(new JokeList());
		} 	
		else if (c == cmdBack) {
			pageNumber = pageNumber - 1;
			HumorMidlet.instance.showScreen(new JokeList());
		}
		else if (c == cmdExit) {
			HumorMidlet.instance.showScreen(new MenuCanvas());
			return;
		}
		else if (c == cmdHelp) {
			HumorMidlet.instance.showScreen(new HelpScreen(this));
		}
		else if (c == cmdMenu) {
			HumorMidlet.exitApp();
		}

    }

}
