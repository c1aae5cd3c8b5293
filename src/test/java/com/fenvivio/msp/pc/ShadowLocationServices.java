package com.fenvivio.msp.pc;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of Play services for the fused location client (named in robolectric.properties):
 * as Play services on a device, the client takes its fixes from the platform's location manager,
 * here Robolectric's, so a test puts a fix there (ShadowLocationManager.simulateLocation). It
 * answers the calls the app makes: the last known GPS location, and GPS updates to a callback on
 * a looper until they are removed.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<Object, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates": // (LocationRequest, LocationCallback, Looper)
                            LocationCallback callback = (LocationCallback) args[1];
                            LocationListener listener = location ->
                                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            listeners.put(callback, listener);
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, (Looper) args[2]);
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            LocationListener removed = listeners.remove(args[0]);
                            if (removed != null) {
                                manager.removeUpdates(removed);
                            }
                            return Tasks.forResult(null);
                        default:
                            throw new UnsupportedOperationException("the host's fused client has no " + method.getName());
                    }
                });
    }
}
