/*
 * Hosts two tabs: the first runs LoginActivity and the second Enquiry, each embedded from an
 * intent set as the tab content, with the login tab selected at start. A LocalActivityManager is
 * created in onCreate and is passed this activity's create, pause and resume events.
 */
package com.mimerix;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.mimerix.crash.CrashHandler;

public class LoginEnquiryTab extends TabActivity  implements TabHost.OnTabChangeListener {
	
	TabHost tabHost;
    LocalActivityManager activityManager;
    Intent tabIntent;
	TabHost.TabSpec firstTabSpec;
    TabHost.TabSpec secondTabSpec;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(this));
        }

        // With single mode false, more than one embedded activity can stay active. dispatchCreate
        // passes the saved state in before the tabs are added.
        activityManager = new LocalActivityManager(this, false);
        activityManager.dispatchCreate(savedInstanceState);
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(this);
        firstTabSpec = tabHost.newTabSpec("tab1");
 
        secondTabSpec = tabHost.newTabSpec("tab2");
 
        // The tabIntent field is reused; each tab takes its intent before the field is reassigned.
        tabIntent = new Intent().setClass(this,LoginActivity.class);
        firstTabSpec.setIndicator(getResources().getString(R.string.btn_login));
        firstTabSpec.setContent(tabIntent);
        tabHost.addTab(firstTabSpec);
 
        tabIntent = new Intent().setClass(this,Enquiry.class);
        secondTabSpec.setIndicator(getResources().getString(R.string.enquiry));
        secondTabSpec.setContent(tabIntent);
        tabHost.addTab(secondTabSpec);
 
        tabHost.setCurrentTab(0);
    }
    @Override
    protected void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
    }
    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }
	@Override
	public void onTabChanged(String tabId) {
		
		// Only prints the new tab id, "tab1" or "tab2", to standard output.
		System.out.println(tabId);
	}
}
