package games.traffic.racing.in.car;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void race() {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		BHEngine.context = a;
		BHGameView v = new BHGameView(a);
		GL10 gl = standin.GLStandIn.create();
		v.renderer.onSurfaceCreated(gl, null);
		v.renderer.onSurfaceChanged(gl, 800, 480);
		BHEngine.nuppGaasAll = true;
		for (int i = 0; i < 3000; i++) {
			v.renderer.onDrawFrame(gl);
			if (i == 300) BHEngine.bAlgus = false;
			if (i % 100 == 0) System.out.println("SMOKE " + i + " kiirus=" + BHEngine.AutoKiirus + " dist=" + BHEngine.Distance + " score=" + BHEngine.SCORE + " crashed=" + BHEngine.minuAuto.bCrashed + " dlg=" + BHEngine.bKasViskaDialogEtte + " clk=" + BHEngine.ClockStatusTagurpidi + " autod=" + BHEngine.autosidPraegu + " x=" + BHEngine.AutoX);
			if (i % 300 == 0) for (int k = 0; k < BHEngine.autosidPraegu; k++) System.out.println("   AUTO " + k + " id=" + BHEngine.autod[k].getAutoID() + " suund=" + BHEngine.autod[k].getSuund() + " x=" + BHEngine.autod[k].get_X() + " z=" + BHEngine.autod[k].get_Z() + " v=" + BHEngine.autod[k].get_Kiirus() + " cr=" + BHEngine.autod[k].bCrashed);
		}
	}
}
