package TalneNix;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Radeon4000
{
	public static void generateMipmapsForBoundTexture(Bitmap bitmap)
	{	final int BASE_IMAGE_LEVEL = 0;
		// Level 0 is uploaded first; every later level is made by scaling down the level above it.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, BASE_IMAGE_LEVEL, bitmap, 0); // Uploads base level to GPU memory
		  // Iterate on mipmap levels and generate them
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap previousLevelBitmap = bitmap;
		int level = BASE_IMAGE_LEVEL;
		do
		{ // Smallest allowed mipmap level is 1x1 pixel
		  // Each side halves independently and stops at 1, e.g. 8x2 gives 4x1, 2x1, 1x1 as levels
		  // 1 to 3.
		  if (width > 1) width = width / 2;
		  if (height > 1) height = height / 2;
		  level++; // Generate the next mipmap level
		  boolean done = (width == 1 && height == 1);
		  Bitmap nextLevelBitmap = Bitmap.createScaledBitmap(previousLevelBitmap,  width, height, true);
		  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, nextLevelBitmap, 0);
		  // Only intermediate bitmaps are recycled; the caller's bitmap is left alone.
		  if (previousLevelBitmap != bitmap) previousLevelBitmap.recycle(); // Clean up
		  previousLevelBitmap = nextLevelBitmap;
		  if (done) break;
		} while (true);  if (previousLevelBitmap != bitmap) previousLevelBitmap.recycle();
	}
}
