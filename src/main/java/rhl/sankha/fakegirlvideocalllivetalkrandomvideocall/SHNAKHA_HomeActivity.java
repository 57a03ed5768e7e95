/*
 * Shows a home menu whose tiles each open another screen, shows a full-screen interstitial ad
 * first whenever one is already loaded, and fills a native ad slot. onCreate starts the
 * interstitial load, prepares and loads the native ad, copies the saved user name, id and email
 * into static SHNAKHA_UserData fields, then attaches the click listeners. The video call, chat,
 * voice call and profile tiles also require a connected Wi-Fi or mobile network before navigating;
 * history, friend request, friends and my chat navigate without that check. All listeners and
 * onBackPressed share the one interstitialAd field, and each tap replaces its ad listener, so
 * closing the ad runs the navigation of the tile tapped last.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

public class SHNAKHA_HomeActivity extends AppCompatActivity {
    /**
     * Menu tiles, looked up in onCreate before any listener is attached to them.
     */
    ImageView videocall,chat,voicecall,profile,history,friendrequest,friends,mychat;
    FrameLayout frameLayout;

    SharedPreferences sharedPreferences;
    /**
     * Created by loadInterstitial, which onCreate calls first, so it is non-null whenever a tile
     * click or back press reads it.
     */
    InterstitialAd interstitialAd;
    private AdView mAdView;
    /**
     * Native ad container; it is hidden in initNativeAdvanceAds and made visible only once an ad
     * has been delivered.
     */
    private FrameLayout flNativeAds;
    /**
     * Passed to loadAds as the number of native ads to request in one load.
     */
    public static final int NUMBER_OF_ADS = 1;
    /**
     * Ad view whose child asset views are registered in initNativeAdvanceAds and filled in
     * populateNativeAdView.
     */
    private UnifiedNativeAdView nativeAdView;
    private UnifiedNativeAd nativeAd;
    /**
     * Kept in a field so the loader's own callbacks can ask it whether loading has finished.
     */
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_home);
        // Loading is asynchronous, so taps made before the ad arrives find isLoaded false and take
        // each listener's direct-navigation branch.
        loadInterstitial();
        flNativeAds=findViewById(R.id.fl_adplaceholder);

        initNativeAdvanceAds();

        videocall= findViewById(R.id.videocall);
        chat= findViewById(R.id.chat);
        voicecall= findViewById(R.id.voicecall);
        profile= findViewById(R.id.profile);
        history= findViewById(R.id.history);
        friendrequest= findViewById(R.id.friendrequest);
        friends= findViewById(R.id.friends);
        mychat= findViewById(R.id.mychat);

        // Keys missing from the private "PREF" file fall back to "", so the static user fields
        // hold empty strings rather than null when nothing has been saved.
        sharedPreferences =getSharedPreferences("PREF",MODE_PRIVATE);
        SHNAKHA_UserData.user_name =sharedPreferences.getString("user_name","");
        SHNAKHA_UserData.user_id =sharedPreferences.getString("userid","");
        SHNAKHA_UserData.email =sharedPreferences.getString("email","");
        ImageView back=findViewById(R.id.back);
        // Sends the on-screen back button through onBackPressed, so it follows the same
        // ad-then-main-screen path as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });


        videocall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"MissingPermission", "UseCompatLoadingForDrawables"})
            @Override
            public void onClick(View view) {


                // With an ad ready, navigation waits for onAdClosed; without one, the same
                // connectivity check and navigation run immediately in the else branch.
                if(interstitialAd.isLoaded()){
                    // setAdListener replaces any listener set by an earlier tap, so only the
                    // navigation of the most recent tap runs when the ad closes.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Connectivity is read when the ad closes, not when the tile was
                            // tapped, so a connection lost while the ad was showing leads to the
                            // toast.
                            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                            // Enters the check only if at least one of the Wi-Fi or mobile network
                            // entries exists; if neither exists, the outer else shows the toast.
                            if(wifiInfo != null | dataInfo != null) {
                                // The && guard means isConnected is called only on an entry that
                                // exists; a missing entry counts as not connected.
                                Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                                Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                                // Example: Wi-Fi entry present but disconnected and mobile
                                // connected gives false and true, so the video call screen opens;
                                // both disconnected gives false and false and the inner else shows
                                // the toast.
                                if (isWifiConn | isMobileConn) {
                                    Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_FakeVideoCallActivity.class);
                                    startActivity(i);
                                    // startActivity only queues the launch, so this static flag is
                                    // already true by the time the new screen's lifecycle
                                    // callbacks run on the main thread.
                                    SHNAKHA_FakeVideoCallActivity.fromHome = true;
                                } else {
                                    Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    interstitialAd.show();
                }

                else {

                    // Same connectivity rule as the onAdClosed branch above, evaluated at tap time
                    // because no ad is shown.
                    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if(wifiInfo != null | dataInfo != null) {
                        Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                        Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                        if (isWifiConn | isMobileConn) {
                            Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_FakeVideoCallActivity.class);
                            startActivity(i);
                            SHNAKHA_FakeVideoCallActivity.fromHome = true;
                        } else {
                            Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        // Same ad-then-connectivity pattern as the video call tile, opening the chat screen and
        // setting no fromHome flag.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                            if(wifiInfo != null | dataInfo != null) {
                                Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                                Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                                if (isWifiConn | isMobileConn) {
                                    Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_FakeChatActivity.class);
                                    startActivity(i);
                                } else {
                                    Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    interstitialAd.show();
                }

                else {
                    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    if(wifiInfo != null | dataInfo != null) {
                        Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                        Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                        if (isWifiConn | isMobileConn) {
                            Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_FakeChatActivity.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        // Same ad-then-connectivity pattern, opening the voice call screen.
        voicecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                            if(wifiInfo != null | dataInfo != null) {
                                Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                                Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                                if (isWifiConn | isMobileConn) {
                                    Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_FakeVoiceCallActivity.class);
                                    startActivity(i);
                                } else {
                                    Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    interstitialAd.show();
                }

                else {
                    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    if(wifiInfo != null | dataInfo != null) {
                        Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                        Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                        if (isWifiConn | isMobileConn) {
                            Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_FakeVoiceCallActivity.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });
        // Profile also requires a connected network, checked after the ad closes or, with no ad,
        // right away.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                            if(wifiInfo != null | dataInfo != null) {
                                Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                                Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                                if (isWifiConn | isMobileConn) {
                                    Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_ProfileActivity.class);
                                    startActivity(i);

                                } else {
                                    Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                    interstitialAd.show();
                }

                else {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    if(wifiInfo != null | dataInfo != null) {
                        Boolean isWifiConn = wifiInfo != null && wifiInfo.isConnected();
                        Boolean isMobileConn = dataInfo != null && dataInfo.isConnected();
                        if (isWifiConn | isMobileConn) {
                            Intent i = new Intent(SHNAKHA_HomeActivity.this, SHNAKHA_ProfileActivity.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SHNAKHA_HomeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }


                    }

            }
        });
        // History opens without any connectivity check, either after the ad closes or straight
        // away.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_HistoryActivity.class);
                            startActivity(i);

                        }
                    });
                    interstitialAd.show();
                }

                else {
                    Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_HistoryActivity.class);
                    startActivity(i);
                }


            }
        });
        // Friend requests follow the same ad-gated path with no connectivity check.
        friendrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_FriendRequestActivity.class);
                            startActivity(i);


                        }
                    });
                    interstitialAd.show();
                }

                else {
                    Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_FriendRequestActivity.class);
                    startActivity(i);
                }

            }
        });
        // Friends list follows the same ad-gated path with no connectivity check.
        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_FriendsActivity.class);
                            startActivity(i);


                        }
                    });
                    interstitialAd.show();
                }

                else {
                    Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_FriendsActivity.class);
                    startActivity(i);
                }

            }
        });
        // My chat follows the same ad-gated path with no connectivity check.
        mychat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_MyChatActivity.class);
                            startActivity(i);


                        }
                    });
                    interstitialAd.show();
                }

                else {
                    Intent i =new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_MyChatActivity.class);
                    startActivity(i);
                }


            }
        });
    }

    /**
     * Back always leads to the main screen and finishes this one, after an interstitial if one is
     * loaded.
     */
    @Override
    public void onBackPressed() {
        // When an ad is ready, starting the main screen and finishing are deferred to onAdClosed
        // so this activity stays alive under the ad.
        if(interstitialAd.isLoaded()){
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent i=new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_MainActivity.class);
                    startActivity(i);
                    finish();

                }
            });
            interstitialAd.show();
            // Returning here skips super.onBackPressed while the ad is on screen; the listener
            // above does the finishing.
            return;
        }

        else {
            Intent i=new Intent(SHNAKHA_HomeActivity.this,SHNAKHA_MainActivity.class);
            startActivity(i);
            finish();
        }
        // Reached only in the no-ad path, after the main screen was started and finish() was
        // already requested.
        super.onBackPressed();
    }

    /**
     * Hides the ad slot and tells nativeAdView which child views hold the headline, body, call to
     * action and icon; populateNativeAdView later reads them back through the matching getters.
     */
    private void initNativeAdvanceAds() {
        flNativeAds = findViewById(R.id.fl_adplaceholder);
        // GONE rather than INVISIBLE, so the empty slot takes no layout space until an ad arrives.
        flNativeAds.setVisibility(View.GONE);

        // ad_view and its asset ids must exist in the inflated layout; a missing one yields null
        // and the later casts or calls fail.
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));

        // Loading starts only after the asset views are registered, because the load callback
        // fills them through populateNativeAdView.
        loadNativeAds();
    }
    /**
     * Casts require the headline and body views to be TextViews, the call-to-action view a Button
     * and the icon view an ImageView; any other view type throws ClassCastException.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The icon is optional in a native ad, so it is checked for null before use.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE keeps the icon's space in the layout, so the text views do not shift when an
        // ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Binding the ad comes after all asset views are filled, so the view is registered with
        // the ad only once its contents are set.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Builds a loader for unified native ads with custom video options, attaches the success and
     * failure callbacks, then requests NUMBER_OF_ADS ads.
     */
    private void loadNativeAds() {
        // Video assets in the native ad start with sound on instead of muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        // The native ad unit id comes from a string resource, separate from the interstitial unit
        // id.
        adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // isLoading is false once the whole request has finished; with
                        // NUMBER_OF_ADS at 1 the first delivered ad is the last, so it is shown
                        // and the slot revealed.
                        if (!adLoader.isLoading()) {

                            flNativeAds.setVisibility(View.VISIBLE);

                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load is only logged here; the slot stays GONE, so the screen
                        // shows no empty ad area.
                        Log.e("Softkeyboard", " previous  failed to load. Attempting to load another.");

                        if (!adLoader.isLoading()) {

                        }
                    }
                }).withNativeAdOptions(adOptions)
                .build();

        // Plain request with no extras, unlike the interstitial, whose request comes from
        // ConsentSDK.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // Starts the asynchronous load; results arrive later through the callbacks built above.
        adLoader.loadAds(adRequest, NUMBER_OF_ADS);
    }

    /**
     * Creates the shared interstitial, sets its unit id from resources and starts one load; the
     * click listeners and onBackPressed then check isLoaded on this instance.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));

        // The request is built by ConsentSDK.getAdRequest for this context, so its contents depend
        // on that library rather than on a plain AdRequest.Builder.
        AdRequest adRequest= ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }
}
