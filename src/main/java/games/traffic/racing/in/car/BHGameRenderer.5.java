package games.traffic.racing.in.car;

import Chipset.Utils;

import android.opengl.GLSurfaceView;

public class BHGameRenderer implements GLSurfaceView.Renderer
{

    private boolean bTunnel=false;


    int[] iOhtlikAuto = { -1 , -1} ;
    float fVaheAutodel=0;


    private void doReguleeriMooduvaBMWKiirus( int bmwIIndex) {
        // mööduva auto kiirendus või pidurdus vastavalt kaugusele ja kiirusele
        if (BHEngine.autod[bmwIIndex].get_Z() < BHEngine.AutoZ - 5.0f || BHEngine.autod[bmwIIndex].get_Kiirus() < BHEngine.AutoKiirus * 1.1f )
        {
            if  (  !BHEngine.autod[bmwIIndex].bKiirendusSees && BHEngine.autod[bmwIIndex].get_Kiirus()< BHEngine.AutoKiirus * 1.1f )
            {
                BHEngine.autod[bmwIIndex].setKiirendamine(30,38);
            }



            // The braking band works in two zones. From 25 to 15 behind, the car must exceed the
            // player by more than 50 in integer speed units (player speed ×1000). From 15 to 2
            // behind, the margin is 20.
            if (   ( BHEngine.autod[bmwIIndex].getiKiirus()  > BHEngine.AutoKiirus * 1000 + 50  && BHEngine.autod[bmwIIndex].get_Z() > BHEngine.AutoZ - 25  && BHEngine.autod[bmwIIndex].get_Z() < BHEngine.AutoZ - 15 ) ||
                   ( BHEngine.autod[bmwIIndex].getiKiirus()  > BHEngine.AutoKiirus * 1000 + 20  && BHEngine.autod[bmwIIndex].get_Z() > BHEngine.AutoZ - 15  && BHEngine.autod[bmwIIndex].get_Z() < BHEngine.AutoZ - 2 ) )
            {

                // Braking is paired with switching acceleration off, so the two do not fight in
                // the same frame.
                BHEngine.autod[bmwIIndex].setPidurdamine(5,true,11);
                BHEngine.autod[bmwIIndex].setKiirendamineValja(11);
            }
        }


    }


    private void lcdInfoAuto(int lcdIndex){
        // Debug text is added only after the distance exceeds 0.005 and both debug flags are on.
        // It is also limited to directions below 2.
        if (BHEngine.Distance>0.005f && BHEngine.bDebugMode && BHEngine.bDebugAutod) {
            if (BHEngine.autod[lcdIndex].getSuund()<2) {
                BHEngine.sKood3 = BHEngine.sKood3 + BHEngine.autod[lcdIndex].getsDebug();
            }
        }
    }

    public void doKirjutaDebugInfotEkraanile(){
        if (BHEngine.Distance>0.005f) {
            if (BHEngine.bDebugMode) {
                BHEngine.sGraafikaInfo = " polvahe:" + Utils.FloatToStr(fVaheAutodel,4);
            }
        }
    }


    private void doAutoTurnToMyLine(int iAutoIndex, float fKiirus2, int iSuunaMuutusKiirusega, int iReavalik) {
        int iSuunaMuutuseAeg;

        if (bTunnel && !BHEngine.bTunnel) {iSuunaMuutuseAeg=40; }
        else if ((!bTunnel && !BHEngine.bTunnel) || BHEngine.bTunnel) {iSuunaMuutuseAeg=70; }
        else {iSuunaMuutuseAeg=30;}
        // 1, kui reavahetus viib vastassuunarajale
        int iVastarealTunnel=0;
        // Directions 0–1 and 2–3 are opposite sides of the road. A change that crosses between
        // them counts as moving to the oncoming side.
        if ( (iSuunaMuutusKiirusega>1 && iReavalik<2) || (iSuunaMuutusKiirusega<2 && iReavalik>1) ){ iVastarealTunnel=1;}


        // Inside a tunnel, a change to the oncoming side is never started.
        if (!BHEngine.bTunnel || (BHEngine.bTunnel && iVastarealTunnel==0))
        {
            // The lane must be neither blocked nor in alarm, and the speed must be above 3. The
            // change is made at 80% of the player's speed. Otherwise the car only accelerates,
            // with parameters depending on whether the lane is free.
            if (fKiirus2 > 3 && !BHEngine.bRidaKinni[iReavalik] && !BHEngine.bRidaAlarm[iReavalik]) {
                BHEngine.autod[iAutoIndex].setReaVahetus(iSuunaMuutuseAeg, iSuunaMuutusKiirusega, iReavalik, BHEngine.AutoKiirus * 0.8f);
            } else if (!BHEngine.bRidaKinni[iReavalik] && !BHEngine.bRidaAlarm[iReavalik]) { BHEngine.autod[iAutoIndex].setKiirendamine(5, 58); }
            else { BHEngine.autod[iAutoIndex].setKiirendamine(5, 56); }
        }
    }



    private void infoKoiAutod(String sDebug2){
        for (int i=0;i<BHEngine.autosidPraegu  ;i++)
        {
            System.out.println(sDebug2+" "+i+"."+ BHEngine.autod[i].getsDebug());
        }
    }

    // lisab auto ohtlike autode hulka, kui seal on vaba koht ja auto pole juba seal
    private void setOhtlikAuto( int b){
        // There are two slots, and -1 marks a free one. The call does nothing if the car is
        // already listed or both slots are taken. Only the first free slot is filled.
        int ii=-1;
        for (int i=0;i< iOhtlikAuto.length ;i++)
        {if (iOhtlikAuto[i]==b) ii=b; }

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
    private void tyhistaOhtlikAuto( int b){
        // Every slot holding this index is cleared. An unknown index is ignored.
        for (int i=0;i< iOhtlikAuto.length ;i++)
        {if (iOhtlikAuto[i]==b) {iOhtlikAuto[i]=-1;} }

    }

    // tagastab rajal iRida auto iLoendur kõrval oleva auto indeksi või -1
    private int bKasRidaVaba(int iLoendur,int iRida) {
        int bb;
        float akonax=BHEngine.autod[iLoendur].get_Z();
        int akonaid=BHEngine.autod[iLoendur].ID;
        boolean bDummy=false;

        // This scans all autosid cars, not only autosidPraegu. It returns the first car other than
        // itself on lane iRida within 1.4× the minimum gap, in front or behind.
        for (int i=0;i<BHEngine.autosid;i++)
        {
            bDummy=false;
            if ( BHEngine.autod[i].ID != akonaid && BHEngine.autod[i].getSuund()==iRida) {
                if (Math.abs( BHEngine.autod[i].get_Z() - akonax )<BHEngine.AutodeZPikivaheMin *1.4f) {
                    bDummy = true;   } }

            if ( bDummy ){
                bb=i;
                return bb;
            }
        }
        bb=-1;
        return bb;
    }


    private int bKasAutolKeegiEes(int iLoendur,float KaraX, float KaraZ) { // otsib, kas autot ei takista mõni samal rajal eespool liikuv auto
        int bb;
        int nnn=BHEngine.autod[iLoendur].getAutoID();
        int rr2=BHEngine.autod[iLoendur].getSuund();

        // enda auto on ees
        if (KaraZ < BHEngine.AutoZ && KaraZ > BHEngine.AutoZ-BHEngine.AutodeZPikivaheMin
                &&  KaraX< BHEngine.AutoX+0.3f && KaraX> BHEngine.AutoX-0.3f && rr2<2)
            {
                bb=99; return bb;
            }




        // "Ahead" means larger Z for directions below 2 and smaller Z for the others. Invisible
        // cars and cars in the middle of a lane change are skipped.
        for (int i=0;i<BHEngine.autosidPraegu  ;i++)
        {if (BHEngine.autod[i].ID != nnn && BHEngine.autod[i].bVisible && BHEngine.autod[i].ID != nnn && BHEngine.autod[i].getSuund()==rr2 &&
                !BHEngine.autod[i].getKasReavahetusSees() &&
                (rr2<2 ?
                    (Math.abs(BHEngine.autod[i].get_Z()-KaraZ)<BHEngine.AutodeZPikivaheMinEes &&  BHEngine.autod[i].get_Z() > KaraZ)
                    : (Math.abs(KaraZ - BHEngine.autod[i].get_Z())<BHEngine.AutodeZPikivaheMinEes &&  BHEngine.autod[i].get_Z() < KaraZ) )

            )
        {
            bb=i;
            return bb;
        }
        }

        bb=-1;
        return bb;
    }












    private void ArvutaMaastikuScrollimineChatGPT() {

        boolean bPeegliTest=BHEngine.bPeegliTest;
// mäed
        for (int i=0;i<BHEngine.MaedZ.length;i++) {

            if (  BHEngine.MaedZ[i] > 0) {
                // Hills scroll at 1.8× the car speed. Once one reaches zero it is parked at -20
                // until the next segment reset.
                BHEngine.MaedZ[i] -= (BHEngine.AutoKiirus * 1.8f);
            } else {BHEngine.MaedZ[i] = -20; }
        }

        // Once a full segment of iOsutiLiitjaSamm is covered, both pointers restart at 0. The
        // hills are restored from MaedZOrig, and the slots are reset to 120, 80 and 40.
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

        // Each pointer advances by at most one step per frame, even if the distance has jumped
        // past several entries.
        if (BHEngine.Distance  - BHEngine.iOsutiLiitja > BHEngine.iAarNext[BHEngine.iAarOsuti]) {
            BHEngine.iAarOsuti++ ;
        }

        if (BHEngine.Distance - BHEngine.iOsutiLiitja >  BHEngine.fObjektikmpostid[BHEngine.iObjektiOsuti])
        {
            BHEngine.iObjektiOsuti++;
            BHEngine.dzUdusus   +=BHEngine.dzUdususSamm;


            // The fog grows by one step per passed marker and is clamped to dzUdususMax.
            if (BHEngine.dzUdusus > BHEngine.dzUdususMax) {BHEngine.dzUdusus=BHEngine.dzUdususMax;}
        }

        for (int j=0;j<BHEngine.dzLen; j++){
            BHEngine.dz[j] -= (BHEngine.AutoKiirus * 1.8f);
        }

        // möödunud objektid viiakse ette tagasi ja järjekord pööratakse ringi
        for (int j=0;j<BHEngine.dzLen; j++){
            // A slot that has scrolled past zero is moved forward by three segment lengths (40·3 =
            // 120). A value of -2 becomes 118. It then gets the object of the current object
            // pointer.
            if (BHEngine.dz[j] < 0) {
                BHEngine.dz[j] += BHEngine.dzPikkus*3.0f;
                BHEngine.dzViimaneElement =BHEngine.dz[j];

                BHEngine.dzMaxI =0;
                BHEngine.dzPuuID[j]=BHEngine.dzObjekt[BHEngine.iObjektiOsuti];

                // Rotates the three slots, 0←2, 1←0, 2←1, keeping each distance paired with its
                // object ID. The slot just moved forward ends up in a different index.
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
            // Slot 3 always trails slot 2 by one segment length.
            BHEngine.dz[3]=(BHEngine.dz[2]-BHEngine.dzPikkus   );
        }


    }


    private void ArvutaMaastikuScrollimine() {
        boolean bPeegliTest=BHEngine.bPeegliTest;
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
            // Same wrap and rotation as above, but slot 3 is not updated here.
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


    private void doSetCrashed(){
        // Stores the difference between the tunnel and crash camera settings for position, height
        // and angle.
        BHEngine.kaamera_dz_delta = BHEngine.kaamera_dz_tunnel - BHEngine.kaamera_dz_avarii;
        BHEngine.kaamera_dx_delta = BHEngine.kaamera_dx_tunnel - BHEngine.kaamera_dx_avarii;
        BHEngine.kaamera_dy_delta = BHEngine.kaamera_dy_tunnel - BHEngine.kaamera_dy_avarii;
        BHEngine.kaamera_nurk_delta = BHEngine.kaamera_nurk_tunnel - BHEngine.kaamera_nurk_avarii;

    }


    private float getTeiseAutoVirtualMass(float mass, float kiirusSlaidi){
        float mass2;
        float fKiirusKahjutatakse=0.25f;
        float fViimaneVirtualMassKiirus=Math.abs(kiirusSlaidi);
        if (kiirusSlaidi<fKiirusKahjutatakse){
            mass2=mass;
        }else {
            // Above the 0.25 threshold the mass shrinks in inverse proportion to the sliding
            // speed: mass·0.25/|speed|. For example, a speed of 0.5 halves the mass and a speed of
            // 1.0 quarters it. The threshold test uses the signed speed, so a negative speed keeps
            // the full mass.
            mass2=mass*((fKiirusKahjutatakse)/fViimaneVirtualMassKiirus );  // suurema kiiruse korral väheneb mass pöördvõrdeliselt
        }
        return (mass2);
    }


    
}
