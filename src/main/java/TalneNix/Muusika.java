/*
 * A started Android service holding a single MediaPlayer in a static field, so static control
 * methods and the service's own lifecycle callbacks act on the same player. setMusicOptions must
 * run first to create a player from a resource, then Play or a service start begins playback, Stop
 * or doPause halt it, and onDestroy releases it and clears the field. isRunning is shared state
 * set by Play and onStartCommand and cleared by onStop or a failed start. Control methods catch
 * their exceptions and only print them.
 */
package TalneNix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class Muusika extends Service {
  /**
   * Null until setMusicOptions succeeds and again after onDestroy; every static method reads this
   * one instance.
   */
  private static MediaPlayer Player;
  public static boolean isRunning=false; 
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service can be started but not bound.
		return null ; 
	}
	@Override
	public void onCreate() {
    super.onCreate();
	}
	
	public static void setVolume(float vol) {
   try {
	 // Only logs; the volume is still applied, and a null player ends in the catch below.
	 if(!isRunning) System.out.println("L95 Aga muusika ei kai ju isRunning="+isRunning);
     Player.setVolume(vol, vol);
       } catch (Exception e)
     { System.out.println("M7170 muusika vol error"+e.getLocalizedMessage());
       }
		}	
	
  public static void Stop() {
			 try {
			   // After stop() a MediaPlayer has to be prepared again before start() plays, so
			   // setMusicOptions building a fresh player is the way back to sound.
			   if (Player!=null) Player.stop();
			      System.out.println("MK335 Muusika Stop()");
			 } catch (Exception e) {System.out.println("MK335 muusika stop error"
					   +e.getLocalizedMessage());				    }
		}

  public static void doPause() {
		 try {
		     if (Player!=null) {
		     Player.pause();
		      System.out.println("MK335 Muusika.doPause()");
		    }
		    } catch (Exception e) {System.out.println("MK335 ERROR Muusika.doPause()"
			       +e.getMessage());	    }
		  }

  public static void setMusicOptions(Context ctx, boolean looping, 
	      float vleft, float vright, int musicId){ 
	try { 
	    // The old player is stopped only when isRunning is set; either way the field is replaced
	    // next.
	    if (isRunning)    if (Player!=null) Player.stop();
	    // MediaPlayer.create returns an already prepared player, or null on failure, in which case
	    // setLooping throws and the catch leaves Player null.
	    Player=MediaPlayer.create(ctx, musicId); 
	    Player.setLooping(looping); //opt
	    Player.setVolume(vleft, vright); // opt.
	                              }
	catch (Exception e)
	  	{ System.out.println("M7170 Muusika SetOptions ERR"+e.getMessage());	}
       }
  public static void Play() {
	 try { System.out.println("MK335 Muusika.Play() try");
	        if (Player!=null) Player.start();
	    // Set even when Player is null, so the flag reports a request rather than actual sound.
	    isRunning=true;
	    System.out.println("MK335 Muusika.Play() tehtud");
	    }
	 catch (Exception e)
	    {
	    System.out.println("MK335 Muusika play ERR"+e.getMessage());
	    }
	}

  public int onStartCommand(Intent intent, int flags, int startId) {
	try{	
	 System.out.println("MK335 Muusika onStartCommand");
	 if (Player!=null) Player.start();
	   isRunning=true;
		   }  catch (Exception e)
		     { isRunning=false;
		       if (Player!=null) Player.stop();
		       System.out.println("MK335 Muusika onStart ERR"+e.getMessage()); 
		     }
	  
	   // START_STICKY asks the system to recreate the service if it is killed while started.
	   return START_STICKY;
		   }
  public void onStart(Intent intent, int arg1) { 	}
	public void onStop() { 	isRunning=false; System.out.println("MK335 Muusika.onStop()"); }		
	public void onPause() { System.out.println("MK335 Muusika onPause()"); }
	/**
	 * The released player is dropped, so the next setMusicOptions creates a new one.
	 */
	public void onDestroy() {System.out.println("MK335 Muusika onDestroy()");
	    if (Player!=null) {
	        Player.stop(); 
		Player.release();
		Player=null;
	    }
		}
	public void onLowMemory() { System.out.println("MK335 Muusika:Player stopped on low mem."); if (Player!=null) Player.stop(); }
	public IBinder onUnBind(Intent arg0) { return null; 	}
}
