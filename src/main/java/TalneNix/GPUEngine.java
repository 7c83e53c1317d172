package TalneNix;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GPUEngine 
{


	/**
	 * Reads one Vector4 per line whose whitespace-split fields number more than four, taking fields
	 * 1 to 4 as x, y, z and angle_rad; field 0 is skipped as a line tag.
	 */
	public static Vector4[] loeVector4(Context cont, int iResourceID)
	{

		InputStream inputStream = cont.getResources().openRawResource(iResourceID);
	    InputStreamReader irs = new InputStreamReader(inputStream);
	    BufferedReader brs = new BufferedReader(irs);
	    
	    String line = null;
	    String[] vals;
	    ArrayList<Vector4> vVerticesTemp = new ArrayList<Vector4>();

	    try {
	            while (( line = brs.readLine()) != null) 
	            {
	            	vals=line.split("\\s+");            	
	            	// Lines with fewer than five fields are skipped.
	            	if(vals.length > 4)
	            	{          
	            		String v1 = vals[1];
	            		String v2 = vals[2];	            
	            		String v3 = vals[3];
	            		String v4 = vals[4];
	            		vVerticesTemp.add (new Vector4 (Float.parseFloat(v1), Float.parseFloat(v2), Float.parseFloat(v3), Float.parseFloat(v4)));
	            	}  
	            }
	            brs.close();
	    } 
	    catch (IOException e) 
	    {
	            e.printStackTrace();
	    }
		
		// Copies the parsed list into a fresh array; an empty or unreadable resource yields a
		// zero-length array, never null.
		int iSize = vVerticesTemp.size();
		Vector4[] aVector4 = new Vector4 [iSize];
		
		for (int m=0; m < iSize; m++)
		{
			aVector4[m] = new Vector4 (vVerticesTemp.get(m).x,  vVerticesTemp.get(m).y,  vVerticesTemp.get(m).z,  vVerticesTemp.get(m).angle_rad);
		}
		System.out.println ("Vector4 valmis");
		return aVector4;
	}


}
