/*
 * Keeps a chat that lives only in this screen's memory. The send button wraps the typed text in a
 * SHNAKHA_Messages of type "text", stamped with the current time and the signed-in user id, and
 * appends it to mMessagesList. It then tells the adapter, which holds that same list, about the
 * one new row. Nothing is written to the database, so the list starts empty each time the screen
 * is created.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Adapter.SHNAKHA_FakeChatAdapter;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_Messages;
import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

/**
 * A chat kept on this screen: each message sent joins the list with the time it was sent.
 */
public class SHNAKHA_FakeChatActivity extends AppCompatActivity {
    EditText message;
    RecyclerView recycler;
    /**
     * The adapter is given this same list, so a new row shows only after the matching notify call.
     */
    private final List<SHNAKHA_Messages> mMessagesList = new ArrayList<>();
    private SHNAKHA_FakeChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shankha_activity_fakechat);
        message = findViewById(R.id.message);
        recycler = findViewById(R.id.recycler);
        adapter = new SHNAKHA_FakeChatAdapter(mMessagesList);
        recycler.setAdapter(adapter);

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = message.getText().toString();
                // Blank or whitespace-only text adds no row, and the early return leaves the field
                // as it is.
                if (text.trim().isEmpty()) {
                    return;
                }
                mMessagesList.add(new SHNAKHA_Messages(text, "text", System.currentTimeMillis(), SHNAKHA_UserData.user_id));
                // The new message is always last, so its index is size minus one: with one message
                // sent, that is 0.
                adapter.notifyItemInserted(mMessagesList.size() - 1);
                recycler.scrollToPosition(mMessagesList.size() - 1);
                // Clearing comes after the add, so the field empties only for text that was
                // actually sent.
                message.setText("");
            }
        });
    }
}
