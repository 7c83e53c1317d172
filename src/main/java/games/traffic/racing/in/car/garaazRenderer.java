/*
 * Draws, with OpenGL ES 1.x fixed-function calls, the car chosen by BHEngine.iGaraaziAuto on a
 * turning platform. The outside view adds a cube-map reflection and an upside-down copy of the
 * car; the inside view shows the interior, speedometer and tachometer needles and the steering
 * wheel. onSurfaceCreated loads or reuses the meshes and textures held in BHEngine's static fields
 * and builds the cube map, and onSurfaceChanged sets the viewport and projection. Each onDrawFrame
 * paces the frame, steps the camera and the lift state machine, places the camera and draws the
 * scene. Almost all state is shared through BHEngine statics such as iGaraazLiigub, iGaraazStatus
 * and iCamStatus. garaaz_VertAutoNurk grows by a fixed step every frame and by further steps
 * inside several draw methods, and that growth is what turns the platform and car.
 */
package games.traffic.racing.in.car;

import TalneNix.BH3DObject;
import TalneNix.BHRuutDynamic;
import TalneNix.Settingud;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its own rendering
 * thread, so every GL call here runs on that thread.
 */
public class garaazRenderer implements GLSurfaceView.Renderer {
	/**
	 * Millisecond timestamps for setTimeOn and setTimeStop. AegAlgus restarts after each measured
	 * step, while ParisAlgus is set once per load so the total can be printed.
	 */
	long AegAlgus, ParisAlgus;
	/**
	 * loopRunTime holds the previous frame's measured length, and onDrawFrame sleeps for 16 ms
	 * minus that value.
	 */
	private long loopStart = 0, loopEnd = 0, loopRunTime = 0;
	/**
	 * When true, onDrawFrame renders an extra backward view into mTexture and shows it as a quad.
	 * onSurfaceChanged creates that texture only under this flag.
	 */
	Boolean bPeegliTest = false;

	/**
	 * Per-car vertical offset of the platform, indexed by iGaraaziAuto, so that index must stay
	 * below 9 while drawScene reads it.
	 */
	private float fAlusdY[] = { 0f, 0f, 0f, 0f, 0f, 0f, .005f, -.005f, -.045f };
	/**
	 * Added to fAlusdY for the platform height. For car 8 the sum is -.045 + .18 = .135.
	 */
	private float fAlusdYlabipaistev[] = { 0f, 0f, 0f, 0f, 0f, .15f, .15f + .005f, .15f, .15f + .03f };

	/**
	 * Set in onSurfaceCreated from the driver's extension list. It decides whether a cube map is
	 * built and whether the reflection path may be used.
	 */
	boolean mContextSupportsCubeMap;

	/**
	 * Texture name returned by generateCubeMap. Until then it is 0, and binding 0 selects the
	 * default texture.
	 */
	int mCubeMapTextureID = 0;

	/**
	 * iSammeTeha counts down the steps left in the current lift phase, and each phase has
	 * iSammeMax = 80 steps. With frames held to about 16 ms, a phase takes roughly 1.3 s.
	 */
	private int iSammeTeha = 0, iSammeMax = 80;
	/**
	 * fYnormal is the rest offset and fYAll the bottom offset. fSamm is the change per step and
	 * fYdelta the current offset added to every drawn height. Going down, fSamm = (-1 - 0) / 80 =
	 * -0.0125.
	 */
	private float fSamm = 0, fYnormal = 0, fYAll = -1f, fYdelta = 0;

	/**
	 * Per-car X shift of the upside-down copy drawn by drawAutoPeegeldus.
	 */
	private float fAutoDX[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int iAutoDNurk[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Per-car Y shift of the upside-down copy, added after a fixed +.2. For car 5 the copy sits at
	 * AutoY + fYdelta + .035.
	 */
	private float fAutoDY[] = { 0f, 0f, 0f, 0f, 0f, -.165f, -.145f, -.17f, -.19f };

	/**
	 * Lowers the eye: drawCamera uses eyeY = .1 - dyCam. doArvutaCamera sets it to .1 in camera
	 * state 0 and shrinks it by 5% per frame in state 1.
	 */
	private float dyCam = .2f;

	/**
	 * One-element holder for the mirror texture name. It is null until createTexture runs and is
	 * set back to null in onSurfaceCreated.
	 */
	private int[] mTexture;
	/**
	 * bgaraazAlustas makes the start log line print once. bLaikeSysteem chooses the cube-map
	 * reflection path in drawAuto and is cleared there if that setup throws.
	 */
	private boolean bgaraazAlustas = false, bLaikeSysteem;
	/**
	 * iFrames counts plain car draws in mirror mode. iFrames2 cycles from 0 to 20 in
	 * onDrawFrameOrig.
	 */
	private int iFrames = 0, iFrames2 = 0;

	public garaazRenderer() {
		super();
	}

	/**
	 * Asks only for the cube map extension name. onSurfaceCreated calls it on every new context.
	 */
	private boolean checkIfContextSupportsCubeMap(GL10 gl) {
		return checkIfContextSupportsExtension(gl, "GL_OES_texture_cube_map");
	}

	/**
	 * Returns true only when the exact name appears as a whole entry in the driver's
	 * space-separated extension list.
	 */
	private boolean checkIfContextSupportsExtension(GL10 gl, String extension) {
		// The padding lets the first and last entries match as well. If glGetString returns null,
		// string concatenation yields " null " and the search simply fails.
		String extensions = " " + gl.glGetString(GL10.GL_EXTENSIONS) + " ";
		// The extension we are looking for must be surrounded by spaces.
		return extensions.indexOf(" " + extension + " ") >= 0;
	}

	/**
	 * Builds the inside view. It loads identity, rolls the camera with the car, pitches it by a
	 * per-car angle, then computes a rotated per-car eye offset and translates the world by the
	 * car position plus that offset. onDrawFrame calls it only while BHEngine.bCockpit is true.
	 */
	private void drawCameraCockpit(GL10 gl) {

		// The camera roll copies the car's roll, so the view tilts together with the body.
		BHEngine.Kaamera_KaldeZNurk = BHEngine.AutoKaldeNurk;
		gl.glLoadIdentity();

		gl.glRotatef(BHEngine.Kaamera_KaldeZNurk, 0.0f, 0.0f, 1.0f);
		// The -40f and +40f cancel, so the pitch is 13.6 minus both vertical angles plus the
		// per-car KaameraYnurgad entry. With both angles 0 and an entry of 5, the pitch is 18.6
		// degrees.
		gl.glRotatef(-BHEngine.Kaamera_NurkVert + 13.6f - 40f + 40f - BHEngine.AutoNurkVert + BHEngine.KaameraYnurgad[BHEngine.iGaraaziAuto], 1.0f, 0.0f, 0.0f);
		if (BHEngine.bCockpit) {
			// Writing 0 into the shared car heading makes every sine of nurkPoorde below 0 and
			// every cosine 1. As a result xx = -ixx and yy = izz.
			BHEngine.minuAuto.nurkPoorde = 0f;
			gl.glRotatef(0 - BHEngine.minuAuto.nurkPoorde, 0.0f, 1.f, 0.f);
		}
		gl.glTranslatef(0, 0, 0);
		BHEngine.CAM_LookatX_Running = 0;
		BHEngine.y = BHEngine.Kaamera_KORGUS_COCKP;
		// ixx is the sideways eye offset from two per-car tables. izz is the per-car forward
		// offset plus 3.16.
		float ixx = BHEngine.kaamera_Xnihe[BHEngine.iGaraaziAuto] + BHEngine.iCameraXGarage[BHEngine.iGaraaziAuto], izz = BHEngine.kaamera_Znihe[BHEngine.iGaraaziAuto]
				+ 3.16f;
		float xx = -ixx * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float yy = ixx * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		xx += izz * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		yy += izz * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float y = BHEngine.kaamera_korgus_TRANSLATES + BHEngine.kaamera_Ynihe[BHEngine.iGaraaziAuto] - .04f;
		// Turns the (height, sideways) pair by the roll angle. At roll 0 the result is yyy = y,
		// and at roll 90 it is yyy = -ixx.
		float yyy = y * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk)) - ixx * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		// Roll also moves the eye sideways and forward. With the heading forced to 0, xxx = -ixx -
		// y·sin(roll) and zzz = izz.
		float xxx = xx * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk)) - y * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk))
				* (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float zzz = yy * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk)) + y * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk))
				* (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		// The vertical car angle and the roll add small forward and sideways shifts. With the
		// heading at 0, the first adds sin(AutoNurkVert) to zzz and the second .2·sin(roll) to
		// xxx.
		xxx += (float) Math.sin(Math.toRadians(BHEngine.AutoNurkVert)) * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		zzz += (float) Math.sin(Math.toRadians(BHEngine.AutoNurkVert)) * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		xxx += .2f * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		zzz += .2f * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// The eye stays at the origin lowered by .35 and looks straight along +z with +y up. The
		// translations that follow move the world rather than the eye.
		GLU.gluLookAt(gl, 0, -.35f, 0, 0, -.35f, 10, BHEngine.CAM_LookatX_Running, 1, 0);
		// The negated car X and Z origin bring the car to the eye. The sideways and forward
		// offsets are applied next as a separate step.
		gl.glTranslatef(-BHEngine.AutoX, yyy, -BHEngine.AutoZOrigin);
		gl.glTranslatef(xxx, 0, zzz);

	}

	/**
	 * Builds the outside view. The eye sits on the negative z axis looking at the origin, and
	 * bPeegel chooses a nearer eye turned half a turn about y. In state 0, where dzCam is .7 and
	 * dyCam is .1, the normal eye is at (0, 0, -5.0).
	 */
	private void drawCamera(GL10 gl, boolean bPeegel) {
		gl.glLoadIdentity();

		// After a crash, the whole view turns against the car heading before the look-at is
		// applied.
		if (BHEngine.minuAuto.bCrashed) {
			gl.glRotatef(-(BHEngine.minuAuto.nurkPoorde), 0.0f, 1.0f, 0.0f);
		}
		BHEngine.CAM_LookatX_Running = 0;
		BHEngine.y = BHEngine.kaamera_korgus;
		float eyeY, eyeZ;
		if (bPeegel) {
			eyeY = .1f - dyCam;
			// mirror view looks backwards
			gl.glRotatef(180, 0.0f, 1.0f, 0.0f);
			// The mirror eye is a fixed -2 and does not follow the dzCam zoom.
			eyeZ = -4f + 2f;
		} else {
			eyeY = .1f - dyCam;
			// dzCam moves the eye back. doArvutaCamera starts it at .7 and shrinks it during the
			// camera move.
			eyeZ = -4.3f - BHEngine.dzCam;
		}

		GLU.gluLookAt(gl, 0, eyeY, eyeZ, 0, 0, 0, 0, 1, 0);

		if (BHEngine.bLogisse) {
			Log.d("Camera001", "cameraX: " + BHEngine.cameraX + ", cameraY: " + BHEngine.cameraY + ", cameraZ: " + BHEngine.cameraZ);
		}

	}

	// LOADING A CUBEMAP
	private int generateCubeMap(GL10 gl, int[] resourceIds) {
		// Uploads the six images of resourceIds in order, with element i going to face
		// GL_TEXTURE_CUBE_MAP_POSITIVE_X + i. The array must therefore hold at least six ids in
		// the order +X, -X, +Y, -Y, +Z, -Z. The cube map stays bound on the active unit afterward.
		int[] textureIDs = new int[1];
		gl.glGenTextures(1, textureIDs, 0);
		int textureID = textureIDs[0];
		gl.glBindTexture(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP, textureID);
		gl.glTexParameterf(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		for (int i = 0; i < 6; i++) {
			InputStream is = BHEngine.context.getResources().openRawResource(resourceIds[i]);
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				try {
					// Closing sits in finally, so the stream is closed even if decoding throws.
					// The message below is printed only when close() itself fails.
					is.close();
				} catch (IOException e) {
					System.out.println("MK3371 ERR:Could not decode texture for face " + Integer.toString(i));
				}
			}

			GLUtils.texImage2D(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, 0, bitmap, 0);

			// texImage2D has already copied the pixels into GL, so the bitmap's memory can be
			// freed right away.
			bitmap.recycle();

		}
		return textureID;
	}

	/**
	 * Binds face1Id on texture unit 0 and face2Id on unit 1, then sets unit 1's combine mode to
	 * blendMode. Unit 1 is left active, so a caller must switch back to unit 0 before
	 * single-texture drawing.
	 */
	public void multiTexture(GL10 gl, int face1Id, int face2Id, float blendMode) {
		int currentMachineActivatedGLES2DTextureUnit = GL10.GL_TEXTURE0;
		gl.glActiveTexture(currentMachineActivatedGLES2DTextureUnit);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, face1Id);

		// GL_TEXTURE1 equals GL_TEXTURE0 + 1, so the increment selects the second unit.
		++currentMachineActivatedGLES2DTextureUnit;
		gl.glActiveTexture(currentMachineActivatedGLES2DTextureUnit);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, face2Id);

		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, blendMode);

	}

	/**
	 * Draws the interior mesh at the car position, then two needles and the steering wheel placed
	 * from that point with per-car offsets. All of them share the outer pushed matrix, which the
	 * last pop discards.
	 */
	private void drawAutoSeest(GL10 gl, int autoMudel, float auto_x, float auto_y, float delta_z, float kaldenurk, boolean bOtherCar) {
		gl.glPushMatrix();

		gl.glTranslatef(auto_x, auto_y, delta_z);
		gl.glPushMatrix();
		gl.glPopMatrix();
		BHEngine.autoseest[autoMudel].draw(gl);

		// speedometer needle
		gl.glPushMatrix();
		// The three translations place the needle's pivot on the dial using per-car offsets plus
		// fixed adjustments.
		gl.glTranslatef(BHEngine.spidoXSpeed[BHEngine.iGaraaziAuto] + .079f, 0, 0);
		gl.glTranslatef(0, 0, BHEngine.spidoZ[BHEngine.iGaraaziAuto] + .22f);
		gl.glTranslatef(0, BHEngine.spidoYSpeed[BHEngine.iGaraaziAuto] + .167f, 0);
		// The per-car factor sizes the needle in x and y only, leaving its depth unchanged.
		gl.glScalef(BHEngine.fspidoVahendi[BHEngine.iGaraaziAuto], BHEngine.fspidoVahendi[BHEngine.iGaraaziAuto], 1);
		gl.glRotatef(42, 1, 0, 0);
		// The speed sets the needle angle: 60 + AutoKiirus·1000·1.091 degrees. For AutoKiirus .05
		// that is 60 + 54.55 = 114.55 degrees.
		gl.glRotatef(60 + BHEngine.AutoKiirus * 1000 * 1.091f, 0, 0, 1);
		BHEngine.spidoosuti[BHEngine.iGaraaziAuto].draw(gl);
		gl.glPopMatrix();

		// tachometer needle
		gl.glPushMatrix();
		gl.glTranslatef(BHEngine.spidoXtaho[BHEngine.iGaraaziAuto] + .072f, 0, 0);
		gl.glTranslatef(0, 0, BHEngine.spidoZ[BHEngine.iGaraaziAuto] + .221f);
		gl.glTranslatef(0, BHEngine.spidoYtaho[BHEngine.iGaraaziAuto] + .167f, 0);
		gl.glScalef(BHEngine.ftahoVahendi[BHEngine.iGaraaziAuto], BHEngine.ftahoVahendi[BHEngine.iGaraaziAuto], 1);
		gl.glRotatef(42, 1, 0, 0);
		// The tachometer uses the same needle mesh, turned 60 degrees plus the value from
		// ftahokas().
		gl.glRotatef(60 + BHEngine.minuAuto.ftahokas(), 0, 0, 1);
		BHEngine.spidoosuti[BHEngine.iGaraaziAuto].draw(gl);
		gl.glPopMatrix();

		// steering wheel
		gl.glTranslatef(BHEngine.delta_RoolX[BHEngine.iGaraaziAuto] + .073f, 0, 0);
		gl.glTranslatef(0, 0, BHEngine.delta_RoolZ[BHEngine.iGaraaziAuto] + .24f);
		gl.glTranslatef(0, BHEngine.delta_RoolY[BHEngine.iGaraaziAuto] + .22f, 0);

		// The steering input turns the wheel 1800 times over: AutoXSamm .01 gives -18 degrees.
		// This transform is not pushed, so it is cleared only by the final pop.
		gl.glRotatef(-1800 * BHEngine.AutoXSamm, 0, 0, 1);

		BHEngine.rool[BHEngine.iGaraaziAuto].draw(gl);
		gl.glPopMatrix();

		// Adds to the .2 that doArvutaCamera already adds this frame, so in the inside view the
		// shared angle grows by .4 per frame.
		BHEngine.garaaz_VertAutoNurk += .2f;

	}

	/**
	 * With drawTekst true, texture unit 0 carries the body texture. Unit 1 carries the cube map,
	 * with reflection-mapped coordinates and GL_DECAL, and the mesh is drawn through drawelem
	 * before unit 0 is made active again. With drawTekst false, the mesh draws itself with
	 * draw(gl).
	 */
	private void drawAuto(GL10 gl, int autoMudel, float auto_x, float auto_y, float delta_z, float kaldenurk, boolean bOtherCar, boolean drawTekst) {
		gl.glPushMatrix();

		gl.glTranslatef(auto_x, auto_y, delta_z);
		gl.glPushMatrix();

		// drawScene passes bLaikeSysteem here, so the reflection path follows the cube map check
		// made at surface creation.
		if (drawTekst) {
			gl.glActiveTexture(GL10.GL_TEXTURE0);// default
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, BHEngine.autogr[autoMudel].getTexture());
			BHEngine.autogr[autoMudel].texturecoords_init(gl);
			BHEngine.autogr[autoMudel].texturecoords_only(gl);

			gl.glActiveTexture(GL10.GL_TEXTURE1);
			gl.glClientActiveTexture(GL10.GL_TEXTURE1);

			gl.glEnable(GL10.GL_TEXTURE_2D);
			BHEngine.autogr[autoMudel].texturecoords_init(gl);
			BHEngine.autogr[autoMudel].texturecoords_only(gl);
			// Turning off 2D texturing on unit 1 lets that unit sample only the cube map bound
			// below.
			gl.glDisable(GL10.GL_TEXTURE_2D);
			// If the GL object does not implement GL11ExtensionPack, the cast throws. The catch
			// then clears bLaikeSysteem, so later frames take the plain path.
			try {
				// reflection from the cube map on the second texture unit
				gl.glEnable(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP);
				gl.glBindTexture(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP, mCubeMapTextureID);
				GL11ExtensionPack glPack11 = (GL11ExtensionPack) gl;
				// GL_REFLECTION_MAP derives cube map coordinates from each vertex's eye-space
				// normal and view direction. The reflection therefore shifts as the car turns.
				glPack11.glTexGeni(GL11ExtensionPack.GL_TEXTURE_GEN_STR, GL11ExtensionPack.GL_TEXTURE_GEN_MODE, GL11ExtensionPack.GL_REFLECTION_MAP);
				gl.glEnable(GL11ExtensionPack.GL_TEXTURE_GEN_STR);
				glPack11.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_DECAL);
			} catch (Exception e) {
				System.out.println("viga:" + e.getMessage());
				bLaikeSysteem = false;
			}
		}
		gl.glPopMatrix();

		// The turn is applied after the inner pop, so it affects only the mesh drawn below.
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);
		if (drawTekst) {
			BHEngine.autogr[autoMudel].texturecoords_init(gl);
			BHEngine.autogr[autoMudel].texturecoords_only(gl);
			BHEngine.autogr[autoMudel].drawelem(gl);
			// Cube mapping and texgen on unit 1 are turned off and unit 0 is made active again.
			// Without this, every later object would pick up the reflection.
			gl.glDisable(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP);
			gl.glDisable(GL11ExtensionPack.GL_TEXTURE_GEN_STR);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glClientActiveTexture(GL10.GL_TEXTURE0);

		} else {
			if (bPeegliTest)
				iFrames++;
			BHEngine.autogr[autoMudel].draw(gl);
		}

		gl.glPopMatrix();
	}

	/**
	 * Reads the lower-left width × height block of the current framebuffer as RGBA bytes and
	 * returns it as a Bitmap. Rows are swapped because GL's origin is bottom-left while a Bitmap's
	 * is top-left.
	 */
	public Bitmap textureToBitmap(GL10 gl, int textureId, int width, int height) {
		int[] frame = new int[width * height];

		// Bind texture to texture 2D
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

		// Create a buffer to load pixels
		IntBuffer mPixelBuf = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, mPixelBuf);

		mPixelBuf.get(frame);
		// flip the rows vertically
		int tempR;
		int tempIndexTop;
		int tempIndexBottom;
		for (int x = 0; x < width; x++) {
			// Only the first half of the rows is walked, swapping row y with row height - y - 1.
			// For height 4, rows 0↔3 and 1↔2 swap, and with an odd height the middle row stays
			// where it is.
			for (int y = 0; y < height / 2; y++) {
				tempIndexTop = (y * width) + x;
				tempR = frame[tempIndexTop];
				tempIndexBottom = ((height - y - 1) * width) + x;
				frame[tempIndexTop] = frame[tempIndexBottom];
				frame[tempIndexBottom] = tempR;
			}
		}
		// Create a Bitmap from the pixels
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.setPixels(frame, 0, width, 0, 0, width, height);

		return bmp;
	}

	/**
	 * Reads two 700 × 200 bitmaps through textureToBitmap and prints markers. The bitmaps are held
	 * only in local variables.
	 */
	private void doTekstuurideUurimine(GL10 gl, int env_maps1, int env_maps2) {
		if (bPeegliTest)
			System.out.println("siin");
		int widl = 700, heil = 200;
		Bitmap env_maps11 = textureToBitmap(gl, env_maps1, widl, heil);
		Bitmap env_maps22 = textureToBitmap(gl, env_maps2, widl, heil);
		System.out.println("stop here");
	}

	/**
	 * Replaces the mirror texture with a new name: edges clamped, linear filtering, and width ×
	 * height RGB 5-6-5 storage. onSurfaceChanged calls it with 400 × 200.
	 */
	private void createTexture(GL10 gl, int width, int height) {

		// Deleting the previous name keeps repeated surface changes from piling up texture names
		// in the same context.
		if (mTexture != null) gl.glDeleteTextures(1, mTexture, 0);
		mTexture = new int[1];
		gl.glGenTextures(1, mTexture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		// Passing null pixels only allocates the storage. Its contents are undefined until
		// saveCameraView copies a frame into it.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, width, height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, null);
	}

	/**
	 * Copies the lower-left part of the framebuffer into mTexture, which must already exist.
	 * onDrawFrame passes 1200 × 600, so on a 1080 × 720 surface a 1080 × 600 block is copied.
	 */
	private void saveCameraView(GL10 gl, int width, int height) {
		// no more than the surface holds
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		gl.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 0, 0, Math.min(width, (int) BHEngine.Viewport_LAIUS), Math.min(height, (int) BHEngine.Viewport_KORGUS), 0);
	}

	/**
	 * Sets the modelview from the camera and look-at points kept in BHEngine, with +y up.
	 */
	private void drawCameraMirror(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, BHEngine.cameraX, BHEngine.cameraY, BHEngine.cameraZ, BHEngine.lookX,
				BHEngine.lookY,
				BHEngine.lookZ, 0f, 1f, 0.0f);
	}

	/**
	 * Draws mTexture on a flat quad under the current modelview, then restores the previous 2D
	 * binding and turns the vertex and texture-coordinate arrays off.
	 */
	private void drawMirror(GL10 gl) {

		int[] bufferHandle = new int[1];
		// The binding is saved here so it can be restored after the quad is drawn.
		gl.glGetIntegerv(GL11.GL_TEXTURE_BINDING_2D, bufferHandle, 0);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);

		// Create vertex data for the mirror(which is just a rectangle)
		float[] mirrorVertices = { -0.5f, 0.5f, 0.0f, 0.5f, 0.5f, 0.0f, -0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 0.0f };

		// Corresponding texture coordinates
		float[] mirrorTextureCoords = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f };

		// Convert our arrays into java.nio.Buffer
		ByteBuffer tbb = ByteBuffer.allocateDirect(mirrorVertices.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexFB = tbb.asFloatBuffer();
		vertexFB.put(mirrorVertices);
		((Buffer) vertexFB).position(0);

		ByteBuffer cbb = ByteBuffer.allocateDirect(mirrorTextureCoords.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		FloatBuffer textureFB = cbb.asFloatBuffer();
		textureFB.put(mirrorTextureCoords);
		((Buffer) textureFB).position(0);

		// Enable texture and vertex arrays
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexFB);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureFB);

		gl.glPushMatrix();
		gl.glTranslatef(0.0f, 0.0f, -3.0f);
		// Doubling x makes the quad 2 × 1 units, the same 2:1 shape as the 400 × 200 mirror
		// texture.
		gl.glScalef(2f, 1f, 1f);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, bufferHandle[0]);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	}

	/**
	 * Draws the car mesh at the given point. When bOtherCar is true it is turned half a turn about
	 * z, which puts it upside down.
	 */
	private void drawAutoPeegeldus(GL10 gl, int autoMudel, float auto_x, float auto_y, float delta_z, float kaldenurk, boolean bOtherCar) {
		gl.glPushMatrix();

		gl.glTranslatef(auto_x, auto_y, delta_z);
		if (bOtherCar) {
			gl.glRotatef(180f, 0.f, 0.f, 1);// mirror
		}

		// The negated turn combined with the z flip gives Rz(180)·Ry(-a) = Ry(a)·Rz(180). The
		// upside-down copy therefore shows the same heading as the upright car.
		gl.glRotatef(-BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);// Swing
		BHEngine.autogr[autoMudel].draw(gl);

		// Only models 5, 7 and 8 get the extra mesh, which onSurfaceCreated loads only for those
		// indices.
		if (autoMudel == 7 || autoMudel == 5 || autoMudel == 8) {
			BHEngine.autopohi[autoMudel].draw(gl);
		}
		gl.glPopMatrix();
	}

	/**
	 * Uses the same two-unit cube-map setup as drawAuto, applied to the autogrKlaasid mesh at
	 * height -1, and draws it with draw(). It adds .1 to the shared turn angle.
	 */
	private void drawKlaasid(GL10 gl, int autoMudel, float auto_x, float roof, float delta_z, float kaldenurk, float proov) {
		gl.glPushMatrix();
		gl.glTranslatef(auto_x, -1, delta_z);
		gl.glPushMatrix();

		gl.glActiveTexture(GL10.GL_TEXTURE0);// default
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, BHEngine.autogrKlaasid[autoMudel].getTexture());
		BHEngine.autogrKlaasid[autoMudel].texturecoords_init(gl);
		BHEngine.autogrKlaasid[autoMudel].texturecoords_only(gl);

		gl.glActiveTexture(GL10.GL_TEXTURE1);
		gl.glClientActiveTexture(GL10.GL_TEXTURE1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		BHEngine.autogrKlaasid[autoMudel].texturecoords_init(gl);
		BHEngine.autogrKlaasid[autoMudel].texturecoords_only(gl);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP);
		gl.glBindTexture(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP, mCubeMapTextureID);
		GL11ExtensionPack glPack11 = (GL11ExtensionPack) gl;
		glPack11.glTexGeni(GL11ExtensionPack.GL_TEXTURE_GEN_STR, GL11ExtensionPack.GL_TEXTURE_GEN_MODE, GL11ExtensionPack.GL_REFLECTION_MAP);
		gl.glEnable(GL11ExtensionPack.GL_TEXTURE_GEN_STR);
		glPack11.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_DECAL);
		gl.glPopMatrix();
		// The turn is applied after the inner pop, so only the mesh below turns.
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);

		BHEngine.autogrKlaasid[autoMudel].texturecoords_init(gl);
		BHEngine.autogrKlaasid[autoMudel].texturecoords_only(gl);
		BHEngine.autogrKlaasid[autoMudel].draw(gl);
		gl.glDisable(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP);
		gl.glDisable(GL11ExtensionPack.GL_TEXTURE_GEN_STR);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		BHEngine.garaaz_VertAutoNurk += .1;

		gl.glPopMatrix();

	}

	/**
	 * Sets up texturing on both units and the unit 1 cube map, then turns the cube map and texgen
	 * off again without drawing anything. GL_TEXTURE_2D stays enabled on both units, and .1 is
	 * added to the shared angle.
	 */
	private void drawRikkuja(GL10 gl) {

		gl.glPushMatrix();
		gl.glActiveTexture(GL10.GL_TEXTURE0);// default
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glActiveTexture(GL10.GL_TEXTURE1);
		gl.glClientActiveTexture(GL10.GL_TEXTURE1);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnable(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP);
		gl.glBindTexture(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP, mCubeMapTextureID);
		GL11ExtensionPack glPack11 = (GL11ExtensionPack) gl;
		glPack11.glTexGeni(GL11ExtensionPack.GL_TEXTURE_GEN_STR, GL11ExtensionPack.GL_TEXTURE_GEN_MODE, GL11ExtensionPack.GL_REFLECTION_MAP);
		gl.glEnable(GL11ExtensionPack.GL_TEXTURE_GEN_STR);
		glPack11.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_DECAL);

		gl.glDisable(GL11ExtensionPack.GL_TEXTURE_CUBE_MAP);
		gl.glDisable(GL11ExtensionPack.GL_TEXTURE_GEN_STR);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);

		BHEngine.garaaz_VertAutoNurk += .1;
		gl.glPopMatrix();

	}

	/**
	 * Draws the autoVari[0] mesh below the car at the car position plus dY. It turns with the
	 * platform and is scaled per car in x and z.
	 */
	private void drawAlus(GL10 gl, float dY) {
		gl.glPushMatrix();
		gl.glTranslatef(BHEngine.minuAuto.x, BHEngine.minuAuto.y + dY, BHEngine.minuAuto.z);
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);
		gl.glPushMatrix();
		gl.glTranslatef(.04f, -.08f, 0);
		gl.glScalef(BHEngine.variScaleX[BHEngine.iGaraaziAuto], 1, BHEngine.variScaleZ[BHEngine.iGaraaziAuto]);
		BHEngine.autoVari[0].draw(gl);
		gl.glPopMatrix();

		gl.glPopMatrix();

	}

	/**
	 * Like drawAlus, but also draws the alus and plate meshes at the turned position. drawScene
	 * passes AutoY + fYdelta plus both per-car offsets, which for car 8 at rest gives -.15 + .135
	 * = -.015.
	 */
	private void drawAlusLabipaistev(GL10 gl, float dY) {

		gl.glPushMatrix();
		gl.glTranslatef(BHEngine.minuAuto.x, BHEngine.minuAuto.y + dY, BHEngine.minuAuto.z);
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);
		BHEngine.alus.draw(gl);
		BHEngine.plate.draw(gl);
		gl.glPushMatrix();
		gl.glTranslatef(.04f, -.08f, 0);
		gl.glScalef(BHEngine.variScaleX[BHEngine.iGaraaziAuto], 1, BHEngine.variScaleZ[BHEngine.iGaraaziAuto]);
		BHEngine.autoVari[0].draw(gl);
		gl.glPopMatrix();
		gl.glPopMatrix();

	}

	/**
	 * Draws the surrounding mesh at the car position raised by dY. It turns with the same shared
	 * angle, so the surroundings turn together with the car.
	 */
	private void drawGaraaz(GL10 gl, float dY) {
		gl.glPushMatrix();
		gl.glTranslatef(BHEngine.minuAuto.x, BHEngine.minuAuto.y + dY, BHEngine.minuAuto.z);
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		BHEngine.garaaz.draw(gl);

		gl.glPopMatrix();

	}

	/**
	 * Draws the autogrRattad mesh at height -1, turned by the shared angle, and adds .1 to that
	 * angle.
	 */
	private void drawRattadNormal(GL10 gl, int autoMudel, float auto_x, float auto_y, float delta_z, float kaldenurk, float scale) {
		gl.glPushMatrix();
		gl.glTranslatef(auto_x, -1f, delta_z);
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);

		BHEngine.autogrRattad[autoMudel].draw(gl);
		BHEngine.garaaz_VertAutoNurk += .1;
		gl.glPopMatrix();

	}

	/**
	 * Fog is enabled only when the dzUdu entry for iObjektiOsuti is true, and it stays on until
	 * doDisableFog.
	 */
	private void doFog(GL10 gl) {

		if (BHEngine.dzUdu[BHEngine.iObjektiOsuti] == true) {
			float fogColor[] = new float[4];
			fogColor[0] = 0.5f;
			fogColor[1] = 0.5f;
			fogColor[2] = 0.5f;
			fogColor[3] = 1.0f;
			gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
			// In GL_EXP2 mode the fog factor is exp(-(density·d)²). At density .5 and distance 2
			// that gives exp(-1) ≈ .37, so about 37% of the object colour remains.
			gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);
			gl.glFogf(GL10.GL_FOG_DENSITY, 0.5f); // How Dense Will The Fog Be
			gl.glEnable(GL10.GL_FOG);
		}
	}

	private void doDisableFog(GL10 gl) {

		gl.glDisable(GL10.GL_FOG);

	}

	/**
	 * Draws autogrKlaasid 1.5 units to the right at height -1, scaled 1.5 times, and adds .1 to
	 * the shared angle.
	 */
	private void drawAutoNormal(GL10 gl, int autoMudel, float auto_x, float auto_y, float delta_z, float kaldenurk, boolean bCar2) {
		gl.glPushMatrix();
		gl.glTranslatef(auto_x + 1.5f, -1f, delta_z);
		gl.glRotatef(BHEngine.garaaz_VertAutoNurk, 0.0f, 1.0f, 0.0f);
		gl.glScalef(1.5f, 1.5f, 1.5f);
		BHEngine.autogrKlaasid[autoMudel].draw(gl);
		BHEngine.garaaz_VertAutoNurk += .1;
		gl.glPopMatrix();
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		// loopStart is taken before the sleep, so loopRunTime includes it. With 10 ms of work, one
		// frame sleeps 6 ms and measures 16, the next does not sleep and measures 10, and the
		// pattern alternates.
		loopStart = System.currentTimeMillis();
		try {
			if (loopRunTime < 16) {
				Thread.sleep(16 - loopRunTime);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		if (BHEngine.bLogisse) {
			if (bgaraazAlustas == false)
				System.out.println("MK3371 garaazi onDdraw() .............................");
			bgaraazAlustas = true;
		}

		// The camera numbers must be updated before the camera is placed, because drawCamera reads
		// dzCam and dyCam.
		doArvutaCamera();
		if (BHEngine.bCockpit) {
			drawCameraCockpit(gl);
		} else
			drawCamera(gl, false);
		// The lift state is stepped before drawing, so this frame's fYdelta is used throughout
		// drawScene.
		doGaraaziLiigutused();
		if (bPeegliTest) {
			// The push keeps the normal camera matrix set above. drawCamera loads identity inside
			// the push, and the pop brings the normal camera back.
			gl.glPushMatrix();

			drawCamera(gl, true);
			drawScene(gl);

			gl.glPopMatrix();
			saveCameraView(gl, 1200, 600);
			// Clearing after the copy removes the backward view, so only the normal scene and the
			// mirror quad appear on screen.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}

		gl.glPushMatrix();
		drawScene(gl);
		gl.glPopMatrix();
		if (bPeegliTest)
			drawMirror(gl);

		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;

	}

	/**
	 * Same pacing and update as onDrawFrame. Here the copy into mTexture follows the normal scene,
	 * and no geometry is drawn between drawCamera(gl, true) and the copy.
	 */
	public void onDrawFrameOrig(GL10 gl) {
		loopStart = System.currentTimeMillis();
		try {
			if (loopRunTime < 16) {
				Thread.sleep(16 - loopRunTime);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		if (BHEngine.bLogisse) {
			if (bgaraazAlustas == false)
				System.out.println("MK3371 garaazi onDdraw() .............................");
			bgaraazAlustas = true;
		}

		doArvutaCamera();
		if (BHEngine.bCockpit) {
			drawCameraCockpit(gl);
		} else
			drawCamera(gl, false);
		doGaraaziLiigutused();

		gl.glPushMatrix();

		drawScene(gl);

		gl.glPopMatrix();

		if (bPeegliTest) {

			drawCamera(gl, true);
			if (++iFrames2 > 20) {
				iFrames2 = 0;
			}
			saveCameraView(gl, 1200, 600);
			drawCamera(gl, false);
			drawMirror(gl);

		}

		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;

	}

	/**
	 * Runs the lift. In state 1 it sets up a descent and becomes state 2, and state 2 steps down
	 * 80 times. State 3 picks the car and waits at the bottom until iGaraazStatus > 0. State 4
	 * steps up 80 times and then returns to 0 with bAutoOstmine true.
	 */
	private void doGaraaziLiigutused() {
		BHEngine.bGaraazJookseb = true;
		// State 1 becomes state 2 here, and the block below runs in the same call, so the first
		// step down happens on this frame.
		if (BHEngine.iGaraazLiigub == 1) {// alla
			fSamm = (fYAll - fYnormal) / iSammeMax;
			iSammeTeha = iSammeMax;
			fYdelta = 0;
			BHEngine.iGaraazLiigub = 2;
			BHEngine.bAutoOstmine = false;
		}

		if (BHEngine.iGaraazLiigub > 1) {
			// In state 3 the counter keeps falling below zero, but no branch checks for that.
			iSammeTeha--;
			// the lift stands still while it waits at the bottom (state 3)
			if (BHEngine.iGaraazLiigub != 3) fYdelta += fSamm;
			if (iSammeTeha < 1) {
				if (BHEngine.iGaraazLiigub == 4) {// ulesminek lopetatud
					iSammeTeha = 0;
					BHEngine.iGaraazLiigub = 0;
					BHEngine.bAutoOstmine = true;
					if (BHEngine.bDebugMode)
						System.out.println("MK3371 bAuto trueks 7");
					BHEngine.Intro_counter = 3;
				}
				if (BHEngine.iGaraazLiigub == 2) {
					iSammeTeha = iSammeMax;
					BHEngine.iGaraazLiigub = 3;
					// Both branches assign the same index, so the car picked depends only on
					// iAutoKohtGaraazis.
					if (BHEngine.iGaraazStatus == 1)
						BHEngine.iGaraaziAuto = BHEngine.iAutoGaraaziAutoIDd[BHEngine.iAutoKohtGaraazis];
					else
						BHEngine.iGaraaziAuto = BHEngine.iAutoGaraaziAutoIDd[BHEngine.iAutoKohtGaraazis];

					Settingud.SetPrefInt("iAutoKohtGaraazis", BHEngine.iAutoKohtGaraazis, BHEngine.context);

					System.out.println("Z01 all fsamm=" + fSamm + " fydelta=" + fYdelta);

				}
			}

		}
		// This check follows the one that sets state 3. If iGaraazStatus was already set while the
		// lift was going down, the lift turns back up on the same frame it arrives.
		if (BHEngine.iGaraazStatus > 0) {
			if (BHEngine.iGaraazLiigub == 3) {
				BHEngine.iGaraazLiigub = 4;
				iSammeTeha = iSammeMax;
				// The climb uses the opposite step: (0 - (-1)) / 80 = +.0125, which brings fYdelta
				// back to about 0 after 80 steps.
				fSamm = (fYnormal - fYAll) / iSammeMax;
				if (BHEngine.iGaraaziAuto > 0) {
					if (BHEngine.iGaraazStatus == 1) {
						if (BHEngine.iAutodHinnad[BHEngine.iGaraaziAuto] == 0)
							BHEngine.iDefaultAuto = BHEngine.iGaraaziAuto;

						Settingud.SetPrefInt("defaultAutoID", BHEngine.iDefaultAuto, BHEngine.context);
					}
				}

				// A car costing 0 becomes the default, and the default is stored again. For status
				// 1 and a car index above 0, this repeats the store made just above.
				if (BHEngine.iGaraaziAuto < BHEngine.iAutoTyype) {
					if (BHEngine.iAutodHinnad[BHEngine.iGaraaziAuto] == 0)
						BHEngine.iDefaultAuto = BHEngine.iGaraaziAuto;

					Settingud.SetPrefInt("defaultAutoID", BHEngine.iDefaultAuto, BHEngine.context);

				}
				// Clearing the status means the request is handled once.
				BHEngine.iGaraazStatus = 0;
			}
		}
		// iLaige counts down once per frame. When it reaches 0 and bLaige is false, bLaige becomes
		// true. Starting from 100 in onSurfaceCreated, that happens on the 101st call.
		if (BHEngine.iLaige > 0)
			BHEngine.iLaige--;
		else if ((BHEngine.bLaige == false) && (BHEngine.iLaige < 30)) {
			BHEngine.bLaige = true;
			if (BHEngine.iLaige < 0)
				BHEngine.iLaige = 100;
		}

	}

	/**
	 * Every height adds fYdelta, so the car, its copy and the platform move together with the
	 * lift. For car 0 at rest the copy sits at -.15 + .2 = .05.
	 */
	private void drawScene(GL10 gl) {
		if (!BHEngine.bCockpit) {
			drawGaraaz(gl, 0.03f);
			drawAuto(gl, BHEngine.iGaraaziAuto, BHEngine.minuAuto.x, BHEngine.AutoY + fYdelta, BHEngine.minuAuto.z, BHEngine.minuAuto.nurkPoorde, false, bLaikeSysteem);

			drawAutoPeegeldus(gl, BHEngine.iGaraaziAuto, BHEngine.minuAuto.x + fAutoDX[BHEngine.iGaraaziAuto],
					BHEngine.AutoY + fYdelta + .2f + fAutoDY[BHEngine.iGaraaziAuto], BHEngine.minuAuto.z, BHEngine.minuAuto.nurkPoorde, true);
			drawAlusLabipaistev(gl, BHEngine.AutoY + fYdelta + fAlusdY[BHEngine.iGaraaziAuto] + fAlusdYlabipaistev[BHEngine.iGaraaziAuto]);
		} else {

			drawGaraaz(gl, 0.03f);
			drawAutoSeest(gl, BHEngine.iGaraaziAuto, BHEngine.minuAuto.x, BHEngine.AutoY + fYdelta, BHEngine.minuAuto.z, BHEngine.minuAuto.nurkPoorde, false);
		}

	}

	private void doArvutaCamera() {

		// Runs every frame, so the platform turns at least .2 degrees per frame in either view.
		BHEngine.garaaz_VertAutoNurk += .2f;

		switch (BHEngine.iCamStatus) {
		case (0):
			BHEngine.dzCam = .7f;
			dyCam = .1f;
			break;
		case (1):
			// Each frame in state 1 shrinks both values by 5%. After 20 frames dzCam is .7 ·
			// .95^20 ≈ .251, which puts the normal eye at z ≈ -4.55.
			BHEngine.dzCam *= .95;
			dyCam *= .95f;
			if (BHEngine.iCamSammeTeha > 0)
				BHEngine.iCamSammeTeha--;
			else
				BHEngine.iCamStatus++;

			break;
		case 2:
			BHEngine.iCamStatus++;
			BHEngine.iCockpitClock = 4;

			System.out.println("T59 cc setClock=4" + " camStatus:" + BHEngine.iCamStatus + " dzTag:" + BHEngine.dzCamTagasi);
			break;
		case 4:
			BHEngine.iCockpitClock = 30;
			BHEngine.iCamStatus++;
			BHEngine.dzCamTagasi = true;
			System.out.println("T59 cc iCamStatus " + BHEngine.iCamStatus);
			break;
		default:
			break;
		}
		if (BHEngine.iCamStatus != 0) {
			if (BHEngine.bLogisse)
				Log.e("T59 cc iCamStatus", String.valueOf(BHEngine.iCamStatus));
		}
	}

	/**
	 * Resets the game-over timer and the speed, sets a 45-degree perspective with near plane .05
	 * and far plane 110, and stores the surface size that saveCameraView uses to limit its copy. A
	 * 1920 × 1080 surface gives an aspect of about 1.78.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {

		System.out.println("GLX garaaz surface changed");
		BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
		BHEngine.AutoKiirus = BHEngine.AutoKiirusAlg;
		gl.glViewport(0, 0, w, h);
		BHEngine.Viewport_KORGUS = h;
		BHEngine.Viewport_LAIUS = w;

		float ratio = (float) w / h;

		gl.glMatrixMode(GL10.GL_PROJECTION);

		gl.glLoadIdentity();

		GLU.gluPerspective(gl, 45.0f, ratio, 0.05f, 110.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glLoadIdentity();
		if (bPeegliTest) {
			createTexture(gl, 400, 200);
		}

	}

	/**
	 * Starts both clocks together, so the first setTimeStop reports the same time for the step and
	 * the total.
	 */
	private void setTimeParisAlgus() {
		setTimeOn();
		ParisAlgus = AegAlgus;
	}

	private void setTimeOn() {
		AegAlgus = System.currentTimeMillis();
	}

	/**
	 * Prints only steps longer than 8 ms, with the running total, then restarts the step clock for
	 * the next step.
	 */
	private void setTimeStop(String sIs) {
		long AegPeale = System.currentTimeMillis() - AegAlgus;
		long ParisPeale = System.currentTimeMillis() - ParisAlgus;

		if (AegPeale > 8) {
			System.out.println("T11 " + sIs + " :" + AegPeale + " kokku:" + ParisPeale);

		}
		setTimeOn();

	}

	@Override
	public void onSurfaceCreated(GL10 gl1, EGLConfig config) {
		// A new context holds none of the old texture names: the mirror texture is not deleted.
		mTexture = null;
		if (BHEngine.bLogisse)
			System.out.println("MK3379 onSufaceCreted alustas -----------------------");
		if (BHEngine.bDebugMode)
			System.out.println("MK3371 autoOstmine:" + BHEngine.bAutoOstmine);
		gl1.glEnable(GL10.GL_TEXTURE_2D);
		gl1.glClearDepthf(1.0f);
		gl1.glEnable(GL10.GL_DEPTH_TEST);
		gl1.glDepthFunc(GL10.GL_LEQUAL);
		gl1.glEnable(GL10.GL_BLEND);
		// With blending on and factors GL_ONE, GL_ONE, each fragment's colour is added to the
		// buffer. A 0.6 red drawn over 0.5 red gives 1.1, which clamps to 1.0.
		gl1.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		gl1.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl1.glClearColor(0, 0, 0, 1); // Black Background
		gl1.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		gl1.glEnable(GL10.GL_DEPTH_TEST); // enable depth testing
		gl1.glDepthFunc(GL10.GL_LEQUAL); // select the type of depth testing
		gl1.glClearDepthf(1.0f); // set the background depth to farthest

		gl1.glEnable(GL10.GL_CULL_FACE);

		gl1.glShadeModel(GL10.GL_SMOOTH); // enable smooth shading of color
		gl1.glClearStencil(0x0);
		gl1.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl1.glDisable(GL10.GL_DITHER);
		BHEngine.iGaraasLoading = 1;

		setTimeParisAlgus();
		System.out.println("T11 hakkab kuubikut lugema  " + BHEngine.iGaraasLoading);
		setTimeStop("kuubik loetud");
		System.out.println("L58 garaazrenderer Surface created + voti:" + BHEngine.minuAuto.getUpgCarVoti(BHEngine.iDefaultAuto));
		// Applies the chosen car's settings together with its stored upgrades before any drawing.
		BHEngine.minuAuto.initCarSettingsByID(BHEngine.iGaraaziAuto, BHEngine.minuAuto.createUpgrade_sVaartusSettingutele(BHEngine.iGaraaziAuto));

		// Meshes are kept across contexts once built, but their textures are loaded again below,
		// because a new GL context has none of the old texture names.
		if (BHEngine.poorlevalus == null) {
			// The comparison of BHEngine.TEST with 765 chooses between two constructors. The same
			// test chooses the mesh source for the first ten cars below.
			if (BHEngine.TEST == 765) {
				BHEngine.poorlevalus = new BH3DObject(BHEngine.context, BHEngine.autoAlusObj, "/focus1", "poorlevaluspk");
			} else {
				BHEngine.poorlevalus = new BH3DObject(BHEngine.context, "foc.", BHEngine.poorlevaluspkid);
			}
		}
		if (BHEngine.alus == null) {
			BHEngine.alus = new BH3DObject(BHEngine.context, BHEngine.alusvoruObj);
		}
		BHEngine.alus.loadTexture(gl1, BHEngine.alusvoruPIC, BHEngine.context, false);
		BHEngine.alus.setBlend(false);
		if (BHEngine.plate == null) {
			BHEngine.plate = new BH3DObject(BHEngine.context, BHEngine.alusplateObj);
		}
		BHEngine.plate.loadTexture(gl1, BHEngine.aluseplatePIC, BHEngine.context, false);
		BHEngine.plate.setLightBlend(false);
		BHEngine.plate.setBlend(true);

		BHEngine.poorlevalus.loadTexture(gl1, BHEngine.autoAlusPIC, BHEngine.context, false);

		BHEngine.poorlevalus.setBlend(false);

		if (BHEngine.garaaz == null) {
			BHEngine.garaaz = new BH3DObject(BHEngine.context, BHEngine.garaazObj);
		}
		BHEngine.garaaz.loadTexture(gl1, BHEngine.graazPIC, BHEngine.context, false);
		BHEngine.poorlevalus.setBlend(false);
		setTimeStop("poorlev alus loetud");
		if (BHEngine.autogr == null) {
			// The array is sized iAutoTyype + 1, so valid car indices run from 0 to iAutoTyype.
			// autoseest is sized to the same length.
			BHEngine.autogr = new BH3DObject[BHEngine.iAutoTyype + 1];
			System.out.println("garaaz uus autogr" + BHEngine.iAutoTyype + "1");
		} else
			System.out.println("garaaz jaab senine autogr");
		BHEngine.iLaige = 100;
		BHEngine.bLaige = false;

		setTimeStop("---garaaz tsykkel hakkab---");
		if (BHEngine.autoseest == null)
			BHEngine.autoseest = new BH3DObject[BHEngine.autogr.length];
		if (BHEngine.rool == null)
			BHEngine.rool = new BHRuutDynamic[10];
		if (BHEngine.spidoosuti == null) {
			BHEngine.spidoosuti = new BHRuutDynamic[10];
		}

		if (BHEngine.bDebugMode)
			System.out.println("MK3371 algab spidoosuti tsykkel");
		// Only indices 5 to 9 are filled. Index 6 gets the second needle picture and the rest get
		// the first.
		for (int i3 = 5; i3 < BHEngine.spidoosuti.length; i3++) {
			if (BHEngine.spidoosuti[i3] == null) {
				BHEngine.spidoosuti[i3] = new BHRuutDynamic(BHEngine.context, BHEngine.spidoOsuti);
			}

			if (i3 == 6)
				BHEngine.spidoosuti[i3].loadTexture(gl1, BHEngine.spidoOsutiPIC[1], BHEngine.context, false);
			else
				BHEngine.spidoosuti[i3].loadTexture(gl1, BHEngine.spidoOsutiPIC[0], BHEngine.context, false);
			BHEngine.spidoosuti[i3].setBlend(true);
			BHEngine.spidoosuti[i3].setLightBlend(true);
		}
		if (BHEngine.bDebugMode)
			System.out.println("MK3371 spidoosuti tsykkel lõppes");

		if (BHEngine.spidokate == null) {
			BHEngine.spidokate = new BHRuutDynamic(BHEngine.context, BHEngine.spidoKate);
			BHEngine.spidokate.loadTexture(gl1, BHEngine.spidoKatePIC, BHEngine.context, false);
			BHEngine.spidokate.setBlend(true);
			BHEngine.spidokate.setLightBlend(false);
		}
		if (BHEngine.bDebugMode)
			System.out.println("MK3371 algab roolide tsykkel");
		// One wheel mesh and picture per index, so autoRool and autoRoolPIC need as many entries
		// as rool, which is 10.
		for (int i2 = 0; i2 < BHEngine.rool.length; i2++) {
			if (BHEngine.rool[i2] == null) {
				BHEngine.rool[i2] = new BHRuutDynamic(BHEngine.context, BHEngine.autoRool[i2]);
			}
			BHEngine.rool[i2].loadTexture(gl1, BHEngine.autoRoolPIC[i2], BHEngine.context, false);
			BHEngine.rool[i2].setBlend(true);
			BHEngine.rool[i2].setLightBlend(false);

		}

		if (BHEngine.bDebugMode)
			System.out.println("MK3371 algab ilge pikk autode tsykkel");
		for (int i = 0; i < BHEngine.autogr.length; i++) {
			if (BHEngine.bDebugMode)
				System.out.println("MK3373 onSurfaceCreated() loeb auto " + i);
			// Index 0 has no interior mesh, so drawAutoSeest would find it null for car 0.
			if (i > 0) {
				if (BHEngine.autoseest[i] == null) {
					BHEngine.autoseest[i] = new BH3DObject(BHEngine.context, BHEngine.autoseestOBJ[i]);
				}
				BHEngine.autoseest[i].loadTexture(gl1, BHEngine.autoseestPIC[i], BHEngine.context, false);
			}

			if (BHEngine.autogr[i] == null) {
				// The first ten cars come from one of two sources chosen by TEST, and higher
				// indices come from autoID.
				if (i < 10) {
					if (BHEngine.TEST == 765) {
						System.out.println("L11 garaaz write i=" + i + " " + BHEngine.autonimi[i]);
						BHEngine.autogr[i] = new BH3DObject(BHEngine.context, BHEngine.autoID[i], "/focus1", BHEngine.autonimi[i]);

					} else {
						System.out.println("L12 zip faili lugemine:" + BHEngine.context.getResources().getResourceName(BHEngine.focusVert[i]));
						BHEngine.autogr[i] = new BH3DObject(BHEngine.context, "foc.", BHEngine.focusVert[i]);
					}
				} else {
					System.out.println("TL11 muu auto loeb:" + i);
					BHEngine.autogr[i] = new BH3DObject(BHEngine.context, BHEngine.autoID[i]);
				}

				System.out.println("T11 garaaz autogr " + i + " uus senine autogr");
			}

			// The body texture is reloaded on every context, with the per-car blend flag from
			// autob.
			BHEngine.autogr[i].loadTexture(gl1, BHEngine.autokerePIC[i], BHEngine.context, BHEngine.autob[i]);// blend

			if (i == 7 || i == 5 || i == 8) {

				if (BHEngine.autopohi == null) {
					BHEngine.autopohi = new BH3DObject[9];
				}
				if (BHEngine.autopohi[i] == null) {
					BHEngine.autopohi[i] = new BH3DObject(BHEngine.context, BHEngine.autopohiID[i]);
				}
				BHEngine.autopohi[i].loadTexture(gl1, BHEngine.autopohiPICID[i], BHEngine.context, false);
			}
			setTimeStop("garaaz autogr loetud nr:" + i);

			// Because this sits inside the car loop, the shadow and needle textures are loaded
			// again on every pass.
			if (BHEngine.autoVari == null) {
				BHEngine.autoVari = new BHRuutDynamic[1];
				BHEngine.autoVari[0] = new BHRuutDynamic(BHEngine.context, BHEngine.autoVariCol[0]);
			}
			BHEngine.autoVari[0].loadTexture(gl1, BHEngine.autoVariPIC[0], BHEngine.context, false);
			BHEngine.autoVari[0].setBlend(true);
			BHEngine.autoVari[0].setLightBlend(false);

			if (BHEngine.bDebugMode)
				System.out.println("MK3371 onSurfaceCreated() algab jälle spidoosuti tsykkel");
			if (BHEngine.spidoosuti == null) {
				BHEngine.spidoosuti = new BHRuutDynamic[10];
			}

			for (int i2 = 5; i2 < BHEngine.spidoosuti.length; i2++) {
				if (BHEngine.spidoosuti[i2] == null) {
					BHEngine.spidoosuti[i2] = new BHRuutDynamic(BHEngine.context, BHEngine.spidoOsuti);
				}
				if (i2 == 6)
					BHEngine.spidoosuti[i2].loadTexture(gl1, BHEngine.spidoOsutiPIC[1], BHEngine.context, false);
				else
					BHEngine.spidoosuti[i2].loadTexture(gl1, BHEngine.spidoOsutiPIC[0], BHEngine.context, false);
				BHEngine.spidoosuti[i2].setBlend(true);
				BHEngine.spidoosuti[i2].setLightBlend(true);
			}
			if (BHEngine.bDebugMode)
				System.out.println("MK3371 onSurfaceCreated() spidoosuti(" + i + ") loetud");
			if (BHEngine.spidokate == null) {
				BHEngine.spidokate = new BHRuutDynamic(BHEngine.context, BHEngine.spidoKate);
				BHEngine.spidokate.loadTexture(gl1, BHEngine.spidoKatePIC, BHEngine.context, false);
				BHEngine.spidokate.setBlend(true);
				BHEngine.spidokate.setLightBlend(false);
				if (BHEngine.bDebugMode)
					System.out.println("MK3371 onSurfaceCreated() spidokakate oli null ja loeti uuesti");
			}
			if (BHEngine.bDebugMode)
				System.out.println("MK3371 onSurfaceCreated() spidokakate loetud");

			setTimeStop("garaaz autogrKere loetud nr:" + i);

		}
		if (BHEngine.bDebugMode)
			System.out.println("MK3371 onSurfaceCreated() autode tsykkel lõppes ");
		setTimeStop("MK3371 garaaz  ----- tsykkel loetud -----");

		// Marks loading as finished and puts fixed values into the three progress bars.
		BHEngine.iGaraasLoading = 3;
		BHEngine.probar1_SPEED.setMax(100);
		BHEngine.probar1_SPEED.setProgress(60);
		BHEngine.probar2_HANDLING.setProgress(20);
		BHEngine.probar3_BRAKE.setProgress(30);

		// a lift on its way keeps its press, so that it comes back up
		if (BHEngine.iGaraazLiigub == 0) BHEngine.iGaraazStatus = 0;
		BHEngine.bAutoOstmine = true;

		if (BHEngine.bDebugMode)
			System.out.println("MK3371 bAuto trueks 8");
		BHEngine.bCockpit = false;

		if (BHEngine.bDebugMode)
			System.out.println("MK3371 onSurfacecheckifContectCube");
		mContextSupportsCubeMap = checkIfContextSupportsCubeMap(gl1);
		// Reflection is used only when the cube map extension exists and iAndroidVersioon is below
		// 30.
		if (mContextSupportsCubeMap && BHEngine.iAndroidVersioon < 30) {
			bLaikeSysteem = true;
		} else {
			bLaikeSysteem = false;
			System.out.println("MK335 läikesüsteem false sest android: ja CubemappSupport:" + mContextSupportsCubeMap);
		}
		BHEngine.minuAuto.setReset();

		// The chained assignment sets minuAuto.z and AutoZ to -3.5. The next line sets AutoZ back
		// to 0, while minuAuto.z stays at -3.5.
		BHEngine.minuAuto.z = BHEngine.AutoZ = -3.5f;
		BHEngine.minuAuto.y = BHEngine.AutoY = -0.15f;
		BHEngine.AutoZ = 0f;

		BHEngine.AutoY = -.15f;
		BHEngine.iCamStatus = 0;
		BHEngine.iCockpitClock = 0;
		BHEngine.dzCamTagasi = false;
		BHEngine.bCockpit = false;
		System.out.println("T59 cc surfchanged set dzTagasiFalse, Z -3.5ks");
		BHEngine.AutoX = 0.0f;
		BHEngine.bAlgus = true;

		BHEngine.minuAuto.x = 0.0f;

		// bCockpit was set false just above, so the else branch runs and the car goes to z = -3.5.
		if (BHEngine.bCockpit) {
			BHEngine.minuAuto.z = 0;
			doSetCockpit();
		} else {
			BHEngine.minuAuto.z = -3.5f;
			doSetCockpit();
		}

		if (mContextSupportsCubeMap) {
			// The six resources are passed in the face order generateCubeMap expects, +X to -Z.
			int[] textures = { R.drawable.skyecubemap0, R.drawable.skyecubemap1, R.drawable.skyecubemap2, R.drawable.skyecubemap3, R.drawable.skyecubemap4, R.drawable.skyecubemap5 };
			mCubeMapTextureID = generateCubeMap(gl1, textures);
		} else {
			System.out.println("error mingi jama ju");
			// Without a cube map, bLaige is cleared, and doGaraaziLiigutused sets it true again
			// only after its countdown.
			BHEngine.bLaige = false;
		}

		BHEngine.bTeineMang = true;
		Settingud.SetPrefBooleanVana("bTeineMang", true, BHEngine.context);
		if (BHEngine.bDebugMode) {
			System.out.println("MK3379 onSurfaceCreated() tehtud, garaaz täielikult loetud---------------");
			System.out.println("MK3371 --- autoOstmine:" + BHEngine.bAutoOstmine);
		}
	}

	/**
	 * Places the car 3.5 units ahead of the outside camera, or at z = 0 for the inside view.
	 */
	private void doSetCockpit() {

		if (BHEngine.bCockpit) {

			BHEngine.minuAuto.z = 0;
			System.out.println("T59 cc dosetcockpit 0 ks" + " z=" + BHEngine.minuAuto.z);
		} else {
			BHEngine.minuAuto.z = -3.5f;
			System.out.println("T59 cc dosetcockpit 3.5ks" + " z=" + BHEngine.minuAuto.z);
		}
	}

}
