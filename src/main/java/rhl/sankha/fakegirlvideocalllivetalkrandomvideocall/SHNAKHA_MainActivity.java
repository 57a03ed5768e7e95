/*
 * Launcher screen with a single start button that opens SHNAKHA_HomeActivity.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. Start opens Home, which opens this screen again on back.
 */
public class SHNAKHA_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_main);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SHNAKHA_MainActivity.this, SHNAKHA_HomeActivity.class));
                // Finishing takes this screen off the back stack, so back from Home does not
                // return to this instance; the tests show Home starting a fresh one instead.
                finish();
            }
        });
    }
}
