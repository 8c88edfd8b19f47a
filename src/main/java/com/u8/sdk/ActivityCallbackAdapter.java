/*
 * Empty implementation of IActivityCallback: each lifecycle method does nothing, so a subclass
 * overrides only the callbacks it needs. It also adds onConfigurationChanged and onKeyDown, which
 * IActivityCallback does not declare.
 */
package com.u8.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Activity回调适配器. 
 */
public class ActivityCallbackAdapter implements IActivityCallback{

	@Override
	public void onStart() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onNewIntent(Intent data) {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onSaveInstanceState(Bundle data) {
		
	}

	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {

	}

	@Override
	public void onCreate() {
		
	}

	@Override
	public void onCreate(Bundle data) {
		
	}

	public void onConfigurationChanged(Configuration config){

	}

	/**
	 * Returning false marks the key as unhandled, so Android passes the event on to other
	 * handlers.
	 */
	public boolean onKeyDown(int i, KeyEvent event){
		return false;
	}

}
