/*
 * Models the player's car on top of car: it keeps tuning tables for each model and four upgrade
 * levels, and turns them into driving values. initCarSettingsByID takes a model id and a saved
 * upgrade string, parses the levels through dogetUpgradeLevelsByVaartus, then copies that model's
 * tables into the working arrays scaled by those levels. createUpgrade_sVaartusSettingutele writes
 * the levels back in the same comma format. The working tables, the price table and fSensorJagaja
 * are static, so every instance shares them and the last initialisation wins. The shop figures use
 * a flat 1.1 per level, while prices come from upgPrices times a factor for each upgrade kind.
 */
package Chipset;

public class myCar extends car{


/**
 * Working tables shared by all instances; initCarSettingsByID writes only indices 0-5, so the
 * later gear entries stay 0.
 */
protected static float [] fpoordeSammud = {0f,0.02f,0.013f,0.005f,0.0025f,0.0013f};
protected static float [] fpoordeSammudKiirusSees = {0f,0.01f,0.005f,0.0023f,0.0002f,0.0001f};
protected static float [] fKaiguYlekanded = {0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f};

/**
 * Indexed by upgrade level. initUpgPrices fills it, and initCarSettingsByID also fills indices 0-5
 * for model 5.
 */
private static int[] upgPrices = {0,0,0,0,0,0,0};//upgrade0,1,2,3,4,5,6
private static float[] upgPriceKoef = {1f,0.8f,0.5f,0.5f};//upgPrice=upgPriceKoef[upgradeKind]*upgPrices[level]

// autoparameters - autoID=5;
private static float [] fpoordeSammud0 = {0f,0.02f,0.007f,0.002f,0.0008f,0.0006f};
private static float [] fpoordeSammudKiirusSees0 = {0f,0.0001f,0.0001f,0.0001f,0.0001f,0.0001f};
/**
 * Only indices 0-5 of these per-model tables are ever copied, so their sixth and seventh entries
 * are not read here.
 */
private static float [] fKaiguYlekanded0 = {0f,0.02f,0.03f,0.04f,0.05f,0.06f,0.06f,0.055f};
/**
 * Levels 4-6 cost 0 for this model, and the same holds for every model below.
 */
private static int [] upgPrices0 = {1000,2000,2500,3000,0,0,0};
// autoparameters - autoID=6;
private static float [] fpoordeSammud1 = {0f,0.02f,0.008f,0.003f,0.0022f,0.0008f};
private static float [] fpoordeSammudKiirusSees1 = {0f,0.0003f,0.0003f,0.0003f,0.0003f,0.0002f};
private static float [] fKaiguYlekanded1 = {0f,0.02f,0.03f,0.04f,0.06f,0.07f,0.06f,0.055f};
private static int [] upgPrices1 = {1500,2500,3000,3500,0,0,0};
// autoparameters - autoID=7;
private static float [] fpoordeSammud2 = {0f,0.02f,0.006f,0.003f,0.002f,0.001f};
private static float [] fpoordeSammudKiirusSees2 = {0f,0.0003f,0.0003f,0.0003f,0.0003f,0.0002f};
private static float [] fKaiguYlekanded2 = {0f,0.02f,0.04f,0.06f,0.07f,0.09f,0f,0f};
private static int [] upgPrices2 = {3000,4000,5000,6000,0,0,0};

// autoparameters - autoID=8;
private static float [] fpoordeSammud3 = {0f,0.02f,0.011f,0.004f,0.002f,0.0008f};
private static float [] fpoordeSammudKiirusSees3 = {0f,0.0003f,0.0003f,0.0003f,0.0003f,0.0003f};
private static float [] fKaiguYlekanded3 = {0f,0.02f,0.03f,0.04f,0.06f,0.075f,0.06f,0.055f};
private static int [] upgPrices3 = {2000,3000,4000,5000,0,0,0};

// autoparameters - autoID=9;
private static float [] fpoordeSammud4 = {0f,0.02f,0.01f,0.005f,0.0025f,0.0006f};
private static float [] fpoordeSammudKiirusSees4 = {0f,0.01f,0.005f,0.002f,0.001f,0.0002f};
private static float [] fKaiguYlekanded4 = {0f,0.02f,0.03f,0.04f,0.05f,0.08f,0.08f,0.09f};
private static int [] upgPrices4 = {750,1500,2250,3000,0,0,0};

// autoparameters - autoID=10 and any other;
private static float [] fpoordeSammud5 = {0f,0.02f,0.01f,0.005f,0.0025f,0.0006f};
private static float [] fpoordeSammudKiirusSees5 = {0f,0.01f,0.005f,0.002f,0.001f,0.0002f};
private static float [] fKaiguYlekanded5 = {0f,0.02f,0.03f,0.04f,0.05f,0.08f,0.08f,0.09f};
private static int [] upgPrices5 = {750,1500,2250,3000,0,0,0};

/**
 * Static and set per model to 300 plus a model offset, minus 10 for each steering level.
 */
public static float fSensorJagaja;
/**
 * Crash offsets, scaled down by doUpdateCrashSammud.
 */
private float fCrashXSamm =0f;
private float fCrashXNurk=0f;
public float ratasVEX;
public float ratasVEY;
public float ratasVEZ;

/**
 * Tyyp indexes fesiZid, so only 0-8 are valid; other values throw ArrayIndexOutOfBoundsException.
 */
public void setEsiZ(int Tyyp) {
	this.fEsiZ = fesiZid[Tyyp];
}

public float getCrashXSamm(){
	return fCrashXSamm;
}
public float getCrashXNurk(){
	return fCrashXNurk;
}

/**
 * Scales both crash values by the same factor; with f = 0.5 two calls leave a quarter of each.
 */
public void doUpdateCrashSammud(float f){
	fCrashXSamm = fCrashXSamm * f;
	fCrashXNurk = fCrashXNurk * f;
}


	public myCar(float cy) {
		super(cy);
		doSetMyCar(true); // myCariks teen
	}
	
	protected int iKaike = 5;
	
	/**
	 * These starting values equal the model 9, 10 and default settings until initCarSettingsByID
	 * overwrites them.
	 */
	protected float fpidurdusKoef=0.995f;
	protected float AutoKiirusPiiraja=0.124f;
	private float[] fesiZid={0f,0f,0f,0f,0f,1.2f,1.38f,1.4f,1.25f};
	public float fEsiZ=3f;

	
	private int iUpgradeMaxSpeed = 0;
	private int iUpgradeAccelerate = 0;
	private int iUpgradeBrake = 0;
	private int iUpgradeSteering = 0;

	private int iSpeed = 0;
	private int iAccelerateValue = 0;
	private int iBrakeValue = 0;
	private int iSteeringValue = 0;
	private int iUpradePriceYhik = 1000;
	
	public int getUpgradeMaxSpeed() {
		return iUpgradeMaxSpeed;
	}
	public int getUpgradeKiirendus() {
		return iUpgradeAccelerate;
	}
	public int getUpgradePidurid() {
		return iUpgradeBrake;
	}
	public int getUpgradeRool() {
		return iUpgradeSteering;
	}
	
	/**
	 * Only stores the levels; the driving values change only when initCarSettingsByID runs.
	 */
	public void setUpgradeMuutujad(int iUpgradeMaxSpeed,int iUpgradeAccelerate,int iUpgradeBrake,int iUpgradeSteering){
		this.iUpgradeMaxSpeed=iUpgradeMaxSpeed;
		this.iUpgradeAccelerate=iUpgradeAccelerate;
		this.iUpgradeBrake=iUpgradeBrake;
		this.iUpgradeSteering=iUpgradeSteering;
	}

	/**
	 * Base stats that the upgraded and next-level figures below are computed from.
	 */
	public void setUpgValuesOrigin(int iMaxSpeed,int iAccelerate,int iBrake,int iSteering){
		this.iAccelerateValue = iAccelerate;
		this.iSpeed = iMaxSpeed;
		this.iBrakeValue = iBrake;
		this.iSteeringValue = iSteering;
	}	
	public int iGetAcceleration() {
		return iAccelerateValue;
	}	
	public int iGetSpeed() {
		return iSpeed;
	}	
	public int iGetBrake() {
		return iBrakeValue;
	}	
	public int iGetSteering() {
		return iSteeringValue;
	}
	
	/**
	 * Base value times 1.1 per level, truncated: iSpeed 200 at level 2 gives 1.21 × 200 = 242.
	 */
	public int iGetSpeedUgraded(){
		float f=1f;
		for(int a=0;a<iUpgradeMaxSpeed;a++){f*=1.1f;}
		return (int)(f*iSpeed);
	}
	/**
	 * Adds one more 1.1 factor only while the level is below 4, so from level 4 up "next" equals
	 * the current value; level 2 with base 200 gives 266.
	 */
	public int iGetSpeedUgradedNext(){
		float f=1f;
		for(int a=0;a<iUpgradeMaxSpeed;a++){
			f*=1.1f;
			
		}
		if(iUpgradeMaxSpeed<4)f*=1.1f;
		return (int)(f*iSpeed);
	}
	/**
	 * Steering, brake and acceleration below follow the same 1.1-per-level scheme as speed.
	 */
	public int iGetSteeringUgraded(){
		float f=1f;
		for(int a=0;a<iUpgradeSteering;a++){f*=1.1f;}
		return (int)(f*iSteeringValue);
	}
	public int iGetSteeringUgradedNext(){
		float f=1f;
		for(int a=0;a<iUpgradeSteering;a++){f*=1.1f;}
		if(iUpgradeSteering<4)f*=1.1f;
		return (int)(f*iSteeringValue);
	}

	public int iGetBrakeUgraded(){
		float f=1f;
		for(int a=0;a<iUpgradeBrake;a++){f*=1.1f;}
		return (int)(f*iBrakeValue);
	}

	public int iGetBrakeUgradedNext(){
		float f=1f;
		for(int a=0;a<iUpgradeBrake;a++){f*=1.1f;}
		if(iUpgradeBrake<4)f*=1.1f;
		return (int)(f*iBrakeValue);
	}	
	public int iGetAccelerateUpgraded(){
		float f=1f;
		for(int a=0;a<iUpgradeAccelerate;a++){f*=1.1f;}
		return (int)(f*iAccelerateValue);
	}
	public int iGetAccelerateUpgradedNext(){
		float f=1f;
		for(int a=0;a<iUpgradeAccelerate;a++){f*=1.1f;}
		if(iUpgradeAccelerate<4)f*=1.1f;
		return (int)(f*iAccelerateValue);
	}
	
	
	
	/**
	 * Price is the kind factor times the level's price; for model 6 at speed level 1 that is 1 ×
	 * 2500, and an acceleration upgrade at that level costs 0.8 × 2500 = 2000. Kinds -1 or above 3
	 * are priced as kind 0.
	 */
	public int getUpgradePrice(int upgradeKind){//0-3
		if(upgradeKind==-1)upgradeKind=0;
		if(upgradeKind>3)upgradeKind=0;
		int iLevel=0;
		switch(upgradeKind){
			case 0:iLevel=this.iUpgradeMaxSpeed;break;
			case 1:iLevel=this.iUpgradeAccelerate;break;
			case 2:iLevel=this.iUpgradeBrake;break;
			case 3:iLevel=this.iUpgradeSteering;break;
		}
		
		if (upgradeKind<0||upgradeKind>upgPriceKoef.length-1)upgradeKind=0;
		// Levels outside 0-6 fall back to the level-0 price.
		if (iLevel<0||iLevel>upgPrices.length-1)iLevel=0;
		int iHInd = (int)(upgPriceKoef[upgradeKind]*upgPrices[iLevel]);
		System.out.println("");
		return iHInd;

	}
	
	/**
	 * Gives the same key as getUpgVotiByVaartus for a string starting with that id, e.g.
	 * "upgrade6".
	 */
	public String getUpgCarVoti(int autoN){
		return "upgrade"+Integer.toString(autoN);
	}
	/**
	 * Uses the first comma field as the id; a null string is caught and gives an empty key.
	 */
	public String getUpgVotiByVaartus(String vrt){
		String tagastus="";
		try{
			tagastus="upgrade"+vrt.split(",")[0];
		}catch(Exception ex){
			System.out.println("L55 viga getUpgVotibyV"+ex.getMessage());
		}
		return tagastus;
		
	}
	/**
	 * Produces "id,1-speed,2-accel,3-brake,4-steer": model 6 with levels 2, 0, 1, 3 gives
	 * "6,1-2,2-0,3-1,4-3".
	 */
	public String createUpgrade_sVaartusSettingutele(int iGaraaiauto){
		String tulemus="";
		System.out.println("L55 createUpgrade_sVaartusSettingutele hakkas iGaraaiauto:"+iGaraaiauto+" maxSpeed="+this.iUpgradeMaxSpeed);
		try{
			tulemus=Integer.toString(iGaraaiauto)+",";
			tulemus+="1-"+Integer.toString(this.iUpgradeMaxSpeed)+",";
			tulemus+="2-"+Integer.toString(this.iUpgradeAccelerate)+",";
			tulemus+="3-"+Integer.toString(this.iUpgradeBrake)+",";
			tulemus+="4-"+Integer.toString(this.iUpgradeSteering);
		}catch(Exception ex){
			System.out.println("L55 error getUpdatevaartus"+ex);
		}
		System.out.println("L55 createUpgrade_sVaartusSettingutele tagastab:"+tulemus);
		return tulemus;
	} // getUpgradeVaartus();
	
	/**
	 * Reads the format written by createUpgrade_sVaartusSettingutele and overwrites autoID with
	 * the first field. Fields are assigned in order, so a bad field leaves the earlier ones
	 * updated and the later ones unchanged; the error is logged, not thrown.
	 */
	public void dogetUpgradeLevelsByVaartus(String vrt){
		try{
			String sVoti=this.getUpgVotiByVaartus(vrt);
			System.out.println("L58 getUpgradeLevelsByVaartus F0 voti://"+sVoti+"// vaartus:"+vrt);
			String[] element = vrt.split(",");
			// autoID=0, iUpgradeMaxSpeed=1,iUpgradeAccelerate=2,iUpgradeBrake=3,iUpgradeSteering=4;
			System.out.println("L55 F1 element0=("+element[0]+")len:"+element[0].length());
			this.autoID = Integer.parseInt(element[0].trim());
			System.out.println("L55 F2");
			String[] loendaja = element[1].split("-");
			this.iUpgradeMaxSpeed = Integer.parseInt(loendaja[1]);
			
			loendaja = element[2].split("-");
			this.iUpgradeAccelerate = Integer.parseInt(loendaja[1]);
			System.out.println("L58 F4 iUpgradeAccelerate="+this.iUpgradeAccelerate);
			loendaja = element[3].split("-");
			this.iUpgradeBrake = Integer.parseInt(loendaja[1]);
			System.out.println("L58 F4 iUpgradeBrake="+this.iUpgradeBrake);

			loendaja = element[4].split("-");
			this.iUpgradeSteering = Integer.parseInt(loendaja[1]);
			System.out.println("L58 F4 iUpgradeSteering="+this.iUpgradeSteering+" kuigi element[1] oli : "+loendaja[1]); 	
			
		}catch(Exception ex){
			System.out.println("L58 Error sVotmega "+ex.getMessage() );
		}
		
	}

	/**
	 * Label plus current level; any other kind gives an empty string.
	 */
	public String sGetMidaUpgradeti(int iKind) { // kind [0-3]:maxSpeed-Accelerate-Brake-Steering
		String sTagastus="";
		switch(iKind){
			case 0: sTagastus="SPEED"+Integer.toString(this.iUpgradeMaxSpeed);break;
			case 1: sTagastus="kiirendus"+Integer.toString(this.iUpgradeAccelerate);break;
			case 2: sTagastus="pidur"+Integer.toString(this.iUpgradeBrake);break;
			case 3: sTagastus="rool"+Integer.toString(this.iUpgradeSteering);break;
		}
		return sTagastus;
	}

	/**
	 * Increments without an upper bound; kinds outside 0-3 change nothing.
	 */
	public void doTeeUpgrade(int iKind) { // kind [0-3]:maxSpeed-Accelerate-Brake-Steering
		switch(iKind){
			case 0: this.iUpgradeMaxSpeed++;break;
			case 1: this.iUpgradeAccelerate++;break;
			case 2: this.iUpgradeBrake++;break;
			case 3: this.iUpgradeSteering++;break;
		}
	}
		

	/**
	 * Type 1 gives the speed limit times 1000, e.g. 0.124 becomes 124; types 2-4 give 50, and any
	 * other type gives 0.
	 */
	public int getUpgValue(int _tyyp) {
		int _rc = 0;
		switch (_tyyp) {
		case 1:
			_rc = this.getKiirusPiiraja();
			break;
		case 2:
		case 3:
		case 4:
			_rc = 50;
			break;
		}
		return _rc;
	}
	public int getKiirusPiiraja() {
		return (int) (AutoKiirusPiiraja * 1000);
	}


	/**
	 * Models 5-9 copy all seven prices; any other model leaves the table as it was.
	 */
	public void initUpgPrices(){
		for (int a=0;a<upgPrices.length;a++){
			switch(autoTyyp){
			case 5:	upgPrices[a] = upgPrices0[a];break;
			case 6:	upgPrices[a] = upgPrices1[a];break;
			case 7:	upgPrices[a] = upgPrices2[a];break;
			case 8:upgPrices[a] = upgPrices3[a];break;
			case 9:upgPrices[a] = upgPrices4[a];break;
			}
		}
	}
	/**
	 * Sets the ids, parses the saved levels, turns each level into a multiplier, then copies the
	 * model's table rows 0-5 into the shared arrays. The parse replaces autoID with the string's
	 * id; only case 5 writes autoId back.
	 */
	public void initCarSettingsByID(int autoId, String customSettings){
		this.autoID = autoId;
		this.autoTyyp = autoId;
		this.dogetUpgradeLevelsByVaartus(customSettings);
		
		// Speed factor 1.1 per level, acceleration 1.05, brake 0.997 (a lower braking
		// coefficient), and steering lowers the sensor divisor by 10 per level.
		float fUkisp = 1f;
		for (int a=0;a<this.iUpgradeMaxSpeed;a++){fUkisp=fUkisp*1.1f;
		}
		
		float fUaccl = 1f;
		for (int a=0;a<this.iUpgradeAccelerate;a++){fUaccl=fUaccl*1.05f;
		}
		
		float fUbrake = 1f;
		for (int a=0;a<this.iUpgradeBrake;a++){fUbrake=fUbrake*0.997f;
		}
		int iUsteer = 0;
		for (int a=0;a<this.iUpgradeSteering;a++){iUsteer=iUsteer-10;
		}
		// fUk stays 1 for rows 0-4 and becomes the speed factor at row 5, so the speed limit set
		// last carries it. For model 6 at speed level 2 that gives 0.130 × 1.21 ≈ 0.157, read back
		// as 157 by getKiirusPiiraja.
		float fUk =1f;
		for (int b=0;b<6;b++){
			if(b==5){fUk = fUkisp;}
			float fInkrement = 1f;
			if (b<5)fInkrement=fUaccl;
			switch(autoId){
			case 5:
				// The scalar values are rewritten on every row, and only the last row's speed
				// limit differs. Row 5's gear value is scaled by speed and rows 0-4 by
				// acceleration; for model 5 at steering level 2, fSensorJagaja = 300 − 20 + 100 =
				// 380.
				fpidurdusKoef = 0.998f*fUbrake;
				AutoKiirusPiiraja=0.100f*fUk;
				fSensorJagaja = 300f+iUsteer +100f;
				fpoordeSammud[b] = fpoordeSammud0[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees0[b];
				if(b==5){fKaiguYlekanded[b]=fKaiguYlekanded0[b]*fUk;}else{fKaiguYlekanded[b]=fKaiguYlekanded0[b]*fInkrement;}
				// Only model 5 also rewrites autoID and copies the price rows here.
				this.autoID = autoId;
				this.autoTyyp = autoId;
				upgPrices[b] = upgPrices0[b];

				break;
			case 6:
				fpidurdusKoef = 0.998f*fUbrake;
				AutoKiirusPiiraja=0.130f*fUk;
				fSensorJagaja = 300f+iUsteer +50f;
				fpoordeSammud[b] = fpoordeSammud1[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees1[b];
				if(b==5){fKaiguYlekanded[b]=fKaiguYlekanded1[b]*fUk;}else{fKaiguYlekanded[b]=fKaiguYlekanded1[b]*fInkrement;}
				System.out.println("L62 kiiruspiiraja ["+b+"]"+AutoKiirusPiiraja+" fUk:"+fUk);
				break;
			case 7:
				fpidurdusKoef = 0.998f*fUbrake;
				AutoKiirusPiiraja=0.170f*fUk;
				fSensorJagaja = 300f+iUsteer +30f;
				fpoordeSammud[b] = fpoordeSammud2[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees2[b];
				if(b==5){fKaiguYlekanded[b]=fKaiguYlekanded2[b]*fUk;}else{fKaiguYlekanded[b]=fKaiguYlekanded2[b]*fInkrement;}
				break;
			case 8:
				fpidurdusKoef = 0.998f*fUbrake;
				AutoKiirusPiiraja=0.140f*fUk;
				fSensorJagaja = 300f+iUsteer +50f;
				fpoordeSammud[b] = fpoordeSammud3[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees3[b];
				if(b==5){fKaiguYlekanded[b]=fKaiguYlekanded3[b]*fUk;}else{fKaiguYlekanded[b]=fKaiguYlekanded3[b]*fInkrement;}
				break;
			case 9:
				fpidurdusKoef = 0.995f*fUbrake;
				AutoKiirusPiiraja=0.124f*fUk;
				fSensorJagaja = 300f+iUsteer;
				fpoordeSammud[b] = fpoordeSammud4[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees4[b];
				// Models 9 and 10 copy gear values without scaling.
				fKaiguYlekanded[b]=fKaiguYlekanded4[b];
				break;
				
			case 10:
				fpidurdusKoef = 0.995f*fUbrake;
				AutoKiirusPiiraja=0.124f*fUk;
				fSensorJagaja = 300f+iUsteer;
				fpoordeSammud[b] = fpoordeSammud5[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees5[b];
				fKaiguYlekanded[b]=fKaiguYlekanded5[b];
				break;
				
				
			// Unknown ids get the model 10 tables and ignore every upgrade level.
			default:
				fpidurdusKoef = 0.995f;
				AutoKiirusPiiraja=0.124f;
				fSensorJagaja = 300f;
				fpoordeSammud[b] = fpoordeSammud5[b];
				fpoordeSammudKiirusSees[b] = fpoordeSammudKiirusSees5[b];
				fKaiguYlekanded[b]=fKaiguYlekanded5[b];
				break;
			}
		}
		
	}


}
