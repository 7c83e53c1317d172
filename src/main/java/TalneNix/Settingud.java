/*
 * Static helpers read and write the default SharedPreferences of a given Context, each write
 * committed synchronously. Ints, floats and "Vana" booleans are stored as strings and parsed back
 * on read, so a value must be read by the getter that matches how it was written;
 * SetPrefBooleanUus stores a real boolean for GetPrefBoolean. Getters fall back to a default when
 * a key is missing or its value cannot be read or parsed. Most methods catch exceptions and print
 * them, but deleteVoti lets them propagate.
 */
package TalneNix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settingud{
   Boolean bmuutusiOli=false;

   /**
    * commit() writes to disk before returning; its success flag is not used.
    */
   public static  void SetPrefString(String voti, String muutuja, Context konteks)
  {   try 
      { PreferenceManager.getDefaultSharedPreferences(konteks)
	   .edit().putString(voti, muutuja)
	   .commit(); 
	   } catch (Exception e) {	    System.out.println("Setoptions viga");	  }
  }
   public static void SetPrefBooleanUus(String voti, boolean muutuja, Context konteks) 
	 {   try 
	     { PreferenceManager.getDefaultSharedPreferences(konteks)
		   .edit().putBoolean(voti, muutuja)
		   .commit(); 
		   } catch (Exception e) {	    
			  System.out.println("N86 SetPrefBooleanUus viga "+e.getLocalizedMessage());	  
			   }
	 }
   /**
    * Stores "true" or "false" as text, for GetPrefBooleanVana; GetPrefBoolean on such a key ends
    * in its inner catch and returns false.
    */
   public static  void SetPrefBooleanVana(String voti, boolean muutuja, Context konteks)
   {   try 
       { PreferenceManager.getDefaultSharedPreferences(konteks)
	     .edit().putString(voti, Boolean.toString(muutuja))
	     .commit(); 
	    } catch (Exception e) {	    System.out.println("Setoptions viga");	  }
   }

   /**
    * Also false when the lookup throws.
    */
   public static boolean bKasVotiOlemas(String voti, Context konteks){	      
	   boolean bTulem=false;
	   try { 
		 bTulem=PreferenceManager.getDefaultSharedPreferences(konteks).contains(voti);
		  }
	   catch (Exception e)
	   {System.out.println("N86 bKasVotiOlemas :false"+e.getLocalizedMessage());
		}   
   return bTulem;  }
   /** @param voti stringina salvestatud boolean vaartus */
   public static boolean GetPrefBooleanVana(String voti, Context konteks){	      
	   boolean bTulem=false;
	   try { 
		 // Boolean.valueOf(String) is true only for "true" in any letter case; a missing key gives
		 // "false", and any other text also gives false.
		 bTulem=Boolean.valueOf(PreferenceManager
			   .getDefaultSharedPreferences(konteks)
			   .getString(voti,"false")); 
		  }
	   catch (Exception e)
	   {System.out.println("N86 Probleem GetPrefboolean voti "
	+ voti+ " : "
	+ e.getMessage()); }   
   return bTulem;  }
   public static boolean GetPrefBoolean(String voti, Context konteks){	      
	   boolean bTulem=false;
	   try { 
		  SharedPreferences ps = PreferenceManager
				    .getDefaultSharedPreferences(konteks);
			  // A missing key returns false without calling getBoolean.
			  if (ps.contains(voti)) { 
		   try {
	 			    // A key holding a string makes getBoolean throw ClassCastException, caught
	 			    // here, leaving false.
	 			    bTulem=ps.getBoolean(voti, false); 
				      } catch (Exception f)
		     { System.out.println("N86 Probleem GetPrefBoolean voti "
	+ voti+ " : "
	+ f.getMessage()); }
			      }
	   }
	   catch (Exception e)
	   {System.out.println("N86 Probleem 2 GetPrefBoolean voti "
	+ voti+ " : "
	+ e.getMessage()); }
   return bTulem;  }
   
   
   /**
    * Stored as text, e.g. 42 becomes "42", for the GetPrefInt overloads to parse.
    */
   public static void SetPrefInt(String voti, int muutuja, Context konteks)
   {   try 
    {  PreferenceManager.getDefaultSharedPreferences(konteks)
	   .edit().putString(voti, Integer.toString(muutuja))
	   .commit(); 
	   } catch (Exception e) {	    System.out.println("Setoptions viga");	  }
   }
   /**
    * No try block, so any exception reaches the caller.
    */
   public static void deleteVoti (String voti, Context konteks)
   {    PreferenceManager.getDefaultSharedPreferences(konteks)
	    .edit().remove(voti)
	    .commit(); 
	   }
   /**
    * Float.toString gives e.g. "0.5" for 0.5f, which GetPrefFloat parses back.
    */
   public static void SetPrefFloat(String voti, float muutuja, Context konteks)
    {   try 
       {PreferenceManager.getDefaultSharedPreferences(konteks)
		  .edit().putString(voti, Float.toString(muutuja))
		  .commit(); 
	   } catch (Exception e) {	    System.out.println("Setoptions viga");	  }
    }
 
public static String GetPrefString(String voti, Context konteks)
     {	    
     // "N/A" comes back only if the read throws; a missing key yields "0".
     String sTagasi="N/A";
	   try { sTagasi=
		 PreferenceManager.getDefaultSharedPreferences(konteks)
			   .getString(voti,"0"); }
	   catch (Exception e)
	   {System.out.println("Probleem GetPrefInt voti "
	+ voti+ " : "
	+ e.getMessage()); }
    return sTagasi;  }
  
public static int GetPrefInt(String voti, Context konteks)
   {	    
   int iTagasi=0;
	   // Missing key parses "0" to 0; stored text such as "abc" throws NumberFormatException,
	   // caught, and 0 is returned.
	   try { iTagasi=Integer.parseInt(
		 PreferenceManager.getDefaultSharedPreferences(konteks)
			   .getString(voti,"0")); }
	   catch (Exception e)
	   {System.out.println("MK375 GetPrefInt voti "
	+ voti+ " : "
	+ e.getMessage()); }
    return iTagasi;  }

  
  public static float GetPrefFloat(String voti, Context konteks, 
		   float vaike) { 
		    // vaike covers both a missing key and a failed parse: with vaike 1.5 and no key, "1.5"
		    // is parsed to 1.5.
		    float fTaasC=vaike; 
			   try {
			fTaasC=
			Float.parseFloat(PreferenceManager
			.getDefaultSharedPreferences(konteks)
			.getString(voti,Float.toString(vaike)));
				 }
			   catch (Exception e)
			   {System.out.println("Probleem GetPrefInt voti " + voti+ " : "
		+ e.getMessage()); } 
		    return fTaasC;		  }
   
   public static int GetPrefInt(String voti, String vaike, Context konteks)
   { 
   int iTagasi=0;
	   // A missing key parses vaike itself, e.g. "7" gives 7.
	   try { iTagasi=Integer.parseInt(
		 PreferenceManager.getDefaultSharedPreferences(konteks)
			   .getString(voti,vaike)); }
	   catch (Exception e)
	   {System.out.println("Probleem GetPrefInt voti "
	+ voti+ " : "
	+ e.getMessage()); iTagasi=Integer.valueOf(vaike);}
    return iTagasi;  }

   public static int GetPrefInt(String voti, int vaike, Context konteks){	    
	    // Stored "12" gives 12; stored "1.5" fails parseInt, so vaike is returned.
	    int iTaasC=vaike; 
		   try { iTaasC=Integer.parseInt(
		   PreferenceManager.getDefaultSharedPreferences(konteks)
		   .getString(voti,Integer.toString(vaike))); 
				 }
		   catch (Exception e)
		   {System.out.println("Probleem GetPrefInt voti "
		+ voti+ " : "
		+ e.getMessage()); } 
		    return iTaasC;		  }
};
