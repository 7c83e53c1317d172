/*
 * Animates a marker that, once started at a point, drifts up, back and sideways over a fixed
 * number of steps, while repeat triggers raise its score. setInitNewTeade starts it or bumps the
 * score, doArvuta advances one step per call and clears bArvuta when the steps run out, and
 * igetLED turns score and height into a single index.
 */
package games.traffic.racing.in.car;

public class GLTeade {
    protected float x, y, z;
    protected int iKaadriNR;
    protected int iTextuur;
    protected float fYSamm;
    protected int iSammeY = 80;
    protected int iSammeYTehtud = 0;
    private int iSammeX = 320;
    /**
     * Per-step deltas use iSammeY as it stands during field initialisation (80), so each step
     * moves y by 0.0225, z by -0.01875 and x by 1/320, and a full run adds 1.8, -1.5 and ±0.25.
     */
    protected float dy = 1.8f/iSammeY;
    protected float dz = -1.5f/iSammeY;
    protected float dxHoriz = (float)1.0/(iSammeX);

    protected boolean bArvuta = false;
    private int iScore = 0;
    private boolean bVasak = false;

    public void setbArvuta(boolean b) {
        bArvuta = b;
    }

    public GLTeade(boolean bypassLeft) {
        bVasak = bypassLeft;
    }

    public void setInitNewTeade(float xfActive, float yfActive, float zfActive) {
        if (bArvuta) {
            iScore += 10;
        } else {
            iSammeYTehtud = iSammeY;

            bArvuta = true;
            iScore = 10;

            y = yfActive;
            z = zfActive;

            if (bVasak) {
                x = xfActive + 0.45f;
            } else {
                x = xfActive - 0.85f;
            }
        }
    }

    public void doArvuta() {
        if (iSammeYTehtud > 0) {
            iSammeYTehtud--;

            y += dy;
            z += dz;

            if (bVasak) {
                x += dxHoriz;
            } else {
                x -= dxHoriz;
            }
        } else {
            bArvuta = false;
        }
    }

    public int igetLED() {
        int iTulemus = 0;

        // Score 10, 20, 30 or 40 gives base 0, 5, 9 or 13, and any other score gives 0; height
        // then adds 0 to 3, with y exactly 0.5 or 0.75 adding 0, so score 20 at y 0.6 gives 7.
        if (iScore == 10) iTulemus = 0;
        else if (iScore == 20) iTulemus = 5;
        else if (iScore == 30) iTulemus = 9;
        else if (iScore == 40) iTulemus = 13;

        if (y > 0.75f) {
            iTulemus += 3;
        } else if ((y > 0.5f) && (y < 0.75f)) {
            iTulemus += 2;
        } else if ((y > 0.25f) && (y < 0.5f)) {
            iTulemus += 1;
        } else {
            iTulemus += 0;
        }

        return iTulemus;
    }

}
