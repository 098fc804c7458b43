/*
 * Turns a district's boundary strings into blue, width-10 geodesic polylines and posts each one to
 * the handler as message what 18, with the PolylineOptions in obj.
 */
package cn.telvefen.thirdapp.image;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.district.DistrictItem;

public class PolylineBuilder implements Runnable {
    private DistrictItem source;
    private Handler handler;
    /**
     * Checked once at the start of run; nothing in this class sets it, so every run goes ahead.
     */
    private boolean cancelled = false;

    public PolylineBuilder(DistrictItem source,Handler handler){
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (cancelled)
            return;
        try {
            String[] pLines = source.districtBoundary();
            if(pLines!=null && pLines.length>0){
                for (String line:pLines) {
                    // Boundary strings containing '|' are skipped entirely, and no polyline is
                    // sent for them.
                    if(!line.contains("|")){
                        // points are "lng,lat" pairs separated by ';'
                        String[] points = line.split(";");
                        PolylineOptions polylineOptions = new PolylineOptions();
                        boolean first = true;
                        LatLng lastPos = null;
                        for (String point:points) {
                            String[] xOrY = point.split(",");
                            if(first){
                                // The pair is swapped into LatLng(lat, lng); lastPos keeps this
                                // first point.
                                lastPos = new LatLng(Double.parseDouble(xOrY[1]),Double.parseDouble(xOrY[0]));
                                first=false;
                            }
                            polylineOptions.add(new LatLng(Double.parseDouble(xOrY[1]),Double.parseDouble(xOrY[0])));
                        }
                        // close the outline by returning to the first point
                        if (lastPos!=null)
                            polylineOptions.add(lastPos);
                        polylineOptions.width(10).color(Color.BLUE).geodesic(true);
                        // One message is sent per boundary string, so three plain boundaries yield
                        // three messages.
                        Message message = handler.obtainMessage();
                        message.what = 18;
                        message.obj = polylineOptions;
                        handler.sendMessage(message);
                    }

                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
