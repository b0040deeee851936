/*
 * Keeps a value as text, and as an Integer when built from one, shows it in an optional linked
 * TextView and reports changes to one listener set through setValueToListener. Each SetValue
 * overload stores the new value. Only when the value differs does it call the listener and then,
 * if asked, refresh the view.
 */
package com.NorvoTro;

import android.widget.TextView;

public class ActiveVariable 
{
	public Integer m_nBindCtrlID = -1;
	public TextView m_cTextView = null;
	public String m_sValue = "";
	public Integer m_nCaseOption = -1;
	public ActiveVariable(String sDefValue, int nCaseOption, TextView pTextView)
	{
		m_sValue = sDefValue;
		m_nCaseOption = nCaseOption;
		m_cTextView = pTextView;
		if(pTextView != null)
			m_cTextView.setText(sDefValue);
	}
	/**
	 * Case option 0 upper-cases the input, 1 lower-cases it and any other option leaves it as
	 * given. The comparison ignores case, so with "abc" stored and "ABC" given under option -1,
	 * "ABC" is stored silently: the listener is not called and the view still shows "abc".
	 */
	public void SetValue(String sNewValue, boolean bUpdateLinkedCtrl)
	{
        switch(m_nCaseOption)
        {
        case 0: 
        	sNewValue = sNewValue.toUpperCase(); 
        	break;
        case 1: 
        	sNewValue = sNewValue.toLowerCase(); 
        	break;
        default:
        	//do nothing
        }
        if (sNewValue.compareToIgnoreCase(m_sValue) != 0)
        {
        	m_sValue = sNewValue;
        	if(mOnVariableChangeListener != null)
        	{
        		mOnVariableChangeListener.onVariableChanged(m_sValue);       
        	}
        	if(m_cTextView != null && bUpdateLinkedCtrl) 
        		m_cTextView.setText(m_sValue);
        } 
        else
        {
            m_sValue = sNewValue;
        }
    }
	
	public String GetString()
	{
		return m_sValue;
	}
    protected OnVariableChangeListener mOnVariableChangeListener;
    /**
     * Only this constructor sets m_nValue, so after the String constructor GetInteger returns -1.
     */
    public ActiveVariable(Integer nDefValue, TextView pTextView)
    {
        m_nValue = nDefValue;
        m_sValue = String.format("%d", m_nValue);
        m_cTextView = pTextView;
        if(pTextView != null)
			m_cTextView.setText(m_sValue);
    }
	
    /**
     * Unboxes both values for the comparison, so a null argument throws NullPointerException. On a
     * change, 7 is stored as "7" before the listener and the view see it.
     */
    public void SetValue(Integer nNewValue, boolean bUpdateLinkedCtrl)
    {
        if (nNewValue.intValue() == m_nValue.intValue())
        {
            m_nValue = nNewValue;
            m_sValue = String.format("%d", m_nValue);
        } 
        else
        {
            m_nValue = nNewValue;
            m_sValue = String.format("%d", m_nValue);
            if(mOnVariableChangeListener != null)
            {
            	mOnVariableChangeListener.onVariableChanged(m_sValue);       
            }
            if(m_cTextView != null && bUpdateLinkedCtrl)
        	{
                m_cTextView.setText(m_sValue);
        	}
        }
    }     
    
    public Integer m_nValue = -1;
    
    public Integer GetInteger()
    {
        return m_nValue;
    }

    public String GetValueString()
    {
        return m_sValue;
    }

        public interface OnVariableChangeListener 
        {
    	    void onVariableChanged(String newValue);
        }

    public void setValueToListener(OnVariableChangeListener objectListener) 
    {
        mOnVariableChangeListener = objectListener;
    }
}
