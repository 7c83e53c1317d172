/*
 * Keeps high-score records, each stored as one string "name-score-speed-distance", loads them from
 * an app-private file on construction, sorts them by score from high to low, and writes back the
 * top 20. The constructor parses ";"-separated lines into records through addRecord and then calls
 * Sort; saveEdetabel expects Sort to have run so that the first 20 are the best. Fields are
 * recovered by splitting on "-", so a field must hold no "-" for reading and writing to line up.
 */
package games.traffic.racing.in.car;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class HighScores {
    ArrayList<String> scorelist=new ArrayList<String>();

    /**
     * Bubble sort, descending by the integer in the second field; passes repeat until one makes no
     * swap. A pair whose score fails to parse is logged and left in its order, and it does not
     * mark the pass as unfinished.
     */
    public void Sort() {
        boolean done = false;
        while (!done) {
        	done=true;
        	for (int k=0;k<scorelist.size()-1;k++) {
        		if (k<scorelist.size()-1)
        			try {
        				String s1=scorelist.get(k).split("-")[1].trim();
        				String s2=scorelist.get(k+1).split("-")[1].trim();       	         	
        				int i1=Integer.valueOf(s1);
        				int i2=Integer.valueOf(s2);
        				if (i2>i1) {
        					String temp=scorelist.get(k);
        					scorelist.set(k, scorelist.get(k+1));
        					scorelist.set(k+1, temp);
        					done=false;
        				}	
        			} catch (Exception e) {
        				System.out.println("error in Higscore");
        			}     					 					        		
        	}
        }
    }

    public ArrayList<String> getScorelist() {
        return scorelist;
    }

    public void addRecord(String name, String score, String kiirus, String distance) {		
        try {
            scorelist.add(name+"-"+score+"-"+kiirus+"-"+distance);	
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes at most the first 20 records, one per line as "v;name;score;speed;distance"; call Sort
     * first so these are the top 20.
     */
    public void saveEdetabel(Activity a, String fimeName) {
        FileOutputStream fos1;

        int sl = scorelist.size();        

        System.out.println("T55 edetabel saveEdetabel()");

        try {
        	// Only the first 20 records are written; any beyond that are left out of the file but
        	// stay in memory.
        	if (sl>20) sl=20;
            fos1 = a.openFileOutput(fimeName, Context.MODE_PRIVATE);
            StringBuilder sb = new StringBuilder();

            for (int i=0; i < sl; i++) {
                // The leading "v" fills field 0, which the constructor skips when reading.
                sb.append("v;");// niisama tekst alguses et seda failist loeda
                sb.append(scorelist.get(i).split("-")[0]);
                sb.append(";");
                sb.append(scorelist.get(i).split("-")[1]);
                sb.append(";");
                sb.append(scorelist.get(i).split("-")[2]);
                sb.append(";");
                sb.append(scorelist.get(i).split("-")[3]);
                sb.append("\n");
            }


            try {
                fos1.write(sb.toString().getBytes());
            } catch(IOException e) {
                System.out.println("T55 io error " + e.getMessage());
                e.printStackTrace();

            }


            try {
                // Close runs even after a failed write.
                fos1.close();
            } catch (IOException e) {
                System.out.println("T55 error " + e.getMessage());
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            System.out.println("T55 error " + e.getMessage());
            e.printStackTrace();
        }

        System.out.println("T55 edetabel saveEdetabel() lopetas");
    }


    public HighScores(Context con,String fileName) {
        FileInputStream fis;
        try {
            // A missing file or read error is caught below and leaves an empty list; the sort
            // still runs.
            fis = con.openFileInput(fileName);
            InputStreamReader isr = new InputStreamReader(fis);                         
            BufferedReader bufferedReader = new BufferedReader(isr);

            String line;
            while ((line = bufferedReader.readLine()) != null){
                // Splitting on runs of ";" turns "v;Ann;120;80;500" into fields v, Ann, 120, 80,
                // 500, stored as "Ann-120-80-500"; lines with fewer than three fields are skipped.
                String[] scores2 = line.split("\\;+");
                if (scores2.length > 2) {
                    String Name = scores2[1];
                    String Score = scores2[2];
                    // Lines without a third or fourth value get speed or distance "0".
                    String Kiirus = "0";
                    if (scores2.length > 3) Kiirus = scores2[3];
                    String Distance = "0";
                    if (scores2.length > 4) Distance =scores2[4];

                    addRecord(Name.trim(),Score.trim(),Kiirus.trim(),Distance.trim());
                }
            }

            bufferedReader.close();
        } catch (IOException e) {
                System.out.println("VIGA:"+e.getLocalizedMessage());
                e.printStackTrace();
        }

        System.out.println("Highscore valmis");
        Sort();
    }
}
