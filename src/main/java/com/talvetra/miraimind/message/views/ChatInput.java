/*
 * Builds a chat input bar from an inflated layout: an edit field; buttons for emotion, heart,
 * send, picture, video, voice and gift; and a panel below that holds the emotion grid or reserves
 * keyboard space. Each click is tracked and then forwarded to a ChatInputListener when one is set.
 * panelState records which of three states the panel is in, and switchPanel, showKeyboard,
 * hidePanel and onKeyboardHidden move between those states; the keyboard state is entered only 100
 * ms after the input method reports back. softKeyboardHeight, which setsoftKeyboardHeight sets
 * once, sizes the panel.
 */
package com.talvetra.miraimind.message.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.res.UiUtils;
import app.widget.GameInputCallback;

import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.miraimind.R;

/**
 * 聊天输入框
 */
public class ChatInput extends GameInputCallback {

    /**
     * These are the values of panelState. PANEL_NONE means the panel is hidden, while
     * PANEL_KEYBOARD only records that the keyboard should be up and never changes the panel's
     * contents.
     */
    public static final int PANEL_EMOTION = 1; // 表情面板
    public static final int PANEL_KEYBOARD = 2; // 键盘面板
    public static final int PANEL_NONE = 3; // 无面板
    /**
     * May be null; every call to the listener in this class is guarded by a null check.
     */
    public ChatInputListener callBack;
    public EmotionPanel emotionPanel;
    public EditText chatEditText;
    public RelativeLayout panel;   //输入框下方的控制面板
    public AppCompatImageView emotionButton;   // 表情按钮
    public View heartButton;   // 怦然心动
    public View sendButton;    // 发送按钮
    public RelativeLayout sendPicButton;   // 发送图片按钮
    public RelativeLayout giftButton;  // 赠送礼物按钮 

    public RelativeLayout videoLayout;
    public View videoButton;
    public View voiceButton;
    public View inputView;

    /**
     * Stays zero until setsoftKeyboardHeight receives a positive value; in that case switchPanel
     * falls back to 260 dp, while showEmptyPanel uses zero as is and gives a zero-height panel.
     */
    public int softKeyboardHeight;

    public Handler handler = new Handler();

    /**
     * Starts at 0, which matches none of the three constants, so hidePanel on a fresh view does
     * not return early; it hides the panel and sets PANEL_NONE.
     */
    public int panelState;

    public interface ChatInputListener {
        void onEmotionPanelShow();

        void onKeyboardHide();

        /**
         * Return true to have the edit field cleared after sending; return false to keep the typed
         * text.
         */
        boolean onSend(String text);

        void onPicClick();

        void onVideoClick();

        void onVoiceClick();

        void onHeartClick();

        void onGiftClick();
    }

    public ChatInput(Context context) {
        super(context);
        initView();
    }

    public ChatInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Appends the span at the end of the text, not at the cursor position.
     */
    @Override
    public void appendText(SpannableStringBuilder span) {
        chatEditText.append(span);
    }

    @Override
    public void deleteLastChar() {
        // Sends a DEL key-down so the editor deletes the character before the cursor the same way
        // a backspace key would, rather than trimming the string directly.
        chatEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void clearInput() {
        chatEditText.setText("");
    }


    /**
     * Leaving the keyboard state notifies onKeyboardHide, while leaving the emotion state hides
     * the panel without any callback; both paths end in PANEL_NONE.
     */
    public void hidePanel() {
        if (panelState == PANEL_NONE) {
            return;
        }
        if (panelState == PANEL_KEYBOARD && callBack != null) {
            callBack.onKeyboardHide();
        }
        panel.setVisibility(GONE);
        panelState = PANEL_NONE;
    }

    public final void initView() {
        setOrientation(VERTICAL);

        // The layout must be inflated into this view before the findViewById calls below, or those
        // calls return null.
        inflate(getContext(), R.layout.view_family_input_panel, this);

        // The emotion panel is built here but added to the panel container only when
        // switchPanel(PANEL_EMOTION) runs.
        initEmotionPanel();

        chatEditText = findViewById(R.id.input_chat_et);
        inputView = findViewById(R.id.view_input);
        panel = findViewById(R.id.pannel);
        emotionButton = findViewById(R.id.iv_input_emotion);
        heartButton = findViewById(R.id.input_heart);
        sendButton = findViewById(R.id.iv_input_btn_send);
        sendPicButton = findViewById(R.id.send_pic);
        giftButton = findViewById(R.id.rl_send_gift);
        voiceButton = findViewById(R.id.voice);
        videoButton = findViewById(R.id.video);
        videoLayout = findViewById(R.id.rl_video);

        videoLayout.setVisibility(VISIBLE);

        setClipChildren(false);

        initListeners();
    }

    public final void initListeners() {
        chatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View view) {
                AutoTrackerHelper.trackViewClick(view);
                showKeyboard();
            }
        });

        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View view) {
                AutoTrackerHelper.trackViewClick(view);
                // Tapping the emotion button while its panel is showing switches back to the
                // keyboard; otherwise the tap opens the emotion panel.
                if (panelState == PANEL_EMOTION) {
                    showKeyboard();
                } else {
                    switchPanel(PANEL_EMOTION);
                }
            }
        });

        heartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View v) {
                AutoTrackerHelper.trackViewClick(v);
                if (callBack != null) {
                    callBack.onHeartClick();
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View view) {
                AutoTrackerHelper.trackViewClick(view);
                if (callBack != null) {
                    // The text is cleared only when the listener accepts it; with no listener set,
                    // the input is simply discarded.
                    if (callBack.onSend(chatEditText.getText().toString())) {
                        chatEditText.setText("");
                    }
                } else {
                    chatEditText.setText("");
                }
            }
        });

        sendPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View v) {
                AutoTrackerHelper.trackViewClick(v);
                if (callBack != null) {
                    callBack.onPicClick();
                }
            }
        });

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View v) {
                AutoTrackerHelper.trackViewClick(v);
                if (callBack != null) {
                    callBack.onVideoClick();
                }
            }
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View v) {
                AutoTrackerHelper.trackViewClick(v);
                if (callBack != null) {
                    callBack.onVoiceClick();
                }
            }
        });

        // The gift button routes through onGiftClick, which tracks the click and forwards it the
        // same way the other buttons do.
        giftButton.setOnClickListener(this::onGiftClick);
    }

    public final void initEmotionPanel() {
        emotionPanel = new EmotionPanel(getContext());
        emotionPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emotionPanel.setGameInputPanel(this);
    }

    @MATInstrumented
    public final void onGiftClick(View view) {
        AutoTrackerHelper.trackViewClick(view);
        if (callBack != null) {
            callBack.onGiftClick();
        }
    }

    /**
     * The field is made focusable and given focus before the keyboard is requested, because
     * showSoftInput acts only on a focused view.
     */
    public void showKeyboard() {
        chatEditText.setFocusable(true);
        chatEditText.setFocusableInTouchMode(true);
        chatEditText.requestFocusFromTouch();
        chatEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Whatever result code the input method reports, the state switches to PANEL_KEYBOARD 100
        // ms later. Until then panelState keeps its previous value, and a visible emotion panel
        // stays on screen.
        imm.showSoftInput(chatEditText, InputMethodManager.SHOW_IMPLICIT, new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchPanel(PANEL_KEYBOARD);
                    }
                }, 100);
            }
        });
    }

    /**
     * Unlike hidePanel, this does not call onKeyboardHide and does nothing while the emotion panel
     * is showing, so the emotion panel survives the keyboard closing.
     */
    public void onKeyboardHidden() {
        if (panelState == PANEL_KEYBOARD) {
            panel.setVisibility(GONE);
            panelState = PANEL_NONE;
        }
    }

    /**
     * Shows the panel with no children and with the stored keyboard height, which reserves space
     * without content; panelState is left unchanged.
     */
    public void showEmptyPanel() {
        panel.setVisibility(VISIBLE);
        panel.removeAllViews();
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = softKeyboardHeight;
        panel.setLayoutParams(params);
    }

    /**
     * Only PANEL_EMOTION changes the views; any other value just records the new state.
     */
    public void switchPanel(int panelType) {
        if (panelType == PANEL_EMOTION) {
            if (callBack != null) {
                // The listener hears onKeyboardHide before onEmotionPanelShow.
                callBack.onKeyboardHide();
                callBack.onEmotionPanelShow();
            }
            panel.setVisibility(VISIBLE);
            // Children are removed first so that emotionPanel is never added while it still has
            // this parent, which addView would reject.
            panel.removeAllViews();
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            // With no recorded keyboard height this uses 260 dp converted to pixels; a recorded
            // height of 800 px gives 800 px.
            params.height = softKeyboardHeight == 0 ? UiUtils.dpToPx(getContext(), 260F) : softKeyboardHeight;
            panel.setLayoutParams(params);
            panel.addView(emotionPanel);
        }
        panelState = panelType;
    }

    public void setCallBack(ChatInputListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the first positive height: calls with 0, then 800, then 900 leave 800. A zero or
     * negative value is stored but can still be replaced by a later call.
     */
    public void setsoftKeyboardHeight(int height) {
        if (softKeyboardHeight > 0) {
            return;
        }
        softKeyboardHeight = height;
    }

}
