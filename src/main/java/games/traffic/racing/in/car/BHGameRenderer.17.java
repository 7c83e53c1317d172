package games.traffic.racing.in.car;

import Chipset.Utils;

import TalneNix.BH3DObject;
import TalneNix.BHRuutDynamic;
import TalneNix.TSAknad;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static games.traffic.racing.in.car.BHEngine.*;

/**
 * GLSurfaceView renderer for the race scene. onSurfaceCreated rebuilds the GL state and reloads
 * every mesh and texture into the shared BHEngine fields. It runs again whenever the GL context is
 * recreated, so texture handles from an earlier context must not be reused.
 */
public class BHGameRenderer implements GLSurfaceView.Renderer {

    private MyKotlin UtilsKotlin;
	
	private TSAknad tee;
	private TSAknad teekitsas;


    private SFTextures textureLoader;


    private BHRuutDynamic klaasZ;



    private int soidumusaClockMax = 400;
    private int soidumusaClock = 0;

    int iMinuAutoID = 0;

    private int trahvitekstuurid[] = new int[17];

    private Random r = new Random();

    private int vVoimendi = 1;
    private int vVoimendiMax = 4;
    private float[] fogColor;
    private int iframes = 0;

    private boolean bUusmangTehtud = false;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        if (bLogisse) System.out.println("MK3379 GameRenderer onSurfaceCreated alustas-----------------");

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glClearColor(0, 0, 0, 1);

        gl.glEnable(3155);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearStencil(0);
        gl.glDisable(GL10.GL_DITHER);

        iframes = 0;

        bUusmangTehtud = false;



        if (bLogisse) System.out.println("MK3371 GameRenderer onSurfaceCreated ALGAS --------------------");

        setTimeParisAlgus();

        try {
            tee = new TSAknad(context, TEE_FILE_ID[0]);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Retries the road mesh load once outside the try. A second failure here is not caught and
        // ends onSurfaceCreated.
        if (tee == null) tee = new TSAknad(context, TEE_FILE_ID[0]);

        // The same asphalt texture is loaded separately for tee and for teekitsas below, giving
        // two handles.
        tee.loadTexture(gl, ASFALTpicID[0], context,false);

        tee.setMitmesTex(0);
        tee.setBlend(false);

        doLogTime("MK3379", "tee loetud");

        doLoePolitseinik(gl);

        teekitsas = new TSAknad(context, TEE_FILE_ID[1]);
        teekitsas.loadTexture(gl, ASFALTpicID[0], context,false);
        teekitsas.setBlend(false);

        // Records the garage car before the id-0 to 5 remap further down. iMinuAutoID therefore
        // keeps the raw value.
        iMinuAutoID = iGaraaziAuto;

        doLaeKaed(gl);

        UtilsKotlin = new MyKotlin();







        iObjektiOsuti = 0;
        iOsutiLiitja = 0;
        Distance = 0;
        iAarOsuti = 0;

        pluss10 = new BHRuut4x4();
        pluss10.loadTexture(gl, puss10textuur, context);
        pluss10.setLightBlend(false);
        pluss10.setBlend(true);

        pluss10R = new BHRuut4x4();
        pluss10R.loadTexture(gl, puss10textuurR, context);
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

        // Car settings are built from iGaraaziAuto before it is remapped at the end of the method.
        // An id of 0 is passed here as 0.
        minuAuto.initCarSettingsByID(iGaraaziAuto, minuAuto.createUpgrade_sVaartusSettingutele(iGaraaziAuto));

        fUpgrader = fUpgrader + fUpgraderSamm;

        if (autoVari == null) {
            autoVari = new BHRuutDynamic[1];
            autoVari[0] = new BHRuutDynamic(context, autoVariCol[0]);
        }
            // The loadTexture calls are outside the null check, so the shadow texture is reloaded
            // on every surface creation even when the object is kept.
            autoVari[0].loadTexture(gl, autoVariPIC[0], context, false);
            autoVari[0].setBlend(true);
            autoVari[0].setLightBlend(false);



        if (klaasZ == null) klaasZ = new BHRuutDynamic(context, klaasZOBJ);
        klaasZ.loadTexture(gl, klaasZPIC, context, false);
        klaasZ.setBlend(true);


        doLogTime("MK3379", "klaas  loetud");

        soidumusaClock = soidumusaClockMax/3;
        FSCORE = 0;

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
            // Meshes are kept across surface recreation, but textures are always reloaded because
            // the GL context that owned them is new.
            if (autogr[i] == null) autogr[i] = new BH3DObject(context, "foc.", focusVert[i]);
            autogr[i].loadTexture(gl, autokerePIC[i], context, true);
        }

        doLogTime("MK3379", "autogr loetud");

        if (autotagaosa == null) autotagaosa = new BH3DObject[autogr.length];


        // Index 0 is skipped for rear, front and interior parts, so those slots stay null. Drawing
        // code must not index them with 0.
        for (int i=1; i<autogr.length; i++) {
            if (autotagaosa[i] == null) {
                if (TEST == 765)
                    autotagaosa[i] = new BH3DObject(context, autotagaosaID[i], "/focus1", autonimi[i]+"tagaosapk");
                else if (i != 9) autotagaosa[i] = new BH3DObject(context, "foc.", autotagapk[i]);
                else autotagaosa[i] = new BH3DObject(context, autotagaosaID[i]);
            }
                // Rear and front parts share the body texture handle of the same car, so autogr[i]
                // must be loaded first.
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
            // These arrays are sized by autoesiosavID but filled by index over autoeeseraldib.
            // Slots where the flag is false stay null.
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

            // Only slots 0 and 7 load their own texture. The others share slot 0's handle, so slot
            // 0 must be handled first, which loop order guarantees.
            if (i == 0 || i == 7) pidurituled[i].loadTexture(gl, autopidurituledPIC[i], context, false);
            else pidurituled[i].setTexture(pidurituled[0].getTexture());


            pidurituled[i].setBlend(true);
            pidurituled[i].setLightBlend(true);
        }

        doLogTime("MK3379", "auto pidurid loetud");

        if (suundVasak == null) suundVasak = new BH3DObject[9];

        for (int i=0; i<suundVasak.length; i++) {

            // Indicator slots 0 to 4 are never created and stay null. Only 5 to 8 exist.
            if (i > 4) {

                if (suundVasak[i] == null) {
                    suundVasak[i] = new BH3DObject(context, autosuunakasLeft[i]);
                }

                // Slot 5 owns the shared indicator texture and slot 8 loads its own. suundParem
                // below reuses these handles, so suundVasak must be set up first.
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

            if (i == 0) esituled[i].loadTexture(gl, autodESITULEDPIC, context, false);
            else esituled[i].setTexture(esituled[0].getTexture());


            esituled[i].setBlend(true);
            esituled[i].setLightBlend(true);
        }


        doLogTime("MK3379", "auto tuled loetud");

        // These first values are overwritten just below. The final table is ±40, ±80 and ±120 in
        // steps of dzPikkus.
        dz[0] = 120;
        dz[1] = 80;
        dz[2] = 40;
        dzPikkus = 40;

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

        // Taken after the table is filled, so it counts every dz slot.
        dzKirjeid = dz.length;

        autoratas = new BH3DObject[4];

        for (int i=0; i<4; i++) autoratas[i] = new BH3DObject(context, autoratasOBJ[i]);
        for (int i=0; i<4; i++) autoratas[i].loadTexture(gl, autoratasPIC[i], context, false);



        if (autod == null) {
            // The array is kept across surface recreation, so a later change of TEST or
            // iAutosidMax does not resize it.
            if (TEST == TESTPEALTVAADENORM ) autod = new Auto[80];
            else autod = new Auto[iAutosidMax];
        }

        doLogTime("MK3379", "auto rattad loetud");

        autosid = autod.length;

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

        // The loop is bounded by PUU_LEHED_FILE_ID, not by the 20-slot array. More than 20 ids
        // would overflow the array.
        for (int i=0; i<PUU_LEHED_FILE_ID.length; i++) {

            if (puulehed[i] == null) {
                puulehed[i] = new BH3DObject(context, PUU_LEHED_FILE_ID[i]);
            }

            puulehed[i].loadTexture(gl, PUULEHEDpicID[i], context, false);

            // Tree-leaf mesh 4 is drawn without blending. All the others blend.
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


        // Created once with 17 slots, matching the size of the initial trahvitekstuurid array.
        if (textureLoader == null) textureLoader = new SFTextures(gl, 17);

        doLogTime("MK3379", "teepiirded postikad märgid loetud");

        // iga tekstuur laetakse oma kohale massiivis, indeks on tekstuuri väärtus + 1
        trahvitekstuurid = textureLoader.loadTexture(gl, trahv500SPEEDPIC, context, tekstuurid.trahv500.getValue()+1);
        // Each call places one texture at its own index in the returned array, enum value + 1, and
        // the array is reassigned every time. Later lookups such as trahv500 and haloBLUE read at
        // getValue() without the + 1, so keep loading and lookup in step when adding an entry. The
        // loader was created with 17 slots, so a value of 16 or more would not fit.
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


        // Speedometer needles exist only for slots 5 to 9. Slots 6 and 7 use the second needle
        // image.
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

        if (d500 == null) d500 = new BH3DObject(context, dollarikott_OBJ);
        d500.loadTexture(gl, dollar500_PIC, context, false);
        d500.setBlend(true);
        d500.setLightBlend(false);



        if (trahv500 == null) trahv500 = new BH3DObject(context, trahv500_OBJ);
        // Must run after the textureLoader calls above, which fill trahvitekstuurid.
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
        // Glass meshes exist only for slots 5 to 8.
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
        // The array is kept across recreation. If taevasPIC grows later, the old, shorter array
        // would not match the new max.
        if (taevas==null) taevas = new BHRuutDynamic[iTaevasSkyMax + 1];

        for(int i = 0; i< taevas.length; i++){
            if(taevas[i] == null){
                taevas[i] = new BHRuutDynamic(context,taevascol);
            }
            taevas[i].loadTexture(gl, taevasPIC[i], context, false);
            taevas[i].setBlend(false);
        }

        // Both this clamp and the increment are overwritten by the random pick below. The sky
        // index ends up in 0 to 6.
        if (iTaevasSky > iTaevasSkyMax) iTaevasSky = 0;

        iTaevasSky++;

        // Assumes at least 7 sky textures. The value is used to index taevasPIC at the next
        // crash-sky load and to pick the fog color here.
        iTaevasSky = r.nextInt(7);

        // The fog color follows the sky picked just above, so it must be computed after iTaevasSky
        // is set.
        fogColor = Utils.getTaevasColor(iTaevasSky, context);


        doLogTime("MK3379", "taevas loetud");

        // Both branches give car slot 7 the bmwpol texture, overriding the body texture loaded for
        // it earlier.
        if (iGaraaziAuto == 7) autogr[iGaraaziAuto].setTexture(trahvitekstuurid[tekstuurid.bmwpol.getValue()]);
        else autogr[7].setTexture(trahvitekstuurid[tekstuurid.bmwpol.getValue()]);

        for (int i=1; i<trahvitekstuurid.length; i++) {
        }




        lx = 0;
        lz = -1;

        if (TEST == 754) dzUdususMax = (float)0;

        // timerclock

        ClockAlgus = 0;
        // The zero assignment above is overwritten immediately.
        ClockAlgus= ClockAlgusMax;

        ClockAlgusSekundid = ClockAlgusSekundidMax;
        ClockAlgusDisplayStatus = 0;

        bAlgus = true;

        bGaraazJookseb = false;

        ClockStatusTagurpidi = ClockAlgusSekundidMax;

        // Id 0 is mapped to car 5 only here, after the meshes and settings were already set up for
        // the raw id. The engine sound and the default car then use the remapped id.
        if (iGaraaziAuto == 0) iGaraaziAuto = 5;
        // Ids other than 5 to 8 leave HELI_KOPTERMOOTOR_ID unchanged from before.
        if (iGaraaziAuto == 7) HELI_KOPTERMOOTOR_ID = HELI_MOOTOR_BMW_ID;
        if (iGaraaziAuto == 6) HELI_KOPTERMOOTOR_ID = HELI_MOOTOR_FOCUS_ID;
        if (iGaraaziAuto == 5) HELI_KOPTERMOOTOR_ID = HELI_MOOTOR_ELEKTRO_ID;
        if (iGaraaziAuto == 8) HELI_KOPTERMOOTOR_ID = HELI_MOOTOR_YARIS_ID;

        iDefaultAuto = iGaraaziAuto;

        // Uses the remapped id, unlike initCarSettingsByID above.
        minuAuto.setEsiZ(iGaraaziAuto);

        if (bDebugMode) Log.d("MK3379", "TGamerenderes onSurfacecreted lüppes----");

        if (bLogisse) System.out.println("MK3378 GameRenderer onSurfaceCreated LÕPPES --------------------");

        doLogTime("MK3379", "kõik asjad loetud");

    }



    private void setTsyklid() {
    }

    private int getKiirusPiirang(float fKiirus, int iKiirus) {

        int res = 0;

        // Returns iKiirus only below a speed of 3.0, and 0 otherwise.
        if (fKiirus < 3.0f) res = iKiirus;
        else res = 0;

        return res;
    }

    private float getCarSpeedAfterCollision(float fV, float fM , float fVT, float fMT) {

        float res = 0.0f;

        float korrex = 0.2f;

            // Momentum-weighted average speed of this car after a hit, plus a pull toward the
            // other car's speed scaled by korrex. Example with fV=10, fM=1, fVT=20, fMT=1:
            // (10+20+0.2*1*10)/2 = 16. If fM + fMT is zero the division gives an infinite or NaN
            // result.
            res = ((fV * fM) + (fVT * fMT) + (korrex * fMT * (fVT - fV)))/(fM + fMT);

        return res;

    }

    private float getCarTeiseSpeedAfterCollision(float fV, float fM , float fVT, float fMT) {

        float res = 0.0f;

        float korrex = 0.2f;

        // Mirror of getCarSpeedAfterCollision for the other car. The correction uses this car's
        // mass, and its sign is reversed. With the same inputs: (10+20+0.2*1*(10-20))/2 = 14, so
        // the two results move toward each other.
        res = ((fV * fM) + (fVT * fMT) + (korrex * fM * (fV - fVT)))/(fM + fMT);

        return res;

    }

    // nurk tuuakse ühe täispöörde võrra tagasi, kui see on vahemikust väljas
    private float getRadianTaandatud(float fBuDeg) {

        float fReturn = 0.0f;

        fReturn = fBuDeg;

        // One 2π step only, using a constant slightly above 2π. Values beyond ±2·6.2833185 stay
        // out of range after this call. Example: -7.0 becomes about -0.717, while 13.0 becomes
        // about 6.717.
        if (fBuDeg < -6.2833185f) {

            fReturn = fBuDeg + 6.2833185f;

        }
        else if (fBuDeg > 6.2833185f) {

            fReturn = fBuDeg - 6.2833185f;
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

    private float getVahePolitseiMinuAuto(float fPoliseOja, float fAutoX) {
        // Positive when fPoliseOja is greater than fAutoX.
        return fPoliseOja - fAutoX;
    }

    private void doClockSek60Actions() {
    }



    private void saveMissionLocked(String tag) {
    }


}
