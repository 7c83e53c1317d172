package games.traffic.racing.in.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import TalneNix.Settingud;

import android.content.Context;
import android.widget.ProgressBar;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The garage (issue #6): loading, the lift that changes the car, the default car.
 */
@RunWith(RobolectricTestRunner.class)
public class garaazRendererTest {

	private final GL10 gl = standin.GLStandIn.create();
	private final garaazRenderer r = new garaazRenderer();
	private Context c;
	private int[] iHinnad;
	private int iKoht, iAuto, iDefault;

	@Before
	public void alusta() {
		// BHEngine keeps its state in static fields that outlive a test, so the values a test may
		// change are saved here and put back in taasta.
		iHinnad = BHEngine.iAutodHinnad.clone();
		iKoht = BHEngine.iAutoKohtGaraazis;
		iAuto = BHEngine.iGaraaziAuto;
		iDefault = BHEngine.iDefaultAuto;
		c = RuntimeEnvironment.getApplication();
		BHEngine.context = c;
		// the Activity hands in its own bars (horizontal ones, from main.xml)
		BHEngine.probar1_SPEED = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
		BHEngine.probar2_HANDLING = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
		BHEngine.probar3_BRAKE = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
	}

	@After
	public void taasta() {
		// This copies the saved prices back into the same array rather than swapping in the clone,
		// so any reference to BHEngine.iAutodHinnad still sees them.
		System.arraycopy(iHinnad, 0, BHEngine.iAutodHinnad, 0, iHinnad.length);
		BHEngine.iAutoKohtGaraazis = iKoht;
		BHEngine.iGaraaziAuto = iAuto;
		BHEngine.iDefaultAuto = iDefault;
		// The lift state is not saved but always reset to idle (0), since a failed test can stop
		// mid-lift.
		BHEngine.iGaraazLiigub = 0;
		BHEngine.iGaraazStatus = 0;
	}

	/** The garage opened at a slot, as the Activity starts it, and the GL thread's first calls. */
	private void laeGaraaz(int iKohtGaraazis, int iDefaultAuto) {
		BHEngine.iAutoKohtGaraazis = iKohtGaraazis;
		BHEngine.iGaraaziAuto = BHEngine.iAutoGaraaziAutoIDd[iKohtGaraazis];
		BHEngine.iDefaultAuto = iDefaultAuto;
		BHEngine.iGaraazLiigub = 0;
		// Both saved values start at -1, so a later read proves the renderer wrote them and no
		// earlier test did.
		Settingud.SetPrefInt("iAutoKohtGaraazis", -1, c);
		Settingud.SetPrefInt("defaultAutoID", -1, c);
		r.onSurfaceCreated(gl, null);
		r.onSurfaceChanged(gl, 800, 480);
	}

	/**
	 * A next/previous press to a slot and the frames of the lift: down 80 frames, the car changed
	 * at the bottom, up 80 frames, the lift locked (bAutoOstmine false) all the way.
	 */
	private void vahetaAuto(int iUusKoht) {
		int iEnne = BHEngine.iGaraaziAuto;
		BHEngine.iAutoKohtGaraazis = iUusKoht;
		BHEngine.iGaraazLiigub = 1;
		BHEngine.iGaraazStatus = 1;
		// The loop runs 160 frames: 80 down and 80 up. Frames 1 to 79 are in phase 2 and still
		// show the old car. From frame 80 the lift is in phase 4 with the new car. The last frame
		// ends the lift, so its checks are skipped.
		for (int i = 1; i <= 160; i++) {
			r.onDrawFrame(gl);
			if (i < 160) {
				assertFalse("frame " + i, BHEngine.bAutoOstmine);
				assertEquals("frame " + i, i < 80 ? 2 : 4, BHEngine.iGaraazLiigub);
				assertEquals("frame " + i, i < 80 ? iEnne : BHEngine.iAutoGaraaziAutoIDd[iUusKoht], BHEngine.iGaraaziAuto);
			}
		}
		assertEquals(0, BHEngine.iGaraazLiigub);
		assertEquals(0, BHEngine.iGaraazStatus);
		assertTrue(BHEngine.bAutoOstmine);
	}

	@Test
	public void onSurfaceCreatedLoadsTheGarageAndFillsTheBars() {
		// These are cleared so that the checks below show this call loaded them.
		BHEngine.garaaz = BHEngine.alus = BHEngine.plate = BHEngine.poorlevalus = null;
		BHEngine.autogr = BHEngine.autoseest = BHEngine.autopohi = null;
		BHEngine.iGaraasLoading = 0;
		// This starts false so that the check at the end shows loading turns it back on.
		BHEngine.bAutoOstmine = false;
		laeGaraaz(0, 5);

		assertNotNull(BHEngine.garaaz);
		assertNotNull(BHEngine.alus);
		assertNotNull(BHEngine.plate);
		assertNotNull(BHEngine.poorlevalus);
		assertEquals(BHEngine.iAutoTyype + 1, BHEngine.autogr.length);
		// Every autogr entry is checked, but autoseest is only checked from index 1.
		for (int i = 0; i < BHEngine.autogr.length; i++) {
			assertNotNull("autogr " + i, BHEngine.autogr[i]);
			if (i > 0)
				assertNotNull("autoseest " + i, BHEngine.autoseest[i]);
		}
		assertNotNull(BHEngine.autopohi[5]);
		assertNotNull(BHEngine.autopohi[7]);
		assertNotNull(BHEngine.autopohi[8]);
		assertNotNull(BHEngine.autoVari[0]);
		assertNotNull(BHEngine.spidokate);
		for (int i = 5; i < BHEngine.spidoosuti.length; i++)
			assertNotNull("spidoosuti " + i, BHEngine.spidoosuti[i]);
		for (int i = 0; i < BHEngine.rool.length; i++)
			assertNotNull("rool " + i, BHEngine.rool[i]);

		assertEquals(3, BHEngine.iGaraasLoading);
		assertEquals(100, BHEngine.probar1_SPEED.getMax());
		assertEquals(60, BHEngine.probar1_SPEED.getProgress());
		assertEquals(20, BHEngine.probar2_HANDLING.getProgress());
		assertEquals(30, BHEngine.probar3_BRAKE.getProgress());
		assertTrue(BHEngine.bAutoOstmine);
		// the first frame draws the loaded car
		r.onDrawFrame(gl);
	}

	@Test
	public void aNextCarPressRunsTheLiftDownAndUpAndSavesTheSlot() {
		laeGaraaz(0, 5);
		vahetaAuto(1);

		assertEquals(BHEngine.iAutoGaraaziAutoIDd[1], BHEngine.iGaraaziAuto);
		assertEquals(1, Settingud.GetPrefInt("iAutoKohtGaraazis", c));
		// car 6 is not owned: the default car stays car 5, and is saved
		assertEquals(5, BHEngine.iDefaultAuto);
		assertEquals(5, Settingud.GetPrefInt("defaultAutoID", c));
	}

	@Test
	public void aLiftOnItsWayWhenTheSurfaceIsMadeAnewComesBackUp() {
		laeGaraaz(0, 5);
		// The press is made by hand here, so the surface is made anew after 40 frames, halfway
		// down, before the car changes.
		BHEngine.iAutoKohtGaraazis = 1;
		BHEngine.iGaraazLiigub = 1;
		BHEngine.iGaraazStatus = 1;
		for (int i = 0; i < 40; i++) r.onDrawFrame(gl);
		// paused and resumed: the GL thread gets its surface anew
		r.onSurfaceCreated(gl, null);
		r.onSurfaceChanged(gl, 800, 480);
		// The 200-frame cap makes a lift that never ends fail the test rather than hang it.
		for (int i = 0; i < 200 && BHEngine.iGaraazLiigub != 0; i++) r.onDrawFrame(gl);
		assertEquals(0, BHEngine.iGaraazLiigub);
		assertEquals(BHEngine.iAutoGaraaziAutoIDd[1], BHEngine.iGaraaziAuto);
	}

	@Test
	public void theDefaultCarFollowsTheLiftOnlyToAnOwnedCar() {
		// These checks pin the slot table, so the prices set below land on the cars that slots 3
		// and 1 bring up.
		assertEquals(7, BHEngine.iAutoGaraaziAutoIDd[3]);
		assertEquals(6, BHEngine.iAutoGaraaziAutoIDd[1]);
		BHEngine.iAutodHinnad[7] = 12000;
		BHEngine.iAutodHinnad[6] = 0;
		laeGaraaz(0, 5);

		// car 7 has a price: the default stays car 5
		vahetaAuto(3);
		assertEquals(7, BHEngine.iGaraaziAuto);
		assertEquals(5, BHEngine.iDefaultAuto);
		assertEquals(5, Settingud.GetPrefInt("defaultAutoID", c));

		// car 6 is owned (price 0): it becomes the default
		vahetaAuto(1);
		assertEquals(6, BHEngine.iGaraaziAuto);
		assertEquals(6, BHEngine.iDefaultAuto);
		assertEquals(6, Settingud.GetPrefInt("defaultAutoID", c));
	}
}
