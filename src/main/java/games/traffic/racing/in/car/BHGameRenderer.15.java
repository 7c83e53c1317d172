package games.traffic.racing.in.car;

import TalneNix.BH3DObject;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer main class.
 */


public class BHGameRenderer implements GLSurfaceView.Renderer {
	
	private boolean bVilgub = false;
	private boolean bVilgubLED = false;
	private int iSekund = 60;

	private void doLaeKaed(GL10 gl) {
		 
		if (BHEngine.kasiv==null) BHEngine.kasiv = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
		BHEngine.kasiv.setBlend(true); 
		BHEngine.kasiv.setLightBlend(false);
		if (BHEngine.kasiproolil==null) BHEngine.kasiproolil = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
		BHEngine.kasiproolil.setBlend(true); 
		BHEngine.kasiproolil.setLightBlend(false);

	}
	
	private void drawAutodMuud(GL10 gl, float dxa, float dya, float dza, int nurkX, int nurkZ, int iCarsSuund, int autoS) {
		float dx = dxa+BHEngine.kamera_normeerija; 
		float dz = dza;
		float dRattaZ = 0.1f;
		if (iCarsSuund<2) dRattaZ = -0.1f;
		int iAutoID = BHEngine.autod[autoS].getAutoID();
		int iRatas = 0;
		if (iAutoID==8) { iRatas = 1; }

		float autodeSuurendi = BHEngine.autodeSuurendi;

		gl.glPushMatrix();
		// shadow
		gl.glTranslatef(dxa+0.08f, 0.02f, dza+dRattaZ);
		gl.glPushMatrix();
		gl.glRotatef((float)nurkX / 2,0,1,0);
		BHEngine.autoVari[0].draw(gl);
		gl.glPopMatrix();
		// Undoes the shadow offset in x and z so the car body sits at dxa, dya, dza.
		gl.glTranslatef(-0.08f, dya-0.02f, 0.0f-dRattaZ); 
		gl.glScalef(autodeSuurendi,autodeSuurendi,autodeSuurendi);

		// Directions 2 and up face the other way, so the body turns 180 degrees and the yaw is
		// mirrored.
		if (iCarsSuund > 1 ) { 
			gl.glRotatef(180, 0, 1, 0);
			gl.glRotatef(-nurkX, 0, 1, 0);
		} else { 
			gl.glRotatef(nurkX, 0, 1, 0); 
		}

		if ( nurkZ != 0 ) {
			gl.glRotatef(nurkZ, 0, 0, 1);
		}

		// A crashed car is drawn as a rear part plus a front part tilted under its own push/pop,
		// so the tilt does not carry over to lights and wheels.
		if ( BHEngine.autod[autoS].bCrashed) { 
			BHEngine.autotagaosa[iAutoID].draw(gl);
			
			gl.glPushMatrix();
			if (BHEngine.autod[autoS].bGetAvariiKaldeSammud()) {
				BHEngine.autod[autoS].doAvariiKaldeSammud();
				gl.glRotatef(BHEngine.autod[autoS].fAvariiNurkKalleEtteTaha, 1, 0, 0);
				
			}
			if (BHEngine.autoeeseraldib[iAutoID]==true) {
				
				if (BHEngine.autod[autoS].bAvariVasakNurkSodi)
					BHEngine.autoesiosavsodi[iAutoID].draw(gl);
				else
					BHEngine.autoesiosav[iAutoID].draw(gl);
				
				// This side is read from minuAuto, not from the car being drawn.
				if (BHEngine.minuAuto.bAvariiParemNurkSodi)
					BHEngine.autoesiosapsodi[iAutoID].draw(gl);
				else
					BHEngine.autoesiosap[iAutoID].draw(gl);
			} else {
				gl.glRotatef(-BHEngine.autod[autoS].fAvariiNurkZkallevasakparem, 0, 0, 1);
				gl.glRotatef(BHEngine.autod[autoS].fAvariiNurkYvasakuleparemale, 0, 1, 0);
				gl.glRotatef(BHEngine.autod[autoS].fAvariiNurkXkalleettetaha, 1, 0, 0);
				BHEngine.autoesiosa[iAutoID].draw(gl);
			}
			gl.glPopMatrix();
		} else {
			BHEngine.autogr[BHEngine.autod[autoS].getAutoID()].draw(gl);
		}

		if (BHEngine.autod[autoS].bIsPolitseiTyypiAuto()) {
			BHEngine.vilkurid.draw(gl);
			if (bVilgubLED && BHEngine.autod[autoS].bAlarmSees) {
				if (bVilgub) BHEngine.vilkuridparem.draw(gl);  else  BHEngine.vilkuridvasak.draw(gl);
			}
		}
		
		// lights are drawn without fog
		if (BHEngine.autod[autoS].bEsituledSees && BHEngine.autod[autoS].getSuund()>1) {
			doDisableFog(gl);
				// Car IDs are one-based here; the headlight array is indexed from 0, and only IDs
				// below 6 are tried.
				int k=BHEngine.autod[autoS].getAutoID()-1;
				if (k<5) {
					try {
						if (BHEngine.esituled[k]!=null) { BHEngine.esituled[k].draw(gl); } 
					} catch (Exception e) { System.out.println("ERROR esituledega "+e.getLocalizedMessage()); e.printStackTrace();}
				 } // k<5
			doFog(gl);
		}

		// Brake lights show only for directions 0 and 1, headlights only for 2 and up. If draw
		// throws, doFog is skipped and fog stays off.
		if (BHEngine.autod[autoS].bPidurdab && BHEngine.autod[autoS].getSuund()<2) { try { 
            doDisableFog(gl);
			BHEngine.pidurituled[BHEngine.autod[autoS].getAutoID()-1].draw(gl); doFog(gl); // "taga pidurid"
			} catch (Exception e) {}
		}

		if (iAutoID>4 && iCarsSuund<2 && BHEngine.autod[autoS].bVasakVilgub()) {
			try {doDisableFog(gl); BHEngine.suundVasak[iAutoID].draw(gl); doFog(gl); // "suund vasak"
			} catch (Exception e) {}
		}
		if (iAutoID>4 && iCarsSuund<2 && BHEngine.autod[autoS].bParemVilgub()) {
			try { doDisableFog(gl); BHEngine.suundParem[iAutoID].draw(gl); doFog(gl); // "suund parem"
			} catch (Exception e) {}
		}
		
		// wheels
		if ( iAutoID>4 && dz > 0.0f && dz < 8.0f && !BHEngine.autod[autoS].bCrashed ) {

			// The side the car is on, by the sign of dx, picks the wheel offset and which offset
			// tables are used.
			if (dx<0.00f) gl.glTranslatef( 0.179f, 0.06f,0); else gl.glTranslatef( -0.192f, 0.06f,0);
			
			// front wheel
			gl.glPushMatrix();
			float dRatasX;
			float dRatasY;
			float dRatasZ;
			if (dx<0.00f) {
				iSekund--;
					dRatasX = BHEngine.AutoRattaNiheVEX[iAutoID]; 
					dRatasY = BHEngine.AutoRattaNihePEYE[iAutoID]; 
					dRatasZ = BHEngine.AutoRattaNihePEZ[iAutoID];
					gl.glTranslatef(dRatasX,dRatasY,dRatasZ);
			} else {
					dRatasX = BHEngine.AutoRattaNihePEX[iAutoID]; 
					dRatasY = BHEngine.AutoRattaNiheVEY; 
					dRatasZ = BHEngine.AutoRattaNihePEZ[iAutoID];
					gl.glTranslatef(dRatasX,dRatasY,dRatasZ);
			}
			gl.glScalef(1,BHEngine.AutoRattaZoomY[iAutoID], BHEngine.AutoRattaZoomZ[iAutoID]);
			gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0 ); 
			BHEngine.autoratas[iRatas].draw(gl);
			gl.glPopMatrix();
			
			// rear wheel
			gl.glPushMatrix();
			if (dx<0.00f) {
				dRatasX = BHEngine.AutoRattaNiheVPX[iAutoID]; 
				dRatasY = BHEngine.AutoRattaNihePPY[iAutoID]; 
				dRatasZ = BHEngine.AutoRattaNihePPZ[iAutoID];
				gl.glTranslatef(dRatasX,dRatasY,dRatasZ);
			} else {
				dRatasX = BHEngine.AutoRattaNihePPX[iAutoID]; 
				dRatasY = BHEngine.AutoRattaNiheVPY[iAutoID]; 
				dRatasZ = BHEngine.AutoRattaNiheVPZ[iAutoID];
				gl.glTranslatef(dRatasX,dRatasY,dRatasZ);
			}
			// iSekund counts down and wraps to 120; on the left side it drops twice per car.
			iSekund--; 
			if (iSekund<1) { iSekund=120; }

			gl.glScalef(1,BHEngine.AutoRattaZoomY[iAutoID], BHEngine.AutoRattaZoomZ[iAutoID]);
			gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0 ); 
			BHEngine.autoratas[iRatas].draw(gl);
			gl.glPopMatrix();

			// While iTrahvStatus is 1, the position of a car with ID 7 is copied into trahvCoords,
			// half a unit above AutoY.
			if ( BHEngine.iTrahvStatus==1 && iAutoID==7 ) {
				BHEngine.trahvCoords.x = BHEngine.autod[autoS].get_X();
				BHEngine.trahvCoords.y = BHEngine.AutoY + 0.5f;
				BHEngine.trahvCoords.z = BHEngine.autod[autoS].get_Z();
			}


		}

		gl.glPopMatrix();
		
	}


	/*
	 * Draws the on-screen joysticks, buttons and the crosshair.
	 */
	private void drawNupustik(GL10 gl) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Each control is placed from the identity matrix, so the offsets do not add up. The right
		// joystick mirrors the left one in x.
		gl.glTranslatef(BHEngine.JoystickLeft_dXCalculated, BHEngine.JoystickLeft_dYCalculated, 0f);
		gl.glScalef(BHEngine.nScaler, BHEngine.nScaler, 1);
		BHEngine.joystickLeft.draw(gl, 0);
		gl.glLoadIdentity();

		gl.glTranslatef(-BHEngine.JoystickLeft_dXCalculated, BHEngine.JoystickLeft_dYCalculated, 0f);
		gl.glScalef(BHEngine.nScaler, BHEngine.nScaler, 1);
		BHEngine.joystickRight.draw(gl, 0);
		gl.glLoadIdentity();

		gl.glTranslatef(BHEngine.JoystickFire_dX, BHEngine.JoystickFire_dY, 0f);
		gl.glScalef(BHEngine.nScaler, BHEngine.nScaler, 1);
		if ( BHEngine.Nupp_FIRE_Blokeeritud )  BHEngine.joystickFire.draw(gl, 1);
			else 
				if (BHEngine.LEVEL>2) BHEngine.joystickFire.draw(gl, 2);
				else BHEngine.joystickFire.draw(gl, 0);

		gl.glLoadIdentity();
		gl.glTranslatef( BHEngine.JoystickVaheta_dXCalculated, -BHEngine.JoystickVaheta_dY, 0);
		gl.glScalef(BHEngine.nScalerVNX, BHEngine.nScalerVNY, 1);
		if (BHEngine.Nupp_Vaheta_Blokeeritud)  BHEngine.vahetarelv.draw(gl, 1); else BHEngine.vahetarelv.draw(gl, 0);

        if (BHEngine.bNuppKopter) {
            gl.glLoadIdentity();
            gl.glTranslatef(BHEngine.JoystickKopter_dX, -BHEngine.JoystickFire_dY, 0);
            gl.glScalef(BHEngine.nScalerVNXK, BHEngine.nScalerVNYK, 1);
            BHEngine.joystickKopter.draw(gl, 0);
        }

		if (BHEngine.mangija.AktiivneRelv == RelvadEnum.Pyss.getValue() || BHEngine.mangija.AktiivneRelv == RelvadEnum.Uzi.getValue() ) { 
			BHEngine.sihik_sees=true; 
		} else { 
			BHEngine.sihik_sees=false; 
		}
		// The crosshair stays hidden while ALG_JOOKSEB is set, whatever the weapon.
		if (BHEngine.ALG_JOOKSEB) BHEngine.sihik_sees=false;
		if (BHEngine.sihik_sees) {
			gl.glLoadIdentity();
			gl.glScalef(BHEngine.nScaler/2, BHEngine.nScaler/2, 1);
			BHEngine.sihik.draw(gl, 0);
		}
		gl.glPopMatrix();
	}

	private boolean inBounds(float x, float z) {
		if (    x > BHEngine.CORRIDOR_PORAND_x1 && x < BHEngine.CORRIDOR_PORAND_x2 &&
				z > BHEngine.CORRIDOR_PORAND_z1 && z < BHEngine.CORRIDOR_PORAND_z2) {
			return true;
		}
		return false;
	}

	private boolean isXPinu() {
		if (BHEngine.xtouchCounter > 0) {
			return true;
		}
		return false;
	}

	private boolean isYPinu() {
		if (BHEngine.ytouchCounter > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Takes the next x delta from the touch stack; deltas larger than
	 * xTouchMaxDeltaX are dropped.
	 */
	private float getXFromPinu() {
		float dx = 0.0f;

		// Needs at least two unread entries, because a delta is taken between the entry at the
		// cursor and a later one. With counter 1 nothing is read and 0 is returned.
		if (BHEngine.xTouchi < BHEngine.xtouchCounter-1) {

			float x1 = BHEngine.deltaX[BHEngine.xTouchi];
			if (BHEngine.TEST == 255)  System.out.println("Pinust xTouchi["+BHEngine.xTouchi+"] pealt x1="+ x1);
			BHEngine.xTouchi++;

			int xTouchInaNumber = BHEngine.xtouchCounter - BHEngine.xTouchi;

			// skip entries when the stack falls behind
			if (xTouchInaNumber > BHEngine.xTouchTurboLylitus) {
				  BHEngine.xTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 1");
			}
			if (xTouchInaNumber > BHEngine.xTouchTurboLylitus2) {
				  BHEngine.xTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 2");
			}
			if (xTouchInaNumber > BHEngine.xTouchTurboLylitus3) {
				  BHEngine.xTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 3");
			}

			float x2 = BHEngine.deltaX[BHEngine.xTouchi];
			// A zero at either end counts as "no sample": the delta becomes 0 instead of a jump
			// from or to zero. Example: x1=0, x2=140 gives delta 0, not 140.
			if (x2 == 0f || x1 == 0f) x2 = x1; 
			float deltax = x2 - x1;
			
			if (Math.abs(deltax) > BHEngine.xTouchMaxDeltaX) {
				if (BHEngine.TEST == 256)  System.out.println("deltax oli liiga suur:" + deltax + "last dx=" + BHEngine.xTouchLastDeltaX +  " Nupp="+BHEngine.bPoordeNupp2Praegu);
				dx = (float) 0.0f;
			} else {	
				dx = (float) deltax;
			}
			// Stored as int, so the fractional part is truncated; 2.7 is kept as 2.
			BHEngine.xTouchLastDeltaX = (int)dx;
			  
			if (BHEngine.xTouchi >= BHEngine.xtouchCounter ) { // stack used up: reset
				// The last written slot is carried into slot 0 so the next delta starts from the
				// most recent position instead of from zero.
				BHEngine.deltaX[0] = BHEngine.deltaX[BHEngine.xtouchCounter];
				BHEngine.xtouchCounter = 0;
				BHEngine.xTouchi = 0;
				if (BHEngine.TEST == 255)  System.out.println("getpinu:Pinu kasutatud ja nulli");
			} 
		}
		return dx;
	}

	private float getYFromPinu() {
		float dy = 0.0f;
		
		// Same queue logic as the x queue, on the y arrays; the skip thresholds and the maximum
		// delta are shared with x.
		if (BHEngine.yTouchi < BHEngine.ytouchCounter-1) {

			float y1 = BHEngine.deltaY[BHEngine.yTouchi];
			if (BHEngine.TEST == 255)  System.out.println("Pinust xTouchi["+BHEngine.xTouchi+"] pealt y1="+ y1);
			BHEngine.yTouchi++;

			int xTouchInaNumber = BHEngine.ytouchCounter - BHEngine.yTouchi;

			// skip entries when the stack falls behind
			if (xTouchInaNumber > BHEngine.xTouchTurboLylitus) {
				  BHEngine.yTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 1");
			}
			if (xTouchInaNumber > BHEngine.xTouchTurboLylitus2) {
				  BHEngine.yTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 2");
			}
			if (xTouchInaNumber > BHEngine.xTouchTurboLylitus3) {
				  BHEngine.yTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 3");
			}

			float x2 = BHEngine.deltaY[BHEngine.yTouchi];
			if (x2 == 0f || y1 == 0f) x2 = y1; 
			float deltax = x2 - y1;
			
			if (Math.abs(deltax) > BHEngine.xTouchMaxDeltaX) {
				if (BHEngine.TEST == 256)  System.out.println("deltax oli liiga suur:" + deltax + "last dx=" + BHEngine.xTouchLastDeltaX +  " Nupp="+BHEngine.bPoordeNupp2Praegu);
				dy = (float) 0.0f;
			} else {	
				dy = (float) deltax;
			}
			BHEngine.yTouchLastDeltaY = (int)dy;
			  
			if (BHEngine.yTouchi >= BHEngine.ytouchCounter ) { // stack used up: reset
				BHEngine.deltaY[0] = BHEngine.deltaY[BHEngine.ytouchCounter];
				BHEngine.ytouchCounter = 0;
				BHEngine.yTouchi = 0;
			} 
		}
		return dy;
		
	}

    /**
     * Degrees from atan(x1/x2), shifted by 180 when x2 is positive so the result falls in the
     * other half-plane. Example: x1=1, x2=1 gives 45, then -135. With x2 = 0, atan of an infinite
     * ratio gives 90 or -90 unchanged; 0/0 gives NaN.
     */
    private float getRistNurk_degr(float x1, float x2) {// angle in degrees from tan = x1/x2
            float dtan = (float) Math.atan(x1/x2);
            dtan = (float)Math.toDegrees(dtan);
            if (dtan > 0f && x2 > 0f) {
                dtan = dtan - 180f;
            } else {
                if (dtan < 0f && x2 > 0f) {
                    dtan = dtan + 180f;
                }
            }
        return dtan;
    }

    /**
     * The angle is taken in radians by Math.cos, not degrees. Angle 0 gives dZ = -1, so zero
     * points along negative z.
     */
    private float getDeltaZbyNurk(float nurk) {
		float dZ = -(float) Math.cos(nurk);
		return dZ;
	}

	/**
	 * Radians as well; together with getDeltaZbyNurk it gives a unit step with angle 0 along -z.
	 */
	private float getDeltaXbyNurk(float nurk) {
		float dX = (float) Math.sin(nurk);
		return dX;
	}

	private void updatekuulideSalv() {
		// each bullet takes 9 floats; slot 8 marks it in use
		for (int i = 0; i < BHEngine.PYSTOLI_KUULE_MAX*9; i += 9) {
			if (BHEngine.PYSTOLI_kuulid[i + 8] == 0.0f) {
				BHEngine.PYSTOLI_kuulid[i + 8] = 1.0f;

				BHEngine.PYSTOLI_kuulid[i + 0] = BHEngine.kuul_X;
				BHEngine.PYSTOLI_kuulid[i + 1] = BHEngine.kuul_Y;	
				BHEngine.PYSTOLI_kuulid[i + 2] = BHEngine.kuul_Z;
				
				BHEngine.PYSTOLI_kuulid[i + 3] = BHEngine.kuul_SammX;
				BHEngine.PYSTOLI_kuulid[i + 5] = BHEngine.kuul_SammZ;
				
				BHEngine.PYSTOLI_kuulid[i + 6] = BHEngine.kuul_nurk_degr;
				BHEngine.PYSTOLI_KUULE_LENNUS++;
				break;
			}
		}
	}

    // 0: free; 2: moving along z alone is free; 1: moving along x alone is free;
    // otherwise the number of collisions found

	private int kasCollision(float sdx1, float sdz1, float sdx2, float sdz2, boolean bMT3) {
		int iCollision=0;

		int iTestMitu=0;
		// With bMT3 set, the full-move test is skipped, so iTestMitu stays 0 and the result is
		// always 0.
		if (!bMT3) { iTestMitu += BHEngine.collisionMajad.kasCollision(sdx1, sdz1, sdx2, sdz2);
					 iTestMitu += BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx2, sdz2, bMT3);	}
		if (iTestMitu ==0) {
		} else {
			iCollision=iTestMitu;
			if (!bMT3) { iTestMitu = BHEngine.collisionMajad.kasCollision(sdx1, sdz1, sdx1, sdz2);
						 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx1, sdz2, bMT3);

			} else { iTestMitu = BHEngine.collisionMajad.kasCollisionLiikumine(sdx1, sdz1, sdx1, sdz2);
					 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx1, sdz2, bMT3);

			}
			if (iTestMitu ==0) {
				iCollision=2;
			}
			if (!bMT3) { iTestMitu = BHEngine.collisionMajad.kasCollision(sdx1, sdz1, sdx2, sdz1);
						 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx2, sdz1, bMT3);

			} else { iTestMitu = BHEngine.collisionMajad.kasCollisionLiikumine(sdx1, sdz1, sdx2, sdz1);
					 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx2, sdz1, bMT3);
			}
			if (iTestMitu ==0) {
				iCollision=1;
			}

		}
		return iCollision;
		
	}
	
	private int iGetMoodsaidAutosid() {
		int iAutosid = 0;
		for (int i=0; i<BHEngine.autosidPraegu; i++) {
			// Counts only visible, uncrashed cars whose type is over 4, among the first
			// autosidPraegu entries.
			if (BHEngine.autod[i].bVisible() && BHEngine.autod[i].bCrashed==false && BHEngine.autod[i].autoTyyp>4) {
						 iAutosid++;
			}
		}
		return iAutosid;
	}
	
}
