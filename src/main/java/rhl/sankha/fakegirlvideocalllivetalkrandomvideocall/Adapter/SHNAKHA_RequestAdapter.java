/*
 * Shows a list of user ids in a RecyclerView, and for each one shows the user's name, read live
 * from allusers/<id> in the Firebase Realtime Database. onCreateViewHolder inflates the row and
 * points the shared mDatabaseReference at allusers; onBindViewHolder narrows that reference to the
 * row's id when it swaps the holder's listener. Tapping a row opens SHNAKHA_UserProfileActivity
 * with that id as the user_id extra. Each holder constructor stores its view's context in ctx and
 * the screen size in width and height, which are fields shared by the whole adapter, and the click
 * handler starts the activity from ctx.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.R;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.SHNAKHA_UserProfileActivity;

public class SHNAKHA_RequestAdapter extends RecyclerView.Adapter<SHNAKHA_RequestAdapter.RequestViewHolder> {
    private Context ctx;
    int width;
    int height;
    DatabaseReference mDatabaseReference;
    /**
     * User ids, held by reference; each id is both a child key under allusers and the user_id
     * extra sent when its row is tapped.
     */
    private List<String> requestList;


    public SHNAKHA_RequestAdapter(List<String> requestList) {

        this.requestList = requestList;
    }

    private FirebaseAuth mAuth;

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shankha_layout_request_recycler, parent, false);

        mAuth = FirebaseAuth.getInstance();
        // Recreated for each new row but always at the same allusers node; onBindViewHolder only
        // reads children of it, and RecyclerView creates a holder before binding one, so it is set
        // before the first bind.
        mDatabaseReference = FirebaseDatabase.getInstance().getReference().child("allusers");




        return new RequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RequestViewHolder holder, final int position) {

        String list_user_id = requestList.get(position);
        // The listener keeps firing on later changes to that user, so the one from the holder's
        // previous row is removed first, and only the user this holder shows now writes into it.
        if (holder.userListener != null) {
            holder.userReference.removeEventListener(holder.userListener);
        }
        // child() returns a new reference, so the shared allusers reference stays unchanged for
        // the other rows.
        holder.userReference = mDatabaseReference.child(list_user_id);
        holder.userListener = holder.userReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Fires with the user's current value and again on each later change to that user,
                // and only the name reaches the row.
                final String userName = dataSnapshot.child("name").getValue().toString();
                dataSnapshot.child("thumb_image").getValue().toString();

                dataSnapshot.child("status").getValue().toString();

                holder.displayName.setText(userName);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



    }

    @Override
    public int getItemCount() {
        return requestList.size();
    }


    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public TextView displayName;
        public TextView displayStatus;
        public ImageView imageView;
        RelativeLayout llmain;
        public ImageView imguser;
        DatabaseReference userReference;
        ValueEventListener userListener;

        public RequestViewHolder(View view) {
            super(view);

            // ctx is an adapter field, so the last holder created sets the context that every
            // click handler uses.
            ctx=view.getContext();

            width=ctx.getResources().getDisplayMetrics().widthPixels;

            height=ctx.getResources().getDisplayMetrics().heightPixels;


            llmain=view.findViewById(R.id.llmain);
            imguser=view.findViewById(R.id.imguser);

            // Integer scaling from a 1080x1920 reference: on 1080x2340 the width stays 123 and the
            // height is 2340*123/1920 = 149 pixels.
            imguser.getLayoutParams().width=width*123/1080;
            imguser.getLayoutParams().height=height*123/1920;




            displayName = view.findViewById(R.id.textViewSingleListName);
            displayStatus = view.findViewById(R.id.textViewSingleListStatus);
            imageView = view.findViewById(R.id.userSingleOnlineIcon);


            imguser=view.findViewById(R.id.imguser);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition() returns NO_POSITION (-1) while the item is being
                    // removed or awaiting layout, and then there is no user to open.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    Intent profileIntent = new Intent(ctx, SHNAKHA_UserProfileActivity.class);
                    // The id is looked up at click time instead of being captured at bind, so a
                    // row that was recycled or shifted opens the user it shows now.
                    profileIntent.putExtra("user_id", requestList.get(position));
                    ctx.startActivity(profileIntent);


                }
            });



        }
    }
}
