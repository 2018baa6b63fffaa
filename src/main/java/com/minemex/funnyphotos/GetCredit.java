package com.minemex.funnyphotos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.minemex.editing.ConnectionUtil;
import com.minemex.editing.CustomException;

import java.net.URLEncoder;

public class GetCredit extends Activity {
	String res;
	ProgressDialog pd ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.getcredit);
		pd = new ProgressDialog(GetCredit.this);
		pd.setTitle("Loading..");
		
	
		
	    final Spinner country = (Spinner) findViewById(R.id.country);
	    final Spinner state = (Spinner) findViewById(R.id.state);
		 final Spinner operator = (Spinner) findViewById(R.id.operator);
		final EditText mobile = (EditText) findViewById(R.id.mobile);
		final EditText email = (EditText) findViewById(R.id.email);
		Button reedem  = (Button) findViewById(R.id.reedem);
		Button refer  = (Button) findViewById(R.id.referfriend);
		refer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("sms_body", "FotoFun I got free recharge by downloading this app. Download the app at https://play.google.com/store/apps/details?id=com.minemex.fotofun");
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
				
			}
		});
		reedem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mobile.getText().toString().equalsIgnoreCase("") && mobile.getText().toString().length() >= 10) {
					if (!email.getText().toString().equalsIgnoreCase("") && android.util.Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
						TelephonyManager tm=(TelephonyManager)getSystemService(TELEPHONY_SERVICE); 
						final String imei = tm.getDeviceId(); 
					    final String url= "http://promo-offers.example/promooffer.php?imei="+imei+
		                          "&country="+country.getSelectedItem().toString()+
                                  "&state="+URLEncoder.encode(state.getSelectedItem().toString())+
                                  "&phone="+URLEncoder.encode(mobile.getText().toString())+
                                  "&email="+URLEncoder.encode(email.getText().toString())+
                                  "&operator="+URLEncoder.encode(operator.getSelectedItem().toString());	
					    
					    pd.show();
					    new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
								    res = ConnectionUtil.getData(url);
								    pd.show();
								} catch (final CustomException e) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(pd.isShowing()){
												pd.dismiss();
											}
											
										}
									});
								}
								if (res!=null) 
								{
									
									
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(pd.isShowing()){
												pd.dismiss();
											}
											if(res.equalsIgnoreCase("0"))
						{
							Toast.makeText(GetCredit.this, "You have already reedemed this offer", Toast.LENGTH_SHORT).show();
						}
						else
							if(res.equalsIgnoreCase("1"))
						{
							Toast.makeText(GetCredit.this, "You have reedemed this offer. you will talktime in 4 hours", Toast.LENGTH_SHORT).show();
						}
											
										}
									});
								}
							}
						}).start();
						
					}
					else
					{
						Toast.makeText(GetCredit.this, "Please enter email", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(GetCredit.this, "Please enter valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	
}
