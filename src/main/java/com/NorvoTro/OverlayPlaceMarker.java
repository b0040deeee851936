/*
 * Holds map markers in a list that ItemizedOverlay reads through size and createItem. Tapping a
 * marker opens a dialog titled with the item's title and snippet and showing the item's index.
 */
package com.NorvoTro;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class OverlayPlaceMarker extends ItemizedOverlay
{
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private Context mContext;
	
	public OverlayPlaceMarker(Drawable defaultMarker)
	{
		// boundCenterBottom sets the drawable's bounds so the bottom centre of the marker sits on
		// the item's point.
		super(boundCenterBottom(defaultMarker));
	}
	

	public OverlayPlaceMarker(Drawable defaultMarker,Context context)
	{
		super(boundCenterBottom(defaultMarker));
		
		mContext = context;
		
		Toast.makeText(context, "sup",Toast.LENGTH_SHORT);
	}
	

	@Override
	protected OverlayItem createItem(int i)
	{
		return mOverlays.get(i);
	}

	@Override
	public int size()
	{
		return mOverlays.size();
	}
	
	public void addOverlay(OverlayItem overlay)
	{
	     mOverlays.add(overlay);
	     // populate makes ItemizedOverlay re-read size and createItem, so it must follow every
	     // change to the list.
	     populate();
	}
	
	
	/**
	 * Builds the dialog from mContext, which only the two-argument constructor sets. Returning
	 * true marks the tap as handled.
	 */
	@Override 
	protected boolean onTap(int index) 
	{
	  OverlayItem item = mOverlays.get(index);
	  AlertDialog AlertwithQuestion;	     
	  AlertwithQuestion = new AlertDialog.Builder(mContext).create();  
	  AlertwithQuestion.setTitle(item.getTitle() + " " + item.getSnippet());      
	  AlertwithQuestion.setMessage("Index #: " + String.valueOf(index));  	
	  AlertwithQuestion.show();
	  return true;
	} 
}
