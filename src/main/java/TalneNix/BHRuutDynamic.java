package TalneNix;

import android.content.Context;

/**
 * A BH3DObject read from an OBJ mesh resource; the renderers keep the dials, the steering wheels,
 * the car shadow and the sky in it.
 */
public class BHRuutDynamic extends BH3DObject {

	/**
	 * The mesh is read from the raw resource resourceID by BH3DObject.
	 */
	public BHRuutDynamic(Context context, int resourceID) {
		super(context, resourceID);
	}
}
