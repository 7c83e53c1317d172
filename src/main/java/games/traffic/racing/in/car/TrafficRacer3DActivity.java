/*
 * Runs the game's Android screen, which switches between the garage and the race. onCreate loads
 * the saved money, the bought cars and the chosen car into BHEngine statics, registers the sounds,
 * wires the buttons and touch areas, and then shows the garage. naitaGaraazi and naitaSoitu swap
 * the GL view and the control panel in one FrameLayout. Input reaches the renderers only through
 * BHEngine fields, written by the touch handlers and the accelerometer. The tiksuja runnable polls
 * those fields in doUuendaEkraani, and it runs only between onResume and onPause.
 */
package games.traffic.racing.in.car;

import Chipset.Utils;

import TalneNix.Heli;
import TalneNix.Muusika;
import TalneNix.Settingud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.games.PlayGames;

/**
 * Käivitab mängu: garaaž, sõit ja mängu lõpp. Renderdajad töötavad GL lõimes, see klass loeb
 * BHEngine välju kord 100 ms jooksul ja näitab neid ekraanil.
 */
public class TrafficRacer3DActivity extends Activity implements SensorEventListener {

	/**
	 * Preferences name under which HighScores loads and saves the results list shown in the
	 * game-over dialog.
	 */
	static final String EDETABEL = "edetabel";

	GLSurfaceView garaazView;
	garaazRenderer garaaz;
	BHGameView mangView;
	boolean bSoit = false;
	/**
	 * Id of the car whose values the garage panel shows; -1 makes the next tick refill it through
	 * doNaitaAutot.
	 */
	int iNaidatudAuto = -1;
	/**
	 * Top speed of the current race, in AutoKiirus × 1000 units; it goes into the high-score
	 * record.
	 */
	int iTippKiirus = 0;
	/**
	 * One flag per leaderboard index, so each leaderboard gets at most one submission while this
	 * activity lives.
	 */
	boolean[] lboardSaadetud = new boolean[5];

	TextView txt100Right, txt100Left;
	private TextView txtDollarid, txtHind, txtKiirus, txtPoorded, txtKaik, txtSkoor;
	private FrameLayout glKoht;
	private View garaazPaneel, soitPaneel, roolAla;
	private Button nuppOsta, nuppSoida;
	private SensorManager sensorManager;
	private Sensor kiirendusandur;
	AlertDialog dialoog;

	/**
	 * Bound to the main looper, so doUuendaEkraani may touch views. The runnable posts itself
	 * again each time, and this continues until onPause removes it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tiksuja = new Runnable() {
		public void run() {
			doUuendaEkraani();
			handler.postDelayed(this, 100);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Context ctx = getApplicationContext();

		// These statics must be set before any GL view exists, because the renderers read them;
		// naitaGaraazi is called only at the end of onCreate.
		BHEngine.context = ctx;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		BHEngine.ScreenWith = dm.widthPixels;
		BHEngine.Screen_Height = dm.heightPixels;
		BHEngine.iAndroidVersioon = Build.VERSION.SDK_INT;

		// salvestatud seis
		BHEngine.iDollarsEarned = Settingud.GetPrefInt("dollars", ctx);
		BHEngine.bTeineMang = Settingud.GetPrefBooleanVana("bTeineMang", ctx);
		// A price of 0 marks a car as owned. naitaSoitu, doOstaAuto, doOstaUpgrade and
		// doNaitaAutot all test this.
		for (int i = 0; i < BHEngine.iAutodHinnad.length; i++) {
			if (Settingud.GetPrefBooleanVana("ostetud" + i, ctx)) BHEngine.iAutodHinnad[i] = 0;
		}
		BHEngine.iDefaultAuto = Settingud.GetPrefInt("defaultAutoID", BHEngine.iDefaultAuto, ctx);
		// The modulo keeps the stored slot inside iAutoGaraaziAutoIDd: with 5 slots, a stored 7
		// becomes 2.
		BHEngine.iAutoKohtGaraazis = Settingud.GetPrefInt("iAutoKohtGaraazis", 0, ctx) % BHEngine.iAutoGaraaziAutoIDd.length;
		BHEngine.iGaraaziAuto = BHEngine.iAutoGaraaziAutoIDd[BHEngine.iAutoKohtGaraazis];

		Heli.initSounds(ctx, 20);
		Heli.addSoundtoMap(ctx, R.raw.heli_crash, BHEngine.HELI_CRASH_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_metallikolks, BHEngine.HELI_METALLIKOLKS_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_crashshort, BHEngine.HELI_CRASHSHORT_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_mootor, BHEngine.HELI_MOOTOR_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_mootor_elektro, BHEngine.HELI_MOOTOR_ELEKTRO_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_mootor_focus, BHEngine.HELI_MOOTOR_FOCUS_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_mootor_bmw, BHEngine.HELI_MOOTOR_BMW_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_mootor_yaris, BHEngine.HELI_MOOTOR_YARIS_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_soidumyra, BHEngine.HELI_SOIDUMYRA_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_soidumyra_kaja, BHEngine.HELI_SOIDUMYRA_KAJA_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_kets, BHEngine.HELI_KETS);
		Heli.addSoundtoMap(ctx, R.raw.heli_vastutulevamyra, BHEngine.HELI_VASTUTULEVAMYRA_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_pollerviuviu, BHEngine.HELI_POLLERVIUVIU_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_pollerstop, BHEngine.HELI_POLLERSTOP_ID);
		Heli.addSoundtoMap(ctx, R.raw.heli_raha, BHEngine.HELI_RAHA_ID);

		// Kept in BHEngine so that doNaitaAutot and the loading logic can reach them.
		BHEngine.probar1_SPEED = (ProgressBar) findViewById(R.id.probar1_SPEED);
		BHEngine.probar2_HANDLING = (ProgressBar) findViewById(R.id.probar2_HANDLING);
		BHEngine.probar3_BRAKE = (ProgressBar) findViewById(R.id.probar3_BRAKE);
		BHEngine.rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);

		glKoht = (FrameLayout) findViewById(R.id.gl_koht);
		garaazPaneel = findViewById(R.id.garaaz_paneel);
		soitPaneel = findViewById(R.id.soit_paneel);
		roolAla = findViewById(R.id.rool_ala);
		txtDollarid = (TextView) findViewById(R.id.txt_dollarid);
		txtHind = (TextView) findViewById(R.id.txt_hind);
		txtKiirus = (TextView) findViewById(R.id.txt_kiirus);
		txtPoorded = (TextView) findViewById(R.id.txt_poorded);
		txtKaik = (TextView) findViewById(R.id.txt_kaik);
		txtSkoor = (TextView) findViewById(R.id.txt_skoor);
		txt100Right = (TextView) findViewById(R.id.txt100Right);
		txt100Left = (TextView) findViewById(R.id.txt100Left);
		nuppOsta = (Button) findViewById(R.id.nupp_osta);
		nuppSoida = (Button) findViewById(R.id.nupp_soida);

		findViewById(R.id.nupp_eelmine).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { doVahetaAuto(-1); }
		});
		findViewById(R.id.nupp_jargmine).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { doVahetaAuto(1); }
		});
		nuppOsta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { doOstaAuto(); }
		});
		nuppSoida.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { naitaSoitu(); }
		});
		int[] upgNupud = { R.id.nupp_upg0, R.id.nupp_upg1, R.id.nupp_upg2, R.id.nupp_upg3 };
		for (int i = 0; i < upgNupud.length; i++) {
			final int iKind = i;
			findViewById(upgNupud[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { doOstaUpgrade(iKind); }
			});
		}
		// Returning false lets the button run its own touch handling as well, while the flag
		// follows the finger.
		findViewById(R.id.nupp_gaas).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				BHEngine.nuppGaasAll = kasAll(e);
				return false;
			}
		});
		findViewById(R.id.nupp_pidur).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				BHEngine.nuppPidurAll = kasAll(e);
				return false;
			}
		});
		// Returning true claims the whole gesture, so this view keeps getting the move events
		// after the down event.
		roolAla.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				doRoolPinusse(e);
				return true;
			}
		});

		// Ilma kiirendusandurita roolitakse puuteroolist.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		kiirendusandur = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// True selects the on-screen steering area instead of tilt steering.
		BHEngine.bRool = kiirendusandur == null;

		naitaGaraazi();
	}

	/**
	 * Only ACTION_UP and ACTION_CANCEL count as released; down, move and pointer events all count
	 * as pressed.
	 */
	private static boolean kasAll(MotionEvent e) {
		int a = e.getActionMasked();
		return a != MotionEvent.ACTION_UP && a != MotionEvent.ACTION_CANCEL;
	}

	/**
	 * Puuterooli pinu: absoluutsed koordinaadid, sõrme tõstmisel 0 eraldajaks.
	 */
	private void doRoolPinusse(MotionEvent e) {
		boolean bAll = kasAll(e);
		// Set to 8 while a finger is on the area and to 0 on release.
		BHEngine.playerMovementAction1 = bAll ? 8 : 0;
		// The counter is raised before the write, so slot 0 is never written here. Once a counter
		// reaches length - 5, further samples for that axis are dropped.
		if (BHEngine.xtouchCounter < BHEngine.deltaX.length - 5) {
			BHEngine.xtouchCounter++;
			BHEngine.deltaX[BHEngine.xtouchCounter] = bAll ? e.getX() : 0f;
		}
		if (BHEngine.ytouchCounter < BHEngine.deltaY.length - 5) {
			BHEngine.ytouchCounter++;
			BHEngine.deltaY[BHEngine.ytouchCounter] = bAll ? e.getY() : 0f;
		}
	}

	void naitaGaraazi() {
		bSoit = false;
		iNaidatudAuto = -1;
		// The garage does no tilt steering, so accelerometer events stop here.
		sensorManager.unregisterListener(this);
		glKoht.removeAllViews();
		// The garage view and its renderer are created once and reused on each return from a race.
		if (garaazView == null) {
			garaaz = new garaazRenderer();
			garaazView = new GLSurfaceView(this);
			garaazView.setRenderer(garaaz);
		}
		glKoht.addView(garaazView);
		// The loading overlay stays up until doUuendaEkraani sees iGaraasLoading reach 3.
		BHEngine.iGaraasLoading = 0;
		BHEngine.rl_loading.setVisibility(View.VISIBLE);
		garaazPaneel.setVisibility(View.VISIBLE);
		soitPaneel.setVisibility(View.GONE);
	}

	void naitaSoitu() {
		// Only an owned car, one with price 0, can start a race. doNaitaAutot also disables the
		// drive button otherwise.
		if (BHEngine.iAutodHinnad[BHEngine.iGaraaziAuto] != 0) return;
		bSoit = true;
		iTippKiirus = 0;
		BHEngine.bUusMang = true;
		glKoht.removeAllViews();
		// The game view is created once and is only re-attached for later races.
		if (mangView == null) mangView = new BHGameView(this);
		glKoht.addView(mangView);
		garaazPaneel.setVisibility(View.GONE);
		soitPaneel.setVisibility(View.VISIBLE);
		roolAla.setVisibility(BHEngine.bRool ? View.VISIBLE : View.GONE);
		// Registered only when an accelerometer exists. onResume repeats this after a pause.
		if (!BHEngine.bRool) sensorManager.registerListener(this, kiirendusandur, SensorManager.SENSOR_DELAY_GAME);
	}

	void doVahetaAuto(int iSamm) {
		// Ignored unless car buying is on and the garage is not already moving.
		if (!BHEngine.bAutoOstmine || BHEngine.iGaraazLiigub != 0) return;
		int n = BHEngine.iAutoGaraaziAutoIDd.length;
		// Wraps both ways: with n = 5, slot 0 and step -1 gives (0 - 1 + 5) % 5 = 4.
		BHEngine.iAutoKohtGaraazis = (BHEngine.iAutoKohtGaraazis + iSamm + n) % n;
		// The panel is refreshed once iGaraazLiigub is back to 0 and the shown id differs.
		BHEngine.iGaraazLiigub = 1;
		BHEngine.iGaraazStatus = 1;
	}

	void doOstaAuto() {
		int id = BHEngine.iGaraaziAuto;
		int hind = BHEngine.iAutodHinnad[id];
		// No effect on an owned car or when money is short. For example, 1500 dollars against a
		// price of 1200 leaves 300.
		if (hind == 0 || BHEngine.iDollarsEarned < hind) return;
		BHEngine.iDollarsEarned -= hind;
		BHEngine.iAutodHinnad[id] = 0;
		BHEngine.iDefaultAuto = id;
		// Ownership, the default car and the money are saved together, so a restart sees the
		// purchase.
		Settingud.SetPrefBooleanVana("ostetud" + id, true, BHEngine.context);
		Settingud.SetPrefInt("defaultAutoID", id, BHEngine.context);
		Settingud.SetPrefInt("dollars", BHEngine.iDollarsEarned, BHEngine.context);
		// Forces the next tick to redraw the price and to enable the drive button.
		iNaidatudAuto = -1;
	}

	void doOstaUpgrade(int iKind) {
		int id = BHEngine.iGaraaziAuto;
		int hind = BHEngine.minuAuto.getUpgradePrice(iKind);
		// Upgrades apply only to an owned car; the price depends on the kind and on minuAuto's
		// current level.
		if (BHEngine.iAutodHinnad[id] != 0 || BHEngine.iDollarsEarned < hind) return;
		BHEngine.iDollarsEarned -= hind;
		BHEngine.minuAuto.doTeeUpgrade(iKind);
		// Writes the car's full upgrade text under its own key, the same key that doNaitaAutot
		// reads.
		Settingud.SetPrefString(BHEngine.minuAuto.getUpgCarVoti(id), BHEngine.minuAuto.createUpgrade_sVaartusSettingutele(id), BHEngine.context);
		Settingud.SetPrefInt("dollars", BHEngine.iDollarsEarned, BHEngine.context);
		iNaidatudAuto = -1;
	}

	/**
	 * Loeb auto põhiväärtused, upgrade'ide hinnad ja salvestatud tasemed minuAutosse ning näitab
	 * need ribadel.
	 */
	private void doNaitaAutot(int id) {
		MinuAuto auto = BHEngine.minuAuto;
		// Levels are zeroed before init so the plain base values get captured as the origin; the
		// saved levels are applied only afterwards.
		auto.setUpgradeMuutujad(0, 0, 0, 0);
		auto.initCarSettingsByID(id, auto.createUpgrade_sVaartusSettingutele(id));
		auto.setUpgValuesOrigin(auto.getUpgValue(1), auto.getUpgValue(2), auto.getUpgValue(3), auto.getUpgValue(4));
		auto.initUpgPrices();
		String sVaartus = Settingud.GetPrefString(auto.getUpgCarVoti(id), BHEngine.context);
		// A stored "0" skips the parsing, and the levels stay at zero.
		if (!sVaartus.equals("0")) auto.dogetUpgradeLevelsByVaartus(sVaartus);
		// Only the speed bar gets a maximum here, 300; the other bars keep the maximum set in the
		// layout.
		BHEngine.probar1_SPEED.setMax(300);
		BHEngine.probar1_SPEED.setProgress(auto.iGetSpeedUgraded());
		BHEngine.probar2_HANDLING.setProgress(auto.iGetSteeringUgraded());
		BHEngine.probar3_BRAKE.setProgress(auto.iGetBrakeUgraded());
		int hind = BHEngine.iAutodHinnad[id];
		// An owned car shows its four upgrade prices, and an unowned car shows its purchase price.
		txtHind.setText(hind == 0 ? "$" + auto.getUpgradePrice(0) + " / " + auto.getUpgradePrice(1) + " / "
				+ auto.getUpgradePrice(2) + " / " + auto.getUpgradePrice(3) : "$" + hind);
		nuppOsta.setEnabled(hind != 0);
		nuppSoida.setEnabled(hind == 0);
		iNaidatudAuto = id;
	}

	/**
	 * GL lõime tulemused ekraanile: laadimine, kiirus, punktid, trahvid, helid ja mängu lõpp.
	 */
	void doUuendaEkraani() {
		if (!bSoit) {
			// garaaž on laetud: ribad saavad valitud auto väärtused
			if (BHEngine.iGaraasLoading == 3 && BHEngine.rl_loading.getVisibility() == View.VISIBLE) {
				BHEngine.rl_loading.setVisibility(View.GONE);
				iNaidatudAuto = -1;
			}
			if (BHEngine.iGaraazLiigub == 0 && BHEngine.iGaraaziAuto != iNaidatudAuto) doNaitaAutot(BHEngine.iGaraaziAuto);
			txtDollarid.setText("$" + BHEngine.iDollarsEarned);
			return;
		}
		// In a race the overlay is hidden on every tick.
		BHEngine.rl_loading.setVisibility(View.GONE);
		// stardi loendus: bAlgus lõpetab ainult see
		if (BHEngine.bAlgus) {
			// A positive count shows the number, 0 shows GO, and a negative count ends the start
			// phase.
			if (BHEngine.ClockStatusTagurpidi < 0) {
				BHEngine.bAlgus = false;
				BHEngine.sAlgusText = "";
			} else {
				BHEngine.sAlgusText = BHEngine.ClockStatusTagurpidi > 0 ? Integer.toString(BHEngine.ClockStatusTagurpidi) : "GO";
			}
		}
		if (BHEngine.bSpidokasUpdatetida) {
			BHEngine.bSpidokasUpdatetida = false;
			txtKiirus.setText(BHEngine.sSpidonait);
			txtPoorded.setText(BHEngine.sSpidoTahokas);
			txtKaik.setText(BHEngine.sSpidoKaik);
			txtSkoor.setText(Integer.toString(BHEngine.SCORE));
			// For example, an AutoKiirus of 0.123 records 123 if that is the highest so far.
			iTippKiirus = Math.max(iTippKiirus, (int) (BHEngine.AutoKiirus * 1000f));
		}
		// trahvi dollarid keritakse alla
		if (BHEngine.iTrahvKeribStatus == 1) {
			// min(step, -1) lowers the shown amount by at least 1 per tick. With 1500 shown, 1000
			// earned and a step of -200, the ticks show 1300, 1100, and then 900, which is clamped
			// to 1000 and ends the scroll.
			BHEngine.iDollarsAjutineNait += Math.min(BHEngine.iDollarsKerimisSamm, -1);
			if (BHEngine.iDollarsAjutineNait <= BHEngine.iDollarsEarned) {
				BHEngine.iDollarsAjutineNait = BHEngine.iDollarsEarned;
				BHEngine.iTrahvKeribStatus = 0;
			}
			txtDollarid.setText("$" + BHEngine.iDollarsAjutineNait);
		} else {
			txtDollarid.setText("$" + BHEngine.iDollarsEarned);
		}
		// Starts only when the label is not visible, so a fade that is running is not restarted.
		// The listener hides the label and clears the flag.
		if (BHEngine.iPunktidLeftUpdateda == 1 && txt100Left.getVisibility() != View.VISIBLE) {
			naitaPunkte(txt100Left, BHEngine.iPunkteVasakule, new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) { }
				public void onAnimationRepeat(Animation animation) { }
				public void onAnimationEnd(Animation animation) {
					txt100Left.setVisibility(View.INVISIBLE);
					BHEngine.iPunktidLeftUpdateda = 0;
				}
			});
		}
		if (BHEngine.iPunkteRightUpdateda == 1 && txt100Right.getVisibility() != View.VISIBLE) {
			naitaPunkte(txt100Right, BHEngine.iPunkteParemale, new Txt100RightAnimationListener(this));
		}
		// renderdaja helisoovid
		if (BHEngine.bstartTunneliHaaled) {
			// Each flag is cleared before its call, so each renderer request runs once.
			BHEngine.bstartTunneliHaaled = false;
			mangView.renderer.dostartTunnelihaaled();
		}
		if (BHEngine.bRestartKetsiHaaled) {
			BHEngine.bRestartKetsiHaaled = false;
			mangView.renderer.setRestartKetsiHaaled();
		}
		if (BHEngine.bSetKetsiVilin) {
			BHEngine.bSetKetsiVilin = false;
			mangView.renderer.setKetsiVilin(BHEngine.AutoKiirus);
		}
		// edetabelid
		if (BHEngine.bKasTehaUnlock) {
			BHEngine.bKasTehaUnlock = false;
			// The score sent is the distance × 1000 as a long.
			for (int i = 0; i < lboardSaadetud.length; i++) {
				if (BHEngine.lboardAchievements[i] && !lboardSaadetud[i]) {
					lboardSaadetud[i] = true;
					PlayGames.getLeaderboardsClient(this).submitScore(Enum_Leaderboards.values()[i].getValue(),
							(long) (BHEngine.lboardDistances[i] * 1000f));
				}
			}
		}
		// bDialogKaivitatud lets only one dialog open. The money is saved before the dialog in
		// case the game stops there.
		if (BHEngine.bKasViskaDialogEtte && !BHEngine.bDialogKaivitatud) {
			BHEngine.bDialogKaivitatud = true;
			Settingud.SetPrefInt("dollars", BHEngine.iDollarsEarned, BHEngine.context);
			naitaDialoogi();
		}
	}

	/**
	 * Möödumise punktid sildil, mis hääbub sekundiga; kuulaja peidab sildi ja nullib lipu.
	 */
	private void naitaPunkte(TextView silt, int iPunkte, Animation.AnimationListener kuulaja) {
		silt.setText("+" + iPunkte);
		silt.setVisibility(View.VISIBLE);
		// Fades from opaque to transparent over 1000 ms.
		Animation anim = new AlphaAnimation(1f, 0f);
		anim.setDuration(1000);
		anim.setAnimationListener(kuulaja);
		silt.startAnimation(anim);
	}

	private void naitaDialoogi() {
		// HighScores is loaded before the list is shown, and the same object receives the new
		// record.
		final HighScores hs = new HighScores(this, EDETABEL);
		View v = getLayoutInflater().inflate(R.layout.mang_labi, null);
		((TextView) v.findViewById(R.id.txt_tulemus)).setText("SCORE " + BHEngine.SCORE + "   "
				+ Utils.FloatToStr(BHEngine.Distance, 4) + " km   $" + BHEngine.iDollarsEarned);
		final EditText nimi = (EditText) v.findViewById(R.id.nimi);
		((ListView) v.findViewById(R.id.edetabel)).setAdapter(new MyPerformanceArrayAdapter(this, hs.getScorelist()));
		DialogInterface.OnClickListener kuulaja = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int iNupp) {
				// '-' ja ';' on edetabeli eraldajad
				String sNimi = nimi.getText().toString().replace('-', ' ').replace(';', ' ').trim();
				// An empty or blank name is saved as "Player".
				if (sNimi.length() == 0) sNimi = "Player";
				// The record is added, sorted and saved for both buttons. Only after that does the
				// positive button start a new race in the same game view, while the negative
				// button returns to the garage.
				hs.addRecord(sNimi, Integer.toString(BHEngine.SCORE), Integer.toString(iTippKiirus),
						Utils.FloatToStr(BHEngine.Distance, 4));
				hs.Sort();
				hs.saveEdetabel(TrafficRacer3DActivity.this, EDETABEL);
				if (iNupp == DialogInterface.BUTTON_POSITIVE) {
					iTippKiirus = 0;
					BHEngine.bUusMang = true;
				} else {
					naitaGaraazi();
				}
			}
		};
		// Not cancelable, so only the two buttons close the dialog, and every game end stores a
		// record.
		dialoog = new AlertDialog.Builder(this).setTitle(R.string.mang_labi).setView(v)
				.setPositiveButton(R.string.uuesti, kuulaja).setNegativeButton(R.string.garaaz, kuulaja)
				.setCancelable(false).show();
	}

	public void onSensorChanged(SensorEvent event) {
		// Rõhtasendis on rooli kalle y-teljel; +X on vasak pool.
		BHEngine.SensorKalle = -event.values[1];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Views are resumed only if they were created. The sensor and the music resume only during
		// a race.
		if (garaazView != null) garaazView.onResume();
		if (mangView != null) mangView.onResume();
		if (bSoit && !BHEngine.bRool) sensorManager.registerListener(this, kiirendusandur, SensorManager.SENSOR_DELAY_GAME);
		Heli.Jatka();
		if (bSoit && !BHEngine.bNoMusic) Muusika.Play();
		// Restarts polling. onPause removes it, so no view updates run while paused.
		handler.post(tiksuja);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(tiksuja);
		// Unregistering is done on every pause; onResume registers again only during a race with
		// tilt steering.
		sensorManager.unregisterListener(this);
		if (garaazView != null) garaazView.onPause();
		if (mangView != null) mangView.onPause();
		Heli.Paus();
		Muusika.doPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the sound and the music once the activity is destroyed.
		Heli.Lopeta();
		Muusika.Stop();
	}
}
