package games.traffic.racing.in.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;

import TalneNix.Muusika;
import TalneNix.Settingud;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

/**
 * The game as the launcher Activity joins it; the GL thread's part (the renderers' callbacks on
 * the GL stand-in) is done here.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficRacer3DActivityTest {

	/**
	 * This copy is taken at class load, before any test buys a car.
	 */
	private static final int[] HINNAD = BHEngine.iAutodHinnad.clone();
	private final GL10 gl = GLStandIn.create();

	/** The price table as a new process has it: a purchase lives only in the preferences. */
	@After
	public void hinnadTagasi() {
		// A purchase sets a price to 0 in the static table, so every price is put back after each
		// test.
		System.arraycopy(HINNAD, 0, BHEngine.iAutodHinnad, 0, HINNAD.length);
	}

	/** The car that the test placed; the rest of the traffic is kept out of the way. */
	private Auto paigutatud;

	/**
	 * Frames of the renderer, with the Activity's 100 ms screen task between them; in a race the
	 * traffic is kept out of the way.
	 */
	private void kaadrid(GLSurfaceView.Renderer r, int n) {
		for (int i = 0; i < n; i++) {
			// Traffic is cleared only from the race renderer's path.
			if (r instanceof BHGameRenderer) BHGameRendererTest.liiklusEemale(paigutatud);
			r.onDrawFrame(gl);
			if (i % 6 == 5) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private TrafficRacer3DActivity garaazis() {
		return garaazis(Robolectric.buildActivity(TrafficRacer3DActivity.class).setup());
	}

	private TrafficRacer3DActivity garaazis(ActivityController<TrafficRacer3DActivity> c) {
		TrafficRacer3DActivity a = c.get();
		a.garaaz.onSurfaceCreated(gl, null);
		a.garaaz.onSurfaceChanged(gl, 800, 480);
		// Six frames let the garage settle before the checks.
		kaadrid(a.garaaz, 6);
		return a;
	}

	private String tekst(TrafficRacer3DActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void soidab(TrafficRacer3DActivity a) {
		a.findViewById(R.id.nupp_soida).performClick();
		a.mangView.renderer.onSurfaceCreated(gl, null);
		a.mangView.renderer.onSurfaceChanged(gl, 800, 480);
		View gaas = a.findViewById(R.id.nupp_gaas);
		// A DOWN with no UP means the gas stays held.
		gaas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	@Test
	public void theGarageOpensAndChangesCar() {
		TrafficRacer3DActivity a = garaazis();
		assertEquals(View.GONE, BHEngine.rl_loading.getVisibility());
		assertEquals(0, BHEngine.iAutoKohtGaraazis);
		// The garage opens on slot 0 with car 5.
		assertEquals(5, BHEngine.iGaraaziAuto);

		a.findViewById(R.id.nupp_jargmine).performClick();
		assertEquals(1, BHEngine.iAutoKohtGaraazis);
		// 170 frames let the lift finish the change.
		kaadrid(a.garaaz, 170);
		assertEquals(BHEngine.iAutoGaraaziAutoIDd[1], BHEngine.iGaraaziAuto);
		assertTrue(BHEngine.bAutoOstmine);
		// the car on the lift is not owned: its price shows and it cannot be driven
		assertEquals("$" + BHEngine.iAutodHinnad[BHEngine.iGaraaziAuto], tekst(a, R.id.txt_hind));
		assertFalse(a.findViewById(R.id.nupp_soida).isEnabled());
		// the lift is busy: a second press waits
		a.findViewById(R.id.nupp_eelmine).performClick();
		a.findViewById(R.id.nupp_eelmine).performClick();
		// Only one step back is taken, because the second press came while the lift was moving.
		assertEquals(0, BHEngine.iAutoKohtGaraazis);
	}

	@Test
	public void aRaceRunsWithGasAndShowsSpeedAndScore() {
		TrafficRacer3DActivity a = garaazis();
		soidab(a);
		assertTrue(BHEngine.nuppGaasAll);
		kaadrid(a.mangView.renderer, 900);
		// the countdown has ended the start phase
		assertFalse(BHEngine.bAlgus);
		assertTrue(BHEngine.AutoKiirus > 0.05f);
		// Speeds are compared in tens of km/h. AutoKiirus 0.1234 gives 123 / 10 = 12, and a shown
		// "125 km/h" gives 12 as well.
		assertEquals((int) (BHEngine.AutoKiirus * 1000f) / 10, Integer.parseInt(tekst(a, R.id.txt_kiirus).split(" ")[0]) / 10);
		assertTrue(BHEngine.SCORE > 0);
		assertEquals(Integer.toString(BHEngine.SCORE), tekst(a, R.id.txt_skoor));
	}

	@Test
	public void aCrashEndsTheRaceInTheDialogAndTheNameStandsInTheTable() {
		TrafficRacer3DActivity a = garaazis();
		soidab(a);
		kaadrid(a.mangView.renderer, 400);
		// a car standing right ahead in the player's lane, braking so that it stays standing
		Auto ees = BHEngine.autod[0];
		ees.setbSundRida(1);
		ees.setbSundRida(true);
		// The car is restarted at speed 0, then placed six units ahead at the player's X.
		ees.restart(BHEngine.AutoZ, 0f, ees.getAutoID(), 0, 0, ees.ID);
		ees.setX(BHEngine.AutoX);
		ees.setZ(BHEngine.AutoZ + 6f);
		ees.setPidurdamine(600, true);
		paigutatud = ees;
		// The loop runs up to 600 frames, six per pass.
		for (int i = 0; i < 100 && !BHEngine.bDialogKaivitatud; i++) kaadrid(a.mangView.renderer, 6);
		assertTrue(BHEngine.minuAuto.bCrashed);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertTrue(d.isShowing());
		// the distance in km to four decimals
		String[] tulemus = ((TextView) d.findViewById(R.id.txt_tulemus)).getText().toString().split(" +");
		assertEquals(BHEngine.Distance, Float.parseFloat(tulemus[2]), 0.0001f);
		// The dollars are already saved by the time the dialog shows.
		assertEquals(BHEngine.iDollarsEarned, TalneNix.Settingud.GetPrefInt("dollars", BHEngine.context));

		int skoor = BHEngine.SCORE;
		((EditText) d.findViewById(R.id.nimi)).setText("Mari-Liis");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		HighScores hs = new HighScores(a, TrafficRacer3DActivity.EDETABEL);
		// '-' separates the fields of an entry, so the hyphen in the name is stored as a space.
		assertTrue(hs.getScorelist().get(0).startsWith("Mari Liis-" + skoor + "-"));

		// race again: a new game starts in the same view
		kaadrid(a.mangView.renderer, 1);
		assertFalse(BHEngine.minuAuto.bCrashed);
		assertFalse(BHEngine.bKasViskaDialogEtte);
		assertEquals(0, BHEngine.SCORE);
		assertTrue(BHEngine.bAlgus);
	}

	@Test
	public void aCarIsBoughtOnlyWithEnoughDollarsAndStaysOwned() {
		Settingud.SetPrefInt("dollars", 5000, RuntimeEnvironment.getApplication());
		TrafficRacer3DActivity a = garaazis();
		a.findViewById(R.id.nupp_jargmine).performClick();
		kaadrid(a.garaaz, 170);
		int auto = BHEngine.iGaraaziAuto;
		int hind = BHEngine.iAutodHinnad[auto];
		// The price must be affordable from 5000 for the purchase to happen.
		assertTrue(hind > 0 && hind <= 5000);
		a.findViewById(R.id.nupp_osta).performClick();
		assertEquals(5000 - hind, BHEngine.iDollarsEarned);
		assertEquals(0, BHEngine.iAutodHinnad[auto]);
		kaadrid(a.garaaz, 6);
		assertTrue(a.findViewById(R.id.nupp_soida).isEnabled());
		// an owned car shows its own upgrade prices (car 6's table times each kind's factor)
		assertEquals(6, auto);
		assertEquals("$1500 / 1200 / 750 / 750", tekst(a, R.id.txt_hind));

		// too few dollars for the next car: nothing is bought
		a.findViewById(R.id.nupp_jargmine).performClick();
		kaadrid(a.garaaz, 170);
		int kallis = BHEngine.iGaraaziAuto;
		assertTrue(BHEngine.iAutodHinnad[kallis] > BHEngine.iDollarsEarned);
		a.findViewById(R.id.nupp_osta).performClick();
		assertEquals(5000 - hind, BHEngine.iDollarsEarned);
		// A refused purchase leaves the price at its first value.
		assertEquals(HINNAD[kallis], BHEngine.iAutodHinnad[kallis]);

		// after a restart the bought car is owned and the dollars are what was left
		hinnadTagasi();
		garaazis();
		assertEquals(0, BHEngine.iAutodHinnad[auto]);
		assertEquals(HINNAD[kallis], BHEngine.iAutodHinnad[kallis]);
		assertEquals(5000 - hind, BHEngine.iDollarsEarned);
	}

	@Test
	public void anUpgradeRaisesLevelStatAndPriceAndSurvivesARestart() {
		Settingud.SetPrefInt("dollars", 5000, RuntimeEnvironment.getApplication());
		TrafficRacer3DActivity a = garaazis();
		int kiirus = BHEngine.probar1_SPEED.getProgress();
		int hind = BHEngine.minuAuto.getUpgradePrice(0);
		a.findViewById(R.id.nupp_upg0).performClick();
		kaadrid(a.garaaz, 6);
		assertEquals(1, BHEngine.minuAuto.getUpgradeMaxSpeed());
		assertEquals(5000 - hind, BHEngine.iDollarsEarned);
		assertTrue(BHEngine.probar1_SPEED.getProgress() > kiirus);
		assertTrue(BHEngine.minuAuto.getUpgradePrice(0) > hind);
		int uusKiirus = BHEngine.probar1_SPEED.getProgress();

		// The upgrades in memory are zeroed, so the restart must read them from storage.
		BHEngine.minuAuto.setUpgradeMuutujad(0, 0, 0, 0);
		garaazis();
		assertEquals(1, BHEngine.minuAuto.getUpgradeMaxSpeed());
		assertEquals(uusKiirus, BHEngine.probar1_SPEED.getProgress());
	}

	@Test
	public void aRacePastABoardsMarkReportsThatBoardOnce() {
		LeaderboardsClient klient = PlayGames.getLeaderboardsClient(null);
		// The list is cleared so that only this race's submissions are counted.
		klient.submitted.clear();
		TrafficRacer3DActivity a = garaazis();
		soidab(a);
		for (int i = 0; i < 400 && !BHEngine.lboardAchievements[0]; i++) kaadrid(a.mangView.renderer, 6);
		// Sixty more frames give a second report the chance to appear.
		kaadrid(a.mangView.renderer, 60);
		assertEquals(1, klient.submitted.size());
		assertTrue(klient.submitted.get(0).startsWith(Enum_Leaderboards.values()[0].getValue() + "="));
		assertFalse(BHEngine.bKasTehaUnlock);
	}

	@Test
	public void musicAndTheGlViewsPauseAndResumeWithTheActivity() {
		// ShadowMediaPlayer needs media info for a data source; every source here is given a 60 s
		// length.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<TrafficRacer3DActivity> c = Robolectric.buildActivity(TrafficRacer3DActivity.class).setup();
		TrafficRacer3DActivity a = garaazis(c);
		soidab(a);
		final android.media.MediaPlayer[] mangija = new android.media.MediaPlayer[1];
		// The listener keeps the player that Muusika creates, so its state can be checked.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> mangija[0] = p);
		Muusika.setMusicOptions(BHEngine.context, false, 0.5f, 0.5f, R.raw.soiduajal);
		Muusika.Play();
		assertTrue(mangija[0].isPlaying());
		c.pause();
		assertFalse(mangija[0].isPlaying());
		c.resume();
		assertTrue(mangija[0].isPlaying());
	}
}
