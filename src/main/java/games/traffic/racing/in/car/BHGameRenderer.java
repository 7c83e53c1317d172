/*
 * Runs a traffic driving game on OpenGL ES 1.x. Each onDrawFrame call sleeps to fill a 16 ms
 * budget, then sets the chase or cockpit camera. It may render a mirror pass into a texture, and
 * it draws the sky, road segments, traffic, the player's car and overlays before stepping the
 * simulation: player motion, traffic, road scrolling, fog, sounds and a clock tick. Almost all
 * state sits in static fields of BHEngine, imported statically, which every method here reads and
 * writes. onSurfaceCreated loads meshes and textures into those fields and raises bUusMang, so the
 * next frame's UusMang starts a run; onSurfaceChanged sets the projection, HUD layout and mirror
 * texture. Traffic decisions in doAutoVahedeKontroll run once per doClock tick of kellMax+1
 * frames, while ArvutaAutod moves cars, runs the fine sequence and resolves contacts every frame.
 */
package games.traffic.racing.in.car;

import Chipset.Utils;

import TalneNix.BH3DObject;
import TalneNix.BHRuutDynamic;
import TalneNix.Heli;
import TalneNix.Muusika;
import TalneNix.SFTextures;
import TalneNix.Settingud;
import TalneNix.TSAknad;
import TalneNix.Vector4;
import TalneNix.Vector7;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.util.Random;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static games.traffic.racing.in.car.BHEngine.*;

public class BHGameRenderer implements GLSurfaceView.Renderer
{
	
	long AegAlgus;
	long AegLopp;
	
	private MyKotlin UtilsKotlin;


	/**
	 * Single-element array holding the GL name of the mirror texture. createTexture replaces it on
	 * every surface change, saveCameraView copies the rendered mirror view into it, and drawMirror
	 * hands it to BHEngine.dollarikott for drawing in the cockpit.
	 */
	private int[] mTexture;
	
	private BHRuutDynamic taevas;
	
    /**
     * Loaded in onSurfaceCreated; the object is created only when null, so a recreated surface
     * keeps the object but reloads its texture into the new GL context.
     */
    private BHRuutDynamic klaasZ;
	
        /**
         * Renderer-local tunnel flag, reset to false at the start of JoonistaPuudLabipaistvad and
         * set while a segment of type 3 or 4 is drawn. It is separate from BHEngine.bTunnel, which
         * ArvutaAutoLiikumine derives from the road edge tables; several AI checks combine both.
         */
        private boolean bTunnel = false;

	/**
	 * Sideways offset for the object of segment type 10: it grows by paatXSamm each time that
	 * segment is drawn and wraps from above paatXMax to -paatXMax, e.g. 60.05 becomes -60. Drawing
	 * a type 0 segment puts it back at -paatXMax/2, i.e. -30.
	 */
	private float paatX = 0.0f;
        private float paatXSamm = 0.05f;
	private float paatXMax = 60;
	/**
	 * Brake dip value: ArvutaAutoLiikumine lowers it by 0.025 per frame while super-braking and
	 * slowing, stopping once it reaches -0.5, and otherwise shrinks it by 5% per frame back toward
	 * 0.
	 */
	private float kmz = 0.0f;
	
	
	/**
	 * Per-car camera yaw, reloaded each frame in drawCamera from KaameraNurk[iDefaultAuto] and
	 * subtracted from the camera rotation in both normal and crash view.
	 */
	float kmx = 2.0f;

	/**
	 * Music timer in doClock ticks: soidumusaClock counts down once per tick and, when it goes
	 * below 0, is reloaded from soidumusaClockMax and a new track is chosen. onSurfaceCreated
	 * starts it at a third of the maximum so the first track comes sooner.
	 */
	private int soidumusaClockMax = 400;
        private int soidumusaClock = 0;

        /**
         * Counts doClock ticks between debug dumps of all cars; reloaded to 10 after each dump in
         * the normal test mode.
         */
        private int kellTest = 0;

    // mootorih'alelist heli haale taastamine
        private int iMootoriHaalteTaastamineMax = 200;

        /**
         * Ticks left until the engine and rolling sounds are restarted; doClock reloads it from
         * iMootoriHaalteTaastamineMax (200), so the restart happens every 201 ticks while the car
         * is not crashed.
         */
        private int iMootoriHaaledSammeTeha = 200;

        // Auto üles alla vinn
	private float yvibra = 0.0f;
	/**
	 * Vertical camera shake: initVibra sets the step to a sixth of the amplitude, which starts at
	 * 1% of the camera height. drawCamera moves yvibra by the step each frame, reverses at either
	 * bound and shrinks the other bound by 20%, so the shake dies away.
	 */
	private float yvibraSamm = 0.0f;
	private float yvibraMaxOrigin = BHEngine.kaamera_korgus * 0.01f;
	private float yvibraMax = yvibraMaxOrigin;
	private float yvibraMin = -yvibraMaxOrigin;

        /**
         * Frames of shake still to do; drawCamera only applies yvibra while this is above 0 and
         * otherwise puts the camera back at kaamera_korgus.
         */
        private int yvibraSamme = 0;
        private int yvibraSammeMax = 240;


	
	/**
	 * Road mesh drawn by draw2Dobjektid when BHEngine.bYherealine is false; teekitsas below is
	 * drawn instead when it is true.
	 */
	private TSAknad tee;
        private TSAknad teekitsas;
	
	    private boolean bOhukadPeale = false;
	    
	    
	    /**
	     * Flipped on every doMinuSuunakaLylitused call (one per doClock tick). It picks the red or
	     * blue halo texture there and, in drawvilkurhalo and drawAutodMuud, the matching x shift
	     * and which side of the light bar lights up.
	     */
	    private boolean bVilgub = false;
	    /**
	     * Frame countdown for bVilgubLED: ArvutaAutod decrements it every frame and, when it drops
	     * below 0, reloads it from iVilkurSammeMax and toggles the LED, so sirens blink at a
	     * per-frame rate independent of bVilgub's tick rate.
	     */
	    private int iVilkurSamme = 0;
	    private boolean bVilgubLED = false;
	
	    
	    /**
	     * Frames each stage of the fine sequence lasts. Stages 2 and 4 also divide their path by
	     * it, so the fine sign reaches its target in exactly this many frames, e.g. 60 frames at
	     * about 60 fps is one second.
	     */
	    private int iTrahviStatusSamme = 60;
        
        /**
         * Phase of the sideways sine wobble of the flying fine sign. Stage 2 steps it by PI/60, so
         * over 60 frames it runs from 0 to PI, one half-wave of 0.5·sin; stage 4 sets the step to
         * 0 so the wobble stops.
         */
        private double fsinArg = 0;
        private double fsinArgSamm = 0.0;
        

        
        /**
         * True unless a visible, uncrashed non-police car in direction 3 sits between z 3 and 20;
         * recomputed on each AI pass, with the previous pass's value kept in bRida3VabaLastResult.
         */
        private boolean bRida3Vaba = false;
        private boolean bRida3VabaLastResult = false;
        float fSumma = 0;
        float fSagedus;
        int iSagedusi = 0;
        int algusMusaKell = 0;
        /**
         * Two slots holding indices of cars flagged bOhtlik, -1 meaning empty. setOhtlikAuto and
         * tyhistaOhtlikAuto keep it current in doAutoVahedeKontroll, and every car of direction
         * above 1 with z above -1 is crash-checked against both entries.
         */
        int[] iOhtlikAuto = new int[] {-1, -1};
        
        /**
         * Copied from iGaraaziAuto in onSurfaceCreated.
         */
        int iMinuAutoID = 0;        
        
        /**
         * Reload value for iSundReaClock, which counts doClock ticks and drives iSundReaStatus.
         */
        int iSundReaClockMax = 100;

        /**
         * Counts down one per tick; at 0 it reloads to 100 and sets the two thresholds below to 60
         * and 80.
         */
        int iSundReaClock = 0;

        int iSundReaClockLeftOsuti = 0;

        int iSundReaClockRightOsuti = 0;

        /**
         * 2 while iSundReaClock is above both thresholds (81 to 100), 1 strictly between 60 and
         * 80, otherwise 0.
         */
        int iSundReaStatus = 0;

        
// valguse jaoks
        float mat_emission[] = { 1f, 1f, 1f, 0f }; // white=1,1,1
        float no_mat[] = {0.0f, 0.0f, 0.0f, 1.0f};
	

        boolean bklaas= false;
        
    //texture
        private int trahvitekstuurid[] = new int[17];
        
        private boolean bKasNupustik = false;

    private boolean bAlgusMusa = false;

    float spotAngle = 60.0f;
        
    
    float runAlguscamdX = 0;

    float spotDir[] = new float[] { 0.0f, -0.5f, 0.0f };
    
    //Parameetereid:
    boolean bBadDriver = false;

    /**
     * Offence flags read when the fine is charged in stage 3 of ArvutaAutod: bKiirusYletamineKirja
     * (speeding) is checked first, then bBadDriver, with bBadDriverTunnel choosing the 1500 tunnel
     * fine over the 1000 distance fine. doTrahv clears them once charged.
     */
    boolean bBadDriverTunnel = false;

    boolean bBadDriverDistance = false;

      /**
       * Counts speeding fines finished in stage 5; reset at the end of the sequence and in
       * UusMang.
       */
      int iKiiruseYletamine = 0;

      /**
       * Set by updateSpidokas when the player exceeds the limit by more than 8; also blocks the
       * tunnel offence and crash offences from being flagged on top of it.
       */
      boolean bKiirusYletamineKirja = false;
      
      boolean bKiirusPiirang = true;

      /**
       * Lane of the alarmed police car as estimated by its getRidaArvatavMinuRida;
       * doAutoVahedeKontroll sets it to 1 at the start of every pass and overwrites it for each
       * alarmed police car it meets.
       */
      int iRidaBMW = 0;

      /**
       * Player's estimated lane, set alongside iRidaBMW; the pursuit logic compares the two to
       * decide between stopping in front of the player and turning into the player's lane.
       */
      int iRidaMina = 0;

      /**
       * Passing lane from getMoodaSoiduRida, stored while a police car behind the player decides
       * whether to overtake.
       */
      int iMoodaSRida = 0;


     /**
      * z of the last alarmed police car minus the player's z, positive when the police car is
      * ahead. It is kept between passes and reused by every car in the loop and by
      * calculateCrashes for siren volume.
      */
     float fVaheAutodel = 0;

      int itekst = 1;
    
        @SuppressWarnings("unused")
    private float[] greenEmissiveMaterial = { 1.0f, 0.0f, 0.0f, 0.0f };
        
    /**
     * Fog colour matching the current sky, from Utils.getTaevasColor; doLubaKaugUdu uses it for
     * distant linear fog, while both doFog variants use their own fixed greys.
     */
    private float[] fogColor;
	
    private float playerpoorabdnurk = 0.01f;
	private float playerpoorabnurksamm = 0.0005f;
    
    private float [] aa = { -5f, 0f, -6f,  5f, 0f, -6f,  5f, 0f, 6f,  -5f, 0f, 6f };
	
	//algusaeg
	long ParisAlgus;
	
	 /**
	  * Wall-clock time after the frame's sleep; loopEnd minus this gives loopRunTime, the frame's
	  * own work.
	  */
	 private long loopStart = 0;
	 private long loopEnd = 0;
	 private long loopRunTime = 0;
	 //viimase peatuse aeg
	 long LatestTime;
	 int iPuuduvadKaadrid;
	 
	 /**
	  * Frames in the current second that finished within 16 ms; counted but not reset here.
	  */
	 private int iKaaderOK = 0;
	 /**
	  * Frames counted since the last one-second mark; the second meter stores it as
	  * BHEngine.iTegelikFPS and zeroes it.
	  */
	 private int iKaadreid = 60;
	 private int ikaadreidSumma;
	 private float fKeskmineFPS_Last = 0;
	 private float fKeskmineFPS = 0;
	 /**
	  * Time of the last one-second mark, compared with loopEnd each frame.
	  */
	 private long iSekundClock = 0;
	 
	 private int iLoopCounter = 0;
	 private long loopRunTimeSum = 0;
	 /**
	  * Pitch added per frame while accelerating, (6 − gear)·0.025; fIstmeSammU is only computed
	  * for the log line.
	  */
	 private float fIstmeSamm, fIstmeSammU;
	 private Vector7[] asjad;
	 
	private int[] spriteSheets = new int[5];
	
	
	/**
	 * One Random shared by sky choice, dollar count, steering jitter, music choice and respawn
	 * offsets.
	 */
	private Random r = new Random();

	/**
	 * Texture loader created with 17 slots the first time a surface is created and reused on later
	 * surfaces.
	 */
	private SFTextures textureLoader;

    // info klocki output h'almine arv
	private int kellMax = 10;
	/**
	 * Frame divider for doClock: decremented every frame and reloaded to kellMax (10) when it goes
	 * below 0, so the tick body runs once every 11 frames.
	 */
	private int kell;

	  private int iSekund = 60;
	  
	  private float pilvX = 0.01f;
	  private float pilvXSamm = 0.001f;


      private int ClockOppisiteLineMax = 6;
      private int clockOppositeLine = 0;
      
      private boolean bOppositeNahtamatuksteha = false;
         
     private float d500X;
     private float d500Z;
     /**
      * Height of the rising +500 label; Joonistad500 raises it by d500YSamm (0.005) per frame
      * until past 3, i.e. about 600 frames, then hides the label.
      */
     private float d500Y = 0.0f;
     private float d500YSamm = 0.005f;
     
      /**
       * True while the +500 label rises; also blocks another bag from being drawn or collected
       * until it clears.
       */
      private boolean d500 = false;
     
     /**
      * Count-down before a dollar bag appears in a tunnel segment; a bag is drawn and can be
      * picked up only while this is below 1.
      */
     private int iNextDollarCount = 0;
     /**
      * Set by doDollariKottArvutus each tick once Distance passes fNextDollarDistanc, and consumed
      * by the next tunnel segment drawn, which lowers iNextDollarCount by one.
      */
     private boolean bNextDollarCountLugeda = false;
    private float fNextDollarDistanc = 0;
     
     /**
      * Request to bring police into traffic; ArvutaAutod turns a car leaving the road into police
      * while this is set and the call counter has passed its maximum, and drops it once enough
      * alarmed cars are out.
      */
     private boolean bKutsuPolitsei = false;
     /**
      * The alarm state of the pursuit: while true every police car gets its siren, civilians make
      * way, and the pursuit logic runs; stage 5 of the fine and the end of the sequence turn it
      * off.
      */
     private boolean bAlarmPeal = false;
     
    /**
     * Number of alarmed cars still on the road, recounted every frame in ArvutaAutod.
     */
    private int iPolitseiCount = 0;
    
    private int iPolitseiTypes = 0;
    
    /**
     * Threshold for iPolitseiCount above which the police request is dropped; reset to 0 while
     * Distance is under 1.
     */
    private int iPolitseiCountMin = 0;

    /**
     * Index of the police car bPolitseiNahtav last found standing with its siren on, used to place
     * the officer figure.
     */
    private int iPolAuto;
      
     // next poller liikuvat trahvi displeid
      private int itrahvSammeTeha = 0;
      /**
       * Written nowhere in this class; only declared.
       */
      private boolean btrahvNahtav = false;
      /**
       * Distance at which the current offence began; dosetTrahvAlgDistance records it only while
       * the alarm is off, so a later offence during a pursuit keeps the first start.
       */
      private float trahvAlgDistance;
      
      /**
       * Factor (0.1) applied to the tilt value SensorKalle when the player has been hit from
       * behind too often or a fine sequence runs, which weakens tilt steering tenfold.
       */
      private float fTagantOtsaRooliRikeKOEF = 0.1f;
      
      // kui ratta tahaotsa p=rged
      private int iTagantOtsaCouter = 0;
      /**
       * Rear hits tolerated before steering is weakened: above 4 the tilt is scaled by
       * fTagantOtsaRooliRikeKOEF.
       */
      private int iTagantOtsaLubatud = 4;
      /**
       * Upper clamp for the rear-hit counter, applied each tick after it decays by one.
       */
      private int iTagantOtsaCounterMax = 8;
      
      /**
       * Scratch value from getMaxZ, the farthest z in a car's direction, used as the base for new
       * spawn positions.
       */
      private float zMax = 30.0f;
      
    // LIIKLUSTIHEDUSE muutmine
      private int vVoimendi = 1;
      /**
       * Bounds for vVoimendi, which cycles from min to max and back to min each time a car
       * respawns or is added; doClock rescales them by the current car count.
       */
      private int vVoimendiMax = 4;
      private int vVoimendiMin = -14;

      private float trahvDistanceStep = 1;
      /**
       * Seconds with fewer than 50 frames; with iGoodPerfomance it is weighed in doClock once more
       * than 10 seconds are counted.
       */
      private int iLowPerfomance = 0;
      private int iGoodPerfomance = 0;
      
      //cpu aeg ms
      private int icpu = 0;
      //gpu aeg ms
      private int igpu = 0;
      /**
       * Count of over-budget frames in which the draw time alone exceeded 16 ms; reset every
       * second.
       */
      private int ihgpu = 0;
     
     /**
      * Frame counter that wraps to 0 after 30000; used only to pick frames for log output.
      */
     private int iframes = 0;
     
     /**
      * Stays false after a surface is created until the first UusMang, which keeps doClock from
      * running on a half-initialised run.
      */
     private boolean bUusmangTehtud = false;
     
     private String sDebugRajaInfo = "";
     
    /**
     * Steering wheel angle in degrees (AutoXSamm·1800) computed by drawKasiV and read by
     * drawKasiP, so drawKasiV must run first in the same frame.
     */
    private float frn = 0.0f;
    private float frn1, frn2, frn3;
    private float frnp1, frnp2, frnp3;
    
         /**
          * Vertical offset of both hands, animated by doLiigutaKasi over iSammeKasiYMax steps
          * after dosetKasiRoolile sets its start and step.
          */
         private float fkasiYLisa = 0.0f;
         private int iSammeKasiYMax = 50;
         private int iSammeKasiYTeha = 0;
         private float fkasiYLisaSamm = 0.0f;



                 private Vector4[] majakad;
               
         /**
          * Frame countdown in doClock60Sekund; every 60 frames it reloads and runs
          * doClockSek60Actions.
          */
         private int iClockSek60 = 0;
         private int iClockSek60Max = 60;
         
      /**
       * Wheel angle in degrees beyond which a hand switches to its fingers texture and its roll is
       * held, e.g. 60.
       */
      private float fkaevahetus = 60.0f;
    
      /**
       * Camera pull-back after a hit: deltaZavarii is subtracted from the cockpit eye's z offset.
       * ideltaZStatus 1 grows it toward deltaZAvariiMax, 2 lets it decay, 0 keeps it at 0;
       * deltaZAvariiThisTime sets when growth turns into decay.
       */
      private float deltaZavarii = 0.0f;
      private float deltaZAvariiMax = 0.1f;
      private float deltaZAvariiThisTime = 0;
      private int ideltaZStatus = 0;
      /**
       * Accumulated touch steering: negated touch deltas are added each frame, 0.0001 of it goes
       * into AutoXSamm, and it decays 7% per frame when no touch is pending.
       */
      private float xRool;

    BH3DObject test;

    /**
     * Cars whose origin direction is above 1 versus the rest, counted afresh on every AI pass and
     * passed to SetNewSuundRnd when cars respawn.
     */
    private int ivasakCount;
    private int iParemCount;
    /**
     * Stream id of the looping road-noise sound, also copied into
     * BHEngine.Auto_SOIDUMYRA_HELIRIDA.
     */
    private int isoiduMyra;
    
	/**
	 * Texture scroll of the clouds, advanced by drawPilved and wrapped to 0 past 200.
	 */
	private float pilvedScrollX = 0.0f;

      /**
       * Normal fog is allowed only once Distance is past 8; AutoVabaJooks sets it every frame, and
       * the distant linear fog is used only while it is false.
       */
      private boolean bTavaUduLubatud = false;
      
      private boolean bTunnelJoonistatud;

    /**
     * True only while the mirror pass is drawn: JoonistaLiikuvKeskond then turns the sky 180°, and
     * JoonistaAutod leaves out the player's car.
     */
    private boolean bPeegeldusePilt = true;

    private boolean bPeegeldusOnTekstuuris = false;
    /**
     * Mirror pass switch; onDrawFrame clears it when BHEngine.bLowPerf is set and nothing in this
     * class sets it back.
     */
    private boolean bPeegelLubatud = true;

	private void saveCameraView(GL10 gl, int iXSize, int iYSize){
        // Copies the current frame buffer into the mirror texture, no more than the surface holds
        bPeegeldusOnTekstuuris = true;
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
        // glCopyTexImage2D copies from the framebuffer's lower-left corner and redefines the
        // texture image at that size; e.g. a 1080×2000 viewport with the 1200×600 request copies
        // 1080×600.
        gl.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 0, 0, Math.min(iXSize, (int) BHEngine.Viewport_LAIUS), Math.min(iYSize, (int) BHEngine.Viewport_KORGUS), 0);
        if (BHEngine.bLogisse) {
            if (iframes > 480 && iframes < 520) System.out.println("T59 SaveCameraView bPeegelJoonistatud iFrame: " + iframes + Utils.BoolToStr(bPeegeldusOnTekstuuris, 4));
        }
    }

    @Override
    public void onDrawFrame(GL10 gl)
	{
      bPeegeldusePilt = true;
      if (BHEngine.Distance > 0.1f && BHEngine.bLowPerf) BHEngine.bLowPerf = true;

      // Once low performance is flagged, the mirror pass is off for the rest of the renderer's
      // life.
      if (BHEngine.bLowPerf) {
          bPeegelLubatud = false;
      }

      bPeegeldusOnTekstuuris = false;

     try
     {
          // Fills the rest of a 16 ms budget: if the previous frame's work took 10 ms this sleeps
          // 6 ms, and a frame of 16 ms or more means no sleep. The sleep is not part of
          // loopRunTime.
          if (loopRunTime < 16) java.lang.Thread.sleep(16 - loopRunTime);
     } catch (InterruptedException e) {
           e.printStackTrace();
     }
      loopStart = System.currentTimeMillis();

    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

    // Starts the timing chain: each setTimeStop call adds the time since the previous checkpoint
    // to one of the per-frame totals.
    setTimeParisAlgus();

        // A run is set up when BHEngine.bUusMang is raised and binter_EES is false; bUusmangTehtud
        // then lets doClock run.
        if (BHEngine.bUusMang && !BHEngine.binter_EES) {
          UusMang();
          bUusmangTehtud = true;
      }


    // doClock is skipped while a dialog shows, while the game is ending, and before the first
    // UusMang after surface creation.
    if (!BHEngine.bDialogKaivitatud && !BHEngine.bMangLopetada && bUusmangTehtud) doClock();
    setTimeStop("doClock oli", 1);
      

    // Chase camera when BHEngine.bCockpit is false, otherwise the cockpit camera looking forward.
    if (!BHEngine.bCockpit) this.drawCamera(gl);
    else drawCameraCockpit(gl, false);

    

    // Normal fog for the main scene, if its conditions hold; segment drawing switches fog on and
    // off again for distant objects.
    doFog(gl);

        // Mirror pass: the scene is drawn from the mirror camera and copied into a texture
        if (bPeegeldusePilt && bPeegelLubatud) {
            gl.glPushMatrix();
            // The cockpit camera with bTagantVaade true adds a 180° turn about y and a 10° tilt,
            // so the scene is rendered looking backwards for the mirror.
            drawCameraCockpit(gl, true);

            drawScene(gl);

            gl.glPopMatrix();
            // The copy must come before the clear below, which wipes the mirror render so the main
            // pass draws on an empty colour and depth buffer.
            this.saveCameraView(gl, 1200, 600);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }
        // From here on the sky is drawn unturned and the player's car is included.
        bPeegeldusePilt = false;


      // World drawn back to front in layers: sky, ground and hills, then segment objects, traffic
      // with the player's car, then siren halos.
      JoonistaLiikuvKeskond(gl);
      JoonistaPuudLabipaistvad(gl);
      
    JoonistaAutod(gl);

    JoonistaPolleriHalo(gl);
    
      // Start countdown text at twice the normal size.
      WriteAlgusJookseb(gl, 2);
      // Broken-glass overlay while the player's window is damaged or the car has crashed.
      if (BHEngine.minuAuto.iAkenKatki > 0 || BHEngine.minuAuto.bCrashed) JoonistaKlaas(gl);

      // The two +10 close-pass labels, each only while its animation is running.
      if (BHEngine.glTeade.bArvuta) drawPluss10(gl, true);
      if (BHEngine.glTeadeR.bArvuta) drawPluss10(gl, false);
      Joonistad500(gl);


      
      // Fog is turned off before the simulation step; the next frame's doFog decides again.
      doDisableFog(gl);

      // Zeroing icpu here drops the doClock time measured above; the next setTimeStop(…, 1) adds
      // the time since JoonistaAutod's last checkpoint, which covers the overlays and the
      // simulation below.
      icpu = 0;

    // The player moves first so AutoX, AutoZ and AutoKiirus are current when ArvutaAutod tests
    // traffic against them; the landscape then scrolls by the new speed.
    ArvutaAutoLiikumine();
    ArvutaAutod();
    AutoVabaJooks();

      ArvutaMaastikuScrollimineChatGPT();
    
    // Advances the fog density ramp used by the next frame's doFog.
    doCalculateFog();
    

    // Engine and rolling sound pitch follow rpm and speed only while the run is live.
    if (!BHEngine.minuAuto.bCrashed && !BHEngine.bMangLopetada && !BHEngine.bDialogKaivitatud) {
        setMootoriHaal(BHEngine.minuAuto.fPoorded(), BHEngine.minuAuto.getKiirus());
        // Only raises BHEngine.bSetKetsiVilin; the speed passed in is not used by the call.
        if (BHEngine.minuAuto.iBlokkHeliStatus == 2) setKetsiVilinHPU(BHEngine.AutoKiirus);
    }
    
      // Pedal input is applied after this frame's motion step.
      doNupustik();
      
      // BHEngine.iClock counts down one per frame and reloads at 0 to 240.
      clock2();


      setTimeStop("arvutamised", 1);
      doGetTimeKokku();

      
      // loopStart is taken after the sleep, so loopRunTime is the frame's own work. It is then
      // used by the next frame's sleep and by the statistics below.
      loopEnd = System.currentTimeMillis();
      loopRunTime = loopEnd - loopStart;
      
  	iKaadreid++;

    // A frame under budget adds its slack to icpuSleep. An over-budget frame charges cpu or draw
    // time only where that part alone passed 16 ms: e.g. a 25 ms frame with icpu 20 and igpu 5
    // adds 20 to BHEngine.icpu and one to ihpu.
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
              
                // A second with fewer than 50 frames counts as low performance; doClock compares
                // the two tallies once more than 10 seconds are recorded.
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
          
          // Counts frames that stayed within 16 ms.
          if (loopRunTime <= 16) iKaaderOK++;

          iframes++;
          // Keeps the log frame counter small; the log windows near 500 repeat after each wrap.
          if (iframes > 30000) iframes = 0;
          
      	if (BHEngine.bLogisse) {
    		if (iframes > 489 && iframes < 511) System.out.println("T59 --- iFrames : " + iframes + " ---------------------");
    	}
    }
    

    /**
     * Mirror pass content: the same world as the main pass, but without start text, glass, +10
     * labels or the +500 label.
     */
    private void drawScene(GL10 gl) {
        JoonistaLiikuvKeskond(gl);
        JoonistaPuudLabipaistvad(gl);
        JoonistaAutod(gl);
        JoonistaPolleriHalo(gl);
    }

    /**
     * Gives BHEngine.dollarikott the mirror texture; drawPeegel draws that same object right
     * after, scaled flat, as the mirror surface.
     */
    private void drawMirror() {
        BHEngine.dollarikott.setTexture(mTexture[0]);
    }

    /**
     * Siren halos are drawn without fog, and only in the on phase of bVilgubLED, at each visible
     * alarmed car offset by vilkurcoords (x subtracted, y absolute, z added). doFog afterwards
     * enables fog again only if its own conditions hold.
     */
    private void JoonistaPolleriHalo(GL10 gl) {
        doDisableFog(gl);
        
        for (int i = 0; i < BHEngine.autosidPraegu; i++) {
		if (BHEngine.autod[i].bVisible()) {
			if (BHEngine.autod[i].bAlarmSees && bVilgubLED) {
				 drawvilkurhalo(gl, BHEngine.autod[i].get_X() - BHEngine.vilkurcoords.x, BHEngine.vilkurcoords.y, BHEngine.autod[i].get_Z() + BHEngine.vilkurcoords.z);
			}
		}
		
	}

    doFog(gl);
    }

    /**
     * Shows BHEngine.sAlgusText while the start countdown runs, bAlgus is set and iAlgusSammeTeha
     * is below 1.
     */
    private void WriteAlgusJookseb(GL10 gl, float fSuurusSuurendus) {
        if (BHEngine.ClockAlgusSekundid > -1 && BHEngine.bAlgus && BHEngine.iAlgusSammeTeha < 1) {
              drawWrite(gl, 0, 0, 0, fSuurusSuurendus, BHEngine.sAlgusText);
        }
    }
    
    /**
     * Places the glass at the player's car; the y offset is 0.02·cos(pitch), e.g. 0.02 at zero
     * pitch, and the z offset works out to AutoZ itself. fKlaasiNurk rotates the crack texture.
     */
    private void JoonistaKlaas(GL10 gl) {
	float fPoorde = (float) Math.toRadians(BHEngine.minuAuto.nurkPoorde);
	float fVert = (float) Math.toRadians(BHEngine.AutoNurkVert);

	drawKlaas(gl, BHEngine.iDefaultAuto,
		BHEngine.AutoX,
	BHEngine.AutoY + (float) Math.cos(fVert) * 0.02f + (float) Math.sin(fVert) * 0.0f,
	BHEngine.AutoZ + ((float) Math.cos(fPoorde) * 0.0f) * (float) Math.cos(fVert),
	BHEngine.minuAuto.fKlaasiNurk);
    }
    
    /**
     * Only raises BHEngine.bSetKetsiVilin; the value passed in is not used here.
     */
    private void setKetsiVilinHPU(float ai) {
                BHEngine.bSetKetsiVilin = true;
    }
    
    /**
     * Draws the +500 label at x -0.3, 1 unit ahead of the car, raising it each frame and hiding it
     * once above 3.
     */
    private void Joonistad500(GL10 gl) {
       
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
	   // A full cycle is 241 frames: 240 down to 0, then reload.
	   if (BHEngine.iClock > 0) BHEngine.iClock--;
	   else BHEngine.iClock = 240;
   } 

    /*
     * Uue mangu algseis: lahtestab mangu, auto ja autode oleku.
     */

    private void UusMang() {
        int i;
        bklaas= (!bklaas);
        bKiirusYletamineKirja = false;
        bKutsuPolitsei = false;
        bAlarmPeal = false;
        bBadDriver = false;
        iKiiruseYletamine = 0;
        itrahvSammeTeha = 0;
        iTagantOtsaCouter = 0;
        bBadDriverDistance = false;

        ivasakCount = 0;
        iParemCount = 0;

        // Low-performance state is cleared for each run, although the good and bad second tallies
        // carry over.
        BHEngine.bLowPerf = false;
        BHEngine.bYksMaha = false;
        BHEngine.iKutsuPoller = 0;
        bKutsuPolitsei = false;

        BHEngine.iTrahvStatus = 0;
        BHEngine.iTrahveKokkuKiirus = 0;
        BHEngine.iTrahveKokkuBadDriver = 0;
        BHEngine.iTrahveKokkuTunnel = 0;
        BHEngine.iTrahveKokkuDistance = 0;
        
        BHEngine.iTrahvKeribStatus=0;
        BHEngine.binter_naidatud = false;

        BHEngine.iTaevasSky++;
        // The sky is a random index 0 to 6, then forced to 0 when above iTaevasSkyMax; e.g. with
        // five sky pictures (maximum index 4) draws of 5 or 6 become 0.
        BHEngine.iTaevasSky = r.nextInt(7);
        if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax) {
            BHEngine.iTaevasSky = 0;
        }

        if (BHEngine.bLogisse) System.out.println("T59 uusmang() algas");
        BHEngine.proovx = 0;
        BHEngine.proovy = 0;
        BHEngine.proovz = 0;

        // Fog colour follows the chosen sky.
        fogColor = Utils.getTaevasColor(BHEngine.iTaevasSky, BHEngine.context);
        // tee pealti vaadet nullida'
        if (BHEngine.TEST == BHEngine.TESTPEALTVAADE|| BHEngine.TEST == BHEngine.TESTPEALTVAADENORM) {

            // In the top-view tests, segments of type 3 or 4 are turned into type 5, and edge
            // thresholds below 10 are raised by 10.
            for (i=0; i<BHEngine.dzObjekt.length;i++) {

                if (BHEngine.dzObjekt[i]==3 || BHEngine.dzObjekt[i]==4) BHEngine.dzObjekt[i]=5;
            }
            for (i=0; i<BHEngine.iAarNext.length;i++) {	
                if (BHEngine.iAarNext[i] <10){
                    BHEngine.iAarNext[i] = BHEngine.iAarNext[i] +10;
                }
            }

        }
        //maea paikade taastamine
        for (i = 0; i < BHEngine.MaedZ.length; i++) {
            // Hills return to their starting distances; the scroll code moves them from there.
            BHEngine.MaedZ[i] = BHEngine.MaedZOrig[i];
        }

        // The cast gives 0, 1 or 2 and anything under 2 is raised, so the count always starts at
        // 2.
        iNextDollarCount = (int) (r.nextFloat() * 3);
        if (iNextDollarCount < 2)iNextDollarCount = 2; 
        BHEngine.idollarikotte = 0;

        // The player's car type comes from the garage choice, and its settings and front offset
        // are rebuilt from it.
        BHEngine.iDefaultAuto = BHEngine.iGaraaziAuto;
        //INIT ORIGINAAL
        BHEngine.minuAuto.initCarSettingsByID(BHEngine.iGaraaziAuto,
                BHEngine.minuAuto.createUpgrade_sVaartusSettingutele(BHEngine.iGaraaziAuto));
        BHEngine.minuAuto.setEsiZ(BHEngine.iGaraaziAuto);

        BHEngine.iObjektiOsuti = 0;
        BHEngine.iAarOsuti = 0;
        BHEngine.iOsutiLiitja = 0;

        BHEngine.dzPikkus = 40;

        // Three road segments, each 40 long, start at z 120, 80 and 40;
        // ArvutaMaastikuScrollimineChatGPT moves them toward the camera and recycles each past 0.
        BHEngine.dz[0] = BHEngine.dzPikkus * 3;
        BHEngine.dz[1] = BHEngine.dzPikkus * 2;
        BHEngine.dz[2] = BHEngine.dzPikkus * 1;

        BHEngine.dzMaxI = 0;
        BHEngine.iObjektiOsuti = 0;
        BHEngine.iOsutiLiitja = 0;
        BHEngine.Distance = 0;
        BHEngine.iAarOsuti = 0;
        BHEngine.bKasViskaDialogEtte = false;
        BHEngine.bDialogKaivitatud = false;
        BHEngine.bMangLopetada = false;
        
        //SCORE
        BHEngine.OppositeSCORE = 0;			
        BHEngine.SCORE = 0;
        BHEngine.FSCORE = 0;
        BHEngine.dzViimaneElement = 0;

        BHEngine.bcrashed = false;

        // The countdown display starts from its maximum; doClock lowers it once per tick until the
        // run starts.
        BHEngine.ClockStatusTagurpidi = BHEngine.ClockAlgusSekundidMax;

        //RESET SETUPS ADDON INIT
        BHEngine.minuAuto.setCrashed(false,11);
        // Hands start 0.1 low and rise onto the wheel over 50 steps.
        dosetKasiRoolile(true);
        BHEngine.minuAuto.setAkenKatki(0);
        BHEngine.minuAuto.doAvariiNurgadReset();

        BHEngine.AutoX = 0;
        BHEngine.iCloseUps = 0;
        BHEngine.AutoKiirus = 0;
        BHEngine.DistanceSpeedy = 0;

        // Dollars are reloaded from preferences, so fines charged last run, saved by doTrahv,
        // carry over.
        BHEngine.iDollarsEarned = Settingud.GetPrefInt("dollars",BHEngine.context);

        BHEngine.DistanceOpposite = 0;

        BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
        BHEngine.lx = 0;
        BHEngine.lz = -1;

        BHEngine.lx = 0;
        BHEngine.lz = -1;

        BHEngine.dzMaxI = 0;
        BHEngine.dzMaxI = 0;
        BHEngine.dzDistance = BHEngine.dzPikkus * 3;
        BHEngine.AutodXKylgSamm = 0;
        BHEngine.AutoXSamm = 0;

        if (BHEngine.bLogisse) System.out.println("T59 bAlgus l\u00e4heb trueks mTexture[0]" + mTexture[0]);
        BHEngine.ClockAlgus = 0;

        // The countdown runs while bAlgus is set; ClockAlgus counts ticks between display steps.
        BHEngine.ClockAlgus = BHEngine.ClockAlgusMax;
        BHEngine.ClockAlgusSekundid = BHEngine.ClockAlgusSekundidMax;

        BHEngine.ClockAlgusDisplayStatus = 0;
        BHEngine.bAlgus = true;
        BHEngine.AutoX = BHEngine.AutoXUusmang;
        BHEngine.minuAuto.setX(BHEngine.AutoX);
        BHEngine.iObjektiOsuti = 0;

        BHEngine.iOsutiLiitja = 0;
        BHEngine.iAarOsuti = 0;

        BHEngine.iOppositeBonus = 0;

        BHEngine.AutoZ = BHEngine.AutoZOrigin;
        BHEngine.bSpidokasUpdatetida = true;
        // Set to 6 and then replaced by autosidKohe further down; initAutod and the car loop use
        // the later value.
        BHEngine.autosidPraegu = 6;
        setRestartMootoriHaaled();
        BHEngine.bUusMang = false;

        BHEngine.minuAuto.nurkPooreSamm = 0;
        BHEngine.AutoXSamm = 0;
        BHEngine.Distance = 0;
        BHEngine.iAarOsuti = 0;
        // Extra cars are added each time Distance passes distanceNext, starting from
        // iAlgDistanceautodeta.
        BHEngine.distanceNext = BHEngine.iAlgDistanceautodeta;
        BHEngine.minuAuto.setReset();
        BHEngine.dzUdusus = BHEngine.dzUdususMin;
        BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
        // Number of cars in play for this run.
        BHEngine.autosidPraegu = BHEngine.autosidKohe;
        
        if (BHEngine.TEST == BHEngine.TESTPIDURAJAD || BHEngine.TEST == BHEngine.TESTPEALTVAADE ) {
            BHEngine.AutoX = BHEngine.AutoXTEST;
            BHEngine.minuAuto.setX(BHEngine.AutoX);
        }

        for (i = 0; i < BHEngine.dzPuuID.length; i++) {
            BHEngine.dzPuuID[i] = 0;
        }

        // initAutod prepares every slot up to autosid, so cars beyond autosidPraegu are ready when
        // ArvutaAutod adds them.
        initAutod();

        for (i = 0; i < BHEngine.autosidPraegu; i++) {

            // Each active car gets a new direction, is forced into lane 3 (the force is dropped
            // once Distance reaches 0.5 in doAutoVahedeKontroll), has its lights off and is
            // restarted beyond the farthest car in its direction.
            BHEngine.autod[i].SetNewSuundRnd(2,2,vVoimendi);

            BHEngine.autod[i].setbSundRida(3);
            BHEngine.autod[i].setbSundRida(true);
            BHEngine.autod[i].setEsituledSisse(false);
            BHEngine.autod[i].set2Realiseks();

            BHEngine.autod[i].restart(getMaxZ(BHEngine.autod[i].getSuund()),
                    BHEngine.minuAuto.get_Kiirus(),
                    BHEngine.autod[i].getAutoID(), iGetMoodsaidAutosid(),10, BHEngine.autod[i].ID);

            // Cars in direction 2 start a lane change toward 3 right away.
            if (BHEngine.autod[i].getSuund() == 2) {
                BHEngine.autod[i].setReaVahetus(90, 2, 3, (float) 0.06);
            }

            BHEngine.autod[i].set_Kiirus((float) 0.12);
            BHEngine.autod[i].getSuund();
            // A car restarting closer than fminZUuelAutol is moved forward by fminZUuelAutol plus
            // a random 0 to 19.
            if ((BHEngine.autod[i].get_Z()) < BHEngine.fminZUuelAutol) {
                BHEngine.autod[i].setZ(BHEngine.autod[i].get_Z()
                        + BHEngine.fminZUuelAutol
                        + r.nextInt(20));
            }
        }

        if (BHEngine.bLogisse) System.out.println("T59 bAlgus l\u00e4heb trueks millegip\u00e4rast");
        BHEngine.bAlgus = true;

        if (BHEngine.bLogisse) infoKoiAutod("M86");
    }

    private void initAutod() {

        // Creates missing car objects in every slot up to autosid and numbers each by its slot;
        // bKasRidaVaba compares these IDs to skip the car itself. Each car also gets a random
        // type, has its crash cleared and is set to z 0.
        for (int i = 0; i < BHEngine.autosid; i++) {

            if (BHEngine.autod[i]==null) {
                BHEngine.autod[i] = new Auto(BHEngine.AutodeVisibilityKaugus); 
                BHEngine.autod[i].doSetJalitusMaxKiirusKoef(BHEngine.fMaxJalitusKiiruskoef);
            }

            BHEngine.autod[i].ID = i;
            BHEngine.autod[i].setMaxAutoTyype(BHEngine.iAutoTyype + 1);
            BHEngine.autod[i].setAutoID(BHEngine.autod[i].getNewAutoID(0));
            BHEngine.autod[i].setKiirusKoef((float) 1.8);
            BHEngine.autod[i].setCrashed(false,75);
            BHEngine.autod[i].setZ(0);

            if (BHEngine.bYherealine ) {
                BHEngine.autod[i].set2Realiseks();
            }
        }
    }

    /**
     * Ramps BHEngine.fUdususAjutine over iSammeTehaUdususMax frames whenever the current segment's
     * fog flag changes: entering fog it climbs from 0 to dzUdusus, leaving fog it falls from its
     * current value to 0. E.g. dzUdusus 0.3 over 30 steps moves 0.01 per frame.
     */
    private void doCalculateFog() {

        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];

        if (upssudud) {		
            r.nextFloat();
        }

        // A change of fog flag since the last frame restarts the ramp with a new step; otherwise
        // the running ramp continues.
        if (BHEngine.bLastUdusus != upssudud) {		

            BHEngine.iSammeTehaUdusus = BHEngine.iSammeTehaUdususMax;

            if (upssudud) {
                BHEngine.fUdususSamm = BHEngine.dzUdusus / BHEngine.iSammeTehaUdusus;

                BHEngine.fUdususAjutine = 0;

            } else{
                BHEngine.fUdususSamm = -BHEngine.fUdususAjutine / BHEngine.iSammeTehaUdusus;

            }
        }

        if (BHEngine.iSammeTehaUdusus > 0) {
            BHEngine.fUdususAjutine = BHEngine.fUdususAjutine + BHEngine.fUdususSamm;
            BHEngine.iSammeTehaUdusus--;
        }

        BHEngine.bLastUdusus = upssudud;
    }

    /**
     * Variant with an explicit density, used by doKaugUdu with 0.2. In GL_EXP2 mode only the
     * density shapes the fog, so the start and end values set here do not affect it.
     */
    private void doFog(GL10 gl, float fudususaste) {

        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];

        if (upssudud || BHEngine.iSammeTehaUdusus > 0 || BHEngine.TEST == BHEngine.TESTFOG) {
            float[] fogColor = { 0.9f, 0.9f, 0.9f, 1.0f };

            gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
            gl.glFogf(GL10.GL_FOG_START, 10);
            gl.glFogf(GL10.GL_FOG_END, 20);
            gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);
            if (BHEngine.TEST == BHEngine.TESTFOG) {
                gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.dzUdususMax); 
            } else {
                gl.glFogf(GL10.GL_FOG_DENSITY, fudususaste); 
            }

            gl.glEnable(GL10.GL_FOG);
        }

    }

    private boolean isFog() {

        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];
        return true;
    }
    /**
     * Enables GL_EXP2 fog with the ramped density fUdususAjutine. When the conditions fail nothing
     * is disabled, so fog left on earlier stays on until doDisableFog.
     */
    private void doFog(GL10 gl) {
        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];
        // Besides the fog conditions, this also needs bTavaUduLubatud, which AutoVabaJooks sets
        // only once Distance is past 8, and it never applies in the brake-track test.
        if ((upssudud || BHEngine.iSammeTehaUdusus > 0 
                || BHEngine.TEST == BHEngine.TESTFOG)
                && BHEngine.TEST != BHEngine.TESTPIDURAJAD
                && bTavaUduLubatud) {
            float[] fogColor = { 0.5f, 0.5f, 0.5f, 1.0f }; 
            gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
            gl.glFogf(GL10.GL_FOG_START, 5);
            gl.glFogf(GL10.GL_FOG_END, 20);
            gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);
            if (BHEngine.TEST == BHEngine.TESTFOG) {
                gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.dzUdususMax); 
            } else {

                gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.fUdususAjutine); 

            }
            gl.glEnable(GL10.GL_FOG);
        }
    }

    private void doFogDynamic(GL10 gl, float fudususaste) {
        float[] fogColor = { 0.5f, 0.5f, 0.5f, 1.0f };
        gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);

        gl.glFogf(GL10.GL_FOG_START, 500);
        gl.glFogf(GL10.GL_FOG_END, 600);
        gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);

        gl.glFogf(GL10.GL_FOG_DENSITY, fudususaste);
        gl.glEnable(GL10.GL_FOG);
    }

    private void doDisableFog(GL10 gl) {
        gl.glDisable(GL10.GL_FOG);
    }
    /**
     * Called every frame from doClock: every 60 calls it runs doClockSek60Actions, and once
     * Distance is past 0.001 the hand animation advances one step.
     */
    private void doClock60Sekund(){
    	iClockSek60--;
        if (iClockSek60 <1 ) {
          iClockSek60=iClockSek60Max;
          doClockSek60Actions();
        	
        }
        if (BHEngine.Distance>0.001f)
			doLiigutaKasi();
    }
    /**
     * Runs every frame, but the block under kell < 0 runs only once per kellMax+1 = 11 frames;
     * every counter inside it (music, sound restart, countdown, game-over timer, traffic AI)
     * therefore counts ticks, not frames.
     */
    private void doClock() {
        kell--;
        doClock60Sekund();
        
        if (kell < 0) {
            kell = kellMax;
            soidumusaClock--;
            kellTest--;

            // In normal test mode, once the run has started, all cars are dumped to the log every
            // 11 ticks.
            if (BHEngine.TEST == BHEngine.TESTNORMAL) {
                if (BHEngine.Distance > (float) 0.01) {
                    // feel debug info
                    if (kellTest < 0) {
                        infoKoiAutod("M86");
                        kellTest = 10;
                    }
                }
            }
            // Debug line with police gap, object pointer, police speed, low-performance flag and
            // frame number.
            if (BHEngine.bFPSInfoClockil) {
                BHEngine.sGraafikaInfo = "polvahe:"
                        + Utils.FloatToStr(fVaheAutodel, 4)+
                        " iObj:"+BHEngine.iObjektiOsuti 
                        +" polspd:"+BHEngine.minuAuto.getIPolleriKiirus()
                        + " lowp:"+ Utils.BoolToStr(BHEngine.bLowPerf, 4) 
                        + " ifr:" + iframes;
            
                 
            }

            if (iSundReaClock>0) {
                iSundReaClock--;
            } else {
                iSundReaClock=iSundReaClockMax;

                iSundReaClockLeftOsuti = (int) (iSundReaClockMax *0.6F);
                iSundReaClockRightOsuti = (int) (iSundReaClockMax *0.8F);
            }
            // Values exactly 60 or 80 match neither test and give 0.
            iSundReaStatus = 0;
            if (iSundReaClock> iSundReaClockRightOsuti &&
                    iSundReaClock > iSundReaClockLeftOsuti ) {
                iSundReaStatus = 2;
            }
            if (iSundReaClock< iSundReaClockRightOsuti &&
                    iSundReaClock > iSundReaClockLeftOsuti ) {
                iSundReaStatus = 1;
            }
            
            // Test mode that starts a tunnel offence and police call immediately while no fine
            // runs; the counter check lets it trigger only while iTrahviStatusSamme is below 1.
            if (BHEngine.TEST == BHEngine.TESTNORMALTEST) {
                if (BHEngine.iTrahvStatus == 0) {
                    if (iTrahviStatusSamme < 1) {
                        iTrahviStatusSamme++;
                        bBadDriver = true;
                        bBadDriverTunnel = true;
                        bKutsuPolitsei = true;
                        bAlarmPeal = true;
                    }
                }
            }

            // startime iMootoriHaalteTaastamiseClock maandub pidevalt
            iMootoriHaaledSammeTeha--;
            // Every 201 ticks the engine and road sounds are restarted, unless crashed.
            if (iMootoriHaaledSammeTeha<0) {
                iMootoriHaaledSammeTeha=iMootoriHaalteTaastamineMax;
                if (!BHEngine.minuAuto.bCrashed)setRestartMootoriHaaled();
            }

            // While driving, sound volumes follow speed; after a crash iTimeForGameOver counts
            // ticks down and below 0 requests the end dialog and stops the music.
            if (!BHEngine.minuAuto.bCrashed) {
                muudaHeliVolumed();

            } else {
                BHEngine.iTimeForGameOver--;
                if (BHEngine.iTimeForGameOver<0) {
                    System.out.println("MK001 game over timer sai l\u00e4bi, tuleb dialoog");

                    BHEngine.bKasViskaDialogEtte = true;
                    Muusika.Stop();
                }
            }
            //algusklock miibib maha

            if (BHEngine.ClockAlgusSekundid > -1 && BHEngine.bAlgus) {
                BHEngine.ClockAlgus--;
    
                // Each time ClockAlgus drops below 0 the shown number ClockStatusTagurpidi goes
                // down one, stopping at -1. While the number is above 4 ClockAlgus reloads to 0,
                // so those steps pass one per tick; from 4 down it reloads with
                // ClockAlgusSekundidMax and the steps slow down.
                if (BHEngine.ClockAlgus < 0) {
                    // tee algusekraani klocki naitamine
                    if (BHEngine.ClockStatusTagurpidi > 4) {
                        BHEngine.ClockAlgus = 0;
                    } else {
                        BHEngine.ClockAlgus = BHEngine.ClockAlgusSekundidMax;
                    }
                    if (BHEngine.ClockStatusTagurpidi > -1) {
                        BHEngine.ClockStatusTagurpidi--;
                    } 
                }
            }

            // When the music timer runs out: on the right half of the road (AutoX > 0) past
            // Distance 3, one track plays at volume 0.9; otherwise one of two tracks is picked by
            // a coin flip at volume 0.1. bNoMusic only suppresses Play.
            if (soidumusaClock < 0) {
                soidumusaClock = soidumusaClockMax;

                if (BHEngine.AutoX > 0 && BHEngine.Distance >3) {
                    BHEngine.vol = (float) 0.90;
                    Muusika.setMusicOptions(BHEngine.context, false, BHEngine.vol, BHEngine.vol
                            , R.raw.beibi);                    
                    if (!BHEngine.bNoMusic) {
                        Muusika.Play();
                    }
                } else {
                    BHEngine.vol = (float) 0.10;
                    if (r.nextFloat() > (float) 0.5) {
                        Muusika.setMusicOptions(BHEngine.context, false, BHEngine.vol, BHEngine.vol
                                , R.raw.soiduajal);
                        if (!BHEngine.bNoMusic) {
                            Muusika.Play();
                        }
                    } else {
                        Muusika.setMusicOptions(BHEngine.context, false, BHEngine.vol, BHEngine.vol
                                , R.raw.intromuusika); 
                        if (!BHEngine.bNoMusic) {
                            Muusika.Play();
                        }
                    }

                }

            }

            // Rear-hit count decays by one per tick and is clamped to iTagantOtsaCounterMax.
            if (iTagantOtsaCouter > 0 ) {
                iTagantOtsaCouter--;
            }
            if (iTagantOtsaCouter > iTagantOtsaCounterMax) {
                iTagantOtsaCouter = 	iTagantOtsaCounterMax;
            }
            if (bAlarmPeal) {
                // The police are called only while iKutsuPoller is 0; UusMang resets it, and so
                // does a police car's call.
                if (iPolitseiCount ==0 && BHEngine.iKutsuPoller==0) {
                    bKutsuPolitsei= true;
                    BHEngine.iKutsuPoller++;
                }
            }

            // KORREKTOR iLowPerfomance
            if ((iGoodPerfomance + iLowPerfomance) > 10) {
                if (iLowPerfomance > iGoodPerfomance) {
                    BHEngine.bLowPerf = true;
                    BHEngine.bYksMaha = true;
                    iGoodPerfomance=0;
                    iLowPerfomance=0;
                } else {
                    BHEngine.bLowPerf = false;
                    iGoodPerfomance=0;
                    iLowPerfomance=0;
                }
                // LIIKLUSTIHEDUSE muutmine 			
                vVoimendiMax = BHEngine.autosidPraegu * (int) BHEngine.iVoimendiMax; 
                vVoimendiMin = (int) (BHEngine.autosidPraegu *BHEngine.iVoimendiMin);
            }

            // Per-tick work in order: traffic AI, then the player's indicators and light bar,
            // music and skid volume, speedometer with distance and score, sliding state, and the
            // dollar flag.
            doAutoVahedeKontroll();
            setTimeStop("Vahede kontr",3);
            BHEngine.minuAuto.doSuunakaRelee();
            doMinuSuunakaLylitused();
            doUpdateMuusikaVol();
            updateSpidokas();
            doUpdateKylglibisemine();
            doDollariKottArvutus();

            // Entering a tunnel only raises a start flag through dostartTunnelihaaledHPU; leaving
            // one stops the echo stream here directly.
            if (BHEngine.bTunnel) {
                if (!BHEngine.btunnelihaal) {
                    dostartTunnelihaaledHPU();
                }

            } else {
                if (BHEngine.btunnelihaal) {
                    Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
                    BHEngine.btunnelihaal=false;
                    if (BHEngine.bLogisse) System.out.println("T55 renderer.doClock() tunneliheli stoppi");
                }
            }

        }
    }
    private void dostartTunnelihaaledHPU() {
    	// Only raises BHEngine.bstartTunneliHaaled; the sound itself is not started here.
    	BHEngine.bstartTunneliHaaled = true;
    }
    private void muudaHeliVolumedHPU() {
    	BHEngine.bMuudaHeliVolumed = true;
    }
    private void setRestartMootoriHaaledHPU() {
    	BHEngine.bRestartMootoriHaaled = true;
    }
    //DollariKott arvutus
    private void doDollariKottArvutus() {
        // Raises the flag once Distance is past fNextDollarDistanc; the tunnel segment counts it
        // off iNextDollarCount and clears it.
        if (BHEngine.Distance > fNextDollarDistanc && !bNextDollarCountLugeda) {
            bNextDollarCountLugeda=true;

        }
    }

    /**
     * Minu auto külglibisemise ja selle heli (ketsi) seisundi uuendamine.
     */
    private void doUpdateKylglibisemine() {
        // Slide measure: |AutoXSamm|·speed·10, e.g. a step of 0.02 at speed 0.08 gives 0.016.
        // Above 0.01 with speed above 0.06 the car loses speed and a skid sound is requested.
        float fCheckKylg = Math.abs(BHEngine.AutoXSamm) * BHEngine.AutoKiirus * 10F;

        // auto hakkab liiga kiiresti külgsuunas libisema
        if (fCheckKylg > 0.01F && BHEngine.AutoKiirus > 0.06) {
            BHEngine.minuAuto.doHoogLangeb(true);
            if (BHEngine.TEST == 753 && BHEngine.minuAuto.iLibisebCount == 0)
                BHEngine.minuAuto.setLibisemineSisse(BHEngine.AutoXSamm);

            // Skid sound state: 0 silent, 1 requested, 2 playing, 3 stopping; only 0 moves to 1
            // here, so an ongoing skid is not restarted.
            if (BHEngine.minuAuto.iBlokkHeliStatus == 0)
                BHEngine.minuAuto.iBlokkHeliStatus = 1;
        } else if (BHEngine.minuAuto.iBlokkHeliStatus == 2) {
            // libisemine lõppes

            if (fCheckKylg < 0.02F && !BHEngine.nuppPidurAll) {
                // A playing skid stops when the slide eases below 0.02 without the brake held, or
                // when the car has almost stopped.
                BHEngine.minuAuto.iBlokkHeliStatus = 3;
            } else {
                if (BHEngine.AutoKiirus < 0.03F) {
                    // auto seisab
                    BHEngine.minuAuto.iBlokkHeliStatus = 3;
                    if (BHEngine.TEST == 753) BHEngine.minuAuto.doJarellibisemine();
                }
            }
        }
        // alustan libisemise heli
        if (BHEngine.minuAuto.iBlokkHeliStatus == 1) {
            // State 1 raises the restart flag for the skid sound and moves to 2 in the same call.
            setRestartKetsiHaaledHPU();
            BHEngine.minuAuto.iBlokkHeliStatus = 2;
        }
        // peatan libisemise heli
        if (BHEngine.minuAuto.iBlokkHeliStatus == 3) {
            // Volume is zeroed before the stream is stopped; a failure of the volume call is
            // ignored so Stop still runs and the state returns to 0.
            try {
                Heli.setVolumeLive(BHEngine.KETSI_HELIRIDA, 0f);
            }

            catch (Exception ex)
            {

            }

            Heli.Stop(BHEngine.KETSI_HELIRIDA);
            BHEngine.minuAuto.iBlokkHeliStatus = 0;
        }
    }

    /**
     * Suuna seisu järgi käivituvate vilkurite seadmine
     *
     */
    private void doMinuSuunakaLylitused() {

        // vilkur vaheldub punase ja sinise vahel

        if (bVilgub ^= true) {
            // Because bVilgub is flipped on every call, red and blue alternate on successive
            // calls.
            BHEngine.vilkurhalo.setTexture(trahvitekstuurid[tekstuurid.haloRED.getValue()]);
            itekst++;
            // itekst cycles through 1..11 and advances only on the red calls.
            if (itekst > 11)
                itekst = 1;
        } else {
            BHEngine.vilkurhalo.setTexture(trahvitekstuurid[tekstuurid.haloBLUE.getValue()]);

        }

        // ohutuled
        if (BHEngine.AutoX > 0.3F || BHEngine.minuAuto.bCrashed) {
            // Hazard lights go on when the player is right of 0.3 or crashed.
            BHEngine.minuAuto.setOhukadPeale(true);

        }

        // liikuva auto suunatuled

        else {
            if (!bOhukadPeale) BHEngine.minuAuto.setOhukadPeale(false);
            // Indicators follow the sideways step with a gap between on and off: the left one
            // comes on above 0.002 and goes off below -0.001; the right one comes on below -0.002
            // only when AutoX is left of -0.6, and goes off above 0.001.
            if (BHEngine.AutoXSamm > 0.002F) {
                BHEngine.minuAuto.setSuundVasak(true);
            }
            if (BHEngine.AutoXSamm < -0.002F && BHEngine.AutoX < -0.6F) {
                BHEngine.minuAuto.setSuundParem(true);
            }
            if (BHEngine.AutoXSamm > 0.001F) {
                BHEngine.minuAuto.setSuundParem(false);
            }
            if (BHEngine.AutoXSamm < -0.001F) {
                BHEngine.minuAuto.setSuundVasak(false);
            }
        }
    }

    /**
     * Muusika ja ketsi heli helitugevuse uuendamine
     */

    private void doUpdateMuusikaVol() {

        // auto kiirus
        if (BHEngine.AutoKiirus > 0.09F) {
            // auto kiireneb
            if (BHEngine.vol < 1.0F) {
                // The volume rises by 0.01 per call up to 1.0 and falls by half that rate down to
                // 0.1, so music never goes fully silent.
                BHEngine.vol += 0.01F;
                Muusika.setVolume(BHEngine.vol);
            }
        } else {
            if (BHEngine.vol > 0.1F) {
                BHEngine.vol -= 0.005F;
                Muusika.setVolume(BHEngine.vol);
            }
        }
        // ketsi heli
        if (BHEngine.minuAuto.iBlokkHeliStatus == 2 && !BHEngine.minuAuto.bCrashed) {
            Heli.setVolumeLive(BHEngine.KETSI_HELIRIDA, BHEngine.minuAuto.getfKetsiVolume());
        }
        BHEngine.minuAuto.doCountKetsiVoluum();

    }

    /**
     * Minu auto rea kontroll
     */

    private int iMinuAutoRida() {
        // Lane from AutoX: 0 left of the midpoint of the first two lane positions, 1 from there to
        // 0, 2 right of 0; exactly 0 gives 0. E.g. lane positions -1.2 and -0.4 give a boundary of
        // -0.8, so AutoX -0.5 is lane 1.
        int m = 0;
        // Midway between the first two lane positions, the boundary between lanes 0 and 1.
        float x1x2 = (BHEngine.autodeX[1] + BHEngine.autodeX[0]) / 2;
        if (BHEngine.AutoX > x1x2 && BHEngine.AutoX < 0)
            m = 1;
        if (BHEngine.AutoX > 0)
            m = 2;
        return m;
    }

    private void infoAuto(int autoind)
    {
        if (BHEngine.autod[autoind].x < -0.85F && BHEngine.autod[autoind].z < 25) {
            int ato = BHEngine.autod[autoind].autoTyyp;
        }
    }

    /**
     * Tagastab rea, kuhu mööda sõita, vastavalt minu auto arvatavale reale
     * ja kinni olevatele ridadele.
     */

    private int getMoodaSoiduRida() {
        // Lane for a police car to pass the player, from the player's estimated lane: 0 gives 1, 1
        // gives 2; 2 gives 3 if bRidaKinni[3] is set, else 1 if bRidaKinni[1] is set, else 0; 3
        // gives 1 if lane 1 or 2 is flagged, else 0; anything else gives 0.
        int mm = 1;
        int minuRida = BHEngine.minuAuto.getRidaArvatavMinuRida();
        switch (minuRida) {
            case 0:
                break;
            case 1:
                mm = 2;
                break;
            case 2:
                if (BHEngine.bRidaKinni[3])
                    return 3;
                if (BHEngine.bRidaKinni[1])
                    return 1;
                mm = 0;
                break;
            case 3:
                if (BHEngine.bRidaKinni[2] || BHEngine.bRidaKinni[1]) {
                    mm = 1;
                    break;
                }
                mm = 0;
                break;
            default:
                mm = 0;
                break;
        }

        return mm;
    }

	/**
	 * Traffic AI pass run once per doClock tick. For each active car it sets lane forcing and
	 * speed limit, tracks the alarmed police car, decides lane changes, braking and acceleration
	 * (including the police pursuit of the player), checks collisions with dangerous cars and
	 * between all nearby pairs, and sends strays back to their own lane.
	 */
	private void doAutoVahedeKontroll()
	{
		// Near the start of a run (Distance < 1), the police-count threshold is reset. Below
		// 0.5, every car is also forced into lane 3.
		if (BHEngine.Distance < 1)
		{
			iPolitseiCountMin = 0;
		}
		// A pending fine flag on the player is dropped once no fine sequence runs.
		if (BHEngine.minuAuto.bSaanTrahvi == true && BHEngine.iTrahvStatus == 0)
		{
			BHEngine.minuAuto.setSaanTrahvi(false);
		}
		
		ivasakCount = 0; //Mis toimub vasakul real
		iParemCount = 0; //Mis toimub paremal real
 		// Lane 3 is assumed free until a car in direction 3 is found in range.
 		bRida3VabaLastResult = bRida3Vaba;
										
		bRida3Vaba = true;
		iRidaBMW = 1; // Paneme aluseks mingi rea
		
		// Segment drawing zeroes the limit each frame and sets it only near a sign, so it is
		// raised to at least 70 here before cars receive it.
		if (BHEngine.iKiirusPiirang < 70)
		{
			BHEngine.iKiirusPiirang = 70;
		}
		
		// While a fine sequence runs the player's car keeps losing speed.
		if (BHEngine.iTrahvStatus > 0)
		{
			BHEngine.minuAuto.doHoogLangeb(true);
		}
		
		//Need väärtused jäävad eelmisest autost järgmisele alles
		int iSuund2 = 0;
		int iEesAuto = 0;
		int ridaVaba = -1;
		int iTest = -1;
		
		// An exception while handling one car is caught below and skips the rest of that car's
		// decisions, but the collision section after the catch still runs for it.
		for (int i = 0; i < BHEngine.autosidPraegu; i++)
		{
			
			try{
				
				// Before Distance 0.5 every car is kept in lane 3; afterwards the force is
				// released.
				if (BHEngine.Distance < 0.5f)
				{
					BHEngine.autod[i].setbSundRida(3);
					BHEngine.autod[i].setbSundRida(true);
				}
				else
				{
					BHEngine.autod[i].setbSundRida(false);
				}
				

				BHEngine.autod[i].doSetKiirusPiirang(BHEngine.iKiirusPiirang);
				
				
				// Each alarmed police car overwrites iRidaBMW, iRidaMina and fVaheAutodel, so with
				// several of them the cars later in the loop see the last one's values.
				if (BHEngine.autod[i].bIsPolitseiTyypiAuto())
				{
					if ( BHEngine.autod[i].bAlarmSees == true)
					{
						iRidaBMW = BHEngine.autod[i].getRidaArvatavMinuRida();
						
						iRidaMina = BHEngine.minuAuto.getRidaArvatavMinuRida();
						
						fVaheAutodel = getVahePolitseiMinuAuto(BHEngine.autod[i].get_Z(),BHEngine.AutoZ);
					}
				}
				
				
				// While the alarm is on or the player is in a tunnel, civilian cars move toward
				// the road edge using the police gap.
				if (BHEngine.autod[i].bVisible() && !BHEngine.autod[i].bIsPolitseiTyypiAuto() && !BHEngine.autod[i].bCrashed )
				{
					if (bAlarmPeal == true || BHEngine.bTunnel == true)
					{
						BHEngine.autod[i].votaTeeAarde(fVaheAutodel,BHEngine.bTunnel);
					}
					
					if (BHEngine.autod[i].getSuund() == 3)
					{
						if (BHEngine.autod[i].get_Z()< 20  && BHEngine.autod[i].get_Z() > 3)
						{
							bRida3Vaba = false;
						}
					}
				}
					
					
				// Counts cars by origin direction for respawning; the counts are reset at the
				// start of the pass.
				if (BHEngine.autod[i].getiSuundOrigin() > 1 )
				{
					ivasakCount++;
				}
				else
				{
					iParemCount++;
					
				}
				
				// Every visible police car passes its speed to the player's car; the last one in
				// the loop wins.
				if (BHEngine.autod[i].bIsPolitseiTyypiAuto())
				{
					if (BHEngine.autod[i].bVisible)
					{
						BHEngine.minuAuto.doSetPolleriKiirus(BHEngine.autod[i].getiKiirus());
					}
				}
				
				
				// While police are requested or the alarm is on, visible, uncrashed police cars
				// turn their sirens on; below, with the alarm off, every siren is switched off.
				if (bKutsuPolitsei == true || bAlarmPeal == true)
				{
					if (BHEngine.autod[i].bVisible() && BHEngine.autod[i].bIsPolitseiTyypiAuto() == true && BHEngine.autod[i].bCrashed == false)
					{
						BHEngine.autod[i].setAlarmSees(true);
					}
				}
				
				if (bAlarmPeal == true)
				{
					if (BHEngine.autod[i].bAlarmSees == false)
					{
						if (BHEngine.autod[i].bIsPolitseiTyypiAuto())
						{
							BHEngine.autod[i].setAlarmSees(true);
						}
					}
				}
				else
				{
					if (BHEngine.autod[i].bAlarmSees == true)
					{
						BHEngine.autod[i].setAlarmSees(false);
					}
					
				}

				
				// Direction 1 cars closer than 15 that are not accelerating, not changing lane and
				// not police get an acceleration order.
				if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].get_Z() < 15 && BHEngine.autod[i].bKiirendusSees == false)
				{
					if (BHEngine.autod[i].bReaVahetusSees == false && BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
					{
						BHEngine.autod[i].setKiirendamine(10,14);
					}
				}
				
				// Car types above 4 in directions 0 to 1 run their indicator relay and switch
				// logic.
				if (BHEngine.autod[i].getAutoID() > 4 && BHEngine.autod[i].getiSuundOrigin() < 2)
				{
					BHEngine.autod[i].doSuunakaRelee();
					BHEngine.autod[i].doSuunakateLylitused(21);
					
				}
				BHEngine.autod[i].getSuund();

				
				try
				{
					// A car still moving sideways without an active lane change gets one, using
					// iSuund2, the direction of the previous car in the loop.
					if (!BHEngine.autod[i].bCrashed && BHEngine.autod[i].getXSamm() != 0 && !BHEngine.autod[i].bReaVahetusSees)
					{
						BHEngine.autod[i].setReaVahetus(57,iSuund2,BHEngine.autod[i].getSuund(),BHEngine.autod[i].get_Kiirus());
					}
					
					if (BHEngine.autod[i].bTuledPolevad == true)
					{
						BHEngine.autod[i].doVilgutaEsitulesid();
					}
					
					// Oncoming cars of type under 6 within 60 turn their headlights on only while
					// the player is right of -0.4; otherwise every car's headlights are off.
					if (BHEngine.AutoX > -0.4f)
					{
						if (BHEngine.autod[i].autoTyyp < 6 && BHEngine.autod[i].getSuund() > 1 && BHEngine.autod[i].get_Z() < 60 && BHEngine.autod[i].bTuledPolevad == false)
						{
							BHEngine.autod[i].setEsituledSisse(true);
						}
					}
					else
					{
						BHEngine.autod[i].setEsituledSisse(false);
					}
					
					// Result: index of the blocking car in the same direction, 99 when the
					// player's car is the blocker, or -1 for none.
					iTest = bKasAutolKeegiEes(i,BHEngine.autod[i].x, BHEngine.autod[i].z);
				}
				catch (Exception e)
				{
					//Ees olevat autot ei leitud, ülejäänud kontroll jääb vahele
					iTest = -1;
					throw e;
				}
				
				
				// Indices up to autosidPraegu are treated as cars and their type is passed on; 99
				// passes the player's car type; anything else clears the car ahead.
				if (iTest > -1 && iTest < BHEngine.autosidPraegu + 1)
				{
					BHEngine.autod[i].doSetAutoEes(BHEngine.autod[iTest].autoTyyp);
				}
				else
				{
					if (iTest == 99) //99 tähendab minu autot
					{
						BHEngine.autod[i].doSetAutoEes(BHEngine.minuAuto.getAutoID());
						
					}
					else
					{
						BHEngine.autod[i].doSetAutoEes(-1);
					}
				}
				
				iSuund2 = BHEngine.autod[i].getSuund();
				
				// iEesAuto is the lane to head for: direction 0 goes to 1, direction 2 to 3,
				// direction 3 to 2. Direction 1 blocked by the player goes to 1 with left-hand
				// traffic, otherwise to 2 outside a tunnel and 0 inside; blocked by another car,
				// type 7 goes to 2 and others to 0.
				if (iSuund2 == 0 )
				{
					iEesAuto = 1;
				}
				else if (iSuund2 == 1)
				{
					// With the player less than 7 ahead, a police car heads for the passing lane,
					// while a civilian car that was already returning to lane 1 cancels that
					// change. It then brakes in a tunnel, or outside one changes to the passing
					// lane at 70% of the player's speed.
					if (iTest == 99)
					{
						if ((BHEngine.AutoZ - BHEngine.autod[i].get_Z()) < 7)
						{
		    				if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true)
		    				{
								BHEngine.autod[i].setReaVahetus(40,2,getMoodaSoiduRida(), BHEngine.AutoKiirus);
		    				}
	    					
	    					if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].getTargetSuund() == 1 && BHEngine.autod[i].bReaVahetusSees == true && BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
		    				{
		    					BHEngine.autod[i].setReavahetusValja();
		    					if (BHEngine.bTunnel)
		    					{
		    						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true)
		    						{
		    	    					BHEngine.autod[i].setPidurdamine(60,false);
		    						}
		    						else
		    						{
		    							BHEngine.autod[i].setPidurdamine(60,false);
		    						}
	    						}
		    					else
		    					{
		    						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
		    						{
		    							BHEngine.autod[i].setReaVahetus(60,BHEngine.autod[i].getSuund(),getMoodaSoiduRida(), BHEngine.AutoKiirus*0.7f);
		    						}
		    					}
		    				}
						}
					
						if (BHEngine.bVasakPoolneLiiklus == true)
						{
							iEesAuto = 1;
						}
						else
						{
							if (BHEngine.bTunnel != true )
							{
								iEesAuto = 2;
							}
							else
							{
								iEesAuto = 0;
							}
							
						}
					}
					else
					{
						if (BHEngine.autod[i].getAutoID() == 7)
						{
							iEesAuto = 2;
						}
						else
						{
							iEesAuto = 0;
						}
					}
				}
				else
				{
					if (iSuund2 == 2)
					{
						iEesAuto = 3;
					}
					else
					{
						if (iSuund2 == 3 )
						{
							iEesAuto = 2;
						}
					}
				}
				
				
				// The pursuit below runs for any car with its siren on and works from
				// fVaheAutodel, the gap of the last alarmed police car seen in this pass.
				if (BHEngine.autod[i].bAlarmSees == true) 
				{
					infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoZ);
					
					if (BHEngine.autod[i].bOtseSoitLaksValja == true)
					{
						if (fVaheAutodel > 1.0f)
						{
							// When the police car is still in another lane but already heading for
							// the player's lane, the siren plays when Ytle allows it for a 5000 ms
							// interval, louder the nearer the car: full at gap 0, silent at 7.
							if (iRidaBMW != iRidaMina && BHEngine.autod[i].getTargetSuund() == iRidaMina && BHEngine.autod[i].isReaVahetus())
							{
								if (BHEngine.autod[i].Ytle(BHEngine.HELI_POLLERVIUVIU_ID,5000))
								{
									BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_POLLERVIUVIU_ID,getVolumeMono(fVaheAutodel,7));
								}
								
							}
						}
						
						// Same lane and more than 1 ahead: the police car holds straight and the
						// stop logic matches speed to make the player stop.
						if (iRidaBMW == iRidaMina && fVaheAutodel > 1.0f)
						{
								BHEngine.autod[i].setSoidaOtse(20);
								doAutoStopSystem(i,fVaheAutodel);
						}
						
						// Closing in from ahead: a police car not braking, more than 5 ahead of
						// the player and faster than 70% of the player's speed turns into the
						// player's lane, or runs the stop logic when already there.
						if (BHEngine.autod[i].bPidurdab == false && BHEngine.autod[i].get_Z() > BHEngine.AutoX && BHEngine.autod[i].get_Z() - BHEngine.AutoZ  > 5
								&& BHEngine.autod[i].get_Kiirus() > (BHEngine.AutoKiirus*0.7f))
						{
							if (iRidaBMW != iRidaMina)
							{
								doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);
							}
							else
							{
								doAutoStopSystem(i,fVaheAutodel);
							}
						}
						else
						{
							// Just ahead of the player (1 to 4 units, under 2 sideways) with the
							// player below four times fTrahviSaamiseKiirus: the police car brakes
							// and itrahvSammeTeha = 1 lets ArvutaAutod raise the fine to stage 1
							// later this frame, if the player is then slower than
							// fTrahviSaamiseKiirus.
							if (BHEngine.autod[i].get_Z() - BHEngine.AutoZ  < 4 &&  BHEngine.autod[i].get_Z() >  BHEngine.AutoZ + 1 && Math.abs(BHEngine.autod[i].get_X()- BHEngine.AutoX) < 2.0f)
							{
								if (BHEngine.AutoKiirus < BHEngine.fTrahviSaamiseKiirus*4 )
								{

									if (BHEngine.iTrahvStatus == 0 )
									{
										if (BHEngine.autod[i].bCrashed == false && BHEngine.minuAuto.bCrashed == false)
										{
											BHEngine.autod[i].setPidurdamine(30,false);
											if (BHEngine.bDebugMode == true)
											{
												System.out.println("M59 trahvikvitung");
											}
											itrahvSammeTeha = 1;
										}
									}
									else
									{
										// At stage 3 the alarm ends and the police car releases
										// its brake and drives off.
										if (BHEngine.iTrahvStatus == 3)
										{
											bAlarmPeal = false;
											BHEngine.autod[i].setPidurdamineValja();
											BHEngine.autod[i].setKiirendamine(90,28);
								 		}
									}
								}
							}
						}
						 
						
						// Beyond 3.6 the police car only changes toward the player's lane; closer,
						// a car ahead stops the player in the same lane or turns in or accelerates
						// by gap, and a car behind overtakes via getMoodaSoiduRida.
						if (fVaheAutodel > 3.6f)
						{
							if (iRidaBMW !=  iRidaMina)
							{
								infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoX);
								doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);	
										
							}
						}
						else
						{
						
							if (BHEngine.autod[i].get_Z() > BHEngine.AutoZ) //kui meist ees
							{
								if (iRidaBMW  == iRidaMina)
								{
									// Both branches hold straight and stop the player; only the
									// second, when the gap is 4 or more or the player is not 20%
									// faster, adds the stop call when Ytle allows it every 3000
									// ms.
									if (fVaheAutodel < 4 && BHEngine.AutoKiirus > BHEngine.autod[i].get_Kiirus() * 1.2f)
									{
										BHEngine.autod[i].setSoidaOtse(20);
										doAutoStopSystem(i,fVaheAutodel);
									}
									else
									{
										BHEngine.autod[i].setSoidaOtse(20);
										doAutoStopSystem(i,fVaheAutodel);
										if (BHEngine.autod[i].Ytle(BHEngine.HELI_POLLERSTOP_ID,3000))
										{
											BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_POLLERSTOP_ID,getVolumeMono(fVaheAutodel,7));
											if (BHEngine.bLogisse) System.out.println("N100 viuSTOP 2");
										}
									}
								}
								else
								{
									if (iRidaBMW  > 2  )
									{
									
										if (fVaheAutodel > 5)
										{
											doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);
										}
										else
										{
												BHEngine.autod[i].setKiirendamine(10,31);
										}
										
									}
									else
									{
									
										if (iRidaBMW  != iRidaMina  )
										{
										
											if (fVaheAutodel > 5)
											{
												doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);
											}
											else
											{
													BHEngine.autod[i].setKiirendamine(10,33);
											}
											
										}
										else
										{
													if (iRidaBMW  == iRidaMina)
													{
														doAutoStopSystem(i,fVaheAutodel);
													}
													else
													{
														doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);
													}
										}
									}
								}
							}
							else
							{
								iMoodaSRida = getMoodaSoiduRida();
								
								//Võtame mööda
								if (iRidaBMW != iMoodaSRida )
								{
									// In a tunnel the overtake only goes into lane 0 or 1.
									if (iMoodaSRida<= 1 || ( BHEngine.bTunnel == false && bTunnel == false ))
									{
										BHEngine.autod[i].setReaVahetus(45,1,getMoodaSoiduRida(), BHEngine.AutoKiirus);
									}
								}
									
								doReguleeriMooduvaBMWKiirus(i);
							}

						}
					}
					

					// After a finished lane change the pursuit is re-evaluated with fresh lane
					// estimates.
					if (BHEngine.autod[i].bReaVahetusTehtud == true)
					{
								if (fVaheAutodel > 3.6f)
								{
									
									iRidaBMW = BHEngine.autod[i].getRidaArvatavMinuRida();
									iRidaMina = BHEngine.minuAuto.getRidaArvatavMinuRida();
									if (iRidaBMW != iRidaMina)
									{
										infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoX);
										doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
									}
									else
									{
										BHEngine.autod[i].setSoidaOtse(20);
										doAutoStopSystem(i,fVaheAutodel);
									}
								}
								else
								{
									// Police car behind the player: with more than 2 of gap it
									// overtakes through the passing lane (only lanes 0 to 1 in a
									// tunnel) after dropping any hold-straight order; nearer, it
									// accelerates.
									if (BHEngine.autod[i].get_Z() < BHEngine.AutoZ )
									{
										
										if (getVahePolitseiMinuAuto(BHEngine.autod[i].get_Z(),BHEngine.AutoZ) > 2.0f )
										{
											iRidaBMW = BHEngine.autod[i].getRidaArvatavMinuRida();
											iRidaMina = BHEngine.minuAuto.getRidaArvatavMinuRida();
											
											iMoodaSRida = getMoodaSoiduRida();
											doReguleeriMooduvaBMWKiirus(i);
											
											if (iSuund2 == iRidaMina)
											{
												if (BHEngine.autod[i].bOtse == true)
												{
													BHEngine.autod[i].setOTseSoitTyhistada();
												}
												
												
												if ((BHEngine.bTunnel == false || iMoodaSRida <= 1))
												{
													BHEngine.autod[i].setReaVahetus(60,1,iMoodaSRida, BHEngine.AutoKiirus);
												}
											}
											else
											{
												infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoZ)	;
											}
										}
										else
										{
											BHEngine.autod[i].setKiirendamine(20,41);
											doReguleeriMooduvaBMWKiirus(i);
										}
									}
									else
									{
										infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoZ);
										
										if (iRidaBMW == iRidaMina)
										{
											doAutoStopSystem(i,fVaheAutodel);
										}
										else
										{
											doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
										}
									}
								}
							
							// A car slower than 90% of the player's speed: a police car ahead
							// stops the player or turns in, a police car behind changes to the
							// passing lane, a civilian accelerates.
							if (BHEngine.autod[i].get_Kiirus() < BHEngine.AutoKiirus*0.9f )
							{
								if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true)
								{
									if (BHEngine.autod[i].get_Z() > BHEngine.AutoZ)
									{
										if (iRidaBMW == iRidaMina)
										{
											doAutoStopSystem(i,fVaheAutodel);
										}
										else
										{
											doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
										}
									}
									else
									{
										BHEngine.autod[i].setReaVahetus(40,iRidaBMW,getMoodaSoiduRida(), BHEngine.AutoKiirus);
									}
								}
								else
								{
									BHEngine.autod[i].setKiirendamine(30,43);
								}

							}
							
							
							// A civilian in direction 1 on the left half, more than 2 ahead of a
							// player who is between -1 and 0, brakes to make room.
							if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].get_X() < 0 && BHEngine.autod[i].get_Z() > BHEngine.minuAuto.get_Z() + 2  && BHEngine.minuAuto.get_X() < 0 && BHEngine.minuAuto.get_X() > -1 )
							{
								if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
								{
									BHEngine.autod[i].setPidurdamine(60,false);
								}
							}
							 
							
					}
					
					
					if (BHEngine.autod[i].bKiirendusLoppes == true)
					{
						
						// After an acceleration ends, a police car more than 15 behind in the
						// player's lane accelerates again; in another lane it turns in once the
						// gap is over 3, otherwise keeps accelerating.
						if (BHEngine.autod[i].get_Z() < -15 && iRidaBMW == iRidaMina)
						{
							BHEngine.autod[i].setKiirendamine(60,45);
						}
							
						if (iRidaBMW != iRidaMina)
						{
							if (fVaheAutodel > 3.0f)
							{
								doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
							}
							else
							{
								BHEngine.autod[i].setKiirendamine(60,49);
							
							}

						}
					}
				}
				
				
				// A blocked car not mid lane change looks for room: ridaVaba is the index of a car
				// beside it in lane iEesAuto, or -1 for none, and is forced to -1 when the blocker
				// is the player.
				if (iTest > -1 && iTest != i && BHEngine.autod[i].bReaVahetusSees == false)
				{
					ridaVaba = bKasRidaVaba(i,iEesAuto);
					if (iTest == 99)
					{
						ridaVaba = -1;
					}
					
					// With the target lane free, the car changes lane in a way that depends on the
					// target lane and the blocker; below, an occupied lane means braking instead.
					if (ridaVaba == -1)
					{
						if (BHEngine.autod[i].getAutoID() == 7)
						{
							BHEngine.autod[i].bIsPolice();
						}
						
						// Since iTest is above -1 here, this branch takes iEesAuto 0 or 3. Target
						// 0 always leads to a change; target 3 only when the car is neither
						// mid-change nor crashed. A police car in a tunnel is not sent to a lane
						// above 1.
						if (iEesAuto != 1 && (iEesAuto != 2 || iTest == -1))
						{
							BHEngine.autod[i].getAutoID();
							if (iEesAuto != 0 && (iEesAuto != 3 || BHEngine.autod[i].bReaVahetusSees || BHEngine.autod[i].bCrashed))
							{
								BHEngine.autod[i].getAutoID();
							}
							else
							{
								BHEngine.autod[i].bIsPolice();
								if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
								{
									BHEngine.autod[i].setReaVahetus(96,iSuund2,iEesAuto,BHEngine.autod[i].get_Kiirus());
								}
							}
						}
						else if (iMinuAutoRida() == iEesAuto)
						{
							// Target lane equals the player's lane: with more than
							// AutodeZPikivaheMin between car and player, the car changes lane at
							// 90% of the blocker's speed, or of the player's speed when the player
							// is the blocker outside a tunnel. In a tunnel with the player
							// blocking, the car brakes and drives straight.
							if (iTest == 99)
							{
								BHEngine.autod[i].getAutoID();
							}
							
							if (Math.abs(BHEngine.AutoZ - BHEngine.autod[i].get_Z()) > BHEngine.AutodeZPikivaheMin)
							{
								if (iTest != 99)
								{
									BHEngine.autod[i].bIsPolice();
									BHEngine.autod[i].setReaVahetus(60,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus()*0.9f);
								}
								else if (!BHEngine.bTunnel)
								{
									if (BHEngine.autod[i].autoTyyp == 7)
									{
										BHEngine.autod[i].get_Z();
									}
									BHEngine.autod[i].bIsPolice();
									BHEngine.autod[i].setReaVahetus(62,iSuund2,iEesAuto,BHEngine.AutoKiirus*0.9f);
								}
								else
								{
									BHEngine.autod[i].bIsPolitseiTyypiAuto();
									BHEngine.autod[i].setPidurdamine(60,true);
									BHEngine.autod[i].doOtseSoit();
								}
							}
						}
						else if (iTest != 99)
						{
							// A car blocked by another car changes lane at that car's speed;
							// origin direction above 1 does so into lane 3 always and into others
							// only with two-lane roads, direction 0 to 1 only with two-lane roads.
							if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
							{
								if (BHEngine.autod[i].getiSuundOrigin() > 1)
								{
									if (iEesAuto == 3)
									{
										BHEngine.autod[i].setReaVahetus(70,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus());
									}
									else if (!BHEngine.bYherealine)
									{
										BHEngine.autod[i].setReaVahetus(40,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus()*0.9f);
									}
								}
								else if (!BHEngine.bYherealine)
								{
									BHEngine.autod[i].setReaVahetus(60,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus());
								}
							}
						}
						else if (BHEngine.autod[i].get_Kiirus() < BHEngine.AutoKiirus)
						{
							// Blocked by a player who is faster: type 7 also accelerates, and the
							// car changes lane at 1.5 times the player's speed.
							if (BHEngine.autod[i].getAutoID() == 7)
							{
								BHEngine.autod[i].setKiirendamine(30,52);
							}
							if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
							{
								BHEngine.autod[i].setReaVahetus(84,iSuund2,iEesAuto,BHEngine.AutoKiirus*1.5f);
							}
							BHEngine.autod[i].bIsPolice();
						}
						else
						{
							BHEngine.autod[i].getAutoID();
							// With its siren on, a car behind a player on the left half, itself
							// left of 0.2 and not mid-change, heads for iEesAuto; a car without
							// siren changes at 80% of the player's speed.
							if (BHEngine.autod[i].bAlarmSees)
							{
								if (BHEngine.autod[i].get_Z() < BHEngine.minuAuto.get_Z() && BHEngine.AutoX < 0 && !BHEngine.autod[i].isReaVahetus() && BHEngine.autod[i].get_X() < 0.2f)
								{
									BHEngine.autod[i].isReaVahetus();
									if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
									{
										BHEngine.autod[i].setReaVahetus(60,1,iEesAuto,BHEngine.AutoKiirus);
									}
								}
							}
							else if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
							{
								BHEngine.autod[i].setReaVahetus(46,iSuund2,iEesAuto,BHEngine.AutoKiirus*0.8f);
							}
						}
					}
					else
					{
						// Target lane occupied: the car brakes, and a police car outside a tunnel
						// blocked by another car moves to lane 2.
						if (iTest == 99)
						{
							BHEngine.autod[i].getAutoID();
						}
						BHEngine.autod[i].setPidurdamine(30,true);
						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() && iTest != -1 && iTest != 99 && ridaVaba != -1 && !bTunnel && !BHEngine.bTunnel)
						{
							BHEngine.autod[i].setReaVahetus(70,iRidaBMW,2,0.04f);
						}
					}
				}
				else if (BHEngine.autod[i].getAutoID() == 7 && BHEngine.autod[i].get_Z() < BHEngine.AutoZ && BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].getTargetSuund() == 1 && BHEngine.autod[i].bReaVahetusSees == true)
				{
					// A type 7 car behind the player that was returning to lane 1 cancels the
					// change.
					BHEngine.autod[i].bIsPolice();
					BHEngine.autod[i].setReavahetusValja();
				}
				
			}
			catch (Exception e)
			{
				//Vigase auto ülejäänud kontroll jääb selles tsüklis vahele
			}
			

			// A car with another car ahead brakes if not already braking, and the pair is
			// crash-checked when the car is visible.
			if (iTest > -1 && iTest != i  && iTest != 99)
			{
				try
				{
					if (BHEngine.autod[i].bPidurdab == false)
					{
						BHEngine.autod[i].bIsPolitseiTyypiAuto();
						BHEngine.autod[i].setPidurdamine(60,true);
					}
				}
				catch (Exception e)
				{
				}
				
				if (BHEngine.autod[i].bVisible() == true)
				{
					if (iTest != 99)
					{
						calculateAutodeCrashid(i, iTest);
					}
				}
			}
			else if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].z > BHEngine.AutoZ + 0.7f && BHEngine.autod[i].z < 10  &&  BHEngine.autod[i].get_X() < 0)
			{
				// A direction 1 car just ahead of the player on the left half checks lane 0: if
				// nothing is beside it, it moves there at top speed unless its siren is on;
				// otherwise a civilian, or a police car while the alarm is off, drives straight
				// for 30.
				ridaVaba = bKasRidaVaba(i,0);
				if (ridaVaba == -1 )
				{
					if (BHEngine.autod[i].bAlarmSees == false)
					{
						BHEngine.autod[i].setReaVahetus(57,1,0,BHEngine.autod[i].getMaxKiirus());
					}
				}
				else
				{
					if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
					{
						BHEngine.autod[i].setSoidaOtse(30);
					}
					else
					{
						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true && bAlarmPeal == false)
						{
							BHEngine.autod[i].setSoidaOtse(30);
						}
					}
				}
			}
			else
			{
				ridaVaba = -1;
			}
			
			
			// Oncoming direction 2 cars with no car beside them are sent to lane 3, except police
			// in a tunnel; every car not mid-change then corrects its speed.
			if (BHEngine.autod[i].bReaVahetusSees == false)
			{
				if ( iSuund2 == 2 && ridaVaba == -1)
				{
					BHEngine.autod[i].bIsPolice();
					if ( BHEngine.bTunnel == false || BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
					{
						BHEngine.autod[i].setReaVahetus(85,iSuund2,3,BHEngine.autod[i].getMaxKiirus());
					}
				}
				
				BHEngine.autod[i].doKorrigeeriKiirust();
			}
			
			// The danger list is kept in step with each car's bOhtlik flag.
			if (BHEngine.autod[i].bOhtlik == true) setOhtlikAuto(i);
			else tyhistaOhtlikAuto(i);
			
			//Ohtlike autode kokkupõrke kontroll
			for (int ii = 0; ii < iOhtlikAuto.length; ii++)
			{
				int iOhtlik = iOhtlikAuto[ii];
				if (iOhtlik != -1 && i != iOhtlik && BHEngine.autod[i].getiSuundOrigin() > 1 && BHEngine.autod[i].get_Z() > -1)
				{
					BHEngine.iCalculatesStatus = -1;
					calculateAutodeCrashid(i, iOhtlikAuto[ii]);
				}
			}
			
			
			//Kõigi nähtavate autode omavaheline kokkupõrke kontroll
			for (int j = 0; j < BHEngine.autosidPraegu; j++)
			{
				int iSIDfail1 = BHEngine.autod[j].getAutoID();
				float fTestX1E = BHEngine.autod[j].get_Z();
				float fTestX1X = BHEngine.autod[j].get_X();
				float fTestX1K = Math.abs(BHEngine.autod[j].get_Kiirus());

				// Pairs are tested in both orders: first car within z 2 to 50, second within 2 to
				// 60, one of them faster than 0.03, closer than AutodeZPikivaheMin along z and 1.2
				// sideways, and the second's recorded crash partner differing from the first's
				// type. This sits inside the per-car loop, so it repeats autosidPraegu times per
				// pass.
				if ( BHEngine.autod[j].bVisible()  && fTestX1E < 50 && fTestX1E > 2)
				{
					for (int k = 0; k < BHEngine.autosidPraegu; k++)
					{
						if (j != k)
						{
							int iSIDfail2 = BHEngine.autod[k].getiCrashiaID();
							float fKiirus2 = Math.abs(BHEngine.autod[k].get_Kiirus());
							float fTestX2E = BHEngine.autod[k].get_Z();
							float fTestX2X = BHEngine.autod[k].get_X();
							
							if (BHEngine.autod[k].bVisible() && (fTestX1K  > 0.03f || fKiirus2 > 0.03f)  && ((fTestX2E > 2 && fTestX2E < 60))
									&& (iSIDfail1 != iSIDfail2 || iSIDfail1 == -1 && iSIDfail2 == -1)
									&& (( Math.abs(fTestX1E  - fTestX2E) < BHEngine.AutodeZPikivaheMin) && (Math.abs(fTestX2X - fTestX1X) < 1.2f)))
							{
								BHEngine.iCalculatesStatus = -1;
								if (BHEngine.autod[j].bCrashed == false || BHEngine.autod[k].bCrashed == false)
								{
									calculateAutodeCrashid(j, k);
								}
								if (BHEngine.iCalculatesStatus != -1)
								{
									if (BHEngine.autod[k].getAutoID() == 7 || BHEngine.autod[j].getAutoID() == 7 )
									{
										infoAutod(j,k);
									}
									
								}	
								
								BHEngine.iCalculatesStatus = -1;
							}
						}
					}
				}
			}
			
			
			// A car outside its own lane: a police car more than 7 ahead turns toward the player
			// while its siren is on, otherwise returns to its origin lane; other types accelerate
			// and hold straight while iOtseSoita is set, or else return to their origin lane when
			// neither holding straight nor mid-change.
			if (!BHEngine.autod[i].bKasOmaReas())
			{
				if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].bIsPolitseiTyypiAuto() && BHEngine.autod[i].get_Z() - BHEngine.AutoZ > 7)
				{
					if (BHEngine.autod[i].bAlarmSees)
					{
						doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
					}
					else
					{
						BHEngine.autod[i].setReaVahetus(194,1,BHEngine.autod[i].getiSuundOrigin(),BHEngine.autod[i].get_Kiirus());
					}
				}
				
				if (BHEngine.autod[i].getAutoID() != 7)
				{
					if (BHEngine.autod[i].iOtseSoita > 0)
					{
						BHEngine.autod[i].setKiirendamine(240,53);
						if (BHEngine.autod[i].iOtseSoita > 0)
						{
							BHEngine.autod[i].setSoidaOtse(BHEngine.autod[i].iOtseSoita);
						}
					}
					else if (!BHEngine.autod[i].bOtse && !BHEngine.autod[i].bReaVahetusSees)
					{
						BHEngine.autod[i].setReaVahetus(194,1,BHEngine.autod[i].getiSuundOrigin(),BHEngine.autod[i].get_Kiirus());
					}
				}
			}
			
			// Appends the car's debug text to sKood3 in debug mode for directions 0 to 1.
			lcdInfoAuto(i);
		}
	}


    private void doReguleeriMooduvaBMWKiirus( int bmwIIndex) {
        // mööduva auto kiirendus või pidurdus vastavalt kaugusele ja kiirusele
        if (BHEngine.autod[bmwIIndex].get_Z() < BHEngine.AutoZ - 5.0f || BHEngine.autod[bmwIIndex].get_Kiirus() < BHEngine.AutoKiirus * 1.1f )
        {
            if  (  !BHEngine.autod[bmwIIndex].bKiirendusSees && BHEngine.autod[bmwIIndex].get_Kiirus()< BHEngine.AutoKiirus * 1.1f )
            {
                BHEngine.autod[bmwIIndex].setKiirendamine(30,38);
            }



            // getiKiirus is compared with the player's speed ×1000 plus a margin. E.g. with the
            // player at 0.1 (100), the car brakes if above 150 while 15 to 25 behind, or above 120
            // while 2 to 15 behind.
            if (   ( BHEngine.autod[bmwIIndex].getiKiirus()  > BHEngine.AutoKiirus * 1000 + 50  && BHEngine.autod[bmwIIndex].get_Z() > BHEngine.AutoZ - 25  && BHEngine.autod[bmwIIndex].get_Z() < BHEngine.AutoZ - 15 ) ||
                   ( BHEngine.autod[bmwIIndex].getiKiirus()  > BHEngine.AutoKiirus * 1000 + 20  && BHEngine.autod[bmwIIndex].get_Z() > BHEngine.AutoZ - 15  && BHEngine.autod[bmwIIndex].get_Z() < BHEngine.AutoZ - 2 ) )
            {

                BHEngine.autod[bmwIIndex].setPidurdamine(5,true,11);
                BHEngine.autod[bmwIIndex].setKiirendamineValja(11);
            }
        }


    }


    /**
     * Collects debug text only after Distance 0.005 with both debug switches on.
     */
    private void lcdInfoAuto(int lcdIndex){
        if (BHEngine.Distance>0.005f && BHEngine.bDebugMode && BHEngine.bDebugAutod) {
            if (BHEngine.autod[lcdIndex].getSuund()<2) {
                BHEngine.sKood3 = BHEngine.sKood3 + BHEngine.autod[lcdIndex].getsDebug();
            }
        }
    }

    /**
     * Puts the current police gap into BHEngine.sGraafikaInfo in debug mode, once the run has
     * started.
     */
    public void doKirjutaDebugInfotEkraanile(){
        if (BHEngine.Distance>0.005f) {
            if (BHEngine.bDebugMode) {
                BHEngine.sGraafikaInfo = " polvahe:" + Utils.FloatToStr(fVaheAutodel,4);
            }
        }
    }


    private void doAutoTurnToMyLine(int iAutoIndex, float fVahe, int iSuunaMuutusKiirusega, int iReavalik) {
        int iSuunaMuutuseAeg;

        // Lane change duration: 40 when only the renderer-local bTunnel is set, otherwise 70.
        if (bTunnel && !BHEngine.bTunnel) {iSuunaMuutuseAeg=40; }
        else if ((!bTunnel && !BHEngine.bTunnel) || BHEngine.bTunnel) {iSuunaMuutuseAeg=70; }
        else {iSuunaMuutuseAeg=30;}
        // 1, kui reavahetus viib vastassuunarajale
        int iVastarealTunnel=0;
        // 1 when the change crosses between lanes 0–1 and 2–3, e.g. from lane 1 to lane 2; inside
        // BHEngine's tunnel such a change is not made.
        if ( (iSuunaMuutusKiirusega>1 && iReavalik<2) || (iSuunaMuutusKiirusega<2 && iReavalik>1) ){ iVastarealTunnel=1;}


        if (!BHEngine.bTunnel || (BHEngine.bTunnel && iVastarealTunnel==0))
        {
            // The lane must be neither blocked nor in alarm, and the gap to the player must be
            // above 3. The change is made at 80% of the player's speed. Otherwise the car only
            // accelerates, with parameters depending on whether the lane is free.
            if (fVahe > 3 && !BHEngine.bRidaKinni[iReavalik] && !BHEngine.bRidaAlarm[iReavalik]) {
                BHEngine.autod[iAutoIndex].setReaVahetus(iSuunaMuutuseAeg, iSuunaMuutusKiirusega, iReavalik, BHEngine.AutoKiirus * 0.8f);
            } else if (!BHEngine.bRidaKinni[iReavalik] && !BHEngine.bRidaAlarm[iReavalik]) { BHEngine.autod[iAutoIndex].setKiirendamine(5, 58); }
            else { BHEngine.autod[iAutoIndex].setKiirendamine(5, 56); }
        }
    }



    /**
     * Prints each active car's debug text with the given tag.
     */
    private void infoKoiAutod(String sDebug2){
        for (int i=0;i<BHEngine.autosidPraegu  ;i++)
        {
            System.out.println(sDebug2+" "+i+"."+ BHEngine.autod[i].getsDebug());
        }
    }

    // lisab auto ohtlike autode hulka, kui seal on vaba koht ja auto pole juba seal
    private void setOhtlikAuto( int b){
        int ii=-1;
        for (int i=0;i< iOhtlikAuto.length ;i++)
        {if (iOhtlikAuto[i]==b) ii=b; }

        // The car is added only if it is not listed yet; the fill loop takes the first empty slot,
        // and with both slots full the car is left out.
        if (ii==-1) {
            for (int i=0;i< iOhtlikAuto.length ;i++)
            {
                if (iOhtlikAuto[i]==-1 && ii==-1) {
                    iOhtlikAuto[i]=b;
                    ii=b;
                }
            }
        }

    }
    /**
     * Clears every slot holding b.
     */
    private void tyhistaOhtlikAuto( int b){
        for (int i=0;i< iOhtlikAuto.length ;i++)
        {if (iOhtlikAuto[i]==b) {iOhtlikAuto[i]=-1;} }

    }

    // tagastab rajal iRida auto iLoendur kõrval oleva auto indeksi või -1
    private int bKasRidaVaba(int iLoendur,int iRida) {
        float akonax=BHEngine.autod[iLoendur].get_Z();
        int akonaid=BHEngine.autod[iLoendur].ID;
        boolean bLeitud=false;

        // Scans all autosid slots, active or not, comparing the lane number with each car's
        // direction; a car counts as beside when within 1.4·AutodeZPikivaheMin along z, and the
        // first match is returned.
        for (int i=0;i<BHEngine.autosid;i++)
        {
            bLeitud=false;
            if ( BHEngine.autod[i].ID != akonaid && BHEngine.autod[i].getSuund()==iRida) {
                if (Math.abs( BHEngine.autod[i].get_Z() - akonax )<BHEngine.AutodeZPikivaheMin *1.4f) {
                    bLeitud = true;   } }

            if ( bLeitud ){
                return i;
            }
        }
        return -1;
    }


    private int bKasAutolKeegiEes(int iLoendur,float KaraX, float KaraZ) { // otsib, kas autot ei takista mõni samal rajal eespool liikuv auto
        int iAutoID=BHEngine.autod[iLoendur].getAutoID();
        int iSuund=BHEngine.autod[iLoendur].getSuund();

        // enda auto on ees
        if (KaraZ < BHEngine.AutoZ && KaraZ > BHEngine.AutoZ-BHEngine.AutodeZPikivaheMin
                &&  KaraX< BHEngine.AutoX+0.3f && KaraX> BHEngine.AutoX-0.3f && iSuund<2)
            {
                return 99;
            }




        // For directions 0 and 1 the blocker must be at larger z within AutodeZPikivaheMinEes; for
        // 2 and 3, which are drawn turned 180°, it must be at smaller z. Cars mid lane change are
        // ignored.
        for (int i=0;i<BHEngine.autosidPraegu  ;i++)
        {if (BHEngine.autod[i].ID != iAutoID && BHEngine.autod[i].bVisible && BHEngine.autod[i].ID != iAutoID && BHEngine.autod[i].getSuund()==iSuund &&
                !BHEngine.autod[i].getKasReavahetusSees() &&
                (iSuund<2 ?
                    (Math.abs(BHEngine.autod[i].get_Z()-KaraZ)<BHEngine.AutodeZPikivaheMinEes &&  BHEngine.autod[i].get_Z() > KaraZ)
                    : (Math.abs(KaraZ - BHEngine.autod[i].get_Z())<BHEngine.AutodeZPikivaheMinEes &&  BHEngine.autod[i].get_Z() < KaraZ) )

            )
        {
            return i;
        }
        }

        return -1;
    }












    /**
     * Scrolls the landscape by 1.8·AutoKiirus per frame: hills at or below 0 park at -20, and road
     * segments passing 0 jump back by three lengths and take the object type of the current km
     * post. Every iOsutiLiitjaSamm of Distance the route starts over with fresh pointers, hills
     * and segments.
     */
    private void ArvutaMaastikuScrollimineChatGPT() {

// mäed
        for (int i=0;i<BHEngine.MaedZ.length;i++) {

            if (  BHEngine.MaedZ[i] > 0) {
                BHEngine.MaedZ[i] -= (BHEngine.AutoKiirus * 1.8f);
            } else {BHEngine.MaedZ[i] = -20; }
        }

        // iOsutiLiitja is the Distance where the current lap of the route tables began; iAarNext
        // and fObjektikmpostid are compared with Distance minus it.
        if (BHEngine.Distance  - BHEngine.iOsutiLiitja > BHEngine.iOsutiLiitjaSamm) {
            BHEngine.iObjektiOsuti=0;
            BHEngine.iAarOsuti=0;
            BHEngine.iOsutiLiitja += BHEngine.iOsutiLiitjaSamm;

            for (int i=0;i<BHEngine.MaedZ.length;i++) {
                BHEngine.MaedZ[i]=BHEngine.MaedZOrig[i];
            }
            BHEngine.dzPikkus=40.0f;

            BHEngine.dz[0]=BHEngine.dzPikkus*3.0f;
            BHEngine.dz[1]=BHEngine.dzPikkus*2.00f;
            BHEngine.dz[2]=BHEngine.dzPikkus*1.0f;
            BHEngine.dzMaxI =0;
            BHEngine.dzDistance =BHEngine.dzPikkus*3.0f;
        }

        // Moves to the next road-edge entry once this lap's distance passes its threshold; at most
        // one step per frame.
        if (BHEngine.Distance  - BHEngine.iOsutiLiitja > BHEngine.iAarNext[BHEngine.iAarOsuti]) {
            BHEngine.iAarOsuti++ ;
        }

        // Each km post passed moves to the next object type and raises the fog density target by
        // dzUdususSamm, capped at dzUdususMax.
        if (BHEngine.Distance - BHEngine.iOsutiLiitja >  BHEngine.fObjektikmpostid[BHEngine.iObjektiOsuti])
        {
            BHEngine.iObjektiOsuti++;
            BHEngine.dzUdusus   +=BHEngine.dzUdususSamm;


            if (BHEngine.dzUdusus > BHEngine.dzUdususMax) {BHEngine.dzUdusus=BHEngine.dzUdususMax;}
        }

        // E.g. speed 0.1 moves every segment 0.18 per frame.
        for (int j=0;j<BHEngine.dzLen; j++){
            BHEngine.dz[j] -= (BHEngine.AutoKiirus * 1.8f);
        }

        // möödunud objektid viiakse ette tagasi ja järjekord pööratakse ringi
        for (int j=0;j<BHEngine.dzLen; j++){
            // A segment that passed 0 jumps three lengths back, e.g. -0.1 becomes 119.9, and takes
            // the current object type.
            if (BHEngine.dz[j] < 0) {
                BHEngine.dz[j] += BHEngine.dzPikkus*3.0f;
                BHEngine.dzViimaneElement =BHEngine.dz[j];

                BHEngine.dzMaxI =0;
                BHEngine.dzPuuID[j]=BHEngine.dzObjekt[BHEngine.iObjektiOsuti];

                // The arrays rotate one place: index 0 takes old 2, 1 takes old 0, and 2 takes old
                // 1; every entry moves, not only the recycled one.
                float dzKorgeim=BHEngine.dz[2];
                int iKusKorgeim ;
                iKusKorgeim=BHEngine.dzPuuID[2];
                BHEngine.dz[2]=BHEngine.dz[1];
                BHEngine.dzPuuID[2]=BHEngine.dzPuuID[1];
                BHEngine.dz[1]=BHEngine.dz[0];
                BHEngine.dzPuuID[1]=BHEngine.dzPuuID[0]  ;
                BHEngine.dz[0]=dzKorgeim;
                BHEngine.dzPuuID[0]=iKusKorgeim;
            }
            // dz[3] trails dz[2] by one segment length, e.g. 40 gives 0; JoonistaLiikuvKeskond
            // draws the road piece there.
            BHEngine.dz[3]=(BHEngine.dz[2]-BHEngine.dzPikkus   );
        }


    }


    private void ArvutaMaastikuScrollimine() {
// mäed
        for (int i=0;i<BHEngine.MaedZ.length;i++) {

            if (  BHEngine.MaedZ[i] > 0) {
                BHEngine.MaedZ[i] -= (BHEngine.AutoKiirus * 1.8f);
            } else {BHEngine.MaedZ[i] = -20; }
        }

        if (BHEngine.Distance  - BHEngine.iOsutiLiitja > BHEngine.iOsutiLiitjaSamm) {
            BHEngine.iObjektiOsuti=0;
            BHEngine.iAarOsuti=0;
            BHEngine.iOsutiLiitja += BHEngine.iOsutiLiitjaSamm;

            for (int i=0;i<BHEngine.MaedZ.length;i++) {
                BHEngine.MaedZ[i]=BHEngine.MaedZOrig[i];
            }
            BHEngine.dzPikkus=40.0f;

            BHEngine.dz[0]=BHEngine.dzPikkus*3.0f;
            BHEngine.dz[1]=BHEngine.dzPikkus*2.00f;
            BHEngine.dz[2]=BHEngine.dzPikkus*1.0f;
            BHEngine.dzMaxI =0;
            BHEngine.dzDistance =BHEngine.dzPikkus*3.0f;
        }

        if (BHEngine.Distance  - BHEngine.iOsutiLiitja > BHEngine.iAarNext[BHEngine.iAarOsuti]) {
            BHEngine.iAarOsuti++ ;
        }

        if (BHEngine.Distance - BHEngine.iOsutiLiitja >  BHEngine.fObjektikmpostid[BHEngine.iObjektiOsuti])
        {
            BHEngine.iObjektiOsuti++;
            BHEngine.dzUdusus   +=BHEngine.dzUdususSamm;


            if (BHEngine.dzUdusus > BHEngine.dzUdususMax) {BHEngine.dzUdusus=BHEngine.dzUdususMax;}
        }

        for (int j=0;j<BHEngine.dzLen; j++){
            BHEngine.dz[j] -= (BHEngine.AutoKiirus * 1.8f);
        }

        // möödunud objektid viiakse ette tagasi ja järjekord pööratakse ringi
        for (int j=0;j<BHEngine.dzLen; j++){
            if (BHEngine.dz[j] < 0) {
                BHEngine.dz[j] += BHEngine.dzPikkus*3.0f;
                BHEngine.dzViimaneElement =BHEngine.dz[j];

                BHEngine.dzMaxI =0;
                BHEngine.dzPuuID[j]=BHEngine.dzObjekt[BHEngine.iObjektiOsuti];

                float dzKorgeim=BHEngine.dz[2];
                int iKusKorgeim ;
                iKusKorgeim=BHEngine.dzPuuID[2];
                BHEngine.dz[2]=BHEngine.dz[1];
                BHEngine.dzPuuID[2]=BHEngine.dzPuuID[1];
                BHEngine.dz[1]=BHEngine.dz[0];
                BHEngine.dzPuuID[1]=BHEngine.dzPuuID[0]  ;
                BHEngine.dz[0]=dzKorgeim;
                BHEngine.dzPuuID[0]=iKusKorgeim;
            }
            }


    }


    /**
     * y, z and angle start at the tunnel pose and drift to the crash pose, because drawCamera adds
     * these deltas to the crash values and shrinks them by 1% per frame.
     */
    private void doSetCrashed(){
        BHEngine.kaamera_dz_delta = BHEngine.kaamera_dz_tunnel - BHEngine.kaamera_dz_avarii;
        BHEngine.kaamera_dx_delta = BHEngine.kaamera_dx_tunnel - BHEngine.kaamera_dx_avarii;
        BHEngine.kaamera_dy_delta = BHEngine.kaamera_dy_tunnel - BHEngine.kaamera_dy_avarii;
        BHEngine.kaamera_nurk_delta = BHEngine.kaamera_nurk_tunnel - BHEngine.kaamera_nurk_avarii;

    }


    /**
     * Below 0.25 the mass is returned unchanged; above, it falls as 0.25/|v|, e.g. mass 2 at 0.5
     * gives 1. The test uses the signed value, so any negative input returns the full mass.
     */
    private float getTeiseAutoVirtualMass(float mass, float kiirusSlaidi){
        float mass2;
        float fKiirusKahjutatakse=0.25f;
        float fViimaneVirtualMassKiirus=Math.abs(kiirusSlaidi);
        if (kiirusSlaidi<fKiirusKahjutatakse){
            mass2=mass;
        }else {
            mass2=mass*((fKiirusKahjutatakse)/fViimaneVirtualMassKiirus );  // suurema kiiruse korral väheneb mass pöördvõrdeliselt
        }
        return (mass2);
    }
	

	
	/**
	 * Per-frame update of the player's car: speed from the engine model, pitch from acceleration
	 * and braking, sideways step from tilt or touch steering plus jitter and inertia, tunnel and
	 * wall detection from the road edge tables, concrete crash handling, and finally AutoX written
	 * back to minuAuto.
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
		
		
		// Keeps the wheel spin angle within bounds by subtracting 360 once it passes 720.
		if (BHEngine.AutoRattaNurk>720) {
			BHEngine.AutoRattaNurk-=360;
		}
		
		// AutoX is reloaded from minuAuto, so position changes made to minuAuto elsewhere take
		// effect here.
		BHEngine.AutoX    = BHEngine.minuAuto.get_X();
		
		
		//Kechane pöörlemise lõpetamine
		if (!(BHEngine.nuppGaasAll) && !BHEngine.nuppPidurAll && BHEngine.AutoNurkVert!=0){
			// With both pedals released the pitch relaxes by 2% per frame.
			BHEngine.AutoNurkVert   *= 0.98f; 
		}
		
		
		deltaZAvariCalcs();
		
		BHEngine.AutoZ    = BHEngine.minuAuto.z;
		
		fs         = BHEngine.AutoKiirus;  //Enne
		// While intact speed comes from the engine model; once crashed the car just coasts down by
		// 2% per frame.
		if (!BHEngine.minuAuto.bCrashed) {
			BHEngine.minuAuto.doUpdateKiirusByPoordedJaKaik();
			BHEngine.AutoKiirus=BHEngine.minuAuto.getKiirus();
		}else{
			BHEngine.AutoKiirus*=0.98f;
			BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
			
		}
		f2         = BHEngine.AutoKiirus;  //Peale
		
    	// Accelerating in a gear raises the nose by (6 − gear)·0.025 per frame up to
    	// AutonurkVertMax, e.g. 0.1 in 2nd. Above rpm 1.1 and speed 0.13 a random amount scaled by
    	// (rpm − 1.4)·0.2 is subtracted.
    	if (f2 > fs){
    		
    		if(BHEngine.AutoNurkVert < BHEngine.AutonurkVertMax && BHEngine.minuAuto.getMitmesKaik()>0) {
    		    fIstmeSamm=(6-BHEngine.minuAuto.getMitmesKaik())*0.025f;
    		    BHEngine.AutoNurkVert += fIstmeSamm;
    		    fIstmeSammU=(f2/fs-1.0f)*10.0f;
    		    
    		    //TESTONLY
    		    if (BHEngine.bLogisse) {
    		    	System.out.println("MK009 fs:"+fs+" f2:"+f2+" kaik:"+BHEngine.minuAuto.getMitmesKaik()+" fp:"+BHEngine.minuAuto.fPoorded()+" f2/f1:"+f2/fs+" sam:"+(6-BHEngine.minuAuto.getMitmesKaik())*0.025f+" fIstmU:"+fIstmeSammU);
    		    }
    		    
    		    if (BHEngine.minuAuto.fPoorded()>1.1f && BHEngine.AutoKiirus>0.13f) {
    		    	BHEngine.AutoNurkVert-=r.nextFloat()*((BHEngine.minuAuto.fPoorded()-1.4f)*0.2f) ;
    		    }

    		    
    		}
    	}else{
	    	//Pöörlemine kechasse kui kadud alla max kreeni
	          if(BHEngine.AutoNurkVert > 0.01f) {
	              // Without acceleration the raised nose settles back by the stabilising step.
	              BHEngine.AutoNurkVert -= BHEngine.AutoNurkVertStabilSamm; 
	          }
    	}
		
		
    	//Pidurdamisel seistamiseni kreenitab autot kindlasti
    	if (BHEngine.nuppPidurAll) {
    		// Braking while slowing dips the nose, down to nurkVertMin; a super brake also lowers
    		// kmz.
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
		
    	
    	// Inertia factor falls with speed, 1 − 1.5·speed, e.g. 0.85 at 0.1, so the sideways step
    	// dies away faster at higher speed.
    	BHEngine.XSammInerts=1.0f-BHEngine.AutoKiirus*1.5f;

    	// A car beyond ±1.9 is put back at the new-run position.
    	if (BHEngine.AutoX<-1.9f || BHEngine.AutoX>1.9f) {
    		BHEngine.AutoX=BHEngine.AutoXUusmang;
    		BHEngine.minuAuto.setX(BHEngine.AutoXUusmang);
    	}
    	
	    BHEngine.AutoXSamm*=BHEngine.XSammInerts;   //inerts

		// Two independent random terms of up to 0.002·speed, one added and one subtracted, give a
		// jitter around zero.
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
		
		
		// Tilt steering adds speed·SensorKalle·SensorConst/fSensorJagaja plus the side push from
		// contacts; with touch steering (bRool) the negated touch deltas go into xRool and 0.0001
		// of it into the step. Crashed cars and a running fine get neither.
		if (!(BHEngine.minuAuto.bCrashed) && !(BHEngine.iTrahvStatus!=0) && !BHEngine.bRool) {
			BHEngine.AutoXSamm+=(BHEngine.AutoKiirus*BHEngine.SensorKalle*BHEngine.SensorConst/MinuAuto.fSensorJagaja)+BHEngine.AutodXKylgSamm;
		}else if(!(BHEngine.minuAuto.bCrashed) && !(BHEngine.iTrahvStatus!=0) && BHEngine.bRool ) {
			// Both branches read the touch stacks; only when nothing is pending does xRool decay
			// by 7%.
			if (BHEngine.playerMovementAction1==8 || BHEngine.playerMovementAction2==8 || isXPinu() || isYPinu()) {
				BHEngine.PLAYER_POORA_DELTAX = getXFromPinu();
				BHEngine.PLAYER_POORA_DELTAY = 	getYFromPinu();
			}else{
				BHEngine.PLAYER_POORA_DELTAX = getXFromPinu();
				BHEngine.PLAYER_POORA_DELTAY = 	getYFromPinu();
				xRool*=0.93f;
			}
			
			playerpoorabdnurk             = (float) Math.toRadians ( BHEngine.PLAYER_POORA_DELTAX ) * BHEngine.PLAYER_POORA_DELTAX_KORDAJA;
			playerpoorabdnurk             = (float) Math.toRadians ( BHEngine.PLAYER_POORA_DELTAY ) * BHEngine.PLAYER_POORA_DELTAY_KORDAJA;

			// Both axes steer the same way: horizontal and vertical touch deltas each add their
			// scaled, negated value.
			xRool+=-BHEngine.PLAYER_POORA_DELTAX*BHEngine.PLAYER_POORA_DELTAX_KORDAJA;
		    xRool+=-BHEngine.PLAYER_POORA_DELTAY*BHEngine.PLAYER_POORA_DELTAY_KORDAJA;
			BHEngine.AutoXSamm+=0.0001f*xRool;
		}
		
		// The side push from contacts loses 30% per frame.
		BHEngine.AutodXKylgSamm*=0.7f;   //inerts
		
		 
	    if (!(BHEngine.minuAuto.bCrashed)) {
			// While intact the step is clamped to ±AutoMaxKaldeSamm.
			if (BHEngine.AutoXSamm>BHEngine.AutoMaxKaldeSamm) BHEngine.AutoXSamm=BHEngine.AutoMaxKaldeSamm;
			if (BHEngine.AutoXSamm<-BHEngine.AutoMaxKaldeSamm) BHEngine.AutoXSamm=-BHEngine.AutoMaxKaldeSamm;
	    }
	    
	    float aaredP;
	    float aaredV;
	    
		// Edges of the current road piece come from the tables for the left half (directions 0–1)
		// or right half (2–3), picked by the car's side.
		if (BHEngine.AutoX<0){
			aaredP=BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];                        //Kus on aare
			aaredV=BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];                        //Kus on aare
		}else{
			aaredP=BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];                        //Kus on aare
			aaredV=BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];                        //Kus on aare
		}
		
		
		// With bYherealine the edges are fixed at -0.97 and 0.87.
		if (BHEngine.bYherealine){
			aaredP=-0.97f;                        //Kus on aare
			aaredV=0.87f;                        //Kus on aare

		}
		
		
		
		// The car counts as in a tunnel when the edge on its side is within ±1.5, e.g. 0.87 on the
		// left half; edges beyond that mean open road.
		if ((BHEngine.AutoX<0 && aaredV < 1.5f) || (BHEngine.AutoX>0 && aaredP > -1.5f) ){
			BHEngine.bTunnel=true;
		}else{
			BHEngine.bTunnel=false;
		}
		
		// More than 0.2 past the wall on its side, the car hits the concrete: the crash is final,
		// all sounds and music stop, and bCrashedBetooni keeps this from running again.
		if (((BHEngine.AutoX>aaredV+0.2f && BHEngine.AutoX<0) || (BHEngine.AutoX<aaredP-0.2f && BHEngine.AutoX>0)) && !BHEngine.minuAuto.bCrashedBetooni) {
			Heli.Stop(BHEngine.AUTO_HELIRIDA);
			Heli.Stop(BHEngine.AUTO_HELIRIDA_KAJA);
			Heli.Stop(isoiduMyra);
			Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
			doStopiKoikHelid();
			
			BHEngine.minuAuto.setCrashed(true,44);					//Lõplik crash
    		stopHelid();
			Muusika.Stop();
			BHEngine.minuAuto.bCrashedBetooni=true;
			if  (BHEngine.minuAuto.Ytle(BHEngine.HELI_CRASH_ID,100L)) {
				BHEngine.minuAuto.doHELI_Postponed(BHEngine.HELI_CRASH_ID,0.2f);
			}
			float fMyraistmeMax;
			float fMyraX;
			float fMyraXdelta;
			
			// The wall is treated as a body of virtual mass 1.5 at x 0, so the offset from the
			// centre line scales how much of its mass the car feels.
			fMyraistmeMax=1.5f;
			fMyraX=0;
			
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

			
			// Near the centre line (within 0.2 of x 0) the car bounces back at 75% of its old
			// speed instead.
			BHEngine.AutoKiirus=getCarSpeedAfterCollision(fs,BHEngine.minuAuto.getMass(),-0.0f,getTeiseAutoVirtualMass(fMyraistmeMax,fMyraXdelta));
			if (fMyraXdelta<0.2f) {
				BHEngine.AutoKiirus = -0.75f*fs;
			}

			BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);


			// Spin and sideways kick grow with speed and distance from the centre, pushing the car
			// further out on its own side.
			BHEngine.minuAuto.nurkPooreSamm  = 160.0f*(0-BHEngine.AutoX)*(fs+0);
			
			BHEngine.AutoXSamm = 2.0f*(fs+0)*(BHEngine.AutoX-0);
		
			BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

			BHEngine.AutoX+=BHEngine.AutoXSamm;
			

			Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
			Heli.Stop(BHEngine.HELI_MOOTOR_ID);
			
			updateSpidokas();

			// The car may have changed side, so the edges are looked up again.
			if (BHEngine.AutoX<0){
				aaredP=BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];                        //Kus on aare
				aaredV=BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];                        //Kus on aare
			}else{
				aaredP=BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];                        //Kus on aare
				aaredV=BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];                        //Kus on aare
			}
		    
		}
		if (!(BHEngine.bAlgus) ){
			// Outside the start phase the step is taken only if the car still fits between the
			// edges afterwards; with TEST 753 a slide adds minuAuto's own sideways amount.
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
				// Hitting the edge: the side push bounces back by speed·5, the car is put 0.1 back
				// inside and stops sideways, and above speed 0.01 a knock sounds when Ytle allows
				// it every 200 ms.
				if (!BHEngine.bAlgus ){
					//*************Kukkus aarest vastu*****
					BHEngine.AutodXKylgSamm=-BHEngine.AutoXSamm*(BHEngine.AutoKiirus*5.0f);
					if (BHEngine.AutoX+BHEngine.AutoXSamm<aaredP) {
						BHEngine.AutoX=BHEngine.AutoX+0.1f;
						BHEngine.AutoXSamm=0;
						BHEngine.minuAuto.setLibisemineValja();
						BHEngine.minuAuto.doHoogLangeb(true);
					}
					if (BHEngine.AutoX+BHEngine.AutoXSamm>aaredV) {
						BHEngine.AutoX=(float)(BHEngine.AutoX+-0.1);
						BHEngine.AutoXSamm=0;
		    			BHEngine.minuAuto.setLibisemineValja();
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
		// The right half of the road counts as the opposite lane, which updateSpidokas rewards.
		if (BHEngine.AutoX>0.05f) {
			BHEngine.bOppositeLine=true;
		}else{
			BHEngine.bOppositeLine=false;
		}
		
		// AutoX goes back to minuAuto, where ArvutaAutoLiikumine reads it next frame.
		BHEngine.minuAuto.setX(BHEngine.AutoX);
		BHEngine.minuAuto.doKaiguVahetus();

		// Below speed 0.005 while intact and without a fine, the gearbox resets, throttle is added
		// and the gauges are shown.
		if (BHEngine.AutoKiirus<0.005f && !(BHEngine.minuAuto.bCrashed) && !(BHEngine.iTrahvStatus!=0)) {
			BHEngine.minuAuto.setKaikAlgAsend();
			BHEngine.minuAuto.doLisaGaasi();
			BHEngine.bNaidikudNaha=true;
		}
    }
	
 
    private void deltaZAvariCalcs() {
    	// Status 1 moves deltaZavarii 30% of the way to deltaZAvariiMax each frame, e.g. 0 → 0.03
    	// → 0.051 toward 0.1; past 96% of deltaZAvariiThisTime it switches to 2 and decays 2% per
    	// frame until below 0.001.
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
	 * Below speed 0.07 the autopilot presses the throttle, releases the brake, applies the pedals
	 * at once and puts the car at x -0.6.
	 */
	private void doAutoPiloot() {
		if (BHEngine.AutoKiirus<0.07){
			BHEngine.nuppGaasAll   = true;
			BHEngine.nuppPidurAll  = false;
			doNupustik();
			BHEngine.minuAuto.setX(-0.6f);
		}
		
	}

	/**
	 * Public helper for fog density 0.2 through the explicit-density doFog.
	 */
	public void doKaugUdu(GL10 gl){
		doFog(gl,0.2f);
	}
	
	public void doKaududuLopp(GL10 gl){
		doDisableFog(gl);
	}

	/**
	 * Linear fog in the sky colour from nStart to nLopp, used for hills (500 to 700) and tunnel
	 * pieces (50 to 80) only while normal fog is not allowed.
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

	private void z80doSetTunneliSeaded(int iOsutiLiitja) {
		bTunnelJoonistatud = true;
		boolean bLeitud = false;
		boolean b2 = false;
		boolean b1 = false;
		boolean b0 = false;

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
	 * Draws each road segment's objects by type from dzPuuID and, along the way, sets the speed
	 * limit, the tunnel flag, the tunnel offence and the dollar bag. iKiirusPiirang is zeroed
	 * first and set only by a sign segment less than 3 ahead, including once it has passed; the
	 * last such segment in loop order wins.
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

		bTunnelJoonistatud = false;
		// The segment's z is dz − dzPikkus, its near end.
		for (int i = 0; i < BHEngine.dzLen; i++) {
			int tyyp = BHEngine.dzPuuID[i];
			if(BHEngine.bDebugMode && BHEngine.bRajaDebug)
				sDebugRajaInfo += " i"+i + ":" + tyyp + "/" + BHEngine.sPuulehtDescr[tyyp];
			// Types 0, 1, 8, 11 and 12 carry signs for 70, 120, 90, 110 and 70 using sign meshes
			// 0, 3, 1, 2 and 0; 3 and 4 are tunnel pieces; 7 and 10 add posts. Type 13 has no
			// break, so it also runs case 14 and draws its own mesh a second time.
			switch (tyyp) {
			case 0:

				this.drawPuuLehed3D(gl, 0f, 0f, (BHEngine.dz[i] - BHEngine.dzPikkus), BHEngine.dzPuuID[i]);
				paatX = -paatXMax / 2;
				this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				BHEngine.iKiirusPiirang  = getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus, 70);
				break;	
				
			case 1:
				
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);		
				this.drawLiiklusmark(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 3);
				BHEngine.iKiirusPiirang =  getKiirusPiirang(BHEngine.dz[i] - BHEngine.dzPikkus, 120);
				break;
				
			case 2:
				this.drawPuuLehed3D(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;

			case 3:
				// Tunnel pieces are fogged in the distance until normal fog is allowed.
				if (!bTavaUduLubatud)
					doLubaKaugUdu(gl, 50f, 80f);
				bTunnel = true;

				// A raised dollar flag counts down one step, and the flag is cleared until
				// doDollariKottArvutus raises it again next tick.
				if (bNextDollarCountLugeda) iNextDollarCount--;
				bNextDollarCountLugeda = false;
				this.drawTunnel(gl, 0f, 0f, (BHEngine.dz[i] - BHEngine.dzPikkus), BHEngine.dzPuuID[i]);
				float vahe = BHEngine.dz[i] - BHEngine.dzPikkus;
				
				// As the tunnel start passes between 3 and 3.5 ahead, a player on the right half
				// inside 1.4 with no speeding, no prior offence and no fine running gets a tunnel
				// offence and the police are called.
				if(vahe < 3.5f && vahe > 3.0f){
					if (BHEngine.AutoX > 0f && BHEngine.AutoX < 1.4f  && !bKiirusYletamineKirja && !bBadDriver && BHEngine.iTrahvStatus==0){												
						bBadDriver = true;
						bBadDriverTunnel = true;
						bKutsuPolitsei = true;
						bAlarmPeal = true;
						dosetTrahvAlgDistance();				
					}
				}

				// The 500 bonus is taken only when iNextDollarCount is below 1 and d500 is false:
				// a raised bNextDollarCountLugeda counts iNextDollarCount down above, and
				// Joonistad500 clears d500 once the +500 has risen.
				if (iNextDollarCount < 1 && !d500) drawDollariKott(gl, 0.7f, 0f, vahe);
				// The bag sits at x 0.7; the player collects it on the right half inside 1.4 in
				// the same 3 to 3.5 window, earning 500 and starting the rising label.
				if (iNextDollarCount < 1 && vahe < 3.5f && vahe > 3f) {					
					if (BHEngine.AutoX > 0f && BHEngine.AutoX < 1.4f  && !d500) {
						
						d500 = true;
						BHEngine.iDollarsEarned += 500;
						BHEngine.idollarikotte ++;
						
						BHEngine.minuAuto.doHELI_Postponed(BHEngine.HELI_RAHA_ID, 0.5f);						
						// Count 1 means one more count-down step before the next bag is drawn.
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
					// Under low performance segment types 8 and 10 leave out a mesh.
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
				// Moves only while this segment type is drawn, so its speed depends on how often
				// type 10 appears.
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
			// Distant fog used by tunnel pieces is switched off after every segment; doFog below
			// restores normal fog if its conditions hold.
			doKeelaKaugUdu(gl);
		}
		
		doFog(gl);

		// In the brake-track test the player's own car shows a blinking halo.
		if ((BHEngine.TEST == BHEngine.TESTPIDURAJAD)
				&& bVilgubLED) {
			drawvilkurhalo(gl, BHEngine.AutoX - BHEngine.vilkurcoords.x, BHEngine.vilkurcoords.y,
					BHEngine.AutoZ + BHEngine.vilkurcoords.z);
		}
	}

	/**
	 * Picks a lane next to ridaKuhu that bRidaKinni does not flag, in the order shown per case,
	 * and starts a lane change whose duration grows with the lane chosen. For lanes 2 and 3 with
	 * both neighbours flagged, VabaRida stays 0.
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

			// From lane 0 the duration is 70 per lane number, e.g. lane 2 gives 140; the other
			// cases use 45 + 30·lane, e.g. lane 3 gives 135.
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

	private void doAutoStopSystem(int iauto, float fAutozDistance) {
		// Speed difference in display units (×1000), e.g. player 0.12 and police 0.09 give 30.
		float Kvahe =   (BHEngine.AutoKiirus*1000f - BHEngine.autod[iauto].get_Kiirus()*1000f);
		
		// If the police car's own lane is in alarm, it moves to a free lane instead of stopping
		// the player.
		if(BHEngine.bRidaAlarm[iRidaBMW] ){
			doGotoVabaRida(iRidaBMW, iauto);		
		}else{
		
		// Gap bands come first: beyond 15 braking at 60, 8 to 15 at 20, 5 to 8 at 10. Only closer,
		// or exactly on a band edge, does the speed difference choose: over 70 or 50 to 70
		// accelerate, 30 to 50 brake, 0 to 25 brake harder when very close; differences of 25 to
		// 30 and exact boundary values get no order.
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
	 * Draws the sky (scaled crash sky while crashed, else the current sky, turned 180° in the
	 * mirror pass), the ground and road for each segment plus one more at dzViimaneElement,
	 * barriers except on types 3, 4, 7, 10 and 15, and hills and clouds between z -200 and 700.
	 */
	private void JoonistaLiikuvKeskond(GL10 gl) {

		if (BHEngine.minuAuto.bCrashed) {
			BHEngine.crashtaevas.setTexture(BHEngine.taevas[BHEngine.iTaevasSky].getTexture());
			gl.glPushMatrix();
			gl.glScalef(100f, 50f, 100f);
			BHEngine.crashtaevas.draw(gl);
			gl.glPopMatrix();
		} else {
			// The normal sky is left out only in the top view with bYherealine.
			if ((BHEngine.TEST != BHEngine.TESTPEALTVAADE) || (!BHEngine.bYherealine)) {
				gl.glPushMatrix();
				if (bPeegeldusePilt)
					gl.glRotatef(180, 0f, 1f, 0f);
				BHEngine.taevas[BHEngine.iTaevasSky].draw(gl);
				gl.glPopMatrix();
			}
		}
		
		// The loop reads one entry past dzLen, the piece dz[3] that the scroll code keeps one
		// length behind dz[2].
		for (int i = 0; i < BHEngine.dzLen + 1; i++) {
			int obj2Dtyyp = BHEngine.dzPuuID[i];
			if (i == 0)
				this.draw2DobjektidStaatikloppu(gl, 0f, 0.15f, BHEngine.dzViimaneElement,
						BHEngine.dzPuuID[i]);

			this.draw2Dobjektid(gl, 0f, 0.1f, BHEngine.dz[i], BHEngine.dzPuuID[i]);
			if ((obj2Dtyyp != 4 && obj2Dtyyp != 3) 
					&& obj2Dtyyp != 10 && obj2Dtyyp != 15 && obj2Dtyyp != 7) 											
				this.drawTeePiire(gl, 0f, 0f, BHEngine.dz[i] - BHEngine.dzPikkus);
																													
																														
		}

		if (BHEngine.bMagedeTest){
			BHEngine.sMagiDebug = "bMa:"+Utils.BoolToStr(BHEngine.bMagiAsendus, 3)
								+" MagiLiigb:" + Utils.BoolToStr(BHEngine.bMagiLiigub);
		}


		// Hills get distant linear fog from 500 to 700 unless normal fog is allowed; clouds are
		// drawn after fog is switched off.
		if (!bTavaUduLubatud)
			doLubaKaugUdu(gl, 500f, 700f);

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

    /**
     * Resolves contact between traffic cars i and j. A sideways graze only reverses both side
     * steps; same-direction cars exchange speeds as a rear-end hit; opposite directions are a
     * head-on where both crash. Each records the other's type so the same pair is not handled
     * again.
     */
    private void calculateAutodeCrashid(int iID, int iCheckId) {
        int i, j;
        i = iID;
        j = iCheckId;
        // The crash with this car has already been handled
        if (BHEngine.autod[i].getiCrashiaID() == BHEngine.autod[j].getAutoID()) {
            return;
        }
        if (BHEngine.autod[i].Collision(BHEngine.autod[j].get_X(), BHEngine.autod[j].get_Z(), BHEngine.autod[j].getAutoID(), 0) > 0) {
            // If undoing the sideways steps removes the contact, only reverse the sideways movement
            float fSammX = -BHEngine.autod[i].getXSamm() - BHEngine.autod[j].getXSamm();
            // Undoing both side steps means shifting j by the two steps; if that clears contact,
            // both cars swap their sideways direction and j brakes.
            if (BHEngine.autod[i].Collision(BHEngine.autod[j].get_X() + fSammX, BHEngine.autod[j].get_Z(), BHEngine.autod[j].getAutoID(), 0) == 0) {
                BHEngine.iCalculatesStatus = 0;
                BHEngine.autod[i].setXSamm(-BHEngine.autod[i].getXSamm());
                BHEngine.autod[j].setXSamm(-BHEngine.autod[j].getXSamm());
                BHEngine.autod[j].setPidurdamine(30, true);
                BHEngine.autod[i].setiCrashiaID(BHEngine.autod[j].getAutoID());
                BHEngine.autod[j].setiCrashiaID(BHEngine.autod[i].getAutoID());
                if (!BHEngine.autod[i].bIsPolitseiTyypiAuto() && BHEngine.autod[i].getiSuundOrigin() > 1) {
                    BHEngine.autod[i].get_Z();
                }
                if (!BHEngine.autod[j].bIsPolitseiTyypiAuto() && BHEngine.autod[j].getiSuundOrigin() > 1) {
                    BHEngine.autod[j].get_Z();
                }
                if (BHEngine.autod[j].get_Z() < 30.0F) {
                    infoAutod(i, j);
                }
                return;
            }
            // Origin directions 0–1 and 2–3 form the two travel groups; matching groups mean a
            // rear-end, different groups a head-on.
            int iSuund = BHEngine.autod[i].getiSuundOrigin();
            int jSuund = BHEngine.autod[j].getiSuundOrigin();
            if (iSuund > 1 && jSuund > 1 || iSuund < 2 && jSuund < 2) {
                // Both cars drive in the same direction: rear-end collision
                if (BHEngine.autod[j].get_Z() < 30.0F) {
                    BHEngine.autod[j].get_Z();
                }
                int n = -99;
                int n2 = -99;
                int suund = 0;
                if (iSuund < 2 && jSuund < 2) {
                    if (BHEngine.autod[i].get_Z() < 30.0F) {
                        infoAutod(i, j);
                    }
                    n = i;
                    n2 = j;
                    // n becomes the faster car and n2 the slower; on equal speeds n is i.
                    if (BHEngine.autod[i].get_Kiirus() < BHEngine.autod[j].get_Kiirus()) {
                        n2 = i;
                        n = j;
                    }
                } else {
                    if (BHEngine.autod[i].get_Z() < 30.0F) {
                        infoAutod(i, j);
                    }
                    if (BHEngine.autod[i].getiSuundOrigin() > 1 && BHEngine.autod[j].getiSuundOrigin() > 1) {
                        suund = 1;
                    }
                    n = i;
                    n2 = j;
                    if (BHEngine.autod[i].get_Kiirus() < BHEngine.autod[j].get_Kiirus()) {
                        n2 = i;
                        n = j;
                    }
                }
                if (BHEngine.autod[j].get_Z() > 3.0F && BHEngine.autod[j].get_Z() < 60.0F) {
                    infoAutod(n2, n);
                }
                float fKiirusOldFirst = BHEngine.autod[n2].get_Kiirus();
                float fMassFirst = BHEngine.autod[n2].getMass();
                float fKiirusOldSecond = BHEngine.autod[n].get_Kiirus();
                float fMuutus = Math.abs(BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X());
                // Both new speeds are computed from the old speeds, so the order of the two calls
                // does not matter.
                BHEngine.autod[n2].set_Kiirus(getCarSpeedAfterCollision(fKiirusOldFirst, fMassFirst, fKiirusOldSecond, BHEngine.autod[n].getMass()));
                BHEngine.autod[n].set_Kiirus(getCarSpeedAfterCollision(fKiirusOldSecond, BHEngine.autod[n].getMass(), fKiirusOldFirst, fMassFirst));

                // The faster car takes the rear hit from the slower car's old speed and position;
                // the slower one takes a forward push from the faster car's side step.
                BHEngine.autod[n].doSetTagantOtsa(fKiirusOldFirst, BHEngine.autod[n2].get_X(), fMassFirst);
                BHEngine.autod[n2].doSetEtteJaandSammX(BHEngine.autod[n].getXSamm(), BHEngine.autod[n].getMass());

                if (suund == 0) {
                    BHEngine.autod[n2].setNurkPoordeSamm(((BHEngine.minuAuto.getMass() / fMassFirst) * (-BHEngine.autod[n2].get_X() + BHEngine.AutoX) * 120.0F) * (fKiirusOldSecond + fKiirusOldFirst));
                }
                // Speed gap ×1000: below 50 (e.g. 0.08 against 0.11 gives 30) is a light bump in
                // which the faster car, if nearly alongside, brakes when 0.2 to 0.7 off line and
                // crashes and slows when closer; 50 or more crashes the faster car.
                float fMuutus2 = fKiirusOldFirst - fKiirusOldSecond;
                if (Math.abs(fMuutus2) * 1000.0F < 50.0F) {
                    if (fMuutus < 0.7F && Math.abs(BHEngine.autod[n2].get_Z() - BHEngine.autod[n].get_Z()) < 1.5F) {
                        if (fMuutus > 0.2F) {
                            BHEngine.autod[n].setPidurdamine(60, true);
                            BHEngine.autod[n].setReavahetusValja();
                        } else {
                            BHEngine.autod[n].setCrashed(true, 55);
                            if (BHEngine.autod[n].get_Kiirus() > BHEngine.autod[n2].get_Kiirus() * 0.7) {
                                BHEngine.autod[n].set_ReduceKiirusBy(0.7F);
                                BHEngine.autod[n].setPidurdamine(100, true);
                            }
                        }
                    }
                    BHEngine.autod[n].setReavahetusValja();
                } else {
                    BHEngine.autod[n].setCrashed(true, 57);
                    if (BHEngine.TEST == BHEngine.TESTNORMAL) {
                    }
                }
                // In directions 0–1 a gap of 60 or more also crashes the slower car; in directions
                // 2–3 the slower one changes lane and brakes instead.
                if (suund == 0) {
                    if (!(Math.abs(fMuutus2) * 1000.0F < 60.0F)) {
                        BHEngine.autod[n2].setCrashed(true, 59);
                        if (BHEngine.TEST == BHEngine.TESTNORMAL) {
                        }
                    }
                } else {
                    BHEngine.autod[n2].setReaVahetus(20);
                    BHEngine.autod[n2].setPidurdamine(40, true);
                }
                BHEngine.autod[n2].setiCrashiaID(BHEngine.autod[n].getAutoID());
                BHEngine.autod[n].setiCrashiaID(BHEngine.autod[n2].getAutoID());
                // The spin of n grows with sideways offset and combined speed, e.g. offset 0.3 at
                // combined 0.2 gives 7.2.
                BHEngine.autod[n].setNurkPoordeSamm((BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X()) * 120.0F * (fKiirusOldSecond + fKiirusOldFirst));
                BHEngine.autod[n].setAvariiNurgad(BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X(), fKiirusOldFirst, fMassFirst, BHEngine.autod[n2].getSuund(), 77);
                if (suund == 0) {
                    BHEngine.autod[n2].setAvariiNurgad(BHEngine.autod[n].get_X() - BHEngine.autod[n2].get_X(), fKiirusOldSecond, BHEngine.autod[n].getMass(), 1, 77);
                }
                if (BHEngine.autod[j].get_Z() > 3.0F && BHEngine.autod[j].get_Z() < 60.0F) {
                    infoAutod(n2, n);
                }

                // Crash or knock sounds only for cars less than 20 ahead of the player, at most
                // every 500 ms per car when Ytle allows it, and not while a dialog shows.
                if (BHEngine.autod[n2].get_Z() - BHEngine.AutoZ < 20.0F && BHEngine.autod[n2].get_Z() > 0.0F) {
                    if (!BHEngine.bDialogKaivitatud) {
                        if (BHEngine.autod[n].bCrashed) {
                            if (BHEngine.autod[n2].Ytle(BHEngine.HELI_CRASH_ID, 500L)) {
                                BHEngine.autod[n2].doHELI_Postponed(BHEngine.HELI_CRASHSHORT_ID, getAutodeVolume(BHEngine.autod[n2].get_X(), BHEngine.autod[n2].get_Z(), 20.0F));
                            }
                        } else {
                            if (BHEngine.autod[n2].Ytle(BHEngine.HELI_METALLIKOLKS_ID, 500L)) {
                                BHEngine.autod[n2].doHELI_Postponed(BHEngine.HELI_METALLIKOLKS_ID, getAutodeVolume(BHEngine.autod[n2].get_X(), BHEngine.autod[n2].get_Z(), 20.0F));
                            }
                        }
                        if (BHEngine.TEST == BHEngine.TESTPEALTVAADE) {
                            if (BHEngine.autod[n2].bIsPolitseiTyypiAuto()) {
                            }
                        }
                    }
                }
            } else {
                // Cars drive in opposite directions: head-on collision
                if (BHEngine.autod[i].get_Z() < 30.0F) {
                    if (BHEngine.autod[i].get_Z() > 2.0F) {
                        infoAutod(i, j);
                    }
                }
                BHEngine.iCalculatesStatus = 2;
                int n;
                int n2;
                // n is the car in direction 0 or 1 by its current direction, n2 the oncoming one.
                if (BHEngine.autod[i].getSuund() <= 1) {
                    if (BHEngine.autod[i].get_Z() < 30.0F) {
                        if (BHEngine.autod[i].get_Z() > 3.0F) {
                            infoAutod(j, i);
                        }
                    }
                    n = i;
                    n2 = j;
                } else {
                    n = j;
                    n2 = i;
                }
                float fKiirusOldFirst = BHEngine.autod[n2].get_Kiirus();
                float fMassFirst = BHEngine.autod[n2].getMass();
                float fMuutus = Math.abs(BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X());
                float fKiirusOldSecond = BHEngine.autod[n].get_Kiirus();
                BHEngine.autod[n2].setCrashed(true, 61);
                BHEngine.autod[n].setCrashed(true, 62);
                BHEngine.autod[n2].setiCrashiaID(BHEngine.autod[n].getAutoID());
                BHEngine.autod[n].setiCrashiaID(BHEngine.autod[n2].getAutoID());
                BHEngine.autod[n].setAvariiNurgad(BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X(), fKiirusOldFirst, fMassFirst, BHEngine.autod[n2].getSuund(), 77);
                BHEngine.autod[n2].setAvariiNurgad(BHEngine.autod[n].get_X() - BHEngine.autod[n2].get_X(), fKiirusOldSecond, BHEngine.autod[n].getMass(), 1, 77);
                // After the head-on exchange n's speed is scaled by offset/0.9, so a straight hit
                // nearly stops it and an offset of 0.45 halves it.
                BHEngine.autod[n].set_Kiirus(getCarSpeedAfterCollision(fKiirusOldSecond, BHEngine.autod[n].getMass(), -fKiirusOldFirst, getTeiseAutoVirtualMass(fMassFirst, fMuutus)));
                BHEngine.autod[n].set_Kiirus(BHEngine.autod[n].get_Kiirus() * (fMuutus / 0.9F));
                // n2's speed uses the player's mass, reduced by the offset, as the other mass, and
                // the result is negated.
                BHEngine.autod[n2].set_Kiirus(getCarTeiseSpeedAfterCollision(fKiirusOldSecond, getTeiseAutoVirtualMass(BHEngine.minuAuto.getMass(), fMuutus), -fKiirusOldFirst, fMassFirst) * -1.0F);
                BHEngine.autod[n].setNurkPoordeSamm((BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X()) * 160.0F * (fKiirusOldSecond + fKiirusOldFirst));
                BHEngine.autod[n2].setNurkPoordeSamm((BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X()) * 140.0F * (fKiirusOldSecond + fKiirusOldFirst));
                BHEngine.autod[n].doSetSammXLaubakal(fKiirusOldSecond, BHEngine.autod[n2].get_X(), BHEngine.autod[n2].getMass());
                BHEngine.autod[n2].doSetSammXLaubakal(fKiirusOldFirst, BHEngine.autod[n].get_X(), BHEngine.autod[n].getMass());
                if (BHEngine.autod[n2].get_Z() < 30.0F) {
                    if (BHEngine.autod[n2].get_Z() > -5.0F) {
                        if (BHEngine.autod[n2].Ytle(BHEngine.HELI_CRASHSHORT_ID, 500L)) {
                            BHEngine.autod[n2].doHELI_Postponed(BHEngine.HELI_CRASHSHORT_ID, getAutodeVolume(BHEngine.autod[n2].get_X(), BHEngine.autod[n2].get_Z(), 35.0F));
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the player's engine stream, the crash sound and every car's sound stream, then the
     * oncoming and road noise; road noise is muted before it stops.
     */
    private void stopHelid() {
        int iQ;
        Heli.Stop(BHEngine.AUTO_HELIRIDA);
        Heli.Stop(BHEngine.HELI_CRASH_ID);
        for (iQ = 0; iQ < BHEngine.autod.length; iQ++) {
            Heli.Stop(BHEngine.autod[iQ].HELI_RIDA);
        }
        Heli.Stop(BHEngine.HELI_VASTUTULEVAMYRA_ID);
        Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
        Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, 0.0F);
        Heli.Stop(BHEngine.HELI_SOIDUMYRA_ID);
        Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
    }
	
	
	/**
	 * Contact between the player and car i. The first branch covers a same-direction touch softer
	 * than AutoTagantOtsaCrashTalutav, or crawl-speed contact with an oncoming car; anything else
	 * is a full crash: an oncoming car wrecks and spins the player's car, a same-direction car
	 * ends the run.
	 */
	private void calculateCrashes(int i) {
		if ((BHEngine.AutoKiirus - BHEngine.autod[i].get_Kiirus() < BHEngine.AutoTagantOtsaCrashTalutav &&  BHEngine.autod[i].getSuund() < 2 ) ||  (BHEngine.autod[i].getSuund() > 1 && BHEngine.AutoKiirus < 0.06f && BHEngine.autod[i].get_Kiirus() < 0.05f)) {
			// The player is ahead, so the car ran into the player from behind.
			if (BHEngine.AutoZ > BHEngine.autod[i].get_Z()) { // tekiks tagant sisse
				// A slower player gets a speed exchange; the new speed is capped at 5% above the
				// player's old speed, with the car just under it, e.g. old 0.1 gives at most 0.105
				// and the car 0.09975.
				if (BHEngine.AutoKiirus < BHEngine.autod[i].get_Kiirus()) { // boonus pohja sees
					float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
					float fOrigMass2 = BHEngine.autod[i].getMass();
					float fOrigKiirus1 = BHEngine.AutoKiirus;
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.AutoMass, fOrigKiirus2, fOrigMass2);
					BHEngine.autod[i].set_Kiirus(getCarSpeedAfterCollision(fOrigKiirus2, fOrigMass2, fOrigKiirus1, BHEngine.AutoMass));
					if (BHEngine.AutoKiirus > BHEngine.minuAuto.getKiirus() * 1.05f) {
						if (BHEngine.bLogisse) System.out.println("N99 oot, stop, tagant tugev p\u00F5rge kiirus enne:" + BHEngine.minuAuto.getKiirus() + " uus:"  + BHEngine.AutoKiirus);
						BHEngine.AutoKiirus = BHEngine.minuAuto.getKiirus() * 1.05f;
						BHEngine.autod[i].set_Kiirus(BHEngine.AutoKiirus * 0.95f);
					}
					BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
					
					// A police car that rear-ends the player releases and reapplies a light brake;
					// in the player's lane it sounds its siren when Ytle allows it every 7000 ms
					// and moves to the passing lane.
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
					float fOrigKiirus1 = BHEngine.AutoKiirus;
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.AutoMass, fOrigKiirus2, fOrigMass2);
					BHEngine.autod[i].set_Kiirus(getCarSpeedAfterCollision(fOrigKiirus2, fOrigMass2, fOrigKiirus1, BHEngine.AutoMass));
					
					//set Z defuse for hitter
					
					BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
					// Camera recoil scales with the speed gap through getDeltaZTagantSisse.
					deltaZAvariiThisTime = deltaZAvariiMax * getDeltaZTagantSisse(fOrigKiirus1, fOrigKiirus2);
					
					
					// A police car ahead of the player in this branch counts a rear hit, slows the
					// player by 10%, and if the throttle is held with no fine running, flags a
					// bad-driver offence and turns the alarm on.
					if (BHEngine.autod[i].bIsPolitseiTyypiAuto() && BHEngine.autod[i].get_Z() > BHEngine.AutoZ ) {
						iTagantOtsaCouter++;
						BHEngine.minuAuto.setKiirendamineValja();
						BHEngine.minuAuto.doHoogLangeb();
						BHEngine.AutoKiirus = BHEngine.AutoKiirus * 0.9f;
						BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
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
						// A police car without siren switches on the sirens of every intact police
						// car and requests more police.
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
				// Holding the throttle into a car, with no tunnel or speeding offence and no fine
				// running, flags a bad-driver offence.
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
				float fOrigKiirus1 = BHEngine.AutoKiirus;
				deltaZavarii = 0;
				ideltaZStatus = 1;
				
				deltaZavarii = deltaZAvariiMax * getDeltaZTagantSisse(BHEngine.AutoKiirus, BHEngine.autod[i].get_Kiirus());
				
				BHEngine.autod[i].bIsPolitseiTyypiAuto();

				// Only a player at least as fast as the car gets a speed exchange, capped at 95%
				// of the car's getiKiirus, with a further 10% cut against police.
				if (!(fOrigKiirus1 < fOrigKiirus2)) {
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.AutoMass, fOrigKiirus2, fOrigMass2);
					if (BHEngine.AutoKiirus > BHEngine.autod[i].getiKiirus()) {
						BHEngine.AutoKiirus = BHEngine.autod[i].getiKiirus() * 0.95f;
					}
					if(BHEngine.autod[i].bIsPolitseiTyypiAuto()) {
						BHEngine.AutoKiirus = BHEngine.AutoKiirus * 0.9f;
						BHEngine.minuAuto.doHoogLangeb();
					}
					
					BHEngine.autod[i].set_Kiirus(getCarSpeedAfterCollision(fOrigKiirus2, fOrigMass2, fOrigKiirus1, BHEngine.AutoMass));
				}
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
				
			}
			
			// TEST 995 silences the knock; otherwise it plays at most every 1000 ms and shakes the
			// device when Ytle allows it.
			if (BHEngine.TEST != 995) {
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID, 1000L) && !BHEngine.bDialogKaivitatud ) {
					Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 1.0f);
					BHEngine.minuAuto.setVibraOn();
				}
				BHEngine.autod[i].bIsPolitseiTyypiAuto();
			}

		} else {
			// Head-on with an oncoming car: music and sounds stop, both cars are wrecked, and the
			// camera pull-back, shake and hands-off animation start.
			if (BHEngine.autod[i].getiSuundOrigin() > 1) {
				Muusika.Stop();
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				doStopiKoikHelid();
				if (BHEngine.bDebugMode ) {
					Heli.Stop(isoiduMyra);
					Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
				}
				stopHelid();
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

				// The player's speed comes from a head-on exchange in which the car's speed is
				// negated and its mass reduced by the offset; then offset/0.9 of the old speed is
				// added back, e.g. offset 0.45 adds half.
				BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.minuAuto.getMass(), -fOrigKiirus2, getTeiseAutoVirtualMass(fOrigMass2,fVahe));
				BHEngine.AutoKiirus = BHEngine.AutoKiirus + (fVahe / 0.9f) * fOrigKiirus1;
				BHEngine.autod[i].set_Kiirus(getCarTeiseSpeedAfterCollision(fOrigKiirus1, getTeiseAutoVirtualMass(BHEngine.minuAuto.getMass(),fVahe), -fOrigKiirus2, fOrigMass2) * -1);
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);
				
				BHEngine.minuAuto.doSetAvariiKalleEtteTaha(fOrigMass2, fOrigKiirus2);
				// Spin grows with the car's mass ratio, the offset and the combined speed.
				BHEngine.minuAuto.nurkPooreSamm = (fOrigMass2  / BHEngine.minuAuto.getMass()) * (BHEngine.autod[i].get_X() - BHEngine.AutoX) * 120f * (fOrigKiirus1 + fOrigKiirus2);
				
				BHEngine.minuAuto.doSetSammXLaubakal(fOrigKiirus2, BHEngine.autod[i].get_X(), BHEngine.autod[i].getMass());
				BHEngine.autod[i].doSetSammXLaubakal(fOrigKiirus1, BHEngine.minuAuto.get_X(), BHEngine.minuAuto.getMass());

				BHEngine.AutoXSamm = BHEngine.minuAuto.getXSamm();
				BHEngine.autod[i].setNurkPoordeSamm((BHEngine.minuAuto.getMass()  / fOrigMass2) * (BHEngine.autod[i].get_X() - BHEngine.AutoX) * 90f * (fOrigKiirus1 + fOrigKiirus2));				
				
				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_MOOTOR_ID);
				
			} else {
				// A hard hit on a same-direction car ends the run: the end dialog is requested at
				// once.
				infoAutol(i);
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				stopHelid();
				BHEngine.bKasViskaDialogEtte = true;
				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_MOOTOR_ID);
				
				BHEngine.minuAuto.doHELI_Postponed(BHEngine.HELI_CRASH_ID, 0.4f);
				float fOrigKiirus2 = BHEngine.autod[i].get_Kiirus();
				float fOrigMass2 = BHEngine.autod[i].getMass();
				float fOrigKiirus1 = BHEngine.AutoKiirus;
				// The offset compares distances from the centre line, not positions.
				float fVahe = Math.abs(Math.abs(BHEngine.autod[i].get_X()) - Math.abs(BHEngine.AutoX));
				BHEngine.AutoKiirus = getCarSpeedAfterCollision(fOrigKiirus1, BHEngine.minuAuto.getMass(), fOrigKiirus2, getTeiseAutoVirtualMass(fOrigMass2,fVahe));				
				BHEngine.autod[i].set_Kiirus(getCarTeiseSpeedAfterCollision(fOrigKiirus1, getTeiseAutoVirtualMass(BHEngine.minuAuto.getMass(),fVahe), fOrigKiirus2, fOrigMass2));
				

				// The car is pushed sideways by the mass ratio times the combined speed and
				// offset, while the player's car turns by 30 per unit of offset.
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
	 * Recoil factor from the speed gap: 10 times the gap up to 0.04 (e.g. 0.03 gives 0.3), and a
	 * flat 0.5 above that.
	 */
	private float getDeltaZTagantSisse(float ownKiirus, float hisKiirus) {
		float diff = Math.abs(hisKiirus-ownKiirus);
		if (diff > 0.04f) return 0.5f;
		else {
			return diff * 10;
		}
	}

	/**
	 * Stops stream ids 0 to 99, ignoring failures; ids outside that range are left playing.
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
	 * Volume 0 to 1 from a car's position, arguments in (z, x) order unlike the three-argument
	 * overload. The z fade reaches 0 at 2 ahead or 3 behind; the x fade stays 1 within 0.7
	 * sideways and reaches 0 at 1.7. E.g. 1 ahead and 1 sideways gives 0.5·0.7 = 0.35.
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
	 * Same fading with arguments (x, z) and a z fade of deltaZ ahead, 3 behind; e.g. deltaZ 20 and
	 * a car 10 ahead in line gives 0.5.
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
	 * bSecond selects glTeade and pluss10, otherwise glTeadeR and pluss10R; nothing is drawn
	 * unless that label is running.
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
			
			// Scaled to 35% in x and y, so the later 2 unit lift becomes 0.7.
			gl.glScalef(0.35f, 0.35f, 1f);

			gl.glTranslatef(0f, 2f, -1.2f);
			
			float minuDalt = 0f;
			float minuAlt = 0f;
			// The 4×4 sprite sheet is stepped through by moving the texture matrix; it must be
			// popped and the mode set back to modelview before the modelview pop.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glPushMatrix();
				
			// Cases 0 and 1 share a cell; 13 and any value outside 0 to 16 keep offset (0, 0).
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
	 * Deducts the fine from the dollars, not below 0, and sets up the on-screen count-down: e.g.
	 * 1200 dollars and a 1500 fine remove 1200 at -80 per step. Saved on a background thread; the
	 * offence flags are cleared. Nothing happens while iTrahvKeribStatus is non-zero.
	 */
	private void doTrahv(int kogus) {
		if (BHEngine.iTrahvKeribStatus == 0) {
			BHEngine.iDollarsAjutineNait = BHEngine.iDollarsEarned;
			BHEngine.iDollarsEarned = BHEngine.iDollarsEarned - kogus;
			if (BHEngine.iDollarsEarned < 0) BHEngine.iDollarsEarned = 0;
			BHEngine.iDollarsMahakerida = BHEngine.iDollarsAjutineNait - BHEngine.iDollarsEarned;
			BHEngine.iDollarsKerimisSamm = - (int)(BHEngine.iDollarsMahakerida / 15f);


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
			bBadDriverTunnel = false;
			bBadDriver = false;
			bKiirusYletamineKirja = false;
			bBadDriverDistance = false;
		}

	}


    /**
     * Per-frame traffic update: LED blink, fine sequence, moving each car, recycling cars that
     * leave the road (respawn, police call, retiring a car under low performance), road edges,
     * sounds and close-pass bonuses, tunnel wall contact, contact with the player, and adding one
     * car as Distance grows.
     */
    private  void ArvutaAutod(){
        //Arvutuseid AUTOdele

        iPolitseiCount = 0;

        if(--iVilkurSamme < 0){
            iVilkurSamme = BHEngine.iVilkurSammeMax;
            bVilgubLED = !bVilgubLED;
        }

        // The player carries the fine flag during stages 1 to 4.
        if(BHEngine.iTrahvStatus > 0 && BHEngine.iTrahvStatus < 5) {
            BHEngine.minuAuto.setSaanTrahvi(true);
        }
        else
            BHEngine.minuAuto.setSaanTrahvi(false);

        //trahv stuff

        if(itrahvSammeTeha > 0){
            // itrahvSammeTeha counts frames to the next stage; reaching 0 may advance the stage
            // and reload it.
            if(--itrahvSammeTeha == 0){
                // Below the fine speed the stage always advances. At or above it, only stages 4
                // and up keep going, so a fast car holds stages 1 to 3 until it slows down: their
                // case below reloads the countdown and this check runs again.
                if (BHEngine.AutoKiirus < BHEngine.fTrahviSaamiseKiirus) {
                    BHEngine.iTrahvStatus++;
                    if (BHEngine.bDebugMode) System.out.println("M59 trahvstatus++:" + itrahvSammeTeha + " auto kiirus:" + BHEngine.AutoKiirus + " iTrh:" + BHEngine.iTrahvStatus);
                }
                else
                {

                    if (BHEngine.iTrahvStatus > 3) {
                        BHEngine.iTrahvStatus++;
                        if (BHEngine.bDebugMode) System.out.println("M59 trahvsamme:" + itrahvSammeTeha + " auto kiirus:" + BHEngine.AutoKiirus + " iTrh:" + BHEngine.iTrahvStatus);
                    }
                }


                // Stage 1 waits; 2 flies the sign from the police car to a point ahead of the
                // camera; 3 holds it there and charges 500 for a first speeding fine, 1000 for
                // later ones, 1500 for a tunnel and 1000 for distance; 4 flies it to the player's
                // car; 5 switches sirens off. Past 5 everything resets.
                switch (BHEngine.iTrahvStatus){
                    case 1:
                        itrahvSammeTeha = iTrahviStatusSamme;
                        break;
                    case 2:
                        // Per-frame step = (target − start) / iTrahviStatusSamme, e.g. 6 units
                        // over 60 frames is 0.1 per frame.
                        BHEngine.trahvSamm.x = (BHEngine.x + BHEngine.trahvCoordsEkr.x -BHEngine.kamera_normeerija -BHEngine.trahvCoords.x)/iTrahviStatusSamme;
                        BHEngine.trahvSamm.y = (BHEngine.y+BHEngine.trahvCoordsEkr.y - BHEngine.trahvCoords.y)/iTrahviStatusSamme;
                        BHEngine.trahvSamm.z = (BHEngine.z+BHEngine.trahvCoordsEkr.z-BHEngine.trahvCoords.z)/iTrahviStatusSamme;
                        fsinArgSamm = Math.PI/iTrahviStatusSamme;
                        fsinArg = 0f;
                        itrahvSammeTeha = iTrahviStatusSamme;
                        break;
                    case 3:
                        itrahvSammeTeha = iTrahviStatusSamme;
                        if(bKiirusYletamineKirja) {
                            if(BHEngine.iTrahveKokkuKiirus == 0) {
                                doTrahv(500);
                                BHEngine.trahv500.setTexture(trahvitekstuurid[tekstuurid.trahv500.getValue()]);
                            }
                            else
                            {
                                doTrahv(1000);
                                BHEngine.trahv500.setTexture(trahvitekstuurid[tekstuurid.trahv1000.getValue()]);
                            }

                            BHEngine.iTrahveKokkuKiirus++;
                        }
                        else
                        {
                            if(bBadDriver) {
                                if(bBadDriverTunnel) {
                                    doTrahv(1500);
                                    BHEngine.trahv500.setTexture(trahvitekstuurid[tekstuurid.trahvtunnel.getValue()]);
                                    BHEngine.iTrahveKokkuTunnel++;
                                }
                                else {
                                    BHEngine.iTrahveKokkuDistance++;
                                    doTrahv(1000);
                                    BHEngine.trahv500.setTexture(trahvitekstuurid[tekstuurid.trahvdistance.getValue()]);
                                }
                            }
                        }
                        break;
                    case 4:
                        BHEngine.trahvSamm.x = (BHEngine.AutoX+BHEngine.trahvCoordsMinu.x -(BHEngine.x+BHEngine.trahvCoordsEkr.x - BHEngine.kamera_normeerija))/iTrahviStatusSamme;
                        BHEngine.trahvSamm.y = (BHEngine.AutoY+BHEngine.trahvCoordsMinu.y - (BHEngine.y+BHEngine.trahvCoordsEkr.y))/iTrahviStatusSamme;
                        BHEngine.trahvSamm.z = (BHEngine.AutoZ+BHEngine.trahvCoordsMinu.z-(BHEngine.z+BHEngine.trahvCoordsEkr.z))/iTrahviStatusSamme;
                        fsinArgSamm = 0f;
                        // The flight to the player's car keeps a constant height and has no
                        // wobble.
                        BHEngine.trahvSamm.y = 0f;
                        fsinArg = 0f;
                        itrahvSammeTeha = iTrahviStatusSamme;
                        break;
                    case 5:
                        itrahvSammeTeha = iTrahviStatusSamme;
                        bAlarmPeal = false;
                        for(int i =0;i<BHEngine.autosidPraegu;i++){
                            if(BHEngine.autod[i].bAlarmSees) BHEngine.autod[i].setAlarmSees(false);
                        }


                        if(bKiirusYletamineKirja) iKiiruseYletamine++;
                        bKiirusYletamineKirja = false; bBadDriver = false;
                        break;
                    default:break;
                }
                 // Ending the sequence clears every offence, the alarm, the police request and the
                 // rear-hit count.
                 if(BHEngine.iTrahvStatus > 5){
                     bBadDriver = false; bKiirusYletamineKirja = false;

                     BHEngine.iTrahvStatus = 0;
                     bAlarmPeal = false;

                     bBadDriver = false;
                     iKiiruseYletamine = 0;
                     bKiirusYletamineKirja = false;
                     iTagantOtsaCouter = 0;
                     itrahvSammeTeha = 0;
                     bKutsuPolitsei = false;

                     dotyhistaTrahvid();
                     BHEngine.minuAuto.setSaanTrahvi(false);
                }
          }
            else {
                // Between stage changes, stages 2 and 4 move the sign one step and advance the
                // wobble phase.
                if(BHEngine.iTrahvStatus == 2 || BHEngine.iTrahvStatus == 4  ) {
                    BHEngine.trahvCoords.x +=BHEngine.trahvSamm.x;
                    BHEngine.trahvCoords.y +=BHEngine.trahvSamm.y;
                    BHEngine.trahvCoords.z +=BHEngine.trahvSamm.z;
                    fsinArg += fsinArgSamm;
                }
            }

        }
        for(int i =0;i<BHEngine.autosidPraegu;i++) {

            if(!BHEngine.autod[i].do_Soidab(BHEngine.AutoKiirus,1))
            //Here autod off road
            {
                // A recycled car's sound stream is stopped and its id zeroed first.
                if(BHEngine.autod[i].getKasHeliSees()) {
                    Heli.Stop(BHEngine.autod[i].HELI_RIDA);
                    BHEngine.autod[i].HELI_RIDA = 0;
                }

                // An off-road police car while the alarm is on starts the call counter; once it is
                // above iKutsuPollerMax with a call pending, this car comes back as police.
                if((BHEngine.autod[i].bIsPolitseiTyypiAuto() && bAlarmPeal)&& BHEngine.iKutsuPoller ==0)  {BHEngine.iKutsuPoller ++;bKutsuPolitsei = true;}

                if(bKutsuPolitsei && BHEngine.iKutsuPoller > BHEngine.iKutsuPollerMax) {
                    BHEngine.autod[i].askPolice();
                    BHEngine.iKutsuPoller =0;
                    bKutsuPolitsei = false;
                }
                else
                    BHEngine.autod[i].dontCallPolice();


                if(BHEngine.bDebugMode) BHEngine.sdebug= "bkP"+Boolean.toString(bKutsuPolitsei) + " iKP"+Integer.toString(BHEngine.iKutsuPoller) + " ikMax:"+Integer.toString(BHEngine.iKutsuPollerMax);
                // vVoimendi cycles from min to max and wraps, changing the direction choice for
                // each respawn.
                vVoimendi++;
                if(vVoimendi > vVoimendiMax) vVoimendi = vVoimendiMin;

                BHEngine.autod[i].SetNewSuundRnd(ivasakCount, iParemCount,vVoimendi);
                BHEngine.autod[i].setEsituledSisse(false);

                zMax = getMaxZ(BHEngine.autod[i].getSuund());

                // Under low performance one non-police car is retired per bYksMaha when the last
                // active car is more than 100 away: marked crashed, parked at z -200, and
                // autosidPraegu drops by one.
                if(BHEngine.autosidPraegu > BHEngine.autosidLowPerfMin && BHEngine.bLowPerf && BHEngine.bYksMaha && !BHEngine.autod[i].bIsPolitseiTyypiAuto()) {
                    if(Math.abs(BHEngine.autod[BHEngine.autosidPraegu-1].get_Z()) >100) {
                        BHEngine.autosidPraegu--;
                        BHEngine.autod[i].setCrashed(true,68);
                        BHEngine.autod[i].setCrashCounter(3);
                        BHEngine.autod[i].setZ(-200f);
                        BHEngine.bYksMaha = false;
                    }
                }
                else {

                    if(BHEngine.bLogisse)System.out.println("N85" + " "+ Utils.FloatToStr(BHEngine.Distance,4) +" maha läind auto saab uue koha f2: pol kutsutud:"+bKutsuPolitsei+ " zMax:"+zMax +" oli Z:" +  BHEngine.autod[i].get_Z() + " snd:" + BHEngine.autod[i].getSuund() );

                    BHEngine.autod[i].set2Realiseks();
                    BHEngine.autod[i].restart(getUusVabaZ(zMax), BHEngine.AutoKiirus, BHEngine.autod[i].getAutoID(),
                            iGetMoodsaidAutosid(), 13, BHEngine.autod[i].ID);

                    if(BHEngine.bLogisse)System.out.println("M86" + " "+ Utils.FloatToStr(BHEngine.Distance,4) +"maha läind auto sai :"+BHEngine.autod[i].get_Z()  + " Dis:"+BHEngine.Distance + " zMax:"+zMax);
                }

                // A type 7 car respawns at fPolitseiStartZ while the player is slower than
                // fPolitstulebSellestKiirusestEtte.
                if (BHEngine.autod[i].getAutoID() == 7) {
                    if(BHEngine.AutoKiirus< BHEngine.fPolitstulebSellestKiirusestEtte) BHEngine.autod[i].setZ(BHEngine.fPolitseiStartZ );
                    if(BHEngine.bLogisse)System.out.println("M86" + " "+ Utils.FloatToStr(BHEngine.Distance,4) +"uus bmw f2: z:"+BHEngine.autod[i].get_Z() + " su:"+BHEngine.autod[i].getSuund() + " siOri:" + BHEngine.autod[i].getiSuundOrigin() + " x:" + BHEngine.autod[i].get_X() + " spd:"+BHEngine.autod[i].get_Kiirus());
                }


                // A respawned same-direction car that lands within 40 ahead is restarted past the
                // farthest car again; under low performance the last active car is left as it is.
                if ((BHEngine.autod[i].get_Z() > 0f && BHEngine.autod[i].get_Z() < 40f && BHEngine.autod[i].getSuund()< 2)) {
                    if (BHEngine.autosidPraegu >4 && BHEngine.bLowPerf && i ==  BHEngine.autosidPraegu-1){
                     //restart ei saa
                    } else {
                        if (BHEngine.bLogisse) infoKoiAutod("M86");

                        BHEngine.autod[i].set2Realiseks();

                        BHEngine.autod[i].restart(getUusVabaZ(zMax),
                                BHEngine.AutoKiirus,
                                BHEngine.autod[i].getAutoID(),
                                iGetMoodsaidAutosid(),
                                15,BHEngine.autod[i].ID);

                        BHEngine.autod[i].setZ(getUusVabaZ(zMax));
                        if (BHEngine.bLogisse) System.out.println("M86 maha läind auto sai uue koha:" + BHEngine.autod[i].get_Z());


                        if (BHEngine.bLogisse) infoKoiAutod("M86");
                        if (BHEngine.autod[i].getAutoID() == 7 && BHEngine.bLogisse) {
                            System.out.println("N85" + " "+ Utils.FloatToStr(BHEngine.Distance,4) + "uus bmw f3: z:" + BHEngine.autod[i].get_Z() +
                                    " rida:" + BHEngine.autod[i].getiSuundOrigin());
                        }
                    }
                }

                BHEngine.autod[i].getiSuundOrigin();
                BHEngine.autod[i].bIsPolice();
            }
            else {
                // Cars still on the road: alarmed ones are counted for the police request.
                if(BHEngine.autod[i].bAlarmSees) iPolitseiCount++;

                if(BHEngine.TEST == BHEngine.TESTPEALTVAADE && !BHEngine.autod[i].bIsPolice()) {
                    if (BHEngine.autod[i].get_X() < 0) {
                        BHEngine.autod[i].setX(1.2f);
                        BHEngine.autod[i].setSuund(1);

                        BHEngine.autod[i].setReaVahetus(40,
                                2,
                                3,
                                0.09f
                        );
                        BHEngine.autod[i].setPidurdamine(10,false);
                    }
                    if (BHEngine.autod[i].getSuund() > 1){
                        if (BHEngine.autod[i].get_Z() < 0f) {
                            if (bKutsuPolitsei) BHEngine.autod[i].askPolice();

                            zMax = getMaxZ(BHEngine.autod[i].getSuund());

                            BHEngine.autod[i].set2Realiseks();
                            BHEngine.autod[i].restart(getUusVabaZ(zMax), 0.1f,
                                    1,
                                    5,
                                    16,BHEngine.autod[i].ID);
                            if (BHEngine.autod[i].getAutoID() == 7) {
                                BHEngine.autod[i].setZ(-20f);
                                if (BHEngine.bLogisse)
                                    System.out.println("N85" + " "+ Utils.FloatToStr(BHEngine.Distance,4) + "uus bmw f4: z:" + BHEngine.autod[i].get_Z() +
                                            " rida:" + BHEngine.autod[i].getiSuundOrigin());
                            }
                        }
                    }
                }


                // road edges for the car
                if(BHEngine.autod[i].get_Z() < 40f && BHEngine.autod[i].get_Z() > 3f){
                    // In a tunnel the car uses the current edge tables for its side, otherwise
                    // fixed edges at ±1.6.
                    if(BHEngine.bTunnel) {
                        if (BHEngine.autod[i].get_X() < 0f)
                            BHEngine.autod[i].setXAared(BHEngine.xAaredPSuund01[BHEngine.iAarOsuti],BHEngine.xAaredVSuund01[BHEngine.iAarOsuti]);
                        else
                            BHEngine.autod[i].setXAared(BHEngine.xAaredPSuund23[BHEngine.iAarOsuti],BHEngine.xAaredVSuund23[BHEngine.iAarOsuti]);
                    }
                    else
                        BHEngine.autod[i].setXAared(-1.6f,1.6f);
                }

                // An oncoming car passing 4 to 6 ahead plays a whoosh once, when its own sound is
                // off and oncoming sound is allowed.
                if(!BHEngine.autod[i].getKasHeliSees() && BHEngine.autod[i].get_Z() < 6f && BHEngine.autod[i].get_Z() > 4f && BHEngine.autod[i].getSuund()> 1
                        && BHEngine.bHeliLubatud_Vastutuleva                    )  {

                    BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_VASTUTULEVAMYRA_ID,getAutodeVolume(BHEngine.autod[i].get_Z(), BHEngine.autod[i].get_X()*0.8f));
                }

                // close-up bonus for passing an oncoming car
                if (!BHEngine.autod[i].getCloseUp() && BHEngine.autod[i].get_Z() < 6f && BHEngine.autod[i].get_Z() < BHEngine.AutoZ
                        && BHEngine.autod[i].get_Z() > BHEngine.AutoZ - 0.3f && BHEngine.autod[i].getSuund() > 1
                        && BHEngine.autod[i].get_X() > BHEngine.AutoX && BHEngine.AutoX > 0f
                     && Math.abs(BHEngine.AutoX - BHEngine.autod[i].get_X()) < 1.2f) {

                    // Passing an oncoming car within 0.3 behind the player and 1.2 sideways, on
                    // the right half, scores 10 once per car and starts the left label.
                    BHEngine.iPunktidLeftUpdateda = 1;
                    BHEngine.iPunkteVasakule = 10;
                    BHEngine.FSCORE += 10f;
                    BHEngine.iCloseUps++;
                    BHEngine.autod[i].setCloseUp(true);

                    BHEngine.glTeade.setInitNewTeade(BHEngine.minuAuto.x,BHEngine.minuAuto.y,BHEngine.minuAuto.z);
                }
                // close-up bonus for passing a car in direction 1
                if (!BHEngine.autod[i].getCloseUp() && BHEngine.autod[i].get_Z() < 6f && BHEngine.autod[i].get_Z() < BHEngine.AutoZ
                        && BHEngine.autod[i].get_Z() > BHEngine.AutoZ - 0.3f && BHEngine.autod[i].getSuund() == 1
                          && Math.abs(BHEngine.AutoX - BHEngine.autod[i].get_X()) < 1.5f) {

                    BHEngine.iPunkteRightUpdateda = 1;
                    BHEngine.iPunkteParemale = 10;
                    BHEngine.FSCORE += 10f;
                    BHEngine.iCloseUps++;
                    BHEngine.autod[i].setCloseUp(true);
                    BHEngine.glTeadeR.setInitNewTeade(BHEngine.minuAuto.x,BHEngine.minuAuto.y,BHEngine.minuAuto.z);
                }


                // A car's own sound follows its distance through the (z, x) volume.
                if(BHEngine.autod[i].getKasHeliSees()) Heli.setVolumeLive(BHEngine.autod[i].HELI_RIDA,getAutodeVolume(BHEngine.autod[i].get_Z(), BHEngine.autod[i].get_X()));
            }

            // Contact with the tunnel wall: a police car between 0 and 0.4 is put at 0.42 and sent
            // to lane 2; any car between -0.1 and 0.1 crashes, and an already crashed car's
            // counter above 500 is set back to 50. The car is then pushed off the wall.
            if(BHEngine.autod[i].bKasVastuAart()) {
                if(BHEngine.bTunnel && BHEngine.autod[i].get_Z() < 30f && BHEngine.autod[i].get_X() > -0.2f) {
                    if (BHEngine.autod[i].bIsPolitseiTyypiAuto() && BHEngine.autod[i].get_X() > 0f
                            && BHEngine.autod[i].get_X() < 0.4f && BHEngine.autod[i].bKasVastuAart()) {
                        BHEngine.autod[i].setX(0.42f);
                        BHEngine.autod[i].setReavahetusValja();

                        BHEngine.autod[i].setReaVahetus(40,
                                2,
                                2,
                                BHEngine.AutoKiirus
                        );
                    }
                    if (BHEngine.autod[i].get_X() > -0.1f && BHEngine.autod[i].get_X() < 0.1f) {
                        if (!BHEngine.autod[i].bCrashed) {
                            BHEngine.autod[i].setCrashed(true,70);
                            BHEngine.autod[i].setCrashCounter(10);
                        } else if (BHEngine.autod[i].getiCrashCounter() > 500) {
                            BHEngine.autod[i].setCrashCounter(50);
                        }
                    }


                }
                BHEngine.autod[i].doKorrigeeriKylgPorge();

                if(BHEngine.autod[i].Ytle(BHEngine.HELI_METALLIKOLKS_ID,1000L)) {
                    BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_METALLIKOLKS_ID,0.1f);
                }


            }

            // A positive Collision result is treated as contact with the player; the autopilot and
            // cars already pushing another car are excluded.
            int iCollis = BHEngine.autod[i].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[i].getAutoID(),0);
           if ((iCollis > 0 && !BHEngine.autod[i].getKasLykkanKedagi()) && !BHEngine.bAutoPoloot){
               float b = BHEngine.AutoXSamm - BHEngine.autod[i].getXSamm();
               // side contact only: push the car aside if that frees it
               if (BHEngine.autod[i].Collision(BHEngine.AutoX - b, BHEngine.AutoZ, BHEngine.autod[i].getAutoID(), 0) == 0 && !BHEngine.autod[i].getKasLykkanKedagi()) {
                   // The player's car takes the opposite push and the car takes the step
                   // difference; a knock plays when Ytle allows it every 1000 ms.
                   BHEngine.AutodXKylgSamm -= b;
                   BHEngine.autod[i].setXSamm(b);

                   if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID,1000L) && !BHEngine.bDialogKaivitatud) {
                       Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID  ,0.2f);
                       BHEngine.minuAuto.setVibraOn();
                   }
               } else { //Collide
                   calculateCrashes(i);
               }
           }
           else {
                BHEngine.autod[i].getKasLykkanKedagi();
            }
        }
        // The police request is dropped once more alarmed cars are on the road than
        // iPolitseiCountMin.
        if(iPolitseiCount > iPolitseiCountMin) bKutsuPolitsei = false;

        // bring one more car into traffic
        if(BHEngine.autosidPraegu < BHEngine.autosid && !BHEngine.bLowPerf && !BHEngine.bYksMaha && BHEngine.Distance > BHEngine.distanceNext) {
            // The next car comes after another DistanceSammAutosid of Distance, e.g. with 0.5 one
            // more car every 0.5 until autosid.
            BHEngine.distanceNext += BHEngine.DistanceSammAutosid;
            vVoimendi++;
            if(vVoimendi > vVoimendiMax) vVoimendi = vVoimendiMin;

            // The new car is the slot just past the old last car, autosidPraegu before the
            // increment below. The check keeps that index inside the array.
            if(BHEngine.autosidPraegu < BHEngine.autosid) {
                BHEngine.autod[BHEngine.autosidPraegu].SetNewSuundRnd(ivasakCount, iParemCount,vVoimendi);
                BHEngine.autod[BHEngine.autosidPraegu].setEsituledSisse(false);
                BHEngine.autod[BHEngine.autosidPraegu].set2Realiseks();
                zMax = getMaxZ(BHEngine.autod[BHEngine.autosidPraegu].getSuund());
                BHEngine.autod[BHEngine.autosidPraegu].restart(getUusVabaZ(zMax), BHEngine.minuAuto.get_Kiirus(), 1,
                        iGetMoodsaidAutosid(), 17, BHEngine.autod[BHEngine.autosidPraegu].ID);
                if (BHEngine.autod[BHEngine.autosidPraegu].getAutoID() == 7 && BHEngine.bLogisse) {
                    System.out.println("N85" + " "+ Utils.FloatToStr(BHEngine.Distance,4) + "uus bmw  f1: z:" + BHEngine.autod[BHEngine.autosidPraegu].get_Z() +
                            " rida:" + BHEngine.autod[BHEngine.autosidPraegu].getiSuundOrigin());
                }
            }
            BHEngine.autosidPraegu++;
        }
    }
	/**
	 * Leiab uue vaba z-koha eespool
	 * 
	 * @param fZ lähtekoht
	 * @return vaba z
	 */
	private float getUusVabaZ(float fZ) {
		// Tries fZ+5, +10 and +15 in turn and returns fZ+20 if all three are taken, without
		// checking that last one.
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
		// A z is taken only if a direction 0 car sits within 1 unit either side; cars in other
		// directions do not count.
		boolean bTagastus = false;
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].getSuund() == 0) {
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
	/**
	 * Starts from AutodeZMiinimum, or AutodeVisibilityKaugus for directions 0–1 when the player
	 * moves at 0.05 or more, then takes the farthest z of any car in the direction; new cars thus
	 * start beyond the visible range at speed.
	 */
	private float getMaxZ(int i_suund) {
		float fMaxZ = BHEngine.AutodeZMiinimum;
		if (i_suund == 0 || i_suund == 1) {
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
		// 240 frames of shake at 1% of camera height with a step of a sixth of that; also sets up
		// the crash camera deltas.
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
		// Only looked for in fine stages 2 to 4; iPolAuto keeps the last match and is not reset
		// when none is found.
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
			if (iPolAuto>-1 && iPolAuto < BHEngine.autosidPraegu) {
				drawPolitseinik(gl, BHEngine.autod[iPolAuto].get_X() + 0.5f, BHEngine.minuAuto.fbaasY + 0.1f, BHEngine.autod[iPolAuto].get_Z(), 0f);
			}
		}
		
		JoonistaAutodMuud(gl);
  
    	// Stage 3 draws the sign ahead of the camera and stores that point as the start for stage
    	// 4; stages 2 and 4 draw it at the moving point with a 0.5 sine wobble; stage 5 at the
    	// player's car.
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

      	// Body yaw follows the sideways step: 300·AutoXSamm, e.g. 0.01 gives 3 degrees; the roll
      	// also scales with speed.
      	float AutoRattaNurk = BHEngine.AutoXSamm * 300f;				
      	if(!BHEngine.minuAuto.bCrashed) {		
      		BHEngine.minuAuto.nurkPoorde = AutoRattaNurk;
      	}
    	BHEngine.AutoKaldeNurk = AutoRattaNurk*BHEngine.AutoKiirus* BHEngine.AutoKaldeConst;  	  			
      					
    	// While crashed the yaw keeps turning by nurkPooreSamm, which fades 3% per frame.
    	if(BHEngine.minuAuto.bCrashed) {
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
     	// Wheel spin grows with speed; ArvutaAutoLiikumine keeps it below 720.
     	BHEngine.AutoRattaNurk = BHEngine.AutoRattaNurk + (Math.abs(BHEngine.AutoKiirus) * BHEngine.rattaConstant);
    	// Zeroes the draw total, then records the time since the last checkpoint as draw time, so
    	// with the mirror pass only the second JoonistaAutod call counts.
    	igpu = 0;
		setTimeStop("muud autod oli", 2 );
	}
	/**
	 * Joonistab kõik nähtavad muud autod
	 * 
	 * @param gl
	 */
	private void JoonistaAutodMuud(GL10 gl) {
    	// Traffic is drawn at y 0.1 with each car's own yaw and pitch.
    	for(int i=0; i<BHEngine.autosidPraegu;i++) {    		
    		if(BHEngine.autod[i].bVisible()) {
    			drawAutodMuud(gl, BHEngine.autod[i].get_X(), 0.1f, BHEngine.autod[i].get_Z(),  BHEngine.autod[i].iNurk,  BHEngine.autod[i].getNurkVert(), BHEngine.autod[i].getSuund(), i);
    		}
    	}	
	}

/**
 * Called once per doClock tick and on a concrete crash. Display speed is AutoKiirus×1000 (0.1
 * shows 100 km/h), and Distance grows by AutoKiirus/21.6 per call. Above 60 score rises 0.167 per
 * call, with 0.334 more while on the opposite lane.
 */
private void updateSpidokas() {
	
	BHEngine.sSpidonait = Integer.toString((int)(BHEngine.AutoKiirus*1000f)) + " km/h";
	BHEngine.sSpidoTahokas = Integer.toString((int)(BHEngine.minuAuto.fPoorded() * 10f ));
	BHEngine.sSpidoKaik = Integer.toString(BHEngine.minuAuto.getMitmesKaik());

	BHEngine.Distance=BHEngine.Distance+ (BHEngine.AutoKiirus/21.6f);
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
		// Speeding means more than 8 over the limit past fDistanceAlgulRahulik, e.g. with limit 90
		// a display of 99 triggers and 98 does not.
		if((BHEngine.AutoKiirus*1000f) > (BHEngine.iKiirusPiirang + 8) && bBadDriver == false
				&& BHEngine.Distance > BHEngine.fDistanceAlgulRahulik) {
			if(bBadDriver == false && bKiirusYletamineKirja == false) {
				dosetTrahvAlgDistance();
				bKiirusYletamineKirja = true;
				if (BHEngine.bDebugMode) System.out.println("M86 kutsu politsei, sest ületas:" + 
						BHEngine.iKiirusPiirang + " autokiirus:" +(BHEngine.AutoKiirus*1000f));
			} else {
				if (bAlarmPeal == false && BHEngine.bDebugMode) {
					System.out.println("M86 alarm läks peale jälle, kuigi oli baddriver, aga ületas kiirust");
				}
			}
			// Police are requested only when none is alarmed and the call counter is 0.
			if(bKutsuPolitsei == false && iPolitseiCount == 0) {
				if (BHEngine.iKutsuPoller == 0) {
					bKutsuPolitsei = true;
				}
			}
			// The alarm stays on while speeding, and distance driven too fast is counted.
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
        // A super brake adds a random sideways step and passes it to minuAuto.
        if(BHEngine.minuAuto.bPidurdabSuper == true) {      	
			BHEngine.AutoXSamm +=BHEngine.minuAuto.getxRandSamm();
			BHEngine.minuAuto.setXSamm(BHEngine.AutoXSamm);
        }
		BHEngine.nuppPidurAllJustOli = true;
	} else {
		if(BHEngine.nuppPidurAllJustOli) {
			BHEngine.minuAuto.doCountPidurdusReset();
		}  
	}
}
/**
 * liigub vabalt
 */
private void AutoVabaJooks () {         
	// Normal fog becomes allowed past Distance 8, and with no pedal held the car loses speed.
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
	
// Road noise volume = 0.9·speed·10 − 0.4, e.g. speed 0.1 gives 0.5; below 0 it becomes
// Auto_Myra_MinVolume and above 1 Auto_Myra_MaxVolume.
float xMyra = (BHEngine.AutoKiirus*10f)*0.9f;
	
	xMyra = xMyra - 0.4f;
	
	if (xMyra < 0f) xMyra = BHEngine.Auto_Myra_MinVolume;
	if (xMyra > 1f) xMyra = BHEngine.Auto_Myra_MaxVolume;
	
	Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, xMyra);

	// Engine volume rises or falls by fixed steps depending on whether rpm went up since the last
	// call, kept between Auto_MootoriMyra_VolMin and 1.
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
/**
 * Stops any previous skid stream and starts a new one at minuAuto's skid volume, storing its id in
 * KETSI_HELIRIDA.
 */
void setRestartKetsiHaaled() {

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
	// Restarts road noise and engine at volume 0.5; when road noise is not allowed the stored id
	// is the previous isoiduMyra value. Failures are ignored.
	try {
		Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA );
		Heli.Stop(BHEngine.AUTO_HELIRIDA );
		if(BHEngine.bHeliLubatud_TeeMyra) {
			isoiduMyra = Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_ID, -1, 0.5f);
		} 
		BHEngine.Auto_SOIDUMYRA_HELIRIDA = isoiduMyra;
		if (BHEngine.bHeliLubatud_Mootor) {
			BHEngine.AUTO_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_MOOTOR_ID, -1, 0.5f);
		}
	} catch (Exception e) {
	}
}
/**
 * kaivitab tunnelihaalid
 */
void dostartTunnelihaaled() {
	// Starts the tunnel echo at full volume and marks it as running.
	BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_KAJA_ID, -1, 1.0f);   		
	BHEngine.btunnelihaal = true;
}
/**
 * Seab ketsi heli kiiruse
 */
void setKetsiVilin(float fXSamm) {

	// Rate = 10·step + 0.5, clamped to 0.5 to 2, e.g. 0.05 gives 1.0.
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
	
	// Road noise rate = 10·speed + 0.5, clamped to 0.5 to 2, e.g. 0.1 gives 1.5; the engine rate
	// is the rpm value clamped the same way.
	float xSetSoidu = (xSet*10f) + 0.5f;

	if (xSetSoidu > 2f) xSetSoidu = 2f;	//maksimum
	if (xSetSoidu < 0.5f) xSetSoidu = 0.5f;	//minimum
	
	if (xMoo > 2f) xMoo = 2f;
	
	try {
		
		if (xMoo < 0.5f) xMoo = 0.5f;
			Heli.setRate(BHEngine.AUTO_HELIRIDA, xMoo);
		
			Heli.setRate(BHEngine.Auto_SOIDUMYRA_HELIRIDA, xSetSoidu);
		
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
	    // Logs the milliseconds since the frame start when bLogisse is set.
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
	
	// Adds the milliseconds since the previous checkpoint to one of four totals and moves the
	// checkpoint: 1 cpu, 2 draw, 3 traffic check, 4 BHEngine.ihpu; any other chain only moves the
	// checkpoint.
	long millis = System.currentTimeMillis();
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

	/**
	 * Cockpit camera: roll by the body roll, pitch by a per-car angle minus AutoNurkVert, yaw by
	 * nurkPoorde, then gluLookAt, then translations that put the eye at the per-car seat offset
	 * turned by yaw and roll. deltaZavarii pulls the eye back after a hit.
	 */
	private void drawCameraCockpit(GL10 gl10, boolean bTagantVaade) {

		BHEngine.Kaamera_KaldeZNurk = BHEngine.AutoKaldeNurk;
		gl10.glLoadIdentity();
		gl10.glRotatef(BHEngine.Kaamera_KaldeZNurk, 0, 0, 1);
		// The constant part of the pitch is 13.6 degrees.
		gl10.glRotatef(-BHEngine.Kaamera_NurkVert + 13.6f + -40
				+ 40 - BHEngine.AutoNurkVert
				+ BHEngine.KaameraYnurgad[BHEngine.iGaraaziAuto], 1, 0,
				0);
		gl10.glRotatef(0 - BHEngine.minuAuto.nurkPoorde, 0, 1, 0);
		gl10.glTranslatef(0, 0, 0);
		BHEngine.CAM_LookatX_Running = 0;
		BHEngine.y = BHEngine.Kaamera_KORGUS_COCKP;

		float dx = BHEngine.kaamera_Xnihe[BHEngine.iGaraaziAuto];
		float dz = BHEngine.kaamera_Znihe[BHEngine.iGaraaziAuto] - deltaZavarii;

		// The seat offset (dx, dz) is turned by the yaw, e.g. at 90° dx1 = dz and dz1 = dx.
		float dx1 = -dx * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde))
				+ dz * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dz1 = dx * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde))
				+ dz * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		float y = BHEngine.kaamera_korgus_TRANSLATES
				+ BHEngine.kaamera_Ynihe[BHEngine.iGaraaziAuto];
		// Rolling the car lifts or drops the eye height by the roll angle.
		float dy1 = y * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk)) - dx
				* (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		float dx2 = dx1 * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));

		float dy2 = y * (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		float dz2 = dz1 * (float) Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));

		float dx3 = dx2 - dy2
				* (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dz3 = dz2 + dy2
				* (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		float vertSin = (float) Math.sin(Math.toRadians(BHEngine.AutoNurkVert));
		float dz4 = dz3 + vertSin
				* (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dx4 = dx3 + vertSin
				* (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		float ddx = (float) Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * 0.2f;
		float dx5 = dx4 + ddx * (float) Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		float dz5 = dz4 + ddx * (float) Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// After the offset maths dx and dz are replaced by the car's position for the first
		// translation.
		dx = -BHEngine.AutoX;
		dz = -BHEngine.AutoZOrigin;

		// The rear view adds a half turn and a 10° tilt; the values read in both branches are not
		// used.
		if (bTagantVaade) {

			float eye_x = BHEngine.x;
			float eye_y = BHEngine.y;
			float eye_z = BHEngine.z;
			float lookat_x = BHEngine.lx;
			float lookat_z = BHEngine.lz;
			float h = BHEngine.CameraKorgus;

			gl10.glRotatef(180, 0, 1, 0);
			gl10.glRotatef(10, 1, 0, 0);
		} else {
			float eye_x = BHEngine.x;
			float eye_y = BHEngine.y;
			float eye_z = BHEngine.z;
			float lookat_x = BHEngine.lx;
			float lookat_z = BHEngine.lz;
			float h = BHEngine.CameraKorgus;
		}

		GLU.gluLookAt(gl10, BHEngine.x + BHEngine.lx, BHEngine.y, BHEngine.z + BHEngine.lz
				+ BHEngine.CameraKorgus, BHEngine.x, BHEngine.y, BHEngine.z,
				BHEngine.CAM_LookatX_Running, 1, 0);

		gl10.glTranslatef(dx, dy1, dz);

		gl10.glTranslatef(dx5, 0, dz5);

	}

	/**
	 * Chase camera. The shake moves the eye up and down for yvibraSamme frames with shrinking
	 * bounds, the test views change eye and angle, and the sideways offset follows the car's side
	 * of the road.
	 */
	private void drawCamera(GL10 gl10) {

		gl10.glLoadIdentity();

		BHEngine.CAM_LookatX_Running = 0.0f;

		if (yvibraSamme > 0) {

			yvibra += yvibraSamm;
			// Crossing a bound reverses the step and shrinks the opposite bound by 20%, so each
			// swing is smaller.
			if (yvibra > yvibraMax) {
				yvibraSamm *= -1;
				yvibraMin *= 0.80f;
				yvibra += yvibraSamm;
			}
			if (yvibra < yvibraMin) {
				yvibraSamm *= -1;
				yvibraMax *= 0.80f;
				yvibra += yvibraSamm;
			}
			yvibraSamme--;
			BHEngine.y = BHEngine.kaamera_korgus + yvibra;
		} else
			BHEngine.y = BHEngine.kaamera_korgus;

		float alama = 0;
		if (BHEngine.TEST == BHEngine.TESTPEALTVAADE
				|| BHEngine.TEST == BHEngine.TESTPEALTVAADENORM) {
			BHEngine.y = 0.7f;
			BHEngine.z = -8f;
			BHEngine.kamera_normeerija = -1.5f;
			alama = 150f;
		} else
			alama = -60f;
		if (BHEngine.TEST == BHEngine.TESTPROOVX) {
			BHEngine.y = BHEngine.proovy + 29;
			BHEngine.z = BHEngine.proovx + 31;
		}

		if (BHEngine.TEST != BHEngine.TESTPROOVX)
			GLU.gluLookAt(gl10, BHEngine.x + BHEngine.lx, BHEngine.y, BHEngine.z + BHEngine.lz,
					BHEngine.x, BHEngine.y, BHEngine.z,
					BHEngine.CAM_LookatX_Running, 1, 0);
		else
			GLU.gluLookAt(gl10, BHEngine.x + BHEngine.lx, BHEngine.y, BHEngine.z + BHEngine.lz,
					BHEngine.x, BHEngine.y, BHEngine.z,
					BHEngine.CAM_LookatX_Running, 1, 0);

		// Switching sides turns fVasakuKaameraDX into its complement fVasakKaameraOrig − value; it
		// then fades 5% per frame in a tunnel on the left, otherwise 0.3%.
		if (BHEngine.AutoX > 0 && !BHEngine.bVasakKaamera) {
			BHEngine.bVasakKaamera = true;
			BHEngine.fVasakuKaameraDX = BHEngine.fVasakKaameraOrig
					- BHEngine.fVasakuKaameraDX;
		}
		if (BHEngine.AutoX < 0 && BHEngine.bVasakKaamera) {
			BHEngine.bVasakKaamera = false;
			BHEngine.fVasakuKaameraDX = BHEngine.fVasakKaameraOrig
					- BHEngine.fVasakuKaameraDX;
		}

		if (BHEngine.bTunnel && BHEngine.AutoX < 0)
			BHEngine.fVasakuKaameraDX *= 0.95f;
		else
			BHEngine.fVasakuKaameraDX *= 0.997f;
		// Intact car: fixed offset from kamera_normeerija and the tunnel pose, then pitch and a
		// yaw including kmx, plus alama in the non-normal test modes.
		if (!BHEngine.minuAuto.bCrashed) {

			gl10.glTranslatef(
					BHEngine.kamera_normeerija,
					BHEngine.kaamera_dy_tunnel + 0.42f,
					BHEngine.kaamera_dz_tunnel - 0.3f);

			kmx = BHEngine.KaameraNurk[BHEngine.iDefaultAuto];
			float extratest2 = 0.0f;
			if ((BHEngine.TEST == BHEngine.TESTNORMAL)
					|| (BHEngine.TEST == BHEngine.TESTNORMALTEST)
					|| (BHEngine.TEST == BHEngine.TESTPIDURAJAD)
					|| (BHEngine.TEST == BHEngine.TESTEKRAAN)) {
				extratest2 = 0f;
			} else
				extratest2 = alama;

			gl10.glRotatef(BHEngine.kaamera_nurk_tunnel, 1, 0, 0);
			gl10.glRotatef(BHEngine.kaamera_nurk_tunnelY - kmx
					+ extratest2, 0, 1, 0);

		} else {

			// Crashed car: the crash pose plus the deltas from doSetCrashed, which shrink 1% per
			// frame so the view drifts toward the crash pose.
			if (bTunnel && BHEngine.AutoX > 0)

				gl10.glTranslatef(-BHEngine.kaamera_dx_tunnel
						+ (BHEngine.fVasakKaameraOrig - BHEngine.fVasakuKaameraDX),
						BHEngine.kaamera_dy_avarii + BHEngine.kaamera_dy_delta,
						BHEngine.kaamera_dz_avarii + BHEngine.kaamera_dz_delta);
			else
				gl10.glTranslatef(-BHEngine.kaamera_dx_avarii
						+ (BHEngine.kaamera_dx_delta),
						BHEngine.kaamera_dy_avarii + BHEngine.kaamera_dy_delta,
						BHEngine.kaamera_dz_avarii + BHEngine.kaamera_dz_delta);
			gl10.glRotatef(BHEngine.kaamera_nurk_avarii
					+ BHEngine.kaamera_nurk_delta - kmx, 1, 0, 0);

			BHEngine.kaamera_dx_delta *= 0.99f;
			BHEngine.kaamera_dy_delta *= 0.99f;
			BHEngine.kaamera_dz_delta *= 0.99f;
			BHEngine.kaamera_nurk_delta *= 0.99f;

		}

	}

	private void infoHint(String sHint, int iPos, int iSek) {

		if (BHEngine.iInfoHoivatudSekonds < 1) {
			BHEngine.iInfoHoivatudSekonds = iSek;
			BHEngine.sInfoToastTxt = sHint;
			BHEngine.iInfoToast = iPos;
		}
	}

	private String textNumber(int iLevelMitmes) {

		String sNumber = "";

		if (iLevelMitmes < 10)
			sNumber = "0" + Integer.toString(iLevelMitmes);
		else
			sNumber = Integer.toString(iLevelMitmes);

		return sNumber;

	}

	/**
	 * Draws text from a 6×6 font atlas: each glyph picks column tx and row ty in sixths plus a
	 * per-row nudge Y, and draws BHEngine.write with the texture matrix moved there.
	 */
	private void drawWrite(GL10 gl10, float x, float y, float z, float scale,
			String str) {
		char c;
		float tx = 0.16666666666666666666666666666667f;
		float ty = 0.0f;
		String str1 = str.toUpperCase();
		str.replace("-1", ":");
		str1.replace('.', ' ');
		str1.replace(':', ' ');
		str1.trim();
		// the glyph offset is kept from the previous character when the character is not in the font
		float Y = 0.04f;
		// Text longer than 50 characters is cut to its first 49.
		if (str1.length() > 50)
			str1 = str1.substring(0, 49);
		gl10.glPushMatrix();
		// Every character, space included, moves x by 2·WRITE_SCALER·scale.
		for (int i = 0; i < str1.length(); i++) {
			tx = 0.16666666666666666666666666666666f;
			ty = 0.0f;
			c = str1.charAt(i);
			switch (c) {
			case 'A':
				tx *= 4;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'B':
				tx *= 5;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'C':
				tx *= 0;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'D':
				tx *= 1;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'E':
				tx *= 2;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'F':
				tx *= 3;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'G':
				tx *= 4;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'H':
				tx *= 5;
				ty += 3 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case 'I':
				tx *= 0;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'J':
				tx *= 1;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'K':
				tx *= 2;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'L':
				tx *= 3;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'M':
				tx *= 4;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'N':
				tx *= 5;
				ty += 2 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'O':
				tx *= 0;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'P':
				tx *= 1;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'Q':
				tx *= 2;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'R':
				tx *= 3;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'S':
				tx *= 4;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'T':
				tx *= 5;
				ty += 1 * 0.16666666666666666666666666666666f;
				Y = 0.035f;
				break;
			case 'U':
				tx *= 0;
				Y = 0.04f;
				break;
			case 'V':
				tx *= 1;
				Y = 0.04f;
				break;
			case ':':
				Y = 0.04f;
				tx *= 4;
				break;
			case 'Y':
				tx *= 3;
				Y = 0.04f;
				break;
			case 'X':
				tx *= 2;
				Y = 0.04f;
				break;
			case '0':
				tx *= 0;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '1':
				tx *= 1;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '2':
				tx *= 2;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '3':
				tx *= 3;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '4':
				tx *= 4;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '5':
				tx *= 5;
				ty += 5 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '6':
				tx *= 0;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '7':
				tx *= 1;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '8':
				tx *= 2;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			case '9':
				tx *= 3;
				ty += 4 * 0.16666666666666666666666666666666f;
				Y = 0.03f;
				break;
			// A character without a case uses column 5 of row 0.
			default:
				tx *= 5;
				break;

			}

			if (c != ' ') {
				// The modelview is reset for each glyph, so x, y and z are taken from the
				// identity, not from the camera set earlier.
				gl10.glLoadIdentity();
				gl10.glTranslatef(x, y, z);
				gl10.glScalef(BHEngine.WRITE_SCALER * scale,
						BHEngine.WRITE_SCALER * scale, 1);

				gl10.glMatrixMode(GL10.GL_TEXTURE);
				gl10.glPushMatrix();
				gl10.glLoadIdentity();
				// Texture cells are 0.155 by 0.1 of the atlas.
				gl10.glTranslatef(tx, ty + Y, 0.0f);
				gl10.glScalef(0.155f, 0.1f, 1.0f);
				BHEngine.write.draw(gl10, 0);
				gl10.glPopMatrix();
				gl10.glMatrixMode(GL10.GL_MODELVIEW);
			}
			x += BHEngine.WRITE_SCALER * scale * 2;
		}
		gl10.glPopMatrix();

	}

	/**
	 * Same atlas lookup as drawWrite, except that unknown characters other than '%' take column 0
	 * of row 0 instead of column 5; also no scale, no z, no upper-casing and no length limit.
	 */
	private void drawWrite_old(GL10 gl10, float x, float y, String str) {
		char c;
		float tx = 0.16666666666666666666666666666667f;
		float ty = 0.0f;
		// the glyph offset is kept from the previous character when the character is not in the font
		float Y = 0.04f;
		gl10.glPushMatrix();
		for (int i = 0; i < str.length(); i++) {
			tx = 0.16666666666666666666666666666667f;
			ty = 0.0f;
			c = str.charAt(i);
			switch (c) {
			case 'A':
				tx *= 4;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'B':
				tx *= 5;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'C':
				tx *= 0;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'D':
				tx *= 1;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'E':
				tx *= 2;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'F':
				tx *= 3;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'G':
				tx *= 4;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'H':
				tx *= 5;
				ty += 3 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case 'I':
				tx *= 0;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'J':
				tx *= 1;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'K':
				tx *= 2;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'L':
				tx *= 3;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'M':
				tx *= 4;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'N':
				tx *= 5;
				ty += 2 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'O':
				tx *= 0;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'P':
				tx *= 1;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'Q':
				tx *= 2;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'R':
				tx *= 3;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'S':
				tx *= 4;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'T':
				tx *= 5;
				ty += 1 * 0.16666666666666666666666666666667f;
				Y = 0.035f;
				break;
			case 'U':
				tx *= 0;
				Y = 0.04f;
				break;
			case 'V':
				tx *= 1;
				Y = 0.04f;
				break;
			case ':':
				Y = 0.04f;
				tx *= 4;
				break;
			case 'Y':
				Y = 0.04f;
				tx *= 3;
				break;
			case 'X':
				Y = 0.04f;
				tx *= 2;
				break;
			case '%':
				tx *= 5;
				break;
			case '0':
				tx *= 0;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '1':
				tx *= 1;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '2':
				tx *= 2;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '3':
				tx *= 3;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '4':
				tx *= 4;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '5':
				tx *= 5;
				ty += 5 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '6':
				tx *= 0;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '7':
				tx *= 1;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '8':
				tx *= 2;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			case '9':
				tx *= 3;
				ty += 4 * 0.16666666666666666666666666666667f;
				Y = 0.03f;
				break;
			default:
				tx *= 0;
				break;

			}

			if (c != ' ') {
				gl10.glLoadIdentity();
				gl10.glTranslatef(x, y, 0);
				gl10.glScalef(BHEngine.WRITE_SCALER, BHEngine.WRITE_SCALER, 1.0f);

				gl10.glMatrixMode(GL10.GL_TEXTURE);
				gl10.glPushMatrix();
				gl10.glLoadIdentity();
				gl10.glTranslatef(tx, ty + Y, 0);
				gl10.glScalef(0.155f, 0.1f, 1);
				BHEngine.write.draw(gl10, 0);
				gl10.glPopMatrix();
				gl10.glMatrixMode(GL10.GL_MODELVIEW);
			}
			x += BHEngine.WRITE_SCALER * 2;
		}
		gl10.glPopMatrix();

	}

	private void initHaavaMangijat(float porkab_dX, float porkab_dZ) {
		BHEngine.mangija_porkab_dX=porkab_dX;
		BHEngine.mangija_porkab_dZ=porkab_dZ;
		
		BHEngine.mangija_haavatud=true;
		BHEngine.mangija_haavatud_sammeTehtud=0;
	}
	
	private void drawUFOLaevuke(GL10 gl) {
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
	
	/**
	 * Draws the barrier mesh for the road type chosen by BHEngine.bYherealine at the given z.
	 */
	private void drawTeePiire(GL10 gl, float x,float y, float z) {
		gl.glPushMatrix();
		
		gl.glTranslatef(x, y, z);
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
	
	/**
	 * i picks one of the four sign faces; the frame mesh is drawn with every sign.
	 */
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

	/**
	 * dzMuruTolge maps segment type k to a ground variant; the ground and road are drawn at z, and
	 * with bYherealine the ground goes 0.5 lower after the road.
	 */
	private void draw2Dobjektid(GL10 gl, float xFaktor, float yFaktor, float zUhik, int k) {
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
	 * Ground only, for the extra piece at dzViimaneElement.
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
		
		BHEngine.PR_raketid[idx-8]=BHEngine.Predator_Lask_X;
		BHEngine.PR_raketid[idx-7]=BHEngine.Predator_Lask_Y;
		BHEngine.PR_raketid[idx-6]=BHEngine.Predator_Lask_Z;
		
		BHEngine.PR_raketid[idx-5]=BHEngine.Predator_Lask_SammX;
		BHEngine.PR_raketid[idx-3]=BHEngine.Predator_Lask_SammZ;
		
		BHEngine.PR_raketid[idx-2]=BHEngine.Predator_Kahur_Nurk;
		BHEngine.PR_raketid[idx]=BHEngine.Predator_Lask_Status;

	}
	
	private void updatePRRaketidMassiivi(int idx) {
		
		BHEngine.PR_raketid[idx]=BHEngine.Predator_Lask_X;
		
		BHEngine.PR_raketid[idx+1]=BHEngine.Predator_Lask_Y;
		BHEngine.PR_raketid[idx+2]=BHEngine.Predator_Lask_Z;
		
		BHEngine.PR_raketid[idx+3]=BHEngine.Predator_Lask_SammX;
		BHEngine.PR_raketid[idx+5]=BHEngine.Predator_Lask_SammZ;
		
		BHEngine.PR_raketid[idx+6]=BHEngine.Predator_Lask_Nurk;
		BHEngine.PR_raketid[idx+8]=BHEngine.Predator_Lask_Status;

	}
	
	private float getVolume100(float heli, float maxVol) {
		float Volume;
	
		try {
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
	 * Linear falloff: 1 at 0 and 0 at maxVol, e.g. 3.5 with maxVol 7 gives 0.5; values past maxVol
	 * either side give 0.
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
	
	
	private float getVolumeMono(float heli) {
		float Volume;
			
		// falloff over a fixed range of 8, input capped at 7
		if(Math.abs(heli)>7.0f){
			heli=7.0f;
		} 
		
		// E.g. a gap of 4 gives 0.5, and 7 or more gives 0.125.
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
		// Glass follows the player's car position, yaw and pitch; the crack texture is turned by n
		// in the texture matrix, which is popped again after drawing.
		gl.glPushMatrix();
		gl.glTranslatef(xAuto, yAuto, zAuto);
		
		gl.glScalef(BHEngine.autodeSuurendi, BHEngine.autodeSuurendi, BHEngine.autodeSuurendi); // siia pandi p2ris auto mudeli suurus
		
		gl.glRotatef(BHEngine.minuAuto.nurkPoorde, 0.0f, 1.0f, 0.0f);
		
		gl.glRotatef(-BHEngine.AutoNurkVert, 1.0f, 0.0f, 0.0f);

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

			// The mirror surface is the dollarikott object flattened to 3% by 0.8%, carrying the
			// mirror texture from drawMirror.
			gl.glScalef(0.03f, 0.008f, 1.0f);

			BHEngine.dollarikott.draw(gl);
			
			gl.glPopMatrix();
		}
	
	/**
	 * Creates the officer figure if missing and loads its texture into the current context with
	 * blending on and light blending off.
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
	
	/**
	 * Officer figure at the given position, turned about y by nurk.
	 */
	private void drawPolitseinik(GL10 gl, float xAuto, float yAuto, float zAuto, float nurk) {
			gl.glPushMatrix();
			gl.glTranslatef(xAuto, yAuto, zAuto);
			gl.glRotatef(nurk, 0.0f, 1.0f, 0.0f);
			BHEngine.politseinik.draw(gl);
			 
			gl.glPopMatrix();
	}
	
/**
 * Bag and its ring are drawn at the same transform.
 */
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
	 * The fine sign is drawn at 10% by 7.5% by 10% scale.
	 */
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

	/**
	 * puu indexes BHEngine.puulehed directly by segment type.
	 */
	private void drawPuuLehed3D(GL10 gl, float x, float y, float z,int puu) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		BHEngine.puulehed[puu].draw(gl);
		gl.glPopMatrix();
	}


	private void drawvilkurhalo(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
        // The halo moves by the red or blue x shift, in step with the texture chosen by bVilgub.
        if(bVilgub) {
            gl.glTranslatef(BHEngine.vilkurDXRED, 0f, 0f);
        } else {
            gl.glTranslatef(BHEngine.vilkurDXBLUE, 0f, 0f);
        }
		gl.glScalef(0.5f, 0.5f, 0.2f);
		BHEngine.vilkurhalo.draw(gl);
		gl.glPopMatrix();
	}


	/**
	 * Mesh puu+1 is drawn before puu.
	 */
	private void drawTunnel(GL10 gl, float x, float y, float z, int puu) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
	 	BHEngine.puulehed[puu+1].draw(gl); //Sein
		BHEngine.puulehed[puu].draw(gl);
		gl.glPopMatrix();
	}


	private void drawTunnelUus(GL10 gl, float x, float y, float z, int puu) {
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);

        if(!bTunnelJoonistatud){
            //Tunneli gr
            BHEngine.puulehed[puu].draw(gl);
        }

        //Sein
        BHEngine.puulehed[puu+1].draw(gl);

		gl.glPopMatrix();
	}

	private void drawPilved(GL10 gl, int m) {
		gl.glPushMatrix();
		gl.glTranslatef(0f, BHEngine.MaedY[m], BHEngine.MaedZ[m]);
		// Clouds exist only for hills with PILVB set; the scroll grows 0.0005 per cloud drawn, so
		// more visible clouds scroll faster.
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


	/**
	 * Draws the player's car: eases the sideways camera offset toward a per-car or tunnel target,
	 * draws the shadow, then body parts by crash and cockpit state, cockpit needles, wheel and
	 * hands, indicators and wheels.
	 */
	private void drawAuto(GL10 gl, float x, float y, float z, float yawAngle, float pitchAngle, boolean OnVasak, boolean OnParem )
	{
        int iDefaultAuto = BHEngine.iDefaultAuto;

		// Equal to AutoX + kamera_normeerija either way; its sign later picks the wheel side.
		float kamera_dx_EItunnel = BHEngine.bTunnel?BHEngine.AutoX + BHEngine.kamera_normeerija:BHEngine.AutoX + BHEngine.kamera_normeerija;
        // The offset moves 4% of the way per frame after the start, when BHEngine.bTunnel is set
        // or the local bTunnel is not; otherwise 1%.
        float kamera_norm_velf = (!BHEngine.bAlgus && (BHEngine.bTunnel || !bTunnel ))?0.040f:0.010f;

        // E.g. target 0.5, offset 0.1, AutoX 0.2 at 4% moves the offset by 0.008.
        if (!bTunnel ) { //OV tee
            BHEngine.kamera_norm_dx = kamera_norm_velf * (BHEngine.kaamera_dx_EItunnel[iDefaultAuto] - BHEngine.kamera_normeerija - BHEngine.AutoX);
            BHEngine.kamera_normeerija = BHEngine.kamera_normeerija + BHEngine.kamera_norm_dx;
        } else if(BHEngine.AutoX > 0.2f){ //Sisu parem
            BHEngine.kamera_norm_dx = kamera_norm_velf * (BHEngine.kaamera_dx_tunnel_vasak - BHEngine.kamera_normeerija - BHEngine.AutoX);
            BHEngine.kamera_normeerija = BHEngine.kamera_normeerija + BHEngine.kamera_norm_dx;
        } else { //Sisu vasak
       		BHEngine.kamera_norm_dx = kamera_norm_velf * (BHEngine.kaamera_dx_tunnel - BHEngine.kamera_normeerija - BHEngine.AutoX);
            BHEngine.kamera_normeerija = BHEngine.kamera_normeerija + BHEngine.kamera_norm_dx;
        }

        // Wheel mesh index is the car id − 5, so ids 5 to 8 use meshes 0 to 3.
        int iAutoVari = iDefaultAuto - 5;

        doFog(gl);

        float scaledef = BHEngine.autodeSuurendi;
		gl.glPushMatrix();
		// The shadow goes 0.04 to the side and just above the ground, turned with the car and
		// scaled per garage car.
		gl.glTranslatef(x+0.04f,0.02f,z);


        gl.glPushMatrix();
        gl.glRotatef(yawAngle, 0f, 1f, 0f);
        gl.glScalef(BHEngine.variScaleX[BHEngine.iGaraaziAuto]*1.3199999f, 1f, BHEngine.variScaleZ[BHEngine.iGaraaziAuto]*1.3199999f);
        BHEngine.autoVari[0].draw(gl);
        gl.glPopMatrix();

		// Undoes the shadow's x shift, lifts to y, then scales and rotates by yaw, pitch and roll
		// for the body.
		gl.glTranslatef(-0.04f,y-0.02f,0);
        gl.glScalef(scaledef,scaledef,scaledef);
		gl.glRotatef(yawAngle, 0f, 1f, 0f);
		gl.glRotatef(pitchAngle, 1f, 0f, 0f);
		gl.glRotatef(BHEngine.AutoKaldeNurk, 0.0f, 0f, 1f);


        // A crashed car draws its rear part (or interior in cockpit view) and its front, either as
        // separate left and right corners, each dented when flagged, or as one front turned by the
        // crash angles.
        if(BHEngine.minuAuto.bCrashed){
            //Crashtud

            if(BHEngine.minuAuto.bGetAvariiKaldeSammud() && !BHEngine.bCockpit ){
                //Sammud
                BHEngine.minuAuto.doAvariiKaldeSammud();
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

                // Brake lights are drawn without fog, then fog is restored.
                if(BHEngine.nuppPidurAll){
                    try{
                        doDisableFog(gl);
                        BHEngine.pidurituled[BHEngine.iDefaultAuto - 1].draw(gl); //Pidurituletuli auto taga
                        doFog(gl);
                    } catch(Exception ex){

                    }
                }
            }
        }

        if(BHEngine.bCockpit){
            BHEngine.autoseest[BHEngine.iDefaultAuto].draw(gl);
            // The mirror gets its texture just before the flat mirror is drawn.
            if(bPeegelLubatud){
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
            // Speedometer needle: 1.091° per km/h plus 60, e.g. 100 km/h gives about 169°.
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
            // The steering wheel turns by −1800·AutoXSamm, the negation of the angle the hands
            // use.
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

        // Wheels go to the left or right side by the camera offset's sign.
        if (kamera_dx_EItunnel < 0) {
            gl.glTranslatef(0.179f,0.06f,0f);
        } else {
            gl.glTranslatef(-0.192f,0.06f,0f);
        }

        if(!BHEngine.bCockpit){
            if(!BHEngine.minuAuto.bCrashed){


                //Esimene ratas
                gl.glPushMatrix();
                // Third-person view draws the front wheel only while intact and the rear wheel
                // always.
                if(kamera_dx_EItunnel<0){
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
		return (BHEngine.AutoKiirus>0.05f)? BHEngine.AutoXSamm * 0.7f: BHEngine.AutoXSamm *(BHEngine.AutoKiirus * 20);
	}


	/**
	 * frn = 1800·AutoXSamm is the wheel angle, stored for drawKasiP. Past −fkaevahetus, or while
	 * the hand animation has 4 or more steps left, the left hand uses its fingers texture; its
	 * roll is held at −48 and a tilt of up to −5 is added.
	 */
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

        // E.g. frn −30 rolls the hand −24; frn −80 holds it at −48 and tilts by −5.
        if(frn<0f && frn>-fkaevahetus){
            frn2 = frn*0.8f;
        } else if(frn<-fkaevahetus){
            frn2 = -fkaevahetus*0.8f;
        } else {
            frn2 = frn*0.8f;
        }
        frn3 = -5f;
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


    /**
     * Mirror of drawKasiV using frn from it: for 0 < frn < 80 the roll is 0.8·frn, above 80 it is
     * held at 48; past fkaevahetus a tilt of up to 5 is added.
     */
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
     * With delay the hands start 0.1 low and rise to 0 over 50 steps; without, they start at 0 and
     * fall to −0.4 over 50 steps, as after a crash.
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
     * One step per call until the count runs out.
     */
    private void doLiigutaKasi(){
        if(iSammeKasiYTeha>0){
            --iSammeKasiYTeha;
            fkasiYLisa += fkasiYLisaSamm;
        }
    }


    private void doCalcKateLiikumine(){
        if(BHEngine.Distance > 0.01f){
            doLiigutaKasi();
        }
    }

	private void doLaeKaed(GL10 gl) {
		 
		// Both hands are separate objects from the same mesh, so each can hold its own texture.
		if (BHEngine.kasiv==null) BHEngine.kasiv = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
		BHEngine.kasiv.setBlend(true); 
		BHEngine.kasiv.setLightBlend(false);
		if (BHEngine.kasiproolil==null) BHEngine.kasiproolil = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
		BHEngine.kasiproolil.setBlend(true); 
		BHEngine.kasiproolil.setLightBlend(false);

	}
	
	/**
	 * Draws traffic car autoS at (dxa, dya, dza): shadow, body turned 180° for directions 2–3,
	 * crash parts, police light bar, headlights for oncoming, brake lights for same-direction,
	 * indicators, and wheels only within z 0 to 8 for ids above 4.
	 */
	private void drawAutodMuud(GL10 gl, float dxa, float dya, float dza, int nurkX, int nurkZ, int iCarsSuund, int autoS) {
		float dx = dxa+BHEngine.kamera_normeerija; 
		float dz = dza;
		float dRattaZ = 0.1f;
		if (iCarsSuund<2) dRattaZ = -0.1f;
		int iAutoID = BHEngine.autod[autoS].getAutoID();
		int iRatas = 0;
		// Car id 8 uses wheel mesh 1, every other car mesh 0.
		if (iAutoID==8) { iRatas = 1; }

		float autodeSuurendi = BHEngine.autodeSuurendi;

		gl.glPushMatrix();
		// shadow
		gl.glTranslatef(dxa+0.08f, 0.02f, dza+dRattaZ);
		// The shadow turns half as far as the car.
		gl.glPushMatrix();
		gl.glRotatef((float)nurkX / 2,0,1,0);
		BHEngine.autoVari[0].draw(gl);
		gl.glPopMatrix();
		gl.glTranslatef(-0.08f, dya-0.02f, 0.0f-dRattaZ); 
		gl.glScalef(autodeSuurendi,autodeSuurendi,autodeSuurendi);

		// Directions above 1 are turned 180° and their yaw is reversed.
		if (iCarsSuund > 1 ) { 
			gl.glRotatef(180, 0, 1, 0);
			gl.glRotatef(-nurkX, 0, 1, 0);
		} else { 
			gl.glRotatef(nurkX, 0, 1, 0); 
		}

		if ( nurkZ != 0 ) {
			gl.glRotatef(nurkZ, 0, 0, 1);
		}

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

		// The light bar is drawn on every police car; a side lights up in the LED's on phase while
		// the siren runs, the side following bVilgub.
		if (BHEngine.autod[autoS].bIsPolitseiTyypiAuto()) {
			BHEngine.vilkurid.draw(gl);
			if (bVilgubLED && BHEngine.autod[autoS].bAlarmSees) {
				if (bVilgub) BHEngine.vilkuridparem.draw(gl);  else  BHEngine.vilkuridvasak.draw(gl);
			}
		}
		
		// lights are drawn without fog
		if (BHEngine.autod[autoS].bEsituledSees && BHEngine.autod[autoS].getSuund()>1) {
			doDisableFog(gl);
				// Headlight meshes are indexed by id − 1 and only exist for ids 1 to 5.
				int k=BHEngine.autod[autoS].getAutoID()-1;
				if (k<5) {
					try {
						if (BHEngine.esituled[k]!=null) { BHEngine.esituled[k].draw(gl); } 
					} catch (Exception e) { System.out.println("ERROR esituledega "+e.getLocalizedMessage()); e.printStackTrace();}
				 } // k<5
			doFog(gl);
		}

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
			iSekund--; 
			if (iSekund<1) { iSekund=120; }

			gl.glScalef(1,BHEngine.AutoRattaZoomY[iAutoID], BHEngine.AutoRattaZoomZ[iAutoID]);
			gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0 ); 
			BHEngine.autoratas[iRatas].draw(gl);
			gl.glPopMatrix();

			// During fine stage 1, a type 7 car's position becomes the sign's start point for
			// stage 2; this happens only inside the wheel range above.
			if ( BHEngine.iTrahvStatus==1 && iAutoID==7 ) {
				BHEngine.trahvCoords.x = BHEngine.autod[autoS].get_X();
				BHEngine.trahvCoords.y = BHEngine.AutoY + 0.5f;
				BHEngine.trahvCoords.z = BHEngine.autod[autoS].get_Z();
			}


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

	/**
	 * True while the x touch stack has entries.
	 */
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

		// Needs an entry after the cursor, because a delta is taken between the entry at the
		// cursor and a later one. With counter 0 nothing is read and 0 is returned.
		if (BHEngine.xTouchi < BHEngine.xtouchCounter) {

			float x1 = BHEngine.deltaX[BHEngine.xTouchi];
			if (BHEngine.TEST == 255)  System.out.println("Pinust xTouchi["+BHEngine.xTouchi+"] pealt x1="+ x1);
			BHEngine.xTouchi++;

			// Entries still waiting after the read; beyond each of the three thresholds one more
			// entry is skipped, so a backlog is worked off faster.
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
			// A zero at either end counts as no movement.
			if (x2 == 0f || x1 == 0f) x2 = x1; 
			float deltax = x2 - x1;
			
			if (Math.abs(deltax) > BHEngine.xTouchMaxDeltaX) {
				if (BHEngine.TEST == 256)  System.out.println("deltax oli liiga suur:" + deltax + "last dx=" + BHEngine.xTouchLastDeltaX +  " Nupp="+BHEngine.bPoordeNupp2Praegu);
				dx = 0.0f;
			} else {	
				dx = deltax;
			}
			// Stored as int, so fractional deltas are truncated there.
			BHEngine.xTouchLastDeltaX = (int)dx;
			  
			if (BHEngine.xTouchi >= BHEngine.xtouchCounter ) { // stack used up: reset
				// The last entry moves to slot 0 so the next delta starts from it.
				BHEngine.deltaX[0] = BHEngine.deltaX[BHEngine.xtouchCounter];
				BHEngine.xtouchCounter = 0;
				BHEngine.xTouchi = 0;
				if (BHEngine.TEST == 255)  System.out.println("getpinu:Pinu kasutatud ja nulli");
			} 
		}
		return dx;
	}

	/**
	 * Same as getXFromPinu for the y stack, using the x thresholds and limit.
	 */
	private float getYFromPinu() {
		float dy = 0.0f;
		
		if (BHEngine.yTouchi < BHEngine.ytouchCounter) {

			float y1 = BHEngine.deltaY[BHEngine.yTouchi];
			if (BHEngine.TEST == 255)  System.out.println("Pinust xTouchi["+BHEngine.xTouchi+"] pealt y1="+ y1);
			BHEngine.yTouchi++;

			int yTouchInaNumber = BHEngine.ytouchCounter - BHEngine.yTouchi;

			// skip entries when the stack falls behind
			if (yTouchInaNumber > BHEngine.xTouchTurboLylitus) {
				  BHEngine.yTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 1");
			}
			if (yTouchInaNumber > BHEngine.xTouchTurboLylitus2) {
				  BHEngine.yTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 2");
			}
			if (yTouchInaNumber > BHEngine.xTouchTurboLylitus3) {
				  BHEngine.yTouchi++;
				  if (BHEngine.TEST == 255)  System.out.println("turbo 3");
			}

			float y2 = BHEngine.deltaY[BHEngine.yTouchi];
			if (y2 == 0f || y1 == 0f) y2 = y1; 
			float deltay = y2 - y1;
			
			if (Math.abs(deltay) > BHEngine.xTouchMaxDeltaX) {
				if (BHEngine.TEST == 256)  System.out.println("deltax oli liiga suur:" + deltay + "last dx=" + BHEngine.xTouchLastDeltaX +  " Nupp="+BHEngine.bPoordeNupp2Praegu);
				dy = 0.0f;
			} else {	
				dy = deltay;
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

    private float getDeltaZbyNurk(float nurk) {
		return -(float) Math.cos(nurk);
	}

	private float getDeltaXbyNurk(float nurk) {
		return (float) Math.sin(nurk);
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
	
	/**
	 * Counts visible, intact cars of type above 4; passed to restart when cars are respawned.
	 */
	private int iGetMoodsaidAutosid() {
		int iAutosid = 0;
		for (int i=0; i<BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].bVisible() && BHEngine.autod[i].bCrashed==false && BHEngine.autod[i].autoTyyp>4) {
						 iAutosid++;
			}
		}
		return iAutosid;
	}



    /**
     * Sets viewport and a 50° perspective from 0.05 to 600, lays out HUD and joysticks for
     * portrait or landscape and for screens narrower or wider than 700, resets the run start state
     * and recreates the mirror texture.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        BHEngine.AutoKiirus = BHEngine.AutoKiirusAlg;
        gl.glViewport(0, 0, width, height);
        BHEngine.Viewport_KORGUS = height;
        BHEngine.Viewport_LAIUS = width;

        // E.g. 1920×1080 gives a ratio of about 1.78.
        float ratio = BHEngine.Viewport_LAIUS / BHEngine.Viewport_KORGUS;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        GLU.gluPerspective(gl, 50.0f, ratio, 0.05f, 600.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();


        BHEngine.bCockpit = true;
        BHEngine.JoystickLeft_dY = -0.0290000000f;


        BHEngine.nScaler =  0.1000000f;

        // portrait defaults, overridden below for landscape
        BHEngine.Portrait = true;
        // Portrait values come first and are replaced below for landscape.
        BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.35f;
        BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / 3.65f;
        BHEngine.ny *= BHEngine.niJagaja;
        BHEngine.JoystickFire_dY = BHEngine.ny * 0.5f;
        BHEngine.JoystickLeft_dY = BHEngine.ny;


        if (BHEngine.ScreenWith > BHEngine.Screen_Height) {
            BHEngine.PLAYER_PYSS_deltaXnihe = -(BHEngine.ScreenWith * BHEngine.PLAYER_PYSS_SCREENWKOEF_LAND);
            BHEngine.PLAYER_PYSS_deltaYkaugus = BHEngine.PLAYER_PYSS_deltaYkaugusLand;
        } else {
            BHEngine.PLAYER_PYSS_deltaXnihe = -(BHEngine.ScreenWith * BHEngine.PLAYER_PYSS_SCREENWKOEF_PORT);
            BHEngine.PLAYER_PYSS_deltaYkaugus = BHEngine.PLAYER_PYSS_deltaYkaugusPort;
        }


        if (BHEngine.ScreenWith < 700) {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORT;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORT;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORT;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORT;
        } else {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORTHD;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORTHD;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORTHD;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORTHD;
        }
        BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefport;

        if (width > height)
        {
                BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.0f;
                BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefland;
                float JoystickXdelta;
            if (BHEngine.ScreenWith < 700) {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLAND;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLAND;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLAND;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LAND;
                JoystickXdelta = 1.9f;
            } else {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLANDHD;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLANDHD;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLANDHD;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LANDHD;
                JoystickXdelta = 1.45f;
            }

            BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / JoystickXdelta;
            BHEngine.ny *= BHEngine.niJagaja;
            BHEngine.JoystickLeft_dY = BHEngine.ny;
            BHEngine.JoystickFire_dY = BHEngine.ny * 0.1f;
            BHEngine.nScaler =  0.1250000000f;
            BHEngine.Portrait = false;


        }
        BHEngine.n *= BHEngine.niJagaja;
        BHEngine.JoystickLeft_dX = BHEngine.n;


        // Touch-to-steering scale: xTouch_Turn_Kiirus per half screen, e.g. 1080 wide with 10
        // gives 1/54.
        BHEngine.PLAYER_POORA_DELTAX_KORDAJA = 1.0f / ((BHEngine.ScreenWith/2) / BHEngine.xTouch_Turn_Kiirus);
        BHEngine.PLAYER_POORA_DELTAY_KORDAJA = 1.0f / ((BHEngine.Screen_Height/2.0f) / BHEngine.xTouch_Turn_Kiirus);
        BHEngine.HEALTH_dx = BHEngine.JoystickLeft_dX * 1.05f;
        BHEngine.JoystickLeft_dYCalculated = (BHEngine.JoystickLeft_dY_Baas - (BHEngine.Screen_Height / 2.0f)) * BHEngine.JoystickCalculatedScaler;
        if (BHEngine.ScreenWith < 699) {
            BHEngine.JoystickLeft_dXCalculated = BHEngine.JoystickLeft_dX;
            BHEngine.JoystickLeft_dYCalculated = BHEngine.JoystickLeft_dY;
            BHEngine.JoystickVaheta_dXCalculated = BHEngine.JoystickLeft_dXCalculated;
        }
        BHEngine.JoystickVaheta_dXCalculated = BHEngine.HEALTH_dx * 0.9f;
        BHEngine.JoystickFire_dX = BHEngine.JoystickLeft_dXCalculated * 0.75f;
        BHEngine.JoystickFire_dX = BHEngine.HEALTH_dx * 0.6f;
        BHEngine.JoystickFire_dY = BHEngine.JoystickFire_dY / 10f;
        BHEngine.JoystickLeft_dXCalculated = BHEngine.HEALTH_dx * 0.7f;
        BHEngine.JoystickLeft_dYCalculated = BHEngine.AMMO_y * 0.7f;
        BHEngine.JoystickKopter_dX = -BHEngine.JoystickVaheta_dXCalculated * 0.9f;
        // A surface change also puts the car back at rest with distance 0 and restarts the
        // countdown.
        BHEngine.Distance = 0.0f;
        BHEngine.AutoKiirus = 0.0f;
        BHEngine.minuAuto.setReset();


        BHEngine.JoystickVaheta_dY = BHEngine.JoystickLeft_dYCalculated * 0.8f;
        BHEngine.ClockAlgus = 0;
        BHEngine.ClockAlgus = BHEngine.ClockAlgusMax;
        BHEngine.ClockAlgusSekundid = BHEngine.ClockAlgusSekundidMax;
        BHEngine.ClockAlgusDisplayStatus = 0;
        BHEngine.bAlgus = true;
        BHEngine.ClockStatusTagurpidi = BHEngine.ClockAlgusSekundidMax;



        // A new texture name is generated every time the surface changes; the previous one is
        // deleted.
        this.createTexture(gl, 800, 200);
        if (BHEngine.bLogisse)
            System.out.println("T59 bAlgus läks trueks, onSurfaceChanged vist mTexture[0]" + mTexture[0]);
        System.out.println("T59 onSurfChanged");

    }

    /**
     * Deletes the old texture name if any, then makes a new one with edge clamping and linear
     * filtering.
     */
    private void createTexture(GL10 gl, int width, int height) {
        if (mTexture != null) gl.glDeleteTextures(1, mTexture, 0);
        mTexture = new int[1];
        gl.glGenTextures(1, mTexture, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);

        // Clamping keeps the edges of the mirror image from wrapping around.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

        // allocate texture storage without initial pixel data
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, width, height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, null);

    }

    /**
     * Sets GL state and loads every mesh and texture into BHEngine's static fields. Most objects
     * are created only when null, so a new surface reuses them but reloads their textures into the
     * new context. Ends with bUusMang raised so the next frame starts a run.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        if (bLogisse) System.out.println("MK3379 GameRenderer onSurfaceCreated alustas-----------------");
        // A new context holds none of the old texture names: the mirror texture is not deleted.
        mTexture = null;

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glEnable(GL10.GL_BLEND);
        // Additive blending: source and destination colours are summed.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glClearColor(0, 0, 0, 1);

        gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearStencil(0);
        gl.glDisable(GL10.GL_DITHER);

        iframes = 0;

        // doClock stays off until the next UusMang.
        bUusmangTehtud = false;



        if (bLogisse) System.out.println("MK3371 GameRenderer onSurfaceCreated ALGAS --------------------");

        setTimeParisAlgus();

        try {
            tee = new TSAknad(context, TEE_FILE_ID[0]);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // A failed road load is tried once more outside the try block.
        if (tee == null) tee = new TSAknad(context, TEE_FILE_ID[0]);

        tee.loadTexture(gl, ASFALTpicID[0], context,false);

        tee.setMitmesTex(0);
        tee.setBlend(false);

        doLogTime("MK3379", "tee loetud");

        doLoePolitseinik(gl);

        teekitsas = new TSAknad(context, TEE_FILE_ID[1]);
        teekitsas.loadTexture(gl, ASFALTpicID[0], context,false);
        teekitsas.setBlend(false);

        iMinuAutoID = iGaraaziAuto;

        doLaeKaed(gl);

        UtilsKotlin = new MyKotlin();







        iObjektiOsuti = 0;
        iOsutiLiitja = 0;
        Distance = 0;
        iAarOsuti = 0;

        pluss10 = new BHRuut4x4();
        pluss10.loadTexture(gl, pluss10textuur, context);
        pluss10.setLightBlend(false);
        pluss10.setBlend(true);

        pluss10R = new BHRuut4x4();
        pluss10R.loadTexture(gl, pluss10textuurR, context);
        pluss10R.setLightBlend(false);
        pluss10R.setBlend(true);

        doLogTime("MK3379", "plussR loetud");

        minuAuto.setCrashed(false,73);

        iVoimendiMax = 3;
        if (iVoimendiMax < 0) iVoimendiMax = 1;

        iVoimendiMin = -1;
        if (iVoimendiMin == 0) iVoimendiMin = -1;

        autosidLowPerfMin = 6;
        if (autosidLowPerfMin == 0) autosidLowPerfMin = 6;

        // The player's car settings are built for the garage car.
        minuAuto.initCarSettingsByID(iGaraaziAuto, minuAuto.createUpgrade_sVaartusSettingutele(iGaraaziAuto));

        // fUpgrader grows by one step each time a surface is created.
        fUpgrader = fUpgrader + fUpgraderSamm;

        if (autoVari == null) {
            autoVari = new BHRuutDynamic[1];
            autoVari[0] = new BHRuutDynamic(context, autoVariCol[0]);
        }
            autoVari[0].loadTexture(gl, autoVariPIC[0], context, false);
            autoVari[0].setBlend(true);
            autoVari[0].setLightBlend(false);



        if (klaasZ == null) klaasZ = new BHRuutDynamic(context, klaasZOBJ);
        klaasZ.loadTexture(gl, klaasZPIC, context, false);
        klaasZ.setBlend(true);


        doLogTime("MK3379", "klaas  loetud");

        soidumusaClock = soidumusaClockMax/3;
        FSCORE = 0;

        // Ground meshes are created anew on every surface, unlike most other objects.
        muru = new TSAknad[11];
        for (int i=0; i<muru.length; i++) {
            muru[i] = new TSAknad(context, MURU_FILE_ID[i]);
            muru[i].loadTexture(gl, MURUpicID[i], context);
            muru[i].setBlend(false);
        }

        if (muruYks == null) muruYks = new TSAknad[11];
        for (int i=0; i<muruYks.length; i++) {
            muruYks[i] = new TSAknad(context, MURUYKS_FILE_ID[i]);
            muruYks[i].loadTexture(gl, MURUpicID[i], context);
            muruYks[i].setBlend(false);
        }

        doLogTime("MK3379", "muru loetud");

        if (autogr == null) autogr = new BH3DObject[iAutoTyype+1];

        for (int i=0; i<autogr.length; i++) {
            if (autogr[i] == null) autogr[i] = new BH3DObject(context, "foc.", focusVert[i]);
            autogr[i].loadTexture(gl, autokerePIC[i], context, true);
        }

        doLogTime("MK3379", "autogr loetud");

        if (autotagaosa == null) autotagaosa = new BH3DObject[autogr.length];


        // Slot 0 gets no rear or front part; the parts share their body's texture.
        for (int i=1; i<autogr.length; i++) {
            if (autotagaosa[i] == null) {
                if (TEST == 765)
                    autotagaosa[i] = new BH3DObject(context, autotagaosaID[i], "/focus1", autonimi[i]+"tagaosapk");
                else if (i != 9) autotagaosa[i] = new BH3DObject(context, "foc.", autotagapk[i]);
                else autotagaosa[i] = new BH3DObject(context, autotagaosaID[i]);
            }
                autotagaosa[i].setTexture(autogr[i].getTexture());
        }

        doLogTime("MK3379", "auto tagaosa loetud");


        if (autoesiosa == null) autoesiosa = new BH3DObject[autogr.length];
        if (autoseest == null) autoseest = new BH3DObject[autogr.length];

        for (int i=1; i<autogr.length; i++) {

            if (autoseest[i] == null) autoseest[i] = new BH3DObject(context, autoseestOBJ[i]);
            autoseest[i].loadTexture(gl, autoseestPIC[i], context, false);

            if (autoesiosa[i] == null) {
                if (TEST == 765)
                    autoesiosa[i] = new BH3DObject(context, autoesiosaID[i], "/focus1", autonimi[i]+"esiosa");
                else if (i != 9) autoesiosa[i] = new BH3DObject(context, "foc.", autoeespk[i]);
                else autoesiosa[i] = new BH3DObject(context, autoesiosaID[i]);
            }
            autoesiosa[i].setTexture(autogr[i].getTexture());
        }

        doLogTime("MK3379", "auto esiosa ja seest loetud");

        // auto esiosa vas + par + sodi

        if (autoesiosav == null) {
            autoesiosav = new BH3DObject[autoesiosavID.length];
            autoesiosap = new BH3DObject[autoesiosavID.length];
            autoesiosavsodi = new BH3DObject[autoesiosavID.length];
            autoesiosapsodi = new BH3DObject[autoesiosavID.length];
        }

        for (int i=0; i<autoeeseraldib.length; i++) {

            if (autoeeseraldib[i] == true) {

                if (TEST == 765) {

                    autoesiosav[i] = new BH3DObject(context, autoesiosavID[i], "/focus1", autonimi[i]+"esiv");
                    autoesiosap[i] = new BH3DObject(context, autoesiosapID[i], "/focus1", autonimi[i]+"esip");
                    autoesiosavsodi[i] = new BH3DObject(context, autoesiosavsodiID[i], "/focus1", autonimi[i]+"evsodi");
                    autoesiosapsodi[i] = new BH3DObject(context, autoesiosapsodiID[i], "/focus1", autonimi[i]+"epsodi");
                }
                else if (TEST != 764) {
                    autoesiosav[i] = new BH3DObject(context, "foc.", autoeesvasakpk[i]);
                    autoesiosap[i] = new BH3DObject(context, "foc.", autoeesparempk[i]);
                    autoesiosavsodi[i] = new BH3DObject(context, "foc.", autoeesvasaksodipk[i]);
                    autoesiosapsodi[i] = new BH3DObject(context, "foc.", autoeesparemsodipk[i]);
                } else {
                    autoesiosav[i] = new BH3DObject(context, autoesiosavID[i]);
                    autoesiosap[i] = new BH3DObject(context, autoesiosapID[i]);
                    autoesiosavsodi[i] = new BH3DObject(context, autoesiosavsodiID[i]);
                    autoesiosapsodi[i] = new BH3DObject(context, autoesiosapsodiID[i]);
                }

                autoesiosav[i].setTexture(autogr[i].getTexture());
                autoesiosap[i].setTexture(autogr[i].getTexture());
                autoesiosavsodi[i].setTexture(autogr[i].getTexture());
                autoesiosapsodi[i].setTexture(autogr[i].getTexture());
            }

        }

        doLogTime("MK3379", "auto esiosad sodi loetud");


        if (pidurituled == null) pidurituled = new BH3DObject[8];

        for (int i=0; i<pidurituled.length; i++) {
            if (pidurituled[i] == null) {
                pidurituled[i] = new BH3DObject(context, autopidurituledOBJ[i]);
            }

            // Brake-light meshes 0 and 7 load their own textures; the others share mesh 0's.
            if (i == 0 || i == 7) pidurituled[i].loadTexture(gl, autopidurituledPIC[i], context, false);
            else pidurituled[i].setTexture(pidurituled[0].getTexture());


            pidurituled[i].setBlend(true);
            pidurituled[i].setLightBlend(true);
        }

        doLogTime("MK3379", "auto pidurid loetud");

        if (suundVasak == null) suundVasak = new BH3DObject[9];

        for (int i=0; i<suundVasak.length; i++) {

            // Indicators exist for ids 5 to 8; 5 loads the shared texture and 8 its own.
            if (i > 4) {

                if (suundVasak[i] == null) {
                    suundVasak[i] = new BH3DObject(context, autosuunakasLeft[i]);
                }

                if (i == 5) suundVasak[i].loadTexture(gl, suunakasPIC[0], context, false);
                else if (i != 8) suundVasak[i].setTexture(suundVasak[5].getTexture());
                else suundVasak[i].loadTexture(gl, suunakasPIC[1], context, false); // 8 on eraldi

                suundVasak[i].setBlend(true);
                suundVasak[i].setLightBlend(true);
            }
        }


        if (suundParem == null) suundParem = new BH3DObject[9];

        for (int i=0; i<suundParem.length; i++) {

            if (i > 4) {

                if (suundParem[i] == null) {
                    suundParem[i] = new BH3DObject(context, autosuunakasParem[i]);
                }

                // Right indicators share the left ones' textures: 5 to 7 use left 5's, 8 uses left
                // 8's.
                if (i == 5) suundParem[i].setTexture(suundVasak[5].getTexture());
                else if (i != 8) suundParem[i].setTexture(suundVasak[5].getTexture());
                else suundParem[i].setTexture(suundVasak[i].getTexture());

                suundParem[i].setBlend(true);
                suundParem[i].setLightBlend(true);
            }
        }


        if (esituled == null) esituled = new BH3DObject[5];


        for (int i=0; i<esituled.length; i++) {

            if (esituled[i] == null) {
                esituled[i] = new BH3DObject(context, autoESITULEDID[i]);
            }

            // Headlight 0 loads the texture; the others share it.
            if (i == 0) esituled[i].loadTexture(gl, autodESITULEDPIC, context, false);
            else esituled[i].setTexture(esituled[0].getTexture());


            esituled[i].setBlend(true);
            esituled[i].setLightBlend(true);
        }


        doLogTime("MK3379", "auto tuled loetud");

        dz[0] = 120;
        dz[1] = 80;
        dz[2] = 40;
        dzPikkus = 40;

        // Segments ahead at 120, 80 and 40, with three more at −40, −80 and −120.
        dz[0] = (dzPikkus * 3);
        dz[1] = (dzPikkus * 2);
        dz[2] = (dzPikkus * 1);
        dz[3] = -(dzPikkus * 1);
        dz[4] = -(dzPikkus * 2);
        dz[5] = -(dzPikkus * 3);

        dzMaxI = 0;

        bUusMang = true;

        fUdususAjutine = 0.0f;
        minuAuto.bCrashedBetooni=false;

        fVasakuKaameraDX = 0.0f;
        bVasakKaamera = false;

        kaamera_dz_tunnel = -1.9f;
        kaamera_dy_tunnel = 0.0f;
        kaamera_korgus_tunnel = 1.5f;
        kaamera_korgus = kaamera_korgus_tunnel;

        dzDistance = 90;
        AutodXKylgSamm = 0f;

        dzKirjeid = dz.length;

        autoratas = new BH3DObject[4];

        for (int i=0; i<4; i++) autoratas[i] = new BH3DObject(context, autoratasOBJ[i]);
        for (int i=0; i<4; i++) autoratas[i].loadTexture(gl, autoratasPIC[i], context, false);



        // The car array is created once; the top view test uses 80 slots.
        if (autod == null) {
            if (TEST == TESTPEALTVAADENORM ) autod = new Auto[80];
            else autod = new Auto[iAutosidMax];
        }

        doLogTime("MK3379", "auto rattad loetud");

        autosid = autod.length;

        // The surface starts with 4 cars; UusMang sets its own count.
        autosidPraegu = 4;
        distanceNext = iAlgDistanceautodeta;

        dzUdusus = dzUdususMin;

        autosid = autod.length;

        if (TEST == TESTPEALTVAADENORM ) {
            AutodeVisibilityKaugus = 200;
            vVoimendi = vVoimendiMax;
        }

        Distance = 00;
        AutoKiirus = 0.0f;
        AutoY = 0.10f;

        DistanceMaastikNext = Distance + DistanceMaastikNextSamm;
        iPuud = 0;

        minuAuto.setReset();
        minuAuto.setKiirus(fAlgKiirus);
        minuAuto.doKaiguVahetus();

        for (int i = 0; i< dzPuuID.length; i++) dzPuuID[i] = 0;

        if (puulehed==null) puulehed = new BH3DObject[20];

        for (int i=0; i<PUU_LEHED_FILE_ID.length; i++) {

            if (puulehed[i] == null) {
                puulehed[i] = new BH3DObject(context, PUU_LEHED_FILE_ID[i]);
            }

            puulehed[i].loadTexture(gl, PUULEHEDpicID[i], context, false);

            // Object 4 is drawn without blending, all others with.
            if (i != 4) puulehed[i].setBlend(true);
            else puulehed[i].setBlend(false);

            puulehed[i].setLightBlend(false);

        }

        doLogTime("MK3379", "puulehed loetud");

        maed = new BH3DObject[10];

        for (int i=0; i<maed.length; i++) {
            maed[i] = new BH3DObject(context, MAED_OBJ[i]);
            doLogTime("MK3379", "Mäed obj "+i+" loetud");
            maed[i].loadTexture(gl, MAED_PIC[i], context, true);

            doLogTime("MK3379", "Mäed texture "+i+" loetud");
            maed[i].setBlend(true);
            maed[i].setLightBlend(false);
        }

        pilv = new BH3DObject(context, PILV_OBJ);
        pilv.loadTexture(gl, PILV_PIC, context, false);
        pilv.setBlend(true);
        pilv.setLightBlend(false);

        doLogTime("MK3379", "pilved loetud");





        if (crashtaevas==null) crashtaevas = new BH3DObject(context, crashTaevasObj);
        crashtaevas.loadTexture(gl, taevasPIC[iTaevasSky], context, false);
        crashtaevas.setBlend(false);
        crashtaevas.setLightBlend(false);




        if (teepiire == null) teepiire = new BH3DObject(context, teepiire_OBJ[0]);
        if (teepiireYks == null) teepiireYks = new BH3DObject(context, teepiire_OBJ[1]);

        teepiireYks.loadTexture(gl, teepiire_PICID, context, true);
        teepiire.loadTexture(gl, teepiire_PICID, context, true);

        if (postikad == null) postikad = new BH3DObject(context, postikas_OBJ);

        postikad.loadTexture(gl, postikas_PICID, context, true);
        postikad.setBlend(true);
        postikad.setLightBlend(false);

        if (liiklusraam == null) liiklusraam = new BH3DObject(context, liikluspost_OBJ);
        liiklusraam.loadTexture(gl, liikluspost_PICID, context, true);
        liiklusraam.setBlend(true);
        liiklusraam.setLightBlend(false);



        if (kiiruspiirang == null) kiiruspiirang = new BH3DObject[4];

        for (int i=0; i<kiiruspiirang.length; i++) {
            if (kiiruspiirang[i] == null) kiiruspiirang[i] = new BH3DObject(context, kiiruspiirang_OBJ);
            kiiruspiirang[i].loadTexture(gl, kiiruspiirang_PICID[i], context, true);
            kiiruspiirang[i].setLightBlend(false);
            kiiruspiirang[i].setBlend(true);
        }


        // Created once with 17 slots and reused on later surfaces.
        if (textureLoader == null) textureLoader = new SFTextures(gl, 17);

        doLogTime("MK3379", "teepiirded postikad märgid loetud");

        // iga tekstuur laetakse oma kohale massiivis, indeks on tekstuuri väärtus + 1
        trahvitekstuurid = textureLoader.loadTexture(gl, trahv500SPEEDPIC, context, tekstuurid.trahv500.getValue()+1);
        // Each call loads one texture into slot getValue() of the returned array (the loader's
        // index counts from 1, hence the + 1), and the array is reassigned every time. Later
        // lookups such as trahv500 and haloBLUE read at getValue(), the same slot. The loader was
        // created with 17 slots, so a value of 17 or more would not fit.
        trahvitekstuurid = textureLoader.loadTexture(gl, trahv1000SPEEDPIC, context, tekstuurid.trahv1000.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, trahv1000TUNNELPIC, context, tekstuurid.trahvtunnel.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, trahv1000DISTANCEPIC, context, tekstuurid.trahvdistance.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, vilkurhaloPICBLUE, context, tekstuurid.haloBLUE.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, vilkurhaloPICRED, context, tekstuurid.haloRED.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, BMW, context, tekstuurid.bmw.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, BMWPOL, context, tekstuurid.bmwpol.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, kasivPIC2, context, tekstuurid.kasivSormed.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, kasivPIC, context, tekstuurid.kasivRoolil.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, kasipPIC, context, tekstuurid.kasiproolil.getValue()+1);
        trahvitekstuurid = textureLoader.loadTexture(gl, kasipPIC2, context, tekstuurid.kasipsormed.getValue()+1);

        doLogTime("MK3379", "trahvid loetud");



        if (rool == null) rool = new BHRuutDynamic[10];

        for (int i=0; i<rool.length; i++) {
            if (rool[i] == null) {
                rool[i] = new BHRuutDynamic(context, autoRool[i]);
            }
            rool[i].loadTexture(gl, autoRoolPIC[i], context, false);
            rool[i].setBlend(true);
            rool[i].setLightBlend(false);
        }


        doLogTime("MK3379", "rool loetud");

        // spidokas

        if (spidokate == null) spidokate = new BHRuutDynamic(context, spidoOsuti);
        spidokate.loadTexture(gl, spidoKatePIC, context, false);
        spidokate.setBlend(true);
        spidokate.setLightBlend(false);


        if (spidoosuti == null) spidoosuti = new BHRuutDynamic[10];


        // Needles exist for ids 5 to 9; 6 and 7 use the second picture.
        for (int i=5; i<spidoosuti.length; i++) {
            if (spidoosuti[i] == null) spidoosuti[i] = new BHRuutDynamic(context, spidoOsuti);

            if (i == 6 || i == 7) spidoosuti[i].loadTexture(gl, spidoOsutiPIC[1], context, false);
            else spidoosuti[i].loadTexture(gl, spidoOsutiPIC[0], context, false);

            spidoosuti[i].setBlend(true);
            spidoosuti[i].setLightBlend(true);
        }

        doLogTime("MK3379", "spidokas loetud");

        // dollarikott

        if (dollarikott == null) dollarikott = new BH3DObject(context, dollarikott_OBJ);
        dollarikott.loadTexture(gl, dollarikott_PICID, context, false);
        dollarikott.setBlend(true);
        dollarikott.setLightBlend(false);

        if (dollariring == null) dollariring = new BH3DObject(context, dollarikott_OBJ);
        dollariring.loadTexture(gl, dollariring_PICID, context, true);
        dollariring.setBlend(true);
        dollariring.setLightBlend(true);

        doLogTime("MK3379", "dollarikott loetud");

        if (BHEngine.d500 == null) BHEngine.d500 = new BH3DObject(context, dollarikott_OBJ);
        BHEngine.d500.loadTexture(gl, dollar500_PIC, context, false);
        BHEngine.d500.setBlend(true);
        BHEngine.d500.setLightBlend(false);



        if (trahv500 == null) trahv500 = new BH3DObject(context, trahv500_OBJ);
        // The fine sign starts with the first speeding texture; stage 3 swaps it per fine.
        trahv500.setTexture(trahvitekstuurid[tekstuurid.trahv500.getValue()]);
        trahv500.setBlend(false);
        trahv500.setLightBlend(false);


        doLogTime("MK3379", "trahv loetud");



        // vilkurid + halo

        if (vilkurid == null) vilkurid = new BH3DObject(context, vilkurid_OBJ);
        vilkurid.loadTexture(gl, vilkuridPIC, context, false);
        vilkurid.setBlend(false);
        vilkurid.setLightBlend(false);

        if (vilkuridparem == null) vilkuridparem = new BH3DObject(context, vilkuridparem_OBJ);
        vilkuridparem.loadTexture(gl, vilkuridparemPIC, context, false);
        vilkuridparem.setBlend(true);
        vilkuridparem.setLightBlend(true);

        if (vilkuridvasak == null) vilkuridvasak = new BH3DObject(context, vilkuridvasak_OBJ);
        vilkuridvasak.loadTexture(gl, vilkuridvasakPIC, context, false);
        vilkuridvasak.setBlend(true);
        vilkuridvasak.setLightBlend(true);


        if (vilkurhalo == null) vilkurhalo = new BH3DObject(context, vilkurhalo_OBJ);
        // The halo starts blue; doMinuSuunakaLylitused alternates it.
        vilkurhalo.setTexture(trahvitekstuurid[tekstuurid.haloBLUE.getValue()]);
        vilkurhalo.setBlend(true);
        vilkurhalo.setLightBlend(true);

        doLogTime("MK3379", "vilkurid loetud");


        if (BHEngine.write == null) BHEngine.write = new BHScreen();
        write.loadTexture(gl, WRITE_FONT1, context);

        doLogTime("MK3379", "write loetud");


        if (maastik == null) maastik = new BHRuut();
        maastik.loadTexture(gl, MAASTIK_TEXTUUR_ID, context, false);
        maastik.setCoords(-4, 4, 0, 0, -4, 4);
        maastik.setBlend(false);

        doLogTime("MK3379", "maastik loetud");



        if (klaas == null) klaas = new BH3DObject[9];
        for (int i=5; i<klaas.length; i++) {
            if (klaas[i] == null) {
                klaas[i] = new BH3DObject(context, klaas_OBJ[i]);
            }
            klaas[i].loadTexture(gl, klaas_PIC[0], context, true);
            klaas[i].setBlend(true);
            klaas[i].setLightBlend(false);
        }

        doLogTime("MK3379", "klaas loetud");

        iTaevasSkyMax = taevasPIC.length -1;
        // One sky object per sky picture.
        if (BHEngine.taevas==null) BHEngine.taevas = new BHRuutDynamic[iTaevasSkyMax + 1];

        for(int i = 0; i< BHEngine.taevas.length; i++){
            if(BHEngine.taevas[i] == null){
                BHEngine.taevas[i] = new BHRuutDynamic(context,taevascol);
            }
            BHEngine.taevas[i].loadTexture(gl, taevasPIC[i], context, false);
            BHEngine.taevas[i].setBlend(false);
        }

        if (iTaevasSky > iTaevasSkyMax) iTaevasSky = 0;

        iTaevasSky++;

        // The sky is re-chosen at random here, and again by UusMang.
        iTaevasSky = r.nextInt(7);

        fogColor = Utils.getTaevasColor(iTaevasSky, context);


        doLogTime("MK3379", "taevas loetud");

        // Car 7's body gets the police texture in both branches.
        if (iGaraaziAuto == 7) autogr[iGaraaziAuto].setTexture(trahvitekstuurid[tekstuurid.bmwpol.getValue()]);
        else autogr[7].setTexture(trahvitekstuurid[tekstuurid.bmwpol.getValue()]);

        for (int i=1; i<trahvitekstuurid.length; i++) {
        }




        lx = 0;
        lz = -1;

        if (TEST == 754) dzUdususMax = 0f;

        // timerclock

        ClockAlgus = 0;
        ClockAlgus= ClockAlgusMax;

        ClockAlgusSekundid = ClockAlgusSekundidMax;
        ClockAlgusDisplayStatus = 0;

        bAlgus = true;

        bGaraazJookseb = false;

        ClockStatusTagurpidi = ClockAlgusSekundidMax;

        // With no garage car chosen, car 5 is used.
        if (iGaraaziAuto == 0) iGaraaziAuto = 5;
        // Ids other than 5 to 8 leave HELI_MOOTOR_ID unchanged from before.
        if (iGaraaziAuto == 7) HELI_MOOTOR_ID = HELI_MOOTOR_BMW_ID;
        if (iGaraaziAuto == 6) HELI_MOOTOR_ID = HELI_MOOTOR_FOCUS_ID;
        if (iGaraaziAuto == 5) HELI_MOOTOR_ID = HELI_MOOTOR_ELEKTRO_ID;
        if (iGaraaziAuto == 8) HELI_MOOTOR_ID = HELI_MOOTOR_YARIS_ID;

        // The car drawn is the garage car, with its front offset set to match.
        iDefaultAuto = iGaraaziAuto;

        minuAuto.setEsiZ(iGaraaziAuto);

        if (bDebugMode) Log.d("MK3379", "TGamerenderes onSurfacecreted lüppes----");

        if (bLogisse) System.out.println("MK3378 GameRenderer onSurfaceCreated LÕPPES --------------------");

        doLogTime("MK3379", "kõik asjad loetud");

    }



    private void setTsyklid() {
    }

    /**
     * Returns the limit when the sign is less than 3 ahead, including after it passes, else 0;
     * e.g. 2.5 gives the limit and 3.0 gives 0.
     */
    private int getKiirusPiirang(float fKiirus, int iKiirus) {

        int res = 0;

        if (fKiirus < 3.0f) res = iKiirus;
        else res = 0;

        return res;
    }

    /**
     * Momentum average plus a correction: (v·m + vT·mT + 0.2·mT·(vT − v)) / (m + mT). E.g. v 0.1,
     * m 1, vT 0.05, mT 1 gives (0.1 + 0.05 − 0.01)/2 = 0.07.
     */
    private float getCarSpeedAfterCollision(float fV, float fM , float fVT, float fMT) {

        float korrex = 0.2f;

            return ((fV * fM) + (fVT * fMT) + (korrex * fMT * (fVT - fV)))/(fM + fMT);

    }

    /**
     * Same average with the correction 0.2·m·(v − vT); the same numbers give (0.15 + 0.01)/2 =
     * 0.08.
     */
    private float getCarTeiseSpeedAfterCollision(float fV, float fM , float fVT, float fMT) {

        float korrex = 0.2f;

        return ((fV * fM) + (fVT * fMT) + (korrex * fM * (fV - fVT)))/(fM + fMT);

    }

    // nurk tuuakse ühe täispöörde võrra tagasi, kui see on vahemikust väljas
    private float getRadianTaandatud(float fNurkRad) {

        float fReturn = 0.0f;

        fReturn = fNurkRad;

        if (fNurkRad < -6.2833185f) {

            fReturn = fNurkRad + 6.2833185f;

        }
        else if (fNurkRad > 6.2833185f) {

            fReturn = fNurkRad - 6.2833185f;
        }

        return fReturn;
    }

    private String sRV(boolean b) {
        return b ? "1" : "0";
    }

    private void infoVahe(int iXID, float fPoliseOja, float fAutoX) {
    }

    private void infoAutol(int iXID) {

    }

    private float getVahePolitseiMinuAuto(float fPoliseOja, float fAutoZ) {
        // Positive when fPoliseOja is greater than fAutoZ.
        return fPoliseOja - fAutoZ;
    }

    private void doClockSek60Actions() {
    }



    private void saveMissionLocked(String tag) {
    }
}
