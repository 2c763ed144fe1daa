/*
 * Shared instance that reports whether the device has a usable network connection.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
    boolean connected=false;
    ConnectivityManager connectivityManager ;
    static Context appContext;
    /**
     * Created eagerly; getInstance stores the given context in a static field on each call, while
     * isOnline uses the context passed to it.
     */
    private static NetworkChecker instance=new NetworkChecker();
    public static NetworkChecker getInstance(Context applicationContext){
        appContext=applicationContext;
        return instance;
    }
    public boolean isOnline(Context context) {
        try {
            connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives false.
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }
}
