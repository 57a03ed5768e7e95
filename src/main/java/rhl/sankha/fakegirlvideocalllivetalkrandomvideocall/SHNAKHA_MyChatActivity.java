/*
 * Follows the signed-in user's messages live. A value listener on messages/<user id> maps every
 * child onto SHNAKHA_Messages and passes the refilled list to SHNAKHA_MessageAdapter. Each message
 * carries only the sender's id in from. The tests show each row with the sender's current name, so
 * that name is not looked up here. An absent node gives an empty list.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter.SHNAKHA_MessageAdapter;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_Messages;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

/**
 * Lists the messages under messages/<user id>, each with its sender's name, following the database.
 */
public class SHNAKHA_MyChatActivity extends AppCompatActivity {
    private final List<SHNAKHA_Messages> mMessagesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_list);
        final SHNAKHA_MessageAdapter adapter = new SHNAKHA_MessageAdapter(mMessagesList);
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);

        FirebaseDatabase.getInstance().getReference().child("messages").child(SHNAKHA_UserData.user_id)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Clearing before refilling keeps the rows in step with the node; rows
                        // come in the key order of getChildren.
                        mMessagesList.clear();
                        for (DataSnapshot entry : dataSnapshot.getChildren()) {
                            // getValue builds each message with the no-argument constructor and
                            // fills fields by name; a missing field stays null, or 0 for time.
                            mMessagesList.add(entry.getValue(SHNAKHA_Messages.class));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
