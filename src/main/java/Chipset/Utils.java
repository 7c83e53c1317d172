/*
 * Static helpers for checking array membership, pausing the thread, reading the device country,
 * formatting the current date and booleans or floats as text, sampling a sky colour from a bitmap
 * resource, zipping files and rounding numbers. The methods share no state and can be called in
 * any order.
 */
package Chipset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import games.traffic.racing.in.car.BHEngine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


public class Utils {

	public Utils() {
	
	}

	/**
	 * Scans the array from the start and stops at the first match, so an empty array gives false.
	 */
	public static boolean checkElementIn(int[] data, int element) {
		boolean tagastus=false;
		for(int a:data){
			if (a==element){
				tagastus=true;
				break;
			}}
		return tagastus;
	}
	public static void Sleep(int ms){
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// The sleep ends early; the interrupt flag is set again for the caller to see.
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	} // Sleep
	public static String getCountryCode(Context context) {
		  Locale locale = context.getResources().getConfiguration().locale;
		  return locale.getCountry();
		}
	public static String getFormattedDate(){
		String msg="";  
		// The no-argument SimpleDateFormat uses the default pattern of the default locale, so the
		// text differs between devices.
		java.text.SimpleDateFormat sdf= new java.text.SimpleDateFormat();  
		java.util.Calendar cal=java.util.Calendar.getInstance();    
		msg+=sdf.format(cal.getTime()); 
		return msg;
		
	}
	  /**
	   * Keeps the first tulbi characters of "true" or "false", so BoolToStr(false, 3) gives "fal";
	   * tulbi above 4 for true, or above 5 for false, throws StringIndexOutOfBoundsException.
	   */
	  public static String BoolToStr(boolean x, int tulbi) {
		    return Boolean.toString( x ).substring( 0, tulbi );
		  } 
	  public static String BoolToStr(boolean x) {
		    return Boolean.toString( x ).substring( 0, 1 );
		  } 

	  /**
	   * Decodes the resource and reads one pixel at the horizontal centre, a third of the way
	   * down. Each channel is scaled from 0..255 to 0..1 and alpha is fixed at 1. The index is
	   * checked against BHEngine.taevasPIC first.
	   */
	  public static float[] getTaevasColor(int sprNo,Context context){
    	if(sprNo<0 || sprNo>=BHEngine.taevasPIC.length)throw new IllegalArgumentException("Invalid image index");
    	int resId = BHEngine.taevasPIC[sprNo];
    	Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    	int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 3);
    	return new float[] {
    	    Color.red(pixel) / 255f,
    	    Color.green(pixel) / 255f,
    	    Color.blue(pixel) / 255f,
    	    1.0f// alpha = 1.0
    }; 
	  }// get Taevas Color
	  

	  /**
	   * Each input becomes one entry named by the part after its last '/', copied through a
	   * 256-byte buffer. Each input stream is closed in its own finally, and the archive is closed
	   * even when a copy throws.
	   */
	  public static void zip(String[] files, String zipFile) throws IOException {
	    BufferedInputStream origin = null;
	    ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
	        new FileOutputStream(zipFile)));
	    try {
	      byte data[] = new byte[256];

	      for (int i = 0; i < files.length; i++) {
	        FileInputStream fi = new FileInputStream(files[i]);
	        origin = new BufferedInputStream(fi, 256);
	        int count;

	        try {
	          ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
	          out.putNextEntry(entry);
	          while ((count = origin.read(data, 0, 256)) != -1) {
	            out.write(data, 0, count);
	          }
	        } finally {
	          origin.close();
	        }
	      }
	    } finally {
	      out.close();
	    }
	  }		
	  
	   /**
	    * Multiplies by 10 to the power decimal, rounds and divides back, so Round(1.26f, 1) gives
	    * 12.6 → 13 → 1.3. A negative decimal leaves the factor at 1 and rounds to a whole number.
	    */
	   public static float Round(float d, int decimal){
		   float f=1f;
		   for (int a=0;a<decimal;a++){
			   f*=10f;
		   }
		   return Math.round(d *f)/f;
	   }	
	    
		/**
		 * Goes through the decimal string of the value so that HALF_UP works on the printed digits
		 * rather than on the binary value. A negative place count throws.
		 */
		private static double round(double value, int decimalPlace)
		{
		    if(decimalPlace < 0) {
		        throw new IllegalArgumentException();
		    }

		    BigDecimal bd = new BigDecimal(Double.toString(value));
		    bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP);
		    return bd.doubleValue();
		}
	    
	   public static String FloatToStr(float F,int decimal){
		   String t=Float.toString(F);
		   int l=t.length();
		   // This cuts the text after decimal digits past the point rather than rounding it.
		   // FloatToStr(3.14159f, 2) gives "3.14", FloatToStr(123.456f, 2) gives "123.45".
		   // Exponent forms such as "1.2345E-4" are cut the same way.
		   int p=t.indexOf('.')+1+decimal;
		   return t.substring(0, (l<=p?l:p));
	   }
}
