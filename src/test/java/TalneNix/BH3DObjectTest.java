/*
 * Loads every raw mesh resource that a public static int or int[] field of BHEngine points at,
 * draws it through a recording GL10 proxy, and checks the geometry the loaders hand to GL. It also
 * checks how one hand-written OBJ text loads, and that Utils.getTaevasColor matches a pixel of
 * each sky image. The proxy writes into the fields below on every draw, so nulli must run before
 * each draw and kontrolliKolmnurki reads the results afterwards.
 */
package TalneNix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Chipset.Utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;

import games.traffic.racing.in.car.BHEngine;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shipped meshes as the loaders read them, and the fog colour taken from the sky images.
 */
@RunWith(RobolectricTestRunner.class)
public class BH3DObjectTest {

	/**
	 * The Robolectric application, so resource ids resolve against the app's own res folder.
	 */
	private final Context c = RuntimeEnvironment.getApplication();

	// what draw hands to GL: the vertex array, the normal and texture arrays, the drawn corners
	private FloatBuffer punktid;
	/**
	 * Counts are taken from buffer capacity, not from remaining(), so they do not depend on where
	 * the buffer's position stands.
	 */
	private int iNormaale, iTekstuuriPunkte, iNurki, iRuute;
	private final List<Integer> indeksid = new ArrayList<Integer>();

	/**
	 * A dynamic proxy for GL10: each call is routed through this switch, and any method not listed
	 * is simply ignored.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (p, m, a) -> {
				switch (m.getName()) {
				case "glVertexPointer":
					// In glVertexPointer(size, type, stride, pointer) the buffer is argument 3;
					// only the last buffer set is kept.
					punktid = (FloatBuffer) a[3];
					break;
				case "glNormalPointer":
					// In glNormalPointer(type, stride, pointer) the buffer is argument 2; three
					// floats per normal, so 9 floats count as 3 normals.
					iNormaale = ((Buffer) a[2]).capacity() / 3;
					break;
				case "glTexCoordPointer":
					// Two floats per texture coordinate, so a capacity of 8 counts as 4 points.
					iTekstuuriPunkte = ((Buffer) a[3]).capacity() / 2;
					break;
				case "glDrawElements":
					// The count argument is summed over every call; each index is read by absolute
					// get and masked, so a short stored as -1 is recorded as 65535.
					iNurki += (Integer) a[1];
					for (int i = 0; i < (Integer) a[1]; i++) indeksid.add(((ShortBuffer) a[3]).get(i) & 0xffff);
					break;
				case "glDrawArrays":
					assertEquals(GL10.GL_TRIANGLE_STRIP, ((Integer) a[0]).intValue());
					// Argument 1 is the first vertex, so the n-th strip (counting from 0) must
					// start at vertex 4n: 0, 4, 8 and so on.
					assertEquals(4 * iRuute, ((Integer) a[1]).intValue());
					iRuute++;
					break;
				default:
				}
				return null;
			});

	/**
	 * Without this reset, corner counts and indices from an earlier mesh would be added to the
	 * next one.
	 */
	private void nulli() {
		punktid = null;
		iNormaale = iTekstuuriPunkte = iNurki = iRuute = 0;
		indeksid.clear();
	}

	/** Every triangle drawn stands on real vertices and has an area. */
	private void kontrolliKolmnurki(String nimi) {
		// Three floats per vertex, so 36 floats give 12 vertices.
		int n = punktid.capacity() / 3;
		// A positive multiple of 3 means the drawn corners form whole triangles.
		assertTrue(nimi, iNurki > 0 && iNurki % 3 == 0);
		assertEquals(nimi, n, iNormaale);
		assertEquals(nimi, n, iTekstuuriPunkte);
		for (int t = 0; t < indeksid.size(); t += 3) {
			float[][] v = new float[3][];
			for (int k = 0; k < 3; k++) {
				int i = indeksid.get(t + k);
				// Indices are unsigned after masking, so only the upper bound needs a check.
				assertTrue(nimi, i < n);
				v[k] = new float[] {punktid.get(3 * i), punktid.get(3 * i + 1), punktid.get(3 * i + 2)};
			}
			float ax = v[1][0] - v[0][0], ay = v[1][1] - v[0][1], az = v[1][2] - v[0][2];
			float bx = v[2][0] - v[0][0], by = v[2][1] - v[0][1], bz = v[2][2] - v[0][2];
			// The cross product of the two edges from vertex 0; its squared length is zero only
			// when the three points are collinear or repeated.
			float cx = ay * bz - az * by, cy = az * bx - ax * bz, cz = ax * by - ay * bx;
			// For (0,0,0), (1,0,0), (0,1,0) the edges are (1,0,0) and (0,1,0), the cross product
			// is (0,0,1) and its squared length is 1, so the triangle passes.
			assertTrue(nimi + " triangle " + t / 3, cx * cx + cy * cy + cz * cz > 0f);
		}
	}

	@Test
	public void everyMeshThatTheEngineNamesLoads() throws Exception {
		// the renderer reads these as quad strips (TSAknad)
		List<Integer> ruudud = new ArrayList<Integer>();
		// These ids are drawn as quad strips by TSAknad, not by BH3DObject.
		for (int[] ids : new int[][] {BHEngine.TEE_FILE_ID, BHEngine.MURU_FILE_ID, BHEngine.MURUYKS_FILE_ID}) {
			for (int id : ids) ruudud.add(id);
		}
		int iObj = 0, iZip = 0;
		// getFields returns only public fields, including inherited ones.
		for (Field f : BHEngine.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) continue;
			int[] ids;
			if (f.getType() == int.class) ids = new int[] {f.getInt(null)};
			else if (f.getType() == int[].class && f.get(null) != null) ids = (int[]) f.get(null);
			else continue;
			for (int id : ids) {
				TypedValue v = new TypedValue();
				try {
					// With resolveRefs set, references are followed; int constants that are not
					// resource ids throw and are skipped.
					c.getResources().getValue(id, v, true);
				} catch (Resources.NotFoundException e) {
					continue;
				}
				// Only files under res/raw/ are meshes; drawables and other values are skipped.
				if (v.string == null || !v.string.toString().startsWith("res/raw/")) continue;
				String sFail = v.string.toString();
				String nimi = f.getName() + " " + sFail;
				nulli();
				if (ruudud.contains(id)) {
					TSAknad o = new TSAknad(c, id);
					o.draw(gl);
					assertTrue(nimi, iRuute > 0);
					// Four vertices per quad: three strip draws must come with 12 vertices and 12
					// texture points.
					assertEquals(nimi, 4 * iRuute, punktid.capacity() / 3);
					assertEquals(nimi, 4 * iRuute, iTekstuuriPunkte);
				} else if (sFail.endsWith(".zip")) {
					new BH3DObject(c, "foc.", id).draw(gl);
					kontrolliKolmnurki(nimi);
					iZip++;
				} else if (sFail.endsWith(".obj")) {
					new BH3DObject(c, id).draw(gl);
					kontrolliKolmnurki(nimi);
					iObj++;
				} else {
					// A raw file that is neither a strip id, a .zip nor an .obj fails, so a new
					// raw mesh named by BHEngine needs one of these loaders.
					fail(nimi + ": no mesh loader reads it");
				}
			}
		}
		// Both loader paths must have run at least once.
		assertTrue(iObj > 0 && iZip > 0);
	}

	@Test
	public void aFaceWithAMissingTextureCoordinateIsSkippedAndTheNextFaceKeepsItsPlace() {
		// Only one vt line exists, so the first face's "2/2/1" names a texture coordinate that is
		// missing.
		final String obj = "v 0 0 0\nv 1 0 0\nv 0 1 0\nvt 0 0\nvn 0 0 1\n"
				+ "f 1/1/1 2/2/1 3/1/1\nf 1/1/1 2/1/1 3/1/1\n";
		final Resources r = c.getResources();
		// Any raw resource id opens this text, which is why id 1 below works.
		Context k = new ContextWrapper(c) {
			@Override
			public Resources getResources() {
				return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new ByteArrayInputStream(obj.getBytes());
					}
				};
			}
		};
		nulli();
		new BH3DObject(k, 1).draw(gl);
		float[] oodatud = {0, 0, 0, 1, 0, 0, 0, 1, 0};
		for (int i = 0; i < oodatud.length; i++) assertEquals(oodatud[i], punktid.get(i), 0f);
		// The check on face geometry is not run here, since the trailing 0,0,0 triangle has no
		// area.
		assertEquals(Arrays.asList(0, 1, 2, 0, 0, 0), indeksid);
	}

	@Test
	public void theFogColourIsTheSkyImagesPixel() {
		for (int i = 0; i < BHEngine.taevasPIC.length; i++) {
			Bitmap b = BitmapFactory.decodeResource(c.getResources(), BHEngine.taevasPIC[i]);
			// Integer division: for a 100 by 90 image the pixel at (50, 30) is read.
			int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 3);
			// Each channel is divided by 255 with alpha 1, and the comparison is exact.
			assertArrayEquals(new float[] {Color.red(p) / 255f, Color.green(p) / 255f, Color.blue(p) / 255f, 1f},
					Utils.getTaevasColor(i, c), 0f);
		}
		// One below and one past the valid range; the AssertionError from fail() is not caught by
		// the catch below, so a missing exception fails the test.
		for (int i : new int[] {-1, BHEngine.taevasPIC.length}) {
			try {
				Utils.getTaevasColor(i, c);
				fail("index " + i);
			} catch (IllegalArgumentException e) {
				// rejected
			}
		}
	}
}
