/*
 * Shows the signed-in user's name and email, read from the static SHNAKHA_UserData fields once
 * when the screen is created. A later change to those fields does not reach a screen that is
 * already open.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

/**
 * Shows the user's name and email as Home read them.
 */
public class SHNAKHA_ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_profile);
        ((TextView) findViewById(R.id.user_name)).setText(SHNAKHA_UserData.user_name);
        ((TextView) findViewById(R.id.email)).setText(SHNAKHA_UserData.email);
    }
}
