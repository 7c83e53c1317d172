package games.traffic.racing.in.car;

import Chipset.Utils;
import TalneNix.Heli;
import TalneNix.Muusika;
import TalneNix.Settingud;

import android.opengl.GLSurfaceView;

import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {
    
    private int soidumusaClockMax = 400;
    private int soidumusaClock = 0;

    private int kellTest=0;
    // mootorih'alelist heli haale taastamine
    private int iMootoriHaalteTaastamineMax = 200;
    private int iMootoriHaaledSammeTeha = 200;

    private int mTexture[];

    private float[] fogColor;
    private int iTrahviStatusSamme = 60;
    int iSundReaClockMax = 100;

    int iSundReaClock = 0;
    int iSundReaClockLeftOsuti = 0;
    int iSundReaClockRightOsuti = 0;
    int iSundReaStatus = 0;
    boolean bklaas = false;

    boolean bBadDriver = false;
    boolean bBadDriverTunnel = false;

    boolean bBadDriverDistance = false;    
    private int ivasakCount;
    private int iParemCount;
    int iKiiruseYletamine = 0;

    boolean bKiirusYletamineKirja = false;
    float fVaheAutodel = 0;

    private Random r = new Random();
    private int kell;
    // info klocki output h'almine arv
    private int kellMax = 10;
    private int iNextDollarCount = 0;
    private boolean bNextDollarCountLugeda = false;
    private float fNextDollarDistanc = 0;
    private boolean bKutsuPolitsei = false;
    private boolean bAlarmPeal = false;
    private int iPolitseiCount = 0;
    private int itrahvSammeTeha = 0;
    private int iTagantOtsaCouter = 0;
    private int iTagantOtsaCounterMax = 8;
    // LIIKLUSTIHEDUSE muutmine
    private int vVoimendi = 1;
    private int vVoimendiMax = 4;  
    private int vVoimendiMin = -14;
    private int iLowPerfomance = 0;
    private int iGoodPerfomance = 0;  
    private int iframes = 0;
    private int iClockSek60;
    private int iClockSek60Max = 60;

    private boolean bTavaUduLubatud = false;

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
        // The increment above is overwritten here; nextInt(7) gives 0..6, and any value above
        // iTaevasSkyMax falls back to sky 0.
        BHEngine.iTaevasSky = r.nextInt(7);
        if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax) {
            BHEngine.iTaevasSky = 0;
        }

        if (BHEngine.bLogisse) System.out.println("T59 uusmang() algas");
        BHEngine.proovx = 0;
        BHEngine.proovy = 0;
        BHEngine.proovz = 0;

        // Runs after the sky index is picked, so the stored fog colour matches the sky just
        // chosen.
        fogColor = Utils.getTaevasColor(BHEngine.iTaevasSky, BHEngine.context);
        // tee pealti vaadet nullida'
        if (BHEngine.TEST == BHEngine.TESTPEALTVAADE|| BHEngine.TEST == BHEngine.TESTPEALTVAADENORM) {

            // In the top-view test modes, objects of type 3 or 4 become type 5 before the run
            // starts.
            for (i=0; i<BHEngine.dzObjekt.length;i++) {

                if (BHEngine.dzObjekt[i]==3 || BHEngine.dzObjekt[i]==4) BHEngine.dzObjekt[i]=5;
            }
            // Values below 10 get 10 added, so this loop runs once per entry and leaves values of
            // 10 or more as they are.
            for (i=0; i<BHEngine.iAarNext.length;i++) {	
                if (BHEngine.iAarNext[i] <10){
                    BHEngine.iAarNext[i] = BHEngine.iAarNext[i] +10;
                }
            }

        }
        //maea paikade taastamine
        for (i = 0; i < BHEngine.MaedZ.length; i++) {
            BHEngine.MaedZ[i] = BHEngine.MaedZOrig[i];
        }

        // nextFloat()*3 truncates to 0, 1 or 2, and the clamp below raises it, so the result is
        // always 2.
        iNextDollarCount = (int) (r.nextFloat() * 3);
        if (iNextDollarCount < 2)iNextDollarCount = 2; 
        BHEngine.idollarikotte = 0;

        BHEngine.iDefaultAuto = BHEngine.iGaraaziAuto;
        //INIT ORIGINAAL
        BHEngine.minuAuto.initCarSettingsByID(BHEngine.iGaraaziAuto,
                BHEngine.minuAuto.createUpgrade_sVaartusSettingutele(BHEngine.iGaraaziAuto));
        BHEngine.minuAuto.setEsiZ(BHEngine.iGaraaziAuto);

        BHEngine.iObjektiOsuti = 0;
        BHEngine.iAarOsuti = 0;
        BHEngine.iOsutiLiitja = 0;

        BHEngine.dzPikkus = 40;

        // The first three segments start staggered by dzPikkus: with dzPikkus 40 they sit at 120,
        // 80 and 40, and dzDistance starts at 120.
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

        // The start countdown begins at its maximum and doClock counts it down once per ClockAlgus
        // cycle.
        BHEngine.ClockStatusTagurpidi = BHEngine.ClockAlgusSekundidMax;

        //RESET SETUPS ADDON INIT
        BHEngine.minuAuto.setCrashed(false,11);
        dosetKasiRoolile(true);
        BHEngine.minuAuto.setAkenKatki(0);
        BHEngine.minuAuto.doAvariiNurgadReset();

        BHEngine.AutoX = 0;
        BHEngine.iCloseUps = 0;
        BHEngine.AutoKiirus = 0;
        BHEngine.DistanceSpeedy = 0;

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

        // Reads mTexture[0], so textures must be loaded before a new game starts, or this logging
        // line throws.
        if (BHEngine.bLogisse) System.out.println("T59 bAlgus l\u00e4heb trueks mTexture[0]" + mTexture[0]);
        BHEngine.ClockAlgus = 0;

        // The 0 written just above is replaced at once; the start clock actually begins at
        // ClockAlgusMax.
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
        BHEngine.autosidPraegu = 6;
        setRestartMootoriHaaled();
        BHEngine.bUusMang = false;

        BHEngine.minuAuto.nurkPooreSamm = 0;
        BHEngine.AutoXSamm = 0;
        BHEngine.Distance = 0;
        BHEngine.iAarOsuti = 0;
        BHEngine.distanceNext = BHEngine.iAlgDistanceautodeta;
        BHEngine.minuAuto.setReset();
        BHEngine.dzUdusus = BHEngine.dzUdususMin;
        BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
        // Replaces the earlier value of 6; the loop below only restarts this many cars, so
        // autosidKohe must not exceed the length of autod.
        BHEngine.autosidPraegu = BHEngine.autosidKohe;
        
        if (BHEngine.TEST == BHEngine.TESTPIDURAJAD || BHEngine.TEST == BHEngine.TESTPEALTVAADE ) {
            BHEngine.AutoX = BHEngine.AutoXTEST;
            BHEngine.minuAuto.setX(BHEngine.AutoX);
        }

        for (i = 0; i < BHEngine.dzPuuID.length; i++) {
            BHEngine.dzPuuID[i] = 0;
        }

        // Runs before the loop below, because it creates any missing Auto objects that the loop
        // then dereferences.
        initAutod();

        for (i = 0; i < BHEngine.autosidPraegu; i++) {

            BHEngine.autod[i].SetNewSuundRnd(2,2,vVoimendi);

            BHEngine.autod[i].setbSundRida(3);
            BHEngine.autod[i].setbSundRida(true);
            BHEngine.autod[i].setEsituledSisse(false);
            BHEngine.autod[i].set2Realiseks();

            // Restarts the car at a far Z suited to its direction, matched to the player's current
            // speed.
            BHEngine.autod[i].restart(getMaxZ(BHEngine.autod[i].getSuund()),
                    BHEngine.minuAuto.get_Kiirus(),
                    BHEngine.autod[i].getAutoID(), iGetMoodsaidAutosid(),10, BHEngine.autod[i].ID);

            // Cars with direction 2 get a scheduled lane change right away.
            if (BHEngine.autod[i].getSuund() == 2) {
                BHEngine.autod[i].setReaVahetus(90, 2, 3, (float) 0.06);
            }

            BHEngine.autod[i].set_Kiirus((float) 0.12);
            BHEngine.autod[i].getSuund();
            // Cars that would appear closer than fminZUuelAutol are pushed back by that minimum
            // plus 0 to 19 more units of random spread.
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

        // Cars are created lazily and reused across games; every slot up to autosid is reset each
        // time, including slots that stay unused.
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
            // Z is zeroed here; UusMang places the active cars afterwards through restart and its
            // minimum-distance push.
            BHEngine.autod[i].setZ(0);

            boolean bDebugMode =  BHEngine.bDebugMode;

            if (BHEngine.bYherealine ) {
                BHEngine.autod[i].set2Realiseks();
            }
        }
    }

    /**
     * Eases fog in or out over iSammeTehaUdususMax steps whenever the current segment's fog flag
     * changes.
     */
    private void doCalculateFog() {

        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];

        if (upssudud) {		
            r.nextFloat();
        }

        // Only a change in the fog flag starts a new ramp; while the flag holds steady, the
        // running ramp just finishes.
        if (BHEngine.bLastUdusus != upssudud) {		

            BHEngine.iSammeTehaUdusus = BHEngine.iSammeTehaUdususMax;

            if (upssudud) {
                // Ramping in goes from 0 up to dzUdusus. For example, with dzUdusus 0.06 and 30
                // steps, each step adds 0.002.
                BHEngine.fUdususSamm = BHEngine.dzUdusus / BHEngine.iSammeTehaUdusus;

                BHEngine.fUdususAjutine = 0;

            } else{
                // Ramping out goes from the current density, not from dzUdusus, so a ramp cut
                // short still ends at 0.
                BHEngine.fUdususSamm = -BHEngine.fUdususAjutine / BHEngine.iSammeTehaUdusus;

            }
        }

        if (BHEngine.iSammeTehaUdusus > 0) {
            BHEngine.fUdususAjutine = BHEngine.fUdususAjutine + BHEngine.fUdususSamm;
            BHEngine.iSammeTehaUdusus--;
        }

        BHEngine.bLastUdusus = upssudud;
    }

    private void doFog(GL10 gl, float fudususaste) {

        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];

        // Fog stays on while the ramp is still running, so it fades out smoothly after leaving a
        // foggy segment.
        if (upssudud || BHEngine.iSammeTehaUdusus > 0 || BHEngine.TEST == BHEngine.TESTFOG) {
            float[] fogColor = { 0.9f, 0.9f, 0.9f, 1.0f };

            gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
            gl.glFogf(GL10.GL_FOG_START, 10);
            gl.glFogf(GL10.GL_FOG_END, 20);
            // With GL_EXP2 the density sets the falloff, and the start and end values are not
            // used.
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
    private void doFog(GL10 gl) {
        boolean upssudud = BHEngine.dzUdu[BHEngine.iObjektiOsuti];
        // Besides the fog conditions, this also needs bTavaUduLubatud, which starts false and is
        // not changed in the code shown, and it never applies in the brake-track test.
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

    /**
     * Applies fog without checking the segment flag; the caller decides when it applies.
     */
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
     * Counts down once per call; every iClockSek60Max calls it runs the per-period actions and
     * resets.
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
    private void doClock() {
        // kell divides the frame calls: everything in the block below runs once every kellMax+1
        // calls.
        kell--;
        doClock60Sekund();
        
        if (kell < 0) {
            kell = kellMax;
            soidumusaClock--;
            kellTest--;

            if (BHEngine.TEST == BHEngine.TESTNORMAL) {
                if (BHEngine.Distance > (float) 0.01) {
                    // feel debug info
                    if (kellTest < 0) {
                        infoKoiAutod("M86");
                        kellTest = 10;
                    }
                }
            }
            if (BHEngine.bFPSInfoClockil) {
                BHEngine.sGraafikaInfo = "polvahe:"
                        + Utils.FloatToStr(fVaheAutodel, 4)+
                        " iObj:"+BHEngine.iObjektiOsuti 
                        +" polspd:"+BHEngine.minuAuto.getIPolleriKiirus()
                        + " lowp:"+ Utils.BoolToStr(BHEngine.bLowPerf, 4) 
                        + " ifr:" + iframes;
            
                 
            }

            // Counts from iSundReaClockMax down to 0 and then restarts. Above 80 the status is 2,
            // between 60 and 80 it is 1, and otherwise 0. The exact values 60 and 80 fall through
            // to 0.
            if (iSundReaClock>0) {
                iSundReaClock--;
            } else {
                iSundReaClock=iSundReaClockMax;

                iSundReaClockLeftOsuti = (int) (iSundReaClockMax *0.6F);
                iSundReaClockRightOsuti = (int) (iSundReaClockMax *0.8F);
            }
            iSundReaStatus = 0;
            if (iSundReaClock> iSundReaClockRightOsuti &&
                    iSundReaClock > iSundReaClockLeftOsuti ) {
                iSundReaStatus = 2;
            }
            if (iSundReaClock< iSundReaClockRightOsuti &&
                    iSundReaClock > iSundReaClockLeftOsuti ) {
                iSundReaStatus = 1;
            }
            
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
            if (iMootoriHaaledSammeTeha<0) {
                iMootoriHaaledSammeTeha=iMootoriHaalteTaastamineMax;
                if (!BHEngine.minuAuto.bCrashed)setRestartMootoriHaaled();
            }

            if (!BHEngine.minuAuto.bCrashed) {
                muudaHeliVolumed();

            } else {
                // After a crash, this timer counts down to the game-over dialog, and music stops
                // when it runs out.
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

            // Music is chosen again every soidumusaClockMax slow ticks: loud driving music when
            // AutoX is positive and Distance is past 3, otherwise quiet music picked at random.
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

            // The counter is lowered by one, then capped at iTagantOtsaCounterMax.
            if (iTagantOtsaCouter > 0 ) {
                iTagantOtsaCouter--;
            }
            if (iTagantOtsaCouter > iTagantOtsaCounterMax) {
                iTagantOtsaCouter = 	iTagantOtsaCounterMax;
            }
            if (bAlarmPeal) {
                // The police are called only once per game, because iKutsuPoller is reset only in
                // UusMang.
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

            doAutoVahedeKontroll();
            setTimeStop("Vahede kontr",3);
            BHEngine.minuAuto.doSuunakaRelee();
            doMinuSuunakaLylitused();
            doUpdateMuusikaVol();
            updateSpidokas();
            doUpdateKylglibisemine();
            doDollariKottArvutus();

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
    /**
     * Only sets a flag; the sound itself is started wherever bstartTunneliHaaled is read.
     */
    private void dostartTunnelihaaledHPU() {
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
        // Sets the flag once, when Distance first passes fNextDollarDistanc; nothing here clears
        // it.
        if (BHEngine.Distance > fNextDollarDistanc && !bNextDollarCountLugeda) {
            bNextDollarCountLugeda=true;

        }
    }
    
};
