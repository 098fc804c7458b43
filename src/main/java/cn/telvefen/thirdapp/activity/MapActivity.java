/*
 * Lets the user pick a location on an AMap map and hand it back to the calling screen. onCreate
 * wires the views, starts the map and turns on the my-location layer. The first location fix
 * centres the camera there, and a pin stays fixed at the screen centre. Every camera move copies
 * the camera target into startLatitude and startLongitude. Tapping the start-location text returns
 * those values as "Latitude" and "Longitude" extras with RESULT_OK and closes. The lifecycle
 * overrides at the end forward each activity event to the MapView.
 */
package cn.telvefen.thirdapp.activity;

import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class MapActivity extends AppCompatActivity implements OnClickListener, AMap.OnMyLocationChangeListener {
    private MapView mapView;
    private AMap aMap;

    private com.amap.api.location.AMapLocationClient locationClient = null;
    private com.amap.api.location.AMapLocationClientOption locationOption = null;

    /**
     * Holds the latest camera target, written by the camera listener. Both stay 0 until the camera
     * first reports a change, and the confirm tap does nothing while either is 0.
     */
    private double startLatitude = 0;
    private double startLongitude = 0;

    private TextView startLocationView;


    /**
     * Cleared after the first non-null fix, so the camera centres on the user only once. Later
     * fixes don't pull the map away from where the user panned.
     */
    private boolean firstLocate = true;
    /**
     * Needs mapView, so initViews must run first. The null check keeps the settings and listeners
     * from being applied twice.
     */
    private void initMap(Bundle savedInstanceState) {
        //mapView must call onCreate
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setRenderFps(60);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            // Both the in-progress and the finished callbacks record the target, so the stored
            // coordinates follow the map centre even while the user is still dragging.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                    startLatitude = cameraPosition.target.latitude;
                    startLongitude = cameraPosition.target.longitude;
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    startLatitude = cameraPosition.target.latitude;
                    startLongitude = cameraPosition.target.longitude;
                }
            });
            // The pin is placed once the map reports it has loaded, so converting the camera
            // target to screen pixels works on a drawn map.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

                @Override
                public void onMapLoaded() {
                    addLocationMarker(null);
                }
            });

        }
    }

    /**
     * The argument is ignored; the pin always goes at the current camera target. Positioning it by
     * pixels keeps it at that screen spot while the map moves under it, so it marks the same point
     * the camera listener records. The 0.5/0.5 anchor centres the icon on the point.
     */
    private void addLocationMarker(LatLng myLocation) {
        //在地图中心位置添加标记
        LatLng locationCenter = aMap.getCameraPosition().target;
        Point screencenter = aMap.getProjection().toScreenLocation(locationCenter);


        Marker startLocation = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        startLocation.setPositionByPixels(screencenter.x, screencenter.y);
        startLocation.setZIndex(1.0f);
    }
    private void initViews() {
        mapView = findViewById(R.id.MV_map);

        ((TextView)findViewById(R.id.actionbar_title)).setText("定位");
        //添加监听事件
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.img_right).setVisibility(View.GONE);
        findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null && firstLocate) {
            // Moving the camera here also fires the camera listener, so the start coordinates
            // become the user's position at zoom 15 without any dragging.
            LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPosition, 15));
            firstLocate = false;
        }
    }

    /**
     * Runs from both onCreate and onResume. The onResume call turns the my-location layer back on
     * after onPause switched it off. The built-in location button is hidden, and fixes arrive
     * through onMyLocationChange.
     */
    public void configureMapUi() {
        //custom my location style
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.showMyLocation(true);
        locationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        locationStyle.myLocationType(5);
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        initViews();
        initMap(savedInstanceState);

        configureMapUi();

        startLocationView = findViewById(R.id.TV_start_location);
        startLocationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startLatitude != 0 && startLongitude != 0){
                    Intent intent = new Intent();
                    intent.putExtra("Latitude", startLatitude);
                    intent.putExtra("Longitude", startLongitude);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }




    //The map must call its corresponding lifecycle methods,
    //such as onDestroy(), onSaveInstanceState(Bundle), onPause() and onResume().

    @Override
    public void onDestroy() {
        super.onDestroy();
        aMap.setMyLocationEnabled(false);
        //destroy mapView
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        aMap.setMyLocationEnabled(false);
        //pause mapView
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //resume mapView
        mapView.onResume();
        configureMapUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //use mapView to save instance
        mapView.onSaveInstanceState(outState);
    }


}
