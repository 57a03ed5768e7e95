package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video call screen: its title in the action bar.
 */
public class SHNAKHA_FakeVideoCallActivity extends AppCompatActivity {
    // Set by Home when its video call tile opens this screen.
    public static boolean fromHome;
}
