/*
 * Holds a textured mesh whose vertex and texture-coordinate arrays are either parsed from the v
 * and vt lines of an OBJ-style raw resource or copied from given arrays, then packed by Init into
 * direct native-order float buffers. loadTexture decodes a bitmap resource into a GL texture,
 * optionally with mipmaps, and draw binds the selected texture slot and renders the vertices as
 * consecutive four-vertex triangle strips. Face and normal lines are ignored, so vertex order in
 * the file alone decides the geometry. Three texture ids are kept, and iMitmesTex selects the one
 * that loadTexture binds and draw uses.
 */
package TalneNix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

// Loads vertices and texture coordinates from an OBJ Corridor model and draws them.
/* Object file comments always start with a '#' character.
Lines beginning with an 'o' character define objects
Lines beginning with a 'v' character define vertices
Lines beginning vt define texture coordinates
Lines beginning with an 'f' character define faces
Lines beginning vn define normals
v -20.37696 40.64930 20.37696
vt 0.000000 0.000000
vn -1.000000 0.000000 0.000000
f 1 1/1/1 2/2/1 3/3/1
*/
// Corridor - Loader class for Corridor models.

public class TSAknad   
  {	 protected FloatBuffer vertexBuffer;	// Corridor vertex buffer.
	 protected FloatBuffer textureBuffer;	// Corridor texture buffer.
	 private float[] vertices;				// Vertex data.
	 /**
	  * Equals vertices.length / 3; draw walks it in steps of 4.
	  */
	 private int vertices_Count = 0;		// Number of vertices in the corridor.
	 private int iMitmesTex = 0;			// Mitmes. tekstuuris on
	 private float[] texture;				// Texture data.
	 // Textures related data
	 protected int[] textures  = new int[3];	// Texture id.
 /**
  * When true, draw uses additive GL_ONE, GL_ONE blending.
  */
 private Boolean blend=true;
                       
	 public TSAknad(Context konteks, int vertexRes)
	 {	// Reads in the vertices and texture coordinates
		// for the Corridor model.
		readCorridorFile (konteks, vertexRes);
		// Init packs the arrays that readCorridorFile just filled.
		Init();	   
	  }
public void setBlend (boolean _iblend) {blend=_iblend; }
	 
	 public TSAknad(float[] inpvertices, float[] inputuv)	 {
		// Copies the given vertices and texture coordinates.

	vertices = new float[inpvertices.length];			
	// Copied, so later edits to the caller's array do not change the mesh.
	for (int i = 0; i < inpvertices.length; i++) vertices[i] = inpvertices[i]; 

	// For example 36 floats give 12 vertices, drawn as three strips of 4.
	vertices_Count = vertices.length / 3; // 3 coords
	texture = new float[inputuv.length];
	for (int i = 0; i < inputuv.length; i++) texture[i] = inputuv[i]; 
	  Init();	   }

	 /**
	  * tekID indexes the three-slot textures array directly.
	  */
	 public void setTekstuurID(int tekstuurID, int tekID) {		 textures[tekID]=tekstuurID;  }
public int get_MitmesTex() {		 return iMitmesTex;  }
	 
	 
public void setMitmesTex (int mitmesVal)  {
		// Values of 3 or more select slot 0, e.g. 5 becomes 0.
		if (mitmesVal<3) iMitmesTex=mitmesVal;
		else iMitmesTex=0;
}

	public int get_Texture() { return textures[0];  }
	 
public int get_Textures(int mitmes) {
		// Same fallback to slot 0 for indices of 3 or more.
		if (mitmes<3)
		return textures[mitmes]; else return textures[0]; }
	 
	 // readCorridorFile()
	 // Reads in the vertices and texture coordinates
	 // for the Corridor model.
private void readCorridorFile(Context konteks, int vertexRes){
		InputStream inputStream = konteks.getResources().openRawResource(vertexRes);
		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;
		String[] tokens;

	ArrayList <Vector3> inVert= new ArrayList<Vector3>();
	ArrayList <Vector2> inTex = new ArrayList<Vector2>();
		
try {
while (( line = buffreader.readLine()) != null)
	{ tokens = line.split("\\s+");
		// Guards whitespace-only lines, which split into an empty array.
		if (tokens.length > 0)
		  { 
		  if (tokens[0].equals("v"))		  {
			// Lines with fewer than three coordinates are logged and skipped; tokens after the
			// third are ignored.
			if (tokens.length < 4) {
				System.out.println("Something is wrong with the Corridor loading");	 } 
			else { // tokens.length >= 4)
			String sy1=tokens[1];  String sy2=tokens[2];  String sy3=tokens[3];
			// A malformed number throws NumberFormatException, which the IOException handler below
			// does not catch.
			inVert.add(new Vector3(Float.parseFloat(sy1), 
			Float.parseFloat(sy2), Float.parseFloat(sy3)));					 }
		                    }
			
		  if (tokens[0].equals("vt")) {
			 // continue drops just this line and keeps reading.
			 if (tokens.length < 3) 
			 {  System.out.println("Something is wrong with the obj loading");  continue;								 }	
			 String sy1=tokens[1];  String sy2=tokens[2];
			 inTex.add(new Vector2(Float.parseFloat(sy1), Float.parseFloat(sy2)));
					   }			  
  }
} 
              // Arrays are sized after the whole file is read, e.g. 8 v lines give 24 floats.
              vertices = new float[inVert.size()*3];
              vertices_Count=vertices.length / 3;
	          texture = new float[inTex.size()*2];
	          int o=0;
            // Flattens each Vector3 into consecutive x, y, z slots.
            for (int i = 0;i < inVert.size() * 3; i=i+3) 
            {vertices[i] = inVert.get(o).x; vertices[i + 1] = inVert.get(o).y; vertices[i + 2] = inVert.get(o).z; o++;  }
	          o=0;
	 
            // The i-th vt line pairs with the i-th v line, since face indices are never read.
            for (int i = 0; i < inTex.size() * 2; i=i+2)
          { texture[i] = inTex.get(o).x; texture[i + 1] = inTex.get(o).y; o++; }
 
  }	    catch(IOException e)
	  {
          System.out.println ("Mingi jama :" );
		   }
// Closing the BufferedReader also closes the wrapped resource stream.
try { buffreader.close(); } catch (IOException e) { System.out.println ("Mingi jama :" ); }
System.out.println("stop here");
}
	
	private void Init() {
	// Four bytes per float; the direct, native-order buffer is what the GL pointer calls read.
	ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
	byteBuf.order(ByteOrder.nativeOrder());
	vertexBuffer = byteBuf.asFloatBuffer();
	vertexBuffer.put(vertices);
	// Rewinds so GL reads from the first float.
	vertexBuffer.position(0);

	ByteBuffer tbBuf = ByteBuffer.allocateDirect(texture.length * 4);
	tbBuf.order(ByteOrder.nativeOrder());
	textureBuffer = tbBuf.asFloatBuffer();
	textureBuffer.put(texture);
	textureBuffer.position(0);
	}  // Init()
	 
	public void loadTexture(GL10 gl, int texRes, Context konteks) {
		// Mipmaps are built by default.
		loadTexture( gl,  texRes,  konteks, /*genBitmapsdraw*/ true);
		 }
			 
	public void loadTexture(GL10 gl, int texRes, Context konteks, boolean genBitmapsdraw)
	{	InputStream is = konteks.getResources().openRawResource(texRes);
		Bitmap bmp=null;
		try  {
		bmp = BitmapFactory.decodeStream(is); }
		catch(Exception e) {}
		finally { try {	is.close();
		is = null; 			} catch(IOException e) {}	}

		// Writes one new texture name into textures[0].
		gl.glGenTextures(1, textures,0);
		// Binds the currently selected slot; the following parameter and upload calls apply to
		// that texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[iMitmesTex]);
		if (genBitmapsdraw)
		{   gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST_MIPMAP_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
			// Generate the mipmap levels
			Radeon4000.generateMipmapsForBoundTexture(bmp);
		}
		else
		{gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); }

		// REPEAT tiles the image for coordinates outside 0..1.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
		// Uploads level 0 from the bitmap, then recycle frees its pixels since GL holds its own
		// copy.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);        bmp.recycle();
	}
	
	public void draw(GL10 gl)	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[iMitmesTex]);
		// Counter-clockwise vertex order marks front faces.
		gl.glFrontFace(GL10.GL_CCW);
		if (blend) {  gl.glEnable(GL10.GL_BLEND);
		              // Adds source color to the framebuffer, so black areas of the texture leave
		              // the background unchanged.
		              gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); }
		             		 else
		 {    gl.glDisable(GL10.GL_BLEND);}
	   gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	   gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
	   gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	   gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	   // Each group of 4 vertices is a separate strip forming a quad of two triangles; 12 vertices
	   // draw strips starting at 0, 4 and 8.
	   for (int i = 0; i < vertices_Count; i=i+4)
	   {gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i, 4); }
	
		// Disabling client arrays, culling and blending afterwards keeps this state from carrying
		// into later drawing.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);		
		gl.glDisable(GL10.GL_BLEND);
	 }
};
