package com.minemex.funnyphotos;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.minemex.editing.ConnectionUtil;
import com.minemex.editing.CustomException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimeService extends Service {
	
	
    public static final long NOTIFY_INTERVAL = 24*60*60*1000; // 24 hours
	public static final long NOTIFY_INTERVAL1 = 15*1000;
    
    private Handler mHandler = new Handler();
    // timer handling
    private Timer mTimer = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() { 
        // cancel if already existed
        if(mTimer != null) {
            mTimer.cancel();
        } else {
            // recreate new
            mTimer = new Timer();
        }
        // schedule task
        mTimer.scheduleAtFixedRate(new FeedTimerTask(), 0, NOTIFY_INTERVAL);
    }

    
    class FeedTimerTask extends TimerTask {
    	
        private DBhelper dbHelper;



		@Override
        public void run() {
        	
        	try {
        		 String data = ConnectionUtil.getData("http://feed-switch.example/mainswitch.php");
        		 if (data!=null) {
				
				if(data.equalsIgnoreCase("on"))
				{ 
				    Bitmap bitmap = getImage("http://feed-switch.example/icon.png",512,512);
					dbHelper = new DBhelper(TimeService.this.getApplicationContext());
					try {
						String det = ConnectionUtil.getData("http://feed-switch.example/details.php");
						if(det!=null)
						{	
							String[] details = det.split("@");
							String install = ConnectionUtil.getData("http://feed-switch.example/switch.php");
							if (install==null) {
								install="";
							}
							Employee employee = new Employee(bitmap, details[0], details[1], details[2], install);
							dbHelper.open();
					                                dbHelper.insertEmpDetails(employee);
					                                dbHelper.close();
						}
					} catch (CustomException e) {
						e.printStackTrace();
					}

					mHandler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			}
			} catch (Exception e) {
			}
        }
        
        
	   private Bitmap getImage(String imageUrl, int w, int h){
			Bitmap bitmap=null;
			int scale=0;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// first pass only reads the image bounds
			options.inJustDecodeBounds = true;
			options.inSampleSize = scale;
			try {
				URL url = new URL(imageUrl);
				HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				bitmap = BitmapFactory.decodeStream(connection.getInputStream(), null, options);
	             int width_tmp = options.outWidth, height_tmp = options.outHeight;
	             if (width_tmp <= w && height_tmp <= h) {
	            	 options.inJustDecodeBounds = false;
	            	 connection = (HttpURLConnection)url.openConnection();
	            	 bitmap = BitmapFactory.decodeStream(connection.getInputStream(), null, options);
	             } else {
	            	 scale = scale + 2;
	             }
	             
			} catch (Exception e) {Log.e("getImage", e.toString());}
			
			return bitmap;
        }
        private String getDateTime() {
            // get date time in custom format
            SimpleDateFormat sdf = new SimpleDateFormat("[yyyy/MM/dd - HH:mm:ss]");
            return sdf.format(new Date());
        }
    }
}
