package games.traffic.racing.in.car;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

	private boolean bTunnel = false;
	float kmx = 2.0f;
	private float yvibra = 0.0f;
	private float yvibraSamm = 0.0f;
	private float yvibraMax = yvibraMaxOrigin;
	private float yvibraMin = -yvibraMaxOrigin;
	private int yvibraSamme = 0;
	private float deltaZavarii = 0.0f;

	/**
	 * Builds the in-car view. The camera is rolled, pitched and yawed with the car, then placed
	 * with gluLookAt, then shifted by the car position and the per-car seat offset.
	 */
	private void drawCameraCockpit(GL10 gl10, boolean bTagantVaade) {

		// The camera roll follows the car's roll exactly.
		BHEngine.Kaamera_KaldeZNurk = BHEngine.AutoKaldeNurk;
		gl10.glLoadIdentity();
		gl10.glRotatef(BHEngine.Kaamera_KaldeZNurk, 0, 0, 1);
		// The pitch combines the camera pitch, the car's pitch and a per-car offset from
		// KaameraYnurgad at the garage car index. The +40 and -40 cancel, leaving a fixed 13.6
		// degrees.
		gl10.glRotatef(-BHEngine.Kaamera_NurkVert + 13.6f + -40
				+ 40 - BHEngine.AutoNurkVert
				+ BHEngine.KaameraYnurgad[BHEngine.iGaraaziAuto], 1, 0,
				0);
		gl10.glRotatef(0 - BHEngine.minuAuto.nurkPoorde, 0, 1, 0);
		gl10.glTranslatef(0, 0, 0);
		BHEngine.CAM_LookatX_Running = 0;
		BHEngine.y = BHEngine.Kaamera_KORGUS_COCKP;

		float dx = BHEngine.kaamera_Xnihe[BHEngine.iGaraaziAuto];
		// deltaZavarii pulls the seat offset along z before it is rotated.
		float dz = BHEngine.kaamera_Znihe[BHEngine.iGaraaziAuto] - deltaZavarii;

		// Rotates the per-car seat offset (dx, dz) by the car's yaw so it stays fixed relative to
		// the car body.
		float dx1 = -dx * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde))
				+ dz * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dz1 = dx * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde))
				+ dz * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		float y = BHEngine.kaamera_korgus_TRANSLATES
				+ BHEngine.kaamera_Ynihe[BHEngine.iGaraaziAuto];
		float dy1 = y * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk)) - dx
				* (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		float dx2 = dx1 * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));

		float dy2 = y * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		float dz2 = dz1 * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));

		float dx3 = dx2 - dy2
				* (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dz3 = dz2 + dy2
				* (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		float vertSin = (float) Math.sin(Math.toRadians(BHEngine.AutoNurkVert));
		float dz4 = dz3 + vertSin
				* (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dx4 = dx3 + vertSin
				* (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// Roll also shifts the eye sideways by 0.2 times sin(roll), turned into world x/z by the
		// yaw.
		float ddx = (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * 0.2f;
		float dx5 = dx4 + ddx * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dz5 = dz4 + ddx * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// dx and dz are reused here as the negated car position for the world translation.
		dx = -BHEngine.AutoX;
		dz = -BHEngine.AutoZOrigin;

		if (bTagantVaade) {

			float eye_x = BHEngine.x;
			float eye_y = BHEngine.y;
			float eye_z = BHEngine.z;
			float lookat_x = BHEngine.lx;
			float lookat_z = BHEngine.lz;
			float h = BHEngine.CameraKorgus;

			// The rear view turns the camera 180 degrees around and tilts it 10 degrees down
			// before the look-at.
			gl10.glRotatef(180, 0, 1, 0);
			gl10.glRotatef(10, 1, 0, 0);
		} else {
			float eye_x = BHEngine.x;
			float eye_y = BHEngine.y;
			float eye_z = BHEngine.z;
			float lookat_x = BHEngine.lx;
			float lookat_z = BHEngine.lz;
			float h = BHEngine.CameraKorgus;
		}

		GLU.gluLookAt(gl10, BHEngine.x + BHEngine.lx, BHEngine.y, BHEngine.z + BHEngine.lz
				+ BHEngine.CameraKorgus, BHEngine.x, BHEngine.y, BHEngine.z,
				BHEngine.CAM_LookatX_Running, 1, 0);

		// Translations come after the rotations and look-at. Because OpenGL multiplies matrices in
		// call order, moving them earlier would move the world along unrotated axes.
		gl10.glTranslatef(dx, dy1, dz);

		gl10.glTranslatef(dx5, 0, dz5);

	}

	private void drawCamera(GL10 gl10) {

		gl10.glLoadIdentity();

		BHEngine.CAM_LookatX_Running = 0.0f;

		// The vibration bounces yvibra by yvibraSamm for yvibraSamme frames. On each bounce the
		// step reverses and the opposite bound shrinks by 20%, so the swing dies down: a max of
		// 1.0 becomes 0.8, then 0.64.
		if (yvibraSamme > 0) {

			yvibra += yvibraSamm;
			if (yvibra > yvibraMax) {
				yvibraSamm *= -1;
				yvibraMin *= 0.80f;
				// The extra step right after reversing brings yvibra back inside the bound in the
				// same frame.
				yvibra += yvibraSamm;
			}
			if (yvibra < yvibraMin) {
				yvibraSamm *= -1;
				yvibraMax *= 0.80f;
				yvibra += yvibraSamm;
			}
			yvibraSamme--;
			BHEngine.y = BHEngine.kaamera_korgus + yvibra;
		} else
			BHEngine.y = BHEngine.kaamera_korgus;

		// alama is the yaw offset for the non-normal test modes: 150 degrees for the top views and
		// -60 for the rest.
		float alama = 0;
		if (BHEngine.TEST == BHEngine.TESTPEALTVAADE
				|| BHEngine.TEST == BHEngine.TESTPEALTVAADENORM) {
			BHEngine.y = 0.7f;
			BHEngine.z = -8f;
			BHEngine.kamera_normeerija = -1.5f;
			alama = 150f;
		} else
			alama = -60f;
		if (BHEngine.TEST == BHEngine.TESTPROOVX) {
			BHEngine.y = BHEngine.proovy + 29;
			BHEngine.z = BHEngine.proovx + 31;
		}

		if (BHEngine.TEST != BHEngine.TESTPROOVX)
			GLU.gluLookAt(gl10, BHEngine.x + BHEngine.lx, BHEngine.y, BHEngine.z + BHEngine.lz,
					BHEngine.x, BHEngine.y, BHEngine.z,
					BHEngine.CAM_LookatX_Running, 1, 0);
		else
			GLU.gluLookAt(gl10, BHEngine.x + BHEngine.lx, BHEngine.y, BHEngine.z + BHEngine.lz,
					BHEngine.x, BHEngine.y, BHEngine.z,
					BHEngine.CAM_LookatX_Running, 1, 0);

		// When AutoX changes sign, the side offset is mirrored as orig minus current. The flag
		// makes this happen once per crossing, not every frame.
		if (BHEngine.AutoX > 0 && !BHEngine.bVasakKaamera) {
			BHEngine.bVasakKaamera = true;
			BHEngine.fVasakuKaameraDX = BHEngine.fVasakKaameraOrig
					- BHEngine.fVasakuKaameraDX;
		}
		if (BHEngine.AutoX < 0 && BHEngine.bVasakKaamera) {
			BHEngine.bVasakKaamera = false;
			BHEngine.fVasakuKaameraDX = BHEngine.fVasakKaameraOrig
					- BHEngine.fVasakuKaameraDX;
		}

		// Per-frame decay of the side offset is fast in a tunnel on the negative side (5%) and
		// slow elsewhere (0.3%).
		if (BHEngine.bTunnel && BHEngine.AutoX < 0)
			BHEngine.fVasakuKaameraDX *= 0.95f;
		else
			BHEngine.fVasakuKaameraDX *= 0.997f;
		// While not crashed, the camera sits at the tunnel offsets. After a crash it uses the
		// crash offsets plus deltas that fade by 1% per frame.
		if (!BHEngine.minuAuto.bCrashed) {

			gl10.glTranslatef(
					BHEngine.kamera_normeerija,
					BHEngine.kaamera_dy_tunnel + 0.42f,
					BHEngine.kaamera_dz_tunnel - 0.3f);

			// kmx is read from the default car's entry on every uncrashed frame. The crash branch
			// reuses the last value read.
			kmx = BHEngine.KaameraNurk[BHEngine.iDefaultAuto];
			float extratest2 = 0.0f;
			if ((BHEngine.TEST == BHEngine.TESTNORMAL)
					|| (BHEngine.TEST == BHEngine.TESTNORMALTEST)
					|| (BHEngine.TEST == BHEngine.TESTPIDURAJAD)
					|| (BHEngine.TEST == BHEngine.TESTEKRAAN)) {
				extratest2 = 0f;
			} else
				extratest2 = alama;

			gl10.glRotatef(BHEngine.kaamera_nurk_tunnel, 1, 0, 0);
			gl10.glRotatef(BHEngine.kaamera_nurk_tunnelY - kmx
					+ extratest2, 0, 1, 0);

		} else {

			if (bTunnel && BHEngine.AutoX > 0)

				gl10.glTranslatef(-BHEngine.kaamera_dx_tunnel
						+ (BHEngine.fVasakKaameraOrig - BHEngine.fVasakuKaameraDX),
						BHEngine.kaamera_dy_avarii + BHEngine.kaamera_dy_delta,
						BHEngine.kaamera_dz_avarii + BHEngine.kaamera_dz_delta);
			else
				gl10.glTranslatef(-BHEngine.kaamera_dx_avarii
						+ (BHEngine.kaamera_dx_delta),
						BHEngine.kaamera_dy_avarii + BHEngine.kaamera_dy_delta,
						BHEngine.kaamera_dz_avarii + BHEngine.kaamera_dz_delta);
			gl10.glRotatef(BHEngine.kaamera_nurk_avarii
					+ BHEngine.kaamera_nurk_delta - kmx, 1, 0, 0);

			// Decaying the deltas here ties the crash camera's settle speed to the frame rate.
			BHEngine.kaamera_dx_delta *= 0.99f;
			BHEngine.kaamera_dy_delta *= 0.99f;
			BHEngine.kaamera_dz_delta *= 0.99f;
			BHEngine.kaamera_nurk_delta *= 0.99f;

		}

	}

	/**
	 * Shows a hint only when none is active. A hint sent while another is counting down is
	 * dropped, not queued.
	 */
	private void infoHint(String sHint, int iPos, int iSek) {

		if (BHEngine.iInfoHoivatudSekonds < 1) {
			BHEngine.iInfoHoivatudSekonds = iSek;
			BHEngine.sInfoToastTxt = sHint;
			BHEngine.iInfoToast = iPos;
		}
	}

	/**
	 * Pads to two digits: 7 becomes "07" and 12 stays "12".
	 */
	private String textNumber(int iLevelMitmes) {

		String sNumber = "";

		if (iLevelMitmes < 10)
			sNumber = "0" + Integer.toString(iLevelMitmes);
		else
			sNumber = Integer.toString(iLevelMitmes);

		return sNumber;

	}

	/**
	 * Draws str as textured quads from a 6x6 glyph atlas, one cell per character: tx is the column
	 * and ty the row, each a multiple of 1/6. For 'B', tx = 5/6 ≈ 0.833 and ty = 4/6 ≈ 0.667.
	 */
	private void drawWrite(GL10 gl10, float x, float y, float z, float scale,
			String str) {
		char c;
		float tx = 0.16666666666666666666666666666667f;
		float ty = 0.0f;
		String str1 = str.toUpperCase();
		str.replace("-1", ":");
		str1.replace('.', ' ');
		str1.replace(':', ' ');
		str1.trim();
		// the glyph offset is kept from the previous character when the character is not in the font
		float Y = 0.04f;
		// Strings longer than 50 characters keep only their first 49.
		if (str1.length() > 50)
			str1 = str1.substring(0, 49);
		// The outer push/pop returns the modelview matrix to the caller unchanged, even though
		// every glyph reloads identity.
		gl10.glPushMatrix();
		for (int i = 0; i < str1.length(); i++) {
			tx = 0.16666666666666666666666666666666f;
			ty = 0.0f;
			c = str1.charAt(i);
			switch (c) {
			case 'A':
				tx *= 4;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'B':
				tx *= 5;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'C':
				tx *= 0;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'D':
				tx *= 1;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'E':
				tx *= 2;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'F':
				tx *= 3;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'G':
				tx *= 4;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'H':
				tx *= 5;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'I':
				tx *= 0;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'J':
				tx *= 1;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'K':
				tx *= 2;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'L':
				tx *= 3;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'M':
				tx *= 4;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'N':
				tx *= 5;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'O':
				tx *= 0;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'P':
				tx *= 1;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'Q':
				tx *= 2;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'R':
				tx *= 3;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'S':
				tx *= 4;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'T':
				tx *= 5;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'U':
				tx *= 0;
				Y = 0.04f;
				break;
			case 'V':
				tx *= 1;
				Y = 0.04f;
				break;
			case ':':
				Y = 0.04f;
				tx *= 4;
				break;
			case 'Y':
				tx *= 3;
				Y = 0.04f;
				break;
			case 'X':
				tx *= 2;
				Y = 0.04f;
				break;
			case '0':
				tx *= 0;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '1':
				tx *= 1;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '2':
				tx *= 2;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '3':
				tx *= 3;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '4':
				tx *= 4;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '5':
				tx *= 5;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '6':
				tx *= 0;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '7':
				tx *= 1;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '8':
				tx *= 2;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '9':
				tx *= 3;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			// Any other character uses column 5 of row 0.
			default:
				tx *= 5;
				break;

			}

			// A space draws nothing but still moves x forward one glyph width.
			if (c != ' ') {
				// Each glyph starts from identity, so x, y and z are absolute positions, not
				// offsets from the caller's matrix.
				gl10.glLoadIdentity();
				gl10.glTranslatef(x, y, z);
				gl10.glScalef(BHEngine.WRITE_SCALER * scale,
						BHEngine.WRITE_SCALER * scale, 1);

				// The glyph cell is chosen through the texture matrix. It must be popped and the
				// mode set back to GL_MODELVIEW, or later draws would sample the atlas with this
				// glyph's offset.
				gl10.glMatrixMode(GL10.GL_TEXTURE);
				gl10.glPushMatrix();
				gl10.glLoadIdentity();
				gl10.glTranslatef(tx, ty + Y, 0.0f);
				// Sampling 0.155 x 0.1 of texture space keeps each quad inside its 1/6 cell with a
				// small margin.
				gl10.glScalef(0.155f, 0.1f, 1.0f);
				BHEngine.write.draw(gl10, 0);
				gl10.glPopMatrix();
				gl10.glMatrixMode(GL10.GL_MODELVIEW);
			}
			// Advance is two scaled units per character. With WRITE_SCALER 0.05 and scale 1,
			// glyphs sit 0.1 apart.
			x += BHEngine.WRITE_SCALER * scale * 2;
		}
		gl10.glPopMatrix();

	}

	/**
	 * Same atlas lookup as drawWrite, but with no scale, no z, no upper-casing and no length
	 * limit.
	 */
	private void drawWrite_old(GL10 gl10, float x, float y, String str) {
		char c;
		float tx = 0.16666666666666666666666666666667f;
		float ty = 0.0f;
		// the glyph offset is kept from the previous character when the character is not in the font
		float Y = 0.04f;
		gl10.glPushMatrix();
		for (int i = 0; i < str.length(); i++) {
			tx = 0.16666666666666666666666666666667f;
			ty = 0.0f;
			c = str.charAt(i);
			switch (c) {
			case 'A':
				tx *= 4;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'B':
				tx *= 5;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'C':
				tx *= 0;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'D':
				tx *= 1;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'E':
				tx *= 2;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'F':
				tx *= 3;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'G':
				tx *= 4;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'H':
				tx *= 5;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'I':
				tx *= 0;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'J':
				tx *= 1;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'K':
				tx *= 2;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'L':
				tx *= 3;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'M':
				tx *= 4;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'N':
				tx *= 5;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'O':
				tx *= 0;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'P':
				tx *= 1;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'Q':
				tx *= 2;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'R':
				tx *= 3;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'S':
				tx *= 4;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'T':
				tx *= 5;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'U':
				tx *= 0;
				Y = 0.04f;
				break;
			case 'V':
				tx *= 1;
				Y = 0.04f;
				break;
			case ':':
				Y = 0.04f;
				tx *= 4;
				break;
			case 'Y':
				Y = 0.04f;
				tx *= 3;
				break;
			case 'X':
				Y = 0.04f;
				tx *= 2;
				break;
			case '%':
				tx *= 5;
				break;
			case '0':
				tx *= 0;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '1':
				tx *= 1;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '2':
				tx *= 2;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '3':
				tx *= 3;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '4':
				tx *= 4;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '5':
				tx *= 5;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '6':
				tx *= 0;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '7':
				tx *= 1;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '8':
				tx *= 2;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '9':
				tx *= 3;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			// Unknown characters fall back to column 0 of row 0.
			default:
				tx *= 0;
				break;

			}

			if (c != ' ') {
				gl10.glLoadIdentity();
				gl10.glTranslatef(x, y, 0);
				gl10.glScalef(BHEngine.WRITE_SCALER, BHEngine.WRITE_SCALER, 1.0f);

				gl10.glMatrixMode(GL10.GL_TEXTURE);
				gl10.glPushMatrix();
				gl10.glLoadIdentity();
				gl10.glTranslatef(tx, ty + Y, 0);
				gl10.glScalef(0.155f, 0.1f, 1);
				BHEngine.write.draw(gl10, 0);
				gl10.glPopMatrix();
				gl10.glMatrixMode(GL10.GL_MODELVIEW);
			}
			x += BHEngine.WRITE_SCALER * 2;
		}
		gl10.glPopMatrix();

	}
}
