/*
 * Shows a ranked list of result rows: the constructor copies the given strings into an array, and
 * getView fills the row view at each position from that copy. Views are reused through a
 * ViewHolder stored in the view's tag, so the findViewById lookups run only when a view is first
 * inflated.
 */
package games.traffic.racing.in.car;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists result rows; each row string is split on '-' into name, score, top speed and distance.
 */
public class MyPerformanceArrayAdapter extends ArrayAdapter<String> implements TextToSpeech.OnInitListener
{
	
	private final Activity context;
	/**
	 * A copy filled once at construction; later changes to the adapter's list do not reach this
	 * array.
	 */
	private final String[] listiread;	
	static class ViewHolder
	{
		public TextView Koht;
		public TextView Top1Text;
		public TextView Top2Text;
		public TextView TopMissions;		
		public TextView BottomText;
	}
   
	
	public MyPerformanceArrayAdapter(Activity context,  ArrayList<String>  lista2riread  ) 
	{
		super(context, R.layout.row, lista2riread);
		int iPikkus = 0;
		System.out.println("MyPerformanceArrayAdapter alustas") ;
		
		this.context = context;
		
		listiread = new String[lista2riread.size()];
		iPikkus = lista2riread.size();
		
		for(int i=0;i<iPikkus;i++)
		{
			listiread[i] = new String();
			listiread[i]	 = 	lista2riread.get(i);	
		}
		
		System.out.println("MyPerformanceAdapter sai massiivi t\ufffdidetud") ;
		
	}

	/**
	 * Callback for TextToSpeech initialization, left empty so the status is ignored.
	 */
	@Override
	public void onInit(int status)
	{
		
	}

	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{		
				
		ViewHolder holder;
		// Only a new view is inflated and given a holder; a recycled view already carries its
		// holder in the tag.
		if (view == null)
		{
			
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.row, null);
			holder = new ViewHolder();
			holder.Koht= (TextView) view.findViewById(R.id.topkohttext);
			holder.Top1Text= (TextView) view.findViewById(R.id.top1text);
			holder.Top2Text= (TextView) view.findViewById(R.id.top2text);
			holder.TopMissions= (TextView) view.findViewById(R.id.topmissionstext);						
			holder.BottomText= (TextView) view.findViewById(R.id.bottomtext);
			view.setTag(holder);
		}

		
		holder = (ViewHolder) view.getTag();	
		
		
		// With an empty copy, the view is returned unfilled.
		if(listiread.length == 0 )
		{
			return view;
		}
		
    
		String sRow = " - - - - - ";
    	try
    	{
  		  // Falls back to the placeholder row if position is out of range; that placeholder
  		  // splits into blank fields, so the row shows blanks and a bare " km.".
  		  sRow = listiread[position];
    	}
    	catch(Exception e)
    	{
    		System.out.println("MK3371 MyPerfAdapter.getView sai errori" +  e.getLocalizedMessage());
    	}
		
		try
		{
  		
  		
		// A row with fewer than four parts throws, and the catch below leaves the views holding
		// their earlier text, possibly from a recycled row. A name containing '-' shifts every
		// later field.
		String sNimi=  sRow.split("-")[0]; 
		String sSkoor=  sRow.split("-")[1]; 
		String sKiirus = sRow.split("-")[2]; 
		String sDistance = sRow.split("-")[3]; 
		
		// A distance value of "0" shows empty; any other value gets a " km." suffix.
		if(sDistance.compareTo("0")==0)
		{
			sDistance="";
		}
		else
		{
			sDistance = sDistance + " km.";
		}
		
		holder.Top1Text.setText(sNimi);
		holder.Top2Text.setText(sSkoor);
		holder.BottomText.setText(sKiirus);
		holder.TopMissions.setText(sDistance);
	
		// Rank is the 1-based position.
		holder.Koht.setText(String.valueOf(position+1)+".");                      
	 
		}		   
	catch(Exception ex)
	{
		System.out.println("Myperformance adapteri viga");
	}	
			
			return view;
		
	}
	
	
}
