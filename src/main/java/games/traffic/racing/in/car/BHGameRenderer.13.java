package games.traffic.racing.in.car;

import TalneNix.BH3DObject;
import TalneNix.TSAknad;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

	private TSAknad tee;
	private TSAknad teekitsas;

	/**
	 * Starts a fresh hit sequence: the step counter goes back to 0 so a new hit restarts the
	 * knock-back even if one is already running.
	 */
	private void initHaavaMangijat(float porkab_dX, float porkab_dZ) {
		BHEngine.mangija_porkab_dX=porkab_dX;
		BHEngine.mangija_porkab_dZ=porkab_dZ;
		
		BHEngine.mangija_haavatud=true;
		BHEngine.mangija_haavatud_sammeTehtud=0;
	}
	
	private void drawUFOLaevuke(GL10 gl) {
		// Drawn only while visible and with lives left. It turns around the y axis by
		// RISTNURK_degr.
		if(BHEngine.UFO_VISIBLE && BHEngine.UFO_LIVES > 0){
			gl.glPushMatrix();
			gl.glTranslatef(BHEngine.UFO_X, BHEngine.UFO_Y, BHEngine.UFO_Z);
			gl.glRotatef(BHEngine.RISTNURK_degr, 0.0f, 1.0f, 0.0f);
			
			BHEngine.ufolaevuke.draw(gl);
			
			gl.glPopMatrix();
		}
	}
	
	private void drawTaevas2(GL10 gl) {
		gl.glPushMatrix();
		gl.glNormal3f(0.0f,BHEngine.TAEVAS_NORMAL, 0.0f);
		gl.glTranslatef(-1.0f, BHEngine.TAEVAS2_KORGUS, -20.0f);
		gl.glScalef(110.0f, 1.0f, 110.0f);
		gl.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
		
		// scroll the sky texture
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glPushMatrix();
		gl.glTranslatef(BHEngine.TAEVAS2_SCROLL_SEIS, 0.0f, 0.0f);
		BHEngine.TAEVAS2_SCROLL_SEIS+=BHEngine.TAEVAS2_SCROLL_SAMM;
		
		BHEngine.taevas2.draw(gl);

		gl.glPopMatrix();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
	
	private void drawTeePiire(GL10 gl, float x,float y, float z) {
		gl.glPushMatrix();
		
		gl.glTranslatef(x, y, z);
		// Single-lane mode uses its own barrier model.
		if (!BHEngine.bYherealine) {
			
			BHEngine.teepiire.draw(gl);
		} else {
			BHEngine.teepiireYks.draw(gl);
		}
		
		gl.glPopMatrix();
	}
	
	private void drawPostikad(GL10 gl, float x,float y, float z) {
		gl.glPushMatrix();
		
		gl.glTranslatef(x, y, z);
		BHEngine.postikad.draw(gl);
		
		gl.glPopMatrix();		
	}
	
	private void drawLiiklusmark(GL10 gl, float x,float y, float z, int i) {
		gl.glPushMatrix();

		gl.glTranslatef(x, y, z);
		BHEngine.liiklusraam.draw(gl);
		BHEngine.kiiruspiirang[i].draw(gl);

		gl.glPopMatrix();	
	}
	
	private void logi(String s) {
		if (BHEngine.TEST == BHEngine.TEST_JAH) {
			// logging disabled
		}
	}

	private void draw2Dobjektid(GL10 gl, float xFaktor, float yFaktor, float zUhik, int k) {
		// dzMuruTolge maps slot k to the grass variant index. In single-lane mode the road piece
		// is drawn first, and the grass is then lowered by 0.5.
		int TeeTypies=BHEngine.dzMuruTolge[k];

		gl.glPushMatrix();
		
		gl.glTranslatef(xFaktor, yFaktor, zUhik);
		if (BHEngine.bYherealine) {
			teekitsas.draw(gl);
			gl.glTranslatef(0.0f, -0.5f, 0.0f);
			
			BHEngine.muruYks[TeeTypies].draw(gl);
		} else {
			BHEngine.muru[TeeTypies].draw(gl);
			tee.draw(gl);
		}

		gl.glPopMatrix();
	}

	/**
	 * Grass only, with no road piece, using the same variant lookup as draw2Dobjektid.
	 */
	private void draw2DobjektidStaatikloppu(GL10 gl, float xFaktor, float yFaktor, float zUhik, int k) {
		int TeeTypies=BHEngine.dzMuruTolge[k];

		gl.glPushMatrix();
		
		gl.glTranslatef(xFaktor, yFaktor, zUhik);
		if (!BHEngine.bYherealine) {
			BHEngine.muru[TeeTypies].draw(gl);
		
		} else {
			BHEngine.muruYks[TeeTypies].draw(gl);
		}

		gl.glPopMatrix();
	}

	private void updateRaketid(int idx) {
		
		// The record ends at idx: position at idx-8..idx-6, x step at idx-5, z step at idx-3,
		// angle at idx-2 and status at idx. Offsets idx-4 and idx-1 are not written here. The
		// angle comes from Predator_Kahur_Nurk.
		BHEngine.PR_raketid[idx-8]=BHEngine.Predator_Lask_X;
		BHEngine.PR_raketid[idx-7]=BHEngine.Predator_Lask_Y;
		BHEngine.PR_raketid[idx-6]=BHEngine.Predator_Lask_Z;
		
		BHEngine.PR_raketid[idx-5]=BHEngine.Predator_Lask_SammX;
		BHEngine.PR_raketid[idx-3]=BHEngine.Predator_Lask_SammZ;
		
		BHEngine.PR_raketid[idx-2]=BHEngine.Predator_Kahur_Nurk;
		BHEngine.PR_raketid[idx]=BHEngine.Predator_Lask_Status;

	}
	
	private void updatePRRaketidMassiivi(int idx) {
		
		// Same field layout as updateRaketid, but counted forward from the record start at idx,
		// ending with status at idx+8. The angle here comes from Predator_Lask_Nurk.
		BHEngine.PR_raketid[idx]=BHEngine.Predator_Lask_X;
		
		BHEngine.PR_raketid[idx+1]=BHEngine.Predator_Lask_Y;
		BHEngine.PR_raketid[idx+2]=BHEngine.Predator_Lask_Z;
		
		BHEngine.PR_raketid[idx+3]=BHEngine.Predator_Lask_SammX;
		BHEngine.PR_raketid[idx+5]=BHEngine.Predator_Lask_SammZ;
		
		BHEngine.PR_raketid[idx+6]=BHEngine.Predator_Lask_Nurk;
		BHEngine.PR_raketid[idx+8]=BHEngine.Predator_Lask_Status;

	}
	
	/**
	 * Maps a distance to a 0..100 volume that falls off linearly. For example, heli = 3 and maxVol
	 * = 10 gives 1 - 0.3 = 0.7, which returns 70. Negative distances count by their absolute
	 * value.
	 */
	private float getVolume100(float heli, float maxVol) {
		float Volume;
	
		try {
			// A distance beyond the range is clamped to +maxVol, so any value outside the range
			// gives volume 0.
			if(Math.abs(heli)>maxVol){
				heli=maxVol;
			} 
			
			float falloff= maxVol;
			float kDistance = (heli) / falloff;
			
			Volume =Math.abs(kDistance);
			float Liia=1.0f-Volume;
			if(Liia>1.0f){
				if(BHEngine.TEST==BHEngine.TEST_JAH){
					
				}
				Liia=1.0f;
			}
			Volume = 100.0f*(Liia);
			
			if(Volume>100.0f){
				Volume = 100.0f;
			}
			
		} catch (Exception e) {
			System.err.println(e.getLocalizedMessage());
			Volume=0.0f;
		}
		
		return Volume;
	}
	
	/**
	 * Same linear falloff as getVolume100, but returns 0..1 instead of 0..100.
	 */
	private float getVolumeMono(float heli, float maxVol) {
		float Volume;
			
		if(Math.abs(heli)>maxVol){
			heli=maxVol;
		} 
		
		float falloff= maxVol;
		float kDistance = (heli) / falloff;
		
		Volume =Math.abs(kDistance);
		float Liia=1.0f-Volume;
		if(Liia>1.0f){
			Liia=1.0f;
		}
		Volume =(Liia);  
		
		if(Volume>1.0f){
			Volume = 1.0f;
		}
		
		return Volume;
	}
	
	
	/**
	 * With input capped at 7 and a falloff of 8, the result never drops below 1 - 7/8 = 0.125, so
	 * a sound using this never goes fully silent. For example, heli = 4 gives 0.5.
	 */
	private float getVolumeMono(float heli) {
		float Volume;
			
		// falloff over a fixed range of 8, input capped at 7
		if(Math.abs(heli)>7.0f){
			heli=7.0f;
		} 
		
		float falloff= 8.0f;
		float kDistance = (heli) / falloff;
		
		Volume =Math.abs(kDistance);
		float Liia=1.0f-Volume;
		if(Liia>1.0f){
			if(BHEngine.TEST==BHEngine.TEST_JAH){
				logi("LIIA > 1");
			}
			Liia=1.0f;
		}
		Volume =(Liia);  
		
		if(Volume>1.0f){
			Volume = 1.0f;
		}
		
		return Volume;
	}
	
    // AUTOD-->
	private void drawKlaas(GL10 gl, int count, float xAuto, float yAuto, float zAuto,
			float n) {
		gl.glPushMatrix();
		gl.glTranslatef(xAuto, yAuto, zAuto);
		
		gl.glScalef(BHEngine.autodeSuurendi, BHEngine.autodeSuurendi, BHEngine.autodeSuurendi); // siia pandi p2ris auto mudeli suurus
		
		gl.glRotatef(BHEngine.minuAuto.nurkPoorde, 0.0f, 1.0f, 0.0f);
		
		gl.glRotatef(-BHEngine.AutoNurkVert, 1.0f, 0.0f, 0.0f);

		// Rotates the texture by n around the view axis for this glass piece only. Drawing happens
		// in MODELVIEW while the texture push stays open, and it is popped below before the model
		// matrix.
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glPushMatrix();
		gl.glRotatef(n, 0.0f, 0.0f, 1.0f);

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		BHEngine.klaas[count].draw(gl);

		// TEXTURE
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glPopMatrix();
		// MODELVIEW
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
	
		private void drawPeegel(GL10 gl, float xAuto, float yAuto, float zAuto) {
			gl.glPushMatrix();
			gl.glTranslatef(xAuto, yAuto, zAuto);

			// The bag model is squashed to a thin flat strip here.
			gl.glScalef(0.03f, 0.008f, 1.0f);

			BHEngine.dollarikott.draw(gl);
			
			gl.glPopMatrix();
		}
	
	/**
	 * The model object is created only once, but the texture and blend flags are applied on every
	 * call with the current gl.
	 */
	private void doLoePolitseinik(GL10 gl) {
		if (BHEngine.politseinik == null) {
			BHEngine.politseinik = new BH3DObject(BHEngine.context, BHEngine.politseinik_OBJ);
		}
		
		BHEngine.politseinik.loadTexture(gl, BHEngine.politseinik_PICID,
		BHEngine.context, false);
		
		BHEngine.politseinik.setBlend(true);

		BHEngine.politseinik.setLightBlend(false);
	}
	
	private void drawPolitseinik(GL10 gl, float xAuto, float yAuto, float zAuto, float nurk) {
			gl.glPushMatrix();
			gl.glTranslatef(xAuto, yAuto, zAuto);
			gl.glRotatef(nurk, 0.0f, 1.0f, 0.0f);
			BHEngine.politseinik.draw(gl);
			 
			gl.glPopMatrix();
	}
	
private void drawDollariKott(GL10 gl, float xAuto, float yAuto, float zAuto) {
			gl.glPushMatrix();
			gl.glTranslatef(xAuto, yAuto, zAuto);
			BHEngine.dollarikott.draw(gl);
			BHEngine.dollariring.draw(gl);
			 
			gl.glPopMatrix();
	}

private void drawDollari500(GL10 gl, float xAuto, float yAuto, float zAuto) {
		gl.glPushMatrix();
		gl.glTranslatef(xAuto, yAuto, zAuto);
		
		BHEngine.d500.draw(gl);
		 
		gl.glPopMatrix();
}

	/**
	 * Arms the vertical shake for 80 steps. Both amplitude limits restart at the maximum each time
	 * this is called.
	 */
	private void corridorInitVarin() {

		BHEngine.CORRIDOR_VARIN_SammeTehtud = 0;
		BHEngine.CORRIDOR_VARIN_deltaYPluss = BHEngine.CORRIDOR_VARIN_MaxYdelta;
		BHEngine.CORRIDOR_VARIN_deltaYMiinus = BHEngine.CORRIDOR_VARIN_MaxYdelta;
		BHEngine.CORRIDOR_VARIN_dYSammudeArv = 80;
		BHEngine.CORRIDOR_VARIN_dYSamm = 0.01f;

		// remember the starting y only if no shake is already running
		if (!BHEngine.CORRIDOR_VARIN_BOOLEAN) {

			BHEngine.CORRIDOR_VARIN_yENNE = BHEngine.y;
		}
		BHEngine.CORRIDOR_VARIN_BOOLEAN = true;
		BHEngine.UFO_STATUS=0;

	}
	
	// raputa auto
	private void corridorVarin() {

		if (BHEngine.CORRIDOR_VARIN_BOOLEAN) {

			if (BHEngine.CORRIDOR_VARIN_SammeTehtud > 74) {
				BHEngine.CORRIDOR_VARIN_dYSamm = BHEngine.CORRIDOR_VARIN_MARK * 0.01f;
			} else if ((BHEngine.CORRIDOR_VARIN_SammeTehtud > 60)
					&& (BHEngine.CORRIDOR_VARIN_SammeTehtud < 74)) {
				BHEngine.CORRIDOR_VARIN_dYSamm = BHEngine.CORRIDOR_VARIN_MARK * 0.02f;
			} else {
				BHEngine.CORRIDOR_VARIN_dYSamm = BHEngine.CORRIDOR_VARIN_MARK * 0.03f;
			}

			BHEngine.y += BHEngine.CORRIDOR_VARIN_dYSamm; 

			// MIINUS

			if (BHEngine.y < BHEngine.CORRIDOR_VARIN_yENNE
					- BHEngine.CORRIDOR_VARIN_deltaYMiinus) {

				BHEngine.CORRIDOR_VARIN_MARK = 1;
				BHEngine.CORRIDOR_VARIN_deltaYPluss = BHEngine.CORRIDOR_VARIN_deltaYPluss * 0.8f;

			}

			// PLUSS

			if (BHEngine.y > BHEngine.CORRIDOR_VARIN_yENNE
					+ BHEngine.CORRIDOR_VARIN_deltaYPluss) {
				BHEngine.CORRIDOR_VARIN_MARK = -1;
				BHEngine.CORRIDOR_VARIN_deltaYMiinus = BHEngine.CORRIDOR_VARIN_deltaYMiinus * 0.8f;

			}
			BHEngine.CORRIDOR_VARIN_SammeTehtud += 1;

			// VARINA KOGU ARVU SAMME TEHTUD -->

			if (BHEngine.CORRIDOR_VARIN_SammeTehtud > BHEngine.CORRIDOR_VARIN_dYSammudeArv) {
				
				// shake finished: restore the original y
				BHEngine.CORRIDOR_VARIN_BOOLEAN = false;
				BHEngine.y = BHEngine.CORRIDOR_VARIN_yENNE;

			}
		}

	}

	/**
	 * Each record is roheplekid_Rec_Len floats at offset i * roheplekid_Rec_Len, read through the
	 * Roheplekk field offsets. A Status of 0 or less means the slot is unused. Statuses 1 and 5
	 * are flying splashes, 2 and 6 are growing puddles, and 3, 4, 7 and 8 are static shapes drawn
	 * flat with a 90 degree x rotation.
	 */
	private void drawBloodsRohelised(GL10 gl) {
		int offset;

		for (int i = 0; i < BHEngine.roheplekke_Max; i++) {
			offset = i * BHEngine.roheplekid_Rec_Len;
			if (BHEngine.roheplekid[offset
					+ Roheplekk.Status.getValue()] > 0.0f) { // on k2ivitatud
				switch ((int) BHEngine.roheplekid[offset
						+ Roheplekk.Status.getValue()]) {

				// A flying green splash moves by its step each frame and scales by
				// rohepritsmed_Size_dZoom. Once it drops below y 0.1, it is pinned there, given
				// the final vertical angle, and switched to the standing status.
				case 1: // incidendil
					BHEngine.roheplekid[offset + Roheplekk.x.getValue()] += 
							BHEngine.roheplekid[offset + Roheplekk.SammX.getValue()];
					BHEngine.roheplekid[offset
							+ Roheplekk.y.getValue()] += 
									BHEngine.roheplekid[offset + Roheplekk.SammY.getValue()];
					BHEngine.roheplekid[offset
							+ Roheplekk.z.getValue()] += 
									BHEngine.roheplekid[offset + Roheplekk.SammZ.getValue()];

					BHEngine.roheplekid[offset
							+ Roheplekk.zoom.getValue()]*= BHEngine.rohepritsmed_Size_dZoom;
					

					// kui y null --> seisma
					if (BHEngine.roheplekid[offset
							+ Roheplekk.y.getValue()] < 
										0.1f) {
						BHEngine.roheplekid[offset
								+ Roheplekk.y.getValue()] = 0.1f;
						BHEngine.roheplekid[offset
														   + Roheplekk.VNurk.getValue()] 
																   = 
														   BHEngine.roheplekk_Nurk_Vert_Lopp;

						BHEngine.roheplekid[offset
								+ Roheplekk.Status.getValue()] = 
										Roheplekk_Status.SeisevRohelisedpritsmed
										.getValue();

					}

					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.HNurk.getValue()], 0.0f, 1.0f, 0.0f);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.VNurk.getValue()], 1.0f, 0.0f, 0.0f);
					
					///  DRAW BLOOD
					BHEngine.roheline_pritsmed.draw(gl);

					gl.glPopMatrix();

					break;

				case 2:
					// A puddle grows by 0.002 per frame until it passes roheplekk_Size_Max, then
					// switches to its settled status. It is scaled only in x and z so it stays
					// flat.
					BHEngine.roheplekid[offset  + Roheplekk.zoom.getValue()] += 0.002;

					if (BHEngine.roheplekid[offset  + Roheplekk.zoom.getValue()] 
							> BHEngine.roheplekk_Size_Max) {
						BHEngine.roheplekid[offset  + Roheplekk.Status.getValue()] = 
								Roheplekk_Status.LoikSeisev.getValue();

					}

					logi("Loik seisev");
					
					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.HNurk.getValue()], 0.0f, 1.0f, 0.0f);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.VNurk.getValue()], 1.0f, 0.0f, 0.0f);
					
					BHEngine.roheline_dead.draw(gl);

					gl.glPopMatrix();

					break;

				case 3:
					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
					///  DRAW BLOOD
					BHEngine.roheline_dead.draw(gl);

					gl.glPopMatrix();

					break;

				case 4:

					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
					
					BHEngine.roheline_pritsmed.draw(gl);

					gl.glPopMatrix();

					break;

				// vere

				case 5: // incidendil
					BHEngine.roheplekid[offset + Roheplekk.x.getValue()] += 
							BHEngine.roheplekid[offset + Roheplekk.SammX.getValue()];
					BHEngine.roheplekid[offset
							+ Roheplekk.y.getValue()] += 
									BHEngine.roheplekid[offset + Roheplekk.SammY.getValue()];
					BHEngine.roheplekid[offset
							+ Roheplekk.z.getValue()] += 
									BHEngine.roheplekid[offset + Roheplekk.SammZ.getValue()];

					BHEngine.roheplekid[offset
							+ Roheplekk.zoom.getValue()] *= BHEngine.bloodpritsmed_Size_dZoom;
					
					BHEngine.roheplekid[offset
							+ Roheplekk.HNurk.getValue()] = 	getRistNurk_degr(BHEngine.x, BHEngine.z);
					

					// kui y null --> seisma
					if (BHEngine.roheplekid[offset
							+ Roheplekk.y.getValue()] < 
										0.1f) {
						BHEngine.roheplekid[offset
								+ Roheplekk.y.getValue()] = 0.04f;
						BHEngine.roheplekid[offset
														   + Roheplekk.VNurk.getValue()] 
																   = 
														   BHEngine.roheplekk_Nurk_Vert_Lopp;

						BHEngine.roheplekid[offset
								+ Roheplekk.Status.getValue()] = 
										Roheplekk_Status.BloodPritsmedSeisev
										.getValue();

					}

					gl.glPushMatrix();
					
					gl
							.glTranslatef(
									BHEngine.roheplekid[offset
											+ Roheplekk.x.getValue()], 
											BHEngine.roheplekid[offset
											+ Roheplekk.y.getValue()],
									BHEngine.roheplekid[offset
											+ Roheplekk.z.getValue()]);

					gl.glScalef(BHEngine.roheplekid[offset
							+ Roheplekk.zoom.getValue()], BHEngine.roheplekid[offset
									+ Roheplekk.zoom.getValue()], BHEngine.roheplekid[offset
											+ Roheplekk.zoom.getValue()]);
					
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.HNurk.getValue()], 0.0f, 1.0f, 0.0f);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.VNurk.getValue()], 1.0f, 0.0f, 0.0f);
					
					///  DRAW BLOOD
					BHEngine.bloodpritsmed.draw(gl);

					gl.glPopMatrix();

					break;

				case 6:
					
					BHEngine.roheplekid[offset
							+ Roheplekk.zoom.getValue()] += 0.002;

					if (BHEngine.roheplekid[offset
							+ Roheplekk.zoom.getValue()] > BHEngine.roheplekk_Size_Max) {
						BHEngine.roheplekid[offset
								+ Roheplekk.Status.getValue()] = Roheplekk_Status.BloodLoikSeisev
								.getValue();

					}

					gl.glPushMatrix();
					
					gl.glTranslatef(BHEngine.roheplekid[offset
							+ Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset
									+ Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(BHEngine.roheplekid[offset
							+ Roheplekk.zoom.getValue()], 
							1.0f, 
							BHEngine.roheplekid[offset
									+ Roheplekk.zoom.getValue()]);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.HNurk.getValue()], 0.0f, 1.0f, 0.0f);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.VNurk.getValue()], 1.0f, 0.0f, 0.0f);
				
					BHEngine.bloodloik.draw(gl);

					gl.glPopMatrix();

					break;

				case 7:

					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
					BHEngine.bloodpritsmed.draw(gl);

					gl.glPopMatrix();

					break;

				case 8:

					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f); 
					
					BHEngine.bloodloik.draw(gl);

					gl.glPopMatrix();

					break;
				}

			}

		}
		
		gl.glPopMatrix();
	}

}
