/*
 * Shows chat messages in a RecyclerView, with each row showing the message text, a short send time
 * and the sender's name, which is loaded live from the Firebase Realtime Database under
 * allusers/<from>. onCreateViewHolder inflates the row and refreshes the FirebaseAuth and root
 * reference fields. onBindViewHolder formats the time and then swaps the holder's value listener
 * for one on the current sender. Each holder keeps the reference and listener it registered, so
 * rebinding a recycled row detaches the old listener before attaching the new one. Every holder
 * constructor overwrites the adapter's context, width and height fields.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter;

import android.content.Context;
import android.util.Log;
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

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.R;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_Messages;

public class SHNAKHA_MessageAdapter extends RecyclerView.Adapter<SHNAKHA_MessageAdapter.MessageViewHolder> {
    Context context;
    int width;
    int height;
    DatabaseReference mDatabaseReference;
    /**
     * The caller's list, held by reference; the positions given to onBindViewHolder index straight
     * into it.
     */
    private List<SHNAKHA_Messages> mMessagesList;


    public SHNAKHA_MessageAdapter(List<SHNAKHA_Messages> mMessageList) {

        this.mMessagesList = mMessageList;
    }

    private FirebaseAuth mAuth;

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shankha_layout_chat_recycler, parent, false);

        // Runs for every new row, not once, and the mDatabaseReference set here is replaced in
        // onBindViewHolder before it is read.
        mAuth = FirebaseAuth.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();



        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {


        SHNAKHA_Messages c = mMessagesList.get(position);
        final String from_user = c.getFrom();
        long time=c.getTime();
        String[] timeFormat;
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(time);
        // Same formatting as the fake chat rows: Date.toString() fields 1 and 2 are the month and
        // day, and the first five characters of field 3 turn HH:mm:ss into HH:mm, in the device's
        // default time zone.
        timeFormat=cal.getTime().toString().split(" ");
        String date=timeFormat[1]+","+timeFormat[2]+"  "+timeFormat[3].substring(0,5);
        Log.e("TIME IS : ",cal.getTime().toString());
        holder.displayTime.setText(date);


        // from_user is used as a child key, so it must be a non-null path segment for this
        // reference to be built.
        mDatabaseReference= FirebaseDatabase.getInstance().getReference().child("allusers").child(from_user);
        // addValueEventListener stays registered after the first callback and fires again on every
        // later change to that user node, so the listener of the holder's previous row is removed
        // first, and only the sender of the row it shows now writes into it.
        if (holder.userListener != null) {
            holder.userReference.removeEventListener(holder.userListener);
        }
        holder.userReference = mDatabaseReference;
        // addValueEventListener returns the listener it registered, and the holder stores it so
        // that the next bind can remove exactly that listener.
        holder.userListener = mDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Called with the node's current value and again on each later change, so the row
                // shows the name that arrived last for this holder's sender.
                final String name = dataSnapshot.child("name").getValue().toString();
                dataSnapshot.child("thumb_image").getValue().toString();

                holder.displayName.setText(name);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Set at once during the bind, while the name is filled in only when the database callback
        // arrives.
        holder.messageText.setText(c.getMessage());


    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView displayName;
        public ImageView messageImage;
        public TextView displayTime;
        RelativeLayout llmain;
        ImageView imguser;
        /**
         * The node and listener this holder registered on its last bind; both are null before the
         * first bind, which the null check in onBindViewHolder relies on.
         */
        DatabaseReference userReference;
        ValueEventListener userListener;



        public MessageViewHolder(View view) {
            super(view);

            messageText = view.findViewById(R.id.message_text_layout);
            displayName = view.findViewById(R.id.name_text_layout);
            displayTime=view.findViewById(R.id.time_text_layout);
            llmain=view.findViewById(R.id.llmain);
            imguser=view.findViewById(R.id.imguser);

            context=view.getContext();


            width=context.getResources().getDisplayMetrics().widthPixels;

            height=context.getResources().getDisplayMetrics().heightPixels;

            // Same integer scaling from a 1080x1920 reference: on 720x1280 both sides become 82
            // pixels.
            imguser.getLayoutParams().width=width*123/1080;
            imguser.getLayoutParams().height=height*123/1920;


        }
    }
}
