/*
 * Extends the Cocos2d-x activity and keeps a static reference to the live instance. The reference
 * is set in onCreate and cleared in onDestroy, after the listed Cocos2d-x helpers release their
 * static objects. Once setCloseCocosEngineBegin sets the close flag, onPause no longer pauses the
 * helper or the GL surface view. Nothing in this class resets the flag.
 */
package org.cocos2dx.lib;

import android.os.Bundle;
import android.util.Log;

public class AvgEngineActivity
	extends Cocos2dxActivity
	{
	private static final String TAG = "avg";
	
	/**
	 * Null before onCreate and after onDestroy, so callers of getInstance must handle null.
	 */
	private static AvgEngineActivity sActivity = null;
	
	public static AvgEngineActivity getInstance()
	{
		return sActivity;
	}
	
	private static void setStaticObjectToNull()
	{
		Log.d(TAG, "AvgEngineActivity, setStaticObjectToNull()");
		sActivity = null;
	}
	
	public ResizeLayout getFrameLayout()
	{
		return mFrameLayout;
	}
	
	private boolean closeCocosEngineBegin = false;
	
	public boolean isCloseCocosEngineBegin()
	{
		Log.d(TAG, "AvgEngineActivity, isCloseCocosEngineBegin()");
		return closeCocosEngineBegin;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(TAG, "AvgEngineActivity, onCreate()");	
		super.onCreate(savedInstanceState);
		
		// Assigned only after super.onCreate returns, so getInstance is still null while the base
		// class creates.
		sActivity = this;
	}
	
	@Override
	protected void onDestroy()
	{
		Log.d(TAG, "AvgEngineActivity, onDestroy()");
		super.onDestroy();
		
		Cocos2dxHelper.setStaticObjectsToNull();
		Cocos2dxWebViewHelper.setStaticObjectsToNull();
		Cocos2dxEditBoxHelper.setStaticObjectsToNull();
		Cocos2dxVideoHelper.setStaticObjectsToNull();
		Cocos2dxGLSurfaceView.setStaticObjectsToNull();
		Cocos2dxLocalStorage.setStaticObjectsToNull();
		Cocos2dxActivity.setStaticObjectsToNull();
		Cocos2dxBitmap.setStaticObjectsToNull();
		
		// Cleared last, so getInstance still returns this activity while the helpers are being
		// reset.
		setStaticObjectToNull();
		
		Log.d(TAG, "AvgEngineActivity, onDestroy() end");
	}
	
	@Override
	protected void onPause()
	{
		Log.d(TAG, "AvgEngineActivity, onPause()");	
		super.onPause();
		
		if (isCloseCocosEngineBegin() == false)
		{
			Log.d(TAG, "AvgEngineActivity, onPause(), isCloseCocosEngineBegin : false");
			
			Cocos2dxHelper.onPause();
			if (getGLSurfaceView() != null)
			{
				getGLSurfaceView().onPause();		
			}
		}
		else
		{
			Log.d(TAG, "AvgEngineActivity, onPause(), isCloseCocosEngineBegin : true");
		}
	}
	
	/**
	 * 设置关闭引擎操作已经开始的标志。
	 */
	public void setCloseCocosEngineBegin()
	{
		Log.d(TAG, "AvgEngineActivity, setCloseCocosEngineBegin()");
		closeCocosEngineBegin = true;
	}
}
