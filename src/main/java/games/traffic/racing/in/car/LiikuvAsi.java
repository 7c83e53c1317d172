package games.traffic.racing.in.car;

import TalneNix.Vector4;

public class LiikuvAsi {

	public boolean bOlemas;
	// algnurk jaab alati samaks peale setNurgadAlgvaartustamist
	// nurk arvuti jaoks
	private float fAlgNurk, fLoppNurk;
	// nurk seina jaoks, milles aken on
	public float olekMax;
	public float olekPraegu;
	private float olekSamm;
	private final int iNurkStatus = 0;// 0 nurga kiirus

	/**
	 * States advance 0 to 3 and wrap to 0; only state 1 moves the object.
	 */
	private int iLiikumiseStatus = 0;// liikumise programm // 0-pole aktiveeritud
												// 1=liigub sammudes
												// 2-valmis samm koordinatidx
												// uuesti arvutama
												// 3-vajuta peale viimast sammu
	private final int iLiikumiseStatusMax = 3;// liikumise programmi sammude
												// hulk
	private int iLiikumineSammeTeha = 0;// nagu nimigi ytleb, see on alles teha,
										// kui paljuks see lhenema peab
	public int iLiikumineSammeTehaDefault = 60;// siia kuub tavaline arv sammudeks
										// translatsioonis
	public int HELIRIDA = 0;
	private final int Status = 0;
	private int Health = 60;// sissetulevte lgkude arv
	private boolean bJoonistada = true;

	public boolean getKasJoonistada() {
		return bJoonistada;
	}

	public void setKasJoonistada(boolean b) {
		bJoonistada = b;
	}
	
	public float get_AlgNurk()
	{
		return fAlgNurk;
	}
	
	public float get_LoppNurk()
	{
		return fLoppNurk;
	}
	

	public int getLiikumisStatus() {
		return iLiikumiseStatus;
	}	

	public void setNurgadAlgvaartustamine(float algNurk, float loppNurk) {
		fAlgNurk = algNurk;
		fLoppNurk = loppNurk;
	}

	public void StopIT() {
		iLiikumiseStatus = 0;
	}

	public int getiLiikumineSammeTeha() {
		return iLiikumineSammeTeha;
	}

	/**
	 * Interpolates from the "MAHA" pose to the "MAV" pose over iLiikumineSammeTehaDefault steps,
	 * e.g. x 0 to 6 over 60 steps is 0.1 per step.
	 */
	public void Liiguta(float xfMav, float yfMav, float zfMav, float angle_radMAV,
			float xfMaha, float yfMaha, float zfMaha, float angle_radMAHA) {
		sammCoords.x = (xfMav - xfMaha) / iLiikumineSammeTehaDefault;
		sammCoords.y = (yfMav - yfMaha) / iLiikumineSammeTehaDefault;
		sammCoords.z = (zfMav - zfMaha) / iLiikumineSammeTehaDefault;
		// Angle is interpolated linearly with no wrap, so crossing 2π takes the long way round.
		sammCoords.angle_rad = (angle_radMAV - angle_radMAHA) / iLiikumineSammeTehaDefault;

		coords.x = xfMaha;
		coords.y = yfMaha;
		coords.z = zfMaha;
		coords.angle_rad = angle_radMAHA;

		iLiikumineSammeTeha = iLiikumineSammeTehaDefault;
		
		// Called from state 0 this enters state 1; from another state it advances that state
		// instead.
		doNextLiikumiseStatus();
	}

	public void setSammeDefault(int iSamme) {
		this.iLiikumineSammeTehaDefault = iSamme;
	}

	/**
	 * Repeats the last step vector from the current position without recomputing it.
	 */
	public void Liiguta() {
		iLiikumineSammeTeha = iLiikumineSammeTehaDefault;

		doNextLiikumiseStatus();
	}

	public void Liigutab() {
		switch (iLiikumiseStatus) {
		case 0:// ei tee mitte midagi
			break;
		case 1:// liikumiseStatus sammudes
			// State 1 ends on the first call after the steps run out, so 60 steps take 61 calls.
			if (!doLiikumisSammud())
				doNextLiikumiseStatus();
			break;
		case 2:// g3. arvutab koordinatid uuesti
			doNextLiikumiseStatus();
			break;
		case 3:// g4. vajutab liigutuse lpetatuks
			doNextLiikumiseStatus();
			break;
		default:
			break;
		}
	}

	/**
	 * Calls beyond state 3 wrap to 0, which leaves the object idle.
	 */
	private void doNextLiikumiseStatus() {
		iLiikumiseStatus++;

		if (iLiikumiseStatus > iLiikumiseStatusMax)
			iLiikumiseStatus = 0;
	}

	/**
	 * Object is marked gone at health 0 or below; further damage keeps lowering health.
	 */
	public void destroyit(int damage) {
		Health -= damage;

		if (Health < 1) {
			bOlemas = false;
		}
	}

	public void setHealth(int health) {
		Health = health;
	}

	private boolean doLiikumisSammud() {
		boolean bTulemus = false;
		// Once no steps remain, coords stay fixed and the false result ends state 1.
		if (iLiikumineSammeTeha > 0) {
			iLiikumineSammeTeha--;

			coords.x += sammCoords.x;
			coords.y += sammCoords.y;
			coords.z += sammCoords.z;
			coords.angle_rad += sammCoords.angle_rad;
			bTulemus = true;
		}

		return bTulemus;
	}

	public Vector4 coords;
	public Vector4 sammCoords;

	// ctor
	public LiikuvAsi() {
		coords = new Vector4(0, 0, 0, 0);
		sammCoords = new Vector4(0, 0, 0, 0);
	}

	public boolean bKasPoordubPraegu() {
		return false;
	}

	public int get_PooramiseStatus() {
		return iNurkStatus;
	}
}
