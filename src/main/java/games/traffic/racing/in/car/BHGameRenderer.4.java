package games.traffic.racing.in.car;

import android.opengl.GLSurfaceView;

public class BHGameRenderer implements GLSurfaceView.Renderer {

	private boolean bRida3Vaba = false;
	private boolean bRida3VabaLastResult = false;

    int[] iOhtlikAuto = {-1, -1};
    int iRidaBMW = 0;
    int iRidaMina = 0;
    int iMoodaSRida = 0;
    float fVaheAutodel = 0.0f;

    private int ivasakCount, iParemCount;
    private boolean bTunnel = false;
    private boolean bKutsuPolitsei = false;
    private boolean bAlarmPeal = false;
    private int iPolitseiCountMin = 0;
    private int itrahvSammeTeha = 0;

	private void doAutoVahedeKontroll()
	{
		// Near the start of a run (Distance < 1), the count of police cars seen is reset. Below
		// 0.5, every car is also forced into lane 3.
		if (BHEngine.Distance < 1)
		{
			iPolitseiCountMin = 0;
		}
		// The ticket flag on the player's car is cleared only once iTrahvStatus has returned to 0.
		if (BHEngine.minuAuto.bSaanTrahvi == true && BHEngine.iTrahvStatus == 0)
		{
			BHEngine.minuAuto.setSaanTrahvi(false);
		}
		
		ivasakCount = 0; //Mis toimub vasakul real
		iParemCount = 0; //Mis toimub paremal real
 		// Saves the previous frame's verdict before bRida3Vaba is reset to true below. It then
 		// becomes false only if some visible, non-police, uncrashed car in direction 3 is between
 		// z 3 and 20.
 		bRida3VabaLastResult = bRida3Vaba;
										
		bRida3Vaba = true;
		iRidaBMW = 1; // Paneme aluseks mingi rea
		
		// This sets a floor on the shared speed limit. Any value under 70 is raised to 70 before
		// it is handed to every car below.
		if (BHEngine.iKiirusPiirang < 70)
		{
			BHEngine.iKiirusPiirang = 70;
		}
		
		if (BHEngine.iTrahvStatus > 0)
		{
			BHEngine.minuAuto.doHoogLangeb(true);
		}
		
		//Need väärtused jäävad eelmisest autost järgmisele alles
		int iSuund2 = 0;
		int iEesAuto = 0;
		int ridaVaba = -1;
		int iTest = -1;
		
		for (int i = 0; i < BHEngine.autosidPraegu; i++)
		{
			
			try{
				
				if (BHEngine.Distance < 0.5f)
				{
					BHEngine.autod[i].setbSundRida(3);
					BHEngine.autod[i].setbSundRida(true);
				}
				else
				{
					BHEngine.autod[i].setbSundRida(false);
				}
				

				BHEngine.autod[i].doSetKiirusPiirang(BHEngine.iKiirusPiirang);
				
				
				if (BHEngine.autod[i].bIsPolitseiTyypiAuto())
				{
					if ( BHEngine.autod[i].bAlarmSees == true)
					{
						// Lane and gap data are refreshed only from a police car whose alarm is
						// on. With several such cars, the last one in array order wins.
						// fVaheAutodel and the lane values then carry over to every later car in
						// this frame.
						iRidaBMW = BHEngine.autod[i].getRidaArvatavMinuRida();
						
						iRidaMina = BHEngine.minuAuto.getRidaArvatavMinuRida();
						
						fVaheAutodel = getVahePolitseiMinuAuto(BHEngine.autod[i].get_Z(),BHEngine.AutoZ);
					}
				}
				
				
				if (BHEngine.autod[i].bVisible() && !BHEngine.autod[i].bIsPolitseiTyypiAuto() && !BHEngine.autod[i].bCrashed )
				{
					if (bAlarmPeal == true || BHEngine.bTunnel == true)
					{
						BHEngine.autod[i].votaTeeAarde(fVaheAutodel,BHEngine.bTunnel);
					}
					
					if (BHEngine.autod[i].getSuund() == 3)
					{
						if (BHEngine.autod[i].get_Z()< 20  && BHEngine.autod[i].get_Z() > 3)
						{
							bRida3Vaba = false;
						}
					}
				}
					
					
				if (BHEngine.autod[i].getiSuundOrigin() > 1 )
				{
					ivasakCount++;
				}
				else
				{
					iParemCount++;
					
				}
				
				if (BHEngine.autod[i].bIsPolitseiTyypiAuto())
				{
					if (BHEngine.autod[i].bVisible)
					{
						BHEngine.minuAuto.doSetPolleriKiirus(BHEngine.autod[i].getiKiirus());
					}
				}
				
				
				// Alarms are switched on for visible, uncrashed police cars when either flag is
				// set. The block after it then forces every alarm to follow bAlarmPeal, so if only
				// bKutsuPolitsei is set, the alarm is turned back off within the same pass.
				if (bKutsuPolitsei == true || bAlarmPeal == true)
				{
					if (BHEngine.autod[i].bVisible() && BHEngine.autod[i].bIsPolitseiTyypiAuto() == true && BHEngine.autod[i].bCrashed == false)
					{
						BHEngine.autod[i].setAlarmSees(true);
					}
				}
				
				if (bAlarmPeal == true)
				{
					if (BHEngine.autod[i].bAlarmSees == false)
					{
						if (BHEngine.autod[i].bIsPolitseiTyypiAuto())
						{
							BHEngine.autod[i].setAlarmSees(true);
						}
					}
				}
				else
				{
					if (BHEngine.autod[i].bAlarmSees == true)
					{
						BHEngine.autod[i].setAlarmSees(false);
					}
					
				}

				
				if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].get_Z() < 15 && BHEngine.autod[i].bKiirendusSees == false)
				{
					if (BHEngine.autod[i].bReaVahetusSees == false && BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
					{
						BHEngine.autod[i].setKiirendamine(10,14);
					}
				}
				
				if (BHEngine.autod[i].getAutoID() > 4 && BHEngine.autod[i].getiSuundOrigin() < 2)
				{
					BHEngine.autod[i].doSuunakaRelee();
					BHEngine.autod[i].doSuunakateLylitused(21);
					
				}
				BHEngine.autod[i].getSuund();

				
				try
				{
					if (!BHEngine.autod[i].bCrashed && BHEngine.autod[i].getXSamm() != 0 && !BHEngine.autod[i].bReaVahetusSees)
					{
						BHEngine.autod[i].setReaVahetus(57,iSuund2,BHEngine.autod[i].getSuund(),BHEngine.autod[i].get_Kiirus());
					}
					
					if (BHEngine.autod[i].bTuledPolevad == true)
					{
						BHEngine.autod[i].doVilgutaEsitulesid();
					}
					
					if (BHEngine.AutoX > -0.4f)
					{
						if (BHEngine.autod[i].autoTyyp < 6 && BHEngine.autod[i].getSuund() > 1 && BHEngine.autod[i].get_Z() < 60 && BHEngine.autod[i].bTuledPolevad == false)
						{
							BHEngine.autod[i].setEsituledSisse(true);
						}
					}
					else
					{
						BHEngine.autod[i].setEsituledSisse(false);
					}
					
					iTest = bKasAutolKeegiEes(i,BHEngine.autod[i].x, BHEngine.autod[i].z);
				}
				catch (Exception e)
				{
					//Ees olevat autot ei leitud, ülejäänud kontroll jääb vahele
					iTest = -1;
					// Rethrowing sends control to the outer catch, so the rest of this car's
					// per-iteration control is skipped; the crash checks, danger tracking and the
					// rest after that catch still run for this car.
					throw e;
				}
				
				
				// iTest is either a traffic car index, the value 99 for the player's car, or -1
				// for nothing ahead. The upper bound is autosidPraegu + 1, so an index equal to
				// autosidPraegu still passes this check.
				if (iTest > -1 && iTest < BHEngine.autosidPraegu + 1)
				{
					BHEngine.autod[i].doSetAutoEes(BHEngine.autod[iTest].autoTyyp);
				}
				else
				{
					// The sentinel 99 works only while autosidPraegu stays below 99; with more
					// cars, a real index would be read as the player's car.
					if (iTest == 99) //99 tähendab minu autot
					{
						BHEngine.autod[i].doSetAutoEes(BHEngine.minuAuto.getAutoID());
						
					}
					else
					{
						BHEngine.autod[i].doSetAutoEes(-1);
					}
				}
				
				iSuund2 = BHEngine.autod[i].getSuund();
				
				// This maps the car's current lane (suund 0..3) to the lane it should move to when
				// it is blocked. Lane 1 depends on whether the player is directly ahead, whether
				// traffic drives on the left, and whether the tunnel is active; car ID 7 has its
				// own target.
				if (iSuund2 == 0 )
				{
					iEesAuto = 1;
				}
				else if (iSuund2 == 1)
				{
					if (iTest == 99)
					{
						// The player must be less than 7 z-units ahead of this car. Only then does
						// a car in lane 1 abandon or redirect its lane change.
						if ((BHEngine.AutoZ - BHEngine.autod[i].get_Z()) < 7)
						{
		    				if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true)
		    				{
								BHEngine.autod[i].setReaVahetus(40,2,getMoodaSoiduRida(), BHEngine.AutoKiirus);
		    				}
	    					
	    					if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].getTargetSuund() == 1 && BHEngine.autod[i].bReaVahetusSees == true && BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
		    				{
		    					BHEngine.autod[i].setReavahetusValja();
		    					if (BHEngine.bTunnel)
		    					{
		    						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true)
		    						{
		    	    					BHEngine.autod[i].setPidurdamine(60,false);
		    						}
		    						else
		    						{
		    							BHEngine.autod[i].setPidurdamine(60,false);
		    						}
	    						}
		    					else
		    					{
		    						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
		    						{
		    							BHEngine.autod[i].setReaVahetus(60,BHEngine.autod[i].getSuund(),getMoodaSoiduRida(), BHEngine.AutoKiirus*0.7f);
		    						}
		    					}
		    				}
						}
					
						if (BHEngine.bVasakPoolneLiiklus == true)
						{
							iEesAuto = 1;
						}
						else
						{
							if (BHEngine.bTunnel != true )
							{
								iEesAuto = 2;
							}
							else
							{
								iEesAuto = 0;
							}
							
						}
					}
					else
					{
						if (BHEngine.autod[i].getAutoID() == 7)
						{
							iEesAuto = 2;
						}
						else
						{
							iEesAuto = 0;
						}
					}
				}
				else
				{
					if (iSuund2 == 2)
					{
						iEesAuto = 3;
					}
					else
					{
						if (iSuund2 == 3 )
						{
							iEesAuto = 2;
						}
					}
				}
				
				
				if (BHEngine.autod[i].bAlarmSees == true) 
				{
					infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoZ);
					
					if (BHEngine.autod[i].bOtseSoitLaksValja == true)
					{
						if (fVaheAutodel > 1.0f)
						{
							if (iRidaBMW != iRidaMina && BHEngine.autod[i].getTargetSuund() == iRidaMina && BHEngine.autod[i].isReaVahetus())
							{
								if (BHEngine.autod[i].Ytle(BHEngine.HELI_POLLERVIUVIU_ID,5000))
								{
									BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_POLLERVIUVIU_ID,getVolumeMono(fVaheAutodel,7));
								}
								
							}
						}
						
						if (iRidaBMW == iRidaMina && fVaheAutodel > 1.0f)
						{
								BHEngine.autod[i].setSoidaOtse(20);
								doAutoStopSystem(i,fVaheAutodel);
						}
						
						// Pursuit branch: the police car is ahead of the player by more than 5 and
						// is still going faster than 70% of the player's speed. It then either
						// steers into the player's lane or starts the stop system.
						if (BHEngine.autod[i].bPidurdab == false && BHEngine.autod[i].get_Z() > BHEngine.AutoX && BHEngine.autod[i].get_Z() - BHEngine.AutoZ  > 5
								&& BHEngine.autod[i].get_Kiirus() > (BHEngine.AutoKiirus*0.7f))
						{
							if (iRidaBMW != iRidaMina)
							{
								doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);
							}
							else
							{
								doAutoStopSystem(i,fVaheAutodel);
							}
						}
						else
						{
							// The ticket step starts only when the police car is 1 to 4 units
							// ahead of the player and less than 2 units away sideways. The player
							// must also be slower than four times the ticket speed. iTrahvStatus 3
							// ends the chase and lets the police car drive off.
							if (BHEngine.autod[i].get_Z() - BHEngine.AutoZ  < 4 &&  BHEngine.autod[i].get_Z() >  BHEngine.AutoZ + 1 && Math.abs(BHEngine.autod[i].get_X()- BHEngine.AutoX) < 2.0f)
							{
								if (BHEngine.AutoKiirus < BHEngine.fTrahviSaamiseKiirus*4 )
								{

									if (BHEngine.iTrahvStatus == 0 )
									{
										if (BHEngine.autod[i].bCrashed == false && BHEngine.minuAuto.bCrashed == false)
										{
											BHEngine.autod[i].setPidurdamine(30,false);
											if (BHEngine.bDebugMode == true)
											{
												System.out.println("M59 trahvikvitung");
											}
											itrahvSammeTeha = 1;
										}
									}
									else
									{
										if (BHEngine.iTrahvStatus == 3)
										{
											bAlarmPeal = false;
											BHEngine.autod[i].setPidurdamineValja();
											BHEngine.autod[i].setKiirendamine(90,28);
								 		}
									}
								}
							}
						}
						 
						
						// This is the same 3.6 gap threshold used after a lane change is done
						// below. Beyond it, the police car keeps steering toward the player's lane
						// rather than stopping.
						if (fVaheAutodel > 3.6f)
						{
							if (iRidaBMW !=  iRidaMina)
							{
								infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoX);
								// The first argument here is 60, a fixed value, whereas the other
								// calls pass the car index i.
								doAutoTurnToMyLine(60,fVaheAutodel,iRidaBMW, iRidaMina);	
										
							}
						}
						else
						{
						
							if (BHEngine.autod[i].get_Z() > BHEngine.AutoZ) //kui meist ees
							{
								if (iRidaBMW  == iRidaMina)
								{
									if (fVaheAutodel < 4 && BHEngine.AutoKiirus > BHEngine.autod[i].get_Kiirus() * 1.2f)
									{
										BHEngine.autod[i].setSoidaOtse(20);
										doAutoStopSystem(i,fVaheAutodel);
									}
									else
									{
										BHEngine.autod[i].setSoidaOtse(20);
										doAutoStopSystem(i,fVaheAutodel);
										if (BHEngine.autod[i].Ytle(BHEngine.HELI_POLLERSTOP_ID,3000))
										{
											BHEngine.autod[i].doHELI_Postponed(BHEngine.HELI_POLLERSTOP_ID,getVolumeMono(fVaheAutodel,7));
											if (BHEngine.bLogisse) System.out.println("N100 viuSTOP 2");
										}
									}
								}
								else
								{
									if (iRidaBMW  > 2  )
									{
									
										if (fVaheAutodel > 5)
										{
											doAutoTurnToMyLine(60,fVaheAutodel,iRidaBMW, iRidaMina);
										}
										else
										{
												BHEngine.autod[i].setKiirendamine(10,31);
										}
										
									}
									else
									{
									
										if (iRidaBMW  != iRidaMina  )
										{
										
											if (fVaheAutodel > 5)
											{
												doAutoTurnToMyLine(80,fVaheAutodel,iRidaBMW, iRidaMina);
											}
											else
											{
													BHEngine.autod[i].setKiirendamine(10,33);
											}
											
										}
										else
										{
													if (iRidaBMW  == iRidaMina)
													{
														doAutoStopSystem(i,fVaheAutodel);
													}
													else
													{
														doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW, iRidaMina);
													}
										}
									}
								}
							}
							else
							{
								iMoodaSRida = getMoodaSoiduRida();
								
								//Võtame mööda
								if (iRidaBMW != iMoodaSRida )
								{
									// The overtaking lane change is skipped in the tunnel unless
									// the target lane is 0 or 1. The same tunnel rule guards the
									// setReaVahetus calls further down.
									if (iMoodaSRida<= 1 || ( BHEngine.bTunnel == false && bTunnel == false ))
									{
										BHEngine.autod[i].setReaVahetus(45,1,getMoodaSoiduRida(), BHEngine.AutoKiirus);
									}
								}
									
								doReguleeriMooduvaBMWKiirus(i);
							}

						}
					}
					

					if (BHEngine.autod[i].bReaVahetusTehtud == true)
					{
								if (fVaheAutodel > 3.6f)
								{
									
									iRidaBMW = BHEngine.autod[i].getRidaArvatavMinuRida();
									iRidaMina = BHEngine.minuAuto.getRidaArvatavMinuRida();
									if (iRidaBMW != iRidaMina)
									{
										infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoX);
										doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
									}
									else
									{
										BHEngine.autod[i].setSoidaOtse(20);
										doAutoStopSystem(i,fVaheAutodel);
									}
								}
								else
								{
									if (BHEngine.autod[i].get_Z() < BHEngine.AutoZ )
									{
										
										float fTest3 = getVahePolitseiMinuAuto(BHEngine.autod[i].get_Z(),BHEngine.AutoZ);

										if (fTest3 > 2.0f )
										{
											iRidaBMW = BHEngine.autod[i].getRidaArvatavMinuRida();
											iRidaMina = BHEngine.minuAuto.getRidaArvatavMinuRida();
											
											iMoodaSRida = getMoodaSoiduRida();
											doReguleeriMooduvaBMWKiirus(i);
											
											if (iSuund2 == iRidaMina)
											{
												if (BHEngine.autod[i].bOtse == true)
												{
													BHEngine.autod[i].setOTseSoitTyhistada();
												}
												
												
												if ((BHEngine.bTunnel == false || iMoodaSRida <= 1))
												{
													BHEngine.autod[i].setReaVahetus(60,1,iMoodaSRida, BHEngine.AutoKiirus);
												}
											}
											else
											{
												infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoZ)	;
											}
										}
										else
										{
											BHEngine.autod[i].setKiirendamine(20,41);
											doReguleeriMooduvaBMWKiirus(i);
										}
									}
									else
									{
										infoVahe(i,BHEngine.autod[i].get_Z(),BHEngine.AutoZ);
										
										if (iRidaBMW == iRidaMina)
										{
											doAutoStopSystem(i,fVaheAutodel);
										}
										else
										{
											doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
										}
									}
								}
							
							// A police car slower than 90% of the player's speed either stops or
							// turns in when it is ahead. When it is behind, it changes lanes to
							// pass. A non-police car accelerates instead.
							if (BHEngine.autod[i].get_Kiirus() < BHEngine.AutoKiirus*0.9f )
							{
								if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true)
								{
									if (BHEngine.autod[i].get_Z() > BHEngine.AutoZ)
									{
										if (iRidaBMW == iRidaMina)
										{
											doAutoStopSystem(i,fVaheAutodel);
										}
										else
										{
											doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
										}
									}
									else
									{
										BHEngine.autod[i].setReaVahetus(40,iRidaBMW,getMoodaSoiduRida(), BHEngine.AutoKiirus);
									}
								}
								else
								{
									BHEngine.autod[i].setKiirendamine(30,43);
								}

							}
							
							
							if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].get_X() < 0 && BHEngine.autod[i].get_Z() > BHEngine.minuAuto.get_Z() + 2  && BHEngine.minuAuto.get_X() < 0 && BHEngine.minuAuto.get_X() > -1 )
							{
								if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
								{
									BHEngine.autod[i].setPidurdamine(60,false);
								}
							}
							 
							
					}
					
					
					if (BHEngine.autod[i].bKiirendusLoppes == true)
					{
						
						if (BHEngine.autod[i].get_Z() < -15 && iRidaBMW == iRidaMina)
						{
							BHEngine.autod[i].setKiirendamine(60,45);
						}
							
						if (iRidaBMW != iRidaMina)
						{
							if (fVaheAutodel > 3.0f)
							{
								doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
							}
							else
							{
								BHEngine.autod[i].setKiirendamine(60,49);
							
							}

						}
					}
				}
				
				
				if (iTest > -1 && iTest != i && BHEngine.autod[i].bReaVahetusSees == false)
				{
					ridaVaba = bKasRidaVaba(i,iEesAuto);
					// When the car ahead is the player, the free-lane result is thrown away. This
					// makes the car follow the no-free-lane branch.
					if (iTest == 99)
					{
						ridaVaba = -1;
					}
					
					if (ridaVaba == -1)
					{
						if (BHEngine.autod[i].getAutoID() == 7)
						{
							BHEngine.autod[i].bIsPolice();
						}
						
						if (iEesAuto != 1 && (iEesAuto != 2 || iTest == -1))
						{
							BHEngine.autod[i].getAutoID();
							if (iEesAuto != 0 && (iEesAuto != 3 || BHEngine.autod[i].bReaVahetusSees || BHEngine.autod[i].bCrashed))
							{
								BHEngine.autod[i].getAutoID();
							}
							else
							{
								BHEngine.autod[i].bIsPolice();
								if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
								{
									BHEngine.autod[i].setReaVahetus(96,iSuund2,iEesAuto,BHEngine.autod[i].get_Kiirus());
								}
							}
						}
						else if (iMinuAutoRida() == iEesAuto)
						{
							if (iTest == 99)
							{
								BHEngine.autod[i].getAutoID();
							}
							
							if (Math.abs(BHEngine.AutoZ - BHEngine.autod[i].get_Z()) > BHEngine.AutodeZPikivaheMin)
							{
								if (iTest != 99)
								{
									BHEngine.autod[i].bIsPolice();
									BHEngine.autod[i].setReaVahetus(60,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus()*0.9f);
								}
								else if (!BHEngine.bTunnel)
								{
									if (BHEngine.autod[i].autoTyyp == 7)
									{
										BHEngine.autod[i].get_Z();
									}
									BHEngine.autod[i].bIsPolice();
									BHEngine.autod[i].setReaVahetus(62,iSuund2,iEesAuto,BHEngine.AutoKiirus*0.9f);
								}
								else
								{
									BHEngine.autod[i].bIsPolitseiTyypiAuto();
									BHEngine.autod[i].setPidurdamine(60,true);
									BHEngine.autod[i].doOtseSoit();
								}
							}
						}
						else if (iTest != 99)
						{
							if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
							{
								if (BHEngine.autod[i].getiSuundOrigin() > 1)
								{
									if (iEesAuto == 3)
									{
										BHEngine.autod[i].setReaVahetus(70,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus());
									}
									else if (!BHEngine.bYherealine)
									{
										BHEngine.autod[i].setReaVahetus(40,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus()*0.9f);
									}
								}
								else if (!BHEngine.bYherealine)
								{
									BHEngine.autod[i].setReaVahetus(60,iSuund2,iEesAuto,BHEngine.autod[iTest].get_Kiirus());
								}
							}
						}
						else if (BHEngine.autod[i].get_Kiirus() < BHEngine.AutoKiirus)
						{
							if (BHEngine.autod[i].getAutoID() == 7)
							{
								BHEngine.autod[i].setKiirendamine(30,52);
							}
							if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
							{
								BHEngine.autod[i].setReaVahetus(84,iSuund2,iEesAuto,BHEngine.AutoKiirus*1.5f);
							}
							BHEngine.autod[i].bIsPolice();
						}
						else
						{
							BHEngine.autod[i].getAutoID();
							if (BHEngine.autod[i].bAlarmSees)
							{
								if (BHEngine.autod[i].get_Z() < BHEngine.minuAuto.get_Z() && BHEngine.AutoX < 0 && !BHEngine.autod[i].isReaVahetus() && BHEngine.autod[i].get_X() < 0.2f)
								{
									BHEngine.autod[i].isReaVahetus();
									if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
									{
										BHEngine.autod[i].setReaVahetus(60,1,iEesAuto,BHEngine.AutoKiirus);
									}
								}
							}
							else if (iEesAuto <= 1 || !BHEngine.bTunnel || !BHEngine.autod[i].bIsPolitseiTyypiAuto())
							{
								BHEngine.autod[i].setReaVahetus(46,iSuund2,iEesAuto,BHEngine.AutoKiirus*0.8f);
							}
						}
					}
					else
					{
						if (iTest == 99)
						{
							BHEngine.autod[i].getAutoID();
						}
						BHEngine.autod[i].setPidurdamine(30,true);
						// A police car that is blocked by another car and has a free lane can move
						// to lane 2, but only outside the tunnel.
						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() && iTest != -1 && iTest != 99 && ridaVaba != -1 && !bTunnel && !BHEngine.bTunnel)
						{
							BHEngine.autod[i].setReaVahetus(70,iRidaBMW,2,0.04f);
						}
					}
				}
				else if (BHEngine.autod[i].getAutoID() == 7 && BHEngine.autod[i].get_Z() < BHEngine.AutoZ && BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].getTargetSuund() == 1 && BHEngine.autod[i].bReaVahetusSees == true)
				{
					BHEngine.autod[i].bIsPolice();
					BHEngine.autod[i].setReavahetusValja();
				}
				
			}
			catch (Exception e)
			{
				//Vigase auto ülejäänud kontroll jääb selles tsüklis vahele
			}
			

			// This uses iTest from this iteration. If the outer catch fired before iTest was
			// assigned, the previous car's value is used instead.
			if (iTest > -1 && iTest != i  && iTest != 99)
			{
				try
				{
					if (BHEngine.autod[i].bPidurdab == false)
					{
						BHEngine.autod[i].bIsPolitseiTyypiAuto();
						BHEngine.autod[i].setPidurdamine(60,true);
					}
				}
				catch (Exception e)
				{
				}
				
				if (BHEngine.autod[i].bVisible() == true)
				{
					if (iTest != 99)
					{
						calculateAutodeCrashid(i, iTest);
					}
				}
			}
			else if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].z > BHEngine.AutoZ + 0.7f && BHEngine.autod[i].z < 10  &&  BHEngine.autod[i].get_X() < 0)
			{
				ridaVaba = bKasRidaVaba(i,0);
				if (ridaVaba == -1 )
				{
					if (BHEngine.autod[i].bAlarmSees == false)
					{
						BHEngine.autod[i].setReaVahetus(57,1,0,BHEngine.autod[i].getMaxKiirus());
					}
				}
				else
				{
					if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
					{
						BHEngine.autod[i].setSoidaOtse(30);
					}
					else
					{
						if (BHEngine.autod[i].bIsPolitseiTyypiAuto() == true && bAlarmPeal == false)
						{
							BHEngine.autod[i].setSoidaOtse(30);
						}
					}
				}
			}
			else
			{
				ridaVaba = -1;
			}
			
			
			if (BHEngine.autod[i].bReaVahetusSees == false)
			{
				if ( iSuund2 == 2 && ridaVaba == -1)
				{
					BHEngine.autod[i].bIsPolice();
					if ( BHEngine.bTunnel == false || BHEngine.autod[i].bIsPolitseiTyypiAuto() == false)
					{
						BHEngine.autod[i].setReaVahetus(85,iSuund2,3,BHEngine.autod[i].getMaxKiirus());
					}
				}
				
				BHEngine.autod[i].doKorrigeeriKiirust();
			}
			
			if (BHEngine.autod[i].bOhtlik == true) setOhtlikAuto(i);
			else tyhistaOhtlikAuto(i);
			
			//Ohtlike autode kokkupõrke kontroll
			for (int ii = 0; ii < iOhtlikAuto.length; ii++)
			{
				int iOhtlik = iOhtlikAuto[ii];
				// Danger cars are checked against cars whose origin lane is above 1 and that are
				// at z > -1. iCalculatesStatus is reset to -1 before each check, so a result can
				// be told apart from a default value.
				if (iOhtlik != -1 && i != iOhtlik && BHEngine.autod[i].getiSuundOrigin() > 1 && BHEngine.autod[i].get_Z() > -1)
				{
					BHEngine.iCalculatesStatus = -1;
					calculateAutodeCrashid(i, iOhtlikAuto[ii]);
				}
			}
			
			
			//Kõigi nähtavate autode omavaheline kokkupõrke kontroll
			for (int j = 0; j < BHEngine.autosidPraegu; j++)
			{
				int iSIDfail1 = BHEngine.autod[j].getAutoID();
				float fTestX1E = BHEngine.autod[j].get_Z();
				float fTestX1X = BHEngine.autod[j].get_X();
				float fTestX1K = Math.abs(BHEngine.autod[j].get_Kiirus());

				// This is a pairwise scan over all cars, run inside the per-car loop, so the cost
				// grows with the cube of the car count each frame. It skips pairs where both cars
				// are nearly stopped (0.03), cars outside the z window, and pairs already sharing
				// a crash ID. If both IDs are -1, the pair is still checked.
				if ( BHEngine.autod[j].bVisible()  && fTestX1E < 50 && fTestX1E > 2)
				{
					for (int k = 0; k < BHEngine.autosidPraegu; k++)
					{
						if (j != k)
						{
							int iSIDfail2 = BHEngine.autod[k].getiCrashiaID();
							float fKiirus2 = Math.abs(BHEngine.autod[k].get_Kiirus());
							float fTestX2E = BHEngine.autod[k].get_Z();
							float fTestX2X = BHEngine.autod[k].get_X();
							
							if (BHEngine.autod[k].bVisible() && (fTestX1K  > 0.03f || fKiirus2 > 0.03f)  && ((fTestX2E > 2 && fTestX2E < 60))
									&& (iSIDfail1 != iSIDfail2 || iSIDfail1 == -1 && iSIDfail2 == -1)
									&& (( Math.abs(fTestX1E  - fTestX2E) < BHEngine.AutodeZPikivaheMin) && (Math.abs(fTestX2X - fTestX1X) < 1.2f)))
							{
								BHEngine.iCalculatesStatus = -1;
								if (BHEngine.autod[j].bCrashed == false || BHEngine.autod[k].bCrashed == false)
								{
									calculateAutodeCrashid(j, k);
								}
								// Only a pair that includes car ID 7 is reported after a crash
								// calculation. The status is then reset so the next pair starts
								// clean.
								if (BHEngine.iCalculatesStatus != -1)
								{
									if (BHEngine.autod[k].getAutoID() == 7 || BHEngine.autod[j].getAutoID() == 7 )
									{
										infoAutod(j,k);
									}
									
								}	
								
								BHEngine.iCalculatesStatus = -1;
							}
						}
					}
				}
			}
			
			
			// A car that has left its own lane is sent back to its origin lane. A police car
			// without an alarm that is more than 7 ahead is also sent back. A police car with its
			// alarm on steers toward the player instead. Car ID 7 skips the forced-straight and
			// return handling.
			if (!BHEngine.autod[i].bKasOmaReas())
			{
				if (BHEngine.autod[i].getSuund() == 1 && BHEngine.autod[i].bIsPolitseiTyypiAuto() && BHEngine.autod[i].get_Z() - BHEngine.AutoZ > 7)
				{
					if (BHEngine.autod[i].bAlarmSees)
					{
						doAutoTurnToMyLine(i,fVaheAutodel,iRidaBMW,iRidaMina);
					}
					else
					{
						BHEngine.autod[i].setReaVahetus(194,1,BHEngine.autod[i].getiSuundOrigin(),BHEngine.autod[i].get_Kiirus());
					}
				}
				
				if (BHEngine.autod[i].getAutoID() != 7)
				{
					if (BHEngine.autod[i].iOtseSoita > 0)
					{
						BHEngine.autod[i].setKiirendamine(240,53);
						if (BHEngine.autod[i].iOtseSoita > 0)
						{
							BHEngine.autod[i].setSoidaOtse(BHEngine.autod[i].iOtseSoita);
						}
					}
					else if (!BHEngine.autod[i].bOtse && !BHEngine.autod[i].bReaVahetusSees)
					{
						BHEngine.autod[i].setReaVahetus(194,1,BHEngine.autod[i].getiSuundOrigin(),BHEngine.autod[i].get_Kiirus());
					}
				}
			}
			
			lcdInfoAuto(i);
		}
	}
}
