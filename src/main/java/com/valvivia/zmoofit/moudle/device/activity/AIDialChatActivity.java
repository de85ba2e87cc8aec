/*
 * Chat screen for describing a watch face: the user picks one of nine style chips and sends text,
 * and 600 ms later a canned reply that names the chosen style and echoes the text is appended. The
 * order in onCreate matters: views are bound first, initChips fills chipList, initChat creates
 * chatAdapter, and only then does bindListeners attach handlers to those chips and the send
 * button. An expand button toggles the chip row.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.adapter.ChatAdapter;
import com.valvivia.zmoofit.moudle.device.model.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class AIDialChatActivity extends AppCompatActivity {

    public RecyclerView chatRecycler;
    public EditText inputEdit;
    public Button sendButton;
    public ImageView backButton;
    public ImageView expandButton;
    public LinearLayout chipsLayout;

    public TextView hintText;

    /**
     * Starts true, matching a chip row that is visible at first, so the first tap hides it.
     */
    public boolean chipsExpanded = true;
    /**
     * Initial style text, replaced by the tapped chip's text in selectChip.
     */
    public String selectedStyle = "动漫";

    /**
     * Filled in a fixed order by initChips; bindListeners iterates it, so it must be filled first
     * or no chip gets a listener.
     */
    public final List<Chip> chipList = new ArrayList<>();
    public ChatAdapter chatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.v);

        bindViews();
        initChips();
        initChat();
        bindListeners();
    }

    private void bindViews() {

        chatRecycler = findViewById(R.id.i7);
        inputEdit = findViewById(R.id.x0);
        sendButton = findViewById(R.id.N);

        backButton = findViewById(R.id.q4);
        expandButton = findViewById(R.id.m4);

        chipsLayout = findViewById(R.id.O5);

        hintText = findViewById(R.id.Nb);
    }

    public final void initChips() {

        Chip ink = findViewById(R.id.f0);
        Chip cyber = findViewById(R.id.e0);
        Chip anime = findViewById(R.id.a0);
        Chip paper = findViewById(R.id.h0);
        Chip knit = findViewById(R.id.g0);
        Chip flat = findViewById(R.id.c0);
        Chip threeD = findViewById(R.id.Z);
        Chip lego = findViewById(R.id.b0);
        Chip draw = findViewById(R.id.d0);

        chipList.add(ink);
        chipList.add(cyber);
        chipList.add(anime);
        chipList.add(paper);
        chipList.add(knit);
        chipList.add(flat);
        chipList.add(threeD);
        chipList.add(lego);
        chipList.add(draw);

        // Checks the anime chip without calling selectChip, so selectedStyle and hintText keep
        // their initial values until a chip is tapped.
        anime.setChecked(true);
    }

    public final void bindListeners() {

        backButton.setOnClickListener(v -> finish());

        expandButton.setOnClickListener(v -> {

            chipsExpanded = !chipsExpanded;

            if (chipsExpanded) {

                chipsLayout.setVisibility(View.VISIBLE);
                // Rotation is 180 when expanded and 0 when collapsed, flipping the arrow icon.
                expandButton.setRotation(180);

            } else {

                chipsLayout.setVisibility(View.GONE);
                expandButton.setRotation(0);
            }
        });

        for (Chip chip : chipList) {

            // Each lambda captures its own chip, so a tap selects exactly that chip.
            chip.setOnClickListener(v -> selectChip(chip));
        }

        sendButton.setOnClickListener(v -> {

            String content = inputEdit.getText().toString().trim();
            // Whitespace-only input trims to empty and is not sent.
            if (content.isEmpty()) {
                return;
            }

            // The user's message and the reply are built with different first arguments (1 and 2)
            // and different avatar strings.
            ChatBean send = new ChatBean(
                    1,
                    content,
                    "https://xxx/user.png"
            );

            chatAdapter.addMessage(send);
            scrollToBottom();
            // The input is cleared only after the message is added; content is held in a local, so
            // the delayed reply still quotes it.
            inputEdit.setText("");

            // selectedStyle is read when the reply runs, not when the user sends, so a chip tapped
            // within the 600 ms appears in the reply.
            chatRecycler.postDelayed(() -> {

                String reply = String.format(
                        "收到，将使用【%s】风格为你生成表盘：%s",
                        selectedStyle,
                        content
                );

                ChatBean ai = new ChatBean(
                        2,
                        reply,
                        "https://xxx/zyai.png"
                );

                chatAdapter.addMessage(ai);
                scrollToBottom();

            }, 600);

        });
    }

    public final void initChat() {

        chatAdapter = new ChatAdapter(this);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);

        // Stacking from the end keeps a short conversation anchored to the bottom of the list.
        layoutManager.setStackFromEnd(true);

        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setAdapter(chatAdapter);
    }

    public final void scrollToBottom() {

        // Posted so it runs after the current work, once the new item is in the adapter. With 3
        // messages lastItem is 2; with an empty adapter it is -1 and no scroll happens.
        chatRecycler.post(() -> {

            int lastItem = chatAdapter.getItemCount() - 1;

            if (lastItem >= 0) {

                chatRecycler.scrollToPosition(lastItem);
            }
        });
    }

    public final void selectChip(Chip target) {

        for (Chip chip : chipList) {

            // Only the target stays checked and all others are unchecked, so exactly one chip is
            // checked even though each chip is a separate view.
            chip.setChecked(chip == target);
        }

        selectedStyle = target.getText().toString();

        // Shows the newly chosen style in the hint line.
        hintText.setText(
                String.format(
                        "选择一种风格生成AI表盘：%s",
                        selectedStyle
                )
        );
    }

}
