/*
 * Draws textured quads with additive blending, one triangle strip per four consecutive vertices,
 * using the vertex buffer, texture buffer and texture id array inherited from TSAknad.
 */
package TalneNix;

import javax.microedition.khronos.opengles.GL10;

public class BHAknad extends TSAknad{
    private int vertices_Count = 0;


	public BHAknad(float[] coordinates, float[] texture1){
		super(coordinates,texture1);
		// Three floats per vertex, so 24 coordinates give 8 vertices and two strips in draw.
		vertices_Count = coordinates.length / 3;

	}

	public void setTexture(int value) {
		textures [0] = value;

	}
	public int getTexture() {
		return textures[0];
	}
	@Override
	public void draw(GL10 gl) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures [0]);
			gl.glFrontFace(GL10.GL_CCW);
			gl.glEnable(GL10.GL_BLEND);
			// GL_ONE, GL_ONE adds the texture colour onto what is already in the framebuffer.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// each window quad is drawn as its own 4-vertex strip
			for (int i = 0; i < vertices_Count; i += 4) {
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i, 4);
			}
		// Blending and culling are left disabled after the call.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
		}
}
