package games.traffic.racing.in.car;

import Chipset.Utils;
import TalneNix.Heli;

import android.opengl.GLSurfaceView;

public class BHGameRenderer implements GLSurfaceView.Renderer {
    private int iParemCount;
    private int ivasakCount;

    private int iVilkurSamme = 0;

    private boolean bVilgubLED = false;

    private int iTrahviStatusSamme = 60;

    private double fsinArg = 0f;
    private double fsinArgSamm = 0f;


    //texture
    private int[] trahvitekstuurid = new int[17];


    //Parameetereid:
    boolean bBadDriver = false;
    boolean bBadDriverTunnel = false;

    int iKiiruseYletamine = 0;
    boolean bKiirusYletamineKirja = false;



     private boolean bKutsuPolitsei = false;
    private  boolean bAlarmPeal = false;
    private int iPolitseiCount = 0;
    private int iPolitseiCountMin = 0;
     // next poller liikuvat trahvi displeid
    private int itrahvSammeTeha = 0;
    private int iTagantOtsaCouter = 0;

    private float zMax =30f;
    private int vVoimendi = 1;
    private int vVoimendiMax = 4;
    private int vVoimendiMin = -14;


    private  void ArvutaAutod(){
        //Arvutuseid AUTOdele

        iPolitseiCount = 0;

        // Blink toggle: the counter runs down one step per call, and when it drops below zero it
        // is reloaded from BHEngine.iVilkurSammeMax and bVilgubLED flips. With a max of 5, the LED
        // state changes once every 6 calls.
        if(--iVilkurSamme < 0){
            iVilkurSamme = BHEngine.iVilkurSammeMax;
            bVilgubLED = !bVilgubLED;
        }

        // The player car counts as being fined only while iTrahvStatus is 1 to 4. At 0, and at 5
        // while the fine is being cleared, the flag is off, and it is recomputed on every call.
        if(BHEngine.iTrahvStatus > 0 && BHEngine.iTrahvStatus < 5) {
            BHEngine.minuAuto.setSaanTrahvi(true);
        }
        else
            BHEngine.minuAuto.setSaanTrahvi(false);

        //trahv stuff

        if(itrahvSammeTeha > 0){
            // The fine state machine moves only when the countdown reaches exactly zero. While it
            // is above zero, the else branch below animates stages 2 and 4 instead. A countdown of
            // 0 means no fine is in progress.
            if(--itrahvSammeTeha == 0){
                // Below the fine speed the stage always advances. At or above it, only stages 4
                // and up keep going, so a fast car freezes stages 1 to 3 until it slows down. The
                // countdown stays at 0 in that case, so this check runs again only if something
                // else sets itrahvSammeTeha.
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


                // Every stage reloads the countdown with iTrahviStatusSamme, which is 60, so each
                // stage lasts 60 calls. The per-step deltas below are also divided by 60, so an
                // animated move finishes exactly as its stage ends. For example, a gap of 3.0
                // moves 0.05 per call.
                switch (BHEngine.iTrahvStatus){
                    case 1:
                        itrahvSammeTeha = iTrahviStatusSamme;
                        break;
                    case 2:
                        // Stage 2 moves the fine sprite from trahvCoords to its on-screen anchor.
                        // The x target also subtracts kamera_normeerija, and the case 4 start
                        // point uses the same offset, so the two legs meet at the same point.
                        BHEngine.trahvSamm.x = (BHEngine.x + BHEngine.trahvCoordsEkr.x -BHEngine.kamera_normeerija -BHEngine.trahvCoords.x)/iTrahviStatusSamme;
                        BHEngine.trahvSamm.y = (BHEngine.y+BHEngine.trahvCoordsEkr.y - BHEngine.trahvCoords.y)/iTrahviStatusSamme;
                        BHEngine.trahvSamm.z = (BHEngine.z+BHEngine.trahvCoordsEkr.z-BHEngine.trahvCoords.z)/iTrahviStatusSamme;
                        // This spreads half a sine period over the stage. fsinArg goes from 0 to
                        // PI in 60 steps, so sin(fsinArg) rises and falls back to 0.
                        fsinArgSamm = Math.PI/iTrahviStatusSamme;
                        fsinArg = 0f;
                        itrahvSammeTeha = iTrahviStatusSamme;
                        break;
                    case 3:
                        itrahvSammeTeha = iTrahviStatusSamme;
                        // The amount depends on the cause. A speeding fine is 500 the first time
                        // and 1000 after that, because the counter is incremented afterwards. A
                        // bad-driver fine is 1500 in a tunnel and 1000 otherwise. If neither flag
                        // is set, no fine is applied in this stage.
                        if(bKiirusYletamineKirja) {
                            if(BHEngine.iTrahveKokkuKiirus == 0) {
                                doTrahv(500);
                                // Every fine reuses the trahv500 object and only swaps its
                                // texture. The indices come from tekstuurid and must stay below
                                // the length of trahvitekstuurid, which is 17.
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
                        // Stage 4 moves the sprite from the screen anchor to the player car's fine
                        // point. The vertical delta is then zeroed and the sine step is 0, so this
                        // leg has no arc.
                        BHEngine.trahvSamm.x = (BHEngine.AutoX+BHEngine.trahvCoordsMinu.x -(BHEngine.x+BHEngine.trahvCoordsEkr.x - BHEngine.kamera_normeerija))/iTrahviStatusSamme;
                        BHEngine.trahvSamm.y = (BHEngine.AutoY+BHEngine.trahvCoordsMinu.y - (BHEngine.y+BHEngine.trahvCoordsEkr.y))/iTrahviStatusSamme;
                        BHEngine.trahvSamm.z = (BHEngine.AutoZ+BHEngine.trahvCoordsMinu.z-(BHEngine.z+BHEngine.trahvCoordsEkr.z))/iTrahviStatusSamme;
                        fsinArgSamm = 0f;
                        BHEngine.trahvSamm.y = 0f;
                        fsinArg = 0f;
                        itrahvSammeTeha = iTrahviStatusSamme;
                        break;
                    case 5:
                        // Stage 5 clears the alarms only on the cars that are currently active,
                        // indexes 0 to autosidPraegu-1.
                        itrahvSammeTeha = iTrahviStatusSamme;
                        bAlarmPeal = false;
                        for(int i =0;i<BHEngine.autosidPraegu;i++){
                            if(BHEngine.autod[i].bAlarmSees) BHEngine.autod[i].setAlarmSees(false);
                        }


                        // iKiiruseYletamine counts completed speeding fines in a row. It is reset
                        // to 0 once the status goes past 5.
                        if(bKiirusYletamineKirja) iKiiruseYletamine++;
                        bKiirusYletamineKirja = false; bBadDriver = false;
                        break;
                    default:break;
                }
                 // After stage 5 the next advance takes the status to 6. The whole fine state is
                 // then reset, and the countdown is set to 0 so the machine goes idle until
                 // something restarts it.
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
                // These are in-between steps: the position and the arc angle move only during the
                // two animated stages.
                if(BHEngine.iTrahvStatus == 2 || BHEngine.iTrahvStatus == 4  ) {
                    BHEngine.trahvCoords.x +=BHEngine.trahvSamm.x;
                    BHEngine.trahvCoords.y +=BHEngine.trahvSamm.y;
                    BHEngine.trahvCoords.z +=BHEngine.trahvSamm.z;
                    fsinArg += fsinArgSamm;
                }
            }

        }
        for(int i =0;i<BHEngine.autosidPraegu;i++) {

            // do_Soidab returning false means the car has left the road, so it is recycled. First
            // its sound is stopped and HELI_RIDA is cleared.
            if(!BHEngine.autod[i].do_Soidab(BHEngine.AutoKiirus,1))
            //Here autod off road
            {
                if(BHEngine.autod[i].getKasHeliSees()) {
                    Heli.Stop(BHEngine.autod[i].HELI_RIDA);
                    BHEngine.autod[i].HELI_RIDA = 0;
                }

                // A police-type car leaving the road while the alarm is on starts the police call
                // counter, but only if that counter is idle at 0. The call is made only once
                // iKutsuPoller goes past iKutsuPollerMax. Until then the car is told not to call.
                if((BHEngine.autod[i].bIsPolitseiTyypiAuto() && bAlarmPeal)&& BHEngine.iKutsuPoller ==0)  {BHEngine.iKutsuPoller ++;bKutsuPolitsei = true;}

                if(bKutsuPolitsei && BHEngine.iKutsuPoller > BHEngine.iKutsuPollerMax) {
                    BHEngine.autod[i].askPolice();
                    BHEngine.iKutsuPoller =0;
                    bKutsuPolitsei = false;
                }
                else
                    BHEngine.autod[i].dontCallPolice();


                if(BHEngine.bDebugMode) BHEngine.sdebug= "bkP"+Boolean.toString(bKutsuPolitsei) + " iKP"+Integer.toString(BHEngine.iKutsuPoller) + " ikMax:"+Integer.toString(BHEngine.iKutsuPollerMax);
                // vVoimendi cycles from -14 up to 4 and then wraps to -14, so that successive
                // respawns get different values for SetNewSuundRnd.
                vVoimendi++;
                if(vVoimendi > vVoimendiMax) vVoimendi = vVoimendiMin;

                BHEngine.autod[i].SetNewSuundRnd(ivasakCount, iParemCount,vVoimendi);
                BHEngine.autod[i].setEsituledSisse(false);

                // zMax depends on the new direction, so it must be computed after SetNewSuundRnd.
                zMax = getMaxZ(BHEngine.autod[i].getSuund());

                // On low-performance devices with the one-less flag set, a non-police car is
                // removed instead of respawned. This happens only when the last active car is more
                // than 100 away in z. The list shrinks by one, the car is parked at z = -200 as
                // crashed, and the flag is cleared, so only one car is dropped per flag.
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

                // AutoID 7 gets special placement: it is put at fPolitseiStartZ when the player is
                // slower than fPolitstulebSellestKiirusestEtte.
                if (BHEngine.autod[i].getAutoID() == 7) {
                    if(BHEngine.AutoKiirus< BHEngine.fPolitstulebSellestKiirusestEtte) BHEngine.autod[i].setZ(BHEngine.fPolitseiStartZ );
                    if(BHEngine.bLogisse)System.out.println("M86" + " "+ Utils.FloatToStr(BHEngine.Distance,4) +"uus bmw f2: z:"+BHEngine.autod[i].get_Z() + " su:"+BHEngine.autod[i].getSuund() + " siOri:" + BHEngine.autod[i].getiSuundOrigin() + " x:" + BHEngine.autod[i].get_X() + " spd:"+BHEngine.autod[i].get_Kiirus());
                }


                // A respawned car in direction 0 or 1 that lands between 0 and 40 in z is placed
                // again. The exception is the last slot on a low-performance device with more than
                // 4 cars, which keeps its place.
                if ((BHEngine.autod[i].get_Z() > 0f && BHEngine.autod[i].get_Z() < 40f && BHEngine.autod[i].getSuund()< 2)) {
                    if (BHEngine.autosidPraegu >4 && BHEngine.bLowPerf && i ==  BHEngine.autosidPraegu-1){
                     //restart ei saa
                        boolean bCrashed = BHEngine.autod[i].bCrashed;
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
                if(BHEngine.autod[i].bAlarmSees) iPolitseiCount++;

                // This branch runs only in top-view test mode. It forces non-police cars on the
                // left side over to the right lane, and recycles oncoming cars, direction 2 or
                // higher, once they pass z = 0.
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
                    // Edge limits are refreshed only while the car is between 3 and 40 in z. In a
                    // tunnel the side of x = 0 picks the table for directions 0/1 or 2/3, indexed
                    // by iAarOsuti. Outside a tunnel the limits are fixed at plus or minus 1.6.
                    if(BHEngine.bTunnel) {
                        if (BHEngine.autod[i].get_X() < 0f)
                            BHEngine.autod[i].setXAared(BHEngine.xAaredPSuund01[BHEngine.iAarOsuti],BHEngine.xAaredVSuund01[BHEngine.iAarOsuti]);
                        else
                            BHEngine.autod[i].setXAared(BHEngine.xAaredPSuund23[BHEngine.iAarOsuti],BHEngine.xAaredVSuund23[BHEngine.iAarOsuti]);
                    }
                    else
                        BHEngine.autod[i].setXAared(-1.6f,1.6f);
                }

                // The oncoming whoosh starts once, in the z window from 4 to 6, for oncoming cars
                // that have no sound playing yet.
                if(!BHEngine.autod[i].getKasHeliSees() && BHEngine.autod[i].get_Z() < 6f && BHEngine.autod[i].get_Z() > 4f && BHEngine.autod[i].getSuund()> 1
                        && BHEngine.bHeliLubatud_Vastutuleva                    )  {

                    BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_VASTUTULEVAMYRA_ID,getAutodeVolume(BHEngine.autod[i].get_Z(), BHEngine.autod[i].get_X()*0.8f));
                }

                // close-up bonus for passing an oncoming car
                if (!BHEngine.autod[i].getCloseUp() && BHEngine.autod[i].get_Z() < 6f && BHEngine.autod[i].get_Z() < BHEngine.AutoZ
                        && BHEngine.autod[i].get_Z() > BHEngine.AutoZ - 0.3f && BHEngine.autod[i].getSuund() > 1
                        && BHEngine.autod[i].get_X() > BHEngine.AutoX && BHEngine.AutoX > 0f
                     && Math.abs(BHEngine.AutoX - BHEngine.autod[i].get_X()) < 1.2f) {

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


                if(BHEngine.autod[i].getKasHeliSees()) Heli.setVolumeLive(BHEngine.autod[i].HELI_RIDA,getAutodeVolume(BHEngine.autod[i].get_Z(), BHEngine.autod[i].get_X()));
            }

            if(BHEngine.autod[i].bKasVastuAart()) {
                // In a tunnel, an oncoming car that drifts onto the divider is handled here. A
                // police car in the 0 to 0.4 band is pushed to 0.42. Any car within 0.1 of the
                // centre line crashes, and a crash counter above 500 is capped back to 50.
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
                boolean kas = BHEngine.autod[i].bCrashed;

                if(BHEngine.autod[i].Ytle(BHEngine.HELI_METALLIKOLKS_ID,1000L)) {
                    BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_METALLIKOLKS_ID,0.1f);
                }


            }

            int iCollis = BHEngine.autod[i].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[i].getAutoID(),0);
           // Contact with the player. First try to resolve it as a side contact by shifting the
           // car by the difference in side-step speed, b. Only if the car still collides after
           // that shift does it count as a crash.
           if ((iCollis > 0 && !BHEngine.autod[i].getKasLykkanKedagi()) && !BHEngine.bAutoPoloot){
               float b = BHEngine.AutoXSamm - BHEngine.autod[i].getXSamm();
               // side contact only: push the car aside if that frees it
               if (BHEngine.autod[i].Collision(BHEngine.AutoX - b, BHEngine.AutoZ, BHEngine.autod[i].getAutoID(), 0) == 0 && !BHEngine.autod[i].getKasLykkanKedagi()) {
                   BHEngine.AutodXKylgSamm -= b;
                   BHEngine.autod[i].setXSamm(b);

                   // The metal sound and vibration are limited by Ytle to at most once per 1000
                   // ms, and they are muted while a dialog is shown.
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
        // A pending police call is cancelled when more cars than iPolitseiCountMin already have
        // alarms on.
        if(iPolitseiCount > iPolitseiCountMin) bKutsuPolitsei = false;

        // bring one more car into traffic
        if(BHEngine.autosidPraegu < BHEngine.autosid && !BHEngine.bLowPerf && !BHEngine.bYksMaha && BHEngine.Distance > BHEngine.distanceNext) {
            BHEngine.distanceNext += BHEngine.DistanceSammAutosid;
            vVoimendi++;
            if(vVoimendi > vVoimendiMax) vVoimendi = vVoimendiMin;

            BHEngine.autosidPraegu++;
            // The index autosidPraegu is read after the increment, so this sets up the slot just
            // past the old last car. The check keeps that index inside the array.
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
        }
    }

}
