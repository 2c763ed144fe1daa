/*
 * Picker screen whose "pos" extra chooses what the grid shows: 0 shows font entries, 1 shows crown
 * thumbnails. For fonts the adapter lists the "fontfile" assets and a tap records a color; for
 * crowns it lists "crown/thumb" and a tap records the asset name. Either listener closes the
 * screen with RESULT_OK for MyStickerActivity to read.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TattooGridActivity extends Activity {
  
	GridView gridView;
	String []thumbNames;
	int position;
	String category;
	Boolean isFontMode;
	ImageButton backButton;
	TextView titleView;
	String []fontFiles;
	
	private void bindViews()
	{
		gridView=(GridView)findViewById(R.id.tattooGrid);
		backButton=(ImageButton)findViewById(R.id.btnBack);
		titleView=(TextView)findViewById(R.id.txt_title);
		backButton.setOnClickListener(new TattooBackClickListener(TattooGridActivity.this));
	}
	/**
	 * Lists file names directly under the given assets folder.
	 */
	private String[] listAssets(String folder) throws IOException
	  {
	    return getAssets().list(folder);
	  }
	/**
	 * Lists thumbnail names under "<folder>/thumb".
	 */
	private String[] listThumbs(String folder)
	    throws IOException
	  {
	    return getAssets().list(folder + "/thumb");
	  }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override    
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_crown_grid);

        try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}
       
        // A missing extra defaults to 0, the font grid.
        position=this.getIntent().getIntExtra("pos", 0);
        
        bindViews();
       
         
        try {
			// Listed in both modes, though only the font grid uses it.
			fontFiles=listAssets("fontfile");
		} catch (IOException e) {
			e.printStackTrace();
		}
        try {
        	// "pos" must be 0 or 1: any other value leaves isFontMode null, and unboxing it in the
        	// if below throws NullPointerException.
        	switch (position) {
			case 0:
				isFontMode=true;
				category="font";
				titleView.setText("Font");
				// Font thumbnails are listed but the font grid's adapter is built from fontFiles.
				thumbNames=listThumbs("font");
				break;
			case 1:
				isFontMode=false;
				category="crown";
				titleView.setText("Crowns");
				thumbNames=listThumbs("crown");
				break;
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        if(isFontMode)
        {
        	FontAdapter thumbAdapter=new FontAdapter(getApplicationContext(),new ArrayList<String>(Arrays.asList(fontFiles)));
            gridView.setAdapter(thumbAdapter);
            gridView.setOnItemClickListener(new FontGridClickListener(TattooGridActivity.this));
        }
        else
        {
        CrownGridAdapter thumbAdapter=new CrownGridAdapter(getApplicationContext(),new ArrayList<String>(Arrays.asList(thumbNames)),category);
        gridView.setAdapter(thumbAdapter);
        gridView.setOnItemClickListener(new CrownGridClickListener(TattooGridActivity.this));
        }
	}
   
}
