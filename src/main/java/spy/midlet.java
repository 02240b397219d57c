/*
 * MIDlet entry point: the first startApp creates the MainCanvas, shows it and starts the game;
 * later startApp calls do nothing, and pauseApp forwards to pauseGame.
 */
package spy;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class midlet extends MIDlet
{
    private	MainCanvas		canvas;

    protected void pauseApp()
	{
		canvas.pauseGame();
	}


    protected void startApp()
	{
		if (canvas == null)
		{
			canvas = new MainCanvas(this);

			Display.getDisplay(this).setCurrent(canvas);
			canvas.startGame();
		}

    }

    protected void destroyApp(boolean unconditional)
    {
    	// Drops the reference so the canvas can be collected.
		canvas = null;
    }

}
