package games.traffic.racing.in.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import TalneNix.BH3DObject;
import TalneNix.Settingud;
import TalneNix.TSAknad;

import android.app.Activity;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The race as the GL thread runs it: BHGameView's renderer on the GL stand-in, the start phase
 * ended as the Activity ends it, gas, brake, tilt and the touch wheel set as the Activity sets
 * them. BHEngine's statics outlive a test, so each test starts its own run.
 */
@RunWith(RobolectricTestRunner.class)
public class BHGameRendererTest {

	private GL10 gl;
	private BHGameRenderer renderer;
	/** The car that the test placed (autoEes); the rest of the traffic is kept out of the way. */
	private Auto paigutatud;

	/**
	 * The view's renderer gets its surface; its first frame starts a new game. The traffic cars
	 * are made anew, as on a fresh start.
	 */
	private void uusSoit() {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		BHEngine.context = a;
		// With autod cleared, the traffic cars are made anew for this run.
		BHEngine.autod = null;
		paigutatud = null;
		renderer = new BHGameView(a).renderer;
		gl = standin.GLStandIn.create();
		renderer.onSurfaceCreated(gl, null);
		// Each run starts on an 800x480 surface.
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	/**
	 * The first frame (a new game when one is asked for), then frames until the countdown has run
	 * out; the start phase ends as the Activity ends it.
	 */
	private void startiLopp() {
		kaader();
		assertTrue(BHEngine.bAlgus);
		// The loop is capped at 600 frames; a negative countdown means the count has run out.
		for (int i = 0; i < 600 && BHEngine.ClockStatusTagurpidi >= 0; i++) kaader();
		assertTrue(BHEngine.ClockStatusTagurpidi < 0);
		// The renderer leaves bAlgus set; the Activity is what clears it.
		BHEngine.bAlgus = false;
	}

	/**
	 * The traffic but the car that the test placed put far ahead: its own lane changes and wrecks
	 * cannot reach the player.
	 */
	static void liiklusEemale(Auto paigutatud) {
		// autod is null before the first frame of a run, and only the first autosidPraegu slots
		// are walked.
		for (int i = 0; BHEngine.autod != null && i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i] != paigutatud) BHEngine.autod[i].setZ(BHEngine.AutodeVisibilityKaugus);
		}
	}

	private void kaader() {
		liiklusEemale(paigutatud);
		renderer.onDrawFrame(gl);
	}

	private void kaadrid(int n) {
		for (int i = 0; i < n; i++) kaader();
	}

	/** Traffic car 0 restarted in lane iRida, fZ ahead of the player, at the speed fKiirus. */
	private Auto autoEes(int iRida, float fZ, float fKiirus) {
		Auto a = BHEngine.autod[0];
		// The lane is set first, then the flag that holds the car to it.
		a.setbSundRida(iRida);
		a.setbSundRida(true);
		// The car is restarted at the player's Z, then moved fZ ahead.
		a.restart(BHEngine.AutoZ, fKiirus, a.getAutoID(), 0, 0, a.ID);
		a.setZ(BHEngine.AutoZ + fZ);
		paigutatud = a;
		return a;
	}

	@After
	public void taasta() {
		// These statics outlive a test, so each is set back here.
		BHEngine.nuppGaasAll = false;
		BHEngine.nuppPidurAll = false;
		BHEngine.SensorKalle = 0f;
		BHEngine.bRool = false;
		BHEngine.playerMovementAction1 = 0;
		BHEngine.xtouchCounter = 0;
		BHEngine.xTouchi = 0;
		BHEngine.ytouchCounter = 0;
		BHEngine.yTouchi = 0;
		if (BHEngine.autod != null && BHEngine.autod[0] != null) BHEngine.autod[0].dontCallPolice();
	}

	@Test
	public void theSurfaceLoadsEverythingAndGasDrivesTheRace() {
		// kept across surfaces when already there: cleared, so this surface must make them
		BHEngine.autogr = null;
		BHEngine.taevas = null;
		BHEngine.puulehed = null;
		BHEngine.write = null;
		uusSoit();
		// One model is expected per car type, with iAutoTyype + 1 in all.
		assertEquals(BHEngine.iAutoTyype + 1, BHEngine.autogr.length);
		for (BH3DObject o : BHEngine.autogr) assertTrue(o.getTexture() > 0);
		assertEquals(BHEngine.taevasPIC.length, BHEngine.taevas.length);
		for (BH3DObject o : BHEngine.taevas) assertTrue(o.getTexture() > 0);
		for (int i = 0; i < BHEngine.PUU_LEHED_FILE_ID.length; i++) assertTrue(BHEngine.puulehed[i].getTexture() > 0);
		for (TSAknad o : BHEngine.muru) assertTrue(o.get_Texture() > 0);
		for (TSAknad o : BHEngine.muruYks) assertTrue(o.get_Texture() > 0);
		for (BH3DObject o : BHEngine.maed) assertTrue(o.getTexture() > 0);
		assertTrue(BHEngine.pilv.getTexture() > 0);
		assertTrue(BHEngine.crashtaevas.getTexture() > 0);
		assertNotNull(BHEngine.write);
		assertNotNull(BHEngine.maastik);

		BHEngine.nuppGaasAll = true;
		startiLopp();
		float fKiirus = BHEngine.AutoKiirus;
		float fDistance = BHEngine.Distance;
		// The loop runs at least 200 frames and stops once there is a score, capped at 900.
		for (int i = 0; i < 900 && (i < 200 || BHEngine.SCORE == 0); i++) kaader();
		assertTrue(BHEngine.AutoKiirus > fKiirus);
		assertTrue(BHEngine.Distance > fDistance);
		assertTrue(BHEngine.SCORE > 0);
		assertTrue(BHEngine.sSpidonait.endsWith(" km/h"));
		assertTrue(Integer.parseInt(BHEngine.sSpidonait.split(" ")[0]) > 60);
		assertFalse(BHEngine.minuAuto.bCrashed);

		// a new surface size: the mirror texture made for the last one is deleted; then in a
		// frame the sky is drawn once in each pass (the mirror's and the screen's, each cleared)
		final GL10 vana = gl;
		final int iTaevas = BHEngine.taevas[BHEngine.iTaevasSky].getTexture();
		final int[] loetud = new int[3]; // deleted textures, sky draws, clears
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), vana.getClass().getInterfaces(), (p, m, a) -> {
			if (m.getName().equals("glDeleteTextures")) loetud[0]++;
			// In glBindTexture the second argument is the texture name.
			if (m.getName().equals("glBindTexture") && (Integer) a[1] == iTaevas) loetud[1]++;
			if (m.getName().equals("glClear")) loetud[2]++;
			return m.invoke(vana, a);
		});
		renderer.onSurfaceChanged(gl, 480, 800);
		assertEquals(1, loetud[0]);
		// The delete count from the resize is kept; sky binds and clears are counted from the
		// frame alone.
		loetud[1] = loetud[2] = 0;
		renderer.onDrawFrame(gl);
		assertTrue(loetud[2] > 0);
		assertEquals(loetud[2], loetud[1]);
	}

	@Test
	public void aCrashBringsTheGameOverDialog() {
		uusSoit();
		BHEngine.nuppGaasAll = true;
		startiLopp();
		// a standing car in the player's lane, braking so that it stays standing: rear-ended far
		// too fast, the dialog comes at once
		autoEes(1, 2f, 0f).setPidurdamine(600, true);
		for (int i = 0; i < 60 && !BHEngine.minuAuto.bCrashed; i++) kaader();
		assertTrue(BHEngine.minuAuto.bCrashed);
		assertTrue(BHEngine.bKasViskaDialogEtte);

		// head-on on the oncoming side: the dialog waits for the game-over timer
		uusSoit();
		startiLopp();
		assertFalse(BHEngine.bKasViskaDialogEtte);
		// A positive tilt moves AutoX up, toward the oncoming side. It is held until AutoX reaches
		// 0.1 or 200 frames pass.
		BHEngine.SensorKalle = 3f;
		for (int i = 0; i < 200 && BHEngine.AutoX < 0.1f; i++) kaader();
		BHEngine.SensorKalle = 0f;
		kaadrid(20);
		assertTrue(BHEngine.AutoX > 0f);
		assertFalse(BHEngine.minuAuto.bCrashed);
		// an oncoming car right in front of the player
		autoEes(2, 3f, 0.08f).setX(BHEngine.AutoX);
		for (int i = 0; i < 60 && !BHEngine.minuAuto.bCrashed; i++) kaader();
		assertTrue(BHEngine.minuAuto.bCrashed);
		assertFalse(BHEngine.bKasViskaDialogEtte);
		int n = 0;
		while (!BHEngine.bKasViskaDialogEtte && n < 400) {
			kaader();
			n++;
		}
		// iTimeForGameOverMax + 1 slow ticks, one every 11 frames
		assertTrue(BHEngine.bKasViskaDialogEtte);
		// If iTimeForGameOverMax were 5, n would have to fall between 56 and 66.
		assertTrue(n > 11 * BHEngine.iTimeForGameOverMax && n <= 11 * (BHEngine.iTimeForGameOverMax + 1));
	}

	@Test
	public void aDragToTheRightSteersTheCarRight() {
		// The touch wheel is chosen before the run starts.
		BHEngine.bRool = true;
		uusSoit();
		BHEngine.nuppGaasAll = true;
		startiLopp();
		float x0 = BHEngine.AutoX;
		kaadrid(50);
		// This is the drift with no steering; the drag below must beat it.
		float fIlma = BHEngine.AutoX - x0;

		// the Activity's touch wheel: absolute x (and y) on the stack, 0 when the finger lifts
		x0 = BHEngine.AutoX;
		BHEngine.playerMovementAction1 = 8;
		for (int i = 0; i < 50; i++) {
			// Pre-increment leaves slot 0 unused; the counter marks the top. The x value grows
			// from 300 to 790, ten per frame.
			BHEngine.deltaX[++BHEngine.xtouchCounter] = 300f + 10f * i;
			BHEngine.deltaY[++BHEngine.ytouchCounter] = 240f;
			kaader();
		}
		BHEngine.playerMovementAction1 = 0;
		BHEngine.deltaX[++BHEngine.xtouchCounter] = 0f;
		BHEngine.deltaY[++BHEngine.ytouchCounter] = 0f;
		float fLohis = BHEngine.AutoX - x0;
		// +X is left
		assertTrue(fLohis < -0.005f);
		assertTrue(fLohis < fIlma - 0.005f);
		// the stack is read to its end and emptied once the finger is lifted
		kaadrid(30);
		assertEquals(0, BHEngine.xtouchCounter);
		assertFalse(BHEngine.minuAuto.bCrashed);
	}

	@Test
	public void aBagInATunnelOnTheOncomingSideIsPaidAndSoIsOneAtALaterTunnel() {
		uusSoit();
		BHEngine.nuppGaasAll = true;
		startiLopp();
		int iDollarid = BHEngine.iDollarsEarned;
		// three kilometres behind: the tunnels are ahead
		BHEngine.Distance = 3f;
		for (int i = 0; i < 4000 && BHEngine.idollarikotte < 2; i++) {
			// the car held in the middle of the oncoming side
			BHEngine.SensorKalle = (0.7f - BHEngine.AutoX) * 10f;
			kaader();
		}
		assertFalse(BHEngine.minuAuto.bCrashed);
		assertEquals(2, BHEngine.idollarikotte);
		// Two bags bring 1000 together.
		assertEquals(iDollarid + 1000, BHEngine.iDollarsEarned);
	}

	@Test
	public void aFineIsTakenOffTheDollars() {
		uusSoit();
		// This is set after the run is built but before its first frame, and that frame reads it
		// (5000 below).
		Settingud.SetPrefInt("dollars", 5000, BHEngine.context);
		BHEngine.nuppGaasAll = true;
		startiLopp();
		assertEquals(5000, BHEngine.iDollarsEarned);
		kaadrid(60);
		// a police car just ahead, a little slower: bumped from behind with the gas held
		Auto a = BHEngine.autod[0];
		a.askPolice();
		// The car is 1.6 ahead and 0.03 slower than the player.
		autoEes(1, 1.6f, BHEngine.AutoKiirus - 0.03f);
		assertTrue(a.bIsPolice());
		kaadrid(20);
		assertTrue(a.bAlarmSees);
		// the player brakes and stops behind the police car
		BHEngine.nuppGaasAll = false;
		BHEngine.nuppPidurAll = true;
		for (int i = 0; i < 600 && BHEngine.iDollarsEarned == 5000; i++) {
			kaader();
			// The brake is let go once the car is nearly still.
			if (BHEngine.AutoKiirus < 0.02f) BHEngine.nuppPidurAll = false;
		}
		assertFalse(BHEngine.minuAuto.bCrashed);
		assertEquals(4000, BHEngine.iDollarsEarned);
		// saved on a thread of its own
		for (int i = 0; i < 200 && Settingud.GetPrefInt("dollars", BHEngine.context) != 4000; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		assertEquals(4000, Settingud.GetPrefInt("dollars", BHEngine.context));
	}
}
