package games.traffic.racing.in.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textured unit quad centred on the origin, drawn as two triangles from indices.
 */
public class BHRuut {
	private FloatBuffer vertexBuffer; 
	private FloatBuffer textureBuffer; 
	
	private float PLAHVATUS_SCALE;
	
    private float x1;
    private float x2;
    private float y1;
    private float y2;

    private float z1;
    private float z2;
    
    private float deltax;
    private float deltaz;
    
	private ByteBuffer indexBuffer; 
	private Boolean blend = true;   
	private int[] Tekstuurid = new int[1]; 


    
	//TRIANLES--
	/* Ühik on üks ja punkt ise keskel */
    public float[] vertices = {
    		-1.0f, -1.0f,  0.0f,	//Vasak-ALL
    		 1.0f, -1.0f,  0.0f,	//Paremal-ALL
             1.0f,	1.0f,  0.0f,	//Paremal-ÜLES
    		-1.0f,	1.0f,  0.0f,	//Vasak-ÜLES
    };

    private float texture[] = {      
	    // Mapping coordinates for the vertices
	    0.0f, 0.0f,		// bottom left  (Vertex 1)
	    1.0f, 0.0f,		// bottom right (Vertex 2)
	    1.0f, 1.0f,		// top right    (Vertex 3)
	    0.0f, 1.0f		// top left     (Vertex 4)
    };		
    
    private byte indices[] = { 
	    0, 1, 2, 
	    0, 2, 3,     
    };  
    
    public BHRuut(){
    	init();
    }
    
    // Copies the given vertices and scales the texture coordinates by hAdjust
    public BHRuut(float[] texture4x4,float hAdjust){ 		
    	   	
    	// texture4x4 must have at most 12 floats, or the vertices array overflows. The vertices
    	// array is per instance, so writing into it affects only this quad.
    	for (int t=0; t< texture4x4.length; t++) {
			vertices[t] = texture4x4[t];  
	    }
    	
    	// Scales every UV by hAdjust. Example: 2.0 gives UVs up to 2, and with GL_REPEAT the
    	// texture tiles twice.
    	for (int t=0; t< texture.length; t++) {
			texture[t] = texture[t] * hAdjust;
	    }    	   	
    	 	
    	// Buffers are built from the arrays at this point, so later edits to vertices or texture
    	// do not reach the GPU.
    	init();
    }
  

    public float get_PLAHVATUSCALE(){
    	return PLAHVATUS_SCALE;
    }
    
    public void set_PLAHVATUSSCALE(float PLAHVATUSSCALE){
    	PLAHVATUS_SCALE = PLAHVATUSSCALE;
    }
    
    /**Koordinadid jooniseks
     * 
     *@param x1 x-telg punktist 1 
     *@param x2 x-telg punktist 2
     *@param y1 y-telg punktist 1 
     *@param y2 y-telg punktist 2
     *@param z1 z-telg punktist 1
     *@param z2 z-telg punktist 2
     */
    public void setCoords(float x1, float x2, float y1, float y2, float z1,float z2){
    	this.x1 = x1;
    	this.x2 = x2;
    	this.y1 = y1;
    	this.y2 = y2;
    	this.z1 = z1;
    	this.z2 = z2;
    	    	
    	// The deltas are kept for Collision, which reuses them with a new origin.
    	this.deltax = x2 - x1;
    	this.deltaz = z2 - z1;
    	
    }
    
    /**Colision korral 1
     * @param x Koordinaat x-teljel
     * @param z Koordinaat z-teljel
     * @param WidhtX Joone laius
     * @param HeightZ Joone kõrgus
     * @param X Kuhu tekkis joon
     * @param Z 
     * @return
     * 
     */
    public int Collision(float x, float z, float WidhtX, float HeightZ, float X, float Z){
        
        int collision = 0;  //Vaikimisi ei kokku
        
        // Overwrites the stored origin, so later collision calls use X and Z. WidhtX and HeightZ
        // are not used; the extent comes from the deltas set by setCoords.
        this.x1 = X;        
        this.z1 = Z;        
        
        //Loe seega suunas vasakult paremale x-ga 
        if (x < x1+deltax && x > x1) {        
        	collision = 1;  
        }      

        // Kui ei paremale ei vasakule suunas liikudes pole kokkuvaringuid
        if (collision <1 ) {
        	return 0;
        };
        
        // Kui kokku ka z-telje suunas, siis on kokks...
        if (collision > 0){
        	if (z < z1+deltaz && z > z1) {
        		collision = 1;
        	}else{
        		collision = 0;
        	}
        }
        	
        return collision;
    }
   
   
  
    private void init(){
	    // a float buffer holding the vertices,
		// 4 bytes per float, for the x, y
		//and z point of every vertex 
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		// GL reads the data in native byte order, so direct native-ordered buffers are needed.
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);	
		 
        ByteBuffer byteBuf2 = ByteBuffer.allocateDirect(texture.length *4);        
        byteBuf2.order(ByteOrder.nativeOrder());         
        textureBuffer = byteBuf2.asFloatBuffer();        
        textureBuffer.put(texture);        
        ((Buffer) textureBuffer).position(0);
        
        // One byte per index, which matches GL_UNSIGNED_BYTE in draw.
        indexBuffer = ByteBuffer.allocateDirect(indices.length);
	    indexBuffer.put(indices);
		((Buffer) indexBuffer).position(0);
    }
    
    public void setBlend(boolean blend) { this.blend = blend;    };
    

	public void draw(GL10 gl) {
		
		// bind the previously generated texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tekstuurid[0]);
		
    	gl.glFrontFace(GL10.GL_CCW);
    	
    	if (blend) {
    		gl.glEnable(GL10.GL_BLEND);
    		// Additive blending: black adds nothing, so the texture reads as light.
    		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
    	} else {
    		gl.glDisable(GL10.GL_BLEND);
    	}
				
	//	Enable the vertex and texture state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		 // Point to our buffers
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		
		//Draw the vertices as triangles, based on the Index Buffer information
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_BYTE,
				indexBuffer);
	
		//Disable the client state before leaving
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);	
		// Culling is switched off after drawing, so any later draw runs with culling disabled.
		gl.glDisable(GL10.GL_CULL_FACE);
	}
	
    /**
	* Load the textures.
	* With bLightBlend the texture gets mipmaps.
	*/
	public void loadTexture(GL10 gl, int resourceID, Context context, boolean bLightBlend) { 
		
		// Decode errors are swallowed, so bmap stays null and texImage2D or recycle then fails.
		InputStream is = context.getResources().openRawResource(resourceID);
		Bitmap	bmap=null; 
		try { 
			bmap  = BitmapFactory.decodeStream(is); 
		} catch(Exception e) { 
			// Ignore. 
		}  
		finally { 
			try { 
				is.close(); 
				}  
			catch(IOException e) { 
				// Ignore. 
				}   
			}
		
		// generate one texture pointer          
		gl.glGenTextures(1, Tekstuurid, 0);   
		
		// ...and bind it to our array
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tekstuurid[0]);
			
			if (bLightBlend) {
				 // The mipmap min filter samples only levels that generateMipmapsForBoundTexture
				 // uploads for the bound texture.
				 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST_MIPMAP_LINEAR);				
				 // Linear filtering in mag mode	
				 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				
				TalneNix.Radeon4000.generateMipmapsForBoundTexture(bmap);	
				
			} else {
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);				
				// NB! Linear filtering in mag mode	
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				
			}

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);									
		
		// Use Android GLUtils to specify a two-dimensional texture image from our bitmap
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmap, 0);

		// Clean up
		bmap.recycle(); 
	}
   
}
