/*
 * Builds triangle meshes for fixed-function OpenGL ES 1.x and draws them with an optional texture
 * and blending. Mesh data comes from one of three constructors. The first parses a text resource
 * of v, vt, vn and f lines into per-corner arrays, the second does the same and also writes those
 * arrays as binary files to external storage, and the third reads such files back from a zipped
 * raw resource. Each constructor then copies the arrays into direct native-order buffers, which
 * the draw methods pass to the GL pointer calls and glDrawElements. Blend and LightBlend choose
 * the blend function at draw time, and loadTexture or setTexture supply the texture id that
 * draw(GL10) binds.
 */
package TalneNix;

import android.content.Context;
import games.traffic.racing.in.car.Face;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An object loader that loads meshes from raw resources.
 */
public class BH3DObject {
	/**
	 * Direct buffers holding copies of the arrays below; GL reads from these, not from the arrays.
	 */
	private FloatBuffer normalBuffer;
	private ShortBuffer indexBuffer;
	/**
	 * Flat arrays with one entry set per triangle corner: three floats per vertex, three per
	 * normal and two per texture coordinate.
	 */
	private float[] vertices, normals, texture;
	private FloatBuffer textureBuffer;
	private FloatBuffer vertexBuffer;
	/**
	 * One index per corner; its length is the element count passed to every glDrawElements call.
	 */
	private short[] indices;

	/**
	 * Blend makes the draw methods enable GL_BLEND. LightBlend then picks additive GL_ONE, GL_ONE
	 * when true and alpha blending GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA when false.
	 */
	private boolean Blend = false;
	private boolean LightBlend = true;
	/**
	 * Set by loadTexture once its input stream closes without error, whether or not the bitmap
	 * decoded.
	 */
	public boolean bLoetud = false;
	/**
	 * A one-element array so glGenTextures can write the new name into it; setTexture also stores
	 * ids here.
	 */
	private int [] textures = new int [1];

	/**
	 * Prepares the object from the given obj resource.
	 */
	public BH3DObject (Context context, int resourceId) {
		// Must run first, because it creates and fills all four arrays that the buffer copies
		// below read.
		readObjFile(context, resourceId);
		/*
		 * Converting vertices list to ByteBuffer, and pass it to vertexBuffer.
		 * Each float takes 4 bytes.
		 */
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		// Native byte order lets the GL driver read the floats as they lie in memory.
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		// put leaves the position after the last float; rewinding to 0 makes GL start reading at
		// the first vertex.
		vertexBuffer.position(0);

		// Normals get the same treatment, three floats per corner.
		ByteBuffer nbyteBuf = ByteBuffer.allocateDirect(normals.length * 4);
		nbyteBuf.order(ByteOrder.nativeOrder());
		normalBuffer = nbyteBuf.asFloatBuffer();
		normalBuffer.put(normals);
		normalBuffer.position(0);		

		// Texture coordinates take two floats per corner, so this buffer is two thirds the size of
		// the vertex buffer.
		ByteBuffer tbyteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		tbyteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = tbyteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		/*
		 * Same as before, but each short takes 2 bytes.
		 */
		ByteBuffer indexBuf = ByteBuffer.allocateDirect(indices.length * 2);
		indexBuf.order(ByteOrder.nativeOrder());
		indexBuffer = indexBuf.asShortBuffer();
		indexBuffer.put(indices);
		// Rewound for the same reason as the float buffers.
		indexBuffer.position(0);

	}
	
	/**
	 * Prepares the object from the given obj resource and writes its arrays to
	 * files named path2 + "._ver", "._nor", "._tex" and "._ind" in the
	 * directory path1 on external storage.
	 */
	public BH3DObject (Context context, int resourceId, String path1, String path2) {
		// Same parsing and buffer setup as the first constructor, except that each array is
		// written to its own file right after its buffer is built.
		readObjFile(context, resourceId);
		/*
		 * Converting vertices list to ByteBuffer, and pass it to vertexBuffer.
		 * Each float takes 4 bytes.
		 */
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		
		DataOutputStream file=null; 
		try { 
			File extStore = Environment.getExternalStorageDirectory(); 
			// path1 is appended to the absolute storage path as plain text, so "/models" gives
			// <storage>/models; mkdirs also creates any missing parent directories.
			File Dir = new File(extStore.getAbsolutePath() + path1); 
			if (!Dir.exists()) { 
				Dir.mkdirs();
			} 
			String fileName = path2 + "._ver"; 
			File file2 = new File(Dir, fileName);
			// Opening the file can throw FileNotFoundException, which skips to the catch, leaves
			// this array unwritten and lets construction go on.
			FileOutputStream foutSD = new FileOutputStream(file2);
			file = new DataOutputStream(foutSD); 
			// Each float is written as 4 big-endian bytes with no header, so the file length
			// divided by 4 is the element count that the zip constructor expects. A failed write
			// is logged and the loop moves on to the next value.
			for (int i=0;i<vertices.length;i++)
			try {
				file.writeFloat(vertices[i]); 
				} catch (IOException e1) { 
				e1.printStackTrace(); 
				} 
			try { 
				// Errors from flushing or closing are ignored.
				file.flush(); 
				file.close(); 
				} catch (Exception e) { 
				} 
		} catch (FileNotFoundException e) { 
			e.printStackTrace(); 
		}  
		
		ByteBuffer nbyteBuf = ByteBuffer.allocateDirect(normals.length * 4);
		nbyteBuf.order(ByteOrder.nativeOrder());
		normalBuffer = nbyteBuf.asFloatBuffer();
		normalBuffer.put(normals);
		normalBuffer.position(0);		
		
		try { 
			File extStore = Environment.getExternalStorageDirectory(); 
			File Dir = new File(extStore.getAbsolutePath() + path1); 
			if (!Dir.exists()) { 
				Dir.mkdirs();
			} 
			// Normal dump, 4 bytes per float, in the same directory.
			String fileName = path2 + "._nor"; 
			File file2 = new File(Dir, fileName);
			FileOutputStream foutSD = new FileOutputStream(file2);
			
			file = new DataOutputStream(foutSD); 
				for (int i=0;i<normals.length;i++)
				try {
					file.writeFloat(normals[i]); 
					} catch (IOException e1) { 
					e1.printStackTrace(); 
					} 
				try { 
					file.flush(); 
					file.close(); 
					} catch (Exception e) { 
					} 
			} catch (FileNotFoundException e) { 
				e.printStackTrace(); 
			}  

		ByteBuffer tbyteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		tbyteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = tbyteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		try { 
			File extStore = Environment.getExternalStorageDirectory(); 
			File Dir = new File(extStore.getAbsolutePath() + path1); 
			if (!Dir.exists()) { 
				Dir.mkdirs();
			} 
			// Texture-coordinate dump, 4 bytes per float.
			String fileName = path2 + "._tex"; 
			File file2 = new File(Dir, fileName);
			FileOutputStream foutSD = new FileOutputStream(file2);
			
			file = new DataOutputStream(foutSD); 
				for (int i=0;i<texture.length;i++)
				try {
					file.writeFloat(texture[i]); 
					} catch (IOException e1) { 
					e1.printStackTrace(); 
					} 
				try { 
					file.flush(); 
					file.close(); 
					} catch (Exception e) { 
					} 
			} catch (FileNotFoundException e) { 
				e.printStackTrace(); 
			}  
		
		/*
		 * Same as before, but each short takes 2 bytes.
		 */
		ByteBuffer indexBuf = ByteBuffer.allocateDirect(indices.length * 2);
		indexBuf.order(ByteOrder.nativeOrder());
		indexBuffer = indexBuf.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);

		try { 
			File extStore = Environment.getExternalStorageDirectory(); 
			File Dir = new File(extStore.getAbsolutePath() + path1); 
			if (!Dir.exists()) { 
				Dir.mkdirs();
			} 
			// Indices are written with writeShort, 2 bytes each, so this file's size divided by 2
			// gives the index count.
			String fileName = path2 + "._ind"; 
			File file2 = new File(Dir, fileName);
			FileOutputStream foutSD = new FileOutputStream(file2);
			
			file = new DataOutputStream(foutSD); 
				for (int i=0;i<indices.length;i++)
				try {
					file.writeShort(indices[i]); 
					} catch (IOException e1) { 
					e1.printStackTrace(); 
					} 
				try { 
					file.flush(); 
					file.close(); 
					} catch (Exception e) { 
					} 
			} catch (FileNotFoundException e) { 
				e.printStackTrace(); 
			}  
		
	}

	/**
	 * Loads the vertex, index, normal and texture arrays from a zipped raw
	 * resource and wraps them into buffers.
	 */
	public BH3DObject (Context context, String path2, int resourceId) {
		int ii = 0;
		System.out.println("T67 katse algus ");
		// The raw resource is read as a zip archive whose entries are matched by the name suffixes
		// _ver, _ind, _nor and _tex, in any order. Entries with other names are passed over
		// without being read.
		InputStream inputStream = context.getResources().openRawResource(resourceId);
		System.out.println("T67 zipi nimi= "+context.getResources().getResourceName(resourceId));
		
		ZipInputStream zis = new ZipInputStream(inputStream);
				
		BufferedInputStream bi = new BufferedInputStream(zis);
		// DataInputStream reads big-endian values, which matches the byte order the dumping
		// constructor wrote.
		DataInputStream file=new DataInputStream(bi);
       try { 
    	   ZipEntry ze = null; 
    	    while ((ze = zis.getNextEntry()) != null) { 
    	    	String za=ze.getName();
    	    	// Each array length comes from the entry's uncompressed size; for example, a
    	    	// 4800-byte _ver entry gives 1200 floats, which is 400 vertices.
    	    	int size=(int) ze.getSize();
    	    	if (za.endsWith("_ver")){
    	    		System.out.println("T67 pakis vertised:"+za+" size2 "+(ze.getSize()/4));
    	    		try{
    	    			System.out.println("T67 malu algus ");
    	    			// A read error inside this block is logged, the array stays partly filled,
    	    			// and the loop goes on to the next entry.
    	    			vertices = new float[size/4];
    	    			int za1 = vertices.length;
    	    				System.out.println("T67 malu lopp ");
    	    				System.out.println("T67 lugemistsykkel algab vertices ");
    	    				for (int i = 0; i < za1 ; i++) {
    	    					 vertices[i] = file.readFloat();
    	    					 } 
    	    				System.out.println("T67 lugemistsykkel loppes vertices ");
    	    				}
    	    			catch (Exception e){System.out.println("T67 ii="+ii+" ze getsize="+ze.getSize());System.out.println("T67 read vertice error ja " + e.getLocalizedMessage()+"ze.getsize="+ze.getSize());}
    	    	}
     	    	if (za.endsWith("_ind")){ 
    	    		System.out.println("T67 pakis indiced:"+za+" size2 "+(ze.getSize()/2));
    	    		try{
    	    				// Indices are 2 bytes each, so the entry holds size/2 of them.
    	    				indices = new short[size/2];
    	    				int za1 = indices.length;
    	    				System.out.println("T67 indices faili suurus "+za1);
    	    				for (int i = 0; i < za1 ; i++) {
    	    						indices[i] = file.readShort();
    	    						}
    	    				}
    	    			
    	    			catch (Exception e){System.out.println("T67 read error " + e.getLocalizedMessage());}
    	    	}
    	    	if (za.endsWith("_nor")){
    	    		System.out.println("T67 pakis normalid:"+za+" size2 "+(ze.getSize()/4));
    	    		try{
	    	    		// Normals are 4 bytes per float, like the vertices.
	    	    		normals = new float[size/4];
	    				int za1 = normals.length;
	    				System.out.println("T67 normals faili suurus "+za1);
	    				for (int i = 0; i < za1 ; i++) { 
	    					 normals[i] = file.readFloat(); 
	    					 } 
	    				}
    	    			catch (Exception e){
    	    				System.out.println("T67 read error " + e.getLocalizedMessage());
    	    				}
    	    		}
    	    	if (za.endsWith("_tex")){
		    		System.out.println("T67 pakis tekstures:"+za+" size2 "+(ze.getSize()/4));
	    			try{
		    				// Texture coordinates are also 4 bytes per float, two per corner.
		    				texture = new float[size/4];
		    				int za1 = texture.length;
		    				System.out.println("T67 texture faili suurus "+za1);
		    				for (int i = 0; i < za1 ; i++) { 
		    					 texture[i] = file.readFloat(); 
		    					 } 
		    				} 
	    			
	    			catch (Exception e){
	    				System.out.println("T67 read error " + e.getLocalizedMessage());
	    				}
	    			}
    	    	}    	  	
       		} 
       catch (IOException e1) {
    	   System.out.println("T67 error lugemisel"+e1.getLocalizedMessage());
    	   e1.printStackTrace();
    	   
    		}
       finally {
           try {
        	   // Closing the zip stream also closes the resource stream it wraps.
        	   zis.close();
        	   
           		}
           catch (IOException e) {
        	   System.out.println("T67 error zis.close"+e.getLocalizedMessage());
        	   e.printStackTrace();
           	}
       	}
       
       System.out.println("T67 tavalugemine jätkub");
		
		// The archive must contain all four entries, because every array is read for its length
		// here.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		ByteBuffer nbyteBuf = ByteBuffer.allocateDirect(normals.length * 4);
		nbyteBuf.order(ByteOrder.nativeOrder());
		normalBuffer = nbyteBuf.asFloatBuffer();
		normalBuffer.put(normals);
		normalBuffer.position(0);		
		
		ByteBuffer tbyteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		tbyteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = tbyteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		/*
		 * Same as before, but each short takes 2 bytes.
		 */
		ByteBuffer indexBuf = ByteBuffer.allocateDirect(indices.length * 2);
		indexBuf.order(ByteOrder.nativeOrder());
		indexBuffer = indexBuf.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);
	}

	public void setBlend (boolean value) {
		// Read by each draw method on its next call.
		Blend = value;
	}

	public void setLightBlend (boolean value) {
		// Matters only while Blend is true.
		LightBlend = value;
	}

	public void setTexture (int value) {
		// Replaces the id that draw(GL10) binds; no GL texture is created here.
		textures[0] = value;
	}

	public int getTexture () {
		return textures[0];
	}

	/**
	 * Parses the specified obj file in Wavefront's obj file format.
	 */
	private void readObjFile (Context context, int resourceId) {

		try {
			context.getResources().getString(resourceId).toLowerCase();
		}
		catch (Exception e) {
			System.out.print("err"+e.getLocalizedMessage());
		}
		
		// The resource is read as text, one record per line.
		InputStream inputStream = context.getResources()
				.openRawResource(resourceId);
		System.out.println("obj file");
		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;

		// Parsed positions, normals and texture coordinates in file order, so the 1-based OBJ
		// indices minus one address them directly.
		ArrayList<Vector3> vertices1 = new ArrayList<Vector3>();
		ArrayList<Vector3> normals1 = new ArrayList<Vector3>();
		ArrayList<Vector2> coords1 = new ArrayList<Vector2>();
		ArrayList<Face> faces1 = new ArrayList<Face>();

		/*
		 * v float float float
		 * vt float float
		 * vn float float float
		 */

		try
		{
			while ((line = buffreader.readLine()) != null) {
				// Tokens are split on runs of whitespace. A line with leading whitespace therefore
				// yields an empty first token and matches none of the cases below.
				String[] tokens = line.split("\\s+");
				if (tokens.length > 0) {
					// Vertex
					if (tokens[0].equals("v")) {
						// A line with too few values is logged and skipped; values after the
						// third, such as a w component, are ignored.
						if (tokens.length < 4) {
							System.out.println("Something is wrong with the obj loading");
						}
						else {
							String x = tokens[1];
							String y = tokens[2];
							String z = tokens[3];
							vertices1.add(new Vector3(Float
									.parseFloat(x), Float.parseFloat(y), Float
									.parseFloat(z)));
						}
					}

					// Normal
					if (tokens[0].equals("vn")) {
						if (tokens.length < 4) {
							System.out.println("Something is wrong with the obj loading");
						}
						else {
							String x = tokens[1];
							String y = tokens[2];
							String z = tokens[3];
							normals1.add(new Vector3(Float.parseFloat(x),
									Float.parseFloat(y), Float.parseFloat(z)));
						}
					}

					// Coord
					if (tokens[0].equals("vt")) {
						// Only u and v are kept, and any third value is ignored.
						if (tokens.length < 3) {
							System.out.println("Something is wrong with the obj loading");

						}
						else {
							String u = tokens[1];
							String v = tokens[2];
							coords1.add(new Vector2(Float.parseFloat(u),
											Float.parseFloat(v)));
						}
					}

					// Face (triangular only)
					if (tokens[0].equals("f")) {
						// Only triangles are accepted, which means exactly three corner tokens
						// after "f". Quads and larger polygons are logged and dropped.
						if (tokens.length != 4) {
							System.out.println("Something is wrong with the obj loading");
						}
						else {
							Face f = new Face();
							for (int i = 1; i < 4; i++) {
								String face = tokens[i];
								// Only corners containing a slash after the first character are
								// parsed. "5/2/7" sets v=4, vt=1 and vn=6; "5//7" has an empty
								// middle part, so vt stays as Face set it; a bare "5" sets
								// nothing.
								if (face.indexOf("/") > 0) {
									String[] indexes = face.split("/");

									if (indexes.length > 0) {
										f.v[i-1] = Integer.valueOf(indexes[0])-1;
									}
									if (indexes.length > 1 && indexes[1].length() > 0)  {
										f.vt[i-1] = Integer.valueOf(indexes[1])-1;
										}
									
									if (indexes.length > 2) {
										f.vn[i-1] = Integer.valueOf(indexes[2])-1;
									}
								}
							}
							faces1.add(f);
						}
					}
				}
			}

			// Every face gets three corners of its own. F faces therefore give 9F vertex floats,
			// 9F normal floats, 6F texture floats and 3F indices; for example, 100 faces give 900,
			// 900, 600 and 300.
			vertices = new float[faces1.size() * 3 * 3];
			normals = new float[faces1.size() * 3 * 3];
			indices = new short[faces1.size() * 3];
			texture = new float[faces1.size() * 3 * 2];

			// ii, ni, ik and vi are write positions in vertices, normals, texture and indices;
			// they advance by 3, 3, 2 and 1 per corner.
			int ii = 0;
			int ni = 0;
			int ik = 0;
			int vi = 0;
			// Slots left over by a skipped face keep index entries 0, so they draw as degenerate
			// triangles at corner 0.
			for (int j = 0; j < faces1.size(); j++){
				// a broken face is reported and skipped: the counters go back to its first corner
				try {
						// An index outside its list throws inside this loop, so a face whose
						// corner points past the parsed vertices, normals or coordinates is
						// dropped whole.
						for (int k = 0; k < 3; k++) {
							vertices[ii] = vertices1.get(faces1.get(j).v[k]).x;
							ii++;
							vertices[ii] = vertices1.get(faces1.get(j).v[k]).y;
							ii++;
							vertices[ii] = vertices1.get(faces1.get(j).v[k]).z;
							ii++;

							normals[ni] = normals1.get(faces1.get(j).vn[k]).x;
							ni++;
							normals[ni] = normals1.get(faces1.get(j).vn[k]).y;
							ni++;
							normals[ni] = normals1.get(faces1.get(j).vn[k]).z;
							ni++;

							texture[ik] = coords1.get(faces1.get(j).vt[k]).x;
							ik++;
							texture[ik] = coords1.get(faces1.get(j).vt[k]).y;
							ik++;

							// Each index equals its own corner number, so drawing walks the arrays
							// in order: 0,1,2 for the first face and 3,4,5 for the next. Stored as
							// short and drawn as GL_UNSIGNED_SHORT, the values 0 to 65535 (up to
							// 21845 faces) map one to one.
							indices[vi] = (short) vi;

							vi++;
						}
				}
				catch (Exception e){
					System.out.println(e.getLocalizedMessage());
					while (vi % 3 > 0) indices[--vi] = 0;
					ii = ni = vi * 3;
					ik = vi * 2;
				}
			}


		} catch (IOException e) {
			// A read error jumps here before the output arrays are created.
			System.out.println("Mingi jama :");
		}
		try { buffreader.close(); } catch (IOException e) { System.out.println("Mingi jama :"); }
	}
    public void texturecoords_only(GL10 gl) {
    	// Sets only the texture-coordinate pointer. Calling texturecoords_init, then this, then
    	// drawelem makes one draw like draw(GL10,int), but without binding a texture, setting
    	// blending or setting shininess.
    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);    	
    }
    public void texturecoords_init(GL10 gl) {
    	// Enables all three client arrays, but sets only the vertex and normal pointers; the
    	// texture pointer comes from texturecoords_only.
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);

		}
    public void drawelem(GL10 gl) {
    	// Draws with whichever pointers are set, then turns off the client arrays, face culling
    	// and blending.
    	gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
    }
    /**
     * Binds and blends as draw(GL10,int) does. When Blend is false it leaves GL_BLEND as earlier
     * calls set it, and it never touches face culling.
     */
    public void drawChatGPT(GL10 gl, int textureId) {
        // Bind the texture
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

        // Enable blending if necessary
        if (Blend) {
            gl.glEnable(GL10.GL_BLEND);
            if (!LightBlend)
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            else
                gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        }

        // Enable client states
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Set up vertex, normal, and texture buffers
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

        // Sets a specular exponent of 6 for both faces; this value stays in GL state after the
        // call.
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 6);

        // Draw elements
        gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);

        // Disable client states
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);

        // Disable blending if it was enabled
        if (Blend) {
            gl.glDisable(GL10.GL_BLEND);
        }
    }

    public void draw(GL10 gl, int textureId) {
		// Binds the given id rather than textures[0].
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		if (Blend) {    // kui globaalselt Blend =true
			gl.glEnable(GL10.GL_BLEND);
			if (!LightBlend)
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			else
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);

		} else {
			// An explicit disable, so blending left on by an earlier draw does not carry over.
			gl.glDisable(GL10.GL_BLEND);
		}

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 6);
       	
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		// Culling and blending are always switched off on exit, whatever they were before the
		// call.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);

	} 
    
	public void draw(GL10 gl) {
		// Same as draw(GL10,int) but uses the stored id and sets no shininess, so the material
		// keeps whatever earlier calls left.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		if (Blend) {    // kui globaalselt Blend =true
			gl.glEnable(GL10.GL_BLEND);
			if (!LightBlend)
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			else
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		} else {
			gl.glDisable(GL10.GL_BLEND);
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Binds no texture and sets no shininess.
	 */
	public void draw2(GL10 gl, boolean cyl) {
		if (Blend) {
			gl.glEnable(GL10.GL_BLEND);
			if (!LightBlend)
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			else
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		} else {
			gl.glDisable(GL10.GL_BLEND);
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		// Only when cyl is true does it draw and disable the client arrays. Otherwise the arrays
		// stay enabled and keep pointing at this object's buffers.
		if (cyl) {
			gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
			}
		// Blending and culling end up disabled in both cases.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
	}
	
	
	/**
	 * Loads the specified texture into a new texture object
	 *
	 * @param resourceId
	 *            Resource id of the texture
	 * @param isMipmap
	 *            whether mipmaps are generated for the texture
	 */
	public void loadTexture (GL10 gl, int resourceId, Context context, boolean isMipmap) {
		// Decodes the raw resource into a Bitmap; the stream is closed in any case.
		InputStream inputStream = context.getResources().openRawResource(resourceId);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			bitmap = null;
		} finally {
			try {
				inputStream.close();
				bLoetud = true;
			} catch (IOException e) {
			}
		}

		// A new texture name is generated on each call and stored in textures[0], replacing any id
		// held before.
		gl.glGenTextures(1, textures, 0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		if (isMipmap)
		{
			// This minification filter samples mipmap levels, so levels beyond 0 must exist; the
			// helper call below builds them from the bitmap.
			gl.glTexParameterf(gl.GL_TEXTURE_2D,gl.GL_TEXTURE_MIN_FILTER,gl.GL_NEAREST_MIPMAP_LINEAR);
			gl.glTexParameterf(gl.GL_TEXTURE_2D,gl.GL_TEXTURE_MAG_FILTER,gl.GL_LINEAR);
                        Radeon4000.generateMipmapsForBoundTexture(bitmap);
		}
		else
		{
			// Without mipmaps, the nearest texel is used when the texture is shrunk.
			gl.glTexParameterf(gl.GL_TEXTURE_2D,gl.GL_TEXTURE_MIN_FILTER,gl.GL_NEAREST);
			gl.glTexParameterf(gl.GL_TEXTURE_2D,gl.GL_TEXTURE_MAG_FILTER,gl.GL_LINEAR);
		}
		  // REPEAT wrapping makes texture coordinates outside 0..1 tile the image.
		  gl.glTexParameterf(gl.GL_TEXTURE_2D,gl.GL_TEXTURE_WRAP_S, gl.GL_REPEAT);
		  gl.glTexParameterf(gl.GL_TEXTURE_2D,gl.GL_TEXTURE_WRAP_T, gl.GL_REPEAT);

		// Uploads level 0 from the bitmap into the bound texture. GL keeps its own copy, so the
		// bitmap's pixels can be recycled right after.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

}
