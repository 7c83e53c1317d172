/*
 * Turns a line-based map description into flat vertex and texture-coordinate arrays, plus a list
 * of wall extents for collision checks. LoadMapFile reads an Android raw resource into slist. Then
 * samm2convertMapToList (walls) or samm2convertAknadToList (window panes) maps each recognised
 * command line, a name followed by x1 x2 y1 y2, to a shape builder. Every builder emits its quads
 * through Sein as textual "v" and "vt" lines in slistworked. samm3TeisendaListToVertices parses
 * those lines into the vertices and texture arrays that the getters expose. The calls must run in
 * that order; each samm2 call replaces slistworked, while every Sein call appends to collisions,
 * which is never cleared.
 */
package TalneNix;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;


public class MapEditor {
    /**
     * Raw text lines, one per line of the resource. The samm2 methods only read it, so both can
     * run on the same loaded file.
     */
    private ArrayList<String> slist; /* Kaardifaili read */
    /**
     * Holds only Sein output, so every entry is either a "v" line with three numbers or a "vt"
     * line with two. samm3 reads nothing else.
     */
    private ArrayList<String> slistworked; /* Teisendamise tulemus: "v" ja "vt" read */

    /**
     * One Coords4 per Sein call, built from that piece's x1, x2, y1, y2 in that order. Window
     * panes, flat strips and end caps are therefore recorded as well as main faces. Entries pile
     * up across repeated conversions because nothing here removes them.
     */
    ArrayList<Coords4> collisions = new ArrayList<Coords4>();

    /**
     * Hands out the field itself, so callers see later additions and share the list the converters
     * append to.
     */
    public ArrayList<Coords4> get_Collisions()
    {
        return(collisions);
    }

    /**
     * Null until samm3TeisendaListToVertices finishes its parse; after that it holds three floats
     * per "v" line, in the order x, height, y as written by Sein.
     */
    private float vertices[];
    public float [] get_Vertices()
    {
        return(vertices);
    }
    /**
     * Two floats per "vt" line. Every Sein call writes four "v" and four "vt" lines, so texture
     * pair i belongs to vertex i.
     */
    private float texture[];
    public float [] get_Textures()
    {
        return(texture);
    }


    /**
     * Full-height face A along x1..x2, a second face B 0.2 toward +y, and end caps C at x2 and D
     * at x1 spanning y1..y1+0.2, giving a closed slab. Four Sein calls yield 32 lines and four
     * collision entries. Each call's four "v" lines come before its four "vt" lines; samm3 later
     * separates the two kinds while keeping their order.
     */
    private ArrayList<String> vSeinHorisontalPaksYlemineOtsMolemad(float x1,float x2, float y1,float y2)
    {

        ArrayList<String> result=new ArrayList<String>();
        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1+0.2f, y1+0.2f, 0f)); /* B */

        result.addAll(Sein(x2,x2, 0.0f,1f, y1, y1+0.2f, 0f)); /* C */
        result.addAll(Sein(x1,x1, 0.0f,1f, y1, y1+0.2f, 0f)); /* D */


        return(result);
    }


    /**
     * Same front and back faces as the two-capped +y slab, but only the x2 end gets a cap, so the
     * x1 end stays open.
     */
    private ArrayList<String> vSeinHorisontalPaksYlemineOtsP(float x1,float x2, float y1,float y2)
    {

        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1+0.2f, y1+0.2f, 0f)); /* B */

        result.addAll(Sein(x2,x2, 0.0f,1f, y1, y1+0.2f, 0f)); /* C */

        return(result);
    }
    /**
     * Front face plus a copy shifted 0.2 toward +y, capped only at x1 with a strip from y1 to
     * y1+0.2.
     */
    private ArrayList<String> vSeinHorisontalPaksYlemineOtsV(float x1,float x2, float y1,float y2)
    {

        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1+0.2f, y2+0.2f, 0f)); /* B */

        result.addAll(Sein(x1,x1, 0.0f,1f, y1, y1+0.2f, 0f)); /* C */

        return(result);
    }

    /**
     * Front face A, a copy B shifted 0.2 toward -y, and caps at both x1 and x2 running from y1-0.2
     * to y2. For a wall with y1 == y2 == 5, each cap spans y from 4.8 to 5.
     */
    private ArrayList<String> vSeinHorisontalPaksAlumineOtsMolemad(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1-0.2f, y2-0.2f, 0f)); /* B */

        result.addAll(Sein(x1,x1, 0.0f,1f, y1-0.2f, y2, 0f)); /* C */
        result.addAll(Sein(x2,x2, 0.0f,1f, y1-0.2f, y2, 0f)); /* D */

        return(result);
    }
    /**
     * Same -y slab with the cap only at x2.
     */
    private ArrayList<String> vSeinHorisontalPaksAlumineOtsP(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1-0.2f, y2-0.2f, 0f)); /* B */

        result.addAll(Sein(x2,x2, 0.0f,1f, y1-0.2f, y2, 0f)); /* C */

        return(result);
    }

    /**
     * Same -y slab with the cap only at x1.
     */
    private ArrayList<String> vSeinHorisontalPaksAlumineOtsV(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1-0.2f, y2-0.2f, 0f)); /* B */

        result.addAll(Sein(x1,x1, 0.0f,1f, y1-0.2f, y2, 0f)); /* C */

        return(result);
    }

    /**
     * Two parallel full-height faces 0.2 apart toward -y, without caps.
     */
    private ArrayList<String> vSeinHorisontalPaksAlumine(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1-0.2f, y2-0.2f, 0f)); /* B */

        return(result);
    }
    /**
     * Two parallel full-height faces 0.2 apart toward +y, without caps.
     */
    private ArrayList<String> vSeinHorisontalPaksYlemine(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1,x2, 0.0f,1f, y1+0.2f, y2+0.2f, 0f)); /* B */

        return(result);
    }

    /**
     * One full-height face from (x1,y1) to (x2,y2). Both "vhorSein" and "vhorSeinPaksYlemine" map
     * lines end here, so the latter produces no second face.
     */
    private ArrayList<String> SeinHorisontal(float x1,float x2, float y1,float y2) {

        ArrayList<String> result=new ArrayList<String>();

        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f));

        return(result);
    }


    /**
     * Body matches SeinHorisontal. With x1 == x2, Sein takes the texture width from the y span
     * instead; for example x 3..3 with y 0..4 gives u from 0 to 4.
     */
    private ArrayList<String> SeinVertical(float x1,float x2, float y1,float y2) {

        ArrayList<String> result=new ArrayList<String>();

        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f));

        return(result);
    }

    /**
     * Face at x1..x2, a copy shifted 0.2 toward +x, and caps at y1 and y2 running from x1 to
     * x2+0.2. For x1 == x2 == 3, each cap spans x 3 to 3.2 and gets a texture width of 0.2.
     */
    private ArrayList<String> vSeinVertLeftOtsMolemad(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1+0.2f,x2+0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        result.addAll(Sein(x1,x2+0.2f, 0.0f,1f, y1, y1, 0f)); /* C */
        result.addAll(Sein(x1,x2+0.2f, 0.0f,1f, y2, y2, 0f)); /* D */

        return(result);
    }
    /**
     * Face at x1..x2, a second face near x1+0.2, and one cap at y1 spanning x1 to x2+0.2; the y2
     * end stays open.
     */
    private ArrayList<String> vSeinVertLeftPaksOtsY(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1+0.2f,x2+0.2f, 0.0f,1f, y1-0.02f, y2-0.02f, 0f)); /* B */

        result.addAll(Sein(x1,x2+0.2f, 0.0f,1f, y1, y1, 0f)); /* Top Notch*/

        return(result);
    }
    /**
     * Same as the previous builder, but the single cap sits at y2, leaving y1 open.
     */
    private ArrayList<String> vSeinVertLeftPaksOtsA(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1+0.2f,x2+0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        result.addAll(Sein(x1,x2+0.2f, 0.0f,1f, y2, y2, 0f)); /* Top Notch*/

        return(result);
    }
    /**
     * Mirror of the two-capped +x slab: the second face lies at x2-0.2, and caps at y1 and y2 run
     * from x1-0.2 to x2.
     */
    private ArrayList<String> vSeinVertRightPaksOtsMolemad(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x2-0.2f,x2-0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        result.addAll(Sein(x1-0.2f,x2, 0.0f,1f, y1, y1, 0f)); /* C */
        result.addAll(Sein(x1-0.2f,x2, 0.0f,1f, y2, y2, 0f)); /* D */

        return(result);
    }

    /**
     * -x slab with its cap only at y1, running from x1-0.2 to x2.
     */
    private ArrayList<String> SeinVertRightPaksOtsY(float x1,float x2, float y1,float y2) {


        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x2-0.2f,x2-0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        result.addAll(Sein(x1-0.2f,x2, 0.0f,1f, y1, y1, 0f)); /* C */

        return(result);
    }
    /**
     * -x slab with its cap only at y2, running from x1-0.2 to x2.
     */
    private ArrayList<String> SeinVertRightPaksOtsA(float x1,float x2, float y1,float y2) {


        ArrayList<String> result=new ArrayList<String>();

        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x2-0.2f,x2-0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        result.addAll(Sein(x1-0.2f,x2, 0.0f,1f, y2, y2, 0f)); /* C */

        return(result);
    }


    /**
     * Two full-height faces 0.2 apart toward +x, without caps.
     */
    private ArrayList<String> SeinVertLeftPaks(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1+0.2f,x2+0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        return(result);
    }
    /**
     * Two full-height faces 0.2 apart toward -x, without caps.
     */
    private ArrayList<String> SeinVertRightPaks(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,1f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1-0.2f,x2-0.2f, 0.0f,1f, y1, y2, 0f)); /* B */

        return(result);
    }

    /**
     * A single pane covering heights 0.25 to 0.75, placed 0.1 inside x2 toward -x and running
     * y1..y2; x1 is unused. Both x ends are equal, so Sein sizes the texture by y2-y1: y 0..2
     * gives u 0..2 and v 0.25..0.75.
     */
    private ArrayList<String> AkenVertParem(float x1,float x2, float y1,float y2) {

        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x2-0.1f,x2-0.1f, 0.25f,0.75f, y1, y2, 0f));



        return(result);
    }


    /**
     * Same pane, placed 0.1 past x1 toward +x; x2 is unused.
     */
    private ArrayList<String> vAkenVertVasak(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1+0.1f,x1+0.1f, 0.25f,0.75f, y1, y2, 0f));
        return(result);

    }


    /**
     * Pane at y2+0.1 along x1..x2 with heights 0.25..0.75; y1 is never read.
     */
    private ArrayList<String> vAkenHorYlemine(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();

        result.addAll(Sein(x1,x2, 0.25f,0.75f, y2+0.1f, y2+0.1f, 0f));
        return(result);

    }
    /**
     * Pane shifted 0.1 toward -y along x1..x2, with heights 0.25..0.75.
     */
    private ArrayList<String> vAkenHorAlumine(float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();

        result.addAll(Sein(x1,x2, 0.25f,0.75f, y1-0.1f, y2-0.1f, 0f));

        return(result);
    }

    // Paks sein, mille kõrgustel 0.25..0.75 on ava (aken)
    private ArrayList<String> vSeinHorisontalPaksAlumineAknaga (float x1,float x2, float y1,float y2)
    {
        // Builds the slab from six pieces. There are lower (0..0.25) and upper (0.75..1) bands on
        // both the front face at y and the back face at y-0.2. Two flat strips at heights 0.25 and
        // 0.75 close the opening between the faces.
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,0.25f, y1-0.2f, y2-0.2f, 0f));


        result.addAll(Sein(x1,x2, 0.75f,1f, y1, y2, 0f));
        result.addAll(Sein(x1,x2, 0.75f,1f, y1-0.2f, y2-0.2f, 0f));

        result.addAll(Sein(x1,x2, 0f,0.25f, y1, y2, 0f));
        // Flat strip (u0 == u1) with miks 1, so Sein lays it from (x1,y1-0.2) to (x2,y2). For x
        // 0..2 and y1 = y2 = 5, the corners are (0,4.8), (2,4.8), (0,5), (2,5) at height 0.25.
        // Texture v runs from 0.25-0.2 = 0.05 to 0.25, and u from 0 to 2.
        result.addAll(Sein(x1,x2, 0.25f,0.25f, y1-0.2f, y2, 1f));
        result.addAll(Sein(x1,x2, 0.75f,0.75f, y1-0.2f, y2, 1f));




        return(result);
    }
    /**
     * Mirror of the previous builder, with the back bands and both flat strips reaching 0.2 toward
     * +y.
     */
    private ArrayList<String> vSeinHorisontalPaksYlemineAknaga (float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,0.25f, y1+0.2f, y2+0.2f, 0f));


        result.addAll(Sein(x1,x2, 0.75f,1f, y1, y2, 0f));
        result.addAll(Sein(x1,x2, 0.75f,1f, y1+0.2f, y2+0.2f, 0f));

        result.addAll(Sein(x1,x2, 0f,0.25f, y1, y2, 0f));
        result.addAll(Sein(x1,x2, 0.25f,0.25f, y1+0.2f, y2, 1f));
        result.addAll(Sein(x1,x2, 0.75f,0.75f, y1+0.2f, y2, 1f));

        return(result);
    }

    /**
     * Front face at x1..x2 split into bands 0..0.25 and 0.75..1. Flat strips at 0.25 and 0.75 lie
     * between x1+0.2 and x1, and a back face near x1+0.2 is banded the same way.
     */
    private ArrayList<String> vSeinVertLeftPaksAknaga (float x1,float x2, float y1,float y2)
    {
        ArrayList<String> result=new ArrayList<String>();


        result.addAll(Sein(x1,x2, 0.0f,0.25f, y1, y2, 0f));
        result.addAll(Sein(x1,x2, 0.75f,1f, y1, y2, 0f));


        // Flat strip with miks 0. Sein places its corners at (x1+0.2,y1), (x1+0.2,y2), (x1,y1),
        // (x1,y2) and takes the texture width from y2-y1. Because the x span is -0.2, the lower v
        // becomes 0.25-(-0.2) = 0.45.
        result.addAll(Sein(x1+0.2f,x1, 0.25f,0.25f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x1+0.2f,x1, 0.75f,0.75f, y1, y2, 0f)); /* B */


        result.addAll(Sein(x1+0.2f,x1+0.2f, 0.0f,0.25f, y1, y2, 0f));
        result.addAll(Sein(x2+0.2f,x1+0.2f, 0.75f,1f, y1, y2, 0f));

        return(result);
    }
    /**
     * -x counterpart: front bands at x1..x2, flat strips between x2-0.2 and x2, and back bands at
     * x2-0.2.
     */
    private ArrayList<String> SeinVertRightPaksAknaga (float x1,float x2, float y1,float y2) {



        ArrayList<String> result=new ArrayList<String>();




        result.addAll(Sein(x1,x2, 0.0f,0.25f, y1, y2, 0f));
        result.addAll(Sein(x1,x2, 0.75f,1f, y1, y2, 0f));


        result.addAll(Sein(x2-0.2f,x2, 0.25f,0.25f, y1, y2, 0f)); /* A */
        result.addAll(Sein(x2-0.2f,x2, 0.75f,0.75f, y1, y2, 0f)); /* B */


        result.addAll(Sein(x2-0.2f,x2-0.2f, 0.0f,0.25f, y1, y2, 0f));
        result.addAll(Sein(x2-0.2f,x2-0.2f, 0.75f,1f, y1, y2, 0f));

        return(result);
    }

    /**
     * Emits one quad as four "v" lines and four "vt" lines and records its extent in collisions.
     * Each "v" line holds x, height, y, so the map plane is x/y and the middle component is
     * height. Upright pieces get corners A (x1,u0,y1), B (x2,u0,y2), C (x1,u1,y1), D (x2,u1,y2):
     * bottom edge first, then top edge. For a flat piece (u0 == u1), miks decides how B and C swap
     * coordinates, so the corners still span x1..x2 by y1..y2.
     */
    private ArrayList<String> Sein(float x1,float x2,float u0,float u1, float y1,float y2, float miks) /*
     x1,x2  koordinaat
     u0,u1 - kõrgus (textuuri)
     y1,y2 - koordinaat
     miks - kui u0==u1, määrab, kas lame tükk on piki x-i (0) või piki y-it (1) */
    {
        ArrayList<String> result=new ArrayList<String>();
        // Reused for all eight lines; the capacity of 15 is only a starting size and grows as
        // needed.
        StringBuilder instruction= new StringBuilder(15);


        /* Seina ulatus kokkupõrgete kontrolliks */
        collisions.add(new Coords4(x1,x2,y1,y2));




        // Signed x span, kept separately because texdeltax may be replaced by the y span below,
        // while the miks-0 flat-piece v offset still needs the x span.
        float texdeltax2=x2-x1;
        float texdeltax=texdeltax2;

        // With miks 0, walls along y (x1 == x2) and flat pieces take their texture width from
        // y2-y1. For example, x 3..3 with y 1..4 gives width 3, whereas x 1..3 at constant y gives
        // 2.
        if (((x1==x2) || (u0==u1)) && miks==0f) /* Textuuri laius tuleb y-suunast */
        {
            texdeltax=y2-y1;

        }
/****************** A: x1 u0 y1 ********************************************/

        instruction.append("v ");
        instruction.append(String.valueOf(x1));
        instruction.append(" ");
        instruction.append(String.valueOf(u0));
        instruction.append(" ");
        instruction.append(String.valueOf(y1));
        instruction.append(" ");
        result.add(instruction.toString());
        // Empties the builder so the next corner starts fresh; otherwise corners would run
        // together into one malformed line.
        instruction.delete(0,instruction.length());

/****************** B ********************************************/

        if ((u0==u1) && (miks==0f)) {
            instruction.append("v ");
            instruction.append(String.valueOf(x1));
        }
        else {
            instruction.append("v ");
            instruction.append(String.valueOf(x2));
        }
        instruction.append(" ");
        instruction.append(String.valueOf(u0));
        // For a miks-1 flat piece B stays at y1, making it the (x2,y1) corner; in the other cases
        // B takes y2.
        if ((u0==u1) && (miks==1f)) {
            instruction.append(" ");
            instruction.append(String.valueOf(y1));
        }
        else
        {
            instruction.append(" ");
            instruction.append(String.valueOf(y2));
        }

        instruction.append(" ");
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());

/****************** C ********************************************/


        if ((u0==u1) && (miks==0f)) {
            instruction.append("v ");
            instruction.append(String.valueOf(x2));
        }
        else {
            instruction.append("v ");
            instruction.append(String.valueOf(x1));
        }

        instruction.append(" ");
        instruction.append(String.valueOf(u1));

        // Corner C mirrors B: (x2,y1) for miks 0, (x1,y2) for miks 1, and (x1,y1) at height u1 for
        // an upright piece.
        if ((u0==u1) && (miks==1f)) {
            instruction.append(" ");
            instruction.append(String.valueOf(y2));
        }
        else {
            instruction.append(" ");
            instruction.append(String.valueOf(y1));
        }

        instruction.append(" ");
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());

        /****************** D: x2 u1 y2 ********************************************/

        instruction.append("v ");
        // Corner D is always (x2,u1,y2), diagonally opposite A.
        instruction.append(String.valueOf(x2));
        instruction.append(" ");
        instruction.append(String.valueOf(u1));
        instruction.append(" ");
        instruction.append(String.valueOf(y2));
        instruction.append(" ");
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());

        /****************** Textuuri koordinaadid ********************************************/

        float addtox=u0;

        // For flat pieces, the lower v is pulled below u0 by the strip's span so that v still
        // covers a range. For example, u0 = 0.75 with y 4.8..5 and miks 1 gives 0.75-0.2 = 0.55.
        // Upright walls keep v from u0 to u1.
        if (u0==u1) {
            if (miks==0f)
                addtox-=texdeltax2;
            else
                addtox-=(y2-y1);}


        // Texture pairs follow the corner order A, B, C, D: (0, low v), (width, low v), (0, u1),
        // (width, u1). The extra space before each value gives a double space, which the "\\s+"
        // split in samm3 collapses.
        instruction.append("vt ");
        instruction.append(" 0.0");
        instruction.append(" ");
        instruction.append(String.valueOf(addtox));
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());


        instruction.append("vt ");
        instruction.append(" ");
        instruction.append(String.valueOf(texdeltax));
        instruction.append(" ");
        instruction.append(String.valueOf(addtox));
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());

        instruction.append("vt ");
        instruction.append(" 0.0");
        instruction.append(" ");
        instruction.append(String.valueOf(u1));
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());

        instruction.append("vt ");
        instruction.append(" ");
        instruction.append(String.valueOf(texdeltax));
        instruction.append(" ");
        instruction.append(String.valueOf(u1));
        result.add(instruction.toString());
        instruction.delete(0,instruction.length());





        // Eight lines in total: four "v" lines followed by four "vt" lines.
        return(result);
    }


    /**
     * Requires LoadMapFile first; otherwise slist is null and the loop throws. Each line whose
     * first token names a wall builder and has at least four numbers after it adds that builder's
     * lines to a fresh slistworked. Pane commands and any other first token are skipped here.
     */
    public void samm2convertMapToList() {
        int i;
        /* Parses Human Readable Map File To List Defining Vertices */
        slistworked = new ArrayList<String>();


        for (i = 0; i < slist.size(); i++) {
            String line = slist.get(i); /* Take next line */
            // A line with leading whitespace yields an empty first token and matches no command;
            // an empty line yields a single empty token.
            String[] segments = line.split("\\s+"); /* Split next line by Whitespace */
            // split always returns at least one element, so this condition holds for every line.
            if (segments.length > 0) {

                // The checks are separate ifs rather than else-if, but because the names differ,
                // at most one of them matches a line.
                if (segments[0].equals("vSeinVertLeftPaks")) {
                    // A short line only prints a message and is skipped; tokens beyond the fifth
                    // are ignored.
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        // A token that is not a number makes Float.parseFloat throw
                        // NumberFormatException. Nothing here catches it, so the whole conversion
                        // stops with slistworked only partly filled.
                        slistworked.addAll(SeinVertLeftPaks(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vSeinHorisontalPaksYlemineAknaga")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksYlemineAknaga(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }

                if (segments[0].equals("vSeinHorisontalPaksAlumineAknaga")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksAlumineAknaga(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vSeinVertLeftPaksAknaga")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinVertLeftPaksAknaga(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vSeinVertRightPaksOtsY")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinVertRightPaksOtsY(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vSeinVertRightPaksOtsA")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinVertRightPaksOtsA(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vSeinVertRightPaks")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinVertRightPaks(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                } if (segments[0].equals("vhorSein")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinHorisontal(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }


                }
                if (segments[0].equals("vVertSein")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinVertical(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));
                    }


                }
                if (segments[0].equals("vSeinHorisontalPaksAlumineOtsP")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksAlumineOtsP(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinHorisontalPaksAlumineOtsV")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksAlumineOtsV(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }

                if (segments[0].equals("vSeinHorisontalPaksYlemine")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksYlemine(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinHorisontalPaksAlumine")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksAlumine(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }

                if (segments[0].equals("vSeinHorisontalPaksYlemineOtsMolemad")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];

                        slistworked.addAll(vSeinHorisontalPaksYlemineOtsMolemad(Float.parseFloat(segA),
                                Float.parseFloat(segB), Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinHorisontalPaksYlemineOtsP")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];

                        slistworked.addAll(vSeinHorisontalPaksYlemineOtsP(Float.parseFloat(segA),
                                Float.parseFloat(segB), Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinHorisontalPaksYlemineOtsV")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinHorisontalPaksYlemineOtsV(Float.parseFloat(segA),
                                Float.parseFloat(segB), Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinHorisontalPaksAlumineOtsMolemad")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];

                        slistworked.addAll(vSeinHorisontalPaksAlumineOtsMolemad(Float.parseFloat(segA),
                                Float.parseFloat(segB), Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinVertLeftOtsMolemad")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];

                        slistworked.addAll(vSeinVertLeftOtsMolemad(Float.parseFloat(segA),
                                Float.parseFloat(segB), Float.parseFloat(segC), Float.parseFloat(segD)));
                    }
                }
                if (segments[0].equals("vSeinVertLeftPaksOtsA")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinVertLeftPaksOtsA(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }


                if (segments[0].equals("vSeinVertRightPaksOtsMolemad")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinVertRightPaksOtsMolemad(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }

                if (segments[0].equals("vSeinVertLeftPaksOtsY")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vSeinVertLeftPaksOtsY(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }


                // This command reuses SeinHorisontal, producing the same single face as
                // "vhorSein".
                if (segments[0].equals("vhorSeinPaksYlemine")) {

                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");

                    } else {

                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinHorisontal(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }


                }
                // The extra flat strips this builder emits each add their own collision entry,
                // just like its faces.
                if (segments[0].equals("vSeinVertRightPaksAknaga")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(SeinVertRightPaksAknaga(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }

            }

        }
    }
        /* ******************************************************************* AKNAD ******************************************************** */


    // Teisendab ainult akende read
    public void samm2convertAknadToList() {
        // Follows the same parsing rules as the wall conversion, but only the four pane commands
        // are recognised. It also starts a new slistworked, so calling it after
        // samm2convertMapToList discards the wall lines before samm3 sees them. The collision
        // entries from both calls remain.
        int i;
        /* Parses Human Readable Map File To List Defining Vertices */
        slistworked = new ArrayList<String>();


        for (i = 0; i < slist.size(); i++) {
            String line = slist.get(i); /* Take next line */
            String[] segments = line.split("\\s+"); /* Split next line by Whitespace */

            if (segments.length > 0) {


                // Map lines supply x1 x2 y1 y2, the same argument order the pane builders take.
                if (segments[0].equals("vAkenVertParem")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(AkenVertParem(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vAkenVertVasak")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vAkenVertVasak(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vAkenHorAlumine")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vAkenHorAlumine(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));

                    }
                }
                if (segments[0].equals("vAkenHorYlemine")) {
                    if (segments.length < (5)) {
                        System.out.println("Something is wrong with the Corridor loading");
                    } else {
                        String segA = segments[1];
                        String segB = segments[2];
                        String segC = segments[3];
                        String segD = segments[4];
                        slistworked.addAll(vAkenHorYlemine(Float.parseFloat(segA), Float.parseFloat(segB),
                                Float.parseFloat(segC), Float.parseFloat(segD)));


                    }
                }

            }
        }
    }

    /**
     * Needs slistworked from one of the samm2 methods. "v" lines need three numbers and become
     * Vector3 entries; "vt" lines need two and become Vector2 entries; any other line is ignored.
     */
    public void samm3TeisendaListToVertices() {

        int i;
        String segA;
        String segB;
        String segC;

        /* Teisendab "v" ja "vt" read OpenGL-i jaoks float massiivideks */
        ArrayList<Vector3> geometry = new ArrayList<Vector3>();
        ArrayList<Vector2> geometry_uv = new ArrayList<Vector2>();


        // Any exception inside, including a null slistworked or a bad number, is caught. The
        // arrays then keep their previous contents, because they are assigned only after the parse
        // loop completes.
        try {
            for (i = 0; i < slistworked.size(); i++) {
                String line = slistworked.get(i);
                // Splitting on "\\s+" collapses the double space Sein writes after "vt" and drops
                // the trailing space after "v" lines.
                String[] segments = line.split("\\s+");
                if (segments.length > 0) {




                    if (segments[0].equals("v")) {

                        // A line with fewer than four tokens is reported and dropped; dropping one
                        // shifts every later vertex relative to its texture pair.
                        if (segments.length < (4)) {
                            System.out.println("Something is wrong with the Corridor loading");

                        } else {

                            segA = segments[1];
                            segB = segments[2];
                            segC = segments[3];

                            geometry.add(new Vector3(Float.parseFloat(segA), Float.parseFloat(segB), Float.parseFloat(segC)));

                        }
                    }

                    if (segments[0].equals("vt")) {

                        if (segments.length < (3)) {
                            System.out.println("Something is wrong with the obj loading");

                        } else {

                            segA = segments[1];
                            segB = segments[2];

                            geometry_uv.add(new Vector2(Float.parseFloat(segA), Float.parseFloat(segB)));

                        }
                    }



                }
            }




            // Sized exactly from the parsed counts; one Sein quad contributes 12 vertex floats and
            // 8 texture floats.
            vertices = new float[geometry.size() * 3];
            texture = new float[geometry_uv.size() * 2];

            int g_counter=0;

            // Writes x, height, y triples; g_counter indexes the list while x steps through the
            // array by three.
            for (int x = 0; x < geometry.size() * 3; x += 3) {
                vertices[x] = geometry.get(g_counter).x;
                vertices[x + 1] = geometry.get(g_counter).y;
                vertices[x + 2] = geometry.get(g_counter).z;

                g_counter++;
            }

            g_counter = 0;
            // Same flattening for texture pairs; x steps by two while g_counter walks geometry_uv.
            for (int x = 0; x < geometry_uv.size() * 2; x += 2) {
                texture[x] = geometry_uv.get(g_counter).x;
                texture[x + 1] = geometry_uv.get(g_counter).y;

                g_counter++;

            }
        } catch (Exception e) {
            // Prints only a marker; the exception itself is neither shown nor rethrown.
            System.out.println("Mingi jama :");


        }
        // Printed whether or not parsing failed.
        System.out.println("stop here");


    }
    /**
     * Reads the raw resource identified by rc, line by line, into a new slist, replacing any
     * earlier content. It must run before either samm2 method.
     */
    public void LoadMapFile(Context context,int rc) {


        // Opened before the try, so an unknown resource id throws Resources.NotFoundException
        // straight to the caller instead of reaching the IOException handler.
        InputStream inputStreamObj = context.getResources().openRawResource(rc);
        String line;


        slist = new ArrayList<String>();

        try {

            InputStreamReader inputReader = new InputStreamReader(inputStreamObj);
            BufferedReader bufReader = new BufferedReader(inputReader);
            // readLine strips line terminators and returns null at the end of the stream, which
            // ends the loop.
            while ((line = bufReader.readLine()) != null)
            {

                slist.add(line);


            }
            // Closing the BufferedReader also closes the wrapped reader and the resource stream.
            bufReader.close();

        } catch (IOException e) {
            // On a read error, slist keeps the lines read so far and the method still returns
            // normally.
            System.out.println("VIGA:" + e.getLocalizedMessage());
            e.printStackTrace();

        }
        // Printed even after a read error.
        System.out.println("Map sisseloetud valmis");
    }

}
