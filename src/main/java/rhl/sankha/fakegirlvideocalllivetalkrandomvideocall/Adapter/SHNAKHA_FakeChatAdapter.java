/*
 * Shows a list of SHNAKHA_Messages in a RecyclerView, with one inflated row per message showing
 * its text and a short send time. The adapter keeps the list it is given and reads it by position
 * on every bind, so later changes to that list appear only after the caller notifies the adapter.
 * Each new MessageViewHolder writes the view's context and the screen's pixel size into the
 * adapter's context, width and height fields, which all holders share, and then sizes its avatar
 * from them.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.R;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_Messages;

public class SHNAKHA_FakeChatAdapter extends RecyclerView.Adapter<SHNAKHA_FakeChatAdapter.MessageViewHolder> {
    Context context;
    int width;
    int height;
    /**
     * Held by reference, not copied, so the caller's later edits to this list are what
     * getItemCount and onBindViewHolder see.
     */
    private List<SHNAKHA_Messages> mMessagesList;

    public SHNAKHA_FakeChatAdapter(List<SHNAKHA_Messages> mMessageList) {
        this.mMessagesList = mMessageList;
    }

    @Override
    public SHNAKHA_FakeChatAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shankha_layout_fakechat_recycler, parent, false);

        return new SHNAKHA_FakeChatAdapter.MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SHNAKHA_FakeChatAdapter.MessageViewHolder holder, final int position) {

        SHNAKHA_Messages c = mMessagesList.get(position);


        long time=c.getTime();
        String[] timeFormat;
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(time);
        // Date.toString() gives day-of-week, month, day of month, HH:mm:ss, zone and year
        // separated by spaces, so fields 1 and 2 give the month and day and the first five
        // characters of field 3 give HH:mm, in the device's default time zone.
        timeFormat=cal.getTime().toString().split(" ");
        String date=timeFormat[1]+","+timeFormat[2]+"  "+timeFormat[3].substring(0,5);
        holder.displayTime.setText(date);



        holder.messageText.setText(c.getMessage());


    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public ImageView messageImage;
        public TextView displayTime;
        RelativeLayout llmain;
        ImageView imguser;



        public MessageViewHolder(View view) {
            super(view);

            messageText = view.findViewById(R.id.message_text_layout);
            displayTime=view.findViewById(R.id.time_text_layout);
            llmain=view.findViewById(R.id.llmain);
            imguser=view.findViewById(R.id.imguser);

            // context, width and height are adapter fields, so each holder that is built
            // overwrites them for every holder.
            context=view.getContext();


            width=context.getResources().getDisplayMetrics().widthPixels;

            height=context.getResources().getDisplayMetrics().heightPixels;

            // Scales a 123-pixel size on a 1080x1920 reference screen to this screen in integer
            // arithmetic: on 720x1280, 720*123/1080 = 82 and 1280*123/1920 = 82 pixels.
            imguser.getLayoutParams().width=width*123/1080;
            imguser.getLayoutParams().height=height*123/1920;


        }
    }
}
