/*
 * Holds the player's state: a guilt level, a helicopter flag, which of four weapons are available,
 * an automatic-fire counter and a ring of recorded positions, plus geometry helpers that read the
 * engine's shared position and heading (BHEngine.x, z, angle_rad). The arm animation runs in
 * fixed-length phases. setLookTargetPos or setVahetaRelv computes per-frame steps that move the
 * arm angle and height from their current values to a target in iSammeTeha frames. Each call to
 * doKaeLiikumine adds those steps once. doSammud or doLoogiSammud counts the frames down and
 * advances the weapon-switch or look status, and both share the one frame counter iSammeTehtud.
 */
package games.traffic.racing.in.car;

import TalneNix.Vector3;

import java.util.Random;

/**
 * Fields ending in Praegu are the current animated values. Fields ending in Samm are the per-frame
 * increments toward a target. The final fields are the fixed target poses.
 */
public class Mangija extends Olend {
    private static final Vector2 punkt2 = new Vector2(0f, 0f);
    public float SammX;
    public float SammZ;
    private int iLastMajakasNexttoGo;
    private int iLastMajakasNexttoOverwrite;

    private int Health;
    private final Random r;
    private int iSyydlusAste;
    public int AktiivneRelv;
    private final int irelvadCount;



    private int iRelvavahetuseStatus;
    private final int iRelvavahetusStatusMax;
    private int iSammeTehtud;

    private float nurkKasiYNormal;
    private float nurkKasiYRelvavahetus;
    private final float nurkKasiYLoogistAll;
    private float nurkKasiYPraegu;
    private final float nurkKasiYNormalRelvaga;
    private final float nurkKasiYLookEes;
    private final float nurkKasiYlookEesNormal;
    private float nurkKasiYLookEesPraegu;
    private float nurkKasiYLookEtteSamm;
    private final float nurkKasiYLook;
    private final float nurkKasiYleval;
    //relvavahetus
    private final float dY_Kasi_Normal;
    private final float dY_Kasi_Relvavahetus;
    private final float dY_Kasi_LoogistAll;
    private float dY_Kasi_Praegu;
    private final float dy_Kasi_Yleval;
    private final float dY_Kasi_Look;
    private final float dY_Kasi_Ette_Normal;
    private int  dy_Kasi_Ette_Praegu;
    private float nurkKasiYSamm;
    private float dY_Kasi_Samm;
    private final float dY_Kasi_Ette_Look;

    private int iLoogiStatus;
    private final int iLoogiStatusMax;

    //Muud parameetrid
    private int automaat;
    private final boolean [] relvad;

    private final Vector3 vTuliRelvaAlgKoords ;
    private final Vector3 vTuliRelvaDeltaKoords;
    private final int iLastMajakasMax;
    public boolean  bMajakasRecording;
    public float X;
    public float Y;
    public float Z;
    /**
     * Ring buffer of iLastMajakasMax+1 = 31 recorded positions, indexed 0..30.
     */
    private final Vector3 [] lastMajakad;

    public Mangija(float x, float y, float z) {
        r = new Random();
        iSyydlusAste = 0;
        AktiivneRelv = 0;
        irelvadCount = 4;

        fTulistamiselTagasilooginurk = 0;
        iRelvavahetuseStatus = 0;
        iRelvavahetusStatusMax = 5;
        iSammeTehtud = 0;
        iSammeTeha = 18;

        nurkKasiYNormal = -27f;
        nurkKasiYRelvavahetus = 15;
        nurkKasiYLoogistAll=15;
        nurkKasiYPraegu = -27f;
        nurkKasiYNormalRelvaga = 0;
        nurkKasiYLookEes = 70f;
        nurkKasiYlookEesNormal = 10f;
        nurkKasiYLookEesPraegu = 0;
        nurkKasiYLookEtteSamm=0;
        nurkKasiYLook = 40;
        nurkKasiYleval = -40;
        //relvavahetus
        dY_Kasi_Normal = 0f;
        dY_Kasi_Relvavahetus= -0.03f;
        dY_Kasi_LoogistAll =-.04f;
        dY_Kasi_Praegu = 0;
        dy_Kasi_Yleval= 0.01f;
        dY_Kasi_Look=-0.02f;

        dY_Kasi_Ette_Normal = 1000;
        dY_Kasi_Ette_Look =2600;
        dy_Kasi_Ette_Praegu = (int) dY_Kasi_Ette_Normal;
        nurkKasiYSamm =0;
        dY_Kasi_Samm=0;
        iLoogiStatus = 0;
        iLoogiStatusMax =11;

        automaat = 0;

        // Only weapons 0 and 1 start out available.
        relvad = new boolean[]{true, true, false , false};

        vTuliRelvaAlgKoords = new Vector3(1,2,3);
        vTuliRelvaDeltaKoords = new Vector3(1,2,3);
        iLastMajakasMax = 30;
        bMajakasRecording = false;

        bElab = false;
        bKasiNahtav =false;
        bKasKopterisSees=false;

        Health = 100;

        X = x;
        Y = y;
        Z = z;

        // Every slot is filled with its own vector up front, so recordMajakas can assign fields
        // without meeting null.
        lastMajakad = new Vector3[iLastMajakasMax+1];
        for (int a=0; a<=iLastMajakasMax; a++)
            lastMajakad[a] = new Vector3(0,0,0);
    }
    public float getTulistamiseTagasiLookNurkD(){
        return 0;
    }
    private float fTulistamiselTagasilooginurk;
    public void updateTulistamiseTagasiLookNurk(){
        fTulistamiselTagasilooginurk= 0;
    }
    public void setTulistamiseTagasiLookNurk(){
        fTulistamiselTagasilooginurk= 0;
    }


    private boolean bKasiNahtav; //vana
    private final boolean bElab; //vana
    private boolean bKasKopterisSees;
    private final int iSammeTeha;
//*******************************************************************
    public boolean getKasVagaSyydi(){
        // True only from level 3 upward, while getKasSyydi is already true at level 1.
        if (iSyydlusAste >2) return true;
        return false;
    }
    public void ingreaseSyydlusAste(){
        // No upper bound; only decreaseSyydlusAste clamps, and only at zero.
        iSyydlusAste++;
    }

    public void decreaseSyydlusAste(){
        iSyydlusAste--;
        if (iSyydlusAste <0) iSyydlusAste = 0;
    }

    public void setResetSyydlysAste(){
        iSyydlusAste = 0;
    }

    public boolean getKasSyydi(){
        if (iSyydlusAste>0) return true;
        return false;
    }

    public void setKopterisse(boolean b){
        bKasKopterisSees=b;
    }
    public boolean getKasKopteris(){
        return bKasKopterisSees;
    }

    public void setTuliRelvaDeltaX(float x){
        vTuliRelvaDeltaKoords.x += x;
    }

    public void do_KuulAlgkoordsCalculeerimised(float koord0, float koord1, float koord2, float vs3) {
        vTuliRelvaAlgKoords.x  = koord0;
        vTuliRelvaAlgKoords.z  = koord2;
        vTuliRelvaAlgKoords.y  = koord1;
    }

    /**
     * Returns the stored vector itself, so a caller that changes it changes the player's state.
     */
    public Vector3 get_TULIRELVA_KuuliALGKoordinaat(){
        return vTuliRelvaAlgKoords;
    }

    public boolean get_KasVeelautomaat(){
        return (automaat>0);
    }

    public void do_decrAutomaat(){
        automaat--;
        // Clamps at zero, so extra calls leave the counter at 0 and get_KasVeelautomaat returns
        // false.
        if (automaat<0) automaat = 0;
    }

    public void set_Automaat(int a){
        automaat=a;
    }

    public int get_Automaat(){
        return automaat;
    }

    public float get_KasiNurkLookEttePraegu(){
        return nurkKasiYLookEesPraegu;
    }

    public void setRelvavahetuseNurk(float angle) {
        nurkKasiYRelvavahetus = angle;
    }

    public boolean get_KasRelvOlemas(int i) {
        // Indices at or past the array length give false; a negative index throws
        // ArrayIndexOutOfBoundsException.
        if (i<relvad.length) return relvad[i];
        return false;
    }

    public void setRelvadOlemas(int rel, boolean bOlemas) {
        // No range check here, so rel must be 0..3.
        relvad[rel] = bOlemas;
    }

    public void set_nurk_YNormal(float a){
        nurkKasiYNormal= a;

    }
    public float getRaadius(float ax, float ay, float bx, float by) {
        float dx=bx-ax;
        float dy=by-ay;
        // Plane distance. For example, (0,0) to (3,4) gives sqrt(9+16) = 5.
        return (float) Math.abs(Math.sqrt(dx * dx + dy * dy));
    }
    /**
     * Measures from the engine's position, not from this object's X and Z.
     */
    public float getRaadiusFromMe(float ax, float ay) {
        float dx= BHEngine.x -ax;
        float dy= BHEngine.z -ay;
        return (float) Math.abs(Math.sqrt(dx * dx + dy * dy));
    }
    public int get_RelvavahetusStatus() {
        return iRelvavahetuseStatus;
    }

    public float get_NurkKasiYPraegu() {
        return nurkKasiYPraegu;
    }


    public float getTargetNurkSinna(float ax, float ay, float bx, float by){
        // The heading is converted to degrees and passed, with the vector from b to a, to the
        // engine's angle routine.
        float Nurk_deg = (float) (Math.toDegrees(BHEngine.angle_rad));
        return BHEngine.getNurkVaataMind_degr(Nurk_deg, ax - bx, ay - by);
    }

    public float get_PunktEes_X (float laigDistans, float NurkAlphaRadian){
        // The point lies laigDistans away along heading+alpha, with angle 0 pointing toward -Z.
        // For example, angle 0, alpha 0 and distance 5 give (X, Z-5).
        return X  + laigDistans * (float) (Math.sin(BHEngine.angle_rad +NurkAlphaRadian));
    }

    public float get_PunktEes_Z (float laigDistans, float NurkAlphaRadian){
        return Z -laigDistans *(float)( Math.cos(BHEngine.angle_rad  + NurkAlphaRadian));
    }
    public float getPunktEes_X(){
        // One unit ahead of the engine's position, not of X and Z.
        return BHEngine.x + (float) (Math.sin(BHEngine.angle_rad ));
    }
    public float getPunktEes_Z(){
        return BHEngine.z -(float) (Math.cos(BHEngine.angle_rad ));
    }
    public boolean collisionWithXZ(float ax, float ay, float Nurk, float distants){
        float dist = Math.abs(getRaadius(BHEngine.x,BHEngine.z,ax,ay));
        // Gives up early on distance alone, before any angle is computed.
        if (dist> distants) return false;
        // The heading in degrees plus the angle returned for the target must lie within ±Nurk for
        // a hit.
        float nurkSihtmärgini = (float) Math.toDegrees(BHEngine.angle_rad) + BHEngine.mangija.getTargetNurkSinna(BHEngine.x,BHEngine.z,ax,ay);
        if (Math.abs(nurkSihtmärgini)> Nurk) return false;
        return true;
    }



    public int get_kasi_ETTE_Praegu() {
        return dy_Kasi_Ette_Praegu;
    }
    public float get_kasi_dY_Praegu(){
        return dY_Kasi_Praegu;
    }
    public void setMuutuja(float v) {
        // The fractional part is truncated by the int cast.
        dy_Kasi_Ette_Praegu = (int) v;
    }

    public int getRelvadCount() {
        return irelvadCount;
    }

    public int getRelvavahetuseStatus() {
        return iRelvavahetuseStatus;
    }

    public int getLoogiStatus() {
        return iLoogiStatus;
    }


    public float getPunktEes_X(float laigDistans, float NurkAlphaRadian){
        return X + laigDistans * (float) (Math.sin(BHEngine.angle_rad +NurkAlphaRadian));
    }

    public float getPunktEes_Z(float laigDistans, float NurkAlphaRadian){
        return Z -laigDistans *(float) (Math.cos(BHEngine.angle_rad  + NurkAlphaRadian));
    }


    public void doKaeLiikumine() {
        nurkKasiYPraegu += nurkKasiYSamm;
        dY_Kasi_Praegu += dY_Kasi_Samm;
    }

    public void doKangiLiikumineKaes() {
        nurkKasiYLookEesPraegu += nurkKasiYLookEtteSamm;
    }

    public void doSammud() {
        iSammeTehtud--;
        // The counter starts at 0, so the first call already drops below 1 and advances the
        // status. After that, each status lasts iSammeTeha = 18 calls.
        if (iSammeTehtud <1) setNextStatusRelvavahetusel();
    }
    public void setNextStatusRelvavahetusel() {
        iSammeTehtud = iSammeTeha;
        iRelvavahetuseStatus++;
        // The status cycles 0..5 and then wraps back to 0.
        if (iRelvavahetuseStatus > iRelvavahetusStatusMax) iRelvavahetuseStatus = 0;
    }

    public void doLoogiSammud() {
        iSammeTehtud--;
        if (iSammeTehtud <1) setNextStatusLoogil();
    }
    public void setNextStatusLoogil() {
        iSammeTehtud = iSammeTeha;
        iLoogiStatus++;
        // The status cycles 0..11 and then wraps back to 0.
        if (iLoogiStatus> iLoogiStatusMax) iLoogiStatus = 0;
    }

    public void setNextStatusLoogil(int status){
        // Jumps straight to a status and restarts the 18-frame count.
        iLoogiStatus = status; iSammeTehtud = iSammeTeha;
    }

    public void setLookTargetPos() {
        //käe sammud sihtasendi poole vastavalt loogi staatusele
        switch (iLoogiStatus){
            case 1:{
                // For example, from the starting angle -27 to the raised angle -40, the step is
                // -13/18 ≈ -0.72 per frame. Because the fields are float, this is float division.
                nurkKasiYSamm = (nurkKasiYleval - nurkKasiYPraegu) / iSammeTeha;
                dY_Kasi_Samm = (dy_Kasi_Yleval - dY_Kasi_Praegu) / iSammeTeha;
                break;}
            // Only the look pose also moves the forward lever angle, toward 70.
            case 3:{
                nurkKasiYSamm = (nurkKasiYLook - nurkKasiYPraegu) / iSammeTeha;
                dY_Kasi_Samm = (dY_Kasi_Look - dY_Kasi_Praegu) / iSammeTeha;
                nurkKasiYLookEtteSamm = (nurkKasiYLookEes - nurkKasiYLookEesPraegu) / iSammeTeha;
                break;
            }
            // Statuses 6 and 9 both return to the normal pose. Statuses not listed keep the
            // previous steps, so doKaeLiikumine goes on applying them.
            case 6:{
                nurkKasiYSamm = (nurkKasiYNormal - nurkKasiYPraegu) / iSammeTeha;
                dY_Kasi_Samm = (dY_Kasi_Normal - dY_Kasi_Praegu) / iSammeTeha;
                nurkKasiYLookEtteSamm = (nurkKasiYlookEesNormal - nurkKasiYLookEesPraegu) / iSammeTeha;
                break;
            }
            case 9:{
                nurkKasiYSamm = (nurkKasiYNormal - nurkKasiYPraegu) / iSammeTeha;
                dY_Kasi_Samm = (dY_Kasi_Normal - dY_Kasi_Praegu) / iSammeTeha;
                nurkKasiYLookEtteSamm = (nurkKasiYlookEesNormal - nurkKasiYLookEesPraegu) / iSammeTeha;
                break;
            }
            // Changes only the angle and height, leaving the lever step as it was.
            case 7: {
                nurkKasiYSamm = (nurkKasiYLoogistAll - nurkKasiYPraegu) / iSammeTeha;
                dY_Kasi_Samm = (dY_Kasi_LoogistAll - dY_Kasi_Praegu) / iSammeTeha;
                break;
            }

            }
    }

    public void setVahetaRelv(int iKeerab)
    {
        //relvavahetuse käe ühtlustamine
        iSammeTehtud = iSammeTeha;
        // A positive value raises the arm. For example, from -27 to 15 the step is 42/18 ≈ 2.33
        // per frame, and the height step is -0.03/18 ≈ -0.0017. Zero or a negative value returns
        // the arm to the normal pose.
        if (iKeerab>0) {//ülestõstmine
            nurkKasiYSamm = (nurkKasiYRelvavahetus - nurkKasiYPraegu) / iSammeTeha;
            dY_Kasi_Samm = (dY_Kasi_Relvavahetus - dY_Kasi_Praegu) / iSammeTeha;
        }
        else
        {
            nurkKasiYSamm = (nurkKasiYNormal - nurkKasiYPraegu) / iSammeTeha;
            dY_Kasi_Samm = (dY_Kasi_Normal - dY_Kasi_Praegu) / iSammeTeha;
        }

    }

    public void recordMajakas() {
        // The index is advanced before writing, so from a fresh start the first position lands in
        // slot 1 and slot 0 is filled only after wrapping past 30.
        iLastMajakasNexttoOverwrite++;
        if (iLastMajakasNexttoOverwrite>iLastMajakasMax) iLastMajakasNexttoOverwrite = 0;
        lastMajakad[iLastMajakasNexttoOverwrite].x = BHEngine.x;
        lastMajakad[iLastMajakasNexttoOverwrite].z = BHEngine.z;
        lastMajakad[iLastMajakasNexttoOverwrite].y = BHEngine.y;
    }

    public void setRecordedLastUsed() {
        //kasutan järgmist recordit
        iLastMajakasNexttoGo++;

        // Wraps the same way as the write index, so both walk the same 31 slots.
        if (iLastMajakasNexttoGo>iLastMajakasMax) iLastMajakasNexttoGo = 0;
    }

    public float getRecordedX(int iLastMajakasNexttoGo) {
        // The argument shadows the field of the same name, so the caller's index is read, not the
        // stored cursor.
        return lastMajakad[iLastMajakasNexttoGo].x;
    }
    public float getRecordedZ(int iLastMajakasNexttoGo) {
        return lastMajakad[iLastMajakasNexttoGo].z;
    }

    public int getUpdatedRecorderID(int iLastUsedRecord) {
        iLastUsedRecord++;
        // For example, 30 becomes 0, and any other value just gains one.
        if (iLastUsedRecord>iLastMajakasMax) iLastUsedRecord = 0;
        return iLastUsedRecord;
    }
}
