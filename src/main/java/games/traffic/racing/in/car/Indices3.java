/*
 * Holds three vertex indices, converting them from 1-based to 0-based shorts: (1,2,3) stores
 * 0,1,2.
 */
package games.traffic.racing.in.car;

/**
 * shorti indeksite 3 kolmikute ujuk
 */

public class Indices3
{
	public short i1;
	public short i2;
	public short i3;
	
	public Indices3(int index1, int index2, int index3)
	{
		this.i1 = (short)(index1 - 1);
		this.i2 = (short)(index2 - 1);
		this.i3 = (short)(index3 - 1);
	}
}
