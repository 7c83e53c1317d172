/*
 * Downloads a URL's body as text on a background thread via HTTP GET and joins the lines with no
 * separator. bIsRunning turns true only inside doInBackground, so a poller that checks right after
 * execute may still see it false. Non-200 responses other than 408 leave the stream null without
 * logging.
 */
package TalneNix;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class LaeHTTPStream extends AsyncTask<String, Void, String>
{
    private String sPiltUrl;
    private String sPath;
    private int iconTimeOut;
    /**
     * True from the start of doInBackground until onPostExecute.
     */
    private Boolean bIsRunning = false;	
    private Boolean bSuccess = true;

    public boolean isSuccessFul() 
    { return bSuccess; }

    public boolean isRunning()
    { return bIsRunning; }

    public String getResultString()
    { return this.sPiltUrl; }
    
	public LaeHTTPStream (String piltUrl, int iTimeOut)
    {
    	sPiltUrl = piltUrl;
    	iconTimeOut = iTimeOut;
    }
	
	/**
	 * Only calls the base method, so the running flag is not set here.
	 */
	protected void onPreExecute() 
    {
        super.onPreExecute();
		       }		
    
    @Override
    protected void onPostExecute (String result)   // runs after doInBackground
    {
    	bIsRunning = false;
    	sPiltUrl = result;
    	System.out.println ("M02 string oli:" + sPiltUrl);
    }

	@Override
    protected String doInBackground(String... args) 
    {
		bIsRunning = true;
        return args.length > 0? this.downloadFile (args[0]) : null;
    }
	
	private String downloadFile(String fileUrl)
    {
		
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
		   	    	// Lines are joined with no separator, so a body of "a" and "b" on two lines
		   	    	// gives "ab".
		   	    	sb.append(line);
		   	    }
		   	    iStream.close();
		   	    bSuccess = true;
	   		}
		   	   else
		   	   {
		   		   bSuccess = false;
		   		   System.out.println("M02 stream oli null");
		   	   }

	   	} 
	   	catch(IOException e)
	   	{
	   		bSuccess = false;
	   		e.printStackTrace();
	   	}
	   	
		System.out.println("M02 result:");
		// Partial text is returned even when reading failed; bSuccess tells which case it is.
		return sb.toString();
		
    }
	
	/**
	 * Returns the body stream only for HTTP 200 and null for any other code, logging only a 408
	 * timeout.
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
				System.out.println("M02 timeout ju");
			}
        }
		catch (Exception ex)
		{
 			bSuccess = false;
			System.out.println("M02 laeFile prob:" + ex.getMessage());
			ex.printStackTrace();
		}	
		
        return iiStream;
    }
}
