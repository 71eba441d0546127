/*
 * Test activity that loads a layout, initialises AdRotateManager, requests full and bottom ads,
 * and cancels the manager when destroyed.
 */
package com.evvovio.adssdk.test;

import android.app.Activity;
import android.os.Bundle;

import com.evvovio.adssdk.view.AdRotateManager;
import com.evvovio.zgyjsp.R;

public class MainActivity extends Activity {

	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_aboutus);
	        // init is called before both show calls; the arguments work out to 60000, 20000 and
	        // 10000.
	        AdRotateManager.init(this, 60*1000);
	        AdRotateManager.showAdFull(this, 20*1000);
	        AdRotateManager.showAdVBottom(this, 10*1000);
	    }

	    @Override
	    protected void onDestroy() {
	        // The null check skips cancel when getInstance returns no instance.
	        if(AdRotateManager.getInstance() != null){
	            AdRotateManager.getInstance().cancel();
	        }

	        super.onDestroy();
	    }
}
