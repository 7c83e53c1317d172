/*
 * Models the player's car as engine revs (fPoorded) that throttle raises and coasting or braking
 * lowers, with speed derived as revs times the inherited gear ratio fKaiguYlekanded[iKaik]. Gear
 * changes pass through a timed state machine in iStatusKaiguVahetus, which doKaiguVahetus advances
 * one step per call while speed stays frozen. doLisaGaasi and doHoogLangeb request shifts when
 * revs cross thresholds, reading button state from BHEngine statics. Per-call counters also drive
 * the sideways step fLibisemiseSammX, the hard-braking offset xRandSamm, the fKetsiVolume value
 * and a needle angle.
 */
package games.traffic.racing.in.car;

import Chipset.myCar;

public class MinuAuto extends myCar {

	
	/**
	 * These three tables have seven entries each, indexed directly by iKaik, so gears 1 to 6 use
	 * entries 1 to 6. Downshifts require iKaik > 1, so the shift logic never selects index 0.
	 * fKaiguVahenemisKordajad is how far revs fall per coasting call in that gear, for example
	 * 0.004 in gear 1 and 0.0002 in gear 6.
	 */
	private static  float[] fKaiguVahenemisKordajad = new float[]{ 0.00f,  0.004f,	0.002f,	0.0009f ,	0.0004f , 0.0002f,  0.0002f };	
	/**
	 * These back getVertMax and getVertSamm for the current gear, and both shrink as the gear
	 * rises.
	 */
	private static  float[] fVertMaxbyKaik=    new float[]{2.5f,	2.0f, 1.5f,			1.0f,		0.5f,		0.25f, 		0.0f };
	private static  float[] fVertSammbyKaik=   new float[]{0.15f,	0.15f, 0.1f,	0.05f,	    0.025f,	    0.01f,      0.005f  };
	private static  float   fVertSammPidur = 0.2f;
	
	

  

	
	/**
	 * Shift state: 0 idle, 1 start, 2 countdown with revs decaying, 3 gear applied, 4 revs
	 * resynced to speed, 5 settle countdown.
	 */
	private int iStatusKaiguVahetus = 0;
	/**
	 * Remaining ticks of the countdown in shift states 2 and 5.
	 */
	private int iSammeTeha = 0;
	private int iKaik = 1;
	/**
	 * +1 or -1 for the pending shift; it becomes 0 once the gear is applied or when no higher gear
	 * exists.
	 */
	private int iKaiguSuund;
	private float    fKiirus = 0.0f;
	private float	 fPoorded= 0.0f;
	/**
	 * Brake ticks counted by doCountPidurdus; past iPidurdusCountMax (10), hard braking begins in
	 * doHoogLangeb.
	 */
	private int iPidurdusCount = 0;
	private int iPidurdusCountMax=10;
	
	public boolean bLibisemine = false;
	public boolean bSaanTrahvi = false;
	public boolean bPidurdabSuper = false;
	/**
	 * Counts hard-braking ticks; xRandSamm is refreshed each time this passes 5, which is every
	 * sixth tick.
	 */
	private int iPidurdusSuperCounter=0;
	private int iPidurdusSuperCounterMax=5;
	
	/**
	 * Remaining ticks of sideways drift, capped at iLibisebCountMax (10).
	 */
	public short iLibisebCount = 0;
	private short iLibisebCountMax = 10;
	public float fLibisemiseSammX = 0.0f;
	private float xRandSamm = 0;

	public boolean  bPidurdusBlokib = false;
	public   short iBlokkHeliStatus = 0;	
	public  int iBlokkHeliRida = 0;
	
	
	private float fKetsiVolume = 0.0f;
	
	private boolean bHoogLangema=false;
	public float fKiirusLast = 0f;
	/**
	 * Kept between calls so ftahokas can raise the angle at once but lower it by only 1 per call.
	 */
	private float ftahonurk = 0;	
	private float ftahoKordaja = 1.05f;
	private boolean bVibra = false;
	public  float fVibra = 0.0f;
	
	public float fPoordedLast=0.0f;
	private float minPoorded = 0.5f;
	private float MaxPoorded = 2.0f;
	public  int iAkenKatki = 0;
	/**
	 * Field initializers run in declaration order, so MaxPoorded is already 2.0 here: 0.88 * 2.0 =
	 * 1.76 revs triggers an upshift.
	 */
	private float PoordedKaikJargmiseks = 0.88f*MaxPoorded;
	/**
	 * 0.6 * 2.0 = 1.2; revs below this request a downshift.
	 */
	private float allaVahetusPoorded = 0.6f*MaxPoorded;
	public float fKlaasiNurk = 0.0f;
	
	public float nurkPooreSamm = 0.0f;
	public float nurkVert = 0.0f;
	/**
	 * nurkVert falls by four times this value (0.6) per coasting call.
	 */
	public float nurkVertdelta   = 0.15f;
	public float nurkVertMax = 3f;
	public float nurkVertMin  = -2;
	private int iPolleriKiirus = 0;
	private int iHeliRida = 0;
	
	
	
	private boolean bVasakPooreAll;
	private boolean bParemPooreAll;
	private boolean bAmazonPooraVasakule;
	private boolean bAmazonPooraParemale;
	public  float   nurkPoorde = 0.0f;

	public MinuAuto(float xAlguseSeisuga) {
		super(  xAlguseSeisuga);
	
	}
	public void  doSetPolleriKiirus(int iV)
	{
		iPolleriKiirus = iV;
	}
	public int getIPolleriKiirus()
	{
		
		return iPolleriKiirus;
	}
	
	public void   doSetNupud(boolean bVasakPooreAll,boolean bParemPooreAll)
	{
		this.bVasakPooreAll = bVasakPooreAll;
		this.bParemPooreAll = bParemPooreAll;
	}
	
	public void   doSetAmazonNupud(boolean bAmazonPooraVasakule,boolean bAmazonPooraParemale   )
	{
		this.bAmazonPooraVasakule = bAmazonPooraVasakule;
		this.bAmazonPooraParemale = bAmazonPooraParemale;
	}
	
	
	/**
	 * Returns the car to the engine's start position in gear 5 with speed 0.07, idle revs of 0.5,
	 * no vibration, visible and undamaged.
	 */
	public void  setReset()
	{
		  iKaik = 5;
		  fKiirus = 0.07f;
		  fPoorded= 0.5f;
		  bVibra = false;
		  fVibra = 0.0f;
		  z = BHEngine.AutoZOrigin;;
		  x = BHEngine.AutoX;;
		  bVisible = true;
		  bCrashed = false; 
		  bAvariVasakNurkSodi = false;
		  bAvariiParemNurkSodi = false;
	}
	
	public boolean getVisible()
	{
		return bVisible;
	}
	
	public float  getVertMax()
	{
		
		return  fVertMaxbyKaik[iKaik];
	}
	public float  getVertSamm()
	{
		
		return  fVertSammbyKaik[iKaik];
	}
	public float  getVertSammPidur()
	{
		return   fVertSammPidur ;
	}
	public void  setCrashed()
	{
		bCrashed = true;
		// Each crash picks a new fKlaasiNurk.
		doKlaasiNurk();
	};
	
	public boolean isVibra()
	{
		return bVibra;
	}
	
	/**
	 * Each call adds 0.1, capped at 0.5, so the value saturates after about five calls; bVibra
	 * stays true until setReset.
	 */
	public void  setVibraOn()
	{
		bVibra = true;
		fVibra += 0.1f;
		if(fVibra > 0.5f)
		{
			fVibra = 0.5f;
		};
		
	}

	public void setSaanTrahvi(boolean bSaanTrahvi )
	{
		this.bSaanTrahvi = bSaanTrahvi ;
	}
	public boolean  bgetsaanTrahvi()
	{
		return  bSaanTrahvi  ;
	}

	public void setAkenKatki(int iAkenKatki)
	{
		this.iAkenKatki =   iAkenKatki;
	}
	@Override
	public void setVisibility(boolean  bVisible)
	{
		this.bVisible = bVisible;
	}

	
	public void doUpdateKiirusByPoordedJaKaik()
	{
		// With a penalty active and the car nearly stopped, revs fade by 10% per call and speed is
		// left alone. Otherwise speed is revs times the ratio, updated only while no shift is
		// running. For example, revs of 1.5 with a ratio of 0.1 give a speed of 0.15.
		if(bSaanTrahvi &&  getKiirus() < 0.01f  )
		{
			fPoorded = fPoorded * 0.9f;
		}
		else if(this.iStatusKaiguVahetus == 0)
		{
		  fKiirus = fPoorded  * 	fKaiguYlekanded[iKaik]  ;
		}
		
	}
	
	public float getKiirus()
	{
		return fKiirus;
	}
	
	
	public float fPoorded()
	{
		return fPoorded;
	}
	
	public void doKlaasiNurk()
	{
		fKlaasiNurk = r.nextInt(10) * 10f;
	}
	
	/**
	 * Maps revs above idle to an angle. For a car type other than 8, revs of 1.5 give (1.5 - 0.5)
	 * * 160 = 160; if the stored angle was 170, it becomes 169. Type 8 uses half that scale.
	 */
	public float ftahokas()
	{
		
		float fr= fPoorded() - 0.5f;
		if(fr  < 0)
			fr = 0;
		if(autoTyyp == 8)
		{
		  fr=  fr * 80.0f;
		 
		}
		else 
		{	
		  fr=  fr * 160.0f;
		}
		if( ftahonurk < fr )
		{
			ftahonurk = fr;
		}
		else
		{
			if( ftahonurk > 0)
			{
				ftahonurk = ftahonurk-1;
				
			}
		}
		
		return ftahonurk ;
	}
	
	public int getMitmesKaik()
	{
		return iKaik;
	}
	public int getiStatusKaiguVahetus()
	{
		return iStatusKaiguVahetus;
	}
	
	public String  sGetInfo()
	{
		
		// "kf" is revs halved, which is revs as a fraction of MaxPoorded.
		return " poorded:"+Chipset.Utils.FloatToStr(fPoorded() , 4) + " kf:"+Chipset.Utils.FloatToStr(fPoorded()   /2  , 4)+
				" kaik:"+getMitmesKaik() + " stat:"+ getiStatusKaiguVahetus()  + 
		        " samme:"+iSammeTeha  + " gaas:"+Chipset.Utils.BoolToStr(BHEngine.nuppGaasAll, 3)   ;
	}
	
	/**
	 * One throttle step per call, accepted only in shift state 0 or the settle state 5, and only
	 * with no penalty active. The per-gear increment comes from fpoordeSammud below
	 * AutoKiirusPiiraja and from fpoordeSammudKiirusSees at or above it.
	 */
	public void doLisaGaasi() {
		try
		{
		if((iStatusKaiguVahetus == 0 || iStatusKaiguVahetus ==5) && bSaanTrahvi == false  )
			
		{	

			if(BHEngine.AutoKiirus < AutoKiirusPiiraja )
			{	
				fPoorded += fpoordeSammud[iKaik];
			}
			else
			{
				 fPoorded += fpoordeSammudKiirusSees[iKaik];
			}
			
			// Revs above 1.76 are clamped to 2.0, and below top gear iKaike an upshift starts with
			// speed fixed by the old gear's ratio. That sets state 1, so the downshift check below
			// cannot fire in the same call.
			if (fPoorded > PoordedKaikJargmiseks) {				
				  if            (fPoorded > MaxPoorded)   {
					  	fPoorded = MaxPoorded;
				  }
				  if (iKaik < iKaike ) {
					iKaiguSuund = 1;
					fKiirus = fKaiguYlekanded[iKaik] * fPoorded ;
					iStatusKaiguVahetus = 1;
				  }

			}
			if(fPoorded < allaVahetusPoorded && iStatusKaiguVahetus == 0  && iKaik > 1 )
			{				
				  iKaiguSuund = -1;
				  iStatusKaiguVahetus = 1;
			}
		}
		}
		catch(Exception e)
		{
			
		}
	}



	/**
	 * Builds up drift for at most ten calls, each setting fLibisemiseSammX to r.nextFloat() scaled
	 * by 0.01.
	 */
	public void  doLibiseb()
	{
		
		if(iLibisebCount < iLibisebCountMax)
				{
					iLibisebCount++;
					fLibisemiseSammX = r.nextFloat();
					fLibisemiseSammX=fLibisemiseSammX * 0.01f;
					System.out.println("L93 dolibiseb sammx="+getXSamm());
				}
		
	}

	/**
	 * Unwinds the drift one tick per call, scaling each new step by 0.9 after printing it; at a
	 * count of zero, the step and the flag are cleared.
	 */
	public void  doJarellibisemine()
	{
		if(iLibisebCount != 0)
		{
			iLibisebCount--;
			bLibisemine = true;
			fLibisemiseSammX = r.nextFloat() * 0.01f;
			if(iLibisebCount < 0)
			{
				iLibisebCount = 0;
				fLibisemiseSammX = 0.0f;
			}
			System.out.println("L93 jarellibisemine Sammx="+this.getXSamm() + "lisasamm "+fLibisemiseSammX); 			
			fLibisemiseSammX=fLibisemiseSammX * 0.9f; 
		}
		else
		{
			fLibisemiseSammX=0.0f;
			bLibisemine = false;
	    }	
	}
		
	public void  setLibisemineValja()
	{
		iLibisebCount = 0;
		fLibisemiseSammX=0.0f;
		bLibisemine = false;
	}
	/**
	 * Arms a full count of ten, so doJarellibisemine then drifts for ten calls; bLibisemine stays
	 * false until the first of those calls.
	 */
	public void  setLibisemineSisse( float fSamm)
	{
		fLibisemiseSammX = fSamm;
		bLibisemine = false;
		iLibisebCount = iLibisebCountMax;
		System.out.println("L93 libisemine sisse samm="+getXSamm());
	}
 
	
	
	public void  doHoogLangeb(boolean bHoogLang )
	{
		// The flag is set for this one call only, so doHoogLangeb applies fpidurdusKoef as if the
		// brake were held.
		bHoogLangema = bHoogLang;
		doHoogLangeb();
		bHoogLangema = false;
		
	}
	
	
	
		public void doCountPidurdusReset() {
		iPidurdusCount = 0;
		this.bPidurdabSuper = false;
		iPidurdusSuperCounter = 0;
	}
	/**
	 * Called per brake tick; once past 10 ticks with speed above 0.05, this only moves
	 * iBlokkHeliStatus from 0 to 1.
	 */
	public void doCountPidurdus() {
		iPidurdusCount++;
		if(iPidurdusCount > iPidurdusCountMax )
		{
			 if(iBlokkHeliStatus ==0 && getKiirus() > 0.05f)
			 {
				 iBlokkHeliStatus = 1;;
			 }
		}
		
	}

	public float getfKetsiVolume() {
		return fKetsiVolume;
	}

	public float getxRandSamm() {
		return xRandSamm;
	}

	public void doCountKetsiVoluum()
	{
		// Reads the status of BHEngine.minuAuto, not of this object. The volume rises 0.2 per call
		// while that status is 2, with no cap here, and is 0 otherwise or after a crash.
		if (BHEngine.minuAuto.iBlokkHeliStatus == 2)
		{
			fKetsiVolume = fKetsiVolume + 0.2f;
		}
		else
		{
			fKetsiVolume = 0.0f;
		}
		
		if(this.bCrashed)
		{
			fKetsiVolume = 0.0f;
		}
		
	}
	
	public void  doVahetaKaikAlla()
	{
		if(iStatusKaiguVahetus == 0 &&  iKaik > 1)
		{
			iKaiguSuund = -1;
			iStatusKaiguVahetus = 1;
			// Revs are recomputed with the current, not yet lowered, gear; state 4 of
			// doKaiguVahetus recomputes them for the new gear.
			fPoorded = getPoordedByKiirus();
			
		}
	}
	
	
	
	
	
	/**
	 * Per-tick coasting and braking, active in shift state 0. Revs fall by the gear's table value,
	 * and braking (or the forced flag) multiplies them by fpidurdusKoef, a second time once hard
	 * braking starts.
	 */
	public void  doHoogLangeb()
	{
		if(iStatusKaiguVahetus == 0 )
		{			
			fPoorded -=  fKaiguVahenemisKordajad[iKaik];
			
			if(nurkVert > 0)
			{
				// Drops 0.6 per call and can overshoot below zero; the next check clears negatives
				// unless the brake is held.
				nurkVert = nurkVert -nurkVertdelta* 4f;  
			}
			if(nurkVert < 0 && BHEngine.nuppPidurAll == false)
			{
				nurkVert = 0;
			}
			
			
			if(BHEngine.nuppPidurAll || bHoogLangema)
			{
				fPoorded = fPoorded * fpidurdusKoef;				   
			}
			// Releasing the brake clears the brake counters and xRandSamm, so hard braking must
			// build up again from zero.
			if(!BHEngine.nuppPidurAll)
			{
				iPidurdusSuperCounter = 0;
				this.iPidurdusCount = 0;
				this.xRandSamm = 0.0f;
			}			    
			// Braking without throttle above gear 2 requests a downshift.
			if( BHEngine.nuppPidurAll && !BHEngine.nuppGaasAll && iStatusKaiguVahetus == 0 && iKaik > 2
				)
			{
				doVahetaKaikAlla();	
			}
		
			if(BHEngine.nuppPidurAll &&   iPidurdusCount > iPidurdusCountMax  )
			{
				fPoorded = fPoorded  * fpidurdusKoef;
			
				this.bPidurdabSuper	= true;
				iPidurdusSuperCounter++;
				// Between refreshes, xRandSamm keeps its last speed-scaled value; it returns to 0
				// only when hard braking stops.
				if(iPidurdusSuperCounter > iPidurdusSuperCounterMax)
				{
					iPidurdusSuperCounter = 0;
					xRandSamm = 0.05f * r.nextFloat()*getKiirus();
					System.out.println("L95 super pidurduscount="+iPidurdusCount +" super:" + iPidurdusSuperCounter) ;
				}
			}
			else 
			{
				xRandSamm = 0;
			}
		
			// Gear 1 without the brake holds revs at 0.5, while higher gears drop below 1.2 and
			// request a downshift instead.
			if (fPoorded < this.minPoorded  && !BHEngine.nuppPidurAll && iKaik == 1) {
				fPoorded  = minPoorded;
			}
			if(fPoorded < allaVahetusPoorded && !BHEngine.nuppPidurAll )
			{
				if(iKaik > 1 && iStatusKaiguVahetus == 0  && iKaik > 1)
				{
					  iKaiguSuund = -1;
					  iStatusKaiguVahetus = 1;
					  System.out.println("L97 on alla vaja vahetada");					
				}
			}
		 
			// Braking below idle downshifts when possible; otherwise revs are pinned at 0.5, since
			// iKaik > 0 holds for every gear.
			if(fPoorded < minPoorded && BHEngine.nuppPidurAll )
			{
			if(iStatusKaiguVahetus == 0  && iKaik > 1 )
				{
					  iKaiguSuund = -1;
					  iStatusKaiguVahetus = 1;
					  System.out.println("L97 käik on alla vaja vahetada miinimumist allpool pidur all");					
				} 
			    else if(iKaik > 0)
			    {
			       fPoorded = minPoorded;
			    }					
			}
		}
		else
		{
				// While a shift runs, revs fall by the gear-1 amount of 0.004, and nurkVert
				// settles back to 0 whatever the brake does.
				fPoorded -=  fKaiguVahenemisKordajad[1];
				
				if(nurkVert > 0)
				{
					nurkVert = nurkVert -nurkVertdelta* 4f;  
				}
				if(nurkVert < 0)
				{
					nurkVert = 0;
				}
		}	
	}
	public int getiPidurdusSuperCounter() {
		return iPidurdusSuperCounter;
		
	}

	/**
	 * For example, a speed of 0.15 with a ratio of 0.1 gives revs of 1.5.
	 */
	private float getPoordedByKiirus()
	{
		return fKiirus / fKaiguYlekanded[iKaik];
	}
	

	public void setKiirus(float fK) {

		 fKiirus = fK;
		 fPoorded = getPoordedByKiirus();
	}
	
	public void setKaikAlgAsend() {


		 this.iKaik = 1;
		 this.iStatusKaiguVahetus = 0;
	     
	}

	/**
	 * State 1 arms a 28-tick countdown. State 2 counts down, calling doHoogLangeb each tick. State
	 * 3 applies iKaiguSuund to the gear, state 4 resyncs revs and arms 25 ticks, and state 5
	 * counts back to 0. A full change takes about 58 calls.
	 */
	public void doKaiguVahetus() {
		
  
	    // Keeps iKaik a valid index into the per-gear tables before anything reads them.
	    if(iKaik == fpoordeSammud.length)
	    {
	    	iKaik = iKaik-1;
	    }
	    // An upshift that reaches here already in top gear iKaike leaves the gear unchanged in
	    // state 3.
	    if(iKaiguSuund > 0  && iKaik == iKaike)
	    {
	    	iKaiguSuund = 0;
	    }
               	    
        
		
	switch(iStatusKaiguVahetus)
	{
		case 0:
		break;
		case 5:
			iSammeTeha -- ;
		    if(iSammeTeha < 0)
		    {
		    	iSammeTeha = 0;
		    	iStatusKaiguVahetus = 0;
		    }    
		break;

		case 4:
			iStatusKaiguVahetus++;
			iKaiguSuund = 0;
			
			fPoorded = getPoordedByKiirus();
			iSammeTeha = 25 ;
		break;
		case 3:
			iKaik = iKaik + iKaiguSuund ;
			if(iKaik == fpoordeSammud.length)
			 { 
				iKaik = fpoordeSammud.length -1;
			 }
			
			iStatusKaiguVahetus++;
		break;
		case 2:
			iSammeTeha -- ;
			doHoogLangeb();
		    if(iSammeTeha < 0)
		    {
		    	iSammeTeha = 0;
                iStatusKaiguVahetus++;
            }
	   break;
		case 1:
		    iSammeTeha = 23 + 5 ;
		    iStatusKaiguVahetus++;
	    break;
	 }			
	}

	/**
	 * Gears 1 to 6 map to 2.0 down to 1.0 in steps of 0.2; any other gear gives 0.
	 */
	public float getAutoNurkVertMax() {
		float f = 0.0f;
		switch (iKaik)
		{
		case 1: f= 1.0f;break;
		case 2: f= 0.9f;break;		
		case 3: f= 0.8f;break;
		case 4: f= 0.7f;break;
		case 5: f= 0.6f;break;
		case 6: f= 0.5f;break;
		}
		
		
		return f*2.0f;
	}

	/**
	 * The arguments are ignored. For example, gear 2 gives (6 - 2) * 0.02 = 0.08 times 1.8 =
	 * 0.144, and gear 6 gives 0.
	 */
	public float getIstmesseSamm(float fSammX, float fSammY)
	{
		float fRes = (6-iKaik) *0.02f; 
		fRes = getAutoNurkVertMax() *fRes;
return fRes;
	}

}
