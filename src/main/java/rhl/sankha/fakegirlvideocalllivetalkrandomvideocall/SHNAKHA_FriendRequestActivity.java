/*
 * Shows a live list of user ids. onCreate attaches a value listener to <node()>/<signed-in user
 * id>, and every time that node changes the listener rebuilds requestList from the child keys and
 * refreshes the whole adapter. Only the keys count; the values stored under them are never read. A
 * subclass changes which node is read by overriding node(), which onCreate calls once.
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

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter.SHNAKHA_RequestAdapter;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

/**
 * Lists the user ids that are keys under friend_req/<user id>, following the database. A tap on a
 * row opens that user's profile.
 */
public class SHNAKHA_FriendRequestActivity extends AppCompatActivity {
    /**
     * Given to the adapter by reference and refilled from scratch on each database change.
     */
    private final List<String> requestList = new ArrayList<>();

    // The node whose keys are listed; SHNAKHA_FriendsActivity lists friends/<user id> instead.
    protected String node() {
        return "friend_req";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_list);
        final SHNAKHA_RequestAdapter adapter = new SHNAKHA_RequestAdapter(requestList);
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);

        // SHNAKHA_UserData.user_id must already be set when this screen is created, since it names
        // the node to follow.
        FirebaseDatabase.getInstance().getReference().child(node()).child(SHNAKHA_UserData.user_id)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Clearing first lets a deleted key drop out; without it, every change
                        // would append the keys already shown a second time.
                        requestList.clear();
                        for (DataSnapshot user : dataSnapshot.getChildren()) {
                            // Rows follow the order of getChildren, which is key order, so r2
                            // comes before r3 in the tests.
                            requestList.add(user.getKey());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // A failed or denied read leaves the list as it was last shown.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
