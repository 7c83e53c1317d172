package Chipset;

import java.util.Random;

import TalneNix.Heli;
import games.traffic.racing.in.car.BHEngine;
import games.traffic.racing.in.car.Olend;

/**
 * Common base of the traffic cars (Auto) and of the player's car (myCar, MinuAuto). Lanes are the
 * directions of Enum_Suund, 0..3, with their x in BHEngine.autodeX; +x is left. A car whose origin
 * lane is 0 or 1 drives along +z like the player, 2 and 3 come towards him. Speeds are in the
 * player's units (AutoKiirus, 0.1 = 100 km/h); z moves by speed times fKiirusKoef per frame.
 * Ytle (sound lines) comes from Olend.
 */
public class car extends Olend
{
	public float x, y, z;
	public float dx, dz, dAx, dAz;
	public boolean bVisible = true;
	public float AutodeVisibilityKaugus;
	public float fbaasY = 0f;

	public int HELI_RIDA = 0;
	public int ID = 0;
	public int autoID = 1;
	public int autoTyyp = 1;
	public int iNurk = 0;
	public int iOtseSoita = 0;

	public boolean bAlarmSees = false;
	public boolean bAvariVasakNurkSodi = false;
	public boolean bAvariiParemNurkSodi = false;
	public boolean bCrashed = false;
	public boolean bCrashedBetooni = false;
	public boolean bEsituledSees = false;
	public boolean bKiirendusLoppes = false;
	public boolean bKiirendusSees = false;
	public boolean bOhtlik = false;
	public boolean bOtse = false;
	public boolean bOtseSoitLaksValja = true;
	public boolean bPidurdab = false;
	public boolean bReaVahetusSees = false;
	public boolean bReaVahetusTehtud = false;
	public boolean bTuledPolevad = false;

	public float fAvariiNurkKalleEtteTaha = 0f;
	public float fAvariiNurkXkalleettetaha = 0f;
	public float fAvariiNurkYvasakuleparemale = 0f;
	public float fAvariiNurkZkallevasakparem = 0f;

	protected Random r = new Random();

	// The renderer's "auto 7": the police BMW.
	private static final int iPolitseiAutoID = 7;
	// Types over 4 are the modern cars (indicators, wheels, split front); with this many of them
	// on the road a new car is an old type 1..4.
	private static final int iMoodsaidAutosidMax = 4;
	// Frames a wreck stays on the road before it is taken off.
	private static final int iAvariiKestus = 600;
	private static final int iAvariiKaldeSammudMax = 30;
	// Behind this z a car that falls back is off the road (as Auto.bVisible).
	private static final float fTagaPiir = -15f;

	private boolean bMinuAuto = false;
	private int iMaxAutoTyype = 2;
	private float fKiirus = 0f;
	private float fKiirusKoef = 1f;
	private float fKiirusKordaja = 1f;
	private float fJalitusMaxKiirusKoef = 1f;
	private int iKiirusPiirang = 0;
	private int iSuund = 0;
	private int iSuundOrigin = 0;
	private int iTargetSuund = 0;
	private boolean bSundRida = false;
	private int iSundRida = 0;
	private boolean bKaherealine = false;
	private float fXSamm = 0f;
	private int iReaVahetusSamme = 0;
	private int iPidurdusSamme = 0;
	private boolean bPidurdusTugev = false;
	private int iKiirendusSamme = 0;
	private boolean bPolitseiKutsutud = false;
	private int iAutoEes = -1;
	private float fXAarP = 0f;
	private float fXAarV = 0f;
	private float fNurk = 0f;
	private float fNurkPoordeSamm = 0f;
	private int iCrashCounter = 0;
	private int iCrashiaID = -1;
	private boolean bKasLykkan = false;
	private boolean bCloseUp = false;
	private boolean bHeliSees = false;
	private boolean bSuundVasak = false;
	private boolean bSuundParem = false;
	private boolean bOhukad = false;
	private boolean bRelePolevad = false;
	private int iAvariiKaldeSammud = 0;
	private float fAvariiKalleMax = 0f;
	private int iDebugViimane = 0;

	/**
	 * AutodeVisibilityKaugus is read by do_Soidab: a car pulling away is dropped beyond 1.5 times
	 * this z.
	 */
	public car(float fAutodeVisibilityKaugus)
	{
		AutodeVisibilityKaugus = fAutodeVisibilityKaugus;
	}

	public void doSetMyCar(boolean bMinuAuto)
	{
		this.bMinuAuto = bMinuAuto;
	}

	public void setVisibility(boolean bVisible)
	{
		this.bVisible = bVisible;
	}

	//----------------------------------------------------------- asukoht ja kiirus
	public float get_X()
	{
		return x;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public float get_Z()
	{
		return z;
	}

	public void setZ(float z)
	{
		this.z = z;
	}

	public float get_Kiirus()
	{
		return fKiirus;
	}

	public void set_Kiirus(float fKiirus)
	{
		this.fKiirus = fKiirus;
	}

	public void set_ReduceKiirusBy(float fKordaja)
	{
		fKiirus = fKiirus * fKordaja;
	}

	public int getiKiirus()
	{
		// km/h, as the speedometer shows AutoKiirus*1000
		return (int) (fKiirus * 1000f);
	}

	public float getXSamm()
	{
		return fXSamm;
	}

	public void setXSamm(float fXSamm)
	{
		this.fXSamm = fXSamm;
	}

	public void setXAared(float fXAarP, float fXAarV)
	{
		this.fXAarP = fXAarP;
		this.fXAarV = fXAarV;
	}

	public void setKiirusKoef(float fKiirusKoef)
	{
		this.fKiirusKoef = fKiirusKoef;
	}

	public void doSetJalitusMaxKiirusKoef(float fKoef)
	{
		fJalitusMaxKiirusKoef = fKoef;
	}

	public void doSetKiirusPiirang(int iKiirusPiirang)
	{
		this.iKiirusPiirang = iKiirusPiirang;
	}

	/**
	 * The car's own speed about the speed limit; a chasing police car (alarm on) may go
	 * fJalitusMaxKiirusKoef times faster.
	 */
	public float getMaxKiirus()
	{
		// Example: a limit of 90 with fKiirusKordaja 1.1 gives 90 / 1000 * 1.1 = 0.099, just under
		// 100 km/h. fKiirusKordaja is drawn in restart, 0.85 to 1.15.
		float fMax = iKiirusPiirang / 1000f * fKiirusKordaja;
		if (bAlarmSees)
		{
			fMax = fMax * fJalitusMaxKiirusKoef;
		}
		return fMax;
	}

	/**
	 * Mass in proportion to the car's footprint; the player's car (index 0, BHEngine.AutoMass) is
	 * the unit.
	 */
	public float getMass()
	{
		if (bMinuAuto)
		{
			return BHEngine.AutoMass;
		}
		// The ratio of footprints weighs the car: one whose autodeDX times autodeDZ is twice the
		// player's weighs 2 * AutoMass. autoID must be an index of both arrays.
		return BHEngine.AutoMass * BHEngine.autodeDX[autoID] * BHEngine.autodeDZ[autoID]
				/ (BHEngine.autodeDX[0] * BHEngine.autodeDZ[0]);
	}

	//----------------------------------------------------------- auto tüüp ja politsei
	public int getAutoID()
	{
		return autoID;
	}

	public void setAutoID(int autoID)
	{
		this.autoID = autoID;
		this.autoTyyp = autoID;
	}

	public void setMaxAutoTyype(int iMaxAutoTyype)
	{
		this.iMaxAutoTyype = iMaxAutoTyype;
	}

	/**
	 * A random type 1..iMaxAutoTyype-1; while iMoodsaidAutosidMax modern cars are on the road
	 * only an old one, 1..4.
	 */
	public int getNewAutoID(int iMoodsaidAutosid)
	{
		if (iMoodsaidAutosid < iMoodsaidAutosidMax)
		{
			// nextInt needs a bound over 0, so iMaxAutoTyype must be at least 2; with the default
			// 2 this always gives type 1.
			return 1 + r.nextInt(iMaxAutoTyype - 1);
		}
		// This branch ignores iMaxAutoTyype and always picks from the four old types.
		return 1 + r.nextInt(4);
	}

	public boolean bIsPolitseiTyypiAuto()
	{
		return autoID == iPolitseiAutoID;
	}

	/**
	 * Police that was called (askPolice), not a patrol car that came with the traffic.
	 */
	public boolean bIsPolice()
	{
		return bIsPolitseiTyypiAuto() && bPolitseiKutsutud;
	}

	public void askPolice()
	{
		bPolitseiKutsutud = true;
	}

	public void dontCallPolice()
	{
		bPolitseiKutsutud = false;
	}

	public void setAlarmSees(boolean bAlarmSees)
	{
		this.bAlarmSees = bAlarmSees;
	}

	//----------------------------------------------------------- rida ja suund
	public int getSuund()
	{
		return iSuund;
	}

	public void setSuund(int iSuund)
	{
		this.iSuund = iSuund;
	}

	public int getTargetSuund()
	{
		return iTargetSuund;
	}

	public int getiSuundOrigin()
	{
		return iSuundOrigin;
	}

	public void setiSuundOrigin(int iSuundOrigin, int iDebug)
	{
		this.iSuundOrigin = iSuundOrigin;
		iDebugViimane = iDebug;
	}

	public void setbSundRida(int iSundRida)
	{
		this.iSundRida = iSundRida;
	}

	public void setbSundRida(boolean bSundRida)
	{
		this.bSundRida = bSundRida;
	}

	/**
	 * On a road with one lane each way (BHEngine.bYherealine) the car keeps to lanes 1 and 2.
	 */
	public void set2Realiseks()
	{
		bKaherealine = BHEngine.bYherealine;
	}

	private int getLubatudRida(int iRida)
	{
		if (bKaherealine && iRida == 0) return 1;
		if (bKaherealine && iRida == 3) return 2;
		return iRida;
	}

	/**
	 * Picks the side and lane of a car that comes back into traffic: more cars on the right
	 * (iParemal, driving with the player) than on the left send it to the oncoming side;
	 * iVoimendi shifts that balance (the renderer sweeps it to change the traffic).
	 */
	public void SetNewSuundRnd(int iVasakul, int iParemal, int iVoimendi)
	{
		// The random term is -1, 0 or +1. Example: iParemal 3, iVasakul 1, iVoimendi 0 gives 2 +
		// (-1..1) > 0, always oncoming; with equal counts and iVoimendi 0 it is oncoming one time
		// in three.
		boolean bVastu = iParemal - iVasakul + iVoimendi + r.nextInt(3) - 1 > 0;
		// Oncoming cars take lane 2 or 3; the others take 0 or 1.
		iSuundOrigin = bVastu ? 2 + r.nextInt(2) : r.nextInt(2);
		iSuund = iSuundOrigin;
		iTargetSuund = iSuund;
	}

	/**
	 * The lane whose x is nearest to the car's x.
	 */
	public int getRidaArvatavMinuRida()
	{
		int iRida = 0;
		// Lane 0 is the first guess. With the strict < a car exactly between two lanes counts as
		// the lower index.
		for (int i = 1; i < BHEngine.autodeX.length; i++)
		{
			if (Math.abs(x - BHEngine.autodeX[i]) < Math.abs(x - BHEngine.autodeX[iRida]))
			{
				iRida = i;
			}
		}
		return iRida;
	}

	public boolean bKasOmaReas()
	{
		return iSuund == iSuundOrigin;
	}

	public boolean bKasVastuAart()
	{
		// autodeDX is used as the car's half width here; fXAarP must be the edge with the lower x.
		float fPool = BHEngine.autodeDX[autoID];
		return x - fPool < fXAarP || x + fPool > fXAarV;
	}

	/**
	 * The car hit the road edge: it is put back against it, its side step turns back at half
	 * strength, a running lane change ends and it loses 5% of its speed.
	 */
	public void doKorrigeeriKylgPorge()
	{
		float fPool = BHEngine.autodeDX[autoID];
		// The bounce must be taken before setReavahetusValja, which zeroes fXSamm.
		float fTagasi = -fXSamm * 0.5f;
		if (x - fPool < fXAarP)
		{
			x = fXAarP + fPool;
		}
		if (x + fPool > fXAarV)
		{
			x = fXAarV - fPool;
		}
		setReavahetusValja();
		fXSamm = fTagasi;
		fKiirus = fKiirus * 0.95f;
	}

	/**
	 * Police chase (fVahe: police z minus the player's z) or tunnel: the car pulls over to the
	 * outer lane of its side, in a tunnel to the one inside the walls, and keeps it as its own
	 * lane; the nearer the police, the quicker.
	 */
	public void votaTeeAarde(float fVahe, boolean bTunnel)
	{
		// The outer lane of its own side: 0 for cars driving with the player, 3 for oncoming ones.
		int iRida = iSuundOrigin < 2 ? 0 : 3;
		if (bTunnel && (BHEngine.autodeX[iRida] < fXAarP || BHEngine.autodeX[iRida] > fXAarV))
		{
			// If the outer lane lies outside the walls, the lane next to it is used.
			iRida = iRida == 0 ? 1 : 2;
		}
		iSuundOrigin = iRida;
		if (iSuund != iRida)
		{
			// Frames for the move: 20 + 5 * |fVahe|, at most 90. Example: fVahe 10 gives 70
			// frames. At 14 or more it is 90; at 0 it is 20.
			setReaVahetus((int) Math.min(90f, 20f + Math.abs(fVahe) * 5f), 0, iRida, fKiirus);
		}
	}

	//----------------------------------------------------------- reavahetus
	/**
	 * Moves x to the lane iReavalik in iSuunaMuutuseAeg frames. With iSuunaMuutusKiirusega over 0
	 * the car takes the speed fKiirus for it. A crashed car or one told to drive straight does not
	 * change lanes, and a change already on its way to that lane goes on.
	 */
	public void setReaVahetus(int iSuunaMuutuseAeg, int iSuunaMuutusKiirusega, int iReavalik, float fKiirus)
	{
		if (bCrashed || bOtse)
		{
			return;
		}
		int iRida = getLubatudRida(iReavalik);
		// A second call for the same target does not restart the step count.
		if (bReaVahetusSees && iRida == iTargetSuund)
		{
			return;
		}
		iTargetSuund = iRida;
		iReaVahetusSamme = iSuunaMuutuseAeg;
		// iSuunaMuutuseAeg must be over 0. Example: a lane 2.0 away over 40 frames gives a step of
		// 0.05 a frame.
		fXSamm = (BHEngine.autodeX[iRida] - x) / iReaVahetusSamme;
		bReaVahetusSees = true;
		bReaVahetusTehtud = false;
		if (iSuunaMuutusKiirusega > 0)
		{
			this.fKiirus = fKiirus;
		}
	}

	/**
	 * Out of the way: to the other lane of its own side (0 and 1, 2 and 3) at its own speed.
	 */
	public void setReaVahetus(int iSuunaMuutuseAeg)
	{
		// ^ 1 swaps lanes 0 and 1, and 2 and 3, so the car stays on its own side.
		setReaVahetus(iSuunaMuutuseAeg, 0, iSuund ^ 1, fKiirus);
	}

	public void setReavahetusValja()
	{
		bReaVahetusSees = false;
		iReaVahetusSamme = 0;
		fXSamm = 0f;
		iTargetSuund = iSuund;
	}

	public boolean isReaVahetus()
	{
		return bReaVahetusSees;
	}

	public boolean getKasReavahetusSees()
	{
		return bReaVahetusSees;
	}

	//----------------------------------------------------------- otse sõit
	/**
	 * No lane changes for iKaadrid frames; a running one ends where the car is.
	 */
	public void setSoidaOtse(int iKaadrid)
	{
		setReavahetusValja();
		bOtse = true;
		iOtseSoita = iKaadrid;
		bOtseSoitLaksValja = false;
	}

	public void setOTseSoitTyhistada()
	{
		bOtse = false;
		iOtseSoita = 0;
		bOtseSoitLaksValja = true;
	}

	/**
	 * Gives up the running lane change and drives straight for the frames it had left.
	 */
	public void doOtseSoit()
	{
		// The argument is read before setSoidaOtse calls setReavahetusValja, which zeroes
		// iReaVahetusSamme; so the frames left carry over.
		setSoidaOtse(iReaVahetusSamme);
	}

	//----------------------------------------------------------- pidurdus ja kiirendus
	/**
	 * Brakes for iSamme frames, hard (1.5% a frame) or soft (0.5%).
	 */
	public void setPidurdamine(int iSamme, boolean bTugevalt)
	{
		if (bCrashed)
		{
			return;
		}
		bPidurdab = true;
		iPidurdusSamme = iSamme;
		bPidurdusTugev = bTugevalt;
	}

	public void setPidurdamine(int iSamme, boolean bTugevalt, int iDebug)
	{
		iDebugViimane = iDebug;
		setPidurdamine(iSamme, bTugevalt);
	}

	public void setPidurdamineValja()
	{
		bPidurdab = false;
		iPidurdusSamme = 0;
	}

	/**
	 * Accelerates for iSamme frames (0.5 km/h a frame) up to getMaxKiirus; bKiirendusLoppes tells
	 * that it ran to its end.
	 */
	public void setKiirendamine(int iSamme, int iDebug)
	{
		if (bCrashed)
		{
			return;
		}
		iDebugViimane = iDebug;
		bKiirendusSees = true;
		bKiirendusLoppes = false;
		iKiirendusSamme = iSamme;
	}

	public void setKiirendamineValja()
	{
		bKiirendusSees = false;
		iKiirendusSamme = 0;
	}

	public void setKiirendamineValja(int iDebug)
	{
		iDebugViimane = iDebug;
		setKiirendamineValja();
	}

	/**
	 * Type of the car ahead in this lane (doSetAutoEes), -1 for none.
	 */
	public void doSetAutoEes(int iAutoTyypEes)
	{
		iAutoEes = iAutoTyypEes;
	}

	/**
	 * Without a braking or accelerating program the speed goes 10% of the way to getMaxKiirus a
	 * call; behind another car it only slows down.
	 */
	public void doKorrigeeriKiirust()
	{
		float fMax = getMaxKiirus();
		if (!bCrashed && !bPidurdab && !bKiirendusSees && (iAutoEes == -1 || fKiirus > fMax))
		{
			// Example: speed 0.08 with a max of 0.1 becomes 0.082. Behind a car (iAutoEes not -1)
			// this runs only when the speed is over the max.
			fKiirus = fKiirus + (fMax - fKiirus) * 0.1f;
		}
	}

	//----------------------------------------------------------- sõit
	/**
	 * Drives iSamme frames against the player's speed fMinuKiirus: the programs (braking,
	 * accelerating, driving straight, lane change) take their steps, a wreck rolls out and
	 * spins. Returns false once the car has left the road: behind fTagaPiir and falling back,
	 * half the visibility distance beyond it and pulling away, or a wreck whose time ran out.
	 */
	public boolean do_Soidab(float fMinuKiirus, int iSamme)
	{
		float fSuhtKiirus = 0f;
		for (int i = 0; i < iSamme; i++)
		{
			if (bCrashed)
			{
				// A wreck loses 3% of its speed and spin a frame, and its side slide fades by 7%.
				// Its counter runs down from iAvariiKestus.
				fKiirus = fKiirus * 0.97f;
				fNurk = fNurk + fNurkPoordeSamm;
				fNurkPoordeSamm = fNurkPoordeSamm * 0.97f;
				x = x + fXSamm;
				fXSamm = fXSamm * 0.93f;
				iCrashCounter--;
			}
			else
			{
				if (bPidurdab)
				{
					// Over 60 frames hard braking leaves about 40% of the speed (0.985^60) and
					// soft braking about 74% (0.995^60).
					fKiirus = fKiirus * (bPidurdusTugev ? 0.985f : 0.995f);
					iPidurdusSamme--;
					if (iPidurdusSamme <= 0) bPidurdab = false;
				}
				else if (bKiirendusSees)
				{
					// 0.0005 is 0.5 km/h, since 0.1 = 100 km/h. The last step can go past the max
					// by up to that much.
					if (fKiirus < getMaxKiirus()) fKiirus = fKiirus + 0.0005f;
					iKiirendusSamme--;
					if (iKiirendusSamme <= 0)
					{
						bKiirendusSees = false;
						bKiirendusLoppes = true;
					}
				}
				if (bOtse)
				{
					iOtseSoita--;
					if (iOtseSoita <= 0) setOTseSoitTyhistada();
				}
				// x takes the step before the lane change counts down; on the last frame x is set
				// to the lane's x, so rounding in fXSamm does not add up.
				x = x + fXSamm;
				if (bReaVahetusSees)
				{
					iReaVahetusSamme--;
					if (iReaVahetusSamme <= 0)
					{
						x = BHEngine.autodeX[iTargetSuund];
						fXSamm = 0f;
						bReaVahetusSees = false;
						bReaVahetusTehtud = true;
					}
				}
				else
				{
					// a push from the side fades out
					fXSamm = fXSamm * 0.93f;
				}
				// the wheels turn as the player's: 300 degrees per unit of side step
				fNurk = fXSamm * 300f;
			}
			// Oncoming lanes move at -fKiirus. Example: with the player at 0.1, a car at 0.08 in
			// its own direction gives -0.02 and falls back; an oncoming one at 0.08 gives -0.18.
			fSuhtKiirus = (iSuundOrigin < 2 ? fKiirus : -fKiirus) - fMinuKiirus;
			z = z + fSuhtKiirus * fKiirusKoef;
		}
		iNurk = (int) fNurk;
		// The lane is taken from x after the frames, so it follows the car mid change.
		iSuund = getRidaArvatavMinuRida();
		// The car is on the side it did not start from.
		bOhtlik = (iSuund < 2) != (iSuundOrigin < 2);

		// fSuhtKiirus is from the last frame; with iSamme 0 it stays 0 and only the wreck test can
		// end the run.
		if (bCrashed && iCrashCounter <= 0) return false;
		if (z < fTagaPiir && fSuhtKiirus < 0) return false;
		if (z > AutodeVisibilityKaugus * 1.5f && fSuhtKiirus > 0) return false;
		return true;
	}

	/**
	 * Puts the car back into traffic at z with the speed fKiirus, in the lane SetNewSuundRnd
	 * chose (or the forced lane, setbSundRida); a called police car comes as the police BMW,
	 * any other as a new type (getNewAutoID). Everything from its last run is cleared.
	 */
	public void restart(float fZ, float fKiirus, int iAutoID, int iMoodsaidAutosid, int iDebug, int iID)
	{
		ID = iID;
		iDebugViimane = iDebug;
		// A forced lane wins over the lane SetNewSuundRnd chose.
		if (bSundRida)
		{
			iSuund = iSundRida;
			iSuundOrigin = iSundRida;
		}
		iSuund = getLubatudRida(iSuund);
		iSuundOrigin = getLubatudRida(iSuundOrigin);
		iTargetSuund = iSuund;
		// iAutoID is only written to the log below; the new type is chosen here.
		setAutoID(bPolitseiKutsutud ? iPolitseiAutoID : getNewAutoID(iMoodsaidAutosid));
		x = BHEngine.autodeX[iSuund];
		// fZ is the farthest car of the lane (getMaxZ): the new one comes a gap beyond it
		z = fZ + BHEngine.AutodeZPikivaheMin + r.nextInt(8);
		this.fKiirus = fKiirus;
		fKiirusKordaja = 0.85f + r.nextFloat() * 0.3f;
		// open road: the edges half a lane beyond the outer lanes
		fXAarP = BHEngine.autodeX[0] - (BHEngine.autodeX[1] - BHEngine.autodeX[0]) / 2f;
		fXAarV = BHEngine.autodeX[3] + (BHEngine.autodeX[3] - BHEngine.autodeX[2]) / 2f;

		// The programs are cleared after x and z are set, so iTargetSuund takes the new lane.
		setReavahetusValja();
		bReaVahetusTehtud = false;
		setPidurdamineValja();
		setKiirendamineValja();
		bKiirendusLoppes = false;
		setOTseSoitTyhistada();
		bCrashed = false;
		iCrashCounter = 0;
		iCrashiaID = -1;
		bKasLykkan = false;
		bAlarmSees = false;
		bCloseUp = false;
		bHeliSees = false;
		bOhtlik = false;
		iAutoEes = -1;
		fNurk = 0f;
		fNurkPoordeSamm = 0f;
		iNurk = 0;
		doAvariiNurgadReset();
		bSuundVasak = false;
		bSuundParem = false;
		bOhukad = false;
		bVisible = true;
		if (BHEngine.bLogisse) System.out.println("N85 restart vana:" + iAutoID + getsDebug());
	}

	//----------------------------------------------------------- avarii
	public void setCrashed(boolean bCrashed, int iDebug)
	{
		iDebugViimane = iDebug;
		// Only the step into a crash sets the counter; a second setCrashed(true) leaves the
		// running count alone.
		if (bCrashed && !this.bCrashed)
		{
			// the side step stays: the wreck slides on
			iCrashCounter = iAvariiKestus;
			bReaVahetusSees = false;
			bPidurdab = false;
			bKiirendusSees = false;
			bOtse = false;
		}
		// Clearing a crash also zeroes the counter, so do_Soidab does not end the car.
		if (!bCrashed)
		{
			iCrashCounter = 0;
		}
		this.bCrashed = bCrashed;
	}

	public void setCrashCounter(int iCrashCounter)
	{
		this.iCrashCounter = iCrashCounter;
	}

	public int getiCrashCounter()
	{
		return iCrashCounter;
	}

	public void setiCrashiaID(int iCrashiaID)
	{
		this.iCrashiaID = iCrashiaID;
	}

	public int getiCrashiaID()
	{
		return iCrashiaID;
	}

	public void setKasLykkan(boolean bKasLykkan)
	{
		this.bKasLykkan = bKasLykkan;
	}

	public boolean getKasLykkanKedagi()
	{
		return bKasLykkan;
	}

	public void setNurkPoordeSamm(float fNurkPoordeSamm)
	{
		this.fNurkPoordeSamm = fNurkPoordeSamm;
	}

	/**
	 * This car ran into the back of the other one: the front corner on its side is smashed and the
	 * car glances off away from it.
	 */
	public void doSetTagantOtsa(float fKiirusTeine, float fXTeine, float fMassTeine)
	{
		// Cars in lanes 2 and 3 are drawn turned round, so the same x side is the other corner.
		if ((fXTeine > x) != (iSuund > 1))
		{
			bAvariVasakNurkSodi = true;
		}
		else
		{
			bAvariiParemNurkSodi = true;
		}
		// Example: 0.5 apart in x, speeds 0.02 apart, equal masses: 0.5 * 0.02 * 1 * 2 = 0.02 a
		// frame, away from the other car.
		fXSamm = (x - fXTeine) * Math.abs(fKiirus - fKiirusTeine) * fMassTeine / getMass() * 2f;
	}

	/**
	 * This car was hit from behind: it is pushed the other way from the hitter's side step.
	 */
	public void doSetEtteJaandSammX(float fXSammTeine, float fMassTeine)
	{
		fXSamm = -fXSammTeine * fMassTeine / getMass();
	}

	/**
	 * Head-on: pushed sideways away from the other car by both speeds, as the renderer pushes
	 * the cars the player hits.
	 */
	public void doSetSammXLaubakal(float fKiirusTeine, float fXTeine, float fMassTeine)
	{
		// Example: equal masses, speeds 0.1 and 0.08, 0.5 apart: 1 * 0.18 * 0.5 = 0.09 a frame.
		fXSamm = (fMassTeine / getMass()) * (Math.abs(fKiirus) + Math.abs(fKiirusTeine)) * (x - fXTeine);
	}

	/**
	 * Bends the front after a hit: fDx is the other car's x minus this one's; the impact is both
	 * speeds when the other drives the other way (iSuundTeine), their difference when the same
	 * way, weighed by the masses. A hit near the middle smashes both front corners. Starts the
	 * body's tilt (doSetAvariiKalleEtteTaha).
	 */
	public void setAvariiNurgad(float fDx, float fKiirusTeine, float fMassTeine, int iSuundTeine, int iDebug)
	{
		iDebugViimane = iDebug;
		float fLoogiKiirus;
		// Cars on different sides meet with both speeds; on the same side only the difference
		// counts.
		if ((iSuundTeine > 1) != (iSuundOrigin > 1))
		{
			fLoogiKiirus = Math.abs(fKiirus) + Math.abs(fKiirusTeine);
		}
		else
		{
			fLoogiKiirus = Math.abs(fKiirus - fKiirusTeine);
		}
		float fLook = fLoogiKiirus * fMassTeine / getMass();
		// +1: the other car is on this car's left (cars in lanes 2 and 3 are drawn turned round)
		float fPool = ((fDx > 0) != (iSuund > 1)) ? 1f : -1f;
		// Within 0.1 in x the hit counts as central.
		if (Math.abs(fDx) < 0.1f)
		{
			bAvariVasakNurkSodi = true;
			bAvariiParemNurkSodi = true;
		}
		else if (fPool > 0)
		{
			bAvariVasakNurkSodi = true;
		}
		else
		{
			bAvariiParemNurkSodi = true;
		}
		// Example: fLook 0.1 gives 20, 10 and 5 degrees; all three caps are reached from fLook
		// 0.2.
		fAvariiNurkXkalleettetaha = Math.min(fLook * 200f, 40f);
		fAvariiNurkYvasakuleparemale = -fPool * Math.min(fLook * 100f, 20f);
		fAvariiNurkZkallevasakparem = fPool * Math.min(fLook * 50f, 10f);
		doSetAvariiKalleEtteTaha(fMassTeine, fLoogiKiirus);
	}

	/**
	 * The body dips forward and back once over iAvariiKaldeSammudMax steps, up to 30 degrees.
	 */
	public void doSetAvariiKalleEtteTaha(float fMassTeine, float fLoogiKiirus)
	{
		// Example: equal masses at a hit speed of 0.1 give 15 degrees; 0.2 and more reach the 30
		// cap.
		fAvariiKalleMax = Math.min(fMassTeine / getMass() * Math.abs(fLoogiKiirus) * 150f, 30f);
		iAvariiKaldeSammud = iAvariiKaldeSammudMax;
	}

	public boolean bGetAvariiKaldeSammud()
	{
		return iAvariiKaldeSammud > 0;
	}

	public void doAvariiKaldeSammud()
	{
		iAvariiKaldeSammud--;
		// The sine is 0 at both ends and full at step 15 of 30. Call only while
		// bGetAvariiKaldeSammud is true; past 0 the sine turns negative.
		fAvariiNurkKalleEtteTaha = fAvariiKalleMax * (float) Math.sin(Math.PI * iAvariiKaldeSammud / iAvariiKaldeSammudMax);
	}

	public void doAvariiNurgadReset()
	{
		fAvariiNurkKalleEtteTaha = 0f;
		fAvariiNurkXkalleettetaha = 0f;
		fAvariiNurkYvasakuleparemale = 0f;
		fAvariiNurkZkallevasakparem = 0f;
		bAvariVasakNurkSodi = false;
		bAvariiParemNurkSodi = false;
		iAvariiKaldeSammud = 0;
		fAvariiKalleMax = 0f;
	}

	/**
	 * Body lean in a lane change, as the player's AutoKaldeNurk: wheel angle times speed times
	 * AutoKaldeConst.
	 */
	public int getNurkVert()
	{
		if (bCrashed)
		{
			return 0;
		}
		return (int) (fNurk * fKiirus * BHEngine.AutoKaldeConst);
	}

	//----------------------------------------------------------- tuled
	public void setEsituledSisse(boolean bSisse)
	{
		// bTuledPolevad says the lights are switched on; bEsituledSees is the current state of the
		// flash.
		bTuledPolevad = bSisse;
		bEsituledSees = bSisse;
	}

	/**
	 * One flash step of the headlights while they are on (bTuledPolevad).
	 */
	public void doVilgutaEsitulesid()
	{
		bEsituledSees = !bEsituledSees;
	}

	/**
	 * Relay of the indicators: one call, one half of a blink.
	 */
	public void doSuunakaRelee()
	{
		bRelePolevad = !bRelePolevad;
	}

	/**
	 * A traffic car nearer than iKaugus (z) indicates its lane change (+x is left); a wreck
	 * flashes its hazard lights.
	 */
	public void doSuunakateLylitused(int iKaugus)
	{
		// Nearness is in z only, both ahead and behind.
		boolean bLahedal = Math.abs(z) < iKaugus;
		bOhukad = bCrashed;
		// A positive step moves to +x, which is left.
		bSuundVasak = bLahedal && bReaVahetusSees && fXSamm > 0;
		bSuundParem = bLahedal && bReaVahetusSees && fXSamm < 0;
	}

	public void setSuundVasak(boolean bSuundVasak)
	{
		this.bSuundVasak = bSuundVasak;
	}

	public void setSuundParem(boolean bSuundParem)
	{
		this.bSuundParem = bSuundParem;
	}

	public void setOhukadPeale(boolean bOhukad)
	{
		this.bOhukad = bOhukad;
	}

	public boolean bVasakVilgub()
	{
		// Hazard lights blink on both sides with the same relay.
		return bRelePolevad && (bSuundVasak || bOhukad);
	}

	public boolean bParemVilgub()
	{
		return bRelePolevad && (bSuundParem || bOhukad);
	}

	//----------------------------------------------------------- möödasõit ja heli
	public void setCloseUp(boolean bCloseUp)
	{
		this.bCloseUp = bCloseUp;
	}

	public boolean getCloseUp()
	{
		return bCloseUp;
	}

	public boolean getKasHeliSees()
	{
		return bHeliSees;
	}

	/**
	 * Plays the sound off the render thread, as doTrahv saves the dollars; its stream lands in
	 * HELI_RIDA, which the renderer turns up or down and stops.
	 */
	public void doHELI_Postponed(final int iHeli, final float fVolume)
	{
		bHeliSees = true;
		// HELI_RIDA keeps its last value until the thread has run.
		new Thread(new Runnable() {
			public void run() {
				HELI_RIDA = Heli.playSoundStopitav(BHEngine.context, iHeli, fVolume, 0);
			}
		}).start();
	}

	public String getsDebug()
	{
		return " " + ID + ":a" + autoID + " s" + iSuund + "/" + iSuundOrigin + ">" + iTargetSuund
				+ " z:" + Utils.FloatToStr(z, 5) + " v:" + getiKiirus()
				+ (bReaVahetusSees ? " rv" : "") + (bPidurdab ? " pd" : "") + (bKiirendusSees ? " kr" : "")
				+ (bCrashed ? " X" : "") + " t" + iDebugViimane;
	}
}
