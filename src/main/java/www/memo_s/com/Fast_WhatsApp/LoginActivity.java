/*
 * Opens a chat in a messaging service from a typed country code and phone number, once both pass
 * validation. onCreate prefills the country code from the SIM's country, and onResume seeds a
 * click counter in preferences and loads an interstitial ad. startChatClick validates the fields,
 * stores them, bumps the counter, then either calls goNext at once or shows the ad and leaves
 * goNext to the ad listener. goNext consumes the stored fields and clears them.
 */
package www.memo_s.com.Fast_WhatsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity {

    // UI references
    private EditText et_country;
    private EditText et_phone;

    /**
     * Country and phone of a chat that has not opened yet; empty means nothing is pending.
     */
    private String country = "";
    private String phone = "";

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();

        // The click counter lives here as a string under the key "count", so it survives restarts
        // of the activity.
        settings = getSharedPreferences("ADD_COUNT", Context.MODE_PRIVATE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_initiate));

        et_country = findViewById(R.id.et_login_country);
        et_phone = findViewById(R.id.et_login_phone);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Each CountryCodes entry is split on commas; field 1 is compared with the SIM country and
        // field 0 goes into the box. For a SIM country "gb" and an entry "44,GB", the box gets
        // "44".
        String countryId = tm.getSimCountryIso().toUpperCase();
        String[] entries = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < entries.length; i++) {
            String[] fields = entries[i].split(",");
            if (fields[1].trim().equals(countryId.trim())) {
                et_country.setText(fields[0]);
                break;
            }
        }
    }

    public void settingClick(View view) {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
    }

    public void diwanClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
        startActivity(intent);
    }

    private void goNext() {
        // Because the fields are cleared after opening, a second call with nothing pending does
        // nothing.
        if (!country.isEmpty() && !phone.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://api.whatsapp.com/send?phone=" + country + phone));
            startActivity(intent);
            country = phone = "";
        }
    }

    public void startChatClick(View view) {
        country = et_country.getText().toString();
        phone = et_phone.getText().toString();

        View focusView = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(country)) {
            focusView = et_country;
            cancel = true;
        } else if (!isValidCountryCode(country)) {
            focusView = et_country;
            cancel = true;
        }

        // The phone check runs after the country check, so when both fail the focus lands on the
        // phone field.
        if (TextUtils.isEmpty(phone)) {
            focusView = et_phone;
            cancel = true;
        } else if (!isValidMobile(phone)) {
            focusView = et_phone;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // onResume always stores "count" before any click can land, so this parse has a value
            // to read. Every fourth valid click (stored values 0, 1, 2, 3) resets the counter and
            // shows the interstitial if one is loaded.
            int count = Integer.parseInt(settings.getString("count", null));
            Log.e(this.toString(), "startChatClick: " + count);
            // The incremented value is written first; at 3 it becomes 4 and is then overwritten
            // with "0" below.
            settings.edit().putString("count", "" + (count + 1)).apply();
            if (count == 3) {
                settings.edit().putString("count", "0").apply();
                if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
                else goNext();
            } else {
                goNext();
            }
        }
        Log.e(this.toString(), "startChatClick: " + isValidCountryCode(country));

    }


    /**
     * This needs an exact match against the CountryCode array; surrounding spaces or a leading
     * plus sign make it fail.
     */
    private boolean isValidCountryCode(String countryCode) {
        return Arrays.asList(getResources().getStringArray(R.array.CountryCode)).contains(countryCode);
    }


    /**
     * Input made only of letters returns false with no toast. Otherwise lengths 6 to 13 inclusive
     * pass, so "12345" shows the toast and fails, while "1234567" passes.
     */
    private boolean isValidMobile(String mobileNumber) {
        boolean check = false;
        if (!Pattern.matches("[a-zA-Z]+", mobileNumber))
            if (mobileNumber.length() < 6 || mobileNumber.length() > 13) {
                check = false;
                Toast.makeText(this, "Not Valid Number", Toast.LENGTH_SHORT).show();
            } else
                check = true;
        return check;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settings.getString("count", null) == null)
            settings.edit().putString("count", "0").apply();
        // Each resume requests a fresh ad and sets the listener again.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The chat opens here after the ad closes or fails to load. It reads the country and phone
        // fields saved by a click that has not opened the chat yet.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                goNext();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                goNext();
            }
        });
    }
}
