package games.traffic.racing.in.car;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class BHGameView extends GLSurfaceView {
	
	public BHGameRenderer renderer;
	
	/**
	 * The renderer must be set exactly once, before the view is attached; GLSurfaceView rejects a
	 * second setRenderer.
	 */
	public BHGameView(Context context) {
		super(context);
		renderer = new BHGameRenderer();
		setRenderer(renderer);
		System.out.println("MK3372 BHGameView.setRenderer(renderer);");
	}

	@Override
	public void onResume() {
		// Ideally a game should implement onResume() and onPause()
		// to take appropriate action when the activity looses focus
		super.onResume();
		System.out.println("MK3372 BHGameView onResume()");
	}

	@Override
	public void onPause() {
		// Ideally a game should implement onResume() and onPause()
		// to take appropriate action when the activity looses focus
		super.onPause();
		System.out.println("MK3372 BHGameView onPause()");
	}
	
	
}
