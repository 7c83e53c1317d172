package games.traffic.racing.in.car;

import Chipset.Utils;

import TalneNix.BH3DObject;
import TalneNix.BHRuutDynamic;
import TalneNix.TSAknad;
import TalneNix.Vector4;
import TalneNix.Vector7;

import android.opengl.GLSurfaceView;

import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

// This file is one excerpt of a larger class. It holds the fields and the frame-drawing and
// per-frame update code: the render loop, the mirror pass and the light halos.
// Members from other excerpts that this code uses:
//   private void UusMang()
//   private void doCalculateFog()
//   private void doFog(GL10 gl, float f)
//   private void doFog(GL10 gl)
//   private void doDisableFog(GL10 gl)
//   private void doClock()
//   private void ArvutaMaastikuScrollimineChatGPT()
//   private void ArvutaAutoLiikumine()
//   private void JoonistaPuudLabipaistvad(GL10 gl)
//   private void JoonistaLiikuvKeskond(GL10 gl)
//   private void drawPluss10(GL10 gl, boolean z)
//   private void ArvutaAutod()
//   private void JoonistaAutod(GL10 gl)
//   private void doNupustik()
//   private void AutoVabaJooks()
//   private void setTimeParisAlgus()
//   private void setMootoriHaal(float f, float f1)
//   private void doGetTimeKokku()
//   private void setTimeStop(String s, int i)
//   private void drawCameraCockpit(GL10 gl, boolean z)
//   private void drawCamera(GL10 gl)
//   private void drawWrite(GL10 gl, float f, float f1, float f2, float f3, String s)
//   private void drawDollari500(GL10 gl, float f, float f1, float f2)
//   private void drawKlaas(GL10 gl, int i, float f, float f1, float f2, float f3)
//   private void drawvilkurhalo(GL10 gl, float f, float f1, float f2)
public class BHGameRenderer implements GLSurfaceView.Renderer
{
	
	long AegAlgus;
	long AegLopp;
	
	private MyKotlin UtilsKotlin;


	private int[] mTexture;
	
	private BHRuutDynamic taevas;
	
    private BHRuutDynamic klaasZ;
	
        private boolean bTunnel = false;

	private float paatX = 0.0f;
        private float paatXSamm = 0.05f;
	private float paatXMax = 60;
	private float kmz = 0.0f;
	
	
	float kmx = 2.0f;

	private int soidumusaClockMax = 400;
        private int soidumusaClock = 0;

        private int kellTest = 0;

        private int iMootoriHaalteTaastamineMax = 200;

        private int iMootoriHaaledSammeTeha = 200;

        // Auto üles alla vinn
	private float yvibra = 0.0f;
	private float yvibraSamm = 0.0f;
	private float yvibraMaxOrigin = BHEngine.kaamera_korgus * 0.01f;
	private float yvibraMax = yvibraMaxOrigin;
	private float yvibraMin = -yvibraMaxOrigin;

        private int yvibraSamme = 0;
        private int yvibraSammeMax = 240;


	
	private TSAknad tee;
        private TSAknad teekitsas;
	
	    private boolean bOhukadPeale = false;
	    
	    
	    private boolean bVilgub = false;
	    private int iVilkurSamme = 0;
	    private boolean bVilgubLED = false;
	
	    
	    private int iTrahviStatusSamme = 60;
        
        private double fsinArg = 0;
        private double fsinArgSamm = 0.0;
        

        
        private boolean bRida3Vaba = false;
        private boolean bRida3VabaLastResult = false;
        float fSumma = 0;
        float fSagedus;
        int iSagedusi = 0;
        int algusMusaKell = 0;
        int[] iOhtlikAuto = new int[] {-1, -1};
        
        int iMinuAutoID = 0;        
        
        int iSundReaClockMax = 100;

        int iSundReaClock = 0;

        int iSundReaClockLeftOsuti = 0;

        int iSundReaClockRightOsuti = 0;

        int iSundReaStatus = 0;

        
// valguse jaoks
        float mat_emission[] = { 1f, 1f, 1f, 0f }; // white=1,1,1
        float no_mat[] = {0.0f, 0.0f, 0.0f, 1.0f};
	

        boolean bklaas= false;
        
        private int trahvitekstuurid[] = new int[17];
        
        private boolean bKasNupustik = false;

    private boolean bAlgusMusa = false;

    float spotAngle = 60.0f;
        
    
    float runAlguscamdX = 0;

    float spotDir[] = new float[] { 0.0f, -0.5f, 0.0f };
    
    boolean bBadDriver = false;

    boolean bBadDriverTunnel = false;

    boolean bBadDriverDistance = false;

      int iKiiruseYletamine = 0;

      boolean bKiirusYletamineKirja = false;
      
      boolean bKiirusPiirang = true;

      int iRidaBMW = 0;

      int iRidaMina = 0;

      int iMoodaSRida = 0;


     float fVaheAutodel = 0;

      int itekst = 1;
    
        @SuppressWarnings("unused")
    private float[] greenEmissiveMaterial = { 1.0f, 0.0f, 0.0f, 0.0f };
        
    private float[] fogColor;
	
    private float playerpoorabdnurk = 0.01f;
	private float playerpoorabnurksamm = 0.0005f;
    
    private float [] aa = { -5f, 0f, -6f,  5f, 0f, -6f,  5f, 0f, 6f,  -5f, 0f, 6f };
	
	long ParisAlgus;
	
	 private long loopStart = 0;
	 private long loopEnd = 0;
	 private long loopRunTime = 0;
	 long LatestTime;
	 int iPuuduvadKaadrid;
	 
	 private int iKaaderOK = 0;
	 private int iKaadreid = 60;
	 private int ikaadreidSumma;
	 private float fKeskmineFPS_Last = 0;
	 private float fKeskmineFPS = 0;
	 private long iSekundClock = 0;
	 
	 private int iLoopCounter = 0;
	 private long loopRunTimeSum = 0;
	 private float fIstmeSamm, fIstmeSammU;
	 private Vector7[] asjad;
	 
	private int[] spriteSheets = new int[5];
	
	
	private Random r = new Random();

	private SFTextures textureLoader;

	private int kellMax = 10;
	private int kell;

	  private int iSekund = 60;
	  
	  private float pilvX = 0.01f;
	  private float pilvXSamm = 0.001f;


      private int ClockOppisiteLineMax = 6;
      private int clockOppositeLine = 0;
      
      private boolean bOppositeNahtamatuksteha = false;
         
     private float d500X;
     private float d500Z;
     private float d500Y = 0.0f;
     private float d500YSamm = 0.005f;
     
      private boolean d500 = false;
     
     private int iNextDollarCount = 0;
     private boolean bNextDollarCountLugeda = false;
    private float fNextDollarDistanc = 0;
     
     private boolean bKutsuPolitsei = false;
     private boolean bAlarmPeal = false;
     
    private int iPolitseiCount = 0;
    
    private int iPolitseiTypes = 0;
    
    private int iPolitseiCountMin = 0;

    private int iPolAuto;
      
      private int itrahvSammeTeha = 0;
      private boolean btrahvNahtav = false;
      private float trahvAlgDistance;
      
      private float fTagantOtsaRooliRikeKOEF = 0.1f;
      
      private int iTagantOtsaCouter = 0;
      private int iTagantOtsaLubatud = 4;
      private int iTagantOtsaCounterMax = 8;
      
      private float zMax = 30.0f;
      
      private int vVoimendi = 1;
      private int vVoimendiMax = 4;
      private int vVoimendiMin = -14;

      private float trahvDistanceStep = 1;
      private int iLowPerfomance = 0;
      private int iGoodPerfomance = 0;
      
      private int icpu = 0;
      private int igpu = 0;
      private int ihgpu = 0;
     
     private int iframes = 0;
     
     private boolean bUusmangTehtud = false;
     
     private String sDebugRajaInfo = "";
     
    private float frn = 0.0f;
    private float frn1, frn2, frn3;
    private float frnp1, frnp2, frnp3;
    
         private float fkasiYLisa = 0.0f;
         private int iSammeKasiYMax = 50;
         private int iSammeKasiYTeha = 0;
         private float fkasiYLisaSamm = 0.0f;



                 private Vector4[] majakad;
               
         private int iClockSek60 = 0;
         private int iClockSek60Max = 60;
         
      private float fkaevahetus = 60.0f;
    
      private float deltaZavarii = 0.0f;
      private float deltaZAvariiMax = 0.1f;
      private float deltaZAvariiThisTime = 0;
      private int ideltaZStatus = 0;
      private float xRool;

    BH3DObject test;

    private int ivasakCount;
    private int iParemCount;
    private int isoiduMyra;
    
	private float pilvedScrollX = 0.0f;

      private boolean bTavaUduLubatud = false;
      
      private boolean bTunnelJoonistatud;

    private boolean bPeegeldusePilt = true;

    private boolean bPeegeldusOnTekstuuris = false;
    private boolean bPeegelLubatud = true;

	/**
	 * Sets the texture flag before copying, so the log line always reports true.
	 */
	private void saveCameraView(GL10 gl, int iXSize, int iYSize){
        // Copies the current frame buffer into the mirror texture
        bPeegeldusOnTekstuuris = true;
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
        gl.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 0, 0, iXSize, iYSize, 0);
        if (BHEngine.bLogisse) {
            if (iframes > 480 && iframes < 520) System.out.println("T59 SaveCameraView bPeegelJoonistatud iFrame: " + iframes + Utils.BoolToStr(bPeegeldusOnTekstuuris, 4));
        }
    }

    @Override
    public void onDrawFrame(GL10 gl)
	{
      loopStart = System.currentTimeMillis();

      bPeegeldusePilt = true;
      if (BHEngine.Distance > 0.1f && BHEngine.bLowPerf) BHEngine.bLowPerf = true;

      // Low performance turns the mirror off. Nothing in this code sets bPeegelLubatud back to
      // true, so the mirror stays off afterward.
      if (BHEngine.bLowPerf) {
          bPeegelLubatud = false;
      }

      // This is reset every frame, so it is true only in frames where saveCameraView actually ran.
      bPeegeldusOnTekstuuris = false;

     try
     {
          // Sleeps for what remains of a 16 ms budget, using the previous frame's run time, so a
          // fast frame is padded toward about 60 frames per second. If the last frame took 10 ms,
          // this sleeps 6 ms; at 16 ms or more there is no sleep.
          if (loopRunTime < 16) java.lang.Thread.sleep(16 - loopRunTime);
     } catch (InterruptedException e) {
           e.printStackTrace();
     }

    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

    setTimeParisAlgus();

        // A new game is started while the flag is set and binter_EES is false. After that,
        // bUusmangTehtud enables doClock in every later frame.
        if (BHEngine.bUusMang && !BHEngine.binter_EES) {
          UusMang();
          bUusmangTehtud = true;
      }


    if (!BHEngine.bDialogKaivitatud && !BHEngine.bMangLopetada && bUusmangTehtud) doClock();
    setTimeStop("doClock oli", 1);
      

    if (!BHEngine.bCockpit) this.drawCamera(gl);
    else drawCameraCockpit(gl, false);

    

    doFog(gl);

        // Mirror pass: the scene is drawn from the mirror camera and copied into a texture
        if (bPeegeldusePilt && bPeegelLubatud) {
            // The push and pop keep the mirror camera's matrix changes out of the main view's
            // transform.
            gl.glPushMatrix();
            drawCameraCockpit(gl, true);

            drawScene(gl);

            gl.glPopMatrix();
            // Only the area from 0,0 to 1200 by 600 pixels is copied.
            this.saveCameraView(gl, 1200, 600);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }
        // The flag is set true at the start of every frame and cleared here, so the mirror is
        // considered for at most one pass per frame.
        bPeegeldusePilt = false;


      JoonistaLiikuvKeskond(gl);
      JoonistaPuudLabipaistvad(gl);
      
    JoonistaAutod(gl);

    JoonistaPolleriHalo(gl);
    
      WriteAlgusJookseb(gl, 2);
      if (BHEngine.minuAuto.iAkenKatki > 0 || BHEngine.minuAuto.bCrashed) JoonistaKlaas(gl);

      if (BHEngine.glTeade.bArvuta) drawPluss10(gl, true);
      if (BHEngine.glTeadeR.bArvuta) drawPluss10(gl, false);


      
      doDisableFog(gl);

      icpu = 0;

    // Movement, the other cars, scrolling and fog are all computed after drawing. Each frame
    // therefore shows the state computed at the end of the previous frame.
    ArvutaAutoLiikumine();
    ArvutaAutod();
    AutoVabaJooks();

      ArvutaMaastikuScrollimineChatGPT();
    
    doCalculateFog();
    

    // Engine sound is updated only while the player's car is intact and no dialog or game end is
    // in progress, so the sound is left unchanged during those states.
    if (!BHEngine.minuAuto.bCrashed && !BHEngine.bMangLopetada && !BHEngine.bDialogKaivitatud) {
        setMootoriHaal(BHEngine.minuAuto.fPoorded(), BHEngine.minuAuto.getKiirus());
        if (BHEngine.minuAuto.iBlokkHeliStatus == 2) setKetsiVilinHPU(BHEngine.AutoKiirus);
    }
    
      doNupustik();
      
      clock2();


      setTimeStop("arvutamised", 1);
      doGetTimeKokku();

      
      // Because loopStart is taken before the sleep, loopRunTime includes that sleep. It is then
      // used by the next frame's sleep and by the statistics below.
      loopEnd = System.currentTimeMillis();
      loopRunTime = loopEnd - loopStart;
      
  	iKaadreid++;

    // A frame under 16 ms adds its unused time to the sleep total. A slower frame adds to the CPU
    // and GPU counters only when icpu or igpu is over 16. icpu is set to 0 above, so the CPU
    // branch needs some other code to raise it first.
    if (loopRunTime < 16) {
        BHEngine.icpuSleep += 16 - loopRunTime;
    } else {
        if (icpu > 16) {
            BHEngine.icpu += icpu;
            BHEngine.ihpu += 1;
        }
        if (igpu > 16) {
            BHEngine.iGPU += igpu;
            ihgpu++;
        }
    }

    
          // ---- Sekundimõõtja
              if (loopEnd - iSekundClock > 1000) {
                iSekundClock = loopEnd;
                BHEngine.iTegelikFPS = iKaadreid;
              
                if (iKaadreid < 50) {
                	iLowPerfomance++;
                }
                else {
                	iGoodPerfomance++;
                }
            
                iKaadreid = 0;
                BHEngine.icpu = 0;
                BHEngine.ihpu = 0;
                ihgpu = 0;
                BHEngine.iGPU = 0;
                BHEngine.icpuSleep = 0;
                BHEngine.iClock286 = 0;
                BHEngine.iVKontroll = 0;
                BHEngine.icpu2 = 0;
            }
          
          if (loopRunTime <= 16) iKaaderOK++;

          iframes++;
          // Wraps the counter so it stays within int range. The debug logging windows near frames
          // 480 to 520 repeat after each wrap.
          if (iframes > 30000) iframes = 0;
          
      	if (BHEngine.bLogisse) {
    		if (iframes > 489 && iframes < 511) System.out.println("T59 --- iFrames : " + iframes + " ---------------------");
    	}
    }
    

    private void drawScene(GL10 gl) {
        JoonistaLiikuvKeskond(gl);
        JoonistaPuudLabipaistvad(gl);
        JoonistaAutod(gl);
        JoonistaPolleriHalo(gl);
    }

    private void drawMirror() {
        BHEngine.dollarikott.setTexture(mTexture[0]);
    }

    /**
     * Fog is turned off so the flashing-light halos are not dimmed by distance, then turned back
     * on when done. Only visible cars with the alarm on get a halo, and only in frames where
     * bVilgubLED is true, which makes them blink.
     */
    private void JoonistaPolleriHalo(GL10 gl) {
        doDisableFog(gl);
        
        for (int i = 0; i < BHEngine.autosidPraegu; i++) {
		if (BHEngine.autod[i].bVisible()) {
			if (BHEngine.autod[i].bAlarmSees && bVilgubLED) {
				 // The X offset is subtracted and the Z offset added to place the light relative
				 // to the car's position.
				 drawvilkurhalo(gl, BHEngine.autod[i].get_X() - BHEngine.vilkurcoords.x, BHEngine.vilkurcoords.y, BHEngine.autod[i].get_Z() + BHEngine.vilkurcoords.z);
			}
		}
		
	}

    doFog(gl);
    }

    private void WriteAlgusJookseb(GL10 gl, float fSuurusSuurendus) {
        // The start text is shown only when the start clock is at 0 or above, the start phase is
        // active, and no start steps remain.
        if (BHEngine.ClockAlgusSekundid > -1 && BHEngine.bAlgus && BHEngine.iAlgusSammeTeha < 1) {
              drawWrite(gl, 0, 0, 0, fSuurusSuurendus, BHEngine.sAlgusText);
        }
    }
    
    private void JoonistaKlaas(GL10 gl) {
	// Both angles are converted to radians for Math.cos and Math.sin. The sine term and the Z
	// cosine term are multiplied by 0, so in effect only the vertical angle lifts the glass by up
	// to 0.02.
	float fPoorde = (float) Math.toRadians(BHEngine.minuAuto.nurkPoorde);
	float fVert = (float) Math.toRadians(BHEngine.AutoNurkVert);

	drawKlaas(gl, BHEngine.iDefaultAuto,
		BHEngine.AutoX,
	BHEngine.AutoY + (float) Math.cos(fVert) * 0.02f + (float) Math.sin(fVert) * 0.0f,
	BHEngine.AutoZ + ((float) Math.cos(fPoorde) * 0.0f) * (float) Math.cos(fVert),
	BHEngine.minuAuto.fKlaasiNurk);
    }
    
    /**
     * The speed argument is not used; this only raises the flag.
     */
    private void setKetsiVilinHPU(float ai) {
                BHEngine.bSetKetsiVilin = true;
    }
    
    private void Joonistad500(GL10 gl) {
       
      // The 500 sprite rises by d500YSamm per call. At 0.005 it takes 600 calls to pass 3, and
      // then it resets and hides.
      if (d500) {
        drawDollari500(gl, -0.3f, d500Y, BHEngine.AutoZ + 1.0f);   
        d500Y = d500Y + d500YSamm;
      
        if (d500Y > 3) {
           d500Y = 0;
           d500 = false;
       }
      }
       
   }

   // TIMER
   private void clock2() {
	   // Counts down from 240 to 0, then reloads on the next call. This gives a cycle of 241
	   // frames.
	   if (BHEngine.iClock > 0) BHEngine.iClock--;
	   else BHEngine.iClock = 240;
   } 

}
