/*
 * Tracks a step counter that drives two kinds of checks: a disturbance phase started by
 * aktivateHaire and a periodic spot check. Each missionCounterPlusPlus advances the counter and
 * clears the checked flag, and getKasKontrollida reports whether the current spot still needs
 * checking.
 */
package games.traffic.racing.in.car;

public class Liikumine {
	private boolean bHaire = false;
	private boolean bPistelineKontroll = false;
	private boolean bKohtKontrollitud = false;
	private int imajakasJookse;
	private int iPisteliseKontrolliAktivaator;
	private int imajakasRR;
	private int imissionCounter = 0;//misioonide programm
	private int imajakasSuund = 0;
	
	private int getMissionCounter() {
		return imissionCounter;
	}	

	public void setHairePikkus(int p) {
		imajakasJookse=p;
	}
	
	public Liikumine() {
		imajakasJookse = 3;
		imajakasRR = 4;
		iPisteliseKontrolliAktivaator=2;
	}

	public void aktivateHaire() {
		bHaire=true;
		imissionCounter=0;
		imajakasSuund=1;
	}

	public boolean getKasMoirata() {
		if (imissionCounter == imajakasJookse+1) return true;
		return false;
	}

	public void deAktivateHaire() {
		bHaire=false;
		imissionCounter=0;
		imajakasSuund=1;
	}

	public boolean getKasHaire() {
		return bHaire;
	}

	public void setKohtKontrollitud() {
		bKohtKontrollitud=true;		
	}

	public boolean getKasKontrollida() {
		if (bHaire || bPistelineKontroll) {
			if (!bKohtKontrollitud) {
				return true;
			}			
		}

		return false;
	}

	public boolean getKasJooksmine() {
		if (bHaire) {
			if (imissionCounter < imajakasJookse) {
				return true;
			}			
		}
		return false;		
	}

	/**
	 * Without a disturbance, the counter reaching 2 turns on the spot check for this step and
	 * resets the counter to 0. With a disturbance active and length 3, getKasJooksmine is true at
	 * counts 0 to 2, and the fourth call resets the counter and ends the disturbance.
	 */
	public void missionCounterPlusPlus() {
		imissionCounter++;
		bKohtKontrollitud = false;
		if (BHEngine.TEST == 556) {
			System.out.println("MissionCounter="+imissionCounter);
		}
		
		//kontroll
		bPistelineKontroll =false;
		if (!bHaire && imissionCounter==iPisteliseKontrolliAktivaator) {				
			bPistelineKontroll =true;
			imissionCounter=0;
			if (BHEngine.TEST == 345)
				System.out.println("Pred.Liikumine. "+" Pisteline kontroll sisse");
		}
		
		if (bHaire  && imissionCounter > imajakasJookse) {
			imissionCounter = 0;
			bHaire=false;
		}
	}
}
