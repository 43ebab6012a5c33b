/*
 * Shows a paged list of the built-in joke titles and opens the chosen joke's full text in a
 * ContentForm. To change page, a command changes the static pageNumber and then shows a brand-new
 * JokeList. That new list's constructor calls fillPage, which clamps the page and appends its five
 * titles, so page state lives in the class rather than in any one screen. Moving forward past page
 * 2 first checks a count read from ValueStore and may show an SmsForm instead, leaving pageNumber
 * unchanged.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class JokeList extends List implements CommandListener {

    private Command cmdNext = null;
    private Command cmdOpen = null;
    private Command backCommand = null;
    private Command cmdPrevious = null;
    private Command cmdMainMenu = null;
    private Command cmdHelp = null;
    private Command cmdExit = null;
    /**
     * Absolute row in jokes of the last opened joke, computed as pageOffset plus the selected
     * item's index.
     */
    private static int jokeIndex = 0;

    /**
     * Per instance: once fillPage finishes, the index in jokes of this page's first title.
     */
    private int pageOffset = 0;
    /**
     * Zero-based page shared by every instance; commands set it before building the next JokeList,
     * which reads it in fillPage.
     */
    private static int pageNumber = 0;
    private static int pageSize = 5;
    /**
     * Each row is {title, text}: the title fills the list, and both go to ContentForm. The 88 rows
     * at five per page make 18 pages (0 to 17), the last holding only rows 85 to 87.
     */
    private static String[][] jokes = {
        { "迟到", "老师问小明为何又迟到，小明指着路口的牌子说：“上面写着学校附近，请慢行。”" },
        { "晨跑", "我坚持晨跑一个月，体重没少一斤，早饭倒多吃了两个包子。" },
        { "问路", "游客问大爷去车站怎么走最快，大爷想了想说：“跑着去。”" },
        { "第二名", "儿子说这次考了全班第二，爸爸刚要夸他，才知道那天只来了两个人。" },
        { "闹钟", "我在床边放了三个闹钟，现在它们能互相叫醒，我还睡得很香。" },
        { "压岁钱", "妈妈说帮我把压岁钱存起来，我至今不知道存在哪家银行。" },
        { "密码", "到朋友家的第一句话不是“你好”，而是“无线密码多少”。" },
        { "少吃多动", "医生让我少吃多动，我就端着饭碗在屋里来回走。" },
        { "电量", "手机只剩一格电的时候，我找插座的速度比找工作快多了。" },
        { "理发", "我让理发师修短一点，他说的“一点”和我说的不是同一个单位。" },
        { "加班", "老板说年轻人要多吃苦，我说中午的盒饭已经够苦了。" },
        { "钓鱼", "爸爸钓了一整天鱼，回家路上去菜市场买了两条，说是自己钓的。" },
        { "眼镜", "我戴着眼镜找眼镜，找了十分钟才发现它就在脸上。" },
        { "外卖", "外卖小哥说到楼下了，我下楼一看，他说的是另一个小区的楼下。" },
        { "猫窝", "我给猫买了个一百块的猫窝，它选择睡在装猫窝的纸箱里。" },
        { "作业", "儿子问作业能不能明天再写，我说可以，他就把日历翻到了明天。" },
        { "打折", "商场说全场五折，我进去一看，原价都翻了一倍。" },
        { "相亲", "相亲对象问我有没有房，我说有，租的。" },
        { "健身卡", "办了健身年卡，一年只去了两次：一次办卡，一次退卡。" },
        { "热水", "医生让我多喝热水，我喝了三天，感冒没好，去厕所的次数倒创了新高。" },
        { "早起", "我定下“明天一定早起”的计划，第二天一早就把它改到了后天。" },
        { "唱歌", "我在浴室唱歌，邻居敲墙问我是不是需要帮忙。" },
        { "导航", "导航说“前方请掉头”，我掉了五次头，又回到了家门口。" },
        { "红包", "群里发红包，我抢到一分钱，还被提示手气最差。" },
        { "均码", "买了一件均码毛衣，穿上才知道均码的意思是谁都穿不上。" },
        { "新发型", "妈妈说我的新发型很精神，后来我才知道她是说像受了惊吓。" },
        { "自拍", "我拍了五十张自拍，终于挑出一张既像我又不像我的。" },
        { "学车", "教练让我放松点，我一松手，车也放松地开进了花坛。" },
        { "记性", "我上楼拿东西，到了楼上只记得自己是上来拿东西的。" },
        { "方便面", "方便面包装上写着“图片仅供参考”，我吃了十年，终于参考明白了。" },
        { "老鼠", "家里闹老鼠，我养了只猫，现在猫和老鼠一起偷吃我的零食。" },
        { "体检", "体检报告说我一切正常，只有体重那一栏打了个感叹号。" },
        { "电梯", "电梯里只有我和老板，我假装看手机看了十八层。" },
        { "内存", "手机提示内存不足，我删了一百张照片，又拍了两百张。" },
        { "雨伞", "我带伞的日子全是晴天，不带伞的日子全在下雨，天气好像认识我。" },
        { "开会", "开了两小时会，结论是下周再开一次会讨论。" },
        { "蚊子", "半夜被蚊子吵醒，开灯找了半小时，它正在我手背上看着我。" },
        { "周末", "周一到周五盼周末，周末在床上躺两天，然后感叹时间过得真快。" },
        { "英语", "外国朋友问我路，我一紧张把“左转”说成了“谢谢”。" },
        { "包子", "店里写着“包子大馅多”，咬了三口才见到馅，它还很害羞。" },
        { "菜价", "妈妈为了省两毛钱多走了三站路，回来时坐了出租车。" },
        { "游泳", "弟弟问哥哥会不会游泳，哥哥说会，就是水不太配合。" },
        { "奶茶", "我说要戒奶茶，第二天点了一杯无糖的，庆祝自己开始健康生活。" },
        { "读书", "我买了十本书放在床头，现在它们是最好的手机支架。" },
        { "熬夜", "我说今晚一定早睡，凌晨两点还在查怎样才能早睡。" },
        { "借钱", "朋友借钱时叫我兄弟，还钱时叫我“那个谁”。" },
        { "画马", "儿子画了一匹马，我夸这只狗画得真像，他哭了一下午。" },
        { "月底", "月底一算账，钱都花光了，却想不起来买过什么。" },
        { "实验", "老师让大家带鸡蛋做实验，小明带来的是茶叶蛋。" },
        { "停电", "家里停电，一家人坐在一起聊天，才发现大家都挺有意思。" },
        { "排队", "我换了三次队伍，每次刚换完，原来那队就快了起来。" },
        { "降价", "我等了一个月等它降价，降价那天我正好没钱。" },
        { "规律", "上课想睡觉，回家睡不着，这是我上学十几年研究出的规律。" },
        { "打字", "我想给老板回“收到”，输入法发成了“受够”。" },
        { "橡皮", "同桌借我的橡皮，还回来只剩一半，他说另一半擦错别字用掉了。" },
        { "最后一名", "运动会上我跑了最后一名，老师说重在参与，我说我参与得最久。" },
        { "饺子", "妈妈包了一个硬币饺子，说谁吃到谁有福气，结果爸爸崩了一颗牙。" },
        { "空调", "夏天开空调怕费电，不开又怕热，最后抱着西瓜坐在门口吹风。" },
        { "拖延", "我决定明天开始不再拖延，这个决定已经拖了三年。" },
        { "刷牙", "儿子刷了三秒牙，说牙刷告诉他它已经很累了。" },
        { "口罩", "戴着口罩跟熟人打招呼，对方愣了半天，问我是谁家亲戚。" },
        { "天气预报", "预报说今天多云转晴，我出门被淋透了，晴的大概是预报员的心情。" },
        { "地铁", "地铁上太挤，我双脚离地坐了两站，被人群带下车才发现不是我那站。" },
        { "手表", "爷爷戴着一块停了的表，说它一天里也有两次是准的。" },
        { "微辣", "服务员问要不要辣，我说微辣，吃第一口就开始到处找水。" },
        { "充电器", "搬家时才发现，我有二十个充电器，没有一个能用。" },
        { "公交", "我追上公交车，司机开门看了我一眼，说：“不是这路。”" },
        { "钥匙", "我找了一上午钥匙，最后在门上找到了，它陪门站了一夜。" },
        { "签字", "老师让家长签字，小明自己签了两个字：爸爸。" },
        { "缩水", "朋友说我胖了，我说是衣服洗缩水了，他看了看我的脸，没再说话。" },
        { "游戏", "妈妈说打游戏伤眼睛，我就闭上一只眼接着玩。" },
        { "盐少许", "第一次做饭，菜谱写“盐少许”，我把“少许”理解成了一勺。" },
        { "退休", "爷爷退休后比上班还忙，每天五点去公园抢位置下棋。" },
        { "沙拉", "减肥第一天，我中午吃了一碗沙拉，晚上又吃了一碗饭来安慰那碗沙拉。" },
        { "照镜子", "每天早上照镜子，都觉得镜子里的人比昨天更需要睡觉。" },
        { "易碎品", "快递盒上写着“易碎，轻放”，送到时盒子上多了一个鞋印。" },
        { "考驾照", "考试前教练让我别紧张，说完他自己喝了三杯水。" },
        { "理财", "我学着理财，现在每天都能准确算出自己还差多少钱。" },
        { "午睡", "说好午睡二十分钟，醒来天都黑了，还以为是第二天早上。" },
        { "谜语", "弟弟出谜语：“什么东西越洗越脏？”答案是水，可他说是他的袜子。" },
        { "修电脑", "我帮邻居修电脑，重启了一次就好了，从此成了小区的电脑专家。" },
        { "爬山", "爬山时我一直问还有多远，导游每次都说“快了”，说了四个小时。" },
        { "蜡烛", "朋友问我几岁了，我说蛋糕上的蜡烛已经插不下了。" },
        { "算术", "老师问三加三等于几，小明掰着手指算了半天，说手不够用。" },
        { "洗发水", "广告说用了这瓶洗发水头发会更多，我用了一年，地上的头发确实更多了。" },
        { "被窝", "冬天起床最难的不是起来，而是决定先伸出哪只脚。" },
        { "做饭", "我下决心自己做饭，买菜一小时，做饭两小时，洗碗时又点了外卖。" },
        { "放假", "放假前列了二十件要做的事，放假后做完了一件：把单子弄丢了。" },
    };

    public JokeList() {
        // IMPLICIT makes choosing an item deliver SELECT_COMMAND to commandAction.
        super("笑死你", List.IMPLICIT);
        try {
            fillPage();
        } catch (Exception e) {
            // A failure while filling leaves the screen partly built and only prints the trace.
            e.printStackTrace();
        }
    }

    private void fillPage() throws Exception {
        
		// fillPage is called only from the constructor, on a new list whose size is 0, so this
		// loop body does not run there.
		for (int j = 0; this.size() != 0; j++) this.delete(j);
		
		// 页码超出范围时回到第一页
		pageNumber = (pageNumber <= 0) ? 0 : pageNumber;
		// 18 is the page count, so Next from page 17 gives 18, which wraps to page 0.
		pageNumber = (pageNumber >= 18) ? 0 : pageNumber;
        // 填入新一页的数据
        for (pageOffset = pageNumber * pageSize; pageOffset < (pageNumber + 1) * pageSize; pageOffset++) {
            // Indices past the array's end append nothing, and the else branch leaves pageNumber
            // as it is, since it is already non-negative here.
            if (jokes.length > pageOffset)
                append(jokes[pageOffset][0], null);
		    else 
			    pageNumber = (pageNumber >= 0) ? pageNumber : 0;
			}
		
        // The loop stops one page past the start; for example, page 2 stops at 15, and 15 - 5 = 10
        // is its first index.
        pageOffset = pageOffset - pageSize;
        setCommandListener(this);
        addCommand(cmdOpen = new Command("打开", Command.SCREEN, 1));
        addCommand(cmdNext = new Command("下一页", Command.SCREEN, 2));
        addCommand(cmdPrevious = new Command("上一页", Command.SCREEN, 2));
        addCommand(cmdMainMenu = new Command("返回主菜单", Command.SCREEN, 2));
        addCommand(cmdHelp = new Command("帮助信息", Command.SCREEN, 2));
        addCommand(cmdExit = new Command("退出应用", Command.SCREEN, 2));
        addCommand(backCommand = new Command("返回", Command.SCREEN, 2));
    }

    public final void commandAction(Command c, Displayable d) {
		if (c == cmdOpen) {
			
        // For example, on page 2 (offset 10), selecting the third item (index 2) opens row 12.
        jokeIndex = pageOffset + this.getSelectedIndex();
		HumorMidlet.instance.showScreen(new ContentForm(jokes[jokeIndex][0], jokes[jokeIndex][1]));
			}

		if (c == backCommand) {
			HumorMidlet.instance.showScreen(new MenuCanvas()); 
			return;
		}

        // isShown limits this to when the list is actually on screen.
        if ((c == cmdOpen || c == SELECT_COMMAND) && isShown()) {

			jokeIndex = pageOffset + this.getSelectedIndex();
            HumorMidlet.instance.showScreen(new ContentForm(jokes[jokeIndex][0], jokes[jokeIndex][1]));
        } 
		else if (c == cmdNext) {

			// 取得存储的状态值
			ValueStore vs = new ValueStore("Humor_xiaosini");
			// The count is read afresh on every Next.
			int int_xiaosini = vs.getValue();

			// 翻到下一页
			pageNumber = pageNumber + 1;

			// With a count above 1, every page is open, including the wrap from page 17 to page 0.
			if (int_xiaosini > 1) {
				HumorMidlet.instance.showScreen(new JokeList());
				return;
			}
			// 翻过一定页数而状态值不足时，先显示短信表单
			else if (pageNumber*pageSize > 10 && pageNumber*pageSize <= 30 && int_xiaosini < 1) {
				// Reached for target pages 3 to 6 (first index 15 to 30) with a count below 1; for
				// example, count 0 on page 2 goes to page 3 and shows SmsForm level 1. Rolling
				// pageNumber back keeps this list's page in step when it is shown again.
				pageNumber = pageNumber - 1;
				HumorMidlet.instance.showScreen(new SmsForm(this, 1));
				return;
			}
			else if (pageNumber*pageSize > 30 && int_xiaosini < 2) {
				// Target page 7 onward (first index 35 or more) needs a count of 2; for example,
				// count 1 on page 6 leads to SmsForm level 2.
				pageNumber = pageNumber - 1;
				HumorMidlet.instance.showScreen(new SmsForm(this, 2));
				return;
			}

			// Reached for target pages 1 and 2, or with a count of exactly 1 on target pages 3 to
			// 6.
			HumorMidlet.instance.showScreen(new JokeList());
		} 	
		else if (c == cmdPrevious) {
			// Any negative result is clamped to page 0 by the new list's fillPage.
			pageNumber = pageNumber - 1;
			HumorMidlet.instance.showScreen(new JokeList());
		}
		else if (c == cmdMainMenu) {
			HumorMidlet.instance.showScreen(new MenuCanvas());
			return;
		}
		else if (c == cmdHelp) {
			HumorMidlet.instance.showScreen(new HelpScreen(this));
		}
		else if (c == cmdExit) {
			HumorMidlet.exitApp();
		}

    }

}
