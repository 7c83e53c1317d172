/*
 * Plays one session of TrafficRacer3DActivity under Robolectric and prints what the screen shows;
 * it asserts nothing. Both renderers get their callbacks here on one GLStandIn: the garage
 * renderer first, then the race renderer once drive is pressed. The race holds the gas and steers
 * left past 0.55 km until a game-over dialog appears or 90 rounds pass; then a name is saved and
 * the high-score table is printed through the same adapter the game uses.
 */
package games.traffic.racing.in.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

/**
 * Starts the game: TrafficRacer3DActivity under Robolectric, with the GL thread's part (the
 * renderers' callbacks on the GL stand-in) done here. It presses the Activity's own buttons and
 * prints what the screen shows. Not a test, and not run by `mvn test`: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	private final GL10 gl = GLStandIn.create();
	private TrafficRacer3DActivity a;

	/**
	 * After every sixth frame the main looper moves 100 ms of clock, so 60 frames let ten rounds
	 * of posted screen work run, one second in all.
	 */
	private void kaadrid(GLSurfaceView.Renderer r, int n) {
		for (int i = 0; i < n; i++) {
			r.onDrawFrame(gl);
			if (i % 6 == 5) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private String tekst(int id) {
		// Only valid for ids whose view is a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void puude(int id, int action, float x) {
		// Down time and event time are the same, y is fixed at 100 and meta state is 0.
		long t = SystemClock.uptimeMillis();
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100, 0));
	}

	private void garaaz(String s) {
		System.out.println("GARAGE  " + s + ": car " + BHEngine.iGaraaziAuto + "  price/upgrades " + tekst(R.id.txt_hind)
				+ "  " + tekst(R.id.txt_dollarid) + "  speed " + BHEngine.probar1_SPEED.getProgress()
				+ "  handling " + BHEngine.probar2_HANDLING.getProgress() + "  brake " + BHEngine.probar3_BRAKE.getProgress()
				+ "  drive " + (a.findViewById(R.id.nupp_soida).isEnabled() ? "enabled" : "disabled"));
	}

	@Test
	public void kaivita() {
		// setup() takes the Activity through create, start, resume and visible.
		a = Robolectric.buildActivity(TrafficRacer3DActivity.class).setup().get();
		// The garage renderer needs its surface before any frame is drawn.
		a.garaaz.onSurfaceCreated(gl, null);
		a.garaaz.onSurfaceChanged(gl, 800, 480);
		kaadrid(a.garaaz, 12);
		garaaz("opened");

		a.findViewById(R.id.nupp_jargmine).performClick();
		kaadrid(a.garaaz, 170);
		garaaz("next car");
		a.findViewById(R.id.nupp_eelmine).performClick();
		kaadrid(a.garaaz, 170);
		garaaz("previous car");

		a.findViewById(R.id.nupp_soida).performClick();
		// The race renderer gets its surface only after drive is pressed.
		a.mangView.renderer.onSurfaceCreated(gl, null);
		a.mangView.renderer.onSurfaceChanged(gl, 800, 480);
		// Only ACTION_DOWN is sent, so the gas stays held for the whole race.
		puude(R.id.nupp_gaas, MotionEvent.ACTION_DOWN, 10);
		System.out.println("RACE    drive pressed, gas held");
		// Each round runs 60 frames, which is one second of looper clock, so 90 rounds make the 90
		// s printed below.
		for (int s = 0; s < 90 && a.dialoog == null; s++) {
			// past half a kilometre the wheel turns left, into the oncoming lanes
			if (BHEngine.Distance > 0.55f && !BHEngine.minuAuto.bCrashed) {
				// A drag from x 400 to 360, then a lift: the finger moves left.
				puude(R.id.rool_ala, MotionEvent.ACTION_DOWN, 400);
				puude(R.id.rool_ala, MotionEvent.ACTION_MOVE, 360);
				puude(R.id.rool_ala, MotionEvent.ACTION_UP, 360);
			}
			kaadrid(a.mangView.renderer, 60);
			System.out.println("RACE    " + (BHEngine.bAlgus ? "start " + BHEngine.sAlgusText + "  " : "")
					+ tekst(R.id.txt_kiirus) + "  revs " + tekst(R.id.txt_poorded) + "  gear " + tekst(R.id.txt_kaik)
					+ "  score " + tekst(R.id.txt_skoor) + "  " + tekst(R.id.txt_dollarid)
					+ String.format("  %.2f km", BHEngine.Distance) + (BHEngine.minuAuto.bCrashed ? "  CRASHED" : ""));
		}
		AlertDialog d = a.dialoog;
		// Without a dialog there is no name to save, so the session ends here.
		if (d == null) {
			System.out.println("RACE    no crash in 90 s of driving");
			return;
		}
		System.out.println("GAME OVER  " + ((TextView) d.findViewById(R.id.txt_tulemus)).getText());
		((EditText) d.findViewById(R.id.nimi)).setText("Launcher");
		// The positive button saves the name; idle runs the work it posts to the main thread.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A new HighScores reads the table back from the saved file.
		HighScores hs = new HighScores(a, TrafficRacer3DActivity.EDETABEL);
		ListView tabel = new ListView(a);
		tabel.setAdapter(new MyPerformanceArrayAdapter(a, hs.getScorelist()));
		System.out.println("HIGH SCORES (rank, name, score, top speed, km)");
		for (int i = 0; i < tabel.getAdapter().getCount(); i++) {
			View rida = tabel.getAdapter().getView(i, null, tabel);
			System.out.println("   " + ((TextView) rida.findViewById(R.id.topkohttext)).getText() + " "
					+ ((TextView) rida.findViewById(R.id.top1text)).getText() + "  "
					+ ((TextView) rida.findViewById(R.id.top2text)).getText() + "  "
					+ ((TextView) rida.findViewById(R.id.bottomtext)).getText() + "  "
					+ ((TextView) rida.findViewById(R.id.topmissionstext)).getText());
		}
		// One more frame after the dialog starts a new game in the same view.
		kaadrid(a.mangView.renderer, 1);
		System.out.println("RACE    again: new game, score " + BHEngine.SCORE + ", start phase " + BHEngine.bAlgus);
	}
}
