package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The voice call screen: its title in the action bar.
 */
public class SHNAKHA_FakeVoiceCallActivity extends AppCompatActivity {
}
