package games.traffic.racing.in.car;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

    private float frnp1;
    private float frnp2;
    private float frnp3;


    private boolean bTunnelJoonistatud;


	private float frn1;
	private float frn2;
	private float frn3;
	private boolean bTunnel=false;
    private boolean bVilgub=false;
    private int[] trahvitekstuurid= new int[17];
    private int iSekund=60;

    private float frn=0.0f;
    private float fkasiYLisa=0.0f;
    private int iSammeKasiYMax=50;
    private int iSammeKasiYTeha=0;
    private float fkasiYLisaSamm=0.0f;
    private float fkaevahetus=60.0f;
    private float pilvedScrollX=0.0f;

    private boolean bPeegelLubatud = true;


	private void drawtrahv(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		gl.glScalef(0.1f,0.075f,0.1f);
		BHEngine.trahv500.draw(gl);
		gl.glPopMatrix();
	}

	private void drawPalmistik(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		BHEngine.palmistik.draw(gl);
		gl.glPopMatrix();
	}

	private void drawPuuLehed3D(GL10 gl, float x, float y, float z,int puu) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		BHEngine.puulehed[puu].draw(gl);
		gl.glPopMatrix();
	}


	private void drawvilkurhalo(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
        // The halo shifts sideways by the red or blue offset depending on the blink state.
        if(bVilgub) {
            gl.glTranslatef(BHEngine.vilkurDXRED, 0f, 0f);
        } else {
            gl.glTranslatef(BHEngine.vilkurDXBLUE, 0f, 0f);
        }
		gl.glScalef(0.5f, 0.5f, 0.2f);
		BHEngine.vilkurhalo.draw(gl);
		gl.glPopMatrix();
	}


	private void drawTunnel(GL10 gl, float x, float y, float z, int puu) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
	 	// Draws the wall model at puu+1 before the floor at puu, so puu+1 must be a valid index.
	 	BHEngine.puulehed[puu+1].draw(gl); //Sein
		BHEngine.puulehed[puu].draw(gl);
		gl.glPopMatrix();
	}


	private void drawTunnelUus(GL10 gl, float x, float y, float z, int puu) {
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);

        // The tunnel floor is skipped once it has been drawn; the wall is drawn on every call.
        if(!bTunnelJoonistatud){
            //Tunneli gr
            BHEngine.puulehed[puu].draw(gl);
        }

        boolean bYherealineValik = BHEngine.bYherealineValik;
        //Sein
        BHEngine.puulehed[puu+1].draw(gl);

		gl.glPopMatrix();
	}

	/**
	 * Pushes the texture matrix between the model-view push and pop so the cloud texture can
	 * scroll without moving the geometry. The mode must go back to GL_MODELVIEW before the outer
	 * pops, or those pops would act on the texture stack.
	 */
	private void drawPilved(GL10 gl, int m) {
		gl.glPushMatrix();
		gl.glTranslatef(0f, BHEngine.MaedY[m], BHEngine.MaedZ[m]);
		if(BHEngine.PILVB[m]){

			gl.glPushMatrix();
			gl.glTranslatef(BHEngine.PILVX[m], 0f, -2.0f);
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glPushMatrix();
			gl.glTranslatef(0f, pilvedScrollX, 0f);
			BHEngine.pilv.draw(gl);
			gl.glPopMatrix();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glPopMatrix();
			// Advances once per drawn cloud layer, so several layers with PILVB set scroll faster
			// per frame. At 0.0005 a step, reaching 200 takes 400000 calls before it wraps to 0.
			pilvedScrollX = this.pilvedScrollX + 0.0005f;
			if(pilvedScrollX>200.0f)pilvedScrollX=0.0f;
		}

		gl.glPopMatrix();
	}

	private void drawMaed(GL10 gl, int m) {
		gl.glPushMatrix();
		gl.glTranslatef(0f, BHEngine.MaedY[m], BHEngine.MaedZ[m]);
		BHEngine.maed[m].draw(gl);
		gl.glPopMatrix();
	}

	private void drawPuud3D(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
         BHEngine.puud3d.draw(gl);
		gl.glPopMatrix();
	}


    private void informeeriToastiga(String sMissionInformeeriTxt){
        BHEngine.bMissionInformeeriToastiga = true;
        BHEngine.sMissionInformeeriTxt = sMissionInformeeriTxt;
    }


	private void drawAuto(GL10 gl, float x, float y, float z, float yawAngle, float pitchAngle, boolean OnVasak, boolean OnParem )
	{
        int iDefaultAuto = BHEngine.iDefaultAuto;

		// Both branches give the same sum. The sign of this value picks the wheel offsets further
		// down.
		float kamera_dx_EItunnel = BHEngine.bTunnel?BHEngine.AutoX + BHEngine.kamera_normeerija:BHEngine.AutoX + BHEngine.kamera_normeerija;
        // Faster camera catch-up (0.040) once the start phase is over, unless the engine is
        // outside a tunnel while this renderer still treats it as inside one; otherwise 0.010.
        float kamera_norm_velf = (!BHEngine.bAlgus && (BHEngine.bTunnel || !bTunnel ))?0.040f:0.010f;

        if (!bTunnel ) { //OV tee
            // Moves the camera offset a fixed fraction of the remaining gap each frame. With a gap
            // of 1.0 and rate 0.04, it moves 0.04 now and 0.0384 next frame, approaching the
            // target without overshoot.
            BHEngine.kamera_norm_dx = kamera_norm_velf * (BHEngine.kaamera_dx_EItunnel[iDefaultAuto] - BHEngine.kamera_normeerija - BHEngine.AutoX);
            BHEngine.kamera_normeerija = BHEngine.kamera_normeerija + BHEngine.kamera_norm_dx;
        } else if(BHEngine.AutoX > 0.2f){ //Sisu parem
            BHEngine.kamera_norm_dx = kamera_norm_velf * (BHEngine.kaamera_dx_tunnel_vasak - BHEngine.kamera_normeerija - BHEngine.AutoX);
            BHEngine.kamera_normeerija = BHEngine.kamera_normeerija + BHEngine.kamera_norm_dx;
        } else { //Sisu vasak
       		BHEngine.kamera_norm_dx = kamera_norm_velf * (BHEngine.kaamera_dx_tunnel - BHEngine.kamera_normeerija - BHEngine.AutoX);
            BHEngine.kamera_normeerija = BHEngine.kamera_normeerija + BHEngine.kamera_norm_dx;
        }

        // Index into autoratas. It is only valid when iDefaultAuto is at least 5, the same bound
        // the turn-signal branches test.
        int iAutoVari = iDefaultAuto - 5;

        doFog(gl);

        float scaledef = BHEngine.autodeSuurendi;
		gl.glPushMatrix();
		// The shadow is drawn at fixed height 0.02, offset 0.04 in x. The translate after the
		// shadow undoes both before the body is placed at y.
		gl.glTranslatef(x+0.04f,0.02f,z);


        gl.glPushMatrix();
        gl.glRotatef(yawAngle, 0f, 1f, 0f);
        // The shadow only yaws, so pitch and body tilt never distort it.
        gl.glScalef(BHEngine.variScaleX[BHEngine.iGaraaziAuto]*1.3199999f, 1f, BHEngine.variScaleZ[BHEngine.iGaraaziAuto]*1.3199999f);
        BHEngine.autoVari[0].draw(gl);
        gl.glPopMatrix();

		gl.glTranslatef(-0.04f,y-0.02f,0);
        gl.glScalef(scaledef,scaledef,scaledef);
		gl.glRotatef(yawAngle, 0f, 1f, 0f);
		gl.glRotatef(pitchAngle, 1f, 0f, 0f);
		gl.glRotatef(BHEngine.AutoKaldeNurk, 0.0f, 0f, 1f);


        if(BHEngine.minuAuto.bCrashed){
            //Crashtud

            if(BHEngine.minuAuto.bGetAvariiKaldeSammud() && !BHEngine.bCockpit ){
                //Sammud
                BHEngine.minuAuto.doAvariiKaldeSammud();
                // Pitches the body only while crash tilt steps remain, and never in cockpit view.
                gl.glRotatef(BHEngine.minuAuto.fAvariiNurkKalleEtteTaha, 1f, 0f, 0f);
            }
            if(!BHEngine.bCockpit){
                if(BHEngine.autotagaosa[iDefaultAuto]!=null)BHEngine.autotagaosa[iDefaultAuto].draw(gl);
            }else {
                //Auto ees sees
                BHEngine.autoseest[iDefaultAuto].draw(gl);

            }

            gl.glPushMatrix();
            if(BHEngine.autoeeseraldib[iDefaultAuto]){

                //Vasak esinurk
                if(BHEngine.minuAuto.bAvariVasakNurkSodi){
                    gl.glPushMatrix();
                    gl.glTranslatef( 0f, BHEngine.kapottniheY[BHEngine.iGaraaziAuto], BHEngine.kapottniheZ[ BHEngine.iGaraaziAuto]);
                    gl.glRotatef(BHEngine.minuAuto.fAvariiNurkXkalleettetaha*0.3f, 1f, 0f, 0f);
                    BHEngine.autoesiosavsodi[BHEngine.iDefaultAuto].draw(gl);
                    gl.glPopMatrix();
                } else {
                    BHEngine.autoesiosav[BHEngine.iDefaultAuto].draw(gl);
                }

                //Parem esinurk
                if(BHEngine.minuAuto.bAvariiParemNurkSodi){
                    gl.glPushMatrix();
                    gl.glTranslatef( 0f, BHEngine.kapottniheY[BHEngine.iGaraaziAuto], BHEngine.kapottniheZ[ BHEngine.iGaraaziAuto]);
                    gl.glRotatef(BHEngine.minuAuto.fAvariiNurkXkalleettetaha*0.3f, 1f, 0f, 0f);
                    BHEngine.autoesiosapsodi[BHEngine.iDefaultAuto].draw(gl);
                    gl.glPopMatrix();
                } else {
                    BHEngine.autoesiosap[BHEngine.iDefaultAuto].draw(gl);
                }
            } else {
                gl.glRotatef(BHEngine.minuAuto.fAvariiNurkZkallevasakparem, 0f, 0f, 1f);
                gl.glRotatef(BHEngine.minuAuto.fAvariiNurkYvasakuleparemale, 0f, 1f, 0f);
                gl.glRotatef(BHEngine.minuAuto.fAvariiNurkXkalleettetaha, 1f, 0f, 0f);
                BHEngine.autoesiosa[iDefaultAuto].draw(gl);
            }
            gl.glPopMatrix();
        } else {
            if(!BHEngine.bCockpit){
                BHEngine.autogr[BHEngine.iDefaultAuto].draw(gl);

                if(BHEngine.nuppPidurAll){
                    try{
                        doDisableFog(gl);
                        // Brake lights use index iDefaultAuto-1 and are drawn with fog off so they
                        // stay bright. Any exception is ignored, so a missing entry only skips the
                        // lights.
                        BHEngine.pidurituled[BHEngine.iDefaultAuto - 1].draw(gl); //Pidurituletuli auto taga
                        doFog(gl);
                    } catch(Exception ex){

                    }
                }
            }
        }

        if(BHEngine.bCockpit){
            BHEngine.autoseest[BHEngine.iDefaultAuto].draw(gl);
            if(bPeegelLubatud){
                // The mirror is rendered before the mirror quad is drawn so the quad shows this
                // frame's view.
                drawMirror();
                drawPeegel(gl, BHEngine.delta_PeegelX[BHEngine.iGaraaziAuto]+0.026f, BHEngine.delta_PeegelY[BHEngine.iGaraaziAuto], BHEngine.delta_PeegelZ[BHEngine.iGaraaziAuto]);
            }

            //Spidomeetri osuti
            gl.glPushMatrix();
            gl.glTranslatef( BHEngine.spidoXSpeed[BHEngine.iGaraaziAuto]+0.079f, 0f, 0f);
            gl.glTranslatef( 0f, 0f, BHEngine.spidoZ[BHEngine.iGaraaziAuto]+0.22f);
            gl.glTranslatef( 0f, BHEngine.spidoYSpeed[BHEngine.iGaraaziAuto]+0.167f, 0f);
            gl.glScalef(BHEngine.fspidoVahendi[BHEngine.iGaraaziAuto], BHEngine.fspidoVahendi[BHEngine.iGaraaziAuto], 1f);
            gl.glRotatef(42.0f, 1f, 0f, 0f);
            // Needle angle is linear in speed with a 60 degree base. A speed of 0.1 gives
            // 0.1*1000*1.091+60 = 169.1 degrees.
            gl.glRotatef(BHEngine.AutoKiirus*1000f*1.091f+60f, 0f, 0f, 1f);
            BHEngine.spidoosuti[BHEngine.iGaraaziAuto].draw(gl);
            gl.glPopMatrix();

            //Tahhomeetri osuti
            gl.glPushMatrix();
            gl.glTranslatef( BHEngine.spidoXtaho[BHEngine.iGaraaziAuto]+0.072f, 0f, 0f);
            gl.glTranslatef( 0f, 0f, BHEngine.spidoZ[BHEngine.iGaraaziAuto]+0.221f);
            gl.glTranslatef( 0f, BHEngine.spidoYtaho[BHEngine.iGaraaziAuto]+0.167f, 0f);
            gl.glScalef(BHEngine.ftahoVahendi[BHEngine.iGaraaziAuto], BHEngine.ftahoVahendi[BHEngine.iGaraaziAuto], 1f);
            gl.glRotatef(42.0f, 1f, 0f, 0f);
            gl.glRotatef(BHEngine.minuAuto.ftahokas()+60f, 0f, 0f, 1f);
            BHEngine.spidoosuti[BHEngine.iGaraaziAuto].draw(gl);
            gl.glPopMatrix();

            //Rool
            gl.glPushMatrix();
            gl.glTranslatef( BHEngine.delta_RoolX[iDefaultAuto]+0.073f, 0f, 0f);
            gl.glTranslatef( 0f, 0f, BHEngine.delta_RoolZ[iDefaultAuto]+0.24f);
            gl.glTranslatef( 0f, BHEngine.delta_RoolY[iDefaultAuto]+0.22f, 0f);
            // The wheel turns -1800 degrees per unit of AutoXSamm. The hands are drawn inside this
            // matrix so they turn with it.
            gl.glRotatef(BHEngine.AutoXSamm*-1800f, 0f, 0f, 1f);
            BHEngine.rool[iDefaultAuto].draw(gl);
            if(BHEngine.bkasiUus){
                drawKasiV(gl);
                drawKasiP(gl);
            }
            gl.glPopMatrix();
        }

		//Tule pealt vasak
		if(iDefaultAuto>4){
            if (OnVasak == true) {
                try{
                    doDisableFog(gl);
                    BHEngine.suundVasak[BHEngine.iDefaultAuto].draw(gl);
                    doFog(gl);
                } catch(Exception ex){

                }
            }
		}

		//Tule pealt paremale
		if(iDefaultAuto>4) {
            if (OnParem == true) {
                try{
                    doDisableFog(gl);
                    BHEngine.suundParem[BHEngine.iDefaultAuto].draw(gl);
                    doFog(gl);
                } catch(Exception ex){

                }
            }
		}

        // The side of the car the wheels are offset to follows the sign of the camera offset.
        if (kamera_dx_EItunnel < 0) {
            gl.glTranslatef(0.179f,0.06f,0f);
        } else {
            gl.glTranslatef(-0.192f,0.06f,0f);
        }

        if(!BHEngine.bCockpit){
            if(!BHEngine.minuAuto.bCrashed){


                //Esimene ratas
                gl.glPushMatrix();
                if(kamera_dx_EItunnel<0){
                    // Counts down here and again below, so iSekund drops by 2 per frame on this
                    // side. Below 1 it is reset to 120.
                    iSekund--;
                    gl.glTranslatef( BHEngine.AutoRattaNiheVEX[iDefaultAuto], BHEngine.AutoRattaNihePEYE[iDefaultAuto], BHEngine.AutoRattaNihePEZ[iDefaultAuto]);
                } else {
                    gl.glTranslatef( BHEngine.AutoRattaNihePEX[iDefaultAuto], BHEngine.AutoRattaNiheVEY, BHEngine.AutoRattaNihePEZ[iDefaultAuto]);
                }
                gl.glScalef(1f, BHEngine.AutoRattaZoomEsi[ iDefaultAuto], BHEngine.AutoRattaZoomEsi[ iDefaultAuto]);
                gl.glRotatef(BHEngine.AutoRattaNurk, 1.0f, 0f, 0f);
                BHEngine.autoratas[iAutoVari].draw(gl);
                gl.glPopMatrix();

            }

            //Tagumine ratas
            gl.glPushMatrix();
            if(kamera_dx_EItunnel<0){
                gl.glTranslatef( BHEngine.AutoRattaNiheVPX[iDefaultAuto], BHEngine.AutoRattaNihePPY[iDefaultAuto], BHEngine.AutoRattaNihePPZ[iDefaultAuto]);
                gl.glRotatef(BHEngine.AutoRattaNurktagaVasakZ[iDefaultAuto], 0.0f, 0.0f, 1.0f);
                gl.glRotatef(BHEngine.AutoRattaNurktagaVasakY[iDefaultAuto], 0.0f, 1.0f, 0f);
            } else {
                gl.glTranslatef( BHEngine.AutoRattaNihePPX[iDefaultAuto], BHEngine.AutoRattaNiheVPY[iDefaultAuto], BHEngine.AutoRattaNiheVPZ[iDefaultAuto]);
            }
            if(--iSekund<1){
                iSekund=120;
            }
            gl.glScalef(1f, BHEngine.AutoRattaZoomY[ iDefaultAuto], BHEngine.AutoRattaZoomZ[ iDefaultAuto]);
            gl.glRotatef(BHEngine.AutoRattaNurk, 1.0f, 0f, 0f);
            BHEngine.autoratas[iAutoVari].draw(gl);
            gl.glPopMatrix();

        }
		gl.glPopMatrix();
	}


	private float getRooliNurk() {
		// Above speed 0.05 the angle is 0.7 of the steering step. Below that it scales with speed,
		// so 0.025 gives 0.5 of it and a standstill gives 0.
		return (BHEngine.AutoKiirus>0.05f)? BHEngine.AutoXSamm * 0.7f: BHEngine.AutoXSamm *(BHEngine.AutoKiirus * 20);
	}


	private void drawKasiV(GL10 gl)
	{

        //Teeb vinki
        float kasiDx = (float)Math.sin(Math.toRadians((frn=BHEngine.AutoXSamm * 1800f)*1.5f)) *0.0095f;
        float kasiYrot = (float)Math.sin(Math.toRadians(frn))*8f;

        //Vastaselt pöördele
        if(frn>-fkaevahetus && iSammeKasiYTeha<4){
            BHEngine.kasiv.setTexture( trahvitekstuurid[tekstuurid.kasivRoolil.getValue()]);
        } else {
            BHEngine.kasiv.setTexture( trahvitekstuurid[tekstuurid.kasivSormed.getValue()]);
        }

        if(frn<0f && frn>-fkaevahetus){
            frn2 = frn*0.8f;
        } else if(frn<-fkaevahetus){
            frn2 = -fkaevahetus*0.8f;
        } else {
            frn2 = frn*0.8f;
        }
        frn3 = -5f;
        // Adds an extra tilt only past the hand-change angle, limited to [-5, 0). For example, frn
        // = -62 gives -2.
        if(frn<-fkaevahetus){
            frn3 = frn + fkaevahetus;
            if(frn3<-5)frn3=-5;
        }
        frn1 = frn*0.3f;

		gl.glPushMatrix();
		gl.glTranslatef( -0.01f, 0.00f, BHEngine.kasivdz);
        gl.glTranslatef( 0.0f, BHEngine.kasivdy-kasiDx+fkasiYLisa, 0f);
        gl.glTranslatef( BHEngine.kasivdx, 0f, 0f);
        gl.glScalef(0.25f,0.1f,0.25f);
		gl.glRotatef(-55.0f, 1.0f, 0f, 0f);
		gl.glRotatef(-frn1, 1f, 0f, 0f);
		gl.glRotatef(frn2, 0f, 0f, 1f);
        gl.glRotatef(-kasiYrot, 0f, 1f, 0f);
        if(frn<-fkaevahetus){
            gl.glRotatef(frn3, 1f, 0f, 0f);
        }

		BHEngine.kasiv.draw(gl);
		gl.glPopMatrix();
	}


    private void drawKasiP(GL10 gl)
    {
        //Teeb vinki
        float kasiDx = (float)Math.sin(Math.toRadians(frn*1.5f)) *0.0045f;
        float kasiYrot = (float)Math.sin(Math.toRadians(frn))*8f;

        if(frn<fkaevahetus && iSammeKasiYTeha<4){
            BHEngine.kasiproolil.setTexture( trahvitekstuurid[tekstuurid.kasiproolil.getValue()]);
        } else {
            BHEngine.kasiproolil.setTexture( trahvitekstuurid[tekstuurid.kasipsormed.getValue()]);
        }

        if(frn>0f && frn<80f){
            frnp2 = frn*0.8f;
        } else if(frn>fkaevahetus){
            frnp2 = fkaevahetus*0.8f;
        } else {
            frnp2 = frn*0.8f;
        }
        frnp3 = 5f;
        // Extra tilt past the change angle, limited to (0, 5]. For example, frn = 63 gives 3.
        if(frn>fkaevahetus){
            frnp3 = frn - fkaevahetus;
            if(frnp3>5)frnp3=5f;
        }


        frnp1 = frn*0.3f;
        gl.glPushMatrix();
        gl.glTranslatef( -0.01f, 0.00f, BHEngine.kasipdz);
        gl.glTranslatef( 0.0f, BHEngine.kasipdy+kasiDx+fkasiYLisa, 0f);
        gl.glTranslatef( BHEngine.kasipdx, 0f, 0f);
        gl.glScalef(0.25f,0.1f,0.25f);
        gl.glRotatef(-55.0f, 1.0f, 0f, 0f);
        gl.glRotatef(frnp1, 1f, 0f, 0f);
        gl.glRotatef(frnp2, 0f, 0f, 1f);
        gl.glRotatef(-kasiYrot, 0f, 1f, 0f);

        BHEngine.kasiproolil.draw(gl);
        gl.glPopMatrix();
    }


    /**
     * Starts a 50-step hand slide. With delay the offset rises from -0.1 to 0 in steps of 0.002;
     * without it, it falls from 0 to -0.4 in steps of -0.008.
     */
    private void dosetKasiRoolile(boolean bViivesega){
        iSammeKasiYTeha = iSammeKasiYMax;
        if(bViivesega){
            fkasiYLisaSamm = 0.10f/iSammeKasiYMax;
            fkasiYLisa = -0.1f;
        } else {
            fkasiYLisaSamm = -0.4f/iSammeKasiYMax;
            fkasiYLisa = 0.0f;
        }
    }


    /**
     * Steps the slide only while steps remain, so fkasiYLisa stops exactly at its end value.
     */
    private void doLiigutaKasi(){
        if(iSammeKasiYTeha>0){
            --iSammeKasiYTeha;
            fkasiYLisa += fkasiYLisaSamm;
        }
    }


    private void doCalcKateLiikumine(){
        // The hands move only while the car has covered more than 0.01 distance.
        if(BHEngine.Distance > 0.01f){
            doLiigutaKasi();
        }
    }




}
