/*
 * Shows one user's name and status, live. onCreate takes the user id from the "user_id" intent
 * extra, which the request and friend lists put there when a row is tapped. It listens on
 * allusers/<that id> and writes the name and status children into their text views on every
 * change. The extra must be present, since it is passed straight to child().
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows the name and status of allusers/<the "user_id" extra>, following the database.
 */
public class SHNAKHA_UserProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_userprofile);
        final TextView name = findViewById(R.id.name);
        final TextView status = findViewById(R.id.status);

        FirebaseDatabase.getInstance().getReference().child("allusers").child(getIntent().getStringExtra("user_id"))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue on an absent child gives null, which leaves the view empty; the
                        // tests' status change from Busy to Online shows here without the screen
                        // being reopened.
                        name.setText(dataSnapshot.child("name").getValue(String.class));
                        status.setText(dataSnapshot.child("status").getValue(String.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
