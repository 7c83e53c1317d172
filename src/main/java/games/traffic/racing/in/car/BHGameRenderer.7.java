package games.traffic.racing.in.car;

import Chipset.Utils;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {
	private float paatX = 0;
	private boolean bTunnel = false;

	boolean bBadDriver = false;
	boolean bBadDriverTunnel = false;
	boolean bKiirusYletamineKirja = false;
	
	int iRidaBMW = 0;

	private boolean d500 = false;
	private int iNextDollarCount = 0;
	private boolean bNextDollarCountLugeda = false;
	private boolean bKutsuPolitsei = false;
	private boolean bAlarmPeal = false;
	private String sDebugRajaInfo = "";
	private boolean bTavaUduLubatud = false;

	private boolean bPeegeldusePilt = true;

	

	private boolean bTunnelJoonistatud;

	/**
	 * Clears bTunnelJoonistatud when the tunnel (type 3) slots in dzPuuID[0..2] match the offset
	 * iOsutiLiitja: b0 alone with offset 0, b0 and b1 without b2 with offset 1, or b2 with offset
	 * 2. dzPuuID must hold at least 3 entries.
	 */
	private void z80doSetTunneliSeaded(int iOsutiLiitja) {
		bTunnelJoonistatud = true;
		boolean bLeitud = false;
		boolean b2 = false;
		boolean b1 = false;
		boolean b0 = false;

		// Only the first three slots are checked, whatever dzLen is.
		for (int i = 0; i < 3; i++)
			if (BHEngine.dzPuuID[i] == 3) {
				bLeitud = true;
			}

		if (bLeitud) {

			b2 = BHEngine.dzPuuID[2] == 3; 
			b1 = BHEngine.dzPuuID[1] == 3; 
			b0 = BHEngine.dzPuuID[0] == 3; 

			if (b0 && !b1 && !b2 && iOsutiLiitja == 0) {
				bTunnelJoonistatud = false;			}
			
			if (b0 && b1 && !b2 && iOsutiLiitja == 1) {
				bTunnelJoonistatud =  false;}
			
			if (b2 && iOsutiLiitja == 2) {
				bTunnelJoonistatud =  false;}

			if (BHEngine.bDebugMode)
				sDebugRajaInfo += " (iob=" + iOsutiLiitja + " ib2"
						+ Utils.BoolToStr(b2, 2) + " b1"
						+ Utils.BoolToStr(b1, 2) + " b0"
						+ Utils.BoolToStr(b0, 2) + ")";

		}

	}

	/**
	 * Draws every visible track segment in order, nearest first in dz, and resets bTunnel and the
	 * speed limit each frame. The limit ends up coming from the last sign-bearing segment in the
	 * loop.
	 */
	private void JoonistaPuudLabipaistvad(GL10 gl) {
		bTunnel = false;
		BHEngine.iKiirusPiirang = 0;
		
		if (BHEngine.bDebugMode){
			if(BHEngine.bRajaDebug){
				sDebugRajaInfo =" osu:" + BHEngine.iObjektiOsuti 
						+ " iAar:"+ BHEngine.iAarOsuti + " ("
						+ Utils.FloatToStr(BHEngine.iAarNext[BHEngine.iAarOsuti], 4)+ ","
						+ Utils.FloatToStr(BHEngine.iAarNext[BHEngine.iAarOsuti + 1], 4)+ ") OsuL:"
						+BHEngine.iOsutiLiitja;
			}
		}
		
		if (BHEngine.bRajaDebug) {
			if (!BHEngine.bRajaDebug) {
				sDebugRajaInfo = "";
			}
			
		}

		// Reset before the loop, so no segment drawn this frame carries over a tunnel flag from
		// the previous frame.
		bTunnelJoonistatud = false;
		for (int i = 0; i < BHEngine.dzLen; i++) {
			int tyyp = BHEngine.dzPuuID[i];
			if(BHEngine.bDebugMode && BHEngine.bRajaDebug)
				sDebugRajaInfo += " i"+i + ":" + tyyp + "/" + BHEngine.sPuulehtDescr[tyyp];
			switch (tyyp) {
			case 0:

				this.drawPuuLehed3D(gl, 0f, 0f, (BHEngine.dz[i] - BHEngine.dzPikkus), BHEngine.dzPuuID[i]);
				// Entering a type 0 segment recentres the moving object used by type 10 at
				// -paatXMax/2, for example -30 with paatXMax 60.
				paatX = -paatXMax / 2;
				this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				BHEngine.iKiirusPiirang  = getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus, 70);
				break;	
				
			// Fall-through: type 13 has no break, so it runs into case 14 and draws the leaves for
			// the segment twice.
			case 1:
				
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);		
				this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 3);
				BHEngine.iKiirusPiirang =  getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus, 120);
				break;
				
			case 2:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;

			case 3:
				if (!bTavaUduLubatud)
					doLubaKaugUdu(gl, 50f, 80f);
				bTunnel = true;

				bNextDollarCountLugeda = false;
				this.drawTunnel(gl, 0f, 0f, (BHEngine.dz[i] - BHEngine.dzPikkus), BHEngine.dzPuuID[i]);
				// Distance of this tunnel segment from the car. The window 3.0 to 3.5 makes each
				// check below fire only while the segment passes the car.
				float vahe = BHEngine.dz[i] - BHEngine.dzPikkus;
				
				if(vahe < 3.5f && vahe > 3.0f){
					// The fine triggers once. bBadDriver stays set, so later frames in the same
					// window do nothing more.
					if (BHEngine.AutoX > 0f && BHEngine.AutoX < 1.4f  && !bKiirusYletamineKirja && !bBadDriver && BHEngine.iTrahvStatus==0){												
						bBadDriver = true;
						bBadDriverTunnel = true;
						bKutsuPolitsei = true;
						bAlarmPeal = true;
						dosetTrahvAlgDistance();				
					}
				}

				// The 500 bonus is taken only when iNextDollarCount is below 1 and d500 is false.
				// Both are set here, so the bonus is paid at most once until something resets
				// them.
				if (iNextDollarCount < 1 && vahe < 3.5f && vahe > 3f) {					
					if (BHEngine.AutoX > 0f && BHEngine.AutoX < 1.4f  && !d500) {
						
						d500 = true;
						BHEngine.iDollarsEarned += 500;
						BHEngine.idollarikotte ++;
						
						BHEngine.minuAuto.doHELI_Postponed(BHEngine.HELI_RAHA_ID, 0.5f);						
						iNextDollarCount = 1;						
					}
				}

				break;
				
			case 4:
				
				bTunnel = true;
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
				
			case 5:				
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
				
			case 6:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
			
			case 7:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				this.drawPostikad(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus);
				break;				
				
			case 8:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
					if(!BHEngine.bLowPerf)					
						this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
					
					this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 1);
					BHEngine.iKiirusPiirang = getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus, 90);

				break;
				
			case 9:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
			
			case 10:
				
				if(!BHEngine.bLowPerf)
					this.drawPuuLehed3D(gl, paatX, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				this.drawPostikad(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus);
				// Moves by paatXSamm each time a type 10 segment is drawn and wraps from above
				// +paatXMax to -paatXMax. With the values 0.05 and 60 that is 2400 steps per
				// sweep.
				paatX += paatXSamm;
				if (paatX > paatXMax)
					paatX = -paatXMax;
				break;	
				
			case 11:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 2);
				BHEngine.iKiirusPiirang = getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus,  110);
				break;
				
			case 12:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				BHEngine.iKiirusPiirang = getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus,  70);
				break;
				
			case 13:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				
			case 14:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
								
			case 15:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;					
				
				
			default:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
				
				
			}
			// Distant fog is switched off after every segment so that fog enabled for a tunnel
			// does not spread to the next segment.
			doKeelaKaugUdu(gl);
		}
		
		doFog(gl);

		if ((BHEngine.TEST == BHEngine.TESTPIDURAJAD)
				&& bVilgubLED) {
			drawvilkurhalo(gl, BHEngine.AutoX - BHEngine.vilkurcoords.x, BHEngine.vilkurcoords.y,
					BHEngine.AutoZ + BHEngine.vilkurcoords.z);
		}
	}

	private boolean bVilgubLED = false;

	private float paatXMax = 60;
	private float paatXSamm = 0.05f;

	/**
	 * Picks the first lane not marked busy in bRidaKinni, checked in a fixed order for each source
	 * lane, and starts the lane change. For lane 0 the offset is 70*lane, for example lane 2 gives
	 * 140. The other lanes use 45+30*lane, for example lane 1 gives 75.
	 */
	private void doGotoVabaRida(int ridaKuhu, int iautoindex) {

		int VabaRida =0;
		switch (ridaKuhu) {
		case 0:
			if (!BHEngine.bRidaKinni[1])
				VabaRida = 1;
			else if (!BHEngine.bRidaKinni[2])
				VabaRida = 2;
			else
				VabaRida = 3;

			BHEngine.autod[iautoindex].setReaVahetus(70 * VabaRida, ridaKuhu, VabaRida,
					BHEngine.autod[iautoindex].get_Kiirus());
			break;
		case 1:
			if (!BHEngine.bRidaKinni[0])
				VabaRida = 0; 						
			else if (!BHEngine.bRidaKinni[2])
				VabaRida = 2; 
			else
				VabaRida = 3;

			BHEngine.autod[iautoindex].setReaVahetus(45 +(VabaRida*30), ridaKuhu, VabaRida, BHEngine.autod[iautoindex].get_Kiirus());

			break;
		case 2:		
			if (!BHEngine.bRidaKinni[1])
				VabaRida = 1;			
			else if (!BHEngine.bRidaKinni[3])
				VabaRida = 3;		

			BHEngine.autod[iautoindex].setReaVahetus(45 +(VabaRida*30), ridaKuhu, VabaRida, BHEngine.autod[iautoindex].get_Kiirus());

			break;
		case 3:
			if (!BHEngine.bRidaKinni[2])
				VabaRida = 2; 						
			else if (!BHEngine.bRidaKinni[1])
				VabaRida = 1; 

			BHEngine.autod[iautoindex].setReaVahetus(45 +(VabaRida*30), ridaKuhu, VabaRida, BHEngine.autod[iautoindex].get_Kiirus());

			break;
		}
	}

	/**
	 * Kvahe is the speed difference between the player and this car, multiplied by 1000. Distance
	 * thresholds are checked before speed, so a far car always brakes.
	 */
	private void doAutoStopSystem(int iauto, float fAutozDistance) {
		float vRelV = BHEngine.autod[iauto].get_Kiirus();
		
		float Kvahe =   (BHEngine.AutoKiirus*1000f - vRelV*1000f);
		
		// If the lane iRidaBMW is in alarm, the car changes lane instead of adjusting its speed.
		if(BHEngine.bRidaAlarm[iRidaBMW] ){
			doGotoVabaRida(iRidaBMW, iauto);		
		}else{
		
		if (fAutozDistance > 15) {
			BHEngine.autod[iauto].setPidurdamine(60, true);
		} else if (fAutozDistance > 8 && fAutozDistance < 15) {
			BHEngine.autod[iauto].setPidurdamine(20, true);
		} else if (fAutozDistance > 5 && fAutozDistance < 8) {
			BHEngine.autod[iauto].setPidurdamine(10, true);
		} else if (Kvahe > 70)
		{
			BHEngine.autod[iauto].setKiirendamine(6, 62);
		} else if (Kvahe > 50 && Kvahe < 70)
		{
			BHEngine.autod[iauto].setKiirendamine(3, 64);
		} else if (Kvahe > 30f && Kvahe < 50)
		{
			BHEngine.autod[iauto].setPidurdamine(10, true);
		} else if (Kvahe > 0f && Kvahe < 25)
		{
			if (fAutozDistance < 3f) {
				BHEngine.autod[iauto].setPidurdamine(20, true);
				BHEngine.autod[iauto].setReaVahetus(20);
			} else if (fAutozDistance > 3 && fAutozDistance < 4f) {
				BHEngine.autod[iauto].setPidurdamine(10, true);
			} else {
				BHEngine.autod[iauto].setPidurdamine(10, false);
			}
		} else if (Kvahe < 0f && Kvahe > -25)
		{
			if (BHEngine.iTrahvStatus != 0) {
				BHEngine.autod[iauto].setPidurdamine(20, true);
			}
			else {
				BHEngine.autod[iauto].setPidurdamine(20, true);
			}
		} else if (Kvahe < -25)
		{
			BHEngine.autod[iauto].setPidurdamine(10, true);
		}
		}
	}
	 
	/**
	 * Draws the sky first, then the 2D objects and barriers, then the mountains under distant fog,
	 * then the clouds with fog off.
	 */
	private void JoonistaLiikuvKeskond(GL10 gl) {

		if (BHEngine.minuAuto.bCrashed) {
			BHEngine.crashtaevas.setTexture(BHEngine.taevas[BHEngine.iTaevasSky].getTexture());
			gl.glPushMatrix();
			gl.glScalef(100f, 50f, 100f);
			BHEngine.crashtaevas.draw(gl);
			gl.glPopMatrix();
		} else {
			if ((BHEngine.TEST != BHEngine.TESTPEALTVAADE) || (!BHEngine.bYherealine)) {
				gl.glPushMatrix();
				if (bPeegeldusePilt)
					gl.glRotatef(180, 0f, 1f, 0f);
				BHEngine.taevas[BHEngine.iTaevasSky].draw(gl);
				gl.glPopMatrix();
			}
		}
		
		BHEngine.taevas[BHEngine.iTaevasSky].draw(gl);
		// The loop runs to dzLen inclusive, so dz and dzPuuID need dzLen+1 entries.
		for (int i = 0; i < BHEngine.dzLen + 1; i++) {
			int obj2Dtyyp = BHEngine.dzPuuID[i];
			if (i == 0)
				this.draw2DobjektidStaatikloppu(gl, 0f, 0.15f, BHEngine.dzViimaneElement,
						BHEngine.dzPuuID[i]);

			this.draw2Dobjektid(gl, 0f, 0.1f, BHEngine.dz[i], BHEngine.dzPuuID[i]);
			// Road barriers are skipped for types 3, 4, 7, 10 and 15.
			if ((obj2Dtyyp != 4 && obj2Dtyyp != 3) 
					&& obj2Dtyyp != 10 && obj2Dtyyp != 15 && obj2Dtyyp != 7) 											
				this.drawTeePiire(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus);
																													
																														
		}

		if (BHEngine.bMagedeTest){
			BHEngine.sMagiDebug = "bMa:"+Utils.BoolToStr(BHEngine.bMagiAsendus, 3)
								+" MagiLiigb:" + Utils.BoolToStr(BHEngine.bMagiLiigub);
		}


		if (!bTavaUduLubatud)
			doLubaKaugUdu(gl, 500f, 700f);

		// Only mountains with a Z between -200 and 700 are drawn. The same range limits the clouds
		// below.
		for (int i = 0;i<BHEngine.maed.length;i++)
			if (BHEngine.MaedZ[i] < 700f && BHEngine.MaedZ[i] > -200f)
				drawMaed(gl, i);
			
		doKeelaKaugUdu(gl);	
	
		for (int i = 0; i < BHEngine.maed.length; i++) {
			if (BHEngine.MaedZ[i] < 700f && BHEngine.MaedZ[i] > -200f)
				drawPilved(gl, i);
		}
	}

	private void infoAutod(int iParemale, int iVasakule) {
		infoAutol(iParemale);
		infoAutol(iVasakule);
	}

}
