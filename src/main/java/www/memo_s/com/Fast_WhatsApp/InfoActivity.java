/*
 * Displays the activity_info layout when the activity is created and holds no state of its own.
 */
package www.memo_s.com.Fast_WhatsApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
