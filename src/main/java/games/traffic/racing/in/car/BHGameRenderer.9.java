package games.traffic.racing.in.car;
import TalneNix.Heli;
import TalneNix.Muusika;
import TalneNix.Settingud;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

	private int isoiduMyra;

	boolean bBadDriver = false;
	boolean bBadDriverTunnel = false;
	boolean bBadDriverDistance = false;
	boolean bKiirusYletamineKirja = false;
	int iRidaBMW = 0;
	int iRidaMina =0;
	float fVaheAutodel = 0f;
	private boolean bKutsuPolitsei = false;
	private boolean bAlarmPeal = false;
	private int iTagantOtsaCouter = 0; // kui ratta tahaotsa p=rged
	
	private float deltaZavarii = 0f;
	private float deltaZAvariiMax = 0.1f;
	private float deltaZAvariiThisTime = 0f;
	private int ideltaZStatus = 0;
	
	
	/**
	 * Handles one contact between the player and car i. The first branch covers same-direction
	 * contact, or two slow cars going opposite ways, with a small speed gap. Everything else is
	 * treated as a real crash and ends with both cars marked crashed.
	 */
	private void calculateCrashes(int i) {
		if ((BHEngine.AutoKiirus - BHEngine.autod[i].get_Kiirus() < BHEngine.AutoTagantOtsaCrashTalutav &&  BHEngine.autod[i].getSuund() < 2 ) ||  (BHEngine.autod[i].getSuund() > 1 && BHEngine.AutoKiirus < 0.06f && BHEngine.autod[i].get_Kiirus() < 0.05f)) {
			float fOrigKiirus1 = BHEngine.AutoKiirus;
			if (BHEngine.AutoZ > BHEngine.autod[i].get_Z()) { // tekiks tagant sisse
				if (BHEngine.AutoKiirus < BHEngine.autod[i].get_Kiirus()) { // boonus pohja sees
					float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
					float fOrigMass2 = BHEngine.autod[i].getMass();
					// This holds the player's speed, not a mass. It is passed as the speed
					// argument of getCarSpeedAfterCollision.
					float fOrigMass1 = BHEngine.AutoKiirus;
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigMass1, BHEngine.AutoMass, fOrigKiirus2, fOrigMass2);
					BHEngine.autod[i].set_Kiirus(getCarSpeedAfterCollision(fOrigKiirus2, fOrigMass2, fOrigMass1, BHEngine.AutoMass));
					// Caps the player's post-hit speed at 1.05 × the minuAuto speed. The other car
					// is then set 5% slower still, so a hard shunt from behind cannot launch the
					// player.
					if (BHEngine.AutoKiirus > BHEngine.minuAuto.getKiirus() * 1.05f) {
						if (BHEngine.bLogisse) System.out.println("N99 oot, stop, tagant tugev p\u00F5rge kiirus enne:" + BHEngine.minuAuto.getKiirus() + " uus:"  + BHEngine.AutoKiirus);
						BHEngine.AutoKiirus = BHEngine.minuAuto.getKiirus() * 1.05f;
						BHEngine.autod[i].set_Kiirus(BHEngine.AutoKiirus * 0.95f);
					}
					BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
					
					if (BHEngine.autod[i].bIsPolice()) {
						BHEngine.autod[i].setPidurdamineValja();
						BHEngine.autod[i].setPidurdamine(5, true);
						if (iRidaBMW ==  iRidaMina) {
							if (BHEngine.autod[i].Ytle(BHEngine.HELI_POLLERVIUVIU_ID, 7000L)) {
								BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_POLLERVIUVIU_ID, getVolumeMono(fVaheAutodel,10f));
							}
							BHEngine.autod[i].setReaVahetus(60, iRidaBMW, getMoodaSoiduRida(), BHEngine.AutoKiirus);
							BHEngine.autod[i].getTargetSuund();
						}
					}
				} else if (BHEngine.AutoKiirus < BHEngine.autod[i].get_Kiirus()) { // politsei p=rgab sisse
					
					float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
					float fOrigMass2 = BHEngine.autod[i].getMass();
					float fOrigMass1 = BHEngine.AutoKiirus;
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigMass1, BHEngine.AutoMass, fOrigKiirus2, fOrigMass2);
					BHEngine.autod[i].set_Kiirus(getCarSpeedAfterCollision(fOrigKiirus2, fOrigMass2, fOrigMass1, BHEngine.AutoMass));
					
					//set Z defuse for hitter
					
					BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
					deltaZAvariiThisTime = deltaZAvariiMax * getDeltaZTagantSisse(fOrigMass1, fOrigKiirus2);
					
					
					if (BHEngine.autod[i].bIsPolitseiTyypiAuto() && BHEngine.autod[i].get_Z() > BHEngine.AutoZ ) {
						iTagantOtsaCouter++;
						BHEngine.minuAuto.setKiirendamineValja();
						BHEngine.minuAuto.doHoogLangeb();
						BHEngine.AutoKiirus = BHEngine.AutoKiirus * 0.9f;
						BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
						// A fine starts only while gas is held and no fine is already active
						// (iTrahvStatus 0). This keeps one incident from opening a second fine.
						if (BHEngine.nuppGaasAll && (BHEngine.iTrahvStatus == 0)) {
							bBadDriver = true;
							dosetTrahvAlgDistance();
							BHEngine.minuAuto.setSaanTrahvi(true);
							bAlarmPeal = true; // alarm tahb peale minna
						}
						if  (bBadDriver)  BHEngine.autod[i].setPidurdamine(240, true);
						if (BHEngine.autod[i].Ytle(BHEngine.HELI_POLLERSTOP_ID, 3000L)) {
							BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_POLLERSTOP_ID, getVolumeMono(fVaheAutodel));
							if (BHEngine.bLogisse) System.out.println("N100 viuSTOP");
						}
						// The first hit on a police car with its alarm off raises the alarm on
						// every police-type car that has not crashed. bKutsuPolitsei then calls in
						// the others.
						if (!BHEngine.autod[i].bAlarmSees) {
							for (int m = 0; m < BHEngine.autosidPraegu; m++) {
								if (!BHEngine.autod[m].bCrashed && BHEngine.autod[m].bIsPolitseiTyypiAuto()) {
									BHEngine.autod[m].setAlarmSees(true);
								}
							}
							bKutsuPolitsei = true; // et kutsuks teised politseid
						}
					}
				}
						
			} else { // normaaasne avarii
				// loomulik avarii
				if (BHEngine.autod[i].bIsPolitseiTyypiAuto()) {
					iTagantOtsaCouter++;
					BHEngine.minuAuto.setSaanTrahvi(true);
				}
				// A fine is blocked while a tunnel or speeding offence is already flagged, so one
				// offence is never counted twice.
				if (BHEngine.nuppGaasAll && !bBadDriverTunnel && !bKiirusYletamineKirja && (BHEngine.iTrahvStatus == 0)) {
					bBadDriver = true;
					bKutsuPolitsei = true;
					bAlarmPeal = true; // alarm tahb peale minna
					dosetTrahvAlgDistance();
				}
				
				if (BHEngine.autod[i].get_Z() < BHEngine.AutoZ) {
					BHEngine.autod[i].bIsPolitseiTyypiAuto();
				}
				
				
				float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
				float fOrigMass2 = BHEngine.autod[i].getMass();
				float fOrigMass1 = BHEngine.AutoKiirus;
				deltaZavarii = 0;
				ideltaZStatus = 1;
				
				deltaZavarii = deltaZAvariiMax * getDeltaZTagantSisse(BHEngine.AutoKiirus, BHEngine.autod[i].get_Kiirus());
				
				BHEngine.autod[i].bIsPolitseiTyypiAuto();

				// Speeds are exchanged only when the player is at least as fast as the other car.
				// The player's result is then held below 0.95 × that car's getiKiirus.
				if (!(fOrigMass1 < fOrigKiirus2)) {
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigMass1, BHEngine.AutoMass, fOrigKiirus2, fOrigMass2);
					if (BHEngine.AutoKiirus > BHEngine.autod[i].getiKiirus()) {
						BHEngine.AutoKiirus = BHEngine.autod[i].getiKiirus() * 0.95f;
					}
					if(BHEngine.autod[i].bIsPolitseiTyypiAuto()) {
						BHEngine.AutoKiirus = BHEngine.AutoKiirus * 0.9f;
						BHEngine.minuAuto.doHoogLangeb();
					}
					
					BHEngine.autod[i].set_Kiirus(getCarSpeedAfterCollision(fOrigKiirus2, fOrigMass2, fOrigMass1, BHEngine.AutoMass));
				}
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
				
			}
			
			if (BHEngine.TEST != 995) {
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID, 1000L) && !BHEngine.bDialogKaivitatud ) {
					Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 1.0f);
					BHEngine.minuAuto.setVibraOn();
				}
				BHEngine.autod[i].bIsPolitseiTyypiAuto();
			}

		} else {
			// Opposite-direction crash. The other car's speed is negated into the player's frame
			// for the collision formula, and its result is multiplied by -1 back into its own
			// direction.
			if (BHEngine.autod[i].getiSuundOrigin() > 1) {
				Muusika.Stop();
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				doStopiKoikHelid();
				if (BHEngine.bDebugMode ) {
					Heli.Stop(isoiduMyra);
					Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
				}
				BHEngine.stopHelid();
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_CRASH_ID, 500L)) {
					Heli.playSound(BHEngine.context, BHEngine.HELI_CRASH_ID, 0.4f);
				}
				BHEngine.autod[i].setKasLykkan(true);
				BHEngine.autod[i].setCrashed(true, 64);
				float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
				float fOrigMass2 = BHEngine.autod[i].getMass();
				float fVahe = Math.abs(BHEngine.autod[i].get_X() - BHEngine.AutoX);
				float fOrigKiirus1 = BHEngine.AutoKiirus;
				//Seame mina auto andmed , selles autos on endiselt veel liiga vana kiirus, sellepaerast pean v22rtustama
				BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				BHEngine.minuAuto.setCrashed();
				// Crashes always use the full deltaZ. Status 1 with deltaZavarii at 0 restarts
				// that effect from zero.
				deltaZAvariiThisTime = deltaZAvariiMax; // crashes take the max deltaZ
				deltaZavarii = 0f;
				ideltaZStatus = 1;
				dosetKasiRoolile(false);
				initVibra();
				BHEngine.minuAuto.setAvariiNurgad(BHEngine.autod[i].get_X() - BHEngine.minuAuto.get_X(), fOrigKiirus2, fOrigMass2, BHEngine.autod[i].getSuund(), 77);
				BHEngine.autod[i].setAvariiNurgad(BHEngine.minuAuto.get_X() - BHEngine.autod[i].get_X(), fOrigKiirus1, BHEngine.minuAuto.getMass(), 1, 77);
				if (!BHEngine.minuAuto.bAvariiParemNurkSodi) {
					boolean bParemNurkSodi = BHEngine.minuAuto.bAvariiParemNurkSodi;
				}

				BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.minuAuto.getMass(), -fOrigKiirus2, getTeiseAutoVirtualMass(fOrigMass2,fVahe));
				// Adds lateral offset / 0.9 × the player's original speed. For example, an offset
				// 0.45 at speed 0.1 adds 0.05.
				BHEngine.AutoKiirus = BHEngine.AutoKiirus + (fVahe / 0.9f) * fOrigKiirus1;
				BHEngine.autod[i].set_Kiirus(getCarTeiseSpeedAfterCollision(fOrigKiirus1, getTeiseAutoVirtualMass(BHEngine.minuAuto.getMass(),fVahe), -fOrigKiirus2, fOrigMass2) * -1);
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
				
				BHEngine.minuAuto.doSetAvariiKalleEtteTaha(fOrigMass2, fOrigKiirus2);
				BHEngine.minuAuto.nurkPooreSamm = (fOrigMass2  / BHEngine.minuAuto.getMass()) * (BHEngine.autod[i].get_X() - BHEngine.AutoX) * 120f * (fOrigKiirus1 + fOrigKiirus2);
				
				BHEngine.minuAuto.doSetSammXLaubakal(fOrigKiirus2, BHEngine.autod[i].get_X(), BHEngine.autod[i].getMass());
				BHEngine.autod[i].doSetSammXLaubakal(fOrigKiirus1, BHEngine.minuAuto.get_X(), BHEngine.minuAuto.getMass());

				BHEngine.AutoXSamm = BHEngine.minuAuto.getXSamm();
				BHEngine.autod[i].setNurkPoordeSamm((BHEngine.minuAuto.getMass()  / fOrigMass2) * (BHEngine.autod[i].get_X() - BHEngine.AutoX) * 90f * (fOrigKiirus1 + fOrigKiirus2));				
				
				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
				
			} else {
				infoAutol(i);
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				BHEngine.stopHelid();
				BHEngine.bKasViskaDialogEtte = true;
				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
				
				BHEngine.minuAuto.doHELI_Postponed(BHEngine.HELI_CRASH_ID, 0.4f);
				float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
				float fOrigMass2 = BHEngine.autod[i].getMass();
				float fOrigKiirus1 = BHEngine.AutoKiirus;
				// Uses the gap between absolute X values, so cars on mirrored sides of zero count
				// as aligned.
				float fVahe = Math.abs(Math.abs(BHEngine.autod[i].get_X()) - Math.abs(BHEngine.AutoX));
				BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.minuAuto.getMass(), fOrigKiirus2, getTeiseAutoVirtualMass(fOrigMass2,fVahe));				
				BHEngine.autod[i].set_Kiirus(getCarTeiseSpeedAfterCollision(fOrigKiirus1, getTeiseAutoVirtualMass(BHEngine.minuAuto.getMass(),fVahe), fOrigKiirus2, fOrigMass2));
				

				BHEngine.autod[i].setXSamm((BHEngine.minuAuto.getMass() / fOrigMass2) * (fOrigKiirus1 + fOrigKiirus2) * (-BHEngine.AutoX + BHEngine.autod[i].get_X()));
				BHEngine.autod[i].setNurkPoordeSamm((BHEngine.minuAuto.getMass()  / fOrigMass2) * (-BHEngine.autod[i].get_X() + BHEngine.AutoX) * 90f * (fOrigKiirus1 + fOrigKiirus2));				
				
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
				BHEngine.minuAuto.setCrashed(true, 66);
				dosetKasiRoolile(false);
				BHEngine.autod[i].setCrashed(true, 68);
				initVibra();
				BHEngine.minuAuto.nurkPooreSamm = (BHEngine.autod[i].get_X() - BHEngine.AutoX) * 30f;
				BHEngine.AutoXSamm = (fOrigKiirus1 + fOrigKiirus2) * 2 * (BHEngine.AutoX - BHEngine.autod[i].get_X());
				BHEngine.minuAuto.setAvariiNurgad(BHEngine.autod[i].get_X() - BHEngine.AutoX, fOrigKiirus2, fOrigMass2, BHEngine.autod[i].getSuund(), 77);
			}
		}
		
	}

	/**
	 * Returns 0.5 once the speed gap passes 0.04; below that it grows as gap × 10, so 0.03 gives
	 * 0.3. The largest value under the cap is just short of 0.4, so there is a step up to 0.5 at
	 * the threshold.
	 */
	private float getDeltaZTagantSisse(float ownKiirus, float hisKiirus) {
		float diff = Math.abs(hisKiirus-ownKiirus);
		if (diff > 0.04f) return 0.5f;
		else {
			return diff * 10;
		}
	}

	/**
	 * Stops sound ids 0 to 99 one by one. A failure on one id is swallowed so the rest still get
	 * stopped.
	 */
	private void doStopiKoikHelid() {
		for (int i = 0; i < 100; i++) {
			try {
				Heli.Stop(i);
			} catch (Exception e) {
			}
		
		}
	}

	private void z80Testimised(int i) {
		BHEngine.autod[i].setiSuundOrigin(0, 11);
		BHEngine.autod[i].setReaVahetus(40, 1, 0, 0.06f);
		infoKoiAutod("M86");
	}

	/**
	 * Volume falls off with Z distance over 2 units when the car is ahead and over 3 units when it
	 * is level or behind. The X falloff is offset by 0.7, so it only drops below full once the
	 * lateral gap exceeds 0.7. For example, 1 unit ahead at X gap 0.5 gives 0.5 × 1 = 0.5.
	 */
	private float getAutodeVolume(float autoZ, float autoX) {
		float factor = 2f;
		if (autoZ <= BHEngine.AutoZ) factor = 3f;
		float zFader = Math.abs((autoZ - BHEngine.AutoZ)/factor);
		if (zFader < 0f) zFader = 0f;
		if (zFader > 1.0f) zFader = 1.0f;
		zFader = 1.0f - zFader;
		float xFader = 1.0f - Math.abs(autoX - BHEngine.AutoX);
		xFader = xFader + 0.7f;
		if (xFader > 1f) xFader = 1f;
		if (xFader < 0f) xFader = 0f;
		return zFader * xFader;
	}
	
	/**
	 * The argument order here is (x, z) rather than (z, x). Ahead of the player, deltaZ replaces
	 * the fixed fade distance of 2, so it should be positive.
	 */
	private float getAutodeVolume(float autoX, float autoZ, float deltaZ) {
		float factor = 0f;
		if (autoZ <= BHEngine.AutoZ) factor = 3f;
		else factor = deltaZ;
		float zFader = Math.abs((autoZ - BHEngine.AutoZ)/factor);
		if (zFader < 0f) zFader = 0f;
		if (zFader > 1.0f) zFader = 1.0f;
		zFader = 1.0f - zFader;
		float xFader = 1.0f - Math.abs(autoX - BHEngine.AutoX);
		xFader = xFader + 0.7f;
		if (xFader > 1f) xFader = 1f;
		if (xFader < 0f) xFader = 0f;
		return zFader * xFader;
	}
	
	/**
	 * When bSecond is true this draws glTeade with pluss10; otherwise it draws glTeadeR with
	 * pluss10R.
	 */
	private void drawPluss10(GL10 gl, boolean bSecond) {
		boolean bArvuta = false;
		int igetLED = 0;
		
		if (bSecond) {
			bArvuta = BHEngine.glTeade.bArvuta;
			igetLED = BHEngine.glTeade.igetLED();
		} else {
			bArvuta = BHEngine.glTeadeR.bArvuta;
			igetLED = BHEngine.glTeadeR.igetLED();
		}
		
		if (bArvuta) {
			float x, y, z;
			if (bSecond) {
				x = BHEngine.glTeade.x;
				y = BHEngine.glTeade.y;
				z = BHEngine.glTeade.z;
			} else {
				x = BHEngine.glTeadeR.x;
				y = BHEngine.glTeadeR.y;
				z = BHEngine.glTeadeR.z;
			}

			gl.glPushMatrix();

			gl.glTranslatef(x, y, z);
			gl.glRotatef(180, 0, 1, 0);
			
			gl.glScalef(0.35f, 0.35f, 1f);

			gl.glTranslatef(0f, 2f, -1.2f);
			
			float minuDalt = 0f;
			float minuAlt = 0f;
			// The texture matrix is pushed separately from the model-view push. It has to be
			// popped and the mode switched back to model-view before the model-view pop, or the
			// wrong stack is popped.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glPushMatrix();
				
			// Picks a cell in a 4 × 4 texture atlas with a 0.25 step per cell. Indexes 0 and 1
			// share a cell, and any index without a case, such as 13, keeps the offset at 0, 0.
			switch (igetLED) {
			case 0: // 0, 0.75
				minuDalt = 0.0f;
				minuAlt = 0.75f;
			break;
			case 1: // 0, 0.75
				minuDalt = 0.0f;
				minuAlt = 0.75f;
			break;
			case 2: // 0.25, 0.75
				minuDalt = 0.25f;
				minuAlt = 0.75f;
			break;
			case 3: // 0.5, 0.75
				minuDalt = 0.5f;
				minuAlt = 0.75f;
			break;
			case 4: // 0.75, 0.75
				minuDalt = 0.75f;
				minuAlt = 0.75f;
			break;
			case 5: // 0, 0.5
				minuDalt = 0.0f;
				minuAlt = 0.5f;
			break;
			case 6: // 0.25, 0.50
				minuDalt = 0.25f;
				minuAlt = 0.5f;
			break;
			case 7: // 0.5, 0.5
				minuDalt = 0.5f;
				minuAlt = 0.5f;
			break;
			case 8: // 0.75, 0.5
				minuDalt = 0.75f;
				minuAlt = 0.5f;
			break;
			case 9: // 0, 0.25
				minuDalt = 0.0f;
				minuAlt = 0.25f;
			break;
			case 10: // 0.25, 0.25
				minuDalt = 0.25f;
				minuAlt = 0.25f;
			break;
			case 11: // 0.5, 0.25
				minuDalt = 0.5f;
				minuAlt = 0.25f;
			break;
			case 12: // 0.75, 0.25
				minuDalt = 0.75f;
				minuAlt = 0.25f;
			break;
			case 14: // 0.25, 0
				minuDalt = 0.25f;
				minuAlt = 0.0f;
			break;
			case 15: // 0.5, 0
				minuDalt = 0.5f;
				minuAlt = 0.0f;
			break;
			case 16: // 0.75, 0
				minuDalt = 0.75f;
				minuAlt = 0.0f;
			break;

			}
				
			gl.glTranslatef(minuDalt, minuAlt, 0f);
			
			if (bSecond)  BHEngine.pluss10.draw(gl);
			else  BHEngine.pluss10R.draw(gl);

			gl.glPopMatrix();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glPopMatrix();
		}
	}

	/**
	 * Applies a fine only when no fine roll-down is in progress (iTrahvKeribStatus 0). Setting the
	 * status to 1 makes further calls do nothing until that status is cleared.
	 */
	private void doTrahv(int kogus) {
		if (BHEngine.iTrahvKeribStatus == 0) {
			BHEngine.iDollarsAjutineNait = BHEngine.iDollarsEarned;
			BHEngine.iDollarsEarned = BHEngine.iDollarsEarned - kogus;
			// The balance never goes below zero, so the roll-down amount is the amount actually
			// removed. For example, a fine of 150 on 100 rolls down 100.
			if (BHEngine.iDollarsEarned < 0) BHEngine.iDollarsEarned = 0;
			BHEngine.iDollarsMahakerida = BHEngine.iDollarsAjutineNait - BHEngine.iDollarsEarned;
			// Rolls the display down over about 15 steps, truncated to an int. A roll of 40 gives
			// a step of -2, and one of 100 gives -6.
			BHEngine.iDollarsKerimisSamm = - (int)(BHEngine.iDollarsMahakerida / 15f);


			// The new balance is saved off the render thread so preference I/O does not stall the
			// frame.
			new Thread(new Runnable() {
		         public void run() {
					try {
						Settingud.SetPrefInt("dollars", BHEngine.iDollarsEarned, BHEngine.context);
					} catch (Exception e) {
						e.printStackTrace();
					}
		         }
	         }).start();
			BHEngine.iTrahvKeribStatus = 1;
			BHEngine.bDoTRahv = false;
			// A paid fine clears every bad-driver flag, so the next offence can start a new fine.
			bBadDriverTunnel = false;
			bBadDriver = false;
			bKiirusYletamineKirja = false;
			bBadDriverDistance = false;
		}

	}
}
