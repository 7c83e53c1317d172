/*
 * An activity that only runs the base creation step, sets no content view, and returns true so the
 * options menu is shown.
 */
package TalneNix;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class Gpu_MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
