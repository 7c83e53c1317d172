package games.traffic.racing.in.car;
import TalneNix.Heli;
import TalneNix.Muusika;

import android.opengl.GLSurfaceView;

import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer
{

	private float       fIstmeSamm;
	private float       fIstmeSammU;
	
	private float[] fogColor;

	private float xRool;
	
    private float  kmz = 0.0f;

    
    private float  playerpoorabdnurk  = (float) 0.01;
	private Random r=new Random();

	private float fTagantOtsaRooliRikeKOEF = 0.1f;
	
	private int iTagantOtsaCouter = 0;
	private int iTagantOtsaLubatud = 4;


	private int isoiduMyra;
	
	private float deltaZavarii = 0;
	private float deltaZAvariiMax = 0.1f;
	private float deltaZAvariiThisTime = 0;
	
	private int ideltaZStatus = 0;
	

	
	/**
	 * Per-frame update of the player car's lateral position, pitch, speed and crash state. Order
	 * matters: speed is sampled before and after the gearbox update so the pitch logic can tell
	 * acceleration from braking.
	 */
	private void ArvutaAutoLiikumine() {
		
		float fs,f2;
		
		if (BHEngine.bAutoPoloot) {
			doAutoPiloot();
		}
		
		
		if (BHEngine.glTeade.bArvuta) {
			BHEngine.glTeade.doArvuta();
		}
		
		if (BHEngine.glTeadeR.bArvuta) {
			BHEngine.glTeadeR.doArvuta();
		}
		
		
		if (BHEngine.AutoRattaNurk>720) {
			BHEngine.AutoRattaNurk-=360;
		}
		
		BHEngine.AutoX    = BHEngine.minuAuto.get_X();
		
		
		//Kechane pöörlemise lõpetamine
		if (!(BHEngine.nuppGaasAll) && !BHEngine.nuppPidurAll && BHEngine.AutoNurkVert!=0){
			BHEngine.AutoNurkVert   *= 0.98f; 
		}
		
		
		deltaZAvariCalcs();
		
		BHEngine.AutoZ    = BHEngine.minuAuto.z;
		
		fs         = BHEngine.AutoKiirus;  //Enne
		if (!BHEngine.minuAuto.bCrashed) {
			BHEngine.minuAuto.doUpdateKiirusByPoordedJaKaik();
			BHEngine.AutoKiirus=BHEngine.minuAuto.getKiirus();
		}else{
			BHEngine.AutoKiirus*=0.98f;
			BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
			
		}
		f2         = BHEngine.AutoKiirus;  //Peale
		
    	// Speed grew this frame, so the nose pitches up by less in higher gears: gear 1 adds
    	// 0.125, gear 5 adds 0.025.
    	if (f2 > fs){
    		
    		if(BHEngine.AutoNurkVert < BHEngine.AutonurkVertMax && BHEngine.minuAuto.getMitmesKaik()>0) {
    		    fIstmeSamm=(6-BHEngine.minuAuto.getMitmesKaik())*0.025f;
    		    BHEngine.AutoNurkVert += fIstmeSamm;
    		    // Relative speed gain times ten; fs is nonzero here because f2 > fs and speed is
    		    // not negative while accelerating.
    		    fIstmeSammU=(f2/fs-1.0f)*10.0f;
    		    
    		    //TESTONLY
    		    if (BHEngine.bLogisse) {
    		    	System.out.println("MK009 fs:"+fs+" f2:"+f2+" kaik:"+BHEngine.minuAuto.getMitmesKaik()+" fp:"+BHEngine.minuAuto.fPoorded()+" f2/f1:"+f2/fs+" sam:"+(6-BHEngine.minuAuto.getMitmesKaik())*0.025f+" fIstmU:"+fIstmeSammU);
    		    }
    		    
    		    // Above 1.1 on the rev ratio the pitch gets random jitter; below 1.4 the factor is
    		    // negative, so the nose is nudged upward.
    		    if (BHEngine.minuAuto.fPoorded()>1.1f && BHEngine.AutoKiirus>0.13f) {
    		    	BHEngine.AutoNurkVert-=r.nextFloat()*((BHEngine.minuAuto.fPoorded()-1.4f)*0.2f) ;
    		    }

    		    
    		}
    	}else{
	    	//Pöörlemine kechasse kui kadud alla max kreeni
	          if(BHEngine.AutoNurkVert > 0.01f) {
	              BHEngine.AutoNurkVert -= BHEngine.AutoNurkVertStabilSamm; 
	          }
    	}
		
		
    	//Pidurdamisel seistamiseni kreenitab autot kindlasti
    	if (BHEngine.nuppPidurAll) {
    		// Only while actually slowing down; kmz is floored at about -0.5 and decays by 5% per
    		// frame once the brake is released.
    		if (f2 < fs) {
    			if(kmz>-0.5f && BHEngine.minuAuto.bPidurdabSuper) kmz-=0.025f;
                if(BHEngine.AutoNurkVert > BHEngine.minuAuto.nurkVertMin) BHEngine.AutoNurkVert -= BHEngine.minuAuto.getVertSammPidur();
    		}else {
                if(BHEngine.AutoNurkVert < -0.01f) BHEngine.AutoNurkVert += BHEngine.AutoNurkVertStabilSamm; 
    		}
    	}else {
    		kmz*=0.95f;
            if(BHEngine.AutoNurkVert < -0.01f) {
       			BHEngine.AutoNurkVert += BHEngine.AutoNurkVertStabilSamm; 
                	
            }
    	}
    	
    	
    	
		if (BHEngine.AutoRattaNurk>720) {
			BHEngine.AutoRattaNurk-=360;
		}
		
    	
    	// Sideways inertia weakens with speed: at speed 0.2 each frame keeps 70% of the previous
    	// step, and at 0.67 or above it keeps none or flips its sign.
    	BHEngine.XSammInerts=1.0f-BHEngine.AutoKiirus*1.5f;

    	// Positions beyond ±1.9 are treated as invalid and the car is reset to its start lane.
    	if (BHEngine.AutoX<-1.9f || BHEngine.AutoX>1.9f) {
    		BHEngine.AutoX=-0.4f;
    		BHEngine.minuAuto.setX(-0.4f);
    	}
    	
	    BHEngine.AutoXSamm*=BHEngine.XSammInerts;   //inerts

		// The two random terms give a small symmetric wobble in the range ±0.002 × speed.
		BHEngine.AutoXSamm+=(r.nextFloat()*0.002f*BHEngine.AutoKiirus);         //väike random
		
		BHEngine.AutoXSamm-=(r.nextFloat()*0.002f*BHEngine.AutoKiirus);         //väike random
		
		
		
		//Kui ei järgi tagumist otsa siis lekib
		if (iTagantOtsaCouter>iTagantOtsaLubatud) {
			BHEngine.SensorKalle*=fTagantOtsaRooliRikeKOEF;
		}
		
		//Kui on rikked siis lekib
		if (BHEngine.iTrahvStatus!=0){
			BHEngine.SensorKalle*=fTagantOtsaRooliRikeKOEF;
		}
		
		
		if (!(BHEngine.minuAuto.bCrashed) && !(BHEngine.iTrahvStatus!=0) && !BHEngine.bRool) {
			BHEngine.AutoXSamm+=(BHEngine.AutoKiirus*BHEngine.SensorKalle*BHEngine.SensorConst/MinuAuto.fSensorJagaja)+BHEngine.AutodXKylgSamm;
		}else if(!(BHEngine.minuAuto.bCrashed) && !(BHEngine.iTrahvStatus!=0) && BHEngine.bRool ) {
			if (BHEngine.playerMovementAction1==8 || BHEngine.playerMovementAction2==8 || isXPinu() || isYPinu()) {
				BHEngine.PLAYER_POORA_DELTAX = getXFromPinu();
				BHEngine.PLAYER_POORA_DELTAY = 	getYFromPinu();
			}else{
				BHEngine.PLAYER_POORA_DELTAX = getXFromPinu();
				BHEngine.PLAYER_POORA_DELTAY = 	getYFromPinu();
				xRool*=0.93f;
			}
			
			// The first assignment is overwritten by the second, so playerpoorabdnurk only
			// reflects the Y input.
			playerpoorabdnurk             = (float) Math.toRadians ( BHEngine.PLAYER_POORA_DELTAX ) * BHEngine.PLAYER_POORA_DELTAX_KORDAJA;
			playerpoorabdnurk             = (float) Math.toRadians ( BHEngine.PLAYER_POORA_DELTAY ) * BHEngine.PLAYER_POORA_DELTAY_KORDAJA;

			xRool+=-BHEngine.PLAYER_POORA_DELTAX*BHEngine.PLAYER_POORA_DELTAX_KORDAJA;
		    xRool+=-BHEngine.PLAYER_POORA_DELTAY*BHEngine.PLAYER_POORA_DELTAY_KORDAJA;
			BHEngine.AutoXSamm+=(float)(0.0001f*xRool);
		}
		
		BHEngine.AutodXKylgSamm*=0.7f;   //inerts
		
		 
	    if (!(BHEngine.minuAuto.bCrashed)) {
			if (BHEngine.AutoXSamm>BHEngine.AutoMaxKaldeSamm) BHEngine.AutoXSamm=BHEngine.AutoMaxKaldeSamm;
			if (BHEngine.AutoXSamm<-BHEngine.AutoMaxKaldeSamm) BHEngine.AutoXSamm=-BHEngine.AutoMaxKaldeSamm;
	    }
	    
	    float aaredP;
	    float aaredV;
	    
		if (BHEngine.AutoX<0){
			aaredP=BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];                        //Kus on aare
			aaredV=BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];                        //Kus on aare
		}else{
			aaredP=BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];                        //Kus on aare
			aaredV=BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];                        //Kus on aare
		}
		
		
		// Single-lane roads use fixed boundaries in place of the per-segment tables.
		if (BHEngine.bYherealine){
			aaredP=-0.97f;                        //Kus on aare
			aaredV=0.87f;                        //Kus on aare

		}
		
		
		
		// Tunnel mode is on when the boundary on the car's own side is closer than 1.5.
		if ((BHEngine.AutoX<0 && aaredV < 1.5f) || (BHEngine.AutoX>0 && aaredP > -1.5f) ){
			BHEngine.bTunnel=true;
		}else{
			BHEngine.bTunnel=false;
		}
		
		// Leaving the road edge by more than 0.2 past the boundary triggers the final crash, only
		// once per crash because bCrashedBetooni is set below.
		if (((BHEngine.AutoX>aaredV+0.2f && BHEngine.AutoX<0) || (BHEngine.AutoX<aaredP-0.2f && BHEngine.AutoX>0)) && !BHEngine.minuAuto.bCrashedBetooni) {
			boolean bDebugMode = BHEngine.bDebugMode;
			
			Heli.Stop(BHEngine.AUTO_HELIRIDA);
			Heli.Stop(BHEngine.AUTO_HELIRIDA_KAJA);
			Heli.Stop(isoiduMyra);
			Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
			doStopiKoikHelid();
			
			BHEngine.minuAuto.setCrashed(true,44);					//Lõplik crash
    		BHEngine.stopHelid();
			Muusika.Stop();
			BHEngine.minuAuto.bCrashedBetooni=true;
			if  (BHEngine.minuAuto.Ytle(BHEngine.HELI_CRASH_ID,100L)) {
				BHEngine.minuAuto.doHELI_Postponed(BHEngine.HELI_CRASH_ID,0.2f);
			}
			float fMyraistmeMax;
			float fMyraX;
			float fMyraXdelta;
			
			fMyraistmeMax=1.5f;
			fMyraX=0;
			
			// With fMyraX at 0 this is simply |AutoX|, the car's distance from the centre line;
			// under 0.2 the car bounces back at 75% of its previous speed.
			fMyraXdelta=Math.abs(Math.abs(fMyraX) - Math.abs(BHEngine.AutoX));
			
			fs=BHEngine.AutoKiirus;
			BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
			BHEngine.minuAuto.setCrashed();		
			dosetKasiRoolile(false);



			initVibra();

			deltaZAvariiThisTime = deltaZAvariiMax ;
			deltaZavarii=0;
			ideltaZStatus=1;

			dosetKasiRoolile(false);


			BHEngine.minuAuto.setAvariiNurgad(0.0f,0.0f , fMyraistmeMax,2,77);

			
			BHEngine.AutoKiirus=getCarSpeedAfterCollision(fs,BHEngine.minuAuto.getMass(),-0.0f,getTeiseAutoVirtualMass(fMyraistmeMax,fMyraXdelta));
			if (fMyraXdelta<0.2f) {
				BHEngine.AutoKiirus = -0.75f*fs;
			}

			BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);


			// Spin and sideways kick scale with offset and speed; for example AutoX 1.2 at speed
			// 0.1 gives a turn step of 160 * -1.2 * 0.1 = -19.2 and an X step of 0.24.
			BHEngine.minuAuto.nurkPooreSamm  = 160.0f*(0-BHEngine.AutoX)*(fs+0);
			
			BHEngine.AutoXSamm = 2.0f*(fs+0)*(BHEngine.AutoX-0);
		
			BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

			BHEngine.AutoX+=BHEngine.AutoXSamm;
			

			Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
			Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
			
			updateSpidokas();

			// AutoX has just moved, so the boundaries are read again for the side the car is now
			// on before the fit check below.
			if (BHEngine.AutoX<0){
				aaredP=BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];                        //Kus on aare
				aaredV=BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];                        //Kus on aare
			}else{
				aaredP=BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];                        //Kus on aare
				aaredV=BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];                        //Kus on aare
			}
		    
		}
		if (!(BHEngine.bAlgus) ){
			// The move is applied only if the car still fits between both boundaries after a full
			// step in either direction; otherwise it is pushed 0.1 back inside and its sideways
			// step is cleared.
			if (aaredP<BHEngine.AutoX-BHEngine.AutoXSamm && aaredV>BHEngine.AutoX+BHEngine.AutoXSamm) {   //Kui mahub
				if (BHEngine.minuAuto.bLibisemine && BHEngine.TEST==753 ){
					BHEngine.minuAuto.setXSamm(BHEngine.AutoXSamm);      // algarvutus fLibisemiseSamm algväärtus
					if (BHEngine.TEST==753){
						BHEngine.AutoX+=BHEngine.AutoXSamm+BHEngine.minuAuto.fLibisemiseSammX;
					}else{
						BHEngine.AutoX+=BHEngine.AutoXSamm;
					}
				}else{
					BHEngine.AutoX+=BHEngine.AutoXSamm;
				}
			    if (BHEngine.minuAuto.bCrashed) {
			    	BHEngine.AutoXSamm*=0.93f;   //inerts
			    }
			} else{
				if (!BHEngine.bAlgus ){
					//*************Kukkus aarest vastu*****
					BHEngine.AutodXKylgSamm=-BHEngine.AutoXSamm*(BHEngine.AutoKiirus*5.0f);
					if (BHEngine.AutoX+BHEngine.AutoXSamm<aaredP) {
						BHEngine.AutoX=BHEngine.AutoX+0.1f;
						BHEngine.AutoXSamm=0;
						BHEngine.minuAuto.setLimisemineValja();
						BHEngine.minuAuto.doHoogLangeb(true);
					}
					if (BHEngine.AutoX+BHEngine.AutoXSamm>aaredV) {
						BHEngine.AutoX=(float)(BHEngine.AutoX+-0.1);
						BHEngine.AutoXSamm=0;
		    			BHEngine.minuAuto.setLimisemineValja();
						BHEngine.minuAuto.doHoogLangeb(true);
					}
	    			if (Math.abs(BHEngine.AutoKiirus)>0.01f && !BHEngine.bDialogKaivitatud) {
	    				
	    				if(BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID,200L)){
	    					BHEngine.minuAuto.setVibraOn();
	    					Heli.playSound(BHEngine.context,BHEngine.HELI_METALLIKOLKS_ID,0.1f);
	    				}
		    			BHEngine.minuAuto.doHoogLangeb(true);
					}
				}
			}
		}
		if (BHEngine.AutoX>0.05f) {
			BHEngine.bOppositeLine=true;
		}else{
			BHEngine.bOppositeLine=false;
		}
		
		BHEngine.minuAuto.setX(BHEngine.AutoX);
		BHEngine.minuAuto.doKaiguVahetus();

		// A nearly stopped car that is not crashed or penalised is put back into its starting gear
		// and given throttle.
		if (BHEngine.AutoKiirus<0.005f && !(BHEngine.minuAuto.bCrashed) && !(BHEngine.iTrahvStatus!=0)) {
			BHEngine.minuAuto.setKaikAlgAsend();
			BHEngine.minuAuto.doLisaGaasi();
			BHEngine.bNaidikudNaha=true;
		}
    }
	
 
    /**
     * Crash dip animation: status 1 eases deltaZavarii 30% of the way toward the maximum each
     * frame, switches to 2 at 96% of this crash's target, then decays by 2% per frame until it
     * drops below 0.001 and resets to 0.
     */
    private void deltaZAvariCalcs() {
    	if (ideltaZStatus >0 ) {
    		if ( ideltaZStatus ==1) deltaZavarii+=0.3f*(deltaZAvariiMax-deltaZavarii);
    		if ( ideltaZStatus ==2) deltaZavarii*=0.98f;

    		if (deltaZavarii>deltaZAvariiThisTime*0.96f) ideltaZStatus=2;
    		if ( ideltaZStatus ==2 && deltaZavarii<0.001f) ideltaZStatus=0;    			
    	}else{
    		deltaZavarii=0;
    	}
	}



	/**
	 * Below speed 0.07 the autopilot presses the throttle and puts the car back at X -0.6.
	 */
	private void doAutoPiloot() {
		if (BHEngine.AutoKiirus<0.07){
			BHEngine.nuppGaasAll   = true;
			BHEngine.nuppPidurAll  = false;
			doNupustik();
			BHEngine.minuAuto.setX(-0.6f);
		}
		
	}

	public void doKaugUdu(GL10 gl){
		doFog(gl,0.2f);
	}
	
	public void doKaududuLopp(GL10 gl){
		doDisableFog(gl);
	}

	/**
	 * Linear fog between nStart and nLopp, using fogColor, which must be set before this is
	 * called.
	 */
	private void doLubaKaugUdu(GL10 gl,float nStart,float nLopp){
		gl.glEnable(GL10.GL_FOG);
	    gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);

	    
	    gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
	    
	    gl.glFogf(GL10.GL_FOG_START, nStart);
	    gl.glFogf(GL10.GL_FOG_END, nLopp);
		
	}
	
	private void doKeelaKaugUdu(GL10 gl){
		gl.glDisable(GL10.GL_FOG);
				    
	}

	
}
