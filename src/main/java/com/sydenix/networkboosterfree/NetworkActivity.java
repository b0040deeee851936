/*
 * Runs a timed, step-by-step "boost" screen that advances a progress display, shows status text,
 * toggles the AndroidLib airplane mode helper and shows banner ads. On creation a background task
 * initialises AndroidLib, and its completion bumps a persisted launch counter. That counter either
 * starts the sequence or, on every third launch, shows a donation dialog whose "Remind Me Later"
 * button starts it instead. A Timer posts one step every 3 seconds to the UI thread through a
 * Handler, and the shared counter i picks the step. After the last step the timer stops and five
 * buttons are revealed.
 */
package com.sydenix.networkboosterfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.NorvoTro.AndroidLib;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixIABRectangleMAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkActivity extends Activity implements  
												MobclixAdViewListener, MobclixFullScreenAdViewListener {

	/**
	 * Static and assigned in onCreate from progdroid.getInstance; the timer steps use it for
	 * percent progress, the cancel text and button animations, so it must be set before the first
	 * tick.
	 */
	public static progdroid appprogdroid;

	private static String TAG = "MobclixAdvertisingView";

	MobclixIABRectangleMAdView adview;
	MobclixMMABannerXLAdView adview_banner;
	MobclixFullScreenAdView fsAdView;
	
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	final String html = "<h1>Header</h1><p>Custom HTML</p>";
	
	private TextView tv2 = null;
	private Button cancelButton = null;
	private LinearLayout layout = null;
	private Boolean isCancelled = false;
	View mainView = null;
	View mainParent = null;
	
	// AdMob Advertisement
	AdView adView = null;
	
	/**
	 * Launch count loaded and saved by UpdateUseCount, and shown in the title of CheckCount's
	 * dialog.
	 */
	int iUseCount = 0;
    
	// TIMER
	private Timer t = new Timer();
	/**
	 * Created as a field, so it is bound to the thread that builds the activity; the timer posts
	 * each step through it so that view changes run there rather than on the Timer thread.
	 */
	final Handler handler = new Handler();
	
	private TimerTask scanTask; 	
	/**
	 * Step counter for the timer sequence, read and incremented only inside runnables posted to
	 * handler; the cancel button also sets it directly to 11.
	 */
	private Integer i = 0;

	/**
	 * Opens a market search URI; any failure, such as no app handling the intent, is swallowed.
	 */
	private OnClickListener mcstealthListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			 try {
				 
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=androiddokomon"));
				startActivity(goToMarket);
				
				} catch(Exception e) { }
		}
	};

	private OnClickListener preferencesListener = new OnClickListener()
	{
		public void onClick(View v)
		{
			 try {
				 
				Intent settingsActivity = new Intent(getBaseContext(), Preferences.class);
				startActivity(settingsActivity);
				
				} catch(Exception e) { }
		}
	};

	/**
	 * Builds an AdMob banner and appends it to the mainLayout LinearLayout, storing that layout in
	 * the field that timer step 1 later hides.
	 */
	private void AdMob() {
		
    // Create the adView
    	adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID"); 

	    // Lookup the LinearLayout with the id mainLayout
	    layout = (LinearLayout)findViewById(R.id.mainLayout);
	    // Add the adView to it
	    adView.setGravity(Gravity.TOP);
	    layout.addView(adView);
	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature request has to come before setContentView, because features can't be
		// requested once content is set.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mainlayout);

		mainView = findViewById(R.id.mainLayout);

		// AdMob advertisement
		AdMob();
		
		tv2 = (TextView) findViewById(R.id.txtMessage);
		tv2.setText("Loading ...");

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		mainParent = findViewById(R.id.Parent);
		
		// Must run before the timer starts, because every step reads appprogdroid.
		appprogdroid = progdroid.getInstance(this, mainParent);
		// Assigns btn1 to btn5, which stay null until this runs, so the visibility calls below
		// must come after it.
		ControlListeners();
		findViewById(R.id.imageView1).setOnClickListener(preferencesListener);
		findViewById(R.id.progdroid_logo).setOnClickListener(mcstealthListener);
		
		btn1.setVisibility(1);
		btn2.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);
		btn4.setVisibility(View.GONE);
		btn5.setVisibility(View.GONE);		

		// Execute background task to initialize phone state
		MCAsyncTask task = new MCAsyncTask();
		// The task's onPostExecute calls UpdateUseCount, so the counter and the timer only start
		// after AndroidLib's context is assigned off the UI thread.
		task.execute("");
		
		}
	
    @Override
    public void onPause() {
        
        // Called with false each time the activity pauses.
        com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
        
        Log.d("Pat", "onPause");
        System.gc();
        
        super.onPause();

          }

    @Override
    public void onResume() {    	
        super.onResume();
        Log.d("Pat", "onResume");
		// adview_banner is first set here, so timer steps that hide, show or refresh it depend on
		// onResume having run, which Android guarantees before the activity is interactive.
		adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.advertising_banner_view);
		adview_banner.addMobclixAdViewListener(this);
		adview_banner.getAd();
		
    }
    
	/**
	 * Requests a fresh banner ad; used by steps 8 to 11 of the sequence.
	 */
	private void CallAdvertisement() {
		
		adview_banner.getAd();
		
	}
	
	/**
	 * Ensures the settings table exists, then counts its rows: an empty table means first launch
	 * (count 1), otherwise the stored USECOUNT plus one. The new value is written back before it
	 * decides what to show.
	 */
	public void UpdateUseCount() {
		
		com.NorvoTro.AndroidLib.Database_DictionaryTable_createTable(this.getApplicationContext().getPackageName(),"TBL_SETTINGS");
		
		Integer iRecordCount = Integer.valueOf(com.NorvoTro.AndroidLib.Database_QUERY_CheckRecordCount_UsingCountQuery(this.getApplicationContext().getPackageName(), "SELECT COUNT(*) as rowcount FROM TBL_SETTINGS;"));
    	if(iRecordCount < 1) {
    		iUseCount = 1;
    	} else {
    		iUseCount = Integer.valueOf(com.NorvoTro.AndroidLib.Database_DictionaryTable_getKeyData(this.getApplicationContext().getPackageName(), "TBL_SETTINGS", "USECOUNT"));
    		iUseCount = iUseCount + 1;
    	}   
    	com.NorvoTro.AndroidLib.Database_DictionaryTable_INSERTUPDATE(this.getApplicationContext().getPackageName(), "TBL_SETTINGS", "USECOUNT", String.valueOf(iUseCount));
    	    	 		
    	// Example: a stored 5 becomes 6 and 6 % 3 is 0, so the dialog shows and the sequence waits
    	// for "Remind Me Later". A stored 6 becomes 7, and the timer starts after a 1 ms delay
    	// with a 3000 ms period.
    	if (iUseCount %3 == 0) {
    		CheckCount();
    	} else {
			doTimerTick(1, 3000);
    	}

	}
	
	
	/**
	 * Shows a non-cancelable dialog; only the negative button starts the timer sequence, while the
	 * positive button opens a market details page without starting it.
	 */
	public void CheckCount(){

		AlertDialog.Builder adb = null;
		
		adb=new AlertDialog.Builder(this);
		
		try {
		
    		adb.setTitle("Network Booster\nUsed for " + String.valueOf(iUseCount) + " times")
				.setIcon(R.drawable.icon)
			    .setMessage("Hello, please consider donating for a very small fee ...")
			    .setCancelable(false)
			    .setPositiveButton("Let's do this!", new DialogInterface.OnClickListener() 
			    {public void onClick(DialogInterface dialog, int id) { 
			    	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sydenix.networkbooster"));     
 				    startActivity(i);
			    	}
			    }).setNegativeButton("Remind Me Later ...", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			   		doTimerTick(1, 3000);
			        }

			    });
			    AlertDialog alert = adb.create();
			    alert.show();		 
		
		} catch(Exception e) {

		}
		
	}
	
	
	// Volume, power, back, home, search and menu keys are passed on as an unknown key code
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		  // Each listed key is passed to the superclass as key code -1, so the base handling never
		  // sees the real key and applies no key-specific behaviour such as Back finishing the
		  // activity; other keys pass through unchanged.
		  if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP))
		  { return super.onKeyDown(-1, event); }
		  
		  else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
		  { return super.onKeyDown(-1, event); }
		  
		  else if ((keyCode == KeyEvent.KEYCODE_POWER))
		  { return super.onKeyDown(-1, event); }	
		  
	  	  else if (keyCode == KeyEvent.KEYCODE_BACK)
		  { return super.onKeyDown(-1, event); }

		  else if (keyCode == KeyEvent.KEYCODE_HOME)
		  { return super.onKeyDown(-1, event); }

		  else if (keyCode == KeyEvent.KEYCODE_SEARCH)
		  { return super.onKeyDown(-1, event); }

		  else if (keyCode == KeyEvent.KEYCODE_MENU)
		  { return super.onKeyDown(-1, event); }	
		
		  else
		  { return super.onKeyDown(keyCode, event); }

		}


	/**
	 * Sets one fullscreen flag and clears the opposite one, so the two never conflict.
	 * requestLayout then makes the view tree re-measure for the new window size.
	 */
	public void updateFullscreenStatus(boolean bUseFullscreen) {
		
		if(bUseFullscreen) {
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mainView.requestLayout();	    
	    
	}
		
	/**
	 * Schedules a repeating task whose run only posts to handler, so each step touches views on
	 * the handler's thread. Each call replaces scanTask, and stopScan cancels only the latest one.
	 */
	public void doTimerTick(long startdelay, long interval)  {   

		try {

			scanTask = new TimerTask() {   
				public void run() { 
					handler.post(new Runnable() {   
						public void run() {   
							
							double dPct;
							
							// Percent of 11 steps, e.g. i = 5 gives 5 / 11 * 100 ≈ 45.45.
							// doubleValue avoids the integer division that would make every step
							// below 11 read 0.
							dPct = (i.doubleValue() / 11 * 100);
							
							// From step 11 on, no percent is set; the final step reports through
							// SetProgressCancel instead.
							if(i < 11) { 
								appprogdroid.SetPercentProgress(dPct, String.valueOf(i)); 
								} 
							
							// Each step returns from its catch block, but finally still increments
							// i, so a step whose body throws is skipped rather than retried on the
							// next tick.
							if (i == 0) {
								try {
									
									isCancelled = false;
									getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
									tv2.setText("Application initialization ...");
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 1) {
								try {
									
									layout.setVisibility(View.GONE);	
									tv2.setText("Preparing phone ...");
							
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 2) {
								try {
									
									// Steps 2 and 5 bracket a fullscreen phase: fullscreen is
									// entered here and left at step 5.
									updateFullscreenStatus(true);
									tv2.setText("Resetting network connection ...");
							
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 3) { 
								try {

									btn1.setVisibility(View.GONE);
									adview_banner.setVisibility(View.GONE);
									

									// Step 3 is the only step that passes true to
									// AirplaneMode_Toggle; steps 4 through 11 pass false.
									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(true);
									
									tv2.setText("Calibrating phone radio signal ...");
							
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 4) {
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									tv2.setText("Activating phone radio signal ...");
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 5) {
								try {

									updateFullscreenStatus(false);
									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									tv2.setText("Acquiring signal ...");
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 6) {
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									tv2.setText("Searching for the best cell site ...");
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 7) {
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									tv2.setText("Boosting network signal ...");
									// Re-shows the banner hidden at step 3.
									adview_banner.setVisibility(1);
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 8) {
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									tv2.setText("Checking network connection ...");	
									
									CallAdvertisement();
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 9) {
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);

									tv2.setText("Optimization started ...");	
									
									CallAdvertisement();
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 10) {
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									tv2.setText("Boosting speed ...");		
									
									CallAdvertisement();
									
								} catch(Exception e)
								{
									return;
								} finally {
									i++;
								}
							} else if (i == 11) {
								// Final step, reached either by counting or by the cancel button
								// setting i to 11; isCancelled decides which closing message is
								// shown.
								try {

									com.NorvoTro.AndroidLib.AirplaneMode_Toggle(false);
									
									CallAdvertisement();

									appprogdroid.animCount = 5000;
									appprogdroid.SetProgressCancel("cancel");	
									
									btn2.startAnimation(appprogdroid.animInRight);
									btn2.setVisibility(1);
									
									btn3.startAnimation(appprogdroid.animInLeft);
									btn3.setVisibility(1);
									
									btn4.startAnimation(appprogdroid.animInRight);
									btn4.setVisibility(1);
									
									btn5.startAnimation(appprogdroid.animInLeft);
									btn5.setVisibility(1);
									
									// isCancelled is reset to false at step 0, so only a cancel
									// pressed after step 0 leads to the cancelled message.
									if(isCancelled == false) {
										tv2.setText("Fin!  Enjoy your faster phone!");
									} else {
										tv2.setText("Network Booster has cancelled.");
									}
									// Notify reads the text just set, so the notification matches
									// the closing message shown on screen.
									Notify(tv2.getText().toString());
							
								} catch(Exception e)
								{

								} finally {	
									i++;
								}		
								
								// Placed after the try block, so the timer is stopped even when
								// the step body throws.
								stopScan();
								
								System.gc();
			
							}
						}   
					});   
				}   
			};   

			// startdelay and interval are in milliseconds; callers pass 1 and 3000, so a full run
			// of 12 steps (0 to 11) takes about 33 seconds.
			t.schedule(scanTask, startdelay, interval);
			

		} catch(Exception ex) {
			
			// Reports a scheduling failure by putting the exception message in the status text.
			tv2.setText(ex.getMessage().toString());
		}
		
	}
	
	
    /**
     * The notification preference is parsed as an integer: 1 shows nothing, and 2 and 3 both show
     * a notification, differing only in the boolean flag passed to AndroidLib. Any other number
     * matches no case, and non-numeric text makes Integer.valueOf throw.
     */
    private void Notify(String notifMessage) {
        switch (Integer.valueOf(Preferences
                .getNotificationSettingValuePreference(this))) {
            case 1:
                break;
            case 2:
        		com.NorvoTro.AndroidLib.Notification_ShowNotification(R.drawable.icon, "Network Booster", notifMessage, false);
                break;
            case 3:
        		com.NorvoTro.AndroidLib.Notification_ShowNotification(R.drawable.icon, "Network Booster", notifMessage, true);
                break;
        }
    }
	
	
    /**
     * Cancels the current task and then the Timer itself, which also discards any other scheduled
     * tasks and ends its thread.
     */
    public void stopScan() { 

        if (scanTask != null) { 
             scanTask.cancel(); 
             Log.d("TIMER", "timer canceled");
        }
        t.cancel();
   }


    

	@Override
	public void onDestroy() {
		// Stops the ticks so no step is posted after the activity is destroyed.
		stopScan();
		super.onDestroy();
	}	
	
	Button btn1 = null;
	Button btn2 = null;
	Button btn3 = null;
	Button btn4 = null;
	Button btn5 = null;
	
	/**
	 * Looks up the five buttons and attaches their click handlers. btn1 cancels the sequence, btn2
	 * to btn4 open market pages or a rating/e-mail dialog, and btn5 exits the process.
	 */
	public void ControlListeners() {
	
		btn1 = (Button)findViewById(R.id.buttonCancel);
		btn1.setOnClickListener(new OnClickListener()	
		{	
			public void onClick(View view)
			{
				 try {
					 
					 btn1.setVisibility(View.GONE);	
					 isCancelled = true;
					 
					 // Jumping to 11 makes the next tick run the final step, which shows the
					 // cancelled message and stops the timer.
					 i = 11;
					 
					 } catch(Exception canceltimerror) { }   
			}
		});
		

		
		btn2 = (Button)findViewById(R.id.sydenix);
		btn2.setOnClickListener(new OnClickListener()	
		{	
			public void onClick(View view)
			{
				 try {
					 
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=sydenix"));     
					startActivity(i);
					 
					} catch(Exception cae) { }   
			}
		});
		

		btn3 = (Button)findViewById(R.id.buttonPro);
		btn3.setOnClickListener(new OnClickListener()	
		{	
			public void onClick(View view)
			{
				 try {
					 
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sydenix.networkbooster"));     
					startActivity(i);	 
					
					} catch(Exception cae) { }   
			}
		});
		
		
		btn4 = (Button)findViewById(R.id.buttonMarket);
		btn4.setOnClickListener(new OnClickListener()	
		{	
			public void onClick(View view)
			{
				AlertDialog.Builder adb = null; 
				adb=new AlertDialog.Builder(NetworkActivity.this);
				 
				 try {
					 
				    adb.setTitle("Network Booster")
				    .setMessage("Ready to give 5 star rating? " +
			    		"Thank you, that's very much appreciated.")
				    .setCancelable(false)
			    	.setPositiveButton("Let's do this!", new DialogInterface.OnClickListener() {
			    	    public void onClick(DialogInterface dialog, int id) {
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sydenix.networkboosterfree"));     
							startActivity(i);
			    	    }
			    	})			    	
			    	.setNeutralButton("Maybe later...", new DialogInterface.OnClickListener() {
			    	    public void onClick(DialogInterface dialog, int id) {
			    	    }
			    	})			    	
			    	.setNegativeButton("E-mail Me!", new DialogInterface.OnClickListener() {
			    	    public void onClick(DialogInterface dialog, int id) {
			    			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    			emailIntent.setType("text/plain");
			    			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@networkbooster.example" });
			    			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Network Booster");
			    			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			    			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			    	    }
			    	});
					    AlertDialog alert = adb.create();
				        alert.show();
					
			    	  
 					  } catch(Exception gpe) { } 
									    	
			}
		});
		
		
		btn5 = (Button)findViewById(R.id.buttonExit);
		btn5.setOnClickListener(new OnClickListener()	
		{	
			public void onClick(View view)
			{
				 try {

					 System.gc();
				     System.exit(0);
					 
					} catch(Exception cae) { }   
			}
		});		
		
	}
	

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, which matters
     * because UpdateUseCount can show a dialog and start the timer.
     */
    private class MCAsyncTask extends AsyncTask<String, Void, Void> {
    	protected void onPreExecute() {}
        protected Void doInBackground(String... args) {
        	try {
             
            	com.NorvoTro.AndroidLib.Init_AssignForeignContext(NetworkActivity.this);
   
        	} catch (Exception e) { }

			return null;
        }

        protected void onPostExecute(Void data) {
			try {
				UpdateUseCount();
	        } catch (Exception e) { }
 
        }
        
    }    
    

	   public void onSuccessfulLoad(MobclixAdView view){
		    Log.v(TAG,"The ad request was successful!");
		    
		    view.setVisibility(View.VISIBLE);
		   }
		  /**
		   * Hides a banner that failed to load, so it takes no layout space; onSuccessfulLoad
		   * makes it visible again.
		   */
		  public void onFailedLoad(MobclixAdView view, int errorId){
		    Log.v(TAG,"The ad request failed with error code: "+errorId);
		    
		    view.setVisibility(View.GONE);
		    
		   }
		  public void onAdClick(MobclixAdView view){
		    Log.v(TAG,"Ad clicked!");
		   }
		  public void onCustomAdTouchThrough(MobclixAdView view, String string){
		    Log.v(TAG,"The custom ad responded with '"+string+"' when touched!");
		   }
		  /**
		   * Returning false tells Mobclix this listener does not handle the open allocation; the
		   * code is only logged.
		   */
		  public boolean onOpenAllocationLoad(MobclixAdView view, int allocationId){
		    Log.v(TAG,"The ad request returned open allocation code: "+allocationId);
		    return false;
		   }
		  public String keywords(){
		    return "demo,mobclix";
		   }
		  public String query(){
		    return "query";
		   }


		  // FULLSCREEN
		  public void onDismissAd(MobclixFullScreenAdView view){
			    Log.v(TAG,"MobclixFullScreenAdView dismissed.");
		  }

		  public void onFailedLoad(MobclixFullScreenAdView view, int errorId){
		    Log.v(TAG,"MobclixFullScreenAdView failed to load with error code: "+errorId);
		  }

		  public void onFinishLoad(MobclixFullScreenAdView view){
		    Log.v(TAG,"MobclixFullScreenAdView loaded.");
		    Toast.makeText(this, "Full Screen Ad loaded.", 10).show();
		    
		  }

		  public void onPresentAd(MobclixFullScreenAdView view){
		    Log.v(TAG,"MobclixFullScreenAdView presented.");
		  }
		

}
