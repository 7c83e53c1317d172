package games.traffic.racing.in.car;
import TalneNix.Heli;
import TalneNix.Muusika;

import android.opengl.GLSurfaceView;

public class BHGameRenderer implements GLSurfaceView.Renderer {
    private boolean bOhukadPeale = false;
    private boolean bVilgub = false;
    private int[] trahvitekstuurid = new int[17];
    int itekst = 1;

    /**
     * Minu auto külglibisemise ja selle heli (ketsi) seisundi uuendamine.
     */
    private void doUpdateKylglibisemine() {
        // Sideways slip measure: lateral step times speed, scaled by 10. Example: step 0.02 at
        // speed 0.1 gives 0.02, above the 0.01 trigger.
        float fCheckKylg = Math.abs(BHEngine.AutoXSamm) * BHEngine.AutoKiirus * 10F;

        // auto hakkab liiga kiiresti külgsuunas libisema
        if (fCheckKylg > 0.01F && BHEngine.AutoKiirus > 0.06) {
            BHEngine.minuAuto.doHoogLangeb(true);
            if (BHEngine.TEST == 753 && BHEngine.minuAuto.iLibisebCount == 0)
                BHEngine.minuAuto.setLibisemineSisse(BHEngine.AutoXSamm);

            // Only an idle sound state (0) is advanced to 1, so a slip already playing is not
            // restarted every frame.
            if (BHEngine.minuAuto.iBlokkHeliStatus == 0)
                BHEngine.minuAuto.iBlokkHeliStatus = 1;
        } else if (BHEngine.minuAuto.iBlokkHeliStatus == 2) {
            // libisemine lõppes

            if (fCheckKylg < 0.02F && !BHEngine.nuppPidurAll) {
                // The stop threshold 0.02 is above the start threshold 0.01, so the sound does not
                // flicker on and off near the limit.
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
            // State 1 lasts a single frame: the sound is started here and the state moves to 2
            // (playing).
            setRestartKetsiHaaledHPU();
            BHEngine.minuAuto.iBlokkHeliStatus = 2;
        }
        // peatan libisemise heli
        if (BHEngine.minuAuto.iBlokkHeliStatus == 3) {
            // Volume is zeroed before stopping, and a failure here is swallowed so that Stop and
            // the reset to 0 still run.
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
            // frames.
            BHEngine.vilkurhalo.setTexture(trahvitekstuurid[tekstuurid.haloRED.getValue()]);
            itekst++;
            // itekst cycles through 1..11 and advances only on the red frames.
            if (itekst > 11)
                itekst = 1;
        } else {
            BHEngine.vilkurhalo.setTexture(trahvitekstuurid[tekstuurid.haloBLUE.getValue()]);

        }

        // ohutuled
        if (BHEngine.AutoX > 0.3F || BHEngine.minuAuto.bCrashed) {
            BHEngine.minuAuto.setOhukadPeale(true);

        }

        // liikuva auto suunatuled

        else {
            if (!bOhukadPeale) BHEngine.minuAuto.setOhukadPeale(false);
            if (BHEngine.AutoXSamm > 0.002F) {
                BHEngine.minuAuto.setSuundVasak(true);
            }
            // The right signal turns on only when the car moves right and is already left of -0.6.
            if (BHEngine.AutoXSamm < -0.002F && BHEngine.AutoX < -0.6F) {
                BHEngine.minuAuto.setSuundParem(true);
            }
            // The cancel thresholds (0.001) are smaller than the set thresholds (0.002), so a
            // faint move the other way turns a signal off.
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
                // The volume rises by 0.01 per frame up to 1.0 and falls by half that rate down to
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
        int m = 0;
        // Half the gap between the first two lane positions, used as the boundary for lane 1.
        float x1x2 = (BHEngine.autodeX[1] - BHEngine.autodeX[0]) / 2;
        if (BHEngine.AutoX > x1x2 && BHEngine.AutoX < 0)
            m = 1;
        // An AutoX of exactly 0 stays in lane 0.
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
        int mm = 1;
        int minuRida = BHEngine.minuAuto.getRidaArvatavMinuRida();
        switch (minuRida) {
            case 0:
                break;
            case 1:
                mm = 2;
                break;
            case 2:
                // From lane 2 the pass lane returns 3 or 1 as soon as either is marked closed;
                // otherwise it returns 0.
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
            // Any unexpected lane value falls back to lane 0.
            default:
                mm = 0;
                break;
        }

        return mm;
    }
}
