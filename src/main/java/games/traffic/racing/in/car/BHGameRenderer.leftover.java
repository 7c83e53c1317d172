// Kept out of the build (pom.xml excludes this file): these renderer methods are called by
// nothing and need classes of the other game (Roheplekk, Roheplekk_Status, RelvadEnum,
// the joysticks, the collision maps) that are found nowhere, or that are kept out of the build
// themselves (Mangija). They are kept unchanged from the renderer, but for the push at the start
// of drawBloodsRohelised that its closing pop needs.
package games.traffic.racing.in.car;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer methods that draw the marks kept in BHEngine.roheplekid, draw the on-screen controls,
 * and test a move against the house and forest collision maps.
 */
class BHGameRenderer {

	/**
	 * Walks every record of the flat array BHEngine.roheplekid, where each record is
	 * roheplekid_Rec_Len floats and Roheplekk values give the field offsets. The Status field
	 * picks how the record moves and which mesh is drawn. Cases 1 and 5 fly and shrink or grow
	 * until they land. Cases 2 and 6 spread as pools up to a size cap. Cases 3, 4, 7 and 8 only
	 * draw flat at their place.
	 */
	private void drawBloodsRohelised(GL10 gl) {
		int offset;
		// This push pairs with the pop at the end, so the caller's modelview matrix comes back
		// unchanged whatever the records do.
		gl.glPushMatrix();

		for (int i = 0; i < BHEngine.roheplekke_Max; i++) {
			// Record i starts at i times the record length; with a length of L, record 3 starts at
			// 3L.
			offset = i * BHEngine.roheplekid_Rec_Len;
			// A status of 0 or less marks an unused record, which is skipped.
			if (BHEngine.roheplekid[offset
					+ Roheplekk.Status.getValue()] > 0.0f) { // on k2ivitatud
				// The status is truncated to int; a status outside 1..8 matches no case and draws
				// nothing.
				switch ((int) BHEngine.roheplekid[offset
						+ Roheplekk.Status.getValue()]) {

				case 1: // incidendil
					// Each frame moves the splash by its own step on x, y and z, and multiplies
					// zoom by rohepritsmed_Size_dZoom, so its size changes geometrically.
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
						// Once y drops under 0.1, y is clamped there so the mesh stays above the
						// road. VNurk takes the end angle and the status becomes
						// SeisevRohelisedpritsmed, so later frames take that status's branch and
						// stop moving.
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

					// The inner push and pop keep this record's translate, scale and rotations
					// from carrying over to the next record.
					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					// Uniform scale on all three axes, unlike the pool cases, which keep y at 1.
					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					
					// Rotation about y by HNurk, then about x by VNurk. GL applies the later call
					// to the vertices first, so the mesh is tilted by VNurk before it is turned by
					// HNurk.
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.HNurk.getValue()], 0.0f, 1.0f, 0.0f);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.VNurk.getValue()], 1.0f, 0.0f, 0.0f);
					
					///  DRAW BLOOD
					BHEngine.roheline_pritsmed.draw(gl);

					gl.glPopMatrix();

					break;

				case 2:
					// The pool grows 0.002 in zoom each frame; the double constant is narrowed to
					// float by the compound assignment. For example, going from 0.5 to a cap of
					// 1.0 takes 250 frames, after which the status LoikSeisev stops the growth.
					BHEngine.roheplekid[offset  + Roheplekk.zoom.getValue()] += 0.002;

					if (BHEngine.roheplekid[offset  + Roheplekk.zoom.getValue()] 
							> BHEngine.roheplekk_Size_Max) {
						BHEngine.roheplekid[offset  + Roheplekk.Status.getValue()] = 
								Roheplekk_Status.LoikSeisev.getValue();

					}

					// Logs once on every frame that a record spends in status 2.
					logi("Loik seisev");
					
					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					// Scales only x and z, so the mesh spreads flat on the road while its height
					// stays unchanged.
					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.HNurk.getValue()], 0.0f, 1.0f, 0.0f);
					gl.glRotatef(BHEngine.roheplekid[offset + Roheplekk.VNurk.getValue()], 1.0f, 0.0f, 0.0f);
					
					BHEngine.roheline_dead.draw(gl);

					gl.glPopMatrix();

					break;

				case 3:
					// The resting pool is drawn at its last size with no growth.
					gl.glPushMatrix();
					
					gl.glTranslatef(
							BHEngine.roheplekid[offset + Roheplekk.x.getValue()], 
							BHEngine.roheplekid[offset + Roheplekk.y.getValue()],
							BHEngine.roheplekid[offset + Roheplekk.z.getValue()]);

					gl.glScalef(
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()],1.0f,
							BHEngine.roheplekid[offset + Roheplekk.zoom.getValue()]);
					// A fixed 90 degree turn about x replaces the stored HNurk and VNurk, laying
					// the mesh flat.
					gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
					///  DRAW BLOOD
					BHEngine.roheline_dead.draw(gl);

					gl.glPopMatrix();

					break;

				case 4:

					// Same as case 3 but with the roheline_pritsmed mesh.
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
					// Moves and scales like case 1, but the zoom factor is
					// bloodpritsmed_Size_dZoom.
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
					
					// The heading is recomputed each frame from getRistNurk_degr(BHEngine.x,
					// BHEngine.z), so it follows those two values instead of keeping a stored
					// angle.
					BHEngine.roheplekid[offset
							+ Roheplekk.HNurk.getValue()] = 	getRistNurk_degr(BHEngine.x, BHEngine.z);
					

					// kui y null --> seisma
					if (BHEngine.roheplekid[offset
							+ Roheplekk.y.getValue()] < 
										0.1f) {
						// Lands lower than case 1, at y 0.04, and switches to BloodPritsmedSeisev.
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
					
					// Grows like case 2, but with the bloodloik mesh, switches to BloodLoikSeisev
					// at the cap, and does not log.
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

					// Resting mark drawn flat with the bloodpritsmed mesh, like case 4.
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

					// Resting pool drawn flat with the bloodloik mesh, like case 3.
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
		
		// Closes the push made before the loop.
		gl.glPopMatrix();
	}


	/*
	 * Draws the on-screen joysticks, buttons and the crosshair.
	 */
	private void drawNupustik(GL10 gl) {
		// Each control reloads the identity matrix before its translate and scale, so its place is
		// absolute and offsets never add up; the final pop restores the caller's matrix.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(BHEngine.JoystickLeft_dXCalculated, BHEngine.JoystickLeft_dYCalculated, 0f);
		gl.glScalef(BHEngine.nScaler, BHEngine.nScaler, 1);
		BHEngine.joystickLeft.draw(gl, 0);
		gl.glLoadIdentity();

		// The right joystick mirrors the left one in x, using the negated offset with the same y.
		gl.glTranslatef(-BHEngine.JoystickLeft_dXCalculated, BHEngine.JoystickLeft_dYCalculated, 0f);
		gl.glScalef(BHEngine.nScaler, BHEngine.nScaler, 1);
		BHEngine.joystickRight.draw(gl, 0);
		gl.glLoadIdentity();

		gl.glTranslatef(BHEngine.JoystickFire_dX, BHEngine.JoystickFire_dY, 0f);
		gl.glScalef(BHEngine.nScaler, BHEngine.nScaler, 1);
		// Fire button frame: 1 while blocked; otherwise 2 above level 2 and 0 up to level 2.
		if ( BHEngine.Nupp_FIRE_Blokeeritud )  BHEngine.joystickFire.draw(gl, 1);
			else 
				if (BHEngine.LEVEL>2) BHEngine.joystickFire.draw(gl, 2);
				else BHEngine.joystickFire.draw(gl, 0);

		gl.glLoadIdentity();
		// The swap button sits at the negated JoystickVaheta_dY, with its own x and y scalers, and
		// shows frame 1 while blocked.
		gl.glTranslatef( BHEngine.JoystickVaheta_dXCalculated, -BHEngine.JoystickVaheta_dY, 0);
		gl.glScalef(BHEngine.nScalerVNX, BHEngine.nScalerVNY, 1);
		if (BHEngine.Nupp_Vaheta_Blokeeritud)  BHEngine.vahetarelv.draw(gl, 1); else BHEngine.vahetarelv.draw(gl, 0);

        if (BHEngine.bNuppKopter) {
            gl.glLoadIdentity();
            // The optional button borrows the fire button's y, negated, and has its own x offset
            // and scalers.
            gl.glTranslatef(BHEngine.JoystickKopter_dX, -BHEngine.JoystickFire_dY, 0);
            gl.glScalef(BHEngine.nScalerVNXK, BHEngine.nScalerVNYK, 1);
            BHEngine.joystickKopter.draw(gl, 0);
        }

		// The crosshair flag is rebuilt each frame: on for the Pyss or Uzi weapon, then forced off
		// while ALG_JOOKSEB is set.
		if (BHEngine.mangija.AktiivneRelv == RelvadEnum.Pyss.getValue() || BHEngine.mangija.AktiivneRelv == RelvadEnum.Uzi.getValue() ) { 
			BHEngine.sihik_sees=true; 
		} else { 
			BHEngine.sihik_sees=false; 
		}
		if (BHEngine.ALG_JOOKSEB) BHEngine.sihik_sees=false;
		if (BHEngine.sihik_sees) {
			gl.glLoadIdentity();
			// No translate is applied, so the crosshair sits at the identity origin, at half of
			// nScaler.
			gl.glScalef(BHEngine.nScaler/2, BHEngine.nScaler/2, 1);
			BHEngine.sihik.draw(gl, 0);
		}
		gl.glPopMatrix();
	}

    // 0: free; 2: moving along z alone is free; 1: moving along x alone is free;
    // otherwise the number of collisions found

	private int kasCollision(float sdx1, float sdz1, float sdx2, float sdz2, boolean bMT3) {
		// Tests the whole step from (sdx1, sdz1) to (sdx2, sdz2) first. Only if that step is
		// blocked does it retry along each axis alone.
		int iCollision=0;

		int iTestMitu=0;
		// The hits from the house map and the forest map are summed; 0 from both means the whole
		// step is free and 0 is returned.
		if (!bMT3) { iTestMitu += BHEngine.collisionMajad.kasCollision(sdx1, sdz1, sdx2, sdz2);
					 iTestMitu += BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx2, sdz2, bMT3);	}
		if (iTestMitu ==0) {
		} else {
			// Keeps the whole-step hit count as the result unless one of the single-axis retries
			// comes out free.
			iCollision=iTestMitu;
			// Second test: the step along z alone, with x held at sdx1.
			if (!bMT3) { iTestMitu = BHEngine.collisionMajad.kasCollision(sdx1, sdz1, sdx1, sdz2);
						 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx1, sdz2, bMT3);

			} else { iTestMitu = BHEngine.collisionMajad.kasCollisionLiikumine(sdx1, sdz1, sdx1, sdz2);
					 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx1, sdz2, bMT3);

			}
			// 2 means sliding along z is possible.
			if (iTestMitu ==0) {
				iCollision=2;
			}
			// Third test: the step along x alone, with z held at sdz1.
			if (!bMT3) { iTestMitu = BHEngine.collisionMajad.kasCollision(sdx1, sdz1, sdx2, sdz1);
						 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx2, sdz1, bMT3);

			} else { iTestMitu = BHEngine.collisionMajad.kasCollisionLiikumine(sdx1, sdz1, sdx2, sdz1);
					 iTestMitu+= BHEngine.collisionMets.kasCollision3(sdx1, sdz1, sdx2, sdz1, bMT3);
			}
			// This is checked after the z test, so x wins when both axes are free. For example,
			// with 3 hits for the whole step: z-alone 0 and x-alone 0 gives 1; z-alone 0 and
			// x-alone 2 gives 2; both blocked gives 3.
			if (iTestMitu ==0) {
				iCollision=1;
			}

		}
		return iCollision;
		
	}
}
