/*
 * Keeps high-score records as dash-joined strings in memory, loaded from and saved to a private
 * app file whose lines read "v;name;score;date". The constructor reads the file and then sorts it;
 * addRecord only appends, so Sort must run before saveEdetabel if the saved top 20 are to be the
 * best scores. Sorting and saving both take the score from the second dash field.
 */
package TalneNix;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Each record is kept as "name-score-date"; a '-' in the name becomes a space, and the date is
 * all that follows the second '-'.
 */
public class HighScores 
{
	
	ArrayList<String> scorelist = new ArrayList<String>();
	/**
	 * Bubble sort, descending by score, repeating passes until one pass makes no swap. Equal
	 * scores keep their order, because a swap happens only when the later score is greater. For
	 * scores 5, 9, 7, the first pass gives 9, 5, 7 and then 9, 7, 5, and the second pass makes no
	 * swap and ends the sort. A record whose score does not parse is printed and left where it is
	 * for that comparison.
	 */
	public void Sort()
	{
		
		boolean morerec=true;
		int score1 = 0;
		int score2 = 0;
		 
		while(morerec)
		{
			morerec = false;

			for (int v=0; v < scorelist.size()-1; v++)
			{ 		    	
				if (v < scorelist.size() - 1)
				{
					try
					{
						score1 = Integer.valueOf( scorelist.get(v).split("-")[1].trim());
						score2 = Integer.valueOf( scorelist.get(v+1).split("-")[1].trim());    						    					

						if ( score2 > score1 )
						{
							String sajatiste = scorelist.get(v);
							scorelist.set(v,scorelist.get(v+1));
							scorelist.set(v+1,sajatiste);  
							morerec=true;

						}
					}
					catch (Exception e)   
					{
						System.out.println ("MK335 VIGA 2 in Higscore" + e.getMessage());
					}
				}	
			} 
		}
	}
	
	
	public ArrayList<String> getScorelist()
	{ return scorelist; }
	
	public void addRecord(String name, String score, String laipudaeg)
	{
		scorelist.add(name.replace('-', ' ') + "-"  + score + "-"  + laipudaeg);
	
	}
	
	public void saveEdetabel (Activity main, String filename)
	{
    	FileOutputStream fos;
    	int iSize =  scorelist.size();
    	
    	try
    	{
    		if(iSize > 20){ iSize = 20;} // only the first 20 records are saved
    		// MODE_PRIVATE replaces any earlier content of the file.
    		fos = main.openFileOutput(filename,Context.MODE_PRIVATE);
    		
    		StringBuilder sb = new StringBuilder();
    		for (int z=0; z < iSize; z++)
			{
    			sb.append("v;");
    			sb.append(scorelist.get(z).split("-")[0]);
    			sb.append(";");
    			sb.append(scorelist.get(z).split("-")[1]);
    			sb.append(";");
    			// The limit of 3 keeps dashes inside the date: "Ann-120-a-b" gives the date "a-b".
    			sb.append(scorelist.get(z).split("-", 3)[2]);
    			sb.append("\n");
			}
			try {
				// getBytes uses the platform default charset.
				fos.write(sb.toString().getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A missing file raises FileNotFoundException, which is an IOException, so the list simply
	 * stays empty.
	 */
	public HighScores(Context main, String filename)
	{
	String next="";
		try 
		{
			
			FileInputStream input= main.openFileInput(filename);
		    InputStreamReader irs = new InputStreamReader(input);
		    BufferedReader brs = new BufferedReader(irs);
		    
		    
		    
		    String[] vals;
		    while (( next = brs.readLine()) != null) 
		    {
		    	// Splits on runs of ';', so empty fields collapse; field 0 is the line tag and is
		    	// skipped.
		    	vals=next.split("\\;+");


		    	// A line without a date (three fields) gets an empty one.
		    	if(vals.length > 2)
		    	{          
		    		String v1 = vals[1];
		    		String v2 = vals[2];	            
		    		String v3 = "";
		    		if (vals.length > 3) v3 = vals[3];
		    		addRecord(v1.trim(), v2.trim(),v3.trim());
		    	}  
		    }
		    brs.close();
		    
			System.out.println ("MK335 Highscore valmis");

			
			// Sorting once here means getScorelist returns the loaded records in ranked order.
			Sort();
			
	}
		
		catch (IOException e) 
		{
			System.out.println ("MK335 VIGA HigScores:" + e.getLocalizedMessage());
			e.printStackTrace();
		}

	}
}
