package com.NorvoTro;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Cycles an ImageView through a list of drawables on a timer, either looping or playing forward
 * then backward.
 */
public class Sprite
{
	  private Handler handler = new Handler();   
	  private Timer t = new Timer();
	  private TimerTask scanTask;
	  private ArrayList<Drawable> aliUniversal = null;
	  private Integer iUniversal;
	  private ImageView ivUniversal;
	  private Boolean doesReverse = false;
	  //use to multiply by -1 and reverse the incrementation of the counter in the image browser arraylist
	  //1 for play forwards, -1 for reversed
	  private Integer Multiplier = 1;
	  
	  //array of drawables that will be cycled through
	  public Sprite(ArrayList<Drawable> ali, ImageView iv)
	  {
		  aliUniversal = ali;
		  ivUniversal = iv;
	  }

	  public void startSprite(int IntervalInMilliseconds, boolean DoesReverse)
	  {
		  playSprite(IntervalInMilliseconds, DoesReverse);
	  }
	  public void playSprite(int IntervalInMilliseconds, boolean DoesReverse)
	  {
		  
		  // Every start restarts from frame 0 and cancels any running task first.
		  iUniversal = 0;
		  doesReverse = DoesReverse;
		  try
		  {
			  //stop if already running
			  stopScan();
		  }
		  catch(Exception e){}
		  // A 1 ms initial delay makes the first frame appear almost at once.
		  doTimerTick(1, IntervalInMilliseconds);
	  };
      public void doTimerTick(long startdelay, long interval) 
      {
		    try{
		    scanTask = new TimerTask() 
		    {
		      @Override
		      public void run() {
		        // The TimerTask runs on the timer's thread. Posting to the handler moves the view
		        // update to the thread that created the Sprite.
		        handler.post(new Runnable() 
		        {
		          public void run()
		          {
		        	  try{
			        	//past the last index: wrap around or start playing backwards
			  			if(iUniversal >= aliUniversal.size())
			  			{
			  				//if reverse setting is true
			  				if(doesReverse)
			  				{
			  					// Jumping to size-2 keeps the last frame from showing twice: with
			  					// 4 frames the order is 0,1,2,3,2,1,0,1,...
			  					iUniversal = aliUniversal.size() - 2;
			  					//make the counter decrement into aliUniversal
			  					Multiplier = -1;
			  					
			  				}
			  				//if no doesReverse setting, simply reset iUniversal
			  				else
			  				{
			  					// Without reverse, 4 frames play 0,1,2,3,0,1,...
			  					iUniversal = 0;
			  				}
			  			}
			  			else if (iUniversal <= 0)
			  			{
			  				// Reaching frame 0 on the way back turns play forward again.
			  				Multiplier = 1;
			  				iUniversal = 0;
			  			}
			  			
			  			try
			  			{
			  				//show the current frame
			  				ivUniversal.setImageDrawable(aliUniversal.get(iUniversal));
			  				Log.d("marc","Kick " + String.valueOf(iUniversal));
			  				//multiplier will control incrementation
				  			iUniversal = iUniversal + Multiplier;
			  			}
			  			catch(Exception e)
			  			{
			  			}
		        	  }
		        	  catch(Exception e){}
			  			

		            
		          }
		        });
		      }
		    };
		    t.schedule(scanTask, startdelay, interval);
		    }
		    catch(Exception e){}
      }
      private void stopScan()
      {
    	  if (scanTask != null)
		  {
    		  scanTask.cancel();
    		  Log.d("marc", "timer canceled");
		  }
      }
      public void stopSprite()
      {
    	  stopScan();
      }    
      public void stopSprite(int index)
      {
    	  stopScan();
    	  // An index past the end shows the last frame.
    	  if(index > aliUniversal.size()-1)
    	  {
    		  index = aliUniversal.size() -1;
    	  }
    	  ivUniversal.setImageDrawable(aliUniversal.get(index));
      }
}
