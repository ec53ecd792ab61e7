package com.tencent.bugly.sdk.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.tencent.bugly.sdk.utils.Utils;

/**
 * Shared singleton that listens for location updates and caches the latest fix. The getters read
 * that cached fix, so they only have data after init runs or an update arrives.
 */
public class LocationHelper implements LocationListener {

    private static final String TAG = "LocationListener";
    private static LocationHelper locationHelper =null;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private float speed = 0f;
    private Location location;  
    private LocationManager locationManager;
    private String bestProvider;

    public static LocationHelper getInstance() {
        if (locationHelper == null) {
            // init registers this shared instance as the listener, not whatever object init is
            // called on, so updates reach only the object returned here.
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }
      
    public void init(Context context) {
          
        // 获取LocationManager对象  
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        Criteria criteria = new Criteria();
        // 设置定位精度: Criteria.ACCURACY_COARSE(比较粗略), Criteria.ACCURACY_FINE(精细)  
        criteria.setAccuracy(Criteria.ACCURACY_FINE);  
        // 是否需要海拔信息  
        criteria.setAltitudeRequired(false);  
        // 是否需要方位信息  
        criteria.setBearingRequired(false);  
        // 是否允许付费  
        criteria.setCostAllowed(false);  
        // 对位置服务商的要求级别: Criteria.POWER_LOW(低功耗),Criteria.POWER_MEDIUM(中功耗)  
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        try {
            // 优先使用网络定位, 不可用时获取最佳服务商
        	bestProvider = LocationManager.NETWORK_PROVIDER;
        	// The network provider is preferred. When it is disabled, getBestProvider with
        	// enabledOnly true picks an enabled provider matching the fine-accuracy, low-power
        	// criteria, and it may return null.
        	if(!locationManager.isProviderEnabled(bestProvider)){
                bestProvider = locationManager.getBestProvider(criteria, true);
        	}
        } catch (Exception e) {
            Utils.getInstance().log(TAG, e);
        }
        try {
        	// Updates come at most every 1000 ms and only after a 10 m move. The last known fix
        	// seeds the cache before the first callback. Any failure, including missing
        	// permission, is logged and leaves location null.
        	locationManager.requestLocationUpdates(bestProvider, 1000, 10, locationHelper);// 监听坐标  
            location = locationManager.getLastKnownLocation(bestProvider);
        } catch (Exception e) {
            Utils.getInstance().log(TAG, e);
        }
    }
      
    public String getLocation() {
        // Retries the last known fix only if init got as far as choosing a provider.
        if (location == null && locationManager != null && bestProvider != null) {
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            speed = location.getSpeed();
        }
        // A fix at exactly 0,0 reads as "N/A", the same as having no fix. Otherwise the result is
        // "lat,lon", for example "31.2,121.5".
        return (latitude==0.0 && longitude==0.0) ? "N/A" : latitude + "," + longitude;
    }

    public String getSpeed() {
        if (location == null && locationManager != null && bestProvider != null) {
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        if (location != null) {
            speed = location.getSpeed();
        }
        // Speed is in m/s, and 3.6 converts it to km/h, so 10 m/s gives "36.0". A speed of zero is
        // reported as "N/A".
        return (speed == 0) ? "N/A" : String.valueOf(speed * 3.6f);
    }

    public void destroy() {
        locationManager.removeUpdates(locationHelper);   
    }
      
    @Override  
    public void onLocationChanged(Location location) {
        // Writes to the shared instance so the getters see the new fix.
        locationHelper.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude(); 
        speed = location.getSpeed();
    }  
  
    @Override  
    public void onProviderDisabled(String provider) {  
          
    }  
  
    @Override  
    public void onProviderEnabled(String provider) {  
          
    }  
  
    @Override  
    public void onStatusChanged(String provider, int status, Bundle extras) {  
          
    }  
  
}
