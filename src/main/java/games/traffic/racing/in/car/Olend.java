/*
 * Keeps five slots, each holding a sound ID and its start time, so Ytle accepts a sound only when
 * that ID is not already running within lHeliKestus milliseconds and a slot is free. Slots older
 * than that duration are cleared before the free-slot search, and ID 0 marks a free slot. Separate
 * flags hold bKellegiLahedal and bSilmadPolevad, and a flash bit toggles on each
 * doUpdateSilmadPolevadFlash call.
 */
package games.traffic.racing.in.car;

public class Olend
{
	private boolean bKellegiLahedal = false;
	private int iYTlemisiMax = 5;
	
	private HeliBuffer[] ytlemised;
	/**
	 * Shared by every slot, and the two-argument Ytle overwrites it for all later calls.
	 */
	private long   lHeliKestus = 2000;
	private long   lHeliKestusDefault = 2000;
	private boolean bSilmadPolevadFlash = false;
	private boolean bSilmadPolevad = false;
    
	 private int myID = 0;

     public int get_MyID() {
         return myID;
     }
 
     public void set_MyID(int myID) {
         this.myID = myID;
     }	
     
    public void setKellegiLahedal(boolean bKellegiLahedal)
    {
    	this.bKellegiLahedal = bKellegiLahedal;
    }
    
	public float mangija_porkab_HNurk_d = 0;

	
	public boolean  getKasKellegiLahedal()
	{
		return bKellegiLahedal;
	}
	
	
public boolean getSilmadPolevadFlash()
{
	
	return bSilmadPolevadFlash;
	
}

public void  doUpdateSilmadPolevadFlash()
{
	bSilmadPolevadFlash = !bSilmadPolevadFlash;
	
}

public boolean getKasSilmadPolevad()
{
	
	return bSilmadPolevad;
	
}
	public void setSilmadPolevad(boolean bSilmadPolevad)
	{
		this.bSilmadPolevad = bSilmadPolevad;
		// The flash bit starts in the same state as the main flag.
		bSilmadPolevadFlash = bSilmadPolevad;
	}
	

public Olend()
{
    // Every TimeStarted starts at 0, so elapsed time is huge and all slots count as expired and
    // free.
    ytlemised = new HeliBuffer[iYTlemisiMax];
    
    for(int i=0; i< iYTlemisiMax; i++)
	 {
		ytlemised[i] = new HeliBuffer() ;
	 }
}

public boolean   Ytle(int  iHeliRidaID, long lHeliMSKestus)
{

	  this.lHeliKestus =  lHeliMSKestus;
	  return this.Ytle(iHeliRidaID);
	
}

public boolean   Ytle(int  iHeliRidaID)
{
	boolean bYtleb = false; 
	
	long timeAktuaalne =  System.currentTimeMillis();
	
	
	if(isThisHeliRunning(iHeliRidaID) == false)
	{
	
		 for(int i=0; i< iYTlemisiMax; i++)
		 {
			 // Math.abs makes a start time in the future count by its distance, like one in the
			 // past.
			 long lTimePassedSinceYTlemiseStart = Math.abs(timeAktuaalne - ytlemised[i].TimeStarted) ; 
			 
			 // With 2000 ms, a slot started 2500 ms ago is cleared, and one started 1500 ms ago is
			 // kept.
			 if(lTimePassedSinceYTlemiseStart > this.lHeliKestus)
			 {
				 ytlemised[i].HeliRidaID = 0;
				 ytlemised[i].TimeStarted = 0;
			 }
		 }

  		int iVabBuffer = getVabaHeliBuffer();
  		
  		if(iVabBuffer != -1)
  		{
  			
  			// ID 0 also marks a free slot, so a slot taken by a sound with ID 0 can be handed out again at once.
  			ytlemised[iVabBuffer].HeliRidaID = iHeliRidaID;
  			ytlemised[iVabBuffer].TimeStarted = timeAktuaalne;
  			bYtleb = true;
  		}
		
	}
	else
	{
		bYtleb = false;
	}
	
	// Returns false when the same ID is still running or when all five slots are busy.
	return bYtleb;
}

private boolean isThisHeliRunning( int iHeliRidaID)
{
	boolean bIsRunning = false;
	 long timeAktuaalne =  System.currentTimeMillis();
	
	 for(int i=0; i< iYTlemisiMax; i++)
	 {
		 long lTimePassedSinceYTlemiseStart = Math.abs(timeAktuaalne - ytlemised[i].TimeStarted) ;
		 if(ytlemised[i].HeliRidaID == iHeliRidaID)
		 {
			 if(lTimePassedSinceYTlemiseStart < this.lHeliKestus)
			 {
				 bIsRunning = true;
			 
			 }
						
		 }
		 
	 }
	return bIsRunning;
	
}
private int  getVabaHeliBuffer()
{
	int ret = -1;
	for(int i=0; i< iYTlemisiMax; i++)
	{
		if(ytlemised[i].HeliRidaID == 0)
		{
		   ret = i;
        // Pushing i past the bound ends the loop at the first free slot.
        i = iYTlemisiMax + 1;
		}
	}
	return ret;	
}

private class HeliBuffer
{
 public long TimeStarted;
 public int  HeliRidaID;
}

}
