package games.traffic.racing.in.car;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The text writer's quad: drawWrite moves its 0..1 texture coordinates over the 6x6 font atlas
 * with the texture matrix.
 */
public class BHScreen extends BHRuut {

	public void loadTexture(GL10 gl, int resourceID, Context context) {
		loadTexture(gl, resourceID, context, false);
	}

	/**
	 * The frame number is ignored, so the quad draws the same way on every frame.
	 */
	public void draw(GL10 gl, int frame) {
		draw(gl);
	}
}
