/*
 * Plays sound samples through one static SoundPool that every method shares. initSounds builds the
 * pool and map; addSoundtoMap then records a raw resource id in Sounds under a 1-based sample
 * number and maps that resource id to the sound id the pool returns. The play methods go from
 * sample number to resource id to sound id, start a stream, and keep its stream id in
 * iSampleStreams so that setLoop and setVolume can act on it later. playSoundStoppAble also puts
 * the stream id in a slot of iRunningStreams, which StopStream clears.
 */
package TalneNix;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Heli
{

	/**
	 * Maps each raw resource id (boxed Integer) to the sound id from SoundPool.load; a second add
	 * of the same resource id overwrites the first.
	 */
	public static HashMap soundPoolMap;
	public static SoundPool soundPool;

	

	/**
	 * Resource id for each sample number, at index sample-1, so sample numbers run from 1 to 60;
	 * an entry not yet added holds 0.
	 */
	private static int[] Sounds = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
									0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	

	/**
	 * Maximum number of simultaneous streams for the pool, and also the map capacity used when a
	 * play method has to create the pool itself.
	 */
	private static int iMaxSounds = 20;
	
	/**
	 * Stream ids in caller-chosen slots 0 to 59, filled by playSoundStoppAble and cleared by
	 * StopStream.
	 */
	private static int[] iRunningStreams = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
											0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	/**
	 * The stream that each sample number (1 to 60) last started, for setLoop and setVolume.
	 */
	private static int[] iSampleStreams = new int[60];
	
	/**
	 * Creates a new 20-stream pool on the music stream and an empty map, replacing both static
	 * fields, so sounds loaded into an earlier pool can no longer be looked up.
	 */
	public static void initSounds(Context cont,int iMapsize)
	{
		
		soundPool = new SoundPool (iMaxSounds, AudioManager.STREAM_MUSIC, 100);
		System.out.println("MK335 SOundpool crated:");
	    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
	    {
	        @Override
	        public void onLoadComplete(SoundPool soundPool, int sampleId,int status)
	        {
	        }
	    });
	        
	    soundPoolMap = new HashMap(iMapsize);
		System.out.println("MK335 Heli.initSounds() iMapsize:" + iMapsize + " sounds:" + iMaxSounds + " : mapSize" + soundPoolMap.size());

	} 

	
	/**
	 * iSampleID is both the 1-based slot and the priority passed to load; if initSounds has not
	 * run, the null pool throws and the catch only prints the message.
	 */
	public static void addSoundtoMap (Context cont,int iHeliID, int iSampleID)
	{
		try
		{
			Sounds[iSampleID - 1] = iHeliID;
			int iavastus = soundPool.load (cont, iHeliID, iSampleID);
			soundPoolMap.put(Sounds[iSampleID - 1], iavastus);
		}
		catch(Exception e)
		{
			System.out.println("MK335 addSoundtoMap error:" + e.getMessage());
		}
		
	}
	
	/**
	 * True loops forever (-1), false plays once (0); it applies to the stream that the sample
	 * number last started.
	 */
	public static void setLoop(int iSID, boolean bFlag)
	{
		int iLoop;
		
		if (bFlag)
		{iLoop = -1;}
		else{iLoop = 0;}
		
		try
		{
			soundPool.setLoop (iSampleStreams[iSID - 1], iLoop);    
		}	
		catch(Exception e)
		{
			System.out.println ("ERR sound..loop");
		}
	}
	

	
	/**
	 * Releases the pool but leaves the field set, so the null check in the play methods will not
	 * create a new pool afterwards.
	 */
	public static void Lopeta()
	{
		try
		{		
			if (soundPool!=null) {soundPool.release();}			
		}
		catch(Exception e)
		{
			System.out.println ("MK335 err Lopeta" + e.getMessage());
		}
	}

	/**
	 * Pauses every active stream of the pool; Jatka resumes them.
	 */
	public static void Paus()
	{		
		try
		{			
			if (soundPool!=null) {soundPool.autoPause();}	
		}
		catch(Exception e)
		{
			System.out.println ("T59 err paus" + e.getMessage());
		}
	}
	
	public static void Jatka()
	{
		
		try
		{
			if (soundPool!=null) {soundPool.autoResume();}
		}
		catch(Exception e)
		{
			System.out.println ("MK335 err  soundPool.autoResume();" + e.getMessage());
		}
	}
	
	/**
	 * Takes a stream id, not a sample number, and clamps the rate to the range 0.5 to 2.0: 3.0
	 * becomes 2.0 and 0.2 becomes 0.5.
	 */
	public static void setRate (int iStreamID, float fRate)
	{
		if(fRate < 0.5F) {fRate=0.5F;}
		try
		{
			if (fRate > 2.0F) {fRate = 2.0F;}
			soundPool.setRate (iStreamID, fRate);
		}	
		catch(Exception e)
		{
			System.out.println ("M12 ERR sound..loop"+ e.getLocalizedMessage());
		}
	}
	
	/**
	 * Acts on a stream id directly, with the same volume on both channels; setVolume instead looks
	 * up the stream that a sample number last started.
	 */
	public static void setVolumeLive (int iStreamID, float fVolume)
	{
	
		try
		{
			soundPool.setVolume (iStreamID, fVolume, fVolume);
		}	
		catch(Exception e)
		{
			System.out.println ("N86 ERR sound..volume");
		}
	}	
	
	public static void setVolume (int SampleID, float fVolume)
	{

		try
		{
			soundPool.setVolume (iSampleStreams[SampleID - 1], fVolume, fVolume);
		}	
		catch(Exception e)
		{
			System.out.println ("M7170 ERR sound..volume");
		}
		
	}
	
	/**
	 * Returns the new stream id, or 0 if play fails or throws; iLoop goes straight to SoundPool,
	 * where -1 loops forever and 0 plays once.
	 */
	public static int playSoundStopitav (Context cont, int SampleID, float fVolume, int iLoop)
	{

		int iStream = 0;
		int iPriority = 0;
		
		// Samples 1 and 2 get priority 1 and all others get 0.
		if (SampleID < 3)
		{
			iPriority = 1;
		}
		if ((soundPool == null) || (soundPoolMap == null))
		{
			initSounds (cont, iMaxSounds);
		}

		try
		{
						
			// For a sample that was never added, Sounds holds 0, the map lookup returns null and
			// the unboxing throws; the catch reports it and 0 is returned.
			iSampleStreams[SampleID - 1] = iStream = soundPool.play (((Integer)soundPoolMap.get(Sounds[SampleID - 1])), fVolume, fVolume, iPriority, iLoop, 1.0f);
			if( iStream == 0)
			{
				System.out.println("M7170 heli feilis ju+" + SampleID );
			}

		}	
		catch(Exception e)
		{
			System.out.println ("M7170 Err playsound:" + e.getMessage());
		}

		return iStream;
	}	
	
	/**
	 * Plays the sample once at normal rate and returns nothing.
	 */
	public static void playSound (Context cont, int SampleID, float fVolume)
	{

		int iStream = 0;
		int iPriority = 0;
		if (SampleID < 3)
		{
			iPriority = 1;
		}
		if ((soundPool == null) || (soundPoolMap == null))
		{
			initSounds (cont, iMaxSounds);
		}
		
		
		try
		{

			iSampleStreams[SampleID - 1] = iStream = soundPool.play (((Integer)soundPoolMap.get(Sounds[SampleID - 1])).intValue(), fVolume, fVolume, iPriority, 0, 1.0f);
			if( iStream == 0)
			{
				System.out.println("M7170 heli feilis ju+" + SampleID );
			}

		}	
		catch(Exception e)
		{
			System.out.println ("M7170 Err playsound:" + e.getMessage());
		}

	}	
	
	
	/**
	 * Stores the stream id in iRunningStreams[iRun] as well, so StopStream(iRun) can stop it
	 * later; starting another stream in the same slot overwrites the earlier id.
	 */
	public static void playSoundStoppAble (Context cont, int SampleID, int iRun, float fVolume)
	{

		int iPriority = 0;
		if (SampleID < 3)
		{
			iPriority = 1;
		}
		if ((soundPool == null) || (soundPoolMap == null))
		{
			initSounds (cont, iMaxSounds);
		}

		try
		{					
			iSampleStreams[SampleID - 1] = iRunningStreams[iRun] = soundPool.play (((Integer)soundPoolMap.get(Sounds[SampleID - 1])), fVolume, fVolume, iPriority, 0, 1.0f);
		}	
		catch(Exception e)
		{
			System.out.println ("M7170 Err Playstobbable:" + e.getMessage());
		}
	}	

	/**
	 * Priority is always 0 here, and fLoops and fRate are passed as given, without the clamp that
	 * setRate applies.
	 */
	public static void playSoundR (Context cont, int SampleID, float fVolume, int iLoops, float fRate)
	{
		
		if ((soundPool == null) || (soundPoolMap == null))
		{
			initSounds (cont, iMaxSounds);
		}
		
		try
		{
			iSampleStreams[SampleID - 1] = soundPool.play (((Integer)soundPoolMap.get(Sounds[SampleID - 1])), fVolume, fVolume, 0, iLoops, fRate);

		}	
		catch(Exception e)
		{
			System.out.println ("M7170 Err playstoundR:" + e.getMessage());
		}
		
	
	}	
	
	/**
	 * Stops by stream id, such as the value returned from playSoundStopitav.
	 */
	public static void Stop(int iStreamID)
	{		
		try
		{
		    soundPool.stop(iStreamID);;
		}
		catch(Exception e)
		{
			System.out.println ("N86 ERR sound stop:" + e.getMessage() + " stream:" + iStreamID);
		}
	}
	
	public static void StopStream(int iRun)
	{
		try
		{
		    // The slot in iRunningStreams is cleared after stopping.
		    soundPool.stop(iRunningStreams[iRun]);
		    iRunningStreams[iRun] = 0;
		}
		catch(Exception e)
		{
			System.out.println("M7170 ERR sound stop:" + e.getMessage());
		}
		
	}
	
	
	/**
	 * Always loops forever with priority 1, whatever the sample number, and returns the stream id
	 * or 0.
	 */
	public static int playSound (Context cont, int SampleID, int iLoop, float fVolume)
	{

		int iStream = 0;
		if ((soundPool == null) || (soundPoolMap == null))
		{
			initSounds (cont, iMaxSounds);
		}

		try
		{
				iSampleStreams[SampleID - 1] = iStream = soundPool.play (((Integer)soundPoolMap.get(Sounds[SampleID - 1])), fVolume, fVolume, 1, -1, 1.0f);
			if( iStream == 0)
			{
				System.out.println("M7170 kummaline, et heli anndis STREAM=0");
			}

		}	
		catch(Exception e)
		{
			System.out.println ("M7170 Error Sound:" + e.getMessage());
		}

		return iStream;
	}	

}
