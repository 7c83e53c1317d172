/*
 * Reads a text map from an Android raw resource, one string per row, and turns it into wall
 * geometry. LoadMapFile must run first, since slist is null until it does. MakeVertices then scans
 * every row and column, and each '=' cell appends one triangle of nine floats to the engine's
 * shared BHEngine.vertices array at vertices_Cursor.
 */
package games.traffic.racing.in.car;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Map {
    private ArrayList <String> slist;

    /**
     * Every '=' cell emits a wall triangle at its column x and row y.
     */
    public void MakeVertices() {
        for (int y=0; y<slist.size(); y++){
            String s = slist.get(y);
            for (int x=0; x<s.length(); x++) {
                if (s.charAt(x)=='=') teeSeinEsimene(x,y);
            }
        }
    }

    public void teeSeinEsimene(int x, int y) {
        // Two bottom corners span the cell from column x to x+1 at Y_min, and one top corner sits
        // at column x at Y_max, all at the row's Z. For example, x=2 and y=3 give X offsets of
        // 2·dX and 3·dX and a Z offset of 3·dZ. The cursor moves by 9, so the array must have room
        // for 9 floats per '=' cell.
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_parem_esinurk_X + x * BHEngine.map_dX;
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_sein_Y_min;
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_parem_esinurk_Z + y * BHEngine.map_dZ;

        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_parem_esinurk_X + (x+1) * BHEngine.map_dX;
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_sein_Y_min;
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_parem_esinurk_Z + y * BHEngine.map_dZ;

        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_parem_esinurk_X + x * BHEngine.map_dX;
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_sein_Y_max;
        BHEngine.vertices[BHEngine.vertices_Cursor++] = BHEngine.map_parem_esinurk_Z + y * BHEngine.map_dZ;

    }


    public void LoadMapFile(Context context, int mappId) {
        InputStream inputStream = context.getResources().openRawResource(mappId);
        // Created before the read, so a failed read leaves an empty list or the rows read so far,
        // not null.
        slist = new ArrayList<>();
        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);


            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";


            while ( (receiveString = bufferedReader.readLine()) != null ) {
                slist.add(receiveString);
            }

            bufferedReader.close();

        }
        catch (
                IOException e)
        {
            // The error is only printed, and the method still reports success on the next line.
            System.out.println("VIGA:"+e.getLocalizedMessage());
            e.printStackTrace();

        }
        System.out.println("Map sisseloetud valmis");
    }
}
