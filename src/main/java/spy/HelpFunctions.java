/*
 * Draws the menu and text screens onto a MIDP Graphics and times play with a stopwatch, using
 * screen sizes and three fonts fixed once by the constructor. Frames grow upward from VIEW_HEIGHT,
 * and drawCommands fills the strip from VIEW_HEIGHT down to SCREEN_HEIGHT. drawList draws its
 * frame with drawFrame, then highlights the current row and draws the visible rows with
 * drawSubText. drawText and drawSubText split a string on '&' and put each segment on its own
 * line. The stopwatch holds 0 until resetStopWatchTime is called, so getStopWatchTime reads as raw
 * clock milliseconds before the first reset.
 */
package spy;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//帮助函数类 
public class HelpFunctions {
	
	//游戏界面大小
	private int SCREEN_WIDTH;
	private int SCREEN_HEIGHT;
	/**
	 * Bottom edge of the frame area: drawList and drawFrame build upward from it, and drawCommands
	 * fills everything below it.
	 */
	private int VIEW_HEIGHT;
	
	//字体 
	private Font FONT_LARGE;
	private Font FONT_MEDIUM;
	private Font FONT_SMALL;
	
	//游戏任务信息   任务  
	int m_nScore;				//任务成绩 
	String m_sNickName;	//昵称 
	int m_nUserID; 			//ID
	/**
	 * Start time in milliseconds from System.currentTimeMillis, or 0 before any reset.
	 */
	private long m_lStopWatchTime;	//秒表时间
	
	
	//----------------------------------------------------
	//游戏按键事件
	// 软键
	static final int KEY_SOFT1 = -6; 
	static final int KEY_SOFT2 = -7;
	static final int KEY_UP = -1;
	static final int KEY_DOWN = -2;
	static final int KEY_LEFT = -3;
	static final int KEY_RIGHT = -4;
	static final int KEY_FIRE = -5;
	// 数字键
	static final int KEY_NUM0 = 48;
	/**
	 * With KEY_NUM0, the digit key codes equal the character codes of '0' to '9', so a key code
	 * minus KEY_NUM0 gives the digit.
	 */
	static final int KEY_NUM1 = 49;
	static final int KEY_NUM2 = 50;
	static final int KEY_NUM3 = 51;
	static final int KEY_NUM4 = 52;
	static final int KEY_NUM5 = 53;
	static final int KEY_NUM6 = 54;
	static final int KEY_NUM7 = 55;
	static final int KEY_NUM8 = 56;
	static final int KEY_NUM9 = 57;
	
	// 菜单项ID
	static final int GAME_PREV			= -1;			// 上一项菜单
	static final int GAME_LOGO			= 1;			// logo界面	
	static final int GAME_TITLE 			= 2;			// 标题界面
	static final int GAME_MENU			= 3;     	// 主菜单
	static final int GAME_HELP			= 4;			// 帮助列表 
	static final int GAME_PRODUCTINFO	= 5;			// 游戏信息
	static final int GAME_ABOUT			= 7;			// 关于版权信息
	static final int GAME_OVER			= 8;			// 游戏结束 
	static final int GAME_PLAYING   	= 9;			// 游戏进行中
	static final int GAME_PAUSE			= 10;
	static final int GAME_LOAD			= 11;
	static final int GAME_DOWNLOAD		= 12;
	static final int GAME_UPLOAD		= 13;
	static final int GAME_LOCALSCORE 	= 14; 
	static final int GAME_MSGBOX		= 15;
	static final int GAME_DOWNLOADSCORES 	= 16; 						//显示在线得分榜  
	static final int GAME_INPUTMSG			= 17;
	static final int GAME_NEXTLEVEL         = 18;						//过关画面
	static final int GAME_MOVE1             = 19;
	static final int GAME_MOVE2             = 20;
	static final int GAME_COMBAT            = 21;
	
	// 字体颜色
	static final int COLOR_WHITE     = 0xffffff;
	/**
	 * Colors are 0xRRGGBB values as taken by Graphics.setColor(int).
	 */
	static final int COLOR_YELLOW    = 0xffff00;
	static final int COLOR_RED       = 0xff0000;
	static final int COLOR_SKYBLUE   = 0x8cdafc;
	static final int COLOR_BLACK     = 0x000000;
	static final int COLOR_LIGHTGRAY = 0xc0c0c0;
	static final int COLOR_GRAY      = 0x808080;
	static final int COLOR_DARKGRAY  = 0x404040;
	static final int COLOR_LIGHTBLUE = 0x8080ff;
	
	/**
	 * The fonts are read with getHeight or set on the Graphics by the draw methods, so they must
	 * be non-null before any of those methods runs.
	 */
	public HelpFunctions(int nScreenWidth, int nScreenHeight, int nViewHeight, 
			Font bigFont, Font mediumFont, Font smallFont)
	{
		// 设置屏幕参数
		this.SCREEN_WIDTH = nScreenWidth;
		this.SCREEN_HEIGHT = nScreenHeight;
		this.VIEW_HEIGHT = nViewHeight;
		
		// 设置字体大小
		this.FONT_LARGE = bigFont;
		this.FONT_MEDIUM = mediumFont;
		this.FONT_SMALL = smallFont;
		
		//秒表参数初始化 
		m_lStopWatchTime = 0;
	}
	
	// 画选项列表
	void drawList(Graphics g, String item, int currentPos, int top, int bottom, int backColor1, int backColor2, int backColor3, int backColor4, int foreColor, int backColor)
	{
		// 画背景
		int nBgHeight = (bottom-top)*FONT_MEDIUM.getHeight()+7;
		// The height is one medium-font row per visible item plus 7 px for the borders, so 4 rows
		// of 12 px give 55. drawFrame then draws it upward, ending at VIEW_HEIGHT.
		drawFrame(g,VIEW_HEIGHT,nBgHeight,backColor1,backColor2,backColor3,backColor4);
		
		// 画当前位置的背景
		g.setColor(backColor);
		// Row y is the frame top plus the 3 px inset plus (currentPos-top) rows, minus the current
		// translation so the bar lands at that screen y; with VIEW_HEIGHT 180, nBgHeight 55, row 2
		// and 12 px rows this gives 152.
		g.fillRect(3, VIEW_HEIGHT-nBgHeight+3+FONT_MEDIUM.getHeight()*(currentPos-top)-g.getTranslateY(), SCREEN_WIDTH-52, FONT_MEDIUM.getHeight());
	    g.setColor(COLOR_RED);
		// A red rounded square, 2 px smaller than a row, marks the left end of the highlighted
		// row.
		g.fillRoundRect(5, VIEW_HEIGHT-nBgHeight+3+FONT_MEDIUM.getHeight()*(currentPos-top)-g.getTranslateY(), FONT_MEDIUM.getHeight()-2, FONT_MEDIUM.getHeight()-2, 4, 4);
		
		// 画选项列表
		g.setFont(FONT_MEDIUM);
		g.setColor(foreColor);
		// Items top to bottom-1 are drawn, bottom-top rows, the rows the frame holds.
		drawSubText(g,item,top,bottom-top,40,VIEW_HEIGHT-nBgHeight+3,Graphics.TOP|Graphics.LEFT,FONT_MEDIUM.getHeight());
	}
	
	// 画边框
	void drawFrame(Graphics g, int offY, int height, int foreColor1, int foreColor2, int foreColor3, int backColor)
	{
		// Resetting the clip to the full screen keeps a clip left by earlier drawing from cutting
		// the frame.
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		g.setColor(foreColor1);
		// Three rectangles of the same size, shifted by 0, 4 and 2 px, form the layered border;
		// the last fill, 2 px narrower and shorter, is inset 3 px as the inside.
		g.fillRect(0, offY-height, SCREEN_WIDTH*3/4-5, height-5);
		g.setColor(foreColor2);
		g.fillRect(4, offY-height+4, SCREEN_WIDTH*3/4-5, height-5);
		g.setColor(foreColor3);
		g.fillRect(2, offY-height+2, SCREEN_WIDTH*3/4-5, height-5);
		g.setColor(backColor);
		g.fillRect(3, offY-height+3, SCREEN_WIDTH*3/4-7, height-7);
	}
	
	// 画换行文字
	void drawText(Graphics g, String item, int x, int y, int anchor, int lineHeight)
	{
		
		int first = 0;
		int last;
		do
		{
			// Each '&' ends a line: "A&B" draws "A" at y and "B" at y+lineHeight. A string with no
			// '&' draws once, in full.
			last = item.indexOf("&", first);
			// Lines outside 0 to SCREEN_HEIGHT are not drawn, but y still advances, so later lines
			// keep their places.
			if (y>=0 && y<SCREEN_HEIGHT)
				g.drawSubstring(item, first, last!=-1?last-first:item.length()-first, x, y, anchor);
			first = last+1;
			y += lineHeight;
		}while(last!=-1);
	}
	
	// 画子文字列表
	void drawSubText(Graphics g, String item, int top, int count, int x, int y, int anchor, int lineHeight)
	{
		// The first top segments are skipped without moving y. After that, at most count segments
		// are drawn.
		int nLine = 0;
		int first = 0;
		int last = 0;
		do
		{
			if ( top > nLine )
			{
				// For example, top 2 and count 3 on "a&b&c&d&e&f" skip "a" and "b", draw "c", "d"
				// and "e", and stop at the sixth pass.
				first = item.indexOf("&", first)+1;
			}
			else if (nLine-top < count)
			{
				last = item.indexOf("&", first);
				// 若y坐标在屏幕范围内，则绘制当前
				if (y>=0 && y<SCREEN_HEIGHT)
					g.drawSubstring(item, first, last!=-1?last-first:item.length()-first, x, y, anchor);
				first = last+1;
				y += lineHeight;
			}
			else
			{
				// Once count rows are drawn, setting last to -1 ends the loop even though more '&'
				// may follow.
				last = -1;
			}
			nLine++;
		}while(last!=-1);
	}
	
	// 画选择命令
	void drawCommands(Graphics g, String sLeft, String sRight, int foreColor)
	{
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		g.setColor(foreColor);
		// Labels are bottom-anchored 2 px in from the left and right edges, in black and the
		// medium font; a null label is skipped.
		g.fillRect(0, VIEW_HEIGHT, SCREEN_WIDTH, SCREEN_HEIGHT-VIEW_HEIGHT);
		g.setColor(COLOR_BLACK);
		g.setFont(FONT_MEDIUM);
		if ( sLeft != null )
			g.drawString(sLeft, 2, SCREEN_HEIGHT, Graphics.BOTTOM|Graphics.LEFT);
		if ( sRight != null )
			g.drawString(sRight, SCREEN_WIDTH-2, SCREEN_HEIGHT, Graphics.BOTTOM|Graphics.RIGHT);
	}
	
	// 画背景头部
	void drawHeader(Graphics g, String sHeader)
	{
		int fillColor = COLOR_WHITE;
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		// Each strip is a tenth of the width wide, so the 11 strips side by side leave 11 visible
		// bands; the last one reaches past the right edge.
		for ( int i=10; i>=0; i-- )
		{
			g.setColor(fillColor);
			// Each strip takes 0x19 off red and green, so the strips go from 0xffffff at the right
			// (i=10) to 0x0505ff at the left (i=0).
			fillColor = fillColor-0x191900;
			g.fillRect(i*(SCREEN_WIDTH/10), FONT_LARGE.getHeight(), SCREEN_WIDTH/10, 7);
		}
		
		g.setColor(COLOR_RED);
		g.setFont(FONT_LARGE);
		// The title is centered at the top in the large font, just above the strip row, which sits
		// at the large font's height.
		g.drawString(sHeader, SCREEN_WIDTH/2, 0, Graphics.TOP|Graphics.HCENTER);
	}
	

	
	/**
	 * Marks the start; getStopWatchTime measures from here.
	 */
	void resetStopWatchTime()
	{
		m_lStopWatchTime = System.currentTimeMillis();
	}
	
	long getStopWatchTime()
	{
		// Milliseconds elapsed since the last resetStopWatchTime.
		return (System.currentTimeMillis()-m_lStopWatchTime);
	}

}
