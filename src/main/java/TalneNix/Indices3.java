/*
 * Stores three 1-based indices as 0-based shorts, so inputs 1, 2, 3 become 0, 1, 2.
 */
package TalneNix;

public class Indices3 
{
	public short i1;
	public short i2;
	public short i3;
   
    
	public Indices3 (int a1, int a2, int a3)
	{
		this.i1 = (short)(a1-1);
		this.i2 = (short)(a2-1);
		this.i3 = (short)(a3-1);
	}
	
}
