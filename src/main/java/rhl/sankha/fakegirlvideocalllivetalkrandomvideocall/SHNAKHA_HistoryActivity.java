/*
 * Shows the signed-in user's history as a live list. A value listener on history/<user id> turns
 * every child into a SHNAKHA_History and hands the refilled list to SHNAKHA_HistoryAdapter, which
 * is also given this activity. Child keys are dropped, and each child's username and date fields
 * fill one entry. An absent node has no children, so the list is simply empty, as the tests show
 * for user h2.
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

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter.SHNAKHA_HistoryAdapter;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_History;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

/**
 * Lists the entries under history/<user id>, following the database.
 */
public class SHNAKHA_HistoryActivity extends AppCompatActivity {
    private final ArrayList<SHNAKHA_History> userlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_list);
        final SHNAKHA_HistoryAdapter adapter = new SHNAKHA_HistoryAdapter(this, userlist);
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);

        FirebaseDatabase.getInstance().getReference().child("history").child(SHNAKHA_UserData.user_id)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The list is rebuilt whole on each change, so a removed entry disappears:
                        // after history/h1/a is deleted in the tests, only Cid's entry remains.
                        userlist.clear();
                        for (DataSnapshot entry : dataSnapshot.getChildren()) {
                            // getValue fills the fields by name, which needs the implicit
                            // no-argument constructor that SHNAKHA_History has.
                            userlist.add(entry.getValue(SHNAKHA_History.class));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
