/*
 * Bottom sheet that lists subtitle languages as single-choice rows, followed by a "none" row, and
 * saves the tapped choice to VideoPrefs. onCreate builds one row per language. The row that
 * matches the saved language is styled as selected; when nothing is saved, the first row is. The
 * style of the "none" row is then decided by the branch the last row took. A tap goes through
 * LanguageClickListener, which dismisses the sheet, stores the row text or the "none" string,
 * passes true to settingsCallback.a, and shows or hides the subtitle view.
 */
package app.player.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.e.b.c.X;
import b.e.b.c.l.n;

import app.player.PlaybackManager;
import app.player.prefs.VideoPrefs;
import app.player.strings.ColorResources;
import app.player.strings.DrawableResources;
import app.player.strings.IdRes2;
import app.player.strings.LayoutIds;
import app.player.view.PlayerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class SubtitleLanguageDialog extends BottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public LinearLayout listLayout;
    public LayoutInflater inflater;
    public CoordinatorLayout root;
    public X settingsCallback;
    public Context context;
    public boolean hasChanged = false;
    public ArrayList<String> languages;
    /**
     * Overwritten on every loop pass in onCreate, so only the last language row decides it; it is
     * then flipped after the "none" row is added.
     */
    public boolean noneChecked = false;
    public boolean hasTracks;
    public PlayerLayout player;
    /**
     * Holds the most recently built "none" row; clicks are told apart from language rows by
     * identity against this field.
     */
    public CheckedTextView noneOption;
    public LanguageClickListener itemClickListener;

    /**
     * Shared click handler for every row built in onCreate and createOptionView; its logic mirrors
     * the dialog's own onClick.
     */
    private class LanguageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == noneOption) {
                // Empties the caller's list itself rather than a copy, so a later onCreate with
                // the same list builds no language rows.
                languages.clear();
                dismiss();
                VideoPrefs.getInstance(SubtitleLanguageDialog.this.getContext()).setSubtitleLanguage(SubtitleLanguageDialog.this.getContext().getResources().getString(n.exo_track_selection_none));
                settingsCallback.a(true);
                // Hides the subtitles through the PlaybackManager singleton's playerView, while
                // the language branch below shows them through the player passed to the
                // constructor.
                PlaybackManager.getInstance().playerView.getSubtitleView().setVisibility(View.GONE); // Hide subtitles
                createOptionView(true);
            } else {
                dismiss();
                // Every row other than noneOption must be a CheckedTextView; the rows inflated in
                // onCreate all are, and their displayed text becomes the saved language.
                CheckedTextView checkedTextView = (CheckedTextView) v;
                Log.d("SubtitleLanguageDialog", "onLanguageClicked: " + checkedTextView.getText());
                VideoPrefs.getInstance(SubtitleLanguageDialog.this.getContext()).setSubtitleLanguage(checkedTextView.getText().toString());
                settingsCallback.a(true);
                player.getSubtitleView().setVisibility(View.VISIBLE); // Show subtitles
            }
        }
    }

    /**
     * Only stores its arguments; views, the inflater and the click listener are created later in
     * onCreate.
     */
    public SubtitleLanguageDialog(Context context, PlayerLayout player, X cb, boolean hasTracks, ArrayList<String> languageList) {
        super(context, 0);
        this.context = context;
        this.player = player;
        this.settingsCallback = cb;
        this.hasTracks = hasTracks;
        this.languages = languageList;

    }

    /**
     * Inflates a new "none" row on each call and replaces noneOption with it, so inflater and
     * itemClickListener must already be set by onCreate. The Lollipop requirement matches
     * Drawable.setTint.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final CheckedTextView createOptionView(boolean selected) {
        noneOption = (CheckedTextView) inflater.inflate(LayoutIds.simple_list_item_single_choice, null);
        noneOption.setText(n.exo_track_selection_none);
        noneOption.setEnabled(true);
        noneOption.setFocusable(true);
        noneOption.setVisibility(View.VISIBLE);
        noneOption.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        noneOption.setOnClickListener(itemClickListener);

        // Selected style: selection text and background colors, with the check icon tinted in the
        // selection text color.
        if(selected){
            noneOption.setTextColor(context.getResources().getColor(ColorResources.popupSelectionTextColor));
            noneOption.setBackgroundColor(context.getResources().getColor(ColorResources.popupSelectionBgColor));

            Drawable drawable = context.getResources().getDrawable(DrawableResources.ic_check);
            drawable.setTint(getContext().getResources().getColor(ColorResources.popupSelectionTextColor));

            noneOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else {
            // Unselected style: black text and a bottom-border background. The check icon stays in
            // place but is tinted with the tran color, so the text keeps the same indent as the
            // selected row.
            noneOption.setTextColor(context.getResources().getColor(ColorResources.colorBlack));
            noneOption.setBackground(context.getResources().getDrawable(DrawableResources.dialog_border_bottom_bg));

            Drawable drawable = context.getResources().getDrawable(DrawableResources.ic_check);
            drawable.setTint(getContext().getResources().getColor(ColorResources.tran));
            noneOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            noneOption.setCompoundDrawables(drawable, null, null, null);
        }
        return noneOption;
    }

    /**
     * Same logic as LanguageClickListener.onClick, but the rows built in onCreate register
     * itemClickListener rather than the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == noneOption) {
            languages.clear();
            dismiss();
            VideoPrefs.getInstance(SubtitleLanguageDialog.this.getContext()).setSubtitleLanguage(getContext().getResources().getString(n.exo_track_selection_none));
            settingsCallback.a(true);
            PlaybackManager.getInstance().playerView.getSubtitleView().setVisibility(View.GONE); // Hide subtitles
            createOptionView(true);
        } else {
            dismiss();
            CheckedTextView checkedTextView = (CheckedTextView) v;
            Log.d("SubtitleLanguageDialog", "onLanguageClicked: " + checkedTextView.getText());
            VideoPrefs.getInstance(SubtitleLanguageDialog.this.getContext()).setSubtitleLanguage(checkedTextView.getText().toString());
            settingsCallback.a(true);
            player.getSubtitleView().setVisibility(View.VISIBLE); // Show subtitles
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any row is inflated, because each row, including the one from
        // createOptionView, registers this listener.
        itemClickListener = new LanguageClickListener();

        // The inflater must exist before createOptionView runs, since that method uses it
        // directly.
        inflater = LayoutInflater.from(context);
        root = (CoordinatorLayout) inflater.inflate(LayoutIds.settings_dialog, null);
        listLayout = root.findViewById(IdRes2.settingsLay);

        int i;
        CheckedTextView checkedTextView;

        // Read once here; the comparisons below treat a null value as "nothing saved yet".
        String currentLanguage =  VideoPrefs.getInstance(SubtitleLanguageDialog.this.getContext()).getSubtitleLanguage();
        if (hasTracks) {
            for (i = 0; i < languages.size(); i++) {

                checkedTextView = (CheckedTextView) inflater.inflate(LayoutIds.simple_list_item_single_choice, null, false);
                // 5 is the platform value of View.TEXT_ALIGNMENT_VIEW_START.
                checkedTextView.setTextAlignment(5);
                checkedTextView.setText(languages.get(i));
                checkedTextView.setFocusable(true);
                checkedTextView.setOnClickListener(itemClickListener);

                // With nothing saved, the first language is shown as selected. For example, with
                // ["English","French"] and a null preference, "English" is highlighted and
                // "French" falls into the unselected branch further down.
                if (currentLanguage == null && i == 0) {
                    checkedTextView.setTextColor(context.getResources().getColor(ColorResources.popupSelectionTextColor));
                    checkedTextView.setBackgroundColor(context.getResources().getColor(ColorResources.popupSelectionBgColor));

                    Drawable drawable = context.getResources().getDrawable(DrawableResources.ic_check);
                    drawable.setTint(getContext().getResources().getColor(ColorResources.popupSelectionTextColor));

                    checkedTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    listLayout.addView(checkedTextView);
                    noneChecked = false;
                }else if (languages.get(i).equalsIgnoreCase(currentLanguage)) {
                    checkedTextView.setTextColor(context.getResources().getColor(ColorResources.popupSelectionTextColor));
                    checkedTextView.setBackgroundColor(context.getResources().getColor(ColorResources.popupSelectionBgColor));

                    Drawable drawable = context.getResources().getDrawable(DrawableResources.ic_check);
                    drawable.setTint(getContext().getResources().getColor(ColorResources.popupSelectionTextColor));
                    checkedTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    listLayout.addView(checkedTextView);
                    noneChecked = false;
                } else if (languages.contains(currentLanguage) || currentLanguage == null || !currentLanguage.equalsIgnoreCase(getContext().getResources().getString(n.exo_track_selection_none))) {
                    Drawable drawable = context.getResources().getDrawable(DrawableResources.ic_check);
                    drawable.setTint(getContext().getResources().getColor(ColorResources.tran));
                    checkedTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    checkedTextView.setCompoundDrawables(drawable, null, null, null);
                    checkedTextView.setTextColor(context.getResources().getColor(ColorResources.colorBlack));
                    checkedTextView.setBackground(context.getResources().getDrawable(DrawableResources.dialog_border_bottom_bg));

                    listLayout.addView(checkedTextView);
                    noneChecked = false;
                } else {
                    checkedTextView.setTextColor(context.getResources().getColor(ColorResources.colorBlack));
                    checkedTextView.setBackground(context.getResources().getDrawable(DrawableResources.dialog_border_bottom_bg));

                    Drawable drawable = context.getResources().getDrawable(DrawableResources.ic_check);
                    drawable.setTint(getContext().getResources().getColor(ColorResources.tran));
                    checkedTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    checkedTextView.setCompoundDrawables(drawable, null, null, null);

                    listLayout.addView(checkedTextView);
                    noneChecked = true;
                }
            }

            //none
            if (!noneChecked) {
                // The last row took a non-"none" branch, or the list was empty and the flag kept
                // its initial false, so the "none" row is added unselected.
                checkedTextView = createOptionView(false);
                listLayout.addView(checkedTextView);
                noneChecked = true;
            } else {
                // The last row hit the "none" branch, so the "none" row is added as the selected
                // one.
                checkedTextView = createOptionView(true);
                listLayout.addView(checkedTextView);
                noneChecked = false;
            }
        } else {
            //no tracks found in video
            checkedTextView = createOptionView(true);
            // Without tracks, the only row is "none", shown as selected.
            listLayout.addView(checkedTextView);
        }

        // setContentView must run first, because root has no parent until it does, and
        // BottomSheetBehavior.from needs that parent.
        setContentView(root);
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View)root.getParent());
        // 3 is BottomSheetBehavior.STATE_EXPANDED, the constant VideoQualityDialog names directly.
        mBottomSheetBehavior.setState(3);
        mBottomSheetBehavior.setFitToContents(true);

        if(this.getWindow() != null){
            // Width is 350 dp converted to pixels; at a density of 2.0 that is 700 px, with full
            // height.
            getWindow().setLayout((int)(350 * getContext().getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Passes false to settingsCallback.a and hides the subtitle view through the constructor's
        // player, unlike the "none" click path, which hides them through PlaybackManager.
        dismiss();
        settingsCallback.a(false);
        player.getSubtitleView().setVisibility(View.GONE); // Hide subtitles
    }
}
