package games.traffic.racing.in.car;
import TalneNix.Heli;

import android.opengl.GLSurfaceView;

public class BHGameRenderer implements GLSurfaceView.Renderer {

    /**
     * Resolves a contact between the cars at indices i and j in BHEngine.autod, and both indices
     * must be valid. Each car's iCrashiaID is set to the other's AutoID, so the same pair is
     * handled only once and the check above returns early on later frames.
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
            // When the contact was only sideways, both X steps are reversed and j brakes, and the
            // method returns without changing any speed.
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
            int iSuund = BHEngine.autod[i].getiSuundOrigin();
            int jSuund = BHEngine.autod[j].getiSuundOrigin();
            // getiSuundOrigin values above 1 and values below 2 form two direction groups. Two
            // cars in the same group are treated as a rear-end collision, and any other pair as a
            // head-on collision.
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
                    // After the swap, n is the car whose speed is greater than or equal to the
                    // other's, and n2 is the slower one. When the speeds are equal, n stays i.
                    n = i;
                    n2 = j;
                    if (BHEngine.autod[i].get_Kiirus() < BHEngine.autod[j].get_Kiirus()) {
                        n2 = i;
                        n = j;
                    }
                } else {
                    if (BHEngine.autod[i].get_Z() < 30.0F) {
                        infoAutod(i, j);
                    }
                    if (BHEngine.autod[i].getiSuundOrigin() > 1 && BHEngine.autod[j].getiSuundOrigin() > 1) {
                        // suund becomes 1 only when both cars are in the group above 1. In that
                        // case n2 changes lane and brakes instead of getting crash angles and a
                        // turn step.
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
                // The old speeds and mass are read before either set_Kiirus call. The second call
                // needs the first car's speed from before the collision, so reordering these lines
                // would feed it the updated value.
                float fKiirusOldFirst = BHEngine.autod[n2].get_Kiirus();
                float fMassFirst = BHEngine.autod[n2].getMass();
                float fKiirusOldSecond = BHEngine.autod[n].get_Kiirus();
                float fMuutus = Math.abs(BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X());
                BHEngine.autod[n2].set_Kiirus(getCarSpeedAfterCollision(fKiirusOldFirst, fMassFirst, fKiirusOldSecond, BHEngine.autod[n].getMass()));
                BHEngine.autod[n].set_Kiirus(getCarSpeedAfterCollision(fKiirusOldSecond, BHEngine.autod[n].getMass(), fKiirusOldFirst, fMassFirst));

                BHEngine.autod[n].doSetTagantOtsa(fKiirusOldFirst, BHEngine.autod[n2].get_X(), fMassFirst);
                BHEngine.autod[n2].doSetEtteJaandSammX(BHEngine.autod[n].getXSamm(), BHEngine.autod[n].getMass());

                if (suund == 0) {
                    // The turn step grows with the player car's mass relative to n2's mass, with
                    // n2's X offset from AutoX, and with the two cars' combined speed.
                    BHEngine.autod[n2].setNurkPoordeSamm(((BHEngine.minuAuto.getMass() / fMassFirst) * (-BHEngine.autod[n2].get_X() + BHEngine.AutoX) * 120.0F) * (fKiirusOldSecond + fKiirusOldFirst));
                }
                float fMuutus2 = fKiirusOldFirst - fKiirusOldFirst;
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
                // The IDs are set on both cars so that this pair is not handled again on the next
                // frame.
                BHEngine.autod[n2].setiCrashiaID(BHEngine.autod[n].getAutoID());
                BHEngine.autod[n].setiCrashiaID(BHEngine.autod[n2].getAutoID());
                BHEngine.autod[n].setNurkPoordeSamm((BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X()) * 120.0F * (fKiirusOldSecond + fKiirusOldFirst));
                BHEngine.autod[n].setAvariiNurgad(BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X(), fKiirusOldFirst, fMassFirst, BHEngine.autod[n2].getSuund(), 77);
                if (suund == 0) {
                    BHEngine.autod[n2].setAvariiNurgad(BHEngine.autod[n].get_X() - BHEngine.autod[n2].get_X(), fKiirusOldSecond, BHEngine.autod[n].getMass(), 1, 77);
                }
                if (BHEngine.autod[j].get_Z() > 3.0F && BHEngine.autod[j].get_Z() < 60.0F) {
                    infoAutod(n2, n);
                }

                // The sound plays only when n2 is ahead of the player at a positive Z, less than
                // 20 units beyond AutoZ, and no dialog is running.
                if (BHEngine.autod[n2].get_Z() - BHEngine.AutoZ < 20.0F && BHEngine.autod[n2].get_Z() > 0.0F) {
                    if (!BHEngine.bDialogKaivitatud) {
                        if (BHEngine.autod[n].bCrashed) {
                            // Ytle with 500L gates the sound. The postponed sound is queued only
                            // when Ytle returns true, and its volume depends on the car's
                            // position.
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
                // In a head-on collision, n is the car whose getSuund() is 1 or less, and n2 is
                // the other car. Both cars are always marked as crashed.
                BHEngine.iCalculatesStatus = 2;
                int n;
                int n2;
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
                // The oncoming speed enters with a negative sign, and n2's mass is replaced by a
                // virtual mass that depends on the X offset fMuutus.
                BHEngine.autod[n].set_Kiirus(getCarSpeedAfterCollision(fKiirusOldSecond, BHEngine.autod[n].getMass(), -fKiirusOldFirst, getTeiseAutoVirtualMass(fMassFirst, fMuutus)));
                // The result is scaled by the lateral offset. An offset of 0.45 halves the speed,
                // and offsets above 0.9 raise it.
                BHEngine.autod[n].set_Kiirus(BHEngine.autod[n].get_Kiirus() * (fMuutus / 0.9F));
                // The result is multiplied by -1 so that n2's speed is stored with its sign
                // flipped.
                BHEngine.autod[n2].set_Kiirus(getCarTeiseSpeedAfterCollision(fKiirusOldSecond, getTeiseAutoVirtualMass(BHEngine.minuAuto.getMass(), fMuutus), -fKiirusOldFirst, fMassFirst) * -1.0F);
                BHEngine.autod[n].setNurkPoordeSamm((BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X()) * 160.0F * (fKiirusOldSecond + fKiirusOldFirst));
                BHEngine.autod[n2].setNurkPoordeSamm((BHEngine.autod[n2].get_X() - BHEngine.autod[n].get_X()) * 140.0F * (fKiirusOldSecond + fKiirusOldFirst));
                BHEngine.autod[n].doSetSammXLaubakal(fKiirusOldSecond, BHEngine.autod[n2].get_X(), BHEngine.autod[n2].getMass());
                BHEngine.autod[n2].doSetSammXLaubakal(fKiirusOldFirst, BHEngine.autod[n].get_X(), BHEngine.autod[n].getMass());
                // The sound is queued only for a car between -5 and 30 on Z. It uses a volume
                // range of 35, which is wider than the 20 used for rear-end crashes.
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
     * Stops the shared engine, crash and oncoming-traffic sounds, and each car's own HELI_RIDA
     * channel. Every entry in BHEngine.autod must be non-null.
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
        // The driving-sound volume is set to zero before its channel is stopped.
        Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, 0.0F);
        Heli.Stop(BHEngine.HELI_SOIDUMYRA_ID);
        Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
    }

}
