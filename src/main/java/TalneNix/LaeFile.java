/*
 * Downloads a URL's body as text on a background thread via HTTP GET, joining the lines with a ';'
 * after each one. The volatile flags let another thread poll isRunning and isSuccessFul while the
 * task runs; getResultString returns the URL before the task finishes and the downloaded text
 * after.
 */
package TalneNix;

import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class LaeFile extends AsyncTask<String, Void, String>
{
    private volatile String sPiltUrl;
    private String sPath;
    private int iconTimeOut;
    /**
     * bIsRunning turns true in onPreExecute, which execute runs at once, so a poller checking right
     * after execute sees the task running until onPostExecute.
     */
    private volatile Boolean bIsRunning = false;	
    /**
     * Starts true, turns false when the download begins, and turns true again only after the whole
     * body has been read.
     */
    private volatile Boolean bSuccess = true;
    
    public boolean isSuccessFul() 
    { return bSuccess; }

    public boolean isRunning()
    { return bIsRunning; }

    public String getResultString()
    { return this.sPiltUrl; }

    
	public LaeFile (String piltUrl, int iTimeOut)
    {
    	sPiltUrl = piltUrl;
    	iconTimeOut = iTimeOut;
    }
	
	protected void onPreExecute() 
    {
        super.onPreExecute();
        bIsRunning = true;
       }		
    
    @Override
    protected void onPostExecute (String result)   // runs after doInBackground
    {
    	bIsRunning = false;
    	// The result replaces the URL, so getResultString returns the URL before the task ends
    	// and the downloaded text after.
    	sPiltUrl = result;
    	System.out.println ("M02 string oli:" + sPiltUrl);
    }

	@Override
    protected String doInBackground(String... args) 
    {
		bIsRunning = true;
        // With no arguments the result is null, and bSuccess keeps its initial true.
        return args.length > 0? this.downloadFile (args[0]) : null;
    }
	
	private String downloadFile(String fileUrl)
    {
		String soutFname = null;
		try
		{
			// The guessed file name is only logged.
			soutFname = URLUtil.guessFileName(fileUrl, null, MimeTypeMap.getFileExtensionFromUrl(fileUrl));

		}
		catch(Exception e)
		{
			bIsRunning = false;
		}
		
		System.out.println("G13 Laefile soutFname=" + soutFname);
    	
		bSuccess = false;	
	   	StringBuilder sb = new StringBuilder(100); 
	   	StringWriter wr = new StringWriter();
	   	InputStream iStream = null;
	   	
	   	try
	   	{
	   		iStream = getHttpConnection(fileUrl);
	   		if(iStream != null)
	   		{
		   	    BufferedReader reader = new BufferedReader(new InputStreamReader(iStream));
		   	    String line = null;
		   	    while ((line = reader.readLine()) != null) 
		   	    {
		   	    	// Every line gets a trailing ';', so a body of "a" and "b" on two lines gives
		   	    	// "a;b;" and an empty body gives "".
		   	    	sb.append(line + ";");
		   	    }
		   	    iStream.close();
		   	    bSuccess = true;
		   	    System.out.println("G13 Laefile stream successful");
	   		}
		   	   else
		   	   {
		   		   bSuccess = false;
		   		   System.out.println("G13 Laefile http stream oli null");
		   	   }

	   	} 
	   	catch(IOException e)
	   	{
	   		bSuccess = false;
	   		e.printStackTrace();
	   		System.out.println("G13 Laefile Stream error " + e.getMessage());
	   	}
	   	
		// Any text read before a failure is still returned, so callers must check isSuccessFul.
		return sb.toString();
		
    }
	
	/**
	 * Returns the body stream only for HTTP 200 and null otherwise. A malformed URL throws from
	 * new URL before the try and reaches the caller's catch. A non-HTTP connection fails the cast
	 * and is caught here. Only a connect timeout is set.
	 */
	private InputStream getHttpConnection(String urlString) throws IOException
    {
		InputStream iiStream = null;
		URL url = new URL (urlString);
		URLConnection connection = url.openConnection();

		try
		{
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			httpConnection.setRequestMethod("GET");
			httpConnection.setConnectTimeout (iconTimeOut);
			httpConnection.connect();

			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) 
			{
				iiStream = httpConnection.getInputStream();
			}
			else if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) 
			{
				System.out.println("G13 Laefile timeout ju");
			}
			else
			{
				System.out.println("G13 Laefile http jama:" + httpConnection.getResponseCode());
			}  
        }
		catch (Exception ex)
		{
 			bSuccess = false;
			System.out.println("G13 Laefile prob:" + ex.getMessage());
			ex.printStackTrace();
		}	
		
        return iiStream;
    }
}
