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
 * Quad showing one cell of a texture atlas. The default UVs select the 1/4 by 1/4 cell at the
 * origin.
 */
public class BHRuut4x4 {
	private FloatBuffer vertexBuffer; 
	private FloatBuffer textureBuffer; 
	
	private float PLAHVATUS_SCALE_LOPP;

	private float x1;
    private float x2;
    private float y1;
    private float y2;

    private float z1;
    private float z2;
    
    private float deltax;
    private float deltaz;
    
	private ByteBuffer indexBuffer; // buffer holding the indices
	
	private boolean Blend = false;   
	private boolean bLightBlend = true; 
	
	private int[] Tekstuurid = new int[1]; 

    
    private float vertices[] = {
    		-1.0f, -1.0f,  0.0f,	//0.Vasak-ALL
    		 1.0f, -1.0f,  0.0f,	//1.Paremal-ALL
             1.0f,	1.0f,  0.0f,	//2.Paremal-ÜLES
    		-1.0f,	1.0f,  0.0f,	//3.Vasak-ÜLES
    };
    
    
    private float texture[] = {      
	    // Mapping coordinates for the vertices
	    0.0f, 0.0f,			// bottom left  (Vertex 1)
	    0.25f, 0.0f,		// bottom right (Vertex 2)
	    0.25f, 0.25f,		// top right    (Vertex 3)
	    0.0f, 0.25f		// top left     (Vertex 4)
    };		
    
    private byte indices[] = { 
	    0, 1, 2, 
	    0, 2, 3,                
    };    
       
    /**
     * Buffers are filled once at construction. The setTextureNxN methods change the texture array
     * afterwards and write it into textureBuffer again.
     */
    public BHRuut4x4(){ 			
    	// a float buffer holding the vertices,
		//4 bytes per float, for the x, y
		//and z point of every vertex 
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);	
		
		 //tekstuurid 
        ByteBuffer byteBuf2 = ByteBuffer.allocateDirect(texture.length *4);        
        byteBuf2.order(ByteOrder.nativeOrder());         
        textureBuffer = byteBuf2.asFloatBuffer();        
        textureBuffer.put(texture);        
        ((Buffer) textureBuffer).position(0);
        
        indexBuffer = ByteBuffer.allocateDirect(indices.length);
	    indexBuffer.put(indices);
		((Buffer) indexBuffer).position(0);
		
    }
   

    public float get_PLAHVATUSCALE(){
    	return PLAHVATUS_SCALE_LOPP;
    }
    
    public void set_PLAHVATUSSCALE_LOPP(float PLAHVATUSSCALE_LOPP){
    	PLAHVATUS_SCALE_LOPP = PLAHVATUSSCALE_LOPP;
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
    	    	
    	this.deltax = x2 - x1;
    	this.deltaz = z2 - z1;
    	
    }
   
   
    /**
     * Indices 2, 4, 5 and 7 are the upper u and v bounds of the quad. 0.5 selects one cell of a
     * 2x2 atlas.
     */
    public void setTexture2x2() {
    	
        texture[2]	= 0.5f;		
     	texture[5]	= 0.5f; 
     	texture[4]	= 0.5f;		
     	texture[7]	= 0.5f; 
        ((Buffer) textureBuffer.put(texture)).position(0);
     	
    }

    public void setTexture4x4() {
    	
        texture[2]	= 0.25f;		
        texture[5]	= 0.25f;	
        texture[4]	= 0.25f;		
        texture[7]	= 0.25f;
        ((Buffer) textureBuffer.put(texture)).position(0);
     	
    }

    public void setTexture1x1() {
    	
        texture[2]	= 1.0f;  
        texture[4]	= 1.0f;       
        texture[5]	= 1.0f;
        texture[7]	= 1.0f;
        ((Buffer) textureBuffer.put(texture)).position(0);
     	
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
        
        // Overwrites the stored origin. The extent comes from the setCoords deltas; WidhtX and
        // HeightZ are not used.
        x1 = X;        
        z1 = Z;        
        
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
    
    
    public void setBlend(boolean blend) { this.Blend = blend;    };
    
    public void setLightBlend(boolean lightBlend) { this.bLightBlend = lightBlend;    };
    

	public void draw(GL10 gl) {
		// bind the previously generated texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tekstuurid[0]);
    	
    // Blending happens only when Blend is set. bLightBlend then picks additive blending (true) or
    // alpha blending (false).
    if (Blend) {
    	gl.glEnable(GL10.GL_BLEND);		
    	if (!bLightBlend) {
    		// ordinary alpha blending
    		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	} else {
    		// additive blending
    		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); 	    
    	}
    } else {
		gl.glDisable(GL10.GL_BLEND);
	}
    
    	gl.glFrontFace(GL10.GL_CCW);
    	 
    	// enable the different states
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);   	
    	 
    	// Point to our buffers
    	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
    			
    	// Draw the vertices as triangles, based on the Index Buffer information
    	gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_BYTE, indexBuffer);   	
	    // Disable the client state before leaving
	    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);  

	    // Blending is always disabled on exit, so the next draw starts from blending off.
	    gl.glDisable(GL10.GL_CULL_FACE);    	
    	gl.glDisable(GL10.GL_BLEND);
	}
   
	
	/**
	* Load the textures.
	*/
	public void loadTexture(GL10 gl, int resourceID, Context context) {
			
		// Decode errors leave bmap null, and texImage2D or recycle then fails.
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
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);				
		// NB! Linear filtering in mag mode	
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);									
		
		// Use Android GLUtils to specify a two-dimensional texture image from our bitmap
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmap, 0);

		// Clean up
		bmap.recycle(); 

	}
   
}
