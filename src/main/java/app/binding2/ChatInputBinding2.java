/*
 * Gives typed access to the sixteen required child views of the fragment_group_chat_input layout
 * plus its ConstraintLayout root. Callers get an instance from inflate, which inflates the layout
 * and optionally adds it to a parent, or from bind on a view already inflated from that layout.
 * inflate always delegates to bind. bind looks the children up one by one and constructs the
 * holder only when every lookup succeeds, so every field is set and non-null for the instance's
 * life.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;

/**
 * ViewBinding for R.layout.fragment_group_chat_input.
 */
public final class ChatInputBinding2 implements ViewBinding {
    /**
     * Top view of the layout, cast from the view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnOpenPanel;

    @NonNull
    public final FixAspectRatioFrameLayout btnOpenPanelBg;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout flGroupBot;

    @NonNull
    public final FrameLayout flInputContainer;

    @NonNull
    public final FrameLayout flayoutPanelContainer;

    @NonNull
    public final FrameLayout flayoutTipsContainer;

    @NonNull
    public final ImageView ivBracket;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final LinearLayout llayoutEdit;

    @NonNull
    public final FixAspectRatioLinearLayout llayoutEdittext;

    @NonNull
    public final LinearLayout llayoutInput;

    /**
     * Held as a plain View, so callers see no type beyond View for the panel_root id.
     */
    @NonNull
    public final View panelRoot;

    @NonNull
    public final ShapeView redView;

    @NonNull
    public final View vGroupBotPlaceHolder;

    @NonNull
    public final View vShadow;

    /**
     * Takes views already found by bind and does no lookup or null check itself, so direct callers
     * must pass the right views.
     */
    public ChatInputBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnOpenPanel,
            @NonNull FixAspectRatioFrameLayout btnOpenPanelBg, @NonNull EditText etInput, @NonNull FrameLayout flGroupBot,
            @NonNull FrameLayout flInputContainer, @NonNull FrameLayout flayoutPanelContainer, @NonNull FrameLayout flayoutTipsContainer,
            @NonNull ImageView ivBracket, @NonNull ImageView ivTips, @NonNull LinearLayout llayoutEdit,
            @NonNull FixAspectRatioLinearLayout llayoutEdittext, @NonNull LinearLayout llayoutInput, @NonNull View panelRoot,
            @NonNull ShapeView redView, @NonNull View vGroupBotPlaceHolder, @NonNull View vShadow) {
        // Fields are final and assigned once, so a holder never points at other views later.
        this.rootView = rootView;
        this.btnOpenPanel = btnOpenPanel;
        this.btnOpenPanelBg = btnOpenPanelBg;
        this.etInput = etInput;
        this.flGroupBot = flGroupBot;
        this.flInputContainer = flInputContainer;
        this.flayoutPanelContainer = flayoutPanelContainer;
        this.flayoutTipsContainer = flayoutTipsContainer;
        this.ivBracket = ivBracket;
        this.ivTips = ivTips;
        this.llayoutEdit = llayoutEdit;
        this.llayoutEdittext = llayoutEdittext;
        this.llayoutInput = llayoutInput;
        this.panelRoot = panelRoot;
        this.redView = redView;
        this.vGroupBotPlaceHolder = vGroupBotPlaceHolder;
        this.vShadow = vShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false makes the inflater derive the root's
        // layout params from parent without adding it. The addView below does the attaching, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_chat_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Views just inflated from this layout go through the same lookups as any other root.
        return bind(root);
    }

    @NonNull
    public static ChatInputBinding2 bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after it can still read the id that
        // failed.
        int id;
        // Any break missingId skips the rest of the block, including the constructor call, and
        // lands on the throw. Checks run in the order listed, so only the first missing id is
        // reported. For example, if etInput and vShadow are both absent, the message names
        // etInput.
        missingId: {
            id = R.id.btn_open_panel;
            // findChildViewById is generic, so the declared type of the assignment drives an
            // unchecked cast. A view of another class under this id would throw ClassCastException
            // rather than return null.
            FrameLayout btnOpenPanel = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenPanel == null) {
                break missingId;
            }

            id = R.id.btn_open_panel_bg;
            FixAspectRatioFrameLayout btnOpenPanelBg = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenPanelBg == null) {
                break missingId;
            }

            id = R.id.etInput;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.flGroupBot;
            FrameLayout flGroupBot = ViewBindings.findChildViewById(rootView, id);
            if (flGroupBot == null) {
                break missingId;
            }

            id = R.id.fl_input_container;
            FrameLayout flInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (flInputContainer == null) {
                break missingId;
            }

            id = R.id.flayout_panel_container;
            FrameLayout flayoutPanelContainer = ViewBindings.findChildViewById(rootView, id);
            if (flayoutPanelContainer == null) {
                break missingId;
            }

            id = R.id.flayout_tips_container;
            FrameLayout flayoutTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (flayoutTipsContainer == null) {
                break missingId;
            }

            id = R.id.ivBracket;
            ImageView ivBracket = ViewBindings.findChildViewById(rootView, id);
            if (ivBracket == null) {
                break missingId;
            }

            id = R.id.iv_tips;
            ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            id = R.id.llayout_edit;
            LinearLayout llayoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (llayoutEdit == null) {
                break missingId;
            }

            id = R.id.llayout_edittext;
            FixAspectRatioLinearLayout llayoutEdittext = ViewBindings.findChildViewById(rootView, id);
            if (llayoutEdittext == null) {
                break missingId;
            }

            id = R.id.llayout_input;
            LinearLayout llayoutInput = ViewBindings.findChildViewById(rootView, id);
            if (llayoutInput == null) {
                break missingId;
            }

            id = R.id.panel_root;
            View panelRoot = ViewBindings.findChildViewById(rootView, id);
            if (panelRoot == null) {
                break missingId;
            }

            id = R.id.redView;
            ShapeView redView = ViewBindings.findChildViewById(rootView, id);
            if (redView == null) {
                break missingId;
            }

            id = R.id.vGroupBotPlaceHolder;
            View vGroupBotPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vGroupBotPlaceHolder == null) {
                break missingId;
            }

            id = R.id.vShadow;
            // vShadow is the last check; passing it means every required child exists.
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; this happens only
            // after all child lookups have passed.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new ChatInputBinding2(root, btnOpenPanel, btnOpenPanelBg, etInput, flGroupBot, flInputContainer,
                    flayoutPanelContainer, flayoutTipsContainer, ivBracket, ivTips, llayoutEdit, llayoutEdittext,
                    llayoutInput, panelRoot, redView, vGroupBotPlaceHolder, vShadow);
        }
        // getResourceName gives the full package:type/entry name of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
