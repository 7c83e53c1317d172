/*
 * Builds debug text from BHEngine's shared state: the debug flag, each dz value to four places,
 * and the dzUdu entry chosen by iObjektiOsuti.
 */
package games.traffic.racing.`in`.car

import Chipset.Utils

class MyKotlin {
    fun getTime(): String {
        return "Kotlin siin:" + BHEngine.bDebugMode;
    }

    fun getdZInfo(): String {
        var szReturn: String;
        val z = BHEngine.dzUdu[BHEngine.iObjektiOsuti];
        szReturn = "";
        for (i in BHEngine.dz.indices) {
            szReturn += "dz[" + i + "]=" + Utils.FloatToStr(BHEngine.dz[i], 4) + " ";
            // The same udu value is appended after every dz entry, so an empty dz gives an empty
            // string.
            szReturn += " udu:$z";
        }
        return szReturn;
    }
}
