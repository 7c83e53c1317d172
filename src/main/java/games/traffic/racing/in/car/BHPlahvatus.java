/*
 * Moves an Anim4x4 by fixed steps on each call: setXSamm and setYSamm set the steps, liiguta adds
 * them to posX and posY, and plahvatama sets a flag.
 */
package games.traffic.racing.in.car;

import TalneNix.Anim4x4;

public class BHPlahvatus extends Anim4x4 {

    public boolean plahvatusFired = false;
    
    private float Ysamm = 0.0f;
    private float Xsamm = 0.0f;
    
    public BHPlahvatus() {
	}
    
    public void plahvatama() {
    	plahvatusFired = true;
    }
    
    
    public void setYSamm(float raskus) {
        Ysamm = raskus;
    }


    public void setXSamm(float raskus) {
        Xsamm = raskus;
    }


    
    public void liiguta() {
        posX += Xsamm;
    	posY += Ysamm;
    }
    
    

}
