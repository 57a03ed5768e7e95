/*
 * Lists history entries in a RecyclerView, one row per SHNAKHA_History, showing its username and a
 * date made of two parts. The constructor keeps the caller's context and list by reference and
 * reads the display size once. onCreateViewHolder inflates rows with that stored context, and
 * onBindViewHolder fills them by position from the list.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.R;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_History;

public class SHNAKHA_HistoryAdapter extends RecyclerView.Adapter<SHNAKHA_HistoryAdapter.ViewHolder> {
    Context context;
    ArrayList<SHNAKHA_History> userlist;

    public SHNAKHA_HistoryAdapter(Context context, ArrayList<SHNAKHA_History> userlist) {
        this.context = context;
        this.userlist = userlist;

        width=context.getResources().getDisplayMetrics().widthPixels;
        height=context.getResources().getDisplayMetrics().heightPixels;
    }

    int width;
    int height;
    @Override
    public SHNAKHA_HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context passed to the constructor rather than the parent's, and
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shankha_layout_history_recycler, parent, false));


    }

    @Override
    public void onBindViewHolder(final SHNAKHA_HistoryAdapter.ViewHolder holder, final int position) {


        holder.historyUsername.setText(userlist.get(position).getUsername());
        // getDate() must contain at least one "__" separator: the text before it and the text
        // after it, up to any next "__", are joined by three spaces, and without a separator index
        // 1 does not exist and the bind throws.
        holder.historyUserdate.setText(userlist.get(position).getDate().split("__")[0]+"   "+userlist.get(position).getDate().split("__")[1]);

    }

    @Override
    public int getItemCount() {
        return userlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView historyUsername;
        public TextView historyUserdate;
        LinearLayout llmain;


        public ViewHolder(View view) {
            super(view);

            historyUsername = view.findViewById(R.id.historyUsername);
            historyUserdate = view.findViewById(R.id.historyUserdate);
            llmain=view.findViewById(R.id.llmain);
        }
    }
}
