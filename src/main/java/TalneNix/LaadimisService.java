/*
 * A started service that downloads the text at a URL given in its intent and announces the result
 * by broadcast. onStartCommand reads the extras, then on a new thread starts a LaeFile task and
 * polls it every 100 ms until it is neither running nor cancelled. It then sends the broadcast
 * action iBroadCastCount times, each after waiting lTimeOut ms, carrying the result string and a
 * success flag, and finally stops itself.
 */
package TalneNix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LaadimisService extends Service 
{
private boolean isRunning = false;	
private LaeFile loadFile;

public String sUrl = null;
public String sPath = null;
public int iBroadCastCount = 0;
private String sBroadCast = "";
private boolean bFailure = false;
public int iconTimeOut;
public int lTimeOut;


@Override
    public IBinder onBind(Intent intent) 
{
        return null;
}

@Override
    public void onCreate() 
{
        isRunning = true;	                 
       
}
@Override
    public int onStartCommand(Intent intent, int flags, int startId) 
{

		try
		{		
			// A null intent throws here and sets bFailure; the defaults are 1 broadcast, a 500 ms
			// delay between broadcasts and a 500 ms connect timeout.
			sUrl = intent.getStringExtra("url");
			sBroadCast = intent.getStringExtra("broadcast");
			iBroadCastCount = intent.getIntExtra("broadcastcount", 1);
			lTimeOut = intent.getIntExtra("timeout", 500);
			iconTimeOut = intent.getIntExtra("contimeout", 500);
		
			System.out.println("MK335 LaadimisService Laadimis service sai URL-i: " + sUrl);
			if (sPath==null){sPath = "/";} //teeb et root   
		}
		catch(Exception e)
		{
			System.out.println("MK335 LaadimisServiceservice ei saand parameetreid:" + e.getMessage());
			bFailure = true;
			e.printStackTrace();
		}
	
		if((sUrl == null)||(bFailure))	
		{
			System.out.println("G13 LaadimisService sUrl tuli NULL ju ja failure="+bFailure);		
		}
		else
		{
		
		// The connect timeout is in milliseconds.
		loadFile = new LaeFile (sUrl, iconTimeOut);
		
		new Thread (new Runnable() 
		{
		    public void run()
		    {

		    if(!loadFile.isRunning()) 
		    {
	            try 
	            {
	            	 loadFile.execute (sUrl); //start threadi
	            }
		        catch (Exception e) 
		        {
		        	System.out.println ("MK335 err Laadimisserv " + e.getLocalizedMessage() );
				}
		    }
		    
		    // The loop always sleeps at least once, then keeps waiting while the task reports
		    // running or cancelled.
		    do
            { 
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

            }
		    while(loadFile.isRunning() || loadFile.isCancelled() );
			
			System.out.println ("G13 Service l\u00f5petas, saadab broadcasti timeout:" + lTimeOut + " pohjus isRunning:" + loadFile.isRunning() + " isCancelled:" + loadFile.isCancelled());
			
			Intent intent = new Intent();
            intent.setAction (sBroadCast); /* a static string that identifies your broadcast*/ 
            intent.putExtra("strResult", loadFile.getResultString()); /* I have included a string message to broadcast for next Activity*/ 
			// success is true only when the download succeeded and the task was not cancelled.
			intent.putExtra("success", (loadFile.isSuccessFul() && !loadFile.isCancelled())); 

			
	        
			// With a count of 3 and a timeout of 500, broadcasts go out about 0.5, 1.0 and 1.5 s
			// after the download ends; an interrupted sleep skips that broadcast.
			for (int b=0; b < iBroadCastCount; b++)
			{
				
	            try {
					Thread.sleep(lTimeOut);
					LaadimisService.this.sendBroadcast (intent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				System.out.println("G13 LaadimisService sendBroadCast :" + b);
			}
			
			
			LaadimisService.this.stopSelf();
		    }
		}).start();
		}      
        // The service is not restarted if the system kills it.
        return START_NOT_STICKY;
}

@Override
    public void onDestroy() 
{
        isRunning = false;
        System.out.println("MK335 LaadimisServe onDestroy()");
  }        
}
