// Stand-in for the Nokia phone's full-screen canvas (com.nokia.mid.ui.FullCanvas), which no
// registry serves. It turns MIDP's full-screen mode on and names the soft-key codes.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	public static final int KEY_SOFTKEY1 = -6;
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
