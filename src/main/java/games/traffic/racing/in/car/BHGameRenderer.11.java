package games.traffic.racing.in.car;
import TalneNix.Heli;

import android.opengl.GLSurfaceView;
import android.util.Log;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

	long LatestTime;	//viimase peatuse aeg
	long ParisAlgus;	//algusaeg
	private int iPolAuto;
	private int isoiduMyra;
	private float trahvAlgDistance;
	private float yvibraSamm = 0f;
	private float yvibraMaxOrigin = BHEngine.kaamera_korgus * 0.01f;
	private float yvibraMax = yvibraMaxOrigin;
	private float yvibraMin = -yvibraMaxOrigin;
	private int yvibraSamme = 0;
	private int yvibraSammeMax = 240;
	private double fsinArg = 0;
	boolean bBadDriver = false;
	boolean bBadDriverTunnel = false;
	boolean bBadDriverDistance = false;
	int iKiiruseYletamine = 0 ;
	boolean bKiirusYletamineKirja = false;
	private boolean bKutsuPolitsei = false;
	private boolean bAlarmPeal = false;
	private int iPolitseiCount = 0;
	private int icpu = 0;		//cpu aeg ms
	private int igpu = 0;		//gpu aeg ms
	private boolean bTavaUduLubatud = false;
	private boolean bPeegeldusePilt = true;
	/**
	 * Leiab uue vaba z-koha eespool
	 * 
	 * @param fZ lähtekoht
	 * @return vaba z
	 */
	private float getUusVabaZ(float fZ) {
		// Tries at most four slots 5 apart; if z+20 is also taken it is returned anyway, so the
		// result may still overlap a car.
		float fUusZ = fZ + 5f;
		if (fkasZVaba(fUusZ) == false) {
			fUusZ = fUusZ + 5f;
		}
		if (fkasZVaba(fUusZ) == false) {
			fUusZ = fUusZ + 5f;
		}
		if (fkasZVaba(fUusZ) == false) {
			fUusZ = fUusZ + 5f;
		}
		return fUusZ;
	}
	/**
	 * Kontrollin, kas z koht on vaba ka
	 * 
	 * @param fUusZ kontrollitav z
	 * @return true, kui vaba
	 */
	private boolean fkasZVaba(float fUusZ) {
		boolean bTagastus = false;
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].getSuund() == 0) {
				// A slot counts as taken when it is within 1 of a direction-0 car; other
				// directions are ignored.
				if (fUusZ > (BHEngine.autod[i].get_Z() - 1f) && fUusZ < (BHEngine.autod[i].get_Z() + 1f)) {
					return bTagastus;
				}
			}
		}
		bTagastus = true;
		return bTagastus;
	}
	//setib trahvAlgDistance, kui alarm pole peal
	private void dosetTrahvAlgDistance() {
		if (bAlarmPeal == false) {
			trahvAlgDistance = BHEngine.Distance;
		}
	}
	//nullib trahvid ja trahvAlgDistance, kui alarm on peal
	private void dotyhistaTrahvid() {
		if (bAlarmPeal) {
			bBadDriverDistance = false;			bBadDriver = false;
			bKiirusYletamineKirja = false;		bBadDriverTunnel = false;
			iKiiruseYletamine = 0;			bAlarmPeal = false;
			bKutsuPolitsei = false;			trahvAlgDistance = 0f;
		}
	}	
	private float getMaxZ(int i_suund) {
		float fMaxZ = BHEngine.AutodeZMiinimum;
		if (i_suund == 0 || i_suund == 1) {
			// Below a speed of 0.05 for the player car, directions 0 and 1 start from
			// AutodeZMiinimum instead of the visibility distance, so new cars are placed close
			// rather than far ahead.
			if (BHEngine.AutoKiirus < 0.05f) {
				fMaxZ = BHEngine.AutodeZMiinimum;
			} else {
				fMaxZ = BHEngine.AutodeVisibilityKaugus;
			}
		}
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].getSuund() == i_suund) {
				if (BHEngine.autod[i].get_Z() > fMaxZ) {
					fMaxZ = BHEngine.autod[i].get_Z();
				}
			}
		}
		return fMaxZ;
	}
	/**
	 * Algne vibra seade
	 */
	private void initVibra () {
		yvibraSamme = yvibraSammeMax;
		yvibraMax = yvibraMaxOrigin;
		yvibraMin = -yvibraMax;
		yvibraSamm = yvibraMax/6f;
		doSetCrashed();
	}
	/**
	 * Vaatab, kas päris politseiauto ON kah ka nähtav
	 * @return true, kui mõni seisev alarmiga politseiauto on nähtav
	 */
	private boolean bPolitseiNahtav () {
		boolean bNahtav = false;
		// Only trahv states 2 to 4 can show a standing police car. If several match, iPolAuto
		// keeps the last index found.
		if (BHEngine.iTrahvStatus>1 && BHEngine.iTrahvStatus<5) {
			for (int i=0;i < BHEngine.autosidPraegu; i++) {
				if( BHEngine.autod[i].bVisible() 
						&& BHEngine.autod[i].bAlarmSees 
						&& BHEngine.autod[i].autoTyyp==7
						&& BHEngine.autod[i].get_Kiirus() < BHEngine.fTrahviSaamiseKiirus ) {
					iPolAuto=i;
					bNahtav = true;
				}
			}
		}
		return bNahtav;
	}

	/**
	 * Draws all the cars (joonista autod)
	 * 
	 * @param gl
	 */
	private void JoonistaAutod(GL10 gl) {
        
		if( (bPolitseiNahtav()) ) {
			// iPolAuto is only set inside bPolitseiNahtav, so it is range-checked again before
			// indexing autod.
			if (iPolAuto>-1 && iPolAuto < BHEngine.autosidPraegu) {
				drawPolitseinik(gl, BHEngine.autod[iPolAuto].get_X() + 0.5f, BHEngine.minuAuto.fbaasY + 0.1f, BHEngine.autod[iPolAuto].get_Z(), 0f);
			}
		}
		
		JoonistaAutodMuud(gl);
  
    	if (BHEngine.iTrahvStatus == 3 ) {				
			drawtrahv (gl, BHEngine.x + BHEngine.trahvCoordsEkr.x - BHEngine.kamera_normeerija, BHEngine.y + BHEngine.trahvCoordsEkr.y + BHEngine.trahvKorgusYDX[BHEngine.iGaraaziAuto], BHEngine.z + BHEngine.trahvCoordsEkr.z);		
			BHEngine.trahvCoords.x = BHEngine.x + BHEngine.trahvCoordsEkr.x -BHEngine.kamera_normeerija;
			BHEngine.trahvCoords.y = BHEngine.y + BHEngine.trahvCoordsEkr.y;
			BHEngine.trahvCoords.z = BHEngine.z + BHEngine.trahvCoordsEkr.z;
	  	} else if (BHEngine.iTrahvStatus == 4 || BHEngine.iTrahvStatus == 2 ) {	  					
			drawtrahv (gl, BHEngine.trahvCoords.x + 0.5f*(float)Math.sin(fsinArg), BHEngine.AutoY+ BHEngine.trahvCoordsMinu.y + BHEngine.trahvKorgusYDX[BHEngine.iGaraaziAuto], BHEngine.trahvCoords.z);							
		} else if (BHEngine.iTrahvStatus == 5) {
			drawtrahv (gl, BHEngine.AutoX + BHEngine.trahvCoordsMinu.x, BHEngine.AutoY + BHEngine.trahvCoordsMinu.y + BHEngine.trahvKorgusYDX[BHEngine.iGaraaziAuto], BHEngine.AutoZ + BHEngine.trahvCoordsMinu.z);									
	  	} else if (BHEngine.TEST == BHEngine.TESTTRAHV) {
			drawtrahv (gl, BHEngine.AutoX + BHEngine.trahvCoordsMinu.x, BHEngine.AutoY + BHEngine.trahvCoordsMinu.y + BHEngine.trahvKorgusYDX[BHEngine.iGaraaziAuto], BHEngine.AutoZ + BHEngine.trahvCoordsMinu.z);									
		}

      	// Steering angle is 300 times the sideways step, e.g. AutoXSamm 0.01 gives 3 degrees.
      	// While crashed the angle is not taken from steering.
      	float AutoRattaNurk = BHEngine.AutoXSamm * 300f;				
      	if(!BHEngine.minuAuto.bCrashed) {		
      		BHEngine.minuAuto.nurkPoorde = AutoRattaNurk;
      	}
    	BHEngine.AutoKaldeNurk = AutoRattaNurk*BHEngine.AutoKiirus* BHEngine.AutoKaldeConst;  	  			
      					
    	if(BHEngine.minuAuto.bCrashed) {
			// After a crash the spin keeps going by nurkPooreSamm, which shrinks by 3% per frame,
			// so the rotation slowly dies out.
			BHEngine.minuAuto.nurkPoorde = BHEngine.minuAuto.nurkPoorde + BHEngine.minuAuto.nurkPooreSamm;
			BHEngine.minuAuto.nurkPooreSamm = BHEngine.minuAuto.nurkPooreSamm * 0.97f;
    	}

		//Draw the cool cars
    	if (BHEngine.minuAuto.getVisible() && BHEngine.TEST != 532 & bPeegeldusePilt==false) {
			drawAuto (gl, 
					BHEngine.minuAuto.x, BHEngine.AutoY, BHEngine.minuAuto.z, 
					BHEngine.minuAuto.nurkPoorde, -BHEngine.AutoNurkVert,
    				BHEngine.minuAuto.bVasakVilgub (), BHEngine.minuAuto.bParemVilgub ());
    	}
     	BHEngine.AutoRattaNurk = BHEngine.AutoRattaNurk + (Math.abs(BHEngine.AutoKiirus) * BHEngine.rattaConstant);
    	// igpu is cleared just before setTimeStop adds to it, so it holds only the time since the
    	// previous stop.
    	igpu = 0;
		setTimeStop("muud autod oli", 2 );
	}
	/**
	 * Joonistab kõik nähtavad muud autod
	 * 
	 * @param gl
	 */
	private void JoonistaAutodMuud(GL10 gl) {
    	for(int i=0; i<BHEngine.autosidPraegu;i++) {    		
    		if(BHEngine.autod[i].bVisible()) {
    			drawAutodMuud(gl, BHEngine.autod[i].get_X(), 0.1f, BHEngine.autod[i].get_Z(),  BHEngine.autod[i].iNurk,  BHEngine.autod[i].getNurkVert(), BHEngine.autod[i].getSuund(), i);
    		}
    	}	
	}

private void updateSpidokas() {
	
	BHEngine.sSpidonait = Integer.toString((int)(BHEngine.AutoKiirus*1000f)) + " km/h";
	BHEngine.sSpidoTahokas = Integer.toString((int)(BHEngine.minuAuto.fPoorded() * 10f ));
	BHEngine.sSpidoKaik = Integer.toString(BHEngine.minuAuto.getMitmesKaik());

	// Distance grows by AutoKiirus/21.6 per call; at AutoKiirus 0.1 (shown as 100 km/h) that is
	// about 0.00463 per update. The same step is used for DistanceOpposite, DistanceSpeedy and the
	// leaderboard distances, so they stay in one unit.
	BHEngine.Distance=BHEngine.Distance+ (BHEngine.AutoKiirus/21.6f);
	// Scoring only runs above 60 on the speedometer scale (AutoKiirus*1000). Below that, neither
	// FSCORE nor the opposite-lane bonus changes, and a pending bonus is not paid out.
	if((BHEngine.AutoKiirus*1000f) > 60f) {
		if(BHEngine.bOppositeLine) {
			BHEngine.DistanceOpposite = BHEngine.DistanceOpposite + (BHEngine.AutoKiirus/21.6f);
			BHEngine.OppositeSCORE = BHEngine.OppositeSCORE + 0.334f;
			BHEngine.iOppositeBonus = (int)BHEngine.OppositeSCORE;
		} else if(BHEngine.iOppositeBonus > 0) {
			//vastassuuna boonus läheb skoori
			BHEngine.FSCORE = BHEngine.FSCORE + BHEngine.OppositeSCORE;
			BHEngine.OppositeSCORE = 0f;
			BHEngine.iOppositeBonus = 0;
		}
		BHEngine.FSCORE=BHEngine.FSCORE+0.167f;
		BHEngine.SCORE=(int)BHEngine.FSCORE;
	}
	if(BHEngine.iKiirusPiirang > 0) {
		// The trigger is 8 over the limit, and only after the calm start distance
		// fDistanceAlgulRahulik. With limit 90, AutoKiirus 0.099 (99) triggers and 0.098 does not.
		if((BHEngine.AutoKiirus*1000f) > (BHEngine.iKiirusPiirang + 8) && bBadDriver == false
				&& BHEngine.Distance > BHEngine.fDistanceAlgulRahulik) {
			if(bBadDriver == false && bKiirusYletamineKirja == false) {
				// Recorded only while the alarm is off, so repeated triggers keep the first start
				// distance of the offence.
				dosetTrahvAlgDistance();
				bKiirusYletamineKirja = true;
				if (BHEngine.bDebugMode) System.out.println("M86 kutsu politsei, sest ületas:" + 
						BHEngine.iKiirusPiirang + " autokiirus:" +(BHEngine.AutoKiirus*1000f));
			} else {
				if (bAlarmPeal == false && BHEngine.bDebugMode) {
					System.out.println("M86 alarm läks peale jälle, kuigi oli baddriver, aga ületas kiirust");
				}
			}
			// Police are called only once per offence and only when no police are already counted
			// and iKutsuPoller is 0.
			if(bKutsuPolitsei == false && iPolitseiCount == 0) {
				if (BHEngine.iKutsuPoller == 0) {
					bKutsuPolitsei = true;
				}
			}
			bAlarmPeal = true;
			BHEngine.DistanceSpeedy=BHEngine.DistanceSpeedy+ (BHEngine.AutoKiirus/21.6f);
		}
	}	
	updateleaderboardsRunning();
	BHEngine.bSpidokasUpdatetida = true;		
}
/**
 * leaderboardsrunning
 */
private void updateleaderboardsRunning() {

	for (int iBoard_i=0; iBoard_i < 5 ; iBoard_i ++ ) {
		// Each of the five boards collects distance only while the speed stays above its
		// threshold; dropping to it or below resets that board to 0. Passing 0.5 unlocks its
		// achievement once.
		if((int)(BHEngine.AutoKiirus*1000f) > BHEngine.lboardSpeeds[iBoard_i] ) {
			BHEngine.lboardDistances[iBoard_i] = BHEngine.lboardDistances[iBoard_i] + (BHEngine.AutoKiirus/21.6f);
			if(!BHEngine.lboardAchievements[iBoard_i]) {
				if (BHEngine.lboardDistances[iBoard_i] > 0.5f) {
					BHEngine.lboardAchievements[iBoard_i] = true;
					BHEngine.bKasTehaUnlock = true;
				}
			}
		} else {
			BHEngine.lboardDistances[iBoard_i] = 0;
		}
	}
}
/**
 * Tegeleb nuppusurumistega
 */
private void doNupustik () {
	//nupude juhtimine

	if (BHEngine.nuppGaasAll) {
		BHEngine.minuAuto.doLisaGaasi();
	}    	
	if (BHEngine.nuppPidurAll) {
		BHEngine.minuAuto.doHoogLangeb();
		BHEngine.minuAuto.doCountPidurdus();		
        // Hard braking adds a random sideways step, so the car drifts while the brake is held.
        if(BHEngine.minuAuto.bPidurdabSuper == true) {      	
			BHEngine.AutoXSamm +=BHEngine.minuAuto.getxRandSamm();
			BHEngine.minuAuto.setXSamm(BHEngine.AutoXSamm);
        }
		BHEngine.nuppPidurAllJustOli = true;
	} else {
		// The braking count is reset when the brake is released, because nuppPidurAllJustOli stays
		// true after that.
		if(BHEngine.nuppPidurAllJustOli) {
			BHEngine.minuAuto.doCountPidurdusReset();
		}  
	}
}
/**
 * liigub vabalt
 */
private void AutoVabaJooks () {         
	if (BHEngine.Distance > 8f) {
		bTavaUduLubatud = true;
	} else {
		bTavaUduLubatud = false;		
	}
	if (BHEngine.nuppGaasAll == false && BHEngine.nuppPidurAll == false) {
		BHEngine.minuAuto.doHoogLangeb();
	}
}
/**
 * Paneb algaja parise upti ,
 */
private void setTimeParisAlgus() {
	ParisAlgus = System.currentTimeMillis();
	LatestTime = ParisAlgus;
}
/**
 * Panen helide haalasid muutma, soidu, mootori jms
 */
private void muudaHeliVolumed() {
	
// Wind volume is AutoKiirus*9 - 0.4; at AutoKiirus 0.1 it is 0.5. Out-of-range values become the
// configured min or max, not 0 or 1.
float xMyra = (BHEngine.AutoKiirus*10f)*0.9f;
	
	xMyra = xMyra - 0.4f;
	
	if (xMyra < 0f) xMyra = BHEngine.Auto_Myra_MinVolume;
	if (xMyra > 1f) xMyra = BHEngine.Auto_Myra_MaxVolume;
	
	Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, xMyra);

	// Engine volume rises while revs climb and falls otherwise, limited to VolMin..1. fPoordedLast
	// must be updated after the comparison or it would always match.
	if (BHEngine.minuAuto.fPoordedLast < BHEngine.minuAuto.fPoorded()) {
		BHEngine.Volume_auto_MootoriMyra = BHEngine.Volume_auto_MootoriMyra + BHEngine.Volume_Samm_Kovemaks;
	} else {
		BHEngine.Volume_auto_MootoriMyra = BHEngine.Volume_auto_MootoriMyra - BHEngine.Volume_Samm_Vaiksemaks;
	}
	if(BHEngine.Volume_auto_MootoriMyra < BHEngine.Auto_MootoriMyra_VolMin) BHEngine.Volume_auto_MootoriMyra = BHEngine.Auto_MootoriMyra_VolMin;
	if(BHEngine.Volume_auto_MootoriMyra > 1f) BHEngine.Volume_auto_MootoriMyra = 1f;
	BHEngine.minuAuto.fPoordedLast = BHEngine.minuAuto.fPoorded();
	Heli.setVolumeLive(BHEngine.AUTO_HELIRIDA, BHEngine.Volume_auto_MootoriMyra);  	    
	Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, xMyra);
	if(BHEngine.btunnelihaal) {
		Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA, xMyra);
	}
}
private void setRestartKetsiHaaled() {

	// A channel of 0 is treated as nothing playing, so Stop is skipped before the looping tire
	// sound starts again.
	if (BHEngine.KETSI_HELIRIDA != 0) {
		Heli.Stop(BHEngine.KETSI_HELIRIDA );
	}
	BHEngine.KETSI_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_KETS, -1, BHEngine.minuAuto.getfKetsiVolume());
}
private void setRestartKetsiHaaledHPU() {
	
	BHEngine.bRestartKetsiHaaled = true;
}
/**
 * Kaivitab uuesti moots ja soidumyrahaalt
 */
private void setRestartMootoriHaaled() {
	try {
		Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA );
		Heli.Stop(BHEngine.AUTO_HELIRIDA );
		if(BHEngine.bHeliLubatud_TeeMyra) {
			isoiduMyra = Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_ID, -1, 0.5f);
		} 
		// When road noise is off, the channel falls back to the last isoiduMyra value, which may
		// be an old or 0 channel.
		BHEngine.Auto_SOIDUMYRA_HELIRIDA = isoiduMyra;
		if (BHEngine.bHeliLubatud_Mootor) {
			BHEngine.AUTO_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_KOPTERMOOTOR_ID, -1, 0.5f);
		}
	} catch (Exception e) {
	}
}
/**
 * kaivitab tunnelihaalid
 */
private void dostartTunnelihaaled() {
	BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_KAJA_ID, -1, 1.0f);   		
	BHEngine.btunnelihaal = true;
}
/**
 * Seab ketsi heli kiiruse
 */
private void setKetsiVilin(float fXSamm) {

	// Rate is 10*step + 0.5, kept in 0.5..2; step 0.1 gives 1.5.
	float xSetRate = (fXSamm*10f) + 0.5f;

	if (xSetRate > 2f) xSetRate = 2f;	//maksimum
	
	try {
		if (xSetRate < 0.5f) xSetRate = 0.5f;	//minimum
		
			Heli.setRate(BHEngine.KETSI_HELIRIDA, xSetRate);
		
	} catch (Exception e) {
	}
} 
private void setMootoriHaalHPU() {
	
	BHEngine.bSetMootoriHaal = true;
}
/**
 * soid, mootor
 * 
 */
private void setMootoriHaal(float xMoo, float xSet) {
	
	// Same mapping for road noise; the engine rate xMoo is used directly, only limited to 0.5..2.
	float xSetSoidu = (xSet*10f) + 0.5f;

	if (xSetSoidu > 2f) xSetSoidu = 2f;	//maksimum
	if (xSetSoidu < 0.5f) xSetSoidu = 0.5f;	//minimum
	
	if (xMoo > 2f) xMoo = 2f;
	
	try {
		
		if (xMoo < 0.5f) xMoo = 0.5f;
			Heli.setRate(BHEngine.AUTO_HELIRIDA, xMoo);
		
			float fxSet2 = xSetSoidu;
		
			Heli.setRate(BHEngine.Auto_SOIDUMYRA_HELIRIDA, fxSet2);
		
		if (BHEngine.btunnelihaal) {
			Heli.setRate(BHEngine.AUTO_HELIRIDA_KAJA, xSetSoidu);
		}
		
	} catch (Exception e) {
	}
}
/**
 * Logib vastavalt seadele, kui bLogisse on true
 * 
 * @param logHeader logi silt
 * @param sTekst selgitus
 */
private void doLogTime(String logHeader, String sTekst) {
	    long millis = System.currentTimeMillis();
        long senKorda = millis - ParisAlgus;
	if (BHEngine.bLogisse) {
		Log.d(logHeader, " aega on läinud:" + senKorda + " " + sTekst);
	}
}
private void doGetTimeKokku() {
    long millis = System.currentTimeMillis();
}
/**
 * Lisab viimasest peatusest möödunud aja valitud summeerijasse
 */
private void setTimeStop(String sTekst, int iKett) {
	
	long millis = System.currentTimeMillis();
    // Adds the time since the last stop to the chosen bucket: 1 CPU, 2 GPU, 3 iVKontroll, 4 ihpu.
    // Any other value only moves the mark.
    long senKorda = millis - LatestTime;
    LatestTime = millis;
	switch (iKett) {
	case 1:
		icpu= (int)(icpu+senKorda);
		break;
	case 2:
		igpu = (int)(igpu + senKorda);
		break;
	case 3:
		BHEngine.iVKontroll += senKorda;
		break;
	case 4:
		BHEngine.ihpu = BHEngine.ihpu + senKorda;
		break;
	}
}


}
