/*
 * Holds three int arrays of three slots each, with every slot set to -1 at construction.
 */
package games.traffic.racing.in.car;

public class Face {		
	public int v[];
	public int vt[];
	public int vn[];
	
	public Face(){
		v = new int[3];
		vt = new int[3];
		vn = new int[3];
		
		for(int i = 0; i < 3; i++){
			v[i] = -1;
			vt[i] = -1;
			vn[i] = -1;
		}
	}
}
