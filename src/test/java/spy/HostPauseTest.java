/*
 * Checks that a host pause leaves the title alone. During play it moves the game to pause state 10
 * and stops the tone.
 */
package spy;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.nokia.mid.sound.Sound;

public class HostPauseTest {

	@Test
	public void hostPausePausesAGameBeingPlayedOnly() {
		GameHost host = GameHost.atTitle();
		MIDletBridge.getMIDletAccess(host.midlet).pauseApp();
		assertEquals(2, host.canvas.m_nCurrState);

		host.press(GameHost.SOFT2);
		host.waitState(9);
		// Waiting for the tone to play first shows that the pause is what stops it.
		host.waitTone(true);
		MIDletBridge.getMIDletAccess(host.midlet).pauseApp();
		assertEquals(10, host.canvas.m_nCurrState);
		assertNotEquals(Sound.SOUND_PLAYING, host.canvas.m_sound.getState());
	}
}
