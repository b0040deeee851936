/*
 * Builds up a picture step by step from a progress percentage: gears first, then body pieces, then
 * a logo. getInstance keeps one shared instance and rebuilds it whenever a different parent view
 * is passed; building looks up the views, hides them and prepares the animations.
 * SetPercentProgress walks each whole step from the last progress to the new value through
 * RunAnimation, which starts each stage's slide-in in turn. The slide-in end listeners reveal the
 * view and, for gears, start their spin. animCount carries the stage between these methods and the
 * listeners, and reaching 100 or calling SetProgressCancel runs the finish.
 */
package com.sydenix.networkboosterfree;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class progdroid {

	/**
	 * Static, so the context, parent view and progress outlive any one instance; getInstance
	 * compares mParentView by reference to decide whether to rebuild.
	 */
	private static Context mContext=null;
	private static View mParentView=null;
	private static progdroid mInstance = null;
	/**
	 * Last percentage passed to SetPercentProgress; the next call's loop starts from here, and the
	 * constructor resets it to 0.
	 */
	private static double mCurrentProgess=0;
	/**
	 * Periods in milliseconds: one pass of the small gear spin and of the arm wave takes 1000, one
	 * pass of the big gear spin 2000.
	 */
	private static int animRotateSmallDuration=1000;
	private static int animRotateBigDuration=2000;
	AnimationSet animLogoSet=null;
	ScaleAnimation animlogoScale=null;
	RotateAnimation animRotateWave=null;
	RotateAnimation animRotateSmall=null;
	RotateAnimation animRotateBig=null;
	Drawable img=null;
	
	Animation animEye=null;
	Animation animCover=null;
		
	
	/**
	 * Target of the slide-in end listeners: whichever view RunAnimation or SetProgressCancel
	 * assigned last, not necessarily the view whose animation just ended.
	 */
	private ImageView imgCurrent=null;
	/**
	 * Stage counter: 0 before anything starts, then 1 to 11 as each stage's slide-in starts (white
	 * gear 1 through body 11), and 3000 once the finish runs. RunAnimation starts a stage only
	 * when this equals the previous stage, so each stage starts at most once and in order.
	 */
	public int animCount=0;
	/**
	 * Stages alternate between these two slides, starting with the one from the right.
	 */
	TranslateAnimation animInRight=null;
	TranslateAnimation animInLeft=null;
	private int animTranslateDuration=2000;
	
	private ImageView imgBack=null;
	private ImageView imgLeftEye=null;
	private ImageView imgRightEye=null;
	private ImageView imgLeftEyeBack=null;
	private ImageView imgRightEyeBack=null;
	private ImageView imgGearWhite=null;
	private ImageView imgGearYellow=null;
	private ImageView imgGearBlue=null;
	private ImageView imgGearRed=null;
	private ImageView imgGearGreen=null;
	private ImageView imgLogo=null;
	private ImageView imgHead=null;	
	private ImageView imgBody=null;	
	private ImageView imgLeftArm=null;	
	private ImageView imgRightArm=null;	
	private ImageView imgLeftLeg=null;	
	private ImageView imgRightLeg=null;	
		
	
	/**
	 * Protected, so other classes go through getInstance; resetting progress makes a rebuilt
	 * instance start the sequence again from 0.
	 */
	protected progdroid(Context inCtx, View ParentView) 
	{
		Log.d("progdroid", "progdroid");
		mContext = inCtx;	
		mParentView = ParentView;
		mCurrentProgess=0;
		InitilizedVariables();
    }
	
	
	/**
	 * The first call, and each call with another parent view (a new screen), builds the instance.
	 * Other calls return it and ignore their context.
	 */
	public static synchronized progdroid getInstance(Context inCtx, View ParentView) 
	{
        if (mInstance == null || mParentView != ParentView) 
		{
			Log.d("progdroid", "getInstance");
            mInstance = new progdroid(inCtx,ParentView); 
        }
        return mInstance;
    }



	/**
	 * With a null parent it only logs, leaving every view and animation field null.
	 */
	public void InitilizedVariables()
	{
		try
		{
			if (mParentView==null)
			{
				Log.d("progdroid", "InitilizedVariables:mParentView == null");
			}
			else
			{
				Log.d("progdroid", "InitilizedVariables");
				imgLogo=(ImageView) mParentView.findViewById(R.id.progdroid_logo);
				imgHead=(ImageView) mParentView.findViewById(R.id.progdroid_headcover);
				imgBody=(ImageView) mParentView.findViewById(R.id.progdroid_bodycover);
				imgLeftArm=(ImageView) mParentView.findViewById(R.id.progdroid_armleftcover);
				imgRightArm=(ImageView) mParentView.findViewById(R.id.progdroid_armrightcover);
				imgLeftLeg=(ImageView) mParentView.findViewById(R.id.progdroid_legleftcover);
				imgRightLeg=(ImageView) mParentView.findViewById(R.id.progdroid_legrightcover);
				// Every piece starts hidden; a slide-in end listener or the finish makes it
				// visible.
				imgLogo.setVisibility(View.INVISIBLE);
				imgHead.setVisibility(View.INVISIBLE);
				imgBody.setVisibility(View.INVISIBLE);
				imgLeftArm.setVisibility(View.INVISIBLE);
				imgRightArm.setVisibility(View.INVISIBLE);
				imgLeftLeg.setVisibility(View.INVISIBLE);
				imgRightLeg.setVisibility(View.INVISIBLE);
				
				imgLeftEye=(ImageView) mParentView.findViewById(R.id.progdroid_lefteye);
				imgRightEye=(ImageView) mParentView.findViewById(R.id.progdroid_rightteye);
				imgLeftEyeBack=(ImageView) mParentView.findViewById(R.id.progdroid_lefteye);
				imgRightEyeBack=(ImageView) mParentView.findViewById(R.id.progdroid_rightteye);
				imgGearWhite=(ImageView) mParentView.findViewById(R.id.progdroid_gearwhite);
				imgGearYellow=(ImageView) mParentView.findViewById(R.id.progdroid_gearyellow);
				imgGearBlue=(ImageView) mParentView.findViewById(R.id.progdroid_gearblue);
				imgGearRed=(ImageView) mParentView.findViewById(R.id.progdroid_gearred);
				imgGearGreen=(ImageView) mParentView.findViewById(R.id.progdroid_geargreen);
								
				imgGearWhite.setVisibility(View.INVISIBLE);
				imgGearYellow.setVisibility(View.INVISIBLE);
				imgGearBlue.setVisibility(View.INVISIBLE);
				imgGearRed.setVisibility(View.INVISIBLE);
				imgGearGreen.setVisibility(View.INVISIBLE);

				imgBack=(ImageView) mParentView.findViewById(R.id.progdroid_backimg);
				
				//Rotate Animations
				animRotateWave = new RotateAnimation(0, 135, 
							RotateAnimation.RELATIVE_TO_SELF, .70f, 
							RotateAnimation.RELATIVE_TO_SELF, 0f);
				animRotateWave.setInterpolator(new LinearInterpolator());
				animRotateWave.setRepeatCount(Animation.INFINITE);
				animRotateWave.setRepeatMode(Animation.REVERSE);				
				animRotateWave.setDuration(animRotateSmallDuration);
				
				
				// Continuous spin about the centre: 0 to 350 degrees in 1000 ms, then restarts at
				// 0.
				animRotateSmall = new RotateAnimation(0, 350, 
							RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				animRotateSmall.setInterpolator(new LinearInterpolator());
				animRotateSmall.setRepeatCount(Animation.INFINITE);
				animRotateSmall.setDuration(animRotateSmallDuration);
				
				
				// Same spin as animRotateSmall, but each pass takes 2000 ms.
				animRotateBig = new RotateAnimation(0, 350, 
							RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				animRotateBig.setInterpolator(new LinearInterpolator());
				animRotateBig.setRepeatCount(Animation.INFINITE);
				animRotateBig.setDuration(animRotateBigDuration);				
				
				
				
				//Eye fade
				animEye = new AlphaAnimation(1.0f, 0.0f);	        
				animEye.setDuration(800);
				animEye.setInterpolator(new LinearInterpolator());
				animEye.setRepeatCount(Animation.INFINITE);
				animEye.setRepeatMode(Animation.REVERSE);
				
				//Cover
				animCover = new AlphaAnimation(0.0f, 1.0f);	        
				animCover.setDuration(1000);
				animCover.setInterpolator(new LinearInterpolator());
				animCover.setRepeatCount(0);
				
				// Starts 800 pixels to the right of the final spot and accelerates into place over
				// 2000 ms.
				animInRight = new TranslateAnimation(800.0f, 0.0f, 0.0f , 0.0f);		        
				animInRight.setDuration(animTranslateDuration);
				animInRight.setInterpolator(new AccelerateInterpolator(1.0f));
				
				
				
				animInRight.setAnimationListener(new Animation.AnimationListener() 
				{
					public void onAnimationStart(Animation animation) 
					{
					}
					public void onAnimationRepeat(Animation animation) 
					{
					}
					public void onAnimationEnd(Animation animation) 
					{
						try
						{
							// Odd stages use this slide. Stages 1, 3 and 5 are the white, blue and
							// green gears, shown and set spinning (blue with the big spin). Stages
							// 7, 9 and 11 fall through to default and are only shown. At 3000 the
							// listener only logs.
							switch(animCount)
							{
								case 1:
									Log.d("progdroid", "SetPercentProgress: White");
									imgCurrent.setVisibility(View.VISIBLE);
									imgCurrent.clearAnimation();
									imgCurrent.startAnimation(animRotateSmall);
									break;
								case 3000:
									Log.d("progdroid", "animCount: 3000");
									break;
								case 5000:
									Log.d("progdroid", "Buttons Right Animation");
									break;
								case 3:
									Log.d("progdroid", "SetPercentProgress: Blue");
									imgCurrent.setVisibility(View.VISIBLE);
									imgCurrent.clearAnimation();
									imgCurrent.startAnimation(animRotateBig);
									break;
								
								case 5:
									Log.d("progdroid", "SetPercentProgress: Green");
									imgCurrent.setVisibility(View.VISIBLE);
									imgCurrent.clearAnimation();
									imgCurrent.startAnimation(animRotateSmall);
									break;
								
								default:
									Log.d("progdroid", "SetPercentProgress:"+String.valueOf(animCount));
									imgCurrent.setVisibility(View.VISIBLE);												
									break;
							}
						}
						catch(Exception e)
						{
						}
							
					}
				});
				
				animInLeft = new TranslateAnimation(-800.0f, 0.0f, 0.0f , 0.0f);		        
				animInLeft.setDuration(animTranslateDuration);
				animInLeft.setInterpolator(new AccelerateInterpolator(1.0f));
				
				
				animInLeft.setAnimationListener(new Animation.AnimationListener() 
				{
					public void onAnimationStart(Animation animation) 
					{
					}
					public void onAnimationRepeat(Animation animation) 
					{
					}
					public void onAnimationEnd(Animation animation) 
					{
						try
						{
							// Even stages use this slide. Stages 2 and 4 are the yellow and red
							// gears, spun small and big. Stages 6, 8 and 10 (head, left arm, left
							// leg) fall through to default and are only shown.
							switch(animCount)
							{
								case 3000:
									Log.d("progdroid", "animCount: 3000");
									break;
								case 5000:
									Log.d("progdroid", "Buttons Left Animation");
									break;
								case 2:
									Log.d("progdroid", "SetPercentProgress: Yellow");
									imgCurrent.setVisibility(View.VISIBLE);
									imgCurrent.clearAnimation();
									imgCurrent.startAnimation(animRotateSmall);
									break;
								
								case 4:
									Log.d("progdroid", "SetPercentProgress: Red");
									imgCurrent.setVisibility(View.VISIBLE);
									imgCurrent.clearAnimation();
									imgCurrent.startAnimation(animRotateBig);
									break;
								
								default:
									Log.d("progdroid", "SetPercentProgress:"+String.valueOf(animCount));
									imgCurrent.setVisibility(View.VISIBLE);							
									break;
							}
						}
						catch(Exception e)
						{
						}
							
					}
				});
				
				// The true argument makes the children share the set's interpolator. The logo
				// shrinks from five times its size to normal about its centre over 2500 ms while
				// sliding in from the right.
				animLogoSet = new AnimationSet( true );	
				animlogoScale = new ScaleAnimation(5.0f, 1.0f, 5.0f, 1.0f,
							ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
							ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				animlogoScale.setInterpolator(new LinearInterpolator());
				animlogoScale.setRepeatCount(0);
				animlogoScale.setDuration(2500);
				animLogoSet.addAnimation( animlogoScale );	
				animLogoSet.addAnimation( animInRight );	
				
				
				// The blink starts as soon as the views are found, independent of progress.
				imgLeftEye.startAnimation(animEye);				
				imgRightEye.startAnimation(animEye);
			}
		}
		catch(Exception e)
		{
			Log.d("progdroid", "InitilizedVariables:Error");
		}
		
	}


	/**
	 * Jumps to the finished picture without running the remaining stages. Each body piece not yet
	 * on screen is made visible at once, then the same finish as SetPercentProgress at 100 runs.
	 * Gears that were never revealed stay hidden.
	 */
	public void SetProgressCancel(String sInfo)
	{
		Log.d("progdroid", "SetPercentProgress: Cancel "+sInfo);
		try
		{
			animCount=4000;
			
			// isShown stays false while a piece is INVISIBLE, including one whose slide is still
			// running because its end listener has not yet made it visible.
			if (!imgHead.isShown())
			{
				Log.d("progdroid", "SetPercentProgress: isNotShown HEAD");
				imgCurrent = imgHead;
				imgCurrent.setVisibility(View.VISIBLE);
			}
			if (!imgRightArm.isShown())
			{
				imgCurrent = imgRightArm;
				imgCurrent.setVisibility(View.VISIBLE);
			}
			if (!imgLeftArm.isShown())
			{
				imgCurrent = imgLeftArm;
				imgCurrent.setVisibility(View.VISIBLE);
			}
			if (!imgRightLeg.isShown())
			{
				imgCurrent = imgRightLeg;
				imgCurrent.setVisibility(View.VISIBLE);
			}
			if (!imgLeftLeg.isShown())
			{
				imgCurrent = imgLeftLeg;
				imgCurrent.setVisibility(View.VISIBLE);
			}
			if (!imgBody.isShown())
			{
				imgCurrent = imgBody;
				imgCurrent.setVisibility(View.VISIBLE);
			}
			
			mCurrentProgess=100;
			imgBack.setVisibility(View.INVISIBLE);
			imgLeftArm.clearAnimation();
			imgLeftArm.startAnimation(animRotateWave);
			
			// The eyes keep their blink animation; only the image they show changes.
			img = mParentView.getResources().getDrawable(R.drawable.progdroid_eyeok);
			
			imgLeftEye.setImageDrawable(img);				
			imgRightEye.setImageDrawable(img);
			
			// With 3000, the logo slide's end listener only logs and does not reveal imgCurrent.
			animCount=3000;
			imgLogo.startAnimation(animLogoSet);
			imgLogo.setVisibility(View.VISIBLE);
					
		}
		catch(Exception e)
		{
			Log.d("progdroid", "SetProgressCancel:Error");			
		}

	}	
	
	
	/**
	 * Example: starting from 0, a call with 25 runs RunAnimation for 0, 1, …, 25. Step 0 starts
	 * the white gear, 1 yellow, 11 blue and 21 red; the other steps find animCount already past
	 * their stage and change only imgCurrent. A fractional start steps in fractions: from 2.5 to 5
	 * it runs 2.5, 3.5 and 4.5.
	 */
	public void SetPercentProgress(double dPct,String sInfo)
	{
		Log.d("progdroid", "SetPercentProgress: Pct"+String.valueOf(dPct)+" Info:"+sInfo);
			
	
		//int Increments
		for (double i=mCurrentProgess;i<=dPct;i+=1)
		{		
			RunAnimation(i);
		}
				
		
		mCurrentProgess=dPct;
				
			
		// Runs again on every call at or above 100, restarting the wave and the logo each time.
		if (mCurrentProgess>=100)
		{
			imgBack.setVisibility(View.INVISIBLE);
			imgLeftArm.clearAnimation();
			imgLeftArm.startAnimation(animRotateWave);
			
			img = mParentView.getResources().getDrawable(R.drawable.progdroid_eyeok);
			
			imgLeftEye.setImageDrawable(img);				
			imgRightEye.setImageDrawable(img);
			
			// Set before the logo set starts, so animInRight's end listener takes the 3000 branch
			// instead of revealing imgCurrent. The body, whose slide may still be running, is
			// revealed here.
			imgBody.setVisibility(View.VISIBLE);
			animCount=3000;
			imgLogo.startAnimation(animLogoSet);
			imgLogo.setVisibility(View.VISIBLE);
		}
		
		
	}	

	/**
	 * Maps a percentage to one stage. 0 or below is the white gear, each 10-point band up to 90 is
	 * the next piece in order, and above 90 up to 100 is the body; above 100 no branch matches.
	 */
	public void RunAnimation(double dPct)
	{
		try
		{
			// Each branch sets imgCurrent even when its stage has already run or is not yet due.
			// Only the branch whose guard matches the previous stage starts a slide.
			if (dPct<=0)
			{
				
				
				imgCurrent = imgGearWhite;
				if (animCount==0)
				{
					Log.d("progdroid", "SetPercentProgress: imgGearWhite");
					animCount=1;
					imgCurrent.startAnimation(animInRight);
				}
			}
			else if (dPct>0 && dPct<=10)
			{			
				
				imgCurrent = imgGearYellow;
				if (animCount==1)
				{
					Log.d("progdroid", "SetPercentProgress: imgGearYellow");
					animCount=2;
					imgCurrent.startAnimation(animInLeft);
				}
				
			}
			else if (dPct>10 && dPct<=20)
			{
				
				
				imgCurrent = imgGearBlue;
				if (animCount==2)
				{
					Log.d("progdroid", "SetPercentProgress: imgGearBlue");
					animCount=3;
					imgCurrent.startAnimation(animInRight);
				}
			}
			else if (dPct>20 && dPct<=30)
			{			
				imgCurrent = imgGearRed;
				if (animCount==3)
				{
					Log.d("progdroid", "SetPercentProgress: imgGearRed");
					animCount=4;
					imgCurrent.startAnimation(animInLeft);
				}
				
			}
			else if (dPct>30 && dPct<=40)
			{
				
				
				imgCurrent = imgGearGreen;
				if (animCount==4)
				{
					Log.d("progdroid", "SetPercentProgress: imgGearGreen");
					animCount=5;
					imgCurrent.startAnimation(animInRight);
				}
				
			}
			else if (dPct>40 && dPct<=50)
			{
				
				
				imgCurrent = imgHead;
				if (animCount==5)
				{
					Log.d("progdroid", "SetPercentProgress: imgHead");
					animCount=6;
					imgCurrent.startAnimation(animInLeft);
				}
				
			}
			else if (dPct>50 && dPct<=60)
			{
				
				
				imgCurrent = imgRightArm;
				if (animCount==6)
				{				
					Log.d("progdroid", "SetPercentProgress: imgRightArm");
					animCount=7;
					imgCurrent.startAnimation(animInRight);
				}
				
			}
			else if (dPct>60 && dPct<=70)
			{			
				
				
				imgCurrent = imgLeftArm;
				if (animCount==7)
				{					
					Log.d("progdroid", "SetPercentProgress: imgLeftArm");
					animCount=8;
					imgCurrent.startAnimation(animInLeft);
				}
				
			}
			else if (dPct>70 && dPct<=80)
			{
				
				
				imgCurrent = imgRightLeg;
				if (animCount==8)
				{					
					Log.d("progdroid", "SetPercentProgress: imgRightLeg");
					animCount=9;
					imgCurrent.startAnimation(animInRight);
				}
				
			}
			else if (dPct>80 && dPct<=90)
			{
				
				
				imgCurrent = imgLeftLeg;
				if (animCount==9)
				{					
					Log.d("progdroid", "SetPercentProgress: imgLeftLeg");
					animCount=10;
					imgCurrent.startAnimation(animInLeft);
				}
				
			}
			else if (dPct>80 && dPct<=100)
			{
				
				
				imgCurrent = imgBody;
				if (animCount==10)
				{					
					Log.d("progdroid", "SetPercentProgress: imgBody");
					animCount=11;
					imgCurrent.startAnimation(animInRight);
				}
				
			}
			
		}
		catch(Exception e)
		{
			Log.d("progdroid", "RunAnimation:Error");			
		}
	}

}
